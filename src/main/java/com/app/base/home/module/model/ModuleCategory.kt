package com.app.base.home.module.model

/**
 * Marks a String as a module key, the code a module is registered under in [ModuleConfig].
 */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FIELD, AnnotationTarget.PROPERTY)
annotation class ModuleCategory
