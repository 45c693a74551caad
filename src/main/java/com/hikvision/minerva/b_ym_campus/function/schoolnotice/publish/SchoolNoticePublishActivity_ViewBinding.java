/*
 * Binds the activity's package-private view fields for ButterKnife. The constructor looks up seven
 * views by id in the given root view and assigns them to the activity. unbind drops the activity
 * reference and clears every field, so views are no longer reachable through the activity after
 * teardown.
 */
package com.hikvision.minerva.b_ym_campus.function.schoolnotice.publish;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hikvision.minerva.b_ym_campus.R;
import com.hikvision.minerva.b_ym_campus.widget.CampusChoiceItemView;
import com.hikvision.minerva.b_ym_campus.widget.CampusLongEditText;
import com.hikvision.minerva.b_ym_campus.widget.NoticeTitleBar;

public class SchoolNoticePublishActivity_ViewBinding implements Unbinder {
    private SchoolNoticePublishActivity target;

    public SchoolNoticePublishActivity_ViewBinding(SchoolNoticePublishActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing from the layout or the view has
        // another type, naming the field in the message.
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", NoticeTitleBar.class);
        target.mTitleEdit = Utils.findRequiredViewAsType(source, R.id.edit_title, "field 'mTitleEdit'", CampusLongEditText.class);
        target.mContentEdit = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'mContentEdit'", CampusLongEditText.class);
        target.mObjectChoiceItem = Utils.findRequiredViewAsType(source, R.id.choice_object, "field 'mObjectChoiceItem'", CampusChoiceItemView.class);
        target.mAccessoryLayout = Utils.findRequiredViewAsType(source, R.id.ll_accessory, "field 'mAccessoryLayout'", LinearLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
        target.mPublishTv = Utils.findRequiredViewAsType(source, R.id.ym_campus_textview, "field 'mPublishTv'", TextView.class);
    }

    @Override
    public void unbind() {
        SchoolNoticePublishActivity target = this.target;
        // A second unbind throws because target was already cleared by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBar = null;
        target.mTitleEdit = null;
        target.mContentEdit = null;
        target.mObjectChoiceItem = null;
        target.mAccessoryLayout = null;
        target.mRecyclerView = null;
        target.mPublishTv = null;
    }
}
