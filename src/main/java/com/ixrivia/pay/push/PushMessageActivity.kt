/*
 * Declares an activity that adds nothing to BaseTranslateStatusBarActivity's inherited behaviour.
 */
package com.ixrivia.pay.push

import com.ixrivia.pay.base.ui.BaseTranslateStatusBarActivity

class PushMessageActivity : BaseTranslateStatusBarActivity()
