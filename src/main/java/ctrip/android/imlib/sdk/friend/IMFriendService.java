/*
 * An interface with no methods, so implementers need provide nothing.
 */
package ctrip.android.imlib.sdk.friend;

public interface IMFriendService {
}
