/*
 * Builds the request body for sending a verification code: a numeric type, a reserved value, a
 * parameter string and a country code, on top of the request head inherited from
 * PayHttpBaseRequest. equals, hashCode and toString all include the head and these four fields, so
 * equal requests hash alike. The constructors and the overridden methods are each wrapped in
 * AppMethodBeat.i/o pairs with their own ids.
 */
package ctrip.android.pay.verifycomponent.sotp.model;

import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.pay.foundation.http.model.PayHttpBaseRequest;
import ctrip.android.pay.foundation.http.model.RequestHead;
import ctrip.android.pay.foundation.util.MoreObjects;

import java.util.Objects;

public class PaySendVerifyCodeRequest extends PayHttpBaseRequest {

	private static final long serialVersionUID = 1L;

    /**
     * Starts at 0, not null. Integer 0 hashes to 0, the same amount a null adds in hashCode, so a
     * null type and a type of 0 hash alike even though equals tells them apart.
     */
    private Integer type = 0;

    /**
     * Starts empty, not null, on the no-arg path.
     */
    private String reservedValue = "";

    private String params = "";

    private String countryCode = "";

	@Override
	public boolean equals(Object o) {
		AppMethodBeat.i(109710);
		if (o == null) {
			AppMethodBeat.o(109710);
			return false;
		}
		// Only an exact class match can be equal; a subclass instance is rejected here.
		if (this.getClass() != o.getClass()) {
			AppMethodBeat.o(109710);
			return false;
		}
		PaySendVerifyCodeRequest other = (PaySendVerifyCodeRequest) o;

		// type is compared by Integer value, so two separately boxed zeros still count as equal.
		boolean isEquals = Objects.equals(this.requestHead, other.requestHead)
                && Objects.equals(this.type, other.type)
                && Objects.equals(this.reservedValue, other.reservedValue)
                && Objects.equals(this.countryCode, other.countryCode)
				&& Objects.equals(this.params, other.params);

		AppMethodBeat.o(109710);
		return isEquals;
	}

	public String getCountryCode() {
		return countryCode;
	}

	public String getParams() {
		return params;
	}

	public String getReservedValue() {
		return reservedValue;
	}

	public Integer getType() {
		return type;
	}

	@Override
	public int hashCode() {
		AppMethodBeat.i(109739);
		final int prime = 31;
		int result = 1;
		// Mixes params before countryCode while equals checks them the other way round; only the
		// field set matters for consistency, but swapping these lines changes the hash values.
		result = prime * result + ((this.requestHead == null) ? 0 : this.requestHead.hashCode());
		result = prime * result + ((this.type == null) ? 0 : this.type.hashCode());
		result = prime * result + ((this.reservedValue == null) ? 0 : this.reservedValue.hashCode());
        result = prime * result + ((this.params == null) ? 0 : this.params.hashCode());
        result = prime * result + ((this.countryCode == null) ? 0 : this.countryCode.hashCode());

		AppMethodBeat.o(109739);
		return result;
	}

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}

	public void setParams(String params) {
		this.params = params;
	}

	public void setReservedValue(String reservedValue) {
		this.reservedValue = reservedValue;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	@Override
	public String toString() {
		AppMethodBeat.i(109751);
		String result = MoreObjects.toStringHelper(this)
				.add("head", this.requestHead)
                .add("type", this.type)
                .add("reservedValue", this.reservedValue)
                .add("params", this.params)
                .add("countryCode", this.countryCode)
				.toString();

		AppMethodBeat.o(109751);
		return result;
	}

    /**
     * The body only balances the trace pair; the fields keep their declared defaults of 0 and
     * empty strings.
     */
    public PaySendVerifyCodeRequest() {
        AppMethodBeat.i(109655);
        AppMethodBeat.o(109655);
    }

	/**
	 * Every argument is stored as given, null included, replacing the declared defaults.
	 */
	public PaySendVerifyCodeRequest(RequestHead head, Integer type, String reservedValue, String params,
                                    String countryCode) {
        AppMethodBeat.i(109665);
        this.type = type;
        this.reservedValue = reservedValue;
        this.params = params;
		// The head goes into the inherited requestHead field; no assignment here reads another
		// field, so moving it has no effect.
		super.requestHead = head;
        this.countryCode = countryCode;
        AppMethodBeat.o(109665);
	}
}
