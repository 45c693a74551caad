/*
 * Shows the user's unpublished document drafts in a paged pull-to-refresh list, opens a draft for
 * publishing, and deletes one or many drafts after a confirmation dialog. initView sets up the
 * list and adapter and initListener attaches the click, refresh and adapter callbacks. initData
 * then forces the first refresh, which runs refreshList, loadDrafts and presenter.fetchDrafts, and
 * the result comes back through onDraftsLoaded or onLoadError. Edit mode swaps the header icons
 * for a cancel button and a bottom bar, and switches the adapter into selection mode. A successful
 * delete leaves edit mode and reloads from page one.
 */
package com.hikvision.minerva.b_ym_campus.function.document.drafts;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.hikvision.minerva.b_ym_campus.R;
import com.hikvision.minerva.b_ym_campus.base.CampusMVPActivity;
import com.hikvision.minerva.b_ym_campus.bean.DocumentResRow;
import com.hikvision.minerva.b_ym_campus.bean.req.FieldListReq;
import com.hikvision.minerva.b_ym_campus.util.DialogUtils;
import com.hikvision.minerva.b_ym_campus.util.ReleaseChecker;
import com.hikvision.minerva.b_ym_campus.function.document.adapter.DocumentDraftAdapter;
import com.hikvision.minerva.b_ym_campus.function.document.publish.DocumentPublishActivity;
import com.hikvision.minerva.b_ym_campus.function.document.search.DocumentDraftSearchActivity;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.HikPageResponseBody;
import com.hikvision.minerva.c_ym_basiclib.util.ActivityLauncher;

import java.util.ArrayList;
import java.util.List;

/**
 * 公文草稿页面
 */
public class DocumentDraftActivity extends CampusMVPActivity<DocumentDraftPresenter>
        implements DocumentDraftContract.DocumentDraftView {

    /**
     * These views are assigned by DocumentDraftActivity_ViewBinding, which sets them directly, so
     * they must not be private.
     */
    ImageView mBackIV;
    TextView mCancelTV;
    ImageView mSearchIV;
    ImageView mEditIV;
    ConstraintLayout mEmptyCL;

    LRecyclerView mDraftsListRV;

    RelativeLayout mEditRL;
    TextView mEditAllCheckTV;
    TextView mEditAllDeleteTV;

    private LRecyclerViewAdapter wrapperAdapter;

    /**
     * Tracks whether every row is selected. onCheckAllClick flips it, the adapter's callback sets
     * it, and entering or leaving edit mode resets it to false.
     */
    private boolean allChecked;

    private DocumentDraftAdapter adapter;

    /**
     * Holds every loaded row: page 1 replaces it and later pages append to it. Here only its size
     * is read, to decide whether the empty view shows.
     */
    private List<DocumentResRow> drafts = new ArrayList<>();

    /**
     * Next page to request, counting from 1. refreshList resets it, and onDraftsLoaded advances it
     * only when a page came back with rows.
     */
    private int pageNo = 1;

    private Drawable checkedDrawable;
    private Drawable uncheckedDrawable;

    @Override
    protected void initComponent() {
        buildComponent().injectDocumentDraft(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ym_campus_activity_campus_drafts;
    }

    // StatusActivity's initView/initListener hooks run before initData's first forceToRefresh;
    // initViews/initListeners ran after it, so the first load found no refresh listener.
    @Override
    protected void initView() {
        super.initView();

        // Stays hidden until a load or a failure finishes with no rows at all.
        mEmptyCL.setVisibility(View.GONE);

        mDraftsListRV.setLayoutManager(new LinearLayoutManager(getContext()));
        mDraftsListRV.setHasFixedSize(true);
        // The adapter must exist before initListener runs, because that method registers callbacks
        // on it.
        initAdapter();
        mDraftsListRV.setPullRefreshEnabled(true);
        mDraftsListRV.setLoadMoreEnabled(true);

        // setCompoundDrawables draws each drawable inside its own bounds, so both icons get their
        // minimum size here; without bounds the check icon would not show.
        checkedDrawable = getResources().getDrawable(R.mipmap.ym_publish_check_selected_ic);
        checkedDrawable.setBounds(0, 0, checkedDrawable.getMinimumWidth(), checkedDrawable.getMinimumHeight());
        uncheckedDrawable = getResources().getDrawable(R.mipmap.ym_publish_check_normal_ic);
        uncheckedDrawable.setBounds(0, 0, uncheckedDrawable.getMinimumWidth(), uncheckedDrawable.getMinimumHeight());
    }

    @Override
    protected void initData() {
        super.initData();
        // Fires the refresh listener set in initListener, which resets pageNo to 1 and loads the
        // first page.
        mDraftsListRV.forceToRefresh();
    }

    @Override
    protected void initAdapter() {
        super.initAdapter();
        adapter = new DocumentDraftAdapter(this, drafts);
        // The draft adapter is wrapped in LRecyclerViewAdapter because LRecyclerView takes that
        // wrapper as its adapter.
        wrapperAdapter = new LRecyclerViewAdapter(adapter);
        mDraftsListRV.setAdapter(wrapperAdapter);
    }

    @Override
    protected void initListener() {
        super.initListener();
        mBackIV.setOnClickListener(this::onBackClick);
        mSearchIV.setOnClickListener(this::onSearchClick);
        mEditAllDeleteTV.setOnClickListener(this::onDeleteAllClick);
        mEditIV.setOnClickListener(this::onEditClick);
        mCancelTV.setOnClickListener(this::onCancelClick);
        mEditAllCheckTV.setOnClickListener(this::onCheckAllClick);

        mDraftsListRV.setOnRefreshListener(this::refreshList);
        mDraftsListRV.setOnLoadMoreListener(this::onLoadMore);

        // The adapter reports select-all changes caused by ticking single rows. A tap on a row
        // opens that draft, and a long press asks to delete it.
        adapter.setAllChooseListener(this::updateCheckAllState);
        adapter.setItemClickListener(this::openPublish);
        adapter.setLongClickListener(this::onDraftDeleteClick);
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onSearchClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putInt("SEARCH_TYPE", 103);
        ActivityLauncher.startActivityWithBundle(this, DocumentDraftSearchActivity.class, bundle);
        // The search screen opens with SEARCH_TYPE 103 and slides in from the bottom.
        overridePendingTransition(R.anim.ym_basicres_act_anim_from_bottom_to_top,
                R.anim.ym_basicres_act_anim_alpha);
    }

    private void onDeleteAllClick(View view) {
        List<DocumentResRow> selectedRows = adapter.getSelectedRows();

        // Deleting is gated by hasEditPermissionBase for the document scope, a different check
        // from the isEditable one that gates entering edit mode.
        if (!ReleaseChecker.hasEditPermissionBase(ReleaseChecker.documentScope)) {
            showToast(R.string.ym_campus_not_delete_no_permission);
            return;
        }

        // A null or empty selection only shows a tip. Otherwise each selected row adds its file
        // ID, so two ticked rows give a two-ID list and a dialog counting 2.
        if (selectedRows == null || selectedRows.size() == 0) {
            showToast(R.string.ym_campus_drafts_delete_null_tip);
            return;
        }
        List<String> fileIds = new ArrayList<>();
        for (DocumentResRow row : selectedRows)
            fileIds.add(row.getFileId());
        confirmDeleteDrafts(fileIds);
    }

    private void onEditClick(View view) {
        if (!ReleaseChecker.isEditable(ReleaseChecker.documentScope)) {
            showToast(R.string.ym_campus_not_edit_no_permission);
            return;
        }
        enterEditMode();
    }

    private void onCancelClick(View view) {
        exitEditMode();
    }

    private void onCheckAllClick(View view) {
        // After the flip, the label offers the opposite action: when all rows are checked it
        // offers to unselect all. The new state is then pushed to the adapter.
        allChecked = !allChecked;
        if (allChecked) {
            mEditAllCheckTV.setCompoundDrawables(checkedDrawable, null, null, null);
            mEditAllCheckTV.setText(getStringRes(R.string.ym_campus_string_all_unchoice));
        } else {
            mEditAllCheckTV.setCompoundDrawables(uncheckedDrawable, null, null, null);
            mEditAllCheckTV.setText(getStringRes(R.string.ym_campus_string_all_choice));
        }
        adapter.setAllSelected(allChecked);
    }

    private void refreshList() {
        // Restarting at page 1 makes onDraftsLoaded replace the rows instead of appending to them.
        pageNo = 1;
        loadDrafts();
    }

    private void onLoadMore() {
        // Requests the current pageNo, which the last successful load already advanced.
        loadDrafts();
    }

    /**
     * The adapter calls this when row checks change. It only updates the field and the label and
     * does not call setAllSelected, so the adapter's own per-row selection is left as it is.
     */
    private void updateCheckAllState(boolean allChecked) {
        this.allChecked = allChecked;
        if (this.allChecked) {
            mEditAllCheckTV.setCompoundDrawables(checkedDrawable, null, null, null);
            mEditAllCheckTV.setText(getStringRes(R.string.ym_campus_string_all_unchoice));
        } else {
            mEditAllCheckTV.setCompoundDrawables(uncheckedDrawable, null, null, null);
            mEditAllCheckTV.setText(getStringRes(R.string.ym_campus_string_all_choice));
        }
    }

    private void openPublish(int position, DocumentResRow row) {
        DocumentPublishActivity.startWithFileId(
                this, row.getFileId(), 1);
    }

    private void onDraftDeleteClick(int position, DocumentResRow row) {

        // A long press checks the same delete permission as batch delete before it asks for
        // confirmation.
        if (!ReleaseChecker.hasEditPermissionBase(ReleaseChecker.documentScope)) {
            showToast(R.string.ym_campus_not_delete_no_permission);
            return;
        }
        confirmDeleteDraft(row);

    }

    /**
     * Edit mode always starts with nothing checked: the flag and label are reset, edit and search
     * are hidden, and cancel and the bottom bar are shown before the adapter switches over.
     */
    private void enterEditMode() {
        allChecked = false;
        mEditAllCheckTV.setCompoundDrawables(uncheckedDrawable, null, null, null);
        mEditAllCheckTV.setText(getStringRes(R.string.ym_campus_string_all_choice));

        mEditIV.setVisibility(View.GONE);
        mSearchIV.setVisibility(View.GONE);
        mCancelTV.setVisibility(View.VISIBLE);
        mEditRL.setVisibility(View.VISIBLE);
        adapter.setEditMode(true);
    }

    /**
     * Reverses enterEditMode. onDeleteSuccess also calls it, so the screen leaves selection mode
     * after a delete.
     */
    private void exitEditMode() {
        allChecked = false;
        mEditAllCheckTV.setCompoundDrawables(uncheckedDrawable, null, null, null);
        mEditAllCheckTV.setText(getStringRes(R.string.ym_campus_string_all_choice));

        mEditIV.setVisibility(View.VISIBLE);
        mSearchIV.setVisibility(View.VISIBLE);
        mCancelTV.setVisibility(View.GONE);
        mEditRL.setVisibility(View.GONE);
        adapter.setEditMode(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void confirmDeleteDrafts(List<String> fileIds) {
        // The count message gets the number of IDs; three selected drafts produce 3.
        DialogUtils.showConfirmDialog(this,
                String.format(getStringRes(R.string.ym_campus_drafts_delete_num_tip), fileIds.size()),
                "取消", "确定", new DialogUtils.DialogCallback() {
                    @Override
                    public void onConfirmed() {
                        // The request is only built once the user confirms, and cancelling sends
                        // nothing.
                        FieldListReq fieldListReq = new FieldListReq();
                        fieldListReq.setFileIdList(fileIds);
                        presenter.deleteDrafts(fieldListReq);
                    }

                    @Override
                    public void onCancelled() {
                    }
                });
    }

    private void confirmDeleteDraft(DocumentResRow row) {
        DialogUtils.showConfirmDialog(this,
                "确定删除该条草稿？",
                "取消", "确定", new DialogUtils.DialogCallback() {
                    @Override
                    public void onConfirmed() {
                        // A single delete reuses the batch request with a one-element ID list.
                        List<String> ids = new ArrayList<>();
                        ids.add(row.getFileId());
                        FieldListReq fieldListReq = new FieldListReq();
                        fieldListReq.setFileIdList(ids);
                        presenter.deleteDrafts(fieldListReq);
                    }

                    @Override
                    public void onCancelled() {
                    }
                });
    }

    private void loadDrafts() {
        List<String> statusList = new ArrayList<>();
        // Only drafts with status "NOPUBLISH" are requested, 10 per page.
        statusList.add("NOPUBLISH");
        presenter.fetchDrafts(pageNo, 10, statusList);
    }

    @Override
    public void onDraftsLoaded(HikPageResponseBody<DocumentResRow> body) {
        // Example: the first page returns 10 rows, so drafts holds those 10, the adapter is
        // replaced and pageNo becomes 2. A load-more that returns 4 rows then appends them, giving
        // 14 rows, and pageNo becomes 3.
        if (pageNo == 1) {
            drafts.clear();
            if (body.getRows() != null) {
                drafts.addAll(body.getRows());
                adapter.setRows(body.getRows());
            } else {
                // When page 1 has null rows the adapter is emptied, and because pageNo is not
                // advanced, page 1 is requested again next time.
                adapter.clearRows();
            }
        } else {
            if (body.getRows() != null) {
                drafts.addAll(body.getRows());
                adapter.appendRows(body.getRows());
            }
        }
        // Once the response marks the last page, the list stops offering load-more.
        if (body.isLastPage())
            mDraftsListRV.setNoMore(true);
        // Ends the refresh or loading indicator, passing the page number and total from the
        // response.
        mDraftsListRV.refreshComplete(body.getPageNo(), body.getTotal(), true);

        // With no rows the placeholder shows and the footer is completed so it does not keep
        // spinning.
        if (drafts.size() == 0) {
            mEmptyCL.setVisibility(View.VISIBLE);
            mDraftsListRV.getLoadingFooter().onComplete();
        } else {
            mEmptyCL.setVisibility(View.GONE);
        }

        // Advancing only when rows arrived means a page that returned null rows is requested again
        // on the next load.
        if (body.getRows() != null)
            pageNo++;
    }

    @Override
    public void onLoadError(String error) {
        showToast(error);
        // Stops the indicator but leaves pageNo as it was, so the next pull or load-more retries
        // the same page.
        mDraftsListRV.refreshComplete();

        // The empty view appears only if nothing has loaded yet; rows already shown stay visible
        // after a failure.
        if (drafts.size() == 0) {
            mEmptyCL.setVisibility(View.VISIBLE);
            mDraftsListRV.getLoadingFooter().onComplete();
        }
    }

    @Override
    public void onDeleteSuccess(Object object) {
        showToast("删除成功");
        exitEditMode();
        // Forcing a refresh triggers refreshList, which reloads from page 1 so deleted drafts
        // disappear.
        mDraftsListRV.forceToRefresh();
    }

    @Override
    public void onDeleteError(String error) {
        // The error message from the presenter is not shown; the user sees a fixed retry text
        // instead.
        showToast("删除失败，请重试");
    }
}
