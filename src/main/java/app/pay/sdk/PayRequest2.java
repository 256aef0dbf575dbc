package app.pay.sdk;

/**
 * One request to the pay SDK: its type ("01" web pay, "02" QR code, "04" mini program) and its JSON data.
 */
public class PayRequest2 {
    public String type;
    public String data;
}
