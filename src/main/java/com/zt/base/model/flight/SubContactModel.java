/*
 * Holds three contact strings with plain getters and setters. Each starts null and is stored as
 * given, with no format check on the identity or the phone number.
 */
package com.zt.base.model.flight;

import java.io.Serializable;

/** The contact person of a flight order. */
public class SubContactModel implements Serializable {

    private String contactName;
    /**
     * Stored and returned unchanged, so any code that prints this object shows the value in full.
     */
    private String contactIdentity;
    private String contactPhone;

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getContactIdentity() {
        return contactIdentity;
    }

    public void setContactIdentity(String contactIdentity) {
        this.contactIdentity = contactIdentity;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }
}
