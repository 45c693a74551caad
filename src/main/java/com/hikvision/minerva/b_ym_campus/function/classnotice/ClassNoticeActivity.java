/*
 * Shows the paged list of sent class notices with pull-to-refresh and load-more, and offers ways
 * into the drafts, publish and search screens. The activity asks ClassNoticePresenter for pages
 * and for the draft red-dot status, and the presenter answers through the ClassNoticeView
 * callbacks implemented here. Each loaded page is merged into the notices list, and that whole
 * list is handed to a CommonFirstPageAdapter wrapped in an LRecyclerViewAdapter. pageNo is shared
 * state: load-more advances it before the request, refresh resets it to 1, and a failed load steps
 * it back.
 */
package com.hikvision.minerva.b_ym_campus.function.classnotice;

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
import com.hikvision.minerva.b_ym_campus.function.classnotice.detail.ClassNoticeDetailActivity;
import com.hikvision.minerva.b_ym_campus.function.classnotice.drafts.ClassNoticeDraftActivity;
import com.hikvision.minerva.b_ym_campus.function.classnotice.publish.ClassNoticePublishActivity;
import com.hikvision.minerva.b_ym_campus.function.classnotice.search.ClassNoticeSearchActivity;
import com.hikvision.minerva.b_ym_campus.util.ReleaseChecker;
import com.hikvision.minerva.b_ym_campus.widget.NoticeTitleBar;
import com.hikvision.minerva.c_ym_basiclib.base.BaseViewHolder;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.HikPageResponseBody;
import com.hikvision.minerva.c_ym_basiclib.util.ActivityLauncher;
import com.hikvision.minerva.c_ym_basiclib.ui.widget.YmBasiclibSearchBar;

import java.util.ArrayList;
import java.util.List;

public class ClassNoticeActivity extends CampusMVPActivity<ClassNoticePresenter> implements
        OnLoadMoreListener, OnRefreshListener, ClassNoticeContract.ClassNoticeView {

    /**
     * These views are package-private because ClassNoticeActivity_ViewBinding assigns them
     * directly. They are null before binding and after unbind.
     */
    NoticeTitleBar mTitleBar;
    LRecyclerView mRecListShow;

    FloatingActionButton mFabAdd;
    YmBasiclibSearchBar mSearchBar;
    ConstraintLayout mEmptyView;

    private CommonFirstPageAdapter noticeAdapter;
    private LRecyclerViewAdapter wrapperAdapter;
    /**
     * Holds every row received since the last response that reported a first page, in arrival
     * order. The adapter is only ever given this whole list, never a single page.
     */
    private List<CampusNotificationBodyRow> notices = new ArrayList<>();
    /**
     * One-based number of the page most recently requested.
     */
    private int pageNo = 1;

    @Override
    protected void initComponent() {
        buildComponent().injectClassNotice(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ym_campus_activity_like_news;
    }

    @Override
    protected void initView() {
        // The right-hand text opens the drafts screen, and the red dot shown on it is driven by
        // showRedDot.
        mTitleBar.setTitle(R.string.ym_campus_string_bulletin)
                .setBackClickListener(this::onBackClick)
                .setRightCancel(R.string.ym_campus_draft, this::onDraftClick)
                .setRightTextVisible(View.VISIBLE);
        mRecListShow.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecListShow.setHasFixedSize(true);
        // noticeAdapter is created here, and initListener dereferences it, so initListener must
        // run after initView.
        initAdapter();
        mRecListShow.setPullRefreshEnabled(true);
        mRecListShow.setLoadMoreEnabled(true);
    }

    private void onBackClick(View v) {
        onBackPressed();
    }

    private void onDraftClick(View v) {
        // Hides the draft red dot as soon as drafts are opened, without waiting for a new status
        // query.
        mTitleBar.setRedVisible(View.GONE);
        ActivityLauncher.startActivity(this, ClassNoticeDraftActivity.class);
    }

    @Override
    protected void initListener() {
        super.initListener();
        mFabAdd.setOnClickListener(this::onAddClick);
        mRecListShow.setOnRefreshListener(this);
        mRecListShow.setOnLoadMoreListener(this);
        mSearchBar.setOnClickListener(this::onSearchClick);
        noticeAdapter.setOnItemActionListener(new BaseViewHolder.OnItemActionListener() {
            @Override
            public void onItemClick(View parent, int viewType, Object item, RecyclerView.ViewHolder root, Object itemData) {

            }

            @Override
            public void onItemLongClick(View parent, int viewType, Object item, RecyclerView.ViewHolder root, Object itemData) {
                // Items must be CampusNotificationBodyRow, or the cast throws. A tap (BaseViewHolder
                // sends it here) opens the detail screen.
                CampusNotificationBodyRow row = (CampusNotificationBodyRow) item;
                ClassNoticeDetailActivity.start(ClassNoticeActivity.this, row.getPublicityId(), 2);
            }
        });
    }

    private void onAddClick(View v) {
        // When ReleaseChecker reports scopeB as not editable, a toast is shown and the publish
        // screen is not opened.
        if (!ReleaseChecker.isEditable(ReleaseChecker.scopeB)) {
            showToast(R.string.ym_campus_not_edit_no_permission);
            return;
        }

        ActivityLauncher.startActivity(this, ClassNoticePublishActivity.class);
    }

    private void onSearchClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putInt("SEARCH_TYPE", 96);
        // overridePendingTransition only takes effect when it directly follows the start call, so
        // the two must stay together.
        ActivityLauncher.startActivityWithBundle(this, ClassNoticeSearchActivity.class, bundle);
        //切换动画
        overridePendingTransition(R.anim.ym_basicres_act_anim_from_bottom_to_top, R.anim.ym_basicres_act_anim_alpha);
    }

    @Override
    protected void initAdapter() {
        noticeAdapter = new CommonFirstPageAdapter(getContext(), R.layout.ym_campus_item_notice);
        // The wrapper supplies the refresh header and load-more footer, and the list is given the
        // wrapper, not noticeAdapter itself.
        wrapperAdapter = new LRecyclerViewAdapter(noticeAdapter);
        mRecListShow.setAdapter(wrapperAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        // No direct loadNotices call is made here; the first page comes from the list's forced
        // refresh. The draft red-dot status is fetched alongside it.
        mRecListShow.forceToRefresh();
        presenter.loadClassNoticeStatus();
    }

    private void loadNotices() {
        // Requests 10 rows with status "ALL". The page number is read from pageNo at call time, so
        // callers must set pageNo first.
        presenter.loadNotices(pageNo, 10, "ALL");
    }

    @Override
    public void onLoadMore() {
        // pageNo advances before the response arrives. showLoadError steps it back.
        pageNo += 1;
        loadNotices();
    }

    @Override
    public void onRefresh() {
        // showNoticePage clears old rows only when the response reports isFirstPage; it does not
        // look at pageNo.
        pageNo = 1;
        loadNotices();
    }

    @Override
    public void showNoticePage(HikPageResponseBody<CampusNotificationBodyRow> page) {
        // Trace: the first page's 10 rows replace the list, then page 2 appends 10 more, giving 20
        // rows. A null rows field adds nothing, but the adapter is still refreshed.
        if (page.isFirstPage()) {
            notices.clear();
        }
        if (page.getRows() != null) {
            notices.addAll(page.getRows());
        }
        noticeAdapter.setData(notices);
        if (page.isLastPage()) {
            // Once the last page arrives, load-more is switched off until the list resets it.
            mRecListShow.setNoMore(true);
        }
        // Passes the page number and total from the response, so the list's footer reflects the
        // server's counts.
        mRecListShow.refreshComplete(page.getPageNo(),page.getTotal(),true);
        // When no rows are held, the empty view replaces the list and the loading footer is
        // finished so that it stops spinning.
        if(notices.size()==0){
            mEmptyView.setVisibility(View.VISIBLE);
            mRecListShow.getLoadingFooter().onComplete();
        }else{
            mEmptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLoadError(String errMsg) {
        showMessage(errMsg);
        // This undoes the early increment in onLoadMore. If loading page 3 fails, pageNo returns
        // to 2 and the next load-more asks for page 3 again. A failed refresh leaves pageNo at 1.
        if (pageNo > 1) {
            pageNo -= 1;
        }
        mRecListShow.refreshComplete();
        // Rows already shown stay visible after an error. The empty view appears only when nothing
        // has ever loaded.
        if(notices.size()==0){
            mEmptyView.setVisibility(View.VISIBLE);
            mRecListShow.getLoadingFooter().onComplete();
        }
    }

    @Override
    public void showRedDot(String state) {
        // Only the exact string "SHOW" shows the dot. Null or any other value hides it.
        if (state != null && state.equals("SHOW")) {
            mTitleBar.setRedVisible(View.VISIBLE);
        } else {
            mTitleBar.setRedVisible(View.GONE);
        }
    }

    @Override
    public void showRedDotError(String errMsg) {

    }
}
