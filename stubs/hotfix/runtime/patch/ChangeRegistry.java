// Stand-in for an instrumentation hot-fix lookup (hotfix.runtime.patch.ChangeRegistry): no patch is ever
// loaded, so every lookup returns null and the original method body runs.
package hotfix.runtime.patch;

public final class ChangeRegistry {
    private ChangeRegistry() {
    }

    public static IncrementalChange get(String owner, int methodId) {
        return null;
    }
}
