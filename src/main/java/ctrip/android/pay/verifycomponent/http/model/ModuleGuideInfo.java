package ctrip.android.pay.verifycomponent.http.model;

import java.io.Serializable;

/**
 * A guide the password service sends with its init answer: its type (1 leads the user to another
 * pay method) and the guide's data as JSON text.
 */
public class ModuleGuideInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	public Integer guideType;

	public String guideData;

	public ModuleGuideInfo() {
	}

	public ModuleGuideInfo(Integer guideType, String guideData) {
		this.guideType = guideType;
		this.guideData = guideData;
	}

	public Integer getGuideType() {
		return guideType;
	}

	public void setGuideType(Integer guideType) {
		this.guideType = guideType;
	}

	public String getGuideData() {
		return guideData;
	}

	public void setGuideData(String guideData) {
		this.guideData = guideData;
	}
}
