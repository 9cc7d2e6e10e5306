/*
 * Serializable record on BaseDomain linking a userCode to an appmanageIcode and a userOpenid. It
 * also holds a boxed id, a tenant code and a boxed dataState, all read and written through plain
 * getters and setters with no checks.
 */
package cn.com.qj.bff.domain.um;

import java.io.Serializable;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

public class UmUserlogininfoDomainBean extends BaseDomain implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Null until set; nothing here assigns it.
	 */
	private Integer userlogininfoId;
	private String userCode;
	private String appmanageIcode;
	private String userOpenid;
	private String tenantCode;
	/**
	 * Integer, not int: an unset state is null, and unboxing it would throw NullPointerException.
	 */
	private Integer dataState;

	public Integer getUserlogininfoId() {
		return userlogininfoId;
	}

	public void setUserlogininfoId(Integer userlogininfoId) {
		this.userlogininfoId = userlogininfoId;
	}

	public String getUserCode() {
		return userCode;
	}

	public void setUserCode(String userCode) {
		this.userCode = userCode;
	}

	public String getAppmanageIcode() {
		return appmanageIcode;
	}

	public void setAppmanageIcode(String appmanageIcode) {
		this.appmanageIcode = appmanageIcode;
	}

	public String getUserOpenid() {
		return userOpenid;
	}

	public void setUserOpenid(String userOpenid) {
		this.userOpenid = userOpenid;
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
