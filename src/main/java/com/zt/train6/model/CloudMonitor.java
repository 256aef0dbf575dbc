package com.zt.train6.model;

import java.io.Serializable;

/**
 * The cloud monitor (speed-up packs) of the config "cloudMonitor": the packs a monitor starts with, their price,
 * the fewest a monitor may take, and the texts shown with and without packs.
 */
public class CloudMonitor implements Serializable {

    /** The most packs a monitor may take. */
    public static final int MAX_PACKAGE_NUM = 99;


    private String packageName;
    private int packageNum;
    private double packagePrice;
    private int minPackageNum;
    private String checkedContent;
    private String uncheckedContent;
    private String descUrl;

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public int getPackageNum() {
        return packageNum;
    }

    public void setPackageNum(int packageNum) {
        this.packageNum = packageNum;
    }

    public double getPackagePrice() {
        return packagePrice;
    }

    public void setPackagePrice(double packagePrice) {
        this.packagePrice = packagePrice;
    }

    public int getMinPackageNum() {
        return minPackageNum;
    }

    public void setMinPackageNum(int minPackageNum) {
        this.minPackageNum = minPackageNum;
    }

    public String getCheckedContent() {
        return checkedContent;
    }

    public void setCheckedContent(String checkedContent) {
        this.checkedContent = checkedContent;
    }

    public String getUncheckedContent() {
        return uncheckedContent;
    }

    public void setUncheckedContent(String uncheckedContent) {
        this.uncheckedContent = uncheckedContent;
    }

    public String getDescUrl() {
        return descUrl;
    }

    public void setDescUrl(String descUrl) {
        this.descUrl = descUrl;
    }
}
