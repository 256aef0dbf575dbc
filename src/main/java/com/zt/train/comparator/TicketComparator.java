package com.zt.train.comparator;

import com.app.base.model.train6.Train;
import com.zt.base.model.train6.Ticket;

import java.util.ArrayList;
import java.util.Comparator;

/** Orders an order's ticket groups (one a train) by the departure of their train, the earliest first. */
public class TicketComparator implements Comparator<ArrayList<Ticket>> {

    @Override
    public int compare(ArrayList<Ticket> lhs, ArrayList<Ticket> rhs) {
        return departure(lhs).compareTo(departure(rhs));
    }

    private static String departure(ArrayList<Ticket> tickets) {
        Train train = tickets.isEmpty() ? null : tickets.get(0).getTrain();
        if (train == null) {
            return "";
        }
        return (train.getDeparture_date() == null ? "" : train.getDeparture_date()) + " "
                + (train.getDeparture_time() == null ? "" : train.getDeparture_time());
    }
}
