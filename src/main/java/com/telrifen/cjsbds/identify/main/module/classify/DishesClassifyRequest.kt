/*
 * Calls the network API's dish classification with the token and the image path.
 */
package com.telrifen.cjsbds.identify.main.module.classify

suspend fun dishesClassifyRequest(
    viewModel: CropImageVM,
    token: String,
    imagePath: String
) = viewModel.networkApi.classifyDish(token, imagePath)
