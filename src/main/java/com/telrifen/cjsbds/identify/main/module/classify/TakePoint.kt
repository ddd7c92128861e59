/*
 * Lists the three capture targets: lowest point, top point and ground.
 */
package com.telrifen.cjsbds.identify.main.module.classify

enum class TakePoint {
    POINT_BOTTOM, //拍摄最低点
    POINT_TOP, //拍摄最顶点
    POINT_GROUND, //拍摄地面
}
