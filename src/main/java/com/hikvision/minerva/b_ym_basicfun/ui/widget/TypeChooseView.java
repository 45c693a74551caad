/*
 * Row of four tabs (day, week, month, year) that tracks one selected index from 0 to 3 in that
 * order and reports changes to an OnItemSelectedListener. Clicks are told apart by the string tags
 * set in bindViews. A click on the tab already selected is ignored; otherwise the index changes,
 * the listener is called, and then every tab's background is redrawn.
 */
package com.hikvision.minerva.b_ym_basicfun.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.hikvision.minerva.b_ym_basicfun.R;
import com.hikvision.minerva.c_ym_basiclib.util.TypefaceUtils;

import java.util.ArrayList;
import java.util.List;

public class TypeChooseView extends FrameLayout implements View.OnClickListener {


    private Context context;
   private TextView dateView;
   private TextView weekView;
   private TextView monthView;
   private TextView yearView;

    /**
     * Index of the selected tab, in the same order as tabViews; starts at 0, the day tab.
     */
    private int selectedIndex = 0;

    private OnItemSelectedListener itemSelectedListener;

    public void setItemSelectedListener(OnItemSelectedListener itemSelectedListener) {
        this.itemSelectedListener = itemSelectedListener;
    }

    /**
     * Filled in day, week, month, year order, so a list position equals the index that
     * setSelectedBg highlights.
     */
    private List<TextView > tabViews = new ArrayList<>();

    public TypeChooseView(Context context) {
        this(context, null);
    }

    public TypeChooseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TypeChooseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        inflateLayout(LayoutInflater.from(context));
    }


    private void inflateLayout(LayoutInflater inflater) {
        View inflate = inflater.inflate(R.layout.ym_basicfun_type_choose, null);
        bindViews(inflate);
        addView(inflate);
    }


    private void bindViews(View inflate) {
        dateView = (TextView) inflate.findViewById(R.id.tv_date);
        weekView = (TextView) inflate.findViewById(R.id.tv_week);
        monthView = (TextView) inflate.findViewById(R.id.tv_mouth);
        yearView = (TextView) inflate.findViewById(R.id.tv_year);
        TypefaceUtils.applyFont(context, dateView, 2);
        TypefaceUtils.applyFont(context, weekView, 2);
        TypefaceUtils.applyFont(context, monthView, 2);
        TypefaceUtils.applyFont(context, yearView, 2);
        tabViews.add(dateView);
        tabViews.add(weekView);
        tabViews.add(monthView);
        tabViews.add(yearView);


        // onClick switches on these tags, so they must match its case labels exactly.
        dateView.setTag("data");
        weekView.setTag("week");
        monthView.setTag("mouth");
        yearView.setTag("year");
        dateView.setOnClickListener(this);
        weekView.setOnClickListener(this);
        monthView.setOnClickListener(this);
        yearView.setOnClickListener(this);
    }



    @Override
    public void onClick(View v) {
        Object viewTag = v.getTag();
        // An absent or non-string tag becomes the empty string, which matches no case; the index
        // stays the same, yet the listener still fires and the backgrounds are redrawn.
        String tag = viewTag instanceof String ? (String) viewTag : "";
        switch (tag){
            case "data":
                if(selectedIndex==0){
                    return;
                }
                selectedIndex=0;
                break;
            case "week":
                if(selectedIndex==1){
                    return;
                }
                selectedIndex=1;
                break;
            case "mouth":
                if(selectedIndex==2){
                    return;
                }
                selectedIndex=2;
                break;
            case "year":
                if(selectedIndex==3){
                    return;
                }
                selectedIndex=3;
                break;
        }
        // The listener runs before the backgrounds change.
        if(itemSelectedListener!=null){
            itemSelectedListener.onItemSelected(selectedIndex);
        }
        setSelectedBg(selectedIndex);
    }


    private void setSelectedBg(int selectedIndex){
        // The bound of 4 matches the four tabs added in bindViews; the selected tab gets the
        // selected drawable and the rest get the default one.
        for(int i=0;i<4;i++){
            if(i==selectedIndex){
                tabViews.get(i).setBackground(getResources().getDrawable(R.drawable.ym_basicfun_type_choose_bg_selected));
            }else{
                tabViews.get(i).setBackground(getResources().getDrawable(R.drawable.ym_basicfun_type_choose_bg_defult));
            }
        }
    }



    public interface OnItemSelectedListener{
        /**
         * which is the newly selected index, 0 to 3.
         */
        void onItemSelected(int which);
    }
}
