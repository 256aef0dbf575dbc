package com.app.base.config;

import com.app.base.model.LowestPriceInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Process-wide constants and in-memory state.
 */
public class ZTConstant {

    /**
     * The next leg of a transfer trip by the first leg's train (getTrainTransferMapKey): a JSON object of
     * its query ("tq") and train ("train"), which the pay success and order pages offer to book.
     */
    public static final java.util.Map<String, org.json.JSONObject> TRAIN_TRANSFER_MAP = new java.util.concurrent.ConcurrentHashMap<>();

    /** The key of a train's entry in TRAIN_TRANSFER_MAP: number, day, time and stations. */
    public static String getTrainTransferMapKey(String trainNo, String date, String time, String from, String to) {
        return trainNo + "_" + date + "_" + time + "_" + from + "_" + to;
    }

    /** Membership grades: none, then the four grades from lowest to highest. */
    public static final int[] NUM_IN_VIP_GRADE_INT = {0, 10, 20, 30, 40};

    /** Set once the upgrade check has run in this process. */
    public static boolean UPDATE_HAS_SHOW = false;

    /** Data-centre region sent to the servers as a header; null sends none. */
    public static String SERVICE_REGION = null;

    /** Lowest flight prices fetched in this process, by query key. */
    public static final Map<String, List<LowestPriceInfo>> FLIGHT_LOCAL_LOWEST_PRICE = new HashMap<>();

    /** Pref keys of the train debug switches: train requests over https, and through the fortress (堡垒) host. */
    public static final String TRAIN_USE_HTTPS = "train_use_https";
    public static final String TRAIN_USE_BAOLEI = "train_use_baolei";
}
