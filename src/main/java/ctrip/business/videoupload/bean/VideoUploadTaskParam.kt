/*
 * Holds the settings an upload task runs with: size limit, compression resolution, fixed auth,
 * auth check and skip-compression flag. The constructor is private, so instances come only from
 * the nested Builder. Each builder call sets one field on its single instance and returns the
 * builder for chaining, and build hands that instance out.
 */
package ctrip.business.videoupload.bean

import ctrip.foundation.ProguardKeep

/**
 * 任务执行参数
 */
@ProguardKeep
class VideoUploadTaskParam private constructor () {

    companion object {
        /**
         * 1 shl 30 is 1,073,741,824 bytes; the shift fits in Int before being widened to Long.
         */
        const val DEFAULT_MAX_UPLOAD_SIZE: Long = (1 shl 30).toLong() // 默认最大上传视频大小 (1G)
    }

    /**
     * 最大上传视频大小（bytes）
     */
    var maxUploadSize = DEFAULT_MAX_UPLOAD_SIZE

    /**
     * 视频压缩规格
     */
    var videoResolution = VideoResolution.RESOLUTION_1080P

    /**
     * 视频全检测模式
     */
    @Deprecated(
        message = "已废弃，传入无效"
    )
    var syncStandardize = false

    /**
     * 是否需要 "已登录"或者"构建Task时传入auth" 的鉴权校验
     */
    var withAuthCheck = false

    /**
     * Task 构建参数，不压缩视频，即上传源视频
     */
    var withoutCompress = false

    /**
     * Task 构建参数，固定cookie
     */
    var auth: String? = null

    class Builder {
        /**
         * build returns this same object, not a copy, so builder calls made after build still
         * change the param already handed out.
         */
        private val param: VideoUploadTaskParam = VideoUploadTaskParam()

        fun build() = param

        /**
         * Task 构建参数，最大上传视频大小
         */
        fun withMaxUploadSize(size: Long) = apply { param.maxUploadSize = size }

        /**
         * Task 构建参数，视频压缩规格，默认 1080P
         */
        fun withVideoResolution(resolution: VideoResolution?) = apply {
            // A null resolution resets the field to 1080P rather than keeping its current value.
            param.videoResolution = resolution ?: VideoResolution.RESOLUTION_1080P
        }

        /**
         * 视频全检测模式
         */
        fun withSyncStandardize(enable: Boolean) = apply { param.syncStandardize = enable }

        /**
         * Task 构建参数，固定cookie
         */
        fun withAuth(auth: String?) = apply { param.auth = auth }

        /**
         * Task 构建参数，是否需要 "已登录"或者"构建Task时传入auth" 的鉴权校验
         */
        fun withAuthCheck(enable: Boolean) = apply { param.withAuthCheck = enable }

        /**
         * Task 构建参数，不压缩视频，即上传源视频
         */
        fun withoutCompress(enable: Boolean) = apply { param.withoutCompress = enable }

    }

}
