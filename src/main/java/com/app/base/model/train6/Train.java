package com.app.base.model.train6;

import com.alibaba.fastjson.annotation.JSONField;
import com.zt.base.model.train6.Seat;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.List;

/**
 * A train of a train query result: departure and arrival times (HH:mm) and the run time in minutes (lishi);
 * a train built from a recommendation also carries its number, stations with their codes and dates.
 */
public class Train implements Serializable {

    private String departure_time;
    private String arrival_time;
    private int lishi_value;
    private String code;
    private String from_name;
    private String from;
    private String to_name;
    private String to;
    private String departure_date;
    private String arrival_date;
    private String departure_time_remind;
    private String arrival_time_remind;
    private String sale_at;
    private boolean forwardable;
    private boolean psBookable;
    private List<Seat> seats;

    public String getDeparture_time() {
        return departure_time;
    }

    public void setDeparture_time(String departure_time) {
        this.departure_time = departure_time;
    }

    public String getArrival_time() {
        return arrival_time;
    }

    public void setArrival_time(String arrival_time) {
        this.arrival_time = arrival_time;
    }

    public int getLishi_value() {
        return lishi_value;
    }

    public void setLishi_value(int lishi_value) {
        this.lishi_value = lishi_value;
    }

    /** The train number, e.g. "G101". */
    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getFrom_name() {
        return from_name;
    }

    public void setFrom_name(String from_name) {
        this.from_name = from_name;
    }

    /** The departure station's code. */
    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    /** The arrival station's code. */
    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    /** The departure day, "yyyy-MM-dd". */
    public String getDeparture_date() {
        return departure_date;
    }

    public void setDeparture_date(String departure_date) {
        this.departure_date = departure_date;
    }

    /** The departure, "yyyy-MM-dd HH:mm". */
    public String getDeparture_at() {
        return departure_date + " " + departure_time;
    }

    public String getArrival_date() {
        return arrival_date;
    }

    public void setArrival_date(String arrival_date) {
        this.arrival_date = arrival_date;
    }

    public String getTo_name() {
        return to_name;
    }

    public void setTo_name(String to_name) {
        this.to_name = to_name;
    }


    /** A note on the departure (e.g. "次日出发"), empty for none. */
    public String getDeparture_time_remind() {
        return departure_time_remind;
    }

    public void setDeparture_time_remind(String departure_time_remind) {
        this.departure_time_remind = departure_time_remind;
    }

    /** A note on the arrival (e.g. "当日到达"). */
    public String getArrival_time_remind() {
        return arrival_time_remind;
    }

    public void setArrival_time_remind(String arrival_time_remind) {
        this.arrival_time_remind = arrival_time_remind;
    }

    /** When the train's tickets go on sale ("yyyy-MM-dd HH:mm:ss"), for a train not on sale yet. */
    public String getSale_at() {
        return sale_at;
    }

    public void setSale_at(String sale_at) {
        this.sale_at = sale_at;
    }

    /** Whether the train's tickets can be asked for before they go on sale. */
    public boolean isForwardable() {
        return forwardable;
    }

    public void setForwardable(boolean forwardable) {
        this.forwardable = forwardable;
    }

    /** Whether seats can be chosen online (delivered tickets). */
    public boolean isPsBookable() {
        return psBookable;
    }

    public void setPsBookable(boolean psBookable) {
        this.psBookable = psBookable;
    }

    /** The train's seat classes with the tickets left. */
    public List<Seat> getSeats() {
        return seats;
    }

    public void setSeats(List<Seat> seats) {
        this.seats = seats;
    }

    /** The train as JSON under the keys setData takes; empty for a train without a number. */
    @JSONField(serialize = false)
    public JSONObject getData() {
        JSONObject json = new JSONObject();
        if (code == null || code.isEmpty()) {
            return json;
        }
        try {
            json.put("code", code).put("from_name", from_name).put("from", from).put("to_name", to_name).put("to", to)
                    .put("departure_date", departure_date).put("departure_time", departure_time)
                    .put("arrival_date", arrival_date).put("arrival_time", arrival_time).put("lishi_value", lishi_value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /** Takes the train's fields from the JSON keys of the same names; keys not present leave a field as it is. */
    public void setData(JSONObject json) {
        code = json.optString("code", code);
        from_name = json.optString("from_name", from_name);
        from = json.optString("from", from);
        to_name = json.optString("to_name", to_name);
        to = json.optString("to", to);
        departure_date = json.optString("departure_date", departure_date);
        departure_time = json.optString("departure_time", departure_time);
        arrival_date = json.optString("arrival_date", arrival_date);
        arrival_time = json.optString("arrival_time", arrival_time);
        lishi_value = json.optInt("lishi_value", lishi_value);
    }
}
