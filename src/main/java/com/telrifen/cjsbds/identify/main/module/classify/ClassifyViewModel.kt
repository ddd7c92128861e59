/*
 * Holds the NetworkApi plus one LiveData per classification kind and one for errors, each created
 * only when first read.
 */
package com.telrifen.cjsbds.identify.main.module.classify

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.telrifen.cjsbds.identify.main.api.NetworkApi

class ClassifyViewModel(
   val api: NetworkApi,
) : ViewModel() {

   /**
    * Properties are Lazy, not LiveData; read them through .value.
    */
   val objectClassifyResult = lazy { MutableLiveData<Any>() }
   val multiClassifyResult = lazy { MutableLiveData<Any>() }
   val fruitClassifyResult = lazy { MutableLiveData<Any>() }
   val animalClassifyResult = lazy { MutableLiveData<Any>() }
   val plantClassifyResult = lazy { MutableLiveData<Any>() }
   val dishesClassifyResult = lazy { MutableLiveData<Any>() }

   val classifyErrorInfo = lazy { MutableLiveData<Any>() }

}
