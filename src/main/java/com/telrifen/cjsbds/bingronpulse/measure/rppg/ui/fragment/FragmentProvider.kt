/*
 * Wraps one fixed Fragment as a zero-argument function that always returns that same instance.
 */
package com.telrifen.cjsbds.bingronpulse.measure.rppg.ui.fragment

import androidx.fragment.app.Fragment

/** Simple provider that returns the given [Fragment]. */
class FragmentProvider(private val fragment: Fragment) :
    Function0<Fragment> {
    override fun invoke(): Fragment = fragment
}
