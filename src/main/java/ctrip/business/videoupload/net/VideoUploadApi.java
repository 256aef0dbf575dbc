package ctrip.business.videoupload.net;

import ctrip.business.videoupload.bean.VideoUploadRequestResult;
import ctrip.business.videoupload.manager.VideoUploadStatusManager.BlockStatusListener;

import java.io.File;

/**
 * Chunked upload: createUploadId yields the id used by uploadBlock, queryBlockStatus and
 * completeUpload.
 */
public interface VideoUploadApi {

    /**
     * 上传单个分片块
     * @param uploadId 文件上传ID
     * @param file 待上传文件
     * @param blockPosition 文件分片块
     * @param listener 文件分片上传状态监听器
     */
    void uploadBlock(String uploadId, File file, int blockPosition, BlockStatusListener listener);

    /**
     * 查询文件所有分片块的上传状态
     * @param uploadId 文件上传ID
     * @param callback 查询结果回调
     */
    void queryBlockStatus(String uploadId, UploadCallback callback);

    /**
     * 创建文件上传ID
     * @param fileName 文件名称
     * @param fileSize 文件大小
     * @param blockSize 文件分片块大小
     * @param callback 创建结果回调
     */
    void createUploadId(String fileName, long fileSize, long blockSize, UploadCallback callback);

    /**
     * 提交文件上传结束状态
     * @param uploadId 文件上传ID
     * @param isFinish 完成标记，以1或0提交
     */
    void completeUpload(String uploadId, boolean isFinish, UploadCallback callback);

    /**
     * data is untyped. The HTTP implementation passes BlockUploadInfo, UploadIdInfo, a response
     * bean, a CTHTTPResponse, a CTHTTPError or null, depending on the call and outcome.
     */
    interface UploadCallback {
        <T> void onResult(VideoUploadRequestResult result, T data);
    }
}
