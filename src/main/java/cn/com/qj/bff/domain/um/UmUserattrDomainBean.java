/*
 * Serializable user attribute bean extending the platform BaseDomain: boxed id, type and state,
 * attribute and user codes, a remark, a date and a tenant, with plain accessors.
 */
package cn.com.qj.bff.domain.um;

import java.io.Serializable;
import java.util.Date;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

public class UmUserattrDomainBean extends BaseDomain implements Serializable {
	private static final long serialVersionUID = 1L;
	private Integer userattrId;
	private String userattrCode;
	/**
	 * Same name as the userCode field in the user beans; nothing here checks that it matches one.
	 */
	private String userCode;
	/**
	 * Boxed type with no range check.
	 */
	private Integer userattrType;
	private String userattrRemark;
	/**
	 * java.util.Date is mutable and both accessors pass the same instance through, so changing a
	 * returned date changes the bean.
	 */
	private Date userattrEdate;
	private String tenantCode;
	private Integer dataState;

	public Integer getUserattrId() {
		return userattrId;
	}

	public void setUserattrId(Integer userattrId) {
		this.userattrId = userattrId;
	}

	public String getUserattrCode() {
		return userattrCode;
	}

	public void setUserattrCode(String userattrCode) {
		this.userattrCode = userattrCode;
	}

	public String getUserCode() {
		return userCode;
	}

	public void setUserCode(String userCode) {
		this.userCode = userCode;
	}

	public Integer getUserattrType() {
		return userattrType;
	}

	public void setUserattrType(Integer userattrType) {
		this.userattrType = userattrType;
	}

	public String getUserattrRemark() {
		return userattrRemark;
	}

	public void setUserattrRemark(String userattrRemark) {
		this.userattrRemark = userattrRemark;
	}

	public Date getUserattrEdate() {
		return userattrEdate;
	}

	public void setUserattrEdate(Date userattrEdate) {
		this.userattrEdate = userattrEdate;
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
