package ctrip.business;

/**
 * The answer to a business (SOTP) request: whether it succeeded, the error when it did not, and the
 * response bean.
 */
public class BusinessResponseEntity implements Cloneable {
    public static final String STATE_SUCCESS = "0";
    public static final String STATE_FAIL = "1";

    private String token;
    private String responseState = STATE_FAIL;
    private int errorCode;
    private String errorInfo;
    private CtripBusinessBean responseBean;
    /**
     * Set on the copies handed to requests that joined an identical one on the way.
     */
    private boolean fromRoad;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getResponseState() {
        return responseState;
    }

    public void setResponseState(String responseState) {
        this.responseState = responseState;
    }

    public boolean isSuccess() {
        return STATE_SUCCESS.equals(responseState);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }

    public CtripBusinessBean getResponseBean() {
        return responseBean;
    }

    public void setResponseBean(CtripBusinessBean responseBean) {
        this.responseBean = responseBean;
    }

    public boolean isFromRoad() {
        return fromRoad;
    }

    public void setFromRoad(boolean fromRoad) {
        this.fromRoad = fromRoad;
    }

    /**
     * A shallow copy: the response bean is shared.
     */
    @Override
    public BusinessResponseEntity clone() {
        try {
            return (BusinessResponseEntity) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
