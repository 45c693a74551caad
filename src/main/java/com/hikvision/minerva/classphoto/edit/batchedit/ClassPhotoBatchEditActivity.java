/*
 * Shows one album as a selectable grid and deletes the selected pictures in one request. initViews
 * reads the album id from the "ALBUMID" extra and asks the presenter to load it. onAlbumLoaded
 * stores the result, and bindAlbumViews rebuilds the header, the empty state and a fresh
 * AlbumSelectAdapter. Selection changes switch the delete button on or off, and a confirmed delete
 * sends the selected ids. A successful delete reloads the album, so the grid is rebuilt from the
 * server's data rather than edited locally.
 */
package com.hikvision.minerva.classphoto.edit.batchedit;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hikvision.minerva.b_ym_campus.R;
import com.hikvision.minerva.b_ym_campus.base.CampusMVPActivity;
import com.hikvision.minerva.c_ym_basiclib.oss.PicBean;
import com.hikvision.minerva.c_ym_basiclib.util.StatusBarUtils;
import com.hikvision.minerva.classphoto.album.act.AlbumBigAct;
import com.hikvision.minerva.classphoto.album.adapter.AlbumSelectAdapter;
import com.hikvision.minerva.classphoto.util.NoticeDialog;
import com.hikvision.minerva.classphoto.util.PhotoLoader;
import com.hikvision.minerva.classphoto.bean.request.BatchDelPicReq;
import com.hikvision.minerva.classphoto.bean.response.AlbumListRes;

import java.util.ArrayList;

/**
 * 批量管理相册详情
 */
public class ClassPhotoBatchEditActivity extends CampusMVPActivity<BatchEditPresenter> implements AlbumSelectAdapter.OnSelectListener, BatchEditContract.BatchEditView {

    /**
     * ClassPhotoBatchEditActivity_ViewBinding assigns these view fields by id; they are
     * package-private so that class can write them.
     */
    ImageView ivBack;

    LinearLayout llDdata;

    GridView gridView;

    TextView tvEmpty;

    ImageView ivMainbg;


    TextView tvPhotoName;

    TextView tvNum;


    TextView tvDelete;

    private String albumId;
    /**
     * albumListRes and adapter stay null until the first onAlbumLoaded, and the delete button
     * stays unclickable until then, so the delete path cannot read them earlier.
     */
    private AlbumListRes albumListRes;
    private AlbumSelectAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.ym_campus_classphotobatchedit_ac;
    }

    @Override
    protected void initListeners() {

    }


    /**
     * On API 19 and later, sizes the title bar's status bar placeholder to the status bar height,
     * so content drawn under the transparent status bar starts beneath it. A layout without the
     * placeholder is left alone.
     */
    @Override
    protected void initStatusBar() {
        if (android.os.Build.VERSION.SDK_INT >= 19) {
            View v = findViewById(R.id.view_titlebar_statusbar_placeholder);
            if (v !=null) {
                ViewGroup.LayoutParams params = v.getLayoutParams();
                params.height = StatusBarUtils.getStatusBarHeightFromResources(this);
                v.setLayoutParams(params);
            }
        }

    }

    /**
     * On API 21 and later, lets the layout extend behind the status bar and makes the bar
     * transparent; setStatusBarColor needs API 21.
     */
    @Override
    protected void setStatusBarTransparent() {
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }


    private void onBackClicked(View view) {
        finish();
    }

    private void onDeleteClicked(View view) {
        showDeleteConfirm();
    }

    @Override
    protected void initViews() {
        super.initViews();

        albumId = getIntent().getStringExtra("ALBUMID");
        ivBack.setOnClickListener(view -> onBackClicked(view));
        // setOnClickListener makes a view clickable, so setClickable(false) has to come after it
        // to keep delete disabled until something is selected.
        tvDelete.setOnClickListener(view -> onDeleteClicked(view));
        tvDelete.setClickable(false);

        presenter.loadAlbum(albumId);
    }

    private void showDeleteConfirm() {
        NoticeDialog.showNoticeDialog(this,
                "确定删除" + adapter.getSelectedPics().size() + "张照片？",
                () -> deleteSelectedPics());
    }

    /**
     * Collects the id of every selected picture and sends them with the album id taken from the
     * loaded response, not from the intent extra.
     */
    private void deleteSelectedPics() {
        ArrayList<String> idList = new ArrayList<>();
        for (PicBean pic : adapter.getSelectedPics()) {
            idList.add(pic.getPicId());
        }
        BatchDelPicReq req = new BatchDelPicReq(idList, albumListRes.getAlbumId());
        presenter.deletePics(req);
    }

    @Override
    protected void initComponent() {
        buildComponent().injectClassPhotoBatchEdit(this);
    }

    @Override
    public void onSelectChanged(boolean isSelected, int index, PicBean pic) {
        updateDeleteButton();
    }

    /**
     * 更新删除按钮
     */
    private void updateDeleteButton() {
        // The button is enabled only when the selection list is non-null and non-empty; for
        // example, unselecting the last of two selected pictures greys it out and makes it
        // unclickable again.
        if (adapter.getSelectedPics() != null && adapter.getSelectedPics().size() != 0) {
            tvDelete.setTextColor(getResources().getColor(R.color.ym_campus_classphoto_batchedit_delete_enablecolor));
            tvDelete.setClickable(true);
        } else {
            tvDelete.setTextColor(getResources().getColor(R.color.ym_campus_classphoto_batchedit_delete_unenablecolor));
            tvDelete.setClickable(false);
        }
    }

    @Override
    public void onItemClick(int index, PicBean pic) {
        // Copies the full picture list into an ArrayList so it travels as a Serializable extra.
        // index is a position in that same list, which is also the list the adapter shows.
        ArrayList<PicBean> pics = new ArrayList<>(albumListRes.getPicList());
        Intent intent = new Intent(this, AlbumBigAct.class);
        intent.putExtra("IS_JUST_SHOW", true);
        intent.putExtra("VIDEOS_ADDRESS", pics);
        intent.putExtra("ALBUM_BIG_INDEX", index);
        startActivity(intent);
    }

    /**
     * Nothing is removed locally; the album is fetched again and onAlbumLoaded rebuilds the grid
     * and the delete button state.
     */
    @Override
    public void onDeleteSucceeded() {
        presenter.loadAlbum(albumId);
    }

    @Override
    public void onDeleteFailed(String errorMessage) {
        showMessage(errorMessage);
    }

    @Override
    public void onAlbumLoaded(AlbumListRes res) {
        this.albumListRes = res;
        // 相册加载成功，把图片显示到界面。
        bindAlbumViews();
    }

    @Override
    public void onLoadFailed(String errorMessage) {
        showMessage(errorMessage);
    }

    // 显示相册信息到界面
    private void bindAlbumViews() {
        PhotoLoader.loadSmallThumbnail(this, albumListRes.getFirstPicUrl(), ivMainbg);
        tvPhotoName.setText(albumListRes.getAlbumName());
        // 如果图片列表为Null，则应该是空相册，新建一个列表数据，保证下面的代码不空指针异常。
        if (albumListRes.getPicList() == null) {
            albumListRes.setPicList(new ArrayList<>());
        }
        tvNum.setText(getString(R.string.ym_campus_classphotonum, albumListRes.getPicList().size()));

        if (albumListRes.getPicList().size() == 0) {
            tvEmpty.setVisibility(View.VISIBLE);
            llDdata.setVisibility(View.GONE);
        } else {
            tvEmpty.setVisibility(View.GONE);
            llDdata.setVisibility(View.VISIBLE);
        }
        // A new adapter is created on every load and replaces the old one together with its
        // selection; updateDeleteButton below then recomputes the button from the new adapter.
        adapter = new AlbumSelectAdapter(this, R.layout.ym_campus_album_griditem, albumListRes.getPicList(), null);
        adapter.setOnSelectListener(this);
        gridView.setAdapter(adapter);

        updateDeleteButton();
    }
}
