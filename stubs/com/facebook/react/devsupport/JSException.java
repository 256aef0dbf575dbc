// Stand-in for React Native (CRN fork): devsupport JSException.
package com.facebook.react.devsupport;

public class JSException extends Exception {
    private final String stack;

    public JSException(String message, String stack) {
        super(message);
        this.stack = stack;
    }

    public String getStack() {
        return stack;
    }
}
