/*
 * Draws a vertical column of index letters and reports which one the finger is over. The letters
 * start as A–Z plus '#', and setLETTERS can replace them with the distinct first letters of a set
 * of students. onSizeChanged splits the height into 29 equal slots: slot 0 stays empty and letter
 * i sits in slot i+1, and onTouchEvent maps a touch's y back to an index with the inverse formula.
 * The touched index is stored in selectedIndex, which onDraw uses to paint a highlight circle, an
 * indicator bitmap and an enlarged copy of the letter; lifting the finger clears it.
 */
package com.hikvision.minerva.b_ym_common.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.view.MotionEventCompat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.hikvision.minerva.b_ym_common.R;
import com.hikvision.minerva.b_ym_common.function.student.bean.response.StudentResponseBodyRow;
import com.hikvision.minerva.c_ym_basiclib.util.AppUtils;
import com.hikvision.minerva.c_ym_basiclib.util.ScreenUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

public class QuickIndexBar extends View{
    /**
     * 27 entries against 29 slots: one blank slot above 'A' and one spare below '#'.
     */
    private String[] letters = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P","Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    /**
     * Copied into an ArrayList because setLETTERS clears and refills it, and the fixed-size list
     * from Arrays.asList would throw on clear().
     */
    private List<String> letterList = new ArrayList<String>(Arrays.asList(letters));
    private Paint letterPaint;
    private Paint selectedTextPaint;
    private Paint circlePaint;
    private float itemHeight;
    /**
     * -1 means no letter is highlighted.
     */
    int selectedIndex = -1;
    private int viewWidth;
    private Context context;
    private Bitmap indicatorBitmap;
    private LetterChangeListener listener;

    public LetterChangeListener getListener() {
        return listener;
    }

    public void setListener(LetterChangeListener listener) {
        this.listener = listener;
    }

    public QuickIndexBar(Context context) {
        this(context,null);
    }

    public QuickIndexBar(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public QuickIndexBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs,defStyleAttr);
        this.context = context;
        letterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        selectedTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePaint = new Paint();
        circlePaint.setStyle(Paint.Style.FILL);
        circlePaint.setColor(AppUtils.getColor(R.color.ym_basicres_notice_content_color));
        circlePaint.setAntiAlias(true);
        letterPaint.setColor(AppUtils.getColor(R.color.ym_basicres_notice_content_color));
        selectedTextPaint.setColor(AppUtils.getColor(R.color.ym_basicres_litter_color));
        letterPaint.setTextSize(ScreenUtils.sp2px(context,14));
        selectedTextPaint.setTextSize(ScreenUtils.sp2px(context,22));
        indicatorBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ym_basiclib_quick_index_show);
    }

    /**
     * Keeps the set's iteration order and skips repeats without sorting, so the letters appear in
     * the order the set yields them. Each student needs a non-null firstLetter, since onDraw
     * measures every entry. postInvalidate allows this to be called from outside the UI thread.
     */
    public void setLETTERS(Set<StudentResponseBodyRow> students) {
        letterList.clear();
        for (StudentResponseBodyRow a:students){
            String firstLetter = a.getFirstLetter();
            if(!letterList.contains(firstLetter)){
                letterList.add(firstLetter);
            }
        }
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for(int i = 0; i<letterList.size(); i++){
            String str = letterList.get(i);
            // Centres the letter on three quarters of the width: a width of 40 px and a letter 10
            // px wide give x = 30 - 5 = 25.
            int x = (int) (viewWidth*3/4.0f-letterPaint.measureText(str)/2.0f);
            Rect rect = new Rect();
            letterPaint.getTextBounds(str.toCharArray(),0,str.length(),rect);
            int h = rect.height();
            // Baseline for slot i+1: with itemHeight 20 and text height 10, letter 0 gets 10 + 5 +
            // 0 + 20 = 35, the middle of the 20–40 band plus half the text height.
            int y = (int)(itemHeight/2.0f+h/2.0f+i*itemHeight+itemHeight);
            // The shared paint's colour is set on every pass, so only the highlighted letter turns
            // white and the rest return to the normal colour.
            letterPaint.setColor(AppUtils.getColor(selectedIndex == i ?R.color.ym_basicres_white:R.color.ym_basicres_notice_content_color));
            if(selectedIndex == i){
                canvas.drawCircle(x + h/2.0f, y - h/2.0f, ScreenUtils.dp2px(context,10), circlePaint);
                // Puts the bitmap left of the circle, centred vertically on it.
                canvas.drawBitmap(indicatorBitmap, x - h/2.0f - indicatorBitmap.getWidth(), y - h/2.0f - indicatorBitmap.getHeight()/2, null);
                // The enlarged copy uses selectedTextPaint and sits further left, beside the
                // indicator.
                canvas.drawText(str,x-indicatorBitmap.getWidth()*3/4-ScreenUtils.dp2px(context,2),y,selectedTextPaint);
            }
            canvas.drawText(str,x,y,letterPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch(MotionEventCompat.getActionMasked(event)){
            case MotionEvent.ACTION_DOWN:
                // Refusing ACTION_DOWN on the left half means the view gets no later events of
                // that gesture, so only drags that start on the right half are tracked.
                if(event.getX() < viewWidth/2.0f){
                    return false;
                }
                float y1 = event.getY();
                // Inverse of the draw formula: y = 35 with itemHeight 20 gives 0.75, which becomes
                // 0. A touch in the blank top slot gives a value between -1 and 0, and the int
                // cast also turns that into 0, so the first letter is selected.
                int index = (int) ((y1-itemHeight)/itemHeight);
                if(index>=0 && index<letterList.size()){
                    // The listener fires only when the index changes, so dragging within one
                    // letter reports it once.
                    if(index != selectedIndex){
                        if(null != listener){
                            listener.onLetterChanged(letterList.get(index));
                        }
                        Log.d("TAG", "onTouchEvent: " + letterList.get(index));
                        selectedIndex = index;
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float y2 = event.getY();
                // Same mapping as ACTION_DOWN, but without the left-half check, so a drag may
                // wander left and still select letters.
                int index2 = (int) ((y2-itemHeight)/itemHeight);
                if(index2>=0 && index2<letterList.size()){
                    if(index2 != selectedIndex){
                        if(null != listener){
                            listener.onLetterChanged(letterList.get(index2));
                        }
                        Log.d("TAG", "onTouchEvent: " + letterList.get(index2));
                        selectedIndex = index2;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Lifting the finger or a cancelled gesture clears the highlight without calling the listener.
                selectedIndex = -1;
                break;
            default :
                break;
        }
        // Every event that is not refused redraws the view, which shows or clears the highlight.
        invalidate();
        return true;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = getMeasuredWidth();
        // 29 equal slots: one blank, 27 letters and one spare, matching the slot index used in
        // onDraw and onTouchEvent.
        itemHeight = getMeasuredHeight()* 1.0f/ 29.0f;
    }

    public interface LetterChangeListener {
        void onLetterChanged(String letter);
    }
}
