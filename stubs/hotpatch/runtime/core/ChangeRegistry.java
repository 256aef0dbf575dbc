// Stand-in for an instrumentation hot-fix lookup (hotpatch.runtime.core.ChangeRegistry): no patch is ever
// loaded, so every lookup returns null and the original method body runs.
package hotpatch.runtime.core;

public final class ChangeRegistry {
    private ChangeRegistry() {
    }

    public static IncrementalChange getChange(String owner, int methodId) {
        return null;
    }
}
