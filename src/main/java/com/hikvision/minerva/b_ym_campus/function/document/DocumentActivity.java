/*
 * Shows a paged list of published and pre-published documents with pull-to-refresh and load-more.
 * DocumentPresenter does the fetching and calls back showDocuments or showError. The field pageNo
 * is shared between these paths: onRefresh resets it to 1, onLoadMore raises it before the
 * request, showError rolls it back, and showDocuments reads it to decide whether to replace or
 * extend rows. Each onStart asks the list to refresh and asks the presenter whether the drafts
 * button needs its red dot. The title bar leads to drafts, the floating button to publishing when
 * allowed, and the search bar to search.
 */
package com.hikvision.minerva.b_ym_campus.function.document;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.hikvision.minerva.b_ym_campus.R;
import com.hikvision.minerva.b_ym_campus.base.CampusMVPActivity;
import com.hikvision.minerva.b_ym_campus.bean.DocumentResRow;
import com.hikvision.minerva.b_ym_campus.function.document.adapter.DocumentAdapter;
import com.hikvision.minerva.b_ym_campus.function.document.detail.DocumentDetailActivity;
import com.hikvision.minerva.b_ym_campus.function.document.drafts.DocumentDraftActivity;
import com.hikvision.minerva.b_ym_campus.function.document.publish.DocumentPublishActivity;
import com.hikvision.minerva.b_ym_campus.function.document.search.DocumentSearchActivity;
import com.hikvision.minerva.b_ym_campus.util.ReleaseChecker;
import com.hikvision.minerva.b_ym_campus.widget.NoticeTitleBar;
import com.hikvision.minerva.c_ym_basiclib.base.BaseViewHolder;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.HikPageResponseBody;
import com.hikvision.minerva.c_ym_basiclib.ui.widget.YmBasiclibSearchBar;
import com.hikvision.minerva.c_ym_basiclib.util.ActivityLauncher;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述 资料界面
 */

public class DocumentActivity extends CampusMVPActivity<DocumentPresenter> implements
        OnLoadMoreListener, OnRefreshListener, DocumentContract.DocumentView {

    /**
     * These views are filled in by DocumentActivity_ViewBinding from the layout's ids and are set
     * back to null on unbind.
     */
    NoticeTitleBar mTitleBar;
    YmBasiclibSearchBar mSearchBar;
    LRecyclerView mRecListShow;
    FloatingActionButton mFabAdd;
    ConstraintLayout mEmptyView;

    /**
     * The list is given wrapAdapter, not this adapter directly, so data changes go through
     * adapter.setData while LRecyclerView manages the wrapper.
     */
    private DocumentAdapter adapter;

    /**
     * Holds every row loaded since the last page-1 response; the same list object is passed to
     * adapter.setData after each page.
     */
    private List<DocumentResRow> rows = new ArrayList<>();
    /**
     * The current 1-based page; showDocuments treats 1 as "replace", anything higher as "append".
     */
    private int pageNo = 1;
    private LRecyclerViewAdapter wrapAdapter;

    @Override
    protected void initComponent() {
        buildComponent().injectDocument(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ym_campus_activity_like_news;
    }

    @Override
    protected void initView() {
        super.initView();
        // The title bar's right text opens the drafts screen; its red dot is driven by showRedDot.
        mTitleBar.setTitle(R.string.ym_campus_string_document)
                .setBackClickListener(this::onBackClick)
                .setRightCancel(R.string.ym_campus_draft, this::onDraftClick)
                .setRightTextVisible(View.VISIBLE);
        mRecListShow.setLayoutManager(new LinearLayoutManager(getActivityContext()));
        mRecListShow.setHasFixedSize(true);
        initAdapter();                                  //初始化显示的适配器
        mRecListShow.setPullRefreshEnabled(true);       //开启下拉刷新
        mRecListShow.setLoadMoreEnabled(true);          //开启载入更多
    }

    private void onBackClick(View v) {
        onBackPressed();
    }

    private void onDraftClick(View v) {
        // The dot is hidden as soon as drafts are opened; the next onStart asks the presenter
        // again and may show it.
        mTitleBar.setRedVisible(View.GONE);
        ActivityLauncher.startActivity(this, DocumentDraftActivity.class);
    }


    //-------------------------activity生命周期-------------------

    @Override
    protected void initAdapter() {
        super.initAdapter();
        adapter = new DocumentAdapter(getActivityContext(), R.layout.ym_campus_item_document);
        wrapAdapter = new LRecyclerViewAdapter(adapter);
        mRecListShow.setAdapter(wrapAdapter);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        mSearchBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle b = new Bundle();
                // The search screen receives its type code under the key "SEARCH_TYPE" in the
                // bundle.
                b.putInt("SEARCH_TYPE", 102);
                ActivityLauncher.startActivityWithBundle(DocumentActivity.this, DocumentSearchActivity.class, b);
                overridePendingTransition(R.anim.ym_basicres_act_anim_from_bottom_to_top, R.anim.ym_basicres_act_anim_alpha);
            }
        });
        // A tap (BaseViewHolder sends it to onItemLongClick) opens the detail screen. data is cast
        // without a check, so it must be a DocumentResRow.
        adapter.setOnItemActionListener(new BaseViewHolder.OnItemActionListener() {
            @Override
            public void onItemClick(View view, int viewType, Object data, RecyclerView.ViewHolder holder, Object tag) {

            }

            @Override
            public void onItemLongClick(View view, int viewType, Object data, RecyclerView.ViewHolder holder, Object tag) {
                DocumentResRow row = (DocumentResRow) data;
                DocumentDetailActivity.start(DocumentActivity.this, row.getFileId(), 2);
            }
        });
        mFabAdd.setOnClickListener(this::onAddClick);
        mRecListShow.setOnRefreshListener(this);
        mRecListShow.setOnLoadMoreListener(this);
    }

    private void onAddClick(View v) {
        // Without edit permission for the document scope, only a toast is shown and the publish
        // screen is not opened.
        if (!ReleaseChecker.isEditable(ReleaseChecker.documentScope)) {
            showToastRes(R.string.ym_campus_not_edit_no_permission);
            return;
        }
        ActivityLauncher.startActivity(this, DocumentPublishActivity.class);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart also runs when coming back from publish, drafts or detail screens, so the list
        // and red dot are re-requested each time.
        mRecListShow.forceToRefresh();
        presenter.loadLearnFile();
    }


    //-------------------------------DocumentView----------------------------

    private void loadPage() {
        // Page size is fixed at 10; pageNo must already hold the page wanted.
        presenter.loadDocuments(pageNo, 10);
    }

    @Override
    public void onLoadMore() {
        // Raised before the request; if it fails, showError lowers it again so the same page is
        // asked for next time.
        pageNo++;
        loadPage();
    }

    @Override
    public void onRefresh() {
        // 下拉刷新初始化页码
        pageNo = 1;
        loadPage();
    }

    @Override
    public void showDocuments(HikPageResponseBody<DocumentResRow> body) {
        // A refresh loads page 1 and replaces everything; after that, load more with pageNo 2
        // appends its 10 rows behind the first 10.
        if (pageNo == 1) {
            rows.clear();
        }
        // A response with null rows counts as an empty page, and the rows already shown are kept.
        if (body.getRows() != null) {
            rows.addAll(body.getRows());
        }
        adapter.setData(rows);
        /* 加载没有更多 */
        if (body.isLastPage()) {
            mRecListShow.setNoMore(true);
        }

        /* 是否有下一页 */
        mRecListShow.refreshComplete(body.getPageNo(), body.getTotal(), true);

        /* 显示为空提示 */
        if (rows.size() == 0) {
            mEmptyView.setVisibility(View.VISIBLE);
            mRecListShow.getLoadingFooter().onComplete(); //隐藏加载更多
        } else {
            mEmptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showError(String message) {
        showToast(message);
        // Example: load more moves pageNo from 2 to 3; a failure brings it back to 2. A page-1
        // failure leaves it at 1.
        if (pageNo > 1) {
            pageNo--;
        }
        // Ends whichever refresh or load-more indicator is running.
        mRecListShow.refreshComplete();
        if (rows.size() == 0) {
            mEmptyView.setVisibility(View.VISIBLE);
            mRecListShow.getLoadingFooter().onComplete(); // 隐藏加载更多
        }
    }

    @Override
    public void showLearnFileError(String message) {
    }

    @Override
    public void showRedDot(String result) {
        // Only the exact string "SHOW" turns the dot on; null or any other value hides it.
        if (result != null && result.equals("SHOW")) {
            mTitleBar.setRedVisible(View.VISIBLE);
        } else {
            mTitleBar.setRedVisible(View.GONE);
        }
    }

}
