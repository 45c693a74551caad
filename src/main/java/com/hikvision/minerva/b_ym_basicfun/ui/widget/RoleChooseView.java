/*
 * Shows two text buttons from an inflated layout and styles exactly one of them as chosen,
 * according to the leftSelected flag. A click on the button that is not chosen flips the flag,
 * restyles both buttons and tells the listener which side was picked, while a click on the chosen
 * one does nothing. Both labels must be non-empty.
 */
package com.hikvision.minerva.b_ym_basicfun.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hikvision.minerva.b_ym_basicfun.R;
import com.hikvision.minerva.c_ym_basiclib.util.TypefaceUtils;

/**
 * 角色选择组件
 */
public class RoleChooseView extends LinearLayout {
    /**
     * 左边按钮textview
     */
    private TextView leftView;
    /**
     * 右边按钮
     */
    private TextView rightView;
    /**
     * 按钮选中状态监听器
     */
    private OnRoleChooseListener listener;
    /**
     * 为true时右边按钮处于选中状态，为false时左边按钮处于选中状态
     */
    private boolean leftSelected = false;

    /**
     * 添加选中状态变化监听器
     * @param listener 监听器
     */
    public void setmOnRoleChooseListener(OnRoleChooseListener listener) {
        // Replaces any earlier listener; null is allowed and only silences the callbacks.
        this.listener = listener;
    }

    public RoleChooseView(Context context) {
        this(context, null);
    }

    public RoleChooseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoleChooseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(LayoutInflater.from(context));
    }

    private void initView(LayoutInflater factory) {
        // Inflating with a null root drops the layout_ attributes on the layout file's root view,
        // so it is added with this LinearLayout's default params.
        View view = factory.inflate(R.layout.ym_basicfun_role_choose, null);
        this.addView(view);
        bindViews(view);
    }

    /**
     * 绑定view
     * @param view view
     */
    private void bindViews(View view) {
        leftView = (TextView) view.findViewById(R.id.tv_left);
        rightView = (TextView) view.findViewById(R.id.tv_right);
        // Styles are applied before any click, and because leftSelected starts false, the left
        // button starts bold.
        updateStyles();
        leftView.setOnClickListener(this::onLeftClick);
        rightView.setOnClickListener(this::onRightClick);
    }

    /**
     * 左按钮被点击事件
     */
    private void onLeftClick(View view) {
        // Only a change of side restyles and notifies, so repeated clicks on the left button fire
        // onLeftSelected once.
        if (leftSelected) {
            leftSelected = false;
            updateStyles();
            if (listener != null) {
                listener.onLeftSelected();
            }
        }
    }

    /**
     * 右按钮被点击事件
     */
    private void onRightClick(View view) {
        // This mirrors onLeftClick; true here means the right side is now chosen.
        if (!leftSelected) {
            leftSelected = true;
            updateStyles();
            if (listener != null) {
                listener.onRightSelected();
            }
        }
    }

    /**
     * 更新按钮样式
     */
    private void updateStyles() {
        // The chosen button gets the content color, font variant 1 and fake bold, and the other
        // gets the time text color and font variant 2.
        if (leftSelected) {
            rightView.setTextColor(getResources().getColor(R.color.ym_basicres_notice_content_color));
            leftView.setTextColor(getResources().getColor(R.color.ym_basicres_notice_time_text_color));

            TypefaceUtils.applyFont(getContext(), leftView, 2);
            TypefaceUtils.applyFont(getContext(), rightView, 1);
            rightView.getPaint().setFakeBoldText(true);
            leftView.getPaint().setFakeBoldText(false);
        }else{
            leftView.setTextColor(getResources().getColor(R.color.ym_basicres_notice_content_color));
            rightView.setTextColor(getResources().getColor(R.color.ym_basicres_notice_time_text_color));

            TypefaceUtils.applyFont(getContext(), leftView, 1);
            TypefaceUtils.applyFont(getContext(), rightView, 2);
            leftView.getPaint().setFakeBoldText(true);
            rightView.getPaint().setFakeBoldText(false);
        }
    }

    /**
     * Callbacks fire only when the chosen side changes, never for the first styling.
     */
    public interface OnRoleChooseListener {
        /**
         * 左按钮选中回调
         */
        void onLeftSelected();

        /**
         * 右按钮选中回调
         */
        void onRightSelected();
    }

    /**
     * 给左按钮设置文字
     * @param text 左按钮文字
     */
    public void setLeftText(String text) {
        // TextUtils.isEmpty rejects both null and an empty string.
        if(TextUtils.isEmpty(text)){
            throw new IllegalArgumentException("角色不能为空");
        }
        this.leftView.setText(text);
    }

    /**
     * 给右按钮设置文字
     * @param text 右按钮文字
     */
    public void setRightText(String text) {
        if(TextUtils.isEmpty(text)){
            throw new IllegalArgumentException("角色不能为空");
        }
        this.rightView.setText(text);
    }
}
