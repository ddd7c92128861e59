/*
 * IOException that carries a numeric status code next to its message; for example, (404,
 * "missing") gives "status error: 404: missing".
 */
package com.telrifen.cjsbds.base.network.exception;

import androidx.annotation.Keep;

import java.io.IOException;

@Keep
public class StatusCodeException extends IOException {

	private int mStatusCode;

	public StatusCodeException(int status, String msg) {
		super("status error: " + status + ": " + msg);
		this.mStatusCode = status;
	}

	public int getStatusCode() {
		return this.mStatusCode;
	}
}
