/*
 * Parameter holder that adds an Android context and app key to the inherited map.
 */
package com.youdao.sdk.app.other;

import android.content.Context;

public abstract class ContextParams extends ParamsBase {

    public Context context;

    public String appKey;
}
