/*
 * Routes clicks from many screens through one View.OnClickListener. Each instance holds a fixed
 * action code, and onClick switches on it to do one of three things: call a static handler
 * elsewhere, report a classify entry to MainReporter, or open CameraPreviewActivity with a mode
 * number. Several codes share a handler and one code does nothing, so the code chosen at
 * construction decides the whole behaviour, and no other state is kept.
 */
package com.base.subscribe.module.product;

import android.view.View;

import com.telrifen.cjsbds.ixrozo.scranner.CameraPreviewActivity;
import com.telrifen.cjsbds.identify.main.report.MainReporter;
import com.callaren.phonelogin.page.fragment.PlPhoneInputFrag;
import com.tools.pay.SubPageActions;
import com.tools.pay.ui.VipAccountDialog;

/**
 * Shared click listener; action picks the handler.
 */
public final class ProductMenuClickListener implements View.OnClickListener {

    /**
     * Set once in the constructor and never changed. Codes 0 to 19 each have a case, and any other
     * value, including a negative one, falls to the default branch.
     */
    public final int action;

    public ProductMenuClickListener(int action) {
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        // The clicked view supplies the Context passed to CameraPreviewActivity.start, and it is
        // handed unchanged to the static handlers.
        switch (action) {
            case 0:
                SingleProductFragment.onThirdButtonClick(view);
                break;
            case 1:
                // The report is sent before the camera screen is opened, and cases 5 to 9 keep the
                // same order, so the event is recorded even if start throws.
                MainReporter.INSTANCE.reportClassifyEnter("object");
                CameraPreviewActivity.Companion.start(view.getContext(), 6);
                break;
            case 2:
                // Codes 2, 3, 4 and 10 open the camera screen without sending any report.
                CameraPreviewActivity.Companion.start(view.getContext(), 1);
                break;
            case 3:
                CameraPreviewActivity.Companion.start(view.getContext(), 3);
                break;
            case 4:
                CameraPreviewActivity.Companion.start(view.getContext(), 4);
                break;
            case 5:
                //辨别多物
                MainReporter.INSTANCE.reportClassifyEnter("multi");
                CameraPreviewActivity.Companion.start(view.getContext(), 7);
                break;
            case 6:
                //识别水果
                MainReporter.INSTANCE.reportClassifyEnter("fruit");
                CameraPreviewActivity.Companion.start(view.getContext(), 8);
                break;
            case 7:
                MainReporter.INSTANCE.reportClassifyEnter("animal");
                //识别动物
                CameraPreviewActivity.Companion.start(view.getContext(), 9);
                break;
            case 8:
                MainReporter.INSTANCE.reportClassifyEnter("plant");
                //识别植物
                CameraPreviewActivity.Companion.start(view.getContext(), 10);
                break;
            case 9:
                MainReporter.INSTANCE.reportClassifyEnter("dishes");
                //识别菜肴
                CameraPreviewActivity.Companion.start(view.getContext(), 11);
                break;
            case 10:
                CameraPreviewActivity.Companion.start(view.getContext(), 2);
                break;
            // 11 to 13 were the no-SMS page's buttons; that page is PlPhoneInputFrag (in the
            // no-SMS layout), so they take its third-party sign-in handlers like 14 to 16.
            case 11:
            case 14:
                PlPhoneInputFrag.Companion.onHelpClick(view);
                break;
            case 12:
            case 15:
                PlPhoneInputFrag.Companion.onHelperClick(view);
                break;
            case 13:
            case 16:
                PlPhoneInputFrag.Companion.onProtocolClick(view);
                break;
            case 17:
                // no action
                break;
            case 18:
                SubPageActions.onViewClick(view);
                break;
            case 19:
                VipAccountDialog.onFirstButtonClick(view);
                break;
            // Values of 20 and above and all negative values land here, so an unexpected code
            // still acts as the dialog's second button rather than doing nothing.
            default:
                VipAccountDialog.onSecondButtonClick(view);
                break;
        }
    }

}
