/*
 * Holds a loading flag plus LiveData for a nullable Boolean result and for errors of any type.
 */
package com.telrifen.cjsbds.identify

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class HomeViewModel : ViewModel() {

    var isLoading: Boolean = false

    val resultData = MutableLiveData<Boolean?>()

    val errorData = MutableLiveData<Any>()
}
