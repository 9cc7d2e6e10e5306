/*
 * Serializable bean pairing a coupon code with a user open id and user info code for a tenant,
 * with a boxed log id; it extends the platform BaseDomain.
 */
package cn.com.qj.bff.domain.pm;

import java.io.Serializable;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

public class PmWxCouponReceiveLog extends BaseDomain implements Serializable {
	private static final long serialVersionUID = 1L;
	private Integer receiveLogId;
	private String couponCode;
	/**
	 * Named userOpenId here, while UmUserDomain and UmUserDomainBean use userOpenid; the bean
	 * property names differ by that capital.
	 */
	private String userOpenId;
	private String userInfoCode;
	private String tenantCode;

	public Integer getReceiveLogId() {
		return receiveLogId;
	}

	public void setReceiveLogId(Integer receiveLogId) {
		this.receiveLogId = receiveLogId;
	}

	public String getCouponCode() {
		return couponCode;
	}

	public void setCouponCode(String couponCode) {
		this.couponCode = couponCode;
	}

	public String getUserOpenId() {
		return userOpenId;
	}

	public void setUserOpenId(String userOpenId) {
		this.userOpenId = userOpenId;
	}

	public String getUserInfoCode() {
		return userInfoCode;
	}

	public void setUserInfoCode(String userInfoCode) {
		this.userInfoCode = userInfoCode;
	}

	public String getTenantCode() {
		return tenantCode;
	}

	public void setTenantCode(String tenantCode) {
		this.tenantCode = tenantCode;
	}
}
