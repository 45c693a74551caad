/*
 * Shows a class's albums in a pull-to-refresh list and returns a chosen album's id, together with
 * newly picked photo paths, to whoever started the screen. Every refresh calls the presenter with
 * the class id from the launch intent. The presenter answers through onAlbumsLoaded or
 * onLoadFailed, and each of these ends the refresh header. Only albums whose status is PUBLISH are
 * listed. A long press on an album opens the uploader; when the user confirms there, the result is
 * set and the screen closes.
 */
package com.hikvision.minerva.classphoto.firstbg.classalbumlist;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.hikvision.minerva.b_ym_campus.R;
import com.hikvision.minerva.b_ym_campus.base.CampusMVPActivity;
import com.hikvision.minerva.c_ym_basiclib.base.BaseViewHolder;
import com.hikvision.minerva.c_ym_basiclib.oss.PicBean;
import com.hikvision.minerva.c_ym_basiclib.ui.widget.RecyclerViewDivider;
import com.hikvision.minerva.c_ym_basiclib.util.AppUtils;
import com.hikvision.minerva.classphoto.util.AlbumLauncher;
import com.hikvision.minerva.classphoto.bean.response.AlbumListRes;
import com.hikvision.minerva.classphoto.firstbg.classalbumlist.adapter.ClassAlbumListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists a class's published albums. A tap on an album opens the uploader, capped so the
 * album holds at most 50 pictures, and returns the picked paths plus the album id as this screen's
 * result.
 */
public class ClassAlbumListActivity extends CampusMVPActivity<AlbumListPresenter> implements OnLoadMoreListener, OnRefreshListener, BaseViewHolder.OnItemActionListener,
    AlbumListContract.AlbumListView {

  ImageView ivBack;
  LRecyclerView recListShow;
  View ivNodata;
  TextView tvCancel;
  private ClassAlbumListAdapter albumAdapter;
  private LRecyclerViewAdapter lRecyclerAdapter;
  private String classId;

  @Override
  protected void initComponent() {
    buildComponent().injectClassAlbumList(this);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.ym_campus_classphoto_firstbg_act;
  }

  @Override
  protected void initViews() {
    // Sent unchanged to the presenter on every pull-to-refresh. Read before super.initViews():
    // its loadData refreshes at once, which loads the albums of classId.
    classId = getIntent().getStringExtra("CLASS_ID");
    super.initViews();
    recListShow.setLayoutManager(new LinearLayoutManager(this));
    recListShow.setHasFixedSize(true);
    recListShow.addItemDecoration(new RecyclerViewDivider(this,
        LinearLayoutManager.HORIZONTAL, (int) AppUtils.getDimension(R.dimen.ym_basicres_12dp),
        AppUtils.getColor(R.color.ym_basicres_alarmbg)));
    initAdapter();
    // Load-more starts enabled, but onAlbumsLoaded turns it off after the first answer, since one
    // request returns the whole list.
    recListShow.setPullRefreshEnabled(true);
    recListShow.setLoadMoreEnabled(true);
  }

  @Override
  protected void bindListeners() {
    ivBack.setOnClickListener(this::onBackClick);
    recListShow.setOnLoadMoreListener(this);
    recListShow.setOnRefreshListener(this);
    tvCancel.setOnClickListener(this::onCancelClick);
  }

  private void onCancelClick(View view) {
    finish();
  }

  @Override
  protected void loadData() {
    super.loadData();
    recListShow.forceToRefresh();
  }

  private void onBackClick(View view) {
    finish();
  }

  @Override
  protected void initAdapter() {
    // Built with no items and no listener argument; long presses reach this activity through
    // setOnItemActionListener below. The LRecyclerViewAdapter wrapper is what the list holds, so
    // it can add its refresh header and load-more footer around the rows.
    albumAdapter = new ClassAlbumListAdapter(this, R.layout.ym_campus_item_classalbumlist, null);
    lRecyclerAdapter = new LRecyclerViewAdapter(albumAdapter);
    recListShow.setAdapter(lRecyclerAdapter);
    albumAdapter.setOnItemActionListener(this);
  }

  /**
   * Plain taps do nothing here; only a long press opens the uploader.
   */
  @Override
  public void onItemClick(View view, int position, Object data, RecyclerView.ViewHolder viewHolder, Object params) {

  }

  @Override
  public void onItemLongClick(View view, int position, Object data, RecyclerView.ViewHolder viewHolder, Object params) {
    // The adapter only holds AlbumListRes items, so the cast matches what was bound.
    AlbumListRes albumListRes = (AlbumListRes) data;
    // A null picture list counts as an empty album, so the cap below still works.
    ArrayList<PicBean> addrList = albumListRes.getPicList() != null ? albumListRes.getPicList() : new ArrayList<>();
    // Room left under the 50-picture cap: an album holding 12 pictures allows 38 more, and an
    // album already over 50 gives a negative number.
    int limitNum = 50 - addrList.size();
    AlbumLauncher.launchOssUpload(this, addrList, limitNum, (isSure, photoPaths) -> {
      // If the user backs out or no paths come back, nothing is set and this screen stays open for
      // another choice.
      if (isSure && photoPaths != null) {
        Intent intent = new Intent();
        intent.putExtra("SELECTED_VIDEOS_ADDRESS", photoPaths);
        // The album id is returned under the key CLASS_ID, the same key the launch intent uses for
        // the class id.
        intent.putExtra("CLASS_ID", albumListRes.getAlbumId());
        setResult(Activity.RESULT_OK, intent);
        finish();
      }
    });
  }

  @Override
  public void onRefresh() {
    presenter.loadAlbums(classId);
  }

  /**
   * Left empty because the full list arrives in one request and load-more is switched off after
   * it.
   */
  @Override
  public void onLoadMore() {

  }

  @Override
  public void onAlbumsLoaded(List<AlbumListRes> albums) {
    // Filters into a new list so the presenter's list is not changed. For example, three albums
    // where only two have status PUBLISH produce two rows.
    List<AlbumListRes> publishedAlbums = new ArrayList<>();
    for (AlbumListRes album : albums) {
      if ("PUBLISH".equals(album.getStatus())) {
        publishedAlbums.add(album);
      }
    }
    // An empty result shows the no-data view but leaves the list's own visibility as it was.
    if (publishedAlbums.size() == 0) {
      ivNodata.setVisibility(View.VISIBLE);
    } else {
      recListShow.setVisibility(View.VISIBLE);
      ivNodata.setVisibility(View.GONE);
    }
    albumAdapter.setData(publishedAlbums);
    recListShow.refreshComplete();
    // Marks the footer as finished so no further load is offered.
    recListShow.setLoadMoreEnabled(false);
    recListShow.setNoMore(true);
  }

  @Override
  public void onLoadFailed(String err) {
    // The list keeps whatever it showed before; only the refresh header is stopped.
    showToast(err);
    recListShow.refreshComplete();
  }
}
