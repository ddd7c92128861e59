/*
 * Holds one recognised item, either text or a line break, with a fixed type and content and a
 * selection flag that can be changed.
 */
package com.telrifen.cjsbds.ixrozo.bean;

import androidx.annotation.NonNull;

import java.util.Objects;

public class RecognitionItemData {
    public static final int TYPE_TEXT = 0;
    public static final int TYPE_NEW_LINE = 1;
    private final int type;
    /**
     * Starts selected. Equality and hash both include this flag, so changing it on an item inside
     * a hash-based collection leaves the item stored under its old hash.
     */
    public boolean isSelect = true;
    private final String content;

    public RecognitionItemData(int type, String content) {
        this.type = type;
        this.content = content;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        RecognitionItemData that = (RecognitionItemData) o;
        // Two items are equal only when type, selection and content all match; content is compared
        // with null-safe equals.
        return type == that.type && isSelect == that.isSelect && Objects.equals(content, that.content);
    }

    public String getContent() {
        return content;
    }

    public int getType() {
        return type;
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, content, isSelect);
    }

    @NonNull
    @Override
    public String toString() {
        return "RecognitionItemData{" +
                "type=" + type +
                ", content='" + content + '\'' +
                ", isSelect=" + isSelect +
                '}';
    }
}
