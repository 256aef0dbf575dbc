package ctrip.android.basebusiness.remote.status

/**
 * Steps of loading a remote bundle.
 */
enum class RemoteLoadStatus {
    STATUS_IDLE, STATUS_DOWNLOADING, STATUS_UNZIP, STATUS_INSTALL, STATUS_SUCCESS, STATUS_FAILED
}
