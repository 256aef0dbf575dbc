package com.zt.train.model;

import java.io.Serializable;

/**
 * The user's points (speed-up packs) as the order service counts them.
 */
public class UserPoint implements Serializable {

    private int availablePoint;

    /** The packs the user can use now. */
    public int getAvailablePoint() {
        return availablePoint;
    }

    public void setAvailablePoint(int availablePoint) {
        this.availablePoint = availablePoint;
    }
}
