/*
 * Facade for the oc.contract routes. getContractByCode returns a typed OcContractReDomain, while
 * queryAuthCode and queryReceipt send the map as JSON plus a separate tenantCode key and return an
 * untyped map.
 */
package cn.com.qj.bff.service.oc;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.domain.oc.OcContractReDomain;

import java.util.HashMap;
import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * @text 类的描述 订单
 */
@Repository
public class OcContractService extends SupperFacade {

	public OcContractReDomain getContractByCode(Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("oc.contract.getContractByCode");
		pmap.putParamToJson("map", map);
		return (OcContractReDomain) htmlIBaseService.senReObject(pmap, OcContractReDomain.class);
	}

	public Map<String, Object> queryAuthCode(Map<String, Object> map, String tenantCode) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("oc.contract.queryAuthCode");
		pmap.putParamToJson("map", map);
		pmap.putParam("tenantCode", tenantCode);
		// Map.class carries no type parameters, so the cast to Map<String, Object> is unchecked
		// and its entries are not verified.
		@SuppressWarnings("unchecked")
		Map<String, Object> result = (Map<String, Object>) htmlIBaseService.senReObject(pmap, Map.class);
		// A null reply becomes a fresh empty HashMap, so callers get a non-null map they may read
		// or fill without a null check; each such fallback is a new instance.
		return null == result ? new HashMap<String, Object>() : result;
	}

	public Map<String, Object> queryReceipt(Map<String, Object> map, String tenantCode) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("oc.contract.queryReceipt");
		pmap.putParamToJson("map", map);
		pmap.putParam("tenantCode", tenantCode);
		@SuppressWarnings("unchecked")
		Map<String, Object> result = (Map<String, Object>) htmlIBaseService.senReObject(pmap, Map.class);
		// Same null-to-empty-map fallback as queryAuthCode.
		return null == result ? new HashMap<String, Object>() : result;
	}
}
