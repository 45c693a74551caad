/*
 * Shows the detail of one campus publicity item and lets the user recall, publish or delete it.
 * initData reads the item id and status from the Intent and asks the presenter to load the detail.
 * The presenter answers through showDetail, which stores the detail and calls bindDetail to fill
 * the texts, status, buttons, image banner or video player, target classes and display timing.
 * Each action button runs a permission check, then a confirm dialog, then a presenter call, and
 * the presenter reports back through the success and error callbacks, which toast and close the
 * screen on success. Lifecycle methods pass pause and resume to the video player and release it on
 * destroy.
 */
package com.hikvision.minerva.b_ym_campus.function.campuspublicity.publicitydetail;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.hikvision.minerva.b_ym_campus.R;
import com.hikvision.minerva.b_ym_campus.base.CampusMVPActivity;
import com.hikvision.minerva.b_ym_campus.bean.CampusPublicityDetail;
import com.hikvision.minerva.b_ym_campus.bean.CampusPublicityResource;
import com.hikvision.minerva.b_ym_campus.bean.LstAccessoryBean;
import com.hikvision.minerva.b_ym_campus.bean.PublishClass;
import com.hikvision.minerva.b_ym_campus.bean.TimingDisplay;
import com.hikvision.minerva.b_ym_campus.bean.req.CampusPublicityReq;
import com.hikvision.minerva.b_ym_campus.enums.DraftContentType;
import com.hikvision.minerva.b_ym_campus.enums.DraftPublishState;
import com.hikvision.minerva.b_ym_campus.enums.ProgressStatus;
import com.hikvision.minerva.b_ym_campus.enums.TimingMode;
import com.hikvision.minerva.b_ym_campus.function.campuspublicity.publicity.adapter.BannerImageHolder;
import com.hikvision.minerva.b_ym_campus.function.campuspublicity.publicitydetail.adapter.ShowTimeItemAdapter;
import com.hikvision.minerva.b_ym_campus.util.DialogUtils;
import com.hikvision.minerva.b_ym_campus.util.ReleaseChecker;
import com.hikvision.minerva.b_ym_campus.util.WeekDayUtils;
import com.hikvision.minerva.b_ym_campus.widget.PublishObjectsLayout;
import com.hikvision.minerva.b_ym_campus.widget.XStandardGSYVideoPlayer;
import com.hikvision.minerva.b_ym_publish.bean.ClassInfo;
import com.hikvision.minerva.c_ym_basiclib.ui.activity.photopreview.PhotoListPreviewActivity;
import com.hikvision.minerva.c_ym_basiclib.util.DateUtils;
import com.hikvision.minerva.c_ym_basiclib.util.ScreenUtils;
import com.ms.banner.Banner;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * <p>
 *      校园公告- 详情
 * </p>
 */

public class PublicityDetailActivity extends CampusMVPActivity<PublicityDetailPresenter>
        implements PublicityDetailContract.PublicityDetailView {


    ScrollView mWholeContentLL;
    ImageView mBackIV;
    TextView mRecallTbTV;
    TextView mPublishTbTV;
    TextView mDeleteTbTV;
    LinearLayout mIndicator;
    Banner mBanner;
    LinearLayout mBannerLL;
    RelativeLayout mVideoLL;
    TextView mTitleTV;
    TextView mAuthorTV;
    TextView mPublishTimeTV;
    TextView mStatusTV;
    TextView mDetailContentTV;
    LinearLayout mPublishObjectLL;
    PublishObjectsLayout mPublishObjectChildLayout;
    LinearLayout mTimerShowLL;
    RecyclerView mShowTimeRV;
    LinearLayout mLastTimeLL;
    TextView mLastTimeTV;
    LinearLayout mIntervalTimeLL;
    TextView mIntervalTimeTV;
    TextView mVaildTimeTV;
    XStandardGSYVideoPlayer videoPlayer;
    OrientationUtils orientationUtils;
    /**
     * Set only by initVideoPlayer, so it is true once a video item has put a player into mVideoLL;
     * onBackPressed checks it before reading orientationUtils.
     */
    private boolean videoAdded = false;
    /**
     * Index of the indicator dot now drawn as selected; onPageSelected uses it to reset the
     * previous dot, and it starts at 0 to match the first dot that initIndicator draws as
     * selected.
     */
    private int currentPageIndex = 0;
    /**
     * Image URLs for the banner, appended in resource order by bindDetail; the same list is passed
     * to initIndicator and Banner.setPages, so dot i matches banner page i.
     */
    private List<String> imageUrls = new ArrayList<>();
    /**
     * 校园公告id
     */
    private String publicityId;
    /**
     * 校园公告状态
     */
    private String publicityStatus;
    /**
     * Stays null until showDetail runs; bindDetail returns early on null, and buildPublishRequest
     * reads it without a null check, so publishing needs a loaded detail.
     */
    private CampusPublicityDetail publicityDetail;
    /**
     * Dots created by initIndicator, in page order; onPageSelected looks them up by page position.
     */
    private List<ImageView> indicatorViews = new ArrayList<>();

    /**
     * Injects the presenter and other dependencies through the component from the base activity.
     */
    @Override
    protected void initComponent() {
        buildComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ym_campus_activity_publicity_detail;
    }

    /**
     * Reads the two extras and loads the detail; the detail view is filled later, when the
     * presenter calls showDetail.
     */
    @Override
    protected void initData() {
        super.initData();
        // Keeps the id for every later presenter call: load, recall, delete and the publish
        // request.
        publicityId = getIntent().getStringExtra("_publicity_id");
        // This status comes from the caller, not from the loaded detail; bindDetail uses it to
        // decide on the publish button and onRecallClick uses it for the recall check.
        publicityStatus = getIntent().getStringExtra("_publicity_status");
        // Both extras are needed; if either is null or empty the screen closes at once and nothing
        // is loaded.
        if (TextUtils.isEmpty(publicityId) || TextUtils.isEmpty(publicityStatus)){
            finish();
            return;
        }
        presenter.loadDetail(publicityId);
    }

    /**
     * Copies every part of publicityDetail into the views, choosing visibility from the content
     * type, display state, timing mode and the lists that are present. Blocks for a field that is
     * missing or empty are hidden or keep their layout text.
     */
    private void bindDetail(){
        if (null == publicityDetail){
            return;
        }

        if (!TextUtils.isEmpty(publicityDetail.getPublicityTitle())){
            mTitleTV.setText(publicityDetail.getPublicityTitle());
        }

        if (!TextUtils.isEmpty(publicityDetail.getPublisherName())){
            mAuthorTV.setText(publicityDetail.getPublisherName());
        }

        if (!TextUtils.isEmpty(publicityDetail.getCreateTime())){
            // Keeps only the first 10 characters of the creation time, the date part of a value
            // such as a "yyyy-MM-dd HH:mm" string.
            mPublishTimeTV.setText(TextUtils.isEmpty(publicityDetail.getCreateTime())? "" : publicityDetail.getCreateTime().substring(0,10));
        }

        // Sets which toolbar button shows: recall while the item has not started or is running,
        // delete once it has finished. A non-empty code that matches none of the three leaves the
        // buttons and status as they were.
        String displayState = publicityDetail.getDisplayState();
        if (!TextUtils.isEmpty(displayState)){
            if (displayState.equals(ProgressStatus.NOT_START.getCode())){ //未开始
                //未开始可撤回
                mRecallTbTV.setVisibility(View.VISIBLE);
                mPublishTbTV.setVisibility(View.GONE);
                mDeleteTbTV.setVisibility(View.GONE);
                mStatusTV.setText(ProgressStatus.NOT_START.getLabel());
                mStatusTV.setTextColor(getResources().getColor(R.color.ym_campus_status_nostart));
            }else if (displayState.equals(ProgressStatus.STARTED.getCode())){ //进行中
                mRecallTbTV.setVisibility(View.VISIBLE);
                mPublishTbTV.setVisibility(View.GONE);
                mDeleteTbTV.setVisibility(View.GONE);
                mStatusTV.setText(ProgressStatus.STARTED.getLabel());
                mStatusTV.setTextColor(getResources().getColor(R.color.ym_campus_status_started));
            }else if (displayState.equals(ProgressStatus.FINISH.getCode())){ //已结束
                mRecallTbTV.setVisibility(View.GONE);
                mPublishTbTV.setVisibility(View.GONE);
                mDeleteTbTV.setVisibility(View.VISIBLE);
                mStatusTV.setText(ProgressStatus.FINISH.getLabel());
                mStatusTV.setTextColor(getResources().getColor(R.color.ym_campus_status_end));
            }
        }else {
            // With no display state the recall button shows and the status text is cleared.
            mRecallTbTV.setVisibility(View.VISIBLE);
            mPublishTbTV.setVisibility(View.GONE);
            mDeleteTbTV.setVisibility(View.GONE);
            mStatusTV.setText("");
        }

        // Runs after the state branches on purpose: it is the final rule for the publish button
        // and overrides the GONE set above. The button shows only for a pre-publish status when
        // the scope check passes.
        if (ReleaseChecker.isEditableAndReleased(ReleaseChecker.PUBLICITY_SCOPE)
                && DraftPublishState.PRE_PUBLISH.getCode().equals(publicityStatus)){
            // 预发布并且权限正常处理,展示"【发布通知】"按钮
            mPublishTbTV.setVisibility(View.VISIBLE);
        }else{
            mPublishTbTV.setVisibility(View.GONE);
        }

        List<CampusPublicityResource> resourceList = publicityDetail.getResourceList();
        // Chooses the media block by publicity type: image-text shows the banner, video shows the
        // player, and any other type hides both.
        if (DraftContentType.IMAGE_TEXT.getCode().equals(publicityDetail.getPublicityType())){
            //图文
            mVideoLL.setVisibility(View.GONE);
            if (resourceList != null && resourceList.size() != 0){
                mBannerLL.setVisibility(View.VISIBLE);
                //图片地址
                for (CampusPublicityResource campusPublicityResource : resourceList){
                    // Adds the URLs in list order, so the banner pages, the dots and the preview
                    // indexes all line up.
                    imageUrls.add(campusPublicityResource.getResourceUrl());
                }
                //轮播间隔时长
                int delayTime =2000 ; //2s 默认,1000ms = 1s
                Integer delay = null;
                if (null != publicityDetail.getCarouselSpacing() && publicityDetail.getCarouselSpacing() > 0) {
                    delay = publicityDetail.getCarouselSpacing();
                    delayTime = delay * 1000;
                }
                // Builds the dots before the banner starts, so onPageSelected always finds a dot
                // for each page.
                initIndicator(imageUrls);

                // The offscreen limit equals the page count, so every image page stays loaded;
                // ScaleTransformation shrinks the side pages a little.
                mBanner.setAutoPlay(true)
                        .setDelayTime(delayTime)
                        .setOffscreenPageLimit(imageUrls.size())
                        .setPages(imageUrls, new BannerImageHolder())
                        .setBannerStyle(0)
                        .setPageTransformer(true,new ScaleTransformation())
                        .start();
            }else {
                mBannerLL.setVisibility(View.GONE);
            }
        }else if (DraftContentType.VIDEO.getCode().equals(publicityDetail.getPublicityType())){
            //视频
            mBannerLL.setVisibility(View.GONE);
            if (resourceList != null && resourceList.size() != 0){
                // Only the first resource is used for a video item; any further resources are
                // ignored here.
                CampusPublicityResource resource = resourceList.get(0);
                mVideoLL.setVisibility(View.VISIBLE);
                // Puts the URL, cover and size into the bean that initVideoPlayer takes; the size
                // is turned into a string with String.valueOf.
                LstAccessoryBean lstAccessoryBean = new LstAccessoryBean();
                lstAccessoryBean.setAccessoryUrl(resource.getResourceUrl());
                lstAccessoryBean.setAccessoryImage(publicityDetail.getVideoCover());
                lstAccessoryBean.setAccessorySize(String.valueOf(resource.getResourceSize()));
                initVideoPlayer(lstAccessoryBean,publicityDetail.getPublicityTitle());
            }else {
                mVideoLL.setVisibility(View.GONE);
            }
        }else{
            //纯文字
            mBannerLL.setVisibility(View.GONE);
            mVideoLL.setVisibility(View.GONE);
        }

        //内容
        if (!TextUtils.isEmpty(publicityDetail.getPublicityContent())){
            mDetailContentTV.setVisibility(View.VISIBLE);
            mDetailContentTV.setText(publicityDetail.getPublicityContent());
        }else {
            mDetailContentTV.setVisibility(View.GONE);
        }

        //班级
        List<PublishClass> classIdList = publicityDetail.getClassIdList();
        // Stays null when the detail has no class list; an empty list gives an empty result; both
        // cases hide the target-object block below.
        List<ClassInfo> classInfoList = null;
        if (null != classIdList){
            classInfoList = new ArrayList<>();
            for (PublishClass publishClass : classIdList){
                // Turns each PublishClass into the ClassInfo that PublishObjectsLayout shows,
                // field by field.
                ClassInfo classInfo = new ClassInfo();
                classInfo.setClassId(publishClass.getClassId());
                classInfo.setName(publishClass.getClassName());
                classInfo.setGradeId(publishClass.getGradeId());
                classInfo.setGradeName(publishClass.getGradeName());
                classInfo.setStudySectionId(publishClass.getStudySectionId());
                classInfo.setStudySectionName(publishClass.getStudySectionName());
                classInfoList.add(classInfo);
            }
        }

        if (classInfoList != null && classInfoList.size() > 0){
            mPublishObjectLL.setVisibility(View.VISIBLE);
            // The false argument is passed with the class list into PublishObjectsLayout.
            mPublishObjectChildLayout.setClasses(classInfoList,false);
        }else{
            mPublishObjectLL.setVisibility(View.GONE);
        }

        //定时展示/即时展示
        if (TimingMode.PERIOD.getCode().equals(publicityDetail.getTimingDisplayType())){
            //定时展示
            mTimerShowLL.setVisibility(View.VISIBLE);
            mLastTimeLL.setVisibility(View.GONE);
            //生效日期范围
            if (!TextUtils.isEmpty(publicityDetail.getEffectiveDateStart()) && !TextUtils.isEmpty(publicityDetail.getEffectiveDateEnd())){
                Date startDate = DateUtils.parseDate(publicityDetail.getEffectiveDateStart(),"yyyy-MM-dd");
                Date endDate = DateUtils.parseDate(publicityDetail.getEffectiveDateEnd(),"yyyy-MM-dd");
                DateFormat no_hhmm = new SimpleDateFormat(getResString(R.string.ym_campus_time_format_09));
                mVaildTimeTV.setText(String.format("%s - %s",no_hhmm.format(startDate),no_hhmm.format(endDate)));
            }
            //展示时间段定时
            if (publicityDetail.getTimingDisplayList() != null){
                // The RecyclerView is set up only when a timing list exists; one item is drawn for
                // each TimingDisplay.
                LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                mShowTimeRV.setLayoutManager(layoutManager);
                mShowTimeRV.setHasFixedSize(true);
                ShowTimeItemAdapter adapter = new ShowTimeItemAdapter(this,publicityDetail.getTimingDisplayList());
                mShowTimeRV.setAdapter(adapter);
            }
        }else{
            //即时展示
            mTimerShowLL.setVisibility(View.GONE);
            mLastTimeLL.setVisibility(View.VISIBLE);
        }

        //展示时长：图文、视频（分:秒）
        if (null != publicityDetail.getDuration()){
            int minute = publicityDetail.getDuration() / 60;
            int second = publicityDetail.getDuration() % 60;
            if (minute > 0 && second > 0){
                mLastTimeTV.setText(String.format(getResString(R.string.ym_campus_time_format_10),minute,second));
            }else if (minute > 0 && second == 0){
                mLastTimeTV.setText(String.format(getResString(R.string.ym_campus_time_format_11),minute));
            }else{
                mLastTimeTV.setText(String.format(getResString(R.string.ym_campus_time_format_04),second));
            }
        }

        //轮播间隔时长：图文
        if (null != publicityDetail.getCarouselSpacing() && DraftContentType.IMAGE_TEXT.getCode().equals(publicityDetail.getPublicityType())){
            mIntervalTimeLL.setVisibility(View.VISIBLE);
            mIntervalTimeTV.setText(String.format(getResString(R.string.ym_campus_time_format_06),publicityDetail.getCarouselSpacing()));
        }else {
            mIntervalTimeLL.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the player in code and adds it to mVideoLL, since the layout has only a container. It
     * sets the flag that onBackPressed and the lifecycle methods depend on.
     */
    private void initVideoPlayer(LstAccessoryBean accessoryBean,String title) {
        videoPlayer = new XStandardGSYVideoPlayer(this);
        // The true flag is passed to setUp with the URL and the title, which is then hidden below.
        videoPlayer.setUp(accessoryBean.getAccessoryUrl(), true, title);
        //隐藏title和back
        videoPlayer.getTitleTextView().setVisibility(View.GONE);
        videoPlayer.getBackButton().setVisibility(View.GONE);

        // Turns off touch gestures on the player.
        videoPlayer.setIsTouchWiget(false);
        //设置旋转
        orientationUtils = new OrientationUtils(this, videoPlayer);
        videoPlayer.getFullscreenButton().setOnClickListener(view -> onFullscreenClick(view));
        videoPlayer.getBackButton().setOnClickListener(view -> onVideoBackClick(view));
        // The cover is passed as the thumbnail before the player is added to the container.
        videoPlayer.setThumbImageView(accessoryBean.getAccessoryImage());
        // Locks the player to landscape when in fullscreen and lets it rotate with the device.
        videoPlayer.setLockLand(true);
        videoPlayer.setRotateViewAuto(true);
        videoAdded = true;
        mVideoLL.addView(videoPlayer);
    }

    /**
     * Opens the player's fullscreen window; the two false/true flags are passed on to
     * startWindowFullscreen.
     */
    private void onFullscreenClick(View v) {
        //直接横屏
        videoPlayer.startWindowFullscreen(PublicityDetailActivity.this, false, true);
    }

    /**
     * Does the same as the fullscreen button: it opens the fullscreen window.
     */
    private void onVideoBackClick(View v) {
        //直接横屏
        videoPlayer.startWindowFullscreen(PublicityDetailActivity.this, false, true);
    }

    private void onBackClick(View v){
        finish();
    }

    /**
     * Binds the toolbar buttons, keeps the banner dots in step with the page, and opens the image
     * preview on a banner tap.
     */
    @Override
    protected void initListener() {
        mBackIV.setOnClickListener(v -> onBackClick(v));
        mRecallTbTV.setOnClickListener(v -> onRecallClick(v));
        mPublishTbTV.setOnClickListener(v -> onPublishClick(v));
        mDeleteTbTV.setOnClickListener(v -> onDeleteClick(v));

        mBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                //上个
                ImageView preView = indicatorViews.get(currentPageIndex);
                preView.setImageDrawable(getResources().getDrawable(R.drawable.ym_campus_unselected_radius));
                LinearLayout.LayoutParams preParams = new LinearLayout.LayoutParams(ScreenUtils.dp2px(getActivityContext(), 6),
                        ScreenUtils.dp2px(getActivityContext(), 6));
                preParams.leftMargin = ScreenUtils.dp2px(getActivityContext(), 4);
                preParams.rightMargin = ScreenUtils.dp2px(getActivityContext(), 4);
                preView.setLayoutParams(preParams);

                //当前
                ImageView curView = indicatorViews.get(position);
                curView.setImageDrawable(getResources().getDrawable(R.drawable.ym_campus_selected_radius));
                LinearLayout.LayoutParams curParams = new LinearLayout.LayoutParams(ScreenUtils.dp2px(getActivityContext(), 18),
                        ScreenUtils.dp2px(getActivityContext(), 6));
                curParams.leftMargin = ScreenUtils.dp2px(getActivityContext(), 4);
                curParams.rightMargin = ScreenUtils.dp2px(getActivityContext(), 4);
                curView.setLayoutParams(curParams);

                currentPageIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The click gives the banner's list and the tapped position, which previewImage passes
        // straight on.
        mBanner.setOnBannerClickListener((views, position) ->previewImage(views,position));
    }

    /**
     * Opens the recall dialog only when the status check for this scope passes for the status from
     * the Intent; otherwise it shows a no-permission message.
     */
    private void onRecallClick(View v){
        if (!ReleaseChecker.isStatusVisible(ReleaseChecker.PUBLICITY_SCOPE,publicityStatus)){
            showMessage(getResString(R.string.ym_campus_not_cancel_no_permission));
            return;
        }
        showRecallDialog();
    }

    /**
     * Opens the publish dialog only when the preview permission check passes; otherwise it shows a
     * no-permission toast.
     */
    private void onPublishClick(View v){
        if (!ReleaseChecker.canPreview(ReleaseChecker.PUBLICITY_SCOPE)){
            showToast(R.string.ym_campus_not_publish_no_permission);
            return;
        }
        showPublishDialog();
    }
    /**
     * Opens the delete dialog only with edit permission for the scope; otherwise it shows a
     * no-permission toast.
     */
    private void onDeleteClick(View v){
        if (ReleaseChecker.hasEditPermission(ReleaseChecker.PUBLICITY_SCOPE)){
            showDeleteDialog();
        }else{
            showToast(R.string.ym_campus_not_delete_no_permission);
        }

    }

    /**
     * Copies the URLs into a new ArrayList, because the Intent extra needs a serializable
     * ArrayList, and opens the read-only preview at the tapped index.
     */
    private void previewImage(List<String> previewImageList,int currentPosition){

        List<String> imgUrlList = new ArrayList<>();
        //图片地址
        imgUrlList.addAll(previewImageList);
        Intent intent = new Intent(this, PhotoListPreviewActivity.class);
        intent.putExtra("_current_select_index", currentPosition);
        intent.putExtra("_img_data_list", (ArrayList<String>) imgUrlList);
        intent.putExtra("_is_edit", false);
        startActivity(intent);
    }

    /**
     * 显示删除对话框
     */
    private void showDeleteDialog() {
        // Confirming asks the presenter to delete; the result comes back through onDeleteSuccess
        // or showDeleteError. Cancelling does nothing.
        DialogUtils.showConfirmDialog(this,
                getResString(R.string.ym_campus_detail_delete_tip),
                getResString(R.string.ym_basiclib_cancel),
                getResString(R.string.ym_campus_sure),
                new DialogUtils.DialogCallback() {
                    @Override
                    public void onConfirmed() {
                        presenter.deletePublicity(publicityId);
                    }

                    @Override
                    public void onCancelled() {

                    }
                });

    }
    /**
     * 显示撤回对话框
     */
    private void showRecallDialog(){
        // Confirming asks the presenter to recall; the result comes back through onRecallSuccess
        // or showRecallError. Cancelling does nothing.
        DialogUtils.showConfirmDialog(this,
                getResString(R.string.ym_campus_detail_recall_tip),
                getResString(R.string.ym_basiclib_cancel),
                getResString(R.string.ym_campus_sure),
                new DialogUtils.DialogCallback() {
                    @Override
                    public void onConfirmed() {
                       presenter.recallPublicity(publicityId);
                    }

                    @Override
                    public void onCancelled() {

                    }
                });
    }

    /**
     * 显示发布对话框
     */
    private void showPublishDialog() {
        // The request is built only after the user confirms, from the detail loaded at that time;
        // the result comes back through onSubmitSuccess or showSubmitError.
        DialogUtils.showConfirmDialog(this,
                getResString(R.string.ym_campus_string_publish_sure_tip),
                getResString(R.string.ym_basiclib_cancel),
                getResString(R.string.ym_campus_sure),
                new DialogUtils.DialogCallback() {
                    @Override
                    public void onConfirmed() {
                        CampusPublicityReq req = buildPublishRequest();
                        presenter.submitPublicity(req);
                    }

                    @Override
                    public void onCancelled() {

                    }
                });
    }

    /**
     * 构建发布请求参数
     */
    private CampusPublicityReq buildPublishRequest() {
        // Copies the loaded detail into a submit request. Where the detail holds codes for timing
        // mode and content type, the request gets the matching labels.
        CampusPublicityReq req = new CampusPublicityReq();
        req.setPublicityId(publicityId);
        req.setPublicityTitle(publicityDetail.getPublicityTitle());
        req.setPublicityContent(publicityDetail.getPublicityContent());
        req.setResourceList(publicityDetail.getResourceList());
        req.setCarouselSpacing(publicityDetail.getCarouselSpacing());
        // Period mode gives the PERIOD label; any other code, including null, gives the NOW label.
        req.setTimingDisplayType(TimingMode.PERIOD.getCode().equals(publicityDetail.getTimingDisplayType())? TimingMode.PERIOD.getLabel() : TimingMode.NOW.getLabel());
        List<TimingDisplay> timingDisplayList = publicityDetail.getTimingDisplayList();
        List<TimingDisplay> timingDisplayRequestList = null;
        // A null timing list stays null in the request, and an empty one stays empty. Each entry
        // is copied into a new TimingDisplay, so the detail's own objects are left unchanged.
        if (null != timingDisplayList){
            timingDisplayRequestList = new ArrayList<>();
            for (TimingDisplay timingDisplay : timingDisplayList){
                TimingDisplay timingDisplayRequest = new TimingDisplay();
                timingDisplayRequest.setShowtime(timingDisplay.getShowtime());
                timingDisplayRequest.setDuration(timingDisplay.getDuration());
                // Week indexes are a comma-separated list of integers, and each one is converted
                // by WeekDayUtils. For example, "1,3" becomes the two converted strings joined by
                // a comma. A non-numeric item makes Integer.parseInt throw NumberFormatException.
                // An empty value leaves the request's weekIndexs unset.
                if (!TextUtils.isEmpty(timingDisplay.getWeekIndexs())){
                    String[] weekArray = timingDisplay.getWeekIndexs().split(",");
                    List<String> weekStringList = new ArrayList<>();
                    for (String week : weekArray){
                        String weekString = WeekDayUtils.convertWeekIndex(Integer.parseInt(week));
                        weekStringList.add(weekString);
                    }
                    timingDisplayRequest.setWeekIndexs(TextUtils.join(",",weekStringList));
                }
                timingDisplayRequestList.add(timingDisplayRequest);
            }
        }
        req.setTimingDisplayList(timingDisplayRequestList);
        req.setDuration(publicityDetail.getDuration());
        req.setClassIdList(publicityDetail.getClassIdList());
        // Image-text and video codes map to their own labels, and any other type maps to the TEXT
        // label, the same choice bindDetail makes for its media block.
        req.setPublicityType(DraftContentType.IMAGE_TEXT.getCode().equals(publicityDetail.getPublicityType())? DraftContentType.IMAGE_TEXT.getLabel()
                :(DraftContentType.VIDEO.getCode().equals(publicityDetail.getPublicityType())? DraftContentType.VIDEO.getLabel():DraftContentType.TEXT.getLabel()));
        req.setVideoCover(publicityDetail.getVideoCover());
        req.setEffectiveDateStart(publicityDetail.getEffectiveDateStart());
        req.setEffectiveDateEnd(publicityDetail.getEffectiveDateEnd());
        return req;
    }

    @Override
    public void onSubmitSuccess() {
        showToast(R.string.ym_campus_string_publish_success);
        finish();
    }

    @Override
    public void showSubmitError(String errorMsg) {
        showToast(R.string.ym_campus_string_publish_failed);
    }

    @Override
    public void showDetail(CampusPublicityDetail publicityDetail) {
        this.publicityDetail = publicityDetail;
        if (null != this.publicityDetail) {
            mWholeContentLL.setVisibility(View.VISIBLE);
            bindDetail();
        } else {
            mWholeContentLL.setVisibility(View.GONE);
        }
    }

    @Override
    public void showDetailError(String errorMsg) {
        showMessage(errorMsg);
    }

    @Override
    public void onRecallSuccess() {
        showToast(R.string.ym_campus_detail_recall_success_tip);
        finish();
    }

    @Override
    public void showRecallError(String errorMsg) {
        showToast(R.string.ym_campus_detail_recall_retry_tip);
    }

    @Override
    public void onDeleteSuccess() {
        showToast(R.string.ym_campus_detail_delete_success);
        finish();
    }

    @Override
    public void showDeleteError(String errorMsg) {
        showToast(R.string.ym_campus_detail_delete_retry_tip);
    }

    /**
     * Scales each banner page by max(0.95, 1 - |position|), where position is the page's offset
     * from the center in page widths. For example, 0 gives 1.0, 0.03 gives 0.97, and 0.5 or more
     * gives 0.95. Pages left of -1 are not touched, and rotation is kept at 0.
     */
    public static class ScaleTransformation implements ViewPager.PageTransformer {
        //取两个值为 1 和 0.95 把小于0.95的值给排除掉
        private static final float MIN_SCALE = 0.95f;
        @Override
        public void transformPage(View page, float position) {

            float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));

            if (position < -1) { // [-Infinity,-1)
                // This page is way off-screen to the left.

            } else if (position < 0) { // [-1,0)
                //设置缩放倍数
                page.setScaleX(scaleFactor);
                page.setScaleY(scaleFactor);
                //设置旋转角度
                page.setRotationY(0);

            } else if (position >= 0 && position < 1) {
                //设置缩放倍数
                page.setScaleX(scaleFactor);
                page.setScaleY(scaleFactor);
                //设置旋转角度
                page.setRotationY(0);

            } else if (position >= 1) { //[1,+Infinity)
                //设置缩放倍数
                page.setScaleX(scaleFactor);
                page.setScaleY(scaleFactor);
                //设置旋转角度
                page.setRotationY(0);
            }
        }
    }

    /**
     * 初始化指示器
     */
    private void initIndicator(List<String> imageUrls) {
        // Makes one dot for each image: the first is the 18x6 dp selected dot and the others are
        // 6x6 dp unselected. Each has 4 dp margins and is added both to indicatorViews and to the
        // layout, in the same order.
        for (int i = 0; i < imageUrls.size(); i++) {
            ImageView imageView = new ImageView(this);
            LinearLayout.LayoutParams params = null;
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

            if (i == 0) {
                params = new LinearLayout.LayoutParams(ScreenUtils.dp2px(this, 18),
                        ScreenUtils.dp2px(this, 6));
                imageView.setImageDrawable(getResources().getDrawable(R.drawable.ym_campus_selected_radius));
            } else {
                params = new LinearLayout.LayoutParams(ScreenUtils.dp2px(this, 6),
                        ScreenUtils.dp2px(this, 6));
                imageView.setImageDrawable(getResources().getDrawable(R.drawable.ym_campus_unselected_radius));
            }

            params.leftMargin = ScreenUtils.dp2px(this, 4);
            params.rightMargin = ScreenUtils.dp2px(this, 4);
            indicatorViews.add(imageView);
            mIndicator.addView(imageView, params);
        }
    }

    @Override
    protected void onPause() {
        // Pauses playback when the screen leaves the foreground; nothing happens when no player
        // was built.
        super.onPause();
        if (videoPlayer != null){
            videoPlayer.onVideoPause();
        }

    }

    @Override
    protected void onResume() {
        // Resumes the paused player when the screen returns.
        super.onResume();
        if (videoPlayer != null){
            videoPlayer.onVideoResume();
        }
    }

    @Override
    public void onBackPressed() {
        if (videoPlayer != null && this.videoAdded) {
            if (orientationUtils.getScreenType() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                videoPlayer.getFullscreenButton().performClick();
                return;
            }
            videoPlayer.setVideoAllCallBack(null);
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Releases every GSY player and the orientation listener, but only if this screen built a
        // player.
        super.onDestroy();
        if (videoPlayer != null){
            GSYVideoManager.releaseAllVideos();
            if (null != orientationUtils){
                orientationUtils.releaseListener();
            }
        }
    }
}
