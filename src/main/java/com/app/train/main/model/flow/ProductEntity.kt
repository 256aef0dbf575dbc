package com.app.train.main.model.flow

import java.io.Serializable

/**
 * One product of the train home feed. The feed knows no product fields yet: an entity stands for a
 * card slot that a placeholder fills.
 */
open class ProductEntity : Serializable
