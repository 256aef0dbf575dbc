package com.app.bus.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Other ways to travel shown when a bus search finds nothing: nearby cities (plan A), other transport (plan B) and further plans (plan C).
 */
public class NoResultRecommend implements Serializable {

    public ArrayList<PlanA> plan_a;
    public ArrayList<PlanB> plan_b;
    public ArrayList<PlanC> plan_c;

    /** A nearby departure with buses to the destination. */
    public static class PlanA implements Serializable {

        public String from;
        public String to;
        public String desc;
    }

    /** A train, flight or ship trip to the destination. */
    public static class PlanB implements Serializable {

        public String recommendType;
        public String recommendTypeDesc;
        public String imgUrl;
        public String from;
        public String to;
        public String costTime;
        public String price;
    }

    /** A further plan the service may send; nothing of it is shown. */
    public static class PlanC implements Serializable {

    }
}
