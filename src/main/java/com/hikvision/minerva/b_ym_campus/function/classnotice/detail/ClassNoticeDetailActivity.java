/*
 * Shows one class notice. The notice id comes in as an intent extra, and initData asks the
 * presenter to load it; the presenter later calls showDetail or showError. showDetail fills the
 * text views and adds title-bar actions based on the notice status and ReleaseChecker permissions.
 * It also converts the target classes for PublishObjectsLayout and, for type 1 notices, builds an
 * image banner. The banner and its dot indicator share indicatorViews and currentIndex, which the
 * page-change listener updates together. Revoke and publish each open a confirm dialog before
 * calling the presenter, and each success closes the screen.
 */
package com.hikvision.minerva.b_ym_campus.function.classnotice.detail;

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
 * The presenter field used throughout is filled by the injection in initComponent.
 */
public class ClassNoticeDetailActivity extends CampusMVPActivity<ClassNoticeDetailPresenter> implements ClassNoticeDetailContract.ClassNoticeDetailView {

	/**
	 * These view fields are assigned by ClassNoticeDetailActivity_ViewBinding and set back to null
	 * by its unbind.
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

	private String publicityId; // publicityId
	/**
	 * Index of the dot currently drawn as selected; onPageSelected resets this dot before
	 * highlighting the new one, so it must always be a valid index into indicatorViews.
	 */
	private int currentIndex = 0; // 轮播图片的当前下标
	private List<String> imageUrls = new ArrayList<>(); // 轮播图片列表
	/**
	 * One dot per banner image, in page order, filled by buildIndicator.
	 */
	private List<ImageView> indicatorViews = new ArrayList<>();
	private int joinType;

	/**
	 * The extra keys written here must match the ones read in initData.
	 */
	public static void start(Activity activity, String publicityId, int joinType) {
		Intent intent = new Intent(activity, ClassNoticeDetailActivity.class);
		intent.putExtra("publicityId", publicityId);
		intent.putExtra("join_type", joinType);
		activity.startActivity(intent);
	}

	@Override
	protected void initComponent() {
		buildComponent().injectClassNoticeDetail(this);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.ym_campus_activity_notice_detail;
	}

	@Override
	protected void initData() {
		super.initData();
		publicityId = getIntent().getStringExtra("publicityId");
		// Falls back to 2 when the caller gave no join_type extra.
		joinType = getIntent().getIntExtra("join_type", 2);
		mTitleBar.setTitle(R.string.ym_campus_string_detail);
		// The result arrives later through showDetail or showError.
		presenter.loadDetail(publicityId);
	}

	/**
	 * 给控件设置监听
	 *
	 * @param enable
	 */
	@Override
	protected void initListener() {
		super.initListener();
		mTitleBar.setBackClickListener(view -> onBackClick(view));

		mBanner.setOnBannerClickListener((images, index) -> openImagePreview(images, index));

		mBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int i, float v, int i1) {

			}

			// Shrinks the previously selected dot back to a 6x6 dp circle and widens the new one
			// to 18x6 dp, keeping the 4 dp side margins from buildIndicator. Both lookups assume
			// every page index has a matching dot.
			@Override
			public void onPageSelected(int i) {
				ImageView currentImageView = indicatorViews.get(currentIndex);
				currentImageView.setImageDrawable(getResources().getDrawable(R.drawable.ym_campus_unselected_radius));
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ScreenUtils.dp2px(getContext(), 6), ScreenUtils.dp2px(getContext(), 6));
				params.leftMargin = ScreenUtils.dp2px(getContext(), 4);
				params.rightMargin = ScreenUtils.dp2px(getContext(), 4);
				currentImageView.setLayoutParams(params);


				ImageView imageView = indicatorViews.get(i);
				imageView.setImageDrawable(getResources().getDrawable(R.drawable.ym_campus_selected_radius));
				LinearLayout.LayoutParams paramsSelected = new LinearLayout.LayoutParams(ScreenUtils.dp2px(getContext(), 18), ScreenUtils.dp2px(getContext(), 6));
				paramsSelected.leftMargin = ScreenUtils.dp2px(getContext(), 4);
				paramsSelected.rightMargin = ScreenUtils.dp2px(getContext(), 4);
				imageView.setLayoutParams(paramsSelected);
				// Updated last so that the next page change resets this dot.
				currentIndex = i;
			}

			@Override
			public void onPageScrollStateChanged(int i) {

			}
		});
	}

	/**
	 * 打开图片预览
	 *
	 * @param images
	 * @param index
	 */
	private void openImagePreview(List images, int index) {
		// The cast below requires the banner's list to be an ArrayList at runtime, otherwise a
		// ClassCastException is thrown.
		Intent intent = new Intent(this, PhotoListPreviewActivity.class);
		intent.putExtra("_current_select_index", index);
		intent.putExtra("_img_data_list", (ArrayList) images);
		startActivity(intent);
	}

	/**
	 * 加载展示图片的Banner
	 * @param mLstAccessory 图片List
	 */
	private void loadImages(List<LstAccessoryBean> mLstAccessory) {
		// A null or empty list hides the media area even for image notices, and neither dots nor
		// banner pages are created.
		if (mLstAccessory == null || mLstAccessory.size() == 0) {
			mImageOrVideoLayout.setVisibility(View.GONE);
			return;
		}
		// Clearing first keeps only this call's URLs in the banner.
		imageUrls.clear();
		for (int i = 0; i < mLstAccessory.size(); i++) {
			String objectUrl = mLstAccessory.get(i).getAccessoryUrl(); // 图片地址
			imageUrls.add(objectUrl);
		}

		buildIndicator(imageUrls);

		// Setting the offscreen limit to the image count keeps every page created, and start
		// begins auto play with the scale transformer applied.
		mBanner.setAutoPlay(true)
				.setOffscreenPageLimit(imageUrls.size())
				.setPages(imageUrls, new BannerImageHolder())
				.setBannerStyle(0)
				.setPageTransformer(true, new ScaleTransformation())
				.start();
	}

	/**
	 * The first dot gets the wide 18x6 dp selected shape, matching the starting currentIndex of 0.
	 * Every other dot gets the 6x6 dp unselected shape, and all of them have 4 dp left and right
	 * margins.
	 */
	private void buildIndicator(List<String> imgUrls) {
		for (int i = 0; i < imgUrls.size(); i++) {
			ImageView indicatorView = new ImageView(this);
			indicatorView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			LinearLayout.LayoutParams params;
			if (i == 0) {
				params = new LinearLayout.LayoutParams(ScreenUtils.dp2px(this, 18), ScreenUtils.dp2px(this, 6));
				indicatorView.setImageDrawable(getResources().getDrawable(R.drawable.ym_campus_selected_radius));
			} else {
				params = new LinearLayout.LayoutParams(ScreenUtils.dp2px(this, 6), ScreenUtils.dp2px(this, 6));
				indicatorView.setImageDrawable(getResources().getDrawable(R.drawable.ym_campus_unselected_radius));
			}
			params.leftMargin = ScreenUtils.dp2px(this, 4);
			params.rightMargin = ScreenUtils.dp2px(this, 4);
			indicatorViews.add(indicatorView);
			mIndicator.addView(indicatorView, params);
		}
	}

	/**
	 * Shrinks pages as they move away from the centre: the scale is 1 minus the distance from
	 * centre, but never below 0.95. The three handled ranges apply the same scale and reset the Y
	 * rotation.
	 */
	public static class ScaleTransformation implements ViewPager.PageTransformer {

		float MIN_SCALE = 0.95f;
		float MAX_SCALE = 1.0f;

		@Override
		public void transformPage(View view, float position) {
			// Example: position 0 gives 1.0, position -0.02 gives 0.98, and position 0.5 or 1
			// gives max(0.95, 0.5 or 0) = 0.95.
			float scale = Math.max(MIN_SCALE, MAX_SCALE - Math.abs(position));
			// Nothing is changed in this range, so such a page keeps the scale it had when it was
			// last in range.
			if (position < -1) {       // [-Infinity,-1)
				// This page is way off-screen to the left.
			} else if (position < 0) {  // [-1,0)
				view.setScaleX(scale);
				view.setScaleY(scale);
				view.setRotationY(0);
			} else if (position >= 0 && position < 1) { // [0,1)
				view.setScaleX(scale);
				view.setScaleY(scale);
				view.setRotationY(0);
			} else if (position >= 1) { // [1,+Infinity)
				view.setScaleX(scale);
				view.setScaleY(scale);
				view.setRotationY(0);
			}
		}
	}

	/**
	 * 点击返回按钮
	 *
	 * @param view
	 */
	private void onBackClick(View view) {
		onBackPressed();
	}


	@Override
	public void onRevokeSuccess(Object o) {
		// A revoked notice is reported as saved to drafts, and the screen closes.
		showToast(getStringRes(R.string.ym_campus_string_undo_success_save_to_draft));
		onBackPressed();
	}

	@Override
	public void onRevokeFailed(String ex) {
		// Shows a fixed text and ignores the server message, unlike onPublishFailed.
		showToast("撤回失败");
	}

	/**
	 * Shared by both revoke buttons, for published and pre-published notices. Only confirming
	 * sends the request; cancelling does nothing.
	 */
	private void showRevokeConfirm() {
		DialogUtils.showConfirmDialog(this, "确定撤回该条班级公告吗？",
				"取消",
				"确定",
				new DialogUtils.DialogCallback() {
					@Override
					public void onConfirmed() {
						presenter.revokePublicity(publicityId);
					}

					@Override
					public void onCancelled() {
					}
				});
	}

	@Override
	public void onPublishSuccess(Object o) {
		showToast("发布成功");
		onBackPressed();
	}

	@Override
	public void onPublishFailed(String ex) {
		showToast(ex);
	}

	/**
	 * Confirming wraps the notice id in a PublicityIdReq before handing it to the presenter.
	 */
	private void showPublishConfirm() {
		DialogUtils.showConfirmDialog(this, getStringRes(R.string.ym_campus_string_drafts_publish_sure_tip),
				"取消",
				"确定",
				new DialogUtils.DialogCallback() {
					@Override
					public void onConfirmed() {
						PublicityIdReq publicityIdReq = new PublicityIdReq();
						publicityIdReq.setPublicityId(publicityId);
						presenter.publishPublicity(publicityIdReq);
					}

					@Override
					public void onCancelled() {
					}
				});
	}

	/**
	 * 显示详情信息
	 *
	 * @param data
	 */
	@Override
	public void showDetail(PublishNewsBody data) {
		int publicityType = data.getPublicityType();
		// The status must not be null, or the equals calls below throw.
		String publicityStatus = data.getPublicityStatus();

		mTvDetailTitle.setText(data.getPublicityTitle());
		// Keeps only the text before the first space, so "A B" shows "A" and text without a space
		// shows unchanged. A null time makes split throw, and the catch shows the raw value
		// instead.
		try {
			String createTime = data.getCreateTime();
			String s = createTime.split(" ")[0];
			mTvDetailTime.setText(s);
		} catch (Exception e) {
			e.fillInStackTrace();
			mTvDetailTime.setText(data.getCreateTime());
		}

		mTvDetailName.setText(data.getUserName());
		// Only PUBLISH and PREPUBLISH add title-bar actions; any other status shows none.
		if (publicityStatus.equals("PUBLISH")) {
			// 已发布，按权限展示撤回按钮
			if (ReleaseChecker.canAccessReleased(ReleaseChecker.scopeB)) {
				mTitleBar.setRightEdit("撤回", this::onRevokeClick);
			}
		} else if (publicityStatus.equals("PREPUBLISH")) {
			// 预发布
			if (ReleaseChecker.isEditableAndReleased(ReleaseChecker.scopeB)) {
				// Publish goes into the right search slot and revoke into the right edit slot, so
				// both can appear together.
				mTitleBar.setRightSearch("发布", this::onPublishClick);
			}
			if (ReleaseChecker.canEditPrerelease(ReleaseChecker.scopeB)) {
				mTitleBar.setRightEdit("撤回", this::onRevokeDraftClick);
			}
		}

		mTvDetailContent.setText(data.getPublicityContent());

		// 设置发布对象
		if (data.getLstClass() == null || data.getLstClass().size() == 0) {
			mPublishObjectLayout.setVisibility(View.GONE);
		} else {
			// 显示
			mPublishObjectLayout.setVisibility(View.VISIBLE);
			List<PublishClass> publishClasses = data.getLstClass();
			List<ClassInfo> classInfos = null;
			if (publishClasses != null) {
				classInfos = new ArrayList<>();
				for (PublishClass publishClass: publishClasses) {
					ClassInfo classInfo = new ClassInfo();
					classInfo.setClassId(publishClass.getClassId());
					classInfo.setName(publishClass.getClassName());
					classInfo.setGradeId(publishClass.getGradeId());
					classInfo.setGradeName(publishClass.getGradeName());
					classInfo.setStudySectionId(publishClass.getStudySectionId());
					classInfo.setStudySectionName(publishClass.getStudySectionName());
					classInfos.add(classInfo);
				}
			}
			mPublishObjectChildLayout.setClasses(classInfos, false);
		}


		// loadImages can still hide the area again when a type 1 notice has no accessories.
		if (publicityType == 1) {
			mImageOrVideoLayout.setVisibility(View.VISIBLE);
			loadImages(data.getLstAccessory()); // 加载图片列表
		} else {
			mImageOrVideoLayout.setVisibility(View.GONE);
		}
	}

	private void onRevokeClick(View view) {
		showRevokeConfirm();
	}

	private void onPublishClick(View view) {
		showPublishConfirm();
	}

	/**
	 * Pre-published and published revokes use the same dialog and the same presenter call.
	 */
	private void onRevokeDraftClick(View view) {
		showRevokeConfirm();
	}

	@Override
	public void showError(String message) {
		// Load failures only show a toast; the detail views keep their layout defaults.
		showToast(message);
	}
}
