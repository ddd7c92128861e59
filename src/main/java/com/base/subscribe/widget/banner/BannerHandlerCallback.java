/*
 * Lets a Handler pass loop messages to one of two banner drivers, chosen by kind. A kind of 0 uses
 * this package's BannerDriver with a SubBannerAdapter, and any other value uses the com.lib.banner
 * driver with a BannerAdapter.
 */
package com.base.subscribe.widget.banner;

import android.os.Handler;
import android.os.Message;

import androidx.recyclerview.widget.RecyclerView;

import com.banner.sub.SubBannerAdapter;

import com.lib.banner.BannerAdapter;

public final class BannerHandlerCallback implements Handler.Callback {

    public final int kind;
    public final Object target;
    public final RecyclerView.Adapter adapter;

    public BannerHandlerCallback(Object target, RecyclerView.Adapter adapter, int kind) {
        this.kind = kind;
        this.target = target;
        this.adapter = adapter;
    }


    @Override
    public final boolean handleMessage(Message msg) {
        switch (kind) {
            case 0:
                return BannerDriver.handleLoopMessage((BannerDriver) target, (SubBannerAdapter) adapter, msg);
            default:
                return com.lib.banner.BannerDriver.handleLoopMessage((com.lib.banner.BannerDriver) target, (BannerAdapter) adapter, msg);
        }
    }


}
