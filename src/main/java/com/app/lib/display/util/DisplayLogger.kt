package com.app.lib.display.util

import android.util.Log
import com.app.lib.display.DisplayManager
import com.app.lib.display.model.DisplayExt

/**
 * 弹窗日志工具类
 * 
 * <p>统一管理弹窗框架的日志输出，便于开发调试和问题排查。</p>
 * 
 * <p>日志输出策略：</p>
 * <ul>
 *   <li>所有日志都会转发给 DisplayManager 配置的日志输出</li>
 *   <li>调试模式下 {@link #logError} 额外输出到 Logcat（ERROR 级别）</li>
 * </ul>
 * 
 * <p>日志格式：</p>
 * <pre>
 * cat => [key:Key, ] 消息内容
 * </pre>
 * 
 * @see com.app.lib.display.DisplayManager 弹窗管理器
 */
object DisplayLogger {
    
    // ==================== 常量 ====================
    
    /** 日志标签 */
    private const val TAG = "DisplayLog"
    
    // ==================== 配置字段 ====================
    
    /** 调试模式开关（控制是否输出到 Logcat） */
    private var enabled = false
    
    // ==================== 日志方法 ====================
    
    /**
     * 记录信息级别日志
     * 
     * @param cat 弹窗分类标识
     * @param msg 日志消息内容
     */
    fun logInfo(cat: String, msg: String) {
        // Without a config from DisplayManager the message is dropped, with no Logcat fallback.
        DisplayManager.getConfig()?.log("$cat => $msg")
    }
    
    /**
     * 记录带 Key 的信息级别日志
     * 
     * @param cat 弹窗分类标识
     * @param ext 扩展属性（包含 Key）
     * @param msg 日志消息内容
     */
    fun logInfoWithKey(cat: String, ext: DisplayExt, msg: String) {
        DisplayManager.getConfig()?.log("$cat => key:${ext.key}, $msg")
    }

    /**
     * 记录成功状态日志
     * 
     * @param cat 弹窗分类标识
     * @param ext 扩展属性（包含 Key）
     * @param msg 日志消息内容
     */
    fun logSuccessWithKey(cat: String, ext: DisplayExt, msg: String) {
        DisplayManager.getConfig()?.log("$cat => key:${ext.key}, ✅ $msg")
    }
    
    /**
     * 记录带 Key 的错误日志
     * 
     * @param cat 弹窗分类标识
     * @param ext 扩展属性（包含 Key）
     * @param msg 日志消息内容
     */
    fun logErrorWithKey(cat: String, ext: DisplayExt, msg: String) {
        DisplayManager.getConfig()?.log("$cat => key:${ext.key}, ❎ $msg")
    }

    /**
     * 记录错误级别日志
     * 
     * <p>调试模式下同时输出到 Logcat。</p>
     * 
     * @param cat 弹窗分类标识
     * @param msg 日志消息内容
     */
    fun logError(cat: String, msg: String) {
        // Only this method checks the debug switch; every other method forwards to the config
        // alone.
        if (enabled) {
            Log.e(TAG, "$cat => ❎ $msg")
        }
        
        // Forwarded whether or not debug mode is on, so the config still receives errors when
        // Logcat output is off.
        DisplayManager.getConfig()?.log("$cat => ❎ $msg")
    }
    
    /**
     * 记录警告级别日志
     * 
     * <p>不受调试开关影响，始终转发给日志配置。</p>
     * 
     * @param msg 日志消息内容
     */
    fun logWarning(msg: String) {
        // Unlike the other methods there is no category prefix, and the marker is joined to the
        // message with no space.
        DisplayManager.getConfig()?.log("\u26a0\ufe0f$msg")
    }
    
    // ==================== 配置方法 ====================
    
    /**
     * 设置是否启用调试模式
     * 
     * @param isEnable true 启用调试日志，false 禁用
     */
    fun setEnabled(isEnable: Boolean) {
        // This only controls the extra Logcat output in logError.
        enabled = isEnable
    }
    
    /**
     * 获取调试模式状态
     * 
     * @return true 表示调试模式已启用，false 表示未启用
     */
    fun isEnabled(): Boolean {
        return enabled
    }
}
