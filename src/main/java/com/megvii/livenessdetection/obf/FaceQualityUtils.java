/*
 * Helpers for the face-quality and liveness code. The static methods compute an uppercase SHA-1
 * hex digest, read whole files, load native libraries and format rectangles. The two image methods
 * turn an NV21 camera frame into a rotated JPEG, record a face rectangle in the rotated image's
 * pixels, and pass both to EncodeImpl.a. Instances hold a five-slot window of recent face-quality
 * scores. When smoothing is on, smoothFaceQuality reports the minimum of that window, so one good
 * frame cannot hide recent poor ones. enableSmoothing must be called to switch the window on, and
 * each call clears it.
 */
package com.megvii.livenessdetection.obf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.YuvImage;

import com.megvii.livenessdetection.bean.FaceInfo;
import com.megvii.livenessdetection.impl.EncodeImpl;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.json.JSONObject;

/**
 * 工具类
 */
public class FaceQualityUtils
{
	/**
	 * 求sha1摘要值
	 *
	 * @param data data
	 * @return sha1摘要值
	 */
	public static String sha1Hex(byte[] data) {
		AppMethodBeat.i(78993);
		String reString = null;
		try
		{
			// "SHA" is the standard Java algorithm name for SHA-1, so the digest is 20 bytes and
			// the result is 40 hex characters.
			MessageDigest sha1 = MessageDigest.getInstance("SHA");
			sha1.update(data);
			byte[] bytes = sha1.digest();
			StringBuilder sb = new StringBuilder();
			for (byte temp : bytes)
			{
				// Masking with 0xFF turns the signed byte into 0–255. Without it, a byte such as
				// -1 would print as "ffffffff".
				int digital = temp & 0xFF;
				String hexString = Integer.toHexString(digital);
				// toHexString drops leading zeros, so single-digit values are padded: 0x0A becomes
				// "0a" and not "a".
				if (hexString.length() == 2)
				{
					sb.append(hexString);
				}
				else
				{
					sb.append("0");
					sb.append(hexString);
				}
			}
			reString = sb.toString().toUpperCase();
		}
		catch (NoSuchAlgorithmException e)
		{
			// A missing SHA-1 provider gives null rather than an exception, so callers must handle
			// a null digest.
			e.printStackTrace();
			AppMethodBeat.o(78993);
			return null;
		}
		AppMethodBeat.o(78993);
		return reString;
	}

	/**
	 * 空的json
	 */
	public static JSONObject createEmptyJson() {
		AppMethodBeat.i(79001);
		JSONObject obj = new JSONObject();
		AppMethodBeat.o(79001);
		return obj;
	}

	/**
	 * 关闭流
	 *
	 * @param inputStream inputStream
	 */
	private static void closeQuietly(InputStream inputStream)
	{
		AppMethodBeat.i(79012);
		{
			// The stream is null when the FileInputStream constructor failed, so only a stream
			// that was opened is closed. Close errors are ignored.
			if(inputStream != null) {
				try
				{
					inputStream.close();
				}
				catch (IOException e)
				{
				}
			}
		}
		AppMethodBeat.o(79012);
	}

	/**
	 * 读取文件，返回二进制数据
	 *
	 * @param filename filename
	 * @return 二进制数据
	 */
	static public byte[] readFileBytes(String filename)
	{
		AppMethodBeat.i(79044);
		byte[] data = null;
		InputStream inputStream = null;
		ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int len;
		try
		{
			inputStream = new FileInputStream(filename);
			// The file is copied in 1024-byte chunks until read() returns -1. For example, a
			// 2500-byte file takes three reads of 1024, 1024 and 452 bytes.
			while ((len = inputStream.read(buffer)) != -1)
			{
				byteArrayOutputStream.write(buffer, 0, len);
			}
			byteArrayOutputStream.close();
			data = byteArrayOutputStream.toByteArray();
		}
		catch (IOException e)
		{
			// Any I/O failure yields null instead of partial data, including a missing file, since
			// FileNotFoundException is an IOException. The finally block still closes the stream.
			AppMethodBeat.o(79044);
			return null;
		}
		finally
		{
			{
				closeQuietly(inputStream);
			}
		}
		AppMethodBeat.o(79044);
		return data;
	}

	/**
	 * @param libPath 库路径，如果为空直接返回 false。
	 * @return 成功返回 true，失败返回false。
	 */
	public static boolean loadNativeLibrary(String libPath)
	{
		AppMethodBeat.i(79053);
		// Only null is rejected here. An empty or relative path reaches System.load, which needs
		// an absolute path and may throw an error that this method does not catch.
		if (libPath == null)
		{
			AppMethodBeat.o(79053);
			return false;
		}
		try
		{
			// Only UnsatisfiedLinkError is turned into false. Other errors thrown by System.load
			// pass to the caller.
			System.load(libPath);
		}
		catch (java.lang.UnsatisfiedLinkError e) {
			Logger2.debug("load dynamic library failed, please check library path");
			AppMethodBeat.o(79053);
			return false;
		}
		AppMethodBeat.o(79053);
		return true;
	}

	public static String rectToString(Rect rect)
	{
		AppMethodBeat.i(79070);
		// Builds "242 left,top,right,bottom" from the rectangle's pixel bounds, for example "242
		// 10,20,110,220". The rectangle must not be null.
		String region = "242 " + rect.left + "," + rect.top + ","
				+ rect.right + "," + rect.bottom;
		AppMethodBeat.o(79070);
		return region;
	}

	public static byte[] rotateAndEncode(byte[] data, int imageWidth, int imageHeight, int maxCompressSizeLimit, int jpegQuality, RectF region, int rotate) {
		AppMethodBeat.i(79275);
		// The frame is encoded whole, in sensor orientation, then decoded back to a Bitmap so that
		// Matrix rotation and scaling can be applied.
		YuvImage previewYuvImage = new YuvImage(data, ImageFormat.NV21, imageWidth, imageHeight, null);
		ByteArrayOutputStream os = new ByteArrayOutputStream();
		previewYuvImage.compressToJpeg(new Rect(0, 0, imageWidth, imageHeight), jpegQuality, os);//编码后输出jpeg
		try {
			os.close();
		} catch (IOException e) {
			Logger2.error(e.toString());
		}
		byte[] jpegData = os.toByteArray();

		Bitmap fullImage = BitmapFactory.decodeByteArray(jpegData, 0, jpegData.length);

		Matrix matrix = new Matrix();
		matrix.postRotate(rotate);
		// -1 turns size limiting off. Otherwise the longer side is scaled down to the limit but
		// never scaled up.
		if(maxCompressSizeLimit != -1) {
			int largSize = Math.max(fullImage.getWidth(), fullImage.getHeight());
			// Example: a 1280×720 frame with limit 640 gives ratio 2.0 and scale 0.5, so after a
			// 90° rotation the bitmap is 360×640.
			float ratio = largSize / ((float) maxCompressSizeLimit);
			if (ratio > 1) // 如果宽高大于最大限定大小将进行压缩
			{
				float sw = 1f / ratio;  //压缩比率
				matrix.postScale(sw, sw);
			}
		}
		// The rotated and scaled bitmap replaces the decoded one, so the region fractions below
		// use its width and height.
		fullImage = Bitmap.createBitmap(fullImage, 0, 0, fullImage.getWidth(), fullImage.getHeight(), matrix, true);//图像按照matrix矩阵变化
		Rect imageRect = new Rect();
		// The region is taken as fractions (0–1) of the rotated image. With region
		// (0.25,0.25,0.75,0.75) on a 360×640 bitmap, the rectangle is 90,160,270,480.
		imageRect.left = (int)(region.left * fullImage.getWidth());
		imageRect.top = (int)(region.top * fullImage.getHeight());
		imageRect.right = (int)(region.right * fullImage.getWidth());
		imageRect.bottom = (int)(region.bottom * fullImage.getHeight());
		ByteArrayOutputStream bOutputStream2 = new ByteArrayOutputStream();
		fullImage.compress(Bitmap.CompressFormat.JPEG, jpegQuality, bOutputStream2);
		try {
			bOutputStream2.close();
			// The rectangle sent with the JPEG is in the pixels of the bitmap that was just
			// compressed. A close failure skips the encode and returns null.
			byte[] byteArray2 = EncodeImpl.a(bOutputStream2.toByteArray(), false, false, 1824058797, FaceQualityUtils.rectToString(imageRect));
			AppMethodBeat.o(79275);
			return byteArray2;
		} catch (IOException e) {
		}
		AppMethodBeat.o(79275);
		return null;
	}

	// 新建 qualityWindow
	private float qualityWindow[] = new float[5];
	/**
	 * Next slot to write. It is reduced modulo the window length at each use, so the five slots
	 * are overwritten in turn.
	 */
	private int windowIndex = 0;
	/**
	 * Written only under the instance lock, while smoothFaceQuality reads it without that lock.
	 */
	private boolean smoothingEnabled = false;

	public FaceQualityUtils() {
		AppMethodBeat.i(79081);
		AppMethodBeat.o(79081);
	}

	/**
	 * Clearing the slots to 0 means the window minimum stays 0 until five frames with a face have
	 * filled it.
	 */
	public synchronized void enableSmoothing(boolean broadEnable) {
		smoothingEnabled = broadEnable;
		for (int i = 0; i < 5; ++i) {
			qualityWindow[i] = 0;
		}
		windowIndex = 0;
	}

	public void smoothFaceQuality(FaceInfo faceInfo)
	{
		if (faceInfo == null) {
			if (smoothingEnabled) {
				// A frame without a face counts as quality 0, so the smoothed value stays 0 for
				// the next four frames with a face.
				qualityWindow[(windowIndex++) % qualityWindow.length] = 0;
			}
			return;
		}

		if (smoothingEnabled) {
			qualityWindow[(windowIndex++) % qualityWindow.length] = faceInfo.faceQuality;
		}

		// enable quality smoothing, otherwise return origin quality
		if (smoothingEnabled)
		{
			// search minimus of quality
			float minimus = 100;
			// The minimum starts at 100, so scores above 100 are reported as 100. Example: a
			// window of 80, 75, 90, 60 and 85 gives 60.
			for (float quality : qualityWindow) {
				if (quality < minimus) {
					minimus = quality;
				}
			}
			faceInfo.smoothQuality = minimus;
		}
		else
		{
			// With smoothing off, the raw score is copied through and the window is neither read
			// nor written.
			faceInfo.smoothQuality = faceInfo.faceQuality;
		}
	}

	public static byte[] cropAndEncode(byte[] data, int imageWidth, int imageHeight, int maxCompressSizeLimit, int jpegQuality, RectF region, int mirror) {
		AppMethodBeat.i(79222);
		YuvImage previewYuvImage = new YuvImage(data, ImageFormat.NV21, imageWidth, imageHeight, null);//不改变方向前的宽高
		ByteArrayOutputStream os = new ByteArrayOutputStream();

		Matrix mirrorMatrix = new Matrix();
		// The region is given in the rotated (display) frame. Rotating it back by 360 − mirror
		// degrees about the centre of the unit square maps it into the sensor frame of the NV21
		// data.
		mirrorMatrix.postRotate(360 - mirror, 0.5f, 0.5f); // 与preview图的旋转相反。
		RectF cropRegion = new RectF();
		mirrorMatrix.mapRect(cropRegion, region);

		Rect cropRect = new Rect();
		// Example: a 640×480 frame, region (0.25,0.25,0.75,0.75) and mirror 0 give the face
		// rectangle 160,120,480,360, centred at 320,240.
		cropRect.left = (int) (cropRegion.left * imageWidth);
		cropRect.right = (int) (cropRegion.right * imageWidth);
		cropRect.top = (int) (cropRegion.top * imageHeight);
		cropRect.bottom = (int) (cropRegion.bottom * imageHeight);

		// 放大1.5倍
		Matrix cropMatrix = new Matrix();
		float ratio = 1.5f;
		// Scaling by 1.5 about the face centre takes the example to 80,60,560,420. Clamping then
		// keeps the rectangle inside the frame.
		cropMatrix.postScale(ratio, ratio, cropRect.centerX(), cropRect.centerY());
		RectF expandRegion = new RectF();
		cropMatrix.mapRect(expandRegion, new RectF(cropRect));
		expandRegion.left = Math.max(0, expandRegion.left);
		expandRegion.top = Math.max(0, expandRegion.top);
		expandRegion.right = Math.min(expandRegion.right, imageWidth);
		expandRegion.bottom = Math.min(expandRegion.bottom, imageHeight);

		// Only the enlarged face area is compressed, which saves encoding the whole frame. In the
		// example this is a 480×360 JPEG.
		previewYuvImage.compressToJpeg(new Rect((int) expandRegion.left, (int) expandRegion.top, (int) expandRegion.right, (int) expandRegion.bottom), jpegQuality, os);//按人脸区域编码输出jpeg
		try {
			os.close();
		} catch (IOException e) {
			Logger2.error(e.toString());
		}
		byte[] jpegData = os.toByteArray();

		Bitmap fullImage = BitmapFactory.decodeByteArray(jpegData, 0, jpegData.length);

		Matrix matrix = new Matrix();
		// The crop is turned into display orientation with the same angle the region was rotated
		// back by.
		matrix.postRotate(mirror);
		fullImage = Bitmap.createBitmap(fullImage, 0, 0, fullImage.getWidth(), fullImage.getHeight(), matrix, true);//图像按照matrix矩阵变化

		// crop image
		float cropCenterX = cropRect.centerX() - expandRegion.left;
		float cropCenterY = cropRect.centerY() - expandRegion.top;
		// The face centre is made relative to the enlarged crop, normalized, then rotated about
		// (0.5,0.5) like the bitmap. In the example, (240,180) becomes (0.5,0.5), which is 240,180
		// in the 480×360 bitmap.
		Matrix rotateMatrix = new Matrix();
		rotateMatrix.setRotate(mirror, 0.5f, 0.5f);
		float[] crop = new float[2];
		rotateMatrix.mapPoints(crop, new float[]{cropCenterX / expandRegion.width(), cropCenterY / expandRegion.height()});
		float cropCenterXNorm = crop[0] * fullImage.getWidth();
		float cropCenterYNorm = crop[1] * fullImage.getHeight();
		// Despite its name, minVal holds the larger side. Dividing by 1.5 reverses the
		// enlargement, giving a square of side 320 in the example.
		float minVal = Math.max(fullImage.getWidth(), fullImage.getHeight());
		float cropRegionWidthNorm = minVal / 1.5f;

		Rect imageRect = new Rect();
		// The square is centred on the face, so the example yields 80,20,400,340. It is not
		// clamped to the bitmap bounds.
		imageRect.left = (int)(cropCenterXNorm - cropRegionWidthNorm/2);
		imageRect.right = (int)(cropCenterXNorm + cropRegionWidthNorm/2);
		imageRect.top = (int)(cropCenterYNorm - cropRegionWidthNorm/2);
		imageRect.bottom = (int)(cropCenterYNorm + cropRegionWidthNorm/2);
		String regionString = FaceQualityUtils.rectToString(imageRect);

		ByteArrayOutputStream bOutputStream2 = new ByteArrayOutputStream();
		fullImage.compress(Bitmap.CompressFormat.JPEG, jpegQuality, bOutputStream2);
		try {
			bOutputStream2.close();
			// The rotated JPEG and the face square are passed to EncodeImpl.a. If closing the
			// stream fails, the method returns null.
			byte[] byteArray2 = EncodeImpl.a(bOutputStream2.toByteArray(), false, false, 1824058797, regionString);
			AppMethodBeat.o(79222);
			return  byteArray2;
		} catch (IOException e) {
		}
		AppMethodBeat.o(79222);
		return null;
	}
}
