/*
 * Runs a small image-adjustment panel where three buttons share one seek bar and one selected
 * mode. Each adjustment handler first resets all three buttons and hides the seek bar. Unless its
 * own mode was already selected, it then stores the mode and sets the seek bar to the matching
 * level from params (0 when params is null). It also gives its button the highlighted icon and
 * orange text, and shows the seek bar. Clicking the selected button again sets mode back to 0 and
 * leaves everything reset. The view fields are filled in by UI_FrameConfig_ViewBinding, so no
 * handler or hide() may run before that binding.
 */
package com.hikvision.minerva.b_ym_video.function.videoplay.player;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.hikvision.minerva.b_ym_video.R;
import com.hikvision.minerva.b_ym_video.function.videoplay.bean.GetImageChannelParamsRes;

public class UI_FrameConfig {
    /**
     * Used to resolve every color and drawable, so it must be set before any handler or hide()
     * runs.
     */
    Context context;
    /**
     * Source of the starting seek values; when null, each selected adjustment starts the seek bar
     * at 0.
     */
    GetImageChannelParamsRes params;
    View video_frame_config;
    SeekBar seek;
    TextView frame_seek_progress;
    TextView frameBack;
    TextView frameLiangdu;
    TextView frameDuibi;
    TextView frameBaohe;
    // Selected adjustment: 0 none, 1 brightness, 2 contrast, 3 saturation
    int mode;
    /**
     * Bound to clicks on frame_parent; the empty body means taps there change nothing.
     */
    public void on_frame_parent_btnClicked() {
    }
    public void on_frame_baohe_btnClicked() {
        // Resetting before the branch keeps at most one button highlighted, and it also makes the
        // deselect path end fully reset with the seek bar hidden.
        resetButtonStyles();
        // Example: with mode 3, a second click takes the else branch, sets mode to 0 and leaves
        // all buttons white.
        if (mode!=3){
            mode=3;
            if (params!=null){
                // Saturation level is placed on the seek bar as is, with no scaling.
                seek.setProgress(params.getData().getSaturationLevel());
            }else{
                seek.setProgress(0);
            }
            frameBaohe.setTextColor(context.getResources().getColor(R.color.white));
            Drawable drawable= context.getResources().getDrawable(R.drawable.ic_32_baohedu_h);
            // setCompoundDrawables draws using the drawable's own bounds, so the bounds must be
            // set first or the icon gets no size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            frameBaohe.setCompoundDrawables(drawable, null, null, null);
            // This orange overrides the white set just above, so the selected button ends orange.
            frameBaohe.setTextColor(context.getResources().getColor(R.color.mColor_orange));
            setSeekVisible(true);
        }else{
            mode=0;
        }
    }

    public void on_frame_duibi_btnClicked() {
        resetButtonStyles();
        if (mode!=2){
            mode=2;
            if (params!=null){
                // Contrast level becomes the seek bar position directly.
                seek.setProgress(params.getData().getContrastLevel());
            }else{
                seek.setProgress(0);
            }
            frameDuibi.setTextColor(context.getResources().getColor(R.color.white));
            Drawable drawable= context.getResources().getDrawable(R.drawable.ic_32_duibidu_h);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            frameDuibi.setCompoundDrawables(drawable, null, null, null);
            frameDuibi.setTextColor(context.getResources().getColor(R.color.mColor_orange));
            setSeekVisible(true);
        }else{
            mode=0;
        }
    }
    public void on_frame_liangdu_btnClicked() {
        resetButtonStyles();
        if (mode!=1){
            mode=1;
            if (params!=null){
                // Brightness level becomes the seek bar position directly.
                seek.setProgress(params.getData().getBrightnessLevel());
            }else{
                seek.setProgress(0);
            }
            frameLiangdu.setTextColor(context.getResources().getColor(R.color.white));
            Drawable drawable= context.getResources().getDrawable(R.drawable.ic_32_liangdu_h);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            frameLiangdu.setCompoundDrawables(drawable, null, null, null);
            frameLiangdu.setTextColor(context.getResources().getColor(R.color.mColor_orange));
            setSeekVisible(true);
        }else{
            mode=0;
        }
    }
    /**
     * Back closes the whole panel through hide() and leaves mode unchanged.
     */
    public void on_frame_back_btnClicked() {
        hide();
    }

    /**
     * Restores all three buttons to white text with their plain icons and hides the seek bar; mode
     * is not changed here.
     */
    private void resetButtonStyles() {
        setSeekVisible(false);
        frameLiangdu.setTextColor(context.getResources().getColor(R.color.white));
        Drawable drawable1= context.getResources().getDrawable(R.drawable.ic_white_32_liangdu);
        drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
        frameLiangdu.setCompoundDrawables(drawable1, null, null, null);
        frameDuibi.setTextColor(context.getResources().getColor(R.color.white));
        Drawable drawable2= context.getResources().getDrawable(R.drawable.ic_white_32_duibidu);
        drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
        frameDuibi.setCompoundDrawables(drawable2, null, null, null);
        frameBaohe.setTextColor(context.getResources().getColor(R.color.white));
        Drawable drawable3= context.getResources().getDrawable(R.drawable.ic_white_32_baohedu);
        drawable3.setBounds(0, 0, drawable3.getMinimumWidth(), drawable3.getMinimumHeight());
        frameBaohe.setCompoundDrawables(drawable3, null, null, null);
    }
    /**
     * Toggles the seek bar and its progress label together, so the label never shows without the
     * bar.
     */
    private void setSeekVisible(boolean show){
        if (show){
            seek.setVisibility(View.VISIBLE);
            frame_seek_progress.setVisibility(View.VISIBLE);
        }else{
            seek.setVisibility(View.GONE);
            frame_seek_progress.setVisibility(View.GONE);
        }
    }

    /**
     * Clears the button highlights before hiding the container, so the panel reopens with no
     * button highlighted.
     */
    public void hide() {
        resetButtonStyles();
        video_frame_config.setVisibility(View.GONE);
    }
}
