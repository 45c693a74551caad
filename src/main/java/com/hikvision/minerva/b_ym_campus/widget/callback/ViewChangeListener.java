package com.hikvision.minerva.b_ym_campus.widget.callback;

/**
 * It has a single method, so a lambda or method reference can implement it.
 */
public interface ViewChangeListener {

    /**
     * view改变回调
     *
     * @param text input text
     */
    void onViewChanged(String text);

}
