// Stand-in for an instrumentation hot-fix lookup (hotfix.patch.core.ChangeRegistry): no patch is ever
// loaded, so every lookup returns null and the original method body runs.
package hotfix.patch.core;

public final class ChangeRegistry {
    private ChangeRegistry() {
    }

    public static IncrementalChange getChange(String owner, int methodId) {
        return null;
    }
}
