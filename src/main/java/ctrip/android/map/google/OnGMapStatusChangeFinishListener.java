package ctrip.android.map.google;

import ctrip.android.map.google.model.CGoogleMapStatus;

/** Told where the Google map stands once a move has ended. */
public interface OnGMapStatusChangeFinishListener {
    void onGMapStatusChangeFinish(CGoogleMapStatus googleMapStatus);
}
