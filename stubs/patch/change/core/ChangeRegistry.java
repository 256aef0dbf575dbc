// Stand-in for an instrumentation hot-fix lookup (patch.change.core.ChangeRegistry): no patch is ever
// loaded, so every lookup returns null and the original method body runs.
package patch.change.core;

public final class ChangeRegistry {
    private ChangeRegistry() {
    }

    public static IncrementalChange lookup(String owner, int methodId) {
        return null;
    }
}
