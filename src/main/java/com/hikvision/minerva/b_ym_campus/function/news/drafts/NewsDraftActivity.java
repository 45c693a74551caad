/*
 * Shows the user's unpublished news drafts as a paged list with pull-to-refresh and load-more, and
 * lets the user open, search or delete them. The presenter fetches pages of ten rows with status
 * "NOPUBLISH" and returns each page to showDrafts, which fills both the local drafts list and the
 * adapter and then advances pageNo. Edit mode shows the bottom bar, where the select-all label and
 * the adapter's selection are kept in step through allChecked. Each delete path goes through a
 * confirm dialog and then presenter.deleteDrafts; on success the screen leaves edit mode and
 * force-refreshes from page one.
 */
package com.hikvision.minerva.b_ym_campus.function.news.drafts;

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
import com.hikvision.minerva.b_ym_campus.function.news.publish.NewsPublishActivity;
import com.hikvision.minerva.b_ym_campus.function.news.search.NewsDraftSearchActivity;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.HikPageResponseBody;
import com.hikvision.minerva.c_ym_basiclib.util.ActivityLauncher;

import java.util.ArrayList;
import java.util.List;

public class NewsDraftActivity extends CampusMVPActivity<NewsDraftPresenter> implements NewsDraftContract.NewsDraftView {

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
     * Mirrors the select-all label. enterEditMode and exitEditMode reset it to false, so each edit
     * session starts with nothing selected.
     */
    private boolean allChecked = false;
    /**
     * Holds every row loaded since the last page-one response and is handed to the adapter's
     * constructor; its size decides whether the empty view shows.
     */
    private List<CampusNotificationBodyRow> drafts = new ArrayList<>();
    /**
     * Number of the next page to request. showDrafts treats the value 1 as a fresh load that
     * replaces the list rather than appending to it.
     */
    private int pageNo = 1;
    private CommonDraftAdapter draftAdapter;
    private LRecyclerViewAdapter recyclerAdapter;
    /**
     * setCompoundDrawables draws with the drawable's own bounds, so initView sets these bounds
     * once; without them the icons would have zero size.
     */
    private Drawable checkedDrawable;
    private Drawable uncheckedDrawable;

    @Override
    protected void initComponent() {
        buildComponent().injectNewsDraft(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ym_campus_activity_campus_drafts;
    }

    @Override
    protected void initView() {
        super.initView();
        // Stays hidden until a response or error proves that there are no drafts.
        mEmptyCL.setVisibility(View.GONE);

        mDraftsListRV.setLayoutManager(new LinearLayoutManager(getContext()));
        mDraftsListRV.setHasFixedSize(true);
        // Must run before initListeners, which registers callbacks on draftAdapter.
        initAdapter();
        mDraftsListRV.setPullRefreshEnabled(true);
        mDraftsListRV.setLoadMoreEnabled(true);

        checkedDrawable = getResources().getDrawable(R.mipmap.ym_publish_check_selected_ic);
        checkedDrawable.setBounds(0, 0, checkedDrawable.getMinimumWidth(), checkedDrawable.getMinimumHeight());
        uncheckedDrawable = getResources().getDrawable(R.mipmap.ym_publish_check_normal_ic);
        uncheckedDrawable.setBounds(0, 0, uncheckedDrawable.getMinimumWidth(), uncheckedDrawable.getMinimumHeight());

    }

    @Override
    protected void onResumeData() {
        super.onResumeData();
        // Each time onResumeData runs, the list reloads through the refresh listener
        // (reloadFirstPage), so drafts changed on other screens show up.
        mDraftsListRV.forceToRefresh();
    }

    @Override
    protected void initAdapter() {
        super.initAdapter();
        draftAdapter = new CommonDraftAdapter(this, drafts);
        recyclerAdapter = new LRecyclerViewAdapter(draftAdapter);
        mDraftsListRV.setAdapter(recyclerAdapter);
    }


    @Override
    protected void initListeners() {
        super.initListeners();
        mBackIV.setOnClickListener(this::onBackClick);
        mSearchIV.setOnClickListener(this::openSearch);
        mEditAllDeleteTV.setOnClickListener(this::onDeleteAllClick);
        mEditIV.setOnClickListener(this::onEditClick);
        mCancelTV.setOnClickListener(this::onCancelClick);
        mEditAllCheckTV.setOnClickListener(this::onCheckAllClick);
        // Pull-to-refresh restarts at page one; load-more reuses whatever pageNo the last
        // successful response left.
        mDraftsListRV.setOnRefreshListener(this::reloadFirstPage);
        mDraftsListRV.setOnLoadMoreListener(this::loadNextPage);
        // The adapter reports selection changes back through setAllChecked, so ticking every row
        // by hand also flips the label.
        draftAdapter.setOnAllChooseListener(this::setAllChecked);
        draftAdapter.setOnItemClickListener(this::onDraftClick);
        draftAdapter.setOnItemLongClickListener(this::onDraftDeleteClick);
    }

    private void onBackClick(View view) {
        finish();
    }

    private void openSearch(View view) {
        Bundle bundle = new Bundle();
        bundle.putInt("SEARCH_TYPE", 97);
        ActivityLauncher.startActivityWithBundle(this, NewsDraftSearchActivity.class, bundle);
        overridePendingTransition(R.anim.ym_basicres_act_anim_from_bottom_to_top, R.anim.ym_basicres_act_anim_alpha);
    }

    /**
     * Bulk delete of the rows ticked in edit mode. The permission check comes before the empty
     * check, so without permission the permission toast shows even when nothing is selected.
     */
    private void onDeleteAllClick(View view) {
        List<CampusNotificationBodyRow> selectDrafts = draftAdapter.getSelectedRows();
        if (!ReleaseChecker.hasEditPermission(ReleaseChecker.scopeC)) {
            showToast(R.string.ym_campus_not_delete_no_permission);
            return;
        }
        if (selectDrafts == null || selectDrafts.size() == 0) {
            showToast(R.string.ym_campus_drafts_delete_null_tip);
            return;
        }
        // Only publicity ids are sent. For example, three selected rows give a list of three ids,
        // and the dialog count reads 3.
        List<String> ids = new ArrayList<>();
        for (CampusNotificationBodyRow draft : selectDrafts) {
            ids.add(draft.getPublicityId());
        }
        confirmDeleteIds(ids);
    }

    private void onEditClick(View view) {
        if (ReleaseChecker.isEditable(ReleaseChecker.scopeC)) {
            enterEditMode();
        } else {
            showToast(R.string.ym_campus_not_edit_no_permission);
        }
    }

    private void onCancelClick(View view) {
        exitEditMode();
    }

    /**
     * Toggles the label first and then pushes the new state to every row through selectAll.
     */
    private void onCheckAllClick(View view) {
        allChecked = !allChecked;
        if (allChecked) {
            mEditAllCheckTV.setCompoundDrawables(checkedDrawable, null, null, null);
            mEditAllCheckTV.setText(getStringRes(R.string.ym_campus_string_all_unchoice));
        } else {
            mEditAllCheckTV.setCompoundDrawables(uncheckedDrawable, null, null, null);
            mEditAllCheckTV.setText(getStringRes(R.string.ym_campus_string_all_choice));
        }
        draftAdapter.selectAll(allChecked);
    }

    private void reloadFirstPage() {
        pageNo = 1;
        requestDrafts();
    }

    /**
     * Takes no argument, because showDrafts has already advanced pageNo past the last page that
     * returned rows.
     */
    private void loadNextPage() {
        requestDrafts();
    }

    /**
     * Updates only the label and does not call selectAll, so a change that came from the adapter
     * is not sent back to it.
     */
    private void setAllChecked(boolean checked) {
        allChecked = checked;
        if (allChecked) {
            mEditAllCheckTV.setCompoundDrawables(checkedDrawable, null, null, null);
            mEditAllCheckTV.setText(getStringRes(R.string.ym_campus_string_all_unchoice));
        } else {
            mEditAllCheckTV.setCompoundDrawables(uncheckedDrawable, null, null, null);
            mEditAllCheckTV.setText(getStringRes(R.string.ym_campus_string_all_choice));
        }
    }

    private void onDraftClick(int pos, CampusNotificationBodyRow campusNotificationBodyRow) {
        // Opens the publish screen with the draft's publicity id and the flag 1.
        NewsPublishActivity.start(this, campusNotificationBodyRow.getPublicityId(), 1);
    }

    private void onDraftDeleteClick(int pos, CampusNotificationBodyRow notification) {
        // Long-press delete checks hasEditPermissionBase, while bulk delete checks
        // hasEditPermission.
        if (!ReleaseChecker.hasEditPermissionBase(ReleaseChecker.scopeC)) {
            showToast(R.string.ym_campus_not_delete_no_permission);
            return;
        }
        confirmDeleteRow(notification);
    }

    /**
     * Hides the edit and search icons, shows the cancel text and bottom bar, and resets select-all
     * before switching the adapter to edit mode.
     */
    private void enterEditMode() {
        allChecked = false;
        mEditAllCheckTV.setCompoundDrawables(uncheckedDrawable, null, null, null);
        mEditAllCheckTV.setText(getStringRes(R.string.ym_campus_string_all_choice));
        mEditIV.setVisibility(View.GONE);
        mSearchIV.setVisibility(View.GONE);
        mCancelTV.setVisibility(View.VISIBLE);
        mEditRL.setVisibility(View.VISIBLE);
        draftAdapter.setEditMode(true);
    }

    private void exitEditMode() {
        allChecked = false;
        mEditAllCheckTV.setCompoundDrawables(uncheckedDrawable, null, null, null);
        mEditAllCheckTV.setText(getStringRes(R.string.ym_campus_string_all_choice));

        mEditIV.setVisibility(View.VISIBLE);
        mSearchIV.setVisibility(View.VISIBLE);
        mCancelTV.setVisibility(View.GONE);
        mEditRL.setVisibility(View.GONE);
        draftAdapter.setEditMode(false);
    }

    private void requestDrafts() {
        // Page size is fixed at 10 and only drafts with status "NOPUBLISH" are requested.
        presenter.loadDrafts(pageNo, 10, "NOPUBLISH");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void confirmDeleteIds(List<String> ids) {
        // The count placeholder in the string resource is filled with ids.size(). Cancelling does
        // nothing.
        DialogUtils.showConfirmDialog(this, String.format(getStringRes(R.string.ym_campus_drafts_delete_num_tip), ids.size()), "取消", "确定", new DialogUtils.DialogCallback() {
            @Override
            public void onConfirmed() {
                PublicityIdListReq req = new PublicityIdListReq();
                req.setLstPublicity(ids);
                presenter.deleteDrafts(req);
            }

            @Override
            public void onCancelled() {

            }
        });
    }

    private void confirmDeleteRow(CampusNotificationBodyRow notification) {
        // Wraps the single row's id in the same list request that the bulk delete uses.
        DialogUtils.showConfirmDialog(this, "确定删除该条草稿？", "取消", "确定", new DialogUtils.DialogCallback() {
            @Override
            public void onConfirmed() {
                List<String> ids = new ArrayList<>();
                ids.add(notification.getPublicityId());
                PublicityIdListReq req = new PublicityIdListReq();
                req.setLstPublicity(ids);
                presenter.deleteDrafts(req);
            }

            @Override
            public void onCancelled() {

            }
        });
    }

    @Override
    public void showDrafts(HikPageResponseBody<CampusNotificationBodyRow> body) {
        // Trace: a refresh sets pageNo to 1, so the reply replaces the rows and pageNo becomes 2;
        // the next load-more fetches page 2, appends it, and pageNo becomes 3. If page one has
        // null rows, the adapter is cleared.
        if (pageNo == 1) {
            drafts.clear();
            if (body.getRows() != null) {
                drafts.addAll(body.getRows());
                draftAdapter.setRows(body.getRows());
            } else {
                draftAdapter.clearRows();
            }
        } else {
            if (body.getRows() != null) {
                drafts.addAll(body.getRows());
                draftAdapter.appendRows(body.getRows());
            }
        }

        // After the last page, load-more stops firing until a refresh.
        if (body.isLastPage()) {
            mDraftsListRV.setNoMore(true);
        }

        mDraftsListRV.refreshComplete(body.getPageNo(), body.getTotal(), true);
        if (drafts.size() == 0) {
            mEmptyCL.setVisibility(View.VISIBLE);
            // Finishes the footer, so no loading indicator stays under the empty view.
            mDraftsListRV.getLoadingFooter().onComplete();
        } else {
            mEmptyCL.setVisibility(View.GONE);
        }
        // Null rows leave pageNo unchanged, so the next load-more asks for the same page again.
        if (body.getRows() != null) {
            pageNo++;
        }
    }

    @Override
    public void showError(String message) {
        showToast(message);
        mDraftsListRV.refreshComplete();
        if (drafts.size() == 0) {
            mEmptyCL.setVisibility(View.VISIBLE);
            mDraftsListRV.getLoadingFooter().onComplete();
        }
    }

    @Override
    public void onDeleteSuccess(Object o) {
        // Leaving edit mode clears the selection UI before the refresh reloads page one.
        showToast("删除成功");
        exitEditMode();
        //删除成功后刷新草稿列表
        mDraftsListRV.forceToRefresh();
    }

    @Override
    public void showDeleteError(String message) {
        // Shows a fixed toast and leaves edit mode and the list as they were, so the user can
        // retry.
        showToast("删除失败，请重试");
    }
}
