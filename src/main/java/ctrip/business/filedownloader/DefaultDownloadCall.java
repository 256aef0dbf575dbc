/*
 * Runs one file download from start to finish. It first checks whether the target file already
 * matches the configured MD5. It then either rebuilds range tasks from a saved snapshot or splits
 * the remote size into byte ranges, and submits one DownloadTask per range to the FileDownloader's
 * executor. The thread that calls execute drains a bounded message queue, writes each data message
 * into a preallocated ".temp" file at its offset, and saves snapshots as it goes. When every range
 * is done it checks the MD5 and renames the temp file to the target. The volatile mStatus is
 * shared with cancel() and the delivery methods: execute runs only from READY, and onSuccess or
 * onError deliver only once, by moving the status to DELIVERED.
 */
package ctrip.business.filedownloader;

import androidx.annotation.NonNull;

import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.business.filedownloader.http.HttpRequest;
import ctrip.business.filedownloader.utils.FileUtils;
import ctrip.business.filedownloader.utils.Precondition;
import ctrip.business.filedownloader.utils.Utils;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.UBTLogUtil;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Calls are ordered by their config priority through compareTo. clone returns a fresh call built
 * by copyCall rather than a field-by-field copy.
 */
public final class DefaultDownloadCall implements Comparable<DefaultDownloadCall>, Cloneable {
    private static final String TAG = "DefaultDownloadCall";

    //7分钟，从开始接收数据起算的下载超时时间
    private static final int DOWNLOAD_TIME_OUT = 1000 * 60 * 7;

    /**
     * Capacity of mMessageQueue. At most 100 data, completion or error messages can wait for the
     * writer loop in receiveDataMessages before it drains them.
     */
    private static final int MAX_DATA_MESSAGE_IN_QUEUE = 100;

    /**
     * 文件大小中的1M
     */
    static final int ONE_M = 1048576;

    /**
     * Record持久化的间隔大小，每1M持久化一次
     */
    private static final int RECORD_SIZE = 1 * ONE_M;

    /**
     * 持久化间隔时间，每1秒持久化一次
     */
    private static final int RECORD_TIME_INTERVAL = 1000;

    /**
     * 对下载全局的控制
     */
    private FileDownloader mFileDownloader;

    /**
     * 用于向调用方回调进度、成功和失败
     */
    private Deliver mDeliver;

    /**
     * DownloadCall对应的任务的基本信息
     */
    private final DefaultDownloadConfig mConfig;

    /**
     * 用于生成下载请求
     */
    private final HttpRequest mHttpRequest;

    /**
     * 拆分出的任务
     */
    private final Map<String, DownloadTask> mTasks;

    /**
     * 用于下载任务彼此间消息的交流，主要集中于数据和错误等消息
     */
    private final BlockingQueue<Message> mMessageQueue;

    /**
     * 远端空间大小，未知时为-1，需要从记录或请求中获取
     */
    private long mRemoteSize;

    /**
     * Volatile because cancel() may write it from another thread while receiveDataMessages reads
     * it on every pass. In this class only READY, DOWNLOADING, DELIVERED and CANCELED are ever
     * assigned.
     */
    private volatile int mStatus;

    /**
     * 上次持久化记录的时间和大小
     */
    private long mLastRecordTime;
    /**
     * Snapshot throttle. A save happens once 1000 ms have passed or 1 MB more has arrived, and
     * only if the total changed. Example: last save at 2,000,000 bytes, and 400 ms later the total
     * is 3,100,000; the gap of 1,100,000 is at least 1,048,576, so it saves.
     */
    private long mLastRecordSize;

    /**
     * 用于标记下载动作开始时间，用于超时控制
     */
    private long mStartTime;

    /**
     * Integer status codes stored in mStatus. DOWNLOADING is the only value that keeps the receive
     * loop running and lets progress be delivered.
     */
    public interface Status {
        /**
         * 单线程时ready用于代表当前可下载，
         * 多线程时使用ready用于desc在executor队列中，尚未执行，并使用downloading来表示正在下载。
         */
        int READY = 0;
        int DOWNLOADING = 1;

        /**
         * 请求暂停，但不保证暂停结束，该状态在任务完全暂停后会变为pause
         */
        int PAUSE = 2;
        /**
         * 任务已经移出队列，可再次添加到队列，或重新开启
         */
        int PAUSED = 3;
        /**
         * 任务回调了success或者err
         */
        int DELIVERED = 4;
        /**
         * all threads are canceled，任务canceled
         */
        int CANCELED = 5;
    }

    /**
     * The remote size starts from the config and may be -1, meaning unknown. The queue and task
     * map start empty, and READY allows exactly one execute.
     */
    DefaultDownloadCall(FileDownloader fileDownloader, DefaultDownloadConfig config) {
        AppMethodBeat.i(410);
        mConfig = config;
        mRemoteSize = mConfig.getRemoteSize();
        mDeliver = new AndroidMainDeliver(mConfig.getCallback());
        mFileDownloader = fileDownloader;
        mHttpRequest = new HttpRequest.Builder()
                .setUrl(mConfig.getUrl())
                .build();
        mMessageQueue = new LinkedBlockingQueue<>(MAX_DATA_MESSAGE_IN_QUEUE);
        mTasks = new HashMap<>();
        mStatus = Status.READY;
        AppMethodBeat.o(410);
    }

    /**
     * 在状态转为downloading后建立下载任务，任务的生成
     */
    private void createDownloadTask() {
        // If tryResumeFromRecord already filled mTasks, the split is skipped and the resumed tasks
        // run as they are. Example split: 10,000,001 bytes over 3 threads gives perDownload
        // 3,333,333 and the ranges 0-3,333,332, 3,333,333-6,666,665 and 6,666,666-10,000,000.
        AppMethodBeat.i(636);
        LogUtil.d(TAG, "start create download task");
        //防止恢复后在此生成
        if (mTasks.isEmpty()) {
            //得到线程数，即任务份数
            int threads = getConcurrentThreadNumber(this);
            LogUtil.d(TAG, "concurrent thread number: " + threads);
            // Integer division. The remainder is left to the last range, which is why the end on
            // the next lines is special-cased.
            long perDownload = mRemoteSize / threads;
            for (int i = 0; i < threads; i++) {
                String taskId = String.valueOf(i);
                DownloadTask task = new DownloadTask(this, 0, taskId, mMessageQueue);
                //注意范围，这里区间是全闭的
                long start = i * perDownload;
                // The last task ends at mRemoteSize - 1, so it absorbs the bytes lost to division.
                // The other tasks end one byte before the next task's start.
                long end = (i == (threads - 1) ? mRemoteSize : start + perDownload) - 1;
                LogUtil.d(TAG, "task[" + task.getId() + "] range: " + start + "-" + end);
                //如果大小为-1代表还未探知远程大小，故无法创建一个合适的范围，到时候会对应的只有一个线程
                if (mRemoteSize != -1) {
                    task.setRange(start, end);
                }
                mTasks.put(taskId, task);
            }
        }
        // Every task, new or resumed, is handed to the shared executor. The tasks then run at the
        // same time as the receive loop on the calling thread.
        for (Map.Entry<String, DownloadTask> holder : mTasks.entrySet()) {
            mFileDownloader.getExecutor().execute(holder.getValue());
        }
        LogUtil.d(TAG, "create download task success");
        AppMethodBeat.o(636);
    }

    /**
     * Captures the current state of this call, keyed to the target file path, so the record
     * provider can persist it.
     */
    private CallSnapshot createSnapshot() {
        AppMethodBeat.i(841);
        CallSnapshot record = new CallSnapshot(this, mConfig.getFilePath());
        AppMethodBeat.o(841);
        return record;
    }

    /**
     * Reallocates only when the temp file is missing or its length differs from the remote size.
     * An existing file of the right size keeps its bytes, which resumed ranges depend on. The
     * creation time is logged in seconds; for example, 2500 ms becomes "2.5".
     */
    private void createTempFile(File temp) throws LocalFileException {
        AppMethodBeat.i(565);
        LogUtil.d(TAG, "start create temp file");
        if (!temp.exists() || temp.length() != mRemoteSize) {
            LogUtil.d(TAG, String.format("temp file length:%s, remote size:%s", temp.length(), mRemoteSize));
            long startTime = System.currentTimeMillis();
            //创建指定大小的文件
            FileUtils.createFixedLengthFile(temp, mRemoteSize);
            long createFileTime = System.currentTimeMillis() - startTime;
            boolean isWifi = mConfig.isWifiOnly();
            Map<String, Object> extraMap = Utils.getActionLogExtraMap(isWifi, mConfig.getUrl());
            extraMap.put("createFileTime", createFileTime / 1000.0 + "");
            UBTLogUtil.logDevTrace("c_new_download_create_temp_file_success", extraMap);
        }
        LogUtil.d(TAG, "create temp file success");
        AppMethodBeat.o(565);
    }

    /**
     * 任务结束，交由FileDownloader回收
     */
    private void finish(String reason) {
        // Hands the call back to FileDownloader. This runs on the cancel and interrupt paths and
        // after a delivery in onSuccess or onError. The successful path of execute does not call
        // it itself.
        AppMethodBeat.i(765);
        LogUtil.d(TAG, "call has finished: " + reason);
        Map<String, Object> extraMap = Utils.getActionLogExtraMap(mConfig.isWifiOnly(), mConfig.getUrl());
        extraMap.put("reason", reason);
        UBTLogUtil.logDevTrace("o_file_download_finish_dev", extraMap);
        //回收Call
        mFileDownloader.finishCall(this);
        AppMethodBeat.o(765);
    }

    /**
     * 远端大小未知时只用一个线程，否则使用config中的线程数
     */
    private int getConcurrentThreadNumber(DefaultDownloadCall call) {
        // Reads the remote size from the call passed in but the thread count from this call's
        // config. An unknown size (-1) forces a single task.
        AppMethodBeat.i(649);
        int concurrentThreadNumber = call.getRemoteSize() == -1 ? 1 : mConfig.getConcurrentThread();
        AppMethodBeat.o(649);
        return concurrentThreadNumber;
    }

    /**
     * call的完成标志为每一个task完成
     */
    private boolean isComplete() {
        // True only when every task is flagged complete, and also true for an empty map. It is
        // checked right after a task reports completion.
        AppMethodBeat.i(751);
        boolean result = true;
        for (Map.Entry<String, DownloadTask> holder : mTasks.entrySet()) {
            if (!holder.getValue().isComplete()) {
                result = false;
                LogUtil.d(TAG, holder.getKey() + " not complete.");
                break;
            }
        }
        AppMethodBeat.o(751);
        return result;
    }

    /**
     * Progress is dropped once the status is anything other than DOWNLOADING, for example after a
     * cancel.
     */
    private void onProgress(final long byteWrite, final long totalSize) {
        AppMethodBeat.i(812);
        //只在下载中回调进度
        if (mStatus == Status.DOWNLOADING && mDeliver != null) {
            mDeliver.deliverProgress(byteWrite, totalSize);
        }
        AppMethodBeat.o(812);
    }

    /**
     * 用于监听任务产生的各种类型消息，
     * 0：数据，做写
     * 1：任务完成，检查是否全部完成
     * 3：出错
     *
     * @param file 临时文件
     * @return 全部任务完成返回true，被取消返回false
     */
    private boolean receiveDataMessages(File file) throws DownloadException, InterruptedException {
        // This is the only code that writes to the temp file, so data from all tasks goes through
        // one RandomAccessFile on one thread. It returns true once all tasks are complete, returns
        // false when the status leaves DOWNLOADING, and throws on timeout, task error, write
        // failure or interrupt.
        AppMethodBeat.i(735);
        long downloadSize = 0;
        long interruptStart = System.currentTimeMillis();
        Message message;
        DownloadDataMessage dataMessageRequest;
        RandomAccessFile access = null;

        try {
            access = new RandomAccessFile(file, "rw");
            //状态不是下载中即为被取消
            while (mStatus == Status.DOWNLOADING) {
                // The one-second poll makes the loop recheck the status and the timeout at least
                // once per second, even when no messages arrive.
                message = mMessageQueue.poll(1, TimeUnit.SECONDS);
                long currentTime = System.currentTimeMillis();
                //超时判断
                if (currentTime - mStartTime > DOWNLOAD_TIME_OUT) {
                    throw new DownloadException(1, "download time out");
                }
                //消息为空，继续等待
                if (message == null) {
                    continue;
                }
                //等待期间可能已被取消
                if (mStatus != Status.DOWNLOADING) {
                    break;
                }

                switch (message.getType()) {
                    case 1:
                        String child = message.getTaskId();
                        //持久化，记录完成进度
                        mFileDownloader.getRecordProvider().saveCall(createSnapshot());
                        mTasks.get(child).setComplete();
                        LogUtil.d(TAG, mTasks.get(child).name() + " download success, download size: " + mTasks.get(child).getDownloadSize());
                        if (isComplete()) {
                            LogUtil.d(TAG, "download file complete, during time: " + (System.currentTimeMillis() - interruptStart));
                            return true;
                        }
                        continue;
                    case 3:
                        UBTLogUtil.logDevTrace("c_new_download_downloading_exception", Utils.getActionLogExtraMap(mConfig.isWifiOnly(), mConfig.getUrl()));
                        // A task's error ends the whole call: the exception it carried is rethrown
                        // out of the loop.
                        throw ((ErrorMessage) message).getHttpException();
                    case 0:
                        //写文件
                        dataMessageRequest = (DownloadDataMessage) message;
                        // Each message carries an absolute file offset, so chunks from different
                        // ranges land in place whatever order they arrive in.
                        access.seek(dataMessageRequest.getStart());
                        access.write(dataMessageRequest.getBytes(), 0, dataMessageRequest.getLength());
                        mTasks.get(dataMessageRequest.getTaskId()).appendStorageWriteSize(dataMessageRequest.getLength());
                        LogUtil.d(TAG, dataMessageRequest.toString());

                        //记录下载的文件位置
                        downloadSize = 0;
                        for (Map.Entry<String, DownloadTask> holder : mTasks.entrySet()) {
                            downloadSize += holder.getValue().getDownloadSize();
                        }
                        long now = System.currentTimeMillis();
                        // Saves and reports progress when either threshold is reached and the
                        // total actually moved since the last save.
                        if ((now - mLastRecordTime >= RECORD_TIME_INTERVAL || downloadSize - mLastRecordSize >= RECORD_SIZE) && downloadSize != mLastRecordSize) {
                            LogUtil.d(TAG, String.format("prepare record call, downloadSize: %s, total: %s", downloadSize, mRemoteSize));
                            //持久化中间进度
                            mFileDownloader.getRecordProvider().saveCall(createSnapshot());
                            mLastRecordSize = downloadSize;
                            mLastRecordTime = now;
                            onProgress(downloadSize, mRemoteSize);
                        }
                        //下载完成时再回调一次进度
                        if (downloadSize == mRemoteSize) {
                            onProgress(downloadSize, mRemoteSize);
                        }
                        // Hands the message object back to the pool after its bytes are written.
                        // It must not be used after this line.
                        MessagePool.returnFileWriteRequest(dataMessageRequest);
                        break;
                    default:
                        throw new IllegalStateException("unknown message type");
                }
            }
            // The loop ended because the status changed. The current positions are saved so a
            // later execute can resume, then every task is asked to cancel.
            LogUtil.d(TAG, String.format("prepare record call, downloadSize: %s, total: %s", downloadSize, mRemoteSize));
            //记录暂停的位置，持久化
            mFileDownloader.getRecordProvider().saveCall(createSnapshot());
            LogUtil.d(TAG, mFileDownloader.getRecordProvider().getCallByKey(mConfig.getKey()).toString());
            //停止所有任务
            for (Map.Entry<String, DownloadTask> holder : mTasks.entrySet()) {
                holder.getValue().cancel();
            }
            return false;
        } catch (IOException e) {
            // Any file I/O failure, including opening the file, becomes a LocalFileException with
            // code 5.
            throw new LocalFileException(5, String.format("write data to file error: %s", e.getMessage()));
        } catch (InterruptedException e) {
            // The call is handed back before the interrupt is rethrown. execute then wraps it as
            // an UNKNOWN DownloadException.
            finish("canceled during receive download data");
            throw e;
        } finally {
            // Runs on every exit path, so the file handle is always closed.
            FileUtils.close(access);
            AppMethodBeat.o(735);
        }
    }

    /**
     * 决定此次下载是从头开始，还是从上一次记录的位置续传
     */
    private void tryResumeFromRecord() {
        // Any failed check returns with mTasks still empty, which makes createDownloadTask split
        // from scratch. The saved remote size is adopted before the thread-count check, so a
        // record whose count doesn't match still supplies the size.
        AppMethodBeat.i(606);
        CallSnapshot record = mFileDownloader.getRecordProvider().getCallByKey(mConfig.getKey());
        if (!mConfig.isResumeEnable()) {
            AppMethodBeat.o(606);
            return;
        }

        if (record == null) {
            AppMethodBeat.o(606);
            return;
        }

        if (record.getRemoteSize() < 0) {
            AppMethodBeat.o(606);
            return;
        }

        mRemoteSize = record.getRemoteSize();

        //线程数和Config匹配
        final long[] locals = record.getRangeLocals();
        final int len = locals.length;
        // Resumption needs the saved task count to equal the configured thread count.
        if (len != mConfig.getConcurrentThread()) {
            AppMethodBeat.o(606);
            return;
        }
        final long[] starts = record.getRangeStarts();
        final long[] ends = record.getRangeEnds();
        if (len != starts.length || len != ends.length || len == 0) {
            LogUtil.d(TAG, "call snapshot decode from record error");
            AppMethodBeat.o(606);
            return;
        }
        //临时文件不存在时从头下载
        boolean tempExist = new File(mConfig.getFilePath() + ".temp").exists();
        for (int i = 0; i < len; i++) {
            String taskId = String.valueOf(i);
            long begin = tempExist ? locals[i] : 0;
            long start = starts[i];
            long end = ends[i];
            // Ranges are inclusive. Start 100 and end 199 give a length of 100.
            long download = end - start + 1;
            //已下载量超出区间长度时从头开始
            begin = (begin > download) ? 0 : begin;
            DownloadTask task = new DownloadTask(this, begin, taskId, mMessageQueue);
            task.setRange(start, end);
            mTasks.put(taskId, task);
            LogUtil.d(TAG, task.toString());
        }
        AppMethodBeat.o(606);
    }

    void addCallback(DownloadCallback callback) {
        AppMethodBeat.i(820);
        mDeliver.addCallback(callback);
        AppMethodBeat.o(820);
    }

    /**
     * Only flips the status. The receive loop notices within one poll interval and then cancels
     * the tasks; execute also checks it before starting and again before downloading.
     */
    void cancel() {
        mStatus = Status.CANCELED;
    }

    /**
     * 执行下载：校验本地文件、从记录恢复、获取远端大小、分段下载到临时文件，
     * 校验md5后重命名为目标文件
     *
     * @throws DownloadException
     */
    void execute() throws DownloadException {
        // Must run off the main thread. A cancel before this point only hands the call back.
        AppMethodBeat.i(542);
        Precondition.assertNotMainThread();
        if (isCancel()) {
            finish("canceled before execute");
            AppMethodBeat.o(542);
            return;
        }

        // Makes the READY to DOWNLOADING step atomic, so only one execute proceeds. A second call
        // throws IllegalStateException.
        synchronized (this) {
            if (mStatus != Status.READY) {
                AppMethodBeat.o(542);
                throw new IllegalStateException("Already Executed");
            } else {
                mStatus = Status.DOWNLOADING;
            }
        }

        try {
            //清理队列
            mMessageQueue.clear();
            //清理任务
            mTasks.clear();
            //最终文件
            File file = new File(mConfig.getFilePath());
            //临时文件
            String tempPath = mConfig.getFilePath() + ".temp";
            // Data is written to "<path>.temp" and renamed only after the checks pass, so a
            // partial download never sits at the target path.
            File temp = new File(tempPath);

            //按文件类型策略处理同类型的其他记录
            List<CallSnapshot> list = mFileDownloader.getRecordProvider().getCallByType(mConfig.getType());
            // Other saved records of the same type are passed to the file type policy, except the
            // one whose URL or key matches this call.
            if (!Utils.isEmpty(list)) {
                CallSnapshot historyCall = null;
                for (CallSnapshot snapshot : list) {
                    if (mConfig.getUrl().equals(snapshot.getUrl()) || mConfig.getKey().equals(snapshot.getKey())) {
                        historyCall = snapshot;
                    }
                }
                list.remove(historyCall);
                mConfig.getFileTypePolicy().dealPreDownload(list, mFileDownloader);
            }
            //本地文件已存在且md5一致时直接返回
            if (!Utils.isEmpty(mConfig.getMD5()) && file.exists()) {
                // When an MD5 is configured and the target already matches it, execute returns
                // without downloading, delivering or calling finish.
                String md5 = Utils.getFileMD5String(file);
                LogUtil.d(TAG, "config md5:" + mConfig.getMD5());
                LogUtil.d(TAG, "calculate md5:" + md5);
                if (mConfig.getMD5().equalsIgnoreCase(md5)) {
                    LogUtil.d(TAG, "local file already exists");
                    return;
                }
            }
            //从record中恢复，并设置所有task，这时还未执行
            tryResumeFromRecord();
            //远端大小未知时先获取长度
            LogUtil.d(TAG, "start get remote size");
            // Still -1 means neither the config nor a usable record gave the size, so a
            // GetSizeTask fetches it.
            if (mRemoteSize == -1) {
                GetSizeTask task = new GetSizeTask(this);
                task.execute();
                mRemoteSize = task.getLength();
            }
            LogUtil.d(TAG, "get remote size success");
            long downloadSize = 0;
            // A missing or empty remote file fails with code 9 before any file is created.
            if (mRemoteSize <= 0) {
                throw new HttpException(9, "remote file size <= 0");
            }

            // Second cancel check, made after the possibly slow size lookup and before the file is
            // allocated.
            if (isCancel()) {
                finish("canceled before download");
                return;
            }

            //创建或保留文件，只有把文件创建出来，后面才能使用随机访问
            if (mRemoteSize > 0) {
                createTempFile(temp);
            } else if (temp.exists()) {
                if (!temp.delete()) {
                    throw new LocalFileException(3, tempPath + " delete failed");
                }
            }

            // Starts all range tasks. The sum that follows records the task sizes at this moment.
            createDownloadTask();
            LogUtil.d(TAG, "start receive data");
            for (Map.Entry<String, DownloadTask> holder : mTasks.entrySet()) {
                downloadSize = downloadSize + holder.getValue().getDownloadSize();
            }
            // The seven-minute timeout clock starts here, after the tasks are submitted.
            mStartTime = System.currentTimeMillis();

            // Post-processing runs only when the loop returned true, that is, after every range
            // completed.
            if (receiveDataMessages(temp)) {
                //生成临时文件的md5
                String md5 = Utils.getFileMD5String(temp);
                LogUtil.d(TAG, "md5:" + md5);
                //md5不符的处理
                if (!Utils.isEmpty(mConfig.getMD5()) && !md5.equalsIgnoreCase(mConfig.getMD5())) {
                    mFileDownloader.clearCall(getKey());
                    DownloadException exception = new DownloadException(0, "md5 check failed");
                    Map<String, String> extraErrorLog = new HashMap<>();
                    extraErrorLog.put("fileMd5", md5);
                    extraErrorLog.put("configMd5", mConfig.getMD5());
                    extraErrorLog.put("fileSize", String.valueOf(mRemoteSize));
                    exception.setExtraLog(extraErrorLog);
                    throw exception;
                }

                // If the rename fails, the existing target is deleted and the rename retried,
                // failing with code 3 or 4.
                if (!temp.renameTo(file)) {
                    if (!file.delete()) {
                        throw new LocalFileException(3, file.getName() + " delete failed");
                    }
                    if (!temp.renameTo(file)) {
                        throw new LocalFileException(4, "rename file failed");
                    }
                }
                long duration = System.currentTimeMillis() - mStartTime;
                String url = mConfig.getUrl();
                boolean isWifi = mConfig.isWifiOnly();
                Map<String, Object> extraMap = Utils.getActionLogExtraMap(isWifi, url);
                // Logs the remote size minus the sum taken before receiving. For example, a 10 MB
                // file with 4 MB summed earlier logs 6 MB.
                extraMap.put("downloadSize", String.valueOf(mRemoteSize - downloadSize));
                UBTLogUtil.logMetric("c_new_download_download_success", duration / 1000.0, extraMap);
                LogUtil.d(TAG, "download file complete");
            } else {
                LogUtil.d(TAG, "receive data interrupt");
                finish("interrupted during receive download data");
            }
        } catch (InterruptedException e) {
            // Restores the thread's interrupt flag before wrapping the interrupt as an UNKNOWN
            // DownloadException.
            e.printStackTrace();
            Thread.currentThread().interrupt();
            throw new DownloadException(DownloadException.UNKNOWN, e);
        } finally {
            AppMethodBeat.o(542);
        }
    }

    DefaultDownloadConfig getDownloadConfig() {
        return mConfig;
    }

    /**
     * Returns the same map this class fills and reads, not a copy.
     */
    Map<String, DownloadTask> getDownloadTasks() {
        return mTasks;
    }

    String getKey() {
        AppMethodBeat.i(741);
        String key = mConfig.getKey();
        AppMethodBeat.o(741);
        return key;
    }

    /**
     * 得到远端文件大小
     */
    long getRemoteSize() {
        return mRemoteSize;
    }

    /**
     * Each caller gets a new HttpRequest built from the stored template through its Builder,
     * rather than mHttpRequest itself.
     */
    HttpRequest getRequest() {
        AppMethodBeat.i(828);
        HttpRequest request = new HttpRequest.Builder(mHttpRequest).build();
        AppMethodBeat.o(828);
        return request;
    }

    int getStatus() {
        return mStatus;
    }

    /**
     * 一个Call或任务还是会有个内部标记的
     */
    String getTag() {
        AppMethodBeat.i(427);
        String tag = mConfig.getTag();
        AppMethodBeat.o(427);
        return tag;
    }

    String getType() {
        AppMethodBeat.i(422);
        String type = mConfig.getType();
        AppMethodBeat.o(422);
        return type;
    }

    boolean isCancel() {
        return mStatus == Status.CANCELED;
    }

    /**
     * A cancelled call is handed back without delivering. After one delivery, later calls to this
     * method or onSuccess do nothing. Otherwise the status becomes DELIVERED, the error is passed
     * to the deliver, and the call is handed back.
     */
    void onError(DownloadException e) {
        AppMethodBeat.i(775);
        if (isCancel()) {
            finish("cancel at deliver error");
            AppMethodBeat.o(775);
            return;
        }
        if (mStatus == Status.DELIVERED) {
            AppMethodBeat.o(775);
            return;
        }
        mStatus = Status.DELIVERED;
        if (mDeliver != null) {
            mDeliver.deliverError(e);
        }
        finish("deliver-error");
        AppMethodBeat.o(775);
    }

    /**
     * 下载任务完成的回调，在真正回调用户代码前需要做一些预处理，
     * 该处理同时也需要fileDownloader做一些后处理
     */
    void onSuccess() {
        // Mirrors onError but delivers the target file path. The DELIVERED status means success
        // and error are never both delivered through these guards.
        AppMethodBeat.i(802);
        if (isCancel()) {
            finish("cancel at deliver success");
            AppMethodBeat.o(802);
            return;
        }

        if (mStatus == Status.DELIVERED) {
            AppMethodBeat.o(802);
            return;
        }
        mStatus = Status.DELIVERED;
        if (mDeliver != null) {
            mDeliver.deliverSuccess(mConfig.getFilePath());
        }
        finish("deliver-success");
        AppMethodBeat.o(802);
    }

    /**
     * The copy gets a rebuilt config and a fresh queue, task map and READY status, but shares the
     * same Deliver. Callbacks added through either call therefore reach one deliver.
     */
    protected DefaultDownloadCall copyCall() {
        AppMethodBeat.i(858);
        DefaultDownloadConfig config = new DefaultDownloadConfig.Builder(mConfig).build();
        DefaultDownloadCall call = new DefaultDownloadCall(mFileDownloader, config);
        call.mDeliver = this.mDeliver;
        AppMethodBeat.o(858);
        return call;
    }

    @Override
    public int compareTo(@NonNull DefaultDownloadCall o) {
        AppMethodBeat.i(848);
        int result = getDownloadConfig().getPriority() - o.getDownloadConfig().getPriority();
        AppMethodBeat.o(848);
        return result;
    }

    @Override
    protected Object clone() throws CloneNotSupportedException {
        AppMethodBeat.i(864);
        DefaultDownloadCall call = copyCall();
        AppMethodBeat.o(864);
        return call;
    }

}
