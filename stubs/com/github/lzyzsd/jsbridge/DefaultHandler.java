// Stand-in for the unserved JsBridge library (com.github.lzyzsd.jsbridge): the handler for calls
// whose name no handler was registered under.
package com.github.lzyzsd.jsbridge;

/**
 * Answers every unnamed or unknown call with "DefaultHandler response data", so the page's
 * callback is never left waiting.
 */
public class DefaultHandler implements BridgeHandler {

    @Override
    public void handler(String data, CallBackFunction function) {
        if (function != null) {
            function.onCallBack("DefaultHandler response data");
        }
    }
}
