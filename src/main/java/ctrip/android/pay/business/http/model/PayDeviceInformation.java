/*
 * Holds six device strings: devguid, devmod (the device model name), wifimac, imei, vendorid and
 * keyguid. Nothing here derives or checks them; they are set through the six-argument constructor,
 * the setters or the public fields, and are read back exactly as stored. equals, hashCode and
 * toString take all six in the same order, so equality and hashing stay consistent.
 */
package ctrip.android.pay.business.http.model;

import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.pay.foundation.util.MoreObjects;

import java.io.Serializable;
import java.util.Objects;

/**
 * 类名：PayDeviceInformation<br>
 * 包名：ctrip.android.pay.business.http.model<br>
 * 实现/继承接口：Serializable <br>
 * 描述：设备信息<br>
 */
public class PayDeviceInformation implements Serializable {

	/**
	 * Fixed value, so serialized instances stay readable while the field set stays compatible.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * devguid
	 */
	public String devguid;
	/**
	 * 设备型号名称
	 */
	public String devmod;
	/**
	 * wifimac
	 */
	public String wifimac;
	/**
	 * imei
	 */
	public String imei;
	/**
	 * vendorid
	 */
	public String vendorid;
	/**
	 * keyguid
	 */
	public String keyguid;

	/**
	 * 构造方法<br>
	 * 描述：<br>
	 *
	 * @param devguid devguid
	 * @param devmod 设备型号名称
	 * @param wifimac wifimac
	 * @param imei imei
	 * @param vendorid vendorid
	 * @param keyguid keyguid
	 */
	public PayDeviceInformation(String devguid, String devmod, String wifimac, String imei, String vendorid, String keyguid) {
		// Every argument is a String taken by position, so two values swapped at a call site still
		// compile but land in the wrong fields.
		this.devguid = devguid;
		this.devmod = devmod;
		this.wifimac = wifimac;
		this.imei = imei;
		this.vendorid = vendorid;
		this.keyguid = keyguid;
	}

	public PayDeviceInformation() {
	}

	@Override
	public boolean equals(Object o) {
		AppMethodBeat.i(132384);
		if (o == null) {
			AppMethodBeat.o(132384);
			return false;
		}
		// An exact class match is required; a subclass instance is never equal.
		if (getClass() != o.getClass()) {
			AppMethodBeat.o(132384);
			return false;
		}
		PayDeviceInformation payDeviceInformation = (PayDeviceInformation) o;
		// All six fields must match, and null equals null.
		boolean isEqual = Objects.equals(devguid, payDeviceInformation.devguid) &&
				Objects.equals(devmod, payDeviceInformation.devmod) &&
				Objects.equals(wifimac, payDeviceInformation.wifimac) &&
				Objects.equals(imei, payDeviceInformation.imei) &&
				Objects.equals(vendorid, payDeviceInformation.vendorid) &&
				Objects.equals(keyguid, payDeviceInformation.keyguid);
		AppMethodBeat.o(132384);
		return isEqual;
	}
	
	public String getDevguid() {
		return this.devguid;
	}
	
	public String getDevmod() {
		return this.devmod;
	}
	
	public String getImei() {
		return this.imei;
	}
	
	public String getKeyguid() {
		return this.keyguid;
	}
	
	public String getVendorid() {
		return this.vendorid;
	}
	
	public String getWifimac() {
		return this.wifimac;
	}
	
	@Override
	public int hashCode() {
		AppMethodBeat.i(132409);
		int hashCode = 1;
		// With all fields null the result is 31 to the sixth power, 887503681, which still fits in
		// an int.
		hashCode = 31 * hashCode + (devguid == null ? 0 : devguid.hashCode());
		hashCode = 31 * hashCode + (devmod == null ? 0 : devmod.hashCode());
		hashCode = 31 * hashCode + (wifimac == null ? 0 : wifimac.hashCode());
		hashCode = 31 * hashCode + (imei == null ? 0 : imei.hashCode());
		hashCode = 31 * hashCode + (vendorid == null ? 0 : vendorid.hashCode());
		hashCode = 31 * hashCode + (keyguid == null ? 0 : keyguid.hashCode());
		AppMethodBeat.o(132409);
		return hashCode;
	}
	
	public void setDevguid(String devguid) {
		this.devguid = devguid;
	}
	
	public void setDevmod(String devmod) {
		this.devmod = devmod;
	}
	
	public void setImei(String imei) {
		this.imei = imei;
	}
	
	public void setKeyguid(String keyguid) {
		this.keyguid = keyguid;
	}
	
	public void setVendorid(String vendorid) {
		this.vendorid = vendorid;
	}
	
	public void setWifimac(String wifimac) {
		this.wifimac = wifimac;
	}
	
	@Override
	public String toString() {
		AppMethodBeat.i(132419);
		// Fields appear in the same order as in the constructor and equals.
		String toString = MoreObjects.toStringHelper(this)
				.add("devguid", devguid)
				.add("devmod", devmod)
				.add("wifimac", wifimac)
				.add("imei", imei)
				.add("vendorid", vendorid)
				.add("keyguid", keyguid)
				.toString();
		AppMethodBeat.o(132419);
		return toString;
	}
	
}
