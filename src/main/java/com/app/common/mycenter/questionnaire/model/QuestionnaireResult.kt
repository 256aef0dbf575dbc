package com.app.common.mycenter.questionnaire.model

import java.io.Serializable

/**
 * Answer of the questionnaire entrance service: whether to offer the questionnaire popup and the
 * page the questionnaire opens.
 */
class QuestionnaireResult : Serializable {
    var showAlert: Boolean? = null
    var linkUrl: String? = null
}
