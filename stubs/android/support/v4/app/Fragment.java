// Stand-in for the old support library: v4 Fragment, only its name (arouter-compiler 1.5.2 looks it up and
// arouter-api checks routed fragments against it; the original build's jetifier pointed both at androidx).
package android.support.v4.app;

public class Fragment {
}
