/*
 * Turns one backend call into a typed result. Every public method goes through sendMesReBean,
 * which posts synchronously to the configured gateway URL and parses the reply. The typed helpers
 * then pass that reply to convert, which returns null unless the reply reports success and carries
 * a data object, and otherwise maps that object onto the requested type.
 */
package cn.com.qj.bff.common.send;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

import cn.com.qj.bff.core.bean.HtmlJsonReBean;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

/**
 * @text 后台服务网关客户端：POST {"apiCode":..,"params":{..}} 到网关，应答 {"success","errorCode","msg","dataObj"}
 */
@Component
public class HtmlIBaseService {

	private final Logger logger = LoggerFactory.getLogger(getClass());

	/**
	 * Ignoring unknown properties lets replies carry fields that HtmlJsonReBean or the target
	 * domain classes don't declare, instead of failing the whole parse.
	 */
	private final ObjectMapper mapper = new ObjectMapper()
			.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

	private final HttpClient client = HttpClient.newHttpClient();

	@Value("${bff.gateway.url}")
	private String gatewayUrl;

	public HtmlJsonReBean sendMesReBean(PostParamMap<String, Object> pmap) {
		try {
			Map<String, Object> body = new HashMap<String, Object>();
			body.put("apiCode", pmap.getApiCode());
			// Jackson serializes a Map subclass as its entries only, so apiCode is placed at the
			// top level here and not inside params.
			body.put("params", pmap);
			HttpRequest request = HttpRequest.newBuilder(URI.create(gatewayUrl))
					.header("Content-Type", "application/json;charset=UTF-8")
					.POST(HttpRequest.BodyPublishers.ofString(mapper.writeValueAsString(body))).build();
			String res = client.send(request, HttpResponse.BodyHandlers.ofString()).body();
			return mapper.readValue(res, HtmlJsonReBean.class);
		} catch (Exception e) {
			logger.error("HtmlIBaseService.sendMesReBean " + pmap.getApiCode(), e);
			// Any failure, including an unparseable reply, becomes a failed bean carrying the
			// exception message, so no exception escapes to callers.
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, e.getMessage());
		}
	}

	public void sendMesReBeanInAsync(PostParamMap<String, Object> pmap) {
		// Fire-and-forget: each call starts a new thread, and its result, whether success or
		// failure bean, is discarded.
		new Thread(() -> sendMesReBean(pmap)).start();
	}

	public Object senReObject(PostParamMap<String, Object> pmap, Class<?> clazz) {
		return convert(pmap, mapper.constructType(clazz));
	}

	public <T> List<T> senReList(PostParamMap<String, Object> pmap, Class<T> clazz) {
		return convert(pmap, mapper.getTypeFactory().constructCollectionType(List.class, clazz));
	}

	public <T> SupQueryResult<T> sendReSupObject(PostParamMap<String, Object> pmap, Class<T> clazz) {
		SupQueryResult<T> result = convert(pmap,
				mapper.getTypeFactory().constructParametricType(SupQueryResult.class, clazz));
		// Callers get an empty result rather than null when the call failed or returned no data.
		return null == result ? new SupQueryResult<T>() : result;
	}

	private <T> T convert(PostParamMap<String, Object> pmap, JavaType type) {
		HtmlJsonReBean reBean = sendMesReBean(pmap);
		if (!reBean.isSuccess() || null == reBean.getDataObj()) {
			return null;
		}
		return mapper.convertValue(reBean.getDataObj(), type);
	}
}
