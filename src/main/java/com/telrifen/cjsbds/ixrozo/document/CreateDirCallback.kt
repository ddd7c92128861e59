/*
 * Takes a directory name from the create-directory dialog. If the view model is an
 * IxrozoDocumentVM, it runs createRealNewDirectory on the IO dispatcher, under the root from
 * DocumentDirUtils, and passes ShowNewDirectoryCallback as the follow-up.
 */
package com.telrifen.cjsbds.ixrozo.document

import androidx.lifecycle.viewModelScope
import com.telrifen.cjsbds.ixrozo.utils.DocumentDirUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CreateDirCallback(
    private val fragmentView: IxrozoDocumentFragmentView
) : (String) -> Unit {
    override fun invoke(dirName: String) {
        val vm = fragmentView.viewModel as? IxrozoDocumentVM ?: return
        val parentDirPath = DocumentDirUtils.getRootDir()
        val notifyAction = ShowNewDirectoryCallback(fragmentView)
        vm.viewModelScope.launch(Dispatchers.IO) {
            vm.createRealNewDirectory(parentDirPath, dirName, notifyAction)
        }
    }
}
