package com.zt.base.model;

import java.io.Serializable;
import java.util.ArrayList;

/** A way to pay a train order (code "Alipay", "weixin" ...), as the pay list shows it, with the ways under it to choose from. */
public class T6PayTypeModel implements Serializable {

    private String payTypeCode;
    private String payTypeName;
    private String payTypeDesc;
    private ArrayList<T6PayTypeModel> subPayType;

    public String getPayTypeCode() {
        return payTypeCode;
    }

    public void setPayTypeCode(String payTypeCode) {
        this.payTypeCode = payTypeCode;
    }

    public String getPayTypeName() {
        return payTypeName;
    }

    public void setPayTypeName(String payTypeName) {
        this.payTypeName = payTypeName;
    }

    public String getPayTypeDesc() {
        return payTypeDesc;
    }

    public void setPayTypeDesc(String payTypeDesc) {
        this.payTypeDesc = payTypeDesc;
    }

    public ArrayList<T6PayTypeModel> getSubPayType() {
        return subPayType;
    }

    public void setSubPayType(ArrayList<T6PayTypeModel> subPayType) {
        this.subPayType = subPayType;
    }
}
