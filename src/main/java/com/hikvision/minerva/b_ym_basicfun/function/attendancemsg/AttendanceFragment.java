package com.hikvision.minerva.b_ym_basicfun.function.attendancemsg;

import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.hikvision.minerva.b_ym_basicfun.R;
import com.hikvision.minerva.b_ym_basicfun.base.BasicMVPFragment;
import com.hikvision.minerva.b_ym_basicfun.function.attendancemsg.adapter.AttendanceMsgAdapter;
import com.hikvision.minerva.b_ym_basicfun.function.login.bean.response.LoginResponseBody;
import com.hikvision.minerva.c_ym_basiclib.base.BaseEvents;
import com.hikvision.minerva.c_ym_basiclib.callback.FragmentVisibilityListener;
import com.hikvision.minerva.c_ym_basiclib.push.bean.PushReceiveBody;
import com.hikvision.minerva.c_ym_basiclib.repository.prefs.SharedPrefs;
import com.hikvision.minerva.c_ym_basiclib.ui.widget.RecyclerViewDivider;
import com.hikvision.minerva.c_ym_basiclib.util.AppUtils;
import com.hikvision.minerva.c_ym_basiclib.util.JsonUtils;
import com.hikvision.minerva.c_ym_basiclib.util.RxBus;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class AttendanceFragment extends BasicMVPFragment<AttendancePresenter> implements
        OnItemClickListener,
        OnLoadMoreListener,
        OnRefreshListener,
        AttendanceContract.AttendanceView {

    private AttendanceMsgAdapter adapter;
    LRecyclerView mRecBasicfunAttendancemsgActMsgShow;

    private int pageIndex = 0;
    private View promptView;
    private LRecyclerViewAdapter wrappedAdapter;
    private Disposable eventDisposable;

    private boolean noData = false;
    LinearLayout ym_basicfun_message_empty;

    /**
     * 未读消息监听器
     */
    private FragmentVisibilityListener unreadListener;
    private LoginResponseBody loginResponse;

    public void setUnreadListener(FragmentVisibilityListener unreadListener) {
        this.unreadListener = unreadListener;
    }

    @Override
    protected void initComponent() {
        createFragmentComponent().inject(this);
    }

    @Override
    protected void initView() {
        String loginResponseJson = (String) SharedPrefs.getAccountValue("LOGIN_INFO", "");
        if (!TextUtils.isEmpty(loginResponseJson)) {
            loginResponse = JsonUtils.fromJson(LoginResponseBody.class, loginResponseJson);
        }
        mRecBasicfunAttendancemsgActMsgShow.setHasFixedSize(true);
        mRecBasicfunAttendancemsgActMsgShow.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecBasicfunAttendancemsgActMsgShow.addItemDecoration(new RecyclerViewDivider(getContext(), 0,
                (int) AppUtils.getDimension(R.dimen.ym_basicres_small_small_margin),
                AppUtils.getColor(R.color.ym_basicres_alarmbg)));

        onHidden();

        mRecBasicfunAttendancemsgActMsgShow.setPullRefreshEnabled(true);
        mRecBasicfunAttendancemsgActMsgShow.setLoadMoreEnabled(true);

    }

    @Override
    protected void initListeners() {
        mRecBasicfunAttendancemsgActMsgShow.refresh();
        subscribeEvents();
    }

    /**
     * 订阅相关事件
     */
    protected void subscribeEvents() {
        eventDisposable = RxBus.getInstance().subscribe(BaseEvents.EmptyEvent.class, this::onEventReceived);
    }

    private void onEventReceived(BaseEvents.EmptyEvent event) throws Exception {
        showNewMessagePrompt();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unsubscribeEvents();
    }

    /**
     * 取消订阅相关事件
     */
    protected void unsubscribeEvents() {
        RxBus.getInstance().dispose(eventDisposable);
    }

    /**
     * 显示新消息提示
     */
    private void showNewMessagePrompt() {
        mRecBasicfunAttendancemsgActMsgShow.setVisibility(View.VISIBLE);
        ym_basicfun_message_empty.setVisibility(View.GONE);

        if (promptView == null && wrappedAdapter != null) {
            promptView = LayoutInflater.from(getContext()).inflate(R.layout.ym_basiclib_item_msg_prompt,
                    mRecBasicfunAttendancemsgActMsgShow, false);

            TextView promptTextView = promptView.findViewById(R.id.tv_basiclib_item_new_prompt);
            promptTextView.setOnClickListener(this);
            promptTextView.setText(Html.fromHtml("您有新考勤消息，点击查看↑"));
            wrappedAdapter.addHeaderView(promptView);

            if (unreadListener != null) {
                unreadListener.onVisibilityChanged(AttendanceFragment.this, true);
            }
        }
    }

    public boolean isNoData() {
        return noData;
    }

    /**
     * 隐藏消息提示
     */
    private void hideNewMessagePrompt() {
        if (promptView != null) {
            wrappedAdapter.removeHeaderView();
            mRecBasicfunAttendancemsgActMsgShow.refresh();
            promptView = null;
        }
    }

    @Override
    protected void attachLifecycle() {
        super.attachLifecycle();
        mRecBasicfunAttendancemsgActMsgShow.setOnRefreshListener(this);
        mRecBasicfunAttendancemsgActMsgShow.setOnLoadMoreListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_basiclib_item_new_prompt) {
            hideNewMessagePrompt();
        }
    }

    /**
     * 初始化列表适配器
     */
    @Override
    protected void onHidden() {
        adapter = new AttendanceMsgAdapter(getContext(), R.layout.ym_basicfun_item_attendance_msg, null);
        wrappedAdapter = new LRecyclerViewAdapter(adapter);
        mRecBasicfunAttendancemsgActMsgShow.setAdapter(wrappedAdapter);
        wrappedAdapter.setOnItemClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ym_basicfun_attendancemsg_act;
    }

    @Override
    public void onItemClick(View view, int position) {
        Log.d("onItemClick", position + "");

        PushReceiveBody item = adapter.getData().get(position);
        item.setRead(true);
        // Marked read before it is handed on: markAsRead stores it on the store's own thread, which
        // could otherwise store it still unread.
        presenter.markAsRead(item);
        List<PushReceiveBody> data = adapter.getData();

        // 是否存在未读消息
        boolean hasUnread = false;
        for (PushReceiveBody p : data) {
            if (!p.isRead()) {
                hasUnread = true;
                break;
            }
        }
        if (unreadListener != null) {
            unreadListener.onVisibilityChanged(AttendanceFragment.this, hasUnread);
        }
        adapter.replaceItem(item, adapter.getData().get(position));
    }

    @Override
    public void onRefresh() {
        pageIndex = 0;
        hideNewMessagePrompt();
        loadPage(pageIndex, 10);

    }

    @Override
    public void onLoadMore() {
        loadPage(++pageIndex, 10);
    }

    /**
     * 加载指定页码的消息
     *
     * @param page     页码
     * @param pageSize 每页条数
     */
    private void loadPage(int page, int pageSize) {
        if (loginResponse != null) {
            presenter.loadMessages(page, pageSize, loginResponse.getTenantId());
        }
    }

    @Override
    public void onMessagesLoaded(boolean result, int page, int pageSize, List<PushReceiveBody> messages) {
        mRecBasicfunAttendancemsgActMsgShow.refreshComplete();

        if (result) {
            if (messages.size() > 0) {
                noData = false;
                adapter.setOrAppendData(page, 0, messages);
                // 是否存在未读消息
                boolean hasUnread = false;
                for (PushReceiveBody p : adapter.getData()) {
                    if (!p.isRead()) {
                        hasUnread = true;
                        break;
                    }
                }

                if (unreadListener != null) {
                    unreadListener.onVisibilityChanged(AttendanceFragment.this, hasUnread);
                }

                mRecBasicfunAttendancemsgActMsgShow.setVisibility(View.VISIBLE);
                ym_basicfun_message_empty.setVisibility(View.GONE);
            } else {
                if (page == 0) {
                    mRecBasicfunAttendancemsgActMsgShow.setVisibility(View.GONE);
                    ym_basicfun_message_empty.setVisibility(View.VISIBLE);
                    noData = true;
                } else {
                    mRecBasicfunAttendancemsgActMsgShow.setVisibility(View.VISIBLE);
                    ym_basicfun_message_empty.setVisibility(View.GONE);
                    mRecBasicfunAttendancemsgActMsgShow.setNoMore(true);
                    noData = false;
                }
                if (page == 0 && unreadListener != null) {
                    unreadListener.onVisibilityChanged(AttendanceFragment.this, false);
                }
            }
        } else {
            mRecBasicfunAttendancemsgActMsgShow.setNoMore(true);
        }
    }
}
