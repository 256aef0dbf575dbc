// Stand-in for the Baidu map SDK route search: DrivingRouteLine.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public class DrivingRouteLine {
    /**
     * Nothing sets these fields here, so the getters give null or 0.
     */
    private List<DrivingStep> allStep;
    private int distance;
    private int duration;

    public List<DrivingStep> getAllStep() {
        return allStep;
    }

    public int getDistance() {
        return distance;
    }

    public int getDuration() {
        return duration;
    }

    public static class DrivingStep {
        private List<LatLng> wayPoints;

        public List<LatLng> getWayPoints() {
            return wayPoints;
        }
    }
}
