// Stand-in for an instrumentation hot-fix dispatcher (hotfix.asm.patch): the patched body a lookup
// would return. No patch is ever loaded, so nothing implements it.
package hotfix.asm.patch;

public interface IncrementalChange {
    /** Runs the patched method; args are its parameters, self is the receiver (null if static). */
    Object accessFunc(int methodId, Object[] args, Object self);
}
