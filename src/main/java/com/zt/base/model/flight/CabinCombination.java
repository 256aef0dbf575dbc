package com.zt.base.model.flight;

import java.io.Serializable;
import java.util.List;

/** An outbound and a return cabin sold together; the outbound one first. */
public class CabinCombination implements Serializable {

    private List<CabinSimpleModel> cabins;

    public List<CabinSimpleModel> getCabins() {
        return cabins;
    }

    public void setCabins(List<CabinSimpleModel> cabins) {
        this.cabins = cabins;
    }
}
