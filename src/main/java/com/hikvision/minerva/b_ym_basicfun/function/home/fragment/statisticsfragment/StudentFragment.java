/*
 * Shows one attendance statistic panel: onCreateView inflates the layout and initViews caches the
 * progress bar and text views and sets their fonts, after which a host pushes data in through the
 * public setters. setProgressMax should be called before updateProgress so the bar has its scale,
 * and updateProgress then tints all six value and percent texts with the bar's current color.
 * Every setter dereferences fields that initViews fills, so calling one before onCreateView has
 * run throws a NullPointerException.
 */
package com.hikvision.minerva.b_ym_basicfun.function.home.fragment.statisticsfragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hikvision.minerva.b_ym_basicfun.R;
import com.hikvision.minerva.b_ym_basicfun.ui.widget.AttenceProgressBar;
import com.hikvision.minerva.c_ym_basiclib.util.TypefaceUtils;

public class StudentFragment extends Fragment {
    private AttenceProgressBar progressBar ;
    private int currentValue = 0;
    private int totalValue = 0;
    private TextView maxText;
    private TextView minText;
    private TextView averageText;
    private TextView percentText1;
    private TextView percentText2;
    private TextView percentText3;
    public StudentFragment(){

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ym_basicfun_fragment_teacher,container,false);
        initViews(view);
        return view;
    }

    /**
     * Views are looked up once per view creation; the three title views are only styled here and
     * are not kept as fields. Value and percent texts get TypefaceUtils style 0 and titles get
     * style 2.
     */
    private void initViews(View view) {

        progressBar = view.findViewById(R.id.apb);
        maxText = view.findViewById(R.id.tv_statistics_max);
        minText = view.findViewById(R.id.tv_statistics_min);
        averageText = view.findViewById(R.id.tv_statistics_average);
        percentText1 = view.findViewById(R.id.tv_baifen1);
        percentText2 = view.findViewById(R.id.tv_baifen2);
        percentText3 = view.findViewById(R.id.tv_baifen3);
        TextView max_title = view.findViewById(R.id.tv_title_max);
        TextView min_title = view.findViewById(R.id.tv_title_min);
        TextView average_title = view.findViewById(R.id.tv_title_arg);

        TypefaceUtils.applyFont(getContext(),maxText,0);
        TypefaceUtils.applyFont(getContext(),minText,0);
        TypefaceUtils.applyFont(getContext(),averageText,0);
        TypefaceUtils.applyFont(getContext(),percentText1,0);
        TypefaceUtils.applyFont(getContext(),percentText2,0);
        TypefaceUtils.applyFont(getContext(),percentText3,0);

        TypefaceUtils.applyFont(getContext(),max_title,2);
        TypefaceUtils.applyFont(getContext(),min_title,2);
        TypefaceUtils.applyFont(getContext(),average_title,2);
    }
    public void setProgressMax(int max){
        progressBar.setMaxProgress(max);
    }
    /**
     * The bar picks a color from the progress it was given; a returned color of 0 leaves the six
     * text colors as they were, so they keep the previous tint or the layout's default.
     */
    public void updateProgress(int progress) {
        progressBar.setProgressWithText(progress,"学生");
        int color = progressBar.getCurrentColor();
        if (color != 0){
            percentText1.setTextColor(color);
            percentText2.setTextColor(color);
            percentText3.setTextColor(color);
            maxText.setTextColor(color);
            minText.setTextColor(color);
            averageText.setTextColor(color);
        }
    }
    public void setMaxText(String max){
        maxText.setText(max);
    }
    public void setMinText(String min){
        minText.setText(min);
    }
    public void setAverageText(String average){
        averageText.setText(average);
    }

}
