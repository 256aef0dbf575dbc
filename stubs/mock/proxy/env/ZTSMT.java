// Stands in for the mock proxy SDK's environment switch (mock.proxy.env.ZTSMT); the SDK is not here, so
// the proxy record/replay modes report not enabled.
package mock.proxy.env;

public class ZTSMT {
    private static final ZTSMT INSTANCE = new ZTSMT();

    public static ZTSMT getInstance() {
        return INSTANCE;
    }

    public boolean isEnabled() {
        return false;
    }
}
