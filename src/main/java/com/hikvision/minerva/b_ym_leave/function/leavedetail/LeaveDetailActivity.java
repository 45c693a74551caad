package com.hikvision.minerva.b_ym_leave.function.leavedetail;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.hikvision.minerva.b_ym_leave.R;
import com.hikvision.minerva.b_ym_leave.base.LeaveMVPActivity;
import com.hikvision.minerva.b_ym_leave.function.leavedetail.bean.response.LeaveDetailResponseBody;
import com.hikvision.minerva.b_ym_leave.function.newleave.NewLeaveActivity;
import com.hikvision.minerva.c_ym_basiclib.image.ImageLoader;
import com.hikvision.minerva.c_ym_basiclib.ui.widget.NotificationDialog;
import com.hikvision.minerva.c_ym_basiclib.ui.widget.YmBasiclibCircleImageView;
import com.hikvision.minerva.c_ym_basiclib.util.ActivityLauncher;
import com.hikvision.minerva.c_ym_basiclib.util.AppUtils;
import com.hikvision.minerva.c_ym_basiclib.util.StringUtils;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;

/**
 * 请假详情
 */
public class LeaveDetailActivity extends LeaveMVPActivity<LeaveDetailPresenter> implements LeaveDetailContract.LeaveDetailView {

    /**
     * 更多操作弹层
     */
    private DialogPlus mManageDialog;
    /**
     * Null until the first showLeaveDetail call; showManageDialog refuses to open while it is
     * null, so the delete and edit handlers can read it.
     */
    private LeaveDetailResponseBody mLeaveDetail;//请假详情数据


    /**
     * These view fields are assigned by LeaveDetailActivity_ViewBinding and set to null again on
     * unbind.
     */
    YmBasiclibCircleImageView mCivLeaveDetailActHeader;
    TextView mTvLeaveDetailActStudentnum;//学生编号 *****
    TextView mTvLeaveDetailActNameAndId;//学生姓名 *****
    TextView mTvLeaveDetailActLeaveState;//请假状态*****
    TextView mTvLeaveDetailActStartYear;
    TextView mTvLeaveDetailActStartDate;
    TextView mTvLeaveDetailActDateTo;
    TextView mTvLeaveDetailActEndYear;
    TextView mTvLeaveDetailActEndDate;

    TextView mTvLeaveDetailActUpdateTimeTitle;
    TextView mTvLeaveDetailActUpdateTime;

    TextView mTvLeaveDetailActCreatePersonTitle;
    TextView mTvLeaveDetailActCreatePerson;

    TextView mTvLeaveDetailActOrganizationTitle;
    TextView mTvLeaveDetailActOrganization;

    TextView mTvLeaveDetailActLeaveReasonTitle;
    TextView mTvLeaveDetailActLeaveReason;
    TextView mTvLeaveDetailActTypeContent;
    TextView mTvDetailManger;

    /**
     * Length of a four-digit year plus its separator. For a date string of the form "YYYY-MM-DD",
     * the year part is the first 4 characters and the displayed remainder starts at index 5.
     */
    private int mYearLength = 5;














    @Override
    protected int getLayoutId() {
        return R.layout.ym_leave_leavedetail_act;
    }






    @Override
    protected void initComponent() {
        // Injection supplies the presenter that loadData and the dialog handlers call.
        createActivityComponent().injectLeaveDetailActivity(this);
    }


    private void showManageDialog() {
        if (null == mLeaveDetail) {
            showToast(R.string.ym_basiclib_not_data_prompt);
            return;
        }

        // A new holder is built on every call, but it is only used the first time, when the dialog
        // is created.
        ViewHolder dialogViewHolder = new ViewHolder(R.layout.ym_leave_dialog_leavemanage);

        // The dialog is built once and reused, so its click listener and content stay the same
        // across openings.
        if (null == mManageDialog) {
            mManageDialog = DialogPlus.newDialog(getContext())
                    .setContentHolder(dialogViewHolder)
                    .setCancelable(true)
                    .setGravity(Gravity.BOTTOM)          //dialog Gravity位置
                    .setOnClickListener((dialog, view) ->
                            onManageOptionClick(dialog, view))   //点击事件
                    .create();
        }
        // Guards against calling show on a dialog that is already visible.
        if (!mManageDialog.isShowing()) {
            mManageDialog.show();
        }
    }

    /**
     * Every option, cancel included, falls through to the dismiss at the end.
     */
    private void onManageOptionClick(DialogPlus dlg, View clickView) {
        int viewId = clickView.getId();
        if (viewId == R.id.tv_leave_dialog_leavemanage_cancel) {//点击取消
        } else if (viewId == R.id.tv_leave_dialog_leavemanage_delete) {//点击删除
            new NotificationDialog.Builder(this)
                    .setMessage(getString(R.string.ym_leave_ym_basicres_delete_leave))
                    .setCancelable(false)
                    .setNegativeButton(R.string.ym_basiclib_cancel,
                            (dialog, which) -> LeaveDetailActivity.onCancel(dialog, which))
                    .setPositiveButton(R.string.ym_basiclib_confirm,
                            (dialog, which) -> onDeleteConfirm(dialog, which))
                    .create()
                    .show();
        } else if (viewId == R.id.tv_leave_dialog_leavemanage_edit) {//点击编辑
            Bundle bundle = new Bundle();
            // The edit screen receives mode 16 and the whole record; request code 149 is the one
            // onActivityResult checks before reloading.
            bundle.putInt("LEAVE_TYPE", 16);
            bundle.putSerializable("LEAVE_INFO", mLeaveDetail);
            ActivityLauncher.startActivityForResultWithBundle(getActivity(), NewLeaveActivity.class, 149, bundle);
        }
        dlg.dismiss();
    }

    private void onDeleteConfirm(DialogInterface dialog, int which) {
        // mLeaveDetail is non-null here because the manage dialog only opens once a record has
        // loaded.
        presenter.deleteLeave(mLeaveDetail.getLeaveId());
    }




    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back) {
            finish();
        } else if (v.getId() == R.id.img_leave_detail_manager) {
            // This id is bound to mTvDetailManger, whose visibility showLeaveDetail sets from the
            // leave state.
            showManageDialog();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //修改成功，刷新本页
        if (requestCode == 149 &&
                resultCode == 133) {
            // Only the pair of request 149 and result 133 triggers a reload; any other result
            // leaves the page as it is.
            loadData();
        }
    }

    private void dismissManageDialog() {
        if (null != mManageDialog
                && mManageDialog.isShowing()) {
            mManageDialog.dismiss();
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Closes the manage dialog whenever the activity leaves the foreground, so it is not left
        // open over another screen.
        dismissManageDialog();
    }


    @Override
    protected void loadData() {
        // The leave id comes from the LEAVE_ID extra of the starting intent.
        presenter.loadLeaveDetail(getIntent().getStringExtra("LEAVE_ID"));
    }

    @Override
    public void showLeaveDetail(final LeaveDetailResponseBody leaveDetailResponseBodyResponseBody) {
        mLeaveDetail = leaveDetailResponseBodyResponseBody;
        ImageLoader
                .with(this)
                .url(leaveDetailResponseBodyResponseBody.getPicUrl())
                .placeholder(com.hikvision.minerva.b_ym_common.R.drawable.ym_common_default_large_header)
                .error(com.hikvision.minerva.b_ym_common.R.drawable.ym_common_default_large_header)
                .into(new SimpleTarget<GlideDrawable>() {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {

                        // Unlike the adapter, there is no staleness check here; the callback
                        // writes to the single header view.
                        mCivLeaveDetailActHeader.setImageDrawable(resource);

                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {

                        mCivLeaveDetailActHeader.setImageDrawable(errorDrawable);
                    }
                });
        String studentid = leaveDetailResponseBodyResponseBody.getStudentNumber();
        String name = leaveDetailResponseBodyResponseBody.getStudentName();
        mTvLeaveDetailActNameAndId.setText(isNotEmptyText(name) ? name : "");
        // Student numbers are shown upper-cased; an empty value shows as blank.
        mTvLeaveDetailActStudentnum.setText(isNotEmptyText(studentid) ? studentid.toUpperCase() : "");

        mTvLeaveDetailActLeaveReason.setText(StringUtils.nullToEmpty(leaveDetailResponseBodyResponseBody.getLeaveReason()));
        // A null creation time shows as empty. Dashes are
        // shown as slashes.
        mTvLeaveDetailActUpdateTime.setText(StringUtils.nullToEmpty(leaveDetailResponseBodyResponseBody.getCreatTime()).replace("-", "/"));
        mTvLeaveDetailActCreatePerson.setText(StringUtils.nullToEmpty(leaveDetailResponseBodyResponseBody.getUserName()));
        mTvLeaveDetailActOrganization.setText(StringUtils.nullToEmpty(leaveDetailResponseBodyResponseBody.getClassName()));

        String state = leaveDetailResponseBodyResponseBody.getLeaveStatus();//请假状态 TODO：未开始 DOING：请假中 DONE：已结束

        if (StringUtils.isNotEmpty(state)) {
            switch (state) {
                case "TODO":
                    mTvLeaveDetailActLeaveState.setBackground(AppUtils.getDrawable(R.drawable.ym_common_textview_leave_state_not_start_background));
                    mTvLeaveDetailActLeaveState.setText(R.string.ym_basicres_not_start);
                    // Only a not-started leave exposes the manage entry that leads to edit and
                    // delete.
                    mTvDetailManger.setVisibility(View.VISIBLE);
                    break;
                case "DOING":
                    mTvLeaveDetailActLeaveState.setBackground(AppUtils.getDrawable(R.drawable.ym_common_textview_leave_state_leaveing_background));
                    mTvLeaveDetailActLeaveState.setText(R.string.ym_basicres_leave_ing);
                    mTvDetailManger.setVisibility(View.GONE);
                    break;
                case "DONE":
                    mTvLeaveDetailActLeaveState.setBackground(AppUtils.getDrawable(R.drawable.ym_common_textview_leave_state_end_background));
                    mTvLeaveDetailActLeaveState.setText(R.string.ym_basicres_end);
                    mTvDetailManger.setVisibility(View.GONE);
                    //set不可点击
                    break;
                default:
                    // Any other non-empty state gets the ended background with an unknown label.
                    mTvLeaveDetailActLeaveState.setBackground(AppUtils.getDrawable(R.drawable.ym_common_textview_leave_state_end_background));
                    mTvLeaveDetailActLeaveState.setText(R.string.ym_basicres_unknow);
                    mTvDetailManger.setVisibility(View.GONE);
                    //set不可点击
                    break;
            }
        } else {
            // An empty state shows unknown but leaves the manage entry's visibility as it was.
            mTvLeaveDetailActLeaveState.setBackground(AppUtils.getDrawable(R.drawable.ym_common_textview_leave_state_end_background));
            mTvLeaveDetailActLeaveState.setText(R.string.ym_basicres_unknow);
        }
        //请假类型, 0病假 1事假 2其他
        String typeContent = "";
        // Grey with 70% alpha (179 of 255), the same colour used for type 2, so an unknown type
        // keeps this default.
        int textColor = Color.argb(179, 0, 0, 0);
        switch (leaveDetailResponseBodyResponseBody.getLeaveType()) {
            case 0://病假
                typeContent = "病假";
                textColor = Color.rgb(250, 50, 57);
                break;
            case 1://事假
                typeContent = "事假";
                textColor = Color.rgb(30, 127, 255);
                break;
            case 2://其他
                typeContent = "其他";
                textColor = Color.argb(179, 0, 0, 0);

                break;
            default://未知
                typeContent = "未知";
                break;
        }
        mTvLeaveDetailActTypeContent.setText(typeContent);
        mTvLeaveDetailActTypeContent.setTextColor(textColor);


        //请假开始时间LIST和结束时间list
        int startType = leaveDetailResponseBodyResponseBody.getStartType();
        int endType = leaveDetailResponseBodyResponseBody.getEndType();
        String startTypeShow = "";
        // 0 appends the morning label and 1 the afternoon label; any other value appends nothing.
        if (startType == 0) {
            startTypeShow = getString(com.hikvision.minerva.b_ym_common.R.string.ym_basicres_morning);
        } else if (startType == 1) {
            startTypeShow = getString(com.hikvision.minerva.b_ym_common.R.string.ym_basicres_afternoon);
        }

        String endTypeShow = "";
        if (endType == 0) {
            endTypeShow = getString(com.hikvision.minerva.b_ym_common.R.string.ym_basicres_morning);
        } else if (endType == 1) {
            endTypeShow = getString(com.hikvision.minerva.b_ym_common.R.string.ym_basicres_afternoon);
        }

        String startDateYear = "";
        String startDate = leaveDetailResponseBodyResponseBody.getStartDate();
        // Only strings longer than 5 characters are split; shorter ones are shown whole in the
        // date view with an empty year view.
        if (isNotEmptyText(startDate) && startDate.length() > mYearLength) {
            // Takes the first mYearLength - 1 = 4 characters, skipping the separator at index 4.
            startDateYear = startDate.substring(0, mYearLength - 1);
            startDateYear += getString(R.string.ym_leave_year);
            startDate = startDate.substring(mYearLength);
        }

        String endDateYear = "";

        String startFestivalName = leaveDetailResponseBodyResponseBody.getStartFestivalsName();
        String endFestivalName = leaveDetailResponseBodyResponseBody.getEndFestivalsName();


        mTvLeaveDetailActStartYear.setText(startDateYear);
        // startDate must be non-null here since replace is called on it. The remaining dashes
        // become slashes, then the half-day label and the festival name are appended, with the
        // name defaulting to an empty string when empty.
        mTvLeaveDetailActStartDate.setText(startDate.replace("-", "/") + startTypeShow + StringUtils.defaultIfEmpty(startFestivalName, ""));

        String endDate = leaveDetailResponseBodyResponseBody.getEndDate();

        // Same split as the start date: year plus suffix in one view, and the rest with slashes in
        // the other.
        if (isNotEmptyText(endDate) && endDate.length() > mYearLength) {
            endDateYear = endDate.substring(0, mYearLength - 1);
            endDateYear += getString(R.string.ym_leave_year);
            endDate = endDate.substring(mYearLength);
        }


        mTvLeaveDetailActEndYear.setText(endDateYear);
        mTvLeaveDetailActEndDate.setText(endDate.replace("-", "/") + endTypeShow + StringUtils.defaultIfEmpty(endFestivalName, ""));


    }

    @Override
    public void showDeleteResult(boolean isSuccess) {
        // On success a message is shown and the page closes; on false the page stays open.
        if (isSuccess) {
            showMessage(R.string.ym_leave_delete_success_prompt);
            finish();//删除成功，退回到上一页
        }
    }

    @Override
    public void showError(String message) {
        NotificationDialog notificationDialog = new NotificationDialog.Builder(this)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("我知道了",
                        (dialog, which) -> LeaveDetailActivity.onAcknowledge(dialog, which))
                .create();
        // Skips showing the dialog when the activity is already finishing, since its window may be
        // gone.
        if (!isFinishing()) {
            notificationDialog.show();
        }

    }


    /**
     * Empty handler for the acknowledge button; it adds no action of its own.
     */
    private static void onAcknowledge(DialogInterface dialog, int which) {
    }

    /**
     * Empty handler for the delete confirmation's cancel button; declining takes no action here.
     */
    private static void onCancel(DialogInterface dialog, int which) {
    }
}
