/*
 * Mutable holder for an output file reference, null until one is assigned.
 */
package com.telrifen.cjsbds.ixrozo.utils.img

import java.io.File

class OutputFileTaker {

    var file: File? = null

}
