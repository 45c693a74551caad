/*
 * Shows one class's videos in a grid where the user can pick several and delete them. initView
 * reads classId from the intent and hands videoList to the adapter, and loadData asks the
 * presenter for that class's videos. The presenter answers through showVideos, which drops
 * published items and refills videoList. The selection is held in the adapter; onItemSelectChanged
 * and onChoiceAllClick both rebuild the delete button and select-all label from it. A delete
 * passes a permission check and a confirm dialog, then goes to the presenter; on success the
 * selection is emptied and the list reloaded.
 */
package com.hikvision.minerva.classvideo.batchedit;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hikvision.minerva.b_ym_campus.R;
import com.hikvision.minerva.b_ym_campus.base.CampusMVPActivity;
import com.hikvision.minerva.b_ym_campus.bean.ApplyVideoBean;
import com.hikvision.minerva.b_ym_campus.bean.req.BatchDelVideoReq;
import com.hikvision.minerva.b_ym_campus.util.DialogUtils;
import com.hikvision.minerva.b_ym_campus.util.ReleaseChecker;
import com.hikvision.minerva.c_ym_basiclib.ui.widget.ToastUtil;
import com.hikvision.minerva.classphoto.albumbatchedit.adapter.AlbumItem;
import com.hikvision.minerva.classvideo.batchedit.adapter.BatchEditAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册批量编辑
 */

public class BatchEditActivity extends CampusMVPActivity<BatchEditPresenter> implements  BatchEditContract.BatchEditView, BatchEditAdapter.OnItemSelectListener{
    /**
     * The view fields are package-private because BatchEditActivity_ViewBinding assigns them from
     * the layout and nulls them on unbind.
     */
    ImageView ivBack;
    TextView tvChoiceAll;
    GridView gridView;
    TextView tvDelete;//删除
    LinearLayout llData;
    ConstraintLayout mEmptyView;
    private BatchEditAdapter adapter;
    /**
     * Given to the adapter at construction and afterwards only cleared and refilled, never
     * replaced by another list.
     */
    private ArrayList<AlbumItem> videoList;
    private String classId;//班级ID
    @Override
    protected int getLayoutId() {
        return R.layout.ym_campus_video_albumbatchedit_ac;
    }

    @Override
    protected void loadData() {
       // Depends on classId, which initView reads from the intent, so initView must have run
       // before this fetch.
       presenter.searchVideos(classId);
    }

    @Override
    protected void initView() {
        super.initView();
        classId=getIntent().getStringExtra("classId");
        videoList = new ArrayList<>();
        // Passing null as the preselection makes the adapter start with an empty selection.
        adapter = new BatchEditAdapter(this ,R.layout.ym_campus_albumbatchedit_item, videoList,null);
        adapter.setOnItemSelectListener(this);
        gridView.setAdapter(adapter);
        ivBack.setOnClickListener(this::onBackClick);
        tvDelete.setOnClickListener(this::onDeleteClick);
        // The button stays unclickable until the selection code enables it.
        tvDelete.setClickable(false);//可点击标志位
        tvChoiceAll.setOnClickListener(this::onChoiceAllClick);
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * The empty check repeats what the button state already shows, so a click that reaches this
     * method with nothing selected only gets a toast.
     */
    private void onDeleteClick(View view) {
         //删除逻辑
        //没有选中视频
        if (adapter.getSelectedItems().size()==0){
            showToast("请至少选择一个视频");
            return;
        }
        // Without delete permission the user gets a message and no dialog opens, so no request is
        // sent.
        if (!ReleaseChecker.isEditable(ReleaseChecker.DELETE_SCOPE)) {
            ToastUtil.show(getStringRes(R.string.ym_campus_not_delete_no_permission));
        } else {
            showDeleteConfirm();
        }
    }

    private void onChoiceAllClick(View view) {
        //批量选择逻辑
        if(adapter.getSelectedItems().size()==videoList.size()){
            tvChoiceAll.setText("全选");
            adapter.setSelectedItems(new ArrayList<>());
            adapter.notifyDataSetChanged();
        }else {
            tvChoiceAll.setText("取消全选");
            adapter.setSelectedItems(new ArrayList<>(videoList));
            adapter.notifyDataSetChanged();
        }
        // The adapter reports no selection change to its listener here, so the delete button state
        // is rebuilt by hand with the same rule as onItemSelectChanged.
        if (adapter.getSelectedItems() == null || adapter.getSelectedItems().size()==0){
            tvDelete.setTextColor(getResources().getColor(R.color.ym_campus_classphoto_batchedit_delete_unenablecolor));
            tvDelete.setClickable(false);
        }else {
            tvDelete.setTextColor(getResources().getColor(R.color.ym_campus_classphoto_batchedit_delete_enablecolor));
            tvDelete.setClickable(true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws the grid so check marks match the adapter's selection when the screen returns.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void initComponent() {
        buildComponent().injectVideoBatchEdit(this);
    }

    @Override
    protected void onPostInit() {
    }

    /**
     * Takes the raw server list; filtering happens here and not in the presenter.
     */
    @Override
    public void showVideos(List<ApplyVideoBean> videos) {
        List<AlbumItem> list = new ArrayList<>();
        for (ApplyVideoBean item : videos) {
            // Of 4 videos where one is PUBLISH and one is PREPUBLISH, only 2 reach the grid.
            if(item.getStatus().equals("PUBLISH") || item.getStatus().equals("PREPUBLISH")){
                continue;//成功发布后的相册过滤
            }
            AlbumItem video = new AlbumItem(item.getVideoId(), item.getVideoName(), item.getFirstPicUrl(), item.getStatus());
            list.add(video);
        }
        // With nothing left, the empty view replaces the data area and select-all is hidden.
        if (list.size()==0){
            videoList.clear();
            mEmptyView.setVisibility(View.VISIBLE);
            llData.setVisibility(View.GONE);
            tvChoiceAll.setVisibility(View.GONE);
        }else {
            mEmptyView.setVisibility(View.GONE);
            llData.setVisibility(View.VISIBLE);
            tvChoiceAll.setVisibility(View.VISIBLE);
            videoList.clear();
            videoList.addAll(list);
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void showLoadError(String err) {
        // Shows the error message and the empty view; the data area's visibility is not changed
        // here.
        showToast(err);
        mEmptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDeleteSuccess() {
        //删除成功以后，重新加载列表。
        // The deleted videos leave the selection, so they are not sent again.
        adapter.getSelectedItems().clear();
        // The arguments are ignored by onItemSelectChanged, which recomputes from the now-empty
        // selection, so the delete button is disabled and the label reset to 全选.
        onItemSelectChanged(false, -1, null);
        // Reloads so the grid reflects the server after deletion.
        presenter.searchVideos(classId);
    }

    @Override
    public void onDeleteError(String err) {
        //提示
        showToast(err);
    }

    /**
     * Works from the adapter's current selection, not from the passed item, so any caller can use
     * it to resync the buttons.
     */
    @Override
    public void onItemSelectChanged(boolean selected, int position,AlbumItem item) {
        if (adapter.getSelectedItems() == null || adapter.getSelectedItems().size()==0){
            tvDelete.setTextColor(getResources().getColor(R.color.ym_campus_classphoto_batchedit_delete_unenablecolor));
            tvDelete.setClickable(false);
        }else {
            tvDelete.setTextColor(getResources().getColor(R.color.ym_campus_classphoto_batchedit_delete_enablecolor));
            tvDelete.setClickable(true);
        }
        if (adapter.isAllSelected()){
            tvChoiceAll.setText("取消全选");
        }else {
            tvChoiceAll.setText("全选");
        }
    }

    /**
     * Image taps have no action on this screen.
     */
    @Override
    public void onItemClick(int position, AlbumItem item) {
    }

    /**
     * The ids are collected before the dialog opens, and that captured list is what the request
     * sends, so the count shown and the ids deleted match.
     */
    private void showDeleteConfirm() {
        List<String> ids = new ArrayList<>();
        for (AlbumItem item : this.adapter.getSelectedItems()) {
            ids.add(item.getAlbumId());
        }
        DialogUtils.showConfirmDialog(this,
                String.format("确定删除%d个视频？", ids.size()),
                "取消",
                "确定",
                new DialogUtils.DialogCallback() {
                    @Override
                    public void onConfirmed() {
                        BatchDelVideoReq req = new BatchDelVideoReq(classId, ids);
                        presenter.deleteVideos(req);
                    }

                    @Override
                    public void onCancelled() {
                    }
                });
    }
}
