/*
 * Hosts a BridgeWebView that loads the page given in the "URL" intent extra and gives that page
 * three JavaScript handlers. nativeHttp passes a JSON-described HTTP request to the presenter,
 * which answers later through replyToBridge. getLoginInfo returns a stored account value.
 * closeWindow clears the WebView and finishes the activity. nativeHttp and getLoginInfo first call
 * isTrustedPage, which compares the WebView's current page with the launch URL held in the url
 * field.
 */
package com.hikvision.minerva.b_ym_basicfun.function.webattendance;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebChromeClient;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.hikvision.minerva.b_ym_basicfun.R;
import com.hikvision.minerva.b_ym_basicfun.base.BasicMVPActivity;
import com.hikvision.minerva.c_ym_basiclib.repository.prefs.SharedPrefs;
import com.hikvision.minerva.c_ym_basiclib.ui.widget.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class WebAttendanceActivity extends BasicMVPActivity<WebAttendancePresenter> implements
        WebAttendanceContract.View2 {

    /**
     * Assigned by WebAttendanceActivity_ViewBinding from R.id.web; initView dereferences it, so it
     * must be bound by then.
     */
    BridgeWebView mWebView;
    /**
     * The launch URL from the intent; isTrustedPage later compares the current page against it.
     */
    private String url;

    @Override
    protected void initComponent() {
        createActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.web_test;
    }

    // Read in readIntent, which runs before initView loads the URL (initData runs after it).
    @Override
    protected void readIntent() {
        super.readIntent();
        initToolbar();
        Bundle bundle = getIntent().getExtras();
        // getExtras() must be non-null here; without a "URL" extra, url is null and isTrustedPage
        // returns false for every page.
        url = bundle.getString("URL");
    }

    @Override
    protected void initView() {
        super.initView();
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setDefaultHandler(new DefaultHandler());
        mWebView.setWebChromeClient(new WebChromeClient());
        mWebView.loadUrl(url);

        // Each handler receives the page's raw string and a callback; if the handler never calls
        // the callback, the page gets no answer.
        mWebView.registerHandler("nativeHttp", this::handleNativeHttp);

        // When the page check fails, the callback is not invoked at all.
        mWebView.registerHandler("getLoginInfo", (data, function) -> {
            if (isTrustedPage()) {
                handleGetLoginInfo(data, function);
            }
        });

        mWebView.registerHandler("closeWindow", this::handleCloseWindow);
    }

    private boolean isTrustedPage() {
        String current = mWebView.getUrl();
        if (current == null || url == null) {
            return false;
        }
        Uri page = Uri.parse(current);
        Uri home = Uri.parse(url);
        return page.getHost() != null && page.getHost().equalsIgnoreCase(home.getHost())
                && TextUtils.equals(page.getScheme(), home.getScheme())
                && page.getPort() == home.getPort();
    }

    private void handleNativeHttp(String data, CallBackFunction function) {
        if (!isTrustedPage()) {
            return;
        }
        JSONObject object;
        try {
            object = new JSONObject(data);
            String type = object.getString("type");
            // This local url shadows the field, so the request path comes from the page's JSON,
            // not from the launch URL. If any of the three keys is missing, the exception is only
            // logged and nothing is replied.
            String url = object.getString("url");
            String bodyData = object.getString("data");
            presenter.sendRequest(type, url, bodyData, function);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private static void handleGetLoginInfo(String data, CallBackFunction function) {
        // Casts whatever SharedPrefs holds under "LOGIN_INFO" to String and hands it to the page
        // unchanged.
        String librariesCode = (String) SharedPrefs.getAccountValue(
                "LOGIN_INFO", "");
        function.onCallBack(librariesCode);
    }

    private void handleCloseWindow(String data, CallBackFunction function) {
        // Drops the cache (disk files included, per the true flag) and the back history before
        // finishing.
        mWebView.clearCache(true);
        mWebView.clearHistory();
        WebAttendanceActivity.this.finish();
    }

    /**
     * Called by the presenter with the raw response text only on success; error paths call
     * showServerBusy instead, so the page callback then stays unanswered.
     */
    @Override
    public void replyToBridge(CallBackFunction function, String data) {
            function.onCallBack(data);

    }

    /**
     * Ignores code and msg and always shows the same fixed toast.
     */
    @Override
    public void showServerBusy(String code, String msg) {
        ToastUtil.show("服务器忙，稍后再试");
    }
}
