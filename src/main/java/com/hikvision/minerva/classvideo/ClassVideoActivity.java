/*
 * Lists the class videos (ApplyVideoBean) of the class picked in ChoiceClassView in a two-column
 * grid; the videos are loaded through the presenter. classId drives every load, and applyVideos
 * holds the last loaded list, reset to null before each reload. The add button lets the user pick
 * videos, up to eight in total, tags them with classId and queues them in the ClassVideoUploader
 * singleton, then opens the upload list. When uploads finish, the uploader's callback triggers a
 * reload on the UI thread. A settings popup leads to the first-background, batch-edit and
 * upload-list screens.
 */
package com.hikvision.minerva.classvideo;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.hikvision.minerva.b_ym_campus.R;
import com.hikvision.minerva.b_ym_campus.base.CampusMVPActivity;
import com.hikvision.minerva.b_ym_campus.bean.ApplyVideoBean;
import com.hikvision.minerva.c_ym_basiclib.base.BaseViewHolder;
import com.hikvision.minerva.c_ym_basiclib.oss.VideoBean;
import com.hikvision.minerva.c_ym_basiclib.ui.widget.ToastUtil;
import com.hikvision.minerva.classchoice.ui.ChoiceClassView;
import com.hikvision.minerva.classphoto.util.PublishHelper;
import com.hikvision.minerva.classvideo.upload.ClassVideoUploader;
import com.hikvision.minerva.classvideo.util.AlbumLauncher;
import com.hikvision.minerva.classvideo.batchedit.BatchEditActivity;
import com.hikvision.minerva.classvideo.detail.VideoDetailActivity;
import com.hikvision.minerva.classvideo.firstbg.ClassVideoFirstBgActivity;
import com.hikvision.minerva.classvideo.ossupload.ClassVideoOSSUploadActivity;

import java.util.ArrayList;
import java.util.List;

public class ClassVideoActivity extends CampusMVPActivity<ApplyVideoPresenter>
        implements OnLoadMoreListener,
        OnRefreshListener, BaseViewHolder.OnItemActionListener,
        ApplyVideoContract.View2 {

    /**
     * These view fields are assigned by ClassVideoActivity_ViewBinding.
     */
    ImageView ivBack;

    LRecyclerView recListShow;

    ConstraintLayout mEmptyView;

    FloatingActionButton fabAdd;

    ImageView ivSet;

    ChoiceClassView choiceClassView;

    private ClassVideoAdapter adapter;

    private LRecyclerViewAdapter recyclerAdapter;

    private GridLayoutManager layoutManager;

    private PopupWindow popupWindow;

    private TextView tvFirst, tvBatchEdit, tvUploadList;

    /**
     * Set only in onChoiceClass; while empty, the settings popup, the add button and resume
     * reloads do nothing.
     */
    private String classId;

    /**
     * Last list from showApplyVideos; null before loading, during a reload and after an error. The
     * add button counts null as zero videos.
     */
    private List<ApplyVideoBean> applyVideos;

    @Override
    protected void initComponent() {
        buildComponent().injectClassVideo(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ym_campus_video_act;
    }

    @Override
    protected void initData() {
        //适配器
        adapter = new ClassVideoAdapter(this,null);
        recyclerAdapter = new LRecyclerViewAdapter(adapter);
        recListShow.setAdapter(recyclerAdapter);
        adapter.setOnItemActionListener(this);

        //管理器
        layoutManager = new GridLayoutManager(this, 2);
        // Positions 0 and 1 take both columns and every other position takes one, so the remaining
        // items pair up two per row.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position == 1 || position == 0) {
                    return layoutManager.getSpanCount();
                }
                return 1;
            }
        });
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);

        recListShow.setLayoutManager(layoutManager);

        recListShow.setHasFixedSize(true);

        recListShow.setPullRefreshEnabled(true);

        recListShow.setLoadMoreEnabled(true);

        popupWindow = new PopupWindow(this);

        // Registers this screen with the uploader singleton; onDestroy removes it by passing null.
        ClassVideoUploader.getInstance().setListener(new ClassVideoUploader.UploadListener() {
            @Override
            public void onUploadsFinished() {
                // refreshVideos goes through runOnUiThread before asking the presenter to reload.
                refreshVideos();
            }

            @Override
            public void onUploadProgress(VideoBean file, int position) {

            }

            @Override
            public void onUploadMessage(String file) {

            }
        });
    }

    @Override
    protected void initListener() {
        ivBack.setOnClickListener(this::onBackClick);
        ivSet.setOnClickListener(this::onSetClick);
        recListShow.setOnLoadMoreListener(this);
        recListShow.setOnRefreshListener(this);
        fabAdd.setOnClickListener(this);
        choiceClassView.setChoiceClassViewListener(this::onChoiceClass);
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onSetClick(View view) {
        // The settings popup needs a chosen class, because every entry passes classId on.
        if(TextUtils.isEmpty(classId)){
            return;
        }
        showSetPopup();
    }

    /**
     * A null classId loads nothing and only calls recListShow.refreshComplete(). Otherwise the cached list is
     * dropped before reloading.
     */
    private void onChoiceClass(String classId, String schoolId, String gradeId, String gradeName) {
        if(classId != null){
            this.classId = classId;
            applyVideos = null;
            presenter.loadApplyVideos(classId);
        }else {
            recListShow.refreshComplete();
        }
    }

    private void showSetPopup() {
        // A fresh content view is inflated on each opening, so the three entries are looked up and
        // wired again below.
        popupWindow.setContentView(LayoutInflater.from(this).inflate(R.layout.ym_campus_classvideo_set_layout, null));
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x0000));
        // Focusable plus outside-touchable with a background set lets a touch outside the popup
        // close it.
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAsDropDown(ivSet, -100, 0);

        tvFirst = (TextView) popupWindow.getContentView().findViewById(R.id.tv_first);
        tvBatchEdit = (TextView) popupWindow.getContentView().findViewById(R.id.tv_batchedit);
        tvUploadList = (TextView) popupWindow.getContentView().findViewById(R.id.tv_upload_list);

        tvFirst.setOnClickListener(this::onFirstBgClick);
        tvBatchEdit.setOnClickListener(this::onBatchEditClick);
        tvUploadList.setOnClickListener(this::onUploadListClick);
    }

    private void onFirstBgClick(View view) {
        popupWindow.dismiss();
        Intent intent = new Intent(this, ClassVideoFirstBgActivity.class);
        intent.putExtra("classId", classId);
        startActivity(intent);
    }

    private void onBatchEditClick(View view) {
        popupWindow.dismiss();
        Intent intent = new Intent(this, BatchEditActivity.class);
        intent.putExtra("classId", classId);
        startActivity(intent);
    }

    private void onUploadListClick(View view) {
        popupWindow.dismiss();
        startActivity(new Intent(ClassVideoActivity.this, ClassVideoOSSUploadActivity.class));
    }

    /**
     * Used from the uploader callback; loadVideos touches the presenter and applyVideos only on
     * the UI thread.
     */
    private void refreshVideos() {
        runOnUiThread(this::loadVideos);
    }

    private void loadVideos() {
        applyVideos = null;
        presenter.loadApplyVideos(classId);
    }
    @Override
    protected void onResumeData() {
        super.onResumeData();
        // Reloading on every resume shows changes made in the detail, batch-edit or upload screens
        // opened from here.
        if(!TextUtils.isEmpty(classId)){
            applyVideos = null;
            presenter.loadApplyVideos(classId);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.fab_add) {
            if(TextUtils.isEmpty(classId)){
                return;
            }
            // Example: with 8 videos loaded a toast is shown and nothing opens; with applyVideos
            // null the picker is allowed.
            if(applyVideos != null && applyVideos.size() >= 8){
                ToastUtil.show("最多上传8个视频");
                return;
            }
            PublishHelper.publish(new PublishHelper.PublishCallback() {
                @Override
                public void onPublish() {
                    openVideoPicker();
                }

                @Override
                public void onWithdraw() {
                }
            });
        }
    }

    private void openVideoPicker() {
        // Example: 5 loaded videos leave a picker limit of 8 - 5 = 3.
        int count = applyVideos == null ? 0 : applyVideos.size();
        AlbumLauncher.launch(this, "", 8 - count, null, this::onVideosPicked);
    }

    private void onVideosPicked(boolean completed, ArrayList<VideoBean> videoList) {
        // A cancelled or null pick becomes an empty list, yet it is still queued and the upload
        // list screen still opens.
        if (!completed || videoList == null) {
            videoList = new ArrayList<>();
        }
        // 指定班级id
        for (int i = 0; i < videoList.size(); i++) {
            videoList.get(i).setClassId(classId);
        }
        // 加入上传列表
        ClassVideoUploader.getInstance().addVideos(videoList);
        // 开启上传
        if (!ClassVideoUploader.getInstance().isUploading()) {
            ClassVideoUploader.getInstance().uploadNext();
        }
        // 跳转到视频时刻上传列表
        Intent intent = new Intent(this, ClassVideoOSSUploadActivity.class);
        startActivity(intent);
    }

    /**
     * Taps are not handled here; onItemLongClick opens the detail.
     */
    @Override
    public void onItemClick(View view, int position, Object data, RecyclerView.ViewHolder viewHolder, Object extra) {

    }

    /**
     * A tap (BaseViewHolder sends it here) opens the detail. data must be an
     * ApplyVideoBean.
     */
    @Override
    public void onItemLongClick(View view, int position, Object data, RecyclerView.ViewHolder viewHolder, Object extra) {
        // data is cast without a check, so any other type throws ClassCastException.
        ApplyVideoBean applyVideoBean = (ApplyVideoBean) data;
        Intent intent = new Intent(this, VideoDetailActivity.class);
        intent.putExtra("applyVideoBean",applyVideoBean);
        startActivity(intent);
    }

    @Override
    public void onRefresh() {
        // Without a class, a pull-to-refresh only resets the class menu colours and loads nothing.
        if(TextUtils.isEmpty(classId)){
            choiceClassView.resetMenuColors();
        }else {
            presenter.loadApplyVideos(classId);
        }
    }

    /**
     * Nothing is paged: showApplyVideos turns load-more off after each load.
     */
    @Override
    public void onLoadMore() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        hideLoading();
        // Removes this screen's callback from the uploader singleton.
        ClassVideoUploader.getInstance().setListener(null);
    }

    @Override
    public void showApplyVideos(List<ApplyVideoBean> applyVideos) {
        hideLoading();
        this.applyVideos = applyVideos;
        if (applyVideos == null || applyVideos.size() == 0) {
            recListShow.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
        } else {
            recListShow.setVisibility(View.VISIBLE);
            mEmptyView.setVisibility(View.GONE);
        }
        adapter.setData(applyVideos);
        recListShow.refreshComplete();
        recListShow.setLoadMoreEnabled(false);
        recListShow.setNoMore(true);
    }

    @Override
    public void showError(String error) {
        hideLoading();
        showToast(error);
        applyVideos = null;
        mEmptyView.setVisibility(View.VISIBLE);
        recListShow.refreshComplete();
    }

}
