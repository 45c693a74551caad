/*
 * Builds a PopupWindow holding one TextView per entry of the given quality list and tracks which
 * level is selected. setVideoLevel marks the camera's current level before show paints that item
 * orange; a tap closes the popup and, for a different level, calls EZOpenSDK.setVideoLevel on a
 * new thread. The outcome is posted through mainHandler, so selectedQuality changes and listener
 * calls happen on the main thread. show and hide replace or drop the single popupWindow field, so
 * one instance has at most one list open.
 */
package com.hikvision.minerva.b_ym_video.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.hikvision.minerva.b_ym_video.R;
import com.hikvision.minerva.c_ym_basiclib.util.ScreenUtils;
import com.videogo.exception.BaseException;
import com.videogo.openapi.EZConstants;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.bean.EZVideoQualityInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Popup listing the qualities a camera offers (流畅/均衡/高清/超清), the current one highlighted.
 * Picking another sets it on the device through the SDK on a worker thread; the listener hears
 * the outcome on the main thread.
 */
public class QualityDialog {

    public interface Listener {
        void onQualityChanged();

        void onQualityChangeFailed(int code);
    }

    private final Context context;
    private final ArrayList<EZVideoQualityInfo> qualityList;
    private final String deviceSerial;
    private final int channelNo;
    private final Listener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Null until setVideoLevel gets a non-null level; after a successful change it holds the
     * picked entry.
     */
    private EZVideoQualityInfo selectedQuality;
    private PopupWindow popupWindow;

    public QualityDialog(Context context, ArrayList<EZVideoQualityInfo> qualityList, String deviceSerial, int channelNo, Listener listener) {
        this.context = context;
        this.qualityList = qualityList;
        this.deviceSerial = deviceSerial;
        this.channelNo = channelNo;
        this.listener = listener;
    }

    /** Marks the quality the camera streams in now. */
    public void setVideoLevel(EZConstants.EZVideoLevel level) {
        if (level == null) {
            return;
        }
        // Reset first so a level missing from the list doesn't keep the old choice; if several
        // entries share the level, the last one wins.
        selectedQuality = null;
        if (qualityList != null) {
            for (EZVideoQualityInfo quality : qualityList) {
                if (quality.getVideoLevel() == level.getVideoLevel()) {
                    selectedQuality = quality;
                }
            }
        }
        if (selectedQuality == null) {
            // The fallback keeps a selection even when the list is null or lacks the level; in
            // that case no item is highlighted.
            selectedQuality = new EZVideoQualityInfo(level.getVideoLevel());
        }
    }

    public List<EZVideoQualityInfo> getQualityList() {
        return qualityList;
    }

    public EZVideoQualityInfo getSelectedQuality() {
        return selectedQuality;
    }

    /** Opens the list below the anchor. */
    public void show(View anchor) {
        // Any open popup is closed first, so repeated calls don't stack windows.
        hide();
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.argb(0xCC, 0, 0, 0));
        int padding = ScreenUtils.dp2px(context, 10);
        // Requires a non-null qualityList; an empty list opens an empty popup.
        for (EZVideoQualityInfo quality : qualityList) {
            TextView item = new TextView(context);
            item.setText(nameOf(quality.getVideoLevel()));
            item.setGravity(Gravity.CENTER);
            item.setPadding(padding * 2, padding, padding * 2, padding);
            // Compared by level, not by object, since selectedQuality can be an info built in
            // setVideoLevel rather than a list entry.
            boolean selected = selectedQuality != null && selectedQuality.getVideoLevel() == quality.getVideoLevel();
            item.setTextColor(selected ? Color.rgb(0xFF, 0x98, 0x00) : Color.WHITE);
            item.setOnClickListener(v -> onQualityPicked(quality));
            content.addView(item);
        }
        // Focusable, with a background and outside touch enabled, so a tap outside the list closes
        // it.
        popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAsDropDown(anchor);
    }

    public void hide() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        // Cleared even when the popup was already dismissed, so a later hide does nothing.
        popupWindow = null;
    }

    private void onQualityPicked(EZVideoQualityInfo quality) {
        hide();
        // Tapping the current level only closes the popup; no SDK call is made and the listener
        // hears nothing.
        if (selectedQuality != null && selectedQuality.getVideoLevel() == quality.getVideoLevel()) {
            return;
        }
        // selectedQuality is replaced only after the SDK call returns without an exception, so a
        // failure leaves the old level highlighted at the next show.
        new Thread(() -> {
            try {
                EZOpenSDK.getInstance().setVideoLevel(deviceSerial, channelNo, quality.getVideoLevel());
                mainHandler.post(() -> {
                    selectedQuality = quality;
                    listener.onQualityChanged();
                });
            } catch (BaseException e) {
                mainHandler.post(() -> listener.onQualityChangeFailed(e.getErrorCode()));
            }
        }).start();
    }

    /**
     * Maps a level to a string resource; any level other than fluent, HD or super clear, the
     * balanced one included, gets quality_balanced.
     */
    private int nameOf(int level) {
        if (level == EZConstants.EZVideoLevel.VIDEO_LEVEL_FLUNET.getVideoLevel()) {
            return R.string.quality_flunet;
        } else if (level == EZConstants.EZVideoLevel.VIDEO_LEVEL_HD.getVideoLevel()) {
            return R.string.quality_hd;
        } else if (level == EZConstants.EZVideoLevel.VIDEO_LEVEL_SUPERCLEAR.getVideoLevel()) {
            return R.string.quality_super;
        }
        return R.string.quality_balanced;
    }
}
