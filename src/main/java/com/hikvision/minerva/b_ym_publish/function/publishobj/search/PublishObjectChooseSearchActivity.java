/*
 * Search screen that filters a ClassInfo list received through the intent and returns the row the
 * user taps. onSearchStart installs a fresh adapter, and doSearch asks ObjectSearchPresenter to
 * filter. showResult puts the matches in the list, and updateKeyword rewrites each row's showName
 * with font tags around the keyword. A tap sets result 2050 with the chosen ClassInfo under
 * "_class_info_data" and finishes. History load, save, delete and clear all go to the presenter
 * with type 137.
 */
package com.hikvision.minerva.b_ym_publish.function.publishobj.search;

import android.content.Intent;
import android.support.v7.widget.DividerItemDecoration;

import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.hikvision.minerva.b_ym_publish.R;
import com.hikvision.minerva.b_ym_publish.base.SearchMvpActivity;
import com.hikvision.minerva.b_ym_publish.bean.ClassInfo;
import com.hikvision.minerva.c_ym_basiclib.base.bean.entity.SearchHistoryEntity;
import com.hikvision.minerva.c_ym_basiclib.util.StringUtils;

import java.util.List;

/**
 * 发布对象：搜索
 */
public class PublishObjectChooseSearchActivity extends SearchMvpActivity {
    /**
     * Last searched keyword; loadData reuses it to run the same filter again.
     */
    private String keyword;
    /**
     * Created once in initData so onSearchStart can remove and re-add the same instance.
     */
    private DividerItemDecoration divider;
    /**
     * 传递过来的原始数据
     */
    private List<ClassInfo> classInfos;
    /**
     * Replaced by a new, empty adapter on each onSearchStart.
     */
    private ObjectSearchSelectedAdapter adapter;

    @Override
    protected void showResult(Object data) {
        // data must be the List<ClassInfo> the presenter reports; the cast is unchecked.
        showSearchResults((List<ClassInfo>) data);
    }

    /**
     * 用户选中项
     *
     * @param item 选中项
     */
    @Override
    protected void onItemSelected(Object item) {
        onClassInfoChosen((ClassInfo) item);
    }

    @Override
    protected void initData() {
        super.initData();
        // Null when the extra is absent, and filterClasses then finds no matches.
        classInfos = (List<ClassInfo>) getIntent().getSerializableExtra("_class_info_data_list");
        divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        divider.setDrawable(getResources().getDrawable(R.drawable.selector_item_divider_line));

    }

    @Override
    protected void initView() {
        // Injection supplies the presenter that the history and search methods cast to
        // ObjectSearchPresenter.
        createComponent().inject(this);
    }

    /**
     * All matches are shown at once, so refreshComplete gets the same size for both counts and
     * setNoMore(true) stops further loading; null or empty shows the empty state.
     */
    protected void showSearchResults(List<ClassInfo> infos) {
        if (infos != null && infos.size() > 0) {
            adapter.replaceItems(infos);
            mSearchListShow.refreshComplete(infos.size(), infos.size(), true);
            mSearchListShow.setNoMore(true);
        } else {
            showEmpty();
        }
    }

    @Override
    protected void onSearchStart() {
        adapter = new ObjectSearchSelectedAdapter(getContext(), null);
        LRecyclerViewAdapter wrapAdapter = new LRecyclerViewAdapter(adapter);
        mSearchListShow.setAdapter(wrapAdapter);

        mSearchListShow.setHasFixedSize(true);
        // Removing first keeps repeated onSearchStart calls from stacking a second copy of the
        // divider.
        mSearchListShow.removeItemDecoration(divider);
        mSearchListShow.addItemDecoration(divider);
        // filterSearchResults only acts on an argument that is an ObjectSearchSelectedAdapter.
        mSearchListShow.setTag(adapter);

        adapter.setOnItemClickListener((index, item) -> {
            returnResult(index, item);
        });
    }

    /*
    返回选中的数据到Activity
     */
    private void returnResult(int index, ClassInfo item) {
        // The caller reads the chosen class from "_class_info_data" when the result code is 2050.
        Intent intent = new Intent();
        intent.putExtra("_class_info_data", item);
        setResult(2050, intent);
        finish();
    }

    /**
     * @param t       列表适配器
     * @param keyword 搜索词
     */
    @Override
    protected void filterSearchResults(Object t, String keyword) {
        // Nothing happens while the adapter has no rows; with rows, a non-empty keyword
        // re-highlights them and an empty one clears the list.
        if (t instanceof ObjectSearchSelectedAdapter) {
            ObjectSearchSelectedAdapter adapter = (ObjectSearchSelectedAdapter) t;
            if (adapter != null) {
                List<ClassInfo> infos = adapter.getClassInfos();
                if (infos != null && infos.size() > 0) {
                    if (isNotEmpty(keyword)) {
                        updateKeyword(keyword);
                    } else {
                        clearSearchContent();
                    }
                }
            }
        }
    }

    @Override
    protected void updateKeyword(String keyword) {
        // Each non-empty showName is converted with StringUtils.toPlainText, and every occurrence
        // of the keyword is wrapped in a font tag. For example, plain text "JuniorGrade 1Class 2"
        // with keyword "Class" becomes "JuniorGrade 1<font color='#1E7FFF'>Class</font> 2". The
        // rows are edited in place through the adapter's own list.
        List<ClassInfo> items = adapter.getClassInfos();
        int size = items.size();
        for (int i = 0; i < size; i++) {
            ClassInfo info = items.get(i);
            String showName = info.getShowName();
            if (isNotEmpty(showName)) {
                String nameWithoutHtmlTag = StringUtils.toPlainText(showName);
                if (nameWithoutHtmlTag.contains(keyword)) {
                    String blueKeyword = "<font color='#1E7FFF'>" + keyword + "</font>";
                    nameWithoutHtmlTag = nameWithoutHtmlTag.replace(keyword, blueKeyword);
                } else {
                    String keywordBlack = "<font color='#000000'>" + keyword + "</font>";
                    nameWithoutHtmlTag = nameWithoutHtmlTag.replace(keyword, keywordBlack);
                }
                info.setShowName(nameWithoutHtmlTag);
            }
        }
        // One full refresh after all rows are rewritten.
        adapter.notifyDataSetChanged();
    }

    /**
     * 获取搜索提示文本
     *
     * @return 提示
     */
    @Override
    protected String getSearchPrompt() {
        return getStringRes(R.string.ym_publish_input_title_search_hinit_prompt);
    }

    /*
    ------------------历史方法-----------------------------
     */

    /*
   如果需要获取历史记录，请重写该方法
    */
    @Override
    protected void loadHistory() {
        ((ObjectSearchPresenter) presenter).getSearchHistory(0, 10, 137);
    }

    /**
     * 如果需要删除历史记录，请重写该方法
     *
     * @param entity 存储到数据库的历史记录
     */
    @Override
    protected void deleteHistory(SearchHistoryEntity entity) {
        ((ObjectSearchPresenter) presenter).removeSearchHistory(entity);
    }

    /*
   如果需要保存历史记录，请重写该方法
    */
    @Override
    protected void saveHistory(SearchHistoryEntity entity) {
        ((ObjectSearchPresenter) presenter).saveSearchHistory(entity);
    }

    /**
     * 获得搜索类型
     *
     * @return 搜索类型
     */
    @Override
    protected int getSearchType() {
        // Must equal the type that the history calls pass (137), so saving, loading and clearing
        // all address the same history set.
        return 137;
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        // Load more stays on; loadData answers it by filtering again.
        return true;
    }

    /*
     * 执行搜索
     */
    @Override
    protected void doSearch(String key) {
        //显示结果时会调用setNoMore(true)，所以搜索前需重新启用加载更多
        mSearchListShow.setLoadMoreEnabled(true);
        // Stored before filtering so a later loadData filters with the same keyword.
        keyword = key;
        ((ObjectSearchPresenter) presenter).filterClasses(classInfos, keyword);
    }

    /*
   清除搜索历史
    */
    @Override
    protected void clearHistory() {
        ((ObjectSearchPresenter) presenter).clearSearchHistory(137);
    }

    /*
    清空搜索结果：列表绑定的适配器
     */
    @Override
    protected void clearSearchContent() {
        // adapter is null until onSearchStart has run.
        if (adapter != null) {
            adapter.clear();
        }
    }

    /*
    加载更多：重新筛选数据
     */
    @Override
    protected void loadData() {
        // Only when the list shows the LRecyclerViewAdapter wrapping this adapter is the filter
        // run again with the stored keyword, which replaces the rows with the same matches.
        if (mSearchListShow.getAdapter() instanceof LRecyclerViewAdapter
                && ((LRecyclerViewAdapter) mSearchListShow.getAdapter()).getInnerAdapter() instanceof ObjectSearchSelectedAdapter) {
            ((ObjectSearchPresenter) presenter).filterClasses(classInfos, keyword);
        } else {
            // Otherwise loading is marked finished and the footer stops its loading state.
            mSearchListShow.setNoMore(true);
            mSearchListShow.getLoadingFooter().onComplete();
        }
    }

    /*
 ------------------子类实现方法-----------------------------
  */

    /**
     * 选中班级信息后的处理，默认不做处理
     *
     * @param info 用户选择项
     */
    protected void onClassInfoChosen(ClassInfo info) {
    }

}
