/*
 * Single-method callback that hands a PersonalCenterService object to whoever implements it.
 */
package com.app.train.main.personal.listener

import com.app.train.main.personal.model.PersonalCenterService

interface PersonalCenterServiceCallback {
    fun onService(appService: PersonalCenterService)
}
