/*
 * Calls the network API's ingredient classification with the token and the image path.
 */
package com.telrifen.cjsbds.identify.main.module.classify

suspend fun fruitClassifyRequest(
    viewModel: CropImageVM,
    token: String,
    imagePath: String
) = viewModel.networkApi.classifyIngredient(token, imagePath)
