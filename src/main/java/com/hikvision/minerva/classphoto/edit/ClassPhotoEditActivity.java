/*
 * Lets a user rename an album, pick its cover from the album's own photos, or delete it, then
 * hands the result back to the caller. initData reads the album from the "ALBUMLISTRES" extra, and
 * every click handler uses that field afterwards. Save and delete go through AlbumEditPresenter.
 * Their success callbacks return RESULT_OK with an album under the same key: the edited album
 * after a save, an empty AlbumListRes after a delete. Choosing a cover starts
 * OSSUploadAlbumActivity through RxActivityResult and changes only the local album, so the server
 * sees the new cover only when save sends it.
 */
package com.hikvision.minerva.classphoto.edit;

import android.content.Intent;
import android.text.Selection;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hikvision.minerva.b_ym_campus.R;
import com.hikvision.minerva.b_ym_campus.base.CampusMVPActivity;
import com.hikvision.minerva.b_ym_campus.util.EditTextFilters;
import com.hikvision.minerva.c_ym_basiclib.oss.PicBean;
import com.hikvision.minerva.classphoto.util.NoticeDialog;
import com.hikvision.minerva.classphoto.util.PhotoLoader;
import com.hikvision.minerva.classphoto.bean.request.ReviseAlbumReq;
import com.hikvision.minerva.classphoto.bean.response.AlbumListRes;
import com.hikvision.minerva.classphoto.ossupload.OSSUploadAlbumActivity;

import io.reactivex.observers.DefaultObserver;

import java.util.ArrayList;

import rx_activity_result2.Result;
import rx_activity_result2.RxActivityResult;

/**
 * <p>
 * 描述:相册编辑
 */

public class ClassPhotoEditActivity extends CampusMVPActivity<AlbumEditPresenter> implements AlbumEditContract.AlbumEditView {


    /**
     * This and the five view fields below are assigned by ClassPhotoEditActivity_ViewBinding and
     * set back to null by its unbind.
     */
    TextView tvCacel;

    TextView tvSave;

    EditText etName;

    RelativeLayout rlCover;

    ImageView ivCover;

    TextView tvDelete;

    /**
     * Shared state of the screen; save and cover selection change it in place before it is sent or
     * returned.
     */
    private AlbumListRes album;

    @Override
    protected void initComponent() {

        // Dependency injection supplies the presenter used by save and delete.
        buildComponent().injectClassPhotoEdit(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ym_campus_classphotoedit_ac;
    }

    @Override
    protected void initData() {
        super.initData();

        // The cast needs the caller to have put an AlbumListRes under this key; without it, album
        // is null and the next line throws.
        album = (AlbumListRes) getIntent().getSerializableExtra("ALBUMLISTRES");
        etName.setText(album.getAlbumName());
        // Puts the cursor after the existing name so typing appends to it.
        Selection.setSelection(etName.getText(), etName.getText().toString().length());
        // Caps the name at 20 characters.
        EditTextFilters.limitLengthWithFilter(etName, 20, null);
        PhotoLoader.loadThumbnailWithPlaceholder(this, album.getFirstPicUrl(), R.drawable.ym_imagemanager_album_pictures_no_big, ivCover);

    }

    @Override
    protected void initListener() {

        tvCacel.setOnClickListener(view -> onCancelClick(view));

        tvSave.setOnClickListener(view -> onSaveClick(view));

        rlCover.setOnClickListener(view -> onCoverClick(view));

        tvDelete.setOnClickListener(view -> onDeleteClick(view));
    }

    private void onCancelClick(View view) {
        finish();
    }

    private void onSaveClick(View view) {

        // A blank or whitespace-only name, for example three spaces, trims to empty and stops here
        // with the all-space message.
        if (TextUtils.isEmpty(etName.getText().toString().trim())) {
            showToast(getString(R.string.ym_campus_allspace));
            return;
        }
        if (TextUtils.isEmpty(etName.getText())) {
            showToast(getString(R.string.ym_campus_pleaseinputphotoname));
            return;
        }
        // Stores the untrimmed text, so a name like " Trip " keeps its spaces. It is set before
        // the request, so onUpdateSucceeded returns the new name.
        album.setAlbumName(etName.getText().toString());
        // Sends the current cover URL along with the name, which is how a cover picked in
        // onCoverClick reaches the server.
        presenter.updateAlbum(album.getAlbumId(), new ReviseAlbumReq(album.getFirstPicUrl(), album.getAlbumName()));
    }

    private void onCoverClick(View view) {
        /**
         * 设置封面（选择照片）
         */
        final Intent intent = new Intent(ClassPhotoEditActivity.this, OSSUploadAlbumActivity.class);
        // Offers the album's existing photos as the choices for the cover.
        intent.putExtra("VIDEOS_ADDRESS", album.getPicList());
        RxActivityResult.on(this)
                .startIntent(intent)
                .subscribe(new DefaultObserver<Result<ClassPhotoEditActivity>>() {
                    @Override
                    public void onNext(Result result) {
                        handleResult(result);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    public void handleResult(Result<ClassPhotoEditActivity> result) {
                        // Only an OK result with data and a non-empty selection changes anything;
                        // the first selected photo becomes the cover.
                        if (result.resultCode() == RESULT_OK) {
                            Intent data = result.data();
                            if (data != null) {
                                ArrayList<PicBean> selectedVideos = (ArrayList<PicBean>) data.getSerializableExtra("SELECTED_VIDEOS_ADDRESS");
                                if (selectedVideos != null && selectedVideos.size()>0) {
                                    album.setFirstPicUrl(selectedVideos.get(0).getPicUrl());
                                    PhotoLoader.loadThumbnail(ClassPhotoEditActivity.this, selectedVideos.get(0).getPicUrl(), ivCover);
                                }
                            }
                        }
                    }
                });

    }

    private void onDeleteClick(View view) {
        showDeleteConfirm();
    }

    /**
     * Returns the edited album under the same key it arrived with, so the caller can replace its
     * copy.
     */
    @Override
    public void onUpdateSucceeded() {
        Intent data = new Intent();
        data.putExtra("ALBUMLISTRES", album);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onUpdateFailed(String errMsg) {
        showToast(errMsg);
    }

    /**
     * After a delete the caller receives an empty AlbumListRes instead of the album that was
     * removed.
     */
    @Override
    public void onDeleteSucceeded() {
        Intent data = new Intent();
        data.putExtra("ALBUMLISTRES", new AlbumListRes());
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onDeleteFailed(String errMsg) {
        showToast(errMsg);
    }

    private void showDeleteConfirm() {
        // The delete request is sent only from the dialog's confirm callback.
        NoticeDialog.showNoticeDialog(this, "确定删除该相册？", () -> deleteAlbum());
    }

    private void deleteAlbum() {
        presenter.deleteAlbum(album.getAlbumId());
    }
}
