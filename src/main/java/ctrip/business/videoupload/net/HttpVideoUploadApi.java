/*
 * Runs a chunked video upload against the server in four steps. createUploadId obtains an upload
 * id. uploadBlock posts one block of the file under that id. queryBlockStatus reads back which
 * blocks the server holds, and completeUpload reports the end state. The three metadata calls go
 * through CTHTTPClient asynchronously, each with a fresh bad-network config, and report through an
 * UploadCallback. The block upload instead runs synchronously on a private OkHttpClient and
 * reports through a BlockStatusListener. In every method a null callback or listener makes the
 * call return with no result at all.
 */
package ctrip.business.videoupload.net;

import static ctrip.business.videoupload.bean.VideoBlockUploadStatus.VIDEO_BLOCK_UPLOAD_STATUS_FAILED;
import static ctrip.business.videoupload.bean.VideoBlockUploadStatus.VIDEO_BLOCK_UPLOAD_STATUS_NETWORK_ERROR;
import static ctrip.business.videoupload.bean.VideoBlockUploadStatus.VIDEO_BLOCK_UPLOAD_STATUS_SUCCESS;
import static ctrip.business.videoupload.bean.VideoUploadRequestResult.DATA_REQUEST_RESULT_FAILED;
import static ctrip.business.videoupload.bean.VideoUploadRequestResult.DATA_REQUEST_RESULT_NETWORK_ERROR;
import static ctrip.business.videoupload.bean.VideoUploadRequestResult.DATA_REQUEST_RESULT_SUCCESS;

import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.httpv2.CTHTTPCallback;
import ctrip.android.httpv2.CTHTTPClient;
import ctrip.android.httpv2.CTHTTPError;
import ctrip.android.httpv2.CTHTTPRequest;
import ctrip.android.httpv2.CTHTTPResponse;
import ctrip.android.httpv2.badnetwork.BadNetworkConfig;
import ctrip.business.transfer.ProgressListener;
import ctrip.business.videoupload.bean.BlockUploadInfo;
import ctrip.business.videoupload.bean.UploadIdInfo;
import ctrip.business.videoupload.bean.VideoFileUploadErrorMessage;
import ctrip.business.videoupload.http.request.BlockUploadStatusListRequest;
import ctrip.business.videoupload.http.request.CreateUploadIdRequest;
import ctrip.business.videoupload.http.request.UploadCompleteRequest;
import ctrip.business.videoupload.http.request.VideoProgressRequestBody;
import ctrip.business.videoupload.http.response.CreateUploadIdResponse;
import ctrip.business.videoupload.http.response.GetBlockUploadStatusResponse;
import ctrip.business.videoupload.http.response.VideoUploadCompleteResponse;
import ctrip.business.videoupload.manager.VideoUploadStatusManager;
import ctrip.business.videoupload.manager.VideoUploadStatusManager.BlockStatusListener;
import ctrip.business.videoupload.util.UploadUrlBuilder;
import ctrip.business.videoupload.util.VideoUploadFileUtil;

import java.io.File;
import java.net.UnknownHostException;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLException;

import okhttp3.ConnectionPool;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

public class HttpVideoUploadApi implements VideoUploadApi {
    /**
     * 120000 ms, i.e. two minutes, used for the connect, read and write timeouts of the block
     * client.
     */
    public static final int TIMEOUT_MS = 1000 * 120;
    private OkHttpClient httpClient;

    public HttpVideoUploadApi() {
        AppMethodBeat.i(14547);
        initClient();
        AppMethodBeat.o(14547);
    }

    /**
     * Maps the server's status response onto BlockUploadInfo field by field, with info becoming
     * completeInfo. A null response gives null.
     */
    private BlockUploadInfo convertBlockStatus(GetBlockUploadStatusResponse response) {
        AppMethodBeat.i(14681);
        if (response == null) {
            AppMethodBeat.o(14681);
            return null;
        }

        BlockUploadInfo blockUploadInfo = new BlockUploadInfo();
        blockUploadInfo.totalSize = response.total_size;
        blockUploadInfo.partSize = response.part_size;
        blockUploadInfo.parts = response.parts;
        blockUploadInfo.complete = response.complete;
        blockUploadInfo.completeInfo = response.info;
        AppMethodBeat.o(14681);
        return blockUploadInfo;
    }

    /**
     * Keeps up to 15 idle connections for 60 seconds and restricts the client to HTTP/1.1, so
     * consecutive block posts can reuse connections.
     */
    private void initClient() {
        AppMethodBeat.i(14658);
        final OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(TIMEOUT_MS, TimeUnit.MILLISECONDS)
                .readTimeout(TIMEOUT_MS, TimeUnit.MILLISECONDS)
                .writeTimeout(TIMEOUT_MS, TimeUnit.MILLISECONDS)
                .connectionPool(new ConnectionPool(15, 60000, TimeUnit.MILLISECONDS))
                .protocols(Collections.singletonList(Protocol.HTTP_1_1));
        httpClient = builder.build();
        AppMethodBeat.o(14658);
    }

    /**
     * A new config is built for every request rather than shared, so a change made to one
     * request's config does not reach another.
     */
    private BadNetworkConfig createBadNetworkConfig() {
        AppMethodBeat.i(14667);
        BadNetworkConfig badNetworkConfig = new BadNetworkConfig(true);
        badNetworkConfig.sendWhenAppIsBackground = true;
        AppMethodBeat.o(14667);
        return badNetworkConfig;
    }

    /**
     * Blocks the calling thread until the block is sent, because it uses OkHttp's synchronous
     * execute(). Exactly one status is delivered to the listener per call, unless the listener is
     * null.
     */
    @Override
    public void uploadBlock(final String uploadId, final File file, final int blockPosition, final BlockStatusListener listener) {
        AppMethodBeat.i(14590);
        if (null == listener) {
            AppMethodBeat.o(14590);
            return;
        }

        // Bad arguments are reported as FAILED with the parameter-error detail, without any
        // network call.
        if (file == null || !file.exists() || TextUtils.isEmpty(uploadId) || blockPosition < 0) {
            listener.onBlockStatusChanged(uploadId, blockPosition, VIDEO_BLOCK_UPLOAD_STATUS_FAILED, VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_PARAM_ERROR.errorDetail);
            AppMethodBeat.o(14590);
            return;
        }

        // The URL uses 1-based block numbers while the listener and the progress updates use the
        // 0-based index. For example, blockPosition 0 is posted as block 1 but is reported back as
        // 0.
        final int uiPosition = blockPosition + 1;
        try {
            // The whole block is read into memory. Its MD5 goes into the URL next to the block
            // number, so the body and the checksum come from the same bytes.
            final byte[] data = VideoUploadFileUtil.getBlockData(file, blockPosition);

            final VideoProgressRequestBody videoRequestBody = new VideoProgressRequestBody(
                    MediaType.parse("application/json"), data, new ProgressListener() {
                        @Override
                        public void onProgress(long contentLength, long bytesWritten, long preBlockBytesRead, boolean done) {
                            AppMethodBeat.i(14447);
                            // Progress is forwarded with the 0-based block index so the status
                            // manager can sum bytes across blocks of the same upload id.
                            VideoUploadStatusManager.updateUploadProgress(uploadId, contentLength, blockPosition, bytesWritten, preBlockBytesRead, done);
                            AppMethodBeat.o(14447);
                        }
                    });
            Request request = new Request.Builder()
                    .url(UploadUrlBuilder.buildUrl(uploadId, uiPosition, VideoUploadFileUtil.getBlockMD5(data)))
                    .post(videoRequestBody)
                    .build();
            Response response = httpClient.newCall(request).execute();
            // Only an exact 200 counts as success. Any other code reports FAILED with the response
            // body text as the message, and reading that text consumes the body.
            if (response != null && response.code() == 200) {
                response.close();
                listener.onBlockStatusChanged(uploadId, blockPosition, VIDEO_BLOCK_UPLOAD_STATUS_SUCCESS, "Success");
            } else {
                listener.onBlockStatusChanged(uploadId, blockPosition, VIDEO_BLOCK_UPLOAD_STATUS_FAILED, (response == null || (response.body()) == null) ? null : response.body().string());
            }
        } catch (Exception e) {
            // Only SSL and unknown-host errors count as network errors. Any other exception,
            // including a socket timeout or a failure in reading the block, reports FAILED with
            // the exception's message.
            if (e instanceof SSLException || e instanceof UnknownHostException) {
                listener.onBlockStatusChanged(uploadId, blockPosition, VIDEO_BLOCK_UPLOAD_STATUS_NETWORK_ERROR, e.getMessage());
            } else {
                listener.onBlockStatusChanged(uploadId, blockPosition, VIDEO_BLOCK_UPLOAD_STATUS_FAILED, e.getMessage());
            }
        }
        AppMethodBeat.o(14590);
    }

    /**
     * Asks the server, by GET, for the block upload status of an id. An empty id fails at once
     * with null data.
     */
    @Override
    public void queryBlockStatus(final String uploadId, final UploadCallback callback) {
        AppMethodBeat.i(14651);
        if (null == callback) {
            AppMethodBeat.o(14651);
            return;
        }
        if (TextUtils.isEmpty(uploadId)) {
            callback.onResult(DATA_REQUEST_RESULT_FAILED, null);
            AppMethodBeat.o(14651);
            return;
        }

        BlockUploadStatusListRequest bodyBean = new BlockUploadStatusListRequest(uploadId);
        CTHTTPRequest<GetBlockUploadStatusResponse> request = CTHTTPRequest.buildHTTPRequest(bodyBean.getUrl(), bodyBean, GetBlockUploadStatusResponse.class);
        request.setBadNetworkConfig(createBadNetworkConfig());
        request.method(CTHTTPRequest.HTTPMethod.GET);
        CTHTTPClient.getInstance().sendRequest(request, new CTHTTPCallback<GetBlockUploadStatusResponse>() {
            @Override
            public void onError(CTHTTPError cTHTTPError) {
                AppMethodBeat.i(14536);
                // Status codes from 400 to 600 inclusive are treated as server failures. A null
                // error or any code outside that range is reported as a network error. For
                // example, 404 and 503 give FAILED and a code of 0 gives NETWORK_ERROR. The same
                // split is used in all three metadata calls.
                if (cTHTTPError != null && cTHTTPError.statusCode >= 400 && cTHTTPError.statusCode <= 600) {
                    callback.onResult(DATA_REQUEST_RESULT_FAILED, cTHTTPError);
                } else {
                    callback.onResult(DATA_REQUEST_RESULT_NETWORK_ERROR, cTHTTPError);
                }
                AppMethodBeat.o(14536);
            }

            @Override
            public void onResponse(CTHTTPResponse<GetBlockUploadStatusResponse> cTHTTPResponse) {
                AppMethodBeat.i(14522);
                GetBlockUploadStatusResponse response = cTHTTPResponse.responseBean;
                // A reply with no parsed bean counts as FAILED and passes the raw CTHTTPResponse
                // as data. Otherwise the callback receives a BlockUploadInfo.
                if (response == null) {
                    callback.onResult(DATA_REQUEST_RESULT_FAILED, cTHTTPResponse);
                } else {
                    BlockUploadInfo blockUploadInfo = convertBlockStatus(response);
                    callback.onResult(DATA_REQUEST_RESULT_SUCCESS, blockUploadInfo);
                }
                AppMethodBeat.o(14522);
            }
        });
        AppMethodBeat.o(14651);
    }

    /**
     * Size checks reject only negative values, so a zero file size or zero block size is still
     * sent to the server.
     */
    @Override
    public void createUploadId(String fileName, long fileSize, long blockSize, final UploadCallback callback) {
        AppMethodBeat.i(14615);
        if (null == callback) {
            AppMethodBeat.o(14615);
            return;
        }

        if (TextUtils.isEmpty(fileName) || fileSize < 0 || blockSize < 0) {
            callback.onResult(DATA_REQUEST_RESULT_FAILED, null);
            AppMethodBeat.o(14615);
            return;
        }

        CreateUploadIdRequest bodyBean = new CreateUploadIdRequest(fileName, fileSize, blockSize);
        CTHTTPRequest<CreateUploadIdResponse> request = CTHTTPRequest.buildHTTPRequest(bodyBean.getUrl(), bodyBean, CreateUploadIdResponse.class);
        request.setBadNetworkConfig(createBadNetworkConfig());
        CTHTTPClient.getInstance().sendRequest(request, new CTHTTPCallback<CreateUploadIdResponse>() {
            @Override
            public void onError(CTHTTPError cTHTTPError) {
                AppMethodBeat.i(14475);
                if (cTHTTPError != null && cTHTTPError.statusCode >= 400 && cTHTTPError.statusCode <= 600) {
                    callback.onResult(DATA_REQUEST_RESULT_FAILED, cTHTTPError);
                } else {
                    callback.onResult(DATA_REQUEST_RESULT_NETWORK_ERROR, cTHTTPError);
                }
                AppMethodBeat.o(14475);
            }

            @Override
            public void onResponse(CTHTTPResponse<CreateUploadIdResponse> cTHTTPResponse) {
                AppMethodBeat.i(14467);
                CreateUploadIdResponse response = cTHTTPResponse.responseBean;
                // A parsed reply without an upload id is treated the same as no reply. A success
                // always carries a non-empty id inside UploadIdInfo.
                if (response == null || TextUtils.isEmpty(response.uploadid)) {
                    callback.onResult(DATA_REQUEST_RESULT_FAILED, cTHTTPResponse);
                } else {
                    UploadIdInfo uploadIdInfo = new UploadIdInfo(response.uploadid, null);
                    callback.onResult(DATA_REQUEST_RESULT_SUCCESS, uploadIdInfo);
                }
                AppMethodBeat.o(14467);
            }
        });
        AppMethodBeat.o(14615);
    }

    /**
     * Sends the final state of the upload, with isFinish encoded as 1 or 0.
     */
    @Override
    public void completeUpload(String uploadId, boolean isFinish, final UploadCallback callback) {
        AppMethodBeat.i(14636);
        if (null == callback) {
            AppMethodBeat.o(14636);
            return;
        }

        if (TextUtils.isEmpty(uploadId)) {
            callback.onResult(DATA_REQUEST_RESULT_FAILED, null);
            AppMethodBeat.o(14636);
            return;
        }

        UploadCompleteRequest bodyBean = new UploadCompleteRequest(uploadId, isFinish ? 1 : 0);
        CTHTTPRequest<VideoUploadCompleteResponse> request = CTHTTPRequest.buildHTTPRequest(bodyBean.getUrl(), bodyBean, VideoUploadCompleteResponse.class);
        request.setBadNetworkConfig(createBadNetworkConfig());
        CTHTTPClient.getInstance().sendRequest(request, new CTHTTPCallback<VideoUploadCompleteResponse>() {
            @Override
            public void onError(CTHTTPError cTHTTPError) {
                AppMethodBeat.i(14503);
                if (cTHTTPError != null && cTHTTPError.statusCode >= 400 && cTHTTPError.statusCode <= 600) {
                    callback.onResult(DATA_REQUEST_RESULT_FAILED, cTHTTPError);
                } else {
                    callback.onResult(DATA_REQUEST_RESULT_NETWORK_ERROR, cTHTTPError);
                }
                AppMethodBeat.o(14503);
            }

            @Override
            public void onResponse(CTHTTPResponse<VideoUploadCompleteResponse> cTHTTPResponse) {
                AppMethodBeat.i(14494);
                VideoUploadCompleteResponse response = cTHTTPResponse.responseBean;
                // Success passes the parsed VideoUploadCompleteResponse through unchanged, so the
                // caller reads the server's completion fields directly.
                if (response == null) {
                    callback.onResult(DATA_REQUEST_RESULT_FAILED, cTHTTPResponse);
                } else {
                    callback.onResult(DATA_REQUEST_RESULT_SUCCESS, response);
                }
                AppMethodBeat.o(14494);
            }
        });
        AppMethodBeat.o(14636);
    }
}
