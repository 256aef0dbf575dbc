// Stand-in for an instrumentation hot-fix dispatcher (patch.runtime.redirect): the patched body a lookup
// would return. No patch is ever loaded, so nothing implements it.
package patch.runtime.redirect;

public interface IncrementalChange {
    /** Runs the patched method; args are its parameters, self is the receiver (null if static). */
    Object dispatch(int methodId, Object[] args, Object self);
}
