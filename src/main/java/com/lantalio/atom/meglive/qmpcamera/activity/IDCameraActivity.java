/*
 * Runs a full-screen capture screen on the back camera and returns one JSON result string to the
 * caller. The flow starts in onCreate, which reads the required extras and asks PermissionHelper
 * for access. On success, reqPermissionSuccess opens the camera and adds a CameraPreview surface.
 * That surface's callbacks start the preview and set the preview and picture sizes. The photo
 * button autofocuses and captures a JPEG, which FileSaveTask decodes, keeps whole or crops,
 * compresses and writes to external storage. mCamera, hasSurface and getPermissions are shared by
 * the lifecycle methods, the surface callbacks and the capture path, and outcomes are reported
 * through handleResult.
 */
package com.lantalio.atom.meglive.qmpcamera.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.hardware.Camera;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.app.main.R;
import com.lantalio.atom.meglive.qmpcamera.constant.ResultData;
import com.lantalio.atom.meglive.qmpcamera.util.BitmapUtil;
import com.lantalio.atom.meglive.qmpcamera.util.Md5Util;
import com.lantalio.atom.meglive.qmpcamera.util.PermissionHelper;
import com.lantalio.atom.meglive.qmpcamera.util.QMathUtil;
import com.lantalio.atom.meglive.qmpcamera.view.CameraFinderView;
import com.lantalio.atom.meglive.qmpcamera.view.FocusView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements PictureCallback so onPictureTaken receives the captured JPEG bytes, and
 * OnPermissionListener so PermissionHelper can report grant, cancel and settings-page events back
 * here.
 */
public class IDCameraActivity extends Activity implements Camera.PictureCallback, PermissionHelper.OnPermissionListener
{

	public static final String SDK_VERSION = "Version 1.0.4";
	/**
	 * Public request code for callers; nothing inside this class reads it.
	 */
	public static final int REQUEST_PICTURE = 0X3E9;
	private static final String TAG = "IDCameraActivity";
	/**
	 * Bundle key that keeps openedSettingPage across activity recreation, so a recreated activity
	 * does not prompt again while the user is still on the settings page.
	 */
	private static final String KEY_OPENED_SETTING_PAGE = "openedSettingPage";
	/**
	 * Target folder for saved captures; getEnvFile creates it on demand and returns null if that
	 * fails.
	 */
	private final String ALBUM_PATH = Environment.getExternalStorageDirectory() + "/Pictures/";

	/**
	 * Set only by reqPermissionSuccess; surfaceCreated and onResume require it before they reopen
	 * the camera.
	 */
	private boolean getPermissions = false;
    private PermissionHelper mPermissionHelper;
	private CameraFinderView cameraFinderView;
	private FocusView mFocusView;
	private LinearLayout mLayoutPhoto;
	private Camera mCamera;

	private int screenWidth;
	private int screenHeight;
	private ProgressDialog mProgress;

	/**
	 * True between surfaceCreated and surfaceDestroyed; takePicture and onResume need it before
	 * touching the preview.
	 */
	private boolean hasSurface = false;
	/**
	 * While true, checkPermission does nothing; onActivityResult clears it when the user comes
	 * back.
	 */
	private boolean openedSettingPage = false;
	/**
	 * Selects the save path in doInBackground: "env" or "clip"; any other value leaves the file
	 * null, which ends with result code 3.
	 */
	private String imageType;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		if (null != savedInstanceState) {
			openedSettingPage = savedInstanceState.getBoolean(KEY_OPENED_SETTING_PAGE, false);
		}
		hideSystemUI();
		setContentView(R.layout.qmp_camera_activity_layout);
		// The plain display metrics can leave out system bar areas. On API 17+ the real metrics
		// are used instead, so the size matches the immersive full-screen window used for preview
		// sizing, focus centering and touch bounds.
		screenWidth = getResources().getDisplayMetrics().widthPixels;
		screenHeight = getResources().getDisplayMetrics().heightPixels;
		if(Build.VERSION.SDK_INT >= 17) {
			DisplayMetrics metrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
			screenWidth = metrics.widthPixels;
			screenHeight = metrics.heightPixels;
		}
		// initView must run first because getIntentData calls cameraFinderView.setPageTypeInfo.
		initView();
		getIntentData();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		outState.putBoolean(KEY_OPENED_SETTING_PAGE, openedSettingPage);
		super.onSaveInstanceState(outState);
	}

	private void initView()
	{
		cameraFinderView = findViewById(R.id.qmp_camera_viewfinderview);
		mFocusView = (FocusView) findViewById(R.id.qmp_camera_view_focus);
		mLayoutPhoto = (LinearLayout) findViewById(R.id.qmp_camera_ll_photo);
		mLayoutPhoto.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				takePicture();
			}
		});
		findViewById(R.id.qmp_camera_iv_close).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
	}

	/**
	 * All three extras are required; if any is missing or empty, or there are no extras, the
	 * activity finishes with code 5 before any permission prompt.
	 */
	private void getIntentData()
	{
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			imageType = bundle.getString("imageType");
			String pageType = bundle.getString("pageType");
			String tipMsg = bundle.getString("tipMsg");
			if (TextUtils.isEmpty(imageType) || TextUtils.isEmpty(pageType) || TextUtils.isEmpty(tipMsg))
				handleResult(5, "缺少必要参数", null);
			else {
				//设置页面类型
				cameraFinderView.setPageTypeInfo(pageType, tipMsg);
				checkPermission();
			}
		} else
			handleResult(5, "缺少必要参数", null);
	}

	private void checkPermission()
	{
	    // While the settings page is open, the permission flow is left to onActivityResult instead
	    // of prompting again.
	    if(openedSettingPage) return;
	    if(null == mPermissionHelper){
            mPermissionHelper = new PermissionHelper(this, this);
        }
        mPermissionHelper.checkPermission();
	}

	@Override
	public void reqPermissionSuccess()
	{
		// Set before opening the camera so later surfaceCreated and onResume calls know they may
		// reopen it.
		getPermissions = true;
		initCameraPreview();
	}

    /**
     * 初始化相机
     */
	private void initCameraPreview()
	{
		// Create an instance of Camera
		releaseCamera();
		// Any camera already held is released first, so a repeated success callback does not try
		// to open a camera this activity still owns.
		mCamera =  getCameraInstance();
		if ( mCamera == null ) {
			openCameraFail();
		} else {
			// Create our Preview view and set it as the content of our activity.
			CameraPreview mPreview = new CameraPreview(this);
			FrameLayout preview = findViewById(R.id.qmp_camera_preview);
			preview.addView(mPreview);
		}
	}

	//调起相机失败
	private void openCameraFail() {
		// Reports code 1 and finishes only when onCheckCameraPermissIntercept(false) returns
		// false; when it returns true, the activity stays open and the helper's handling applies.
		if (!mPermissionHelper.onCheckCameraPermissIntercept(false)) {
			handleResult(1, "相机调起失败", null);
		}
	}

	/**
	 * Camera对象的获取
	 */
	private Camera getCameraInstance()
	{
		// Returns null when the camera feature is missing, when there is no back-facing camera, or
		// when every back camera fails to open. A failed open is logged and the loop moves on to
		// the next camera.
		if ( ! checkCameraHardware(this)) {
			return null;
		}
		Camera camera = null;
		Camera.CameraInfo info = new Camera.CameraInfo();
		int numCameras = Camera.getNumberOfCameras();
		for (int i = 0; i < numCameras; i++) {
			Camera.getCameraInfo(i, info);
			if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
				try {
					camera = Camera.open(i);
					break;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return camera;
	}

    @Override
    public void onClickPermissCancel() {
        onBackPressed();
    }

    @Override
    public void onOpenedSettingPage() {
        openedSettingPage = true;
    }

    /**
	 * Check whether the device has a camera
	 */
	private boolean checkCameraHardware(Context context)
	{
		if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
			// this device has a camera
			return true;
		} else {
			// no camera on this device
			return false;
		}
	}



	public void takePicture()
	{
		// Needs both a live surface and an open camera. The button is then disabled so a second
		// tap cannot start another capture, and the activity finishes once the save result is
		// known.
		if (hasSurface & mCamera != null)
		{
			mLayoutPhoto.setClickable(false);
			try
			{
				mCamera.autoFocus(new Camera.AutoFocusCallback()
				{
					@Override
					public void onAutoFocus(boolean success, Camera camera)
					{
						// Captures whether or not focusing succeeded; only the JPEG callback is
						// supplied.
						mCamera.takePicture(null, null, IDCameraActivity.this);
					}
				});
			} catch (Exception e)
			{
				// If autoFocus throws, the capture is taken without focusing.
				mCamera.takePicture(null, null, IDCameraActivity.this);
			}
		}
	}

	@Override
	public void onPictureTaken(byte[] data, Camera camera)
	{
		FileSaveTask task = new FileSaveTask(this);
		// Decoding and file I/O run on the AsyncTask background thread, off the camera callback
		// thread.
		task.execute(data);
	}

	/**
	 * Static and holding only a weak reference, so a pending task does not keep a finished
	 * activity alive; each step re-checks that the activity is still there.
	 */
	public static class FileSaveTask extends AsyncTask<byte[], Void, File>
	{

		private final WeakReference weakReference;

		private FileSaveTask(IDCameraActivity activity)
		{
			weakReference = new WeakReference(activity);
		}

		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			IDCameraActivity activity = (IDCameraActivity) weakReference.get();
			if (activity != null) {
				activity.showProgressDialog();
			}
		}

		@Override
		protected File doInBackground(byte[]... params)
		{
			IDCameraActivity activity = (IDCameraActivity) weakReference.get();
			if (activity == null) {
				return null;
			}
			// If the bytes cannot be decoded, null is returned, and onPostExecute reports code 3.
			Bitmap bitmap = BitmapFactory.decodeByteArray(params[0], 0, params[0].length);
			if (bitmap == null)
				return null;
			File file = null;
			File fileCut = null;
			// The crop rectangle comes from BitmapUtil using the captured image's own size. If the
			// crop throws, bitmapTemp stays null, and a "clip" request then saves nothing.
			Rect rect = BitmapUtil.getClipRect(bitmap.getWidth(), bitmap.getHeight());
			Bitmap bitmapTemp = null;
			int x = rect.left;
			int y = rect.top;
			int w = rect.width();
			int h = rect.height();
			try
			{
				bitmapTemp = Bitmap.createBitmap(bitmap, x, y, w, h);
			} catch (Exception e)
			{
				Log.e(TAG, e.getMessage());
			}

			// "env" saves the whole frame, and "clip" saves only the cropped region.
			if ("env".equals(activity.imageType)) {
				//环境照
				file = activity.getEnvFile(bitmap);
			} else if ("clip".equals(activity.imageType)) {
				//切边证件
				fileCut = activity.getEnvFile(bitmapTemp);
				file = fileCut;
			}
			return file;
		}


		@Override
		protected void onPostExecute(File file)
		{
			IDCameraActivity activity = (IDCameraActivity) weakReference.get();
			if (activity != null) {
				activity.dismissProgressDialog();
				// On success, the result carries the type, the absolute path and Md5Util's sign of
				// the file. A media scan broadcast is sent so the gallery sees the new image, and
				// code 0 is returned.
				if (file != null) {
					ResultData resultData = new ResultData();
					resultData.sourceType = activity.imageType;
					resultData.sourcePath = file.getAbsolutePath();
					resultData.sign = Md5Util.getSign(file);
					//广播更新系统相册
					Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
					Uri uri = Uri.fromFile(file);
					intent.setData(uri);
					activity.sendBroadcast(intent);
					activity.handleResult(0, "操作成功", resultData);
				} else {
					activity.handleResult(3, "文件保存失败", null);
				}

			}
		}
	}

	/**
	 * Returns null for a null bitmap, for a folder it cannot create, or for any exception. The
	 * bitmap is recycled after writing, so callers must not use it afterwards.
	 */
	private File getEnvFile(Bitmap bitmap)
	{
		if (bitmap == null) {
			return null;
		}

		try {
			File fileDir = new File(ALBUM_PATH);
			if (!fileDir.exists()) {
				if (!fileDir.mkdirs()) {
					return null;
				}
			}

			//处理照片大小
			ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
			int options = 100;
			bitmap.compress(Bitmap.CompressFormat.JPEG, options, byteArrayOutputStream); //质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
			// The size is measured in whole KB by integer division, so 2,098,175 bytes counts as
			// 2048 and ends the loop. Only 2049 KB or more triggers another pass at the current
			// quality, after which the quality drops by 10.
			while (byteArrayOutputStream.toByteArray().length / 1024 > 2048) {  //循环判断如果压缩后图片是否大于2048kb,大于继续压缩
				byteArrayOutputStream.reset();//重置baos即清空baos
				bitmap.compress(Bitmap.CompressFormat.JPEG, options, byteArrayOutputStream);//这里压缩options%，把压缩后的数据存放到baos中
				options -= 10;//每次都减少10
			}

			// A random UUID name keeps separate captures from overwriting each other in the shared
			// folder.
			String fileName = UUID.randomUUID().toString()+".jpg";
			File file = new File(fileDir, fileName);
			FileOutputStream output = new FileOutputStream(file);
			try {
				output.write(byteArrayOutputStream.toByteArray());
			} finally {
				output.close();
			}
			if (null != bitmap && !bitmap.isRecycled()) {
				bitmap.recycle();
			}
			return file;
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}

	}

	/**
	 * Inner (non-static) class, so its callbacks read and write the activity's mCamera and
	 * hasSurface directly.
	 */
	public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback
	{
		private SurfaceHolder mHolder;

		public CameraPreview(Context context)
		{
			super(context);
			mHolder = getHolder();
			mHolder.addCallback(this);
			mHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		}

		public void surfaceCreated(SurfaceHolder holder)
		{
			hasSurface = true;
			// Reopens the camera after onPause released it, but only once permission was granted.
			if (getPermissions && mCamera == null) {
				mCamera = getCameraInstance();
			}
			if (mCamera == null) {
				openCameraFail();
			} else {
				try {
					// Binding the surface here lets the preview run at once; sizes are applied
					// later in surfaceChanged.
					mCamera.setPreviewDisplay(holder);
					mCamera.startPreview();
				} catch (Exception e) {
					openCameraFail();
					Log.e(TAG, "Error setting camera preview: " + e.getMessage());
				}
			}
		}

		public void surfaceDestroyed(SurfaceHolder holder)
		{
			// Releases the camera whenever no surface exists; surfaceCreated or onResume reopens
			// it.
			hasSurface = false;
			releaseCamera();
		}


		public void surfaceChanged(SurfaceHolder holder, int format, int w, int h)
		{
			int rotation = getResources().getConfiguration().orientation;
			// Returns early when the orientation is portrait and the surface is taller than wide,
			// for example 1080x2340. Otherwise the preview is stopped, resized and restarted.
			if (rotation == Configuration.ORIENTATION_PORTRAIT && w < h) {
				return;
			}
			if (mHolder.getSurface() == null) {
				// preview surface does not exist
				return;
			}

			// stop preview before making changes
			try {
				mCamera.stopPreview();
			} catch (Exception e) {
				Log.e(TAG, "Error stop camera preview: " + e.getMessage());
			}
			// set preview size and make any resize, rotate or
			// reformatting changes here
			// start preview with new settings
			try {
				updateCameraParameters();
				mCamera.setPreviewDisplay(mHolder);
				mCamera.startPreview();
				// After 500 ms, one autofocus runs with the focus marker centered on the screen.
				new Handler().postDelayed(new Runnable()
				{
					@Override
					public void run()
					{
						setFocus(null);
					}
				}, 500);
			} catch (Exception e) {
				openCameraFail();
				Log.e(TAG, "Error start camera preview: " + e.getMessage());
			}
		}
	}

	private void updateCameraParameters()
	{
		if (null != mCamera)
		{
			Camera.Parameters p = mCamera.getParameters();
			p.setPictureFormat(ImageFormat.JPEG);
			p.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
			List<Camera.Size> sizes = p.getSupportedPreviewSizes();
			// The preview size is matched to the screen size first, and the picture size is then
			// matched to the chosen preview size, so the captured image keeps the preview's shape.
			// If no match is found, the current size stays.
			Camera.Size optimalSize = findBestMatchSize(sizes, screenWidth, screenHeight);
			if (optimalSize != null)
			{
				p.setPreviewSize(optimalSize.width, optimalSize.height);
			}
			Camera.Size previewSize = p.getPreviewSize();

			List<Camera.Size> picSizes = p.getSupportedPictureSizes();
			Camera.Size optimalPicSize = findBestMatchSize(picSizes, previewSize.width, previewSize.height);
			if (optimalPicSize != null)
			{
				p.setPictureSize(optimalPicSize.width, optimalPicSize.height);
			}
			Camera.Size picSize = p.getPictureSize();

			mCamera.setParameters(p);
		}

	}

	/**
	 * 优选出宽高值近似的
	 */
	private Camera.Size findBestMatchSize(List<Camera.Size> sizes, int width, int height)
	{
		// 宽度从大到小排序
		Collections.sort(sizes, new Comparator<Camera.Size>()
		{
			@Override
			public int compare(Camera.Size size1, Camera.Size size2)
			{
				return (size2.width - size1.width);
			}
		});
		boolean hasMatchValue = false;
		Camera.Size temp = null;
		for(Camera.Size size: sizes) {
			if(size.width == width && size.height == height) {
				hasMatchValue = true;
				temp = mCamera.new Size(size.width, size.height);
				break;
			}
		}
		if(!hasMatchValue){
			// 最小差
			double minDiff = 5.0d;
			for(Camera.Size size : sizes) {
				double sizeRatio = QMathUtil.div(size.width, size.height);
				double screenRatio = QMathUtil.div(width, height);
				if(QMathUtil.compareTo(sizeRatio, screenRatio) == 0){
					temp = mCamera.new Size(size.width, size.height);
					break;
				}
				double diff = Math.abs(QMathUtil.sub(sizeRatio, screenRatio));
				if(diff < minDiff){
					minDiff = diff;
					temp = mCamera.new Size(size.width, size.height);
				}
			}
		}
		return temp;
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		// Frees the camera for other apps while paused; the surface may survive, which onResume
		// handles.
		releaseCamera();

	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// The surface may outlive a pause, in which case surfaceCreated is not called again and
		// the camera released in onPause is reopened here.
		if (getPermissions && hasSurface && mCamera == null) {
			FrameLayout preview = findViewById(R.id.qmp_camera_preview);
			for (int i = 0; i < preview.getChildCount(); i++) {
				View child = preview.getChildAt(i);
				if (child instanceof CameraPreview) {
					SurfaceHolder holder = ((CameraPreview) child).getHolder();
					((CameraPreview) child).surfaceCreated(holder);
					if (mCamera != null) {
						Rect frame = holder.getSurfaceFrame();
						((CameraPreview) child).surfaceChanged(holder, 0, frame.width(), frame.height());
					}
				}
			}
		}
	}

	private void releaseCamera()
	{
		if (mCamera != null)
		{
			// The preview is stopped before release, and the field is set to null so later null
			// checks know to reopen the camera.
			mCamera.stopPreview();
			mCamera.release();
			mCamera = null;
		}
	}

	private void showProgressDialog()
	{
		// Any dialog still showing is dismissed first, so only one tracked dialog exists at a
		// time.
		if (mProgress != null && mProgress.isShowing()) {
			mProgress.dismiss();
		}
		mProgress = new ProgressDialog(this);
		mProgress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		mProgress.setMessage("正在处理...");
		mProgress.setCancelable(true);
		mProgress.setIndeterminate(false);
		mProgress.show();
	}

	private void dismissProgressDialog()
	{
		if (mProgress != null) {
			mProgress.dismiss();
		}
	}

	/**
	 * Builds JSON with resultCode, resultMessage and an optional resultData object. The codes used
	 * here are 0 success, 1 camera failure or cancel, 3 save failure and 5 missing extras.
	 * RESULT_OK is always set, so callers must read resultCode from the JSON.
	 */
	public void handleResult(int resultCode, String resultMessage, ResultData resultData)
	{
		JSONObject jo = new JSONObject();
		try {
			jo.put("resultCode", resultCode);
			jo.put("resultMessage", resultMessage);
			if (null != resultData) {
				JSONObject jdata = new JSONObject();
				jdata.put("sourceType", resultData.sourceType);
				jdata.put("sourcePath", resultData.sourcePath);
				jdata.put("sign", resultData.sign);
				jo.put("resultData", jdata);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Intent intent = new Intent();
		intent.putExtra("result", jo.toString());
		setResult(RESULT_OK, intent);
		finish();
	}

	public void hideSystemUI()
	{
		// API 15 to 18 gets a single visibility flag value, API 19 and up gets sticky immersive
		// mode, and older versions are left unchanged.
		if (Build.VERSION.SDK_INT > 14 && Build.VERSION.SDK_INT < 19)
		{
			View decorView = getWindow().getDecorView();
			int uiOptions = 8;
			decorView.setSystemUiVisibility(uiOptions);
		} else if (Build.VERSION.SDK_INT >= 19)
		{
			// immersive mode
			View decorview = getWindow().getDecorView();
			int immersiveType = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
					| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
					| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_FULLSCREEN
					| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
			decorview.setSystemUiVisibility(immersiveType);
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus)
	{
		super.onWindowFocusChanged(hasFocus);
		if (hasFocus)
		{
			// Reapplied on each focus gain because the system bars can return, for example after a
			// dialog closes.
			hideSystemUI();
		}
	}

	@Override
	protected void onDestroy()
	{
		// Releases the camera and the permission helper before the activity goes away.
		releaseCamera();
		if(null != mPermissionHelper) {
			mPermissionHelper.release();
		}
		super.onDestroy();
	}

	@Override
	public void onBackPressed()
	{
		// Back is reported as a cancel with code 1 and finishes through handleResult instead of
		// the default back handling.
		handleResult(1, "用户取消", null);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		// Results are ignored if no helper was created yet.
		if(null != mPermissionHelper){
			mPermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cleared for any request code. The helper is recreated if the activity was rebuilt while
		// the settings page was open.
		openedSettingPage = false;
		if(null == mPermissionHelper){
			mPermissionHelper = new PermissionHelper(this, this);
		}
		mPermissionHelper.dealWithActivityResult(requestCode, resultCode, data);
	}

	public void setFocus(MotionEvent event)
	{
		// Skipped while the marker is still animating or no camera is open. Any pending autofocus
		// is cancelled before a new one starts.
		if (!mFocusView.isFocusing() && null != mCamera)
		{
			try {
				mCamera.cancelAutoFocus();
				mCamera.autoFocus(null);
				if (event != null)
				{
					// The marker is centered on the touch point, or on the screen center when
					// there is no event, as after the delayed call in surfaceChanged.
					mFocusView.setX(event.getX() - mFocusView.getWidth() / 2);
					mFocusView.setY(event.getY() - mFocusView.getHeight() / 2);
				} else
				{
					mFocusView.setX((screenWidth - mFocusView.getWidth()) / 2);
					mFocusView.setY((screenHeight - mFocusView.getHeight()) / 2);
				}
				mFocusView.beginFocus();
			} catch (Exception e) {
				Log.e(TAG, " Camera autoFocus Error: " + e.getMessage());
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		// Only touches inside the clip rectangle, computed from the screen size, are handled, and
		// focus starts when the finger lifts.
		Rect rect = BitmapUtil.getClipRect(screenWidth, screenHeight);
		if (event.getX() < rect.left ||
				event.getX() > rect.right ||
				event.getY() < rect.top ||
				event.getY() > rect.bottom)
		{
			return false;
		}
		if (event.getAction() == MotionEvent.ACTION_UP)
		{
			setFocus(event);
		}
		return true;
	}


}
