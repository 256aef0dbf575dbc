package ctrip.business.videoupload.bean

/**
 * One block of the file being uploaded: its 0-based index, how its upload ended so far, how often
 * it failed and how many bytes of it were sent.
 */
class VideoFileUploadData(val blockIndex: Int) {
    var uploadStatus: VideoBlockUploadStatus? = null
    var failedCount = 0
    var uploadedBytes = 0L
}
