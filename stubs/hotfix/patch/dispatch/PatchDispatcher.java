// Stand-in for an instrumentation hot-fix lookup (hotfix.patch.dispatch.PatchDispatcher): no patch is ever
// loaded, so every lookup returns null and the original method body runs.
package hotfix.patch.dispatch;

public final class PatchDispatcher {
    private PatchDispatcher() {
    }

    public static IncrementalChange getPatch(String owner, int methodId) {
        return null;
    }
}
