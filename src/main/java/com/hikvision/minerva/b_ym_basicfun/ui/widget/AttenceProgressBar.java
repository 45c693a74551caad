/*
 * Draws a square ring gauge. It has a 270° translucent track open at the bottom, a gradient
 * progress arc with a white dot at its tip, a centred percentage with a % sign, and up to two text
 * lines below. The constructor reads XML attributes and then builds the paints. onMeasure fixes
 * viewSize and center. onSizeChanged scales the text, builds the arc path and its PathMeasure, and
 * replays progress that was set before layout. setProgress clamps the value and either animates it
 * or calls updateProgress, which writes ratio, position, progressPath and the shaders that onDraw
 * reads.
 */
package com.hikvision.minerva.b_ym_basicfun.ui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Point;
import android.graphics.SweepGradient;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import com.hikvision.minerva.b_ym_basicfun.R;
import com.hikvision.minerva.b_ym_basicfun.datetime.DimenUtils;
import com.hikvision.minerva.c_ym_basiclib.util.NumberUtils;
import com.hikvision.minerva.c_ym_basiclib.util.TypefaceUtils;

/**
 * 考勤环形进度条
 */

public class AttenceProgressBar extends View {

    // 渐变颜色,色值为[255, 81, 46] [255, 188, 71] [255, 81, 46]
    private int[] gradientColors = new int[]{Color.rgb(255, 81, 46), Color.rgb(255, 188, 71),
            Color.rgb(255, 81, 46)};

    // 进度低于20%时渐变颜色
    private int[] lowColors = new int[]{Color.rgb(255, 81, 46), Color.rgb(255, 81, 46),
            Color.rgb(255, 81, 46)};

    //进度高于80%时渐变颜色,色值为[34, 134, 255] [63, 181, 255] [34, 134, 255]
    private int[] highColors = new int[]{Color.rgb(34, 134, 255), Color.rgb(63, 181, 255),
            Color.rgb(34, 134, 255)};

    // 渐变颜色对应的位置
    private float[] gradientPositions = new float[]{0, 0, 0};

    /**
     * Defaults to 0; while it is 0, every progress counts as 0 and nothing animates.
     */
    private int maxProgress; // 进度条的最大值
    /**
     * First colour of the palette chosen in updateProgress; stays 0 until the first update.
     */
    private int currentColor = 0;
    /**
     * Holds the unclamped value passed to setProgress while pathMeasure is null; onSizeChanged
     * replays it once.
     */
    private Integer pendingProgress; // 布局完成前设置的进度

    private int progressColor; //进度条的颜色
    private int trackColor; //轨道的颜色

    private Paint trackPaint;
    private Paint progressPaint;
    private Paint valuePaint;
    private Paint dotPaint; //绘制外弧头部的点
    private Paint percentSignPaint;

    private boolean startAnimation; //用于区分是否启动动画
    /**
     * Taken from the target progress, not the animated one, so the text and palette show the final
     * value from the first animation frame.
     */
    private double ratio = 0; // 进度条当前的进度百分比

    private int viewHeight; //视图高度
    /**
     * The smaller of measured width and height; drawing uses a square of this size anchored at the
     * top-left.
     */
    private int viewSize; // 视图宽高
    private Context context;
    private int screenWidth;
    private int screenHeight;
    /**
     * viewSize over the smaller screen side, e.g. 540 / 1080 = 0.5; it multiplies the text sizes
     * and the percentage's 25dp lift.
     */
    private float scale; //换算比例

    private int strokeWidth;
    private int progressStrokeWidth;
    private float progressTextSize;

    private SweepGradient sweepGradient;

    private PathMeasure pathMeasure;
    private Path outerPath, progressPath;
    /**
     * Set to 8dp in updateTextSizes and 0 before that; it insets the arc's oval on every side.
     */
    private int arcPadding; //左右留在外弧左右的padding，防止绘制的阴影被截取
    private Point center;

    private String secondText;
    private String thirdText;

    private Paint secondTextPaint;
    private Paint thirdTextPaint;
    private int secondTextColor; //第二行文本的颜色
    private int thirdTextColor;

    //外弧尖端的位置和切线
    float[] position = new float[2];
    /**
     * position (above) and tangent are filled by getPosTan in updateProgress; onDraw reads
     * position for the dot, which sits at (0,0) until the first update.
     */
    float[] tangent = new float[2];

    public AttenceProgressBar(Context context) {
        this(context, null);
    }

    public AttenceProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Attributes are read before initPaints because the paints take progressTextSize and both text
     * colours from them. The software layer lets progressPaint's shadow layer render on paths,
     * which hardware drawing may skip.
     */
    public AttenceProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        screenWidth = display.getWidth();
        screenHeight = display.getHeight();

        // These 8dp and 14dp widths go into the two stroke paints. updateTextSizes later resets
        // the fields to 7dp and 12dp, which then change only the arc's inset, not the paints.
        strokeWidth = DimenUtils.dpToPx(this.context, 8);
        progressStrokeWidth = DimenUtils.dpToPx(this.context, 14);

        setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        //从xml中读取属性
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable
                .YmBasicfunAttenceProgressBar);
        //读取属性
        readAttributes(typedArray);
        //回收TypedArray
        typedArray.recycle();
        //初始化每个Paint
        initPaints();
    }

    /**
     * 初始化所需要的Paint画笔
     */
    private void initPaints() {
        outerPath = new Path();
        progressPath = new Path();

        //轨道画笔
        trackColor = Color.argb(1 * 255 / 8, 0x00, 0x00, 0x00);
        // trackColor is black at alpha 1*255/8, which integer division makes 31.
        trackPaint = new Paint();
        trackPaint.setColor(trackColor);
        trackPaint.setStrokeWidth(strokeWidth);
        trackPaint.setAntiAlias(true);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);

        // 进度画笔
        progressColor = Color.rgb(34, 134, 255);
        progressPaint = new Paint();
        progressPaint.setColor(progressColor);
        progressPaint.setStrokeWidth(progressStrokeWidth);
        progressPaint.setAntiAlias(true);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);

        // 绘制进度百分比的画笔
        valuePaint = new Paint();
        // progressTextSize is the XML value or 80sp; updateTextSizes later replaces this size with
        // progressTextSize * scale.
        valuePaint.setTextSize(progressTextSize);
        valuePaint.setTypeface(TypefaceUtils.loadDinFont(context.getAssets()));

        // 绘制百分号的画笔
        percentSignPaint = new Paint();
        // updateTextSizes replaces this with 50sp * scale, and replaces the 24sp and 20sp sizes
        // below with 32sp and 28sp times scale.
        percentSignPaint.setTextSize(DimenUtils.spToPx(context, 60));
        percentSignPaint.setTypeface(TypefaceUtils.loadDinFont(context.getAssets()));

        //绘制第二行文本的paint
        secondTextPaint = new Paint();
        secondTextPaint.setColor(secondTextColor);
        secondTextPaint.setAntiAlias(true);
        secondTextPaint.setTextSize(DimenUtils.spToPx(context, 24));
        secondTextPaint.setTypeface(Typeface.DEFAULT_BOLD);

        // 绘制第三行文本的paint
        thirdTextPaint = new Paint();
        thirdTextPaint.setColor(thirdTextColor);
        thirdTextPaint.setAntiAlias(true);
        thirdTextPaint.setTextSize(DimenUtils.spToPx(context, 20));

        dotPaint = new Paint();
        dotPaint.setColor(Color.WHITE);
        dotPaint.setAntiAlias(true);
    }

    /**
     * 读取属性
     */
    private void readAttributes(TypedArray a) {
        // Animation stays off unless the XML attribute turns it on.
        startAnimation = a.getBoolean(R.styleable.YmBasicfunAttenceProgressBar_ym_basicfun_startamin,
                false);

        //进度条字体大小
        progressTextSize =
                a.getDimension(R.styleable.YmBasicfunAttenceProgressBar_ym_basicfun_progressTextSize,
                        DimenUtils.spToPx(context, 80));

        //进度条第二行文本
        secondText =
                a.getString(R.styleable.YmBasicfunAttenceProgressBar_ym_basicfun_progressSecondText);

        //进度条第三行文本
        thirdText =
                a.getString(R.styleable.YmBasicfunAttenceProgressBar_ym_basicfun_progressThirdText);

        //第二行文本字体颜色
        secondTextColor = a.getColor(
                R.styleable.YmBasicfunAttenceProgressBar_ym_basicfun_progressSecondTextColor,
                Color.argb(179, 0x00, 0x00, 0x00));

        thirdTextColor = a.getColor(
                R.styleable.YmBasicfunAttenceProgressBar_ym_basicfun_progressThirdTextColor,
                Color.argb(102, 0x00, 0x00, 0x00));

        // Defaults to 0, so without this attribute or setMaxProgress every value renders as 0.
        maxProgress = a.getInt(R.styleable.YmBasicfunAttenceProgressBar_ym_basicfun_maxprogress, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The measured size from super is kept; only viewSize and center are made square from the
        // smaller side.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //取布局中较小的数值
        int measureSize = min(getMeasuredWidth(), getMeasuredHeight());
        int tempScreen = min(screenWidth, screenHeight);
        // This uses viewSize from the previous pass (0 on the first), because viewSize is updated
        // below; onSizeChanged recomputes scale with the new size.
        scale = viewSize / (float) tempScreen;
        Log.d("scale", "" + scale);
        //重新连设置控件高宽，保持正方形
        viewSize = measureSize;
        viewHeight = viewSize;
        center = new Point(viewSize / 2, viewSize / 2);

    }

    /**
     * Runs after measurement, so viewSize and center are already set. updateTextSizes must come
     * first because it sets the strokeWidth and arcPadding used for the oval.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int tempScreen = min(screenWidth, screenHeight);
        scale = viewSize / (float) tempScreen;
        Log.d("onSizeChanged", "" + scale);
        //需要更新一些带尺寸的变量
        updateTextSizes();

        outerPath.reset();
        // The arc starts at 135° (lower-left; angles run clockwise from 3 o'clock) and sweeps
        // 270°, leaving a 90° gap at the bottom. At density 3 and viewSize 600, the inset is 21 +
        // 24 = 45 px, giving the oval 45..555.
        outerPath.addArc(strokeWidth + arcPadding, strokeWidth + arcPadding,
                viewSize - strokeWidth - arcPadding, viewHeight - strokeWidth - arcPadding,
                135, 270);

        // 得到轨迹的长度
        pathMeasure = new PathMeasure(outerPath, false);
        gradientPositions[0] = 0;
        // pendingProgress is cleared before the replay so that later size changes do not apply it
        // again.
        if (pendingProgress != null) {
            int progress = pendingProgress;
            pendingProgress = null;
            setProgress(progress);
        }
    }

    /**
     * Also sets strokeWidth, progressStrokeWidth and arcPadding, so it must run before outerPath
     * is built.
     */
    private void updateTextSizes() {
        strokeWidth = DimenUtils.dpToPx(context, 7);
        progressStrokeWidth = DimenUtils.dpToPx(context, 12);
        //按比例更新文本大小
        percentSignPaint.setTextSize(DimenUtils.spToPx(context, 50) * scale);
        secondTextPaint.setTextSize(DimenUtils.spToPx(context, 32) * scale);
        thirdTextPaint.setTextSize(DimenUtils.spToPx(context, 28) * scale);
        valuePaint.setTextSize(progressTextSize * scale);
        arcPadding = DimenUtils.dpToPx(context, 8);
    }

    //设置进度条的最大值
    public void setMaxProgress(int maxProgress) {
        // Takes effect on the next setProgress; the arc already drawn is not recomputed.
        this.maxProgress = maxProgress;
    }

    /**
     * 设置进度条进度
     */
    public void setProgressWithText(int progress, String secondText) {
        // The new secondText shows on the next onDraw, which setProgress triggers through
        // postInvalidate once a segment is drawn.
        this.secondText = secondText;
        setProgress(progress);
    }

    public void setProgress(int progress) {
        int usedProgress = progress;
        // Values above maxProgress fall back to 0, not to the maximum: with max 100, a value of
        // 150 draws as 0. Negative values pass through unchanged.
        if (usedProgress > maxProgress || maxProgress == 0) {
            usedProgress = 0;
        }

        if (pathMeasure == null) {
            // Stores the raw argument, which is clamped against maxProgress again when replayed.
            pendingProgress = progress;
            return;
        }

        // Zero progress is never animated; it goes straight to updateProgress.
        if (startAnimation && usedProgress > 0) {

            final int tempProgress = usedProgress;
            ValueAnimator animator = ValueAnimator.ofInt(0, usedProgress);
            animator.addUpdateListener(animation -> onProgressAnimated(tempProgress, animation));
            // Duration scales with progress, so a full ring takes 2 s and 50 of 100 takes 1000 ms.
            // The int product stays in range only up to a progress of 1,073,741.
            animator.setDuration(usedProgress * 2 * 1000 / maxProgress);
            animator.start();

        } else {
            updateProgress(usedProgress, usedProgress);
        }
    }

    /**
     * Each frame draws the arc at the animated value but keeps the target value for ratio.
     */
    private void onProgressAnimated(final int tempProgress, ValueAnimator animator) {
        int currentProgress = (int) animator.getAnimatedValue();
        updateProgress(currentProgress, tempProgress);
    }

    /**
     * progress sets the drawn fraction, unit; tempProgress sets ratio, which picks the palette and
     * the text. tempUnit is ratio * 100 passed through NumberUtils.formatDecimal and then rounded.
     */
    private void updateProgress(int progress, int tempProgress) {
        float pathLength = pathMeasure.getLength();
        double unit = 0;

        if (maxProgress != 0) {
            unit = progress / (double) maxProgress;
            ratio = tempProgress / (float) maxProgress;
        } else {
            ratio = 0;
        }

        float tempValue = Float.parseFloat(NumberUtils.formatDecimal(ratio * 100, 1));
        int tempUnit = Math.round(tempValue);
        // A zero fraction becomes 0.001, so the gradient stops stay increasing and a short stub of
        // arc is still drawn at the start.
        if (unit == 0) {
            unit = 0.001f; // add 0.001剩空隙
        }
        // Stops are fractions of the full circle: at unit 0.5 they are 0, 0.15 and 0.3, and past
        // the last stop the final colour runs to the arc's end.
        gradientPositions[1] = (float) unit * 0.3f;
        gradientPositions[2] = (float) unit * 0.6f;

        // 按四舍五入后的百分比选色：大于80%用蓝色渐变，低于20%用纯红色，其余用红橙渐变
        if (tempUnit > 80) {
            sweepGradient = new SweepGradient(center.x, center.y, highColors, gradientPositions);
            progressPaint.setShadowLayer(15.0f, 2.0f, 2.0f, highColors[0]);
            currentColor = highColors[0];
            valuePaint.setColor(Color.BLACK);
            percentSignPaint.setColor(Color.BLACK);
        } else {
            if (tempUnit < 20) {
                sweepGradient =
                        new SweepGradient(center.x, center.y, lowColors, gradientPositions);
            } else {
                sweepGradient =
                        new SweepGradient(center.x, center.y, gradientColors, gradientPositions);
            }
            progressPaint.setShadowLayer(15.0f, 2.0f, 2.0f, gradientColors[0]);
            valuePaint.setColor(gradientColors[0]);
            percentSignPaint.setColor(gradientColors[0]);
            currentColor = gradientColors[0];
        }
        // SweepGradient begins at 0°, so rotating it 135° about the centre lines stop 0 up with
        // the arc's start.
        Matrix matrix = new Matrix();
        matrix.setRotate(135, center.x, center.y);
        sweepGradient.setLocalMatrix(matrix);
        progressPaint.setShader(sweepGradient);

        // The dot position and the segment both end at (pathLength - 2) * unit, so at full
        // progress they stop 2 px short of the track's end.
        pathMeasure.getPosTan((float) ((pathLength - 2) * unit), position, tangent);

        progressPath.reset();
        // getSegment returns false for a zero or negative length, and then no redraw is requested;
        // postInvalidate can be called from any thread.
        boolean flag = pathMeasure.getSegment(0, (float) ((pathLength - 2) * unit), progressPath,
                true);
        if (flag) {
            postInvalidate();
        }
    }

    /**
     * Layers run back to front: track, arc, tip dot, then text, so the dot covers the arc's end.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawTrack(canvas);
        drawProgressArc(canvas);
        drawDot(canvas, position); //绘制外弧尖端的白点
        drawPercent(canvas);       //绘制进度百分比
        drawSecondText(canvas);
        drawThirdText(canvas);
    }

    /**
     * 绘制第三行文本
     */
    private void drawThirdText(Canvas canvas) {
        if (thirdText == null) {
            return;
        }
        Paint.FontMetricsInt fontMetricsInt = thirdTextPaint.getFontMetricsInt();
        // Adding (descent - ascent) / 2 - descent centres the text vertically on center.y; the
        // 68dp then moves it down, and that offset is not scaled even though the text size is.
        int baseline = center.y + (fontMetricsInt.descent - fontMetricsInt.ascent) / 2
                - fontMetricsInt.descent + DimenUtils.dpToPx(context, 68);
        int x = (int) (center.x - thirdTextPaint.measureText(thirdText) / 2);

        canvas.drawText(thirdText, x, baseline, thirdTextPaint);

    }

    /**
     * 绘制第二行文本
     */
    private void drawSecondText(Canvas canvas) {
        if (secondText == null) {
            return;
        }
        Paint.FontMetricsInt fontMetricsInt = secondTextPaint.getFontMetricsInt();
        // Same centring as the third line but shifted down only 46dp, so this line sits above the
        // third.
        int baseline = center.y + (fontMetricsInt.descent - fontMetricsInt.ascent) / 2
                - fontMetricsInt.descent + DimenUtils.dpToPx(context, 46);
        int x = (int) (center.x - secondTextPaint.measureText(secondText) / 2);

        canvas.drawText(secondText, x, baseline, secondTextPaint);
    }

    /**
     * 绘制进度百分比
     */
    private void drawPercent(Canvas canvas) {
        // Rounded percentage of the target value, taken from ratio rather than from the drawn arc.
        String percentage = NumberUtils.formatDecimal(ratio * 100, 0);

        Paint.FontMetricsInt fontMetricsInt = valuePaint.getFontMetricsInt();
        // Lifted above the centre by 25dp times scale.
        int baseline = (int) (center.y + (fontMetricsInt.descent - fontMetricsInt.ascent) / 2
                - fontMetricsInt.descent - DimenUtils.dpToPx(context, 25) * scale);
        int x = (int) (center.x - valuePaint.measureText(percentage) / 2);
        canvas.drawText(percentage, x, baseline, valuePaint);

        // Uses valuePaint's metrics, not percentSignPaint's, so the % sign shares the number's
        // baseline; its x is the number's right edge.
        Paint.FontMetricsInt percentSignFontMetricsInt = valuePaint.getFontMetricsInt();
        int percentSignBaseline = (int) (center.y
                + (percentSignFontMetricsInt.descent - percentSignFontMetricsInt.ascent) / 2
                - percentSignFontMetricsInt.descent - DimenUtils.dpToPx(context, 25) * scale);
        float percentSignX = center.x + valuePaint.measureText(percentage) / 2;
        canvas.drawText("%", percentSignX, percentSignBaseline, percentSignPaint);
    }

    /**
     * 绘制外弧进度条
     */
    private void drawProgressArc(Canvas canvas) {
        //绘制外弧进度条
        canvas.drawPath(progressPath, progressPaint);
    }

    /**
     * 绘制外弧尖端白点
     */
    private void drawDot(Canvas canvas, float[] pos) {
        //绘制外弧头部点
        canvas.drawCircle(pos[0], pos[1], 13.0f, dotPaint);
    }

    /**
     * 绘制轨道
     */
    private void drawTrack(Canvas canvas) {
        //绘制轨道
        canvas.drawPath(outerPath, trackPaint);
    }

    /**
     * Returns the first colour of the last palette chosen, or 0 before any update.
     */
    public int getCurrentColor() {
        return currentColor;
    }

    private int min(int x, int y) {
        return x < y ? x : y;
    }
}
