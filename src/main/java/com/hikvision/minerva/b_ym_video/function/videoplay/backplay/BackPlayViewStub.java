/*
 * Implements View2 with no behaviour; getContext always returns null.
 */
package com.hikvision.minerva.b_ym_video.function.videoplay.backplay;

import android.content.Context;

public class BackPlayViewStub implements BackPlayContract.View2 {
    @Override
    public Context getContext() {
        return null;
    }
}
