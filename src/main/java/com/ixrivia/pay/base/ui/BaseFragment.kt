/*
 * An open, empty Fragment subclass that adds no behavior of its own.
 */
package com.ixrivia.pay.base.ui

import androidx.fragment.app.Fragment

open class BaseFragment : Fragment()
