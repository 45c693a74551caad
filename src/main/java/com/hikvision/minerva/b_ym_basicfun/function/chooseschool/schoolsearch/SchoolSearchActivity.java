/*
 * Runs a school search screen. doSearch records the keyword and asks SchoolSearchPresenter for the
 * tenant list, and showSchoolList keeps the matching type-1 entries in the ChooseSchoolAdapter
 * built by onSearchStart. filterSearchResults marks the typed query inside the listed names, or
 * empties the list when the query is blank. Picking an item hands the tenant back to the caller.
 * History calls go straight to the presenter with 83 as the type.
 */
package com.hikvision.minerva.b_ym_basicfun.function.chooseschool.schoolsearch;

import android.content.Intent;

import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.hikvision.minerva.b_ym_basicfun.R;
import com.hikvision.minerva.b_ym_basicfun.base.SearchMvpActivity;
import com.hikvision.minerva.b_ym_leave.function.leavemanage.adapter.ChooseSchoolAdapter;
import com.hikvision.minerva.b_ym_leave.function.leavemanage.bean.response.TenantsResponseBody;
import com.hikvision.minerva.c_ym_basiclib.base.bean.entity.SearchHistoryEntity;
import com.hikvision.minerva.c_ym_basiclib.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class SchoolSearchActivity extends SearchMvpActivity {
    /**
     * Created anew by each onSearchStart and null before it; showSchoolList and updateKeyword use
     * it without a null check, so onSearchStart must have run first.
     */
    private ChooseSchoolAdapter adapter;
    /**
     * Never changed here, so every search asks for page 1.
     */
    private int pageIndex = 1;
    /**
     * Set by doSearch before the request goes out, and read when the results are filtered.
     */
    private String keyword;

    @Override
    protected String getSearchPrompt() {
        return "请输入学校名称查询";
    }

    /**
     * Nothing is shown until a query is searched; results arrive through showResult.
     */
    @Override
    protected void loadData() {//不需要加载全量数据

    }

    @Override
    protected void initView() {
        createActivityComponent().inject(this);
    }

    @Override
    protected void showResult(Object data) {
        // Unchecked cast: a list of another element type passes here and only throws
        // ClassCastException once showSchoolList reads its elements.
        showSchoolList((List<TenantsResponseBody>) data);
    }


    @Override
    protected void onItemSelected(Object item) {
        finishWithTenant((TenantsResponseBody) item);
    }

    protected void finishWithTenant(TenantsResponseBody item) {
        // The shown name carries the keyword's highlight markup (updateKeyword); the caller shows
        // the name as plain text, so it gets it without the markup.
        item.setNodeName(StringUtils.toPlainText(item.getNodeName()));
        Intent i = new Intent();
        i.putExtra("TENANTS_INFO", item);
        // The caller reads the tenant from the TENANTS_INFO extra under result code 134.
        setResult(134, i);
        finish();
    }

    /**
     * Keeps only tenants of type 1 whose name contains the keyword stored by doSearch(). search()
     * must run first, since String.contains(null) throws NullPointerException.
     */
    protected void showSchoolList(List<TenantsResponseBody> tenants) {
        List<TenantsResponseBody> recommends = new ArrayList<>();
        for (TenantsResponseBody tenant : tenants) {
            // Example: keyword 实验 over [type 1 实验小学, type 2 实验教育局, type 1 第一中学] keeps only 实验小学.
            if (tenant.getType() == 1 && tenant.getNodeName().contains(keyword)) {//只显示学校，type为1的
                recommends.add(tenant);
            }

        }
        // With no match, setData is skipped, so the adapter keeps its earlier rows and only
        // showEmpty runs.
        if (recommends.size() > 0) {
            adapter.setData(recommends);
            mSearchListShow.refreshComplete();
        } else {
            showEmpty();
        }


    }

    @Override
    protected int getSearchType() {
        // Same number as the history type that loadHistory and clearHistory pass.
        return 83;
    }

    @Override
    protected void onSearchStart() {
        // Built with no data; replacing it drops the rows of any earlier search.
        adapter = new ChooseSchoolAdapter(getContext(), R.layout.ym_leave_item_tenants, null);
        LRecyclerViewAdapter lRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        mSearchListShow.setAdapter(lRecyclerViewAdapter);
        mSearchListShow.setTag(adapter);
    }

    @Override
    protected void filterSearchResults(Object adapter, String query) {
        // Acts only when the list already holds rows; with none, neither highlighting nor clearing
        // happens.
        if (adapter instanceof ChooseSchoolAdapter) {
            ChooseSchoolAdapter schoolAdapter = (ChooseSchoolAdapter) adapter;
            if (schoolAdapter != null) {
                List<TenantsResponseBody> recommends = schoolAdapter.getData();
                if (recommends != null && recommends.size() > 0) {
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
    protected boolean isLoadMoreEnabled() {
        return false;
    }

    @Override
    protected void updateKeyword(String query) {
        List<TenantsResponseBody> recommends = adapter.getData();
        int length = recommends.size();
        for (int i = 0; i < length; i++) {
            TenantsResponseBody tenant = recommends.get(i);
            // Starts from the name without markup, so an earlier highlight is dropped before the
            // new query is marked.
            String name = StringUtils.toPlainText(tenant.getNodeName());

            if (isNotEmpty(name)) {
                if (name.contains(query)) {
                    // Every occurrence is wrapped: 第一中学 with query 一 becomes 第<font
                    // color='#1E7FFF'>一</font>中学.
                    name = name.replace(query, "<font color='#1E7FFF'>" + query + "</font>");//高亮关键字
                } else {
                    name = name.replace(query, "<font color='#000000'>" + query + "</font>");
                }
                tenant.setNodeName(name);
            }
        }
        // Names were changed in place, so refreshData is needed for the list to show them.
        adapter.refreshData();
    }

    @Override
    protected void loadHistory() {
        ((SchoolSearchPresenter) presenter).loadHistory(0, 10, 83);
    }

    @Override
    protected void deleteHistory(SearchHistoryEntity entity) {
        ((SchoolSearchPresenter) presenter).deleteHistory(entity);
    }

    @Override
    protected void saveHistory(SearchHistoryEntity entity) {
        ((SchoolSearchPresenter) presenter).addHistory(entity);
    }

    @Override
    protected void doSearch(String query) {
        keyword = query;
        ((SchoolSearchPresenter) presenter).searchSchools(pageIndex, 20, query);
    }

    @Override
    protected void clearHistory() {
        ((SchoolSearchPresenter) presenter).clearHistory(83);
    }

    @Override
    protected void clearSearchContent() {
        // Can run before the first search, when no adapter exists yet.
        if (adapter != null) {
            adapter.clearData();
        }
    }
}
