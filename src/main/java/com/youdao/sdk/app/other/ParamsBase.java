/*
 * Base holder for a raw parameter map.
 */
package com.youdao.sdk.app.other;

import java.util.HashMap;

public abstract class ParamsBase {

    public HashMap params;

    /**
     * Skips null and empty values; `params` must be assigned before calling, or `put` throws.
     */
    public final void addParam(String key, String value) {
        if (value != null && value.length() != 0)
            params.put(key, value);
    }

}
