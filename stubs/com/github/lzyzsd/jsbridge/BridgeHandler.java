// Stand-in for the unserved JsBridge library (com.github.lzyzsd.jsbridge): a native handler that a
// web page calls by name through BridgeWebView.
package com.github.lzyzsd.jsbridge;

/**
 * Handles one call from the page: {@code data} is what the page sent, {@code function} takes the
 * answer back to the page's callback.
 */
public interface BridgeHandler {

    void handler(String data, CallBackFunction function);
}
