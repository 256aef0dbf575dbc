package ctrip.business.videoupload.bean

/**
 * A new upload id and the host its blocks go to (null when the service names none).
 */
class UploadIdInfo(@JvmField val uploadId: String?, @JvmField val passId: String?)
