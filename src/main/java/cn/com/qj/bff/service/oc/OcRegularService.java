/*
 * Facade for the oc.regular routes, covering a record and its goods. Writes return the
 * HtmlJsonReBean from htmlIBaseService, getRegular returns a single OcRegularReDomain, and the two
 * page queries return a SupQueryResult of OcRegularReDomain or OcRegularGoodsReDomain. Each method
 * builds a fresh PostParamMap per call and the class holds no fields, so calls are independent.
 */
package cn.com.qj.bff.service.oc;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.oc.OcRegularDomain;
import cn.com.qj.bff.domain.oc.OcRegularGoodsReDomain;
import cn.com.qj.bff.domain.oc.OcRegularReDomain;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * @text 类的描述 常购清单
 */
@Repository
public class OcRegularService extends SupperFacade {

	public HtmlJsonReBean saveRegular(OcRegularDomain ocRegularDomain) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("oc.regular.saveRegular");
		// saveRegular and updateRegular send the whole domain as JSON under the same key and
		// differ only in route name.
		pmap.putParamToJson("ocRegularDomain", ocRegularDomain);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public HtmlJsonReBean updateRegular(OcRegularDomain ocRegularDomain) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("oc.regular.updateRegular");
		pmap.putParamToJson("ocRegularDomain", ocRegularDomain);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	/**
	 * Passes dataState and oldDataState as separate scalars next to regularId, with any extra
	 * values carried in map.
	 */
	public HtmlJsonReBean updateRegularState(Integer regularId, Integer dataState, Integer oldDataState, Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("oc.regular.updateRegularState");
		pmap.putParam("regularId", regularId);
		pmap.putParam("dataState", dataState);
		pmap.putParam("oldDataState", oldDataState);
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public OcRegularReDomain getRegular(Integer regularId) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("oc.regular.getRegular");
		pmap.putParam("regularId", regularId);
		// Cast to OcRegularReDomain, the type named in the request.
		return (OcRegularReDomain) htmlIBaseService.senReObject(pmap, OcRegularReDomain.class);
	}

	public HtmlJsonReBean deleteRegular(Integer regularId) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("oc.regular.deleteRegular");
		pmap.putParam("regularId", regularId);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public SupQueryResult<OcRegularReDomain> queryRegularPage(Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("oc.regular.queryRegularPage");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendReSupObject(pmap, OcRegularReDomain.class);
	}

	/**
	 * Goes to its own route and maps rows to OcRegularGoodsReDomain, not OcRegularReDomain, though
	 * it takes the same kind of map as queryRegularPage.
	 */
	public SupQueryResult<OcRegularGoodsReDomain> queryRegularGoodsPage(Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("oc.regular.queryRegularGoodsPage");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendReSupObject(pmap, OcRegularGoodsReDomain.class);
	}

	/**
	 * Deletes by memberCode and skuCode instead of an id; both go out as plain scalars.
	 */
	public HtmlJsonReBean deleteRegularGoodsByMemberCodeAndSkuCode(String memberCode, String skuCode) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("oc.regular.deleteRegularGoodsByMemberCodeAndSkuCode");
		pmap.putParam("memberCode", memberCode);
		pmap.putParam("skuCode", skuCode);
		return htmlIBaseService.sendMesReBean(pmap);
	}
}
