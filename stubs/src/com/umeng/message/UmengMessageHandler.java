// Stand-in for the Umeng push SDK's message handler: called members only (no push arrives here).
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengMessageHandler {
    public void dealWithNotificationMessage(Context context, UMessage msg) {
    }

    public void handleMessage(Context context, UMessage msg) {
    }
}
