/*
 * Serializable record on BaseDomain carrying a boxed id, a code, userinfoCompname,
 * userinfoQuality, a boxed userinfoType and a tenant code through plain getters and setters.
 * Nothing is validated or defaulted, so each field is null until set.
 */
package cn.com.qj.bff.domain.um;

import java.io.Serializable;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

public class UmUserinfoReDomainBean extends BaseDomain implements Serializable {
	private static final long serialVersionUID = 1L;
	private Integer userinfoId;
	/**
	 * Kept apart from userinfoId; the two are set independently and nothing here keeps them
	 * consistent.
	 */
	private String userinfoCode;
	private String userinfoCompname;
	private String userinfoQuality;
	/**
	 * Integer rather than int, so a missing type stays null, and unboxing it into an int would
	 * throw NullPointerException.
	 */
	private Integer userinfoType;
	private String tenantCode;

	public Integer getUserinfoId() {
		return userinfoId;
	}

	public void setUserinfoId(Integer userinfoId) {
		this.userinfoId = userinfoId;
	}

	public String getUserinfoCode() {
		return userinfoCode;
	}

	public void setUserinfoCode(String userinfoCode) {
		this.userinfoCode = userinfoCode;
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
