/*
 * A title bar inflated from one layout, with a back icon, a centre title, an optional left text
 * and several right-side slots: an icon with a red dot, an edit text, a search text, a search icon
 * and a cancel text. Most setters return the bar so calls chain, e.g.
 * bar.setTitle(...).setRightEdit(...).setBackClickListener(...). setRightFirstIcon, setRightEdit,
 * setRightSearch and setLeftText make their slot visible. setRightCancel sets only text and
 * listener, and the void methods at the end toggle single slots.
 */
package com.hikvision.minerva.b_ym_campus.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hikvision.minerva.b_ym_campus.R;

public class NoticeTitleBar extends RelativeLayout {

    private Context context;

    private TextView titleView, leftView, editTextView, searchView;

    private TextView cancelView;

    private ImageView searchIconView, backView, editView;

    private View redDot;

    public NoticeTitleBar(Context context) {
        this(context, null);
    }

    public NoticeTitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NoticeTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(context, attrs);
    }

    /**
     * The nine views are looked up once here; their starting visibility comes from the layout.
     */
    private void initView(Context context, AttributeSet attrs) {

        inflate(context, R.layout.ym_campus_layout_notice_title_bar, this);

        titleView = findViewById(R.id.tv_title);
        backView = findViewById(R.id.iv_back);
        cancelView = findViewById(R.id.tv_cancel);
        editView = findViewById(R.id.iv_edit);
        searchIconView = findViewById(R.id.iv_search);
        leftView = findViewById(R.id.tv_left);
        redDot = findViewById(R.id.view_red);
        editTextView = findViewById(R.id.tv_edit);
        searchView = findViewById(R.id.tv_search);
    }

    /**
     * 设置标题
     *
     * @param title
     */
    public NoticeTitleBar setTitle(int title) {
        // The int is a string resource id; TextView.setText(int) throws
        // Resources.NotFoundException if it does not resolve.
        titleView.setText(title);
        return this;
    }


    public NoticeTitleBar setTitle(String title) {
        titleView.setText(title);
        return this;
    }

    /**
     * 右1
     *
     * @param res
     * @return
     */
    public NoticeTitleBar setRightFirstIcon(int res, View.OnClickListener listener) {

        // Loads res as a drawable resource id through the context kept at construction; the red
        // dot over this icon is separate and set with setRedVisible.
        editView.setVisibility(VISIBLE);

        editView.setImageDrawable(ContextCompat.getDrawable(context, res));

        editView.setOnClickListener(listener);

        return this;
    }

    /**
     * 右2
     *
     * @param listener
     * @return
     */
    public NoticeTitleBar setRightEdit(String txt, View.OnClickListener listener) {

        // Shows the edit text and attaches its listener; null text shows an empty label.
        editTextView.setVisibility(VISIBLE);

        editTextView.setText(txt);

        editTextView.setOnClickListener(listener);

        return this;
    }

    /**
     * 右2
     *
     * @param txt
     * @param listener
     * @return
     */
    public NoticeTitleBar setRightSearch(String txt, View.OnClickListener listener) {

        // The search icon is a separate view, toggled only by setRightSecondIconVisible.
        searchView.setVisibility(VISIBLE);

        searchView.setText(txt);

        searchView.setOnClickListener(listener);

        return this;
    }

    /**
     * 右2
     *
     * @param listener
     * @return
     */
    public NoticeTitleBar setRightCancel(int txt, View.OnClickListener listener) {

        // Visibility is left alone, so the cancel text appears only if the layout or
        // setRightTextVisible shows it.
        cancelView.setText(txt);

        cancelView.setOnClickListener(listener);

        return this;
    }

    public NoticeTitleBar setBackClickListener(View.OnClickListener listener){

        // Only wires the back icon; it stays hidden if setLeftText has already run.
        backView.setOnClickListener(listener);

        return this;
    }

    /**
     * 设置左文字，没有返回按钮
     * @param txt
     * @param listener
     * @return
     */
    public NoticeTitleBar setLeftText(int txt, View.OnClickListener listener) {

        leftView.setVisibility(VISIBLE);

        // Hides the back icon so the left text takes its place; any back listener stays attached.
        backView.setVisibility(GONE);

        leftView.setText(txt);

        leftView.setOnClickListener(listener);

        return this;
    }

    /**
     * 右1红点控制
     *
     * @param visibility
     */
    public void setRedVisible(int visibility) {
        // Takes a View visibility constant such as VISIBLE or GONE.
        redDot.setVisibility(visibility);
    }

    public void setRightFirstIconVisible(int visible){
        editView.setVisibility(visible);
    }

    public void setRightSecondIconVisible(int visible){
        // Toggles the search icon, which has no setter for its image or click.
        searchIconView.setVisibility(visible);
    }

    public void setRightTextVisible(int visible){
        // Toggles the cancel text that setRightCancel fills in.
        cancelView.setVisibility(visible);
    }
}
