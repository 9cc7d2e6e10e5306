/*
 * Serializable bean of a member code, a tenant code and a boxed count, extending the platform
 * BaseDomain with plain accessors only.
 */
package cn.com.qj.bff.domain.mns;

import java.io.Serializable;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

public class MnsMnsmemfeeReDomain extends BaseDomain implements Serializable {
	private static final long serialVersionUID = 1L;
	private String memberCode;
	private String tenantCode;
	/**
	 * Boxed, so a missing count reads as null rather than 0; callers doing arithmetic must check
	 * first.
	 */
	private Integer mnsmemfeeNum;

	public String getMemberCode() {
		return memberCode;
	}

	public void setMemberCode(String memberCode) {
		this.memberCode = memberCode;
	}

	public String getTenantCode() {
		return tenantCode;
	}

	public void setTenantCode(String tenantCode) {
		this.tenantCode = tenantCode;
	}

	public Integer getMnsmemfeeNum() {
		return mnsmemfeeNum;
	}

	public void setMnsmemfeeNum(Integer mnsmemfeeNum) {
		this.mnsmemfeeNum = mnsmemfeeNum;
	}
}
