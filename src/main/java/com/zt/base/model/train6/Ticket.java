package com.zt.base.model.train6;

import com.app.base.model.train6.Train;

import java.io.Serializable;

/**
 * One ticket of a train order: its number and the train it is for.
 */
public class Ticket implements Serializable {

    private String sequence_no;
    private String seat_type_name;
    private Train train;

    public String getSequence_no() {
        return sequence_no;
    }

    public void setSequence_no(String sequence_no) {
        this.sequence_no = sequence_no;
    }

    public Train getTrain() {
        return train;
    }

    public void setTrain(Train train) {
        this.train = train;
    }

    /** The seat class, e.g. "二等座". */
    public String getSeat_type_name() {
        return seat_type_name;
    }

    public void setSeat_type_name(String seat_type_name) {
        this.seat_type_name = seat_type_name;
    }
}
