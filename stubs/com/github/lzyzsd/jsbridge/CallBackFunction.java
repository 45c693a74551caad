// Stand-in for the unserved JsBridge library (com.github.lzyzsd.jsbridge): the reply channel from a
// native handler back to the web page.
package com.github.lzyzsd.jsbridge;

/**
 * Sends {@code data} to the JavaScript callback of the call being answered.
 */
public interface CallBackFunction {

    void onCallBack(String data);
}
