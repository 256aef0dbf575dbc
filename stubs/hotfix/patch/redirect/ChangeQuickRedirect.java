// Stand-in for an instrumentation hot-fix lookup (hotfix.patch.redirect.ChangeQuickRedirect): no patch is ever
// loaded, so every lookup returns null and the original method body runs.
package hotfix.patch.redirect;

public final class ChangeQuickRedirect {
    private ChangeQuickRedirect() {
    }

    public static IncrementalChange findChange(String owner, int methodId) {
        return null;
    }
}
