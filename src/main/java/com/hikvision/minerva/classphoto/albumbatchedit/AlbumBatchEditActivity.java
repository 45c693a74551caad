/*
 * Runs the screen for deleting several class albums at once. It reads the class id from the intent
 * and asks the presenter to load albums. showAlbums keeps only albums whose status is not
 * published, puts them in the grid and clears the selection. Select-all and item selection update
 * the delete button and the select-all label through updateButtons. Delete asks for confirmation
 * and then sends the chosen album ids with the class id. On success the list is reloaded, which
 * resets the selection.
 */
package com.hikvision.minerva.classphoto.albumbatchedit;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.hikvision.minerva.b_ym_campus.R;
import com.hikvision.minerva.b_ym_campus.base.CampusMVPActivity;
import com.hikvision.minerva.classphoto.albumbatchedit.adapter.AlbumBatchEditAdapter;
import com.hikvision.minerva.classphoto.albumbatchedit.adapter.AlbumItem;
import com.hikvision.minerva.classphoto.util.NoticeDialog;
import com.hikvision.minerva.classphoto.util.PublishHelper;
import com.hikvision.minerva.classphoto.bean.request.BatchDelAlbumReq;
import com.hikvision.minerva.classphoto.bean.response.AlbumListRes;

import java.util.ArrayList;
import java.util.List;

public class AlbumBatchEditActivity extends CampusMVPActivity<AlbumBatchEditPresenter>
        implements AlbumBatchContract.AlbumBatchView, AlbumBatchEditAdapter.OnItemSelectListener {

    /**
     * Read from the CLASS_ID intent extra and used both to load albums and in the batch delete
     * request.
     */
    private String classId;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_choiceall)
    TextView tvChoiceAll;
    @BindView(R.id.view_grid)
    GridView gridView;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.ll_data)
    LinearLayout llData;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    private AlbumBatchEditAdapter adapter;
    /**
     * The same list instance the adapter reads, so it is always changed in place rather than
     * replaced.
     */
    private ArrayList<AlbumItem> albums;

    @Override
    protected int getLayoutId() {
        return R.layout.ym_campus_albumbatchedit_ac;
    }

    @Override
    protected void loadData() {
        presenter.loadAlbums(classId);
    }

    @Override
    protected void initView() {
        super.initView();

        classId = getIntent().getStringExtra("CLASS_ID");

        albums = new ArrayList<>();
        adapter = new AlbumBatchEditAdapter(this, R.layout.ym_campus_albumbatchedit_item, albums, null);
        adapter.setListener(this);
        gridView.setAdapter(adapter);

        ivBack.setOnClickListener(v -> onBackClick(v));
        tvDelete.setOnClickListener(v -> onDeleteClick(v));
        // Delete stays unclickable until updateButtons sees at least one selected album.
        tvDelete.setClickable(false);
        tvChoiceAll.setOnClickListener(v -> onChoiceAllClick(v));
    }

    private void onBackClick(View v) {
        finish();
    }

    private void onDeleteClick(View v) {
        if (adapter.getSelectedItems().size() == 0) {
            showToast("请至少选择一个相册");
            return;
        }
        confirmDelete();
    }

    private void onChoiceAllClick(View v) {
        // Toggles on count: with 4 albums and 4 selected, the selection is cleared; with 4 albums
        // and 2 selected, all 4 are selected.
        if (adapter.getSelectedItems().size() == albums.size()) {
            adapter.setSelectedItems(new ArrayList<>());
            adapter.notifyDataSetChanged();
        } else {
            // Passes a copy, so later changes to the selection do not change albums.
            adapter.setSelectedItems(new ArrayList<>(albums));
            adapter.notifyDataSetChanged();
        }
        updateButtons();
    }

    @Override
    protected void onResume() {
        super.onResume();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemImageClick(int position, AlbumItem albumItem) {

    }

    @Override
    public void onSelectionChanged(boolean r, int position, AlbumItem album) {
        updateButtons();
    }

    private void updateButtons() {
        // A null or empty selection greys the delete button and disables it.
        if (adapter.getSelectedItems() == null || adapter.getSelectedItems().size() == 0) {
            tvDelete.setTextColor(getResources().getColor(R.color.ym_campus_classphoto_batchedit_delete_unenablecolor));
            tvDelete.setClickable(false);
        } else {
            tvDelete.setTextColor(getResources().getColor(R.color.ym_campus_classphoto_batchedit_delete_enablecolor));
            tvDelete.setClickable(true);
        }

        // The label offers select-all until every album is selected, and deselect-all after that.
        if (adapter.getSelectedItems().size() < albums.size()) {
            tvChoiceAll.setText("全选");
        } else {
            tvChoiceAll.setText("取消全选");
        }
    }

    private void confirmDelete() {
        // The delete only runs if the user confirms in the dialog.
        NoticeDialog.showNoticeDialog(this, "确定删除相册？", () -> deleteSelectedAlbums());
    }

    private void deleteSelectedAlbums() {
        ArrayList<String> albumIds = new ArrayList<>();
        for (AlbumItem album : adapter.getSelectedItems()) {
            albumIds.add(album.getAlbumId());
        }
        BatchDelAlbumReq req = new BatchDelAlbumReq(albumIds, classId);
        presenter.deleteAlbums(req);
    }

    @Override
    protected void onPostInit() {
    }

    @Override
    protected void initComponent() {
        buildComponent().injectAlbumBatchEdit(this);
    }

    @Override
    public void showAlbums(List<AlbumListRes> resList) {
        ArrayList<AlbumItem> ctrList = new ArrayList<AlbumItem>();
        for (AlbumListRes res : resList) {
            // Published albums are dropped, so only albums whose status PublishHelper does not
            // count as published can be chosen for deletion.
            if (!PublishHelper.isPublishedStatus(res.getStatus())) {
                ctrList.add(new AlbumItem(res.getAlbumId(), res.getAlbumName(), res.getFirstPicUrl(), res.getStatus()));
            }
        }

        // When nothing is left after filtering, the empty message replaces the grid and the
        // select-all control.
        if (ctrList.size() == 0) {
            tvEmpty.setVisibility(View.VISIBLE);
            llData.setVisibility(View.GONE);
            tvChoiceAll.setVisibility(View.GONE);
        } else {
            tvEmpty.setVisibility(View.GONE);
            llData.setVisibility(View.VISIBLE);
            tvChoiceAll.setVisibility(View.VISIBLE);
        }

        // Refilled in place because the adapter holds this same list.
        albums.clear();
        albums.addAll(ctrList);
        adapter.notifyDataSetChanged();
        // The old selection refers to albums from before the reload, so it is cleared and the
        // buttons are recomputed.
        adapter.setSelectedItems(new ArrayList<>());

        updateButtons();
    }

    @Override
    public void showLoadError(String msg) {
        showToast(msg);
    }

    @Override
    public void onDeleteSuccess() {
        // Reloading sends the fresh list back through showAlbums, which also clears the selection.
        presenter.loadAlbums(classId);
    }

    @Override
    public void showDeleteError(String msg) {
        showToast(msg);
    }
}
