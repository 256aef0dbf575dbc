/*
 * Holds the input of the call that saves user identity details. Fields include a request head, pay
 * token, authentication type and code, Alipay UID, name, ID type and number, card info id, last
 * four ID digits, operation type and guardianToken. It is filled by the twelve-argument
 * constructor or by setters on an empty instance, and all fields are public. equals, hashCode and
 * toString each walk all twelve fields in declaration order, so equal objects hash alike.
 */
package ctrip.android.pay.business.http.model;

import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.pay.foundation.http.model.PayHttpBaseRequest;
import ctrip.android.pay.foundation.http.model.RequestHead;
import ctrip.android.pay.foundation.util.MoreObjects;

import java.io.Serializable;
import java.util.Objects;

/**
 * 类名：SaveUserInfoServiceRequestType<br>
 * 包名：ctrip.android.pay.business.http.model<br>
 * 实现/继承接口：Serializable <br>
 * 描述：核身服务接口入参<br>
 */
public class SaveUserInfoServiceRequestType extends PayHttpBaseRequest implements Serializable {

	/**
	 * Fixed value, so serialized instances keep matching this class.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * head
	 */
	public RequestHead requestHead;
	/**
	 * token
	 */
	public String payToken;
	/**
	 * 核身类型
	 */
	public Integer authenType;
	/**
	 * 支付宝UID
	 */
	public String alipayUid;
	/**
	 * 核身凭证
	 */
	public String authenCode;
	/**
	 * 姓名
	 */
	public String name;
	/**
	 * 证件类型
	 */
	public Integer idType;
	/**
	 * 证件号码
	 */
	public String idNum;
	/**
	 * cardInfoId
	 */
	public String cardInfoId;
	/**
	 * 证件号码后4位
	 */
	public String idNumLast4;
	/**
	 * 用户信息操作类型
	 */
	public Integer optType;
	/**
	 * safeToken
	 */
	public String guardianToken;

	/**
	 * 构造方法<br>
	 * 描述：<br>
	 *
	 * @param requestHead head
	 * @param payToken token
	 * @param authenType 核身类型
	 * @param alipayUid 支付宝UID
	 * @param authenCode 核身凭证
	 * @param name 姓名
	 * @param idType 证件类型
	 * @param idNum 证件号码
	 * @param cardInfoId cardInfoId
	 * @param idNumLast4 证件号码后4位
	 * @param optType 用户信息操作类型
	 * @param guardianToken safeToken
	 */
	public SaveUserInfoServiceRequestType(RequestHead requestHead, String payToken, Integer authenType, String alipayUid, String authenCode, String name, Integer idType, String idNum, String cardInfoId, String idNumLast4, Integer optType, String guardianToken) {
		// This class declares its own requestHead, which hides the inherited field of the same
		// name; the constructor, getRequestHead, setRequestHead, equals, hashCode and toString all
		// use this class's field.
		this.requestHead = requestHead;
		this.payToken = payToken;
		this.authenType = authenType;
		this.alipayUid = alipayUid;
		this.authenCode = authenCode;
		this.name = name;
		this.idType = idType;
		this.idNum = idNum;
		this.cardInfoId = cardInfoId;
		this.idNumLast4 = idNumLast4;
		this.optType = optType;
		this.guardianToken = guardianToken;
	}

	public SaveUserInfoServiceRequestType() {
	}

	@Override
	public boolean equals(Object o) {
		// The trace opens and closes with one id, and each return path calls o first.
		AppMethodBeat.i(132618);
		if (o == null) {
			AppMethodBeat.o(132618);
			return false;
		}
		// Requires an exact class match, so subclasses are never equal.
		if (getClass() != o.getClass()) {
			AppMethodBeat.o(132618);
			return false;
		}
		SaveUserInfoServiceRequestType saveUserInfoServiceRequestType = (SaveUserInfoServiceRequestType) o;
		// All twelve fields must match, and null equals null; the chain stops at the first field
		// that differs.
		boolean isEqual = Objects.equals(requestHead, saveUserInfoServiceRequestType.requestHead) &&
				Objects.equals(payToken, saveUserInfoServiceRequestType.payToken) &&
				Objects.equals(authenType, saveUserInfoServiceRequestType.authenType) &&
				Objects.equals(alipayUid, saveUserInfoServiceRequestType.alipayUid) &&
				Objects.equals(authenCode, saveUserInfoServiceRequestType.authenCode) &&
				Objects.equals(name, saveUserInfoServiceRequestType.name) &&
				Objects.equals(idType, saveUserInfoServiceRequestType.idType) &&
				Objects.equals(idNum, saveUserInfoServiceRequestType.idNum) &&
				Objects.equals(cardInfoId, saveUserInfoServiceRequestType.cardInfoId) &&
				Objects.equals(idNumLast4, saveUserInfoServiceRequestType.idNumLast4) &&
				Objects.equals(optType, saveUserInfoServiceRequestType.optType) &&
				Objects.equals(guardianToken, saveUserInfoServiceRequestType.guardianToken);
		AppMethodBeat.o(132618);
		return isEqual;
	}
	
	public String getAlipayUid() {
		return this.alipayUid;
	}
	
	public String getAuthenCode() {
		return this.authenCode;
	}
	
	/**
	 * Returns a boxed Integer that is null until set; assigning it to an int at a call site throws
	 * NullPointerException when it is unset.
	 */
	public Integer getAuthenType() {
		return this.authenType;
	}
	
	public String getCardInfoId() {
		return this.cardInfoId;
	}
	
	public String getGuardianToken() {
		return this.guardianToken;
	}
	
	public String getIdNum() {
		return this.idNum;
	}
	
	public String getIdNumLast4() {
		return this.idNumLast4;
	}
	
	public Integer getIdType() {
		return this.idType;
	}
	
	public String getName() {
		return this.name;
	}
	
	public Integer getOptType() {
		return this.optType;
	}
	
	public String getPayToken() {
		return this.payToken;
	}
	
	@Override
	public RequestHead getRequestHead() {
		return this.requestHead;
	}
	
	@Override
	public int hashCode () {
		AppMethodBeat.i(132689);
		// Twelve multiplications by 31 exceed the int range; the value wraps silently, which is
		// harmless because only consistency with equals matters.
		int hashCode = 1;
		hashCode = 31 * hashCode + (requestHead == null ? 0 : requestHead.hashCode());
		hashCode = 31 * hashCode + (payToken == null ? 0 : payToken.hashCode());
		// A non-null Integer contributes its own int value, for example 2 adds 2 at this step.
		hashCode = 31 * hashCode + (authenType == null ? 0 : authenType.hashCode());
		hashCode = 31 * hashCode + (alipayUid == null ? 0 : alipayUid.hashCode());
		hashCode = 31 * hashCode + (authenCode == null ? 0 : authenCode.hashCode());
		hashCode = 31 * hashCode + (name == null ? 0 : name.hashCode());
		hashCode = 31 * hashCode + (idType == null ? 0 : idType.hashCode());
		hashCode = 31 * hashCode + (idNum == null ? 0 : idNum.hashCode());
		hashCode = 31 * hashCode + (cardInfoId == null ? 0 : cardInfoId.hashCode());
		hashCode = 31 * hashCode + (idNumLast4 == null ? 0 : idNumLast4.hashCode());
		hashCode = 31 * hashCode + (optType == null ? 0 : optType.hashCode());
		hashCode = 31 * hashCode + (guardianToken == null ? 0 : guardianToken.hashCode());
		AppMethodBeat.o(132689);
		return hashCode;
	}
	
	public void setAlipayUid(String alipayUid) {
		this.alipayUid = alipayUid;
	}
	
	public void setAuthenCode(String authenCode) {
		this.authenCode = authenCode;
	}
	
	public void setAuthenType(Integer authenType) {
		this.authenType = authenType;
	}
	
	public void setCardInfoId(String cardInfoId) {
		this.cardInfoId = cardInfoId;
	}
	
	public void setGuardianToken(String guardianToken) {
		this.guardianToken = guardianToken;
	}
	
	public void setIdNum(String idNum) {
		this.idNum = idNum;
	}
	
	public void setIdNumLast4(String idNumLast4) {
		this.idNumLast4 = idNumLast4;
	}
	
	public void setIdType(Integer idType) {
		this.idType = idType;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	public void setOptType(Integer optType) {
		this.optType = optType;
	}
	
	public void setPayToken(String payToken) {
		this.payToken = payToken;
	}
	
	@Override
	public void setRequestHead(RequestHead requestHead) {
		this.requestHead = requestHead;
	}
	
	@Override
	public String toString() {
		AppMethodBeat.i(132711);
		// The label matches the field name requestHead; all twelve fields appear in declaration
		// order.
		String toString = MoreObjects.toStringHelper(this)
				.add("requestHead", requestHead)
				.add("payToken", payToken)
				.add("authenType", authenType)
				.add("alipayUid", alipayUid)
				.add("authenCode", authenCode)
				.add("name", name)
				.add("idType", idType)
				.add("idNum", idNum)
				.add("cardInfoId", cardInfoId)
				.add("idNumLast4", idNumLast4)
				.add("optType", optType)
				.add("guardianToken", guardianToken)
				.toString();
		AppMethodBeat.o(132711);
		return toString;
	}
	
}
