/*
 * Shows a paged list of notice drafts, with a multi-select edit mode for deleting them in bulk.
 * Pull-to-refresh and load-more both go through requestDrafts to the presenter, which calls back
 * onDraftsLoaded or onLoadFailed. pageIndex is shared between those paths: a refresh resets it to
 * 1, and each non-null page of rows advances it. Edit mode swaps the toolbar icons for a cancel
 * button and a bottom bar, and keeps the check-all toggle in step with the adapter's selection.
 * Deletions go through a confirm dialog and then the presenter; a successful delete leaves edit
 * mode and reloads from the first page.
 */
package com.hikvision.minerva.b_ym_campus.function.classnotice.drafts;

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
import com.hikvision.minerva.b_ym_campus.bean.CampusNotificationBodyRow;
import com.hikvision.minerva.b_ym_campus.bean.req.PublicityIdListReq;
import com.hikvision.minerva.b_ym_campus.util.DialogUtils;
import com.hikvision.minerva.b_ym_campus.util.ReleaseChecker;
import com.hikvision.minerva.b_ym_campus.function.classnotice.adapter.CommonDraftAdapter;
import com.hikvision.minerva.b_ym_campus.function.classnotice.publish.ClassNoticePublishActivity;
import com.hikvision.minerva.b_ym_campus.function.classnotice.search.ClassNoticeDraftSearchActivity;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.HikPageResponseBody;
import com.hikvision.minerva.c_ym_basiclib.util.ActivityLauncher;

import java.util.ArrayList;
import java.util.List;

public class ClassNoticeDraftActivity extends CampusMVPActivity<ClassNoticeDraftPresenterImpl> implements ClassNoticeDraftContract.ClassNoticeDraftView {

    ImageView mBackIV;

    TextView mCancelTV;

    ImageView mSearchIV;

    ImageView mEditIV;

    ConstraintLayout mEmptyCL;

    LRecyclerView mDraftsListRV;

    RelativeLayout mEditRL;

    TextView mEditAllCheckTV;

    TextView mEditAllDeleteTV;

    /**
     * Both icons are given bounds in initView because setCompoundDrawables draws a drawable using
     * its own bounds, and without bounds nothing would show.
     */
    private Drawable selectedCheckIcon;
    private Drawable normalCheckIcon;

    private CommonDraftAdapter draftsAdapter;

    /**
     * Mirrors whether every row is selected; it is reset to false whenever edit mode is entered or
     * left.
     */
    private boolean allChecked = false;

    private LRecyclerViewAdapter recyclerAdapter;

    /**
     * Holds the rows loaded so far and is used for the empty-state checks; it is filled in step
     * with the adapter's setRows and appendRows calls.
     */
    private List<CampusNotificationBodyRow> draftList = new ArrayList<>();

    /**
     * The next page number to request, 1-based. It must not change between a request and its
     * response, because onDraftsLoaded uses it to choose between replacing and appending rows.
     */
    private int pageIndex = 1;

    @Override
    protected void initComponent() {
        buildComponent().injectClassNoticeDraft(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ym_campus_activity_campus_drafts;
    }

    @Override
    protected void initView() {
        super.initView();

        // The empty view stays hidden until a load finishes with no rows.
        mEmptyCL.setVisibility(View.GONE);

        mDraftsListRV.setLayoutManager(new LinearLayoutManager(getActivityContext()));

        mDraftsListRV.setHasFixedSize(true);

        initAdapter();

        mDraftsListRV.setPullRefreshEnabled(true);
        mDraftsListRV.setLoadMoreEnabled(true);

        selectedCheckIcon = getResources().getDrawable(R.mipmap.ym_publish_check_selected_ic);
        selectedCheckIcon.setBounds(0, 0, selectedCheckIcon.getMinimumWidth(), selectedCheckIcon.getMinimumHeight());

        normalCheckIcon = getResources().getDrawable(R.mipmap.ym_publish_check_normal_ic);
        normalCheckIcon.setBounds(0, 0, normalCheckIcon.getMinimumWidth(), normalCheckIcon.getMinimumHeight());
    }

    @Override
    protected void onResumeData() {
        super.onResumeData();
        // Forces a refresh each time the screen resumes, so the list is rebuilt from page 1 when
        // the user returns, for example after editing a draft.
        mDraftsListRV.forceToRefresh();
    }

    @Override
    protected void initAdapter() {
        super.initAdapter();
        // The adapter is built with the same draftList instance the activity fills, and must exist
        // before bindListeners attaches its listeners.
        draftsAdapter = new CommonDraftAdapter(this, draftList);
        recyclerAdapter = new LRecyclerViewAdapter(draftsAdapter);
        mDraftsListRV.setAdapter(recyclerAdapter);
    }

    @Override
    protected void bindListeners() {
        super.bindListeners();
        mBackIV.setOnClickListener(this::onBackClicked);

        mSearchIV.setOnClickListener(this::onSearchClicked);

        mEditAllDeleteTV.setOnClickListener(this::onDeleteAllClicked);
        mEditIV.setOnClickListener(this::onEditClicked);
        mCancelTV.setOnClickListener(this::onCancelClicked);
        mEditAllCheckTV.setOnClickListener(this::onCheckAllClicked);

        mDraftsListRV.setOnRefreshListener(this::reloadFirstPage);
        mDraftsListRV.setOnLoadMoreListener(this::loadNextPage);

        draftsAdapter.setOnAllChooseListener(this::updateCheckAllState);

        draftsAdapter.setOnItemClickListener(this::onEditDraft);

        draftsAdapter.setOnItemLongClickListener(this::onDeleteDraft);
    }

    private void onBackClicked(View view) {
        finish();
    }

    private void onSearchClicked(View view) {
        Bundle data = new Bundle();
        data.putInt("SEARCH_TYPE", 97);
        ActivityLauncher.startActivityWithBundle(this, ClassNoticeDraftSearchActivity.class, data);
        overridePendingTransition(R.anim.ym_basicres_act_anim_from_bottom_to_top,
                R.anim.ym_basicres_act_anim_alpha);
    }

    private void onDeleteAllClicked(View view) {
        List<CampusNotificationBodyRow> selectedDrafts = draftsAdapter.getSelectedRows();
        // Bulk delete is checked with hasEditPermission, while a long-press delete uses
        // hasEditPermissionBase; the two checks are separate.
        if (!ReleaseChecker.hasEditPermission(ReleaseChecker.scopeB)) {
            showToastRes(R.string.ym_campus_not_delete_no_permission);
        } else {
            // A null or empty selection only shows a tip and sends no request.
            if (null == selectedDrafts || selectedDrafts.size() == 0) {
                showToastRes(R.string.ym_campus_drafts_delete_null_tip);
            } else {
                List<String> lstDraftId = new ArrayList<>();
                for (CampusNotificationBodyRow item : selectedDrafts) {
                    lstDraftId.add(item.getPublicityId());
                }
                confirmDeleteDrafts(lstDraftId);
            }
        }
    }

    private void onEditClicked(View view) {
        if (!ReleaseChecker.isEditable(ReleaseChecker.scopeB)) {
            showToastRes(R.string.ym_campus_not_edit_no_permission);
        } else {
            enterEditMode();
        }
    }

    private void onCancelClicked(View view) {
        exitEditMode();
    }

    private void onCheckAllClicked(View view) {
        // Flips the toggle, updates its icon and label, then pushes the new state to every row via
        // selectAll.
        allChecked = !allChecked;

        if (allChecked) {
            mEditAllCheckTV.setCompoundDrawables(selectedCheckIcon, null, null, null);
            mEditAllCheckTV.setText(getStringRes(R.string.ym_campus_string_all_unchoice));
        } else {
            mEditAllCheckTV.setCompoundDrawables(normalCheckIcon, null, null, null);
            mEditAllCheckTV.setText(getStringRes(R.string.ym_campus_string_all_choice));
        }

        draftsAdapter.selectAll(allChecked);
    }

    private void reloadFirstPage() {
        pageIndex = 1;
        requestDrafts();
    }

    private void loadNextPage() {
        requestDrafts();
    }

    /**
     * Called by the adapter when rows are checked one by one. It only mirrors the adapter's state
     * in the toggle and never calls selectAll back.
     */
    private void updateCheckAllState(boolean isAllSelected) {
        allChecked = isAllSelected;

        if (allChecked) {
            mEditAllCheckTV.setCompoundDrawables(selectedCheckIcon, null, null, null);
            mEditAllCheckTV.setText(getStringRes(R.string.ym_campus_string_all_unchoice));
        } else {
            mEditAllCheckTV.setCompoundDrawables(normalCheckIcon, null, null, null);
            mEditAllCheckTV.setText(getStringRes(R.string.ym_campus_string_all_choice));
        }
    }

    /**
     * Opens the publish screen for the draft's id; the constant 1 is passed through unchanged.
     */
    private void onEditDraft(int position, CampusNotificationBodyRow rowData) {
        ClassNoticePublishActivity.start(this, rowData.getPublicityId(), 1);
    }

    private void onDeleteDraft(int position, CampusNotificationBodyRow rowData) {
        if (!ReleaseChecker.hasEditPermissionBase(ReleaseChecker.scopeB)) {
            showToastRes(R.string.ym_campus_not_delete_no_permission);
        } else {
            confirmDeleteDraft(rowData);
        }
    }

    /**
     * Always starts with the toggle cleared, so any selection left from an earlier session isn't
     * shown as checked.
     */
    private void enterEditMode() {
        allChecked = false;
        mEditAllCheckTV.setCompoundDrawables(normalCheckIcon, null, null, null);
        mEditAllCheckTV.setText(getStringRes(R.string.ym_campus_string_all_choice));
        mEditIV.setVisibility(View.GONE);
        mSearchIV.setVisibility(View.GONE);
        mCancelTV.setVisibility(View.VISIBLE);
        mEditRL.setVisibility(View.VISIBLE);

        draftsAdapter.setEditMode(true);
    }

    private void exitEditMode() {
        allChecked = false;
        mEditAllCheckTV.setCompoundDrawables(normalCheckIcon, null, null, null);
        mEditAllCheckTV.setText(getStringRes(R.string.ym_campus_string_all_choice));
        mEditIV.setVisibility(View.VISIBLE);
        mSearchIV.setVisibility(View.VISIBLE);
        mCancelTV.setVisibility(View.GONE);
        mEditRL.setVisibility(View.GONE);

        draftsAdapter.setEditMode(false);
    }

    private void requestDrafts() {
        // Requests pages of 10 rows with the status filter "NOPUBLISH"; pageIndex is read at call
        // time.
        presenter.requestDraftPage(pageIndex, 10, "NOPUBLISH");
    }

    private void confirmDeleteDrafts(List<String> lstDraftId) {
        // The tip is formatted with the number of ids, so 3 selected drafts fill the placeholder
        // with 3.
        DialogUtils.showConfirmDialog(this, String.format(getStringRes(R.string.ym_campus_drafts_delete_num_tip), lstDraftId.size()), "取消", "确定",
                new DialogUtils.DialogCallback() {

                    @Override
                    public void onConfirmed() {
                        PublicityIdListReq reqBean = new PublicityIdListReq();
                        reqBean.setLstPublicity(lstDraftId);
                        presenter.deleteDrafts(reqBean);
                    }

                    @Override
                    public void onCancelled() {

                    }
                });
    }

    private void confirmDeleteDraft(CampusNotificationBodyRow rowData) {
        DialogUtils.showConfirmDialog(this, "确定删除该条草稿？", "取消", "确定",
                new DialogUtils.DialogCallback() {

                    @Override
                    public void onConfirmed() {
                        // A single-row delete uses the same list request as a bulk delete, holding
                        // just one id.
                        List<String> lstDraftId = new ArrayList<>();
                        lstDraftId.add(rowData.getPublicityId());
                        PublicityIdListReq reqBean = new PublicityIdListReq();
                        reqBean.setLstPublicity(lstDraftId);
                        presenter.deleteDrafts(reqBean);
                    }

                    @Override
                    public void onCancelled() {

                    }
                });
    }

    @Override
    public void onDraftsLoaded(HikPageResponseBody<CampusNotificationBodyRow> response) {
        // On page 1 the list is replaced: with no rows it is cleared, so a refresh that returns
        // nothing shows the empty view. Later pages only append.
        if (pageIndex == 1) { // first page
            draftList.clear();
            if (null != response.getRows()) {
                draftList.addAll(response.getRows());
                draftsAdapter.setRows(response.getRows());
            } else {
                draftsAdapter.clearRows();
            }
        } else {
            if (null != response.getRows()) {
                draftList.addAll(response.getRows());
                draftsAdapter.appendRows(response.getRows());
            }
        }

        if (response.isLastPage()) {
            mDraftsListRV.setNoMore(true);
        }
        // Closes the refresh or load-more indicator using the page number and total reported by
        // the server.
        mDraftsListRV.refreshComplete(response.getPageNo(), response.getTotal(), true);

        if (draftList.size() == 0) {
            mEmptyCL.setVisibility(View.VISIBLE);
            // When there are no rows at all, the loading footer is completed so it doesn't keep
            // spinning under the empty view.
            mDraftsListRV.getLoadingFooter().onComplete();
        } else {
            mEmptyCL.setVisibility(View.GONE);
        }

        // Advances only when rows came back. After the first page, for example, pageIndex goes
        // from 1 to 2, so the next load-more asks for page 2; a null page leaves it in place so
        // that same page is requested again.
        if (null != response.getRows())
            pageIndex++;
    }

    @Override
    public void onLoadFailed(String errorMessage) {
        showMessage(errorMessage);
        // The indicator is closed but pageIndex is left unchanged, so retrying requests the same
        // page.
        mDraftsListRV.refreshComplete();
        if (draftList.size() == 0) {
            mDraftsListRV.getLoadingFooter().onComplete();
            mEmptyCL.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDeleteSucceeded(Object response) {
        showMessage("删除成功");
        // Leaves edit mode before refreshing, so the reloaded list doesn't keep stale selections
        // of deleted rows.
        exitEditMode();
        mDraftsListRV.forceToRefresh();
    }

    @Override
    public void onDeleteFailed(String errorMessage) {
        showMessage("删除失败，请重试");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
