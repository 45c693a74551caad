/*
 * Shows an album's pictures full-size in a ViewPager and renames or deletes the one on screen. The
 * album and the start position come from the "ALBUMLISTRES" and "ALBUM_BIG_INDEX" extras. The
 * pager's adapter receives a copy of the album's list that shares its PicBean objects. Before each
 * action, the current pager position picks currentPic, which is then snapshotted into
 * pendingRenamePic or pendingDeletePic. The presenter's success callback renames that picture or
 * removes it from albumListRes, then refreshes the pager.
 */
package com.hikvision.minerva.classphoto.edit.batcheditsingle;

import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.githang.statusbar.StatusBarCompat;
import com.hikvision.minerva.b_ym_campus.R;
import com.hikvision.minerva.b_ym_campus.base.CampusMVPActivity;
import com.hikvision.minerva.b_ym_campus.util.EditTextFilters;
import com.hikvision.minerva.c_ym_basiclib.oss.PicBean;
import com.hikvision.minerva.c_ym_basiclib.util.AppUtils;
import com.hikvision.minerva.c_ym_basiclib.util.SystemUtils;
import com.hikvision.minerva.classphoto.album.adapter.AlbumBigAdapter;
import com.hikvision.minerva.classphoto.util.NoticeDialog;
import com.hikvision.minerva.classphoto.bean.request.BatchDelPicReq;
import com.hikvision.minerva.classphoto.bean.request.UpdatePicReq;
import com.hikvision.minerva.classphoto.bean.response.AlbumListRes;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;

import java.util.ArrayList;

/**
 * 大图管理
 */
public class ClassPhotoBatchEditSingleActivity extends CampusMVPActivity<BatchEditSinglePresenter> implements BatchEditSingleContract.BatchEditSingleView {

    /**
     * tvPhotoName shows the album name and tvTime the album's update time;
     * ClassPhotoBatchEditSingleActivity_ViewBinding assigns these four fields.
     */
    TextView tvPhotoName;

    TextView tvEdit;

    TextView tvDelete;

    TextView tvTime;

    private ViewPager viewPager;
    private TextView pageNumberView;  // 显示当前是第几张照片
    private AlbumListRes albumListRes;
    private int startIndex;  // 初始位置
    private AlbumBigAdapter bigPhotoAdapter;
    private DialogPlus nameDialog;
    /**
     * currentPic is the picture at the pager position when a rename or delete was last started;
     * the pending fields keep the picture each request was sent for.
     */
    private PicBean currentPic;
    private PicBean pendingRenamePic;
    private PicBean pendingDeletePic;
    String picName;  // 修改后的名字


    @Override
    protected void initStatusBar() {
        StatusBarCompat.setStatusBarColor(this, AppUtils.getColor(R.color.ym_basicres_colorPrimary));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ym_campus_photobatcheditsingle_act;
    }

    @Override
    protected void initViews() {
        super.initViews();

        // 获取开始的位置
        startIndex = getIntent().getIntExtra("ALBUM_BIG_INDEX", 0);
        // The cast requires the extra to hold an AlbumListRes, and its picList must be non-null
        // because it is copied into the adapter below.
        albumListRes = (AlbumListRes) getIntent().getSerializableExtra("ALBUMLISTRES");

        tvTime.setText(albumListRes.getUpdateTime());
        tvPhotoName.setText(albumListRes.getAlbumName());

        findViewById(R.id.iv_back).setOnClickListener(view -> onBackClicked(view));

        bigPhotoAdapter = new AlbumBigAdapter(this);
        // The adapter gets its own list, so later removals from albumListRes reach the pager only
        // through another setPics call.
        bigPhotoAdapter.setPics(new ArrayList<>(albumListRes.getPicList()));

        viewPager = findViewById(R.id.viewpager);
        pageNumberView = findViewById(R.id.tv_num);
        viewPager.setAdapter(bigPhotoAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int index) {
                // The label arguments are the one-based position and the total count; on page
                // index 2 of 5 pictures they are "3" and "5".
                pageNumberView.setText(getString(R.string.ym_campus_photoeditsingle_num, String.valueOf(index + 1), String.valueOf(albumListRes.getPicList().size())));
            }

            @Override
            public void onPageScrolled(int index, float offset, int offsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int status) {
            }
        });
        // 要显示第几张照片
        viewPager.setCurrentItem(startIndex);
        // The label is also set directly after setCurrentItem, so it shows even if no page
        // selection is reported for the initial position; getCurrentItem is read back instead of
        // reusing startIndex.
        pageNumberView.setText(getString(R.string.ym_campus_photoeditsingle_num, String.valueOf(viewPager.getCurrentItem() + 1), String.valueOf(albumListRes.getPicList().size())));
        // 初始化当前照片
        currentPic = albumListRes.getPicList().get(startIndex);
    }


    private void onBackClicked(View view) {
        finish();
    }

    private void onEditClicked(View view) {
        showRenameDialog();
    }

    private void onDeleteClicked(View view) {
        confirmDeletePic();
    }

    @Override
    protected void initListeners() {
        tvEdit.setOnClickListener(view -> onEditClicked(view));
        tvDelete.setOnClickListener(view -> onDeleteClicked(view));
    }

    @Override
    protected void initComponent() {
        buildComponent().injectClassPhotoBatchEditSingle(this);
    }

    private void showRenameDialog() {
        // Re-reads the picture from the pager position, since the user may have swiped since
        // initViews.
        currentPic = albumListRes.getPicList().get(viewPager.getCurrentItem());
        View contentView = LayoutInflater.from(this).inflate(R.layout.ym_campus_layout_editsinglephotoname, null, false);
        PhotoNameDialogHolder holder = new PhotoNameDialogHolder(contentView);
        holder.nameInput.setText(currentPic.getPicName());
        EditTextFilters.limitLengthWithFilter(holder.nameInput, 20, null);

        // The dialog is not cancelable, so it closes only through dismiss in onRenameDialogClick.
        // Its width is 85% of the screen width, for example 918 pixels on a 1080-pixel screen.
        nameDialog = DialogPlus.newDialog(this)
                .setContentHolder(holder)
                .setContentBackgroundResource(R.drawable.ym_campus_dialog_bg)
                .setCancelable(false)
                .setGravity(Gravity.CENTER)
                .setContentWidth((int) (SystemUtils.getScreenWidth() * 0.85))
                .setOnClickListener((dialog, view) -> {
                    onRenameDialogClick(holder, dialog, view);
                })
                .create();
        if (!isFinishing()) {
            nameDialog.show();
        }
    }

    /**
     * Both validation failures return before dismiss, so the dialog stays open for correction, and
     * empty text and whitespace-only text get different messages. Otherwise the text is sent
     * untrimmed, so " a " is stored as " a ".
     */
    private void onRenameDialogClick(PhotoNameDialogHolder holder, DialogPlus dialog, View view) {
        int clickedId = view.getId();
        if (clickedId == R.id.tv_cancel) {
            dialog.dismiss();
        } else if (clickedId == R.id.tv_sure) {
            picName = holder.nameInput.getText().toString();
            if (TextUtils.isEmpty(picName)) {
                showMessage(getString(R.string.ym_campus_pleaseinput_singlephotoname));
                return;
            }
            if (TextUtils.isEmpty(picName.trim())) {
                showMessage(getString(R.string.ym_campus_allspace));
                return;
            }
            dialog.dismiss();
            // Snapshotting here lets onRenameSucceeded update the picture the request was sent
            // for, even if confirmDeletePic reassigns currentPic before the response.
            pendingRenamePic = currentPic;
            UpdatePicReq req = new UpdatePicReq(pendingRenamePic.getPicId(), picName);
            presenter.renamePic(req);
        }
    }

    @Override
    public void onRenameSucceeded() {
        // 重命名成功，更新当前图片。
        pendingRenamePic.setPicName(picName);
        // pendingRenamePic and picName must still describe the renamed picture when this arrives. The
        // adapter holds the same PicBean objects, so a notify is enough to redraw it.
        bigPhotoAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRenameFailed(String errorMessage) {
        showMessage(errorMessage);
    }

    private class PhotoNameDialogHolder extends ViewHolder {
        EditText nameInput;

        public PhotoNameDialogHolder(View view) {
            super(view);
            nameInput = (EditText) view.findViewById(R.id.et_name);
        }
    }

    /**
     * Removes the snapshotted picture from the album list, hands the pager a fresh copy and
     * recomputes the label from the new count; for example, deleting one of 3 pictures leaves a
     * count of 2. An album left with no pictures closes the screen.
     */
    @Override
    public void onDeleteSucceeded() {
        // 删除成功，从列表中移除当前图片。
        albumListRes.getPicList().remove(pendingDeletePic);
        bigPhotoAdapter.setPics(new ArrayList<>(albumListRes.getPicList()));
        pageNumberView.setText(getString(R.string.ym_campus_photoeditsingle_num, String.valueOf(viewPager.getCurrentItem() + 1), String.valueOf(albumListRes.getPicList().size())));

        if (albumListRes.getPicList() == null || albumListRes.getPicList().size() == 0){
            // 相册已经空了，返回相册界面。
            finish();
        }
    }

    @Override
    public void onDeleteFailed(String errorMessage) {
        showMessage(errorMessage);
    }

    /**
     * Fixes the target before the confirmation dialog opens; deleteCurrentPic then copies it into
     * pendingDeletePic.
     */
    private void confirmDeletePic(){
        currentPic = albumListRes.getPicList().get(viewPager.getCurrentItem());
        NoticeDialog.showNoticeDialog(this,
                "确定删除照片？",
                () -> deleteCurrentPic());
    }

    /**
     * Sends a one-element id list with the album id from the passed-in response; the picture is
     * removed locally only after the server reports success.
     */
    private void deleteCurrentPic(){
        ArrayList<String> idList = new ArrayList<>();
        pendingDeletePic = currentPic;
        idList.add(pendingDeletePic.getPicId());
        BatchDelPicReq req = new BatchDelPicReq(idList, albumListRes.getAlbumId());
        presenter.deletePic(req);
    }
}
