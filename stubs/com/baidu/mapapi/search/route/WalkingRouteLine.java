// Stand-in for the Baidu map SDK route search: WalkingRouteLine.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

/**
 * Fields are never set here, so getters give null or 0, unlike SDK search results.
 */
public class WalkingRouteLine {
    private List<WalkingStep> allStep;
    private int distance;
    private int duration;

    public List<WalkingStep> getAllStep() {
        return allStep;
    }

    public int getDistance() {
        return distance;
    }

    public int getDuration() {
        return duration;
    }

    public static class WalkingStep {
        private List<LatLng> wayPoints;

        public List<LatLng> getWayPoints() {
            return wayPoints;
        }
    }
}
