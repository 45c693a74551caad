// Stand-in for the unserved EZVIZ Open SDK (com.videogo): error of the player engine.
package com.videogo.exception;

public class PlaySDKException extends BaseException {

    public PlaySDKException(String message, int errorCode) {
        super(message, errorCode);
    }
}
