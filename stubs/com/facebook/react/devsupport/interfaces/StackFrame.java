// Stand-in for React Native (CRN fork): devsupport StackFrame.
package com.facebook.react.devsupport.interfaces;

public interface StackFrame {
    String getFile();

    String getMethod();

    int getLine();

    int getColumn();
}
