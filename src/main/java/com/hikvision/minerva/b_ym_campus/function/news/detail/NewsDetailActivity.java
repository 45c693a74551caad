/*
 * Shows one campus news item: the id given to start is read back in initViews, the presenter loads
 * the record, and showNewsDetail fills in the title, author, date, content and target classes,
 * plus an image banner with a row of dot indicators for type 1 items. Banner page changes restyle
 * the indicators, and currentPosition tracks which dot is highlighted. Tapping the banner opens a
 * full-screen preview. Depending on the item's status and ReleaseChecker results, the title bar
 * can offer revoke and publish actions. Each action goes through a confirm dialog to the
 * presenter, and the success callbacks show a message and close the page.
 */
package com.hikvision.minerva.b_ym_campus.function.news.detail;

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

/**
 * 学校新闻详情页面
 */
public class NewsDetailActivity extends CampusMVPActivity<NewsDetailPresenter>
        implements NewsDetailContract.NewsDetailView {

    /**
     * These views are assigned by NewsDetailActivity_ViewBinding; they are package-private so that
     * class can write them.
     */
    NoticeTitleBar mTitleBar;
    TextView mTvDetailTitle;
    TextView mTvDetailName;
    TextView mTvDetailTime;
    TextView mTvDetailContent;
    LinearLayout mPublishObjectLayout;
    RelativeLayout mImageOrVideoLayout;
    Banner mBanner;
    LinearLayout mIndicator;
    PublishObjectsLayout mPublishObjectChildLayout;

    /**
     * Holds the id read from the launching intent; it is reused by the load, revoke and publish
     * requests.
     */
    private String publicityId;
    private int joinType;

    /**
     * Index of the highlighted indicator dot. It starts at 0 because createIndicators draws the
     * first dot as selected.
     */
    private int  currentPosition = 0;
    /**
     * Rebuilt from the accessory list each time showAccessories runs; it feeds both the banner
     * pages and the indicator count.
     */
    private List<String> imageUrls = new ArrayList<>();
    /**
     * Holds one dot per banner page, in page order, so onPageSelected can look a dot up by the
     * page position.
     */
    private List<ImageView> indicatorViews = new ArrayList<>();


    /**
     * The extra keys written here must match the ones initViews reads back.
     */
    public static void start(Activity context,String publicityId, int joinType) {
        Intent starter = new Intent(context, NewsDetailActivity.class);
        starter.putExtra("publicityId",publicityId);
        starter.putExtra("join_type",joinType);
        context.startActivity(starter);
    }

    @Override
    protected void initComponent() {
        // Fills in the injected presenter that initViews and the confirm dialogs call.
        buildComponent().injectNewsDetail(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ym_campus_activity_notice_detail;
    }

    @Override
    protected void initViews() {
        super.initViews();
        publicityId = getIntent().getStringExtra("publicityId");
        // If the extra is missing, the join type falls back to 2.
        joinType = getIntent().getIntExtra("join_type",2);
        mTitleBar.setTitle(R.string.ym_campus_string_detail);
        // The result arrives asynchronously through showNewsDetail, or through showError on
        // failure.
        presenter.loadDetail(publicityId);
    }

    @Override
    protected void bindListeners() {
        super.bindListeners();
        mTitleBar.setBackClickListener(this::goBack);
        // The banner calls back with the URL list and the tapped index, which go straight to the
        // preview screen.
        mBanner.setOnBannerClickListener(this::previewImages);

        mBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
               // Shrinks the previously selected dot back to a 6x6 dp unselected circle. This
               // requires indicatorViews to hold an entry for every page index.
               ImageView currentIndicatorImageView = indicatorViews.get(currentPosition);
               currentIndicatorImageView.setImageDrawable(getResources().getDrawable(R.drawable.ym_campus_unselected_radius));
               LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(
                       ScreenUtils.dp2px(getContext(), 6),
                       ScreenUtils.dp2px(getContext(), 6)
               );

               layoutParams1.leftMargin = ScreenUtils.dp2px(getContext(), 4);
               layoutParams1.rightMargin = ScreenUtils.dp2px(getContext(), 4);
               currentIndicatorImageView.setLayoutParams(layoutParams1);

               // Widens the newly selected dot to 18x6 dp, with the same 4 dp side margins. For
               // example, going from page 0 to page 2 narrows dot 0 and widens dot 2.
               ImageView selectedImageView = indicatorViews.get(position);
               selectedImageView.setImageDrawable(getResources().getDrawable(R.drawable.ym_campus_selected_radius));

               LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(
                       ScreenUtils.dp2px(getContext(), 18),
                       ScreenUtils.dp2px(getContext(), 6)
               );
               layoutParams2.leftMargin = ScreenUtils.dp2px(getContext(), 4);
               layoutParams2.rightMargin = ScreenUtils.dp2px(getContext(), 4);
               selectedImageView.setLayoutParams(layoutParams2);

               // This is recorded last so the next page change restores the correct dot.
               currentPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void goBack(View view) {
        onBackPressed();
    }

    /**
     * The cast means the list passed in must be an ArrayList at runtime, otherwise a
     * ClassCastException is thrown. The two extra keys are what the preview screen reads for the
     * list and the starting index.
     */
    private void previewImages(List imageUrls, int position) {
        Intent intent = new Intent(this, PhotoListPreviewActivity.class);
        intent.putExtra("_current_select_index", position);
        intent.putExtra("_img_data_list", (ArrayList) imageUrls);
        startActivity(intent);
    }


    private void showAccessories(List<LstAccessoryBean> lstAccessory) {
        // A null or empty list hides the media area, even if showNewsDetail has just made it
        // visible.
        if(lstAccessory == null || lstAccessory.size() == 0) {
            mImageOrVideoLayout.setVisibility(View.GONE);
        }else {
            imageUrls.clear();
            // Each accessory contributes its URL in list order, so banner page i shows accessory
            // i.
            for (int i = 0; i < lstAccessory.size(); i++) {
                String url = lstAccessory.get(i).getAccessoryUrl();
                imageUrls.add(url);
            }

            //创建指示器集合
            createIndicators(imageUrls);

            // The offscreen limit equals the page count, so every page stays created while the
            // user swipes.
            mBanner.setAutoPlay(true)
                    .setOffscreenPageLimit(imageUrls.size())
                    .setPages(imageUrls, new BannerImageHolder())
                    .setBannerStyle(0)
                    .setPageTransformer(true, new ScaleTransformation())
                    .start();
        }
    }

    /**
     * Scales pages down slightly as they move away from the centre. The scale is 1 - |position|,
     * floored at 0.95. For example, position 0.02 gives 0.98, and position 0.5 clamps to 0.95.
     */
    public static class ScaleTransformation implements ViewPager.PageTransformer {

        @Override
        public void transformPage(View view, float position) {
            float vv = Math.max(0.95F, 1 - Math.abs(position));
            // Pages further than one width to the left are left untouched, so they keep whatever
            // scale they last had.
            if (position < -1) {
                //[-Infinity,-1) 此页面不可见，在此左侧
            } else if (position < 0) {
                //[-1,0) 从右向左滑动
                view.setScaleX(vv);
                view.setScaleY(vv);
                view.setRotationY(0);
            } else if (position >= 0 && position < 1) {
                //[0,1) 从左向右滑动
                view.setScaleX(vv);
                view.setScaleY(vv);
                view.setRotationY(0);
            } else if (position >= 1) {
                //[1,+Infinity] 此页面不可见，在此右侧
                view.setScaleX(vv);
                view.setScaleY(vv);
                view.setRotationY(0);
            }
        }
    }


    /**
     * Adds one dot per URL, both to indicatorViews and to the indicator container, so list index
     * and page index match. Dot 0 is drawn wide and selected and the rest narrow, matching
     * currentPosition's initial value of 0.
     */
    private void createIndicators(List<String> imageUrls) {
        for (int i = 0; i < imageUrls.size(); i++) {
            LinearLayout.LayoutParams layoutParams = null;
            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

            if (i == 0) {
                layoutParams = new LinearLayout.LayoutParams(
                        ScreenUtils.dp2px(this, 18),
                        ScreenUtils.dp2px(this, 6)
                );
                imageView.setImageDrawable(getResources().getDrawable(R.drawable.ym_campus_selected_radius));
            } else {
                layoutParams = new LinearLayout.LayoutParams(
                        ScreenUtils.dp2px(this, 6),
                        ScreenUtils.dp2px(this, 6)
                );
                imageView.setImageDrawable(getResources().getDrawable(R.drawable.ym_campus_unselected_radius));
            }
            layoutParams.leftMargin = ScreenUtils.dp2px(this, 4);
            layoutParams.rightMargin = ScreenUtils.dp2px(this, 4);

            indicatorViews.add(imageView);
            mIndicator.addView(imageView, layoutParams);
        }
    }

    private void confirmRevoke() {
        // Confirming sends the revoke request for this item; cancelling does nothing.
        DialogUtils.showConfirmDialog(NewsDetailActivity.this, "确定撤回该条校园新闻吗？", "取消", "确定", new DialogUtils.DialogCallback() {
            @Override
            public void onConfirmed() {
                presenter.undoPublicity(publicityId);
            }

            @Override
            public void onCancelled() {

            }
        });
    }

    private void confirmPublish() {
        DialogUtils.showConfirmDialog(NewsDetailActivity.this,
                getStringRes(R.string.ym_campus_string_drafts_publish_sure_tip), "取消", "确定", new DialogUtils.DialogCallback() {
            @Override
            public void onConfirmed() {
                // This path builds the request object itself, whereas revoke hands the presenter
                // the raw id.
                PublicityIdReq req = new PublicityIdReq();
                req.setPublicityId(publicityId);
                presenter.publishPublicity(req);
            }

            @Override
            public void onCancelled() {

            }
        });
    }

    @Override
    public void showNewsDetail(PublishNewsBody bean) {
        int publicityType = bean.getPublicityType();
        String publicityStatus = bean.getPublicityStatus();
        mTvDetailTitle.setText(bean.getPublicityTitle());
        // Keeps only the text before the first space of the creation time. If that fails, for
        // example because the time is null or contains only spaces, the raw value is shown
        // instead.
        try {
            String timeStr = bean.getCreateTime().split(" ")[0];
            mTvDetailTime.setText(timeStr);
        }catch (Exception e) {
            e.fillInStackTrace();
            mTvDetailTime.setText(bean.getCreateTime());
        }
        mTvDetailName.setText(bean.getUserName());
        // A PUBLISH item can only be revoked. A PREPUBLISH item may get both a publish action and
        // a revoke action, in separate title-bar slots. Any other status adds no actions. The
        // status must not be null.
        if(publicityStatus.equals("PUBLISH")) {
            if (ReleaseChecker.canAccessReleased(ReleaseChecker.campusScope)) {
                mTitleBar.setRightEdit("撤回", this::onRevokeClicked);
            }
        }
        else if(publicityStatus.equals("PREPUBLISH")) {
            if (ReleaseChecker.isEditableAndReleased(ReleaseChecker.campusScope)) {
                mTitleBar.setRightSearch("发布", this::onPublishClicked);
            }
            if (ReleaseChecker.canEditPrerelease(ReleaseChecker.campusScope)) {
                mTitleBar.setRightEdit("撤回", this::onDraftUndoClicked);
            }
        }
        mTvDetailContent.setText(bean.getPublicityContent());
        if(bean.getLstClass() == null || bean.getLstClass().size() == 0) {
            mPublishObjectLayout.setVisibility(View.GONE);
        }else {
            mPublishObjectLayout.setVisibility(View.VISIBLE);

            // Copies each class's ids and names for the class, grade and study section into the
            // ClassInfo form that PublishObjectsLayout accepts.
            List<PublishClass> publishClasses = bean.getLstClass();
            List<ClassInfo> classInfos = null;
            if(publishClasses != null) {
                classInfos = new ArrayList<>();
                for(PublishClass pc: publishClasses) {
                    ClassInfo ci = new ClassInfo();
                    ci.setClassId(pc.getClassId());
                    ci.setName(pc.getClassName());
                    ci.setGradeId(pc.getGradeId());
                    ci.setGradeName(pc.getGradeName());
                    ci.setStudySectionId(pc.getStudySectionId());
                    ci.setStudySectionName(pc.getStudySectionName());
                    classInfos.add(ci);
                }
            }
            mPublishObjectChildLayout.setClasses(classInfos, false);
        }

        // Only type 1 items show the banner area. Every other type keeps it hidden.
        if(publicityType == 1) {
            mImageOrVideoLayout.setVisibility(View.VISIBLE);
            showAccessories(bean.getLstAccessory());
        }else {
            mImageOrVideoLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Revoking a published item and revoking a draft both go through the same confirm dialog and
     * the same presenter call.
     */
    private void onRevokeClicked(View view) {
        confirmRevoke();
    }

    private void onPublishClicked(View view) {
        confirmPublish();
    }

    private void onDraftUndoClicked(View view) {
        confirmRevoke();
    }

    @Override
    public void showError(String msg) {
        showMessage(msg);
    }

    /**
     * After a successful revoke the user is told the item was saved to drafts, and the page
     * closes.
     */
    @Override
    public void onUndoSuccess(Object body) {
        showMessage(getStringRes(R.string.ym_campus_string_undo_success_save_to_draft));
        onBackPressed();
    }

    @Override
    public void onUndoFailed(String msg) {
        // The server message is ignored here and a fixed text is shown instead. Publish failures,
        // by contrast, show the server message.
        showMessage("撤回失败");
    }

    @Override
    public void onPublishSuccess(Object body) {
        showMessage("发布成功");
        onBackPressed();
    }

    @Override
    public void onPublishFailed(String msg) {
        showMessage(msg);
    }
}
