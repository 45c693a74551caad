/*
 * Shows the alarm records of one device, named by the DEVICE_SERIAL extra, in a pull-to-refresh
 * list paged through the presenter, and lets the user handle the visible unhandled records in one
 * batch. requestRecords asks first with "default", then with "next" plus the last row's key and
 * time as a cursor, and pages return through onRecordsLoaded. An RxBus subscription, registered in
 * initListener and disposed in releaseResources, adds a clickable header prompt when an event
 * names this device. The title-bar right action collects visible unhandled rows and opens an
 * opinion dialog; confirming sends them, and onHandleSuccess marks those rows handled.
 */
package com.hikvision.minerva.b_ym_alarm.function.alarmrecordlist;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.hikvision.minerva.b_ym_alarm.R;
import com.hikvision.minerva.b_ym_alarm.base.AlarmMVPActivity;
import com.hikvision.minerva.b_ym_alarm.function.alarmdetail.AlarmDetailActivity;
import com.hikvision.minerva.b_ym_alarm.function.alarmdetail.bean.request.AlarmHandleRequestBody;
import com.hikvision.minerva.b_ym_alarm.function.alarmrecordlist.adapter.AlarmRecordAdapter;
import com.hikvision.minerva.b_ym_alarm.function.alarmrecordlist.bean.request.AlarmRecordListRequestBody;
import com.hikvision.minerva.b_ym_alarm.function.alarmrecordlist.bean.response.AlarmRecordListResponseBodyRow;
import com.hikvision.minerva.c_ym_basiclib.base.BaseEvents;
import com.hikvision.minerva.c_ym_basiclib.base.BaseViewHolder;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.HikPageResponseBody;
import com.hikvision.minerva.c_ym_basiclib.util.ActivityLauncher;
import com.hikvision.minerva.c_ym_basiclib.util.AppUtils;
import com.hikvision.minerva.c_ym_basiclib.util.RxBus;
import com.hikvision.minerva.c_ym_basiclib.util.StringUtils;
import com.hikvision.minerva.c_ym_basiclib.util.SystemUtils;
import com.hikvision.minerva.c_ym_basiclib.ui.widget.YmBasiclibTitleBar;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 某个设备的报警记录列表，可批量处理当前可见的未处理报警
 */
public class AlarmRecordListActivity extends AlarmMVPActivity<AlarmRecordListPresenter>
        implements OnLoadMoreListener, OnRefreshListener,
        AlarmRecordListContract.View2, BaseViewHolder.OnItemActionListener {

    /**
     * 提示新报警到来的视图
     */
    private View promptView;

    /**
     * Page counter sent with each request: onRefresh resets it to 1, and it rises only when
     * load-more finds a last row; the adapter places data by the page number in the response
     * instead.
     */
    private int pageNo = 1;

    /**
     * 列表适配器
     */
    private AlarmRecordAdapter recordAdapter;

    /**
     * 设备序列号，收到该设备的新报警时显示提示
     */
    private String deviceSerial;

    /**
     * Kept so unregisterEvents can dispose the same subscription that registerEvents created.
     */
    private Disposable subscription;

    /**
     * Wraps recordAdapter for the LRecyclerView; header views such as the new-alarm prompt live
     * here, while row data and change notifications go through recordAdapter.
     */
    private LRecyclerViewAdapter wrapperAdapter;

    LRecyclerView mRecDeviceListShow;

    YmBasiclibTitleBar mTbAlarmdevicelistActTitle;
    /**
     * Handle entries for the dialog most recently opened, built from the visible unhandled rows
     * and read when confirm is pressed.
     */
    private List<AlarmHandleRequestBody.ListBean> selectedRows;

    /**
     * Rows behind selectedRows, captured together with it when the dialog opens.
     */
    private List<AlarmRecordListResponseBodyRow> capturedRows;

    /**
     * Rows sent with the last confirmed batch; marked handled when that request succeeds.
     */
    private List<AlarmRecordListResponseBodyRow> submittedRows;

    @Override
    protected int getLayoutId() {
        return R.layout.ym_alarm_alarmdevicelist_act;
    }

    @Override
    protected void initComponent() {
        createActivityComponent().injectAlarmRecordList(this);
    }

    @Override
    protected void readIntent() {
        super.readIntent();
        // Without a serial, onAlarmEvent never shows the prompt and requests carry a null serial.
        deviceSerial = getIntent().getStringExtra("DEVICE_SERIAL");
    }

    @Override
    protected void initView() {
        //设置布局管理器
        mRecDeviceListShow.setLayoutManager(new LinearLayoutManager(getActivityContext()));
        //刷新数据是否污染到头布局和底部脚布局
        mRecDeviceListShow.setHasFixedSize(true);
        //绑定数据
        initAdapter();
        //设置下拉刷新是否可用
        mRecDeviceListShow.setPullRefreshEnabled(true);
        //允许点击加载更多
        mRecDeviceListShow.setLoadMoreEnabled(true);
        //设置title和Toolbar
        mTbAlarmdevicelistActTitle.createBuilder(getActivityContext())
                .setTitle(StringUtils.toSafeString(getIntent().getStringExtra("DEVICE_NAME")))
                .build();
    }

    /**
     * 订阅报警事件，用于检测新报警
     */
    protected void registerEvents() {
        // Every ValueEvent on the bus reaches onAlarmEvent; filtering by device happens there.
        subscription = RxBus.getInstance().subscribe(BaseEvents.ValueEvent.class,
                this::onAlarmEvent);
    }

    /**
     * 注销订阅
     */
    protected void unregisterEvents() {
        RxBus.getInstance().dispose(subscription);
    }

    @Override
    protected void loadData() {
        mRecDeviceListShow.refresh();
    }


    /**
     * Only an event whose value equals this device's serial triggers the prompt, and
     * showNewAlarmPrompt ignores repeats while one is already shown.
     */
    private void onAlarmEvent(BaseEvents.ValueEvent event) throws Exception {
        if (isNotEmpty(deviceSerial) && deviceSerial.equals(event.getValue())) {
            showNewAlarmPrompt();
        }
    }

    @Override
    protected void initAdapter() {
        recordAdapter = new AlarmRecordAdapter(getActivityContext(), R.layout.ym_alarm_item_alarmdevice, null);
        //添加适配器
        wrapperAdapter = new LRecyclerViewAdapter(recordAdapter);
        //绑定recyclerView
        mRecDeviceListShow.setAdapter(wrapperAdapter);
    }

    /**
     * 加载更多监听
     */
    @Override
    protected void initListener() {
        super.initListener();
        //绑定加载更多监听
        mRecDeviceListShow.setOnLoadMoreListener(this);
        //刷新监听事件
        mRecDeviceListShow.setOnRefreshListener(this);
        registerEvents();
    }

    @Override
    protected void releaseResources() {
        super.releaseResources();
        unregisterEvents();
    }

    /**
     * 下拉刷新方法
     */
    @Override
    public void onRefresh() {
        pageNo = 1;
        //下拉刷新新消息提示一起消失
        hideNewAlarmPrompt();
        // A refresh carries no cursor: "default" with null rowKey and dateLong asks for the first
        // page.
        requestRecords("default", null, null);
    }

    /**
     * 上拉加载更多方法
     */
    @Override
    public void onLoadMore() {
        //获取最后面那个实体bean，获取其rowKey
        AlarmRecordListResponseBodyRow bean = (AlarmRecordListResponseBodyRow) recordAdapter.getLastItem();
        //获取最后面那个记录的dataLong
        if (bean != null) {
            // The last loaded row is the cursor: its rowKey and dateLong go with "next" as the
            // point to continue from. With no row, as on an empty list, nothing is requested and
            // pageNo stays put.
            pageNo++;
            requestRecords("next", bean.getRowKey(), bean.getDateLong());
        }
    }

    private void requestRecords(String direction, String rowKey, Long dateLong) {
        presenter.loadAlarmRecords(
                new AlarmRecordListRequestBody(pageNo, direction, rowKey, dateLong, deviceSerial));
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // The only click handled here is the prompt's text, which gets this activity as its
        // listener in showNewAlarmPrompt.
        if (viewId == R.id.tv_basiclib_item_new_prompt) {
            hideNewAlarmPrompt();
        }
    }

    /**
     * 列表项点击，交由 onRowClick 处理
     */
    @Override
    public void onItemClick(View view, int position, Object data,
                            RecyclerView.ViewHolder vh, Object extra) {
        // Long presses go to onRowClick, whose body is empty; a tap (BaseViewHolder sends it to
        // onItemLongClick) opens the detail screen.
        onRowClick(view, position, (AlarmRecordListResponseBodyRow) data, vh, extra);
    }

    /**
     * 打开报警详情
     */
    @Override
    public void onItemLongClick(View view, int position, Object data,
                                RecyclerView.ViewHolder vh, Object extra) {
        openAlarmDetail(view, position, (AlarmRecordListResponseBodyRow) data, vh, extra);
    }

    @SuppressWarnings("unused")
    public void onRowClick(View view, int position, AlarmRecordListResponseBodyRow data, RecyclerView.ViewHolder vh,
                           Object extra){}

    private void showNewAlarmPrompt() {
        // promptView doubles as the shown flag, so repeated events add at most one header; before
        // initAdapter has run there is no wrapper to add to and the event is dropped.
        if (promptView == null && wrapperAdapter != null) {
            //加载自定义视图作为头布局
            promptView = LayoutInflater.from(getActivityContext())
                    .inflate(R.layout.ym_basiclib_item_msg_stroke_prompt, mRecDeviceListShow, false);
            TextView tvNewPrompt = (TextView) promptView.findViewById(R.id.tv_basiclib_item_new_prompt);
            tvNewPrompt.setOnClickListener(this);
            //您有新报警 点击查看
            String msg = "您有新报警，<font color='#1E7FFF'>点击查看</font>";
            // Html.fromHtml renders the font tag, so only the trailing part of the message appears
            // in the given colour.
            tvNewPrompt.setText(Html.fromHtml(msg));
            //头布局添加到recyclerView上面
            wrapperAdapter.addHeaderView(promptView);
        }
    }

    private void hideNewAlarmPrompt() {
        if (promptView != null) {
            // Removing the header, reloading with the same refresh() call loadData uses, then
            // clearing promptView lets a later alarm event add the prompt again.
            wrapperAdapter.removeHeaderView();
            mRecDeviceListShow.refresh();
            promptView = null;
        }
    }

    /**
     * 打开报警详情
     */
    public void openAlarmDetail(View view, int position, AlarmRecordListResponseBodyRow data,
                                RecyclerView.ViewHolder vh, Object extra) {
        Bundle bundle = new Bundle();
        // The whole row goes to AlarmDetailActivity as a Serializable extra under "ALARM_INFO".
        bundle.putSerializable("ALARM_INFO", data);
        ActivityLauncher.startActivityWithBundle(this, AlarmDetailActivity.class, bundle);
    }

    @Override
    public void onRecordsLoaded(boolean isSuccess, HikPageResponseBody<AlarmRecordListResponseBodyRow> pages) {
        // Failure arrives with a null pages from the presenter, so the else branch must not touch
        // it and only ends the list's loading state.
        if (isSuccess) {
            // The page number from the response, not the local pageNo, decides where the adapter
            // puts these rows.
            recordAdapter.setPageData(pages.getPageNo(), pages.getRows());
            //加载完数据要停止刷新
            mRecDeviceListShow.refreshComplete(pages.getPageNo(), pages.getTotal(), true);
            if (pages.isLastPage()) {
                //全部数据加载完之后，底部显示没有更多数据了
                mRecDeviceListShow.setNoMore(true);
            }
        } else {
            //加载失败
            mRecDeviceListShow.refreshComplete();
        }
    }

    @Override
    public void onHandleSuccess() {
        showSuccessToast(R.string.ym_alarm_handle_success);
        // submittedRows is null until a batch is confirmed. The status check leaves rows at any
        // other status untouched, and notifying the inner adapter redraws the rows with their new
        // status.
        if (submittedRows != null) {
            for (AlarmRecordListResponseBodyRow row : submittedRows) {
                if (row.getStatus() == 0) {
                    row.setStatus(1);
                }
            }
        }
        recordAdapter.notifyDataSetChanged();
    }

    /**
     * 获取当前可见的未处理的item
     */
    private List<AlarmHandleRequestBody.ListBean> getUnhandledVisibleRows() {
        List<AlarmRecordListResponseBodyRow> data = recordAdapter.getData();
        // The cast relies on initView having set a LinearLayoutManager.
        LinearLayoutManager manager = (LinearLayoutManager) mRecDeviceListShow.getLayoutManager();
        // Visible layout positions are shifted down by the rows above the data (the refresh header
        // and, while shown, the new-alarm prompt) to index the data list, and the end is clamped
        // to the list size. E.g. positions 0..5 with 4 rows and no prompt give indices 0..3;
        // position 0 maps to -1 and is skipped. A null row stops the scan. (The shift was a fixed
        // 1, which took the wrong rows while the prompt was shown.)
        int offset = 1 + wrapperAdapter.getHeaderViewsCount();
        // With no visible item both positions are -1, so the loop's only index is negative and
        // skipped, and the result is empty.
        int start = manager.findFirstVisibleItemPosition();
        int end = manager.findLastVisibleItemPosition();
        List<AlarmHandleRequestBody.ListBean> selectedRows = new ArrayList<>();
        // capturedRows is replaced on every call and grows in step with selectedRows, so index k
        // of both refers to the same row.
        capturedRows = new ArrayList<>();
        // With the prompt shown the offset is 2: positions 0..7 over 5 rows clamp end to 6, the
        // loop runs i from -2 to 4, skips -2 and -1, and scans rows 0..4.
        if (end > data.size() + offset - 1) {
            end = data.size() + offset - 1;//防止越界
        }
        for (int i = start - offset; i <= end - offset; i++) {
            if (i < 0) {
                continue;
            }
            AlarmRecordListResponseBodyRow currentItem = data.get(i);
            if (currentItem == null) {
                break;
            }
            // Status 0 is what counts as unhandled here; onHandleSuccess flips the captured rows
            // to 1 after success.
            if (currentItem.getStatus() == 0) {
                selectedRows.add(new AlarmHandleRequestBody.ListBean(currentItem.getPicUrl(), currentItem.getRowKey(), currentItem.getDateLong()));
                capturedRows.add(currentItem);
            }
        }
        return selectedRows;
    }

    @Override
    public void onNavigationRightClick(View view) {
        // 只从可见的列表里筛选状态为未处理的
        selectedRows = getUnhandledVisibleRows();
        if (selectedRows.size() == 0) {
            showWarningToast(R.string.ym_alarm_not_alarm_prompt);
            return;
        }
        View dialogView = View.inflate(getActivityContext(), R.layout.ym_alarm_dialog_handle_opinions, null);
        HandleViewHolder viewHolder = new HandleViewHolder(dialogView);
        // The title is filled with the batch size as a string, e.g. "3" for three rows.
        viewHolder.mTvAlarmDialogHandleOpinionsTitle.setText(String.format(getString(R.string.ym_alarm_batch_handle_title), selectedRows.size() + ""));
        // setFilters replaces the input's filter array, so this special-character filter is the
        // only one. The 255 limit is enforced by the watcher and the confirm check instead.
        restrictSpecialChars(viewHolder.mEtAlarmDialogHandleOpinionsContent);
        //  输入框限制字符个数255
        viewHolder.mEtAlarmDialogHandleOpinionsContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit: at most 255 characters shows a black counter such as
                // "120/255"; 256 shows "256/255" in red with an error toast, repeated on each
                // further edit.
                int editStart = viewHolder.mEtAlarmDialogHandleOpinionsContent.getText().length();
                if (editStart <= 255) {
                    viewHolder.mTvAlarmDialogHandleOpinionsContentLimit.setTextColor(AppUtils.getColor(R.color.ym_basicres_black));
                    viewHolder.mTvAlarmDialogHandleOpinionsContentLimit.setText(editStart + "/255");
                } else {
                    showErrorToast(String.format(getResString(R.string.ym_alarm_text_limit_prompt), 255));
                    viewHolder.mTvAlarmDialogHandleOpinionsContentLimit.setTextColor(AppUtils.getColor(R.color.ym_basicres_red));
                    viewHolder.mTvAlarmDialogHandleOpinionsContentLimit.setText(editStart + "/255");
                }
            }
        });
        // Not cancelable, so back and outside taps leave the dialog open, and every click inside
        // the content goes to onHandleDialogClick. The width is 90% of the screen, e.g. 972 px on
        // a 1080 px screen.
        DialogPlus.newDialog(getActivityContext())
                .setGravity(17)
                .setCancelable(false)
                .setContentWidth((int) (0.9 * SystemUtils.getScreenWidth()))
                .setContentBackgroundResource(R.drawable.ym_alarm_background_handled_opinions)
                .setContentHolder(new ViewHolder(dialogView))
                .setOnClickListener((dialog, v) -> onHandleDialogClick(viewHolder, dialog, v))
                .create().show();
    }

    private void onHandleDialogClick(HandleViewHolder viewHolder, DialogPlus dialog,
                                     View v) {
        String content = viewHolder.mEtAlarmDialogHandleOpinionsContent.getText().toString();
        // Both buttons are gated by this length check: while the text is over 255 characters, any
        // click only repeats the error toast and the dialog stays open.
        if (content.length() <= 255) {
            int viewId = v.getId();
            if (viewId == R.id.tv_alarm_dialog_handle_opinions_cancel) {
                dialog.dismiss();
                SystemUtils.hideKeyboard(v);
            } else if (viewId == R.id.tv_alarm_dialog_handle_opinions_confirm) {
                // Pinning capturedRows here ties the rows marked in onHandleSuccess to this
                // request, even if another dialog opens and replaces capturedRows before the
                // response arrives, unless that one is confirmed too.
                submittedRows = capturedRows;
                submitHandle(selectedRows, content);
                SystemUtils.hideKeyboard(v);
                dialog.dismiss();
            }
        } else {
            //限制不能输入过多字符
            showErrorToast(String.format(getResString(R.string.ym_alarm_text_limit_prompt), 255));
        }
    }

    private void submitHandle(List<AlarmHandleRequestBody.ListBean> alarms, String content) {
        // From the right action the list is never empty here, because onNavigationRightClick
        // returns early; the null and empty branches only warn.
        if (alarms != null) {
            if (alarms.size() > 0) {
                presenter.sendHandleRequest(new AlarmHandleRequestBody(content, alarms));
            } else {
                showWarningToast(R.string.ym_alarm_not_alarm_prompt);
            }
        } else {
            showWarningToast(R.string.ym_basiclib_not_data_prompt);
        }
    }

    public static void restrictSpecialChars(final EditText editText) {
        InputFilter filter = (source, start, end, dest, dstart, dend) -> {
            // Any inserted text containing one of these characters, including the full-width
            // question mark, is rejected whole by returning an empty string, so a paste with one
            // such character drops the entire paste; returning null keeps the text as typed.
            Pattern pattern = Pattern.compile("[*'\\[\\]?%*？\\\\]");
            Matcher matcher = pattern.matcher(source.toString());
            if (matcher.find()) {
                return "";
            }
            return null;
        };
        editText.setFilters(new InputFilter[]{filter});
    }

    /**
     * Holds the batch-handle dialog's views. ButterKnife.bind fills the fields through the
     * generated binding, which throws if any of the five ids is missing from the dialog layout.
     */
    static class HandleViewHolder {
        TextView mTvAlarmDialogHandleOpinionsTitle;

        EditText mEtAlarmDialogHandleOpinionsContent;

        TextView mTvAlarmDialogHandleOpinionsContentLimit;

        TextView mTvAlarmDialogHandleOpinionsCancel;

        TextView mTvAlarmDialogHandleOpinionsConfirm;

        HandleViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
