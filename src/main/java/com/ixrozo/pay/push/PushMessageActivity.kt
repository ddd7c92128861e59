/*
 * Declares a push activity that adds no behaviour to its base class.
 */
package com.ixrozo.pay.push

import com.ixrozo.pay.base.ui.BaseTranslateStatusBarActivity

class PushMessageActivity : BaseTranslateStatusBarActivity()
