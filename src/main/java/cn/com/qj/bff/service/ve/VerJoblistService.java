/*
 * Stores and reads job list records on the back end. Save and update send a VerJoblistDomain; the
 * state change, lookup and delete address a record by joblistId; and a filtered query lists
 * records. JoblistTest drives this area through the web paths under /web/ve/Joblist/.
 */
package cn.com.qj.bff.service.ve;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.ve.VerJoblistDomain;
import cn.com.qj.bff.domain.ve.VerJoblistReDomain;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * @text 类的描述 Jenkins任务
 */
@Repository
public class VerJoblistService extends SupperFacade {

	public HtmlJsonReBean saveJoblist(VerJoblistDomain verJoblistDomain) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("ve.joblist.saveJoblist");
		pmap.putParamToJson("verJoblistDomain", verJoblistDomain);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public HtmlJsonReBean updateJoblist(VerJoblistDomain verJoblistDomain) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("ve.joblist.updateJoblist");
		pmap.putParamToJson("verJoblistDomain", verJoblistDomain);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	/**
	 * The extra map travels with the id and both states. In JoblistTest, the web layer answers
	 * errorCode "error" when the id is empty.
	 */
	public HtmlJsonReBean updateJoblistState(Integer joblistId, Integer dataState, Integer oldDataState, Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("ve.joblist.updateJoblistState");
		pmap.putParam("joblistId", joblistId);
		pmap.putParam("dataState", dataState);
		pmap.putParam("oldDataState", oldDataState);
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	/**
	 * Lookup is by numeric id alone, and the untyped result of senReObject is cast to
	 * VerJoblistReDomain.
	 */
	public VerJoblistReDomain getJoblist(Integer joblistId) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("ve.joblist.getJoblist");
		pmap.putParam("joblistId", joblistId);
		return (VerJoblistReDomain) htmlIBaseService.senReObject(pmap, VerJoblistReDomain.class);
	}

	/**
	 * After a delete, JoblistTest expects a lookup of the same id to answer an empty body.
	 */
	public HtmlJsonReBean deleteJoblist(Integer joblistId) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("ve.joblist.deleteJoblist");
		pmap.putParam("joblistId", joblistId);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	/**
	 * Rows bind to VerJoblistReDomain inside the SupQueryResult.
	 */
	public SupQueryResult<VerJoblistReDomain> queryJoblistModelPage(Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("ve.joblist.queryJoblistModelPage");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendReSupObject(pmap, VerJoblistReDomain.class);
	}
}
