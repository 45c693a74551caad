/*
 * Searches unpublished urgent notice drafts by title, with paged results and a search history kept
 * under type 135. doSearch records the keyword, resets to page 1 and asks the presenter for 10
 * rows. The presenter reports back through the base class, which reaches showResult and then
 * showPage. showPage replaces or appends rows and records the page number so that loadData can
 * request the next page with the same keyword. Tapping a result opens the publish screen for that
 * draft, and returning to this screen repeats the last search.
 */
package com.hikvision.minerva.b_ym_campus.function.urgentnotice.search;

import android.content.Intent;
import android.text.TextUtils;

import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.hikvision.minerva.b_ym_campus.R;
import com.hikvision.minerva.b_ym_campus.base.SearchMvpActivity;
import com.hikvision.minerva.b_ym_campus.bean.UrgentNotice;
import com.hikvision.minerva.b_ym_campus.function.urgentnotice.noticedrafts.adapter.UrgentNoticeDraftsListV2Adapter;
import com.hikvision.minerva.b_ym_campus.function.urgentnotice.noticepublish.UrgentNoticePublishActivity;
import com.hikvision.minerva.c_ym_basiclib.base.bean.entity.SearchHistoryEntity;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.HikPageResponseBody;
import com.hikvision.minerva.c_ym_basiclib.util.StringUtils;

import java.util.List;

public class UrgentNoticeDraftsSearchActivity extends SearchMvpActivity<HikPageResponseBody<UrgentNotice>, UrgentNotice, UrgentNoticeDraftsSearchPresenter> {

    /**
     * The last searched text, reused by loadData for later pages and by onResumeData to refresh
     * the list.
     */
    private String keyword;
    /**
     * Number of the last page shown, as reported in the server's response rather than counted
     * locally.
     */
    private int pageNo = 1;

    private UrgentNoticeDraftsListV2Adapter draftsAdapter;

    @Override
    protected void initView() {
        buildComponent().inject(this);
    }

    @Override
    protected int getSearchType() {
        return 135;
    }

    @Override
    protected void onResumeData() {
        super.onResumeData();
        if (!TextUtils.isEmpty(keyword)) {
            doSearch(keyword);
        }
    }

    @Override
    protected void showResult(HikPageResponseBody<UrgentNotice> page) {
        showPage((HikPageResponseBody<UrgentNotice>) page);
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    protected void onItemSelected(UrgentNotice notice) {
        onNoticeSelected((UrgentNotice) notice);
    }

    /**
     * Page 1 replaces the adapter's rows and later pages append, so after pages 1 and 2 the list
     * holds up to 20 rows. A missing or empty row list shows the empty state whatever the page
     * number. The no-more footer is set once the server flags the last page.
     */
    protected void showPage(HikPageResponseBody<UrgentNotice> page) {
        if (page.getRows() != null && page.getRows().size() > 0) {
            if (page.getPageNo() == 1) {
                draftsAdapter.setNotices(page.getRows());
            } else {
                draftsAdapter.appendNotices(page.getRows());
            }
            pageNo = page.getPageNo();
            mSearchListShow.refreshComplete(page.getPageNo(), page.getTotal(), true);
            if (page.isLastPage()) {
                mSearchListShow.setNoMore(true);
            }
        } else {
            showEmpty();
        }
    }

    @Override
    protected void onSearchStart() {
        // A fresh adapter is built whenever a search view starts. The list's tag is set to the
        // inner adapter, which is the object filterSearchResults tests for.
        draftsAdapter = new UrgentNoticeDraftsListV2Adapter(getContext(), null);
        LRecyclerViewAdapter lAdapter = new LRecyclerViewAdapter(draftsAdapter);
        mSearchListShow.setAdapter(lAdapter);
        mSearchListShow.setTag(draftsAdapter);

        draftsAdapter.setOnItemClickListener(
                (UrgentNoticeDraftsListV2Adapter.OnItemClickListener) (position, notice) -> openNotice(position, notice));
    }

    protected void onNoticeSelected(UrgentNotice notice) {
    }

    private void openNotice(int position, UrgentNotice notice) {
        // The publish screen receives only the notice id, under the key _notice_id.
        Intent intent = new Intent(this, UrgentNoticePublishActivity.class);
        intent.putExtra("_notice_id", notice.getNoticeId());
        startActivity(intent);
    }

    @Override
    protected String getSearchPrompt() {
        return getResString(R.string.ym_campus_input_title_search_hinit_prompt);
    }

    @Override
    protected void loadHistory() {
        ((UrgentNoticeDraftsSearchPresenter) presenter).loadSearchHistory(0, 10, 135);
    }

    @Override
    protected void deleteHistory(SearchHistoryEntity item) {
        ((UrgentNoticeDraftsSearchPresenter) presenter).deleteSearchHistory(item);
    }

    @Override
    protected void saveHistory(SearchHistoryEntity item) {
        ((UrgentNoticeDraftsSearchPresenter) presenter).saveSearchHistory(item);
    }

    /**
     * Re-enables load-more, which showPage or loadData may have closed, and resets paging before
     * requesting the first 10 rows.
     */
    @Override
    protected void doSearch(String text) {
        mSearchListShow.setLoadMoreEnabled(true);
        keyword = text;
        pageNo = 1;
        ((UrgentNoticeDraftsSearchPresenter) presenter).searchNotices(pageNo, 10, text);
    }

    @Override
    protected void filterSearchResults(Object source, String query) {
        if (source instanceof UrgentNoticeDraftsListV2Adapter) {
            UrgentNoticeDraftsListV2Adapter adapter = (UrgentNoticeDraftsListV2Adapter) source;
            if (adapter != null) {
                List<UrgentNotice> notices = adapter.getNotices();
                if (notices != null && notices.size() > 0) {
                    if (isNotEmpty(query)) {
                        updateKeyword(query);
                    } else {
                        clearSearchContent();
                    }
                }
            }
        }
    }

    @Override
    protected void clearHistory() {
        ((UrgentNoticeDraftsSearchPresenter) presenter).clearSearchHistory(135);
    }

    @Override
    protected void clearSearchContent() {
        if (draftsAdapter != null) {
            draftsAdapter.clearNotices();
        }
    }

    /**
     * The page after pageNo is requested, and pageNo advances only when that page arrives. The
     * search reuses the stored keyword.
     */
    @Override
    protected void loadData() {
        // If the list does not wrap the drafts adapter, load-more is closed and the footer is
        // completed so it stops loading.
        if (mSearchListShow.getAdapter() instanceof LRecyclerViewAdapter
                && ((LRecyclerViewAdapter) mSearchListShow.getAdapter()).getInnerAdapter() instanceof UrgentNoticeDraftsListV2Adapter) {
            ((UrgentNoticeDraftsSearchPresenter) presenter).searchNotices(pageNo + 1, 10, keyword);
        } else {
            mSearchListShow.setNoMore(true);
            mSearchListShow.getLoadingFooter().onComplete();
        }
    }

    @Override
    protected void updateKeyword(String query) {
        List<UrgentNotice> notices = draftsAdapter.getNotices();
        int size = notices.size();
        for (int i = 0; i < size; i++) {
            UrgentNotice notice = notices.get(i);
            String title = notice.getNoticeTitle();
            if (isNotEmpty(title)) {
                String content = StringUtils.stripHtml(title);
                if (content.contains(query)) {
                    content = content.replace(query, "<font color='#1E7FFF'>" + query + "</font>");
                } else {
                    content = content.replace(query, "<font color='#000000'>" + query + "</font>");
                }
                notice.setNoticeTitle(content);
            }
        }
        draftsAdapter.notifyDataSetChanged();
    }

}
