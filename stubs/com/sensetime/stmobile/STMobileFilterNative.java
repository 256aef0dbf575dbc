// Stand-in for the SenseTime filter engine STMobileFilterNative; the native library is absent, so processing fails with an error code.
package com.sensetime.stmobile;

public class STMobileFilterNative {
    public static final int ST_E_FAIL = -1;

    public int createInstance() {
        return ST_E_FAIL;
    }

    public int setStyle(String style) {
        return ST_E_FAIL;
    }

    public int setParam(int type, float value) {
        return ST_E_FAIL;
    }

    public int process(byte[] input, int inFormat, int width, int height, byte[] output, int outFormat) {
        return ST_E_FAIL;
    }

    public void destroyInstance() {
    }
}
