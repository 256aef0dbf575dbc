package com.app.train.train6.model;

import java.io.Serializable;

/**
 * How much a speed point speeds up a grab: the factor applied; and the packs a monitor takes: the fewest,
 * the default and how many one tap on "improve" adds.
 */
public class SpeedPointConfig implements Serializable {

    private double speedFactor;
    private int minCount;
    private int defaultCount;
    private int defaultAddCount;

    public int getMinCount() {
        return minCount;
    }

    public void setMinCount(int minCount) {
        this.minCount = minCount;
    }

    public int getDefaultCount() {
        return defaultCount;
    }

    public void setDefaultCount(int defaultCount) {
        this.defaultCount = defaultCount;
    }

    public int getDefaultAddCount() {
        return defaultAddCount;
    }

    public void setDefaultAddCount(int defaultAddCount) {
        this.defaultAddCount = defaultAddCount;
    }

    public double getSpeedFactor() {
        return speedFactor;
    }

    public void setSpeedFactor(double speedFactor) {
        this.speedFactor = speedFactor;
    }
}
