package com.app.debug.business.interact

/**
 * 模型对象标记接口。
 */
interface ModelMarker
