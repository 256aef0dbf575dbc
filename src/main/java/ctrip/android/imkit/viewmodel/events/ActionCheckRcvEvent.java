package ctrip.android.imkit.viewmodel.events;

/**
 * Messages came in; the open chat keeps its list stacked from the end.
 */
public class ActionCheckRcvEvent {
}
