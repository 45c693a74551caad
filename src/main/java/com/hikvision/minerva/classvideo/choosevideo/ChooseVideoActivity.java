/*
 * Shows a class's published videos in a three-column grid and opens HasChooseActivity for the
 * video the user long-presses. loadData and pull-to-refresh both ask the presenter for the class's
 * "PUBLISH" videos. The presenter answers through showVideos or showError, which switch between
 * the grid and the empty view. A RESULT_OK reply with data for request code 50 closes this screen
 * too.
 */
package com.hikvision.minerva.classvideo.choosevideo;

import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.hikvision.minerva.b_ym_campus.R;
import com.hikvision.minerva.b_ym_campus.base.CampusMVPActivity;
import com.hikvision.minerva.b_ym_campus.bean.ApplyVideoBean;
import com.hikvision.minerva.c_ym_basiclib.base.BaseViewHolder;
import com.hikvision.minerva.c_ym_basiclib.util.ScreenUtils;

import java.util.List;

public class ChooseVideoActivity extends CampusMVPActivity<ChooseVideoPresenter> implements OnLoadMoreListener, OnRefreshListener, BaseViewHolder.OnItemActionListener, ChooseVideoContract.ChooseVideoView {

    ImageView mIvBack;
    LRecyclerView recListShow;
    ConstraintLayout mEmptyView;
    private ChooseVideoAdapter adapter;
    private LRecyclerViewAdapter wrapperAdapter;
    private String classId;
    private GridLayoutManager layoutManager;

    @Override
    protected void initComponent() {
        buildComponent().injectChooseVideo(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ym_campus_activity_choose_video;
    }

    @Override
    protected void initView() {
        super.initView();
        // Null if the launching intent has no "classId" extra; loadData and onRefresh both pass it
        // on unchanged.
        classId = getIntent().getStringExtra("classId");
        adapter = new ChooseVideoAdapter(this, R.layout.ym_campus_albumbatchedit_item, null);
        // The list is given the wrapper, not the adapter, so list positions include the wrapper's
        // header row at position 0, ahead of the videos.
        wrapperAdapter = new LRecyclerViewAdapter(adapter);
        recListShow.setAdapter(wrapperAdapter);
        adapter.setOnItemActionListener(this);
        // 8dp gaps are split for 3 columns with no outer edges; see GridSpacingItemDecoration.
        recListShow.addItemDecoration(new GridSpacingItemDecoration(3, ScreenUtils.dp2px(this, 8), false));
        layoutManager = new GridLayoutManager(this, 3);
        // The span lookup and GridSpacingItemDecoration both treat position 0 as the header. For
        // example, list position 4 is video index 3, and the decoration puts it in column 3 % 3 =
        // 0, the start of the second video row.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // position 0 fills a whole row
                if (position == 0) {
                    return layoutManager.getSpanCount();
                }
                return 1;
            }
        });
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recListShow.setLayoutManager(layoutManager);
        recListShow.setHasFixedSize(true);
        // Pull-to-refresh calls onRefresh, which reloads the whole list. Load-more starts enabled,
        // but showVideos turns it off once data arrives.
        recListShow.setPullRefreshEnabled(true);
        recListShow.setLoadMoreEnabled(true);
    }

    @Override
    protected void initListener() {
        super.initListener();
        mIvBack.setOnClickListener(v -> onBackClick(v));
        recListShow.setOnLoadMoreListener(this);
        recListShow.setOnRefreshListener(this);
    }

    private void onBackClick(View v) {
        finish();
    }

    @Override
    protected void loadData() {
        super.showLoading();
        presenter.loadApplyVideos(classId, "PUBLISH");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // a video was published from HasChooseActivity
        if (requestCode == 50 && resultCode == RESULT_OK && data != null) {
            // data is non-null only because HasChooseActivity attaches an intent to its result.
            finish();
        }
    }

    @Override
    public void onRefresh() {
        presenter.loadApplyVideos(classId, "PUBLISH");
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onItemLongClick(View itemView, int position, Object itemData, RecyclerView.ViewHolder holder, Object args) {
        // The cast relies on the adapter holding ApplyVideoBean items. The bean goes to
        // HasChooseActivity as a Serializable extra.
        ApplyVideoBean applyVideoBean = (ApplyVideoBean) itemData;
        Intent intent = new Intent(this, HasChooseActivity.class);
        intent.putExtra("applyVideoBean", applyVideoBean);
        // Request code 50 must match the check in onActivityResult, or a successful publish will
        // no longer close this screen.
        startActivityForResult(intent, 50);
    }

    @Override
    public void onItemClick(View itemView, int position, Object itemData, RecyclerView.ViewHolder holder, Object args) {

    }

    @Override
    public void showVideos(List<ApplyVideoBean> applyVideoBeans) {
        // Null and empty lists both show the empty view. refreshComplete runs in each branch and
        // in showError, so the refresh header closes after every reply.
        if (applyVideoBeans == null || applyVideoBeans.size() == 0) {
            recListShow.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
            recListShow.refreshComplete();
        } else {
            recListShow.setVisibility(View.VISIBLE);
            mEmptyView.setVisibility(View.GONE);
            adapter.setData(applyVideoBeans);
            recListShow.refreshComplete();
            // The whole list comes from one request, so load-more is switched off and the list is
            // marked as having no more rows.
            recListShow.setLoadMoreEnabled(false);
            recListShow.setNoMore(true);
        }
    }

    @Override
    public void showError(String message) {
        // A failed refresh also hides the videos that were shown before.
        showToast(message);
        recListShow.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.VISIBLE);
        recListShow.refreshComplete();
    }
}
