/*
 * Shows the paged list of drafts, opens one in the publish screen, and deletes one or several
 * after a confirm dialog. Pull-to-refresh resets pageNo to 1 and load-more keeps it; both go
 * through requestDrafts to the presenter, whose results come back in showDrafts or showListError.
 * showDrafts replaces or extends the shared drafts list and the adapter, then advances pageNo.
 * Edit mode shows the select-all and delete bar, and allChecked is kept in step with the adapter
 * by onCheckAllClick and the adapter's all-choose callback.
 */
package com.hikvision.minerva.b_ym_campus.function.schoolnotice.drafts;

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
import com.hikvision.minerva.b_ym_campus.function.classnotice.adapter.CommonDraftAdapter;
import com.hikvision.minerva.b_ym_campus.function.schoolnotice.publish.SchoolNoticePublishActivity;
import com.hikvision.minerva.b_ym_campus.function.schoolnotice.search.SchoolNoticeDraftSearchActivity;
import com.hikvision.minerva.b_ym_campus.util.DialogUtils;
import com.hikvision.minerva.b_ym_campus.util.ReleaseChecker;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.HikPageResponseBody;
import com.hikvision.minerva.c_ym_basiclib.util.ActivityLauncher;

import java.util.ArrayList;
import java.util.List;

public class SchoolNoticeDraftActivity extends CampusMVPActivity<SchoolNoticeDraftPresenter> implements SchoolNoticeDraftContract.SchoolNoticeDraftView {

    /**
     * These view fields are package-visible so the binder in the same package can assign them;
     * they are null until binding runs.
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

    /**
     * Records whether every row is selected. It drives the select-all label and icon, and it is
     * reset to false whenever edit mode is entered or left.
     */
    private boolean allChecked = false;
    private Drawable checkedIcon, uncheckedIcon;
    private CommonDraftAdapter adapter;
    private LRecyclerViewAdapter wrapperAdapter;
    /**
     * Holds every row loaded since the last first-page result. Empty-state decisions read its
     * size, not the adapter.
     */
    private List<CampusNotificationBodyRow> drafts = new ArrayList<>();
    /**
     * The next page to request. It starts at 1, is reset to 1 on refresh, and grows only when a
     * response carries rows.
     */
    private int pageNo = 1;

    @Override
    protected void initComponent() {
        buildComponent().injectSchoolNoticeDraft(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ym_campus_activity_campus_drafts;
    }

    @Override
    protected void initView() {
        super.initView();
        // The empty layout stays hidden until a response or an error finds no drafts.
        mEmptyCL.setVisibility(View.GONE);

        mDraftsListRV.setLayoutManager(new LinearLayoutManager(getActivityContext()));
        mDraftsListRV.setHasFixedSize(true);
        // The adapter is created here, and initListeners registers callbacks on it, so it must
        // exist before the listeners are set.
        initAdapter();
        mDraftsListRV.setPullRefreshEnabled(true);
        mDraftsListRV.setLoadMoreEnabled(true);

        //get drawable
        checkedIcon = getResources().getDrawable(R.mipmap.ym_publish_check_selected_ic);
        // setCompoundDrawables draws with the drawable's own bounds, so without setBounds the
        // icons would have zero size and not appear.
        checkedIcon.setBounds(0, 0, checkedIcon.getMinimumWidth(), checkedIcon.getMinimumHeight());
        uncheckedIcon = getResources().getDrawable(R.mipmap.ym_publish_check_normal_ic);
        uncheckedIcon.setBounds(0, 0, uncheckedIcon.getMinimumWidth(), uncheckedIcon.getMinimumHeight());
    }

    @Override
    protected void onResumeData() {
        super.onResumeData();
        // Reloads on every resume through the refresh listener registered in initListeners, which
        // restarts the list from page 1.
        mDraftsListRV.forceToRefresh();
    }

    @Override
    protected void initAdapter() {
        super.initAdapter();
        adapter = new CommonDraftAdapter(this, drafts);
        wrapperAdapter = new LRecyclerViewAdapter(adapter);
        mDraftsListRV.setAdapter(wrapperAdapter);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        mBackIV.setOnClickListener(this::onBackClick);
        mSearchIV.setOnClickListener(this::onSearchClick);
        mEditAllDeleteTV.setOnClickListener(this::onDeleteAllClick);
        mEditIV.setOnClickListener(this::onEditClick);
        mCancelTV.setOnClickListener(this::onCancelClick);
        mEditAllCheckTV.setOnClickListener(this::onCheckAllClick);

        mDraftsListRV.setOnRefreshListener(this::refreshFromFirstPage);
        mDraftsListRV.setOnLoadMoreListener(this::loadNextPage);

        // The adapter calls back with a selected-all flag, and updateCheckAllState makes the
        // header match it.
        adapter.setOnAllChooseListener(this::updateCheckAllState);
        adapter.setOnItemClickListener(this::onDraftClick);
        adapter.setOnItemLongClickListener(this::onDraftDeleteClick);
    }

    private void onBackClick(View v) {
        finish();
    }

    private void onSearchClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putInt("SEARCH_TYPE", 97);
        ActivityLauncher.startActivityWithBundle(this, SchoolNoticeDraftSearchActivity.class, bundle);
        overridePendingTransition(R.anim.ym_basicres_act_anim_from_bottom_to_top, R.anim.ym_basicres_act_anim_alpha);
    }

    private void onDeleteAllClick(View v) {
        List<CampusNotificationBodyRow> selectedRows = adapter.getSelectedRows();
        // The permission check runs before the empty-selection check, so a user without permission
        // sees the permission toast even when nothing is selected.
        if (!ReleaseChecker.hasEditPermission(ReleaseChecker.scopeD)) {
            showToastRes(R.string.ym_campus_not_delete_no_permission);
            return;
        }

        if (selectedRows == null || selectedRows.size() == 0) {
            showToastRes(R.string.ym_campus_drafts_delete_null_tip);
        } else {
            // Only the publicity ids are sent, and confirmBatchDelete shows the size of this list
            // in its dialog.
            List<String> ids = new ArrayList<>();
            for (CampusNotificationBodyRow row : selectedRows) {
                ids.add(row.getPublicityId());
            }
            confirmBatchDelete(ids);
        }
    }

    private void onEditClick(View v) {
        // Edit mode is gated by ReleaseChecker.isEditable, which is a different check from the
        // ones guarding the two delete paths.
        if (!ReleaseChecker.isEditable(ReleaseChecker.scopeD)) {
            showToastRes(R.string.ym_campus_not_edit_no_permission);
        } else {
            enterEditMode();
        }
    }

    private void onCancelClick(View v) {
        exitEditMode();
    }

    private void onCheckAllClick(View v) {
        // allChecked is flipped first so that the label, the icon and the adapter selection all
        // follow the new value. When everything is selected the control shows the unselect-all
        // text, and otherwise the select-all text.
        allChecked = !allChecked;
        if (allChecked) {
            mEditAllCheckTV.setCompoundDrawables(checkedIcon, null, null, null);
            mEditAllCheckTV.setText(getStringRes(R.string.ym_campus_string_all_unchoice));

        } else {
            mEditAllCheckTV.setCompoundDrawables(uncheckedIcon, null, null, null);
            mEditAllCheckTV.setText(getStringRes(R.string.ym_campus_string_all_choice));

        }
        adapter.selectAll(allChecked);
    }

    private void refreshFromFirstPage() {
        pageNo = 1;
        requestDrafts();
    }

    private void loadNextPage() {
        requestDrafts();
    }

    private void updateCheckAllState(boolean isSelected) {
        // Unlike onCheckAllClick, this only updates the header and does not call selectAll,
        // because the adapter itself is reporting its own selection here.
        allChecked = isSelected;
        if (allChecked) {
            mEditAllCheckTV.setCompoundDrawables(checkedIcon, null, null, null);
            mEditAllCheckTV.setText(getStringRes(R.string.ym_campus_string_all_unchoice));
        } else {
            mEditAllCheckTV.setCompoundDrawables(uncheckedIcon, null, null, null);
            mEditAllCheckTV.setText(getStringRes(R.string.ym_campus_string_all_choice));
        }
    }

    private void onDraftClick(int position, CampusNotificationBodyRow row) {
        SchoolNoticePublishActivity.start(this, row.getPublicityId(), 1);
    }

    private void onDraftDeleteClick(int position, CampusNotificationBodyRow row) {
        // Long-press deletion checks hasEditPermissionBase, while batch deletion checks
        // hasEditPermission.
        if (!ReleaseChecker.hasEditPermissionBase(ReleaseChecker.scopeD)) {
            showToastRes(R.string.ym_campus_not_delete_no_permission);
            return;
        }
        confirmSingleDelete(row);
    }

    private void enterEditMode() {
        // Entering and leaving edit mode both reset the select-all state to unchecked. They differ
        // only in which toolbar views are visible and in the adapter's edit flag.
        allChecked = false;
        mEditAllCheckTV.setCompoundDrawables(uncheckedIcon, null, null, null);
        mEditAllCheckTV.setText(getStringRes(R.string.ym_campus_string_all_choice));
        mEditIV.setVisibility(View.GONE);
        mSearchIV.setVisibility(View.GONE);
        mCancelTV.setVisibility(View.VISIBLE);
        mEditRL.setVisibility(View.VISIBLE);
        adapter.setEditMode(true);
    }

    private void exitEditMode() {
        allChecked = false;
        mEditAllCheckTV.setCompoundDrawables(uncheckedIcon, null, null, null);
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

    /**
     * ids is final because the dialog callback captures it and reads it only when the user
     * confirms. The formatted tip receives ids.size() as its number.
     */
    private void confirmBatchDelete(final List<String> ids) {
        DialogUtils.showConfirmDialog(this,
                String.format(getStringRes(R.string.ym_campus_drafts_delete_num_tip), ids.size()), "取消", "确定", new DialogUtils.DialogCallback() {
                    @Override
                    public void onConfirmed() {
                        PublicityIdListReq req = new PublicityIdListReq();
                        req.setLstPublicity(ids);
                        presenter.deleteDrafts(req);
                    }

                    @Override
                    public void onCancelled() {
                        //nothing to do
                    }
                });
    }

    private void confirmSingleDelete(final CampusNotificationBodyRow row) {
        DialogUtils.showConfirmDialog(this, "确定删除该条草稿？", "取消", "确定", new DialogUtils.DialogCallback() {
            @Override
            public void onConfirmed() {
                List<String> ids = new ArrayList<>();
                ids.add(row.getPublicityId());
                PublicityIdListReq req = new PublicityIdListReq();
                req.setLstPublicity(ids);
                presenter.deleteDrafts(req);
            }

            @Override
            public void onCancelled() {
                //nothing to do
            }
        });
    }

    /**
     * Requests the current page of drafts; the result arrives in
     * {@link #showDrafts(HikPageResponseBody)}.
     */
    private void requestDrafts() {
        // The page size is fixed at 10, and the status string NOPUBLISH is passed unchanged to the
        // presenter.
        presenter.loadDrafts(pageNo, 10, "NOPUBLISH");
    }

    @Override
    public void showDrafts(HikPageResponseBody<CampusNotificationBodyRow> result) {
        // Page 1 replaces everything: the shared list is cleared, and a null row list clears the
        // adapter as well. Later pages append, and a null row list there changes nothing.
        if (pageNo == 1) {
            drafts.clear();
            if (result.getRows() != null) {
                drafts.addAll(result.getRows());
                adapter.setRows(result.getRows());
            } else {
                adapter.clearRows();
            }
        } else {
            if (result.getRows() != null) {
                drafts.addAll(result.getRows());
                adapter.appendRows(result.getRows());
            }
        }

        if (result.isLastPage()) {
            mDraftsListRV.setNoMore(true);
        }
        mDraftsListRV.refreshComplete(result.getPageNo(), result.getTotal(), true);
        // The empty state is judged on the accumulated list, so a later page with no rows leaves
        // earlier drafts showing. Completing the footer ends its loading indicator when nothing is
        // listed.
        if (drafts.size() == 0) {
            mEmptyCL.setVisibility(View.VISIBLE);
            mDraftsListRV.getLoadingFooter().onComplete();
        } else {
            mEmptyCL.setVisibility(View.GONE);
        }
        // For example, if page 1 returns 10 rows, pageNo becomes 2 and the next load-more asks for
        // page 2. A null row list keeps pageNo unchanged, so the same page is requested again.
        if (result.getRows() != null) {
            pageNo++;
        }
    }

    @Override
    public void showListError(String errorMsg) {
        showToast(errorMsg);
        // The refresh state is ended even on error so the pull indicator does not stay active;
        // rows already shown are kept.
        mDraftsListRV.refreshComplete();
        if (drafts.size() == 0) {
            mEmptyCL.setVisibility(View.VISIBLE);
            mDraftsListRV.getLoadingFooter().onComplete();
        }
    }

    @Override
    public void showDeleteSuccess(Object result) {
        showToast("删除成功");
        // Edit mode is left first so that the header returns to its normal toolbar before the list
        // reloads from page 1.
        exitEditMode();
        mDraftsListRV.forceToRefresh();
    }

    @Override
    public void showDeleteError(String errorMsg) {
        showToast("删除失败，请重试");
    }
}
