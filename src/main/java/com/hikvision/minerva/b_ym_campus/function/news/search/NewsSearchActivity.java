/*
 * Searches news of every status by title, pages through the matches and opens a picked item in the
 * detail screen. SearchMvpActivity calls these hooks. doSearch sends page 1 with the query, and
 * loadData asks NewsSearchPresenter for the page after pageNo. showResult passes each page body to
 * showPage, which fills the adapter built in onSearchStart. Matches in titles are marked locally
 * with font tags, and history is stored under type 98.
 */
package com.hikvision.minerva.b_ym_campus.function.news.search;

import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.hikvision.minerva.b_ym_campus.R;
import com.hikvision.minerva.b_ym_campus.base.SearchMvpActivity;
import com.hikvision.minerva.b_ym_campus.bean.CampusNotificationBodyRow;
import com.hikvision.minerva.b_ym_campus.function.classnotice.adapter.CommonFirstPageAdapter;
import com.hikvision.minerva.b_ym_campus.function.news.detail.NewsDetailActivity;
import com.hikvision.minerva.c_ym_basiclib.base.bean.entity.SearchHistoryEntity;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.HikPageResponseBody;
import com.hikvision.minerva.c_ym_basiclib.util.StringUtils;

import java.util.List;

/**
 * @className: NewsSearchActivity
 * @classDescription: 消息搜索
 */

public class NewsSearchActivity extends SearchMvpActivity {
    /**
     * Load-more page counter. doSearch() sets it to 1, each loadData() call requests the page after
     * it, and it advances only when a page arrives, so the pages go 2, 3 and on.
     */
    private int pageNo = 1;
    /**
     * Holds the last submitted query, which load-more reuses so that every later page matches it.
     */
    private String keyword;
    /**
     * Created in onSearchStart and used without a null check in showPage and updateKeyword, so
     * results must not arrive before a search starts.
     */
    private CommonFirstPageAdapter adapter;

    @Override
    protected void showResult(Object body) {
        // Anything other than a HikPageResponseBody throws ClassCastException here.
        HikPageResponseBody r = (HikPageResponseBody) body;
        showPage(r);
    }

    @Override
    protected void onItemSelected(Object body) {
        CampusNotificationBodyRow item = (CampusNotificationBodyRow) body;
        openDetail(item);
    }

    @Override
    protected void initView() {
        // Injection supplies the presenter that the casts below rely on.
        buildComponent().injectNewsSearch(this);
    }

    @Override
    protected void onSearchStart() {
        // Each search start replaces the adapter, which discards rows from the previous query. The
        // tag keeps the inner adapter reachable from the list.
        adapter = new CommonFirstPageAdapter(getActivityContext(), R.layout.ym_campus_item_notice);
        LRecyclerViewAdapter adapt = new LRecyclerViewAdapter(adapter);
        mSearchListShow.setAdapter(adapt);
        mSearchListShow.setTag(adapter);

    }

    @Override
    protected void loadData() {
        // Load-more proceeds only if the wrapper from onSearchStart is in place. Example: with
        // pageNo at 2, this requests page 3, with 10 rows, for the saved keyword.
        if (mSearchListShow.getAdapter() instanceof LRecyclerViewAdapter
                && ((LRecyclerViewAdapter) mSearchListShow.getAdapter()).getInnerAdapter() instanceof CommonFirstPageAdapter) {
            ((NewsSearchPresenter) presenter).loadNewsPage(pageNo + 1, 10, keyword);
        } else {
            // With no matching adapter, the footer is completed and the list is marked as having
            // no more, so loading stops.
            mSearchListShow.setNoMore(true);
            mSearchListShow.getLoadingFooter().onComplete();
        }
    }

    protected void openDetail(CampusNotificationBodyRow item) {
        // Opens the detail screen with the item's publicity id and the flag 2.
        NewsDetailActivity.start(this, item.getPublicityId(), 2);
    }

    protected void showPage(HikPageResponseBody<CampusNotificationBodyRow> r) {
        if (r.getRows().size() > 0) {
            // pageNo moves only when rows arrive, so an empty reply leaves it unchanged and the
            // next load-more asks for the same page again. Example: after page 2 has loaded, an
            // empty page 3 keeps pageNo at 2, so loadData requests page 3 again.
            pageNo = r.getPageNo();
            adapter.setPageData(r.getPageNo(), r.getRows());
            mSearchListShow.refreshComplete(r.getPageNo(), r.getTotal(), true);
            // The last page turns load-more off even though it has rows.
            if (r.isLastPage()) {
                mSearchListShow.setNoMore(true);
            }
        } else {
            showEmpty();
        }
    }

    @Override
    protected void filterSearchResults(Object searchAdapter, String content) {
        // Nothing happens until the adapter holds rows. Non-empty text highlights matches, and
        // empty text clears the list.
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
        // Titles are reduced to plain text first, so repeated highlighting does not stack tags.
        // Example: 'Exam notice' with the content 'notice' becomes 'Exam <font
        // color='#1E7FFF'>notice</font>'.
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
                    // Here the content is absent, so replace changes nothing and the title keeps
                    // only its stripped text.
                    String resultTxt = realTxt.replace(content, "<font color='#000000'>" + content + "</font>");
                    bean.setPublicityTitle(resultTxt);
                }
            }
        }
        // The rows were changed in place, so the adapter must redraw them.
        adapter.refreshData();
    }

    @Override
    protected void loadHistory() {
        ((NewsSearchPresenter) presenter).loadHistoryList(0, 8, 98);
    }

    @Override
    protected void deleteHistory(SearchHistoryEntity entity) {
        ((NewsSearchPresenter) presenter).removeSearchHistory(entity);
    }

    @Override
    protected void saveHistory(SearchHistoryEntity entity) {
        ((NewsSearchPresenter) presenter).saveSearchHistory(entity);
    }

    @Override
    protected void doSearch(String content) {
        // Re-enables load-more and resets the keyword and the counter before page 1 is requested
        // for the new query.
        mSearchListShow.setLoadMoreEnabled(true);
        keyword = content;
        pageNo = 1;
        ((NewsSearchPresenter) presenter).loadNewsPage(pageNo, 10, content);
    }

    @Override
    protected void clearHistory() {
        ((NewsSearchPresenter) presenter).loadHistory(98);
    }

    @Override
    protected void clearSearchContent() {
        // Guards against running before onSearchStart has built the adapter.
        if (adapter != null) {
            adapter.clearData();
        }
    }


    @Override
    protected int getSearchType() {
        // The value 98 separates this screen's history from the draft search's 99.
        return 98;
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
