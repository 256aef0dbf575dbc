package ctrip.android.imkit.viewmodel.events;

/**
 * The remark name of this user changed.
 */
public class PersonRemarkEvent {
    public String uid;

    public PersonRemarkEvent(String uid) {
        this.uid = uid;
    }
}
