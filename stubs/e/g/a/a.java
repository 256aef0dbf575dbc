// Stand-in for the hot-fix lookup e.g.a.a (obfuscated); no patch is ever loaded, so every lookup finds none.
package e.g.a;

public class a {
    public static a a(String key, int id) {
        return null;
    }

    public Object b(int id, Object[] args, Object target) {
        return null;
    }
}
