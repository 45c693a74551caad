/*
 * Binds the views of the publicity publish screen to fields of PublicityPublishActivity and clears
 * them again. The constructor looks up each view by its resource id in the source view and stores
 * it on the activity. Calling unbind afterwards nulls the same fields. The two methods must handle
 * the same set of fields, so a view added to one must also be added to the other.
 */
package com.hikvision.minerva.b_ym_campus.function.campuspublicity.publicitypublish;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hikvision.minerva.b_ym_campus.R;
import com.hikvision.minerva.c_ym_basiclib.ui.widget.YmBasiclibTitleBar;
import com.hikvision.minerva.c_ym_basiclib.ui.widget.switchbtn.SwitchButton;

/**
 * Unbinder that keeps the activity only as long as the bindings are live, so the activity's view
 * fields can be released on demand.
 */
public class PublicityPublishActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity from construction until unbind. A null value means the bindings have been
     * cleared already.
     */
    private PublicityPublishActivity target;

    /**
     * The source view must already contain every id listed here. ButterKnife's
     * findRequiredViewAsType fails at bind time if a view is missing or has another type, and the
     * quoted field name appears in that error message.
     */
    public PublicityPublishActivity_ViewBinding(PublicityPublishActivity target, View source) {
        this.target = target;

        // The scroll view and title bar wrap the whole form, so they are bound first. The order of
        // the lookups has no other effect.
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.detail_id_scrollview, "field 'mScrollView'", ScrollView.class);
        target.mYmBasiclibTitleBar = Utils.findRequiredViewAsType(source, R.id.tb_campus_publicity_act_title, "field 'mYmBasiclibTitleBar'", YmBasiclibTitleBar.class);
        // The LinearLayout rows from here to the attach-file row are the section containers of the
        // form, one per section, bound separately from the controls inside them.
        target.mPublishTypeLL = Utils.findRequiredViewAsType(source, R.id.publish_id_type_ll, "field 'mPublishTypeLL'", LinearLayout.class);
        target.mPublishTitleLL = Utils.findRequiredViewAsType(source, R.id.publish_id_title_ll, "field 'mPublishTitleLL'", LinearLayout.class);
        target.mPublishContentLL = Utils.findRequiredViewAsType(source, R.id.publish_id_content_ll, "field 'mPublishContentLL'", LinearLayout.class);
        target.mPublishObjLL = Utils.findRequiredViewAsType(source, R.id.publish_id_publish_obj_ll, "field 'mPublishObjLL'", LinearLayout.class);
        target.mPublishTimeShowLL = Utils.findRequiredViewAsType(source, R.id.publish_id_time_show_ll, "field 'mPublishTimeShowLL'", LinearLayout.class);
        target.mPublishTimerTimeLL = Utils.findRequiredViewAsType(source, R.id.publish_id_timer_time_ll, "field 'mPublishTimerTimeLL'", LinearLayout.class);
        // Text view inside the timer section that shows the chosen show times.
        target.mPublishTimerShowTimeTV = Utils.findRequiredViewAsType(source, R.id.publish_id_timer_show_time_tv, "field 'mPublishTimerShowTimeTV'", TextView.class);
        target.mPublishTimerIntervalLL = Utils.findRequiredViewAsType(source, R.id.publish_id_timer_interval_ll, "field 'mPublishTimerIntervalLL'", LinearLayout.class);
        target.mPublishAttachFileLL = Utils.findRequiredViewAsType(source, R.id.publish_id_attach_file_ll, "field 'mPublishAttachFileLL'", LinearLayout.class);
        target.mPublishCommitLL = Utils.findRequiredViewAsType(source, R.id.publish_id_publish_btn_ll, "field 'mPublishCommitLL'", LinearLayout.class);
        target.mPublishCommitTV = Utils.findRequiredViewAsType(source, R.id.publish_id_publish_btn_tv, "field 'mPublishCommitTV'", TextView.class);
        // The three text views from here on are the selectors for a text, picture-and-text or
        // video post.
        target.mPublishTextTypeTV = Utils.findRequiredViewAsType(source, R.id.publish_id_type_text_tv, "field 'mPublishTextTypeTV'", TextView.class);
        target.mPublishPicTextTypeTV = Utils.findRequiredViewAsType(source, R.id.publish_id_type_pictext_tv, "field 'mPublishPicTextTypeTV'", TextView.class);
        target.mPublishVideoTypeTV = Utils.findRequiredViewAsType(source, R.id.publish_id_type_video_tv, "field 'mPublishVideoTypeTV'", TextView.class);
        // The publish-object list, attach-file list and show-time list are RecyclerViews. Adapters
        // and layout managers are not set here and must be set by the activity after binding.
        target.mPublishObjRV = Utils.findRequiredViewAsType(source, R.id.publish_id_publish_obj_rv, "field 'mPublishObjRV'", RecyclerView.class);
        target.mPublishObjHintTV = Utils.findRequiredViewAsType(source, R.id.publish_id_publish_obj_hint_tv, "field 'mPublishObjHintTV'", TextView.class);
        // The switch type comes from the basic library widget package, so the layout must use that
        // class for this id or the typed lookup fails.
        target.mPublishTimeShowSB = Utils.findRequiredViewAsType(source, R.id.publish_id_time_show_switch, "field 'mPublishTimeShowSB'", SwitchButton.class);
        target.mPublishTimerTimeTV = Utils.findRequiredViewAsType(source, R.id.publish_id_timer_time_tv, "field 'mPublishTimerTimeTV'", TextView.class);
        target.mPublishTimeIntervalTV = Utils.findRequiredViewAsType(source, R.id.publish_id_timer_interval_tv, "field 'mPublishTimeIntervalTV'", TextView.class);
        target.mPublishAttachFileRV = Utils.findRequiredViewAsType(source, R.id.publish_id_attach_file_rv, "field 'mPublishAttachFileRV'", RecyclerView.class);
        target.mPublishTimerShowDetailLL = Utils.findRequiredViewAsType(source, R.id.publish_id_timer_show_time_detail_ll, "field 'mPublishTimerShowDetailLL'", LinearLayout.class);
        target.mPublishTimeShowRV = Utils.findRequiredViewAsType(source, R.id.publish_id_timer_show_rv, "field 'mPublishTimeShowRV'", RecyclerView.class);
        target.mPublishTimeShowAddLL = Utils.findRequiredViewAsType(source, R.id.publish_id_timer_show_add_ll, "field 'mPublishTimeShowAddLL'", LinearLayout.class);
        target.mPublishValidTimeLL = Utils.findRequiredViewAsType(source, R.id.publish_id_timer_vail_time_ll, "field 'mPublishValidTimeLL'", LinearLayout.class);
        // Each editor is bound together with the text view next to it that shows its character
        // count.
        target.mPublishTitleET = Utils.findRequiredViewAsType(source, R.id.publish_id_title_et, "field 'mPublishTitleET'", EditText.class);
        target.mPublishTitleNumTV = Utils.findRequiredViewAsType(source, R.id.publish_id_title_num_tv, "field 'mPublishTitleNumTV'", TextView.class);
        target.mPublishContentET = Utils.findRequiredViewAsType(source, R.id.publish_id_content_et, "field 'mPublishContentET'", EditText.class);
        target.mPublishContentNumTV = Utils.findRequiredViewAsType(source, R.id.publish_id_content_num_tv, "field 'mPublishContentNumTV'", TextView.class);
        // The "all chosen" flag view is looked up in the same source even though its id uses a
        // different prefix from the rest.
        target.mPublishObjAllFlagTV = Utils.findRequiredViewAsType(source, R.id.obj_id_all_choose_tv, "field 'mPublishObjAllFlagTV'", TextView.class);
    }

    /**
     * A second call throws instead of silently doing nothing. Callers must therefore unbind
     * exactly once per binding.
     */
    @Override
    public void unbind() {
        PublicityPublishActivity target = this.target;
        // A null target here is the marker set by an earlier unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are cleared, so that even a partly finished
        // clear counts as unbound.
        this.target = null;

        // Every field assigned in the constructor is set to null here, so the activity holds no
        // view references after unbinding.
        target.mScrollView = null;
        target.mYmBasiclibTitleBar = null;
        target.mPublishTypeLL = null;
        target.mPublishTitleLL = null;
        target.mPublishContentLL = null;
        target.mPublishObjLL = null;
        target.mPublishTimeShowLL = null;
        target.mPublishTimerTimeLL = null;
        target.mPublishTimerShowTimeTV = null;
        target.mPublishTimerIntervalLL = null;
        target.mPublishAttachFileLL = null;
        target.mPublishCommitLL = null;
        target.mPublishCommitTV = null;
        target.mPublishTextTypeTV = null;
        target.mPublishPicTextTypeTV = null;
        target.mPublishVideoTypeTV = null;
        target.mPublishObjRV = null;
        target.mPublishObjHintTV = null;
        target.mPublishTimeShowSB = null;
        target.mPublishTimerTimeTV = null;
        target.mPublishTimeIntervalTV = null;
        target.mPublishAttachFileRV = null;
        target.mPublishTimerShowDetailLL = null;
        target.mPublishTimeShowRV = null;
        target.mPublishTimeShowAddLL = null;
        target.mPublishValidTimeLL = null;
        target.mPublishTitleET = null;
        target.mPublishTitleNumTV = null;
        target.mPublishContentET = null;
        target.mPublishContentNumTV = null;
        target.mPublishObjAllFlagTV = null;
    }
}
