// Stand-in for an instrumentation hot-fix lookup (hotfix.patch.dispatch.ASMUtils): no patch is ever
// loaded, so every lookup returns null and the original method body runs.
package hotfix.patch.dispatch;

public final class ASMUtils {
    private ASMUtils() {
    }

    public static IncrementalChange getInterface(String owner, int methodId) {
        return null;
    }
}
