/*
 * Gives controllers shared request helpers: a login session resolved from a token, a tenant code
 * taken from the request or that session, and a parameter map with the tenant filled in. The calls
 * chain: assemdataTenantParam builds on assemMapParam, which calls getTenantCode, which falls back
 * to getUserSession.
 */
package cn.com.qj.bff.springmvc;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.util.HtmlUtil;

import com.yqbsoft.laser.service.suppercore.cache.dis.SupDisUtil;
import com.yqbsoft.laser.service.tool.util.JsonUtil;
import com.yqbsoft.laser.service.tool.util.StringUtils;

/**
 * @text 控制器基类：租户、会话与请求参数
 */
public abstract class SpringmvcController {

	/** 请求携带会话令牌的参数或请求头名 */
	public static final String SESSION_TOKEN = "sessionToken";

	protected final Logger logger = LoggerFactory.getLogger(getClass());

	protected abstract String getContext();

	/**
	 * @text 共享缓存中令牌对应的登录会话，无则为null
	 */
	protected UserSession getUserSession(HttpServletRequest request) {
		// The header wins; the request parameter is read only when the header is blank.
		String token = request.getHeader(SESSION_TOKEN);
		if (StringUtils.isBlank(token)) {
			token = request.getParameter(SESSION_TOKEN);
		}
		if (StringUtils.isBlank(token)) {
			return null;
		}
		// The session is stored as JSON under "userSession-" plus the token, so token abc reads
		// the key userSession-abc before binding it to UserSession.
		return (UserSession) JsonUtil.buildNormalBinder().getJsonToObject(SupDisUtil.get("userSession-" + token),
				UserSession.class);
	}

	/**
	 * @text 请求的租户，否则登录用户的租户
	 */
	protected String getTenantCode(HttpServletRequest request) {
		String tenantCode = request.getParameter("tenantCode");
		if (StringUtils.isNotBlank(tenantCode)) {
			return tenantCode;
		}
		UserSession userSession = getUserSession(request);
		return null == userSession ? null : userSession.getTenantCode();
	}

	protected String getOauthEnvCode(HttpServletRequest request) {
		return request.getParameter("oauthEnvCode");
	}

	protected String getProappCode(HttpServletRequest request) {
		return request.getParameter("proappCode");
	}

	protected Map<String, Object> assemMapParam(HttpServletRequest request) {
		Map<String, Object> map = HtmlUtil.tranMap(request.getParameterMap());
		// tenantCode is always overwritten here, with null when neither the request nor a session
		// supplies one.
		map.put("tenantCode", getTenantCode(request));
		return map;
	}

	protected Map<String, Object> assemdataTenantParam(HttpServletRequest request) {
		Map<String, Object> map = assemMapParam(request);
		// dataTenant copies the tenantCode just set, so both keys hold the same value.
		map.put("dataTenant", map.get("tenantCode"));
		return map;
	}
}
