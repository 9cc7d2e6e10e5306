/*
 * Serializable bean of five strings extending the platform BaseDomain: an env code, a config type
 * and value, an app code and a tenant code, each with a plain accessor.
 */
package cn.com.qj.bff.domain.os;

import java.io.Serializable;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

public class OsOAuthEnvconfigReDomain extends BaseDomain implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * No field is required; all start null.
	 */
	private String oauthEnvCode;
	private String oauthEnvconfigType;
	/**
	 * Stored as a plain string whatever the type field says; no parsing or validation happens
	 * here.
	 */
	private String oauthEnvconfigValue;
	private String proappCode;
	private String tenantCode;

	public String getOauthEnvCode() {
		return oauthEnvCode;
	}

	public void setOauthEnvCode(String oauthEnvCode) {
		this.oauthEnvCode = oauthEnvCode;
	}

	public String getOauthEnvconfigType() {
		return oauthEnvconfigType;
	}

	public void setOauthEnvconfigType(String oauthEnvconfigType) {
		this.oauthEnvconfigType = oauthEnvconfigType;
	}

	public String getOauthEnvconfigValue() {
		return oauthEnvconfigValue;
	}

	public void setOauthEnvconfigValue(String oauthEnvconfigValue) {
		this.oauthEnvconfigValue = oauthEnvconfigValue;
	}

	public String getProappCode() {
		return proappCode;
	}

	public void setProappCode(String proappCode) {
		this.proappCode = proappCode;
	}

	public String getTenantCode() {
		return tenantCode;
	}

	public void setTenantCode(String tenantCode) {
		this.tenantCode = tenantCode;
	}
}
