// Stand-in for the unserved LRecyclerView library (com.github.jdsjlzx): the load-more footer row
// that LRecyclerView puts at the end of its list (a text line, collapsed when idle).
package com.github.jdsjlzx.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

public class LoadingFooter extends TextView {

    public LoadingFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
        setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
    }

    public void onLoading() {
        show("正在加载...");
    }

    public void onNoMore() {
        show("没有更多了");
    }

    /** Hides the footer. */
    public void onComplete() {
        show(null);
    }

    private void show(String text) {
        setText(text);
        getLayoutParams().height = text == null ? 0 : ViewGroup.LayoutParams.WRAP_CONTENT;
        requestLayout();
    }
}
