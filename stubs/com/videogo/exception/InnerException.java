// Stand-in for the unserved EZVIZ Open SDK (com.videogo): error raised inside the SDK (file and
// picture handling), with no code of its own.
package com.videogo.exception;

public class InnerException extends BaseException {

    public InnerException(String message) {
        super(message, 0);
    }
}
