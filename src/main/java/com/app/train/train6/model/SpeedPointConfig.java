package com.app.train.train6.model;

import java.io.Serializable;

/**
 * How much a speed point speeds up a grab: the factor applied.
 */
public class SpeedPointConfig implements Serializable {

    private double speedFactor;

    public double getSpeedFactor() {
        return speedFactor;
    }

    public void setSpeedFactor(double speedFactor) {
        this.speedFactor = speedFactor;
    }
}
