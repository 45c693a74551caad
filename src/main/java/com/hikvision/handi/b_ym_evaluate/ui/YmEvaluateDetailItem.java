/*
 * Compound layout that inflates a row holding a type label, a RatingBar and a score text.
 * setScoreAndRating scales a score against its total onto the bar's star count and shows the score
 * with a "分" suffix. Only user-driven rating changes reach the registered listener, so
 * programmatic setRating calls do not echo back. setRatingEnable switches the bar between
 * interactive and indicator mode and swaps its drawable. Before Lollipop it tiles the drawable
 * through a reflective call to ProgressBar's tileify method.
 */
package com.hikvision.handi.b_ym_evaluate.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import com.hikvision.handi.b_ym_evaluate.R;
import com.hikvision.minerva.c_ym_basiclib.util.NumberUtils;
import com.hikvision.minerva.c_ym_basiclib.util.StringUtils;

import java.lang.reflect.Method;

public class YmEvaluateDetailItem extends LinearLayout {
    private TextView typeText;
    private RatingBar ratingBar;
    private TextView scoreText;
    private LayoutInflater inflater;
    private Context context;
    private int position;
    private OnRatingChangeListener ratingChangeListener;

    /**
     * The position is also stored as the bar's tag, so a listener that receives only the RatingBar
     * can read back which item changed.
     */
    public void setPosition(int position) {
        this.position = position;
        ratingBar.setTag(this.position);
    }

    public void setOnRatingChangListener(OnRatingChangeListener ratingChangeListener) {
        this.ratingChangeListener = ratingChangeListener;
    }

    public YmEvaluateDetailItem(Context context) {
        this(context, null);
    }

    public YmEvaluateDetailItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YmEvaluateDetailItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        inflater = LayoutInflater.from(context);
        // Inflated with attachToRoot false so layout params resolve against this parent; the view
        // is added once, explicitly, after its children are looked up.
        View inflate = inflater.inflate(R.layout.ym_evaluate_detail_item, this, false);

        initViews(inflate);
        addView(inflate);
    }

    private void initViews(View itemView) {
        typeText = itemView.findViewById(R.id.tv_evaluate_type);
        ratingBar = itemView.findViewById(R.id.rb_evaluate_content);
        scoreText = itemView.findViewById(R.id.tv_evaluate_score);
        // The bar starts interactive, matching the default described on setRatingEnable.
        ratingBar.setIsIndicator(false);
        ratingBar.setOnRatingBarChangeListener((ratingBar, rating, fromUser) ->
                notifyRatingChanged(ratingBar, rating, fromUser));
    }

    private void notifyRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        int numStars = ratingBar.getNumStars();
        // Filtering on fromUser keeps setScoreAndRating's own setRating call from notifying the
        // listener.
        if (fromUser) {
            if (ratingChangeListener != null) {
                // The third argument is this bar's star count, letting the listener convert the
                // rating back to a score.
                ratingChangeListener.onRatingChanged(ratingBar, rating, this.ratingBar.getNumStars());
            }
        }
    }

    public void setCurrentScore(String score) {
        scoreText.setText(score);
    }

    private void setCurrentRating(float starts) {
        ratingBar.setRating(starts);
    }

    public void setScoreAndRating(double score, int totalScore) {
        // For example, a score of 8 out of 10 on a 5-star bar gives 0.8 × 5 = 4.0 stars. A
        // totalScore of 0 makes the double division yield Infinity, or NaN when the score is also
        // 0.
        setCurrentRating((float) ((score / totalScore) * ratingBar.getNumStars()));
        setCurrentScore(NumberUtils.formatDecimal(score, 1) + "分");
    }

    public void setType(String type) {
        typeText.setText(StringUtils.safeText(type));
    }

    /**
     * @param enable true为可交互状态，默认为可交互状态。
     */
    public void setRatingEnable(boolean enable) {
        // Interactive mode uses the normal drawable, and indicator mode uses the disabled one, so
        // the look tracks whether the bar accepts touches.
        if (enable) {
            ratingBar.setIsIndicator(false);
            setRatingDrawable(ratingBar, R.drawable.ym_evaluate_rant_layout);
        } else {
            ratingBar.setIsIndicator(true);
            setRatingDrawable(ratingBar, R.drawable.ym_evaluate_rant_layout_unenable);
        }
    }

    public static void setRatingDrawable(RatingBar ratingBar, int resourceId) {
        Drawable layerDrawableDetail = ratingBar.getResources().getDrawable(resourceId);

        // Below API 21 the layer drawable is tiled per star by calling ProgressBar's non-public
        // tileify(Drawable, boolean) via reflection; from API 21 setProgressDrawableTiled does
        // this directly.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {// 兼容5.0以下版本
            Drawable drawable = invokeDrawableMethod("tileify", ratingBar,
                    new Object[]{layerDrawableDetail, false});
            ratingBar.setProgressDrawable(drawable);
        } else {
            ratingBar.setProgressDrawableTiled(layerDrawableDetail);
        }

    }

    /**
     * Looks up a method declared on ProgressBar taking (Drawable, boolean), makes it accessible
     * and invokes it on the receiver. Any exception is printed and null is returned, and the
     * caller then sets that null as the progress drawable.
     */
    private static Drawable invokeDrawableMethod(
            String methodName, Object receiver, Object[] args) {
        Drawable rst = null;
        Method method;
        Class<?>[] paramsInfo = {Drawable.class, boolean.class};
        try {
            method = ProgressBar.class.
                    getDeclaredMethod(methodName, paramsInfo);
            method.setAccessible(true);
            rst = (Drawable) method.invoke(receiver, args);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return rst;
    }

    /**
     * rating is the bar's new value and starts is its total star count.
     */
    public interface OnRatingChangeListener {
        public void onRatingChanged(RatingBar ratingBar, float rating, int starts);
    }
}
