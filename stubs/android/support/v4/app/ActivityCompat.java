// Stand-in for the old support library: v4 ActivityCompat, the androidx one under its old name (arouter-api 1.5.2
// starts routed activities through it; the original build's jetifier pointed it at androidx).
package android.support.v4.app;

public class ActivityCompat extends androidx.core.app.ActivityCompat {
}
