/*
 * Reads points rule records through one filtered query whose map is sent under the key "map". No
 * write operation is offered here.
 */
package cn.com.qj.bff.service.upm;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.domain.upm.UpmPointsRuleReDomain;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * @text 类的描述 积分规则
 */
@Repository
public class UpmPointsRuleService extends SupperFacade {

	public SupQueryResult<UpmPointsRuleReDomain> queryPointsRulePage(Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("upm.pointsRule.queryPointsRulePage");
		pmap.putParamToJson("map", map);
		// Rows bind to UpmPointsRuleReDomain inside the returned SupQueryResult.
		return htmlIBaseService.sendReSupObject(pmap, UpmPointsRuleReDomain.class);
	}
}
