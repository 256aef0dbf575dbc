package com.app.hotel.model;

import java.io.Serializable;

/**
 * The user's hotel promotion: the random coupon handed out, valid until its time.
 */
public class HotelUserPromotionModel implements Serializable {
    private RandomCoupon randomCoupon;

    public RandomCoupon getRandomCoupon() {
        return randomCoupon;
    }

    public void setRandomCoupon(RandomCoupon randomCoupon) {
        this.randomCoupon = randomCoupon;
    }

    /** A random coupon; time is when it runs out, "yyyy-MM-dd HH:mm:ss". */
    public static class RandomCoupon implements Serializable {
        private String time;

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
