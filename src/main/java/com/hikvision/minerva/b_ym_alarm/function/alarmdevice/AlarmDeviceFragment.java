/*
 * Device-grouped alarm list that loads pages through the presenter into a pull-to-refresh
 * recycler. Pull-to-refresh resets the page to 1, and load-more advances it. Both go through an
 * "ALARM" account permission check before any request. Each ValueEvent on RxBus adds a tappable
 * header prompt, and tapping it removes the header and reloads. The visibility callback is told
 * whether the list holds anything worth showing: false when empty or failed, or whether any row
 * has a positive count.
 */
package com.hikvision.minerva.b_ym_alarm.function.alarmdevice;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.hikvision.minerva.b_ym_alarm.R;
import com.hikvision.minerva.b_ym_alarm.base.AlarmMVPFragment;
import com.hikvision.minerva.b_ym_alarm.function.alarmdevice.adapter.AlarmDeviceAdapter;
import com.hikvision.minerva.b_ym_alarm.function.alarmdevice.bean.request.AlarmDeviceRequestBody;
import com.hikvision.minerva.b_ym_alarm.function.alarmdevice.bean.response.AlarmDeviceResponseBodyRow;
import com.hikvision.minerva.b_ym_alarm.function.alarmrecordlist.AlarmRecordListActivity;
import com.hikvision.minerva.c_ym_basiclib.base.BaseEvents.ValueEvent;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.HikPageResponseBody;
import com.hikvision.minerva.c_ym_basiclib.callback.FragmentVisibilityListener;
import com.hikvision.minerva.c_ym_basiclib.repository.prefs.SharedPrefs;
import com.hikvision.minerva.c_ym_basiclib.ui.widget.RecyclerViewDivider;
import com.hikvision.minerva.c_ym_basiclib.util.ActivityLauncher;
import com.hikvision.minerva.c_ym_basiclib.util.AppUtils;
import com.hikvision.minerva.c_ym_basiclib.util.RxBus;

import io.reactivex.disposables.Disposable;

/**
 * 描述：按设备查看Fragment
 */

public class AlarmDeviceFragment extends AlarmMVPFragment<AlarmDevicePresenter> implements OnItemClickListener, OnLoadMoreListener, OnRefreshListener, AlarmDeviceContract.AlarmDeviceView {
    /**
     * RxBus subscription opened in initListeners and disposed in onDestroyView.
     */
    private Disposable subscription;
    LRecyclerView mRecAlarmhandleActAlarmListShow;
    LinearLayout ym_basicfun_message_empty;
    private LRecyclerViewAdapter wrapperAdapter;
    private AlarmDeviceAdapter adapter;
    /**
     * 1-based page requested next; onRefresh resets it to 1 and onLoadMore increments it before
     * the request.
     */
    private int pageNo = 1;
    private View emptyView;
    private FragmentVisibilityListener callback;
    /**
     * True after an empty first page or a failed load; exposed through isNoData.
     */
    private boolean noData = false;

    public void setCallback(FragmentVisibilityListener callback) {
        this.callback = callback;
    }

    @Override
    protected void onVisible() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.ym_alarm_alarmhandle_act;
    }

    @Override
    protected void initComponent() {
        createFragmentComponent().injectAlarmDevice(this);
    }

    @Override
    protected void initView() {
        mRecAlarmhandleActAlarmListShow.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecAlarmhandleActAlarmListShow.setHasFixedSize(true);
        mRecAlarmhandleActAlarmListShow.addItemDecoration(new RecyclerViewDivider(getContext(), 0, (int) AppUtils.getDimension(R.dimen.ym_basicres_small_small_margin),
                AppUtils.getColor(R.color.ym_basicres_alarmbg)));
        // Creates the adapter and wrapper; showNewAlarmPrompt needs wrapperAdapter to be non-null
        // before it can add its header.
        onHidden();
        mRecAlarmhandleActAlarmListShow.setPullRefreshEnabled(true);
        mRecAlarmhandleActAlarmListShow.setLoadMoreEnabled(true);
    }

    @Override
    public void onRefresh() {
        pageNo = 1;
        // Drops any pending new-alarm header before reloading page 1.
        hideNewAlarmPrompt();
        showMessageOnMainLater("default");
    }

    @Override
    public void onLoadMore() {
        // Page 1 becomes 2 here, and the request then asks for page 2.
        pageNo += 1;
        showMessageOnMainLater("next");
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        subscribeEvents();

        // Kicks off the first load; LRecyclerView's refresh fires the registered
        // OnRefreshListener, which is onRefresh.
        mRecAlarmhandleActAlarmListShow.refresh();
    }

    private void onNewAlarmEvent(ValueEvent event) throws Exception {
        showNewAlarmPrompt();
    }

    protected void subscribeEvents() {
        // Every ValueEvent posted on the bus shows the new-alarm prompt, whatever its value.
        subscription = RxBus.getInstance().subscribe(ValueEvent.class, event -> this.onNewAlarmEvent(event));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposes the bus subscription with the view, so later events no longer touch the
        // released list widgets.
        unsubscribeEvents();
    }

    public boolean isNoData() {
        return noData;
    }

    protected void unsubscribeEvents() {
        RxBus.getInstance().dispose(subscription);
    }

    /**
     * The string argument is passed through unchanged as the request body's second constructor
     * value; callers pass "default" on refresh and "next" on load-more.
     */
    private void showMessageOnMainLater(String pageSize) {
        // Missing permission defaults to false, so no request is made: the refresh spinner stops
        // and the empty layout replaces the list.
        boolean checkPermitted = (boolean) SharedPrefs.getAccountValue("ALARM", false);
        if (checkPermitted) {
            presenter.loadAlarmDevices(new AlarmDeviceRequestBody(pageNo, pageSize));
        } else {
            mRecAlarmhandleActAlarmListShow.refreshComplete();
            mRecAlarmhandleActAlarmListShow.setVisibility(View.GONE);
            ym_basicfun_message_empty.setVisibility(View.VISIBLE);
        }
    }

    private void showNewAlarmPrompt() {
        mRecAlarmhandleActAlarmListShow.setVisibility(View.VISIBLE);
        ym_basicfun_message_empty.setVisibility(View.GONE);
        // Adds the header only once; later events while it is shown only re-show the list. Without
        // a wrapper nothing is added.
        if (emptyView == null && wrapperAdapter != null) {
            emptyView = LayoutInflater.from(getContext())
                    .inflate(R.layout.ym_basiclib_item_msg_prompt, mRecAlarmhandleActAlarmListShow, false);

            TextView textView = (TextView) emptyView.findViewById(R.id.tv_basiclib_item_new_prompt);
            textView.setOnClickListener(this);
            textView.setText(Html.fromHtml("您有新报警，点击查看↑"));
            wrapperAdapter.addHeaderView(emptyView);
            if (callback != null) {
                callback.onVisibilityChanged(this, true);
            }
        }
    }

    private void hideNewAlarmPrompt() {
        if (emptyView != null) {
            // Removes the prompt, reloads from the top, and clears emptyView so the next event can
            // add a fresh header.
            wrapperAdapter.removeHeaderView();
            mRecAlarmhandleActAlarmListShow.refresh();
            emptyView = null;
        }
    }

    @Override
    protected void attachLifecycle() {
        super.attachLifecycle();
        mRecAlarmhandleActAlarmListShow.setOnLoadMoreListener(this);
        mRecAlarmhandleActAlarmListShow.setOnRefreshListener(this);
    }

    @Override
    protected void onHidden() {
        // Every call replaces both adapters with empty ones, so any loaded rows are discarded
        // until the next load.
        adapter = new AlarmDeviceAdapter(getContext(), R.layout.ym_alarm_item_alarm_list, null);
        wrapperAdapter = new LRecyclerViewAdapter(adapter);
        mRecAlarmhandleActAlarmListShow.setAdapter(wrapperAdapter);
        wrapperAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.tv_basiclib_item_new_prompt) {
            hideNewAlarmPrompt();
        }
    }

    @Override
    public void onAlarmDevicesLoaded(boolean result, HikPageResponseBody<AlarmDeviceResponseBodyRow> response) {
        if (result) {
            // Only an empty first page counts as no data; an empty later page falls through and
            // keeps the list visible.
            if (response.isFirstPage()
                    && (response.getRows() == null || response.getRows().size() == 0)) {
                mRecAlarmhandleActAlarmListShow.setVisibility(View.GONE);
                ym_basicfun_message_empty.setVisibility(View.VISIBLE);
                noData = true;
                if (callback != null) {
                    callback.onVisibilityChanged(this, false);
                }
            } else {
                mRecAlarmhandleActAlarmListShow.setVisibility(View.VISIBLE);
                ym_basicfun_message_empty.setVisibility(View.GONE);
                noData = false;
                boolean hasNewData = false;
                if (response.getRows() != null) {
                    for (AlarmDeviceResponseBodyRow row : response.getRows()) {
                        // Stops at the first row with a positive count; for counts 0, 0 and 3,
                        // hasNewData becomes true at the third row.
                        if (row.getCount() > 0) {
                            hasNewData = true;
                            break;
                        }
                    }
                }
                if (callback != null) {
                    callback.onVisibilityChanged(this, hasNewData);
                }
            }

            // Hands the page to the adapter by page number and tells the recycler the page and
            // total so it can finish the refresh state.
            adapter.setPageData(response.getPageNo(), response.getRows());
            mRecAlarmhandleActAlarmListShow.refreshComplete(response.getPageNo(), response.getTotal(), true);
            if (response.isLastPage()) {
                // Disables further load-more once the server reports the last page.
                mRecAlarmhandleActAlarmListShow.setNoMore(true);
            }
        } else {
            // Failure passes a null response, so this branch touches only the widgets and the
            // callback.
            mRecAlarmhandleActAlarmListShow.setVisibility(View.GONE);
            ym_basicfun_message_empty.setVisibility(View.VISIBLE);
            noData = true;
            if (callback != null) {
                callback.onVisibilityChanged(this, false);
            }
            mRecAlarmhandleActAlarmListShow.refreshComplete();
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        Bundle bundle = new Bundle();
        // Reads the clicked row by position and passes its eventRes and eventContent as the device
        // serial and name extras.
        bundle.putString("DEVICE_SERIAL", adapter.getData().get(position).getEventRes());
        bundle.putString("DEVICE_NAME", adapter.getData().get(position).getEventContent());
        ActivityLauncher.startActivityWithBundle(getContext(), AlarmRecordListActivity.class, bundle);
    }
}
