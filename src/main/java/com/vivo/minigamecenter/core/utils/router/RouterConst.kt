/*
 * Holds the intent extra keys used by router navigation; the sending code and the receiving page
 * must use the same constant for each value.
 */
package com.vivo.minigamecenter.core.utils.router

/**
 *  跳转内部页面传参关键字
 */
const val INTENT_ARGS = "args"

/**
 * url 跳转通过，传递关键词
 */
const val INTENT_KEY_URL = "url"

/**
 * 跳转到相应的模块
 */
const val INTENT_MODULE_NAME = "module_name"

/**
 * 跳转到相应的模块id
 */
const val INTENT_MODULE_ID = "module_id"

/**
 * 跳转到相应的模块来源
 */
const val INTENT_MODULE_SOURCE_TYPE = "module_source_type"

/**
 * 跳转到相应的专题
 */
const val INTENT_TOPIC_ID = "topicId"
/**
 * The stored string differs from the constant name, so callers should use the constant rather than
 * retype the key.
 */
const val INTENT_jUMP_TO = "jumpToTarget"

const val INTENT_SOURCE_TYPE = "sourceType"
const val INTENT_SOURCE_PKG = "sourcePkg"
const val INTENT_NIGHT_MODE = "night_mode"

/**
 * 返回主页
 */
const val INTENT_IS_BACK_Main = "isBackMain"
