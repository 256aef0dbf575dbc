package ctrip.android.pay.business.http.model;

import java.io.Serializable;
import java.util.List;

/**
 * What the client tells the pay list service about itself: where the user comes from ("10" WeChat
 * is usable, "48" accessible mode ...) and which ways to pay the device supports ("7" WeChat,
 * "10" Alipay, "11" fingerprint ...).
 */
public class MarkInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	public List<String> userFrom;
	public List<String> supportPayInfos;

	public MarkInfo() {
	}

	public MarkInfo(List<String> userFrom, List<String> supportPayInfos) {
		this.userFrom = userFrom;
		this.supportPayInfos = supportPayInfos;
	}

	public List<String> getUserFrom() {
		return this.userFrom;
	}

	public void setUserFrom(List<String> userFrom) {
		this.userFrom = userFrom;
	}

	public List<String> getSupportPayInfos() {
		return this.supportPayInfos;
	}

	public void setSupportPayInfos(List<String> supportPayInfos) {
		this.supportPayInfos = supportPayInfos;
	}
}
