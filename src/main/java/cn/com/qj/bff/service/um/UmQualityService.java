/*
 * Fetches one user qualification record from the back end by tenant code and qualification code,
 * and returns it as UmQualityReDomain.
 */
package cn.com.qj.bff.service.um;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.domain.um.UmQualityReDomain;


import org.springframework.stereotype.Repository;

/**
 * @text 类的描述 用户资质
 */
@Repository
public class UmQualityService extends SupperFacade {

	public UmQualityReDomain getQualityByCode(String tenantCode, String qualityCode) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("um.quality.getQualityByCode");
		pmap.putParam("tenantCode", tenantCode);
		pmap.putParam("qualityCode", qualityCode);
		// The untyped senReObject result is cast to the class it was asked to bind.
		return (UmQualityReDomain) htmlIBaseService.senReObject(pmap, UmQualityReDomain.class);
	}
}
