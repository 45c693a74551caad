/*
 * A selection row with a title, a tip line, an optional divider and a horizontally scrolling row
 * of class chips. XML attributes set the title, tip and divider once at inflation. After that,
 * setData shows a plain text summary in the tip line, while setClassData replaces the tip with
 * chips built from a class list. The tip and the chip row are kept apart: each setter makes one
 * visible and hides the other. Clicks on the shadow overlay and on the chip container go to the
 * one listener passed to setItemClickListener.
 */
package com.hikvision.minerva.b_ym_campus.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hikvision.minerva.b_ym_campus.R;
import com.hikvision.minerva.b_ym_publish.bean.ClassInfoDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述： 通用选择控件
 */
public class CampusChoiceItemView extends RelativeLayout {

    private Context context;

    private View shadowView,cutLine;

    private TextView titleView,tipView;

    private LinearLayout tagContainer;

    private HorizontalScrollView scrollView;

    private String title, tip;

    /**
     * Defaults to 1 both here and when the attribute is absent.
     */
    private int type = 1;

    private boolean lineVisible = false;

    /**
     * Holds the last list passed to setClassData without isAll; the isAll path builds its own list
     * and leaves this one as it was.
     */
    private List<ClassInfoDTO> classList = new ArrayList<>();


    public CampusChoiceItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(context, attrs);
    }

    public CampusChoiceItemView(Context context) {
        this(context, null);
    }

    public CampusChoiceItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initView(Context context, AttributeSet attrs) {

        inflate(context, R.layout.ym_campus_layout_choice_item, this);

        titleView = findViewById(R.id.tv_type_name);
        tipView = findViewById(R.id.tv_tip);
        cutLine = findViewById(R.id.view_cut_line);
        scrollView = findViewById(R.id.horizontal_scroll_view);
        tagContainer = findViewById(R.id.ll_horizontal);
        shadowView = findViewById(R.id.view_shadow);

        // Attributes must be read after the views are found and before the texts below are set,
        // since those lines use the values it fills in.
        loadAttributes(attrs);

        titleView.setText(title);
        tipView.setText(tip);
        cutLine.setVisibility(lineVisible ? VISIBLE : GONE);
    }

    /**
     * @param listener 点击监听
     */
    public void setItemClickListener(OnClickListener listener) {

        shadowView.setOnClickListener(listener);

        // The chip row lies below the shadow and takes the same tap, so it still scrolls sideways.
        tagContainer.setOnClickListener(listener);
    }

    /**
     * 读取属性
     * @param attrs
     */
    private void loadAttributes(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ym_campus_ChoiceItemView);
        title = a.getString(R.styleable.ym_campus_ChoiceItemView_ym_campus_choice_item_title);
        tip = a.getString(R.styleable.ym_campus_ChoiceItemView_ym_campus_choice_item_tip);
        type = a.getInt(R.styleable.ym_campus_ChoiceItemView_ym_campus_choice_item_type, 1);
        lineVisible = a.getBoolean(R.styleable.ym_campus_ChoiceItemView_ym_campus_choice_item_line_visible, false);

        // recycle hands the TypedArray back to the framework, so it must come after the last read.
        a.recycle();
    }

    /**
     * Hides the chip row, puts classTxt in the tip line and recolours it with
     * ym_basicres_black_70. Nothing restores the original tip text or colour, so a later
     * setClassData with an empty list shows this text and colour again.
     */
    public void setData(String classTxt){

        scrollView.setVisibility(GONE);

        tipView.setVisibility(VISIBLE);

        tipView.setText(classTxt);

        tipView.setTextColor(ContextCompat.getColor(context,R.color.ym_basicres_black_70));
    }

    /**
     *  选择班级列表
     * @param classList
     * @param isAll
     */
    public void setClassData(List<ClassInfoDTO> classList,boolean isAll) {


        // With isAll, the caller's list is replaced by a local one-entry list labelled 全部, so
        // exactly one chip is drawn and this.classList keeps its previous value.
        if (isAll) {

            tipView.setVisibility(GONE);

            scrollView.setVisibility(VISIBLE);

            tagContainer.removeAllViews();

            classList = new ArrayList<>();

            ClassInfoDTO classInfoDTO = new ClassInfoDTO();

            classInfoDTO.setClassName("全部");

            classList.add(classInfoDTO);
        }else {

            this.classList = classList;

            // A null or empty list shows the tip instead of chips and returns before the loop.
            if (this.classList == null || this.classList.size() == 0) {

                tipView.setVisibility(VISIBLE);

                scrollView.setVisibility(GONE);

                tagContainer.removeAllViews();

                return;
            }

            tipView.setVisibility(GONE);

            scrollView.setVisibility(VISIBLE);

            tagContainer.removeAllViews();
        }

        LayoutInflater inflater = LayoutInflater.from(getContext());

        for (int index = 0; index < classList.size(); index++) {

            // An entry with no class name gets no chip, even when its section and grade are set.
            if (TextUtils.isEmpty(classList.get(index).getClassName())){

                continue;
            }

            // Inflated with a null parent, so the chip root's layout_ attributes are not applied
            // and addView gives it the container's default params.
            View child = inflater.inflate(R.layout.ym_campus_item_publish_object, null);

            // The label joins study section, grade and class name in that order, skipping empty
            // parts.
            String className = "";

            if (!TextUtils.isEmpty(classList.get(index).getStudySectionName())){

                className = className + classList.get(index).getStudySectionName();
            }

            if (!TextUtils.isEmpty(classList.get(index).getGradeName())){

                className = className + classList.get(index).getGradeName();
            }

            if (!TextUtils.isEmpty(classList.get(index).getClassName())){

                className = className + classList.get(index).getClassName();
            }

            // Labels longer than six chars keep the first six plus an ellipsis. For example,
            // JuniorG7C3 (10 chars) becomes Junior... ; the length counts UTF-16 units.
            if (className.length() > 6){

                className = className.substring(0,6) + "...";
            }

            TextView tagView = child.findViewById(R.id.tv_label);

            tagView.setText(className);

            tagContainer.addView(child);
        }
    }
}
