/*
 * Shows a list of ClassInfo entries as short text labels that flow left to right and wrap into new
 * rows. setClasses rebuilds the children from the list, onMeasure counts the rows the labels need
 * to work out the height, and onLayout places each label using the same wrap rule. The gap between
 * labels and the gap between rows come from the ym_campus_LineBreakLayout attributes and default
 * to 8dp each.
 */
package com.hikvision.minerva.b_ym_campus.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hikvision.minerva.b_ym_campus.R;
import com.hikvision.minerva.b_ym_publish.bean.ClassInfo;

import java.util.ArrayList;
import java.util.List;

public class PublishObjectsLayout extends ViewGroup {

    /**
     * Horizontal gap in pixels between labels in a row; rowSpacing is the vertical gap between
     * rows.
     */
    private int spacing;
    private int rowSpacing;
    /**传递过来的标签集合,而不是本地的**/
    private List<ClassInfo> classes;
    private List<TextView> labelViews = new ArrayList<>();

    public PublishObjectsLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ym_campus_LineBreakLayout);
        spacing = a.getDimensionPixelSize(R.styleable.ym_campus_LineBreakLayout_ym_campus_space, dpToPx(context,8));
        rowSpacing = a.getDimensionPixelSize(R.styleable.ym_campus_LineBreakLayout_ym_campus_rowSpace, dpToPx(context,8));
        a.recycle();
    }

    public PublishObjectsLayout(Context context) {
        this(context,null);
    }

    public PublishObjectsLayout(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public int dpToPx(Context context,float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel: 8dp at density 2.0 gives
        // 16.5, cast to 16, while 5dp at density 1.5 gives 7.5 + 0.5, cast to 8.
        return (int) (dp * density + 0.5f);
    }

    public void setClasses(List<ClassInfo> classes,boolean keepOld){
        // All current labels are dropped first, so every call rebuilds the whole set of children.
        removeAllViews();

        if(this.classes == null){
            this.classes = new ArrayList<>();
        }
        // With keepOld the new entries are appended to the held list, so labels for earlier
        // entries are rebuilt along with the new ones.
        if (keepOld){
            this.classes.addAll(classes);
        }else {
            // Otherwise the caller's list is adopted as the held list; the previous list is
            // emptied first unless it is the same object, so a list passed in an earlier call ends
            // up empty for its caller too.
            if (this.classes != classes) {
                this.classes.clear();
            }
            this.classes = classes;
        }

        if (this.classes != null && this.classes.size() > 0){
            LayoutInflater mInflater = LayoutInflater.from(getContext());
            for (int i = 0; i < this.classes.size(); i++) {
                ClassInfo classInfo = this.classes.get(i);
                // Joins study section, grade and class name, trimming the last two and treating
                // null parts as empty; parts "Grade", " 3 " and "Class 2" give "Grade3Class 2".
                String label = (classInfo.getStudySectionName()==null?"":classInfo.getStudySectionName()) +
                                (classInfo.getGradeName()==null?"":classInfo.getGradeName().trim()) +
                                (classInfo.getName()==null?"":classInfo.getName().trim());

                // An entry whose parts are all null or empty gets no label.
                if (!label.equals("")){
                    TextView labelView = (TextView) mInflater.inflate(R.layout.ym_campus_item_lable,null);
                    labelViews.add(labelView);
                    // A label longer than 8 characters keeps its first 8 and gains an ellipsis, so
                    // a 10-character label shows as 9 characters.
                    if (label.length() > 8) {
                        label = label.substring(0,8) + "…";
                    }
                    labelView.setText(label);
                    addView(labelView);
                }
            }
        }


    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children are measured first because the row count below depends on their measured
        // widths.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int totalHeight = heightSize;

        // With an exact height the given size is kept; otherwise the height follows from the
        // number of rows.
        if (heightMode != MeasureSpec.EXACTLY) {
            int childCount = getChildCount();
            int restWidthSize = widthSize;
            int row = 1;

            if (childCount <= 0) {
                totalHeight = 0;
            } else {
                for (int i = 0; i < childCount; ++i) {
                    View childView = getChildAt(i);
                    int measuredWidth = childView.getMeasuredWidth();

                    // A child fits if the remaining width, less one gap, still holds it. With
                    // width 300, gap 8 and three 100-pixel labels the rest goes 300 to 192 to 84,
                    // the third does not fit in 76, and a second row starts with 300 - 100 - 8 =
                    // 192 left.
                    if (restWidthSize - spacing >= measuredWidth) {
                        restWidthSize -= measuredWidth;
                    } else {//放不下，换行
                        row += 1;
                        restWidthSize = widthSize - measuredWidth;
                    }
                    restWidthSize -= spacing;
                }

                View childView = getChildAt(0);
                // Every row is given the first child's measured height: two rows of 40 pixels with
                // a rowSpacing of 8 give 88.
                totalHeight = childView.getMeasuredHeight() * row + rowSpacing * (row - 1);
            }
        }

        // The width is always the incoming size, whatever the measure mode.
        setMeasuredDimension(widthSize, totalHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int childRight = 0;
        int row = 0;
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            int measuredWidth = childView.getMeasuredWidth();
            int measuredHeight = childView.getMeasuredHeight();
            // childRight is the right edge the child would have in the current row, and
            // childBottom stacks rows at (height + rowSpacing) * row.
            childRight += measuredWidth;
            int childBottom = (measuredHeight + rowSpacing) * row + measuredHeight;

            //超出宽度则换行
            if (childRight > (r - l) - spacing) {
                // Wraps once the right edge passes the width less one gap: at width 300 and gap 8,
                // labels of 100 end at 100 and 208, and the third would end at 316 > 292, so it
                // moves to the next row at x 0.
                row++;
                childRight = measuredWidth;
                childBottom = (measuredHeight + rowSpacing) * row + measuredHeight;
            }

            int previousRight = childRight - measuredWidth;
            int previousBottom = childBottom - measuredHeight;

            // Coordinates start at this view's top-left corner; padding is not applied.
            childView.layout(previousRight, previousBottom, childRight, childBottom);

            //需要加上，不然每次都会重叠在一起
            childRight += spacing;
        }

    }

}
