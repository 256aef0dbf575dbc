package ctrip.android.pay.foundation.util

import ctrip.android.pay.foundation.http.model.BasicCoordinate
import ctrip.android.pay.foundation.init.CtripPayInit

/**
 * The device position the pay requests carry: the app's cached coordinate, when there is one.
 */
object PayLocationUtil {

    @JvmStatic
    val coordinateList: List<BasicCoordinate>?
        get() {
            val coordinate = CtripPayInit.getCachedCoordinate() ?: return null
            val basicCoordinate = BasicCoordinate().apply {
                latitude = coordinate.first.toString()
                longitude = coordinate.second.toString()
                coordinateType = CtripPayInit.getCachedCoordinateType()
            }
            return arrayListOf(basicCoordinate)
        }
}
