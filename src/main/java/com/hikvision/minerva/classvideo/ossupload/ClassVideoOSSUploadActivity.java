/*
 * Lists the videos queued in the ClassVideoUploader singleton with their upload state, and lets
 * the user remove one or retry after the queue finishes. While the activity exists it registers an
 * UploadStateListener, and every callback of that listener calls refreshList. refreshList copies
 * the uploader's current list into the adapter's list on the UI thread and updates the retry and
 * empty views. A long press on a row asks for confirmation. It then cancels that video's upload,
 * removes it from the uploader, and starts the next upload if this one was in progress.
 */
package com.hikvision.minerva.classvideo.ossupload;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hikvision.minerva.b_ym_campus.R;
import com.hikvision.minerva.b_ym_campus.util.DialogUtils;
import com.hikvision.minerva.c_ym_basiclib.oss.VideoBean;
import com.hikvision.minerva.c_ym_basiclib.ui.activity.StatusActivity;
import com.hikvision.minerva.classvideo.upload.ClassVideoUploader;

import java.util.ArrayList;

public class ClassVideoOSSUploadActivity extends StatusActivity implements ClassVideoOSSUploadAdapter.OnItemLongClickListener {

    ImageView ivBack;
    RecyclerView recyclerView;
    ConstraintLayout mEmptyView;
    TextView tvRetry;
    ClassVideoOSSUploadAdapter adapter;
    /**
     * Shared with the adapter, and updateViews refills it in place so the adapter keeps the same
     * list instance.
     */
    private ArrayList<VideoBean> videoList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ClassVideoUploader.getInstance().setActivityListener(new UploadStateListener() {
            @Override
            public void onProgress(VideoBean video, int progress) {
                //每5%刷新一次列表
                if (progress % 5 == 0) {
                    // Redraws only at multiples of 5, so progress 40 refreshes the list and 37
                    // does not.
                    refreshList();
                }
            }

            @Override
            public void onStateChanged() {
                refreshList();
            }

            @Override
            public void onError(String error) {
                refreshList();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The cast picks the UploadStateListener overload for the null argument.
        ClassVideoUploader.getInstance().setActivityListener((UploadStateListener) null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshList();
    }

    private void refreshList() {
        // runOnUiThread runs at once on the UI thread and posts otherwise, so uploader callbacks
        // from any thread can call this.
        runOnUiThread(() -> {
            updateViews();
        });
    }

    private void updateViews() {
        videoList.clear();
        videoList.addAll(ClassVideoUploader.getInstance().getVideos());
        adapter.notifyDataSetChanged();

        // Retry appears only when the uploader reports it has finished and videos remain. While
        // uploading, or with an empty list, it stays hidden.
        if (ClassVideoUploader.getInstance().isFinished()) {
            if (ClassVideoUploader.getInstance().getVideos().size() > 0) {
                tvRetry.setVisibility(View.VISIBLE);
            } else {
                tvRetry.setVisibility(View.GONE);
            }
        } else {
            tvRetry.setVisibility(View.GONE);
        }
        if (ClassVideoUploader.getInstance().getVideos().size() > 0) {
            mEmptyView.setVisibility(View.GONE);
        } else {
            mEmptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ym_campus_classvideoossupload_act;
    }

    @Override
    protected void bindListeners() {
        super.bindListeners();
        ivBack.setOnClickListener(this::onBackClick);
    }

    private void onBackClick(View view) {
        finish();
    }

    @Override
    protected void initView() {
        super.initView();
        // recyclerView is looked up here by id, since the binding class does not bind it.
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The starting copy of the queue, shared with the adapter along with this activity as the
        // long-click listener.
        videoList = new ArrayList<>(ClassVideoUploader.getInstance().getVideos());
        adapter = new ClassVideoOSSUploadAdapter(this, videoList,this);
        recyclerView.setAdapter(adapter);
        tvRetry.setOnClickListener(this::onRetryClick);
    }

    private void onRetryClick(View view) {
        // Resets the uploader and hides retry, then redraws rows from the current videoList.
        ClassVideoUploader.getInstance().reset();
        tvRetry.setVisibility(View.GONE);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemLongClick(VideoBean videoBean) {
        confirmRemove(videoBean);
    }

    private void removeVideo(VideoBean videoBean) {
        // Both flags are read before the upload is disposed and the bean removed, so they reflect
        // the state at the time of the confirmed removal.
        boolean isWorkingUploading = ClassVideoUploader.getInstance().getProgressMap().containsKey(videoBean);
        boolean isErrorUploading = ClassVideoUploader.getInstance().getErrorMap().containsKey(videoBean);
        if (ClassVideoUploader.getInstance().getDisposables().containsKey(videoBean)) {
            ClassVideoUploader.getInstance().getDisposables().get(videoBean).dispose();
        }
        ClassVideoUploader.getInstance().getVideos().remove(videoBean);
        refreshList();
        // Removing the active upload starts the next one, and removing a failed one calls
        // rollbackIndex.
        if (isWorkingUploading) {
            ClassVideoUploader.getInstance().uploadNext();
        }
        if (isErrorUploading) {
            ClassVideoUploader.getInstance().rollbackIndex();
        }
    }

    private void confirmRemove(VideoBean video) {
        DialogUtils.showConfirmDialog(ClassVideoOSSUploadActivity.this,
                "删除后，该视频不再上传",
                "取消", "确定", new DialogUtils.DialogCallback() {
                    @Override
                    public void onConfirmed() {
                        removeVideo(video);
                    }

                    @Override
                    public void onCancelled() {
                    }
                });
    }

    /**
     * Callbacks from the uploader to this screen, and every implementation here refreshes the
     * list.
     */
    public interface UploadStateListener {
        void onStateChanged();

        void onProgress(VideoBean video, int progress);

        void onError(String errorMsg);
    }
}
