/*
 * Declares ImageInfo as an empty abstract base that defines no members.
 */
package com.github.drarilio.zoomimage.subsampling

abstract class ImageInfo
