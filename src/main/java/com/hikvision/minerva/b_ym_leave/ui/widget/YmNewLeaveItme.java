/*
 * Provides one row of the leave form: a title, a content text view with a hint and an optional
 * choose icon, built from one inflated layout and set up from XML attributes. Taps on the content
 * or the icon go to one ItemClickListener with the whole row as the view, and only while the icon
 * flag from XML is on. Every change to the content text, including one made by setContent, is
 * passed to the TextChangeListener after it happens.
 */
package com.hikvision.minerva.b_ym_leave.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hikvision.minerva.b_ym_leave.R;

/**
 * 请假单自定义类
 */

public class YmNewLeaveItme extends LinearLayout implements TextWatcher {
    /**
     * Read once from XML, default true. It decides whether taps are passed on; setShow later
     * changes only the icon's visibility, not this flag.
     */
    private boolean showIcon;
    /**
     * Hint and title are applied once in initViews; setTitle updates the view, not this field.
     */
    private String hint;
    private String title;


    private TextView titleView;
    private TextView contentView;
    private ImageView chooseIcon;
    private LinearLayout contentLayout;

    /**
     * Both listeners are null until set, and the callbacks skip them while null.
     */
    private TextChangeListener textChangeListener;
    private ItemClickListener clickListener;

    /**
     * 内容变化回调接口
     */
    public interface TextChangeListener {
        void onEdited(Editable s);
    }

    public void setTextChangedListener(TextChangeListener listener) {
        this.textChangeListener = listener;
    }


    public interface ItemClickListener {
        /**
         * Receives the whole item, not the tapped child view.
         */
        void OnClick(View v);
    }

    public void setClickListener(ItemClickListener listener) {
        this.clickListener = listener;
    }

    public YmNewLeaveItme(Context context) {
        this(context, null);
    }

    public YmNewLeaveItme(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YmNewLeaveItme(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflated without attaching and then added, so the layout's root is a single child of
        // this LinearLayout.
        final View root = LayoutInflater.from(context).inflate(R.layout.ym_leave_layout_new_leave_item,
                this, false);
        addView(root);

        final TypedArray a = context.obtainStyledAttributes(
                attrs, R.styleable.YmLeaveNewLeaveItem);
        // Attributes are read before initViews because it applies title, hint and showIcon; the
        // TypedArray is recycled once they are copied into fields.
        readAttributes(a);
        a.recycle();
        initViews(root);
    }


    private void readAttributes(TypedArray a) {
        title = a.getString(R.styleable.YmLeaveNewLeaveItem_ym_leave_title);
        showIcon = a.getBoolean(R.styleable.YmLeaveNewLeaveItem_ym_leave_show_icon, true);
        hint = a.getString(R.styleable.YmLeaveNewLeaveItem_ym_leave_show_hint);
    }


    private void initViews(View root) {
        titleView = (TextView) root.findViewById(R.id.tv_title);
        titleView.setText(title);

        contentView = (TextView) root.findViewById(R.id.tv_content);
        contentView.setHint(hint);
        chooseIcon = (ImageView) root.findViewById(R.id.img_choose);

        if (showIcon) {
            chooseIcon.setVisibility(View.VISIBLE);
        } else {
            chooseIcon.setVisibility(View.GONE);
        }

        contentLayout = (LinearLayout) root.findViewById(R.id.ll_all);


        contentView.setOnClickListener(v -> onContentClicked(v));
        chooseIcon.setOnClickListener(v -> onIconClicked(v));
        // The view itself is the watcher, so afterTextChanged fires for setContent calls as well
        // as for other edits.
        contentView.addTextChangedListener(this);
    }

    private void onContentClicked(View v) {
        // Content and icon taps behave alike, and both are ignored when the icon was turned off in
        // XML.
        if (showIcon && clickListener != null) {
            this.clickListener.OnClick(this);
        }
    }

    private void onIconClicked(View v) {
        if (showIcon && clickListener != null) {
            this.clickListener.OnClick(this);
        }
    }

    public void setTitle(String title) {
        // Null and empty titles both show as empty.
        if (TextUtils.isEmpty(title)) {
            titleView.setText("");
        } else {
            titleView.setText(title);
        }
    }

    public void setShow(boolean show) {
        if (show) {
            chooseIcon.setVisibility(View.VISIBLE);
        } else {
            chooseIcon.setVisibility(View.GONE);
        }
    }

    public void setContent(String content) {
        // Null and empty both clear the text; each call still passes through the watcher.
        if (TextUtils.isEmpty(content)) {
            contentView.setText("");
        } else {
            contentView.setText(content);
        }
    }

    public String getText() {
        // Trimmed, so surrounding spaces are dropped; empty content gives an empty string.
        return contentView.getText().toString().trim();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Forwards the edited text only; the before-change and on-change callbacks are left empty.
        if (textChangeListener != null) {
            textChangeListener.onEdited(s);
        }
    }
}
