package ctrip.android.imkit.viewmodel.events;

/**
 * A push message came in: the lists of notices and public accounts are fetched again.
 */
public class ActionReceivePushEvent {
}
