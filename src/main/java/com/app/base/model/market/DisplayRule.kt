/*
 * Serializable popup display rule whose fields stay nullable. The accessor functions of the same
 * names turn null into a default: -1 for the two limits, 0L for the three times and false for
 * isLight. needLogin() alone passes null through to the caller.
 */
package com.app.base.model.market

import com.meituan.robust.ChangeQuickRedirect
import java.io.Serializable

class DisplayRule : Serializable {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

    }

    var timeout: Long?= 0L

    var duration: Long?= 0L

    var delay: Long?= 0L

    /**
     * -1 is both the initial value and the value returned for null, so limit() gives the same
     * result whether the field was unset or explicitly cleared.
     */
    var limit: Int? = -1
    var appVersionLimit: Int? = -1

    var needLogin: Boolean? = null

    //点亮
    var isLight : Boolean? = false

    fun limit(): Int{
        return if(limit == null){
            -1
        }else{
            limit!!
        }
    }

    fun appVersionLimit(): Int{
        return if(appVersionLimit == null){
            -1
        }else{
            appVersionLimit!!
        }
    }

    fun delay(): Long {

        return if(delay == null){
            return 0L
        }else{
            delay!!
        }
    }


    fun timeout(): Long{

        return if(timeout == null){
            return 0L
        }else{
            timeout!!
        }
    }

    fun duration(): Long {

        return if(duration == null){
            0L
        }else{
            duration!!
        }
    }

    /**
     * Unlike the other accessors this keeps null, so callers must handle three states: true, false
     * and unset.
     */
    fun needLogin(): Boolean? = needLogin

    fun isLight(): Boolean {
        return if(isLight == null){
            false
        }else{
            isLight!!
        }
    }

}
