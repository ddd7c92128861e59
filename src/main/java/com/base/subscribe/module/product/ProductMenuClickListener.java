package com.base.subscribe.module.product;

import android.view.View;

import com.telrifen.cjsbds.ixrozo.scranner.CameraPreviewActivity;
import com.telrifen.cjsbds.identify.main.report.MainReporter;
import com.callaren.phonelogin.page.fragment.PlNoSmsFrag;
import com.callaren.phonelogin.page.fragment.PlPhoneInputFrag;
import com.tools.pay.SubPageActions;
import com.tools.pay.ui.VipAccountDialog;

/**
 * Shared click listener; action picks the handler.
 */
public final class ProductMenuClickListener implements View.OnClickListener {

    public final int action;

    public ProductMenuClickListener(int action) {
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        // Any action outside 0 to 19, including negative values, falls to the default branch and
        // opens the second VipAccountDialog handler.
        switch (action) {
            case 0:
                SingleProductFragment.onThirdButtonClick(view);
                break;
            case 1:
                // The entry event is reported before the camera starts, so it is sent even if the
                // launch then fails.
                MainReporter.reportClassifyEnter("object");
                CameraPreviewActivity.Companion.start(view.getContext(), 6);
                break;
            case 2:
                // Actions 2, 3, 4 and 10 start the camera without reporting an entry event, unlike
                // 1 and 5 to 9.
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
                MainReporter.reportClassifyEnter("multi");
                CameraPreviewActivity.Companion.start(view.getContext(), 7);
                break;
            case 6:
                //识别水果
                MainReporter.reportClassifyEnter("fruit");
                CameraPreviewActivity.Companion.start(view.getContext(), 8);
                break;
            case 7:
                MainReporter.reportClassifyEnter("animal");
                //识别动物
                CameraPreviewActivity.Companion.start(view.getContext(), 9);
                break;
            case 8:
                MainReporter.reportClassifyEnter("plant");
                //识别植物
                CameraPreviewActivity.Companion.start(view.getContext(), 10);
                break;
            case 9:
                MainReporter.reportClassifyEnter("dishes");
                //识别菜肴
                CameraPreviewActivity.Companion.start(view.getContext(), 11);
                break;
            case 10:
                CameraPreviewActivity.Companion.start(view.getContext(), 2);
                break;
            case 11:
                PlNoSmsFrag.onFirstButtonClick(view);
                break;
            case 12:
                PlNoSmsFrag.onSecondButtonClick(view);
                break;
            case 13:
                PlNoSmsFrag.onThirdButtonClick(view);
                break;
            case 14:
                PlPhoneInputFrag.onFirstButtonClick(view);
                break;
            case 15:
                PlPhoneInputFrag.onSecondButtonClick(view);
                break;
            case 16:
                PlPhoneInputFrag.onThirdButtonClick(view);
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
            default:
                VipAccountDialog.onSecondButtonClick(view);
                break;
        }
    }

}
