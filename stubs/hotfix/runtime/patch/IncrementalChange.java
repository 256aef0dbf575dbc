// Stand-in for an instrumentation hot-fix dispatcher (hotfix.runtime.patch): the patched body a lookup
// would return. No patch is ever loaded, so nothing implements it.
package hotfix.runtime.patch;

public interface IncrementalChange {
    /** Runs the patched method; args are its parameters, self is the receiver (null if static). */
    Object dispatch(int methodId, Object[] args, Object self);
}
