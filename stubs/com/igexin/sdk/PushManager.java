// Stand-in for the Getui push service (com.igexin.sdk), no network. It keeps a client id (made once,
// stored in the app's preferences) and the registered push service; deliver() plays the part of
// the push server by handing a payload to that service.
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    private Class<? extends GTIntentService> intentService;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    /** userServiceClass (the SDK's own service in the original) is not needed by the stand-in. */
    public void initialize(Context context, Class<? extends Service> userServiceClass) {
        getClientid(context);
    }

    public void registerPushIntentService(Context context, Class<? extends GTIntentService> serviceClass) {
        intentService = serviceClass;
    }

    public String getClientid(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("getui_stand_in", Context.MODE_PRIVATE);
        String clientId = prefs.getString("client_id", null);
        if (clientId == null) {
            clientId = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("client_id", clientId).apply();
        }
        return clientId;
    }

    /**
     * Sends a pass-through message: starts the registered push service, which calls its
     * onReceiveMessageData with the payload. Returns false when no service is registered.
     */
    public boolean deliver(Context context, byte[] payload) {
        if (intentService == null) {
            return false;
        }
        context.startService(new Intent(context, intentService).putExtra(GTIntentService.EXTRA_PAYLOAD, payload));
        return true;
    }
}
