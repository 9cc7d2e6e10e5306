/* Stand-in for the platform library's JsonUtil (not served), on Jackson: only the members this program calls. */
package com.yqbsoft.laser.service.tool.util;

import java.util.LinkedHashMap;
import java.util.Map;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

public class JsonUtil {

	private final ObjectMapper mapper;

	private JsonUtil(JsonInclude.Include include) {
		mapper = new ObjectMapper().setSerializationInclusion(include)
				.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
	}

	public static JsonUtil buildNormalBinder() {
		return new JsonUtil(JsonInclude.Include.ALWAYS);
	}

	public static JsonUtil buildNonEmptyBinder() {
		return new JsonUtil(JsonInclude.Include.NON_EMPTY);
	}

	public String toJson(Object obj) {
		try {
			return mapper.writeValueAsString(obj);
		} catch (Exception e) {
			return null;
		}
	}

	public Object getJsonToObject(String json, Class<?> clazz) {
		if (StringUtils.isBlank(json)) {
			return null;
		}
		try {
			return mapper.readValue(json, clazz);
		} catch (Exception e) {
			return null;
		}
	}

	/** Each top-level value of the JSON object as a string (objects and lists as their JSON). */
	public static Map<String, String> getJsonToMap(String json) {
		Map<String, String> map = new LinkedHashMap<String, String>();
		try {
			JsonNode node = new ObjectMapper().readTree(json);
			node.fields().forEachRemaining(e -> map.put(e.getKey(),
					e.getValue().isNull() ? null : e.getValue().isValueNode() ? e.getValue().asText() : e.getValue().toString()));
		} catch (Exception e) {
			return map;
		}
		return map;
	}
}
