/*
 * An IOException that also carries a numeric status code, with a message such as "status error:
 * 404: Not Found".
 */
package com.telrifen.cjsbds.identify.base.network.exception;

import androidx.annotation.Keep;

import java.io.IOException;

@Keep
public class StatusCodeException extends IOException {
    private int mStatusCode;

    public StatusCodeException(int statusCode, String msg) {
        super("status error: " + statusCode + ": " + msg);
        mStatusCode = statusCode;
    }

    public int getStatusCode() {
        return mStatusCode;
    }
}
