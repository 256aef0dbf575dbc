/*
 * A transparent relay page that opens the system camera, takes its result and reports it to the
 * callback that SystemCameraHoldCall stored under the id passed in the intent. onCreate starts the
 * camera with a fresh private output file. onActivityResult checks that file, compresses it on a
 * background thread and calls onDone on the UI thread, while a copy is saved to the system album
 * in the background. The file path survives page recreation through the saved state, and the
 * callback is removed from the shared map once the page finishes. A result, a launch error or any
 * touch closes the page.
 */
package ctrip.business.pic.album.camera;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.MotionEvent;

import androidx.annotation.Nullable;

import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.basebusiness.activity.CtripBaseActivity;
import ctrip.android.basebusiness.utils.CtripStatusBarUtil;
import ctrip.business.pic.album.ui.PicSelectActivity;
import ctrip.business.pic.album.utils.AlbumGalleryHelper;
import ctrip.business.pic.album.utils.SavePhotoToSystemAlbum;
import ctrip.business.pic.picupload.ImagePickerUtil;
import ctrip.foundation.util.FileUtil;
import ctrip.foundation.util.threadUtils.ThreadUtils;

import java.io.File;

/**
 * 功能：系统相机关联的中继空Activity
 */
public class SystemCameraHoldActivity extends CtripBaseActivity {

    // 系统相机的请求码
    private static final int REQUEST_SYSTEM_CAMERA_CODE = 210;
    // Key of imageFile's path in the saved state of a page recreated while the camera is open
    private static final String IMAGE_FILE_KEY = "image_file_key";
    // 传入进来的InstantId用于关联一个指定的SystemCameraCallback
    private String intentId;
    // 系统相机拍照存储的指定文件路径
    private File imageFile;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        AppMethodBeat.i(197042);
        super.onCreate(savedInstanceState);
        //获取InstantId
        this.intentId = getIntent().getStringExtra(SystemCameraHoldCall.CAMERA_HOLD_INTENT_ID_KEY);
        //设置透明状态栏，内容区域全屏
        CtripStatusBarUtil.setTransparent(this);
        // A page recreated after the camera was started keeps its file and waits for the camera's
        // result instead of starting the camera again.
        String savedImagePath = savedInstanceState == null ? null : savedInstanceState.getString(IMAGE_FILE_KEY);
        if (savedImagePath != null) {
            imageFile = new File(savedImagePath);
            AppMethodBeat.o(197042);
            return;
        }
        // startSystemCamera sets imageFile before the camera opens, so onSaveInstanceState can
        // store it if the page is recreated while the camera is in front.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AppMethodBeat.i(197006);
                startSystemCamera(SystemCameraHoldActivity.this);//启动系统相机拍照
                AppMethodBeat.o(197006);
            }
        }, 0);
        AppMethodBeat.o(197042);
    }

    /**
     * 启动系统相机拍照环节
     */
    private void startSystemCamera(Activity activity) {
        AppMethodBeat.i(197045);
        //创建拍照之后保存图片的文件路径
        String filePath = CameraPhotoUtil.createNewPrivateImagePath();
        // imageFile must be assigned before the camera starts, because onSaveInstanceState and
        // onActivityResultHandle both read it.
        imageFile = new File(filePath);
        //创建Intent对象
        Intent intent = new Intent();
        //创建FileUri
        Uri fileUri = FileUtil.getFileUri(imageFile);
        //设置Intent属性，相机拍照
        intent.setAction("android.media.action.IMAGE_CAPTURE");
        //将指定的FileUri作为extra传入，指定拍照图片存储位置
        intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
        //打开系统相机
        if (activity instanceof CtripBaseActivity) {
            ((CtripBaseActivity) activity).ignoreDefaultAnim(true);
        }
        try {
            activity.startActivityForResult(intent, REQUEST_SYSTEM_CAMERA_CODE);
        } catch (ActivityNotFoundException e) {
            // No camera app takes the capture: the caller is told of the error and the page closes.
            SystemCameraHoldCall.SystemCameraCallback resultCallback = SystemCameraHoldCall.getCallbackByIntentId(this.intentId);
            if (resultCallback != null) {
                resultCallback.onError();
            }
            activity.finish();
        }
        AppMethodBeat.o(197045);
    }

    /**
     * 系统相机返回后在这里执行处理
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        AppMethodBeat.i(197054);
        super.onActivityResult(requestCode, resultCode, data);
        // The page finishes after every result, success or not. The callback then stays in the map
        // until onDestroy sees isFinishing.
        onActivityResultHandle(requestCode, resultCode);
        finish();
        AppMethodBeat.o(197054);
    }

    /**
     * 系统相机返回后的具体处理逻辑
     */
    private void onActivityResultHandle(int requestCode, int resultCode) {
        AppMethodBeat.i(197057);
        // This is null when no id came with the intent or the callback was already removed; in
        // that case nothing is reported.
        SystemCameraHoldCall.SystemCameraCallback resultCallback = SystemCameraHoldCall.getCallbackByIntentId(this.intentId);
        if (resultCallback == null) {
            AppMethodBeat.o(197057);
            return;
        }
        //拍照成功
        if (requestCode == REQUEST_SYSTEM_CAMERA_CODE && resultCode == RESULT_OK) {
            // The camera can return RESULT_OK without having written the output file, so a missing
            // file is reported as an error.
            if (imageFile == null || !imageFile.exists()) {
                resultCallback.onError();
                AppMethodBeat.o(197057);
                return;
            }
            String originalImagePath = imageFile.getAbsolutePath();
            // Compression is asynchronous, so onDone arrives after this method returns and after
            // the page has called finish.
            doCompressAndCallback(originalImagePath, resultCallback);
            // 在后台线程将照片另存一份到系统相册
            SavePhotoToSystemAlbum.insertToSystemAlbumBackgroundThread(originalImagePath, CameraPhotoUtil.getPhotoSystemAlbumDirPath(), CameraPhotoUtil.createNewSystemAlbumPhotoName());
        } else {
            resultCallback.onCancel();
        }
        AppMethodBeat.o(197057);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // imageFile is null only before the camera has been started; without a saved path, a
        // recreated page starts the camera again.
        if (imageFile != null) {
            outState.putString(IMAGE_FILE_KEY, imageFile.getAbsolutePath());
        }
    }

    @Override
    protected void onDestroy() {
        AppMethodBeat.i(197051);
        super.onDestroy();
        // The callback is dropped from the map once the page finishes; a page destroyed to be
        // recreated (e.g. on rotation) leaves it for the new instance. A compression task already
        // running keeps its own reference, so onDone still arrives after removal.
        if (isFinishing()) {
            SystemCameraHoldCall.removeCameraCallback(this.intentId);
        }
        AppMethodBeat.o(197051);
    }

    /**
     * 执行压缩工作
     * 注意：如果压缩失败，原始图片路径也会具体Callback的方法里返回去处理
     *
     * @param originalImgPath 原始图片路径
     */
    private void doCompressAndCallback(String originalImgPath, SystemCameraHoldCall.SystemCameraCallback callback) {
        AppMethodBeat.i(197059);
        ThreadUtils.runOnBackgroundThread(new Runnable() {
            @Override
            public void run() {
                AppMethodBeat.i(197033);
                String filename = AlbumGalleryHelper.getFileName(originalImgPath);
                // The scaled copy keeps the original name with a "scaled_" prefix in the
                // picture-select temp folder. For example, image_<uuid>.jpg becomes
                // PICSELECT_TEMPFOLDER_PATH/scaled_image_<uuid>.jpg.
                String newFileName = PicSelectActivity.PICSELECT_TEMPFOLDER_PATH + "/scaled_" + filename;
                String compressedImgPath = null;
                try {
                    compressedImgPath = ImagePickerUtil.compressImageByScaleSize(originalImgPath, newFileName, 0, false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String finalReturnPath = compressedImgPath;
                // A null or empty result, or an exception, falls back to the original path, so
                // onDone may receive the same path twice.
                if (TextUtils.isEmpty(compressedImgPath)) {
                    finalReturnPath = originalImgPath;//压缩失败使用原始路径返回结果
                }
                String resultImagePath = finalReturnPath;
                // The result is posted back to the UI thread, so callbacks run on the main thread
                // even though compression ran in the background.
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AppMethodBeat.i(197018);
                        if (callback != null) {
                            callback.onDone(originalImgPath, resultImagePath);
                        }
                        AppMethodBeat.o(197018);
                    }
                });
                AppMethodBeat.o(197033);
            }
        });
        AppMethodBeat.o(197059);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeat.at(this, hasFocus);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        AppMethodBeat.i(197049);
        //点击时关闭中继页
        finish();
        // finish only schedules the close, so super still handles this touch and its result is
        // returned.
        boolean touchEvent = super.onTouchEvent(event);
        AppMethodBeat.o(197049);
        return touchEvent;
    }
}
