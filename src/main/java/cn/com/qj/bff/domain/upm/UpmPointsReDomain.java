/*
 * Extends UpmPointsDomain with a list of UpmPointsRuleReDomain entries, which is stored and
 * returned as the same reference.
 */
package cn.com.qj.bff.domain.upm;

import java.io.Serializable;
import java.util.List;

public class UpmPointsReDomain extends UpmPointsDomain implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Null until set; no empty list is created here.
	 */
	private List<UpmPointsRuleReDomain> upmPointsRuleReDomains;

	public List<UpmPointsRuleReDomain> getUpmPointsRuleReDomains() {
		return upmPointsRuleReDomains;
	}

	public void setUpmPointsRuleReDomains(List<UpmPointsRuleReDomain> upmPointsRuleReDomains) {
		this.upmPointsRuleReDomains = upmPointsRuleReDomains;
	}
}
