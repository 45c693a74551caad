/*
 * Binds the eight views of HomeFragment's version-update dialog holder from a source view, and
 * clears them again on unbind. The constructor looks up each id in the source and stores the view
 * in the matching holder field. unbind reverses this and can succeed only once per binding.
 */
package com.hikvision.minerva.b_ym_basicfun.function.home.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hikvision.minerva.b_ym_basicfun.R;

public class HomeFragment$DialogViewHolder_ViewBinding implements Unbinder {
    private HomeFragment.DialogViewHolder target;

    /**
     * Utils.findRequiredView and findRequiredViewAsType fail when an id is absent from source, so
     * the layout passed in must contain all eight ids. The quoted string only names the field in
     * that error.
     */
    public HomeFragment$DialogViewHolder_ViewBinding(HomeFragment.DialogViewHolder target, View source) {
        this.target = target;

        target.mTvBasicfunDialogVersionUpdateTitle
                = Utils.findRequiredViewAsType(source, R.id.tv_basicfun_dialog_version_update_title, "field 'mTvBasicfunDialogVersionUpdateTitle'", TextView.class);
        target.mTvBasicfunDialogVersionUpdateContent
                = Utils.findRequiredViewAsType(source, R.id.tv_basicfun_dialog_version_update_content, "field 'mTvBasicfunDialogVersionUpdateContent'", TextView.class);
        // The three divider lines are typed as plain View, so they are looked up without the
        // TextView cast check the other fields get.
        target.mVwBasicfunDialogVersionUpdateLine1 =
                Utils.findRequiredView(source, R.id.vw_basicfun_dialog_version_update_line1, "field 'mVwBasicfunDialogVersionUpdateLine1'");
        target.mTvBasicfunDialogVersionUpdateNow =
                Utils.findRequiredViewAsType(source, R.id.tv_basicfun_dialog_version_update_now, "field 'mTvBasicfunDialogVersionUpdateNow'", TextView.class);
        target.mVwBasicfunDialogVersionUpdateLine2 =
                Utils.findRequiredView(source, R.id.vw_basicfun_dialog_version_update_line2, "field 'mVwBasicfunDialogVersionUpdateLine2'");
        target.mTvBasicfunDialogVersionUpdateLater =
                Utils.findRequiredViewAsType(source, R.id.tv_basicfun_dialog_version_update_later, "field 'mTvBasicfunDialogVersionUpdateLater'", TextView.class);
        target.mVwBasicfunDialogVersionUpdateLine3 =
                Utils.findRequiredView(source, R.id.vw_basicfun_dialog_version_update_line3, "field 'mVwBasicfunDialogVersionUpdateLine3'");
        target.mTvBasicfunDialogVersionUpdateIgnore =
                Utils.findRequiredViewAsType(source, R.id.tv_basicfun_dialog_version_update_ignore, "field 'mTvBasicfunDialogVersionUpdateIgnore'", TextView.class);
    }

    @Override
    public void unbind() {
        HomeFragment.DialogViewHolder target = this.target;
        // Copying target into a local and nulling the field first makes a second unbind fail fast
        // with IllegalStateException instead of silently repeating.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping every reference means the holder no longer keeps the dialog's views reachable.
        target.mTvBasicfunDialogVersionUpdateTitle = null;
        target.mTvBasicfunDialogVersionUpdateContent = null;
        target.mVwBasicfunDialogVersionUpdateLine1 = null;
        target.mTvBasicfunDialogVersionUpdateNow = null;
        target.mVwBasicfunDialogVersionUpdateLine2 = null;
        target.mTvBasicfunDialogVersionUpdateLater = null;
        target.mVwBasicfunDialogVersionUpdateLine3 = null;
        target.mTvBasicfunDialogVersionUpdateIgnore = null;
    }
}
