/*
 * Serializable bean holding an access token and its boxed expiry value, extending the platform
 * BaseDomain.
 */
package cn.com.qj.bff.domain.os;

import java.io.Serializable;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

public class WeChartOpenIDBean extends BaseDomain implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Underscored names make the bean property names access_token and expires_in, matching
	 * snake_case JSON keys without extra mapping.
	 */
	private String access_token;
	private Integer expires_in;

	public String getAccess_token() {
		return access_token;
	}

	public void setAccess_token(String access_token) {
		this.access_token = access_token;
	}

	public Integer getExpires_in() {
		return expires_in;
	}

	public void setExpires_in(Integer expires_in) {
		this.expires_in = expires_in;
	}
}
