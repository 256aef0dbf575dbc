/*
 * Keeps only directory entries whose whole name is "cpu" plus one digit, so "cpu3" passes while
 * "cpu10", "cpufreq" and "cpuidle" are rejected.
 */
package com.app.debug.pretty.utils

import com.tencent.matrix.trace.core.AppMethodBeat

import java.io.File
import java.io.FileFilter
import java.util.regex.Pattern

/**
 * 匹配 cpu0 ~ cpu9 目录
 */
class CpuDirFilter : FileFilter {
    override fun accept(pathname: File): Boolean {
        AppMethodBeat.i(128534)
        val result: Boolean = Pattern.matches("cpu[0-9]", pathname.getName())
        AppMethodBeat.o(128534)
        return result
    }
}
