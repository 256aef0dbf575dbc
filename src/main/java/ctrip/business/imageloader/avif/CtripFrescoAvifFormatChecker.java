/*
 * Checks each image header against a fixed byte pattern and reports every header that fails.
 * getHeaderSize asks for twelve bytes, and determineFormat passes them to isAvif. A match returns
 * the shared AVIF format, while a miss logs, records a metric and returns null.
 */
package ctrip.business.imageloader.avif;

import android.util.Log;

import com.facebook.imageformat.ImageFormat;
import com.facebook.imageformat.ImageFormatCheckerUtils;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.foundation.util.UBTLogUtil;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Recognises AVIF when bytes 4 to 11 of the header match the pattern below; the leading box size may differ.
 */
public class CtripFrescoAvifFormatChecker implements ImageFormat.FormatChecker {
    /**
     * The same instance is returned on every match.
     */
    public static final ImageFormat AVIF;
    private static final byte[] AVIF_HEADER;
    /** Bytes 4 to 11 of AVIF_HEADER, the part every AVIF header shares. */
    private static final byte[] AVIF_BRAND;

    static {
        AppMethodBeat.i(140880);
        AVIF = new ImageFormat("AVIF", "avif");
        AVIF_HEADER =
                new byte[]{
                        (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x1C,
                        (byte) 0x66, (byte) 0x74, (byte) 0x79, (byte) 0x70,
                        (byte) 0x61, (byte) 0x76, (byte) 0x69, (byte) 0x66,
                };
        AVIF_BRAND = Arrays.copyOfRange(AVIF_HEADER, 4, AVIF_HEADER.length);
        AppMethodBeat.o(140880);
    }

    private static boolean isAvif(byte[] imageHeaderBytes) {
        AppMethodBeat.i(140876);
        // Null headers and headers shorter than twelve bytes fail before any pattern check.
        if (imageHeaderBytes == null || imageHeaderBytes.length < AVIF_HEADER.length) {
            AppMethodBeat.o(140876);
            return false;
        }
        // Only the brand slice is compared, at offset 4, so the first four bytes of AVIF_HEADER
        // never take part.
        boolean check = ImageFormatCheckerUtils.hasPatternAt(imageHeaderBytes, AVIF_BRAND, 4);
        AppMethodBeat.o(140876);
        return check;
    }

    @Override
    public ImageFormat determineFormat(byte[] headerBytes, int headerSize) {
        AppMethodBeat.i(140872);
        if (isAvif(headerBytes)) {
            ImageFormat imageFormat = AVIF;
            AppMethodBeat.o(140872);
            return imageFormat;
        }
        Log.e("CtripFrescoAvifFormatChecker", "It's not an avif image");

        // Each miss records a zero-valued metric tagged with the header length, or -1 for a null
        // array.
        Map<String, Object> metricTags = new HashMap<>();
        metricTags.put("ImageFormatMsg", "Check avif error");
        metricTags.put("headerBytesLength", headerBytes != null ? headerBytes.length : -1);
        UBTLogUtil.logMetric("o_platform_avif_check_no_pass", Float.valueOf(0F), metricTags);

        AppMethodBeat.o(140872);
        return null;
    }

    @Override
    public int getHeaderSize() {
        // Equals the length of AVIF_HEADER, which isAvif requires as a minimum.
        return 12;
    }

}
