package com.zt.base.model.flight;

import java.io.Serializable;

/** The aircraft of a flight; typeSize names its size (大, 中, 小). */
public class AircraftType implements Serializable {

    private String typeName;
    private String typeSize;

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getTypeSize() {
        return typeSize;
    }

    public void setTypeSize(String typeSize) {
        this.typeSize = typeSize;
    }
}
