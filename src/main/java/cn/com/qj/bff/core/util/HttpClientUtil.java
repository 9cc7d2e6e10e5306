/*
 * Static JSON POST helper delegating to WebUtils with fixed arguments and no logging of failures.
 */
package cn.com.qj.bff.core.util;

import java.util.Map;

import com.yqbsoft.laser.service.tool.util.WebUtils;

public class HttpClientUtil {

	/**
	 * @text 以JSON提交，返回应答正文，失败时为null
	 */
	public static String doPost(String url, Map<String, Object> params) {
		try {
			return WebUtils.doPostJson(url, params, 10000, 10000, null);
		} catch (Exception e) {
			return null;
		}
	}
}
