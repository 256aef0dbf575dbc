// Stand-in for an instrumentation hot-fix lookup (patch.runtime.change.ChangeRegistry): no patch is ever
// loaded, so every lookup returns null and the original method body runs.
package patch.runtime.change;

public final class ChangeRegistry {
    private ChangeRegistry() {
    }

    public static IncrementalChange lookup(String owner, int methodId) {
        return null;
    }

    public static IncrementalChange getChange(String owner, int methodId) {
        return null;
    }
}
