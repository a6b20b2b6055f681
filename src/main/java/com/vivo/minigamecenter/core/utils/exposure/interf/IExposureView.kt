/*
 * Lets outside code force a fresh exposure calculation or discard the exposure data held so far.
 */
package com.vivo.minigamecenter.core.utils.exposure.interf

/**
 * @desc 提供外界调用强制触发一次重新计算曝光的方法接口
 */
interface IExposureView {
    fun calNewExposureData()
    fun clearExposureData()
}
