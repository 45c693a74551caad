/*
 * Shows a paged list of campus notices that grows with pull-to-refresh and load-more, 10 rows per
 * request. loadData asks the presenter for the red-dot status, then triggers a refresh. The
 * refresh resets pageNo to 1 and calls the presenter, which answers through onPublicityListLoaded
 * or onLoadError. onPublicityListLoaded replaces or appends rows, updates the empty view and
 * advances pageNo. pageNo and publicityRows are the state shared by the refresh, load-more and
 * result callbacks, so each result is read against the page that was last requested.
 */
package com.hikvision.minerva.b_ym_campus.function.campuspublicity.publicity;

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
import com.hikvision.minerva.b_ym_campus.bean.CampusPublicityResRow;
import com.hikvision.minerva.b_ym_campus.function.campuspublicity.publicity.adapter.CampusPublicityListAdapter;
import com.hikvision.minerva.b_ym_campus.function.campuspublicity.publicitydetail.PublicityDetailActivity;
import com.hikvision.minerva.b_ym_campus.function.campuspublicity.publicitydrafts.CampusDraftsActivity;
import com.hikvision.minerva.b_ym_campus.function.campuspublicity.publicitypublish.PublicityPublishActivity;
import com.hikvision.minerva.b_ym_campus.function.campuspublicity.search.CampusPublicitySearchActivity;
import com.hikvision.minerva.b_ym_campus.util.ReleaseChecker;
import com.hikvision.minerva.b_ym_campus.widget.NoticeTitleBar;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.HikPageResponseBody;
import com.hikvision.minerva.c_ym_basiclib.util.ActivityLauncher;
import com.hikvision.minerva.c_ym_basiclib.ui.widget.YmBasiclibSearchBar;

import java.util.ArrayList;
import java.util.List;

/**
 * <p><b>Description：校园通知列表页面</b></p>
 * <p>支持下拉刷新、上拉加载更多，每页加载10条</p>
 */
public class CampusPublicityActivity extends CampusMVPActivity<PublicityPresenter> implements PublicityContract.PublicityView {

    /**
     * The view fields below are package-visible because CampusPublicityActivity_ViewBinding
     * assigns them after layout inflation and sets them back to null on unbind.
     */
    NoticeTitleBar mTitleBar;
    ConstraintLayout mEmptyCL;//公告为空页面

    YmBasiclibSearchBar mSearchBar;

    LRecyclerView mCampusPublicityListRV;
    FloatingActionButton mNewPublicityFAB;

    /**
     * 校园通知适配器
     */
    private CampusPublicityListAdapter listAdapter;
    /**
     * 封装支持LRecyclerView下拉刷新和加载更多的适配器
     */
    private LRecyclerViewAdapter recyclerAdapter;
    /**
     * 当前已加载的通知数据
     */
    private List<CampusPublicityResRow> publicityRows = new ArrayList<>();
    /**
     * 当前请求的分页页码
     */
    private int pageNo = 1;

    /**
     * <p>默认实现，注入Activity的Component进行依赖注入</p>
     */
    @Override
    protected void initComponent() {
        buildComponent().inject(this);
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * <p>获取当前Activity的布局根id</p>
     */
    @Override
    protected int getLayoutId() {
        return R.layout.ym_campus_activity_campus_publicity;
    }

    /**
     * <p>初始化视图</p>
     */
    @Override
    protected void initViews() {
        super.initViews();
        //先隐藏空公告页面
        mEmptyCL.setVisibility(View.GONE);
        //设置LRecyclerView
        mCampusPublicityListRV.setLayoutManager(new LinearLayoutManager(getContext()));
        mCampusPublicityListRV.setHasFixedSize(true);
        // listAdapter is created here and must be non-null by the time initListeners calls
        // setOnItemClickListener on it.
        initAdapter();
        mCampusPublicityListRV.setPullRefreshEnabled(true);
        mCampusPublicityListRV.setLoadMoreEnabled(true);
    }

    /**
     * <p> 必要的Adapter初始化操作</p>
     */
    @Override
    protected void initAdapter() {
        super.initAdapter();
        // publicityRows is handed to the adapter when it is built, and onPublicityListLoaded also
        // passes each page to the adapter separately through setItems, addItems or clearItems.
        listAdapter = new CampusPublicityListAdapter(this, publicityRows);
        // The list adapter is wrapped so LRecyclerView can add its refresh header and load-more
        // footer around the notice rows.
        recyclerAdapter = new LRecyclerViewAdapter(listAdapter);
        mCampusPublicityListRV.setAdapter(recyclerAdapter);
    }

    /**
     * <p>初始化监听器，这里绑定所有的监听器</p>
     */
    @Override
    protected void initListeners() {
        // The drafts entry is set as the right-side text, and setRightTextVisible makes it show.
        mTitleBar.setTitle(R.string.ym_campus_publicity_tb_title)
                .setBackClickListener(v -> onBackClick(v))
                .setRightCancel(R.string.ym_campus_publicity_tb_drafts, v -> onDraftsClick(v))
                .setRightTextVisible(View.VISIBLE);
        mSearchBar.setOnClickListener(v -> onSearchClick(v));
        mNewPublicityFAB.setOnClickListener(v -> onNewPublicityClick(v));
        mCampusPublicityListRV.setOnRefreshListener(() -> onRefresh());
        mCampusPublicityListRV.setOnLoadMoreListener(() -> onLoadMore());
        listAdapter.setOnItemClickListener((position, item) -> openPublicityDetail(position, item));
    }

    /**
     * <p>点击返回键触发回到上一层页面</p>
     */
    private void onBackClick(View v) {
        onBackPressed();
    }

    /**
     * <p>点击草稿箱键进入校园通知草稿箱页面</p>
     */
    private void onDraftsClick(View v) {
        ActivityLauncher.startActivity(this, CampusDraftsActivity.class);
    }

    /**
     * <p>点击搜索键进入校园通知搜索页面</p>
     */
    private void onSearchClick(View v) {
        Bundle bundle = new Bundle();
        // The search screen reads this int under the SEARCH_TYPE key.
        bundle.putInt("SEARCH_TYPE", 128);
        ActivityLauncher.startActivityWithBundle(this, CampusPublicitySearchActivity.class, bundle);
        // The transition is overridden right after the start call so that it applies to the search
        // screen being opened.
        overridePendingTransition(R.anim.ym_basicres_act_anim_from_bottom_to_top, R.anim.ym_basicres_act_anim_alpha);
    }

    /**
     * <p>点击新建发布键进入新建校园通知页面，无权限时提示</p>
     */
    private void onNewPublicityClick(View v) {
        // Publish permission is checked on each tap against the publicity scope; without it only a
        // toast is shown and the publish screen is not opened.
        if (!ReleaseChecker.isEditable(ReleaseChecker.publicityScope)) {
            showToast(R.string.ym_campus_not_edit_no_permission);
            return;
        }
        ActivityLauncher.startActivity(this, PublicityPublishActivity.class);
    }

    /**
     * <p>校园通知列表刷新</p>
     */
    private void onRefresh() {
        // Resetting to 1 makes onPublicityListLoaded replace the list instead of appending to it.
        pageNo = 1;
        requestPublicityList();
    }

    /**
     * <p>校园通知列表加载更多</p>
     */
    private void onLoadMore() {
        // No reset here: pageNo already points at the next page because the last result with rows
        // advanced it, e.g. after page 1 loads, pageNo is 2.
        requestPublicityList();
    }

    /**
     * <p>打开通知详情页面,传入对应的通知ID和通知状态</p>
     */
    private void openPublicityDetail(int position, CampusPublicityResRow item) {
        Intent intent = new Intent(CampusPublicityActivity.this, PublicityDetailActivity.class);
        // The detail screen receives the notice id and status under these two extra keys.
        intent.putExtra("_publicity_id", item.getPublicityId());
        intent.putExtra("_publicity_status", item.getPublicityStatus());
        startActivity(intent);
    }

    /**
     * <p>查询红点状态并刷新通知列表</p>
     */
    @Override
    protected void loadData() {
        super.loadData();
        //查询校园通知红点状态
        presenter.loadRedDotStatus("campusPublicity");
        // Posted: setupViews runs this hook before initListeners sets the refresh listener, and
        // refresh() does nothing without one.
        handler.post(() -> mCampusPublicityListRV.refresh());
    }

    /**
     * <p>获取{@link List<CampusPublicityResRow>} via {@link PublicityPresenter#loadPublicityList}</p>
     */
    private void requestPublicityList() {
        //加载当前页的通知列表，每页加载10条
        presenter.loadPublicityList(pageNo, 10, null, null, null);
    }

    /**
     * <p>刷新列表</p>
     */
    @Override
    public void onPublicityListLoaded(HikPageResponseBody<CampusPublicityResRow> data) {
        // pageNo 1 means this answers a refresh, so old rows are dropped first; if the server
        // sends null rows, the adapter is cleared too.
        if (pageNo == 1) {
            publicityRows.clear();
            if (data.getRows() != null) {
                publicityRows.addAll(data.getRows());
                listAdapter.setItems(data.getRows());
            } else {
                listAdapter.clearItems();
            }
        } else {
            // For a later page the rows are appended; null rows leave both lists unchanged.
            if (data.getRows() != null) {
                publicityRows.addAll(data.getRows());
                listAdapter.addItems(data.getRows());
            }
        }
        //全部页码加载完毕后标记没有更多数据
        if (data.isLastPage()) {
            // Once the server reports its last page, the list is flagged as having no more data so
            // load-more stops asking.
            mCampusPublicityListRV.setNoMore(true);
        }
        // Ends the refresh or load-more indicator, passing the server's page number and total.
        mCampusPublicityListRV.refreshComplete(data.getPageNo(), data.getTotal(), true);

        // The empty view depends on all rows loaded so far, not just this page, so an empty later
        // page does not hide existing rows.
        if (publicityRows.size() == 0) {
            mEmptyCL.setVisibility(View.VISIBLE);
        } else {
            mEmptyCL.setVisibility(View.GONE);
        }
        if (data.getRows() != null) {
            // pageNo advances only when rows came back. Refresh with 10 rows gives pageNo 2. A
            // later response with null rows keeps it at 2, so the next load-more asks for page 2
            // again.
            pageNo = pageNo + 1;
        }
    }

    /**
     * <p>返回网络请求失败结果 吐丝</p>
     *
     * @param errorMsg 错误信息
     */
    @Override
    public void onLoadError(String errorMsg) {
        showMessage(errorMsg);
        // The indicator is stopped on failure as well. pageNo is left alone, so the next attempt
        // requests the same page.
        mCampusPublicityListRV.refreshComplete();
        // The empty view is shown only when nothing has loaded yet; rows already on screen stay
        // visible after an error.
        if (publicityRows.size() == 0) {
            mEmptyCL.setVisibility(View.VISIBLE);
        }
    }

    /**
     * <p>根据红点状态显示或隐藏标题栏红点</p>
     */
    @Override
    public void onRedDotChanged(String status) {
        // Only the exact string SHOW turns the dot on. Any other value, including null, hides it,
        // because equals is called on the constant.
        if ("SHOW".equals(status)) {
            mTitleBar.setRedVisible(View.VISIBLE);
        } else {
            mTitleBar.setRedVisible(View.GONE);
        }
    }

    /**
     * <p>返回通知状态异常结果 吐丝</p>
     *
     * @param errorMsg 错误信息
     */
    @Override
    public void onPublishFailed(String errorMsg) {
        // The presenter routes red-dot query failures here, so they show a message without
        // touching the list or the empty view.
        showMessage(errorMsg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
