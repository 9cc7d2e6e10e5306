/*
 * Serializable holder on BaseDomain for a user name, a phone, and the userinfoCompname,
 * userinfoQuality, userinfoType and tenantCode values, all with plain getters and setters. Those
 * last four match UmUserinfoReDomainBean in name and type, but the two classes share no parent
 * besides BaseDomain, so moving data between them means copying field by field.
 */
package cn.com.qj.bff.domain.um;

import java.io.Serializable;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

public class UmUserinfoapplyDomain extends BaseDomain implements Serializable {
	private static final long serialVersionUID = 1L;
	private String userName;
	private String userPhone;
	private String userinfoCompname;
	private String userinfoQuality;
	/**
	 * Boxed, so it is null when unset.
	 */
	private Integer userinfoType;
	private String tenantCode;

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserPhone() {
		return userPhone;
	}

	public void setUserPhone(String userPhone) {
		this.userPhone = userPhone;
	}

	public String getUserinfoCompname() {
		return userinfoCompname;
	}

	public void setUserinfoCompname(String userinfoCompname) {
		this.userinfoCompname = userinfoCompname;
	}

	public String getUserinfoQuality() {
		return userinfoQuality;
	}

	public void setUserinfoQuality(String userinfoQuality) {
		this.userinfoQuality = userinfoQuality;
	}

	public Integer getUserinfoType() {
		return userinfoType;
	}

	public void setUserinfoType(Integer userinfoType) {
		this.userinfoType = userinfoType;
	}

	public String getTenantCode() {
		return tenantCode;
	}

	public void setTenantCode(String tenantCode) {
		this.tenantCode = tenantCode;
	}
}
