/*
 * Serializable bean of a boxed id plus code, name, role and tenant strings, extending the platform
 * BaseDomain with plain accessors.
 */
package cn.com.qj.bff.domain.um;

import java.io.Serializable;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

public class UmQualityReDomain extends BaseDomain implements Serializable {
	private static final long serialVersionUID = 1L;
	private Integer qualityId;
	/**
	 * Same field name as UmQualityQtypeDomain.qualityCode; no link between the two is kept here.
	 */
	private String qualityCode;
	private String qualityName;
	/**
	 * A single free-form string; no split or check of role values happens here.
	 */
	private String qualityRole;
	private String tenantCode;

	public Integer getQualityId() {
		return qualityId;
	}

	public void setQualityId(Integer qualityId) {
		this.qualityId = qualityId;
	}

	public String getQualityCode() {
		return qualityCode;
	}

	public void setQualityCode(String qualityCode) {
		this.qualityCode = qualityCode;
	}

	public String getQualityName() {
		return qualityName;
	}

	public void setQualityName(String qualityName) {
		this.qualityName = qualityName;
	}

	public String getQualityRole() {
		return qualityRole;
	}

	public void setQualityRole(String qualityRole) {
		this.qualityRole = qualityRole;
	}

	public String getTenantCode() {
		return tenantCode;
	}

	public void setTenantCode(String tenantCode) {
		this.tenantCode = tenantCode;
	}
}
