package ctrip.android.map.baidu;

/** Given to a marker's move along a path; the map views here never move markers, so it is never told anything. */
public interface MarkerAnimationExecuteListener {
}
