package com.app.train.main.model;

import com.app.train.main.model.personal.MemberExpInfo;

import java.io.Serializable;

/**
 * The user's account summary on the personal center: member grade, wallet, points, coupon
 * counts, student state, sign-in entry and birthday resources. isNull marks the placeholder
 * sent when there is no real account data.
 */
public class UserProductSimple implements Serializable {
    public boolean isNull;
    public VipGradeInfo vipGradeInfo;
    public VipBirthdayInfo vipBirthdayInfo;
    public WalletInfo walletInfo;
    public UserIntegralInfo userIntegralInfo;
    public ProductCount couponInfo;
    public ProductCount speedPointInfo;
    public ProductCount goldGrabInfo;
    public StudentInfo studentInfo;
    public KoiTaskInfo koiTaskInfo;
    public MemberExpInfo memberExpInfo;
    public UserCreditInfo userTrackInfo;
    public AttendanceCenterEntity attendanceCenterEntity;

    public static class VipGradeInfo implements Serializable {
        public int vipGrade;
        /** 1 for a paid member. */
        public int isRmbViper;
    }

    public static class VipBirthdayInfo implements Serializable {
        public String birthdayDate;
        public String backgroundImage1;
        public String backgroundImage2;
        public String animation;
    }

    public static class WalletInfo implements Serializable {
        public double amount;
        public String yuEHtml;
        public double toActivateAmount;
        public String toActivateAmountHtml;
    }

    public static class UserIntegralInfo implements Serializable {
        public int num;
        public boolean manualReceive;
    }

    public static class ProductCount implements Serializable {
        public String num;
    }
}
