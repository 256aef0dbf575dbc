/*
 * Carries out the four network calls of a chunked video upload: creating an upload id, sending one
 * file block, asking which blocks the server holds, and finishing the upload. Block bytes go
 * through a private OkHttp client that runs synchronously on the caller's thread. The other three
 * calls go asynchronously through the shared CTHTTPClient with a bad-network config. Results reach
 * a listener or UploadCallback, where a server envelope whose Code is 2000 means success. After
 * creation, each call finds its host by upload id through VideoUploadStatusManager.
 */
package ctrip.business.videoupload.net;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.http.BaseHTTPRequest;
import ctrip.android.httpv2.CTHTTPCallback;
import ctrip.android.httpv2.CTHTTPClient;
import ctrip.android.httpv2.CTHTTPError;
import ctrip.android.httpv2.CTHTTPRequest;
import ctrip.android.httpv2.CTHTTPResponse;
import ctrip.android.httpv2.badnetwork.BadNetworkConfig;
import ctrip.business.transfer.ProgressListener;
import ctrip.business.videoupload.bean.BlockUploadInfo;
import ctrip.business.videoupload.bean.UploadIdInfo;
import ctrip.business.videoupload.bean.VideoBlockUploadStatus;
import ctrip.business.videoupload.bean.VideoFileUploadErrorMessage;
import ctrip.business.videoupload.bean.VideoUploadRequestResult;
import ctrip.business.videoupload.http.request.BlockUploadStatusListRequestV3;
import ctrip.business.videoupload.http.request.CreateUploadIdRequestV3;
import ctrip.business.videoupload.http.request.UploadCompleteRequestV3;
import ctrip.business.videoupload.http.request.VideoProgressRequestBody;
import ctrip.business.videoupload.http.response.CreateUploadIdResponseV3;
import ctrip.business.videoupload.http.response.GetBlockUploadStatusResponseV3;
import ctrip.business.videoupload.http.response.UploadBaseHttpResponseV3;
import ctrip.business.videoupload.http.response.VideoUploadCompleteResponse;
import ctrip.business.videoupload.http.response.VideoUploadCompleteResponseV3;
import ctrip.business.videoupload.manager.VideoUploadStatusManager;
import ctrip.business.videoupload.util.UploadUrlBuilder;
import ctrip.business.videoupload.util.VideoUploadFileUtil;

import java.io.File;
import java.net.UnknownHostException;
import java.nio.charset.Charset;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLException;

import okhttp3.ConnectionPool;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

import okio.Buffer;
import okio.BufferedSource;

/**
 * 视频分块上传的网络请求实现
 */
public class BlockUploadClient implements VideoUploadApi {

    /**
     * Sent as the Authorization header only on the createUploadId request; an empty token means no
     * header is added at all.
     */
    private final String authToken;
    /**
     * Built once in the constructor and used only by uploadBlock; status, create and complete
     * requests use CTHTTPClient instead.
     */
    private OkHttpClient client;
    /**
     * 20 * 6000 is 120000 ms, or two minutes, and initHttpClient applies it to the connect, read
     * and write timeouts alike.
     */
    public static final int CONNECT_TIMEOUT_MS = 20 * 6000;// 连接超时时间

    public BlockUploadClient(String authToken) {
        // AppMethodBeat.i and AppMethodBeat.o bracket a method with the same id for Matrix
        // tracing, which is why each early return below repeats the o call before leaving.
        AppMethodBeat.i(14799);
        this.authToken = authToken;
        initHttpClient();
        AppMethodBeat.o(14799);
    }

    //把Authorization赋值给http request
    private void addAuthHeader(CTHTTPRequest request, String auth) {
        AppMethodBeat.i(14942);
        // A null request or an empty token leaves the request untouched.
        if (request == null || TextUtils.isEmpty(auth)) {
            AppMethodBeat.o(14942);
            return;
        }
        // When the request has no header map yet a new one is made, and httpHeaders sets the map
        // back so the Authorization entry ends up on the request either way.
        Map<String, String> header = request.getHttpHeaders();
        if (header == null) {
            header = new HashMap<>();
        }
        header.put("Authorization", auth);
        request.httpHeaders(header);
        AppMethodBeat.o(14942);
    }

    /**
     * Copies the V3 status content field by field into the BlockUploadInfo handed to callers,
     * converting the nested completion info with toCompleteResponse; null content gives null.
     */
    private BlockUploadInfo toBlockUploadInfo(
            GetBlockUploadStatusResponseV3.GetBlockUploadStatusContent contentV3) {
        AppMethodBeat.i(14980);
        if (contentV3 == null) {
            AppMethodBeat.o(14980);
            return null;
        }
        BlockUploadInfo info = new BlockUploadInfo();
        info.totalSize = contentV3.total_size;
        info.partSize = contentV3.part_size;
        info.parts = contentV3.parts;
        info.complete = contentV3.complete;
        info.completeInfo = toCompleteResponse(contentV3.info);
        AppMethodBeat.o(14980);
        return info;
    }

    /**
     * Maps V3 completion content to VideoUploadCompleteResponse, with preview_url going into url;
     * null in gives null out.
     */
    private VideoUploadCompleteResponse toCompleteResponse(
            VideoUploadCompleteResponseV3.VideoUploadCompleteContent contentV3) {
        AppMethodBeat.i(14969);
        if (contentV3 == null) {
            AppMethodBeat.o(14969);
            return null;
        }
        VideoUploadCompleteResponse response = new VideoUploadCompleteResponse();
        response.file_name = contentV3.file_name;
        response.url = contentV3.preview_url;
        response.size = contentV3.size;
        response.video = contentV3.video;
        response.audio = contentV3.audio;
        AppMethodBeat.o(14969);
        return response;
    }

    /**
     * Codes 4004, 4005 and 4006 count as auth failures; a null response is switched on as -1, so
     * it is not one. Only createUploadId consults this.
     */
    private boolean isAuthCheckFailed(UploadBaseHttpResponseV3 response) {
        switch (response != null ? response.Code : -1) {
            case 4004:
            case 4005:
            case 4006:
                return true;
            default:
                return false;
        }
    }

    /**
     * Success needs a non-null response, non-null content and Code 2000, so for example Code 2000
     * with null content still counts as failure.
     */
    private boolean isSuccessResponse(UploadBaseHttpResponseV3 response) {
        AppMethodBeat.i(14950);
        boolean success = response != null && response.getContent() != null
                && 2000 == response.Code;
        AppMethodBeat.o(14950);
        return success;
    }

    private void initHttpClient() {
        AppMethodBeat.i(14924);
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(CONNECT_TIMEOUT_MS, TimeUnit.MILLISECONDS);
        builder.readTimeout(CONNECT_TIMEOUT_MS, TimeUnit.MILLISECONDS);
        builder.writeTimeout(CONNECT_TIMEOUT_MS, TimeUnit.MILLISECONDS);
        // Keeps at most 15 idle connections, each for up to 60000 ms, or one minute.
        builder.connectionPool(new ConnectionPool(15, 60000, TimeUnit.MILLISECONDS));
        // Limits the client to HTTP/1.1 only.
        builder.protocols(Collections.singletonList(Protocol.HTTP_1_1));
        client = builder.build();
        AppMethodBeat.o(14924);
    }

    private BadNetworkConfig createBadNetworkConfig() {
        AppMethodBeat.i(14929);
        // A new config is made for each request, with the constructor flag and
        // sendWhenAppIsBackground both set to true.
        BadNetworkConfig config = new BadNetworkConfig(true);
        config.sendWhenAppIsBackground = true;
        AppMethodBeat.o(14929);
        return config;
    }

    /**
     * Judges a block upload from the raw OkHttp response: it needs HTTP 200, a body, and JSON
     * whose Code is 2000. Anything else, including a parse error, gives false.
     */
    private boolean isSuccessBody(Response response) {
        AppMethodBeat.i(14866);
        if (response == null || response.code() != 200 || response.body() == null) {
            AppMethodBeat.o(14866);
            return false;
        } else {
            try {
                BufferedSource bodySource = response.body().source();
                // request(Long.MAX_VALUE) buffers the whole body, and reading a clone of that
                // buffer leaves the source unread, so uploadBlock can still call
                // response.body().string() afterwards.
                bodySource.request(Long.MAX_VALUE);
                Buffer responseBuffer = bodySource.buffer();
                Charset UTF8 = Charset.forName("UTF-8");
                String jsonString = responseBuffer.clone().readString(UTF8);
                if (TextUtils.isEmpty(jsonString)) {
                    AppMethodBeat.o(14866);
                    return false;
                }
                JSONObject jsonObject = JSON.parseObject(jsonString);
                // Code is read as an integer, so for example a body with Code 2000 gives true and
                // one with Code 4004 gives false.
                if (jsonObject.containsKey("Code")) {
                    boolean isSuccess =
                            2000 == jsonObject.getInteger("Code").intValue();
                    AppMethodBeat.o(14866);
                    return isSuccess;
                } else {
                    AppMethodBeat.o(14866);
                    return false;
                }
            } catch (Exception e) {
                // Exceptions such as malformed JSON are printed and fall through to the final
                // return false.
                e.printStackTrace();
            }
        }

        AppMethodBeat.o(14866);
        return false;
    }

    /**
     * Runs on the calling thread: it reads one block from the file, posts it with an MD5 header,
     * and reports the outcome through the listener instead of throwing.
     */
    @Override
    public void uploadBlock(String uploadId, File videoFile, int blockIndex,
                            VideoUploadStatusManager.BlockStatusListener listener) {
        AppMethodBeat.i(14845);
        // With no listener there is nowhere to report, so the call does nothing.
        if (listener == null) {
            AppMethodBeat.o(14845);
            return;
        }
        // Bad input is reported as FAILED with the parameter-error detail, before any file read or
        // network call.
        if (videoFile == null || !videoFile.exists() || TextUtils.isEmpty(uploadId) || blockIndex < 0) {
            listener.onBlockStatusChanged(uploadId, blockIndex,
                    VideoBlockUploadStatus.VIDEO_BLOCK_UPLOAD_STATUS_FAILED,
                    VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_PARAM_ERROR.errorDetail);
            AppMethodBeat.o(14845);
            return;
        }
        // For example, blockIndex 2 reads the third block of the file and is sent as part number
        // 3.
        final int blockNumber = blockIndex + 1;  //读取文件的block从0开始，请求中的block序号从1开始
        try {
            // The whole block is held in memory as a byte array, and the same bytes feed both the
            // request body and the Content-MD5 header.
            byte[] blockData = VideoUploadFileUtil.getBlockData(videoFile, blockIndex);
            //将上传数据封装到自定义RequestBody中
            VideoProgressRequestBody videoRequestBody = new VideoProgressRequestBody(MediaType.parse(
                    "application/json"), blockData, new ProgressListener() {
                @Override
                public void onProgress(long progress, long maxProgress, long step, boolean done) {
                    AppMethodBeat.i(14697);
                    // Progress is keyed by the zero-based blockIndex, not by the one-based number
                    // used in the URL.
                    VideoUploadStatusManager.updateUploadProgress(
                            uploadId, progress, blockIndex, maxProgress, step, done);
                    AppMethodBeat.o(14697);
                }
            });

            // The host comes from the status manager's record for this upload id, not from the
            // auth token or a fixed address.
            String url = UploadUrlBuilder.buildBlockUploadUrl(VideoUploadStatusManager.getUploadHostByUploadId(uploadId),
                    uploadId, blockNumber);
            Request request = new Request.Builder()
                    .url(url)
                    .post(videoRequestBody)   //请求体传递内容，包含进度监听事件处理
                    .addHeader("Content-MD5", VideoUploadFileUtil.getBlockMD5(blockData))
                    .build();

            // execute blocks this thread until the response arrives or the 120000 ms timeout ends
            // the call.
            Response response = client.newCall(request).execute();
            if (isSuccessBody(response)) {
                // The body string can still be read here because isSuccessBody read only a clone
                // of the buffered body.
                listener.onBlockStatusChanged(uploadId, blockIndex, VideoBlockUploadStatus.VIDEO_BLOCK_UPLOAD_STATUS_SUCCESS,
                        new String(response.body().string()));
            } else {
                listener.onBlockStatusChanged(uploadId, blockIndex, VideoBlockUploadStatus.VIDEO_BLOCK_UPLOAD_STATUS_FAILED,
                        response.body() == null ? null : response.body().string());
            }
        } catch (Exception ex) {
            // SSL and unknown-host errors become NETWORK_ERROR; every other exception, including
            // timeouts and file read errors, becomes FAILED.
            if (ex instanceof SSLException || ex instanceof UnknownHostException) {
                listener.onBlockStatusChanged(uploadId, blockIndex, VideoBlockUploadStatus.VIDEO_BLOCK_UPLOAD_STATUS_NETWORK_ERROR,
                        ex.getMessage());
            } else {
                listener.onBlockStatusChanged(uploadId, blockIndex, VideoBlockUploadStatus.VIDEO_BLOCK_UPLOAD_STATUS_FAILED,
                        ex.getMessage());
            }
        }
        AppMethodBeat.o(14845);
    }

    /**
     * Asks the server which blocks of this upload it holds and, on success, passes a
     * BlockUploadInfo to the callback; the request is a GET sent asynchronously with no
     * Authorization header.
     */
    @Override
    public void queryBlockStatus(String uploadId, final UploadCallback callback) {
        AppMethodBeat.i(14915);
        if (callback == null) {
            AppMethodBeat.o(14915);
            return;
        }
        // An empty id fails at once with a null payload and sends no request.
        if (TextUtils.isEmpty(uploadId)) {
            callback.onResult(VideoUploadRequestResult.DATA_REQUEST_RESULT_FAILED, null);
            AppMethodBeat.o(14915);
            return;
        }

        String uploadHost = VideoUploadStatusManager.getUploadHostByUploadId(uploadId);
        BaseHTTPRequest requestBean = new BlockUploadStatusListRequestV3(uploadHost, uploadId);
        CTHTTPRequest request = CTHTTPRequest.buildHTTPRequest(requestBean.getUrl(), requestBean,
                GetBlockUploadStatusResponseV3.class);
        request.setBadNetworkConfig(createBadNetworkConfig());
        request.method(CTHTTPRequest.HTTPMethod.GET);
        CTHTTPClient.getInstance().sendRequest(request, new CTHTTPCallback<GetBlockUploadStatusResponseV3>() {
            @Override
            public void onError(CTHTTPError ctHTTPError) {
                AppMethodBeat.i(14785);
                // HTTP status 400 to 600 inclusive counts as a server failure; a null error or any
                // other status is reported as a network error.
                if (ctHTTPError != null
                        && ctHTTPError.statusCode >= 400
                        && ctHTTPError.statusCode <= 600) {
                    callback.onResult(VideoUploadRequestResult.DATA_REQUEST_RESULT_FAILED, ctHTTPError);
                } else {
                    callback.onResult(VideoUploadRequestResult.DATA_REQUEST_RESULT_NETWORK_ERROR, ctHTTPError);
                }
                AppMethodBeat.o(14785);
            }

            @Override
            public void onResponse(CTHTTPResponse<GetBlockUploadStatusResponseV3> ctHTTPResponse) {
                AppMethodBeat.i(14777);
                GetBlockUploadStatusResponseV3 response = ctHTTPResponse.responseBean;
                // A non-success envelope passes the whole CTHTTPResponse as the payload in place
                // of a BlockUploadInfo.
                if (isSuccessResponse(response)) {
                    BlockUploadInfo info = toBlockUploadInfo(response.content);
                    callback.onResult(VideoUploadRequestResult.DATA_REQUEST_RESULT_SUCCESS, info);
                } else {
                    callback.onResult(VideoUploadRequestResult.DATA_REQUEST_RESULT_FAILED, ctHTTPResponse);
                }
                AppMethodBeat.o(14777);
            }
        });
        AppMethodBeat.o(14915);
    }

    /**
     * Asks the server to open an upload of blockCount blocks of blockSize bytes and returns its
     * upload id and host as UploadIdInfo; this is the only request here that carries the auth
     * token.
     */
    @Override
    public void createUploadId(String fileName, long blockCount, long blockSize,
                               final UploadCallback callback) {
        AppMethodBeat.i(14880);
        if (callback == null) {
            AppMethodBeat.o(14880);
            return;
        }
        // Zero counts and sizes pass this check; only an empty name or a negative value fails
        // here.
        if (TextUtils.isEmpty(fileName) || blockCount < 0 || blockSize < 0) {
            callback.onResult(VideoUploadRequestResult.DATA_REQUEST_RESULT_FAILED, null);
            AppMethodBeat.o(14880);
            return;
        }
        BaseHTTPRequest requestBodyBean = new CreateUploadIdRequestV3(fileName, blockCount, blockSize);
        CTHTTPRequest request = CTHTTPRequest.buildHTTPRequest(requestBodyBean.getUrl(), requestBodyBean,
                CreateUploadIdResponseV3.class);
        request.setBadNetworkConfig(createBadNetworkConfig());
        addAuthHeader(request, authToken);
        CTHTTPClient.getInstance().sendRequest(request, new CTHTTPCallback<CreateUploadIdResponseV3>() {
            @Override
            public void onError(CTHTTPError ctHTTPError) {
                AppMethodBeat.i(14730);
                // Uses the same split as the other calls: 400 to 600 is FAILED, anything else,
                // including a null error, is NETWORK_ERROR.
                if (ctHTTPError != null
                        && ctHTTPError.statusCode >= 400
                        && ctHTTPError.statusCode <= 600) {
                    callback.onResult(VideoUploadRequestResult.DATA_REQUEST_RESULT_FAILED, ctHTTPError);
                } else {
                    callback.onResult(VideoUploadRequestResult.DATA_REQUEST_RESULT_NETWORK_ERROR, ctHTTPError);
                }
                AppMethodBeat.o(14730);
            }

            @Override
            public void onResponse(CTHTTPResponse<CreateUploadIdResponseV3> ctHTTPResponse) {
                AppMethodBeat.i(14724);
                CreateUploadIdResponseV3 response = ctHTTPResponse.responseBean;
                // Success is tested before the auth codes, so an auth failure is reported only
                // when Code is not 2000 or content is missing.
                if (isSuccessResponse(response)) {
                    CreateUploadIdResponseV3.CreateUploadIdContent contentV3 = response.Content;
                    // UploadIdInfo carries both id and host, and later calls in this class resolve
                    // the host by that id through VideoUploadStatusManager.
                    UploadIdInfo info = new UploadIdInfo(contentV3.upload_id, contentV3.upload_host);
                    callback.onResult(VideoUploadRequestResult.DATA_REQUEST_RESULT_SUCCESS, info);
                } else if (isAuthCheckFailed(response)) {
                    callback.onResult(VideoUploadRequestResult.DATA_REQUEST_RESULT_AUTH_CHECK_FAIL, ctHTTPResponse);
                } else {
                    callback.onResult(VideoUploadRequestResult.DATA_REQUEST_RESULT_FAILED, ctHTTPResponse);
                }
                AppMethodBeat.o(14724);
            }
        });
        AppMethodBeat.o(14880);
    }

    /**
     * Asks the server to finish the upload at the host recorded for this id and returns the
     * completion details; like the status query, it sends no Authorization header.
     */
    @Override
    public void completeUpload(String uploadId, boolean isFastUpload, final UploadCallback callback) {
        AppMethodBeat.i(14896);
        if (callback == null) {
            AppMethodBeat.o(14896);
            return;
        }
        // An empty id fails at once with a null payload and sends no request.
        if (TextUtils.isEmpty(uploadId)) {
            callback.onResult(VideoUploadRequestResult.DATA_REQUEST_RESULT_FAILED, null);
            AppMethodBeat.o(14896);
            return;
        }

        String uploadHost = VideoUploadStatusManager.getUploadHostByUploadId(uploadId);
        BaseHTTPRequest requestBean = new UploadCompleteRequestV3(uploadHost, uploadId);
        CTHTTPRequest request = CTHTTPRequest.buildHTTPRequest(requestBean.getUrl(), requestBean,
                VideoUploadCompleteResponseV3.class);
        request.setBadNetworkConfig(createBadNetworkConfig());
        CTHTTPClient.getInstance().sendRequest(request, new CTHTTPCallback<VideoUploadCompleteResponseV3>() {
            @Override
            public void onError(CTHTTPError ctHTTPError) {
                AppMethodBeat.i(14757);
                // HTTP status 400 to 600 is reported as FAILED; a null error or any other status
                // is reported as NETWORK_ERROR.
                if (ctHTTPError != null
                        && ctHTTPError.statusCode >= 400
                        && ctHTTPError.statusCode <= 600) {
                    callback.onResult(VideoUploadRequestResult.DATA_REQUEST_RESULT_FAILED, ctHTTPError);
                } else {
                    callback.onResult(VideoUploadRequestResult.DATA_REQUEST_RESULT_NETWORK_ERROR, ctHTTPError);
                }
                AppMethodBeat.o(14757);
            }

            @Override
            public void onResponse(CTHTTPResponse<VideoUploadCompleteResponseV3> ctHTTPResponse) {
                AppMethodBeat.i(14750);
                VideoUploadCompleteResponseV3 response = ctHTTPResponse.responseBean;
                if (isSuccessResponse(response)) {
                    // The content is converted with the same toCompleteResponse used for
                    // completeInfo in queryBlockStatus, so both paths give callers the same shape.
                    VideoUploadCompleteResponse responseInfo = toCompleteResponse(response.Content);
                    callback.onResult(VideoUploadRequestResult.DATA_REQUEST_RESULT_SUCCESS, responseInfo);
                } else {
                    // On failure the raw CTHTTPResponse is passed instead of a converted result.
                    callback.onResult(VideoUploadRequestResult.DATA_REQUEST_RESULT_FAILED, ctHTTPResponse);
                }
                AppMethodBeat.o(14750);
            }
        });
        AppMethodBeat.o(14896);
    }
}
