/*
 * Backs a RecyclerView grid of picked attachments for a publicity post. It keeps an empty
 * AttachInfo at the end of attachList as the "add" cell, and any entry with neither a local path
 * nor an attach URL is treated as that cell. setData, addAttach and removeItem insert before that
 * trailing cell or re-create it. When a limit set through setSelectLimit is on, the cell is
 * dropped once maxCount attachments are held and comes back when one is removed. The add click
 * checks camera permission and, if it is missing, requests it with code 1281, which the host must
 * forward to onRequestPermissionsResult.
 */
package com.hikvision.minerva.b_ym_campus.function.campuspublicity.publicitypublish.adapter;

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

public class PublicityPublishAttachAdapter extends RecyclerView.Adapter {

    private Context context;

    private OnAttachRemoveListener removeListener;

    private OnPicAddClickListener addListener;

    private OnAttachPreviewListener previewListener;

    /**
     * True while attachList ends with the empty add cell; the trim and restore logic in setData,
     * addAttach and removeItem depends on it.
     */
    private boolean addButtonShown = false;

    /**
     * Read by bindPicHolder: 1 selects the video placeholder image, any other value the image
     * placeholder.
     */
    private int mediaType = 0;

    private List<AttachInfo> attachList = new ArrayList<>();

    /**
     * Upper bound on real attachments, enforced only while limitEnabled is true.
     */
    private int maxCount = 9;

    private boolean limitEnabled = false;

    public PublicityPublishAttachAdapter(Context context) {
        this.context = context;
        // Seeds the add cell so the list starts with one empty entry.
        attachList.add(new AttachInfo());
        addButtonShown = true;
    }

    /**
     * Expects objs[0] as a Boolean and, when it is true, objs[1] as an Integer; a max of zero or
     * below falls back to 9. A missing or wrongly typed argument lands in the catch and turns the
     * limit off, e.g. setSelectLimit(true) alone fails on objs[1].
     */
    public void setSelectLimit(Object... objs) {
        try {
            limitEnabled = (boolean) objs[0];
            if (limitEnabled) {
                int max = (int) objs[1];
                maxCount = max > 0 ? max : 9;
            }
        } catch (Exception e) {
            e.fillInStackTrace();
            limitEnabled = false;
        }
    }

    public int getAttachType() {
        return mediaType;
    }

    public void setAttachType(int mediaType) {
        this.mediaType = mediaType;
    }

    public void removeItem(int posion) {
        attachList.remove(posion);
        // Restores the add cell: with maxCount 9 and the cell gone, the list holds 9 attachments,
        // and removing one leaves 8 = maxCount - 1, so a fresh empty cell is appended.
        if (limitEnabled && !addButtonShown && attachList.size() == maxCount - 1) {
            attachList.add(new AttachInfo());
            addButtonShown = true;
        }
        notifyDataSetChanged();
    }

    /**
     * Drops all attachments and resets to just the add cell.
     */
    public void refresh() {
        attachList.clear();
        attachList.add(new AttachInfo());
        addButtonShown = true;
        notifyDataSetChanged();
    }

    public void setData(List<AttachInfo> list) {
        if (list == null) {
            return;
        }
        // Each item is inserted at size - 1, just before the trailing add cell, so the incoming
        // order is kept. With the limit on, copying stops once j reaches maxCount, once the add
        // cell is gone, or once the list holds more than maxCount entries.
        for (int j = 0, i = 0; i < list.size(); i++, j++) {
            if (limitEnabled && (j >= maxCount || !addButtonShown || attachList.size() > maxCount)) {
                break;
            }
            AttachInfo attachInfo = list.get(i);
            int index = attachList.size() - 1;
            attachList.add(index, attachInfo);
        }
        // maxCount + 1 entries means maxCount attachments plus the add cell; e.g. with maxCount 9
        // and 9 attachments, the tenth entry (the add cell) is removed.
        if (limitEnabled && attachList.size() == maxCount + 1) {
            attachList.remove(attachList.size() - 1);
            addButtonShown = false;
        }
        notifyDataSetChanged();
    }

    public void addAttach(AttachInfo attachInfo) {
        // Inserts before the last entry, which is the add cell while addButtonShown is true.
        int index = attachList.size() - 1;
        attachList.add(index, attachInfo);
        // Same trim as setData: reaching maxCount attachments removes the add cell.
        if (limitEnabled && attachList.size() == maxCount + 1) {
            attachList.remove(attachList.size() - 1);
            addButtonShown = false;
        }
        notifyDataSetChanged();
    }

    /**
     * 获取上传的附件（即排除掉最后的空附件）
     *
     * @return 上传的附件
     */
    public List<AttachInfo> getData() {
        // Uses the same emptiness test as getItemViewType, so the add cell is left out.
        List<AttachInfo> list = new ArrayList<>();
        for (AttachInfo info : attachList) {
            if (TextUtils.isEmpty(info.getLocalPath()) && TextUtils.isEmpty(info.getAttachUrl())) {
                continue;
            }
            list.add(info);
        }
        return list;
    }

    public void setOnAttachDeleteListener(OnAttachRemoveListener removeListener) {
        this.removeListener = removeListener;
    }

    public void setOnAddClickListener(OnPicAddClickListener addListener) {
        this.addListener = addListener;
    }

    public void setOnAttachClickListener(OnAttachPreviewListener previewListener) {
        this.previewListener = previewListener;
    }

    @Override
    public int getItemViewType(int position) {

        // Type 1 is the empty placeholder (add cell) and type 2 is a real attachment.
        // getData uses the same emptiness test.
        AttachInfo attachInfo = attachList.get(position);
        if (TextUtils.isEmpty(attachInfo.getLocalPath()) && TextUtils.isEmpty(attachInfo.getAttachUrl())) {
            return 1;
        }
        return 2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * Type 1 inflates the add-photo-or-video layout; any other type inflates the picture item
     * layout.
     */
    public BaseViewHolder createHolder(ViewGroup parent, int viewType) {

        if (viewType == 1) {
            return new AreaCameraViewHolder(LayoutInflater.from(context).inflate(R.layout.ym_campus_layout_add_photo_or_video, parent, false));
        } else {
            return new AreaPicViewHolder(LayoutInflater.from(context).inflate(R.layout.ym_campus_layout_pic_item, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((BaseViewHolder) holder, position);
    }

    public void bindViewHolder(BaseViewHolder holder, int position) {

        // Only type 2 rows get the picture binding; the add cell gets only the click handler.
        int type = getItemViewType(position);
        if (type == 2) {
            bindPicHolder(holder, position);
        } else {
            holder.itemView.setOnClickListener(this::onAddClick);
        }
    }

    /**
     * 添加附件
     */
    private void onAddClick(View v) {
        // Only CAMERA decides the branch, while the request also asks for storage read and write.
        // The cast requires the adapter's context to be an Activity.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            if (addListener != null) {
                addListener.onPicAddClick();
            }
        } else {
            String[] cameraPermission = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
            ActivityCompat.requestPermissions((Activity) context, cameraPermission, 1281);
        }
    }

    /**
     * 权限请求结果回调
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Checks CAMERA again instead of reading grantResults, so the add listener runs only when
        // the camera permission is now held.
        if (requestCode == 1281) {
            if (addListener != null && ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                addListener.onPicAddClick();
            }
        }
    }

    private void bindPicHolder(BaseViewHolder holder, int position) {
        AreaPicViewHolder picViewHolder = (AreaPicViewHolder) holder;
        // The delete click reports the position from this bind and the entry found at that index
        // when tapped.
        picViewHolder.deleteView.setOnClickListener(v -> onDeleteClick(position, v));

        AttachInfo attachInfo = attachList.get(position);
        // For type 0, an uploaded attachment shows its image URL and one not yet uploaded shows
        // its local path; other types always show the image URL.
        String url = attachInfo.getType() == 0 ? (attachInfo.isUploadSuccess() ? attachInfo.getImageUrl() : attachInfo.getLocalPath()) : attachInfo.getImageUrl();
        int placeholderId = (mediaType == 1) ? R.mipmap.ym_campus_video_placeholder_ic : R.mipmap.ym_campus_img_placeholder_ic;
        // The placeholder follows mediaType; the image is center-cropped without a transition
        // animation.
        Glide.with(context).load(url).placeholder(placeholderId).dontAnimate().centerCrop().into(picViewHolder.picView);
        picViewHolder.picView.setOnClickListener(v -> onPreviewClick(position, attachInfo, v));
    }

    private void onDeleteClick(int position, View view) {
        if (removeListener != null) {
            removeListener.onPicDeleteClick(position, attachList.get(position));
        }
    }

    private void onPreviewClick(int position, AttachInfo attach, View view) {
        if (previewListener != null) {
            previewListener.onItemClick(position, attach);
        }
    }

    @Override
    public int getItemCount() {
        return attachList.size();
    }

    public class AreaPicViewHolder extends BaseViewHolder {

        ImageView picView;
        ImageView deleteView;

        public AreaPicViewHolder(View itemView) {
            super(itemView);
            picView = itemView.findViewById(R.id.ebg_spphone_patrols_area_image);
            deleteView = itemView.findViewById(R.id.ebg_spphone_patrols_delete);
        }
    }

    public class AreaCameraViewHolder extends BaseViewHolder {

        public AreaCameraViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * onDeleteClick only notifies this listener; the entry leaves the list only through
     * removeItem.
     */
    public interface OnAttachRemoveListener {
        void onPicDeleteClick(int posion, AttachInfo attachInfo);
    }

    public interface OnPicAddClickListener {
        void onPicAddClick();
    }

    public interface OnAttachPreviewListener {
        void onItemClick(int posion, AttachInfo attachInfo);
    }
}
