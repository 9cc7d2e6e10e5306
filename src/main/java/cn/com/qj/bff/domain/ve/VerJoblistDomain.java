/*
 * Serializable record on BaseDomain for a job entry: a boxed id, jobName, jobRemark, a boxed
 * lastBuildNumber, a tenant code and a boxed dataState, each with a plain getter and setter.
 */
package cn.com.qj.bff.domain.ve;

import java.io.Serializable;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

public class VerJoblistDomain extends BaseDomain implements Serializable {
	private static final long serialVersionUID = 1L;
	private Integer joblistId;
	private String jobName;
	private String jobRemark;
	/**
	 * Integer, so null means no number has been set; the value is neither defaulted to 0 nor
	 * checked for range, and unboxing null throws NullPointerException.
	 */
	private Integer lastBuildNumber;
	private String tenantCode;
	private Integer dataState;

	public Integer getJoblistId() {
		return joblistId;
	}

	public void setJoblistId(Integer joblistId) {
		this.joblistId = joblistId;
	}

	public String getJobName() {
		return jobName;
	}

	public void setJobName(String jobName) {
		this.jobName = jobName;
	}

	public String getJobRemark() {
		return jobRemark;
	}

	public void setJobRemark(String jobRemark) {
		this.jobRemark = jobRemark;
	}

	public Integer getLastBuildNumber() {
		return lastBuildNumber;
	}

	public void setLastBuildNumber(Integer lastBuildNumber) {
		this.lastBuildNumber = lastBuildNumber;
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
