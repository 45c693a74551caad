/*
 * Shows the list of unpublished urgent-notice drafts with pull-to-refresh, paged loading, per-item
 * editing, publishing and deleting, plus a multi-select edit mode for bulk deletion. User actions
 * are permission-checked, confirmed in a dialog and then passed to the presenter, which answers
 * through the DraftsView callbacks at the bottom. Paging state lives in pageNo and the notices
 * list: a refresh resets pageNo to 1, each successful load that returns rows advances it, and
 * notices mirrors the loaded rows so the empty view can be decided. allChecked keeps the
 * select-all label in step with the adapter's selection.
 */
package com.hikvision.minerva.b_ym_campus.function.urgentnotice.noticedrafts;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.hikvision.minerva.b_ym_campus.R;
import com.hikvision.minerva.b_ym_campus.base.CampusMVPActivity;
import com.hikvision.minerva.b_ym_campus.bean.UrgentNotice;
import com.hikvision.minerva.b_ym_campus.bean.req.SimpleUrgentNoticeReq;
import com.hikvision.minerva.b_ym_campus.bean.req.UrgentNoticePageReq;
import com.hikvision.minerva.b_ym_campus.enums.PublishState;
import com.hikvision.minerva.b_ym_campus.function.urgentnotice.noticedrafts.adapter.UrgentNoticeDraftsListV2Adapter;
import com.hikvision.minerva.b_ym_campus.function.urgentnotice.noticepublish.UrgentNoticePublishActivity;
import com.hikvision.minerva.b_ym_campus.function.urgentnotice.search.UrgentNoticeDraftsSearchActivity;
import com.hikvision.minerva.b_ym_campus.util.DialogUtils;
import com.hikvision.minerva.b_ym_campus.util.ReleaseChecker;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.HikPageResponseBody;
import com.hikvision.minerva.c_ym_basiclib.util.ActivityLauncher;

import java.util.ArrayList;
import java.util.List;

public class UrgentNoticeDraftsActivity extends CampusMVPActivity<DraftsPresenterImpl> implements DraftsContract.DraftsView {

    @BindView(R.id.drafts_id_back)
    ImageView mBackIV;
    @BindView(R.id.drafts_id_cancel)
    TextView mCancelTV;

    @BindView(R.id.drafts_id_search)
    ImageView mSearchIV;

    @BindView(R.id.drafts_id_edit_iv)
    ImageView mEditIV;

    @BindView(R.id.cl_empty)
    ConstraintLayout mEmptyCL;

    @BindView(R.id.drafts_id_list_rv)
    LRecyclerView mDraftsListRV;

    @BindView(R.id.drafts_id_edit_rl)
    RelativeLayout mEditRL;
    @BindView(R.id.drafts_id_edit_all_check_tv)
    TextView mEditAllCheckTV;
    @BindView(R.id.drafts_id_edit_delete_tv)
    TextView mEditAllDeleteTV;

    /**
     * Holds the select-all label state; both the label click and the adapter's callback write it,
     * and entering or leaving edit mode resets it to false.
     */
    private boolean allChecked = false;
    private Drawable checkedDrawable;
    private Drawable uncheckedDrawable;

    private UrgentNoticeDraftsListV2Adapter draftsAdapter;
    private LRecyclerViewAdapter lRecyclerViewAdapter;
    /**
     * Holds the rows loaded so far and is used to decide whether the empty view shows; the adapter
     * also receives each page's rows directly.
     */
    private List<UrgentNotice> notices = new ArrayList<>();

    /**
     * Next page to request, counted from 1; onDraftsLoaded advances it and loadFirstPage resets
     * it.
     */
    private int pageNo = 1;

    @Override
    protected void initComponent() {
        buildComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ym_campus_activity_urgent_notice_drafts;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Stays hidden until a load finishes and finds no rows.
        mEmptyCL.setVisibility(View.GONE);
        mDraftsListRV.setLayoutManager(new LinearLayoutManager(getActivityContext()));
        mDraftsListRV.setHasFixedSize(true);
        initAdapter();
        mDraftsListRV.setPullRefreshEnabled(true);
        mDraftsListRV.setLoadMoreEnabled(true);
        // Bounds must be set because setCompoundDrawables draws with the drawable's own bounds;
        // without them the check icons would have zero size and would not appear.
        checkedDrawable = getResources().getDrawable(R.mipmap.ym_publish_check_selected_ic);
        checkedDrawable.setBounds(0, 0, checkedDrawable.getMinimumWidth(), checkedDrawable.getMinimumHeight());
        uncheckedDrawable = getResources().getDrawable(R.mipmap.ym_publish_check_normal_ic);
        uncheckedDrawable.setBounds(0, 0, uncheckedDrawable.getMinimumWidth(), uncheckedDrawable.getMinimumHeight());
    }

    @Override
    protected void onResumeData() {
        super.onResumeData();
        // Runs the refresh registered in initListeners on every resume, so coming back from the
        // editor or the search screen reloads page 1 with current server data.
        mDraftsListRV.refresh();
    }

    @Override
    protected void initAdapter() {
        super.initAdapter();
        draftsAdapter = new UrgentNoticeDraftsListV2Adapter(this, notices);
        lRecyclerViewAdapter = new LRecyclerViewAdapter(draftsAdapter);
        mDraftsListRV.setAdapter(lRecyclerViewAdapter);
    }

    @Override
    protected void initListeners() {
        mBackIV.setOnClickListener(this::onBackClick);
        mSearchIV.setOnClickListener(this::onSearchClick);
        mEditAllDeleteTV.setOnClickListener(this::onDeleteAllClick);
        mEditIV.setOnClickListener(this::onEditClick);
        mCancelTV.setOnClickListener(this::onCancelClick);
        mEditAllCheckTV.setOnClickListener(this::onCheckAllClick);

        // Pull-down restarts at page 1; scrolling to the end asks for whatever page pageNo
        // currently holds.
        mDraftsListRV.setOnRefreshListener(this::loadFirstPage);
        mDraftsListRV.setOnLoadMoreListener(this::loadNextPage);

        draftsAdapter.setOnAllChooseListener(this::updateCheckAllState);
        draftsAdapter.setOnItemClickListener((index, notice) -> onEditNotice(index, notice));
        draftsAdapter.setOnItemLongClickListener((index, notice) -> onDeleteNotice(index, notice));
        draftsAdapter.setOnCheckListener((index, notice) -> onPublishNotice(index, notice));
    }

    /*----------------------------------------------
     *   UI 事件处理方法
     *--------------------------------------------*/
    private void onBackClick(View view) {
        finish();
    }

    private void onSearchClick(View view) {
        Bundle bundle = new Bundle();
        // Passes a search type code to the search screen and opens it with a bottom-to-top entry
        // animation.
        bundle.putInt("SEARCH_TYPE", 135);
        ActivityLauncher.startActivityWithBundle(this, UrgentNoticeDraftsSearchActivity.class, bundle);
        overridePendingTransition(R.anim.ym_basicres_act_anim_from_bottom_to_top, R.anim.ym_basicres_act_anim_alpha);
    }

    private void onDeleteAllClick(View view) {
        List<UrgentNotice> selectedNotices = draftsAdapter.getSelectedNotices();

        // The permission check runs before the empty-selection check, so a user without permission
        // gets the permission toast even when nothing is selected.
        if(!ReleaseChecker.hasEditPermission(ReleaseChecker.permissionScopes)) {
            showToastRes(R.string.ym_campus_not_delete_no_permission);
            return;
        }

        if(selectedNotices == null || selectedNotices.size() == 0) {
            showToastRes(R.string.ym_campus_drafts_delete_null_tip);
            return;
        }

        // Each selected draft becomes an id and title pair, so the titles travel with the delete
        // request.
        List<SimpleUrgentNoticeReq> noticeIds = new ArrayList<>();
        for(UrgentNotice notice : selectedNotices) {
            SimpleUrgentNoticeReq con = new SimpleUrgentNoticeReq();
            con.setNoticeId(notice.getNoticeId());
            con.setNoticeTitle(notice.getNoticeTitle());
            noticeIds.add(con);
        }
        confirmDelete(noticeIds);
    }

    private void onEditClick(View view) {
        if(!ReleaseChecker.isEditable(ReleaseChecker.permissionScopes)) {
            showToastRes(R.string.ym_campus_not_edit_no_permission);
            return;
        }

        enterEditMode();
    }

    private void onCancelClick(View view) {
        exitEditMode();
    }

    private void onCheckAllClick(View view) {
        // Toggles from the current state, which updateCheckAllState may have changed from the
        // adapter side, then pushes the new state to every row.
        allChecked = !allChecked;
        if(allChecked) {
            mEditAllCheckTV.setCompoundDrawables(checkedDrawable, null, null, null);
            mEditAllCheckTV.setText(getResString(R.string.ym_campus_string_all_unchoice));
        } else {
            mEditAllCheckTV.setCompoundDrawables(uncheckedDrawable, null, null, null);
            mEditAllCheckTV.setText(getResString(R.string.ym_campus_string_all_choice));
        }
        draftsAdapter.setAllSelected(allChecked);
    }

    private void loadFirstPage() {
        // Resetting pageNo here makes onDraftsLoaded treat the answer as page 1 and replace the
        // list.
        pageNo = 1;
        requestDrafts();
    }

    private void loadNextPage() {
        requestDrafts();
    }

    /**
     * Called by the adapter when the selection changes. It swaps the icon and the label text to
     * match the new state.
     */
    private void updateCheckAllState(boolean allChoose) {
        // Unlike onCheckAllClick, this does not call setAllSelected, so the adapter is not told
        // about a change it reported itself.
        allChecked = allChoose;
        if(allChecked) {
            mEditAllCheckTV.setCompoundDrawables(checkedDrawable, null, null, null);
            mEditAllCheckTV.setText(getResString(R.string.ym_campus_string_all_unchoice));
        } else {
            mEditAllCheckTV.setCompoundDrawables(uncheckedDrawable, null, null, null);
            mEditAllCheckTV.setText(getResString(R.string.ym_campus_string_all_choice));
        }
    }

    private void onEditNotice(int index, UrgentNotice urgentNotice) {
        Intent intent = new Intent(UrgentNoticeDraftsActivity.this, UrgentNoticePublishActivity.class);
        // Only the notice id is passed, under the _notice_id key.
        intent.putExtra("_notice_id", urgentNotice.getNoticeId());
        startActivity(intent);
    }

    private void onDeleteNotice(int index, UrgentNotice urgentNotice) {
        // A long press deletes a single draft through the same confirmation path as bulk delete,
        // using a one-element list.
        if(!ReleaseChecker.hasEditPermission(ReleaseChecker.permissionScopes)) {
            showToastRes(R.string.ym_campus_not_delete_no_permission);
            return;
        }

        List<SimpleUrgentNoticeReq> ids = new ArrayList<>();
        SimpleUrgentNoticeReq con = new SimpleUrgentNoticeReq();
        con.setNoticeId(urgentNotice.getNoticeId());
        con.setNoticeTitle(urgentNotice.getNoticeTitle());
        ids.add(con);
        confirmDelete(ids);
    }

    private void onPublishNotice(int index, UrgentNotice urgentNotice) {
        // Publishing is allowed when either release-scope check passes; any other scope gets a
        // toast and no dialog.
        if(ReleaseChecker.isPrereleaseOnly(ReleaseChecker.permissionScopes) || ReleaseChecker.isFullyReleased(ReleaseChecker.permissionScopes)) {
            confirmPublish(urgentNotice.getNoticeId());
        } else {
            showToastRes(R.string.ym_campus_not_publish_no_permission);
        }
    }

    private void enterEditMode() {
        // Edit mode always starts with nothing selected: the label goes back to select-all before
        // the adapter switches to multi-select.
        allChecked = false;
        mEditAllCheckTV.setCompoundDrawables(uncheckedDrawable, null, null, null);
        mEditAllCheckTV.setText(getResString(R.string.ym_campus_string_all_choice));
        mEditIV.setVisibility(View.GONE);
        mSearchIV.setVisibility(View.GONE);
        mCancelTV.setVisibility(View.VISIBLE);
        mEditRL.setVisibility(View.VISIBLE);
        draftsAdapter.setMultiSelectMode(true);
    }

    private void exitEditMode() {
        allChecked = false;
        mEditAllCheckTV.setCompoundDrawables(uncheckedDrawable, null, null, null);
        mEditAllCheckTV.setText(getResString(R.string.ym_campus_string_all_choice));
        // Brings back the toolbar icons that enterEditMode hid, and hides the bulk-action bar.
        mEditIV.setVisibility(View.VISIBLE);
        mSearchIV.setVisibility(View.VISIBLE);
        mCancelTV.setVisibility(View.GONE);
        mEditRL.setVisibility(View.GONE);
        draftsAdapter.setMultiSelectMode(false);
    }

    private void confirmDelete(List<SimpleUrgentNoticeReq> noticeIds) {
        // The dialog text takes the number of drafts as its format argument, for example 3 for a
        // three-item selection; deletion starts only on confirm, and cancel does nothing.
        DialogUtils.showConfirmDialog(this,
                String.format(getResString(R.string.ym_campus_drafts_delete_num_tip), noticeIds.size()),
                getResString(R.string.ym_basiclib_cancel),
                getResString(R.string.ym_campus_sure),
                new DialogUtils.DialogCallback() {
                    @Override
                    public void onConfirmed() {
                        presenter.deleteDrafts(noticeIds);
                    }

                    @Override
                    public void onCancelled() {

                    }
                }
        );
    }

    private void confirmPublish(final String noticeId) {
        DialogUtils.showConfirmDialog(this,
                getResString(R.string.ym_campus_drafts_publish_sure_tip),
                getResString(R.string.ym_basiclib_cancel),
                getResString(R.string.ym_campus_sure),
                new DialogUtils.DialogCallback() {
                    @Override
                    public void onConfirmed() {
                        // Only a confirmed dialog reaches the presenter; on success,
                        // onPublishSuccess removes the row.
                        presenter.publishNotice(noticeId);
                    }

                    @Override
                    public void onCancelled() {

                    }
                }
        );
    }

    private void requestDrafts() {
        UrgentNoticePageReq req = new UrgentNoticePageReq();
        req.setPageNo(pageNo);
        // Uses a fixed page size of 10, filtered by the unpublished state's code so that only
        // drafts come back.
        req.setPageSize(10);
        req.setPublicityStatus(PublishState.UN_PUBLISH.getCode());
        presenter.loadDrafts(req);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /*----------------------------------------------
     *   MVP View 回调
     *--------------------------------------------*/
    @Override
    public void onDeleteSuccess(List<String> deletedIds) {
        showToastRes(R.string.ym_campus_drafts_delete_success_tip);
        // Removes the rows locally first so they disappear at once, then leaves edit mode and
        // reloads page 1 from the server.
        draftsAdapter.removeNoticesByIds(deletedIds);
        exitEditMode();
        mDraftsListRV.refresh();
    }

    @Override
    public void onDeleteError(String msg) {
        showToastRes(R.string.ym_campus_drafts_delete_retry_tip);
    }

    @Override
    public void onPublishSuccess(String noticeId) {
        // A published notice is no longer a draft, so its row is dropped before the list reloads.
        draftsAdapter.removeNoticeById(noticeId);
        mDraftsListRV.refresh();
    }

    @Override
    public void onError(String errorMsg) {
        showMessage(errorMsg);
    }

    @Override
    public void onDraftsLoaded(HikPageResponseBody<UrgentNotice> response) {
        // pageNo still holds the page that was requested, so 1 means a fresh load: the list is
        // replaced, and a null rows field clears it.
        if(pageNo == 1) {
            notices.clear();
            if(response.getRows() != null) {
                notices.addAll(response.getRows());
                draftsAdapter.setNotices(response.getRows());
            } else {
                draftsAdapter.clearNotices();
            }
        } else {
            // Later pages are appended; a null rows field changes nothing.
            if(response.getRows() != null) {
                notices.addAll(response.getRows());
                draftsAdapter.appendNotices(response.getRows());
            }
        }
        // Marks the list as having no more pages once the response says this is the last one.
        if(response.isLastPage()) {
            mDraftsListRV.setNoMore(true);
        }
        mDraftsListRV.refreshComplete(response.getPageNo(), response.getTotal(), true);
        if(notices.size() == 0) {
            mEmptyCL.setVisibility(View.VISIBLE);
        } else {
            mEmptyCL.setVisibility(View.GONE);
        }
        // pageNo advances only when rows came back: after page 1 returns 10 rows it becomes 2, so
        // the next load-more asks for page 2; a null rows field leaves it unchanged, and the same
        // page is requested again.
        if(response.getRows() != null)
            pageNo++;

    }

    @Override
    public void onLoadDraftsError(String msg) {
        // Ends the refresh or load-more indicator; the empty view is shown only if nothing has
        // been loaded, and a list that is already visible stays as it is.
        showMessage(msg);
        mDraftsListRV.refreshComplete();
        if(notices.size() == 0) {
            mEmptyCL.setVisibility(View.VISIBLE);
        }
    }
}
