package ctrip.android.map;

/** Told when a marker is tapped, in place of the marker's own click handling. */
public interface OnCMakerClickAndCancelSingleMarkClickListener {
    void onCMakerClick(CMapMarker marker);
}
