/*
 * Shows the shared uploader's queue of pictures for one album, with each picture's progress or
 * state. It listens to progress, finish and failure callbacks from the uploader singleton and
 * reacts only to events for the album id in its launch intent. Every redraw copies the uploader's
 * current list into the adapter on the UI thread. A long press on a row freezes the adapter and
 * opens a delete confirmation; either button unfreezes the adapter and redraws. The callback is
 * registered in onCreate and cleared in onDestroy, so a closed screen receives no further events.
 */
package com.hikvision.minerva.classphoto.ossupload;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hikvision.minerva.b_ym_campus.R;
import com.hikvision.minerva.c_ym_basiclib.oss.PicBean;
import com.hikvision.minerva.c_ym_basiclib.ui.activity.StatusActivity;
import com.hikvision.minerva.classphoto.upload.ClassPhotoUploader;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;

import java.util.ArrayList;

public class ClassPhotoOSSUploadActivity extends StatusActivity implements ClassPhotoOSSUploadAdapter.PicLongClickListener {

  ImageView ivBack;
  RecyclerView recyclerView;
  ClassPhotoOSSUploadAdapter uploadAdapter;
  String albumId;
  TextView tvRetry;
  TextView tvEmpty;
  private DialogPlus confirmDialog;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    albumId = getIntent().getStringExtra("ALBUMID");
    ClassPhotoUploader.getInstance().setOssUploadCallback(new UploadProgressListener() {
      @Override
      public void onProgress(PicBean pic, int progress, String albumId) {
        // refresh only on every 25% step
        if (ClassPhotoOSSUploadActivity.this.albumId.equals(albumId) && lastProgressStep != progress) {
          if (progress % 25 == 0) {
            lastProgressStep = progress;
            refreshList();
          }
        }
      }

      @Override
      public void onUploadFinished(String albumId) {
        if (ClassPhotoOSSUploadActivity.this.albumId.equals(albumId)) {
          // Resetting to -1 lets the next upload's 0% or 25% step redraw again.
          lastProgressStep = -1;
          refreshList();
        }
      }

      @Override
      public void onUploadFailed(String error, String albumId) {
        if (ClassPhotoOSSUploadActivity.this.albumId.equals(albumId)) {
          lastProgressStep = -1;
          refreshList();
        }
      }
    });
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Clears the singleton's reference to this activity, so later uploads do not call back into a
    // destroyed screen.
    ClassPhotoUploader.getInstance().setOssUploadCallback(null);
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Catches up on changes the uploader made while the screen was hidden.
    refreshList();
  }

  private void refreshList() {
    // Callbacks may arrive on any thread, so view work is posted to the UI thread.
    runOnUiThread(() -> updateViews());
  }

  private void updateViews() {
    // A copy of the list, so the uploader changing its own list does not change the rows the
    // adapter is drawing.
    ArrayList<PicBean> picBeans = new ArrayList<>(ClassPhotoUploader.getInstance().getPics());
    uploadAdapter.setPicList(picBeans);
    uploadAdapter.refresh();
    // Retry shows only when the uploader reports all done and pictures remain. For example, all
    // done with 3 pictures left shows it; still running, or done with none left, hides it.
    if (ClassPhotoUploader.getInstance().isAllDone()) {
      if (ClassPhotoUploader.getInstance().getPics().size() > 0) {
        tvRetry.setVisibility(View.VISIBLE);
      } else {
        tvRetry.setVisibility(View.GONE);
      }
    } else {
      tvRetry.setVisibility(View.GONE);
    }
    if (ClassPhotoUploader.getInstance().getPics().size() > 0) {
      tvEmpty.setVisibility(View.GONE);
    } else {
      tvEmpty.setVisibility(View.VISIBLE);
    }
  }

  @Override
  protected int getLayoutId() {
    return R.layout.ym_campus_classphotoossupload_act;
  }

  @Override
  protected void bindListeners() {
    ivBack.setOnClickListener(this::onBackClick);
  }

  private void onBackClick(View view) {
    finish();
  }

  @Override
  protected void initViews() {
    super.initViews();
    // The list is not among the bound views, so it is looked up here.
    recyclerView = findViewById(R.id.recyclerview);
    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    recyclerView.setLayoutManager(layoutManager);
    // This activity acts as the long-press listener.
    uploadAdapter = new ClassPhotoOSSUploadAdapter(this, this);
    // The adapter must have a list before it is attached, because getItemCount reads its size.
    ArrayList<PicBean> picBeans = new ArrayList<>(ClassPhotoUploader.getInstance().getPics());
    uploadAdapter.setPicList(picBeans);
    recyclerView.setAdapter(uploadAdapter);
    tvRetry.setOnClickListener(this::onRetryClick);
  }

  private void onRetryClick(View v) {
    // Retry hides itself at once; the next redraw decides again from the uploader's state.
    ClassPhotoUploader.getInstance().reset();
    tvRetry.setVisibility(View.GONE);
  }

  /**
   * Last 25% step that caused a redraw; -1 means none since the last finish or failure.
   */
  private int lastProgressStep = -1;

  /**
   * Callbacks the uploader uses to report progress, completion and failure; each carries the album
   * id so that screens for other albums can ignore them.
   */
  public interface UploadProgressListener {
    void onProgress(PicBean pic, int progress, String albumId);

    void onUploadFinished(String albumId);

    void onUploadFailed(String error, String albumId);
  }

  @Override
  public void onPicLongPress(PicBean pic) {
    showDeleteConfirm(pic);
  }

  private void deletePic(PicBean pic) {
    ClassPhotoUploader.getInstance().removePic(pic);
  }

  private void showDeleteConfirm(PicBean pic) {
    View confirmView = LayoutInflater.from(this).inflate(R.layout.ym_campus_layout_deleteconfirm, null, false);
    ViewHolder confirmViewHolder = new ViewHolder(confirmView);
    // Not cancelable, so only the two buttons close it, and the adapter stays frozen until one of
    // them is pressed.
    confirmDialog = DialogPlus.newDialog(this)
        .setContentHolder(confirmViewHolder)
        .setContentBackgroundResource(R.drawable.ym_campus_dialog_bg)
        .setCancelable(false)
        .setGravity(Gravity.CENTER)
        .setOnClickListener((dialog, view) -> onDeleteDialogClick(pic, dialog, view))
        .create();
    // Skips showing the dialog on a screen that is already closing.
    if (!isFinishing()) {
      confirmDialog.show();
    }
  }

  private void onDeleteDialogClick(PicBean pic, DialogPlus dialog, View v) {
    int id = v.getId();
    // Clicks on any view other than the two buttons leave the dialog open and the adapter frozen.
    if (id == R.id.tv_cancel) {
      dialog.dismiss();
      // Unfreezing must come before refreshList, or the adapter would ignore the new list and the
      // redraw.
      uploadAdapter.setEnabled(true);
      refreshList();
    } else if (id == R.id.tv_sure) {
      dialog.dismiss();
      deletePic(pic);
      uploadAdapter.setEnabled(true);
      refreshList();
    }
  }
}
