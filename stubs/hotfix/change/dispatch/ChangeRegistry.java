// Stand-in for an instrumentation hot-fix lookup (hotfix.change.dispatch.ChangeRegistry): no patch is ever
// loaded, so every lookup returns null and the original method body runs.
package hotfix.change.dispatch;

public final class ChangeRegistry {
    private ChangeRegistry() {
    }

    public static IncrementalChange getHandler(String owner, int methodId) {
        return null;
    }
}
