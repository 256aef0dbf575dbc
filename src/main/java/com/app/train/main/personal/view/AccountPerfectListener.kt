/*
 * Callback that receives an AccountPerfectModel through its onPerfect method.
 */
package com.app.train.main.personal.view

import com.app.train.main.personal.model.AccountPerfectModel

interface AccountPerfectListener {
    fun onPerfect(data: AccountPerfectModel)
}
