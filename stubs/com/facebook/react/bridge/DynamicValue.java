// Stand-in for React Native (CRN fork): the Dynamic that native maps and arrays hand out.
package com.facebook.react.bridge;

class DynamicValue implements Dynamic {
    private Object value;

    DynamicValue(Object value) {
        this.value = value;
    }

    static ReadableType typeOf(Object v) {
        if (v == null) return ReadableType.Null;
        if (v instanceof Boolean) return ReadableType.Boolean;
        if (v instanceof Number) return ReadableType.Number;
        if (v instanceof String) return ReadableType.String;
        if (v instanceof ReadableMap) return ReadableType.Map;
        return ReadableType.Array;
    }

    static Object toPlain(Object v) {
        if (v instanceof ReadableMap) return ((ReadableMap) v).toHashMap();
        if (v instanceof ReadableArray) return ((ReadableArray) v).toArrayList();
        return v;
    }

    @Override
    public ReadableArray asArray() {
        return (ReadableArray) value;
    }

    @Override
    public boolean asBoolean() {
        return (Boolean) value;
    }

    @Override
    public double asDouble() {
        return ((Number) value).doubleValue();
    }

    @Override
    public int asInt() {
        return ((Number) value).intValue();
    }

    @Override
    public ReadableMap asMap() {
        return (ReadableMap) value;
    }

    @Override
    public String asString() {
        return (String) value;
    }

    @Override
    public ReadableType getType() {
        return typeOf(value);
    }

    @Override
    public boolean isNull() {
        return value == null;
    }

    /**
     * Recycling here only drops the value, so a recycled Dynamic reports isNull as true, and
     * asString or asArray then return null. React Native's Dynamic objects read from a map or
     * array throw IllegalStateException once recycled.
     */
    @Override
    public void recycle() {
        value = null;
    }
}
