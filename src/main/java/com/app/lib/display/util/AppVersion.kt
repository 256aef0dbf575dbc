package com.app.lib.display.util

import android.content.Context

/**
 * 应用版本信息工具类
 * 
 * <p>提供应用版本号的获取和缓存功能。</p>
 * 
 * <p>主要特性：</p>
 * <ul>
 *   <li>缓存版本号：避免重复读取 PackageInfo</li>
 *   <li>懒加载：首次调用时才获取版本号</li>
 * </ul>
 * 
 * <p>使用示例：</p>
 * <pre>
 * // 获取版本号（首次调用会读取 PackageInfo，后续直接返回缓存）
 * int versionCode = AppVersion.getVersionCode(context);
 * 
 * // 获取缓存的版本号（不会触发读取操作）
 * int cached = AppVersion.getCachedVersionCode();
 * </pre>
 */
object AppVersion {
    
    // ==================== 数据字段 ====================
    
    /** 缓存的版本号（0 表示未初始化） */
    private var cachedVersionCode = 0
    
    // ==================== 版本号获取方法 ====================
    
    /**
     * 获取应用版本号
     * 
     * <p>从 PackageInfo 获取版本号并缓存结果，避免重复读取 PackageInfo。</p>
     * 
     * <p>缓存策略：</p>
     * <ul>
     *   <li>首次调用：从 PackageInfo 读取并缓存</li>
     *   <li>后续调用：直接返回缓存值</li>
     *   <li>读取失败：返回 0</li>
     * </ul>
     * 
     * @param context 上下文对象，用于访问 PackageManager
     * @return 版本号，如果读取失败则返回 0
     */
    @JvmStatic
    fun getVersionCode(context: Context): Int {
        // 如果已经缓存，直接返回
        if (cachedVersionCode != 0) {
            // Zero also means "not cached", so an app whose version code really is 0 reads
            // PackageInfo on every call.
            return cachedVersionCode
        }
        
        // 否则尝试从PackageInfo获取
        return try {
            // Flags 0 request no optional fields. Only the version code is used.
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            cachedVersionCode = packageInfo.versionCode
            cachedVersionCode
        } catch (e: Exception) {
            // A failure is not cached, so the next call retries the read.
            0
        }
    }
    
    // ==================== 数据获取方法 ====================
    
    /**
     * 获取缓存的版本号
     * 
     * <p>直接返回缓存的版本号，不会触发 PackageInfo 读取操作。</p>
     * 
     * @return 缓存的版本号，如果未初始化则返回 0
     */
    @JvmStatic
    fun getCachedVersionCode(): Int = cachedVersionCode
    
    // ==================== 数据修改方法 ====================
    
    /**
     * 设置缓存的版本号
     * 
     * @param versionCode 要设置的版本号
     */
    @JvmStatic
    fun setCachedVersionCode(versionCode: Int) {
        // This replaces any value read from PackageInfo. Setting 0 makes the next getVersionCode
        // read PackageInfo again.
        cachedVersionCode = versionCode
    }
}
