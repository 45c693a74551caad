/*
 * Keeps the list of attachments for an urgent notice being composed, with an empty entry at the
 * end that is shown as an add tile until the configured limit of filled entries is reached. The
 * host calls configure first to set the limit, then addAttach and removeItem as pictures are
 * chosen or deleted; both keep the add tile in place and refresh the whole list. getItemViewType
 * splits entries into add tiles (type 1) and pictures (type 2) by whether they carry a local path
 * or URL, and binding routes clicks to the three listener interfaces. Tapping the add tile checks
 * the camera permission and either calls the add listener or requests permissions, whose result
 * the host must pass to onPermissionsResult.
 */
package com.hikvision.minerva.b_ym_campus.function.urgentnotice.noticepublish.adapter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.hikvision.minerva.b_ym_campus.R;
import com.hikvision.minerva.b_ym_campus.bean.AttachInfo;
import com.hikvision.minerva.c_ym_basiclib.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class UrgentNoticePublishAttachAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * Filled entries come first, followed by at most one empty add entry at the end; the list
     * starts with only the add entry.
     */
    private List<AttachInfo> attachList = new ArrayList<>();
    private Context context;

    private OnPicDeleteClickListener picDeleteListener;
    private OnPicAddClickListener picAddListener;
    private OnItemClickListener itemClickListener;

    /**
     * Upper bound on filled attachments. It is enforced only when configure enables the add
     * button, and 9 is also the fallback for a non-positive configured value.
     */
    private int maxCount = 9;
    private boolean addButtonEnabled = false;

    public UrgentNoticePublishAttachAdapter(Context context) {
        this.context = context;
        // trailing empty item acts as the "add" button
        attachList.add(new AttachInfo());
    }

    /**
     * Expects args[0] as a Boolean and, when that is true, args[1] as an Integer limit: (true, 0)
     * gives a limit of 9 and (true, 4) a limit of 4. A missing argument or a wrong type throws
     * inside the try and leaves the limit switched off, so the add tile is then never removed.
     */
    public void configure(Object... args) {
        try {
            addButtonEnabled = (Boolean) args[0];
            if (addButtonEnabled) {
                int max = (Integer) args[1];
                maxCount = max <= 0 ? 9 : max;
            }
        } catch (Exception e) {
            e.fillInStackTrace();
            addButtonEnabled = false;
        }
    }

    /**
     * Re-adds the add tile only when a removal takes a full list below the limit. With a limit of
     * 9 and 9 pictures, removing one leaves 8 entries whose last is a picture, so an empty entry
     * is appended. When the add tile is already present, the last entry is type 1 and nothing is
     * appended, so a second tile never appears.
     */
    public void removeItem(int position) {
        attachList.remove(position);
        if (addButtonEnabled && attachList.size() == (maxCount - 1)
                && (attachList.isEmpty() || getItemViewType(attachList.size() - 1) == 2)) {
            attachList.add(new AttachInfo());
        }
        notifyDataSetChanged();
    }

    /**
     * Drops every attachment and restores the single add entry.
     */
    public void resetAttachList() {
        attachList.clear();
        attachList.add(new AttachInfo());
        notifyDataSetChanged();
    }

    /**
     * Inserts just before the last entry, which is the add tile while the list is below the limit.
     * With a limit of 9, adding the ninth picture makes 10 entries, so the trailing add tile is
     * dropped and the list holds exactly 9 pictures.
     */
    public void addAttach(AttachInfo info) {
        attachList.add(attachList.size() - 1, info);
        if (addButtonEnabled) {
            if (attachList.size() == (maxCount + 1)) {
                attachList.remove(attachList.size() - 1);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Keeps only entries with a local path or an attachment URL, so the add tile never reaches the
     * caller.
     */
    public List<AttachInfo> getNonEmptyAttachs() {
        List<AttachInfo> nonEmptyAttachs = new ArrayList<>();
        for (AttachInfo info : attachList) {
            if (!TextUtils.isEmpty(info.getLocalPath())
                    || !TextUtils.isEmpty(info.getAttachUrl())) {
                nonEmptyAttachs.add(info);
            }
        }
        return nonEmptyAttachs;
    }

    public void setPicDeleteListener(OnPicDeleteClickListener listener) {
        picDeleteListener = listener;
    }

    public void setPicAddListener(OnPicAddClickListener listener) {
        picAddListener = listener;
    }

    public void setItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        int itemType;
        AttachInfo info = attachList.get(position);
        if (TextUtils.isEmpty(info.getLocalPath())
                && TextUtils.isEmpty(info.getAttachUrl())) {
            itemType = 1;
        } else {
            itemType = 2;
        }
        return itemType;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            View layout = LayoutInflater.from(context).inflate(R.layout.ym_campus_layout_add_photo_or_video, parent, false);
            return new AreaCameraViewHolder(layout);
        } else {
            View layout = LayoutInflater.from(context).inflate(R.layout.ym_campus_layout_pic_item, parent, false);
            return new AreaPicViewHolder(layout);
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (getItemViewType(position) != 2) {
            holder.itemView.setOnClickListener(v -> onAddPicClick(v));
        } else {
            bindPicItem(holder, position);
        }
    }

    /**
     * Only the camera permission is checked. If it is missing, storage and camera permissions are
     * requested together under request code 0x0501, and the cast means the adapter's context must
     * be an Activity.
     */
    private void onAddPicClick(View view) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED) {
            if (picAddListener != null) {
                picAddListener.onPicAddClick();
            }
        } else {
            String[] permissions = new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA
            };
            ActivityCompat.requestPermissions((Activity) context, permissions, 0x0501);
        }
    }

    /**
     * The host must forward its permission results here. The add listener fires only when the
     * request code matches and every result is granted; an empty result array, as when the request
     * is interrupted, counts as refused.
     */
    public void onPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 0x0501) {
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                }
            }
            if (granted && picAddListener != null) {
                picAddListener.onPicAddClick();
            }
        }
    }

    /**
     * The picture shown comes from getImageUrl, which is separate from the local path and URL that
     * decide the item type, and Glide is called only when that value is non-empty. The click
     * handlers capture the position at bind time, and every list change rebinds through
     * notifyDataSetChanged.
     */
    private void bindPicItem(BaseViewHolder holder, int position) {
        AreaPicViewHolder picHolder = (AreaPicViewHolder) holder;

        picHolder.deleteButton.setOnClickListener(v -> onPicDeleteClicked(position, v));
        AttachInfo info = attachList.get(position);
        if (!TextUtils.isEmpty(info.getImageUrl())) {
            Glide.with(context)
                    .load(info.getImageUrl())
                    .placeholder(R.mipmap.ym_campus_img_placeholder_ic)
                    .dontAnimate()
                    .centerCrop()
                    .into(picHolder.picImage);
        }
        picHolder.picImage.setOnClickListener(v -> onAttachItemClicked(position, info, v));
    }

    /**
     * Passes the position and the entry found there at click time. Nothing is removed here; the
     * list changes only if the listener calls removeItem.
     */
    private void onPicDeleteClicked(int position, View view) {
        if (picDeleteListener != null) {
            picDeleteListener.onPicDeleteClick(position, attachList.get(position));
        }
    }

    private void onAttachItemClicked(int position, AttachInfo info, View view) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(position, info);
        }
    }

    @Override
    public int getItemCount() {
        return attachList.size();
    }

    public class AreaPicViewHolder extends BaseViewHolder {

        ImageView picImage;
        ImageView deleteButton;

        public AreaPicViewHolder(View itemView) {
            super(itemView);

            picImage = itemView.findViewById(R.id.ebg_spphone_patrols_area_image);
            deleteButton = itemView.findViewById(R.id.ebg_spphone_patrols_delete);
        }
    }

    public class AreaCameraViewHolder extends BaseViewHolder {

        public AreaCameraViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface OnPicDeleteClickListener {
        void onPicDeleteClick(int position, AttachInfo info);
    }

    public interface OnPicAddClickListener {
        void onPicAddClick();
    }

    public interface OnItemClickListener {
        void onItemClick(int position, AttachInfo info);
    }
}
