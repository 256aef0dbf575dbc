// Stand-in for React Native (CRN fork): bridge UnexpectedNativeTypeException.
package com.facebook.react.bridge;

public class UnexpectedNativeTypeException extends RuntimeException {
    public UnexpectedNativeTypeException(String msg) {
        super(msg);
    }
}
