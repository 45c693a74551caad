/*
 * Runs a paged keyword search over announcement drafts and shows the hits in a load-more list
 * whose rows open the publish page. doSearch stores the keyword, resets pageNo to 1 and asks the
 * presenter for page 1 with 10 rows. showPageResult takes pageNo from each response, and loadData
 * asks for pageNo + 1 with the same keyword. onSearchStart has to run before any result arrives,
 * because it creates draftsAdapter, which showPageResult and updateKeyword use without a null
 * check. Search history is saved, loaded, deleted and cleared through the presenter under search
 * type 129.
 */
package com.hikvision.minerva.b_ym_campus.function.campuspublicity.search;

import android.content.Intent;
import android.text.TextUtils;

import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.hikvision.minerva.b_ym_campus.R;
import com.hikvision.minerva.b_ym_campus.base.SearchMvpActivity;
import com.hikvision.minerva.b_ym_campus.bean.CampusPublicityResRow;
import com.hikvision.minerva.b_ym_campus.function.campuspublicity.publicity.adapter.CampusPublicityListAdapter;
import com.hikvision.minerva.b_ym_campus.function.campuspublicity.publicitydrafts.adapter.CampusDraftsListV2Adapter;
import com.hikvision.minerva.b_ym_campus.function.campuspublicity.publicitypublish.PublicityPublishActivity;
import com.hikvision.minerva.c_ym_basiclib.base.bean.entity.SearchHistoryEntity;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.HikPageResponseBody;
import com.hikvision.minerva.c_ym_basiclib.util.StringUtils;

import java.util.List;

/**
 * Desc  : 搜索校园公告草稿实现类
 */
public class CampusPublicityDraftSearchActivity extends SearchMvpActivity<HikPageResponseBody<CampusPublicityResRow>, CampusPublicityResRow, CampusPublicityDraftSearchModel> {

    /**
     * 公告列表当前请求的页码
     */
    private int pageNo = 1;

    /**
     * 搜索查询的内容
     */
    private String keyword;

    /**
     * 展示校园公告草稿列表
     */
    private CampusDraftsListV2Adapter draftsAdapter;

    /**
     * Passes a page of search results to showPageResult, which does all of the list updating.
     */
    @Override
    protected void showResult(HikPageResponseBody<CampusPublicityResRow> resp) {
        showPageResult((HikPageResponseBody<CampusPublicityResRow>) resp);
    }

    @Override
    protected void onItemSelected(CampusPublicityResRow resp) {
        handleRow((CampusPublicityResRow) resp);
    }

    @Override
    protected void initView() {
        // Injects this activity's dependencies through the component that buildComponent returns.
        buildComponent().inject(this);
    }

    /**
     * On resume, re-runs the last search from page 1. If no keyword has been searched yet, only the base
     * resume hook runs.
     */
    @Override
    protected void onResumeData() {
        super.onResumeData();
        //搜索内容不为空进行搜索
        if (!TextUtils.isEmpty(keyword)) {
            doSearch(keyword);
        }
    }

    /**
     * Returning true turns on load-more paging for this screen. The next page itself is requested
     * in loadData.
     */
    @Override
    protected boolean isLoadMoreEnabled() {
        //草稿支持加载更多
        return true;
    }

    /**
     * 结果在合法范围内,展示公告草稿列表
     *
     * @param response 后台返回的数据对象
     */
    protected void showPageResult(HikPageResponseBody<CampusPublicityResRow> response) {
        // pageNo follows the page number the server says it returned, not the one requested, so
        // loadData asks for that page + 1. For example, a reply for page 2 makes the next request
        // page 3. Null or empty rows take the showEmpty branch on any page, including a later one.
        pageNo = response.getPageNo();
        //如果结果集存在,且大于0则展示
        if (response.getRows() != null && response.getRows().size() > 0) {
            //如果是第一页,清空数据,其他则追加
            if (response.getPageNo() == 1) {
                draftsAdapter.setRows(response.getRows());
            } else {
                draftsAdapter.appendRows(response.getRows());
            }
            //设置分页
            mSearchListShow.refreshComplete(response.getPageNo(), response.getTotal(), true);
            //判断是否是最后一页
            if (response.isLastPage()) {
                //禁止使用更多
                mSearchListShow.setNoMore(true);
            }
        } else {
            //展示空
            showEmpty();
        }
    }

    /**
     * Each search start builds a new drafts adapter with no rows and wraps it in an
     * LRecyclerViewAdapter, so rows from an earlier search are dropped. showPageResult,
     * updateKeyword and clearSearchContent all work on this draftsAdapter.
     */
    @Override
    protected void onSearchStart() {
        //初始化公告列表数据
        draftsAdapter = new CampusDraftsListV2Adapter(getContext(), null);
        //设置adapter到列表中
        LRecyclerViewAdapter recyclerViewAdapter = new LRecyclerViewAdapter(draftsAdapter);
        // loadData later unwraps this LRecyclerViewAdapter and only requests further pages while
        // its inner adapter is a CampusDraftsListV2Adapter.
        mSearchListShow.setAdapter(recyclerViewAdapter);
        //给当前的展示列表设置值
        mSearchListShow.setTag(draftsAdapter);
        //设置列表点击监听
        draftsAdapter.setOnItemClickListener((CampusDraftsListV2Adapter.OnItemClickListener) (position, item) -> CampusPublicityDraftSearchActivity.this.openPublishPage(position, item));
    }

    /**
     * 跳转校园公告发布页面
     *
     * @param position 点击的列表的位置
     * @param result   参数的封装
     */
    private void openPublishPage(int position, CampusPublicityResRow result) {
        //跳转
        Intent intent = new Intent(this, PublicityPublishActivity.class);
        //设置参数值
        intent.putExtra("_publicity_id", result.getPublicityId());
        //启动跳转
        startActivity(intent);
    }

    /**
     * Acts only when the adapter passed in is a CampusPublicityListAdapter holding at least one
     * item. In that case a non-empty keyword recolors the titles in draftsAdapter, and an empty
     * one clears draftsAdapter.
     */
    @Override
    protected void filterSearchResults(Object mAdapter, String mKeyWord) {

        if (mAdapter instanceof CampusPublicityListAdapter) {
            //获取当前adapter
            CampusPublicityListAdapter adapter = (CampusPublicityListAdapter) mAdapter;
            if (adapter != null) {
                //获取当前所有的Item数据
                List<CampusPublicityResRow> items = adapter.getItems();
                //判断当前的数据源是否存在,且大于0
                if (items != null && items.size() > 0) {
                    //判断关键词是否存在
                    if (isNotEmpty(mKeyWord)) {
                        //当前有匹配文本,且非空
                        updateKeyword(mKeyWord);
                    } else {
                        //清空内容
                        clearSearchContent();
                    }
                }
            }
        }
    }

    /**
     * 进行文本替换,关键字设置颜色
     *
     * @param mKeyWord 搜索关键字
     */
    @Override
    protected void updateKeyword(String mKeyWord) {
        //获取列表数据
        List<CampusPublicityResRow> items = draftsAdapter.getAllRows();
        //获取大小
        int length = items.size();
        //循环处理
        for (int i = 0; i < length; i++) {
            //获取当前位置的对象
            CampusPublicityResRow item = items.get(i);
            //获取公告标题
            String publicityTitle = item.getPublicityTitle();
            //判断是否存在
            if (isNotEmpty(publicityTitle)) {
                //处理转义字符
                publicityTitle = StringUtils.unescape(publicityTitle);
                //判断是否包含
                String result;
                // Each non-empty title is unescaped, and then every occurrence of the keyword is
                // wrapped in a blue font tag. For example, the title "Sports day" with keyword
                // "day" becomes "Sports <font color='#1E7FFF'>day</font>".
                if (publicityTitle.contains(mKeyWord)) {
                    //设置颜色
                    result = publicityTitle.replace(mKeyWord, "<font color='" + "#1E7FFF" + "'>" + mKeyWord + "</font>");
                } else {
                    // When the title lacks the keyword, the replace matches nothing, so the
                    // unescaped title is stored unchanged.
                    result = publicityTitle.replace(mKeyWord, "<font color='" + "#000000" + "'>" + mKeyWord + "</font>");
                }
                // The marked-up string is written back into the row object itself and replaces its
                // stored title.
                item.setPublicityTitle(result);
            }
        }
        //通知Adapter刷新数据
        draftsAdapter.notifyDataSetChanged();
    }


    @Override
    protected String getSearchPrompt() {
        return getStringRes(R.string.ym_campus_input_title_search_hinit_prompt);
    }


    /**
     * 获取搜索类型标记,草稿搜索为129
     *
     * @return 搜索标记
     */
    @Override
    protected int getSearchType() {
        // loadHistory and clearHistory pass the same literal 129, so changing the draft history
        // type means changing all three places.
        return 129;
    }

    /**
     * Requests history page 0 with up to 10 entries for the draft type.
     */
    @Override
    protected void loadHistory() {
        ((CampusPublicityDraftSearchModel) presenter).loadHistory(0, 10, 129);
    }

    @Override
    protected void deleteHistory(SearchHistoryEntity entity) {
        ((CampusPublicityDraftSearchModel) presenter).removeHistory(entity);
    }

    @Override
    protected void saveHistory(SearchHistoryEntity searchItem) {
        //保存搜索历史
        ((CampusPublicityDraftSearchModel) presenter).saveHistory(searchItem);
    }

    @Override
    protected void doSearch(String text) {
        //启用加载更多
        mSearchListShow.setLoadMoreEnabled(true);
        // The keyword is kept so that loadData and onResumeData repeat the same query. The page
        // size of 10 used here must match the size used in loadData.
        this.keyword = text;
        //搜索内容有改变,初始化pageNo
        this.pageNo = 1;
        //开始搜索(本页面是草稿箱,发布状态默认是未发布的)
        ((CampusPublicityDraftSearchModel) presenter).searchDrafts(pageNo, 10, keyword);
    }

    @Override
    protected void clearHistory() {
        ((CampusPublicityDraftSearchModel) presenter).clearHistory(129);
    }

    @Override
    protected void clearSearchContent() {
        //清空adapter
        if (draftsAdapter != null) {
            // The null check covers calls made before onSearchStart has created the adapter.
            draftsAdapter.clearRows();
        }
    }

    @Override
    protected void loadData() {
        // When the list does not hold the wrapped drafts adapter, no request is made. Instead, the
        // list is marked as having no more pages and the loading footer is completed.
        if (mSearchListShow.getAdapter() instanceof LRecyclerViewAdapter) {
            Object adapter = ((LRecyclerViewAdapter) mSearchListShow.getAdapter()).getInnerAdapter();
            if (adapter instanceof CampusDraftsListV2Adapter) {
                //加载数据
                ((CampusPublicityDraftSearchModel) presenter).searchDrafts(pageNo + 1, 10, keyword);
                return;
            }
        }
        //设置不能加载数据
        mSearchListShow.setNoMore(true);
        mSearchListShow.getLoadingFooter().onComplete();
    }

    protected void handleRow(CampusPublicityResRow resp) {

    }
}
