// Stand-in for the unserved JsBridge library (com.github.lzyzsd.jsbridge): a WebView whose page can
// call native handlers by name and get their answer in a callback. The page side is a small script
// this view injects on every page load: window.WebViewJavascriptBridge with
// callHandler(name, data, callback) and send(data, callback) (= the default handler), announced by a
// "WebViewJavascriptBridgeReady" event on document, as the library's pages expect. Calls go through
// a JavaScript interface instead of the library's URL-scheme messages.
package com.github.lzyzsd.jsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Handlers are registered from Java ({@link #registerHandler}); a call from the page runs its
 * handler on the main thread, and the handler's {@link CallBackFunction#onCallBack} answer is passed
 * to the page's callback.
 */
public class BridgeWebView extends WebView {

    /** Name of the JavaScript interface object the injected script talks to. */
    static final String NATIVE_NAME = "__nativeBridge";

    /** Page-side bridge, injected after each page load. */
    static final String BRIDGE_JS = "(function(){"
            + "if(window.WebViewJavascriptBridge){return;}"
            + "var callbacks={};var seq=0;"
            + "function callHandler(name,data,cb){var id='cb_'+(++seq)+'_'+Date.now();"
            + "if(cb){callbacks[id]=cb;}"
            + "var text=(typeof data==='string')?data:(data===undefined||data===null?'':JSON.stringify(data));"
            + NATIVE_NAME + ".invoke(name||'',text,id);}"
            + "window.WebViewJavascriptBridge={"
            + "callHandler:callHandler,"
            + "send:function(data,cb){callHandler('',data,cb);},"
            + "init:function(){},"
            + "_handleResponse:function(id,data){var cb=callbacks[id];delete callbacks[id];if(cb){cb(data);}}};"
            + "var e=document.createEvent('Events');e.initEvent('WebViewJavascriptBridgeReady');"
            + "e.bridge=window.WebViewJavascriptBridge;document.dispatchEvent(e);"
            + "})();";

    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    private BridgeHandler defaultHandler = new DefaultHandler();

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void init() {
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new NativeBridge(), NATIVE_NAME);
        setWebViewClient(new BridgeWebViewClient());
    }

    /** Handler for page calls with no name or an unregistered name. */
    public void setDefaultHandler(BridgeHandler handler) {
        this.defaultHandler = handler;
    }

    /** Makes {@code handler} answer the page's callHandler(name, ...). */
    public void registerHandler(String name, BridgeHandler handler) {
        if (handler != null) {
            handlers.put(name, handler);
        }
    }

    /**
     * Runs the handler registered under {@code name} (or the default handler) with the page's
     * data; its answer goes to the page callback {@code callbackId}. Must run on the main thread.
     */
    void dispatch(String name, String data, String callbackId) {
        BridgeHandler handler = handlers.get(name);
        if (handler == null) {
            handler = defaultHandler;
        }
        if (handler == null) {
            return;
        }
        handler.handler(data, response -> respond(callbackId, response));
    }

    private void respond(String callbackId, String data) {
        String script = "window.WebViewJavascriptBridge&&window.WebViewJavascriptBridge._handleResponse("
                + JSONObject.quote(callbackId) + "," + JSONObject.quote(data == null ? "" : data) + ");";
        post(() -> evaluateJavascript(script, null));
    }

    /** Injects the page-side bridge after each page load. */
    public static class BridgeWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            view.evaluateJavascript(BRIDGE_JS, null);
        }
    }

    /** Called by the injected script on the WebView's JavaScript thread. */
    private class NativeBridge {
        @JavascriptInterface
        public void invoke(String name, String data, String callbackId) {
            post(() -> dispatch(name, data, callbackId));
        }
    }
}
