package com.app.common.order.vm

/**
 * The data the order page's view models share; OrderVMFactory hands the same one to every model it
 * makes.
 */
class OrderDataSourceImpl
