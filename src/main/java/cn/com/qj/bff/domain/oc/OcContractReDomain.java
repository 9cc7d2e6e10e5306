/*
 * Serializable contract bean extending the platform BaseDomain with an id, bill code, member code,
 * amount, auth code, state and tenant; all accessors are plain.
 */
package cn.com.qj.bff.domain.oc;

import java.io.Serializable;
import java.math.BigDecimal;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

public class OcContractReDomain extends BaseDomain implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Null until set; nothing assigns an id here.
	 */
	private Integer contractId;
	private String contractBillcode;
	private String memberCode;
	/**
	 * BigDecimal keeps the amount exact in decimal, so sums and comparisons must use its methods;
	 * equals also compares scale, so 1.0 and 1.00 differ while compareTo treats them as equal.
	 */
	private BigDecimal contractMoney;
	private String contractAuthcode;
	/**
	 * Boxed, so an absent state is null.
	 */
	private Integer dataState;
	private String tenantCode;

	public Integer getContractId() {
		return contractId;
	}

	public void setContractId(Integer contractId) {
		this.contractId = contractId;
	}

	public String getContractBillcode() {
		return contractBillcode;
	}

	public void setContractBillcode(String contractBillcode) {
		this.contractBillcode = contractBillcode;
	}

	public String getMemberCode() {
		return memberCode;
	}

	public void setMemberCode(String memberCode) {
		this.memberCode = memberCode;
	}

	public BigDecimal getContractMoney() {
		return contractMoney;
	}

	public void setContractMoney(BigDecimal contractMoney) {
		this.contractMoney = contractMoney;
	}

	public String getContractAuthcode() {
		return contractAuthcode;
	}

	public void setContractAuthcode(String contractAuthcode) {
		this.contractAuthcode = contractAuthcode;
	}

	public Integer getDataState() {
		return dataState;
	}

	public void setDataState(Integer dataState) {
		this.dataState = dataState;
	}

	public String getTenantCode() {
		return tenantCode;
	}

	public void setTenantCode(String tenantCode) {
		this.tenantCode = tenantCode;
	}
}
