/*
 * Shows one urgent notice and lets the user publish, recall or delete it. The notice id, status
 * and creation time come from the launching intent. initData asks the presenter to load the
 * detail. showNoticeDetail stores the result and calls renderDetail, which fills the views and
 * decides which action button shows. Each action button passes a permission check, then a confirm
 * dialog, and only then calls the presenter. Success callbacks show a toast and close the screen;
 * failure callbacks only show a toast.
 */
package com.hikvision.minerva.b_ym_campus.function.urgentnotice.noticedetail;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.hikvision.minerva.b_ym_campus.R;
import com.hikvision.minerva.b_ym_campus.base.CampusMVPActivity;
import com.hikvision.minerva.b_ym_campus.bean.PublishClass;
import com.hikvision.minerva.b_ym_campus.bean.UrgentNoticeDetail;
import com.hikvision.minerva.b_ym_campus.bean.req.UrgentNoticeReq;
import com.hikvision.minerva.b_ym_campus.enums.ContentType;
import com.hikvision.minerva.b_ym_campus.enums.ProgressStatus;
import com.hikvision.minerva.b_ym_campus.enums.PublishState;
import com.hikvision.minerva.b_ym_campus.util.DialogUtils;
import com.hikvision.minerva.b_ym_campus.util.ReleaseChecker;
import com.hikvision.minerva.b_ym_campus.widget.PublishObjectsLayout;
import com.hikvision.minerva.b_ym_publish.bean.ClassInfo;
import com.hikvision.minerva.c_ym_basiclib.util.DateUtils;
import com.hikvision.minerva.c_ym_basiclib.ui.activity.photopreview.PhotoListPreviewActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 紧急通知详情页面
 */

public class UrgentNoticeDetailActivity extends CampusMVPActivity<UrgentNoticeDetailPresenter>
        implements UrgentNoticeDetailContract.View2 {

    /**
     * Wraps all detail content; it is hidden when the loaded detail is null, so an empty response
     * leaves only the header.
     */
    ScrollView mWholeContentLL;

    ImageView mBackIV;

    /** 卡片上面的tab bar */
    /** 撤销发布button */
    TextView mRecallTbTV;
    /** 发布button */
    TextView mPublishTbTV;
    /** 删除button */
    TextView mDeleteTbTV;

    TextView mTitleTV;
    TextView mAuthorTV;
    TextView mPublishTimeTV;
    TextView mStatusTV;

    /** 如果type为TEXT  则显示通知内容 否则显示image */
    TextView mDetailContentTV;
    /**
     * Shown instead of mDetailContentTV for any non-TEXT notice type; tapping it opens a
     * full-screen preview of resourceUrl.
     */
    ImageView mDetailImageIV;

    /**
     * Container for the list of target classes; hidden when the notice has no classes.
     */
    LinearLayout mPublishObjectLL;

    TextView mNoticeEndTimeTV;

    /**
     * Receives the ClassInfo list that renderDetail converts from the detail's PublishClass list.
     */
    PublishObjectsLayout mPublishObjectChildLayout;

    /**
     * Read from the "_notice_id" extra; used to load the detail, in the delete and recall calls,
     * and as the id of the publish request.
     */
    private String noticeId;

    /**
     * Read from the "_notice_status" extra, not from the loaded detail; it decides whether the
     * publish button shows and is passed to the recall permission check.
     */
    private String noticeStatus;

    /**
     * Null until showNoticeDetail runs; renderDetail, buildUrgentNoticeReq and onImageClick all
     * read it.
     */
    private UrgentNoticeDetail noticeDetail;

    /**
     * Read from the "_notice_createtime" extra; only its first ten characters are shown as the
     * publish time.
     */
    private String createTime;

    @Override
    protected void initComponent() {
        // Injects this activity's dependencies, including the presenter that initData uses.
        buildComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ym_campus_activity_urgent_notice_detail;
    }

    @Override
    protected void initData() {
        super.initData();
        noticeId=getIntent().getStringExtra("_notice_id");
        noticeStatus=getIntent().getStringExtra("_notice_status");
        createTime=getIntent().getStringExtra("_notice_createtime");

        // The id and the status are both required: without either, the screen closes at once and
        // no request is sent.
        if(TextUtils.isEmpty(noticeId)||TextUtils.isEmpty(noticeStatus)){
            finish();
            return;
        }
        presenter.loadDetail(noticeId);

    }

    /**
     * Fills every view from noticeDetail. Title and author are set only when they are non-empty,
     * so otherwise the layout's own text stays.
     */
    private void renderDetail(){
        if(noticeDetail==null)
            return;

        if(!TextUtils.isEmpty(noticeDetail.getNoticeTitle()))
            mTitleTV.setText(noticeDetail.getNoticeTitle());
        if(!TextUtils.isEmpty(noticeDetail.getPublisherName()))
            mAuthorTV.setText(noticeDetail.getPublisherName());
        if(!TextUtils.isEmpty(createTime))
        mPublishTimeTV.setText(TextUtils.isEmpty(createTime)?"":createTime.substring(0,10));

        // NOT_START and STARTED show only the recall button, FINISH shows only delete, and an
        // empty state shows recall with a blank status. A non-empty code that matches none of
        // these leaves buttons and status text unchanged.
        String displayState=noticeDetail.getDisplayState();
        if(!TextUtils.isEmpty(displayState)){
            if(displayState.equals(ProgressStatus.NOT_START.getCode())){
                mRecallTbTV.setVisibility(View.VISIBLE);
                mPublishTbTV.setVisibility(View.GONE);
                mDeleteTbTV.setVisibility(View.GONE);
                mStatusTV.setText(ProgressStatus.NOT_START.getLabel());
                mStatusTV.setTextColor(getResources().getColor(R.color.ym_campus_status_nostart));
            }else if(displayState.equals(ProgressStatus.STARTED.getCode())){
                mRecallTbTV.setVisibility(View.VISIBLE);
                mPublishTbTV.setVisibility(View.GONE);
                mDeleteTbTV.setVisibility(View.GONE);
                mStatusTV.setText(ProgressStatus.STARTED.getLabel());
                mStatusTV.setTextColor(getResources().getColor(R.color.ym_campus_status_started));
            }else if(displayState.equals(ProgressStatus.FINISH.getCode())){
                mRecallTbTV.setVisibility(View.GONE);
                mPublishTbTV.setVisibility(View.GONE);
                mDeleteTbTV.setVisibility(View.VISIBLE);
                mStatusTV.setText(ProgressStatus.FINISH.getLabel());
                mStatusTV.setTextColor(getResources().getColor(R.color.ym_campus_status_end));
            }
        }else{
            mRecallTbTV.setVisibility(View.VISIBLE);
            mPublishTbTV.setVisibility(View.GONE);
            mDeleteTbTV.setVisibility(View.GONE);
            mStatusTV.setText("");
        }

        // Runs after the state branches and overrides whatever they set for the publish button. It
        // shows only when the intent status is PRE_PUBLISH and ReleaseChecker.isReleased passes
        // for the notice scope.
        if(PublishState.PRE_PUBLISH.getCode().equals(noticeStatus)
                && ReleaseChecker.isReleased(ReleaseChecker.noticeScope)){
            mPublishTbTV.setVisibility(View.VISIBLE);
        }else{
            mPublishTbTV.setVisibility(View.GONE);
        }

        // A TEXT notice shows its content (hidden when empty) and hides the image. Any other type
        // shows the image view and loads resourceUrl with a placeholder. When the URL is empty,
        // the image view stays visible but nothing is loaded.
        if(ContentType.TEXT.getCode().equals(noticeDetail.getNoticeType())){
            if(!TextUtils.isEmpty(noticeDetail.getNoticeContent())){
                mDetailContentTV.setVisibility(View.VISIBLE);
                mDetailContentTV.setText(noticeDetail.getNoticeContent());
            }else{
                mDetailContentTV.setVisibility(View.GONE);
            }
            mDetailImageIV.setVisibility(View.GONE);
        }else{
            mDetailImageIV.setVisibility(View.VISIBLE);
            if(!TextUtils.isEmpty(noticeDetail.getResourceUrl())){
                Glide.with(this).load(noticeDetail.getResourceUrl())
                        .placeholder(R.mipmap.ym_campus_img_large_placeholder_ic)
                        .into(mDetailImageIV);
            }
            mDetailContentTV.setVisibility(View.GONE);
        }

        // Copies each PublishClass into a ClassInfo for PublishObjectsLayout. A null list stays
        // null and an empty list gives an empty result; both hide the class container.
        List<ClassInfo> classes = null;
        List<PublishClass> publishClasses=noticeDetail.getClassIdList();
        if(publishClasses!=null){
            classes=new ArrayList<>();
            for(PublishClass pc:publishClasses){
                ClassInfo p=new ClassInfo();
                p.setClassId(pc.getClassId());
                p.setName(pc.getClassName());
                p.setGradeId(pc.getGradeId());
                p.setGradeName(pc.getGradeName());
                p.setStudySectionId(pc.getStudySectionId());
                p.setStudySectionName(pc.getStudySectionName());
                classes.add(p);
            }
        }
        if(classes!=null && classes.size() > 0){
            mPublishObjectLL.setVisibility(View.VISIBLE);
            mPublishObjectChildLayout.setClasses(classes, false);
        } else{
            mPublishObjectLL.setVisibility(View.GONE);
        }

        // The end time is parsed with the fixed pattern "yyyy-MM-dd HH:mm" and then reformatted
        // with the pattern from the ym_campus_whole_time_format_01 string resource. When the end
        // time is empty, the view keeps its layout text.
        if(!TextUtils.isEmpty(noticeDetail.getEndTime())){
            Date end = DateUtils.parseDate(noticeDetail.getEndTime(), "yyyy-MM-dd HH:mm");
            SimpleDateFormat sdf2 = new SimpleDateFormat(getResString(R.string.ym_campus_whole_time_format_01));
            mNoticeEndTimeTV.setText(sdf2.format(end));
        }
    }

    private void onBackClick(View v) {
        finish();
    }

    /**
     * Wires each toolbar action and the image tap. Each action handler does its own permission
     * check before any dialog appears.
     */
    @Override
    protected void bindListeners() {
        mBackIV.setOnClickListener(v -> onBackClick(v));
        mRecallTbTV.setOnClickListener(v -> onRecallClick(v));
        mPublishTbTV.setOnClickListener(v -> onPublishClick(v));
        mDeleteTbTV.setOnClickListener(v -> onDeleteClick(v));
        mDetailImageIV.setOnClickListener(v -> onImageClick(v));
    }

    /**
     * Recall is allowed only when ReleaseChecker.isStatusVisible accepts the intent status for the
     * notice scope; otherwise a no-permission toast is shown.
     */
    private void onRecallClick(View v){
        if(!ReleaseChecker.isStatusVisible(ReleaseChecker.noticeScope, noticeStatus)){
            showToast(getResString(R.string.ym_campus_not_cancel_no_permission));
            return;
        }

        showRecallDialog();
    }

    /**
     * Publishing is gated by ReleaseChecker.canPreview for the notice scope, not by the check that
     * decides the button's visibility.
     */
    private void onPublishClick(View v){
        if(!ReleaseChecker.canPreview(ReleaseChecker.noticeScope)){
            showToast(R.string.ym_campus_not_publish_no_permission);
            return;
        }

        showPublishDialog();
    }

    /**
     * Deleting requires edit permission for the notice scope.
     */
    private void onDeleteClick(View v){
        if(!ReleaseChecker.hasEditPermission(ReleaseChecker.noticeScope)){
            showToast(R.string.ym_campus_not_delete_no_permission);
            return;
        }

        showDeleteDialog();
    }

    /**
     * Builds a one-element image list for PhotoListPreviewActivity, starting at index 0 with
     * editing off. The cast to ArrayList holds because temp is created as an ArrayList.
     */
    private void onImageClick(View v){
        if(!TextUtils.isEmpty(noticeDetail.getResourceUrl())){
            List<String> temp = new ArrayList<>();
            temp.add(noticeDetail.getResourceUrl());

            Intent intent = new Intent(UrgentNoticeDetailActivity.this, PhotoListPreviewActivity.class);
            intent.putExtra("_current_select_index", 0);
            intent.putExtra("_img_data_list", (ArrayList<String>)temp);
            intent.putExtra("_is_edit", false);
            startActivity(intent);
        }
    }

    /**
     * Only the confirm button calls the presenter; cancel just closes the dialog. The result comes
     * back through onDeleteSuccess or onDeleteFailed.
     */
    private void showDeleteDialog(){
        DialogUtils.showConfirmDialog(this,
                getResString(R.string.ym_campus_detail_notice_delete_tip),
                getResString(R.string.ym_basiclib_cancel),
                getResString(R.string.ym_campus_sure),
                new DialogUtils.DialogCallback() {
                    @Override
                    public void onConfirmed() {
                        presenter.deleteNotice(noticeId);
                    }

                    @Override
                    public void onCancelled() {

                    }
                });
    }

    /**
     * On confirm, asks the presenter to recall by noticeId; the outcome arrives in onRecallSuccess
     * or onRecallFailed.
     */
    private void showRecallDialog(){
        DialogUtils.showConfirmDialog(this,
                getResString(R.string.ym_campus_detail_notice_recall_tip),
                getResString(R.string.ym_basiclib_cancel),
                getResString(R.string.ym_campus_sure),
                new DialogUtils.DialogCallback() {
                    @Override
                    public void onConfirmed() {
                        presenter.recallNotice(noticeId);
                    }

                    @Override
                    public void onCancelled() {

                    }
                });
    }

    /**
     * The request is built at confirm time from the loaded noticeDetail, so the detail must
     * already be loaded when publishing.
     */
    private void showPublishDialog(){
        DialogUtils.showConfirmDialog(this,
                getResString(R.string.ym_campus_string_notice_publish_sure_tip),
                getResString(R.string.ym_basiclib_cancel),
                getResString(R.string.ym_campus_sure),
                new DialogUtils.DialogCallback() {
                    @Override
                    public void onConfirmed() {
                        UrgentNoticeReq params=buildUrgentNoticeReq();
                        presenter.publishNotice(params);
                    }

                    @Override
                    public void onCancelled() {

                    }
                });
    }

    /**
     * Rebuilds a publish request from the loaded detail. Content is copied only for TEXT notices.
     * The type is sent as a label: TEXT's label when the detail's code is TEXT, otherwise
     * IMAGE_TEXT's label. Resource size, URL, classes and end time are copied as they are,
     * whatever the type.
     */
    public UrgentNoticeReq buildUrgentNoticeReq(){
        UrgentNoticeReq req=new UrgentNoticeReq();
        req.setNoticeId(noticeId);
        req.setNoticeTitle(noticeDetail.getNoticeTitle());
        if(ContentType.TEXT.getCode().equals(noticeDetail.getNoticeType())){
            req.setNoticeContent(noticeDetail.getNoticeContent());
        }
        req.setNoticeType(ContentType.TEXT.getCode().equals(noticeDetail.getNoticeType())? ContentType.TEXT.getLabel() : ContentType.IMAGE_TEXT.getLabel());
        req.setResourceSize(noticeDetail.getResourceSize());
        req.setResourceUrl(noticeDetail.getResourceUrl());
        req.setClassIdList(noticeDetail.getClassIdList());
        req.setEndTime(noticeDetail.getEndTime());
        return req;
    }

    /**
     * Called by the presenter after a load succeeds; stores the detail before renderDetail reads
     * it.
     */
    @Override
    public void showNoticeDetail(UrgentNoticeDetail data) {
        noticeDetail=data;
        if(noticeDetail!=null){
            mWholeContentLL.setVisibility(View.VISIBLE);
            renderDetail();
        }else{
            mWholeContentLL.setVisibility(View.GONE);
        }
    }

    @Override
    public void showError(String message) {
        showToast(message);
    }

    /**
     * Success closes the screen so the caller sees the changed notice. The failure callbacks below
     * ignore the server message, show a fixed string and keep the screen open for another try.
     */
    @Override
    public void onPublishSuccess() {
        showToast(R.string.ym_campus_string_publish_success);
        finish();
    }

    @Override
    public void onPublishFailed(String msg) {
        showToast(R.string.ym_campus_string_publish_failed);
    }

    @Override
    public void onDeleteSuccess() {
        showToast(R.string.ym_campus_detail_delete_success);
        finish();
    }

    @Override
    public void onDeleteFailed(String msg) {
        showToast(R.string.ym_campus_detail_delete_retry_tip);
    }

    @Override
    public void onRecallSuccess() {
        showToast(R.string.ym_campus_detail_recall_success_tip);
        finish();
    }

    @Override
    public void onRecallFailed(String msg) {
        showToast(R.string.ym_campus_detail_recall_retry_tip);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
