package ctrip.android.basebusiness.remote.bean

/**
 * Why a remote bundle did not load, with the message that is reported.
 */
enum class RemoteLoadError(val message: String) {
    ERROR_PARAM_ERROR("bad bundle name or context"),
    ERROR_DOWNLOAD_FAILED("the bundle could not be downloaded"),
    ERROR_UNZIP_FAILED("the bundle could not be unzipped"),
    ERROR_INSTALL_FAILED("the bundle could not be installed")
}
