/*
 * Builds the request body for the password-guide init call: a flow token, a page source and an
 * extension string on top of the request head inherited from PayHttpBaseRequest. equals, hashCode
 * and toString all include that head, so two requests with the same three strings but different
 * heads are not equal.
 */
package ctrip.android.pay.verifycomponent.sotp.model;

import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.pay.foundation.http.model.PayHttpBaseRequest;
import ctrip.android.pay.foundation.http.model.RequestHead;
import ctrip.android.pay.foundation.util.MoreObjects;

import java.util.Objects;

public class PayPwdGuideInitRequest extends PayHttpBaseRequest {

	private static final long serialVersionUID = 1L;

    /**
     * Strings start empty, not null, on the no-arg path; the setters and the four-argument
     * constructor can still store null.
     */
    private String token = "";
    private String pageSource = "";
    private String extend = "";

	@Override
	public boolean equals(Object o) {
		AppMethodBeat.i(109299);
		if (o == null) {
			AppMethodBeat.o(109299);
			return false;
		}
		if (this.getClass() != o.getClass()) {
			AppMethodBeat.o(109299);
			return false;
		}
		PayPwdGuideInitRequest other = (PayPwdGuideInitRequest) o;

		// requestHead is compared through its own equals, so its class decides what counts as the
		// same head.
		boolean isEquals = Objects.equals(this.requestHead, other.requestHead)
                && Objects.equals(this.token, other.token)
                && Objects.equals(this.pageSource, other.pageSource)
                && Objects.equals(this.extend, other.extend);

		AppMethodBeat.o(109299);
		return isEquals;
	}

	public String getExtend() {
		return extend;
	}

	public String getPageSource() {
		return pageSource;
	}

	public String getToken() {
		return token;
	}

	@Override
	public int hashCode() {
		AppMethodBeat.i(109316);
		final int prime = 31;
		int result = 1;
		// The mixing order differs from the order in equals; consistency only needs the same field
		// set, which both use, but reordering these lines changes the hash values.
		result = prime * result + ((this.requestHead == null) ? 0 : this.requestHead.hashCode());
		result = prime * result + ((this.token == null) ? 0 : this.token.hashCode());
		result = prime * result + ((this.extend == null) ? 0 : this.extend.hashCode());
		result = prime * result + ((this.pageSource == null) ? 0 : this.pageSource.hashCode());

		AppMethodBeat.o(109316);
		return result;
	}

	public void setExtend(String extend) {
		this.extend = extend;
	}

	public void setPageSource(String pageSource) {
		this.pageSource = pageSource;
	}

	public void setToken(String token) {
		this.token = token;
	}

	@Override
	public String toString() {
		AppMethodBeat.i(109324);
		String result = MoreObjects.toStringHelper(this)
				.add("head", this.requestHead)
                .add("token", this.token)
                .add("pageSource", this.pageSource)
                .add("extend", this.extend)
				.toString();
		AppMethodBeat.o(109324);
		return result;
	}

    public PayPwdGuideInitRequest() {

    }

	/**
	 * The head goes into the inherited requestHead field; none of these assignments reads another
	 * field, so their order has no effect.
	 */
	public PayPwdGuideInitRequest(RequestHead head, String token, String pageSource, String extend) {
        this.token = token;
        this.pageSource = pageSource;
        this.extend = extend;
		super.requestHead = head;
	}
}
