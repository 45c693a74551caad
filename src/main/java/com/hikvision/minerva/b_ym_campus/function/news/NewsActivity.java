/*
 * Shows a paged list of news rows with pull-to-refresh and load-more, and a red dot on the drafts
 * button, through NewsPresenter. The first-page load begins in initData: forceToRefresh reaches
 * onRefresh, which resets the page and asks the presenter for it. NewsPresenter then calls back
 * into showNotices or showError. Those callbacks share notices and pageNo with the scroll
 * handlers, so the two fields stay in step with what the list shows. A separate loadSchoolNews
 * call decides the red dot through showRedDot.
 */
package com.hikvision.minerva.b_ym_campus.function.news;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.hikvision.minerva.b_ym_campus.R;
import com.hikvision.minerva.b_ym_campus.base.CampusMVPActivity;
import com.hikvision.minerva.b_ym_campus.bean.CampusNotificationBodyRow;
import com.hikvision.minerva.b_ym_campus.function.classnotice.adapter.CommonFirstPageAdapter;
import com.hikvision.minerva.b_ym_campus.function.news.detail.NewsDetailActivity;
import com.hikvision.minerva.b_ym_campus.function.news.drafts.NewsDraftActivity;
import com.hikvision.minerva.b_ym_campus.function.news.publish.NewsPublishActivity;
import com.hikvision.minerva.b_ym_campus.function.news.search.NewsSearchActivity;
import com.hikvision.minerva.b_ym_campus.util.ReleaseChecker;
import com.hikvision.minerva.b_ym_campus.widget.NoticeTitleBar;
import com.hikvision.minerva.c_ym_basiclib.base.BaseViewHolder;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.HikPageResponseBody;
import com.hikvision.minerva.c_ym_basiclib.ui.widget.YmBasiclibSearchBar;
import com.hikvision.minerva.c_ym_basiclib.util.ActivityLauncher;

import java.util.ArrayList;
import java.util.List;

public class NewsActivity extends CampusMVPActivity<NewsPresenter> implements OnLoadMoreListener,
        OnRefreshListener, NewsContract.View2 {

    /**
     * Set by NewsActivity_ViewBinding from the layout's view ids; they are null again after
     * unbind.
     */
    NoticeTitleBar mTitleBar;
    LRecyclerView mRecListShow;
    FloatingActionButton mFabAdd;
    YmBasiclibSearchBar mSearchBar;
    ConstraintLayout mEmptyView;

    /**
     * Wraps adapter; the list view holds this wrapper, while rows are handed to the inner adapter.
     */
    private LRecyclerViewAdapter lRecyclerAdapter;
    private CommonFirstPageAdapter adapter;
    /**
     * Rows gathered across every page loaded so far; only a response whose isFirstPage is true
     * clears it.
     */
    private List<CampusNotificationBodyRow> notices = new ArrayList<>();
    /**
     * The 1-based page most recently requested: onRefresh resets it to 1, onLoadMore raises it,
     * and showError lowers it again.
     */
    private int pageNo = 1;

    @Override
    protected void initComponent() {
        buildComponent().injectNews(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ym_campus_activity_like_news;
    }

    @Override
    protected void initView() {
        // The right-hand text of the title bar opens the drafts screen, and the red dot sits
        // beside it.
        mTitleBar.setTitle(R.string.ym_campus_string_news)
                .setBackClickListener(this::onBackClicked)
                .setRightCancel(R.string.ym_campus_draft, this::onDraftClicked)
                .setRightTextVisible(View.VISIBLE);
        mRecListShow.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecListShow.setHasFixedSize(true);
        initAdapter();
        mRecListShow.setPullRefreshEnabled(true);
        mRecListShow.setLoadMoreEnabled(true);
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    private void onDraftClicked(View view) {
        // Hides the dot as the drafts screen opens; it reappears only when showRedDot later
        // receives "SHOW".
        mTitleBar.setRedVisible(View.GONE);
        ActivityLauncher.startActivity(this, NewsDraftActivity.class);
    }

    // StatusActivity's initListener hook (was BaseActivity.initListeners, which runs after initData:
    // the first forceToRefresh then found no refresh listener and the list never loaded).
    @Override
    protected void initListener() {
        super.initListener();
        mFabAdd.setOnClickListener(this::onAddClicked);
        mRecListShow.setOnRefreshListener(this);
        mRecListShow.setOnLoadMoreListener(this);
        mSearchBar.setOnClickListener(this::onSearchClicked);
        // A tap (BaseViewHolder sends it to onItemLongClick) opens the row's detail, keyed by its
        // publicity id.
        adapter.setOnItemActionListener(new BaseViewHolder.OnItemActionListener() {
            @Override
            public void onItemClick(View view, int position, Object object,
                                    RecyclerView.ViewHolder holder, Object extra) {
            }

            @Override
            public void onItemLongClick(View view, int position, Object object,
                                        RecyclerView.ViewHolder holder, Object extra) {
                CampusNotificationBodyRow row = (CampusNotificationBodyRow) object;
                NewsDetailActivity.start(NewsActivity.this, row.getPublicityId(), 2);
            }
        });
    }

    private void onAddClicked(View view) {
        // Publishing is refused with a toast unless ReleaseChecker allows editing in NEWS_SCOPE.
        if (!ReleaseChecker.isEditable(ReleaseChecker.NEWS_SCOPE)) {
            showToast(R.string.ym_campus_not_edit_no_permission);
            return;
        }
        ActivityLauncher.startActivity(this, NewsPublishActivity.class);
    }

    private void onSearchClicked(View view) {
        Bundle bundle = new Bundle();
        // The key and value go unchanged to NewsSearchActivity in the launch bundle.
        bundle.putInt("SEARCH_TYPE", 98);
        ActivityLauncher.startActivityWithBundle(this, NewsSearchActivity.class, bundle);
        // Called right after the start call so the slide-up animation applies to this transition.
        overridePendingTransition(
                R.anim.ym_basicres_act_anim_from_bottom_to_top, R.anim.ym_basicres_act_anim_alpha);
    }

    @Override
    protected void initAdapter() {
        // initListener uses adapter, so this method must have run before initListener does.
        adapter = new CommonFirstPageAdapter(getContext(), R.layout.ym_campus_item_notice);
        lRecyclerAdapter = new LRecyclerViewAdapter(adapter);
        mRecListShow.setAdapter(lRecyclerAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        // forceToRefresh loads the first page; loadSchoolNews runs on its own and only affects the
        // red dot.
        mRecListShow.forceToRefresh();
        presenter.loadSchoolNews();
    }

    private void loadNotices() {
        // Always asks for 10 rows per page with status "ALL".
        presenter.loadNews(pageNo, 10, "ALL");
    }


    @Override
    public void onLoadMore() {
        // pageNo advances before the response arrives. showError steps it back.
        pageNo++;
        loadNotices();
    }

    @Override
    public void onRefresh() {
        pageNo = 1;
        loadNotices();
    }

    @Override
    public void showNotices(HikPageResponseBody<CampusNotificationBodyRow> body) {
        // A refresh replaces the rows, and a later page appends to them: page 1 with 10 rows, then
        // page 2 with 10 more, leaves 20 in notices.
        if (body.isFirstPage()) {
            notices.clear();
        }
        if (body.getRows() != null) {
            notices.addAll(body.getRows());
        }
        // The same list object is handed over on every response, now holding all rows loaded so
        // far.
        adapter.setData(notices);
        if (body.isLastPage()) {
            // On the last page, further load-more requests stop.
            mRecListShow.setNoMore(true);
        }
        // Ends the running refresh or load-more indicator, passing it the server's page number and
        // total.
        mRecListShow.refreshComplete(body.getPageNo(), body.getTotal(), true);
        // With no rows at all, the empty view shows and the loading footer is set to its finished
        // state.
        if (notices.size() == 0) {
            mEmptyView.setVisibility(View.VISIBLE);
            mRecListShow.getLoadingFooter().onComplete();
        } else {
            mEmptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showError(String msg) {
        showToast(msg);
        // Undoes the step taken in onLoadMore: if loading page 3 fails, pageNo returns to 2, so
        // the next load-more asks for 3 again. A failed refresh keeps it at 1.
        if (pageNo > 1) {
            pageNo -= 1;
        }
        mRecListShow.refreshComplete();
        // Rows already on screen stay after a failure; the empty view appears only when nothing
        // has loaded.
        if (notices.size() == 0) {
            mEmptyView.setVisibility(View.VISIBLE);
            mRecListShow.getLoadingFooter().onComplete();
        }
    }

    /**
     * Receives the failure message from loadSchoolNews and ignores it, so the red dot keeps its
     * last state.
     */
    @Override
    public void onStatusUpdate(String message) {

    }

    @Override
    public void showRedDot(String message) {
        // Only the exact string "SHOW" shows the dot; null or any other value hides it.
        if (message != null && message.equals("SHOW")) {
            mTitleBar.setRedVisible(View.VISIBLE);
        } else {
            mTitleBar.setRedVisible(View.GONE);
        }
    }
}
