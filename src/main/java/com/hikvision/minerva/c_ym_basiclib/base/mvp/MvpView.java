/*
 * Because the bodies are empty, an implementer that overrides nothing quietly ignores requests to
 * show loading, errors or messages. The methods ending in Res take a string resource id, the
 * others take text or a Throwable, and callers may invoke any of them without checking what the
 * screen overrides.
 */
package com.hikvision.minerva.c_ym_basiclib.base.mvp;

/**
 * What a presenter and the response observers call on a screen. Every method has an empty
 * default; BaseActivity/StatusActivity and BaseFragment/StatusFragment show the real UI.
 */
public interface MvpView {

    default void onRequestStart() {
    }

    default void onRequestComplete() {
    }

    default void onUnifyRequestComplete() {
    }

    default void onRequestTimeout() {
    }

    default void onSpecialErrorCode() {
    }

    default void showNoPermission(String msg) {
    }

    default void showRequestError(String msg) {
    }

    default void showNetErrorRes(int msgRes) {
    }

    default void showLoading() {
    }

    default void hideLoading() {
    }

    default void hideLoadingView() {
    }

    default void showError(String msg) {
    }

    default void showMessage(String msg) {
    }

    default void showToast2Res(int msgRes) {
    }

    /**
     * Receives the Throwable itself and leaves the screen to choose the text shown.
     */
    default void showException(Throwable th) {
    }

    default void showMessageSafe(String msg) {
    }

    default void showMessageResSafe(int msgRes) {
    }

    default void showErrorSafe(String msg) {
    }

    default void showErrorResSafe(int msgRes) {
    }

    default void showNoData() {
    }

    default void showTimeout() {
    }

    default void showEmpty() {
    }

    default void hideLoadingState() {
    }

    default void showTimeoutDefault() {
    }

    default void onRetry() {
    }
}
