package com.zt.train6.model;

import com.app.base.model.train6.TrainQuery;

import java.io.Serializable;

/**
 * A ticket monitor (a rob order): the query it watches and whether it rebooks an order.
 */
public class Monitor implements Serializable {

    private TrainQuery tq;
    private boolean resign;

    public TrainQuery getTq() {
        return tq;
    }

    public void setTq(TrainQuery tq) {
        this.tq = tq;
    }

    public boolean isResign() {
        return resign;
    }

    public void setResign(boolean resign) {
        this.resign = resign;
    }
}
