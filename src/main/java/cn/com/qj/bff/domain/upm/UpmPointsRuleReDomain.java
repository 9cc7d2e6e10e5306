/*
 * Serializable record on BaseDomain for one rule under a points setting: a boxed id, pointsCode,
 * upointsType, a rule name, a BigDecimal pointsRuleRatio, memberCode and tenantCode, each with a
 * plain getter and setter.
 */
package cn.com.qj.bff.domain.upm;

import java.io.Serializable;
import java.math.BigDecimal;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

public class UpmPointsRuleReDomain extends BaseDomain implements Serializable {
	private static final long serialVersionUID = 1L;
	private Integer pointsRuleId;
	/**
	 * Same name and type as pointsCode in UpmPointsDomain, but nothing here ties the two together,
	 * so callers must set it themselves.
	 */
	private String pointsCode;
	private String upointsType;
	private String pointsRuleName;
	/**
	 * Exact decimal with its own scale: 0.5 and 0.50 compare equal with compareTo but not with
	 * equals.
	 */
	private BigDecimal pointsRuleRatio;
	private String memberCode;
	private String tenantCode;

	public Integer getPointsRuleId() {
		return pointsRuleId;
	}

	public void setPointsRuleId(Integer pointsRuleId) {
		this.pointsRuleId = pointsRuleId;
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

	public String getPointsRuleName() {
		return pointsRuleName;
	}

	public void setPointsRuleName(String pointsRuleName) {
		this.pointsRuleName = pointsRuleName;
	}

	public BigDecimal getPointsRuleRatio() {
		return pointsRuleRatio;
	}

	public void setPointsRuleRatio(BigDecimal pointsRuleRatio) {
		this.pointsRuleRatio = pointsRuleRatio;
	}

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
}
