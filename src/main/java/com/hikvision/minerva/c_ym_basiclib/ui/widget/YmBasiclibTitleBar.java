/*
 * Inflates the bar layout and fills the title, left text, right text and back-icon visibility from
 * XML attributes. Taps on the back icon, left text and right text all go to one
 * NavigationListener. That listener is the hosting context when the context implements the
 * interface, and setNavigationListener can replace it later. The inner Builder does not make a new
 * bar: it sets the title on this same bar and returns it.
 */
package com.hikvision.minerva.c_ym_basiclib.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hikvision.minerva.c_ym_basiclib.R;

/**
 * Title bar: back icon, left text, centred title and right text. Taps go to the
 * NavigationListener, by default the hosting activity when it is one.
 */
public class YmBasiclibTitleBar extends RelativeLayout {

    public interface NavigationListener {
        void onNavigationLeftClick(View view);

        void onNavigationRightClick(View view);

        void onNavigationBackClick(View view);
    }

    private final TextView titleView;
    private NavigationListener navigationListener;

    public YmBasiclibTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.ym_basiclib_title_bar_layout, this, true);
        titleView = findViewById(R.id.tv_basiclib_title_bar_title);
        TextView leftView = findViewById(R.id.tv_basiclib_title_bar_left);
        TextView rightView = findViewById(R.id.tv_basiclib_title_bar_right);
        View backView = findViewById(R.id.img_basiclib_title_bar_back);
        // An attribute missing from the XML gives null text, while the back icon defaults to
        // visible. After recycle the array goes back to the system and must not be read again.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.YmBasiclibTitleBar);
        titleView.setText(a.getString(R.styleable.YmBasiclibTitleBar_ymBasiclibTitleText));
        leftView.setText(a.getString(R.styleable.YmBasiclibTitleBar_ymBasiclibLeftText));
        rightView.setText(a.getString(R.styleable.YmBasiclibTitleBar_ymBasiclibRightText));
        backView.setVisibility(a.getBoolean(R.styleable.YmBasiclibTitleBar_ymBasiclibIsShowBack, true) ? VISIBLE : GONE);
        a.recycle();
        // When the context does not implement the interface, taps are ignored until
        // setNavigationListener supplies a listener.
        if (context instanceof NavigationListener) {
            navigationListener = (NavigationListener) context;
        }
        // Each click handler reads the field when tapped, so a listener set after construction
        // takes effect, and a null listener drops the tap.
        backView.setOnClickListener(v -> {
            if (navigationListener != null) navigationListener.onNavigationBackClick(v);
        });
        leftView.setOnClickListener(v -> {
            if (navigationListener != null) navigationListener.onNavigationLeftClick(v);
        });
        rightView.setOnClickListener(v -> {
            if (navigationListener != null) navigationListener.onNavigationRightClick(v);
        });
    }

    public void setNavigationListener(NavigationListener navigationListener) {
        this.navigationListener = navigationListener;
    }

    public void setBarHidden(boolean hidden) {
        setVisibility(hidden ? GONE : VISIBLE);
    }

    public void setBarText(String text) {
        titleView.setText(text);
    }

    public TextView getCenterView() {
        return titleView;
    }

    /**
     * The builder belongs to this bar instance, and build returns this bar.
     */
    public Builder createBuilder(Context context) {
        return new Builder();
    }

    public class Builder {
        private String title;

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public YmBasiclibTitleBar build() {
            setBarText(title);
            return YmBasiclibTitleBar.this;
        }
    }
}
