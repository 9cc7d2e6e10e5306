/*
 * Serializable bean of eight fields extending the platform BaseDomain, with plain accessors;
 * UmQualityQtypeReDomain adds a list of its own type to it, so instances can nest.
 */
package cn.com.qj.bff.domain.um;

import java.io.Serializable;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

public class UmQualityQtypeDomain extends BaseDomain implements Serializable {
	private static final long serialVersionUID = 1L;
	private Integer qualityQtypeId;
	private String qualityQtypeCode;
	private String qualityQtypeName;
	/**
	 * Held as a plain string; nothing here resolves it to another instance or checks that it
	 * exists.
	 */
	private String qualityQtypePcode;
	/**
	 * qualityCode and qualityName share names with UmQualityReDomain fields; they are stored as
	 * given, so they can drift from that record.
	 */
	private String qualityCode;
	private String qualityName;
	private String tenantCode;
	/**
	 * Boxed state; null when absent, with no range check.
	 */
	private Integer dataState;

	public Integer getQualityQtypeId() {
		return qualityQtypeId;
	}

	public void setQualityQtypeId(Integer qualityQtypeId) {
		this.qualityQtypeId = qualityQtypeId;
	}

	public String getQualityQtypeCode() {
		return qualityQtypeCode;
	}

	public void setQualityQtypeCode(String qualityQtypeCode) {
		this.qualityQtypeCode = qualityQtypeCode;
	}

	public String getQualityQtypeName() {
		return qualityQtypeName;
	}

	public void setQualityQtypeName(String qualityQtypeName) {
		this.qualityQtypeName = qualityQtypeName;
	}

	public String getQualityQtypePcode() {
		return qualityQtypePcode;
	}

	public void setQualityQtypePcode(String qualityQtypePcode) {
		this.qualityQtypePcode = qualityQtypePcode;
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
