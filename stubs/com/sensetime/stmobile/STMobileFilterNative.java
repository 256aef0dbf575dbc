// Stand-in for the SenseTime filter engine STMobileFilterNative; no style models are loaded, so the picture comes back unchanged, only converted to the output pixel format.
package com.sensetime.stmobile;

public class STMobileFilterNative {
    public static final int ST_OK = 0;
    public static final int ST_E_FAIL = -1;
    /** Pixel formats: 4 bytes a pixel, B G R A or R G B A. */
    public static final int ST_PIX_FMT_BGRA8888 = 4;
    public static final int ST_PIX_FMT_RGBA8888 = 6;

    public int createInstance() {
        return ST_OK;
    }

    public int setStyle(String style) {
        return ST_OK;
    }

    public int setParam(int type, float value) {
        return ST_OK;
    }

    public int process(byte[] input, int inFormat, int width, int height, byte[] output, int outFormat) {
        boolean known = (inFormat == ST_PIX_FMT_BGRA8888 || inFormat == ST_PIX_FMT_RGBA8888)
                && (outFormat == ST_PIX_FMT_BGRA8888 || outFormat == ST_PIX_FMT_RGBA8888);
        int size = width * height * 4;
        if (!known || input == null || output == null || input.length < size || output.length < size) {
            return ST_E_FAIL;
        }
        boolean swap = inFormat != outFormat;
        for (int i = 0; i < size; i += 4) {
            output[i] = input[swap ? i + 2 : i];
            output[i + 1] = input[i + 1];
            output[i + 2] = input[swap ? i : i + 2];
            output[i + 3] = input[i + 3];
        }
        return ST_OK;
    }

    public void destroyInstance() {
    }
}
