package com.app.base.model;

import java.io.Serializable;

/**
 * The version fields of the bus requests in their second form: those of BusVersionModel plus the
 * server the request comes from and the client id.
 */
public class BusVersionModel2 extends BusVersionModel implements Serializable {
    public String sever_from;
    public String client_id;
}
