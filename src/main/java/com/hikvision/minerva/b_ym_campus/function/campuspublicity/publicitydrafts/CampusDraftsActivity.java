/*
 * Shows unpublished publicity drafts in a paged pull-to-refresh list and lets the user open a
 * draft in the publish editor, publish it, or delete one or many after a confirmation dialog. Each
 * action first passes a ReleaseChecker permission check and then goes to the injected presenter,
 * which answers through the CampusDraftsView callbacks at the bottom. pageNo and draftRows are the
 * paging state shared by the refresh, load-more and load-result methods. Every successful publish
 * or delete ends with a list refresh that starts again from page one. Edit mode swaps the toolbar
 * icons for a bottom selection bar and puts the adapter into selection mode.
 */
package com.hikvision.minerva.b_ym_campus.function.campuspublicity.publicitydrafts;

import android.content.Intent;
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
import com.hikvision.minerva.b_ym_campus.enums.DraftPublishState;
import com.hikvision.minerva.b_ym_campus.base.CampusMVPActivity;
import com.hikvision.minerva.b_ym_campus.bean.CampusPublicityResRow;
import com.hikvision.minerva.b_ym_campus.bean.req.DraftsBatchDeleteReq;
import com.hikvision.minerva.b_ym_campus.util.DialogUtils;
import com.hikvision.minerva.b_ym_campus.util.ReleaseChecker;
import com.hikvision.minerva.b_ym_campus.function.campuspublicity.publicitydrafts.adapter.CampusDraftsListV2Adapter;
import com.hikvision.minerva.b_ym_campus.function.campuspublicity.publicitypublish.PublicityPublishActivity;
import com.hikvision.minerva.b_ym_campus.function.campuspublicity.search.CampusPublicityDraftSearchActivity;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.HikPageResponseBody;
import com.hikvision.minerva.c_ym_basiclib.util.ActivityLauncher;

import java.util.ArrayList;
import java.util.List;

/**
 * 草稿列表
 */
public class CampusDraftsActivity extends CampusMVPActivity<CampusDraftsPresenter> implements CampusDraftsContract.CampusDraftsView {

    ImageView mBackIV;

    TextView mCancelTV;

    ImageView mSearchIV;

    ImageView mEditIV;

    ConstraintLayout mEmptyCL;

    LRecyclerView mDraftsListRV;

    RelativeLayout mEditRL;

    TextView mEditAllCheckTV;

    TextView mEditAllDeleteTV;

    private CampusDraftsListV2Adapter adapter;
    private LRecyclerViewAdapter wrapperAdapter;
    private Drawable checkedDrawable;
    private Drawable uncheckedDrawable;

    /**
     * Mirrors the select-all label. It is flipped by a click on the label and overwritten by the
     * adapter's callback when the user checks or unchecks every row by hand.
     */
    private boolean allChecked = false;

    /**
     * Rows loaded since the last page-one load, used only to decide whether the empty view shows.
     * Removals done on the adapter are not applied here, and the next refresh rebuilds this list.
     */
    private List<CampusPublicityResRow> draftRows = new ArrayList<>();

    /**
     * Next page to request, counted from 1. It is reset to 1 on refresh and advanced after each
     * load that returns rows.
     */
    private int pageNo = 1;

    @Override
    protected void initComponent() {
        buildComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ym_campus_activity_campus_drafts;
    }

    @Override
    protected void initView() {
        super.initView();
        mEmptyCL.setVisibility(View.GONE);
        mDraftsListRV.setLayoutManager(new LinearLayoutManager(getContext()));
        //设置list_item不会改变recyclerview高度
        mDraftsListRV.setHasFixedSize(true);

        initAdapter();

        mDraftsListRV.setPullRefreshEnabled(true);
        mDraftsListRV.setLoadMoreEnabled(true);

        // setCompoundDrawables draws each drawable at its own bounds, so both icons get bounds of
        // their natural size here; without them the icons would draw at zero size.
        checkedDrawable = getResources().getDrawable(R.mipmap.ym_publish_check_selected_ic);
        checkedDrawable.setBounds(0, 0, checkedDrawable.getMinimumWidth(), checkedDrawable.getMinimumHeight());
        uncheckedDrawable = getResources().getDrawable(R.mipmap.ym_publish_check_normal_ic);
        uncheckedDrawable.setBounds(0, 0, uncheckedDrawable.getMinimumWidth(), uncheckedDrawable.getMinimumHeight());

    }

    @Override
    protected void onResumeData() {
        super.onResumeData();
        // Reloads from page one each time the screen resumes, so drafts changed in the editor or
        // search screen show up on return. This is also the first load, since nothing else asks
        // for data.
        mDraftsListRV.refresh();
    }

    @Override
    protected void initAdapter() {
        super.initAdapter();
        // The adapter is built on the same list as draftRows, but onDraftsLoaded also pushes rows
        // to it through setRows and appendRows.
        adapter = new CampusDraftsListV2Adapter(this, draftRows);
        wrapperAdapter = new LRecyclerViewAdapter(adapter);
        mDraftsListRV.setAdapter(wrapperAdapter);
    }

    @Override
    protected void initListeners() {

        mBackIV.setOnClickListener(this::onBackClick);

        mSearchIV.setOnClickListener(this::onSearchClick);

        mEditAllDeleteTV.setOnClickListener(this::onDeleteAllClick);

        mEditIV.setOnClickListener(this::onEditClick);

        mCancelTV.setOnClickListener(this::onCancelClick);

        mEditAllCheckTV.setOnClickListener(this::onCheckAllClick);

        mDraftsListRV.setOnRefreshListener(this::refreshDrafts);

        mDraftsListRV.setOnLoadMoreListener(this::loadMoreDrafts);

        // The adapter calls this when the row selections add up to all or none, so the label
        // follows without calling selectAll back.
        adapter.setOnAllChooseListener(this::updateCheckAllView);

        adapter.setOnItemClickListener(this::openPublishEditor);

        adapter.setOnItemLongClickListener(this::onItemDelete);

        adapter.setOnSelectListener(this::onItemPublish);
    }

    private void onBackClick(View v) { this.finish(); }

    private void onSearchClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putInt("SEARCH_TYPE", 129);
        ActivityLauncher.startActivityWithBundle(this, CampusPublicityDraftSearchActivity.class, bundle);
        overridePendingTransition(R.anim.ym_basicres_act_anim_from_bottom_to_top, R.anim.ym_basicres_act_anim_alpha);
    }

    /**
     * Permission is checked before the selection, so a user without delete rights gets that
     * message even when nothing is selected. Each selected row becomes one request that carries
     * its id and title. Nothing is sent until the dialog is confirmed.
     */
    private void onDeleteAllClick(View v) {
        List<CampusPublicityResRow> selectedRows = adapter.getSelectedRows();
        if(!ReleaseChecker.hasEditPermission(ReleaseChecker.publicityScope)) {
            showToastRes(R.string.ym_campus_not_delete_no_permission);
            return;
        }
        if (selectedRows == null || selectedRows.size() == 0) {
            showToastRes(R.string.ym_campus_drafts_delete_null_tip);
            return;
        }
        List<DraftsBatchDeleteReq> tempList = new ArrayList<>();
        for (CampusPublicityResRow publicityRow : selectedRows) {
            DraftsBatchDeleteReq draftsBatchDeleteReq = new DraftsBatchDeleteReq();
            draftsBatchDeleteReq.setPublicityId(publicityRow.getPublicityId());
            draftsBatchDeleteReq.setPublicityTitle(publicityRow.getPublicityTitle());
            tempList.add(draftsBatchDeleteReq);
        }

        confirmBatchDelete(tempList);
    }

    private void onEditClick(View v) {
        if(!ReleaseChecker.isEditable(ReleaseChecker.publicityScope)) {
            showToastRes(R.string.ym_campus_not_edit_no_permission);
            return;
        }
        enterEditMode();
    }

    private void onCancelClick(View v) {
        exitEditMode();
    }

    /**
     * Toggles the selection of every row. The label offers the opposite action: when all rows are
     * checked it offers to uncheck all, and the other way round.
     */
    private void onCheckAllClick(View v) {
        allChecked = !allChecked;
        if (allChecked) {
            mEditAllCheckTV.setCompoundDrawables(checkedDrawable, null, null, null);
            mEditAllCheckTV.setText(getResString(R.string.ym_campus_string_all_unchoice));
        } else {
            mEditAllCheckTV.setCompoundDrawables(uncheckedDrawable, null, null, null);
            mEditAllCheckTV.setText(getResString(R.string.ym_campus_string_all_choice));
        }
        adapter.selectAll(allChecked);
    }

    private void refreshDrafts() {
        // A refresh always starts again at page one, so onDraftsLoaded sees pageNo == 1 and
        // replaces the list instead of appending.
        pageNo = 1;
        requestDrafts();
    }

    /**
     * Load-more reuses the current pageNo, which onDraftsLoaded has already moved past the last
     * page received.
     */
    private void loadMoreDrafts() {
        requestDrafts();
    }

    private void updateCheckAllView(boolean checkAll) {
        allChecked = checkAll;
        if (allChecked) {
            mEditAllCheckTV.setCompoundDrawables(checkedDrawable, null, null, null);
            mEditAllCheckTV.setText(getResString(R.string.ym_campus_string_all_unchoice));
        } else {
            mEditAllCheckTV.setCompoundDrawables(uncheckedDrawable, null, null, null);
            mEditAllCheckTV.setText(getResString(R.string.ym_campus_string_all_choice));
        }
    }

    /**
     * On return from the editor, onResumeData reloads the list, so edits show without extra
     * handling here.
     */
    private void openPublishEditor(int index, CampusPublicityResRow publicityRow) {
        Intent intent = new Intent(this, PublicityPublishActivity.class);
        intent.putExtra("_publicity_id", publicityRow.getPublicityId());
        startActivity(intent);
    }

    /**
     * A long press deletes a single draft through the same confirmation dialog and batch request
     * as the bottom bar, using a one-element list.
     */
    private void onItemDelete(int position, CampusPublicityResRow publicityRow) {
        if(!ReleaseChecker.hasEditPermission(ReleaseChecker.publicityScope)) {
            showToastRes(R.string.ym_campus_not_delete_no_permission);
            return;
        }
        List<DraftsBatchDeleteReq> tempList = new ArrayList<>();
        DraftsBatchDeleteReq draftsBatchDeleteReq = new DraftsBatchDeleteReq();
        draftsBatchDeleteReq.setPublicityId(publicityRow.getPublicityId());
        draftsBatchDeleteReq.setPublicityTitle(publicityRow.getPublicityTitle());
        tempList.add(draftsBatchDeleteReq);
        confirmBatchDelete(tempList);
    }

    private void onItemPublish(int position, CampusPublicityResRow publicityRow) {
        // Publishing is allowed when the publicity scope is either prerelease-only or fully
        // released. Any other state shows the no-permission toast.
        if(ReleaseChecker.isPrereleaseOnly(ReleaseChecker.publicityScope) || ReleaseChecker.isFullyReleased(ReleaseChecker.publicityScope)) {
            confirmPublish(publicityRow.getPublicityId());
        }else {
            showToastRes(R.string.ym_campus_not_publish_no_permission);
        }
    }

    /**
     * Resets select-all to unchecked before the selection bar shows, so the state from an earlier
     * edit session does not carry over. exitEditMode reverses each visibility change and the
     * adapter mode.
     */
    private void enterEditMode() {
        allChecked = false;
        mEditAllCheckTV.setCompoundDrawables(uncheckedDrawable, null, null, null);
        mEditAllCheckTV.setText(getResString(R.string.ym_campus_string_all_choice));
        mEditIV.setVisibility(View.GONE);
        mSearchIV.setVisibility(View.GONE);
        mCancelTV.setVisibility(View.VISIBLE);
        mEditRL.setVisibility(View.VISIBLE);
        adapter.setEditMode(true);
    }

    private void exitEditMode() {
        allChecked = false;
        mEditAllCheckTV.setCompoundDrawables(uncheckedDrawable, null, null, null);
        mEditAllCheckTV.setText(getResString(R.string.ym_campus_string_all_choice));
        mEditIV.setVisibility(View.VISIBLE);
        mSearchIV.setVisibility(View.VISIBLE);
        mCancelTV.setVisibility(View.GONE);
        mEditRL.setVisibility(View.GONE);
        adapter.setEditMode(false);
    }

    private void confirmBatchDelete(final List<DraftsBatchDeleteReq> drafts) {
        // The count in the message is the number of requests; for example, three selected rows
        // give 3. Cancel only closes the dialog.
        DialogUtils.showConfirmDialog(this, String.format(getResString(R.string.ym_campus_drafts_delete_num_tip), drafts.size()), getResString(R.string.ym_basiclib_cancel), getResString(R.string.ym_campus_sure), new DialogUtils.DialogCallback() {
            @Override
            public void onConfirmed() {
                presenter.deleteDrafts(drafts);
            }

            @Override
            public void onCancelled() {
            }
        });
    }

    private void confirmPublish(final String publicityId) {
        DialogUtils.showConfirmDialog(this, getResString(R.string.ym_campus_drafts_publish_sure_tip), getResString(R.string.ym_basiclib_cancel), getResString(R.string.ym_campus_sure), new DialogUtils.DialogCallback() {
            @Override
            public void onConfirmed() {
                presenter.publishDraft(publicityId);
            }

            @Override
            public void onCancelled() {
            }
        });
    }

    private void requestDrafts() {
        // Always asks for pages of 10 rows. The unpublished-state label goes in the presenter's
        // third argument, and no publish-time range is given.
        presenter.loadDrafts(pageNo, 10, DraftPublishState.UN_PUBLISH.getLabel(), null, null);
    }

    @Override
    public void onDraftsLoaded(HikPageResponseBody<CampusPublicityResRow> body) {
        // pageNo == 1 means this answer belongs to a refresh, so the old rows are replaced, and
        // null rows on page one clear the adapter. On later pages, null rows change nothing.
        if(pageNo == 1) {
            draftRows.clear();
            if(body.getRows() != null) {
                draftRows.addAll(body.getRows());
                adapter.setRows(body.getRows());
            }else {
                adapter.clearRows();
            }
        }else {
            if(body.getRows() != null) {
                draftRows.addAll(body.getRows());
                adapter.appendRows(body.getRows());
            }
        }
        // Stops further load-more once the body reports the last page.
        if(body.isLastPage()) {
            mDraftsListRV.setNoMore(true);
        }
        mDraftsListRV.refreshComplete(body.getPageNo(), body.getTotal(), true);
        // The empty view follows draftRows, that is, the rows loaded since the last refresh.
        if(draftRows.size() == 0) {
            mEmptyCL.setVisibility(View.VISIBLE);
        }else {
            mEmptyCL.setVisibility(View.GONE);
        }
        // The counter moves only when rows came back. Example: a refresh returns 10 rows, so
        // pageNo goes from 1 to 2 and the next load-more asks for page 2. If that answer has null
        // rows, pageNo stays at 2 and the next load-more asks for page 2 again.
        if(body.getRows() != null) {
            pageNo ++;
        }

    }

    @Override
    public void onLoadError(String errorMsg) {
        showToast(errorMsg);
        mDraftsListRV.refreshComplete();
        if(draftRows.size() == 0) {
            mEmptyCL.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPublishSuccess(String publicityId) {
        // Drops the row at once, so it is gone before the reload below finishes.
        adapter.removeRowById(publicityId);
        // 刷新列表排除发布成功的item
        mDraftsListRV.refresh();
    }

    @Override
    public void onPublishError(String errorMsg) {
        showToast(errorMsg);
    }

    @Override
    public void onDeleteSuccess(List<String> publicityIds) {
        // Leaving edit mode here also resets select-all. The removed ids are the ones sent in the
        // delete request.
        showToastRes(R.string.ym_campus_drafts_delete_success_tip);
        adapter.removeRowsById(publicityIds);
        exitEditMode();
        // 刷新列表排除已经被删除的item
        mDraftsListRV.refresh();
    }

    @Override
    public void onDeleteError(String errorMsg) {
        // Shows a fixed retry message instead of the server's text. Edit mode and the selections
        // are left as they were, so the user can try again.
        showToastRes(R.string.ym_campus_drafts_delete_retry_tip);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
