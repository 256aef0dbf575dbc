package com.app.base.model.tranfer;

import com.app.base.model.train6.Order;
import com.zt.base.model.flight.FlightOrderDetailModel;
import com.zt.base.model.train.DGOrderDetailModel;
import com.zt.base.model.tranfer.TrafficModel;

import java.io.Serializable;
import java.util.List;

/**
 * One transfer plan of the transfer list: its legs in order, each with the order bound to it.
 */
public class TransferModel implements Serializable {

    private List<TrafficModel> lines;

    public List<TrafficModel> getLines() {
        return lines;
    }

    public void setLines(List<TrafficModel> lines) {
        this.lines = lines;
    }

    /** The stations of the plan, e.g. "北京 — 济南 — 上海": each leg's departure, then the last arrival. */
    public String getTransferLineShortDes() {
        if (lines == null || lines.isEmpty()) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (TrafficModel line : lines) {
            builder.append(line.getDepartureName()).append(" — ");
        }
        return builder.append(lines.get(lines.size() - 1).getArrivalName()).toString();
    }

    /** True when a leg is bound to this order number. */
    public boolean containsOrderNo(String orderNo) {
        return lineOf(orderNo) != null;
    }

    /** Unbinds the order from its leg; false when no leg holds it. */
    public boolean cancelOrder(String orderNo) {
        TrafficModel line = lineOf(orderNo);
        if (line == null) {
            return false;
        }
        line.setOrderNo(null);
        line.setTrainOrder(null);
        line.setTrainOrderType(0);
        line.setOrderStatusDesc(null);
        line.setOrderPaySuccess(false);
        return true;
    }

    public void updateOrderPaySuccess(String orderNo) {
        TrafficModel line = lineOf(orderNo);
        if (line != null) {
            line.setOrderPaySuccess(true);
        }
    }

    /** The leg of the order takes the order as it is now; false when no leg holds it. */
    public boolean updateOrder(String orderNo, Order order) {
        TrafficModel line = lineOf(orderNo);
        if (line == null) {
            return false;
        }
        line.setTrainOrder(order);
        line.setTrainOrderType(1);
        return true;
    }

    public boolean updateOrder(String orderNo, FlightOrderDetailModel order) {
        TrafficModel line = lineOf(orderNo);
        if (line == null) {
            return false;
        }
        line.setOrderStatusDesc(order.getOrderStateDesc());
        return true;
    }

    public boolean updateOrder(String orderNo, DGOrderDetailModel order) {
        TrafficModel line = lineOf(orderNo);
        if (line == null) {
            return false;
        }
        line.setOrderStatusDesc(order.getOrderStatusDesc());
        return true;
    }

    /** An updated order of any kind (a train Order, a flight or a DG order detail). */
    public void updateOrder(Object order) {
        if (order instanceof Order) {
            updateOrder(((Order) order).getSequence_no(), (Order) order);
        } else if (order instanceof FlightOrderDetailModel) {
            updateOrder(((FlightOrderDetailModel) order).getOrderNumber(), (FlightOrderDetailModel) order);
        } else if (order instanceof DGOrderDetailModel) {
            updateOrder(((DGOrderDetailModel) order).getTyOrderNo(), (DGOrderDetailModel) order);
        }
    }

    /** True when a leg departs before the one before it arrives. */
    public boolean isTimeConflict() {
        if (lines != null) {
            for (int i = 0; i < lines.size() - 1; i++) {
                if (lines.get(i).getTransferMinutes() < 0) {
                    return true;
                }
            }
        }
        return false;
    }

    private TrafficModel lineOf(String orderNo) {
        if (orderNo == null || orderNo.isEmpty() || lines == null) {
            return null;
        }
        for (TrafficModel line : lines) {
            if (line != null && orderNo.equals(line.getOrderNo())) {
                return line;
            }
        }
        return null;
    }
}
