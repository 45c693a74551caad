/*
 * Adds a 1.5-second click debounce to views. Through reflection on View's hidden listener storage,
 * it swaps the view's current OnClickListener for a DebouncedClickListener that wraps both the old
 * listener and a new one. setClickListenerRecursive walks a view tree and makes every view
 * clickable. It then queues the swap for each view on the Activity's decor view, so the swap runs
 * on the UI thread after the current message.
 */
package com.hikvision.minerva.c_ym_basiclib.util;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Calendar;

/**
 * @description 点击等事件工具类
 */
public class ClickUtils {

    public static void setDebouncedClickListener(View.OnClickListener listener,View view){
        try {
            // getListenerInfo and ListenerInfo.mOnClickListener are non-public framework members.
            // If any lookup or access fails, the exception is printed and the view keeps its old
            // listener.
            Method getListenerInfo = Class.forName("android.view.View").getDeclaredMethod("getListenerInfo");
            if (!getListenerInfo.isAccessible()) {
                getListenerInfo.setAccessible(true);
            }
            Object listenerInfo = getListenerInfo.invoke(view);
            Class<?> listenerInfoClz = Class.forName("android.view.View$ListenerInfo");
            Field mOnClickListener = listenerInfoClz.getDeclaredField("mOnClickListener");
            if (!mOnClickListener.isAccessible()) {
                mOnClickListener.setAccessible(true);
            }
            View.OnClickListener originListener = (View.OnClickListener) mOnClickListener.get(listenerInfo);
            // Calling this twice on one view nests one wrapper inside another, each with its own
            // lastClickTime.
            mOnClickListener.set(listenerInfo, new DebouncedClickListener(listener,originListener));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 给对象下的所有子View进行防抖点击事件的监听设置
     *
     * @param object 执行类:代码使用指定类型,xml使用activity作为参数
     * @param view   传入指定的View或ViewGroup
     */
    public static void setClickListenerRecursive(View.OnClickListener onClickListener, Activity object, View view) {
        if (view instanceof ViewGroup) {
            // Children are handled before their parent, and each view gets its own wrapper, so the
            // debounce window applies to each view separately, not across the tree.
            for (int i = 0, j = ((ViewGroup) view).getChildCount(); i < j; i++) {
                setClickListenerRecursive(onClickListener, object, ((ViewGroup) view).getChildAt(i));
            }
        }
        view.setClickable(true);
        postClickListener(onClickListener,object,view);
    }



    private static void postClickListener(View.OnClickListener onClickListener, Activity object, View view){
        // A null Activity skips the listener swap, but setClickable has already run by then.
        if (object==null||view==null) return;
        object.getWindow().getDecorView().post(()->{
            applyClickListener(onClickListener,view);
        });
    }

    private static void applyClickListener(View.OnClickListener onClickListener, View view){
        setDebouncedClickListener(onClickListener,view);
    }

    /**
     * 防抖监听类
     */
    public static class DebouncedClickListener implements View.OnClickListener {
        private long lastClickTime = 0;
        private View.OnClickListener listener;
        private View.OnClickListener originalListener;

        public DebouncedClickListener(View.OnClickListener listener,View.OnClickListener  origin) {
            this.originalListener=origin;
            this.listener = listener;
        }

        @Override
        public void onClick(View v) {
            Calendar calendar = Calendar.getInstance();
            // 防抖处理1.5秒
            if (calendar.getTimeInMillis() - lastClickTime > 1500) {
                // Only an accepted click updates lastClickTime. With clicks at T, T+1000 and
                // T+1600, the first and third run and the second is dropped without extending the
                // window. The first click always passes because lastClickTime starts at 0.
                lastClickTime = calendar.getTimeInMillis();
                // The view's previous listener runs before the new one, and either may be null.
                if(originalListener!=null)
                originalListener.onClick(v);
                if(listener!=null)
                listener.onClick(v);
            }
        }
    }
}
