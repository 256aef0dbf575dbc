/*
 * Callbacks that hand back liveness and ID-card OCR results as strings.
 */
package com.app.base.liveness;

public interface StartLiveNessListener {
    /**
     * 活体检测结果回传
     */
    void liveNessDataCallback(String data);

    /**
     * 身份证OCR检测结果回传
     */
    void idCardDataCallback(String data);
}
