/*
 * A row that shows a colored icon, a type label and a content value. The constructor reads the
 * icon color and type from XML attributes and inflates a fixed item layout into itself. It then
 * finds the three views and applies the color and type through the same public setters that
 * callers use later. Fonts are set once, at inflation.
 */
package com.hikvision.minerva.b_ym_basicfun.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hikvision.minerva.b_ym_basicfun.R;
import com.hikvision.minerva.c_ym_basiclib.util.TypefaceUtils;

public class YmBasicfunWorkInfoView extends LinearLayout{
    private Context context;
    private ImageView icon;
    private TextView contentView,typeView;
    private int iconColor;
    private String type;


    public YmBasicfunWorkInfoView(Context context) {
        this(context,null);
    }

    public YmBasicfunWorkInfoView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public YmBasicfunWorkInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.YmBasicfunWorkInfoView);
        //获取icon颜色
        iconColor = typedArray.getColor(R.styleable.YmBasicfunWorkInfoView_ym_basicfun_icon_color, Color.rgb(53,198,49));
        //获取类型
        type = typedArray.getString(R.styleable.YmBasicfunWorkInfoView_ym_basicfun_type);
        typedArray.recycle();
        // 加载布局
        LayoutInflater inflater = LayoutInflater.from(context);
        inflateLayout(inflater);
    }

    private void inflateLayout(LayoutInflater inflater) {
        // Inflated with a null root, so the XML root's layout params are dropped and addView
        // supplies this LinearLayout's defaults.
        View statisticItemView = inflater.inflate(R.layout.ym_basicfun_statistics_item,null);
        addView(statisticItemView);
        //获取布局控件
        findViews(statisticItemView);
    }

    private void findViews(View statisticItemView) {
        icon = (ImageView) statisticItemView.findViewById(R.id.img_item_icon);
        typeView = (TextView) statisticItemView.findViewById(R.id.tv_item_type);
        contentView = (TextView) statisticItemView.findViewById(R.id.tv_item_content);
        TypefaceUtils.applyFont(context, contentView, Typeface.NORMAL);
        TypefaceUtils.applyFont(context, typeView, Typeface.ITALIC);
        // The initial color goes through the public setter, so XML and code share one path for
        // tinting the icon's background.
        setIconColor(iconColor);
        // This guard is needed because setTypeName throws on empty text; when no type attribute is
        // given, the type view keeps whatever text the layout defines.
        if (!TextUtils.isEmpty(type)) {
            setTypeName(type);
        }
    }

    public void setIconColor(int color){
        // The icon's background must be a GradientDrawable, or the cast throws. mutate() gives
        // this view its own drawable state, so recoloring it does not change other views built
        // from the same resource.
        GradientDrawable background = (GradientDrawable) icon.getBackground().mutate();
        background.setColor(color);
    }
    public void setTypeName(String type){
        // An empty or null type is rejected with an exception rather than shown as blank.
        if (TextUtils.isEmpty(type)){
            throw new IllegalArgumentException("类型不能为空");
        }
        typeView.setText(type);
    }
    public void setContent(String content){
        // Null or "" shows "0"; for example, setContent(null) displays 0, while "15" displays 15.
        content=TextUtils.isEmpty(content)?"0":content;
        contentView.setText(content);
    }
}
