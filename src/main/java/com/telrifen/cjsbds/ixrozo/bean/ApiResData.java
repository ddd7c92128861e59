/*
 * Generic response envelope: a Message with code, info text and server time, a typed result, and
 * free-form extras.
 */
package com.telrifen.cjsbds.ixrozo.bean;

import androidx.annotation.Keep;

@Keep
public class ApiResData<T> {
    public Message message = null;
    public T result = null;
    public Object ext = null;

    public static class Message {
        public int code = -1;
        public String messageInfo = "";
        public long serverTime = 0;
    }
}
