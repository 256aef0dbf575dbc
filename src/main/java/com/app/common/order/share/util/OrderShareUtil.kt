/*
 * Helpers for sharing an order: one turns a timestamp string into a month-and-day label, and the
 * other keeps only the train entries to upload.
 */
package com.app.common.order.share.util

import android.text.TextUtils
import com.app.common.order.model.TrainFlight
import java.text.SimpleDateFormat
import java.util.Locale

object OrderShareUtil {
    /**
     * Null or empty input returns an empty string. Any other input must match the full date-time
     * pattern, and the output drops the year and the time.
     */
    fun formatDate(dateStr: String?): String {
        if (TextUtils.isEmpty(dateStr)) {
            return ""
        }
        val inputFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        val date = inputFormat.parse(dateStr)
        val outputFormat = SimpleDateFormat("M月d日", Locale.getDefault())
        return outputFormat.format(date)
    }

    fun filterTrainFlights(allTrainFlights: List<TrainFlight>?): List<TrainFlight>? {
        var uploadTrainFlights: ArrayList<TrainFlight>? = null
        if (allTrainFlights != null) {
            uploadTrainFlights = ArrayList()
            for (trainFlight in allTrainFlights) {
                // This skips non-train entries, entries with synchronizeOrder true, and entries
                // with this exact title. A null list gives null, not an empty list.
                if ("train" != trainFlight.type || trainFlight.synchronizeOrder == true
                        || "智慧出行" == trainFlight.title) {
                    continue
                }
                uploadTrainFlights.add(trainFlight)
            }
        }
        return uploadTrainFlights
    }
}
