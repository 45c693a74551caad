/*
 * Shows a paged list of school notices in a pull-to-refresh LRecyclerView, with entry points to
 * drafts, search and publishing. initView sets up the title bar and adapter, initListener wires
 * the refresh and load-more callbacks, and initData then forces the first refresh and asks the
 * presenter for the red-dot flag. Refresh resets pageNo to 1 and load-more increments it; both go
 * through requestNotices. The presenter answers through showNotices or showError, which merge rows
 * into the shared notices list and toggle the empty view. pageNo is the only paging state, so
 * showError steps it back after a failed load.
 */
package com.hikvision.minerva.b_ym_campus.function.schoolnotice;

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
import com.hikvision.minerva.b_ym_campus.function.schoolnotice.detail.SchoolNoticeDetailActivity;
import com.hikvision.minerva.b_ym_campus.function.schoolnotice.drafts.SchoolNoticeDraftActivity;
import com.hikvision.minerva.b_ym_campus.function.schoolnotice.publish.SchoolNoticePublishActivity;
import com.hikvision.minerva.b_ym_campus.function.schoolnotice.search.SchoolNoticeSearchActivity;
import com.hikvision.minerva.b_ym_campus.util.ReleaseChecker;
import com.hikvision.minerva.b_ym_campus.widget.NoticeTitleBar;
import com.hikvision.minerva.c_ym_basiclib.base.BaseViewHolder;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.HikPageResponseBody;
import com.hikvision.minerva.c_ym_basiclib.util.ActivityLauncher;
import com.hikvision.minerva.c_ym_basiclib.ui.widget.YmBasiclibSearchBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 校园公告
 */
public class SchoolNoticeActivity extends CampusMVPActivity<SchoolNoticePresenter> implements
        OnLoadMoreListener, OnRefreshListener, SchoolNoticeContract.SchoolNoticeView {

    /**
     * These views are assigned by SchoolNoticeActivity_ViewBinding from the layout ids, so they
     * are null before binding and after unbind.
     */
    NoticeTitleBar mTitleBar;
    LRecyclerView mRecListShow;
    FloatingActionButton mFabAdd;
    YmBasiclibSearchBar mSearchBar;
    ConstraintLayout mEmptyView;

    private LRecyclerViewAdapter lRecyclerViewAdapter;
    private CommonFirstPageAdapter adapter;
    /**
     * Accumulates rows across pages. showNotices clears it only when a first page arrives, and the
     * adapter is always handed this same list instance.
     */
    private List<CampusNotificationBodyRow> notices = new ArrayList<>();
    //从第几页开始加载数据
    private int pageNo = 1;

    @Override
    protected void initComponent() {
        // Injection supplies the presenter that initData and requestNotices call.
        buildComponent().injectSchoolNotice(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ym_campus_activity_like_news;
    }

    @Override
    protected void initView() {
        mTitleBar.setTitle(R.string.ym_campus_notification)
                .setBackClickListener(this::onBackClick)
                .setRightCancel(R.string.ym_campus_draft, this::onDraftClick)
                .setRightTextVisible(View.VISIBLE);
        mRecListShow.setLayoutManager(new LinearLayoutManager(getActivityContext()));
        mRecListShow.setHasFixedSize(true);
        // initListener calls adapter.setOnItemActionListener, so the adapter must be created here
        // before listeners are attached.
        initAdapter();
        mRecListShow.setPullRefreshEnabled(true);
        mRecListShow.setLoadMoreEnabled(true);

    }

    private void onDraftClick(View view){
        // The red dot is hidden locally on opening drafts; a later showRedDot call can turn it on
        // again.
        mTitleBar.setRedVisible(View.GONE);
        ActivityLauncher.startActivity(this,SchoolNoticeDraftActivity.class);
    }
    private void onBackClick(View view) {
        onBackPressed();
    }

    // StatusActivity's initListener hook (was BaseActivity.initListeners, which runs after initData:
    // the first forceToRefresh then found no refresh listener and the list never loaded).
    @Override
    protected void initListener() {
        super.initListener();
        mFabAdd.setOnClickListener(this::onPublishClick);
        mRecListShow.setOnRefreshListener(this);
        mRecListShow.setOnLoadMoreListener(this);
        mSearchBar.setOnClickListener(this::onSearchClick);
        // Only a long press opens the detail screen; a plain click does nothing.
        adapter.setOnItemActionListener(new BaseViewHolder.OnItemActionListener() {
            @Override
            public void onItemClick(View child, int position, Object item, RecyclerView.ViewHolder holder, Object tag) {

            }

            @Override
            public void onItemLongClick(View child, int position, Object item, RecyclerView.ViewHolder holder, Object tag) {
                CampusNotificationBodyRow publishItem = (CampusNotificationBodyRow) item;
                // The join type is passed as 2, which is also the default the detail screen reads
                // when the extra is absent.
                SchoolNoticeDetailActivity.start(SchoolNoticeActivity.this, publishItem.getPublicityId(), 2);
            }
        });
    }

    private void onPublishClick(View view) {
        // Publishing is gated on the school-notice scope in ReleaseChecker; without edit
        // permission the user gets a toast and no navigation.
        if (!ReleaseChecker.isEditable(ReleaseChecker.schoolNoticeScope)) {
            showToastRes(R.string.ym_campus_not_edit_no_permission);
            return;
        }
        ActivityLauncher.startActivity(this, SchoolNoticePublishActivity.class);
    }

    private void onSearchClick(View view) {
        Bundle bundle = new Bundle();
        //搜索内容的类型
        bundle.putInt("SEARCH_TYPE", 100);
        ActivityLauncher.startActivityWithBundle(this, SchoolNoticeSearchActivity.class, bundle);
        // The slide-from-bottom transition is applied right after starting the search screen, so
        // it animates that launch.
        overridePendingTransition(R.anim.ym_basicres_act_anim_from_bottom_to_top,
                R.anim.ym_basicres_act_anim_alpha);
    }

    @Override
    protected void initAdapter() {
        adapter = new CommonFirstPageAdapter(getActivityContext(), R.layout.ym_campus_item_notice);
        // The LRecyclerView is given this wrapper rather than CommonFirstPageAdapter, so the list
        // receives the library's adapter while rows still come from the inner adapter.
        lRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        mRecListShow.setAdapter(lRecyclerViewAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        // forceToRefresh runs onRefresh through the listener set in initListener, which loads page
        // 1. The red-dot config request is sent alongside it.
        mRecListShow.forceToRefresh();
        presenter.fetchNoticeConfig();
    }

    /**
     * 按页请求所有状态("ALL")的公告，每页10条
     */
    private void requestNotices() {
        presenter.fetchNotices(pageNo, 10, "ALL");
    }

    /**
     * 在RecyclerView加载更多时触发，请求下一页
     */
    @Override
    public void onLoadMore() {
        // pageNo is advanced before the request, and showError undoes the step. For example, if
        // loading page 4 fails, pageNo returns to 3, so the next load-more asks for page 4 again.
        pageNo++;
        requestNotices();
    }

    @Override
    public void onRefresh() {
        // A refresh always restarts at page 1. The response then reports a first page, and
        // showNotices replaces the list instead of appending to it.
        pageNo = 1;
        requestNotices();
    }

    @Override
    public void showNotices(HikPageResponseBody<CampusNotificationBodyRow> paged) {
        // Clearing only on a first page makes a refresh replace the list, while later pages append
        // to it.
        if (paged.isFirstPage()) {
            notices.clear();
        }
        //llist 返回的数据
        if (paged.getRows() != null) {
            // A null rows field leaves the list unchanged, but the adapter, footer and empty view
            // are still updated below.
            notices.addAll(paged.getRows());
        }
        adapter.setData(notices);
        if (paged.isLastPage()) {
            // Once the last page is reached, further load-more is stopped until a refresh.
            mRecListShow.setNoMore(true);
        }
        // The library is told the page number and total from the response, so it can finish the
        // header or footer state.
        mRecListShow.refreshComplete(paged.getPageNo(), paged.getTotal(), true);
        // The empty view depends on the accumulated list, not on this page alone. Its loading
        // footer is also completed, so no spinner stays visible.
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
        // pageNo never drops below 1, so a failed refresh keeps it at 1.
        if (pageNo > 1) {
            pageNo--;
        }
        // The no-argument refreshComplete ends the pull or load spinner without paging
        // information.
        mRecListShow.refreshComplete();
        // The empty view is only shown here, never hidden, so rows loaded earlier stay visible
        // after a failed later page.
        if (notices.size() == 0) {
            mEmptyView.setVisibility(View.VISIBLE);
            mRecListShow.getLoadingFooter().onComplete();
        }
    }

    //显示标题栏是否有红点
    @Override
    public void showRedDot(String token) {
        // Only the exact token "SHOW" turns the dot on; null or any other value hides it.
        if(token!=null&&token.equals("SHOW")){
            mTitleBar.setRedVisible(View.VISIBLE);
        }else {
            mTitleBar.setRedVisible(View.GONE);
        }
    }

    /**
     * Failures of the red-dot config request arrive here and are not shown to the user.
     */
    @Override
    public void showInfo(String info) {
    }
}
