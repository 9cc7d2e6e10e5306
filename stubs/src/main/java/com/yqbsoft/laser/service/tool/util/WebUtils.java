/* Stand-in for the platform library's WebUtils (not served): posts JSON for real. The system property
 * laser.web.redirect.hosts (comma separated) with laser.web.redirect.target sends those hosts to another base URL. */
package com.yqbsoft.laser.service.tool.util;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;

public class WebUtils {

	public static String doPostJson(String url, Map<String, Object> params, int connectTimeout, int readTimeout,
			Map<String, String> headers) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(redirect(url)).openConnection();
		conn.setRequestMethod("POST");
		conn.setDoOutput(true);
		conn.setConnectTimeout(connectTimeout);
		conn.setReadTimeout(readTimeout);
		conn.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
		if (null != headers) {
			headers.forEach(conn::setRequestProperty);
		}
		try (OutputStream out = conn.getOutputStream()) {
			out.write(JsonUtil.buildNormalBinder().toJson(params).getBytes(StandardCharsets.UTF_8));
		}
		InputStream in = conn.getResponseCode() < 400 ? conn.getInputStream() : conn.getErrorStream();
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		if (null != in) {
			in.transferTo(buf);
			in.close();
		}
		return buf.toString(StandardCharsets.UTF_8);
	}

	private static String redirect(String url) {
		URL u;
		try {
			u = new URL(url);
		} catch (Exception e) {
			return url;
		}
		String hosts = System.getProperty("laser.web.redirect.hosts", "");
		String target = System.getProperty("laser.web.redirect.target");
		if (StringUtils.isBlank(target) || !Arrays.asList(hosts.split(",")).contains(u.getHost())) {
			return url;
		}
		return target + u.getFile();
	}
}
