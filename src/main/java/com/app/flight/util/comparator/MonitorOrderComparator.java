package com.app.flight.util.comparator;

import com.app.flight.common.model.FlightMonitorListBean;

import java.util.Comparator;

/**
 * Orders domestic and international monitor orders together: the newest created first (the
 * service writes createTime as "yyyy-MM-dd HH:mm:ss", so the text sorts as the time); orders
 * without a time go last.
 */
public class MonitorOrderComparator implements Comparator<FlightMonitorListBean.Order> {

    @Override
    public int compare(FlightMonitorListBean.Order a, FlightMonitorListBean.Order b) {
        String timeA = a.createTime == null ? "" : a.createTime;
        String timeB = b.createTime == null ? "" : b.createTime;
        return timeB.compareTo(timeA);
    }
}
