/*
 * Represents the response of the save-user-information call, and it carries only the response head
 * inherited from PayHttpBaseResponse. equals, hashCode and toString depend on that head alone, so
 * two responses with equal heads are equal and hash alike.
 */
package ctrip.android.pay.business.http.model;

import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.pay.foundation.http.model.PayHttpBaseResponse;
import ctrip.android.pay.foundation.http.model.ResponseHead;
import ctrip.android.pay.foundation.util.MoreObjects;

import java.io.Serializable;
import java.util.Objects;

/**
 * 类名：SaveUserInfoServiceResponseType<br>
 * 包名：ctrip.android.pay.business.http.model<br>
 * 实现/继承接口：Serializable <br>
 * 描述：核身服务接口出参<br>
 */
public class SaveUserInfoServiceResponseType extends PayHttpBaseResponse implements Serializable {

	/**
	 * Fixed value, so serialized instances keep matching this class.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * 构造方法<br>
	 * 描述：<br>
	 *
	 * @param head head
	 */
	public SaveUserInfoServiceResponseType(ResponseHead head) {
		// Writes the inherited head field; getHead and setHead override the base accessors but use
		// this same field.
		this.head = head;
	}

	public SaveUserInfoServiceResponseType() {
	}

	@Override
	public boolean equals(Object o) {
		AppMethodBeat.i(132737);
		if (o == null) {
			AppMethodBeat.o(132737);
			return false;
		}
		// Requires an exact class match, so a subclass instance is never equal.
		if (getClass() != o.getClass()) {
			AppMethodBeat.o(132737);
			return false;
		}
		SaveUserInfoServiceResponseType saveUserInfoServiceResponseType = (SaveUserInfoServiceResponseType) o;
		// A null head on both sides counts as equal.
		boolean isEqual = Objects.equals(head, saveUserInfoServiceResponseType.head);
		AppMethodBeat.o(132737);
		return isEqual;
	}
	
	@Override
	public ResponseHead getHead() {
		return this.head;
	}
	
	@Override
	public int hashCode() {
		AppMethodBeat.i(132745);
		int hashCode = 1;
		// With a null head the result is 31; otherwise it is 31 plus the head's own hash.
		hashCode = 31 * hashCode + (head == null ? 0 : head.hashCode());
		AppMethodBeat.o(132745);
		return hashCode;
	}
	
	@Override
	public void setHead(ResponseHead head) {
		this.head = head;
	}
	
	@Override
	public String toString() {
		AppMethodBeat.i(132747);
		String toString = MoreObjects.toStringHelper(this)
				.add("head", head)
				.toString();
		AppMethodBeat.o(132747);
		return toString;
	}
	
}
