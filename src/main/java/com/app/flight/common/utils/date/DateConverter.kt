/*
 * Converts date-time strings from one text pattern to another by parsing with a source
 * SimpleDateFormat and re-formatting with a target one. Both string-pattern entry points build
 * their formatters through createFormatter and delegate to parseAndFormat, which returns a
 * caller-supplied fallback instead of throwing.
 */
package com.app.flight.common.utils.date

import com.app.flight.common.utils.date.DateFormatDef.Companion.FORMAT_YMD_HMS

import java.text.SimpleDateFormat
import java.util.Locale

    object DateConverter {
        /**
         * 将详细时间转换为目标格式，默认的源格式为[DateFormatDef.FORMAT_YMD_HMS]
         *
         * @param dateString   需转换的时间字符串
         * @param targetFormat 目标时间格式  {[DateFormatDef.FORMAT_YMD], [DateFormatDef.FORMAT_HM]}
         * @return 转换后的结果，失败时返回""
         */
        @JvmStatic
        fun convertFromDateTime(dateString:String?,   targetFormat:String):String{
            // The source pattern is fixed to yyyy-MM-dd HH:mm:ss, so an input whose time part is
            // 08:30:00, with target HH:mm, yields "08:30".
            return parseAndFormat(dateString, createFormatter(FORMAT_YMD_HMS), createFormatter(targetFormat),"")
        }
        /**
         * 使用输入的格式转换时间为目标格式
         *
         * @param dateString   需转换的时间字符串
         * @param sourceFormat 源时间格式
         * @param targetFormat 目标时间格式  {[DateFormatDef.FORMAT_YMD], [DateFormatDef.FORMAT_HM]} 等
         * @param default      转换失败时的返回值
         * @return 转换后的结果，失败时返回[default]
         */
        @JvmStatic
        @JvmOverloads
        fun convert(dateString:String?,   sourceFormat:String, targetFormat:String,default:String=""):String{
            return parseAndFormat(dateString,
                createFormatter(sourceFormat), createFormatter(targetFormat), default)
        }


        @JvmStatic
        @JvmOverloads
        fun parseAndFormat(
            dateString:String?,
            sourceFormat:SimpleDateFormat,
            targetFormat:SimpleDateFormat,
            default:String=""
        ):String{

            // Null or empty input returns the fallback before any parsing is tried.
            if (dateString.isNullOrEmpty()){
                return default
            }
            val date = try {
                sourceFormat.parse(dateString)
            } catch (e:Exception) {
                // Returning from inside the try expression means date is only bound when parsing
                // succeeds.
                return default
            }
            return try {
                targetFormat.format(date)
            } catch (e:Exception) {
                default
            }
        }

        @JvmStatic
        fun createFormatter(format:String):SimpleDateFormat{
            // A new formatter is built on every call, so no instance is shared between calls.
            return SimpleDateFormat(format, Locale.CHINA)
        }
    }
