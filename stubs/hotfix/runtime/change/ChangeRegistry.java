// Stand-in for an instrumentation hot-fix lookup (hotfix.runtime.change.ChangeRegistry): no patch is ever
// loaded, so every lookup returns null and the original method body runs.
package hotfix.runtime.change;

public final class ChangeRegistry {
    private ChangeRegistry() {
    }

    public static IncrementalChange find(String owner, int methodId) {
        return null;
    }
}
