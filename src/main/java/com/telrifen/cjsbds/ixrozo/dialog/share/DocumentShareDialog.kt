/*
 * A bottom share sheet that previews a document's images in a horizontal list and offers share
 * options, some hidden depending on bean.functionType. onCreate sizes the window, fills the title
 * and list, hides options for the type, then wires each visible option to show the loading overlay
 * and pass a share code to onShare. The dialog is handed to onShare so the caller can later call
 * hideLoading or dismiss, since nothing here does that after a share.
 */
package com.telrifen.cjsbds.ixrozo.dialog.share

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.telrifen.cjsbds.R
import com.telrifen.cjsbds.ixrozo.widget.adapter.itembinder2.ItemAdapter
import com.telrifen.cjsbds.databinding.DialogDocumentShareLayoutBinding
import com.talmevan.kitcommon.utils.ScreenUtil
import com.talmevan.kitcommon.utils.onClick

class DocumentShareDialog(
    context: FragmentActivity,
    private val bean: DocumentShareBean,
    private val onShare: (dialog: DocumentShareDialog, type: Int) -> Unit
) :
    Dialog(context, R.style.ActionSheetDialogStyle) {
    /**
     * Null until onCreate inflates the layout, so showLoading and hideLoading called earlier
     * change nothing.
     */
    private var binding: DialogDocumentShareLayoutBinding? = null


    public fun showLoading() {
        binding?.loadingLayout?.visibility = View.VISIBLE;
    }

    public fun hideLoading() {
        binding?.loadingLayout?.visibility = View.GONE;
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogDocumentShareLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding!!.root)
        window?.setGravity(Gravity.BOTTOM) //底部
        // Touches outside the sheet do not close it; closeButton gives the explicit way out.
        setCanceledOnTouchOutside(false)
        window?.attributes?.width = ViewGroup.LayoutParams.MATCH_PARENT
        // For example, a screen height of 2000 px gives a sheet 1800 px tall.
        window?.attributes?.height = (ScreenUtil.getScreenHeight() * 0.9).toInt() //高度为手机高度的百分之90
        window?.attributes?.windowAnimations = R.style.BottomSheetAnimation
        // bean.size is converted to text and inserted into the title string resource as its format
        // argument.
        binding?.titleText?.text =
            context.getString(R.string.document_dialog_title, bean.size.toString());
        binding?.closeButton?.onClick {
            dismiss()
        }
        binding?.imageList?.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            val itemAdapter = ItemAdapter<Any>().apply {
                // Only String items have a binder, so each entry of imgPathList is drawn by
                // ItemShareImageBinder; the list is copied into an ArrayList<Any> to match the
                // adapter's item type.
                register(String::class.java, ItemShareImageBinder())
            }
            adapter = itemAdapter
            itemAdapter.replaceItems(ArrayList<Any>(bean.imgPathList))
        }

        // export type codes as defined in ScannerPreviewPageManager
        when (bean.functionType) {
            // Type 1 hides options 3 and 4, leaving primary, 5 and 6.
            1 -> {
                binding?.shareType3Layout?.visibility = View.GONE
                binding?.shareType3Divider?.visibility = View.GONE
                binding?.shareType4Layout?.visibility = View.GONE
                binding?.shareType4Divider?.visibility = View.GONE
            }

            // all share options stay visible
            2, 12, 13 -> {
            }

            // A table (type 3) keeps only the primary option, its Excel, with that subtitle.
            3 -> {
                // Everything but the primary option is hidden, and the primary row's icon and
                // subtitle are replaced.
                binding?.shareType5Layout?.visibility = View.GONE
                binding?.shareType5Divider?.visibility = View.GONE
                binding?.shareType3Layout?.visibility = View.GONE
                binding?.shareType3Divider?.visibility = View.GONE
                binding?.shareType4Layout?.visibility = View.GONE
                binding?.shareType4Divider?.visibility = View.GONE
                binding?.iconImage?.setImageResource(R.drawable.ic_share_text)
                binding?.subtitleText?.setText(R.string.document_dialog_text)
                binding?.shareType6Layout?.visibility = View.GONE
                binding?.shareType6Divider?.visibility = View.GONE
            }

            // Type 4 hides only option 5.
            4 -> {
                binding?.shareType5Layout?.visibility = View.GONE
                binding?.shareType5Divider?.visibility = View.GONE
            }

            // Type 5 hides options 5 and 4, leaving primary, 3 and 6.
            5 -> {
                binding?.shareType5Layout?.visibility = View.GONE
                binding?.shareType5Divider?.visibility = View.GONE
                binding?.shareType4Divider?.visibility = View.GONE
                binding?.shareType4Layout?.visibility = View.GONE
            }

            else -> {
                // Any unlisted type hides options 5, 3 and 4, leaving primary and 6.
                binding?.shareType5Layout?.visibility = View.GONE
                binding?.shareType5Divider?.visibility = View.GONE
                binding?.shareType3Layout?.visibility = View.GONE
                binding?.shareType3Divider?.visibility = View.GONE
                binding?.shareType4Layout?.visibility = View.GONE
                binding?.shareType4Divider?.visibility = View.GONE
            }
        };
        // The primary option reports code 2 when functionType is 3 and 1 otherwise; for example,
        // functionType 4 calls onShare(this, 1). Hidden rows are GONE, so their handlers cannot
        // fire.
        binding?.primaryShareLayout?.onClick {
            showLoading()
            onShare(this, if (bean.functionType == 3) 2 else 1);
        }
        // The remaining options report a fixed code equal to their layout number, whatever
        // functionType is.
        binding?.shareType5Layout?.onClick {
            showLoading()
            onShare(this, 5);
        }
        binding?.shareType3Layout?.onClick {
            showLoading()
            onShare(this, 3);
        }
        binding?.shareType4Layout?.onClick {
            showLoading()
            onShare(this, 4);
        }
        binding?.shareType6Layout?.onClick {
            showLoading()
            onShare(this, 6);
        }
    }

    /**
     * Only delegates to Dialog.dismiss; closeButton and callers of onShare both end up here.
     */
    override fun dismiss() {
        super.dismiss()
    }
}
