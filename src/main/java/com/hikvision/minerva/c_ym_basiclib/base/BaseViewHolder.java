/*
 * Generic RecyclerView holder that caches child views by id and offers setters for text, images,
 * colours, visibility and typefaces. Item tap and long press are wired to an OnItemActionListener,
 * and child taps to an OnItemChildClickListener, with the item data captured at bind time.
 * IBaseRecyclerViewAdapter creates these holders from one layout and binds them.
 */
package com.hikvision.minerva.c_ym_basiclib.base;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.annotation.StringRes;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hikvision.minerva.c_ym_basiclib.util.AppUtils;
import com.hikvision.minerva.c_ym_basiclib.util.TypefaceUtils;

/**
 * 通用的ViewHolder
 *
 */

public class BaseViewHolder<D> extends RecyclerView.ViewHolder {

    /**
     * Created on the first getView call; it keeps each view already looked up, so repeated binds
     * skip findViewById.
     */
    private SparseArray<View> views;

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * The cast is unchecked: asking for the wrong view type fails with ClassCastException where
     * the result is assigned, not here.
     */
    @SuppressWarnings("unchecked")
    public <V extends View> V getView(@IdRes int viewId) {
        if (views == null) {
            views = new SparseArray<>();
        }
        View view = views.get(viewId);
        // An id not found in the item stores null, so it is searched again on every later call.
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (V) view;
    }

    public void setTextRes(int viewId, @StringRes int textRes) {
        ((TextView)getView(viewId)).setText(textRes);
    }

    public void setText(int viewId, String text) {
        ((TextView)getView(viewId)).setText(text);
    }

    public void setSpannedText(int viewId, Spanned text) {
        ((TextView) getView(viewId)).setText(text);
    }

    public void setImageDrawable(int viewId, Drawable drawable) {
        ((ImageView)getView(viewId)).setImageDrawable(drawable);
    }

    public void setTextVisibility(int viewId, int visibility) {
        ((TextView)getView(viewId)).setVisibility(visibility);
    }

    public void setViewVisibility(int viewId, int visibility) {
        // Works on any view type, whereas the TextView and ImageView visibility setters throw
        // ClassCastException on other types.
        getView(viewId).setVisibility(visibility);
    }

    public void setViewVisible(View view, boolean visible) {
        // False means GONE, so the hidden view also gives up its layout space; use
        // setViewVisibility for INVISIBLE.
        if (visible) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    public void setVisible(int viewId, boolean visible) {
        View view = getView(viewId);
        setViewVisible(view, visible);
    }

    public void setImageViewVisibility(int viewId, int visibility) {
        ((ImageView)getView(viewId)).setVisibility(visibility);
    }

    public void setBackground(int viewId, Drawable background) {
        getView(viewId).setBackground(background);
    }

    public void setBackgroundRes(int viewId, @DrawableRes int resid) {
        // Resolves the drawable through AppUtils and then calls setBackground;
        // setTextBackgroundRes instead lets the TextView load the resource.
        Drawable drawable = AppUtils.getDrawable(resid);
        setBackground(viewId, drawable);
    }

    public void setTextBackgroundRes(int viewId, @DrawableRes int resid) {
        ((TextView) getView(viewId)).setBackgroundResource(resid);
    }

    public void setTextColor(int viewId, @ColorInt int color) {
        ((TextView)getView(viewId)).setTextColor(color);
    }

    public void setTextColorRes(int viewId, @ColorRes int colorRes) {
        // colorRes is a resource id resolved to a colour value here; passing it straight to
        // setTextColor would treat the id itself as a colour.
        int color = AppUtils.getColor(colorRes);
        setTextColor(viewId, color);
    }

    public void setImageRes(int viewId, @DrawableRes int drawableRes) {
        ((ImageView) getView(viewId)).setImageResource(drawableRes);
    }

    public void setTextSize(int viewId, int unit, int size) {
        ((TextView)getView(viewId)).setTextSize(unit, size);
    }

    public void setCompoundDrawables(int viewId, int leftDrawable, int topDrawable, int rightDrawable, int bottomDrawable) {
        TextView textView = getView(viewId);
        // The arguments are drawable resource ids; 0 leaves that side without a drawable.
        textView.setCompoundDrawablesWithIntrinsicBounds(leftDrawable, topDrawable, rightDrawable, bottomDrawable);
    }

    public void setRichText(Context context, int viewId, int drawableId) {
        TextView textView = getView(viewId);
        TypefaceUtils.applyFont(context, textView, drawableId);
    }

    private void dispatchClick(OnItemActionListener listener, D data, Object extra, View view) {
        // The lists keep their tap handler in onItemLongClick, so a tap goes there.
        listener.onItemLongClick(view, this.getAdapterPosition(), data, this, extra);
    }

    /**
     * A long press calls onItemClick, and returning true consumes it so no tap follows.
     */
    private boolean dispatchLongClick(OnItemActionListener listener, D data, Object extra, View view) {
        listener.onItemClick(view, this.getAdapterPosition(), data, this, extra);
        return true;
    }

    public void bindListener(OnItemActionListener<D> listener, D data, Object extra) {
        // A null listener returns early and leaves any listeners from an earlier bind of this
        // recycled holder in place.
        if (listener == null) {
            return;
        }
        // data and extra are captured at bind time, but the position is read at tap time through
        // getAdapterPosition.
        itemView.setOnClickListener(view -> dispatchClick(listener, data, extra, view));
        itemView.setOnLongClickListener(view -> dispatchLongClick(listener, data, extra, view));
    }

    public void setTypeface(int viewId, Typeface typeface) {
        TextView textView = getView(viewId);
        textView.setTypeface(typeface);
    }

    public void setDefaultTypeface(int viewId, Context context) {
        TextView textView = getView(viewId);
        textView.setTypeface(Typeface.DEFAULT);
    }

    private void dispatchItemClick(OnItemChildClickListener listener, @IdRes int resId, int position, D data, View view) {
        // The view is looked up again by resId, so the listener receives the registered child,
        // which is the tapped view.
        View childView = getView(resId);
        // position is the value given at bind time and is not read again at tap time, so it can be
        // stale after items move.
        listener.onChildClick(childView, position, data);

    }

    public void setChildClickListener(@IdRes int resId, int position, OnItemChildClickListener<D> listener, D data) {
        View childView = getView(resId);
        // A null listener clears the child's click handler instead of leaving an old one in place.
        if (listener == null) {
            childView.setOnClickListener(null);
            return;
        }
        childView.setOnClickListener(view -> dispatchItemClick(listener, resId, position, data, view));
    }

    public void addChildView(@IdRes int layoutId, View view) {
        // The id must belong to a LinearLayout, or the assignment throws ClassCastException.
        LinearLayout layout = getView(layoutId);
        layout.addView(view);
    }

    public void removeAllChildViews(@IdRes int layoutId) {
        LinearLayout layout = getView(layoutId);
        layout.removeAllViews();
    }

    /**
     * Receives the clicked view, the adapter position, the bound item, this holder and the
     * adapter's extra object.
     */
    public interface OnItemActionListener<T> {

        void onItemLongClick(View view, int position, T data, RecyclerView.ViewHolder holder, Object extra);

        void onItemClick(View view, int position, T data, RecyclerView.ViewHolder holder, Object extra);

    }

    public interface OnItemChildClickListener<T> {

        /**
         * rootViewPos is the position passed to setChildClickListener.
         */
        void onChildClick(View view, int rootViewPos, T data);

    }
}
