/*
 * Inflates the loading dialog layout with no parent and builds a LoadingDialogBinding from the
 * FrameLayout root and the loadingB image. It throws if either required image view is absent.
 */
package com.telrifen.media.picker

import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.telrifen.app.R
import databinding.LoadingDialogBinding
import views.ViewFinder

internal class LoadingDialogViewBindingLambda(private val loadingDialog: LoadingDialog) : Function0<LoadingDialogBinding> {
    override fun invoke(): LoadingDialogBinding {
        val rootView = loadingDialog.layoutInflater.inflate(R.layout.dialog_loading_layout, null as ViewGroup?, false)
        // missingId stays loadingA if the first lookup fails and becomes loadingB once loadingA is
        // found, so the error names the first absent view.
        var missingId = R.id.loadingA
        val loadingA = ViewFinder.findChildView(R.id.loadingA, rootView) as ImageView?
        if (loadingA != null) {
            missingId = R.id.loadingB

            val loadingB = ViewFinder.findChildView(R.id.loadingB, rootView) as ImageView?
            if (loadingB != null) {
                return LoadingDialogBinding(rootView as FrameLayout, loadingB)
            }
        }

        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
