/*
 * Declares a read-only view of one train order entry, covering train, station, seat, ticket,
 * passenger and refund or change details, plus tags, order status and a JSON form.
 */
package com.app.train.main.order;

import com.app.train.main.model.OrderStatusModel;
import com.app.train.main.model.OrderTag;

import java.util.List;

import org.json.JSONObject;

public interface TrainOrderItem {
    boolean isRefundable();

    String getCarriageNo();

    String getStartStation();

    String getDescription();

    String getLabel();

    double getPrice();

    boolean isAvailable();

    String getTrainCode();

    int getPassengerCount();

    String getTrainNo();

    int getDays();

    int getRefundCount();

    int getSequence();

    String getImageUrl();

    String getNotice();

    String getSeatType();

    int getLevel();

    String getDuration();

    int getSortIndex();

    String getArrivalTime();

    String getTitle();

    /**
     * Typed as Object, so callers must cast the result before using it.
     */
    Object getPrimitiveObj();

    boolean isChangeable();

    List<OrderTag> getTags();

    String getRemark();

    /**
     * Builds an org.json JSONObject for this entry.
     */
    JSONObject toJson();

    String getStationCode();

    OrderStatusModel getOrderStatus();

    String getSubtitle();

    String getTicketNo();

    String getSeatNo();

    int getSeatCount();

    String getFrom();

    String getTo();

    int getTicketClass();

}
