/*
 * Holds one scenic spot's listing data (reviews, prices, sales, sort order and a style tag) as a
 * mutable, Java-serializable data class.
 */
package com.app.common.order.model

import java.io.Serializable

/**
 * Every property has a default, so a no-argument call gives zero numbers and null strings; a
 * non-null tagStyle is serialized too, so TagStyle must also be Serializable.
 */
data class TicketScenicSpot(
    /** 	城市景点ID	 */
    var ID: Int = 0,
    /** 评论数 */
    var commentCount: Int = 0,
    /** 评论数描述 */
    var commentCountDesc: String ?= null,
    /** 评论分数 */
    var commentGrade: Float = 0.0f,
    /** 团购价 */
    var couponPrice: Int = 0,
    /** 图片 */
    var imageURL: String ?= null,
    /** 门市价 */
    var marketPrice: Int = 0,
    /** 景点名称 */
    var name: String ?= null,
    var pmRecommand: String ?= null,
    /** 售出数量 */
    var saleCount: Int = 0,
    /** 销售数量描述 */
    var saleCountTag: String ?= null,
    /** 销售价格 */
    var salePrice: Float = 0.0f,
    var sortDesc: String ?= null,
    var sortWeight: Int = 0,
    var star: Int = 0,
    var discount: Float = 0.0f,
    var url: String ?= null,
    var tagStyle: TagStyle ?= null
):Serializable
