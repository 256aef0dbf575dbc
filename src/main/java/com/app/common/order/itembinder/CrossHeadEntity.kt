package com.app.common.order.itembinder

import java.io.Serializable

/**
 * Separator item between two consecutive trips of a trip card.
 */
class CrossHeadEntity : Serializable
