/*
 * Gson target for paged backend data: a payload of type T plus pageSize and curPage. Only data has
 * a getter.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.Nullable;

/**
 * 数据可以用来表示后台分页类数据时使用
 */
public final class PagedResult<T> {

    @SerializedName("data")
    @Nullable
    private T data;
    @SerializedName("pageSize")
    private int pageSize;
    @SerializedName("curPage")
    private int curPage;

    @Nullable
    public final T getData() {
        return this.data;
    }
}
