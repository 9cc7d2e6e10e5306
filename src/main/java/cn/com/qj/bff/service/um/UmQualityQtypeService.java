/*
 * Passes user qualification type records to the back end. Save and update send a whole
 * UmQualityQtypeDomain through putParamToJson, while the state change, lookup and delete pick a
 * record by tenantCode plus qualityQtypeCode. The page query sends a free filter map. Writes
 * answer with an HtmlJsonReBean, and reads with UmQualityQtypeReDomain objects.
 */
package cn.com.qj.bff.service.um;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.um.UmQualityQtypeDomain;
import cn.com.qj.bff.domain.um.UmQualityQtypeReDomain;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * @text 类的描述 用户资质分类
 */
@Repository
public class UmQualityQtypeService extends SupperFacade {

	public HtmlJsonReBean saveQualityQtype(UmQualityQtypeDomain umQualityQtypeDomain) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("um.qualityQtype.saveQualityQtype");
		pmap.putParamToJson("umQualityQtypeDomain", umQualityQtypeDomain);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public HtmlJsonReBean updateQualityQtype(UmQualityQtypeDomain umQualityQtypeDomain) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("um.qualityQtype.updateQualityQtype");
		pmap.putParamToJson("umQualityQtypeDomain", umQualityQtypeDomain);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	/**
	 * The new dataState and the oldDataState go side by side as plain parameters, and the extra
	 * map goes through putParamToJson. The record is chosen by tenantCode together with
	 * qualityQtypeCode, so both are needed.
	 */
	public HtmlJsonReBean updateQualityQtypeStateByCode(String tenantCode, String qualityQtypeCode, Integer dataState, Integer oldDataState, Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("um.qualityQtype.updateQualityQtypeStateByCode");
		pmap.putParam("tenantCode", tenantCode);
		pmap.putParam("qualityQtypeCode", qualityQtypeCode);
		pmap.putParam("dataState", dataState);
		pmap.putParam("oldDataState", oldDataState);
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public UmQualityQtypeReDomain getQualityQtypeByCode(String tenantCode, String qualityQtypeCode) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("um.qualityQtype.getQualityQtypeByCode");
		pmap.putParam("tenantCode", tenantCode);
		pmap.putParam("qualityQtypeCode", qualityQtypeCode);
		// senReObject is given the target class, and its result is cast here. If the object
		// returned were of another type, the ClassCastException would surface on this line.
		return (UmQualityQtypeReDomain) htmlIBaseService.senReObject(pmap, UmQualityQtypeReDomain.class);
	}

	/**
	 * Deletion is keyed the same way as the lookup above, by tenant code plus type code, and sends
	 * no domain object.
	 */
	public HtmlJsonReBean deleteQualityQtypeByCode(String tenantCode, String qualityQtypeCode) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("um.qualityQtype.deleteQualityQtypeByCode");
		pmap.putParam("tenantCode", tenantCode);
		pmap.putParam("qualityQtypeCode", qualityQtypeCode);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public SupQueryResult<UmQualityQtypeReDomain> queryQualityQtypePage(Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("um.qualityQtype.queryQualityQtypePage");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendReSupObject(pmap, UmQualityQtypeReDomain.class);
	}
}
