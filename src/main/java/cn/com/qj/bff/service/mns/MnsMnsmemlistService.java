/*
 * Client-side facade for the mns.mnsmemlist routes. Each method builds a PostParamMap named after
 * the remote route, adds its arguments, and hands it to the htmlIBaseService inherited from
 * SupperFacade. It gets back an HtmlJsonReBean for writes, a typed domain for single reads, or a
 * SupQueryResult for paged queries. The class keeps no state of its own, so calls need no order
 * and share nothing but that inherited service.
 */
package cn.com.qj.bff.service.mns;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.mns.MnsMnsmemfeeReDomain;
import cn.com.qj.bff.domain.mns.MnsMnsmemlistDomain;
import cn.com.qj.bff.domain.mns.MnsMnsmemlistReDomain;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * @text 类的描述 余额流水
 */
@Repository
public class MnsMnsmemlistService extends SupperFacade {

	public HtmlJsonReBean saveMnsmemlist(MnsMnsmemlistDomain mnsMnsmemlistDomain) {
		// Domain objects and maps go in with putParamToJson, while scalar ids and states use
		// putParam, as in every method here.
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("mns.mnsmemlist.saveMnsmemlist");
		pmap.putParamToJson("mnsMnsmemlistDomain", mnsMnsmemlistDomain);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public HtmlJsonReBean updateMnsmemlist(MnsMnsmemlistDomain mnsMnsmemlistDomain) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("mns.mnsmemlist.updateMnsmemlist");
		pmap.putParamToJson("mnsMnsmemlistDomain", mnsMnsmemlistDomain);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	/**
	 * Sends both the new dataState and the oldDataState next to the id, plus an extra map, all as
	 * separate keys.
	 */
	public HtmlJsonReBean updateMnsmemlistState(Integer mnsmemlistId, Integer dataState, Integer oldDataState, Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("mns.mnsmemlist.updateMnsmemlistState");
		pmap.putParam("mnsmemlistId", mnsmemlistId);
		pmap.putParam("dataState", dataState);
		pmap.putParam("oldDataState", oldDataState);
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public MnsMnsmemlistReDomain getMnsmemlist(Integer mnsmemlistId) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("mns.mnsmemlist.getMnsmemlist");
		pmap.putParam("mnsmemlistId", mnsmemlistId);
		// The reply is requested as MnsMnsmemlistReDomain and cast to it; a null reply passes the
		// cast unchanged.
		return (MnsMnsmemlistReDomain) htmlIBaseService.senReObject(pmap, MnsMnsmemlistReDomain.class);
	}

	public HtmlJsonReBean deleteMnsmemlist(Integer mnsmemlistId) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("mns.mnsmemlist.deleteMnsmemlist");
		pmap.putParam("mnsmemlistId", mnsmemlistId);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public SupQueryResult<MnsMnsmemlistReDomain> queryMnsmemlistPage(Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("mns.mnsmemlist.queryMnsmemlistPage");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendReSupObject(pmap, MnsMnsmemlistReDomain.class);
	}

	/**
	 * Unlike the other reads here, this one maps its reply to MnsMnsmemfeeReDomain.
	 */
	public MnsMnsmemfeeReDomain getNumber(Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("mns.mnsmemlist.getNumber");
		pmap.putParamToJson("map", map);
		return (MnsMnsmemfeeReDomain) htmlIBaseService.senReObject(pmap, MnsMnsmemfeeReDomain.class);
	}
}
