/*
 * Declares SamplingTiles as an empty abstract base without any members.
 */
package com.github.drarilio.zoomimage.subsampling

abstract class SamplingTiles
