package com.base.subscribe.base.dialog

import androidx.fragment.app.DialogFragment

/** A dialog a pay page may show when the user leaves it unpaid (createExitRetainDialog). */
abstract class SubBaseRetainDialog : DialogFragment()
