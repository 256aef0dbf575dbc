/*
 * Saves a video from a URL into the DCIM Camera folder and adds it to the media store, behind a
 * cancellable progress dialog. After a write-permission check, a non-empty file already held by
 * the video cache or by a finished download is reused; otherwise the file downloader fetches it
 * into a temp path named by the URL's MD5. Either way the file reaches saveFile on a background
 * thread, which copies it under a fresh name, inserts it into the media store and reports the
 * result on the UI thread. The isCancel flag, set by the dialog's cancel button, is read across
 * these threads to stop saving and suppress the final toast.
 */
package ctrip.base.ui.videoplayer.player.helper;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;

import ctrip.base.ui.videoplayer.externalapi.VideoPlayerExternalApiProvider;
import ctrip.base.ui.videoplayer.externalapi.VideoPlayerLogApiProvider;
import ctrip.base.ui.videoplayer.externalapi.VideoPlayerStorageApiProvider;
import ctrip.base.ui.videoplayer.player.CTVideoCacheManager;
import ctrip.base.ui.videoplayer.util.CTVideoPlayerPermissionUtil;
import ctrip.base.ui.videoplayer.widget.circleprogress.VideoTaskCircleProgressDialog;
import ctrip.business.filedownloader.DefaultDownloadConfig;
import ctrip.business.filedownloader.DownloadCallback;
import ctrip.business.filedownloader.DownloadException;
import ctrip.business.filedownloader.FileDownloader;
import ctrip.business.filedownloader.FileTypePolicy;
import ctrip.foundation.FoundationContextHolder;
import ctrip.foundation.util.FileUtil;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.threadUtils.ThreadUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.UUID;

public class CTVideoPlayerVideoDownloadHelper {
    private Activity mActivity;
    private VideoTaskCircleProgressDialog mProgressDialog;
    /**
     * Reset at the start of every save and set by the cancel button; read on background and UI
     * threads.
     */
    private boolean isCancel;
    public CTVideoPlayerVideoDownloadHelper(Activity acti) {
        super();
        mActivity = acti;
    }

    /**
     * Computed once at class load from the public DCIM directory; saved copies go into its Camera
     * subfolder.
     */
    private static final String VIDEO_DIRPATH = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() + File.separator + "Camera";
    /**
     * Progress shown once the source file is ready but not yet copied; 100 is set only after a
     * successful copy.
     */
    private final int downloadSuccessProgress = 99;

    /**
     * Returns silently when there is no activity or the URL is empty, and does nothing when the
     * permission check reports no permission.
     */
    public void doVideoFileDownload(final String videoUrl) {
        if (mActivity == null || TextUtils.isEmpty(videoUrl)) {
            return;
        }
        VideoPlayerExternalApiProvider.checkHasWriteFilePermission(mActivity,new CTVideoPlayerPermissionUtil.OnCheckHasWriteFilePermission() {
            @Override
            public void onPermissionCheck(boolean hasPermission) {
                if(hasPermission){
                    doVideoFileDownloadAction(videoUrl);
                }
            }
        });
    }

    /**
     * 视频下载
     * @param videoUrl
     */
    private void doVideoFileDownloadAction(final String videoUrl) {
        // Cleared here so a cancel from an earlier save does not stop this one in saveFile.
        isCancel=false;
        // 1.显示加载框
        showLoading(videoUrl);
        // 2.判断是否已经下载过
        final String path = findExitFileByVideoUrl(videoUrl);
        // A cached or already downloaded non-empty file skips the network and goes straight to
        // copying.
        if (isFileNotEmpty(path)) {
            updateProgress(downloadSuccessProgress);
            ThreadUtils.runOnBackgroundThread(new Runnable() {
                @Override
                public void run() {
                    saveFile(path,videoUrl);
                }
            });
            return;
        }
        // 3.下载视频
        DefaultDownloadConfig.Builder builder = new DefaultDownloadConfig.Builder()
                .setUrl(videoUrl)
                .setKey(videoUrl)
                .setWifiOnly(false)
                .setFileTypePolicy(new FileTypePolicy() {
                    // The download key is the URL itself, which is what isDone, getFilePath and
                    // cancelCall are later queried with; the target path is the temp folder plus
                    // the URL's MD5, so one URL always maps to one temp file.
                    @Override
                    public String generateFilePath(String url) {
                        return getFilePathByUrl(url);
                    }
                })
                .setCallback(new DownloadCallback() {

                    @Override
                    public void onProgress(long bytesWritten, long totalSize) {
                        if (bytesWritten > 0) {
                            LogUtil.d("onProgressdownload" + "  download = " + bytesWritten + " total = " + totalSize);
                            // Scaled to 0..99 so the dialog never shows 100 before the copy; e.g.
                            // 50 of 200 bytes gives 50*99/200 = 24.75, truncated to 24.
                            updateProgress((int) ((float) (bytesWritten * 99L) / totalSize));
                        }
                    }

                    @Override
                    public void onSuccess(final String filePath) {
                        updateProgress(downloadSuccessProgress);
                        // Copying and media store insertion run off the UI thread.
                        ThreadUtils.runOnBackgroundThread(new Runnable() {
                            @Override
                            public void run() {
                                saveFile(filePath,videoUrl);
                            }
                        });
                    }

                    @Override
                    public void onError(DownloadException e) {
                        // On failure the dialog closes at once and the failure is logged with the
                        // exception text.
                        dismissLoading();
                        VideoPlayerExternalApiProvider.showToast("视频保存失败");
                        errorLog(e,"onError");
                    }
                });
        FileDownloader.getInstance().enqueue(builder.build());
    }

    /**
     * Sends a dev trace with the error message and, when an exception is given, its toString.
     */
    private static void errorLog(Exception e, String errorMsg){
        HashMap<String, Object> tags = new HashMap<>();
        if (e != null) {
            tags.put("e_toString", e.toString());
        }
        tags.put("errorMsg", errorMsg);
        VideoPlayerLogApiProvider.logDevTrace("o_bbz_video_download_save_fail", tags);
    }

    // 查询视频是否已缓存，如果缓存过则直接返回缓存文件路径，反之返回null
    private String findExitFileByVideoUrl(String videoUrl) {
        // The player's cache is checked first; the downloader's file is used only when the cache
        // gives nothing and the download under this URL key is done.
        String filePath = CTVideoCacheManager.getInstance().getCompleteFilePath(videoUrl);
        if (TextUtils.isEmpty(filePath) && FileDownloader.getInstance().isDone(videoUrl)) {
            filePath = FileDownloader.getInstance().getFilePath(videoUrl);
        }
        return filePath;
    }

    /**
     * False for an empty path, a missing file, a zero-length file or any exception while checking.
     */
    private static boolean isFileNotEmpty(String path) {
        boolean isFileNotEmpty = false;
        try {
            if (!TextUtils.isEmpty(path)) {
                File videoFile = new File(path);
                isFileNotEmpty = videoFile.exists() && videoFile.length() > 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isFileNotEmpty;
    }

    /**
     * 保存下载的视频到本地
     *
     * @param filePath
     */
    private void saveFile(String filePath, String videoUrl) {
        // A cancel pressed before this point ends the save without copying and without any toast.
        if (isCancel) {
            return;
        }
        boolean isSaveSuccess = false;
        File srcFile = TextUtils.isEmpty(filePath) ? null : new File(filePath);
        if (srcFile != null && srcFile.exists()) {
            File videoDir = new File(VIDEO_DIRPATH);
            if (!videoDir.exists()) {
                videoDir.mkdirs();
            }
            // Each save gets a new name, so saving the same URL twice yields two files in the
            // album.
            final String userdFile = VIDEO_DIRPATH + File.separator + getFileName(videoUrl, filePath);
            File targetfile = new File(userdFile);
            FileInputStream is = null;
            try {
                is = new FileInputStream(srcFile);
                // The media store entry is added only after the copy reports success; a failed
                // copy or an exception leaves isSaveSuccess false.
                if (FileUtil.copyFile(is, new FileOutputStream(targetfile))) {
                    saveVideoToSystemAlbum(FoundationContextHolder.context, targetfile);
                    isSaveSuccess = true;
                } else {
                    errorLog(null, "copyFile fail");
                }
            } catch (Exception e) {
                e.printStackTrace();
                errorLog(e, "saveFile Exception");
            } finally {
                if (is != null) {
                    try {
                        is.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        final boolean finalIsSaveSuccess = isSaveSuccess;
        if (finalIsSaveSuccess) {
            updateProgress(100);
        }
        // Posted with a delay of 30; cancel is checked again because the user may press it while
        // copying, in which case no toast is shown.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!isCancel) {
                    if (finalIsSaveSuccess) {
                        VideoPlayerExternalApiProvider.showToast("视频保存成功");
                    } else {
                        VideoPlayerExternalApiProvider.showToast("视频保存失败");
                    }
                    dismissLoading();
                }
            }
        }, 30);
    }

    /**
     * Two lowercase hex digits per byte, negative bytes included, e.g. a byte of -1 becomes "ff";
     * a 16-byte MD5 digest gives 32 characters.
     */
    private static String bytesToHexString(byte[] src) {
        StringBuffer stringBuffer = new StringBuffer();
        for (byte b : src) {
            stringBuffer.append(String.format("%02x", b));
        }
        return stringBuffer.toString();
    }

    private static String getFilePathByUrl(String videoUrl) {
        String videoTempPath = VideoPlayerStorageApiProvider.getTempMediaPath() + "video_download";
        // If hashing fails, string concatenation turns the null result into the text "null" as the
        // file name.
        return videoTempPath + File.separator + computeMD5(videoUrl);
    }

    private static String computeMD5(String data) {
        byte[] digest;
        try {
            MessageDigest m = MessageDigest.getInstance("MD5");
            // Hashes the string's bytes in the platform default charset.
            m.update(data.getBytes());
            digest = m.digest();
            return bytesToHexString(digest);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The dialog is created once and reused; the cancel listener is replaced on each call with one
     * bound to the current URL.
     */
    private void showLoading(final String videoUrl) {
        if(mActivity!=null && mProgressDialog==null){
            mProgressDialog = VideoTaskCircleProgressDialog.createDialog(mActivity);
        }
        if (mProgressDialog != null) {
            mProgressDialog.setTitle("视频下载中");
            mProgressDialog.setShowCancelBtn(true);
            mProgressDialog.show();
            mProgressDialog.setOnCancelBtnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissLoading();
                    // Stops the download under the URL key; a save already running in saveFile is
                    // not stopped, but its final toast is skipped once isCancel is set.
                    cancelDownload(videoUrl);
                    isCancel=true;
                }
            });
        }
    }

    private void dismissLoading() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }


    private void updateProgress(final int progress) {
        // Called from download callbacks and background saves, so off the main thread the update
        // is posted to the UI thread.
        if (ThreadUtils.isMainThread()) {
            if (mProgressDialog != null) {
                mProgressDialog.setProgress(progress);
            }
        } else {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mProgressDialog != null) {
                        mProgressDialog.setProgress(progress);
                    }
                }
            });
        }
    }

    private static String getFileName(String videoUrl, String path) {
        // Name is the prefix, the current time in milliseconds and a random UUID, e.g.
        // Trip_<millis>_<uuid>.mp4.
        String suffix = Long.toString(System.currentTimeMillis()) + "_" + UUID.randomUUID() + ".mp4";
        return "Trip" + "_" + suffix;
    }

    /**
     * Duration is parsed in its own try, so a file lacking duration metadata is stored with a
     * duration of 0.
     */
    private static ContentValues getVideoContentValues(File videoFile) {
        Long current = System.currentTimeMillis();
        String path = videoFile.getAbsolutePath();
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(path);
        String title = videoFile.getName();
        long duration = 0;
        try {
            duration = Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        } catch (Exception e) {
            e.printStackTrace();
        }
        int width = 0;
        int height = 0;
        int orientation = 0;
        // Width, height and rotation share one try: if height fails, width keeps its parsed value
        // but height and orientation stay 0, and since height is then not positive none of the
        // three are stored.
        try {
            width = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            height = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            orientation = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
        } catch (Exception e) {
            e.printStackTrace();
        }
        String mimeType = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE);
        // A missing MIME type falls back to video/mp4, matching the extension from getFileName.
        if (TextUtils.isEmpty(mimeType)) {
            mimeType = "video/mp4";
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.DATA, path);
        values.put(MediaStore.Video.Media.MIME_TYPE, mimeType);
        values.put(MediaStore.Video.Media.DURATION, duration);
        if (width > 0 && height > 0) {
            values.put(MediaStore.Video.Media.WIDTH, width);
            values.put(MediaStore.Video.Media.HEIGHT, height);
            values.put(MediaStore.Video.Media.ORIENTATION, orientation);
        }
        // All three dates use the save time, not the video's recording time; DATE_TAKEN is in
        // milliseconds, the other two in seconds.
        values.put(MediaStore.Video.Media.DATE_TAKEN, current);
        values.put(MediaStore.Video.Media.DATE_MODIFIED, current / 1000);
        values.put(MediaStore.Video.Media.DATE_ADDED, current / 1000);
        values.put(MediaStore.Video.Media.TITLE, title);
        values.put(MediaStore.Video.Media.DISPLAY_NAME, title);
        // Release errors are ignored, since the values are already built.
        try {
            retriever.release();
        } catch (Exception e) {
        }
        return values;
    }

    /**
     * Inserts the copied file's metadata into external video content, then asks the media scanner
     * to scan the returned URI.
     */
    private static void saveVideoToSystemAlbum(Context mContext, File videoFile) {
        ContentResolver cr = mContext.getContentResolver();
        //主要是将Video的相关属性添加到ContentValues中
        ContentValues values = getVideoContentValues(videoFile);
        //调用insert将其保存到Video的ContentProvider中
        Uri uri = cr.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
    }

    private void cancelDownload(String videoUrl) {
        // Cancels by the same key used when enqueuing, which is the URL itself.
        FileDownloader.getInstance().cancelCall(videoUrl);
    }
}
