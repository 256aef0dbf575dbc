/*
 * Carries a response body with the inherited head, a result code and message, two Boolean flags
 * and a degrade-verify data string. Every value may be null, because nothing is checked when it is
 * stored. equals, hashCode and toString walk the same six values in the same order, so instances
 * with equal contents also hash alike. Each of those methods wraps its body in AppMethodBeat.i and
 * AppMethodBeat.o with its own id.
 */
package ctrip.android.pay.verifycomponent.http.model;

import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.pay.foundation.http.model.PayHttpBaseResponse;
import ctrip.android.pay.foundation.http.model.ResponseHead;
import ctrip.android.pay.foundation.util.MoreObjects;

import java.util.Objects;

public class PwdAuthForgotPwdResponseType extends PayHttpBaseResponse{
	private static final long serialVersionUID = 1L;

	public String resultCode;
	public String resultMessage;
	/**
	 * A Boolean here, whereas InitPwdAuthResponseType holds the similarly named showSelectionBox
	 * as a String.
	 */
	public Boolean showSelectBox;
	public Boolean supportDegradeVerify;
	public String degradeVerifyData;

	/**
	 * Assigns head, declared in PayHttpBaseResponse, and then each field in parameter order.
	 */
	public PwdAuthForgotPwdResponseType(ResponseHead head, String resultCode, String resultMessage,
			Boolean showSelectBox, Boolean supportDegradeVerify, String degradeVerifyData) {
		super();
		this.head = head;
		this.resultCode = resultCode;
		this.resultMessage = resultMessage;
		this.showSelectBox = showSelectBox;
		this.supportDegradeVerify = supportDegradeVerify;
		this.degradeVerifyData = degradeVerifyData;
	}

	@Override
	public boolean equals(Object obj) {

		AppMethodBeat.i(108428);
		if (obj == null) {
			AppMethodBeat.o(108428);
			return false;
		}

		// An exact class match is required, so a subclass instance never compares equal, which
		// keeps equals symmetric.
		if (getClass() != obj.getClass()) {
			AppMethodBeat.o(108428);
			return false;
		}

		PwdAuthForgotPwdResponseType that = (PwdAuthForgotPwdResponseType) obj;
		// Objects.equals treats two nulls as equal, so an unset flag only matches another unset
		// flag, never FALSE.
		boolean result = Objects.equals(this.head, that.head)
				&& Objects.equals(this.resultCode, that.resultCode)
				&& Objects.equals(this.resultMessage, that.resultMessage)
				&& Objects.equals(this.showSelectBox, that.showSelectBox)
				&& Objects.equals(this.supportDegradeVerify, that.supportDegradeVerify)
				&& Objects.equals(this.degradeVerifyData, that.degradeVerifyData);

		AppMethodBeat.o(108428);
		return result;
	}

	public String getDegradeVerifyData() {
		return degradeVerifyData;
	}

	@Override
	public ResponseHead getHead() {
		return head;
	}

	public String getResultCode() {
		return resultCode;
	}

	public String getResultMessage() {
		return resultMessage;
	}

	@Override
	public int hashCode() {

		AppMethodBeat.i(108459);
		// Folds from 1 with a multiplier of 31, and a null adds 0. If only showSelectBox is set,
		// to TRUE (Boolean hash 1231), the steps are 31, 961, 29791, 924752, 28667312, 888686672.
		int result = 1;
		result = 31 * result + (head == null ? 0 : head.hashCode());
		result = 31 * result + (resultCode == null ? 0 : resultCode.hashCode());
		result = 31 * result + (resultMessage == null ? 0 : resultMessage.hashCode());
		result = 31 * result + (showSelectBox == null ? 0 : showSelectBox.hashCode());
		result = 31 * result + (supportDegradeVerify == null ? 0 : supportDegradeVerify.hashCode());
		result = 31 * result + (degradeVerifyData == null ? 0 : degradeVerifyData.hashCode());

		AppMethodBeat.o(108459);
		return result;
	}

	/**
	 * Both Boolean getters may return null. Unboxing the result in a condition throws
	 * NullPointerException when the flag was never set.
	 */
	public Boolean isShowSelectBox() {
		return showSelectBox;
	}

	public Boolean isSupportDegradeVerify() {
		return supportDegradeVerify;
	}

	public void setDegradeVerifyData(String degradeVerifyData) {
		this.degradeVerifyData = degradeVerifyData;
	}

	@Override
	public void setHead(ResponseHead head) {
		this.head = head;
	}

	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}

	public void setResultMessage(String resultMessage) {
		this.resultMessage = resultMessage;
	}

	public void setShowSelectBox(Boolean showSelectBox) {
		this.showSelectBox = showSelectBox;
	}

	public void setSupportDegradeVerify(Boolean supportDegradeVerify) {
		this.supportDegradeVerify = supportDegradeVerify;
	}

	@Override
	public String toString() {

		AppMethodBeat.i(108469);
		MoreObjects.ToStringHelper helper = MoreObjects.toStringHelper(this).add("head", head)
				.add("resultCode", resultCode)
				.add("resultMessage", resultMessage)
				.add("showSelectBox", showSelectBox)
				.add("supportDegradeVerify", supportDegradeVerify)
				.add("degradeVerifyData", degradeVerifyData);
		String result = helper.toString();

		AppMethodBeat.o(108469);
		return result;
	}

	public PwdAuthForgotPwdResponseType() {
		super();
	}
}
