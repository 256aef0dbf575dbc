/*
 * A serializable bean of plain fields with getters and setters, which the calendar view looks up
 * by the day's yyyyMMdd key while drawing and picking days.
 */
package ctrip.base.ui.ctcalendar.v2.model;

import java.io.Serializable;

/**
 * How one day shows: its price line, its label line and their colours, and whether it can be
 * picked.
 */
public class DayConfig implements Serializable {
    private int infoIconType;
    /**
     * When true the day is greyed out and taps on it are ignored.
     */
    private boolean disable;
    /**
     * Drawn above the day number, and only in four-line mode.
     */
    private String price;
    /**
     * Shown in four-line mode or when the day is selected; in range mode a select label can take
     * its place.
     */
    private String label;
    /**
     * 0 means unset: the price then uses the day's text colour.
     */
    private int priceColor;
    /**
     * 0 likewise falls back to the day's text colour.
     */
    private int labelColor;
    private int dayDefaultColorType;

    public int getInfoIconType() {
        return infoIconType;
    }

    public void setInfoIconType(int infoIconType) {
        this.infoIconType = infoIconType;
    }

    public boolean isDisable() {
        return disable;
    }

    public void setDisable(boolean disable) {
        this.disable = disable;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getPriceColor() {
        return priceColor;
    }

    public void setPriceColor(int priceColor) {
        this.priceColor = priceColor;
    }

    public int getLabelColor() {
        return labelColor;
    }

    public void setLabelColor(int labelColor) {
        this.labelColor = labelColor;
    }

    public int getDayDefaultColorType() {
        return dayDefaultColorType;
    }

    public void setDayDefaultColorType(int dayDefaultColorType) {
        this.dayDefaultColorType = dayDefaultColorType;
    }
}
