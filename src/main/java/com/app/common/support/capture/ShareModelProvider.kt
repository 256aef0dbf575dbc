/*
 * Wraps a screenshot bitmap and returns, for every share type, a model with empty text fields, a
 * null field and that bitmap.
 */
package com.app.common.support.capture

import android.graphics.Bitmap

import ctrip.business.share.CTShare
import ctrip.business.share.CTShareModel

class ShareModelProvider(val bitmap: Bitmap) : CTShare.CTShareDataSourceListener {
    override fun getShareModel(type: CTShare.CTShareType?): CTShareModel {
        return CTShareModel("", "", null, bitmap)
    }
}
