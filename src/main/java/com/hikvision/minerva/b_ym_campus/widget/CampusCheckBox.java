/*
 * An image checkbox made of one inflated ImageView whose background is swapped between checked and
 * unchecked drawables. It has no click handling of its own: the owner calls setChecked to change
 * both the stored flag and the picture together.
 */
package com.hikvision.minerva.b_ym_campus.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.hikvision.minerva.b_ym_campus.R;

public class CampusCheckBox extends RelativeLayout {

    private ImageView icon;

    /**
     * Starts false, but the icon shows whatever the layout gives until setChecked is first called.
     */
    private boolean checked = false;

    private Context context;

    public CampusCheckBox(Context context) {
        this(context, null);
    }

    public CampusCheckBox(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CampusCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(context);
    }

    private void initView(Context context) {


        inflate(context, R.layout.ym_campus_layout_checkbox, this);

        icon = findViewById(R.id.iv_checkbox);

    }

    /**
     * 设置是否选中
     * @param checked
     */
    public void setChecked(boolean checked){

        // The drawable is looked up each call through the context kept at construction, and the
        // flag is stored together with the picture.
        this.checked = checked;

        if (checked){

            icon.setBackground(ContextCompat.getDrawable(context, R.mipmap.ym_campus_checked));
        }else{

            icon.setBackground(ContextCompat.getDrawable(context, R.mipmap.ym_campus_unchecked));
        }
    }

    /**
     * 全选的 控件显示控制
     * @param visible
     */
    public void setVisible(int visible){

        // Changes only the icon's visibility; this container keeps its own visibility.
        icon.setVisibility(visible);
    }
}
