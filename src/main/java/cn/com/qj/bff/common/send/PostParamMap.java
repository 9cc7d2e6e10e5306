/*
 * Parameter map for one gateway call, carrying the api code as a field beside its entries.
 */
package cn.com.qj.bff.common.send;

import java.util.HashMap;

import com.yqbsoft.laser.service.tool.util.JsonUtil;

/**
 * @text 一次后台服务调用：接口代码及其参数
 */
public class PostParamMap<K, V> extends HashMap<K, V> {

	private static final long serialVersionUID = 1L;

	private final String apiCode;

	public PostParamMap(String apiCode) {
		this.apiCode = apiCode;
	}

	public String getApiCode() {
		return apiCode;
	}

	public void putParam(K key, V value) {
		put(key, value);
	}

	/**
	 * @text 参数以JSON字符串传递
	 */
	@SuppressWarnings("unchecked")
	public void putParamToJson(K key, Object value) {
		// The value is stored as a JSON string through an unchecked cast to V, so V must accept
		// strings.
		put(key, (V) JsonUtil.buildNormalBinder().toJson(value));
	}
}
