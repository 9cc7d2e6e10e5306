/*
 * Serializable bean for a named record and its list of OcRegularGoodsReDomain entries, extending
 * the platform BaseDomain; OcRegularReDomain inherits it unchanged.
 */
package cn.com.qj.bff.domain.oc;

import java.io.Serializable;
import java.util.List;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

public class OcRegularDomain extends BaseDomain implements Serializable {
	private static final long serialVersionUID = 1L;
	private Integer regularId;
	private String regularCode;
	private String regularName;
	private String memberCode;
	private String tenantCode;
	private Integer dataState;
	/**
	 * The element type is OcRegularGoodsReDomain, whose regularCode and memberCode fields share
	 * names with this bean's; nothing here keeps them in step.
	 */
	private List<OcRegularGoodsReDomain> ocRegularGoodsDomainList;

	public Integer getRegularId() {
		return regularId;
	}

	public void setRegularId(Integer regularId) {
		this.regularId = regularId;
	}

	public String getRegularCode() {
		return regularCode;
	}

	public void setRegularCode(String regularCode) {
		this.regularCode = regularCode;
	}

	public String getRegularName() {
		return regularName;
	}

	public void setRegularName(String regularName) {
		this.regularName = regularName;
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

	public Integer getDataState() {
		return dataState;
	}

	public void setDataState(Integer dataState) {
		this.dataState = dataState;
	}

	/**
	 * Returns the stored list itself, not a copy, so callers that modify it change this bean; it
	 * is null until set.
	 */
	public List<OcRegularGoodsReDomain> getOcRegularGoodsDomainList() {
		return ocRegularGoodsDomainList;
	}

	/**
	 * Keeps the caller's list reference as given, including null.
	 */
	public void setOcRegularGoodsDomainList(List<OcRegularGoodsReDomain> ocRegularGoodsDomainList) {
		this.ocRegularGoodsDomainList = ocRegularGoodsDomainList;
	}
}
