/*
 * Searches all school notices by title, shows the results page by page, and opens a picked notice
 * in the detail screen. doSearch stores the keyword and resets pageNo to 1 before asking the
 * presenter for page 1, and loadData asks for the next page with the same keyword. The presenter's
 * reply returns through showResult into showPage, which fills the adapter and advances pageNo.
 * filterSearchResults highlights typed text inside titles that are already loaded by rewriting
 * each row's title in place. History is saved, read, deleted and cleared through the presenter
 * under type 100.
 */
package com.hikvision.minerva.b_ym_campus.function.schoolnotice.search;

import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.hikvision.minerva.b_ym_campus.R;
import com.hikvision.minerva.b_ym_campus.base.SearchMvpActivity;
import com.hikvision.minerva.b_ym_campus.bean.CampusNotificationBodyRow;
import com.hikvision.minerva.b_ym_campus.function.classnotice.adapter.CommonFirstPageAdapter;
import com.hikvision.minerva.b_ym_campus.function.schoolnotice.detail.SchoolNoticeDetailActivity;
import com.hikvision.minerva.c_ym_basiclib.base.bean.entity.SearchHistoryEntity;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.HikPageResponseBody;
import com.hikvision.minerva.c_ym_basiclib.util.StringUtils;

import java.util.List;

public class SchoolNoticeSearchActivity extends SearchMvpActivity {
    /**
     * Last non-empty page shown. doSearch sets it to 1, and showPage is the only place that raises
     * it.
     */
    private int pageNo = 1;
    /**
     * Built in onSearchStart and null before that; clearSearchContent guards against the null.
     */
    private CommonFirstPageAdapter adapter;
    /**
     * Current search keyword, reused by loadData so that later pages match the first one.
     */
    private String keyword;


    @Override
    protected void showResult(Object o) {
        // o must be a HikPageResponseBody, or the cast throws ClassCastException.
        showPage((HikPageResponseBody<CampusNotificationBodyRow>) o);
    }

    @Override
    protected void onItemSelected(Object o) {
        openDetail((CampusNotificationBodyRow) o);
    }

    @Override
    protected void initView() {
        buildComponent().injectSchoolNoticeSearch(this);
    }

    @Override
    protected void onSearchStart() {
        // A new adapter is built for each search start and wrapped in the LRecyclerViewAdapter
        // that loadData checks; the inner adapter is also set as the view's tag.
        adapter = new CommonFirstPageAdapter(getContext(), R.layout.ym_campus_item_notice);
        LRecyclerViewAdapter lRecyclerAdapter = new LRecyclerViewAdapter(adapter);
        mSearchListShow.setAdapter(lRecyclerAdapter);
        mSearchListShow.setTag(adapter);
    }

    @Override
    protected void loadData() {
        // Load-more goes ahead only while the list still wraps a CommonFirstPageAdapter; otherwise
        // it is marked no-more. pageNo holds the last page shown, so the first load-more after
        // doSearch() asks for page 2 with the same keyword and page size 10.
        if (mSearchListShow.getAdapter() instanceof LRecyclerViewAdapter && ((LRecyclerViewAdapter) mSearchListShow.getAdapter()).getInnerAdapter() instanceof CommonFirstPageAdapter) {
            ((SchoolNoticeSearchPresenter) presenter).searchNotices(pageNo + 1, 10, keyword);
        } else {
            mSearchListShow.setNoMore(true);
            mSearchListShow.getLoadingFooter().onComplete();
        }
    }

    protected void openDetail(CampusNotificationBodyRow news) {
        SchoolNoticeDetailActivity.start(this, news.getPublicityId(), 2);
    }

    protected void showPage(HikPageResponseBody<CampusNotificationBodyRow> resp) {
        // If the page has no rows, pageNo stays as it was and the empty state is shown. Example:
        // for a non-empty page 3 that isLastPage reports as last, pageNo becomes 3, the rows are
        // set as page 3, and the list is marked no-more.
        if (resp.getRows().size() > 0) {
            pageNo = resp.getPageNo();
            adapter.setPageData(resp.getPageNo(), resp.getRows());
            mSearchListShow.refreshComplete(resp.getPageNo(), resp.getTotal(), true);
            if (resp.isLastPage()) {
                mSearchListShow.setNoMore(true);
            }
        } else {
            showEmpty();
        }
    }

    @Override
    protected void filterSearchResults(Object adapter, String s) {
        // Works only when the given adapter is a CommonFirstPageAdapter with loaded rows. Text
        // that isNotEmpty accepts is highlighted, and empty text clears the list; with nothing
        // loaded, the call does nothing.
        if (adapter instanceof CommonFirstPageAdapter) {
            CommonFirstPageAdapter wrapAdapter = (CommonFirstPageAdapter) adapter;
            if (wrapAdapter != null) {
                List<CampusNotificationBodyRow> news = wrapAdapter.getData();
                if (news != null && news.size() > 0) {
                    if (isNotEmpty(s)) {
                        updateKeyword(s);
                    } else {
                        clearSearchContent();
                    }
                }
            }
        }
    }

    @Override
    protected void updateKeyword(String word) {
        // Each title is changed inside the adapter's rows, so the next pass strips a title that
        // may already hold font tags from this one. Example: if the stripped title is "Sports day"
        // and word is "Sports", it becomes "<font color='#1E7FFF'>Sports</font> day". Empty titles
        // are skipped, and refreshData runs once after all rows.
        List<CampusNotificationBodyRow> news = adapter.getData();
        int size = news.size();
        for (int i = 0; i < size; i++) {
            CampusNotificationBodyRow campusNews = news.get(i);
            String title = campusNews.getPublicityTitle();
            if (isNotEmpty(title)) {
                String noHTML = StringUtils.stripHtml(title);
                if (noHTML.contains(word)) {
                    noHTML = noHTML.replace(word, ("<font color='#1E7FFF'>" + word + "</font>"));
                } else {
                    noHTML = noHTML.replace(word, ("<font color='#000000'>" + word + "</font>"));
                }
                campusNews.setPublicityTitle(noHTML);
            }
        }
        adapter.refreshData();
    }

    @Override
    protected void loadHistory() {
        ((SchoolNoticeSearchPresenter) presenter).fetchHistory(0, 8, 100);
    }

    @Override
    protected void deleteHistory(SearchHistoryEntity searchHistory) {
        ((SchoolNoticeSearchPresenter) presenter).removeHistory(searchHistory);
    }

    @Override
    protected void saveHistory(SearchHistoryEntity searchHistory) {
        ((SchoolNoticeSearchPresenter) presenter).saveHistory(searchHistory);
    }

    @Override
    protected void doSearch(String s) {
        // Every new search turns load-more back on. The keyword and pageNo are stored before the
        // request, so loadData later asks for page 2 of this same query.
        mSearchListShow.setLoadMoreEnabled(true);
        keyword = s;
        pageNo = 1;
        ((SchoolNoticeSearchPresenter) presenter).searchNotices(pageNo, 10, s);
    }

    @Override
    protected void clearHistory() {
        ((SchoolNoticeSearchPresenter) presenter).loadHistory(100);
    }

    @Override
    protected void clearSearchContent() {
        if (adapter != null) {
            adapter.clearData();
        }
    }

    @Override
    protected int getSearchType() {
        // Matches the 100 passed by clearHistory, which keeps this history apart from the
        // NOPUBLISH notice search, which uses 101.
        return 100;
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
