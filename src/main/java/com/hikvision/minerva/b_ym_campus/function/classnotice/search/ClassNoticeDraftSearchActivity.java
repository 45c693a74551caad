/*
 * Search screen for class notice drafts. A keyword goes to ClassNoticeDraftSearchPresenter, which
 * fetches pages of ten rows and returns each page through showResult. Rows live in a
 * CommonFirstPageAdapter built in onSearchStart. doSearch starts paging over, loadData asks for
 * the next page, and showPage records the page the server sent. Text typed over loaded results
 * highlights matching titles, and a tapped row opens in the publish screen. Search history uses
 * type 97.
 */
package com.hikvision.minerva.b_ym_campus.function.classnotice.search;

import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.hikvision.minerva.b_ym_campus.R;
import com.hikvision.minerva.b_ym_campus.base.SearchMvpActivity;
import com.hikvision.minerva.b_ym_campus.bean.CampusNotificationBodyRow;
import com.hikvision.minerva.b_ym_campus.function.classnotice.adapter.CommonFirstPageAdapter;
import com.hikvision.minerva.b_ym_campus.function.classnotice.publish.ClassNoticePublishActivity;
import com.hikvision.minerva.c_ym_basiclib.base.bean.entity.SearchHistoryEntity;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.HikPageResponseBody;
import com.hikvision.minerva.c_ym_basiclib.util.StringUtils;

import java.util.List;

public class ClassNoticeDraftSearchActivity extends SearchMvpActivity<HikPageResponseBody<CampusNotificationBodyRow>, CampusNotificationBodyRow, ClassNoticeDraftSearchPresenter> {

    private CommonFirstPageAdapter adapter;
    private int pageNo = 1;
    /**
     * Key of the latest doSearch. Load-more reuses it, so every page belongs to the same query.
     */
    private String keyword;

    @Override
    protected void showResult(HikPageResponseBody<CampusNotificationBodyRow> data) {
        showPage((HikPageResponseBody<CampusNotificationBodyRow>) data);
    }

    @Override
    protected void onItemSelected(CampusNotificationBodyRow body) {
        openPublishPage((CampusNotificationBodyRow) body);
    }

    @Override
    protected void initView() {
        buildComponent().injectClassNoticeDraftSearch(this);
    }

    @Override
    protected void onSearchStart() {
        // The adapter is also stored as the list's tag. filterSearchResults gets that tag back and does
        // nothing unless it is a CommonFirstPageAdapter.
        adapter = new CommonFirstPageAdapter(getContext(), R.layout.ym_campus_item_notice);
        LRecyclerViewAdapter lRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        mSearchListShow.setAdapter(lRecyclerViewAdapter);
        mSearchListShow.setTag(adapter);
    }



    @Override
    protected int getSearchType() {
        // The literal 97 is repeated in loadHistory and clearHistory, so changing the type means
        // changing all three.
        return 97;
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }


    @Override
    protected void loadData() {
        // Paging continues only while the list shows the wrapped adapter set in onSearchStart.
        // With any other adapter the footer is completed and marked as having no more rows, so it
        // stops loading instead of waiting for a request that is never sent.
        if (mSearchListShow.getAdapter() instanceof LRecyclerViewAdapter && ((LRecyclerViewAdapter) mSearchListShow.getAdapter()).getInnerAdapter() instanceof CommonFirstPageAdapter) {
        } else {
            mSearchListShow.setNoMore(true);
            mSearchListShow.getLoadingFooter().onComplete();
            return;
        }
        // pageNo holds the last page shown. doSearch resets it to 1, so the first load-more asks
        // for page 2, using the same page size of 10.
        presenter.searchDrafts(pageNo + 1, 10, keyword);
    }

    protected void openPublishPage(CampusNotificationBodyRow body) {
        ClassNoticePublishActivity.start(this, body.getPublicityId(), 1);
    }

    protected void showPage(HikPageResponseBody<CampusNotificationBodyRow> data) {
        // Example: a reply for page 1 holding 10 of 23 rows sets pageNo to 1. Load-more then asks
        // for page 2, and a reply flagged as the last page shuts paging off. A page with no rows
        // leaves pageNo alone and shows the empty state, even if earlier pages are on screen.
        if (data.getRows().size() > 0) {
            pageNo = data.getPageNo();
            adapter.setPageData(data.getPageNo(), data.getRows());
            mSearchListShow.refreshComplete(data.getPageNo(), data.getTotal(),true);
            if (data.isLastPage()) {
                mSearchListShow.setNoMore(true);
            }
        } else {
            showEmpty();
        }
    }

    @Override
    protected void filterSearchResults(Object tag, String searchText) {
        // Acts only when the tag is the adapter from onSearchStart and it already holds rows. With
        // nothing loaded, typed text is ignored.
        if (tag instanceof CommonFirstPageAdapter) {
            CommonFirstPageAdapter adapt = (CommonFirstPageAdapter) tag;
            if (adapt == null) {
                return;
            }
            List<CampusNotificationBodyRow> data = adapt.getData();
            if (data == null || data.size() <= 0) {
                return;
            }

            if (isNotEmptyText(searchText)) {
                updateKeyword(searchText);
            } else {
                clearSearchContent();
            }
        }
    }

    @Override
    protected void updateKeyword(String searchText) {
        // Rows are edited in place, so the markup stays in each title until a new search replaces
        // the rows.
        List<CampusNotificationBodyRow> data = adapter.getData();
        int dataSize = data.size();

        for (int i = 0; i < dataSize; i++) {

            CampusNotificationBodyRow item = data.get(i);

            String title = item.getPublicityTitle();
            if (isNotEmptyText(title)) {
                String newTitle = StringUtils.stripHtml(title);

                String text = newTitle;

                // String.replace is literal, case-sensitive and wraps every occurrence. For
                // example, searching 考试 in 期中考试通知 gives 期中<font color='#1E7FFF'>考试</font>通知.
                if (text.contains(searchText)) {
                    newTitle = newTitle.replace(searchText, "<font color='#1E7FFF'>" + searchText + "</font>");
                } else {
                    newTitle = newTitle.replace(searchText, "<font color='#000000'>" + searchText + "</font>");
                }

                item.setPublicityTitle(newTitle);
            }
        }

        adapter.refreshData();
    }

    @Override
    protected String getSearchPrompt() {
        return "请输入标题搜索";
    }

    @Override
    protected void loadHistory() {
        // Asks for up to 8 entries of type 97 starting at index 0.
        presenter.loadRecentHistory(0, 8, 97);
    }

    @Override
    protected void deleteHistory(SearchHistoryEntity history) {
        presenter.deleteSearchHistory(history);
    }

    @Override
    protected void saveHistory(SearchHistoryEntity history) {
        presenter.saveSearchHistory(history);
    }

    @Override
    protected void doSearch(String key) {
        // Load-more is turned back on because showPage may have marked the previous query as
        // finished.
        mSearchListShow.setLoadMoreEnabled(true);
        this.pageNo = 1;
        this.keyword = key;
        presenter.searchDrafts(pageNo, 10, key);
    }

    @Override
    protected void clearHistory() {
        // presenter.loadHistory clears the stored history of type 97 through clearHistoryByType;
        // it loads nothing.
        presenter.loadHistory(97);
    }

    @Override
    protected void clearSearchContent() {
        if (adapter != null) {
            adapter.clearData();
        }
    }

}
