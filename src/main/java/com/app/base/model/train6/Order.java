/*
 * Carries one train order as plain fields with getters and setters, none of which compute, check
 * or copy anything. Identity sits in two number fields, money in payPrice, appendProductPrice and
 * unPayAmount, route and timing in strings, and what a page may offer in boolean flags. Lists such
 * as tickets, priceDetail and bottomBars are kept by reference, so later changes to a list passed
 * in show through the getters. InsuranceInfo is a nested holder for four strings describing the
 * bought insurance.
 */
package com.app.base.model.train6;

import com.zt.base.model.KeyValueModel;
import com.zt.base.model.train6.BottomBar;
import com.zt.base.model.train6.OrderDetailRecommend;
import com.zt.base.model.train6.SaleInsuranceMode;
import com.zt.base.model.train6.Ticket;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A train order: its number, status (0 unpaid), route and tickets; carried by a query when a ticket is
 * changed (resigned). extrasData is what a page hands on with it (the leg it is bound to).
 */
public class Order implements Serializable {

    /**
     * Field names with underscores are matched by their accessors, such as getSequence_no and
     * setFrom_name. Renaming a field means renaming its pair too, or anything that maps these by
     * name stops seeing it.
     */
    private String sequence_no;
    private String orderNumber;
    /**
     * A double that stays 0 until set; nothing here sums it from the tickets or from
     * appendProductPrice.
     */
    private double payPrice;
    /**
     * Starts at 0 when never set, which cannot be told apart from a status 0 sent by the server.
     */
    private int status;
    private String from_name;
    private String to_name;
    /**
     * departure_at, arrivalDate and expired_at are kept as the text received; no date is parsed
     * here, so any comparison with the clock is left to the caller.
     */
    private String departure_at;
    private List<Ticket> tickets;
    /**
     * Marked transient, so Java serialization leaves it out and a deserialized Order holds null
     * here. It is typed as Object, so readers must cast it to whatever the page stored.
     */
    private transient Object extrasData;
    /**
     * These flags default to false. Their getters are named canCancel(), canPay() and the like
     * rather than isX(), so tools that find bean properties by is or get prefixes do not treat
     * them as readable properties.
     */
    private boolean canCancel;
    private boolean canFastPass;
    private boolean canPay;
    private boolean canWXPay;
    /**
     * A separate field from canPay; setting either one leaves the other unchanged.
     */
    private boolean candPay;
    private boolean monitorOrder;
    private boolean monitorShareFlag;
    private boolean zxFlag;
    private double appendProductPrice;
    private String arrivalDate;
    private String bottomRemark;
    private String chatScenceUrl;
    private String entrance;
    private String expired_at;
    private String order_progress;
    private String pay_mode;
    private String remark;
    private String topMessage;
    private String WXPayTip;
    private String sInsuranceId;
    /**
     * A whole number, unlike payPrice, so it cannot hold a fractional amount.
     */
    private int unPayAmount;
    /**
     * Declared as ArrayList, and setPriceDetail and setBottomBars accept only ArrayList, so a
     * caller holding another List type must copy it into one first.
     */
    private ArrayList<KeyValueModel> priceDetail;
    private ArrayList<BottomBar> bottomBars;
    /**
     * saleInsurance and insuranceInfo are set independently; no code here keeps them consistent
     * with each other.
     */
    private List<SaleInsuranceMode> saleInsurance;
    private InsuranceInfo insuranceInfo;
    private OrderDetailRecommend recommendModel;

    public String getSequence_no() {
        return sequence_no;
    }

    public void setSequence_no(String sequence_no) {
        this.sequence_no = sequence_no;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getFrom_name() {
        return from_name;
    }

    public void setFrom_name(String from_name) {
        this.from_name = from_name;
    }

    public String getTo_name() {
        return to_name;
    }

    public void setTo_name(String to_name) {
        this.to_name = to_name;
    }

    public String getDeparture_at() {
        return departure_at;
    }

    public void setDeparture_at(String departure_at) {
        this.departure_at = departure_at;
    }

    /**
     * Returns the list it was given, or null when never set rather than an empty list; callers
     * should iterate only after a null check.
     */
    public List<Ticket> getTickets() {
        return tickets;
    }

    public void setTickets(List<Ticket> tickets) {
        this.tickets = tickets;
    }

    public Object getExtrasData() {
        return extrasData;
    }

    public void setExtrasData(Object extrasData) {
        this.extrasData = extrasData;
    }

    /** The order's number with the program (sequence_no is the railway's). */
    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    /** The price paid. */
    public double getpayPrice() {
        return payPrice;
    }

    public void setpayPrice(double payPrice) {
        this.payPrice = payPrice;
    }

    public boolean canCancel() {
        return canCancel;
    }

    public void setCanCancel(boolean canCancel) {
        this.canCancel = canCancel;
    }

    public boolean canFastPass() {
        return canFastPass;
    }

    public void setCanFastPass(boolean canFastPass) {
        this.canFastPass = canFastPass;
    }

    public boolean canPay() {
        return canPay;
    }

    public void setCanPay(boolean canPay) {
        this.canPay = canPay;
    }

    public boolean canWXPay() {
        return canWXPay;
    }

    public void setCanWXPay(boolean canWXPay) {
        this.canWXPay = canWXPay;
    }

    public boolean candPay() {
        return candPay;
    }

    public void setCandPay(boolean candPay) {
        this.candPay = candPay;
    }

    /**
     * Unlike the can flags, this getter uses the is prefix, so bean tools do see monitorOrder as a
     * property.
     */
    public boolean isMonitorOrder() {
        return monitorOrder;
    }

    public void setMonitorOrder(boolean monitorOrder) {
        this.monitorOrder = monitorOrder;
    }

    public boolean monitorShareFlag() {
        return monitorShareFlag;
    }

    public void setMonitorShareFlag(boolean monitorShareFlag) {
        this.monitorShareFlag = monitorShareFlag;
    }

    public boolean zxFlag() {
        return zxFlag;
    }

    public void setZxFlag(boolean zxFlag) {
        this.zxFlag = zxFlag;
    }

    public double getAppendProductPrice() {
        return appendProductPrice;
    }

    public void setAppendProductPrice(double appendProductPrice) {
        this.appendProductPrice = appendProductPrice;
    }

    public String getArrivalDate() {
        return arrivalDate;
    }

    public void setArrivalDate(String arrivalDate) {
        this.arrivalDate = arrivalDate;
    }

    public String getBottomRemark() {
        return bottomRemark;
    }

    public void setBottomRemark(String bottomRemark) {
        this.bottomRemark = bottomRemark;
    }

    public String getChatScenceUrl() {
        return chatScenceUrl;
    }

    public void setChatScenceUrl(String chatScenceUrl) {
        this.chatScenceUrl = chatScenceUrl;
    }

    public String getEntrance() {
        return entrance;
    }

    public void setEntrance(String entrance) {
        this.entrance = entrance;
    }

    public String getExpired_at() {
        return expired_at;
    }

    public void setExpired_at(String expired_at) {
        this.expired_at = expired_at;
    }

    public String getOrder_progress() {
        return order_progress;
    }

    public void setOrder_progress(String order_progress) {
        this.order_progress = order_progress;
    }

    public String getPay_mode() {
        return pay_mode;
    }

    public void setPay_mode(String pay_mode) {
        this.pay_mode = pay_mode;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getTopMessage() {
        return topMessage;
    }

    public void setTopMessage(String topMessage) {
        this.topMessage = topMessage;
    }

    public String getWXPayTip() {
        return WXPayTip;
    }

    public void setWXPayTip(String WXPayTip) {
        this.WXPayTip = WXPayTip;
    }

    public String getsInsuranceId() {
        return sInsuranceId;
    }

    public void setsInsuranceId(String sInsuranceId) {
        this.sInsuranceId = sInsuranceId;
    }

    public int getUnPayAmount() {
        return unPayAmount;
    }

    public void setUnPayAmount(int unPayAmount) {
        this.unPayAmount = unPayAmount;
    }

    public ArrayList<KeyValueModel> getPriceDetail() {
        return priceDetail;
    }

    public void setPriceDetail(ArrayList<KeyValueModel> priceDetail) {
        this.priceDetail = priceDetail;
    }

    public ArrayList<BottomBar> getBottomBars() {
        return bottomBars;
    }

    public void setBottomBars(ArrayList<BottomBar> bottomBars) {
        this.bottomBars = bottomBars;
    }

    public List<SaleInsuranceMode> getSaleInsurance() {
        return saleInsurance;
    }

    public void setSaleInsurance(List<SaleInsuranceMode> saleInsurance) {
        this.saleInsurance = saleInsurance;
    }

    public InsuranceInfo getInsuranceInfo() {
        return insuranceInfo;
    }

    public void setInsuranceInfo(InsuranceInfo insuranceInfo) {
        this.insuranceInfo = insuranceInfo;
    }

    public OrderDetailRecommend getRecommendModel() {
        return recommendModel;
    }

    public void setRecommendModel(OrderDetailRecommend recommendModel) {
        this.recommendModel = recommendModel;
    }

    /** The insurance bought with the order, as its card shows it. */
    public static class InsuranceInfo implements Serializable {
        /**
         * As a static nested class it can be built and serialized without an Order. Its state is
         * text only, so insuranceState is held as free text, not as an enum.
         */
        private String insuranceName;
        private String insuranceDesc;
        private String insuranceState;
        private String detailUrl;

        public String getInsuranceName() {
            return insuranceName;
        }

        public void setInsuranceName(String insuranceName) {
            this.insuranceName = insuranceName;
        }

        public String getInsuranceDesc() {
            return insuranceDesc;
        }

        public void setInsuranceDesc(String insuranceDesc) {
            this.insuranceDesc = insuranceDesc;
        }

        public String getInsuranceState() {
            return insuranceState;
        }

        public void setInsuranceState(String insuranceState) {
            this.insuranceState = insuranceState;
        }

        public String getDetailUrl() {
            return detailUrl;
        }

        public void setDetailUrl(String detailUrl) {
            this.detailUrl = detailUrl;
        }
    }
}
