package ctrip.android.map.google.model;

import java.io.Serializable;
import java.util.List;

/** A route as the Google map page answers a route search: legs made of steps, each with its path. */
public class CGoogleRouteParams implements Serializable {
    public List<Legs> legs;

    public static class Legs implements Serializable {
        public List<Steps> steps;
    }

    public static class Steps implements Serializable {
        public List<CGoogleSimpleCoordinate> path;
    }
}
