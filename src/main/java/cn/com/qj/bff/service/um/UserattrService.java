/*
 * Passes user attachment records to the back end. Create and update send a UmUserattrDomainBean,
 * while the state change, lookup and delete address one record by its numeric userattrId. All
 * operation codes here sit under the um.user prefix, the same group UserService uses.
 */
package cn.com.qj.bff.service.um;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.um.UmUserattrDomainBean;
import cn.com.qj.bff.domain.um.UmUserattrReDomainBean;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * @text 类的描述 用户附件
 */
@Repository
public class UserattrService extends SupperFacade {

	public HtmlJsonReBean saveUserattr(UmUserattrDomainBean umUserattrDomainBean) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("um.user.saveUserattr");
		pmap.putParamToJson("umUserattrDomainBean", umUserattrDomainBean);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public HtmlJsonReBean updateUserattr(UmUserattrDomainBean umUserattrDomainBean) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("um.user.updateUserattr");
		pmap.putParamToJson("umUserattrDomainBean", umUserattrDomainBean);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	/**
	 * Only the id and the two state numbers go out. Unlike the state change in
	 * UmQualityQtypeService, no extra map travels with it.
	 */
	public HtmlJsonReBean updateUserattrState(Integer userattrId, Integer dataState, Integer oldDataState) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("um.user.updateUserattrState");
		pmap.putParam("userattrId", userattrId);
		pmap.putParam("dataState", dataState);
		pmap.putParam("oldDataState", oldDataState);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	/**
	 * Looked up by id alone with no tenant code, unlike the code-keyed lookups in the
	 * qualification services.
	 */
	public UmUserattrReDomainBean getUserattr(Integer userattrId) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("um.user.getUserattr");
		pmap.putParam("userattrId", userattrId);
		return (UmUserattrReDomainBean) htmlIBaseService.senReObject(pmap, UmUserattrReDomainBean.class);
	}

	/**
	 * Deletion carries only the id, so the caller must already hold it, for example from a
	 * getUserattr result or a queryUserattrPage row.
	 */
	public HtmlJsonReBean deleteUserattr(Integer userattrId) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("um.user.deleteUserattr");
		pmap.putParam("userattrId", userattrId);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public SupQueryResult<UmUserattrReDomainBean> queryUserattrPage(Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("um.user.queryUserattrPage");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.sendReSupObject(pmap, UmUserattrReDomainBean.class);
	}
}
