// Stand-in for an instrumentation hot-fix lookup (hotfix.patch.dispatch.ChangeRegistry): no patch is ever
// loaded, so every lookup returns null and the original method body runs.
package hotfix.patch.dispatch;

public final class ChangeRegistry {
    private ChangeRegistry() {
    }

    public static IncrementalChange lookup(String owner, int methodId) {
        return null;
    }
}
