// Stand-in for the Umeng push SDK (com.umeng.message.PushAgent): called members only.
// There is no push channel here; onAppStart only records that it ran.
package com.umeng.message;

import android.content.Context;

public class PushAgent {
    private static PushAgent instance;
    public boolean appStarted;

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) instance = new PushAgent();
        return instance;
    }

    public void onAppStart() {
        appStarted = true;
    }
}
