/*
 * Draws the upload queue, one row per picture, with its thumbnail, its name and one of three
 * states read from the uploader singleton at bind time. A picture in the progress map shows
 * kilobytes sent and a bar, one in the error map shows the failure text, and any other picture
 * shows a waiting label. A long press freezes the adapter, which then ignores new lists and
 * redraws, and reports the picture to the listener. The owner must call setEnabled(true) to resume
 * updates.
 */
package com.hikvision.minerva.classphoto.ossupload;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hikvision.minerva.b_ym_campus.R;
import com.hikvision.minerva.c_ym_basiclib.oss.PicBean;
import com.hikvision.minerva.classphoto.upload.ClassPhotoUploader;
import com.hikvision.minerva.classphoto.util.PhotoLoader;

import java.util.ArrayList;

public class ClassPhotoOSSUploadAdapter extends RecyclerView.Adapter<ClassPhotoOSSUploadAdapter.ClassPhotoOSSUploadHolder> {
  private Context context;
  private ArrayList<PicBean> picList;
  /**
   * While false, setPicList and refresh do nothing, so the rows keep their positions while a
   * delete is being confirmed.
   */
  private boolean enabled = true;
  private PicLongClickListener listener;

  public ClassPhotoOSSUploadAdapter(Context context, PicLongClickListener listener) {
    this.context = context;
    this.listener = listener;
  }

  /**
   * A list passed in while the adapter is frozen is dropped, not queued; the owner must pass it
   * again after unfreezing.
   */
  public void setPicList(ArrayList<PicBean> picList) {
    if (enabled) {

      this.picList = picList;

    }
  }

  @Override
  public ClassPhotoOSSUploadHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new ClassPhotoOSSUploadHolder(LayoutInflater.from(context).inflate(R.layout.ym_campus_classphoto_ossupload_item, parent, false));
  }

  public void refresh() {
    if (enabled) {
      notifyDataSetChanged();
    }
  }

  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }

  @Override
  public void onBindViewHolder(ClassPhotoOSSUploadHolder holder, int position) {
    PhotoLoader.loadThumbnail(context, picList.get(position).getPicUrl(), holder.picView);
    holder.nameText.setText(picList.get(position).getPicName());
    // Progress takes precedence: a picture that appears in both maps is drawn as uploading.
    if (ClassPhotoUploader.getInstance().getProgressMap().containsKey(picList.get(position))) {
      holder.progressLayout.setVisibility(View.VISIBLE);
      holder.stateText.setVisibility(View.GONE);
      // Sent size is the total size times the percent divided by 100. For example, 400 KB at 25
      // shows "100KB/400KB".
      holder.sizeText.setText(picList.get(position).getPicSize() * ClassPhotoUploader.getInstance().getProgressMap().get(picList.get(position)) / 100 + "KB/" + picList.get(position).getPicSize() + "KB");
      holder.progressBar.setProgress(ClassPhotoUploader.getInstance().getProgressMap().get(picList.get(position)));
    } else if (ClassPhotoUploader.getInstance().getErrorMap().containsKey(picList.get(position))) {
      holder.progressLayout.setVisibility(View.GONE);
      holder.stateText.setVisibility(View.VISIBLE);
      String error = ClassPhotoUploader.getInstance().getErrorMap().get(picList.get(position));
      // The error text is placed into the failure string resource.
      holder.stateText.setText(context.getResources().getString(R.string.ym_campus_uploadfailed, error));
      holder.stateText.setTextColor(context.getResources().getColor(R.color.ym_campus_classphoto_upload_failcolor));

    } else {
      holder.progressLayout.setVisibility(View.GONE);
      holder.stateText.setVisibility(View.VISIBLE);
      holder.stateText.setText("等待上传中");
      holder.stateText.setTextColor(context.getResources().getColor(R.color.ym_campus_classphoto_upload_normalcolor));
    }
    // The listener captures the position at bind time, and the long press reads that index from
    // picList.
    holder.parentLayout.setOnLongClickListener((v) -> onItemLongPress(position, v));
  }

  private boolean onItemLongPress(int position, View v) {
    // Freezes before notifying, so any redraw set off by the listener or by upload callbacks
    // cannot replace the list under the dialog.
    enabled = false;
    if (listener != null) {
      listener.onPicLongPress(picList.get(position));
    }
    return true;
  }

  @Override
  public int getItemCount() {
    // picList must be set before the adapter is attached; it has no empty default.
    return picList.size();
  }

  public class ClassPhotoOSSUploadHolder extends RecyclerView.ViewHolder {
    ImageView picView;
    LinearLayout progressLayout;
    TextView sizeText;
    ProgressBar progressBar;
    TextView stateText;
    TextView nameText;
    RelativeLayout parentLayout;

    public ClassPhotoOSSUploadHolder(View view) {
      super(view);
      parentLayout = (RelativeLayout) view.findViewById(R.id.view_parent);
      picView = (ImageView) view.findViewById(R.id.iv_pic);
      progressLayout = (LinearLayout) view.findViewById(R.id.ll_progress);
      sizeText = (TextView) view.findViewById(R.id.tv_kb);
      progressBar = (ProgressBar) view.findViewById(R.id.progress);
      stateText = (TextView) view.findViewById(R.id.tv_state);
      nameText = (TextView) view.findViewById(R.id.text);
    }
  }

  public interface PicLongClickListener {
    void onPicLongPress(PicBean pic);
  }

}
