/*
 * Serves JSON endpoints under /web/upm/upmpoints for points settings, which carry a ratio and a
 * limit, and for their points rules. Persistence and setting lookups go to UpmPointsService, and
 * rule lookups go to UpmPointsRuleService. Save paths fill the tenant code from the request and
 * the member fields from the UserSession, and fix upointsType to "0". Reads that combine a setting
 * with its rules query settings first, take the first row, then query rules in the same scope. The
 * member-facing variants call savePointsInitialization when no setting exists and query again.
 */
package cn.com.qj.bff.controller.upm;

import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.upm.PreviewReDomain;
import cn.com.qj.bff.domain.upm.UpmPointsDomain;
import cn.com.qj.bff.domain.upm.UpmPointsReDomain;
import cn.com.qj.bff.domain.upm.UpmPointsRuleReDomain;
import cn.com.qj.bff.service.upm.UpmPointsRuleService;
import cn.com.qj.bff.service.upm.UpmPointsService;
import cn.com.qj.bff.service.upm.UpmUpointsService;
import cn.com.qj.bff.springmvc.SpringmvnNewController;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;
import com.yqbsoft.laser.service.tool.util.JsonUtil;
import com.yqbsoft.laser.service.tool.util.ListUtil;
import com.yqbsoft.laser.service.tool.util.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping(value = "/web/upm/upmpoints", name = "积分设置服务")
public class UpmpointsCon extends SpringmvnNewController {
    /**
     * Prefix for log keys; each handler appends its own name, e.g.
     * upm.upmpoints.con.saveUpmpoints.
     */
    private static String CODE = "upm.upmpoints.con";

    @Override
    protected String getContext() {
        return "upmpoints";
    }

    @Autowired
    private UpmUpointsService upmUpointsService;

    @Autowired
    private UpmPointsService upmPointsService;

    @Autowired
    private UpmPointsRuleService upmPointsRuleService;

    /**
     * 增加积分设置服务
     */
    @RequestMapping(value = "saveUpmpoints.json", name = "增加积分设置服务")
    @ResponseBody
    public HtmlJsonReBean saveUpmpoints(HttpServletRequest request, UpmPointsDomain upmpointsDomain) {
        if (null == upmpointsDomain) {
            logger.error(CODE + ".saveUpmpoints", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // The member code is taken from the session, so a request without a logged-in user is
        // refused before anything is saved.
        UserSession userSession = getUserSession(request);
        if (null == userSession) {
            logger.error(CODE + ".saveUpmpoints", "userSession is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }

        upmpointsDomain.setTenantCode(getTenantCode(request));
        // The member code comes from the session user's Pcode, not from the posted form, and
        // upointsType is fixed to "0" for every setting saved this way.
        upmpointsDomain.setMemberCode(userSession.getUserPcode());
        upmpointsDomain.setUpointsType("0");

        return upmPointsService.savePoints(upmpointsDomain);
    }

    /**
     * 新增或修改积分设置服务，无积分设置ID时新增
     */
    @RequestMapping(value = "addorupdateUpmpoints.json", name = "积分设置新增或修改")
    @ResponseBody
    public HtmlJsonReBean addorupdateUpmpoints(HttpServletRequest request, UpmPointsDomain upmpointsDomain) {
        if (null == upmpointsDomain) {
            logger.error(CODE + ".saveUpmpoints", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // Both pointsLimit and pointsRatio must be present before either the insert branch or the
        // update branch runs.
        if (null == upmpointsDomain.getPointsLimit()) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "比例不能为空");
        }
        if (null == upmpointsDomain.getPointsRatio()) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "积分不能为空");
        }
        // A null pointsId selects insert, and only then is a session required and the member code
        // filled in. With an ID the record is updated with the tenant code and type "0", and the
        // member code is not set from the session.
        if (null == upmpointsDomain.getPointsId()) {
            UserSession userSession = getUserSession(request);
            if (null == userSession) {
                logger.error(CODE + ".saveUpmpoints", "userSession is null");
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
            }
            upmpointsDomain.setTenantCode(getTenantCode(request));
            upmpointsDomain.setMemberCode(userSession.getUserPcode());
            upmpointsDomain.setUpointsType("0");
            return upmPointsService.savePoints(upmpointsDomain);
        }
        upmpointsDomain.setUpointsType("0");
        upmpointsDomain.setTenantCode(getTenantCode(request));
        return upmPointsService.updatePoints(upmpointsDomain);
    }

    /**
     * 根据积分设置服务ID，获取积分设置服务信息
     */
    @RequestMapping(value = "getUpmpoints.json", name = "获取积分设置服务信息")
    @ResponseBody
    public UpmPointsReDomain getUpmpoints(Integer pointsId) {
        // A missing pointsId returns null without calling the service.
        if (StringUtils.isBlank(pointsId)) {
            logger.error(CODE + ".getUpmpoints", "param is null");
            return null;
        }
        return upmPointsService.getPoints(pointsId);
    }

    /**
     * 根据积分设置CODE获取积分设置服务信息
     */
    @RequestMapping(value = "getPointsByCode.json", name = "根据CODE查询积分设置服务信息")
    @ResponseBody
    public UpmPointsReDomain getPointsByCode(HttpServletRequest request, String pointsCode) {
        if (StringUtils.isBlank(pointsCode)) {
            logger.error(CODE + ".getPointsByCode", "param is null");
            return null;
        }
        // The tenant code from the request scopes the lookup together with pointsCode.
        String tenantCode = getTenantCode(request);
        return upmPointsService.getPointsByCode(tenantCode, pointsCode);
    }

    /**
     * 获取积分规则预览信息
     */
    @RequestMapping(value = "getRulePreview.json", name = "积分规则预览")
    @ResponseBody
    public PreviewReDomain getRulePreview(HttpServletRequest request) {
        // assemMapParam builds the query map from the request. The same map, with order and fuzzy
        // added, filters both the settings query and the rules query below.
        Map<String, Object> param = assemMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        SupQueryResult<UpmPointsReDomain> upmPoints = upmPointsService.queryPointsPage(param);
        // An empty settings page gives null. Only the first setting's ratio and limit go into the
        // preview, even when more rows match.
        if (null == upmPoints || upmPoints.getList().size() <= 0) {
            logger.error(CODE + ".getRulePreview", "param is null");
            return null;
        }
        PreviewReDomain previewReDomain = new PreviewReDomain();
        UpmPointsReDomain upmPointsReDomain = upmPoints.getList().get(0);
        previewReDomain.setPointsRatio(upmPointsReDomain.getPointsRatio());
        previewReDomain.setPointsLimit(upmPointsReDomain.getPointsLimit());

        // Rules are queried with the same parameter map as the settings, so the same filters
        // apply. Finding no rules also gives null rather than a preview with an empty rule list.
        SupQueryResult<UpmPointsRuleReDomain> upmPointsRule = upmPointsRuleService.queryPointsRulePage(param);
        if (null == upmPointsRule || upmPointsRule.getList().size() <= 0) {
            logger.error(CODE + ".getRulePreview", "param is null");
            return null;
        }
        List<UpmPointsRuleReDomain> upmPointsRuleList = upmPointsRule.getList();
        previewReDomain.setPointsRuleRatioList(upmPointsRuleList);
        return previewReDomain;
    }

    /**
     * 更新积分设置服务
     */
    @RequestMapping(value = "updateUpmpoints.json", name = "更新积分设置服务")
    @ResponseBody
    public HtmlJsonReBean updateUpmpoints(HttpServletRequest request, UpmPointsDomain upmpointsDomain) {
        if (null == upmpointsDomain) {
            logger.error(CODE + ".updateUpmpoints", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // Unlike addorupdateUpmpoints, no field is required here and upointsType is left as
        // posted.
        upmpointsDomain.setTenantCode(getTenantCode(request));
        return upmPointsService.updatePoints(upmpointsDomain);
    }

    /**
     * 根据积分设置服务ID，删除积分设置服务
     */
    @RequestMapping(value = "deleteUpmpoints.json", name = "删除积分设置服务")
    @ResponseBody
    public HtmlJsonReBean deleteUpmpoints(Integer pointsId) {
        // A missing pointsId is rejected with an ERRORCODE bean before the delete call.
        if (StringUtils.isBlank(pointsId)) {
            logger.error(CODE + ".deleteUpmpoints", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return upmPointsService.deletePoints(pointsId);
    }

    /**
     * 查询积分设置服务，分页显示，可根据id,code,name，进行模糊查询
     */
    @RequestMapping(value = "queryUpmpointsPage.json", name = "查询积分设置服务分页列表")
    @ResponseBody
    public SupQueryResult<UpmPointsReDomain> queryUpmpointsPage(HttpServletRequest request) {
        // The request map is passed with order and fuzzy set, and no session or tenant scoping is
        // added.
        Map<String, Object> param = assemMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        return upmPointsService.queryPointsPage(param);
    }


    /**
     * 查询当前会员的积分设置及积分规则，无积分设置时先初始化
     */
    @RequestMapping(value = "queryUpmpointsTPage.json", name = "查询积分设置服务分页列表版本2")
    @ResponseBody
    public UpmPointsReDomain queryUpmpointsTPage(HttpServletRequest request) {
        // Scopes the query to the logged-in member: memberMcode and tenantCode come from the
        // session and override any posted values with the same keys.
        Map<String, Object> param = assemMapParam(request);
        UserSession userSession = getUserSession(request);
        if (null == userSession) {
            logger.error(CODE + ".queryUpmpointsTPage", "未登陆");
            return null;
        }
        if (null != param) {
            logger.debug(HtmlJsonReBean.ERRORCODE, "-------查询积分设置服务分页列表版本2------" + userSession.getUserPcode());
            param.put("memberMcode", userSession.getUserPcode());
            param.put("tenantCode", userSession.getTenantCode());
            param.put("order", true);
            param.put("fuzzy", true);
        }
        SupQueryResult<UpmPointsReDomain> upmPointsResult = upmPointsService.queryPointsPage(param);
        // When the member has no setting yet, savePointsInitialization is called with the same map
        // plus the member's company name. The query is repeated only if initialization reports
        // success. If the list is still empty, the method returns null.
        if (ListUtil.isEmpty(upmPointsResult.getList())) {
            //执行会员积分设置初始化
            param.put("memberMname", userSession.getMerberCompname());
            HtmlJsonReBean htmlJsonReBean =  upmPointsService.savePointsInitialization(param);
            logger.debug(HtmlJsonReBean.ERRORCODE + ".htmlJsonReBean", JsonUtil.buildNormalBinder().toJson(htmlJsonReBean));
            if (null != htmlJsonReBean && htmlJsonReBean.isSuccess()){
                upmPointsResult = upmPointsService.queryPointsPage(param);
            }
            if (ListUtil.isEmpty(upmPointsResult.getList())) {
                return null;
            }
        }
        // Only the first setting is used, and its upointsType selects which rules to load.
        UpmPointsReDomain upmPointsReDomain = upmPointsResult.getList().get(0);

        // Rules are queried with a fresh map holding only the tenant, member, type and the order
        // and fuzzy flags, so no other request parameters reach the rule query.
        Map<String, Object> pMap = new HashMap<>();
        pMap.put("order", true);
        pMap.put("fuzzy", true);
        pMap.put("tenantCode", userSession.getTenantCode());
        pMap.put("upointsType", upmPointsReDomain.getUpointsType());
        pMap.put("memberMcode", userSession.getUserPcode());
        SupQueryResult<UpmPointsRuleReDomain> upmPointsRuleResult = upmPointsRuleService.queryPointsRulePage(pMap);
        // Finding no rules gives null, even though a setting was found or has just been created.
        if (ListUtil.isEmpty(upmPointsRuleResult.getList())) {
            return null;
        }
        upmPointsReDomain.setUpmPointsRuleReDomains(upmPointsRuleResult.getList());
        return upmPointsReDomain;
    }


    /**
     * 小程序查询当前会员所属的积分设置及积分规则，无积分设置时先初始化
     */
    @RequestMapping(value = "queryUpmpointsForC.json", name = "查询积分设置-小程序")
    @ResponseBody
    public UpmPointsReDomain queryUpmpointsForC(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam(request);
        // A non-blank channelCode is removed from the map, so it is not passed to the settings,
        // initialization or rules calls.
        String channelCode = null == param.get("channelCode") ? null : (String) param.get("channelCode");
        if (StringUtils.isNotBlank(channelCode)) {
            param.remove("channelCode");
        }
        UserSession userSession = getUserSession(request);
        if (null == userSession) {
            logger.error(CODE + ".queryUpmpointsForC", "未登陆");
            return null;
        }
        // Unlike queryUpmpointsTPage, the member scope comes from the session's userinfo parent
        // code rather than its Pcode, and fuzzy matching is turned off.
        param.put("memberMcode", userSession.getUserinfoParentCode());
        param.put("tenantCode", userSession.getTenantCode());
        param.put("fuzzy", false);

        SupQueryResult<UpmPointsReDomain> upmPointsResult = upmPointsService.queryPointsPage(param);
        if (ListUtil.isEmpty(upmPointsResult.getList())) {
            //执行会员积分设置初始化
            param.put("memberMname", userSession.getMerberCompname());
            HtmlJsonReBean htmlJsonReBean =  upmPointsService.savePointsInitialization(param);
            logger.debug(HtmlJsonReBean.ERRORCODE + ".htmlJsonReBean", JsonUtil.buildNormalBinder().toJson(htmlJsonReBean));
            if (null != htmlJsonReBean && htmlJsonReBean.isSuccess()){
                upmPointsResult = upmPointsService.queryPointsPage(param);
            }
            if (ListUtil.isEmpty(upmPointsResult.getList())) {
                logger.error(CODE + ".queryUpmpointsForC.upmPointsResult.null", param);
                return null;
            }
        }
        UpmPointsReDomain upmPointsReDomain = upmPointsResult.getList().get(0);
        // The same map, now carrying the found setting's upointsType, drives the rule query, so
        // any remaining request parameters also filter the rules.
        param.put("upointsType", upmPointsReDomain.getUpointsType());
        SupQueryResult<UpmPointsRuleReDomain> upmPointsRuleResult = upmPointsRuleService.queryPointsRulePage(param);
        if (ListUtil.isEmpty(upmPointsRuleResult.getList())) {
            logger.error(CODE + ".queryUpmpointsForC.upmPointsRuleResult.null", param);
            return null;
        }
        upmPointsReDomain.setUpmPointsRuleReDomains(upmPointsRuleResult.getList());
        return upmPointsReDomain;
    }


    /**
     * 根据积分设置服务ID，启用积分设置服务（状态由0改为1）
     */
    @RequestMapping(value = "updateUpmpointsState.json", name = "更新积分设置服务状态")
    @ResponseBody
    public HtmlJsonReBean updateUpmpointsState(String pointsId) {
        if (StringUtils.isBlank(pointsId)) {
            logger.error(CODE + ".updateUpmpointsState", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // Enables a setting by passing new state 1 with expected old state 0. A non-numeric
        // pointsId makes Integer.valueOf throw NumberFormatException.
        return upmPointsService.updatePointsState(Integer.valueOf(pointsId), 1, 0);
    }

    /**
     * 停用积分
     */
    @RequestMapping(value = "stoppedUpmpointsState.json", name = "停用积分获取")
    @ResponseBody
    public HtmlJsonReBean stoppedUpmpointsState(String pointsId) {
        if (StringUtils.isBlank(pointsId)) {
            logger.error(CODE + ".stoppedUpmpointsState", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // The reverse of the enable call: new state 0 with expected old state 1.
        return upmPointsService.updatePointsState(Integer.valueOf(pointsId), 0, 1);
    }

    /**
     * 积分设置初始化缓存
     */
    @RequestMapping(value = "loadCache.json", name = "现金积分同步")
    @ResponseBody
    public HtmlJsonReBean loadCache() {
        // Delegates straight to the service; no parameters or session are checked.
        return upmPointsService.loadCache();
    }

    /**
     * 查询积分设置缓存
     */
    @RequestMapping(value = "queryPointsCache.json", name = "积分设置")
    @ResponseBody
    public HtmlJsonReBean queryPointsCache() {
        return upmPointsService.queryPointsCache();
    }

    /**
     * 增加积分设置服务
     */
    @RequestMapping(value = "saveUpmpointsStr.json", name = "增加积分设置服务")
    @ResponseBody
    public HtmlJsonReBean saveUpmpointsStr(HttpServletRequest request, String upmpointsDomainStr) {
        if (StringUtils.isBlank(upmpointsDomainStr)) {
            logger.error(CODE + ".saveUpmpointsStr", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // The JSON string is bound to UpmPointsDomain before the session check. Unlike
        // saveUpmpoints, the member code goes into memberMcode and the session user name into
        // memberMname.
        UpmPointsDomain upmPointsDomain = (UpmPointsDomain) JsonUtil.buildNormalBinder().getJsonToObject(upmpointsDomainStr, UpmPointsDomain.class);
        UserSession userSession = getUserSession(request);
        if (null == userSession) {
            logger.error(CODE + ".saveUpmpointsStr", "userSession is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }

        upmPointsDomain.setTenantCode(getTenantCode(request));
        upmPointsDomain.setMemberMcode(userSession.getUserPcode());
        upmPointsDomain.setMemberMname(userSession.getUserName());
        upmPointsDomain.setUpointsType("0");

        return upmPointsService.savePoints(upmPointsDomain);
    }

    /**
     * 查询积分设置服务，分页显示，可根据id,code,name，进行模糊查询
     */
    @RequestMapping(value = "queryUpmpointsPageStr.json", name = "查询积分设置服务分页列表")
    @ResponseBody
    public SupQueryResult<UpmPointsReDomain> queryUpmpointsPageStr(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        UserSession userSession = getUserSession(request);
        if (null == userSession) {
            logger.error(CODE + ".queryUpmpointsPageStr", "未登陆");
            return null;
        }
        // Session values override any posted memberMcode and tenantCode, and upointsType is forced
        // to "0", so only the caller's own type-"0" settings are listed.
        param.put("memberMcode", userSession.getUserPcode());
        param.put("tenantCode", getTenantCode(request));
        param.put("upointsType", "0");
        return upmPointsService.queryPointsPage(param);
    }

    /**
     * 查询当前会员的积分设置及积分规则
     */
    @RequestMapping(value = "queryUpmpointResulPageStr.json", name = "查询积分设置服务分页列表")
    @ResponseBody
    public UpmPointsReDomain queryUpmpointResulPageStr(HttpServletRequest request) {
        // Uses the same scoping as queryUpmpointsPageStr but without fuzzy matching, and nothing
        // is initialized when no setting is found.
        Map<String, Object> param = assemMapParam(request);
        if (null != param) {
            param.put("order", true);
        }
        UserSession userSession = getUserSession(request);
        if (null == userSession) {
            logger.error(CODE + ".queryUpmpointResulPageStr", "未登陆");
            return null;
        }
        param.put("memberMcode", userSession.getUserPcode());
        param.put("tenantCode", getTenantCode(request));
        param.put("upointsType", "0");
        SupQueryResult<UpmPointsReDomain> result = upmPointsService.queryPointsPage(param);
        if (ListUtil.isEmpty(result.getList())) {
            return null;
        }
        UpmPointsReDomain upmPointsReDomain = result.getList().get(0);
        // The rule query reuses the settings map, so rules are filtered by the same member, tenant
        // and type "0". An empty rule list is attached as it is rather than turning the result
        // into null.
        SupQueryResult<UpmPointsRuleReDomain> ruleResult = upmPointsRuleService.queryPointsRulePage(param);
        upmPointsReDomain.setUpmPointsRuleReDomains(ruleResult.getList());
        return upmPointsReDomain;
    }

    @Override
    protected List<Map<String, Object>> makeExcelData(String json, String apiRouter, String excelTemplate) {
        return null;
    }

}
