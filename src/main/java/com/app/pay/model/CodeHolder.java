/*
 * Contract for objects that expose a single string code through getCode.
 */
package com.app.pay.model;

public interface CodeHolder {
    String getCode();
}
