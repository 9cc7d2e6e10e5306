/*
 * Manages points setting records on the back end. Create and update send a UpmPointsDomain; the
 * state change, lookup and delete address a record by pointsId, and a second lookup uses tenant
 * code plus points code. A filtered query lists records, and two calls that carry no parameters
 * name the cache operations.
 */
package cn.com.qj.bff.service.upm;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.upm.UpmPointsDomain;
import cn.com.qj.bff.domain.upm.UpmPointsReDomain;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * @text 类的描述 积分设置
 */
@Repository
public class UpmPointsService extends SupperFacade {

	public HtmlJsonReBean savePoints(UpmPointsDomain upmPointsDomain) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("upm.points.savePoints");
		pmap.putParamToJson("upmPointsDomain", upmPointsDomain);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public HtmlJsonReBean updatePoints(UpmPointsDomain upmPointsDomain) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("upm.points.updatePoints");
		pmap.putParamToJson("upmPointsDomain", upmPointsDomain);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	/**
	 * The states are primitive ints, so they can't be null, but pointsId is an Integer and can be.
	 * A caller holding a null Integer state gets a NullPointerException from unboxing before this
	 * method runs.
	 */
	public HtmlJsonReBean updatePointsState(Integer pointsId, int dataState, int oldDataState) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("upm.points.updatePointsState");
		pmap.putParam("pointsId", pointsId);
		pmap.putParam("dataState", dataState);
		pmap.putParam("oldDataState", oldDataState);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public UpmPointsReDomain getPoints(Integer pointsId) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("upm.points.getPoints");
		pmap.putParam("pointsId", pointsId);
		return (UpmPointsReDomain) htmlIBaseService.senReObject(pmap, UpmPointsReDomain.class);
	}

	/**
	 * Finds a record by its code within a tenant instead of by the numeric id. Both lookups bind
	 * to UpmPointsReDomain.
	 */
	public UpmPointsReDomain getPointsByCode(String tenantCode, String pointsCode) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("upm.points.getPointsByCode");
		pmap.putParam("tenantCode", tenantCode);
		pmap.putParam("pointsCode", pointsCode);
		return (UpmPointsReDomain) htmlIBaseService.senReObject(pmap, UpmPointsReDomain.class);
	}

	public HtmlJsonReBean deletePoints(Integer pointsId) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("upm.points.deletePoints");
		pmap.putParam("pointsId", pointsId);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public SupQueryResult<UpmPointsReDomain> queryPointsPage(Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("upm.points.queryPointsPage");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendReSupObject(pmap, UpmPointsReDomain.class);
	}

	/**
	 * Sends a free map to the initialization operation. Which keys it needs is decided by the
	 * receiving side and isn't checked here.
	 */
	public HtmlJsonReBean savePointsInitialization(Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("upm.points.savePointsInitialization");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	/**
	 * No parameters are added; the PostParamMap carries only its operation code.
	 */
	public HtmlJsonReBean loadCache() {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("upm.points.loadCache");
		return htmlIBaseService.sendMesReBean(pmap);
	}

	/**
	 * Also takes no parameters, yet any cache content comes back inside the HtmlJsonReBean rather
	 * than as a typed result.
	 */
	public HtmlJsonReBean queryPointsCache() {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("upm.points.queryPointsCache");
		return htmlIBaseService.sendMesReBean(pmap);
	}
}
