/*
 * The error code that an ad request reports to the host's listener.
 */
package com.igaworks.displayad;

public class DAErrorCode {
    private final int errorCode;

    public DAErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
