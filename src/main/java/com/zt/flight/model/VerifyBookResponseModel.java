/*
 * Holds the duplicate-order check's answer as a havePaid flag and a list of the orders found.
 */
package com.zt.flight.model;

import java.io.Serializable;
import java.util.List;

/** The orders the duplicate-order check found and whether one is paid. */
public class VerifyBookResponseModel implements Serializable {

    /**
     * False until set, so a response that never sets it reads as unpaid.
     */
    private boolean havePaid;
    /**
     * Same name as the request list in VerifyBookModel but with a different element type; null
     * until set.
     */
    private List<VerifyBookRepeatFlightModel> bookVerifyFlight;

    public boolean isHavePaid() {
        return havePaid;
    }

    public void setHavePaid(boolean havePaid) {
        this.havePaid = havePaid;
    }

    public List<VerifyBookRepeatFlightModel> getBookVerifyFlight() {
        return bookVerifyFlight;
    }

    public void setBookVerifyFlight(List<VerifyBookRepeatFlightModel> bookVerifyFlight) {
        this.bookVerifyFlight = bookVerifyFlight;
    }
}
