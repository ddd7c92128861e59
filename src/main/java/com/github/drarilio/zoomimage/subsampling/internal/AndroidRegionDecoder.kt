/*
 * Declares an abstract, memberless AndroidRegionDecoder; concrete subclasses must implement
 * close() from AutoCloseable.
 */
package com.github.drarilio.zoomimage.subsampling.internal

abstract class AndroidRegionDecoder : AutoCloseable
