/*
 * Facade with one call: it sends the given map as JSON under the nm.umUser.getUmUserByUserCode
 * route and casts the reply to UmUserDomain, returning whatever the inherited htmlIBaseService
 * gives back.
 */
package cn.com.qj.bff.service.nm;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.domain.id.UmUserDomain;

import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * @text 类的描述 用户
 */
@Repository
public class UmUserService extends SupperFacade {

	public UmUserDomain getUmUserByUserCode(Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("nm.umUser.getUmUserByUserCode");
		pmap.putParamToJson("map", map);
		return (UmUserDomain) htmlIBaseService.senReObject(pmap, UmUserDomain.class);
	}
}
