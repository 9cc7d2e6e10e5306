/*
 * Serializable user profile bean extending the platform BaseDomain: identity and contact strings,
 * a company name, a quality string and boxed type, paired province, city and area codes and names,
 * a tenant code and a nested list. All members are plain accessors; UmUserReDomainBean inherits
 * everything unchanged, and UmUserRegBean repeats most profile fields without the id, code, open
 * id, company name and list.
 */
package cn.com.qj.bff.domain.um;

import java.io.Serializable;
import java.util.List;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

public class UmUserDomainBean extends BaseDomain implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Boxed, so an unset id is null rather than 0.
	 */
	private Integer userId;
	private String userCode;
	private String userName;
	private String userPhone;
	/**
	 * Spelled userEmial, so bean-based JSON mapping reads and writes the key userEmial, not
	 * userEmail.
	 */
	private String userEmial;
	private String userRelname;
	private String userOpenid;
	private String userinfoCompname;
	/**
	 * Stored as given; nothing checks it against the MemQua codes dealer and retailer.
	 */
	private String userinfoQuality;
	/**
	 * Boxed type; no range check.
	 */
	private Integer userinfoType;
	/**
	 * Each code sits beside its name and nothing keeps a pair consistent; setting one does not
	 * update the other.
	 */
	private String provinceCode;
	private String provinceName;
	private String cityCode;
	private String cityName;
	private String areaCode;
	private String areaName;
	private String tenantCode;
	/**
	 * Held as the caller's list reference; the getter returns it uncopied and it stays null until
	 * set.
	 */
	private List<UmUserinfoapplyDomain> umUserinfoapplyDomainList;

	public Integer getUserId() {
		return userId;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	public String getUserCode() {
		return userCode;
	}

	public void setUserCode(String userCode) {
		this.userCode = userCode;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserPhone() {
		return userPhone;
	}

	public void setUserPhone(String userPhone) {
		this.userPhone = userPhone;
	}

	public String getUserEmial() {
		return userEmial;
	}

	public void setUserEmial(String userEmial) {
		this.userEmial = userEmial;
	}

	public String getUserRelname() {
		return userRelname;
	}

	public void setUserRelname(String userRelname) {
		this.userRelname = userRelname;
	}

	public String getUserOpenid() {
		return userOpenid;
	}

	public void setUserOpenid(String userOpenid) {
		this.userOpenid = userOpenid;
	}

	public String getUserinfoCompname() {
		return userinfoCompname;
	}

	public void setUserinfoCompname(String userinfoCompname) {
		this.userinfoCompname = userinfoCompname;
	}

	public String getUserinfoQuality() {
		return userinfoQuality;
	}

	public void setUserinfoQuality(String userinfoQuality) {
		this.userinfoQuality = userinfoQuality;
	}

	public Integer getUserinfoType() {
		return userinfoType;
	}

	public void setUserinfoType(Integer userinfoType) {
		this.userinfoType = userinfoType;
	}

	public String getProvinceCode() {
		return provinceCode;
	}

	public void setProvinceCode(String provinceCode) {
		this.provinceCode = provinceCode;
	}

	public String getProvinceName() {
		return provinceName;
	}

	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}

	public String getCityCode() {
		return cityCode;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getAreaCode() {
		return areaCode;
	}

	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}

	public String getAreaName() {
		return areaName;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}

	public String getTenantCode() {
		return tenantCode;
	}

	public void setTenantCode(String tenantCode) {
		this.tenantCode = tenantCode;
	}

	public List<UmUserinfoapplyDomain> getUmUserinfoapplyDomainList() {
		return umUserinfoapplyDomainList;
	}

	public void setUmUserinfoapplyDomainList(List<UmUserinfoapplyDomain> umUserinfoapplyDomainList) {
		this.umUserinfoapplyDomainList = umUserinfoapplyDomainList;
	}
}
