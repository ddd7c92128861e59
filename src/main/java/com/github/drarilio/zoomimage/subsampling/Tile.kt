/*
 * Declares Tile as an empty abstract base with no state or behavior.
 */
package com.github.drarilio.zoomimage.subsampling

abstract class Tile
