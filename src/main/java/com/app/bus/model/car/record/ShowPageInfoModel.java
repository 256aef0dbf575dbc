package com.app.bus.model.car.record;

import java.io.Serializable;

/**
 * What a car home page showed, for its basic show log: the type, the from and to fields, the date,
 * the page and scan ids and the source.
 */
public class ShowPageInfoModel implements Serializable {
    public String type;
    public String userToCont;
    public String userToContDetail;
    public String userFromCont;
    public String userFromContDetail;
    public String fromDate;
    public String pageId;
    public String utmSource;
    public String utmSourceDesc;
    public String scanId;
}
