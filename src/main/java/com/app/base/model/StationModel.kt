/*
 * Abstract serializable base for station or city entries. Subclasses supply the type, title,
 * letter and id. The base keeps mutable display state: a type name that starts empty, and
 * selected, current-city and nearby-city flags that start false.
 */
package com.app.base.model

import com.meituan.robust.ChangeQuickRedirect
import java.io.Serializable

abstract class StationModel : Serializable {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

    }

    
    abstract val locationType: Int

    
    abstract val uTitle: String

    
    abstract val letter: String

    
    abstract val uId: String

    
    var typeName: String = ""
    
    var isSelected: Boolean = false
    
    var isCurrentCity: Boolean = false
    
    var isNearbyCity: Boolean = false
}
