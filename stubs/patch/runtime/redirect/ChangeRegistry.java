// Stand-in for an instrumentation hot-fix lookup (patch.runtime.redirect.ChangeRegistry): no patch is ever
// loaded, so every lookup returns null and the original method body runs.
package patch.runtime.redirect;

public final class ChangeRegistry {
    private ChangeRegistry() {
    }

    public static IncrementalChange getPatch(String owner, int methodId) {
        return null;
    }
}
