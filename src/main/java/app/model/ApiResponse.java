/*
 * Generic envelope that Gson fills from a backend response: a ret code, an optional result of type
 * T, and serverTime, each with a read-only getter.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.Nullable;

/**
 * 用来封装后台接口返回数据
 */
public final class ApiResponse<T> {

    @SerializedName("ret")
    private int ret;
    @SerializedName("result")
    @Nullable
    private T result;
    @SerializedName("serverTime")
    private long serverTime;

    public final long getServerTime() {
        return this.serverTime;
    }

    /**
     * Null when the JSON result is null or absent.
     */
    @Nullable
    public final T getResult() {
        return this.result;
    }

    public final int getRet() {
        return this.ret;
    }
}
