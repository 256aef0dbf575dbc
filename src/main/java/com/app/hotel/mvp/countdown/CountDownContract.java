package com.app.hotel.mvp.countdown;

/** The pay countdown of an unpaid order: the view shows the seconds left and is told when time is up. */
public interface CountDownContract {

    interface CountDownView {
        /** Seconds left until the order must be paid. */
        void setCountdownLeftSeconds(long leftSeconds);

        /** The time to pay has run out. */
        void onPayOverTime();
    }
}
