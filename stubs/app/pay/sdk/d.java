// Stand-in for the UnionPay app-pay SDK (app.pay.sdk, obfuscated, not served by any registry): the
// listener that hears a payment's result code and message.
package app.pay.sdk;

public interface d {
    void onResult(String code, String message);
}
