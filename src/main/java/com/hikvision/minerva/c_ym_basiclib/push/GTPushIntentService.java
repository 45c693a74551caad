/*
 * Receives callbacks from the Getui push SDK and passes payload messages on to PushHandler. Only
 * two callbacks do anything: client id arrival and message data. A message payload is turned into
 * a String, parsed as PushReceive JSON and handed on with the notification flag set, so each data
 * message both posts a notification and runs module handling.
 */
package com.hikvision.minerva.c_ym_basiclib.push;

import android.content.Context;

import com.hikvision.minerva.c_ym_basiclib.push.bean.PushReceive;
import com.hikvision.minerva.c_ym_basiclib.util.JsonUtils;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.orhanobut.logger.Logger;

public class GTPushIntentService extends GTIntentService {

    @Override
    public void onReceiveServicePid(Context context, int pid) {

    }

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        Logger.d("onReceiveClientId-->" + clientid);
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        // new String(byte[]) decodes the payload with the platform default charset.
        String message = new String(msg.getPayload());
        PushReceive receive = JsonUtils.fromJson(PushReceive.class, message);
        PushHandler.handlePush(context, true, receive);
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {

    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {

    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage msg) {

    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage msg) {

    }

}
