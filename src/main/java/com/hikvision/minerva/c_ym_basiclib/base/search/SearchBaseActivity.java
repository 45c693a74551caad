/*
 * Search screen base: a search bar over one list that shows saved search history until a query is
 * submitted, then the subclass's results. Submitting saves a history record, calls onSearchStart
 * through setupAdapter(false) and then doSearch, and the subclass reports back through
 * onSearchResult. Clearing or emptying the text rebuilds the history adapter and reloads history.
 * Deleting history goes through a per-item delete listener, and clearing all of it goes through a
 * confirmation dialog. The injected presenter is attached in init after initView and detached in
 * onDestroy.
 */
package com.hikvision.minerva.c_ym_basiclib.base.search;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.hikvision.minerva.c_ym_basiclib.R;
import com.hikvision.minerva.c_ym_basiclib.base.BaseViewHolder;
import com.hikvision.minerva.c_ym_basiclib.base.bean.entity.SearchHistoryEntity;
import com.hikvision.minerva.c_ym_basiclib.base.mvp.BasePresenter;
import com.hikvision.minerva.b_ym_common.function.search.adapter.SearchRecordAdapter;
import com.hikvision.minerva.c_ym_basiclib.dl.module.ActivityModule;
import com.hikvision.minerva.c_ym_basiclib.ui.activity.StatusActivity;
import com.hikvision.minerva.c_ym_basiclib.ui.widget.YmBasiclibSearchBar;
import com.hikvision.minerva.c_ym_basiclib.util.AppUtils;
import com.hikvision.minerva.c_ym_basiclib.util.StringUtils;
import com.hikvision.minerva.c_ym_basiclib.util.SystemUtils;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;

import java.util.List;

import javax.inject.Inject;

/**
 * Description : 搜索基类 L-搜索结果实体类型
 */
public abstract class SearchBaseActivity<L, D, P extends BasePresenter, ActivityComponent, AppComponent>
        extends StatusActivity
        implements BaseViewHolder.OnItemActionListener<D>,
        BaseViewHolder.OnItemChildClickListener<SearchHistoryEntity>,
        SearchContract.SearchView, YmBasiclibSearchBar.OnSearchListener {

    @BindView(R.id.sb_search_act_title)
    YmBasiclibSearchBar searchBar;

    @BindView(R.id.rec_search_act_list_show)
    protected LRecyclerView mSearchListShow;

    @BindView(R.id.cl_empty)
    ConstraintLayout mClEmpty;

    @BindView(R.id.tv_basiclib_item_data_empty_prompt)
    TextView mTvEmpty;


    /*适配器，头部布局，框架*/
    private LRecyclerViewAdapter lrAdapter;
    /**
     * Recreated on each setupAdapter(true), together with the lrAdapter that wraps it, and also
     * stored as the list's tag.
     */
    private SearchRecordAdapter searchRecordAdapter;
    /**
     * Inflated once by showHistory and reused as the header of each new wrapper adapter.
     */
    private View titleView;
    /**
     * Kept so the dialog button handler and onChildClick can dismiss it.
     */
    private DialogPlus dialog;
    /**
     * Overwritten by getSearchType() in setupViews; saved records take whatever value it holds at
     * submit time.
     */
    private int searchType = 81;


    @Inject
    protected P presenter;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Also clears any pending search subscriptions held by the presenter.
        presenter.detachView();
    }

    @Override
    protected void init() {
        // initView has to set presenter here; otherwise the attachView call on the next line
        // throws NullPointerException.
        initView();
        presenter.attachView(this);
        super.init();
    }


    protected ActivityModule createModule() {
        return new ActivityModule(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ym_basiclib_search_act;
    }

    @Override
    protected void setupViews() {
        // StatusActivity's hook chain is not run: initView (the injection) already ran in init.

        searchBar.setSearchPrompt(getSearchPrompt());
        searchBar.setFocus(true);
        searchBar.setOnSearchListener(this);
        mSearchListShow.setLayoutManager(new LinearLayoutManager(getContext()));
        mSearchListShow.setHasFixedSize(true); //设置刷新是否需要重绘数据
        // Read once here, so later changes in getSearchType are not seen by onSearchSubmit.
        searchType = getSearchType();

        //初始化适配器
        setupAdapter(true);
        //下来刷新
        if (isPullRefreshEnabled()) {
            mSearchListShow.setPullRefreshEnabled(true);
        } else {
            mSearchListShow.setPullRefreshEnabled(false);
        }
        //加载更多
        if (isLoadMoreEnabled()) {
            mSearchListShow.setLoadMoreEnabled(true);
            // Each load-more event just calls loadData; any paging state is the subclass's to
            // keep.
            mSearchListShow.setOnLoadMoreListener(() -> this.onLoadMore());
        } else {
            mSearchListShow.setLoadMoreEnabled(false);
        }
        // Starts with history loaded into the adapter just created.
        loadHistory();
    }


    //加载下一页的数据
    private void onLoadMore() {
        loadData();
    }

    /**
     * 加载下一页数据
     */
    protected abstract void loadData();

    protected abstract void onSearchStart();



    /*是否启用下拉刷新*/
    protected boolean isPullRefreshEnabled() {
        return false;
    }

    /*是否启用加载更多*/
    protected abstract boolean isLoadMoreEnabled();

    /*搜索字段的提示文字*/
    protected abstract String getSearchPrompt();

    /*搜索记录的类型*/
    protected abstract int getSearchType();

    /*加载历史搜索记录*/
    protected abstract void loadHistory();

    /*删除一条历史搜索记录*/
    protected abstract void deleteHistory(SearchHistoryEntity item);

    /*清空历史搜索记录*/
    protected abstract void clearHistory();

    /*显示搜索结果*/
    protected abstract void showResult(L result);

    /*清空editText文本内容*/
    protected abstract void clearSearchContent();

    /*根据关键字过滤搜索结果*/
    protected abstract void filterSearchResults(Object adapter, String key);

    /*更新关键字*/
    protected abstract void updateKeyword(String key);

    /*执行搜索*/
    protected abstract void doSearch(String key);

    /*保存搜索记录*/
    protected abstract void saveHistory(SearchHistoryEntity item);

    /*点击方法回调*/
    protected abstract void onItemSelected(D item);

    /*在绑定presenter之前调用*/
    protected abstract void initView();


    @Override
    public void finish() {
        super.finish();
        // Replaces the exit animation with a slide from top to bottom; 0 gives the revealed screen
        // no enter animation.
        overridePendingTransition(0, R.anim.ym_basicres_act_anim_from_top_to_bottom);
    }


    /**
     * 清空文本
     * <p>
     * 需要操作：1.清空editText	2.清空列表
     */
    @Override
    public void onSearchClear(View view) {
        // The text is cleared first, then a fresh history adapter is built, and only then is
        // history loaded into it.
        clearSearchContent();
        setupAdapter(true);
        loadHistory();
    }


    /**
     * 点击取消
     */
    @Override
    public void onSearchCancel(View view) {
        finish();
    }


    /**
     * 搜索框内的点击searchView触发
     */
    @Override
    public void onSearchSubmit(EditText editView, String content) {
        // Only content that isNotEmpty accepts is saved and searched; anything else does nothing.
        if (isNotEmpty(content)) {
            SearchHistoryEntity record = new SearchHistoryEntity();
            record.setSearchContent(content);
            // The record gets the current time and the type read in setupViews, and it is saved
            // before the list switches to results.
            record.setSearchTime(SystemUtils.getCurrentTimeMillis());
            record.setSearchType(searchType);
            saveHistory(record);
            // With false, only onSearchStart runs, so the subclass sets up the results adapter
            // before doSearch starts.
            setupAdapter(false);
            doSearch(content);
        }
    }


    //搜索内容改变时
    @Override
    public void onSearchTextChanged(String key) {
        // The tag names the adapter on screen: setupAdapter(true) stores the history adapter
        // there, and any other value is left to filterSearchResults.
        Object adapter = mSearchListShow.getTag();//获得适配器
        if (adapter instanceof SearchRecordAdapter) {
            SearchRecordAdapter adpt = (SearchRecordAdapter) adapter;
            List<SearchHistoryEntity> data = adpt.getData();
            if (data != null && data.size() > 0) {
                for (int i = 0; i < data.size(); i++) {
                    SearchHistoryEntity item = data.get(i);
                    String strTxt = item.getSearchContent();
                    if (isNotEmpty(strTxt)) {
                        // Old markup is stripped first, so highlights from earlier keystrokes
                        // don't pile up; for example, content math with key at becomes m<font
                        // color='#1E7FFF'>at</font>h.
                        String txt = StringUtils.toPlainText(strTxt);
                        //改变内部字体颜色并保存到历史搜索数据
                        if (txt.contains(key)) {
                            item.setSearchContent(txt.replace(key, "<font color='#1E7FFF'>" + key + "</font>"));
                        } else {
                            // Reached only when the key is absent, so the replace leaves the plain
                            // text unchanged.
                            item.setSearchContent(txt.replace(key, "<font color='#000000'>" + key + "</font>"));
                        }
                    }
                }
            }
            adpt.refreshData();
        } else {
            filterSearchResults(adapter, key);
        }
        // When isNotEmpty rejects the key, pending search work is cancelled, the history adapter
        // is rebuilt and history is reloaded.
        if (!isNotEmpty(key)) {
            presenter.clearDisposables();
            setupAdapter(true);
            loadHistory();
        }
    }


    //定义删除记录的点击回调
    @Override
    public void onClick(View v) {
        // Only the clear-all icon in the history header is handled; the keyboard is hidden before
        // the confirmation opens.
        if (v.getId() == R.id.img_record_history_item_cancel) {
            SystemUtils.hideKeyboard(v);
            showClearDialog();
        }
    }

    /**
     * 显示清除搜索对话框
     */
    private void showClearDialog() {
        ViewHolder viewHolder = new ViewHolder(R.layout.ym_basiclib_dialog_notification_layout);
        // The dialog cannot be cancelled, so only its two buttons close it; its width is 90% of
        // the screen, for example 972 px on a 1080 px wide screen.
        dialog = DialogPlus.newDialog(getContext())
                .setContentHolder(viewHolder)
                .setCancelable(false)
                .setContentBackgroundResource(AppUtils.getColor(android.R.color.transparent))
                .setGravity(Gravity.CENTER)
                .setContentWidth((int) (SystemUtils.getScreenWidth() * 0.9))
                .setOnClickListener((p, v) -> this.onDialogClick(p, v))
                .create();
        View contentView = viewHolder.getInflatedView();
        // The text is set after create, once the content view has been inflated.
        setupDialogText(contentView);
        dialog.show();
    }

    private void onDialogClick(DialogPlus p, View v) {
        handleDialogButton(v);
    }

    /**
     * 对话框显示内容
     */
    private void setupDialogText(View contentView) {
        TextView mTvTitle = contentView.findViewById(R.id.tv_title);
        TextView mTvMessage = contentView.findViewById(R.id.tv_message);
        mTvTitle.setText("提示");
        mTvMessage.setText("是否清空历史搜索记录？");
    }


    /**
     * 处理对话框点击事件
     *
     * @param v
     */
    private void handleDialogButton(View v) {
        int id = v.getId();
        if (id == R.id.btn_negative) {
            // Negative just closes the dialog; the isShowing check avoids dismissing one that is
            // already gone.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } else if (id == R.id.btn_positive) {
            // Confirm deletes stored history, drops the header and rows, and hides both the list
            // and the empty prompt, so no no-results text appears for an empty history.
            clearHistory();
            lrAdapter.removeHeaderView();
            searchRecordAdapter.clearData();
            mSearchListShow.setVisibility(View.GONE);
            mClEmpty.setVisibility(View.GONE);
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }


    /**
     * 显示历史纪录
     *
     * @param records
     */
    public void showHistory(List records) {
        // With no records, the list and the empty prompt are both hidden, leaving a blank area.
        if (records == null || records.size() == 0) {
            mSearchListShow.setVisibility(View.GONE);
            mClEmpty.setVisibility(View.GONE);
        } else {
            mSearchListShow.setVisibility(View.VISIBLE);
            mClEmpty.setVisibility(View.GONE);
            // The header is inflated once, but its click listener is set on every call.
            if (titleView == null) {
                titleView = layoutInflater.inflate(R.layout.ym_basiclib_item_search_record_title, mSearchListShow, false);
            }
            titleView.findViewById(R.id.img_record_history_item_cancel).setOnClickListener(this);
            // The header is added only if the current wrapper has none, so repeated calls don't
            // stack headers; a new wrapper from setupAdapter(true) starts with zero and gets it
            // again.
            if (lrAdapter.getHeaderViewsCount() <= 0) {
                lrAdapter.addHeaderView(titleView);
            }
            // At most 8 entries are shown: with 12 records, subList(0, 8) passes the first eight
            // as a view over the same list.
            if (records.size() > 8) {
                List results = records.subList(0, 8);
                searchRecordAdapter.setData(results);
            } else {
                searchRecordAdapter.setData(records);
            }
        }
    }


    public void setupAdapter(boolean isHistory) {
        // false leaves the adapter choice to onSearchStart; true builds a fresh empty history
        // adapter, wraps it, and stores it as the list's tag for onSearchTextChanged.
        if (!isHistory) {
            onSearchStart();
        } else {
            searchRecordAdapter = new SearchRecordAdapter(getContext(), R.layout.ym_basiclib_item_search_record_content, null);
            lrAdapter = new LRecyclerViewAdapter(searchRecordAdapter);
            mSearchListShow.setAdapter(lrAdapter);
            mSearchListShow.setTag(searchRecordAdapter);

            // Taps on a row's delete control come back to onChildClick.
            searchRecordAdapter.setDeleteListener(this);
        }
    }

    /**
     * 列表项点击回调
     */
    @Override
    public void onItemClick(View convertView, int position, D data, RecyclerView.ViewHolder holder, Object extra) {
    }

    /**
     * 列表项长按回调
     */
    @Override
    public void onItemLongClick(View convertView, int position, D data, RecyclerView.ViewHolder holder, Object extra) {
        // A tap on a history entry puts its plain text, without markup, into the search bar and
        // filters by it. Any other item goes to onItemSelected.
        if (data instanceof SearchHistoryEntity) {
            String searchContent = StringUtils.toPlainText(((SearchHistoryEntity) data).getSearchContent());
            searchBar.builder(getContext()).setText(searchContent).build();
            searchBar.setFocus(false);
            // filterSearchResults receives null as the adapter here, so implementations must
            // handle it.
            filterSearchResults(null, searchContent);
        } else {
            onItemSelected(data);
        }
    }

    @Override
    public void onRetry() {

    }


    /**
     * 显示搜索结果
     *
     * @param success
     * @param key
     * @param results
     */
    public void onSearchResult(boolean success, String key, L results) {
        // Success makes the list visible and hands the results to showResult, then calls
        // updateKeyword; failure only stops the refresh indicator and shows the empty prompt.
        if (success) {
            mSearchListShow.setVisibility(View.VISIBLE);
            mClEmpty.setVisibility(View.GONE);
            showResult(results);
            updateKeyword(key);
        }else {
            mSearchListShow.refreshComplete();
            showEmpty();
        }
    }


    public void showEmpty() {
        // Hides the list and shows the empty layout with a fixed no-results message.
        mSearchListShow.setVisibility(View.GONE);
        mClEmpty.setVisibility(View.VISIBLE);
        mTvEmpty.setText("暂无搜索结果");
    }


    //删除历史搜索记录的item
    @Override
    public void onChildClick(View view, int position, SearchHistoryEntity data) {
        // The record is removed from storage first, then from the adapter's list.
        deleteHistory(data);
        List<SearchHistoryEntity> value = searchRecordAdapter.getData();
        value.remove(data);
        // Removing the last entry triggers the same teardown as clear-all: the header is removed,
        // the list and empty prompt are hidden, and any open dialog is dismissed.
        if (value.isEmpty()) {
            lrAdapter.removeHeaderView();
            searchRecordAdapter.clearData();
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            mSearchListShow.setVisibility(View.GONE);
            mClEmpty.setVisibility(View.GONE);
        } else {
            // Otherwise only the remaining rows are redrawn.
            searchRecordAdapter.refreshData();
        }
    }


}
