/*
 * Serializable line bean extending the platform BaseDomain, holding a SKU code and name, a boxed
 * quantity and the regular, member and tenant codes; accessors are plain.
 */
package cn.com.qj.bff.domain.oc;

import java.io.Serializable;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

public class OcRegularGoodsReDomain extends BaseDomain implements Serializable {
	private static final long serialVersionUID = 1L;
	private Integer regularGoodsId;
	/**
	 * Same field name as OcRegularDomain.regularCode, whose list holds beans of this type; the
	 * value is not checked against any parent.
	 */
	private String regularCode;
	private String skuCode;
	private String skuName;
	/**
	 * Boxed, so null means unset; no check rejects zero or negative counts.
	 */
	private Integer goodsNum;
	private String memberCode;
	private String tenantCode;

	public Integer getRegularGoodsId() {
		return regularGoodsId;
	}

	public void setRegularGoodsId(Integer regularGoodsId) {
		this.regularGoodsId = regularGoodsId;
	}

	public String getRegularCode() {
		return regularCode;
	}

	public void setRegularCode(String regularCode) {
		this.regularCode = regularCode;
	}

	public String getSkuCode() {
		return skuCode;
	}

	public void setSkuCode(String skuCode) {
		this.skuCode = skuCode;
	}

	public String getSkuName() {
		return skuName;
	}

	public void setSkuName(String skuName) {
		this.skuName = skuName;
	}

	public Integer getGoodsNum() {
		return goodsNum;
	}

	public void setGoodsNum(Integer goodsNum) {
		this.goodsNum = goodsNum;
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
