package com.telrifen.cjsbds.ixrozo.document.target

class ActivityViewModelProvider(private val fragmentView: ShowTargetDirectoryFragmentView) :
    () -> ShowTargetDirectoryActivityVM? {

    override fun invoke(): ShowTargetDirectoryActivityVM? {
        // Null when the fragment is not a ShowTargetDirectoryFragment or activityViewModel holds no
        // value.
        return (fragmentView.fragment as? ShowTargetDirectoryFragment)?.activityViewModel
    }
}
