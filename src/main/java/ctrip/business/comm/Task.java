package ctrip.business.comm;

/**
 * One send of a business request, with what the network side learnt on the way: the server
 * address it used, the connection, how it failed and what came back.
 */
public class Task {
    private String ipForLog;
    private int portForLog;
    private String realIpForLog;
    private String serverIpFrom;
    private String connectionID;
    private TaskFailEnum failType = TaskFailEnum.NO_FAIL;
    private Exception exception;
    private int responseLength;
    private byte[] responseData;
    /**
     * Set when the task joined an identical request on the way instead of being sent itself.
     */
    private boolean onLoad;
    private String businessCode;

    public String getIpForLog() {
        return ipForLog;
    }

    public void setIpForLog(String ipForLog) {
        this.ipForLog = ipForLog;
    }

    public int getPortForLog() {
        return portForLog;
    }

    public void setPortForLog(int portForLog) {
        this.portForLog = portForLog;
    }

    public String getRealIpForLog() {
        return realIpForLog;
    }

    public void setRealIpForLog(String realIpForLog) {
        this.realIpForLog = realIpForLog;
    }

    public String getServerIpFrom() {
        return serverIpFrom;
    }

    public void setServerIpFrom(String serverIpFrom) {
        this.serverIpFrom = serverIpFrom;
    }

    public String getConnectionID() {
        return connectionID;
    }

    public void setConnectionID(String connectionID) {
        this.connectionID = connectionID;
    }

    public TaskFailEnum getFailType() {
        return failType;
    }

    public void setFailType(TaskFailEnum failType) {
        this.failType = failType;
    }

    public Exception getException() {
        return exception;
    }

    public void setException(Exception exception) {
        this.exception = exception;
    }

    public int getResponseLength() {
        return responseLength;
    }

    public void setResponseLength(int responseLength) {
        this.responseLength = responseLength;
    }

    public byte[] getResponseData() {
        return responseData;
    }

    public void setResponseData(byte[] responseData) {
        this.responseData = responseData;
    }

    public boolean isOnLoad() {
        return onLoad;
    }

    public void setOnLoad(boolean onLoad) {
        this.onLoad = onLoad;
    }

    /**
     * The code of the service this request goes to; null when not given.
     */
    public String getBusinessCode() {
        return businessCode;
    }
}
