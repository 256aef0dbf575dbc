// Stand-in for React Native (CRN fork): WritableNativeArray, held in a Java list instead of native memory.
package com.facebook.react.bridge;

public class WritableNativeArray extends ReadableNativeArray implements WritableArray {
    @Override
    public void pushArray(ReadableArray array) {
        values.add(array);
    }

    @Override
    public void pushBoolean(boolean value) {
        values.add(value);
    }

    @Override
    public void pushDouble(double value) {
        values.add(value);
    }

    @Override
    public void pushInt(int value) {
        values.add((double) value);
    }

    @Override
    public void pushMap(ReadableMap map) {
        values.add(map);
    }

    @Override
    public void pushNull() {
        values.add(null);
    }

    @Override
    public void pushString(String value) {
        values.add(value);
    }
}
