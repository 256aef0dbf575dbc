package ctrip.business.videoupload.bean

import ctrip.business.videoupload.http.response.VideoUploadCompleteResponse

/**
 * What the service holds of a started upload: sizes, the 1-based numbers of the blocks it has,
 * and, once merged, the finished file.
 */
class BlockUploadInfo {
    @JvmField
    var totalSize = 0L
    @JvmField
    var partSize = 0L
    @JvmField
    var parts: IntArray? = null
    @JvmField
    var complete = false
    @JvmField
    var completeInfo: VideoUploadCompleteResponse? = null
}
