/*
 * Holds one flight order's detail as plain fields and owned lists, and turns the numeric-string
 * order state into action checks. getServiceType combines orderState, orderType and the departure
 * times of the held segments into one SERVICE_TYPE_* string. canCallResendInvoice parses
 * orderState as an integer and tests a range. The four list fields are created once and never
 * replaced: their setters copy elements in and their getters hand out the same live list, so the
 * object and its callers share it. The other members are get/set pairs that store and return
 * values without checks.
 */
package com.zt.base.model.flight;

import com.app.base.model.PassengerModel;
import com.app.base.utils.DateUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FlightOrderDetailModel implements Serializable {
    /**
     * Values for orderType; getServiceType only tells ORDER_TYPE_ROUND apart and treats every
     * other value, including 0 and unknown numbers, as non-round.
     */
    public static final int ORDER_TYPE_ROUND = 2;
    public static final int ORDER_TYPE_SINGLE = 1;
    public static final int ORDER_TYPE_SEVERAL = 3;
    public static final int ORDER_TYPE_TRANSFER = 4;
    /**
     * Order states are decimal strings so that canCallResendInvoice can parse them as numbers,
     * while getServiceType compares them with equals; a state outside this set ends up as
     * SERVICE_TYPE_TICKET_OTHER.
     */
    public static final String ORDER_STATUE_UNKNOW = "0";
    public static final String ORDER_STATUE_SUBMIT = "1";
    public static final String ORDER_STATUE_CANCELING = "2";
    public static final String ORDER_STATUE_CANCELED = "3";
    public static final String ORDER_STATUE_PAY = "4";
    public static final String ORDER_STATUE_DEBIT = "5";
    public static final String ORDER_STATUE_TICKETING_PAY = "6";
    public static final String ORDER_STATUE_TICKETING_DEBIT = "7";
    public static final String ORDER_STATUE_TICKETING = "8";
    public static final String ORDER_STATUE_SUCCESS = "9";
    public static final String ORDER_STATUE_REFUND_PART = "10";
    public static final String ORDER_STATUE_REFUND = "11";
    public static final String ORDER_STATUE_RESIGNING = "12";
    /**
     * 其他状态
     */
    public static final String SERVICE_TYPE_TICKET_OTHER = "serice_type_ticket_other";
    /**
     * 出票成功—尚有航段未起飞
     */
    public static final String SERVICE_TYPE_TICKET_SUCCESS_NOT_TIKEOFF = "serice_type_ticket_success_not_tikeoff";
    /**
     * 出票成功—非往返已起飞
     */
    public static final String SERVICE_TYPE_TICKET_SUCCESS_TIKEOFF_SINGLE = "serice_type_ticket_success_tikeoff_single";
    /**
     * 出票成功—往返已起飞
     */
    public static final String SERVICE_TYPE_TICKET_SUCCESS_TIKEOFF_ROUND = "serice_type_ticket_success_tikeoff_round";
    /**
     * 已支付-等待出票
     */
    public static final String SERVICE_TYPE_TICKET_PAY_SUCCESS = "serice_type_ticket_pay_success";
    /**
     * 已退票
     */
    public static final String SERVICE_TYPE_TICKET_REFUND = "serice_type_ticket_refund";
    /**
     * 改签
     */
    public static final String SERVICE_TYPE_TICKET_RESIGN = "serice_type_ticket_resign";
    /**
     * Fixed serial id, so serialized instances stay readable after field changes that Java
     * serialization treats as compatible.
     */
    private static final long serialVersionUID = 990922459328592376L;
    /**
     * The four lists are final and owned by this object; the initial capacities are only sizing
     * hints and do not limit how many elements the setters can copy in.
     */
    private final List<FlightOrderSegmentModel> flightSegments = new ArrayList<>(2);
    private final List<PassengerModel> passengers = new ArrayList<>(5);
    private final List<FlightPriceDetail> priceInfos = new ArrayList<>(3);
    private final List<AppendProduct> appendProducts = new ArrayList<>(5);
    /**
     * 订单号
     */
    private String orderNumber;
    /**
     * 供应商名字
     */
    private String vendorName;
    /**
     * 订单总价
     */
    private double orderPrice;
    /**
     * 订单状态，取值见 ORDER_STATUE_*
     */
    private String orderState;
    /**
     * 订单状态描述
     */
    private String orderStateDesc;
    /**
     * 订单类型
     * 1为单程；2为往返；3为联程；4为中转
     */
    private int orderType;
    /**
     * 出票时限备注
     */
    private String ticketTimeRemark;
    /**
     * 能否取消
     */
    private boolean cancelFlag;
    /**
     * 能否支付
     */
    private boolean payFlag;
    /**
     * 能否删除
     */
    private boolean deleteFlag;
    /**
     * 能否重新预订
     */
    private boolean rebookFlag;
    /**
     * 能否申请退款
     */
    private boolean refundFlag;
    /**
     * 申请发票标记
     */
    private boolean appendInvoiceFlag;
    /**
     * 机票备注信息
     */
    private String remark;

    /**
     * 退改状态
     */
    private FlightOrderDetailMessage topMessageInfo;

    /**
     * 分享优惠券的信息
     */
    private FlightOrderDetailShareInfo shareCouponInfo;

    /**
     * 顶部提示信息
     */
    private String topMessage;
    /**
     * 顶部提示的相关链接
     */
    private String topMessageUrl;
    /**
     * 联系人信息
     */
    private SubContactModel contactInfo;

    /**
     * 配送信息
     */
    private DeliveryInfo deliverInfo;

    /**
     * 最后支付时间
     */
    private String lastPayTime;
    /**
     * 供应商订单号
     */
    private String vendorOrderNumber;
    /**
     * 客服电话号码
     */
    private String serverPhoto;

    /**
     * 发票关联信息
     */
    private FlightInvoiceRelateModel invoiceRelateInfo;

    /**
     * Checks states in priority order: any ticketing state ("6", "7", "8") gives PAY_SUCCESS, "10"
     * or "11" gives REFUND, "12" gives RESIGN, and "9" inspects the segments. Every other value,
     * including "0" to "5" and a null orderState, keeps the OTHER default. Calling equals on the
     * constants keeps a null orderState from throwing.
     */
    public String getServiceType() {

        String serviceType = SERVICE_TYPE_TICKET_OTHER;
        if (ORDER_STATUE_TICKETING.equals(orderState) || ORDER_STATUE_TICKETING_DEBIT.equals(orderState) || ORDER_STATUE_TICKETING_PAY.equals(orderState)) {
            serviceType = SERVICE_TYPE_TICKET_PAY_SUCCESS;
        } else if (ORDER_STATUE_REFUND.equals(orderState) || ORDER_STATUE_REFUND_PART.equals(orderState)) {
            serviceType = SERVICE_TYPE_TICKET_REFUND;
        } else if (ORDER_STATUE_RESIGNING.equals(orderState)) {
            serviceType = SERVICE_TYPE_TICKET_RESIGN;
        } else if (ORDER_STATUE_SUCCESS.equals(orderState)) {
            // true when every segment's departure time is past
            boolean flag = true;
            // Stops at the first segment whose departure time DateUtil.isOutCurrentTime does not
            // report as out of the current time for this pattern. An empty segment list never
            // enters the loop, so flag stays true and the order counts as taken off.
            for (FlightOrderSegmentModel segment : flightSegments) {
                if (!DateUtil.isOutCurrentTime(segment.getFlightSegmentInfo().getDepartDateTime(), "yyyy-MM-dd HH:mm:ss")) {
                    flag = false;
                    break;
                }
            }
            // Example: orderState "9", orderType 2 and two segments both reported past give
            // SUCCESS_TIKEOFF_ROUND. The same order with orderType 3 gives SUCCESS_TIKEOFF_SINGLE,
            // and a single segment not yet past gives SUCCESS_NOT_TIKEOFF whatever the type.
            if (flag) {
                if (orderType == ORDER_TYPE_ROUND) {
                    serviceType = SERVICE_TYPE_TICKET_SUCCESS_TIKEOFF_ROUND;
                } else {
                    serviceType = SERVICE_TYPE_TICKET_SUCCESS_TIKEOFF_SINGLE;
                }
            } else {
                serviceType = SERVICE_TYPE_TICKET_SUCCESS_NOT_TIKEOFF;
            }
        }
        return serviceType;
    }

    /**
     * 是否可以呼叫重新发送行程单
     */
    public boolean canCallResendInvoice() {
        // Integer.valueOf throws NumberFormatException when orderState is null or not a decimal
        // number, so a numeric state must be set first. The test admits 6 to 12 except 11:
        // ticketing, success, partial refund and resigning pass, while full refund and every state
        // from "0" to "5" fail. Example: "10" gives true, "11" gives false.
        int state = Integer.valueOf(orderState);
        return state >= 6 && state <= 12 && state != 11;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getVendorName() {
        return vendorName;
    }

    public void setVendorName(String vendorName) {
        this.vendorName = vendorName;
    }

    public double getOrderPrice() {
        return orderPrice;
    }

    public void setOrderPrice(double orderPrice) {
        this.orderPrice = orderPrice;
    }

    public String getOrderState() {
        return orderState;
    }

    public void setOrderState(String orderState) {
        this.orderState = orderState;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public String getOrderStateDesc() {
        return orderStateDesc;
    }

    public void setOrderStateDesc(String orderStateDesc) {
        this.orderStateDesc = orderStateDesc;
    }

    public String getTicketTimeRemark() {
        return ticketTimeRemark;
    }

    public void setTicketTimeRemark(String ticketTimeRemark) {
        this.ticketTimeRemark = ticketTimeRemark;
    }

    public boolean isCancelFlag() {
        return cancelFlag;
    }

    public void setCancelFlag(boolean cancelFlag) {
        this.cancelFlag = cancelFlag;
    }

    public boolean isPayFlag() {
        return payFlag;
    }

    public void setPayFlag(boolean payFlag) {
        this.payFlag = payFlag;
    }

    public boolean isDeleteFlag() {
        return deleteFlag;
    }

    public void setDeleteFlag(boolean deleteFlag) {
        this.deleteFlag = deleteFlag;
    }

    public boolean isRebookFlag() {
        return rebookFlag;
    }

    public void setRebookFlag(boolean rebookFlag) {
        this.rebookFlag = rebookFlag;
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

    public String getTopMessageUrl() {
        return topMessageUrl;
    }

    public void setTopMessageUrl(String topMessageUrl) {
        this.topMessageUrl = topMessageUrl;
    }

    /**
     * Returns the internal list itself, so a caller's additions or removals change what
     * getServiceType iterates.
     */
    public List<FlightOrderSegmentModel> getFlightSegments() {
        return flightSegments;
    }

    /**
     * Replaces the contents, not the reference: it clears, then copies the given elements, and
     * null leaves the list empty. Passing the list returned by getFlightSegments empties it,
     * because clear runs before addAll.
     */
    public void setFlightSegments(List<FlightOrderSegmentModel> flightSegments) {
        this.flightSegments.clear();
        if (flightSegments != null) {
            this.flightSegments.addAll(flightSegments);
        }
    }

    public SubContactModel getContactInfo() {
        return contactInfo;
    }

    public void setContactInfo(SubContactModel contactInfo) {
        this.contactInfo = contactInfo;
    }

    public DeliveryInfo getDeliverInfo() {
        return deliverInfo;
    }

    public String getLastPayTime() {
        return lastPayTime;
    }

    public void setLastPayTime(String lastPayTime) {
        this.lastPayTime = lastPayTime;
    }

    public String getVendorOrderNumber() {
        return vendorOrderNumber;
    }

    public void setVendorOrderNumber(String vendorOrderNumber) {
        this.vendorOrderNumber = vendorOrderNumber;
    }

    public String getServerPhoto() {
        return serverPhoto;
    }

    public void setServerPhoto(String serverPhoto) {
        this.serverPhoto = serverPhoto;
    }

    /**
     * Live internal list; changes made through it stay in this order.
     */
    public List<PassengerModel> getPassengers() {
        return passengers;
    }

    /**
     * Same copy-in rule as setFlightSegments: clear, then add the given elements; null empties the
     * list.
     */
    public void setPassengers(List<PassengerModel> passengers) {
        this.passengers.clear();
        if (passengers != null) {
            this.passengers.addAll(passengers);
        }
    }

    /**
     * Live internal list, shared with the caller like the other list getters.
     */
    public List<FlightPriceDetail> getPriceInfos() {
        return priceInfos;
    }

    /**
     * Clears and copies like the other list setters; null leaves no price entries.
     */
    public void setPriceInfos(List<FlightPriceDetail> flightPriceDetails) {
        this.priceInfos.clear();
        if (flightPriceDetails != null) {
            this.priceInfos.addAll(flightPriceDetails);
        }
    }

    /**
     * Live internal list of appended products.
     */
    public List<AppendProduct> getAppendProducts() {
        return appendProducts;
    }

    /**
     * Clears and copies like the other list setters; null leaves no products.
     */
    public void setAppendProducts(List<AppendProduct> appendProducts) {
        this.appendProducts.clear();
        if (appendProducts != null) {
            this.appendProducts.addAll(appendProducts);
        }
    }

    public void setDeliverInfo(DeliveryInfo deliverInfo) {
        this.deliverInfo = deliverInfo;
    }

    public FlightInvoiceRelateModel getInvoiceRelateInfo() {
        return invoiceRelateInfo;
    }

    public void setInvoiceRelateInfo(FlightInvoiceRelateModel invoiceRelateInfo) {
        this.invoiceRelateInfo = invoiceRelateInfo;
    }

    public boolean isRefundFlag() {
        return refundFlag;
    }

    public void setRefundFlag(boolean refundFlag) {
        this.refundFlag = refundFlag;
    }

    public boolean isAppendInvoiceFlag() {
        return appendInvoiceFlag;
    }

    public void setAppendInvoiceFlag(boolean appendInvoiceFlag) {
        this.appendInvoiceFlag = appendInvoiceFlag;
    }

    public FlightOrderDetailMessage getTopMessageInfo() {
        return topMessageInfo;
    }

    public void setTopMessageInfo(FlightOrderDetailMessage topMessageInfo) {
        this.topMessageInfo = topMessageInfo;
    }

    public FlightOrderDetailShareInfo getShareCouponInfo() {
        return shareCouponInfo;
    }

    public void setShareCouponInfo(FlightOrderDetailShareInfo shareCouponInfo) {
        this.shareCouponInfo = shareCouponInfo;
    }

    @Override
    public String toString() {
        // Shows only the order number, the state and the cancel, pay and delete flags; the lists,
        // prices and other fields are left out.
        return "FlightOrderDetailModel [orderNumber=" + orderNumber
                + ", orderState=" + orderState + ", cancelFlag=" + cancelFlag
                + ", payFlag=" + payFlag + ", deleteFlag=" + deleteFlag + "]";
    }
}
