/*
 * Serializable result holder on BaseDomain pairing a pointsRatio and a pointsLimit with a list of
 * UpmPointsRuleReDomain entries.
 */
package cn.com.qj.bff.domain.upm;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

public class PreviewReDomain extends BaseDomain implements Serializable {
	private static final long serialVersionUID = 1L;
	private BigDecimal pointsRatio;
	private BigDecimal pointsLimit;
	/**
	 * The setter stores the given list reference and the getter returns it as is, so later changes
	 * to that list show through here; the field is null when never set.
	 */
	private List<UpmPointsRuleReDomain> pointsRuleRatioList;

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

	public List<UpmPointsRuleReDomain> getPointsRuleRatioList() {
		return pointsRuleRatioList;
	}

	public void setPointsRuleRatioList(List<UpmPointsRuleReDomain> pointsRuleRatioList) {
		this.pointsRuleRatioList = pointsRuleRatioList;
	}
}
