// Stand-in for the UnionPay app-pay SDK (app.pay.sdk, obfuscated, not served by any registry): a
// payment request, a = pay token, b = app type ("01" WeChat, "04" Alipay).
package app.pay.sdk;

public class f {
    public String a;
    public String b;
}
