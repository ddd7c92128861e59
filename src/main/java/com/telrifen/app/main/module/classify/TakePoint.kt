/*
 * Lists three shooting positions: bottom, top and ground.
 */
package com.telrifen.app.main.module.classify

/**
 * 拍摄点
 */
enum class TakePoint {
    POINT_BOTTOM,POINT_TOP,POINT_GROUND
}
