// Stand-in for the unserved EZVIZ Open SDK (com.videogo): the SDK's toast helper, which shows a
// text with the error code behind it.
package com.videogo.util;

import android.content.Context;
import android.widget.Toast;

public class Utils {

    public static void showToast(Context context, int resId, int errorCode) {
        String text = context.getString(resId);
        if (errorCode != 0) {
            text = text + " (" + errorCode + ")";
        }
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }
}
