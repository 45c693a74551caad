/*
 * A compound statistics card: it reads an icon and seven text attributes from XML, inflates a
 * fixed layout into itself, and shows the texts in a title view and three title/content column
 * pairs. The constructor fills the String fields first, and only then inflates. The values must be
 * ready before inflation because findViews copies them into the views and applies fonts in the
 * same pass. After construction, the public setters write straight to the column views. The String
 * fields keep their attribute values and are never read again.
 */
package com.hikvision.minerva.b_ym_basicfun.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.hikvision.minerva.b_ym_basicfun.R;
import com.hikvision.minerva.c_ym_basiclib.util.TypefaceUtils;

public class YmBasicfunStatisticeLayout extends FrameLayout {
    private TextView betweenContentView;
    /**
     * Kept so that findViews can pass it to each TypefaceUtils.applyFont call.
     */
    private Context context;
    private TextView leftContentView;
    private Drawable iconDrawable;
    private TextView betweenTitleView;
    private ImageView icon;
    /**
     * The String fields hold the attribute values only until findViews copies them into views; the
     * setters below change the views but not these fields, so these can differ from what is shown.
     */
    private String betweenTitle;
    private String rightContent;
    private String leftTitle;
    private String leftContent;
    private String rightTitle;
    private TextView rightTitleView;
    private TextView leftTitleView;
    private TextView rightContentView;
    private String betweenContent;
    private String title;
    private TextView titleView;

    public YmBasicfunStatisticeLayout(Context context) {
        // Chains with null attrs; every attribute read then yields null, and nonNullText turns
        // each title and content into "".
        this(context,null);
    }

    public YmBasicfunStatisticeLayout(Context context, AttributeSet attrs) {
        // defStyleAttr 0 is handed to the superclass only; the attribute lookup below does not
        // take a default style.
        this(context, attrs,0);
    }

    public YmBasicfunStatisticeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.YmBasicfunStatisticeLayout);
        this.context = context;
        //获取Icon
        iconDrawable = typedArray.getDrawable(R.styleable.YmBasicfunStatisticeLayout_ym_basicfun_icon);
        //获取标题
        title = typedArray.getString(R.styleable.YmBasicfunStatisticeLayout_ym_basicfun_title);
        leftTitle = typedArray.getString(R.styleable.YmBasicfunStatisticeLayout_ym_basicfun_left_title);
        leftContent = typedArray.getString(R.styleable.YmBasicfunStatisticeLayout_ym_basicfun_left_content);
        betweenTitle = typedArray.getString(R.styleable.YmBasicfunStatisticeLayout_ym_basicfun_between_title);
        betweenContent = typedArray.getString(R.styleable.YmBasicfunStatisticeLayout_ym_basicfun_between_content);
        rightTitle = typedArray.getString(R.styleable.YmBasicfunStatisticeLayout_ym_basicfun_right_title);
        rightContent = typedArray.getString(R.styleable.YmBasicfunStatisticeLayout_ym_basicfun_right_content);
        // Recycled after the last read, because a TypedArray must not be used after recycle().
        typedArray.recycle();
        // Null or empty attribute strings become "", so each view gets a plain empty text rather
        // than null.
        title = nonNullText(title);
        leftTitle = nonNullText(leftTitle);
        leftContent = nonNullText(leftContent);
        betweenTitle = nonNullText(betweenTitle);
        betweenContent = nonNullText(betweenContent);
        rightTitle = nonNullText(rightTitle);
        rightContent = nonNullText(rightContent);
        // 加载布局
        LayoutInflater inflater = LayoutInflater.from(context);
        // Must stay after the field assignments above, since inflation ends in findViews, which
        // pushes those fields into the views.
        inflateLayout(inflater);
    }
//加载布局
    private void inflateLayout(LayoutInflater inflater) {
       // With a null root, the layout params on the XML's root element are not applied, so addView
       // falls back to this FrameLayout's default params for the child.
       View statisticItemView = inflater.inflate(R.layout.ym_basicfun_device_statistics,null);
       addView(statisticItemView);
       //获取布局控件
        findViews(statisticItemView);
    }

    private String nonNullText(String content) {
        // TextUtils.isEmpty is true for both null and "", so both return "" and any other string
        // is returned as is; for example, null gives "" and "12" gives "12".
        content = TextUtils.isEmpty(content)?"":content;
        return content;
    }

    private void findViews(View statisticItemView) {
        // Every id must exist in the inflated layout; a missing one leaves the field null and the
        // setText or setImageDrawable call on it throws.
        icon = (ImageView) statisticItemView.findViewById(R.id.iv_statistice_icon);
        titleView = (TextView) statisticItemView.findViewById(R.id.tv_statistice_title);
        leftTitleView =(TextView) statisticItemView.findViewById(R.id.tv_left_title);
        leftContentView = (TextView) statisticItemView.findViewById(R.id.tv_left_content);
        betweenTitleView = (TextView) statisticItemView.findViewById(R.id.tv_between_title);
        betweenContentView = (TextView) statisticItemView.findViewById(R.id.tv_between_content);
        rightTitleView =(TextView) statisticItemView.findViewById(R.id.tv_right_title);
        rightContentView = (TextView) statisticItemView.findViewById(R.id.tv_right_content);
        // If the icon attribute was not set, iconDrawable is null and the image view is left
        // without an image.
        icon.setImageDrawable(iconDrawable);
        //设置title
        TypefaceUtils.applyFont(context,titleView, Typeface.BOLD);
        titleView.setText(title);
        leftTitleView.setText(leftTitle);
        leftContentView.setText(leftContent);
        TypefaceUtils.applyFont(context,leftTitleView, Typeface.ITALIC);
        TypefaceUtils.applyFont(context,leftContentView, Typeface.NORMAL);
        betweenTitleView.setText(betweenTitle);
        betweenContentView.setText(betweenContent);
        TypefaceUtils.applyFont(context,betweenTitleView, Typeface.ITALIC);
        TypefaceUtils.applyFont(context,betweenContentView, Typeface.NORMAL);
        rightTitleView.setText(rightTitle);
        rightContentView.setText(rightContent);
        TypefaceUtils.applyFont(context,rightTitleView, Typeface.ITALIC);
        TypefaceUtils.applyFont(context,rightContentView, Typeface.NORMAL);
    }

    /**
     * The setters work only after the constructor has found the views; null or "" clears the
     * view's text.
     */
    public void setLeftTitle(String text) {
        text = nonNullText(text);
        leftTitleView.setText(text);
    }

    public void setBetweenTitle(String text) {
        text = nonNullText(text);
        betweenTitleView.setText(text);
    }

    public void setRightTitle(String text) {
        text = nonNullText(text);
        rightTitleView.setText(text);
    }

    public void setLeftContent(String text) {
        text = nonNullText(text);
        leftContentView.setText(text);
    }

    public void setBetweenContent(String text) {
        text = nonNullText(text);
        betweenContentView.setText(text);
    }

    /**
     * Sets the right column's value text, in the same way as the other content setters.
     */
    public void setRigthContent(String text) {
        text = nonNullText(text);
        rightContentView.setText(text);
    }
}
