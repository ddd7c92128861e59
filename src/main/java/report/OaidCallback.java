/*
 * Stores the retrieved oaid in ReportSdk and then starts SDK initialization, so init runs only
 * after the oaid is known.
 */
package report;

import android.util.Log;

import appinfo.OaidListener;

/**
 * oaid 获取回调
 */
public final class OaidCallback implements OaidListener {

    @Override
    public final void onGetOaid(String oaid) {
        Log.d("FunReportSdk", "获取oaid结束，开始初始化策略。oaid=" + oaid);
        ReportSdk.oaid = oaid;
        ReportSdk.init();
    }
}
