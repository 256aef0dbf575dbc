// Stand-in for an instrumentation hot-fix lookup (hotfix.patch.redirect.ChangeRegistry): no patch is ever
// loaded, so every lookup returns null and the original method body runs.
package hotfix.patch.redirect;

public final class ChangeRegistry {
    private ChangeRegistry() {
    }

    public static IncrementalChange lookup(String owner, int methodId) {
        return null;
    }

    public static IncrementalChange getInterface(String owner, int methodId) {
        return null;
    }

    public static IncrementalChange getPatch(String owner, int methodId) {
        return null;
    }

    public static IncrementalChange getChange(String owner, int methodId) {
        return null;
    }
}
