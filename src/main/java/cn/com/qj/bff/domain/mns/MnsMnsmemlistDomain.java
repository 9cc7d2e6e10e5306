/*
 * Serializable bean of nine fields extending the platform BaseDomain; every accessor is a plain
 * get or set with no checks or defaults, and MnsMnsmemlistReDomain inherits all of it unchanged.
 */
package cn.com.qj.bff.domain.mns;

import java.io.Serializable;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

public class MnsMnsmemlistDomain extends BaseDomain implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Numeric id and string code are separate fields; neither is generated or checked here.
	 */
	private Integer mnsmemlistId;
	private String mnsmemlistCode;
	private String mnsfeeType;
	/**
	 * Boxed Integer: unset means null, not 0.
	 */
	private Integer mnsmemlistNum;
	private String memberCode;
	private String memberName;
	/**
	 * Held apart from tenantCode below; the bean neither copies one into the other nor compares
	 * them.
	 */
	private String dataTenant;
	private String tenantCode;
	/**
	 * Integer state with no range check; any value, including null, is stored as given.
	 */
	private Integer dataState;

	public Integer getMnsmemlistId() {
		return mnsmemlistId;
	}

	public void setMnsmemlistId(Integer mnsmemlistId) {
		this.mnsmemlistId = mnsmemlistId;
	}

	public String getMnsmemlistCode() {
		return mnsmemlistCode;
	}

	public void setMnsmemlistCode(String mnsmemlistCode) {
		this.mnsmemlistCode = mnsmemlistCode;
	}

	public String getMnsfeeType() {
		return mnsfeeType;
	}

	public void setMnsfeeType(String mnsfeeType) {
		this.mnsfeeType = mnsfeeType;
	}

	public Integer getMnsmemlistNum() {
		return mnsmemlistNum;
	}

	public void setMnsmemlistNum(Integer mnsmemlistNum) {
		this.mnsmemlistNum = mnsmemlistNum;
	}

	public String getMemberCode() {
		return memberCode;
	}

	public void setMemberCode(String memberCode) {
		this.memberCode = memberCode;
	}

	public String getMemberName() {
		return memberName;
	}

	public void setMemberName(String memberName) {
		this.memberName = memberName;
	}

	public String getDataTenant() {
		return dataTenant;
	}

	public void setDataTenant(String dataTenant) {
		this.dataTenant = dataTenant;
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
