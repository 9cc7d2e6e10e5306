/*
 * Facade with one call that sends tenantCode, oauthEnvCode and proappCode as three scalar keys to
 * os.oauthEnvconfig.queryOAuthEnvconfigByEnvCode.
 */
package cn.com.qj.bff.service.os;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.domain.os.OsOAuthEnvconfigReDomain;

import java.util.List;

import org.springframework.stereotype.Repository;

/**
 * @text 类的描述 第三方登录环境配置
 */
@Repository
public class OsOAuthEnvconfigService extends SupperFacade {

	public List<OsOAuthEnvconfigReDomain> queryOAuthEnvconfigByEnvCode(String tenantCode, String oauthEnvCode, String proappCode) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("os.oauthEnvconfig.queryOAuthEnvconfigByEnvCode");
		pmap.putParam("tenantCode", tenantCode);
		pmap.putParam("oauthEnvCode", oauthEnvCode);
		pmap.putParam("proappCode", proappCode);
		// Asks for a list of OsOAuthEnvconfigReDomain rather than a single object, so one set of
		// codes may match several entries.
		return htmlIBaseService.senReList(pmap, OsOAuthEnvconfigReDomain.class);
	}
}
