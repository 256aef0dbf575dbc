/*
 * Holds the search body for a domestic flight list as a plain bean, with fields set one at a time
 * through the setters or all at once through the full constructor. The no-argument constructor
 * leaves both lists empty, so a caller can append legs and extensions straight away. The full
 * constructor replaces those empty lists with whatever it is given, null included. Being
 * Serializable, the request and its Extension pairs can be written out whole, as long as the list
 * objects passed in are serializable too.
 */
package com.app.flight.inland.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The body of a domestic flight list search: its version, the source and cache use, the passenger
 * flags, the legs and key/value extensions.
 */
public class FlightListRequest implements Serializable {

    private int version;
    private int source;
    private int cacheUsage;
    private boolean business;
    private boolean hasChild;
    private boolean hasBaby;
    private boolean student;
    /**
     * Starts as an empty list, so getSegments returns null only after setSegments or the full
     * constructor stored null here.
     */
    private List<FlightRequestSegment> segments = new ArrayList<>();
    /**
     * Starts empty like segments and becomes null only when a caller passes null.
     */
    private List<Extension> extension = new ArrayList<>();

    public FlightListRequest() {
    }

    /**
     * Stores both lists by reference, so any later change the caller makes to them also shows up
     * in this request.
     */
    public FlightListRequest(int version, int source, int cacheUsage, boolean business, boolean hasChild,
                             boolean hasBaby, boolean student, List<FlightRequestSegment> segments,
                             List<Extension> extension) {
        this.version = version;
        this.source = source;
        this.cacheUsage = cacheUsage;
        this.business = business;
        this.hasChild = hasChild;
        this.hasBaby = hasBaby;
        this.student = student;
        this.segments = segments;
        this.extension = extension;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public int getCacheUsage() {
        return cacheUsage;
    }

    public void setCacheUsage(int cacheUsage) {
        this.cacheUsage = cacheUsage;
    }

    public boolean isBusiness() {
        return business;
    }

    public void setBusiness(boolean business) {
        this.business = business;
    }

    public boolean isHasChild() {
        return hasChild;
    }

    public void setHasChild(boolean hasChild) {
        this.hasChild = hasChild;
    }

    public boolean isHasBaby() {
        return hasBaby;
    }

    public void setHasBaby(boolean hasBaby) {
        this.hasBaby = hasBaby;
    }

    public boolean isStudent() {
        return student;
    }

    public void setStudent(boolean student) {
        this.student = student;
    }

    /**
     * Returns the live list, so adding a leg to it changes the request itself.
     */
    public List<FlightRequestSegment> getSegments() {
        return segments;
    }

    public void setSegments(List<FlightRequestSegment> segments) {
        this.segments = segments;
    }

    /**
     * Returns the live list, so pairs added to it are sent with the request.
     */
    public List<Extension> getExtension() {
        return extension;
    }

    public void setExtension(List<Extension> extension) {
        this.extension = extension;
    }

    /** One key/value pair sent with the search. */
    public static class Extension implements Serializable {
        private String key;
        private String value;

        public Extension() {
        }

        /**
         * Neither part is checked, so a null key or value is stored as it is.
         */
        public Extension(String key, String value) {
            this.key = key;
            this.value = value;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
