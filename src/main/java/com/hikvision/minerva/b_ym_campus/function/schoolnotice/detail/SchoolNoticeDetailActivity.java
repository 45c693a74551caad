/*
 * Shows one school notice loaded by the id passed in the launch intent. initViews reads the extras
 * and starts the load. showDetail fills in title, date, author and content, chooses title-bar
 * actions from the notice status and ReleaseChecker permissions, converts the target classes for
 * PublishObjectsLayout, and builds an image banner with dot indicators. Revoke and publish both go
 * through a confirmation dialog before reaching the presenter, and each success shows a toast and
 * closes the screen. addIndicators and the page-change listener share indicatorViews and
 * currentPosition, so the dots follow the banner page.
 */
package com.hikvision.minerva.b_ym_campus.function.schoolnotice.detail;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hikvision.minerva.b_ym_campus.R;
import com.hikvision.minerva.b_ym_campus.base.CampusMVPActivity;
import com.hikvision.minerva.b_ym_campus.bean.LstAccessoryBean;
import com.hikvision.minerva.b_ym_campus.bean.PublishClass;
import com.hikvision.minerva.b_ym_campus.bean.PublishNewsBody;
import com.hikvision.minerva.b_ym_campus.bean.req.PublicityIdReq;
import com.hikvision.minerva.b_ym_campus.function.campuspublicity.publicity.adapter.BannerImageHolder;
import com.hikvision.minerva.b_ym_campus.util.DialogUtils;
import com.hikvision.minerva.b_ym_campus.util.ReleaseChecker;
import com.hikvision.minerva.b_ym_campus.widget.NoticeTitleBar;
import com.hikvision.minerva.b_ym_campus.widget.PublishObjectsLayout;
import com.hikvision.minerva.b_ym_publish.bean.ClassInfo;
import com.hikvision.minerva.c_ym_basiclib.ui.activity.photopreview.PhotoListPreviewActivity;
import com.hikvision.minerva.c_ym_basiclib.util.ScreenUtils;
import com.ms.banner.Banner;

import java.util.ArrayList;
import java.util.List;

public class SchoolNoticeDetailActivity extends CampusMVPActivity<SchoolNoticeDetailPresenter>
        implements SchoolNoticeDetailContract.SchoolNoticeDetailView {

    NoticeTitleBar mTitleBar;
    TextView mTvDetailTitle;
    TextView mTvDetailTime;
    TextView mTvDetailName;
    TextView mTvDetailContent;
    Banner mBanner;
    RelativeLayout mImageOrVideoLayout;
    LinearLayout mIndicator;
    LinearLayout mPublishObjectLayout;
    PublishObjectsLayout mPublishObjectChildLayout;
    /**
     * Index of the dot currently drawn as selected. It starts at 0 because addIndicators draws the
     * first dot wide.
     */
    private int currentPosition = 0;
    /**
     * URLs shown by the banner. They are rebuilt from the accessory list each time showAccessories
     * runs with data.
     */
    private List<String> imageUrls = new ArrayList<>();
    /**
     * One dot view per banner image, indexed by banner page position.
     */
    private List<ImageView> indicatorViews = new ArrayList<>();
    private String publicityId;
    private int joinType;

    /**
     * The caller's position argument is stored under the "join_type" extra, which initViews reads
     * back.
     */
    public static void start(Activity activity, String publicityId, int position) {
        Intent intent = new Intent(activity, SchoolNoticeDetailActivity.class);
        intent.putExtra("publicityId", publicityId);
        intent.putExtra("join_type", position);
        activity.startActivity(intent);
    }

    @Override
    protected void initComponent() {
        buildComponent().injectSchoolNoticeDetail(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ym_campus_activity_notice_detail;
    }

    @Override
    protected void initViews() {
        super.initViews();
        publicityId = getIntent().getStringExtra("publicityId");
        // When the extra is missing, join type falls back to 2.
        joinType = getIntent().getIntExtra("join_type", 2);
        mTitleBar.setTitle(R.string.ym_campus_string_detail);
        // The load starts as soon as the id is read; the result arrives later in showDetail or
        // showDetailError.
        presenter.loadDetail(publicityId);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        mTitleBar.setBackClickListener(this::onBackClick);
        // A banner tap opens the full-screen preview at the tapped image.
        mBanner.setOnBannerClickListener(this::openPreview);
        mBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                //将上一个点设置为未选中状态
                ImageView view = indicatorViews.get(currentPosition);
                // The previous dot is shrunk to a 6x6 dp circle. For example, moving from page 0
                // to page 2 shrinks dot 0 from 18x6 dp to 6x6 dp and widens dot 2 to 18x6 dp.
                view.setImageDrawable(getResources().getDrawable(R.drawable.ym_campus_unselected_radius));
                LinearLayout.LayoutParams param0 = new LinearLayout.LayoutParams(
                        ScreenUtils.dp2px(getContext(), 6),
                        ScreenUtils.dp2px(getContext(), 6)
                );
                // The 4 dp side margins match addIndicators, so the dots keep their spacing when
                // their sizes change.
                param0.leftMargin = ScreenUtils.dp2px(getContext(), 4);
                param0.rightMargin = ScreenUtils.dp2px(getContext(), 4);
                view.setLayoutParams(param0);

                //设置当前点中状态
                ImageView currentView = indicatorViews.get(position);
                currentView.setImageDrawable(getResources().getDrawable(R.drawable.ym_campus_selected_radius));
                LinearLayout.LayoutParams param1 = new LinearLayout.LayoutParams(
                        ScreenUtils.dp2px(getContext(), 18),
                        ScreenUtils.dp2px(getContext(), 6)
                );
                param1.leftMargin = ScreenUtils.dp2px(getContext(), 4);
                param1.rightMargin = ScreenUtils.dp2px(getContext(), 4);
                currentView.setLayoutParams(param1);

                //重置当前点位置
                currentPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    /**
     * 打开预览界面
     */
    private void openPreview(List datas, int index) {
        Intent intent2 = new Intent(this, PhotoListPreviewActivity.class);
        // The preview receives the tapped index and the whole URL list as an ArrayList extra.
        intent2.putExtra("_current_select_index", index);
        intent2.putExtra("_img_data_list", (ArrayList) datas);
        startActivity(intent2);
    }

    private void showAccessories(List<LstAccessoryBean> imageUrls) {
        // A null or empty accessory list hides the media area and leaves the banner unstarted.
        if (imageUrls == null || imageUrls.size() == 0) {
            mImageOrVideoLayout.setVisibility(View.GONE);
        } else {
            // Clearing first keeps a reload from appending a second copy of the URLs.
            this.imageUrls.clear();
            //model中的String对应图片的url，数据遍历得到每个图片的url
            for (int i = 0; i < imageUrls.size(); i++) {
                String data = imageUrls.get(i).getAccessoryUrl();
                this.imageUrls.add(data);
            }
            // Indicators are built from the same list the banner pages use, so dot count and page
            // count are the same.
            addIndicators(this.imageUrls);
            // The offscreen limit equals the image count, so every image page stays loaded. Pages
            // are drawn by BannerImageHolder and scaled by ScaleTransformation.
            mBanner.setAutoPlay(true)
                    .setOffscreenPageLimit(this.imageUrls.size())
                    .setPages(this.imageUrls, new BannerImageHolder())
                    .setBannerStyle(0)
                    .setPageTransformer(true, new ScaleTransformation())
                    .start();
        }
    }

    private void addIndicators(List<String> imageUrls) {
        LinearLayout.LayoutParams param;
        for (int i = 0; i < imageUrls.size(); i++) {
            ImageView indicator = new ImageView(this);
            indicator.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Only the first dot starts wide (18x6 dp) and selected, matching currentPosition 0;
            // the rest are 6x6 dp.
            if (i == 0) {
                param = new LinearLayout.LayoutParams(
                        ScreenUtils.dp2px(this, 18),
                        ScreenUtils.dp2px(this, 6));
                indicator.setImageDrawable(getResources().getDrawable(R.drawable.ym_campus_selected_radius));
            } else {
                param = new LinearLayout.LayoutParams(
                        ScreenUtils.dp2px(this, 6),
                        ScreenUtils.dp2px(this, 6));
                indicator.setImageDrawable(getResources().getDrawable(R.drawable.ym_campus_unselected_radius));
            }
            param.leftMargin = ScreenUtils.dp2px(this, 4);
            param.rightMargin = ScreenUtils.dp2px(this, 4);
            indicatorViews.add(indicator);
            mIndicator.addView(indicator, param);
        }
    }

    private void confirmRevoke() {
        DialogUtils.showConfirmDialog(this, "确定撤回该条校园公告吗？",
                "取消", "确定", new DialogUtils.DialogCallback() {
                    @Override
                    public void onConfirmed() {
                        // The revoke request uses the id from the launch intent; its result
                        // arrives in showRevokeSuccess or showRevokeError.
                        presenter.revokeNotice(publicityId);
                    }

                    @Override
                    public void onCancelled() {

                    }
                });
    }

    private void confirmPublish() {
        DialogUtils.showConfirmDialog(this, getStringRes(R.string.ym_campus_string_drafts_publish_sure_tip),
                "取消", "确定", new DialogUtils.DialogCallback() {
                    @Override
                    public void onConfirmed() {
                        // The id is wrapped in a PublicityIdReq and sent through deleteNotice; the
                        // outcome arrives in showDeleteSuccess or showDeleteError.
                        PublicityIdReq publicityIdReq = new PublicityIdReq();
                        publicityIdReq.setPublicityId(publicityId);
                        presenter.deleteNotice(publicityIdReq);
                    }

                    @Override
                    public void onCancelled() {
                    }
                });
    }

    @Override
    public void showDetail(PublishNewsBody data) {
        // The publicity type decides below whether the attachment banner is shown; only type 1
        // shows it.
        int total = data.getPublicityType();
        String status = data.getPublicityStatus();
        mTvDetailTitle.setText(data.getPublicityTitle());
        try {
            String timeStr = data.getCreateTime();
            // Only the text before the first space is displayed, so a date followed by a time
            // shows just the date. If the value is null, split throws and the catch sets the raw
            // null.
            String[] arr = timeStr.split(" ");
            mTvDetailTime.setText(arr[0]);
        } catch (Exception e) {
            e.fillInStackTrace();
            mTvDetailTime.setText(data.getCreateTime());
        }
        mTvDetailName.setText(data.getUserName());
        // Actions depend on status. A PUBLISH notice may offer revoke, and a PREPUBLISH notice may
        // offer both publish and revoke, each behind its own ReleaseChecker test. Any other status
        // adds no title-bar action.
        if (status.equals("PUBLISH")) {
            if (ReleaseChecker.canAccessReleased(ReleaseChecker.schoolNoticeScope)) {
                mTitleBar.setRightEdit("撤回", this::onWithdrawClick);
            }
        } else if (status.equals("PREPUBLISH")) {
            if (ReleaseChecker.isEditableAndReleased(ReleaseChecker.schoolNoticeScope)) {
                mTitleBar.setRightSearch("发布", this::onPublishClick);
            }
            if (ReleaseChecker.canEditPrerelease(ReleaseChecker.schoolNoticeScope)) {
                mTitleBar.setRightEdit("撤回", this::onWithdrawDraftClick);
            }
        }
        mTvDetailContent.setText(data.getPublicityContent());

        // A null or empty class list hides the whole target-object section.
        if (data.getLstClass() == null || data.getLstClass().size() == 0) {
            mPublishObjectLayout.setVisibility(View.GONE);
        } else {
            mPublishObjectLayout.setVisibility(View.VISIBLE);
            List<PublishClass> clazzes = data.getLstClass();
            List<ClassInfo> classInfoList = null;
            if (clazzes != null) {
                classInfoList = new ArrayList<>();
                // Each PublishClass is copied field by field into a ClassInfo, the type
                // PublishObjectsLayout.setClasses accepts.
                for (PublishClass publishClass : clazzes) {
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
            mPublishObjectChildLayout.setClasses(classInfoList, false);
        }
        // Type 1 shows the media layout and fills it; any other type hides it, even if attachments
        // exist.
        if (total == 1) {
            mImageOrVideoLayout.setVisibility(View.VISIBLE);
            showAccessories(data.getLstAccessory());
        } else {
            mImageOrVideoLayout.setVisibility(View.GONE);
        }
    }

    private void onWithdrawDraftClick(View view) {
        confirmRevoke();
    }

    private void onWithdrawClick(View view) {
        confirmRevoke();
    }

    private void onPublishClick(View view) {
        confirmPublish();
    }

    @Override
    public void showDetailError(String msg) {
        showToast(msg);
    }

    @Override
    public void showRevokeSuccess(Object data) {
        // After a successful revoke, the user is told the notice went back to drafts and the
        // screen closes.
        showToast(getStringRes(R.string.ym_campus_string_undo_success_save_to_draft));
        onBackPressed();
    }

    @Override
    public void showRevokeError(String msg) {
        // The fixed text is shown and the server message is not.
        showToast("撤回失败");
    }

    @Override
    public void showDeleteSuccess(Object data) {
        // Success of the request sent from confirmPublish shows a publish-success toast and closes
        // the screen.
        showToast("发布成功");
        onBackPressed();
    }

    @Override
    public void showDeleteError(String msg) {
        showToast(msg);
    }

    /**
     * Scales banner pages by distance from the centre: scale = max(0.95, 1 - |position|). At
     * position 0 the page is full size, and at 0.02 it is 0.98. At 0.5 the raw value of 0.5 is
     * clamped to 0.95, so any page more than 5% off centre sits at 95%. Rotation is always reset
     * to 0.
     */
    public static class ScaleTransformation implements ViewPager.PageTransformer {

        private static final float DEFAULT_MIN_SCALE = 0.95f;

        @Override
        public void transformPage(View page, float position) {
            //这里是一个对称式放缩的实现（两边的放缩效果一致）
            float scaleFactor = Math.max(DEFAULT_MIN_SCALE, 1 - Math.abs(position));
            // Pages entirely off-screen to the left are not touched and keep whatever scale they
            // last had.
            if (position < -1) {
                //[-Infinity , -1)
                //此页面屏幕外左侧
            } else if (position < 0) {
                //[-1 , 0)
                page.setScaleX(scaleFactor);
                page.setScaleY(scaleFactor);
                page.setRotationY(0);
            } else if (position >= 0 && position < 1) {
                //当position为0的时候，此页正好在屏幕中央
                //[0 , 1)
                page.setScaleX(scaleFactor);
                page.setScaleY(scaleFactor);
                page.setRotationY(0);
            } else if (position >= 1) {
                //[1 , +Infinity]
                //此页面屏幕外右侧
                page.setScaleX(scaleFactor);
                page.setScaleY(scaleFactor);
                page.setRotationY(0);
            }
        }

    }
}
