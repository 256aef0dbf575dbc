package com.app.base.api;

import com.app.base.model.BusVersionModel;
import com.app.base.model.BusVersionModel2;

/**
 * The basic params (version and channel models) the bus and ship requests last built, kept for
 * the pages that hand them on (BusVersionProvider); null until a request has set them.
 */
public class BasicParamsCache {

    private static final BasicParamsCache INSTANCE = new BasicParamsCache();

    private BusVersionModel busVersionModel;
    private BusVersionModel2 busVersionModel2;

    public static BasicParamsCache getInstance() {
        return INSTANCE;
    }

    public synchronized BusVersionModel getBusVersionModel() {
        return busVersionModel;
    }

    public synchronized void setBusVersionModel(BusVersionModel model) {
        busVersionModel = model;
    }

    public synchronized BusVersionModel2 getBusVersionModel2() {
        return busVersionModel2;
    }

    public synchronized void setBusVersionModel2(BusVersionModel2 model) {
        busVersionModel2 = model;
    }
}
