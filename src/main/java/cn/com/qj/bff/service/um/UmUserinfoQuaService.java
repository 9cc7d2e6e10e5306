/*
 * Saves user info qualification entries and queries them by a filter map. The save sends the whole
 * list in one call, not one call per entry.
 */
package cn.com.qj.bff.service.um;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.um.UmUserinfoQuaDomain;
import cn.com.qj.bff.domain.um.UmUserinfoQuaReDomain;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * @text 类的描述 渠道信息
 */
@Repository
public class UmUserinfoQuaService extends SupperFacade {

	public HtmlJsonReBean saveUserinfoQuaBatch(List<UmUserinfoQuaDomain> umUserinfoQuaDomainList) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("um.userinfoQua.saveUserinfoQuaBatch");
		// The whole list goes under the single key umUserinfoQuaDomainList, so the batch travels
		// in one request.
		pmap.putParamToJson("umUserinfoQuaDomainList", umUserinfoQuaDomainList);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public SupQueryResult<UmUserinfoQuaReDomain> queryUserinfoQuaPage(Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("um.userinfoQua.queryUserinfoQuaPage");
		pmap.putParamToJson("map", map);
		// MloginTest reads these rows through the web layer to check what the WeChat
		// base-information call stored.
		return htmlIBaseService.sendReSupObject(pmap, UmUserinfoQuaReDomain.class);
	}
}
