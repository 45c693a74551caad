/*
 * Routes parsed push messages: handlePush optionally posts a notification, then branches on the
 * module type of the extra. For "event" it posts a ValueEvent carrying eventRes on RxBus. For
 * "salary" it writes the extra into the ObjectBox store in a background transaction and posts an
 * EmptyEvent when that transaction ends. Any other type, or a missing extra, ends after the
 * notification step. getClientId reads the Getui client id through the application context.
 */
package com.hikvision.minerva.c_ym_basiclib.push;

import android.content.Context;

import com.hikvision.minerva.c_ym_basiclib.R;
import com.hikvision.minerva.c_ym_basiclib.base.BaseEvents;
import com.hikvision.minerva.c_ym_basiclib.push.bean.NotificationBean;
import com.hikvision.minerva.c_ym_basiclib.push.bean.PushReceive;
import com.hikvision.minerva.c_ym_basiclib.push.bean.PushReceiveBody;
import com.hikvision.minerva.c_ym_basiclib.repository.db.DatabaseManager;
import com.hikvision.minerva.c_ym_basiclib.util.AppUtils;
import com.hikvision.minerva.c_ym_basiclib.util.RxBus;
import com.igexin.sdk.PushManager;

public class PushHandler {

    /**
     * Any exception while building or posting is dropped, so handlePush goes on to its type
     * handling. A receive without an extra is shown with no module type.
     */
    public static void showNotification(Context context, PushReceive receive) {
        if (receive == null) {
            return;
        }
        try {
            NotificationHelper helper = new NotificationHelper(context);
            NotificationBean bean = new NotificationBean();
            bean.setTitle(receive.getTitle());
            bean.setText(receive.getText());
            bean.setNotificationIcon(R.drawable.ym_basicres_logo);
            PushReceiveBody extra = receive.getExtra();
            // The module type becomes the FROM extra of the launch intent.
            helper.show(context, bean, extra == null ? null : extra.getPushModuleType());
        } catch (Exception e) {

        }

    }

    /**
     * 处理推送过来的消息
     *
     * @param isShowNotification 是否显示notification
     * @param receive            推送消息实体
     */
    public static void handlePush(Context context, boolean isShowNotification, PushReceive receive) {
        if (receive == null) {
            return;
        }
        if (isShowNotification) {
            showNotification(context, receive);
        }

        PushReceiveBody body = receive.getExtra();
        // Without a module there is nothing more to do (switching on a null String would throw).
        if (body == null || body.getPushModuleType() == null) {
            return;
        }
        switch (body.getPushModuleType()) {
            case "event":// 事件信息
                BaseEvents.ValueEvent<String> valueEvent = new BaseEvents.ValueEvent<>();
                valueEvent.setValue(body.getEventRes());
                RxBus.getInstance().post(valueEvent);
                break;
            case "salary":// 工资信息
                // runInTxAsync returns at once. Its callback runs when the transaction finishes,
                // with throwable null on success, so onSaveError posts its EmptyEvent whether the
                // put succeeded or failed.
                DatabaseManager.getBoxStore().runInTxAsync(() -> saveReceiveBody
                        (body), (aVoid, throwable) -> onSaveError(aVoid, throwable));

                break;
            // Unknown module types are ignored once the notification, if any, has been shown.
            default:
                break;

        }


    }

    private static void saveReceiveBody(PushReceiveBody body) {
        // Only the columns that PushReceiveBodyCursor.putBody writes are stored; the device and
        // event fields of the body are not.
        DatabaseManager.getBox(PushReceiveBody.class).put(body);
    }

    private static void onSaveError(Void aVoid, Throwable throwable) {
        BaseEvents.EmptyEvent emptyEvent = new BaseEvents.EmptyEvent();
        RxBus.getInstance().post(emptyEvent);
    }

    public static String getClientId() {
        return PushManager.getInstance().getClientid(AppUtils.getContext());
    }
}
