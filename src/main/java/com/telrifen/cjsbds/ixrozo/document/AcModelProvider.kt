package com.telrifen.cjsbds.ixrozo.document

import com.telrifen.cjsbds.identify.HomeViewModel

class AcModelProvider(
    private val fragmentView: IxrozoDocumentFragmentView
) : () -> HomeViewModel? {
    override fun invoke(): HomeViewModel? {
        // Null when the fragment is not a IxrozoDocumentFragment or no home model value is set.
        return (fragmentView.fragment as? IxrozoDocumentFragment)?.homeViewModel
    }
}
