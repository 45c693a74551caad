/*
 * Search screen over all class notices. A keyword goes to ClassNoticeSearchPresenter, which
 * returns pages of ten rows to showResult. The rows are held in a CommonFirstPageAdapter made in
 * onSearchStart. doSearch restarts paging at 1, loadData fetches the next page, and showPage
 * stores the page number the server reports. Typing over loaded results highlights matching
 * titles, and tapping a row opens the notice detail. History calls all use search type 96.
 */
package com.hikvision.minerva.b_ym_campus.function.classnotice.search;

import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.hikvision.minerva.b_ym_campus.R;
import com.hikvision.minerva.b_ym_campus.base.SearchMvpActivity;
import com.hikvision.minerva.b_ym_campus.bean.CampusNotificationBodyRow;
import com.hikvision.minerva.b_ym_campus.function.classnotice.adapter.CommonFirstPageAdapter;
import com.hikvision.minerva.b_ym_campus.function.classnotice.detail.ClassNoticeDetailActivity;
import com.hikvision.minerva.c_ym_basiclib.base.bean.entity.SearchHistoryEntity;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.HikPageResponseBody;
import com.hikvision.minerva.c_ym_basiclib.util.StringUtils;

import java.util.List;

public class ClassNoticeSearchActivity extends SearchMvpActivity<HikPageResponseBody<CampusNotificationBodyRow>, CampusNotificationBodyRow, ClassNoticeSearchPresenter> {

    private CommonFirstPageAdapter adapter;
    private int pageNo = 1;
    /**
     * Query of the latest doSearch, reused by load-more so later pages match the first.
     */
    private String keyword;

    @Override
    protected void showResult(HikPageResponseBody<CampusNotificationBodyRow> data) {
        showPage((HikPageResponseBody<CampusNotificationBodyRow>) data);
    }

    @Override
    protected void onItemSelected(CampusNotificationBodyRow body) {
        openDetailPage((CampusNotificationBodyRow) body);
    }

    @Override
    protected void initView() {
        buildComponent().injectClassNoticeSearch(this);
    }

    @Override
    protected void onSearchStart() {
        // The adapter is kept in a field and also set as the list's tag. filterSearchResults uses the
        // tag to check which adapter is showing before it touches any titles.
        adapter = new CommonFirstPageAdapter(getContext(), R.layout.ym_campus_item_notice);
        LRecyclerViewAdapter lRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        mSearchListShow.setAdapter(lRecyclerViewAdapter);
        mSearchListShow.setTag(adapter);
    }


    @Override
    protected int getSearchType() {
        // loadHistory and clearHistory repeat the value 96 by hand, so all three must change
        // together.
        return 96;
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }


    @Override
    protected void loadData() {
        // When the list holds anything other than the wrapped adapter from onSearchStart, the
        // footer is finished and set to no more. Without this the footer would keep loading,
        // because no request follows.
        if (mSearchListShow.getAdapter() instanceof LRecyclerViewAdapter && ((LRecyclerViewAdapter) mSearchListShow.getAdapter()).getInnerAdapter() instanceof CommonFirstPageAdapter) {
        } else {
            mSearchListShow.setNoMore(true);
            mSearchListShow.getLoadingFooter().onComplete();
            return;
        }
        // Page counter holds the last page shown. doSearch sets it back to 1, so paging continues
        // from page 2 with size 10.
        presenter.searchNotices(pageNo + 1, 10, keyword);
    }

    protected void openDetailPage(CampusNotificationBodyRow body) {
        // Rows open in ClassNoticeDetailActivity with the publicity id; the draft screen opens the
        // publish page instead.
        ClassNoticeDetailActivity.start(this, body.getPublicityId(), 2);
    }

    protected void showPage(HikPageResponseBody<CampusNotificationBodyRow> data) {
        // Example: page 2 returns 10 of 23 rows, so pageNo becomes 2 and the next load asks for
        // page 3. If the reply says it is the last page, no more loading happens. An empty page
        // shows the empty state and keeps pageNo as it was, even when rows are already on screen.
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
        // Highlighting applies only to rows already in the adapter from onSearchStart. Without
        // loaded rows, the typed text does nothing.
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
        // Titles are rewritten in the row objects themselves, so the markup persists until the
        // rows are replaced by a new search.
        List<CampusNotificationBodyRow> data = adapter.getData();
        int dataSize = data.size();

        for (int i = 0; i < dataSize; i++) {

            CampusNotificationBodyRow item = data.get(i);

            String title = item.getPublicityTitle();
            if (isNotEmptyText(title)) {
                String newTitle = StringUtils.stripHtml(title);

                String text = newTitle;

                // replace matches literally and case-sensitively and tags each occurrence. For
                // example, 开会 in 开会通知开会 becomes <font color='#1E7FFF'>开会</font>通知<font
                // color='#1E7FFF'>开会</font>.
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
        // Reads at most 8 stored entries of type 96, starting at index 0.
        presenter.loadRecentHistory(0, 8, 96);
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
        // showPage may have marked the last query as finished, so load-more is enabled again
        // before the new search.
        mSearchListShow.setLoadMoreEnabled(true);
        this.keyword = key;
        this.pageNo = 1;
        presenter.searchNotices(pageNo, 10, key);
    }

    @Override
    protected void clearHistory() {
        // The presenter method named loadHistory deletes the history of type 96 through
        // clearHistoryByType.
        presenter.loadHistory(96);
    }

    @Override
    protected void clearSearchContent() {
        if (adapter != null) {
            adapter.clearData();
        }
    }

}
