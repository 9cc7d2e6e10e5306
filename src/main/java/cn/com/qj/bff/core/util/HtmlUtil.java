/*
 * Static helper for request parameter maps.
 */
package cn.com.qj.bff.core.util;

import java.util.HashMap;
import java.util.Map;

public class HtmlUtil {

	/**
	 * @text 请求参数转为Map，多个值以逗号连接
	 */
	public static Map<String, Object> tranMap(Map<String, String[]> parameterMap) {
		Map<String, Object> map = new HashMap<String, Object>();
		// A null input yields an empty mutable map rather than null.
		if (null != parameterMap) {
			// For example {id: [1, 2]} becomes {id: "1,2"}.
			parameterMap.forEach((key, values) -> map.put(key, String.join(",", values)));
		}
		return map;
	}
}
