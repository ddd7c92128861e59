/*
 * Forwards to the view model's multi classification; a null token throws NullPointerException.
 */
package com.telrifen.cjsbds.identify.main.module.classify

suspend fun multiClassifyRequest(
    viewModel: CropImageVM,
    token: String?,
    imagePath: String
){
    viewModel.multiClassifyImpl(token!!, imagePath)
}
