/*
 * Reports HTTP upload failures of the SDK as a "sdk_internal_error" user metric, throttled to at
 * most one report per minute for each of two kinds. TCP response errors come in through
 * logTCPResponseError, which httpErrorCollect also feeds after wrapping its arguments in an Error.
 * Failures of every connect IP come in through logAllConnectIpFail with the fixed code "-204".
 * Each kind keeps its own last-report timestamp on the one shared instance, and both kinds attach
 * the latest successful pvid and the latest DB cleanup summary. httpSendError fills the sid,
 * converts the message to an "m_metric" record, sends it in real time, and stores it in the local
 * DB if that send fails.
 */
package com.ctrip.ubt.mobilev2.common;

import com.ctrip.ubt.mobile.UBTMobileAgent;
import com.ctrip.ubt.mobile.common.DispatcherContext;
import com.ctrip.ubt.mobile.common.Message;
import com.ctrip.ubt.mobile.common.UBTData;
import com.ctrip.ubt.mobile.service.ConfigService;
import com.ctrip.ubt.mobile.util.LogCatUtil;
import com.ctrip.ubt.mobile.util.TypeConvertUtil;
import com.ctrip.ubt.mobilev2.collect.FillSid;
import com.ctrip.ubt.mobilev2.store.DBManager;
import com.ctrip.ubt.mobilev2.upload.HTTPSendData;
import com.ctrip.ubt.protobuf.Payload;
import com.ctrip.ubt.protobuf.UserMetric;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HttpErrorHandler {
    /**
     * Time in milliseconds of the last TCP response error report; starting at 0 lets the first
     * error pass the one-minute check.
     */
    private long tcpResponseErrorTs = 0;
    private int errorCount = 0;
    private long firstRecordErrorTs = 0;
    private long allConnectIpFailTs = 0;
    /**
     * Throttle window of one minute, in milliseconds, used for both error kinds.
     */
    private static final long TIME_LIMIT = 60 * 1000L;

    private static final String LOG_TAG = "UBTMobileAgent-"+HttpErrorHandler.class.getSimpleName();


    /**
     * The instance is created once, when HttpErrorHandlerHolder is first initialized on this call.
     */
    public static HttpErrorHandler getInstance() {
        return HttpErrorHandlerHolder.INSTANCE;
    }

    public static class HttpErrorHandlerHolder {
        private static final HttpErrorHandler INSTANCE = new HttpErrorHandler();

        private HttpErrorHandlerHolder() {}
    }

    /**
     * Builds an Error in the "sender.http" domain and routes it through the TCP response path, so
     * it shares that path's one-minute window.
     */
    public void httpErrorCollect(String code, String message,String customerMessage) {
        Error error = new Error("sender.http",message);
        error.setCode(code);
        error.setCustomerMessage(customerMessage);
        getInstance().logTCPResponseError(error);
    }


    public void logAllConnectIpFail(Error error){
        try {
            // Example: a report at 100000 ms followed by a failure at 150000 ms gives 50000, which
            // is under 60000, so the failure is dropped without a report.
            if (error != null && System.currentTimeMillis() - allConnectIpFailTs >= TIME_LIMIT ){
                Map<String, String> metricTags = new HashMap<>();
                metricTags.put("code", "-204");
                metricTags.put("domain", "sender.http");
                metricTags.put("message", error.getMessage());
                metricTags.put("errorInfo", error.getCustomerMessage());
                metricTags.put("latest_success_pvid",getLatestSuccessPvId());
                metricTags.put("latest_clean_db_info", getLatestCleanDBInfo());
                Message message = UBTMobileAgent.getInstance().makeCustomerUserMetricMsg("sdk_internal_error", 1, metricTags);
                httpSendError(message);
                // The timestamp is set only after the send, so an exception thrown while building
                // the metric leaves the window open for the next failure.
                allConnectIpFailTs = System.currentTimeMillis();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void logTCPResponseError(Error error){
        try {
            if (error != null) {
                // Measured against tcpResponseErrorTs only, so an all-IP failure report does not
                // hold back this kind.
                long timeSpan = System.currentTimeMillis() - tcpResponseErrorTs;
                if (timeSpan >= TIME_LIMIT){
                    Map<String, String> metricTags = new HashMap<>();
                    metricTags.put("code", error.getCode());
                    metricTags.put("domain", error.getDomain());
                    metricTags.put("message", error.getMessage());
                    metricTags.put("errorInfo", error.getCustomerMessage());
                    metricTags.put("latest_success_pvid",getLatestSuccessPvId());
                    metricTags.put("latest_clean_db_info", getLatestCleanDBInfo());
                    Message message = UBTMobileAgent.getInstance().makeCustomerUserMetricMsg("sdk_internal_error", 1, metricTags);
                    httpSendError(message);
                    tcpResponseErrorTs = System.currentTimeMillis();
                }
            }
        }catch (Throwable thr){
            // This path catches Throwable and logs it, so reporting problems do not reach the
            // sender that called it.
            LogCatUtil.e(LOG_TAG,thr.getMessage(),thr);
        }
    }

    private static String getLatestCleanDBInfo(){
        // Returns "" when no cleanup has been recorded; DBManager writes this setting after
        // trimming storage.
        return ConfigService.getSettings(DispatcherContext.getInstance().getContext(), "latest_clean_db_info", "");
    }

    private static String getLatestSuccessPvId(){
        // Read from the same settings store with "" as the default when the key is absent.
        return ConfigService.getSettings(DispatcherContext.getInstance().getContext(), "latest_success_pvid", "");
    }

    private void httpSendError(Message errorMessage) {
        try {
            // Nothing is sent unless the dispatcher context enables HTTP error sending.
            if (errorMessage!= null && DispatcherContext.getInstance().useHttpSendError()) {
                List<Message> data = new ArrayList<>();
                data.add(errorMessage);
                // The message is wrapped in a list because fillSid works on lists; the first
                // filled message is used when the result is non-empty, otherwise the unfilled
                // original is used.
                List<Message> fillRs = FillSid.fillSid(data);
                UBTData ubtData;
                if (fillRs != null && fillRs.size() >= 1) {
                    ubtData = makeMetricUBTData(fillRs.get(0));
                } else {
                    ubtData = makeMetricUBTData(errorMessage);
                }

                boolean isSuccess = HTTPSendData.getInstance().realTimeSendUBTData(ubtData);
                // A failed real-time send hands the filled list to the DB so the report can be
                // uploaded later.
                if (!isSuccess) {
                    DBManager.saveMessages(fillRs);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when the message or its payload is null. If the payload has no metric, it
     * returns an empty "m_metric" record. Otherwise the body holds pvid, ts, page, name, value,
     * tags and sequence in that order, and the common part holds six values: agent, appid, cid,
     * vid, sid and custvars.
     */
    public static UBTData makeMetricUBTData(Message message) {
        if (message != null && message.getPayload() != null) {
            UBTData data = new UBTData("m_metric", "3");
            UserMetric metric = message.getPayload().metric;
            if (metric != null){
                List<Object> body = new ArrayList<Object>();
                body.add(metric.pvid);
                body.add(metric.ts);
                body.add(metric.page);
                body.add(metric.metric_name);
                body.add(metric.metric_value);
                body.add(TypeConvertUtil.mapFieldEntryToMap(metric.tags));
                body.add(metric.sequence);
                Payload.PayloadMeta meta = message.getPayload().payload_meta;

                if (meta != null) {
                    data.addCommon(TypeConvertUtil.mapFieldEntryToMap(meta.agent));
                    data.addCommon(meta.appid);
                    data.addCommon(meta.cid);
                    data.addCommon(meta.vid);
                    data.addCommon(metric.sid);
                    data.addCommon(TypeConvertUtil.mapFieldEntryToMap(meta.custvars));
                } else {
                    // Without payload meta, the agent's own app id, client code and vid fill those
                    // positions, and empty maps take the place of agent and custvars, which keeps
                    // the six-value order.
                    data.addCommon(new HashMap<String, String>());
                    data.addCommon(UBTMobileAgent.getInstance().getAppID());
                    data.addCommon(UBTMobileAgent.getInstance().getClientCode());
                    data.addCommon(UBTMobileAgent.getInstance().getVid());
                    data.addCommon(metric.sid);
                    data.addCommon(new HashMap<String, String>());
                }

                data.putBody(body);
            }
            return data;
        } else {
            return null;
        }
    }
}
