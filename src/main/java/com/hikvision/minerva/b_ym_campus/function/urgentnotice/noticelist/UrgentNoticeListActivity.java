/*
 * Shows a paged list of urgent notices with pull-to-refresh and load-more, an empty view, a drafts
 * entry with a red dot, a publish button that checks permission, and links to the search and
 * detail screens. A refresh sets pageNo to 1 and asks the presenter for that page. The presenter
 * answers through showNotices or showError, which update the list, the empty view and the loading
 * indicator. The fields pageNo and notices are the shared state: pageNo is the next page to
 * request, and notices holds every row received since the last first page.
 */
package com.hikvision.minerva.b_ym_campus.function.urgentnotice.noticelist;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.hikvision.minerva.b_ym_campus.R;
import com.hikvision.minerva.b_ym_campus.base.CampusMVPActivity;
import com.hikvision.minerva.b_ym_campus.bean.UrgentNotice;
import com.hikvision.minerva.b_ym_campus.bean.req.UrgentNoticePageReq;
import com.hikvision.minerva.b_ym_campus.function.urgentnotice.noticedetail.UrgentNoticeDetailActivity;
import com.hikvision.minerva.b_ym_campus.function.urgentnotice.noticedrafts.UrgentNoticeDraftsActivity;
import com.hikvision.minerva.b_ym_campus.function.urgentnotice.noticelist.adapter.UrgentNoticeListAdapter;
import com.hikvision.minerva.b_ym_campus.function.urgentnotice.noticepublish.UrgentNoticePublishActivity;
import com.hikvision.minerva.b_ym_campus.function.urgentnotice.search.UrgentNoticeSearchActivity;
import com.hikvision.minerva.b_ym_campus.util.ReleaseChecker;
import com.hikvision.minerva.b_ym_campus.widget.NoticeTitleBar;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.HikPageResponseBody;
import com.hikvision.minerva.c_ym_basiclib.ui.widget.YmBasiclibSearchBar;
import com.hikvision.minerva.c_ym_basiclib.util.ActivityLauncher;

import java.util.ArrayList;
import java.util.List;

public class UrgentNoticeListActivity
        extends CampusMVPActivity<UrgentNoticeListPresenterImpl>
        implements UrgentNoticeListContract.UrgentNoticeListView {

    ConstraintLayout mEmptyCL;
    NoticeTitleBar mTitleBar;
    YmBasiclibSearchBar mSearchBar;
    LRecyclerView mNoticeListRV;
    FloatingActionButton mFloatingActionButton;

    private LRecyclerViewAdapter recyclerAdapter;
    private UrgentNoticeListAdapter noticeAdapter;
    /**
     * Decides whether the empty view shows; it is cleared only when a first-page response arrives.
     */
    private List<UrgentNotice> notices = new ArrayList<>();
    /**
     * Next page to request. Example: a refresh sets it to 1, page 1 returns ten rows, it becomes
     * 2, and the next load-more asks for page 2.
     */
    private int pageNo = 1;

    @Override
    protected void initComponent() {
        buildComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ym_campus_activity_urgent_notice_list;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Stays hidden until the first response decides whether anything was loaded.
        mEmptyCL.setVisibility(View.GONE);
        mNoticeListRV.setLayoutManager(new LinearLayoutManager(getContext()));
        mNoticeListRV.setHasFixedSize(true);
        // noticeAdapter is created here and must exist before initListeners attaches the item
        // click listener to it.
        initAdapter();
        mNoticeListRV.setPullRefreshEnabled(true);
        mNoticeListRV.setLoadMoreEnabled(true);
    }

    @Override
    protected void initAdapter() {
        super.initAdapter();
        noticeAdapter = new UrgentNoticeListAdapter(this, notices);
        // The list view is given the wrapping adapter, while row changes go through noticeAdapter.
        recyclerAdapter = new LRecyclerViewAdapter(noticeAdapter);
        mNoticeListRV.setAdapter(recyclerAdapter);
    }

    @Override
    protected void initListeners() {
        mTitleBar.setTitle(R.string.ym_campus_urgent_notice)
                .setBackClickListener(this::onBackClick)
                .setRightCancel(R.string.ym_campus_publicity_tb_drafts, this::openDrafts)
                .setRightTextVisible(View.VISIBLE);
        mFloatingActionButton.setOnClickListener(this::onPublishClick);
        mNoticeListRV.setOnRefreshListener(this::refreshNotices);
        mNoticeListRV.setOnLoadMoreListener(this::loadMoreNotices);
        noticeAdapter.setOnItemClickListener(this::openDetail);
        mSearchBar.setOnClickListener(this::openSearch);
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    private void openDrafts(View view) {
        ActivityLauncher.startActivity(this, UrgentNoticeDraftsActivity.class);
    }

    private void onPublishClick(View view) {
        // Without edit permission for urgent notices the user gets a toast and the publish screen
        // is not opened.
        if (!ReleaseChecker.isEditable(ReleaseChecker.urgentNoticePermission)) {
            showToast(R.string.ym_campus_not_edit_no_permission);
            return;
        }
        ActivityLauncher.startActivity(this, UrgentNoticePublishActivity.class);
    }

    private void refreshNotices() {
        // Because pageNo is 1, showNotices will replace the list instead of appending to it.
        pageNo = 1;
        requestNotices();
    }

    private void loadMoreNotices() {
        // Uses the pageNo that showNotices already moved past the previous page.
        requestNotices();
    }

    private void openDetail(int index, UrgentNotice notice) {
        // The detail screen must read these same three extra keys.
        Intent intent = new Intent(this, UrgentNoticeDetailActivity.class);
        intent.putExtra("_notice_id", notice.getNoticeId());
        intent.putExtra("_notice_status", notice.getNoticeStatus());
        intent.putExtra("_notice_createtime", notice.getCreateTime());
        startActivity(intent);
    }

    private void openSearch(View view) {
        Bundle bundle = new Bundle();
        // 134 selects the urgent notice search
        bundle.putInt("SEARCH_TYPE", 134);
        ActivityLauncher.startActivityWithBundle(this, UrgentNoticeSearchActivity.class, bundle);
        overridePendingTransition(R.anim.ym_basicres_act_anim_from_bottom_to_top,
                R.anim.ym_basicres_act_anim_alpha);
    }

    @Override
    protected void loadData() {
        super.loadData();
        // red dot state for the drafts entry in the title bar
        presenter.fetchRedDotStatus("urgentNotice");
        // Posted: setupViews runs this hook before initListeners sets the refresh listener, and
        // refresh() does nothing without one.
        handler.post(() -> mNoticeListRV.refresh());
    }

    /**
     * The page size is fixed at 10; no search filters are set here, so the presenter sends only
     * paging values unless the request's getters return text.
     */
    private void requestNotices() {
        UrgentNoticePageReq req = new UrgentNoticePageReq();
        req.setPageNo(pageNo);
        req.setPageSize(10);
        presenter.fetchNotices(req);
    }

    @Override
    public void showNotices(HikPageResponseBody<UrgentNotice> body) {
        // pageNo is still 1 only when this response answers a refresh, because pageNo changes only
        // after a response is handled.
        if (pageNo == 1) {
            notices.clear();
            if (body.getRows() != null) {
                notices.addAll(body.getRows());
                noticeAdapter.setNotices(body.getRows());
            } else {
                // A first page with null rows empties the adapter, so stale rows from before the
                // refresh disappear.
                noticeAdapter.clearNotices();
            }
        } else {
            if (body.getRows() != null) {
                notices.addAll(body.getRows());
                noticeAdapter.appendNotices(body.getRows());
            }
        }
        // Stops further load-more once the server marks this page as the last.
        if (body.isLastPage()) {
            mNoticeListRV.setNoMore(true);
        }
        // Ends whichever refresh or load-more indicator is running.
        mNoticeListRV.refreshComplete(body.getPageNo(), body.getTotal(), true);
        if (notices.size() == 0) {
            mEmptyCL.setVisibility(View.VISIBLE);
        } else {
            mEmptyCL.setVisibility(View.GONE);
        }
        // pageNo advances only when rows arrived; with null rows the next load-more asks for the
        // same page again.
        if (body.getRows() != null) {
            pageNo++;
        }
    }

    @Override
    public void showError(String errorMessage) {
        showToast(errorMessage);
        // Stops the indicator but keeps the rows already shown, and leaves pageNo unchanged so a
        // retry asks for the same page.
        mNoticeListRV.refreshComplete();
        if (notices.size() == 0) {
            mEmptyCL.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void updateRedDot(String status) {
        // Only the exact value "SHOW" shows the dot; any other value, including null, hides it.
        if ("SHOW".equals(status)) {
            mTitleBar.setRedVisible(View.VISIBLE);
        } else {
            mTitleBar.setRedVisible(View.GONE);
        }
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }
}
