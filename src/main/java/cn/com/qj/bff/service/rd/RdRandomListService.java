/*
 * Asks the back end to check a random verification value for a business type, host, app and
 * tenant, and never hands null back to its callers.
 */
package cn.com.qj.bff.service.rd;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;

import java.util.HashMap;
import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * @text 类的描述 随机验证码
 */
@Repository
public class RdRandomListService extends SupperFacade {

	public Map<String, Object> executeRandomValidity(String businessType, String host, String random, String app_id, String tenantCode) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("rd.randomList.executeRandomValidity");
		pmap.putParam("businessType", businessType);
		pmap.putParam("host", host);
		pmap.putParam("random", random);
		pmap.putParam("app_id", app_id);
		pmap.putParam("tenantCode", tenantCode);
		// Map.class is a raw type, so the cast to Map<String, Object> is unchecked and needs this
		// suppression.
		@SuppressWarnings("unchecked")
		Map<String, Object> result = (Map<String, Object>) htmlIBaseService.senReObject(pmap, Map.class);
		// A null answer becomes a fresh empty HashMap, so callers can read keys without a null
		// check.
		return null == result ? new HashMap<String, Object>() : result;
	}
}
