/*
 * Six independent flags, one per bill address field, each read and written through its own getter
 * and setter pair. Nothing in the class ties them together: for example, needing a city does not
 * imply needing a province or a country.
 */
package ctrip.android.pay.business.bankcard.viewmodel;

import ctrip.business.ViewModel;

/**
 * The bill address inputs the card page shows.
 */
public class BillAddressInputItemModel extends ViewModel {
    /**
     * Every flag starts false, so a model whose setters are never called asks for no address field
     * at all.
     */
    private boolean needZipCode = false;
    private boolean needEmail = false;
    private boolean needCountry = false;
    private boolean needProvince = false;
    private boolean needCity = false;
    private boolean needAddress = false;

    public boolean isNeedZipCode() {
        return needZipCode;
    }

    public void setNeedZipCode(boolean needZipCode) {
        this.needZipCode = needZipCode;
    }

    public boolean isNeedEmail() {
        return needEmail;
    }

    public void setNeedEmail(boolean needEmail) {
        this.needEmail = needEmail;
    }

    public boolean isNeedCountry() {
        return needCountry;
    }

    public void setNeedCountry(boolean needCountry) {
        this.needCountry = needCountry;
    }

    public boolean isNeedProvince() {
        return needProvince;
    }

    public void setNeedProvince(boolean needProvince) {
        this.needProvince = needProvince;
    }

    public boolean isNeedCity() {
        return needCity;
    }

    public void setNeedCity(boolean needCity) {
        this.needCity = needCity;
    }

    public boolean isNeedAddress() {
        return needAddress;
    }

    public void setNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }
}
