/*
 * Search screen for leave records: doSearch sends the query to LeaveSearchPresenter, showResult
 * passes the returned page to onLeavesLoaded, and that feeds the LeaveManageAdapter that
 * onSearchStart creates for each search. filterSearchResults then wraps matches of the query in
 * each row's student name or number with colour font tags. It works from a per-row snapshot, so
 * repeated filtering never stacks tags. Tapping a row opens LeaveDetailActivity with that row's
 * leave id.
 */
package com.hikvision.minerva.b_ym_leave.function.leavesearch;

import android.os.Bundle;

import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.hikvision.minerva.b_ym_common.function.leave.adapter.LeaveManageAdapter;
import com.hikvision.minerva.b_ym_common.function.leave.bean.response.LeaveManageResponseRowBody;
import com.hikvision.minerva.b_ym_leave.R;
import com.hikvision.minerva.b_ym_leave.base.SearchMvpActivity;
import com.hikvision.minerva.b_ym_leave.function.leavedetail.LeaveDetailActivity;
import com.hikvision.minerva.c_ym_basiclib.base.bean.entity.SearchHistoryEntity;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.HikPageResponseBody;
import com.hikvision.minerva.c_ym_basiclib.util.ActivityLauncher;
import com.hikvision.minerva.c_ym_basiclib.util.StringUtils;

import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * 请假搜索
 */
public class LeaveSearchActivity extends SearchMvpActivity {

    /**
     * Replaced on each onSearchStart; it is null before the first search, which clearSearchContent
     * checks for.
     */
    private LeaveManageAdapter adapter;
    private String keyword;
    /**
     * Grows by one on each loadData call; nothing in this class resets it when a new search
     * begins.
     */
    private int pageNo = 1;
    /**
     * Plain name and number of each row, taken before the first highlight rewrites them as HTML.
     */
    private final Map<LeaveManageResponseRowBody, String[]> originals = new IdentityHashMap<>();

    @Override
    protected void initView() {
        showClearDialog().injectLeaveSearchActivity(this);
    }

    @Override
    protected void onSearchStart() {
        // The old rows go with the old adapter, so their snapshots are dropped too. The list is
        // tagged with this adapter, the only holder type that filterSearchResults acts on.
        adapter = new LeaveManageAdapter(getContext(), R.layout.ym_common_item_leave_manage, null);
        originals.clear();
        LRecyclerViewAdapter mAdapter = new LRecyclerViewAdapter(adapter);
        mSearchListShow.setAdapter(mAdapter);
        mSearchListShow.setTag(adapter);
    }

    @Override
    protected void loadData() {
        // Bumps the page, then repeats the last keyword that doSearch stored.
        pageNo++;
        doSearch(keyword);
    }

    @Override
    protected int getSearchType() {
        // The same 82 is passed to loadHistory and clearHistory, so all three values must change
        // together.
        return 82;
    }

    @Override
    protected void filterSearchResults(Object holder, String query) {
        if (holder instanceof LeaveManageAdapter) {
            LeaveManageAdapter adapter = (LeaveManageAdapter) holder;
            if (adapter != null) {
                List<LeaveManageResponseRowBody> data = adapter.getData();
                // With no rows loaded the filter does nothing, not even clearing the list.
                if (data == null || data.size() <= 0) {
                    return;
                }
                if (isNotEmpty(query)) {
                    updateKeyword(query);
                } else {
                    clearSearchContent();
                }
            }
        }
    }

    @Override
    protected void updateKeyword(String query) {
        List<LeaveManageResponseRowBody> data = adapter.getData();
        for (int i = 0, size = data.size(); i < size; i++) {
            LeaveManageResponseRowBody item = data.get(i);
            // Keyed by object identity, so rows with equal fields keep separate snapshots. Later
            // passes start from this plain text, not from the tagged HTML that the last pass left.
            String[] raw = originals.get(item);
            if (raw == null) {
                raw = new String[]{item.getStudentName(), item.getStudentNumber()};
                originals.put(item, raw);
            }
            String name = raw[0];
            String leaveReason = raw[1];
            // Rows whose name and number are both empty or null keep their current text.
            if (isNotEmpty(name) || isNotEmpty(leaveReason)) {
                // Escaping before the tags are added keeps angle brackets in the data from
                // becoming markup, so only the inserted font tags are live.
                name = StringUtils.escapeHtml(name);
                leaveReason = StringUtils.escapeHtml(leaveReason);
                //高亮处理
                if (name.contains(query)) {
                    name = name.replace(query, "<font color='#1E7FFF'>" + query + "</font>");
                    item.setStudentName(name);
                    item.setStudentNumber(leaveReason);
                } else if (leaveReason.contains(query)) {
                    leaveReason = leaveReason.replace(query, "<font color='#1E7FFF'>" + query + "</font>");
                    item.setStudentName(name);
                    item.setStudentNumber(leaveReason);
                } else {
                    // Here neither text contains the query, so both replace calls change nothing.
                    // The row is set back to its escaped plain text, which clears any earlier
                    // highlight.
                    name = name.replace(query, "<font color='#000000'>" + query + "</font>");
                    leaveReason = leaveReason.replace(query, "<font color='#000000'>" + query + "</font>");
                    item.setStudentName(name);
                    item.setStudentNumber(leaveReason);
                }
            }
        }
        adapter.refreshData();
    }

    @Override
    protected void showResult(Object result) {
        onLeavesLoaded((HikPageResponseBody<LeaveManageResponseRowBody>) result);
    }

    @Override
    protected void onItemSelected(Object result) {
        LeaveManageResponseRowBody item = (LeaveManageResponseRowBody) result;
        openLeaveDetail(item);
    }

    protected void openLeaveDetail(LeaveManageResponseRowBody item) {
        Bundle bundle = new Bundle();
        bundle.putString("LEAVE_ID", item.getLeaveId());
        ActivityLauncher.startActivityWithBundle(this, LeaveDetailActivity.class, bundle);
    }

    protected void onLeavesLoaded(HikPageResponseBody<LeaveManageResponseRowBody> leaveMessage) {
        if (leaveMessage.getRows().size() > 0) {
            // Rows are placed under the page number the response reports, not under the local
            // pageNo.
            adapter.setPageData(leaveMessage.getPageNo(), leaveMessage.getRows());
            mSearchListShow.refreshComplete(leaveMessage.getPageNo(), leaveMessage.getTotal(), true);
            if (leaveMessage.isLastPage()) {
                mSearchListShow.setNoMore(true);
            }
        } else {
            showEmpty();
        }
    }

    @Override
    protected void loadHistory() {
        ((LeaveSearchPresenter) presenter).loadHistory(0, 10, 82);
    }

    @Override
    protected void saveHistory(SearchHistoryEntity entity) {
        ((LeaveSearchPresenter) presenter).saveHistory(entity);
    }

    @Override
    protected void deleteHistory(SearchHistoryEntity entity) {
        ((LeaveSearchPresenter) presenter).removeHistory(entity);
    }

    @Override
    protected void doSearch(String query) {
        this.keyword = query;
        ((LeaveSearchPresenter)presenter).searchLeaves(pageNo, 20,  query);
    }

    @Override
    protected void clearHistory() {
        ((LeaveSearchPresenter) presenter).clearHistory(82);
    }

    @Override
    protected void clearSearchContent() {
        LeaveManageAdapter adapter = this.adapter;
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
        return "请输入姓名或学号";
    }
}
