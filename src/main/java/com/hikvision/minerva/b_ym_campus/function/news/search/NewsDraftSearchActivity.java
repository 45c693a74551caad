/*
 * Searches news drafts by title, pages through the results and opens a picked draft in the publish
 * editor. The SearchMvpActivity base calls the hooks here. doSearch starts a query at page 1, and
 * loadData asks NewsDraftSearchPresenter for the next page with the saved keyword. showResult
 * passes each page body to showPage, which fills the adapter built in onSearchStart. Titles are
 * highlighted locally by rewriting them with font tags, and search history is kept under type 99.
 */
package com.hikvision.minerva.b_ym_campus.function.news.search;

import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.hikvision.minerva.b_ym_campus.R;
import com.hikvision.minerva.b_ym_campus.base.SearchMvpActivity;
import com.hikvision.minerva.b_ym_campus.bean.CampusNotificationBodyRow;
import com.hikvision.minerva.b_ym_campus.function.classnotice.adapter.CommonFirstPageAdapter;
import com.hikvision.minerva.b_ym_campus.function.news.publish.NewsPublishActivity;
import com.hikvision.minerva.c_ym_basiclib.base.bean.entity.SearchHistoryEntity;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.HikPageResponseBody;
import com.hikvision.minerva.c_ym_basiclib.util.StringUtils;

import java.util.List;

/**
 * @className: NewsDraftSearchActivity
 * @classDescription: 消息草稿搜索
 */

public class NewsDraftSearchActivity extends SearchMvpActivity {

    /**
     * Load-more page counter. doSearch() resets it to 1, and showPage records each page that
     * arrives, so follow-up requests from loadData() ask for pages 2, 3 and so on.
     */
    private int pageNo = 1;
    /**
     * Holds the last submitted query, which loadData reuses so that follow-up pages belong to the
     * same search.
     */
    private String keyword;
    /**
     * Built in onSearchStart. showPage and updateKeyword use it without a null check, so a search
     * must have started before results arrive.
     */
    private CommonFirstPageAdapter adapter;

    @Override
    protected void showResult(Object body) {
        // The body must be a HikPageResponseBody; any other type throws ClassCastException here.
        HikPageResponseBody r = (HikPageResponseBody) body;
        showPage(r);
    }

    @Override
    protected void onItemSelected(Object body) {
        CampusNotificationBodyRow item = (CampusNotificationBodyRow) body;
        openEditor(item);
    }

    @Override
    protected void initView() {
        // Injection supplies the presenter that the casts below rely on.
        buildComponent().injectNewsDraftSearch(this);
    }

    @Override
    protected void onSearchStart() {
        // A fresh adapter on each search start drops the rows of any earlier query. The inner
        // adapter is also set as the list's tag, so it stays reachable from the list view.
        adapter = new CommonFirstPageAdapter(getActivityContext(), R.layout.ym_campus_item_notice);
        LRecyclerViewAdapter adapt = new LRecyclerViewAdapter(adapter);
        mSearchListShow.setAdapter(adapt);
        mSearchListShow.setTag(adapter);

    }

    @Override
    protected void loadData() {
        // Load-more only proceeds when the list holds the wrapper built in onSearchStart. Example:
        // after page 1 arrives, pageNo is 1, so this asks for page 2 with 10 rows and the saved
        // keyword.
        if (mSearchListShow.getAdapter() instanceof LRecyclerViewAdapter
                && ((LRecyclerViewAdapter) mSearchListShow.getAdapter()).getInnerAdapter() instanceof CommonFirstPageAdapter) {
            ((NewsDraftSearchPresenter) presenter).loadDraftPage(pageNo + 1, 10, keyword);
        } else {
            // Without that adapter there is nothing to page, so the list is marked as having no
            // more and the loading footer is stopped.
            mSearchListShow.setNoMore(true);
            mSearchListShow.getLoadingFooter().onComplete();
        }
    }

    protected void openEditor(CampusNotificationBodyRow item) {
        // Opens the editor with the draft's publicity id and the flag 1.
        NewsPublishActivity.start(this, item.getPublicityId(), 1);
    }

    protected void showPage(HikPageResponseBody<CampusNotificationBodyRow> r) {
        // The counter takes the server's page number before the row check, so an empty page still
        // moves it. Example: an empty page 3 sets pageNo to 3 and shows the empty state.
        pageNo = r.getPageNo();
        if (r.getRows().size() > 0) {
            adapter.setPageData(r.getPageNo(), r.getRows());
            mSearchListShow.refreshComplete(r.getPageNo(), r.getTotal(), true);
            // isLastPage stops further load-more requests even when this page has rows.
            if (r.isLastPage()) {
                mSearchListShow.setNoMore(true);
            }
        } else {
            showEmpty();
        }
    }

    @Override
    protected void filterSearchResults(Object searchAdapter, String content) {
        // Highlighting or clearing only happens once the adapter already holds rows; an empty list
        // is left untouched.
        if (searchAdapter instanceof CommonFirstPageAdapter) {
            CommonFirstPageAdapter adapter = (CommonFirstPageAdapter) searchAdapter;
            if (adapter != null) {
                List<CampusNotificationBodyRow> tmpList = adapter.getData();
                if (tmpList != null && tmpList.size() > 0) {
                    if (isNotEmpty(content)) {
                        updateKeyword(content);
                    } else {
                        clearSearchContent();
                    }
                }
            }
        }
    }

    @Override
    protected void updateKeyword(String content) {
        // Each title is stripped of HTML before matching, so an earlier highlight is replaced
        // instead of nested. Example: the title 'Sports day' with the content 'day' becomes
        // 'Sports <font color='#1E7FFF'>day</font>'.
        List<CampusNotificationBodyRow> data = adapter.getData();
        int dataSize = data.size();
        for (int x = 0; x < dataSize; x++) {
            CampusNotificationBodyRow bean = data.get(x);
            String field = bean.getPublicityTitle();
            if (isNotEmpty(field)) {
                String realTxt = StringUtils.stripHtml(field);
                if (realTxt.contains(content)) {
                    String resultTxt = realTxt.replace(content, "<font color='#1E7FFF'>" + content + "</font>");
                    bean.setPublicityTitle(resultTxt);
                } else {
                    // When the text lacks the content, replace finds nothing, so the title is set
                    // back to its plain stripped text.
                    String resultTxt = realTxt.replace(content, "<font color='#000000'>" + content + "</font>");
                    bean.setPublicityTitle(resultTxt);
                }
            }
        }
        // The rows are edited in place, so the adapter is told to redraw.
        adapter.refreshData();
    }

    @Override
    protected void loadHistory() {
        ((NewsDraftSearchPresenter) presenter).loadHistoryList(0, 8, 99);
    }

    @Override
    protected void deleteHistory(SearchHistoryEntity entity) {
        ((NewsDraftSearchPresenter) presenter).removeSearchHistory(entity);
    }

    @Override
    protected void saveHistory(SearchHistoryEntity entity) {
        ((NewsDraftSearchPresenter) presenter).saveSearchHistory(entity);
    }

    @Override
    protected void doSearch(String content) {
        // Load-more is switched back on for the new query. The keyword and the counter are reset
        // before page 1 is requested.
        mSearchListShow.setLoadMoreEnabled(true);
        keyword = content;
        pageNo = 1;
        ((NewsDraftSearchPresenter) presenter).loadDraftPage(pageNo, 10, content);
    }

    @Override
    protected void clearHistory() {
        ((NewsDraftSearchPresenter) presenter).loadHistory(99);
    }

    @Override
    protected void clearSearchContent() {
        // This can run before any search has created the adapter.
        if (adapter != null) {
            adapter.clearData();
        }
    }


    @Override
    protected int getSearchType() {
        // The value 99 keeps draft-search history apart from the news search's 98.
        return 99;
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    protected String getSearchPrompt() {
        return "请输入标题搜索";
    }
}
