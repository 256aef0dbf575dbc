package com.app.base.qrcode;

/**
 * The text a QR code scan found, posted on the event bus under the tag "onQRCodeScanResultEvent".
 */
public class QRCodeScanResultEvent {

    private final String result;

    public QRCodeScanResultEvent(String result) {
        this.result = result;
    }

    public String getResult() {
        return result;
    }
}
