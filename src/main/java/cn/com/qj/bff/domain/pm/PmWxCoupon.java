/*
 * Serializable coupon bean extending the platform BaseDomain: a boxed id and state, a code, a
 * name, a platform string and a tenant code, all with plain accessors.
 */
package cn.com.qj.bff.domain.pm;

import java.io.Serializable;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

public class PmWxCoupon extends BaseDomain implements Serializable {
	private static final long serialVersionUID = 1L;
	private Integer couponId;
	/**
	 * PmWxCouponReceiveLog has a couponCode field of the same name; nothing here links or checks
	 * the two.
	 */
	private String couponCode;
	private String couponName;
	/**
	 * Free-form string; no set of allowed values is enforced.
	 */
	private String usePlatform;
	private String tenantCode;
	private Integer dataState;

	public Integer getCouponId() {
		return couponId;
	}

	public void setCouponId(Integer couponId) {
		this.couponId = couponId;
	}

	public String getCouponCode() {
		return couponCode;
	}

	public void setCouponCode(String couponCode) {
		this.couponCode = couponCode;
	}

	public String getCouponName() {
		return couponName;
	}

	public void setCouponName(String couponName) {
		this.couponName = couponName;
	}

	public String getUsePlatform() {
		return usePlatform;
	}

	public void setUsePlatform(String usePlatform) {
		this.usePlatform = usePlatform;
	}

	public String getTenantCode() {
		return tenantCode;
	}

	public void setTenantCode(String tenantCode) {
		this.tenantCode = tenantCode;
	}

	public Integer getDataState() {
		return dataState;
	}

	public void setDataState(Integer dataState) {
		this.dataState = dataState;
	}
}
