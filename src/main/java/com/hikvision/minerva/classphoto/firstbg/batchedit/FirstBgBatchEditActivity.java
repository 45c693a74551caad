/*
 * Lets the user select photos from the list handed over by the first-background screen and delete
 * them in one request. initView takes CLASS_ID and VIDEOS_ADDRESS from the intent and passes pics
 * to an AlbumSelectAdapter. Selection changes from the adapter toggle the delete button.
 * Confirming the dialog sends the selected picture ids to the presenter, and its onDeleteSuccess
 * callback then removes the same pictures from pics and refreshes the grid.
 */
package com.hikvision.minerva.classphoto.firstbg.batchedit;

import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.hikvision.minerva.b_ym_campus.R;
import com.hikvision.minerva.b_ym_campus.base.CampusMVPActivity;
import com.hikvision.minerva.c_ym_basiclib.oss.PicBean;
import com.hikvision.minerva.classphoto.album.act.AlbumBigAct;
import com.hikvision.minerva.classphoto.album.adapter.AlbumSelectAdapter;
import com.hikvision.minerva.classphoto.bean.request.DelApplyPicReq;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;

import java.util.ArrayList;

public class FirstBgBatchEditActivity extends CampusMVPActivity<FirstBgBatchEditPresenter>
        implements AlbumSelectAdapter.OnSelectListener, FirstBgBatchEditContract.View2 {

    private AlbumSelectAdapter adapter;
    private String classId;
    private ArrayList<PicBean> pics = new ArrayList<>();
    private String videoName;
    /**
     * Holds the most recent delete dialog; a new one is built on every tap of tvDelete.
     */
    private DialogPlus dialog;

    ImageView ivBack;
    TextView tvCancel;
    TextView tvDelete;
    GridView gridView;
    TextView tvEmpty;

    @Override protected void initListeners() {

    }

    @Override protected int getLayoutId() {
        return R.layout.ym_campus_classphoto_firstbg_batchedit_ac;
    }

    @Override protected void initView() {
        super.initView();
        classId = getIntent().getStringExtra("CLASS_ID");
        videoName = getIntent().getStringExtra("VIDEO_NAME");
        // If the extra is missing, pics is null, the empty text shows, and the adapter is built
        // with null.
        pics = (ArrayList<PicBean>) getIntent().getSerializableExtra("VIDEOS_ADDRESS");
        if (pics == null || pics.size() == 0) {
            tvEmpty.setVisibility(View.VISIBLE);
            gridView.setVisibility(View.GONE);
        } else {
            tvEmpty.setVisibility(View.GONE);
            gridView.setVisibility(View.VISIBLE);
        }
        adapter = new AlbumSelectAdapter(this, R.layout.ym_campus_album_griditem, pics, null);
        adapter.setOnSelectListener(this);
        gridView.setAdapter(adapter);

        ivBack.setOnClickListener(view -> onBackClick(view));
        tvCancel.setOnClickListener(view -> onCancelClick(view));
        tvDelete.setOnClickListener(view -> onDeleteClick(view));
        // Off at start; refreshDeleteButton turns it on once the adapter reports a selected
        // picture.
        tvDelete.setClickable(false);
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onCancelClick(View view) {
        finish();
    }

    private void onDeleteClick(View view) {
        showDeleteDialog();
    }

    @Override protected void onResume() {
        super.onResume();
        // Redraws the grid on every return to the screen, for example after the full-screen viewer
        // closes.
        adapter.notifyDataSetChanged();
    }

    @Override public void onSelectChanged(boolean select, int position, PicBean pic) {
        // Ignores its arguments and recomputes the button from the adapter's whole selection.
        refreshDeleteButton();
    }

    @Override public void onItemClick(int position, PicBean pic) {
        ArrayList<PicBean> video = new ArrayList<>(pics);
        Intent intent = new Intent(this, AlbumBigAct.class);
        intent.putExtra("IS_JUST_SHOW", true);
        intent.putExtra("VIDEOS_ADDRESS", video);
        // This grid has no add cell, unlike the first screen's, so position is used as the index
        // into pics unchanged.
        intent.putExtra("ALBUM_BIG_INDEX", position);
        startActivity(intent);
    }

    private void showDeleteDialog() {
        View deletePhotoView = LayoutInflater.from(this)
                .inflate(R.layout.ym_campus_dialog_firstbgdeletephoto, null, false);
        ViewHolder viewHolder = new ViewHolder(deletePhotoView);

        dialog = DialogPlus.newDialog(this)
                .setContentHolder(viewHolder)
                .setContentBackgroundResource(R.drawable.ym_campus_dialog_bg)
                .setCancelable(true)
                .setGravity(Gravity.CENTER)
                .setOnClickListener((dialog, view) -> onDeleteDialogClick(dialog, view))
                .create();
        // Skips showing while the activity is finishing, so the dialog is not attached to a window
        // that is going away.
        if (!isFinishing()) {
            dialog.show();
        }
    }

    private void onDeleteDialogClick(DialogPlus dialogPlus, View view) {
        int id = view.getId();
        // Ids are matched within the dialog's own layout, so tv_cancel here is the dialog button,
        // not the screen's cancel text.
        if (id == R.id.tv_cancel) {
            dialogPlus.dismiss();
        } else if (id == R.id.tv_sure) {
            dialogPlus.dismiss();
            ArrayList<String> deleteId = new ArrayList<>();
            // Only picIds are sent, packed with this screen's classId into DelApplyPicReq.
            for (PicBean deletePic : adapter.getSelectedPics()) {
                deleteId.add(deletePic.getPicId());
            }
            DelApplyPicReq delApplyPicReq = new DelApplyPicReq(deleteId, classId);
            presenter.deletePics(delApplyPicReq);
        }
    }

    @Override protected void initComponent() {
        buildComponent().injectFirstBgBatchEdit(this);
    }

    @Override public void onDeleteSuccess() {
        // Removes by equals, using the selection the adapter holds when the server answers. Each
        // selected picture drops at most one equal entry from pics, so a duplicate stays.
        for (PicBean pic : adapter.getSelectedPics()) {
            if (pics.contains(pic)) {
                pics.remove(pic);
            }
        }
        adapter.notifyDataSetChanged();
        // The selection is cleared before the button refresh below, so the button reads an empty
        // selection and is disabled again.
        adapter.setSelectedPics(new ArrayList<PicBean>());
        if (pics == null || pics.size() == 0) {
            tvEmpty.setVisibility(View.VISIBLE);
            gridView.setVisibility(View.GONE);
        } else {
            tvEmpty.setVisibility(View.GONE);
            gridView.setVisibility(View.VISIBLE);
        }
        refreshDeleteButton();
    }

    private void refreshDeleteButton(){
        if (adapter.getSelectedPics() == null
                || adapter.getSelectedPics().size() == 0) {//没有选中项
            tvDelete.setTextColor(getResources().getColor(R.color.ym_campus_classphoto_batchedit_delete_unenablecolor));
            tvDelete.setClickable(false);
        } else {
            tvDelete.setTextColor(getResources().getColor(R.color.ym_campus_classphoto_batchedit_delete_enablecolor));
            tvDelete.setClickable(true);
        }
    }

    @Override public void showDeleteError(String msg) {
        // On failure nothing is removed and the selection stays, so the user can confirm again.
        showToast(msg);
    }
}
