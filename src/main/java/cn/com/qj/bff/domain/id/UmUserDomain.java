/*
 * Serializable user record with an id, user code, name, open id and tenant code, extending the
 * platform BaseDomain; all members are plain accessors with no validation.
 */
package cn.com.qj.bff.domain.id;

import java.io.Serializable;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

public class UmUserDomain extends BaseDomain implements Serializable {
	/**
	 * A fixed version id keeps Java serialization from rejecting recompiled copies of the class.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Boxed Integer, so an unset id stays null instead of zero.
	 */
	private Integer userId;
	private String userCode;
	private String userName;
	private String userOpenid;
	private String tenantCode;

	public Integer getUserId() {
		return userId;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	public String getUserCode() {
		return userCode;
	}

	public void setUserCode(String userCode) {
		this.userCode = userCode;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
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
}
