package com.app.hotel.uc;

public class HotelHomeGiftPackageView {
    private String giftPackageData;
    private boolean show;

    public String getGiftPackageData() {
        return giftPackageData;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}
