/*
 * Appends timestamped payment log lines to hourly text files outside production. The string
 * overload wraps its message in a WriteToFileLog. Writing happens on a background thread, with a
 * lock held around creating the folder and appending to the file.
 */
package ctrip.android.pay.foundation.util

import com.tencent.matrix.trace.core.AppMethodBeat

import ctrip.android.basebusiness.env.Env
import ctrip.foundation.util.FileUtil
import ctrip.foundation.util.threadUtils.ThreadUtils

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

object PayFileLogUtil {

    /**
     * 获取当前时间字符串
     * @return String
     */
    private fun getPayFileCurrentTime(): String {
        AppMethodBeat.i(190489)
        val curDate = Date()
        // The line timestamp has millisecond precision, unlike the hourly file-name pattern below.
        val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS")
        val res = formatter.format(curDate)
        AppMethodBeat.o(190489)
        return res
    }

    fun payFileWritePaymentLog(msg: String) {
        AppMethodBeat.i(190495)
        // Wraps the plain message so both overloads share one write path.
        payFileWritePaymentLog(object : WriteToFileLog {
            override fun getContent(): String {
                return msg
            }
        })
        AppMethodBeat.o(190495)
    }

    fun payFileWritePaymentLog(writeToFileLog: WriteToFileLog) {
        AppMethodBeat.i(190500)
        // 正式环境不存储日志
        if (Env.isProductEnv()) {
            AppMethodBeat.o(190500)
            return
        }
        ThreadUtils.runOnBackgroundThread {
            AppMethodBeat.i(190508)
            try {
                // Tag用不同的标志
                val fileName = "PAY_LOG_TAG"
                // 写消息前加入时间标志
                val message = getPayFileCurrentTime() + " | " + writeToFileLog.getContent()
                // 获取日志文件名
                val curDate = Date()
                // One file per hour: a message written during hour 14 goes to a file whose name
                // ends in -14.txt.
                val formatter = SimpleDateFormat("yyyy-MM-dd-HH")
                val FILE_PATH = FileUtil.FOLDER + "CommLog/"
                val FILE_NAME =  "${fileName}_${formatter.format(curDate)}.txt"
                // 防止多线程访问
                synchronized(fileName) {
                    // 判断日志文件夹是否存在
                    val dir = File(FILE_PATH)
                    if (!dir.exists()) {
                        // mkdir creates only the last folder level, so the parent folder must
                        // already exist.
                        dir.mkdir()
                    }
                    // Each line reads "PAY_LOG_TAG | time | content" and ends with a newline.
                    FileUtil.writeToFile("${fileName} | ${message}\n", FILE_PATH + FILE_NAME)
                }
            } finally {
                AppMethodBeat.o(190508)
            }
        }
        AppMethodBeat.o(190500)
    }

    interface WriteToFileLog {
        fun getContent(): String
    }
}
