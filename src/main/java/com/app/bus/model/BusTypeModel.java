package com.app.bus.model;

import java.io.Serializable;

/**
 * A row of the shift filter: the kind of shift and its name.
 */
public class BusTypeModel implements Serializable {

    private String shiftName;
    private com.app.bus.Constants.BUS_SHIFT_TYPE shiftType;

    public String getShiftName() {
        return shiftName;
    }

    public void setShiftName(String shiftName) {
        this.shiftName = shiftName;
    }

    public com.app.bus.Constants.BUS_SHIFT_TYPE getShiftType() {
        return shiftType;
    }

    public void setShiftType(com.app.bus.Constants.BUS_SHIFT_TYPE shiftType) {
        this.shiftType = shiftType;
    }

}
