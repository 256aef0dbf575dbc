// Stand-in for an instrumentation hot-fix dispatcher (hotfix.patch.dispatcher): the patched body a lookup
// would return. No patch is ever loaded, so nothing implements it.
package hotfix.patch.dispatcher;

public interface IncrementalChange {
    /** Runs the patched method; args are its parameters, self is the receiver (null if static). */
    Object accessDispatch(int methodId, Object[] args, Object self);

    Object accessFunc(int methodId, Object[] args, Object self);
}
