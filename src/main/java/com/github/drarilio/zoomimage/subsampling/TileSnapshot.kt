/*
 * Declares TileSnapshot as an empty abstract base with no members.
 */
package com.github.drarilio.zoomimage.subsampling

abstract class TileSnapshot
