/*
 * Decodes an encoded image into a Fresco static bitmap with the platform BitmapFactory, and
 * returns a blank bitmap of the measured size when the real decode gives nothing. decode first
 * calls getDecodeOptionsForStream for a bounds-only pass, which fills in width, height and the
 * decode settings. It then hands the stream and those options to decodeFromStream, which decodes,
 * falls back to a blank RGB_565 bitmap or a plain re-decode, and wraps the result in a reference.
 * decode applies any transformation from the options and wraps that reference in a
 * CloseableStaticBitmap at full quality.
 */
package ctrip.business.imageloader.avif;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;
import android.graphics.Rect;
import android.os.Build;
import android.util.Log;

import com.facebook.common.internal.Preconditions;
import com.facebook.common.memory.MemoryTrimType;
import com.facebook.common.references.CloseableReference;
import com.facebook.imagepipeline.bitmaps.SimpleBitmapReleaser;
import com.facebook.imagepipeline.common.ImageDecodeOptions;
import com.facebook.imagepipeline.decoder.ImageDecoder;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.image.CloseableStaticBitmap;
import com.facebook.imagepipeline.image.EncodedImage;
import com.facebook.imagepipeline.image.ImmutableQualityInfo;
import com.facebook.imagepipeline.image.QualityInfo;
import com.facebook.imagepipeline.memory.BitmapPool;
import com.facebook.imagepipeline.transformation.TransformationUtils;
import com.facebook.imageutils.BitmapUtil;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.annotation.Nullable;

/**
 * Fresco image decoder that builds every bitmap through BitmapFactory; its only instance state is
 * the pool used as the releaser for decoded bitmaps.
 */
@Deprecated
public class CtripFrescoAvifDecoder implements ImageDecoder {
    /**
     * Hand-made pool that never supplies bitmaps and whose release does not recycle them; it
     * serves only as the releaser passed to CloseableReference.of.
     */
    private final BitmapPool mBitmapPool;

    public CtripFrescoAvifDecoder() {
        AppMethodBeat.i(140804);
        mBitmapPool = new BitmapPool() {
            // Always returns null, so get never hands out a reusable bitmap.
            public Bitmap getBitmap(int size) {
                return null;
            }

            @Override
            public Bitmap get(int size) {
                AppMethodBeat.i(140787);
                Bitmap bitmap = getBitmap(size);
                AppMethodBeat.o(140787);
                return bitmap;
            }

            // Only the trace calls run here; the bitmap being released is left untouched.
            @Override
            public void release(Bitmap value) {
                AppMethodBeat.i(140784);
                AppMethodBeat.o(140784);
            }

            @Override
            public void trim(MemoryTrimType trimType) {

            }
        };

        AppMethodBeat.o(140804);
    }

    private static final Class<?> TAG = CtripFrescoAvifDecoder.class;

    /**
     * Decodes the stream with the given options, and a region, if given, sets the fallback size;
     * decode always passes null for both region and color space.
     */
    private CloseableReference decodeFromStream(InputStream inputStream, BitmapFactory.Options options,
                                                @Nullable Rect regionToDecode, @Nullable ColorSpace colorSpace) {
        AppMethodBeat.i(140824);
        Preconditions.checkNotNull(inputStream);
        int width = options.outWidth;
        int height = options.outHeight;
        // Scales the region by the sample size, e.g. a 400x300 region with inSampleSize 2 gives a
        // 200x150 fallback.
        if (null != regionToDecode) {
            width = regionToDecode.width() / options.inSampleSize;
            height = regionToDecode.height() / options.inSampleSize;
        }
        int sdkInt = Build.VERSION.SDK_INT;

        boolean shouldUseFastDecode;

        shouldUseFastDecode = sdkInt >= Build.VERSION_CODES.O
                && shouldUseHardwareBitmapConfig(options.inPreferredConfig);
        // Hardware bitmaps cannot be mutable, so mutability is dropped when the whole image is
        // decoded into that config.
        if (regionToDecode == null && shouldUseFastDecode) {
            options.inMutable = false;
        }

        // Clears any bitmap offered for reuse, so every decode allocates a fresh bitmap.
        options.inBitmap = null;
        if (Build.VERSION.SDK_INT >= 26) {
            // On API 26 and up, a missing color space means decoding into sRGB.
            options.inPreferredColorSpace = colorSpace == null ? ColorSpace.get(ColorSpace.Named.SRGB) : colorSpace;
        }
        Bitmap mAvifBitMap = null;
        try {
            Log.e("Fresco", "is bitmap inputstream llegal? " + (inputStream != null && inputStream.available() > 0));
            if (inputStream != null && inputStream.available() > 0) {
                // Marking with a read limit of the available bytes lets the fallback's reset
                // return here after decodeStream has consumed the data.
                inputStream.mark(inputStream.available());
                inputStream.reset();
                mAvifBitMap = BitmapFactory.decodeStream(inputStream, null, options);
            }
        } catch (Throwable t) {
            // a failed decode falls back to a blank bitmap below
        }

        Bitmap decodedBitmap;
        CloseableReference closeableReference = null;
        try {
            // A null decode becomes a blank RGB_565 bitmap of the measured size; createBitmap
            // throws IllegalArgumentException when width or height is zero or less.
            decodedBitmap = null == mAvifBitMap
                    ? Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565) : mAvifBitMap;
        } catch (IllegalArgumentException e) {
            try {
                // Rewinds to the mark and tries a default-options decode; if that yields null or
                // reset fails, the original IllegalArgumentException is thrown instead.
                inputStream.reset();
                Bitmap bmp = BitmapFactory.decodeStream(inputStream);
                if (bmp == null) {
                    AppMethodBeat.o(140824);
                    throw e;
                }
                // This path releases through SimpleBitmapReleaser rather than the instance pool.
                closeableReference = CloseableReference.of(bmp, SimpleBitmapReleaser.getInstance());
            } catch (final IOException e1) {
                AppMethodBeat.o(140824);
                throw e;
            }
            AppMethodBeat.o(140824);
            return closeableReference;
        } catch (final RuntimeException re) {
            AppMethodBeat.o(140824);
            throw re;
        }
        // Decoded and blank bitmaps are tied to the instance pool, whose release leaves them
        // untouched.
        closeableReference = CloseableReference.of(decodedBitmap, mBitmapPool);
        AppMethodBeat.o(140824);
        return closeableReference;
    }


    /**
     * Runs a bounds-only decode to fill outWidth and outHeight, then turns the same options object
     * into settings for the full decode with the requested config.
     */
    private static BitmapFactory.Options getDecodeOptionsForStream(
            EncodedImage encodedImage,
            Bitmap.Config bitmapConfig) {
        AppMethodBeat.i(140813);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = encodedImage.getSampleSize();
        options.inJustDecodeBounds = true;
        InputStream is = encodedImage.getInputStream();
        BitmapFactory.decodeStream(is, null, options);
        // BitmapFactory reports -1 when it cannot read the bounds, which ends the decode with an
        // IllegalArgumentException before any pixels are read.
        if (options.outWidth == -1 || options.outHeight == -1) {
            AppMethodBeat.o(140813);
            throw new IllegalArgumentException();
        }
        options.inJustDecodeBounds = false;
        options.inDither = true;
        options.inPreferredConfig = bitmapConfig;
        options.inMutable = true;
        AppMethodBeat.o(140813);
        return options;
    }

    /**
     * True only on API 26 and up when the bounds pass reported a wide-gamut color space but the
     * requested config is not RGBA_F16.
     */
    private static boolean hasColorGamutMismatch(BitmapFactory.Options options) {
        AppMethodBeat.i(140844);
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt < 26) {
            AppMethodBeat.o(140844);
            return false;
        }

        boolean isWideGamut = options.outColorSpace != null && options.outColorSpace.isWideGamut();
        boolean isWideConfig = options.inPreferredConfig == Bitmap.Config.RGBA_F16;
        AppMethodBeat.o(140844);
        return isWideGamut && !isWideConfig;
    }

    /**
     * Copies the whole stream into a byte array 1 KB at a time until read returns -1; the input
     * stream itself is left open.
     */
    public static byte[] readStream(InputStream is) throws Exception {
        AppMethodBeat.i(140832);
        ByteArrayOutputStream outstream = new ByteArrayOutputStream(); //申请内存流
        byte[] buffer = new byte[1024]; //平时是申请一个缓冲区
        int len; //len是长度
        while ((len = is.read(buffer)) != -1) {
            outstream.write(buffer, 0, len); //通过循环的方式把inputStream中的数据转到outputStream中
        }
        outstream.close(); //关闭流
        AppMethodBeat.o(140832);
        return outstream.toByteArray();//转成数组返回
    }


    /**
     * Builds the stream and then the bounds options in argument order, then transforms and wraps
     * the decoded reference; the finally block closes the local reference whether or not wrapping
     * succeeded.
     */
    @Override
    public CloseableImage decode(EncodedImage encodedImage, int length,
                                 QualityInfo qualityInfo, ImageDecodeOptions options) {

        AppMethodBeat.i(140809);
        CloseableReference<Bitmap> bitmapReference = null;
        try {
            bitmapReference = decodeFromStream(encodedImage.getInputStream(), getDecodeOptionsForStream(encodedImage, options.bitmapConfig), null, null);
            TransformationUtils.maybeApplyTransformation(options.bitmapTransformation, bitmapReference);
            return new CloseableStaticBitmap(bitmapReference,
                    ImmutableQualityInfo.FULL_QUALITY,
                    encodedImage.getRotationAngle(), encodedImage.getExifOrientation());
        } finally {
            if (bitmapReference != null) {
                bitmapReference.close();
            }
            AppMethodBeat.o(140809);
        }
    }

    /**
     * Estimates the byte size of a bitmap with the given dimensions and the options' config.
     */
    public int getBitmapSize(int width, int height, BitmapFactory.Options options) {
        AppMethodBeat.i(140838);
        if (hasColorGamutMismatch(options)) {
            // A gamut mismatch counts 8 bytes per pixel, so 100x50 gives 40000.
            int size = width * height * 8;
            AppMethodBeat.o(140838);
            return size;
        } else {
            int bitmapSizeInBytes;
            Bitmap.Config bitmapConfig = options.inPreferredConfig;
            // Otherwise the size follows the preferred config, defaulting to ARGB_8888 at 4 bytes
            // per pixel, so 100x50 gives 20000.
            bitmapSizeInBytes = BitmapUtil.getSizeInByteForBitmap(width, height, bitmapConfig != null ? bitmapConfig : Bitmap.Config.ARGB_8888);
            AppMethodBeat.o(140838);
            return bitmapSizeInBytes;
        }
    }

    /**
     * Returns true if the preferred config is Bitmap.Config.HARDWARE on a platform that supports it.
     *
     * @param preferredConfig preferred bitmap config
     * @return whether bitmaps should be decoded into Bitmap.Config.HARDWARE
     */
    boolean shouldUseHardwareBitmapConfig(@Nullable Bitmap.Config preferredConfig) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && preferredConfig == Bitmap.Config.HARDWARE;
    }


}
