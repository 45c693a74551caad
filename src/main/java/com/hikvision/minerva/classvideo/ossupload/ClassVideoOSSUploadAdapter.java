/*
 * Draws each queued video as a row whose state comes from ClassVideoUploader. While the bean is in
 * the progress map, the row shows a progress bar and uploaded/total size. While it is in the error
 * map, the row shows a failure message, and otherwise a waiting label. The bean list is the
 * activity's own list, so rows show what the activity last copied in. Long presses report the
 * row's bean to the OnItemLongClickListener.
 */
package com.hikvision.minerva.classvideo.ossupload;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.hikvision.minerva.b_ym_campus.R;
import com.hikvision.minerva.c_ym_basiclib.oss.VideoBean;
import com.hikvision.minerva.classvideo.upload.ClassVideoUploader;

import java.util.ArrayList;

public class ClassVideoOSSUploadAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Held by reference, not copied; the activity clears and refills it and then notifies.
     */
    private ArrayList<VideoBean> videos;
    private OnItemLongClickListener listener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder returns only createHolder's
        // ClassPhotoOSSUploadHolder.
        bindHolder((ClassPhotoOSSUploadHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public interface OnItemLongClickListener {
        public void onItemLongClick(VideoBean videoBean);
    }

    public class ClassPhotoOSSUploadHolder extends RecyclerView.ViewHolder {
        RelativeLayout parentLayout;
        ImageView ivPic;
        ProgressBar progressBar;
        TextView tvState;
        TextView tvText;
        TextView tvFileSize;

        public ClassPhotoOSSUploadHolder(View itemView) {
            super(itemView);
            // Each lookup casts by id, so the item layout must use these ids with these view
            // types.
            parentLayout = (RelativeLayout) itemView.findViewById(R.id.view_parent);
            ivPic = (ImageView) itemView.findViewById(R.id.iv_pic);
            progressBar = (ProgressBar) itemView.findViewById(R.id.progress);
            tvState = (TextView) itemView.findViewById(R.id.tv_state);
            tvText = (TextView) itemView.findViewById(R.id.text);
            tvFileSize = (TextView) itemView.findViewById(R.id.tv_file_size);
        }
    }

    public ClassVideoOSSUploadAdapter(Context context, ArrayList<VideoBean> videos, OnItemLongClickListener listener) {
        this.context = context;
        this.videos = videos;
        this.listener = listener;
    }

    public ClassPhotoOSSUploadHolder createHolder(ViewGroup parent, int viewType) {
        // Passes parent for layout params but does not attach, since RecyclerView attaches rows
        // itself.
        View v = LayoutInflater.from(context).inflate(R.layout.ym_campus_classvideo_ossupload_item, parent, false);
        return new ClassPhotoOSSUploadHolder(v);
    }

    public void bindHolder(final ClassPhotoOSSUploadHolder holder, final int position) {
        // The thumbnail comes from the video URL as a bitmap, and the no-video image shows both
        // while loading and on failure.
        Glide.with(context).load(videos.get(position).getVideoUrl()).asBitmap().centerCrop()
                .error(R.mipmap.ym_campus_bg_novideo)
                .placeholder(R.mipmap.ym_campus_bg_novideo)
                .into(holder.ivPic);
        holder.tvText.setText(videos.get(position).getVideoName());
        // The progress map is checked first, so a bean that is in both maps shows as uploading.
        if (ClassVideoUploader.getInstance().getProgressMap().containsKey(videos.get(position))) {
            holder.progressBar.setVisibility(View.VISIBLE);
            holder.tvFileSize.setVisibility(View.VISIBLE);
            // The percent times the total size over 100, truncated. For example, 40 for a 2048 KB
            // video gives 81920 / 100 = 819, shown as "819KB/2048KB".
            long uploadedSize = ClassVideoUploader.getInstance().getProgressMap().get(videos.get(position))
                    * videos.get(position).getVideoSize() / 100;
            long totalSize = videos.get(position).getVideoSize();
            holder.tvFileSize.setText(uploadedSize + "KB/" + totalSize + "KB");
            holder.tvState.setVisibility(View.GONE);
            holder.progressBar.setProgress(ClassVideoUploader.getInstance().getProgressMap().get(videos.get(position)));
        } else if (ClassVideoUploader.getInstance().getErrorMap().containsKey(videos.get(position))) {
            holder.progressBar.setVisibility(View.GONE);
            holder.tvFileSize.setVisibility(View.GONE);
            holder.tvState.setVisibility(View.VISIBLE);
            String error = ClassVideoUploader.getInstance().getErrorMap().get(videos.get(position));
            // A null or empty error falls back to the unknown-reason string inside the failure
            // template.
            holder.tvState.setText(context.getResources()
                    .getString(R.string.ym_campus_string_video_uploadfailed,
                            TextUtils.isEmpty(error) ? context.getResources().getString(R.string.ym_campus_unkonwn) : error));
            holder.tvState.setTextColor(ContextCompat.getColor(context, R.color.ym_basicres_password_weak));
        } else {
            holder.progressBar.setVisibility(View.GONE);
            holder.tvFileSize.setVisibility(View.GONE);
            holder.tvState.setVisibility(View.VISIBLE);
            holder.tvState.setText("等待上传中");
            holder.tvState.setTextColor(ContextCompat.getColor(context, R.color.ym_campus_color_black_40));
        }
        // position is captured at bind time, and each bind sets a fresh listener, so rows rebound
        // after notifyDataSetChanged report their new positions.
        holder.parentLayout.setOnLongClickListener((view) -> handleLongClick(position, view));
    }

    private boolean handleLongClick(int position, View v) {
        if(listener != null) {
            listener.onItemLongClick(videos.get(position));
        }
        // Returns true so the long press is consumed even when no listener is set.
        return true;
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }
}
