/*
 * Turns the given image paths into a document through PoiHelper.
 */
package com.telrifen.cjsbds.ixrozo.scan

import com.telrifen.cjsbds.ixrozo.utils.PoiHelper

fun recognizeWordTask(images: List<String>) = PoiHelper.imagesToDocument(images)
