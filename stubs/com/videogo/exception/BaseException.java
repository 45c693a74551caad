// Stand-in for the unserved EZVIZ Open SDK (com.videogo): the SDK's checked error, carrying the
// SDK error code next to its message.
package com.videogo.exception;

public class BaseException extends Exception {

    private final int errorCode;

    public BaseException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
