// Stand-in for an instrumentation hot-fix lookup (hotfix.patch.change.ChangeRegistry): no patch is ever
// loaded, so every lookup returns null and the original method body runs.
package hotfix.patch.change;

public final class ChangeRegistry {
    private ChangeRegistry() {
    }

    public static IncrementalChange getChange(String owner, int methodId) {
        return null;
    }
}
