// Stand-in for an instrumentation hot-fix lookup (hotfix.patch.runtime.ChangeRegistry): no patch is ever
// loaded, so every lookup returns null and the original method body runs.
package hotfix.patch.runtime;

public final class ChangeRegistry {
    private ChangeRegistry() {
    }

    public static IncrementalChange getChange(String owner, int methodId) {
        return null;
    }

    public static IncrementalChange find(String owner, int methodId) {
        return null;
    }

    public static IncrementalChange getInterface(String owner, int methodId) {
        return null;
    }
}
