/*
 * Open fragment base class that adds no behavior to Fragment.
 */
package com.ixrozo.pay.base.ui

import androidx.fragment.app.Fragment

open class BaseFragment : Fragment() {
    
}
