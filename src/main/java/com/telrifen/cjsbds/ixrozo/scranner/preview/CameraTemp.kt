/*
 * Holds two file paths for one capture, a source path and a card path.
 */
package com.telrifen.cjsbds.ixrozo.scranner.preview

class CameraTemp(val sourcePath: String, val cardPath: String)
