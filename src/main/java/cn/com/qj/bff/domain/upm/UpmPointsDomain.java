/*
 * Serializable record on BaseDomain for one points setting: a boxed id, pointsCode, upointsType, a
 * BigDecimal pointsRatio and pointsLimit, the member fields memberCode, memberMcode and
 * memberMname, a tenant code and a boxed dataState. Every accessor is a plain get or set with no
 * checks. The ratio and limit have the same names and types as in PreviewReDomain, which is not a
 * subtype of this class.
 */
package cn.com.qj.bff.domain.upm;

import java.io.Serializable;
import java.math.BigDecimal;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

public class UpmPointsDomain extends BaseDomain implements Serializable {
	private static final long serialVersionUID = 1L;
	private Integer pointsId;
	private String pointsCode;
	private String upointsType;
	/**
	 * BigDecimal keeps the exact scale it was given, so 1.0 and 1.00 are both kept as given;
	 * equals treats them as different, while compareTo treats them as equal.
	 */
	private BigDecimal pointsRatio;
	private BigDecimal pointsLimit;
	private String memberCode;
	private String memberMcode;
	private String memberMname;
	private String tenantCode;
	/**
	 * Boxed, so an unset state is null rather than 0.
	 */
	private Integer dataState;

	public Integer getPointsId() {
		return pointsId;
	}

	public void setPointsId(Integer pointsId) {
		this.pointsId = pointsId;
	}

	public String getPointsCode() {
		return pointsCode;
	}

	public void setPointsCode(String pointsCode) {
		this.pointsCode = pointsCode;
	}

	public String getUpointsType() {
		return upointsType;
	}

	public void setUpointsType(String upointsType) {
		this.upointsType = upointsType;
	}

	public BigDecimal getPointsRatio() {
		return pointsRatio;
	}

	public void setPointsRatio(BigDecimal pointsRatio) {
		this.pointsRatio = pointsRatio;
	}

	public BigDecimal getPointsLimit() {
		return pointsLimit;
	}

	public void setPointsLimit(BigDecimal pointsLimit) {
		this.pointsLimit = pointsLimit;
	}

	public String getMemberCode() {
		return memberCode;
	}

	public void setMemberCode(String memberCode) {
		this.memberCode = memberCode;
	}

	public String getMemberMcode() {
		return memberMcode;
	}

	public void setMemberMcode(String memberMcode) {
		this.memberMcode = memberMcode;
	}

	public String getMemberMname() {
		return memberMname;
	}

	public void setMemberMname(String memberMname) {
		this.memberMname = memberMname;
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
