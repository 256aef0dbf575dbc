// Stand-in for an instrumentation hot-fix lookup (instant.patch.runtime.ChangeRegistry): no patch is ever
// loaded, so every lookup returns null and the original method body runs.
package instant.patch.runtime;

public final class ChangeRegistry {
    private ChangeRegistry() {
    }

    public static IncrementalChange getRedirect(String owner, int methodId) {
        return null;
    }
}
