/*
 * Carries an HTTP response body: the head inherited from PayHttpBaseResponse plus seventeen
 * nullable fields, including touch-pay details, a nonce, protocol text and link, titles, display
 * flags, degrade-verify data and a list of guide entries. Values come in through the all-argument
 * constructor, the public fields or the setters, and they go out through the getters unchanged,
 * except that getPwdModuleStatus turns null into 0. equals, hashCode and toString each cover the
 * head and all seventeen fields in the same order. Each of those methods, and getPwdModuleStatus,
 * wraps its body in AppMethodBeat.i and AppMethodBeat.o with one id per method.
 */
package ctrip.android.pay.verifycomponent.http.model;

import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.pay.foundation.http.model.PayHttpBaseResponse;
import ctrip.android.pay.foundation.http.model.ResponseHead;
import ctrip.android.pay.foundation.util.MoreObjects;

import java.util.ArrayList;
import java.util.Objects;

public class InitPwdAuthResponseType extends PayHttpBaseResponse
{
	private static final long	serialVersionUID	= 1L;

	public TouchPayInformation	touchPayInfo;

	public String				nonce;

	public String				protocolTitle;

	public String				protocolUrl;

	/**
	 * Integer rather than int, so a flag the response leaves out stays null and can be told apart
	 * from 0. getOpenTouchPay returns the wrapper as it is.
	 */
	public Integer				openTouchPay;

	public String				title;

	public String				subTitle;

	public Integer				hideTouchPanel;

	public String				backgroundColor;

	public String				forgotPasswordUrl;

	public String				showSelectionBox;

	public Integer				pwdModuleStatus;

	public String				abTestInfo;

	public String				keyboardTitle;

	public Boolean				supportDegradeVerify;

	public String				degradeVerifyData;

	/**
	 * A concrete ArrayList that the constructor and setter store by reference. Later changes the
	 * caller makes to that list show through this object and change its equals and hashCode
	 * results.
	 */
	public ArrayList<ModuleGuideInfo>	guideInfos;

	/**
	 * Assigns head, declared in PayHttpBaseResponse, and then every field in parameter order, with
	 * no checks. Nulls are stored as given.
	 */
	public InitPwdAuthResponseType(ResponseHead head, TouchPayInformation touchPayInfo, String nonce,
			String protocolTitle, String protocolUrl, Integer openTouchPay, String title, String subTitle,
			Integer hideTouchPanel, String backgroundColor, String forgotPasswordUrl, String showSelectionBox,
			Integer pwdModuleStatus, String abTestInfo, String keyboardTitle, Boolean supportDegradeVerify,
			String degradeVerifyData, ArrayList<ModuleGuideInfo> guideInfos)
	{
		super();
		this.head = head;
		this.touchPayInfo = touchPayInfo;
		this.nonce = nonce;
		this.protocolTitle = protocolTitle;
		this.protocolUrl = protocolUrl;
		this.openTouchPay = openTouchPay;
		this.title = title;
		this.subTitle = subTitle;
		this.hideTouchPanel = hideTouchPanel;
		this.backgroundColor = backgroundColor;
		this.forgotPasswordUrl = forgotPasswordUrl;
		this.showSelectionBox = showSelectionBox;
		this.pwdModuleStatus = pwdModuleStatus;
		this.abTestInfo = abTestInfo;
		this.keyboardTitle = keyboardTitle;
		this.supportDegradeVerify = supportDegradeVerify;
		this.degradeVerifyData = degradeVerifyData;
		this.guideInfos = guideInfos;
	}

	@Override
	public boolean equals(Object obj)
	{

		// Every exit must call AppMethodBeat.o with the same id that i used on entry. For that
		// reason, each early return below repeats the o call before returning.
		AppMethodBeat.i(107984);
		if (obj == null)
		{
			AppMethodBeat.o(107984);
			return false;
		}

		// Compares exact runtime classes instead of using instanceof. An instance of a subclass
		// therefore never equals an instance of this class, which keeps equals symmetric.
		if (getClass() != obj.getClass())
		{
			AppMethodBeat.o(107984);
			return false;
		}

		InitPwdAuthResponseType that = (InitPwdAuthResponseType)obj;
		// Objects.equals treats two nulls as equal. It compares the raw pwdModuleStatus field, so
		// a null status and a status of 0 are unequal here, even though getPwdModuleStatus returns
		// 0 for both. guideInfos is compared element by element in list order.
		boolean result = Objects.equals(this.head, that.head)
				&& Objects.equals(this.touchPayInfo, that.touchPayInfo)
				&& Objects.equals(this.nonce, that.nonce)
				&& Objects.equals(this.protocolTitle, that.protocolTitle)
				&& Objects.equals(this.protocolUrl, that.protocolUrl)
				&& Objects.equals(this.openTouchPay, that.openTouchPay)
				&& Objects.equals(this.title, that.title)
				&& Objects.equals(this.subTitle, that.subTitle)
				&& Objects.equals(this.hideTouchPanel, that.hideTouchPanel)
				&& Objects.equals(this.backgroundColor, that.backgroundColor)
				&& Objects.equals(this.forgotPasswordUrl, that.forgotPasswordUrl)
				&& Objects.equals(this.showSelectionBox, that.showSelectionBox)
				&& Objects.equals(this.pwdModuleStatus, that.pwdModuleStatus)
				&& Objects.equals(this.abTestInfo, that.abTestInfo)
				&& Objects.equals(this.keyboardTitle, that.keyboardTitle)
				&& Objects.equals(this.supportDegradeVerify, that.supportDegradeVerify)
				&& Objects.equals(this.degradeVerifyData, that.degradeVerifyData)
				&& Objects.equals(this.guideInfos, that.guideInfos);

		AppMethodBeat.o(107984);
		return result;
	}

	public String getAbTestInfo()
	{
		return abTestInfo;
	}

	public String getBackgroundColor()
	{
		return backgroundColor;
	}

	public String getDegradeVerifyData()
	{
		return degradeVerifyData;
	}

	public String getForgotPasswordUrl()
	{
		return forgotPasswordUrl;
	}

	public ArrayList<ModuleGuideInfo> getGuideInfos()
	{
		return guideInfos;
	}

	@Override
	public ResponseHead getHead()
	{
		return head;
	}

	public Integer getHideTouchPanel()
	{
		return hideTouchPanel;
	}

	public String getKeyboardTitle()
	{
		return keyboardTitle;
	}

	public String getNonce()
	{
		return nonce;
	}

	public Integer getOpenTouchPay()
	{
		return openTouchPay;
	}

	public String getProtocolTitle()
	{
		return protocolTitle;
	}

	public String getProtocolUrl()
	{
		return protocolUrl;
	}

	/**
	 * A status that was never set (the setter and the no-argument constructor both allow null)
	 * reads as 0, as the verify page reads the field.
	 */
	public int getPwdModuleStatus(){
		AppMethodBeat.i(107928);
		int ret= pwdModuleStatus == null ? 0 : pwdModuleStatus;
		AppMethodBeat.o(107928);
		return ret;
	}
	public String getShowSelectionBox(){
		return showSelectionBox;
	}

	public String getSubTitle(){
		return subTitle;
	}

	public String getTitle(){
		return title;
	}

	public TouchPayInformation getTouchPayInfo(){
		return touchPayInfo;
	}

	@Override
	public int hashCode()
	{

		AppMethodBeat.i(108049);
		// Starts at 1 and folds in each field as 31 * result + hash, in the same order equals
		// uses, with a null field adding 0. For example, a null head and a null touchPayInfo give
		// 1, then 31, then 961. Across eighteen terms the int overflows and wraps without error,
		// which is acceptable for a hash.
		int result = 1;
		result = 31 * result + (head == null ? 0 : head.hashCode());
		result = 31 * result + (touchPayInfo == null ? 0 : touchPayInfo.hashCode());
		result = 31 * result + (nonce == null ? 0 : nonce.hashCode());
		result = 31 * result + (protocolTitle == null ? 0 : protocolTitle.hashCode());
		result = 31 * result + (protocolUrl == null ? 0 : protocolUrl.hashCode());
		result = 31 * result + (openTouchPay == null ? 0 : openTouchPay.hashCode());
		result = 31 * result + (title == null ? 0 : title.hashCode());
		result = 31 * result + (subTitle == null ? 0 : subTitle.hashCode());
		result = 31 * result + (hideTouchPanel == null ? 0 : hideTouchPanel.hashCode());
		result = 31 * result + (backgroundColor == null ? 0 : backgroundColor.hashCode());
		result = 31 * result + (forgotPasswordUrl == null ? 0 : forgotPasswordUrl.hashCode());
		result = 31 * result + (showSelectionBox == null ? 0 : showSelectionBox.hashCode());
		result = 31 * result + (pwdModuleStatus == null ? 0 : pwdModuleStatus.hashCode());
		result = 31 * result + (abTestInfo == null ? 0 : abTestInfo.hashCode());
		result = 31 * result + (keyboardTitle == null ? 0 : keyboardTitle.hashCode());
		result = 31 * result + (supportDegradeVerify == null ? 0 : supportDegradeVerify.hashCode());
		result = 31 * result + (degradeVerifyData == null ? 0 : degradeVerifyData.hashCode());
		result = 31 * result + (guideInfos == null ? 0 : guideInfos.hashCode());

		AppMethodBeat.o(108049);
		return result;
	}

	/**
	 * Returns the wrapper, which may be null. A caller that writes if (r.isSupportDegradeVerify())
	 * throws NullPointerException when the field was never set.
	 */
	public Boolean isSupportDegradeVerify()
	{
		return supportDegradeVerify;
	}

	public void setAbTestInfo(String abTestInfo)
	{
		this.abTestInfo = abTestInfo;
	}

	public void setBackgroundColor(String backgroundColor)
	{
		this.backgroundColor = backgroundColor;
	}

	public void setDegradeVerifyData(String degradeVerifyData)
	{
		this.degradeVerifyData = degradeVerifyData;
	}

	public void setForgotPasswordUrl(String forgotPasswordUrl)
	{
		this.forgotPasswordUrl = forgotPasswordUrl;
	}

	public void setGuideInfos(ArrayList<ModuleGuideInfo> guideInfos)
	{
		this.guideInfos = guideInfos;
	}

	@Override
	public void setHead(ResponseHead head)
	{
		this.head = head;
	}

	public void setHideTouchPanel(Integer hideTouchPanel)
	{
		this.hideTouchPanel = hideTouchPanel;
	}

	public void setKeyboardTitle(String keyboardTitle)
	{
		this.keyboardTitle = keyboardTitle;
	}

	public void setNonce(String nonce)
	{
		this.nonce = nonce;
	}

	public void setOpenTouchPay(Integer openTouchPay)
	{
		this.openTouchPay = openTouchPay;
	}

	public void setProtocolTitle(String protocolTitle)
	{
		this.protocolTitle = protocolTitle;
	}

	public void setProtocolUrl(String protocolUrl)
	{
		this.protocolUrl = protocolUrl;
	}

	public void setPwdModuleStatus(Integer pwdModuleStatus)
	{
		this.pwdModuleStatus = pwdModuleStatus;
	}

	public void setShowSelectionBox(String showSelectionBox)
	{
		this.showSelectionBox = showSelectionBox;
	}

	public void setSubTitle(String subTitle)
	{
		this.subTitle = subTitle;
	}

	public void setSupportDegradeVerify(Boolean supportDegradeVerify)
	{
		this.supportDegradeVerify = supportDegradeVerify;
	}

	public void setTitle(String title)
	{
		this.title = title;
	}

	public void setTouchPayInfo(TouchPayInformation touchPayInfo)
	{
		this.touchPayInfo = touchPayInfo;
	}

	@Override
	public String toString()
	{

		AppMethodBeat.i(108064);
		// Adds the head and each field under its own name, in constructor parameter order. A new
		// string is built on every call.
		MoreObjects.ToStringHelper helper = MoreObjects.toStringHelper(this).add("head", head).add(
				"touchPayInfo", touchPayInfo).add("nonce", nonce).add("protocolTitle", protocolTitle).add(
						"protocolUrl", protocolUrl).add("openTouchPay", openTouchPay).add("title", title)
						.add("subTitle", subTitle).add("hideTouchPanel", hideTouchPanel).add("backgroundColor",
								backgroundColor).add("forgotPasswordUrl", forgotPasswordUrl).add(
										"showSelectionBox", showSelectionBox).add("pwdModuleStatus", pwdModuleStatus)
										.add("abTestInfo", abTestInfo).add("keyboardTitle", keyboardTitle).add(
												"supportDegradeVerify", supportDegradeVerify).add("degradeVerifyData",
														degradeVerifyData).add("guideInfos", guideInfos);
		String result = helper.toString();

		AppMethodBeat.o(108064);
		return result;
	}

	/**
	 * Leaves every field null, so getPwdModuleStatus gives 0 until the status is set.
	 */
	public InitPwdAuthResponseType()
	{
		super();
	}
}
