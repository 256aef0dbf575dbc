package ctrip.foundation.videoupload;

/**
 * How an encoding ended: retCode 0 for success, -5 when the editor's licence failed, any other
 * value for a failure, with descMsg saying why.
 */
public class CTGenerateResult {
    public int retCode;
    public String descMsg;

    public CTGenerateResult() {
    }

    public CTGenerateResult(int retCode, String descMsg) {
        this.retCode = retCode;
        this.descMsg = descMsg;
    }
}
