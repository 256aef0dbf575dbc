package ctrip.android.basebusiness.remote.bean

/**
 * The outcome of loading a remote bundle.
 */
enum class RemoteLoadResult {
    RESULT_SUCCESS, RESULT_FAILED
}
