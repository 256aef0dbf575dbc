/*
 * Holds the server reply that sets up the password-guide screen: a flow token, a skip flag, the
 * suggested and default reserved phone numbers, agreement title and link, texts for titles,
 * keyboard and confirm page, a background colour, test info, a country code and whether to show
 * it. The result code rc and message rmsg come from PayHttpBaseAdapterResponse and take part in
 * equals and hashCode next to the sixteen own fields. Every String field starts empty;
 * showCountryCode starts null.
 */
package ctrip.android.pay.verifycomponent.sotp.model;

import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.pay.foundation.http.model.PayHttpBaseAdapterResponse;
import ctrip.android.pay.foundation.util.MoreObjects;

import java.util.Objects;

public class PayPwdGuideInitResponse extends PayHttpBaseAdapterResponse {

	private static final long serialVersionUID = 1L;

    /** 流程TOKEN */
    public String token = "";

    /** 是否允许skip（不绑定，进入下一步） */
    public String allowSkip = "";

    /** 引导预留手机号 */
    public String guideSafePhone = "";

    /** 默认预留手机号 */
    public String defaultSafePhone = "";

    /** 协议title */
    public String protocolTitle = "";

    /** 协议url */
    public String protocolUrl = "";

    /** 指纹文案 */
    public String openTouchPay = "";

    /** 标题 */
    public String title = "";

    /** 子标题 */
    public String subTitle = "";

    /** 界面的背景颜色 */
    public String backgroundColor = "";

    /** abtest info */
    public String abTestInfo = "";

    /** 输入框键盘标题*/
    public String keyboardTitle = "";

    /** 确认页标题*/
    public String confirmTitle = "";

    /** 确认页标题文案*/
    public String confirmSubTitle = "";

    /** 引导预留，默认国际手机区号*/
    public String countryCode = "";

    /** 是否展示国际手机区号*/
    public Boolean showCountryCode;

	@Override
	public boolean equals(Object o) {
		// Each exit calls AppMethodBeat.o with id 109535 so the trace pair stays balanced.
		AppMethodBeat.i(109535);
		if (o == null) {
			AppMethodBeat.o(109535);
			return false;
		}
		// An exact class match is required, so a subclass reply never equals this one.
		if (this.getClass() != o.getClass()) {
			AppMethodBeat.o(109535);
			return false;
		}
		PayPwdGuideInitResponse other = (PayPwdGuideInitResponse) o;

		// rc and rmsg from the superclass are checked first, then all sixteen own fields;
		// allowSkip is a String, so its value is compared as text and not parsed into a flag.
		boolean isEquals = Objects.equals(this.rc, other.rc)
				&& Objects.equals(this.rmsg, other.rmsg)
                && Objects.equals(this.token, other.token)
                && Objects.equals(this.guideSafePhone, other.guideSafePhone)
                && Objects.equals(this.defaultSafePhone, other.defaultSafePhone)
                && Objects.equals(this.protocolTitle, other.protocolTitle)
                && Objects.equals(this.protocolUrl, other.protocolUrl)
                && Objects.equals(this.openTouchPay, other.openTouchPay)
				&& Objects.equals(this.title, other.title)
				&& Objects.equals(this.subTitle, other.subTitle)
                && Objects.equals(this.backgroundColor, other.backgroundColor)
                && Objects.equals(this.abTestInfo, other.abTestInfo)
                && Objects.equals(this.keyboardTitle, other.keyboardTitle)
                && Objects.equals(this.confirmTitle, other.confirmTitle)
                && Objects.equals(this.confirmSubTitle, other.confirmSubTitle)
                && Objects.equals(this.countryCode, other.countryCode)
                && Objects.equals(this.showCountryCode, other.showCountryCode)
				&& Objects.equals(this.allowSkip, other.allowSkip);

		AppMethodBeat.o(109535);
		return isEquals;
	}

	public String getAbTestInfo() {
		return abTestInfo;
	}

	public String getAllowSkip() {
		return allowSkip;
	}

	public String getBackgroundColor() {
		return backgroundColor;
	}

	public String getConfirmSubTitle() {
		return confirmSubTitle;
	}

	public String getConfirmTitle() {
		return confirmTitle;
	}

	public String getCountryCode() {
		return countryCode;
	}

	public String getDefaultSafePhone() {
		return defaultSafePhone;
	}

	public String getGuideSafePhone() {
		return guideSafePhone;
	}

	public String getKeyboardTitle() {
		return keyboardTitle;
	}

	public String getOpenTouchPay() {
		return openTouchPay;
	}

	public String getProtocolTitle() {
		return protocolTitle;
	}

	public String getProtocolUrl() {
		return protocolUrl;
	}

	/**
	 * May return null, which is the default when the no-arg constructor is used and the field is
	 * never set.
	 */
	public Boolean getShowCountryCode() {
		return showCountryCode;
	}

	public String getSubTitle() {
		return subTitle;
	}

	public String getTitle() {
		return title;
	}

	public String getToken() {
		return token;
	}

	@Override
	public int hashCode() {
		AppMethodBeat.i(109619);
		final int prime = 31;
		int result = 1;
		// Covers rc, rmsg and the same sixteen fields that equals compares, so equal replies hash
		// alike.
		result = prime * result + ((this.rc == null) ? 0 : this.rc.hashCode());
		result = prime * result + ((this.rmsg == null) ? 0 : this.rmsg.hashCode());
		result = prime * result + ((this.token == null) ? 0 : this.token.hashCode());
        result = prime * result + ((this.guideSafePhone == null) ? 0 : this.guideSafePhone.hashCode());
        result = prime * result + ((this.defaultSafePhone == null) ? 0 : this.defaultSafePhone.hashCode());
        result = prime * result + ((this.protocolTitle == null) ? 0 : this.protocolTitle.hashCode());
        result = prime * result + ((this.protocolUrl == null) ? 0 : this.protocolUrl.hashCode());
        result = prime * result + ((this.openTouchPay == null) ? 0 : this.openTouchPay.hashCode());
        result = prime * result + ((this.title == null) ? 0 : this.title.hashCode());
        result = prime * result + ((this.subTitle == null) ? 0 : this.subTitle.hashCode());
        result = prime * result + ((this.backgroundColor == null) ? 0 : this.backgroundColor.hashCode());
        result = prime * result + ((this.abTestInfo == null) ? 0 : this.abTestInfo.hashCode());
        result = prime * result + ((this.keyboardTitle == null) ? 0 : this.keyboardTitle.hashCode());
        result = prime * result + ((this.confirmTitle == null) ? 0 : this.confirmTitle.hashCode());
        result = prime * result + ((this.confirmSubTitle == null) ? 0 : this.confirmSubTitle.hashCode());
        result = prime * result + ((this.allowSkip == null) ? 0 : this.allowSkip.hashCode());
        result = prime * result + ((this.countryCode == null) ? 0 : this.countryCode.hashCode());
        // Boolean hashes to 1231 for true and 1237 for false, while null adds 0, so the three
        // states of showCountryCode give three different contributions.
        result = prime * result + ((this.showCountryCode == null) ? 0 : this.showCountryCode.hashCode());

		AppMethodBeat.o(109619);
		return result;
	}

	public void setAbTestInfo(String abTestInfo) {
		this.abTestInfo = abTestInfo;
	}

	public void setAllowSkip(String allowSkip) {
		this.allowSkip = allowSkip;
	}

	public void setBackgroundColor(String backgroundColor) {
		this.backgroundColor = backgroundColor;
	}

	public void setConfirmSubTitle(String confirmSubTitle) {
		this.confirmSubTitle = confirmSubTitle;
	}

	public void setConfirmTitle(String confirmTitle) {
		this.confirmTitle = confirmTitle;
	}

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}

	public void setDefaultSafePhone(String defaultSafePhone) {
		this.defaultSafePhone = defaultSafePhone;
	}

	public void setGuideSafePhone(String guideSafePhone) {
		this.guideSafePhone = guideSafePhone;
	}

	public void setKeyboardTitle(String keyboardTitle) {
		this.keyboardTitle = keyboardTitle;
	}

	public void setOpenTouchPay(String openTouchPay) {
		this.openTouchPay = openTouchPay;
	}

	public void setProtocolTitle(String protocolTitle) {
		this.protocolTitle = protocolTitle;
	}

	public void setProtocolUrl(String protocolUrl) {
		this.protocolUrl = protocolUrl;
	}

	/**
	 * The Boolean wrapper allows true, false or null; code that unboxes it to boolean throws
	 * NullPointerException on null, so check it first.
	 */
	public void setShowCountryCode(Boolean showCountryCode) {
		this.showCountryCode = showCountryCode;
	}

	public void setSubTitle(String subTitle) {
		this.subTitle = subTitle;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setToken(String token) {
		this.token = token;
	}

	@Override
	public String toString() {
		AppMethodBeat.i(109640);
		// Prints rc, rmsg and the own fields in a fixed order; abTestInfo is not among them, so it
		// does not appear in this output.
		String result = MoreObjects.toStringHelper(this)
				.add("rc", this.rc)
				.add("rmsg", this.rmsg)
                .add("token", this.token)
                .add("guideSafePhone", this.guideSafePhone)
                .add("defaultSafePhone", this.defaultSafePhone)
                .add("protocolTitle", this.protocolTitle)
                .add("protocolUrl", this.protocolUrl)
                .add("openTouchPay", this.openTouchPay)
                .add("title", this.title)
                .add("subTitle", this.subTitle)
                .add("backgroundColor", this.backgroundColor)
                .add("keyboardTitle", this.keyboardTitle)
                .add("confirmTitle", this.confirmTitle)
                .add("confirmSubTitle", this.confirmSubTitle)
                .add("allowSkip", this.allowSkip)
                .add("countryCode", this.countryCode)
                .add("showCountryCode", this.showCountryCode)
				.toString();

		AppMethodBeat.o(109640);
		return result;
	}

    /**
     * Keeps every String field at "" and showCountryCode at null.
     */
    public PayPwdGuideInitResponse() {

    }

	/**
	 * Sets all sixteen own fields from the arguments, in declaration order, but leaves rc and rmsg
	 * as the superclass initialises them; a null argument replaces the empty-string default.
	 */
	public PayPwdGuideInitResponse(String token, String allowSkip, String guideSafePhone
            , String defaultSafePhone, String protocolTitle, String protocolUrl, String openTouchPay
            , String title, String subTitle, String backgroundColor, String abTestInfo
            , String keyboardTitle, String confirmTitle, String confirmSubTitle
    , String countryCode, Boolean showCountryCode) {
		this.token = token;
        this.allowSkip = allowSkip;
        this.guideSafePhone = guideSafePhone;
        this.defaultSafePhone = defaultSafePhone;
        this.protocolTitle = protocolTitle;
        this.protocolUrl = protocolUrl;
        this.openTouchPay = openTouchPay;
        this.title = title;
        this.subTitle = subTitle;
        this.backgroundColor = backgroundColor;
        this.abTestInfo = abTestInfo;
        this.keyboardTitle = keyboardTitle;
        this.confirmTitle = confirmTitle;
        this.confirmSubTitle = confirmSubTitle;
        this.countryCode = countryCode;
        this.showCountryCode = showCountryCode;
	}
}
