// Stand-in for React Native (CRN fork): bridge Dynamic.
package com.facebook.react.bridge;

public interface Dynamic {
    ReadableArray asArray();

    boolean asBoolean();

    double asDouble();

    int asInt();

    ReadableMap asMap();

    String asString();

    ReadableType getType();

    boolean isNull();

    void recycle();
}
