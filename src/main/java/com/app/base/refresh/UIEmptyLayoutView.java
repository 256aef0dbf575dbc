package com.app.base.refresh;

public class UIEmptyLayoutView {
    private int emptyType;

    public void setEmptyType(int emptyType) {
        this.emptyType = emptyType;
    }
}
