/*
 * Draft-document search screen built on SearchMvpActivity's hooks. doSearch starts a query at page
 * 1, and the presenter's result reaches showResult and renderPage, which hands the page to a
 * DocumentAdapter. loadData then asks for the following page with the same keyword. History
 * entries are read, saved, deleted and cleared under type 103, and picking a row opens
 * DocumentPublishActivity with its file id.
 */
package com.hikvision.minerva.b_ym_campus.function.document.search;

import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.hikvision.minerva.b_ym_campus.R;
import com.hikvision.minerva.b_ym_campus.base.SearchMvpActivity;
import com.hikvision.minerva.b_ym_campus.bean.DocumentResRow;
import com.hikvision.minerva.b_ym_campus.function.document.adapter.DocumentAdapter;
import com.hikvision.minerva.b_ym_campus.function.document.publish.DocumentPublishActivity;
import com.hikvision.minerva.c_ym_basiclib.base.bean.entity.SearchHistoryEntity;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.HikPageResponseBody;
import com.hikvision.minerva.c_ym_basiclib.util.StringUtils;

import java.util.List;

public class DocumentDraftSearchActivity extends SearchMvpActivity {

    /**
     * First page is 1. onSearch resets it to 1, renderPage sets it to the page last shown, and
     * loadData requests the one after it.
     */
    private int currentPage = 1;
    /**
     * Created in onSearchStart; only clearSearchContent checks it for null, so updateKeyword and
     * renderPage need onSearchStart to have run.
     */
    private DocumentAdapter adapter;
    private String keyword;

    @Override
    protected void initView() {

        buildComponent().injectDocumentDraftSearch(this);

    }

    @Override
    protected void onSearchStart() {

        adapter = new DocumentAdapter(getContext(), R.layout.ym_campus_item_document);
        LRecyclerViewAdapter wrappedAdapter = new LRecyclerViewAdapter(adapter);

        mSearchListShow.setAdapter(wrappedAdapter);
        // The list's tag holds the inner adapter as well, so code holding just the list can reach
        // it.
        mSearchListShow.setTag(adapter);
    }

    @Override
    protected void loadData() {
        // With a wrapped DocumentAdapter in place it asks for page currentPage + 1 of 10 rows,
        // e.g. page 3 after page 2 was shown; otherwise it marks no more data and completes the
        // footer so loading stops.
        if (mSearchListShow.getAdapter() instanceof LRecyclerViewAdapter
                && ((LRecyclerViewAdapter) mSearchListShow.getAdapter()).getInnerAdapter() instanceof DocumentAdapter) {
            ((DocumentDraftSearchPresenter) presenter).searchDocuments(currentPage + 1, 10, keyword);
        } else {
            mSearchListShow.setNoMore(true);
            mSearchListShow.getLoadingFooter().onComplete();
        }
    }

    @Override
    protected void filterSearchResults(Object target, String search) {
        // Acts only on a DocumentAdapter that already holds rows: non-empty text re-highlights
        // titles, empty text clears the list.
        if (target instanceof DocumentAdapter) {
            DocumentAdapter temp = (DocumentAdapter) target;
            if (temp != null) {
                List<DocumentResRow> list = temp.getData();
                if (list != null && list.size() > 0) {
                    if (isNotEmptyText(search)) {
                        updateKeyword(search);
                    } else {
                        clearSearchContent();
                    }
                }
            }
        }
    }

    @Override
    protected void showResult(Object result) {
        HikPageResponseBody<DocumentResRow> responseBody = (HikPageResponseBody<DocumentResRow>) result;
        renderPage(responseBody);
    }

    @Override
    protected void updateKeyword(String text) {
        // Each non-empty title goes through StringUtils.stripHtml, and every occurrence of text in
        // the result is wrapped in a blue font tag; if text is absent, the black-tag replace
        // matches nothing and the stripped title is kept. A stripped title "Week plan" with text
        // "plan" becomes "Week <font color='#1E7FFF'>plan</font>". One refresh follows the loop.
        List<DocumentResRow> rows = adapter.getData();
        int size = rows.size();
        for (int index = 0; index < size; index++) {
            DocumentResRow row = rows.get(index);
            String title = row.getTitle();
            if (isNotEmptyText(title)) {
                String s = StringUtils.stripHtml(title);
                if (s.contains(text)) {
                    row.setTitle(s.replace(text, "<font color='#1E7FFF'>" + text + "</font>"));
                } else {
                    row.setTitle(s.replace(text, "<font color='#000000'>" + text + "</font>"));
                }
            }
        }
        adapter.refreshData();
    }

    @Override
    protected void loadHistory() {
        ((DocumentDraftSearchPresenter) presenter).loadHistory(0, 8, getSearchType());
    }

    @Override
    protected int getSearchType() {
        return 103;
    }

    @Override
    protected void deleteHistory(SearchHistoryEntity historyEntity) {
        ((DocumentDraftSearchPresenter) presenter).deleteHistory(historyEntity);
    }

    @Override
    protected void saveHistory(SearchHistoryEntity historyEntity) {
        ((DocumentDraftSearchPresenter) presenter).saveHistory(historyEntity);
    }

    @Override
    protected void doSearch(String search) {
        mSearchListShow.setLoadMoreEnabled(true);
        this.keyword = search;
        // Resetting to 1 here makes renderPage and loadData count from the new query's first page.
        currentPage = 1;
        ((DocumentDraftSearchPresenter) presenter).searchDocuments(currentPage, 10, search);
    }

    @Override
    protected void clearHistory() {
        ((DocumentDraftSearchPresenter) presenter).clearHistory(getSearchType());
    }

    @Override
    protected void clearSearchContent() {
        if (adapter != null) {
            adapter.clearData();
        }
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    protected String getSearchPrompt() {
        return "请输入标题搜索";
    }

    protected void renderPage(HikPageResponseBody<DocumentResRow> responseBody) {
        // A non-empty page becomes currentPage, goes to the adapter with its number and updates
        // the list's page and total, and on the last page further loads stop; an empty page, even
        // one from load-more, calls showEmpty and leaves currentPage unchanged.
        if (responseBody.getRows().size() > 0) {
            currentPage = responseBody.getPageNo();
            adapter.setPageData(responseBody.getPageNo(), responseBody.getRows());
            mSearchListShow.refreshComplete(responseBody.getPageNo(), responseBody.getTotal(), true);

            if (responseBody.isLastPage()) {
                mSearchListShow.setNoMore(true);
            }
        } else {
            showEmpty();
        }
    }

    @Override
    protected void onItemSelected(Object result) {
        DocumentResRow row = (DocumentResRow) result;
        openDraft(row);
    }


    protected void openDraft(DocumentResRow row) {
        DocumentPublishActivity.startWithFileId(this, row.getFileId(), 1);
    }

}
