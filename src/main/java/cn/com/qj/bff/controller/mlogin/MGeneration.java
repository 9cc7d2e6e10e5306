package cn.com.qj.bff.controller.mlogin;

import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.os.OsOAuthEnvconfigReDomain;
import cn.com.qj.bff.domain.os.WeChartOpenIDBean;
import cn.com.qj.bff.domain.um.UmUserinfoQuaDomain;
import cn.com.qj.bff.service.os.OsOAuthEnvconfigService;
import cn.com.qj.bff.service.os.OsOAuthThirdLogin;
import cn.com.qj.bff.service.um.UmUserinfoQuaService;
import cn.com.qj.bff.springmvc.SpringmvcController;

import com.yqbsoft.laser.service.suppercore.cache.dis.SupDisUtil;
import com.yqbsoft.laser.service.tool.util.JsonUtil;
import com.yqbsoft.laser.service.tool.util.StringUtils;
import com.yqbsoft.laser.service.tool.util.WebUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * Spring MVC controller; every mapping in the class resolves under this base path, and getContext
 * reports "mgeneration" to SpringmvcController.
 */
@Controller
@RequestMapping("/web/ml/mgeneration")
public class MGeneration extends SpringmvcController {
    /**
     * Prefix joined with a method name to form the logger key of each log call in this class.
     */
    private static String CODE = "ml.mgeneration.con";

    /**
     * Source of the per-tenant OAuth environment config rows; getOAuthEnvconfig is its only caller
     * here.
     */
    @Autowired
    private OsOAuthEnvconfigService osOAuthEnvconfigService;
    /**
     * Gateway used by getMiniToken, by each request-based helper and by the two app_id endpoints;
     * this class only unwraps what it returns.
     */
    @Autowired
    private OsOAuthThirdLogin osOAuthThirdLogin;
    /**
     * Stores the authorizer profile rows that getBaseInformation builds from the remote reply.
     */
    @Autowired
    private UmUserinfoQuaService umUserinfoQuaService;

    /**
     * 使用授权码获取授权信息
     */
    @RequestMapping(value = "getInformationByMandateCode.json", name = "使用授权码获取授权信息")
    @ResponseBody
    public HtmlJsonReBean getInformationByMandateCode(String token, String component_appid, String authorization_code) {
        // Only component_appid and authorization_code are checked here; token is put into the
        // query string unchanged.
        if (StringUtils.isBlank(component_appid) || (StringUtils.isBlank(authorization_code))) {
            logger.error(CODE + "getInformationByMandateCode", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "使用授权码获取授权信息失败");
        }
        // The component access token travels in the query string, while the appid and the
        // authorization code go in the JSON body built by the helper.
        String url = "https://api.weixin.qq.com/cgi-bin/component/api_query_auth?component_access_token=" + token;
        String json = this.microMessengerGetInformationByMandateCode(component_appid, authorization_code, url);
        // Blank here means either the post threw, so the helper kept its initial empty string, or
        // the remote side returned nothing.
        if (StringUtils.isBlank(json)) {
            logger.error(CODE + ".getInformationByMandateCode", "json is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "使用授权码获取授权信息失败");
        }
        // On success the raw remote JSON is wrapped as is; any error code inside that JSON is not
        // inspected and reaches the caller unchanged.
        return new HtmlJsonReBean(json);
    }


    /**
     * 获取基本信息
     */
    @RequestMapping(value = "getBaseInformation.json", name = "获取微信基本信息")
    @ResponseBody
    public HtmlJsonReBean getBaseInformation(HttpServletRequest request, String token, String component_appid, String authorizer_appid) {
        // assemdataTenantParam supplies the tenant code and the userinfoQuaVaule2 tag shared by
        // every saved row; a null map ends the request with a null, and so empty, response body
        // before any remote call.
        Map<String, Object> sceneParam = this.assemdataTenantParam(request);
        if (null == sceneParam) {
            return null;
        }
        String code = (String) sceneParam.get("dataTenant");
        String userinfoQuaVaule2 = (String) sceneParam.get("userinfoQuaVaule2");
        // Tenant fallback: when the scene map has no dataTenant, the request's own tenant code is
        // used unless it equals the literal 00000000. Example: dataTenant blank and request tenant
        // 2020 gives code 2020, while request tenant 00000000 leaves code blank for every row
        // below.
        if (StringUtils.isBlank(code) && !"00000000".equals(getTenantCode(request))) {
            code = this.getTenantCode(request);
        }
        // Validation comes after tenant resolution, so a missing appid still costs the
        // assemdataTenantParam lookup but never reaches the remote call.
        if (StringUtils.isBlank(component_appid) || (StringUtils.isBlank(authorizer_appid))) {
            logger.error(CODE + "getBaseInformation", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "获取基本信息失败");
        }
        // As with the other component calls, the token rides in the URL and the two appids go in
        // the body.
        String url = "https://api.weixin.qq.com/cgi-bin/component/api_get_authorizer_info?component_access_token=" + token;
        String json = this.microMessengerGetBaseInformation(component_appid, authorizer_appid, url);
        logger.debug(CODE + "getBaseInformation", "json=============================" + json);
        // An empty reply stops here, so nothing is written through umUserinfoQuaService.
        if (StringUtils.isBlank(json)) {
            logger.error(CODE + ".getBaseInformation", "json is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "获取微信基本信息失败");
        }
        // The binder returned here is not kept; parsing goes through the static getJsonToMap,
        // first on the outer reply to pull authorizer_info out as a string, then on that string.
        JsonUtil.buildNormalBinder();
        String authorizerInfo = JsonUtil.getJsonToMap(json).get("authorizer_info");
        // A reply without an authorizer_info member, such as an error reply, ends here and no rows
        // are saved.
        if (StringUtils.isBlank(authorizerInfo)) {
            logger.error(CODE + ".getBaseInformation", "authorizer_info is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "获取微信基本信息失败");
        }
        // Values read from this map are stored verbatim as row values; a field absent from the
        // reply comes back from Map.get as null and is stored as null.
        Map<String, String> map = JsonUtil.getJsonToMap(authorizerInfo);
        logger.debug(CODE + "getBaseInformation", "map=============================" + map);
        // Each of the nine rows repeats one pattern: tenant code, a fixed key, the remote value, a
        // Chinese display label in userinfoQuaVaule1 and the shared tag in userinfoQuaVaule2.
        List<UmUserinfoQuaDomain> list = new ArrayList<>();
        // A fresh domain object is made for each row; reusing one instance would put the same
        // object into the list several times.
        UmUserinfoQuaDomain umUserinfoQuaDomain = new UmUserinfoQuaDomain();
        umUserinfoQuaDomain.setTenantCode(code);
        umUserinfoQuaDomain.setUserinfoQuaKey("service_type_info");
        umUserinfoQuaDomain.setUserinfoQuaVaule(map.get("service_type_info"));
        umUserinfoQuaDomain.setUserinfoQuaVaule1("公众号类型");
        umUserinfoQuaDomain.setUserinfoQuaVaule2(userinfoQuaVaule2);
        list.add(umUserinfoQuaDomain);

        umUserinfoQuaDomain = new UmUserinfoQuaDomain();
        umUserinfoQuaDomain.setTenantCode(code);
        umUserinfoQuaDomain.setUserinfoQuaKey("nick_name");
        umUserinfoQuaDomain.setUserinfoQuaVaule(map.get("nick_name"));
        logger.debug(CODE + "getBaseInformation", "nick_name=============================" + map.get("nick_name"));
        umUserinfoQuaDomain.setUserinfoQuaVaule1("昵称");
        umUserinfoQuaDomain.setUserinfoQuaVaule2(userinfoQuaVaule2);
        list.add(umUserinfoQuaDomain);

        umUserinfoQuaDomain = new UmUserinfoQuaDomain();
        umUserinfoQuaDomain.setTenantCode(code);
        umUserinfoQuaDomain.setUserinfoQuaKey("alias");
        umUserinfoQuaDomain.setUserinfoQuaVaule(map.get("alias"));
        umUserinfoQuaDomain.setUserinfoQuaVaule1("微信号");
        umUserinfoQuaDomain.setUserinfoQuaVaule2(userinfoQuaVaule2);
        list.add(umUserinfoQuaDomain);

        umUserinfoQuaDomain = new UmUserinfoQuaDomain();
        umUserinfoQuaDomain.setTenantCode(code);
        // The stored key is lower-case while the value is read from the camel-case MiniProgramInfo
        // field, so changing either spelling changes what is read or what is saved.
        umUserinfoQuaDomain.setUserinfoQuaKey("miniprograminfo");
        umUserinfoQuaDomain.setUserinfoQuaVaule(map.get("MiniProgramInfo"));
        umUserinfoQuaDomain.setUserinfoQuaVaule1("类目");
        umUserinfoQuaDomain.setUserinfoQuaVaule2(userinfoQuaVaule2);
        list.add(umUserinfoQuaDomain);

        umUserinfoQuaDomain = new UmUserinfoQuaDomain();
        umUserinfoQuaDomain.setTenantCode(code);
        umUserinfoQuaDomain.setUserinfoQuaKey("verify_type_info");
        umUserinfoQuaDomain.setUserinfoQuaVaule(map.get("verify_type_info"));
        umUserinfoQuaDomain.setUserinfoQuaVaule1("公众号认证类型");
        umUserinfoQuaDomain.setUserinfoQuaVaule2(userinfoQuaVaule2);
        list.add(umUserinfoQuaDomain);

        umUserinfoQuaDomain = new UmUserinfoQuaDomain();
        umUserinfoQuaDomain.setTenantCode(code);
        umUserinfoQuaDomain.setUserinfoQuaKey("user_name");
        umUserinfoQuaDomain.setUserinfoQuaVaule(map.get("user_name"));
        umUserinfoQuaDomain.setUserinfoQuaVaule1("原始id");
        umUserinfoQuaDomain.setUserinfoQuaVaule2(userinfoQuaVaule2);
        list.add(umUserinfoQuaDomain);

        umUserinfoQuaDomain = new UmUserinfoQuaDomain();
        umUserinfoQuaDomain.setTenantCode(code);
        umUserinfoQuaDomain.setUserinfoQuaKey("principal_name");
        umUserinfoQuaDomain.setUserinfoQuaVaule(map.get("principal_name"));
        umUserinfoQuaDomain.setUserinfoQuaVaule1("主体名称");
        umUserinfoQuaDomain.setUserinfoQuaVaule2(userinfoQuaVaule2);
        list.add(umUserinfoQuaDomain);

        umUserinfoQuaDomain = new UmUserinfoQuaDomain();
        umUserinfoQuaDomain.setTenantCode(code);
        umUserinfoQuaDomain.setUserinfoQuaKey("qrcode_url");
        // Unlike the other rows, this value goes through a string operation before it is stored.
        String minicode = map.get("qrcode_url");
        // The regex \\\\ matches a single backslash and replaceAll drops every one, so an escaped
        // value like a\/b\/c is stored as a/b/c.
        minicode = minicode.replaceAll("\\\\", "");
        logger.debug(CODE + "getBaseInformation", "qrcode_url=============================" + minicode);
        umUserinfoQuaDomain.setUserinfoQuaVaule(minicode);
        umUserinfoQuaDomain.setUserinfoQuaVaule1("二维码");
        umUserinfoQuaDomain.setUserinfoQuaVaule2(userinfoQuaVaule2);
        list.add(umUserinfoQuaDomain);

        umUserinfoQuaDomain = new UmUserinfoQuaDomain();
        umUserinfoQuaDomain.setTenantCode(code);
        umUserinfoQuaDomain.setUserinfoQuaKey("authorizer_appid");
        // This row takes the request parameter, not the remote reply, so its value is set even
        // when the reply omits the field.
        umUserinfoQuaDomain.setUserinfoQuaVaule(authorizer_appid);
        umUserinfoQuaDomain.setUserinfoQuaVaule1("授权方appid");
        umUserinfoQuaDomain.setUserinfoQuaVaule2(userinfoQuaVaule2);
        list.add(umUserinfoQuaDomain);

        // All nine rows go to the service in one batch before the response is built; the caller
        // still receives the full raw reply, not the saved rows.
        umUserinfoQuaService.saveUserinfoQuaBatch(list);
        return new HtmlJsonReBean(json);
    }

    /**
     * 获取令牌
     */
    @RequestMapping(value = "getToken.json", name = "获取令牌")
    @ResponseBody
    public HtmlJsonReBean getToken(String component_appid, String component_appsecret) {
        // The verify ticket is read from the distributed cache under a fixed key, so it must have
        // been stored there beforehand; a blank cached value fails the same check as blank
        // parameters.
        String component_verify_ticket = SupDisUtil.get("component_verify_ticket");
        if (StringUtils.isBlank(component_appid) || (StringUtils.isBlank(component_appsecret))
                || (StringUtils.isBlank(component_verify_ticket))) {
            logger.error(CODE + "getToken", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "获取令牌失败");
        }
        // The one component endpoint with no token in its query string: appid, secret and ticket
        // all go in the JSON body.
        String url = "https://api.weixin.qq.com/cgi-bin/component/api_component_token";
        String json = this.microMessengerGetToken(component_appid, component_appsecret,
                component_verify_ticket, url);
        // Blank means the post threw or returned nothing; the remote JSON itself is not checked
        // for an error code.
        if (StringUtils.isBlank(json)) {
            logger.error(CODE + ".getToken", "json is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "获取令牌失败");
        }
        return new HtmlJsonReBean(json);
    }

    /**
     * 在公众号/小程序接口调用令牌
     */
    @RequestMapping(value = "getAiToken.json", name = "在公众号/小程序接口调用令牌")
    @ResponseBody
    public HtmlJsonReBean getAiToken(String component_access_token, String component_appid, String authorizer_appid, String authorizer_refresh_token) {
        // All four inputs are required; the component token goes in the URL and the other three go
        // in the body built by the helper.
        if (StringUtils.isBlank(component_appid) || (StringUtils.isBlank(component_access_token))
                || (StringUtils.isBlank(authorizer_appid)) || (StringUtils.isBlank(authorizer_refresh_token))) {
            logger.error(CODE + "getAiToken", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "获取在公众号/小程序接口调用令牌失败");
        }
        // Exchanges the authorizer refresh token for a call token for that authorizer, under the
        // component token.
        String url = "https://api.weixin.qq.com/cgi-bin/component/api_authorizer_token?component_access_token=" + component_access_token;
        String json = this.microMessengerGetAiToken(url, component_appid,
                authorizer_appid, authorizer_refresh_token);
        if (StringUtils.isBlank(json)) {
            logger.error(CODE + ".getToken", "json is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "获取令牌失败");
        }
        return new HtmlJsonReBean(json);
    }

    /**
     * Body for the authorizer-token call. Like every direct-post helper here it passes 10000 for
     * both timeouts and null as the last argument, prints the stack trace when the post throws and
     * then returns the initial empty string.
     */
    private String microMessengerGetAiToken(String url, String component_appid, String authorizer_appid, String authorizer_refresh_token) {
        Map<String, Object> map = new HashMap<>();
        map.put("component_appid", component_appid);
        map.put("authorizer_appid", authorizer_appid);
        map.put("authorizer_refresh_token", authorizer_refresh_token);
        String res = "";
        try {
            res = WebUtils.doPostJson(url, map, 10000, 10000, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * 获取第三方平台授权码
     */
    @RequestMapping(value = "getMandateCode.json", name = "获取第三方平台授权码")
    @ResponseBody
    public HtmlJsonReBean getMandateCode(String token, String component_appid) {
        // Unlike getInformationByMandateCode, this endpoint also requires the token before
        // building the URL.
        if (StringUtils.isBlank(component_appid) || (StringUtils.isBlank(token))) {
            logger.error(CODE + "getMandateCode", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "没有获取第三方平台授权码");
        }
        // The pre-authorization code request sends only component_appid in the body; the token is
        // already in the URL.
        String url = "https://api.weixin.qq.com/cgi-bin/component/api_create_preauthcode?component_access_token=" + token;
        String json = this.microMessengerGetMandateCode(component_appid, url);
        if (StringUtils.isBlank(json)) {
            logger.error(CODE + ".getMandateCode", "json is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "没有获取第三方平台授权码");
        }
        return new HtmlJsonReBean(json);
    }

    /**
     * 获取所有草稿
     */
    @RequestMapping(value = "getAllDraft.json", name = "获取所有草稿")
    @ResponseBody
    public HtmlJsonReBean getAllDraft(HttpServletRequest request) {
        // A null result covers three cases: no token could be resolved, the gateway returned no
        // bean, or the bean's dataObj was blank.
        String json = this.getMicroMessenger(request);
        if (StringUtils.isBlank(json)) {
            logger.error(CODE + ".getAllDraft", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "没有获取到草稿数据");
        }
        return new HtmlJsonReBean(json);
    }

    /**
     * 将草稿添加到代码模板库
     */
    @RequestMapping(value = "addDraft.json", name = "将草稿添加到代码模板库")
    @ResponseBody
    public HtmlJsonReBean addDraft(HttpServletRequest request, String draft_id) {
        // draft_id is the only input checked; the token comes from the request and its config, not
        // from a parameter.
        if (StringUtils.isBlank(draft_id)) {
            logger.error(CODE + ".addDraft", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "添加草稿至代码模板库失败");
        }
        // The draft id is passed to the gateway with the resolved token; a failure anywhere in
        // that chain shows up here as null.
        String json = this.getMicroMessengerByaddDraft(request, draft_id);
        if (StringUtils.isBlank(json)) {
            logger.error(CODE + ".addDraft", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "添加草稿至代码模板库失败");
        }
        return new HtmlJsonReBean(json);
    }

    /**
     * 获取代码模板
     */
    @RequestMapping(value = "getAllModel.json", name = "获取代码模板")
    @ResponseBody
    public HtmlJsonReBean getAllModel(HttpServletRequest request) {
        // Template listing takes no input besides the request used for token resolution.
        String json = this.getMicroMessengerByGetAllModel(request);
        if (StringUtils.isBlank(json)) {
            logger.error(CODE + ".getAllModel", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "没有获取代码模板");
        }
        return new HtmlJsonReBean(json);
    }

    /**
     * 上传小程序代码
     */
    @RequestMapping(value = "upload.json", name = "上传小程序代码")
    @ResponseBody
    public HtmlJsonReBean upload(HttpServletRequest request, String templateId, String extJson, String userVersion, String userDesc) {
        // All four upload fields are required; extJson is passed on as a string and not parsed
        // here.
        if (StringUtils.isBlank(templateId) || (StringUtils.isBlank(extJson))
                || (StringUtils.isBlank(userVersion)) || (StringUtils.isBlank(userDesc))) {
            logger.error(CODE + ".upload", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "上传小程序代码失败");
        }
        // Token resolution happens inside the helper, after the parameter check, so bad input
        // never triggers a token fetch.
        String json = this.getMicroMessengerUpload(request, templateId, extJson, userVersion, userDesc);
        if (StringUtils.isBlank(json)) {
            logger.error(CODE + ".upload", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "上传小程序代码失败");
        }
        return new HtmlJsonReBean(json);
    }

    /**
     * 获取已上传的代码的页面列表
     */
    @RequestMapping(value = "uploadedList.json", name = "获取已上传的代码的页面列表")
    @ResponseBody
    public HtmlJsonReBean uploadedList(HttpServletRequest request) {
        // Returns the gateway's page list JSON, or the error bean when any step gives null.
        String json = this.getMicroMessengerUploaded(request);
        if (StringUtils.isBlank(json)) {
            logger.error(CODE + ".uploadedList", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "获取已上传的代码的页面列表失败");
        }
        return new HtmlJsonReBean(json);
    }

    /**
     * 获取体验版二维码
     */
    @RequestMapping(value = "getQRCode.json", name = "获取体验版二维码")
    @ResponseBody
    public HtmlJsonReBean getQRCode(HttpServletRequest request, String path) {
        // path is passed through unchecked and may be null; what the gateway does with it decides
        // the result.
        String json = this.getMicroMessengerGetQRCode(request, path);
        if (StringUtils.isBlank(json)) {
            logger.error(CODE + ".getQRCode", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "获取体验版二维码失败");
        }
        return new HtmlJsonReBean(json);
    }

    /**
     * 提交审核
     */
    @RequestMapping(value = "submitted.json", name = "提交审核")
    @ResponseBody
    public HtmlJsonReBean submitted(HttpServletRequest request, String item_list, String preview_info,
                                    String version_desc, String feedback_info, String feedback_stuff) {
        // None of the five audit fields is validated here; they go straight to the gateway, which
        // receives them in the same order.
        String json = this.getMicroMessengerSubmitted(request, item_list, preview_info,
                version_desc, feedback_info, feedback_stuff);
        if (StringUtils.isBlank(json)) {
            logger.error(CODE + ".submitted", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "获取体验版二维码失败");
        }
        return new HtmlJsonReBean(json);
    }

    /**
     * 发布已审核小程序
     */
    @RequestMapping(value = "publish.json", name = "发布已审核小程序")
    @ResponseBody
    public HtmlJsonReBean publish(HttpServletRequest request) {
        // Publishing needs only the resolved token; no version or audit id is sent from here.
        String json = this.getMicroMessengerPublish(request);
        if (StringUtils.isBlank(json)) {
            logger.error(CODE + ".publish", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "发布已审核小程序失败");
        }
        return new HtmlJsonReBean(json);
    }

    /**
     * 应用授权 URL 拼装
     */
    @RequestMapping(value = "appToAppAuth.json", name = "应用授权 URL 拼装")
    @ResponseBody
    public HtmlJsonReBean appToAppAuth(String app_id, String redirect_uri) {
        logger.debug(CODE, "app_id======" + app_id + "app_auth_code======" + redirect_uri);
        // Both app_id and redirect_uri are required; the error message returned is only the
        // operation's name.
        if (StringUtils.isBlank(app_id) || (StringUtils.isBlank(redirect_uri))) {
            logger.error(CODE + ".appToAppAuth", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "应用授权 URL 拼装");
        }
        // URL assembly is done by the gateway; this class adds no parameters of its own and
        // returns whatever string it gets back.
        String json = this.microMessengerAppToAppAuth(app_id, redirect_uri);
        if (StringUtils.isBlank(json)) {
            logger.error(CODE + ".appToAppAuth", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "应用授权 URL 拼装");
        }
        return new HtmlJsonReBean(json);
    }

    /**
     * 获得支付宝令牌
     */
    @RequestMapping(value = "getALiToken.json", name = "获得支付宝令牌")
    @ResponseBody
    public HtmlJsonReBean getALiToken(String app_id, String app_auth_code) {
        logger.debug(CODE, "app_id======" + app_id + "app_auth_code======" + app_auth_code);
        // Both app_id and the authorization code must be present before the gateway is asked for a
        // token.
        if (StringUtils.isBlank(app_id) || (StringUtils.isBlank(app_auth_code))) {
            logger.error(CODE + ".getALiToken", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "获得支付宝令牌");
        }
        // The gateway result is unwrapped the same way as in the request-based helpers: a null
        // bean or a blank dataObj gives null.
        String json = this.microMessengerGetALiToken(app_id, app_auth_code);
        if (StringUtils.isBlank(json)) {
            logger.error(CODE + ".publish", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "获得支付宝令牌");
        }
        return new HtmlJsonReBean(json);
    }

    /**
     * Context name reported to SpringmvcController.
     */
    @Override
    protected String getContext() {
        return "mgeneration";
    }


    private String microMessengerGetToken(String component_appid, String component_appsecret, String component_verify_ticket) {
        String res = osOAuthThirdLogin.microMessengerGetToken(component_appid, component_appsecret, component_verify_ticket);
        if (StringUtils.isNotBlank(res)) {
            logger.error(CODE + "microMessengerGetToken is null");
            return null;
        }
        return res;
    }

    /**
     * Body for the pre-authorization code call: only component_appid, since the token is in the
     * URL.
     */
    private String microMessengerGetMandateCode(String component_appid, String url) {
        Map<String, Object> map = new HashMap<>();
        map.put("component_appid", component_appid);
        String res = "";
        try {
            res = WebUtils.doPostJson(url, map, 10000, 10000, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * Body for the authorizer profile call: the component appid and the appid of the authorizer
     * being queried.
     */
    private String microMessengerGetBaseInformation(String component_appid, String authorizer_appid, String url) {
        Map<String, Object> map = new HashMap<>();
        map.put("component_appid", component_appid);
        map.put("authorizer_appid", authorizer_appid);
        String res = "";
        try {
            res = WebUtils.doPostJson(url, map, 10000, 10000, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * Body for exchanging an authorization code: the component appid and the code received from
     * the authorization step.
     */
    private String microMessengerGetInformationByMandateCode(String component_appid, String authorization_code, String url) {
        Map<String, Object> map = new HashMap<>();
        map.put("component_appid", component_appid);
        map.put("authorization_code", authorization_code);
        String res = "";
        try {
            res = WebUtils.doPostJson(url, map, 10000, 10000, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * The request-based helpers share one shape: resolve a token, call one gateway method, and
     * treat a null bean or a blank dataObj as failure by returning null.
     */
    private String getMicroMessenger(HttpServletRequest request) {
        // A null token is still passed on; the gateway's reply to it decides whether this helper
        // returns null.
        String access_token = this.getComponentAccessToken(request);
        HtmlJsonReBean htmlJsonReBean = osOAuthThirdLogin.microMessengerGetAllGeneration(access_token);
        if (null == htmlJsonReBean) {
            logger.error(CODE + "getMicroMessenger is null");
            return null;
        }
        // dataObj is cast to String, so the gateway must put a String there; any other type would
        // raise ClassCastException here.
        String json = (String) htmlJsonReBean.getDataObj();
        if (StringUtils.isBlank(json)) {
            logger.error(CODE + ".getMicroMessenger.json is null");
            return null;
        }
        return json;
    }

    /**
     * Adds a draft to the template library through the gateway; failure rules match
     * getMicroMessenger.
     */
    private String getMicroMessengerByaddDraft(HttpServletRequest request, String draft_id) {
        String access_token = this.getComponentAccessToken(request);
        HtmlJsonReBean htmlJsonReBean = osOAuthThirdLogin.microMessengerAddGeneration(access_token, draft_id);
        if (null == htmlJsonReBean) {
            logger.error(CODE + "getMicroMessengerByaddDraft is null");
            return null;
        }
        String json = (String) htmlJsonReBean.getDataObj();
        if (StringUtils.isBlank(json)) {
            logger.error(CODE + ".getMicroMessengerByaddDraft.json is null");
            return null;
        }
        return json;
    }

    /**
     * Passes the template id, extJson, version and description to the gateway in the same order
     * they were received.
     */
    private String getMicroMessengerUpload(HttpServletRequest request, String templateId, String extJson,
                                           String userVersion, String userDesc) {
        String access_token = this.getComponentAccessToken(request);
        HtmlJsonReBean htmlJsonReBean = osOAuthThirdLogin.microMessengerUpload(access_token, templateId, extJson, userVersion, userDesc);
        if (null == htmlJsonReBean) {
            logger.error(CODE + "getMicroMessengerUpload is null");
            return null;
        }
        String json = (String) htmlJsonReBean.getDataObj();
        if (StringUtils.isBlank(json)) {
            logger.error(CODE + ".getMicroMessengerUpload.json is null");
            return null;
        }
        return json;
    }

    /**
     * Lists code templates through the gateway; failure rules match getMicroMessenger.
     */
    private String getMicroMessengerByGetAllModel(HttpServletRequest request) {
        String access_token = this.getComponentAccessToken(request);
        HtmlJsonReBean htmlJsonReBean = osOAuthThirdLogin.microMessengerGetAllModel(access_token);
        if (null == htmlJsonReBean) {
            logger.error(CODE + "getMicroMessengerByGetAllModel is null");
            return null;
        }
        String json = (String) htmlJsonReBean.getDataObj();
        if (StringUtils.isBlank(json)) {
            logger.error(CODE + ".getMicroMessengerByGetAllModel.json is null");
            return null;
        }
        return json;
    }

    /**
     * Lists the pages of the uploaded code through the gateway; failure rules match
     * getMicroMessenger.
     */
    private String getMicroMessengerUploaded(HttpServletRequest request) {
        String access_token = this.getComponentAccessToken(request);
        HtmlJsonReBean htmlJsonReBean = osOAuthThirdLogin.microMessengerUploadedList(access_token);
        if (null == htmlJsonReBean) {
            logger.error(CODE + "getMicroMessengerUploaded is null");
            return null;
        }
        String json = (String) htmlJsonReBean.getDataObj();
        if (StringUtils.isBlank(json)) {
            logger.error(CODE + ".getMicroMessengerUploaded.json is null");
            return null;
        }
        return json;
    }

    /**
     * Fetches the preview QR code through the gateway for an optional page path; failure rules
     * match getMicroMessenger.
     */
    private String getMicroMessengerGetQRCode(HttpServletRequest request, String path) {
        String access_token = this.getComponentAccessToken(request);
        HtmlJsonReBean htmlJsonReBean = osOAuthThirdLogin.microMessengerGetQRCode(access_token, path);
        if (null == htmlJsonReBean) {
            logger.error(CODE + "getMicroMessengerGetQRCode is null");
            return null;
        }
        String json = (String) htmlJsonReBean.getDataObj();
        if (StringUtils.isBlank(json)) {
            logger.error(CODE + ".getMicroMessengerGetQRCode.json is null");
            return null;
        }
        return json;
    }

    /**
     * Sends the five audit fields to the gateway in order; failure rules match getMicroMessenger.
     */
    private String getMicroMessengerSubmitted(HttpServletRequest request, String item_list, String preview_info,
                                              String version_desc, String feedback_info, String feedback_stuff) {
        String access_token = this.getComponentAccessToken(request);
        HtmlJsonReBean htmlJsonReBean = osOAuthThirdLogin.microMessengerSubmitted(access_token, item_list, preview_info,
                version_desc, feedback_info, feedback_stuff);
        if (null == htmlJsonReBean) {
            logger.error(CODE + "getMicroMessengerSubmitted is null");
            return null;
        }
        String json = (String) htmlJsonReBean.getDataObj();
        if (StringUtils.isBlank(json)) {
            logger.error(CODE + ".getMicroMessengerSubmitted.json is null");
            return null;
        }
        return json;
    }

    /**
     * Publishes through the gateway with only the resolved token; failure rules match
     * getMicroMessenger.
     */
    private String getMicroMessengerPublish(HttpServletRequest request) {
        String access_token = this.getComponentAccessToken(request);
        HtmlJsonReBean htmlJsonReBean = osOAuthThirdLogin.microMessengerPublish(access_token);
        if (null == htmlJsonReBean) {
            logger.error(CODE + "getMicroMessengerSubmitted is null");
            return null;
        }
        String json = (String) htmlJsonReBean.getDataObj();
        if (StringUtils.isBlank(json)) {
            logger.error(CODE + ".getMicroMessengerSubmitted.json is null");
            return null;
        }
        return json;
    }

    /**
     * No token resolution here: the gateway is called with the app id and authorization code
     * alone.
     */
    private String microMessengerGetALiToken(String app_id, String app_auth_code) {
        HtmlJsonReBean htmlJsonReBean = osOAuthThirdLogin.microMessengerGetALiToken(app_id, app_auth_code);
        if (null == htmlJsonReBean) {
            logger.error(CODE + "microMessengerGetALiToken is null");
            return null;
        }
        String json = (String) htmlJsonReBean.getDataObj();
        if (StringUtils.isBlank(json)) {
            logger.error(CODE + ".microMessengerGetALiToken.json is null");
            return null;
        }
        return json;
    }


    /**
     * Like microMessengerGetALiToken, the call depends on no tenant config or token, only the two
     * parameters.
     */
    private String microMessengerAppToAppAuth(String app_id, String redirect_uri) {
        HtmlJsonReBean htmlJsonReBean = osOAuthThirdLogin.microMessengerAppToAppAuth(app_id, redirect_uri);
        if (null == htmlJsonReBean) {
            logger.error(CODE + "microMessengerAppToAppAuth is null");
            return null;
        }
        String json = (String) htmlJsonReBean.getDataObj();
        if (StringUtils.isBlank(json)) {
            logger.error(CODE + ".microMessengerAppToAppAuth.json is null");
            return null;
        }
        return json;
    }


    /**
     * Builds a type-to-value map from the config rows for the request's tenant code, OAuth
     * environment code and app code. Returns null rather than an empty map when no rows match, and
     * logs the three lookup keys.
     */
    private Map<String, Object> getOAuthEnvconfig(HttpServletRequest request) {
        String tenantCode = getTenantCode(request);
        String oauthEnvCode = getOauthEnvCode(request);
        String proappCode = getProappCode(request);
        List<OsOAuthEnvconfigReDomain> nlist = osOAuthEnvconfigService.queryOAuthEnvconfigByEnvCode(tenantCode,
                oauthEnvCode, proappCode);
        if (null != nlist && !nlist.isEmpty()) {
            Map<String, Object> map = new HashMap<String, Object>();
            // When two rows share a config type, the later row's value replaces the earlier one in
            // the map.
            for (OsOAuthEnvconfigReDomain osOAuthEnvconfigReDomain : nlist) {
                map.put(osOAuthEnvconfigReDomain.getOauthEnvconfigType(), osOAuthEnvconfigReDomain.getOauthEnvconfigValue());
            }
            logger.debug(CODE + ".getOAuthEnvconfig.map",
                    tenantCode + "-" + oauthEnvCode + "-" + proappCode + ":" + map.toString());
            return map;
        }
        logger.error(CODE + ".getOAuthEnvconfig.nlist", tenantCode + "-" + oauthEnvCode + "-" + proappCode);
        return null;
    }

    /**
     * Reads appid and secret from the config map and asks the gateway for a client_credential
     * token for the tenant. The dataObj JSON is bound to WeChartOpenIDBean and accepted only when
     * it carries a non-blank access token; any other outcome returns null.
     */
    private WeChartOpenIDBean getMiniToken(HttpServletRequest request) {
        // The config lookup runs here a second time on the getComponentAccessToken path, since
        // that method already loaded it.
        Map<String, Object> map = getOAuthEnvconfig(request);
        if (null != map && !map.isEmpty()) {
            String appid = (String) map.get("appid");
            String secret = (String) map.get("secret");
            String tenantCode = this.getTenantCode(request);
            // A missing appid or secret key gives null values, which are still passed to the
            // gateway.
            HtmlJsonReBean htmlJsonReBean = osOAuthThirdLogin.microMessengerPageLogin(appid, secret, "client_credential", tenantCode);
            // Both a null bean and an unsuccessful bean fall through to the error log with the
            // config map.
            if (null != htmlJsonReBean && htmlJsonReBean.isSuccess()) {
                String json = (String) htmlJsonReBean.getDataObj();
                WeChartOpenIDBean weChartOpenIDBean = (WeChartOpenIDBean) JsonUtil.buildNormalBinder().getJsonToObject(json, WeChartOpenIDBean.class);
                if (null == weChartOpenIDBean || StringUtils.isBlank(weChartOpenIDBean.getAccess_token())) {
                    logger.error(CODE + ".getMiniToken.weChartOpenIDBean2");
                    return null;
                }
                return weChartOpenIDBean;
            }
            logger.error(CODE + ".getMiniToken.htmlJsonReBean", map.toString());
            return null;
        }
        // No config for the tenant means no credentials, so no gateway call is made.
        return null;
    }

    /**
     * An access_token request parameter is preferred; otherwise a fresh token comes from
     * getMiniToken. The config must exist even when the parameter is given: with no config rows,
     * null is returned without looking at the parameter.
     */
    private String getComponentAccessToken(HttpServletRequest request) {
        Map<String, Object> map = getOAuthEnvconfig(request);
        if (null != map && !map.isEmpty()) {
            String access_token = request.getParameter("access_token");
            if (StringUtils.isBlank(access_token)) {
                // Only reached when the caller supplied no token, so each such request fetches a
                // new token.
                WeChartOpenIDBean weChartOpenIDBean = getMiniToken(request);
                if (null == weChartOpenIDBean || StringUtils.isBlank(weChartOpenIDBean.getAccess_token())) {
                    logger.error(CODE + ".access_token is null");
                    return null;
                }
                access_token = weChartOpenIDBean.getAccess_token();
            }
            return access_token;
        }
        return null;
    }

    /**
     * Body for the component token call: appid, secret and the cached verify ticket, with no token
     * in the URL.
     */
    private String microMessengerGetToken(String component_appid, String component_appsecret,
                                          String component_verify_ticket, String url) {
        Map<String, Object> map = new HashMap<>();
        map.put("component_appid", component_appid);
        map.put("component_appsecret", component_appsecret);
        map.put("component_verify_ticket", component_verify_ticket);
        String res = "";
        try {
            res = WebUtils.doPostJson(url, map, 10000, 10000, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * Returns the raw remote string or null instead of an HtmlJsonReBean, so a failure gives the
     * caller an empty body. Only token and action are required; webviewdomain may be null and is
     * then put into the body map as null.
     */
    @RequestMapping(value = "setBusinessHttp.json", name = "设置业务域名")
    @ResponseBody
    public String setBusinessHttp(String token, String action, String webviewdomain) throws Exception {
        if (StringUtils.isBlank(token) || StringUtils.isBlank(action)) {
            logger.error(CODE + ".setBusinessHttp.htmlJsonReBean", "param is null");
            return null;
        }
        // The token here comes from the request parameter, not from getComponentAccessToken.
        String url = "https://api.weixin.qq.com/wxa/setwebviewdomain?access_token="+token;
        String json = this.microMessengerSetBusinessHttp(url,action,webviewdomain);
        if (StringUtils.isBlank(json)) {
            logger.error(CODE + ".setBusinessHttp.htmlJsonReBean", "数据为空");
            return null;
        }
        return json;
    }
    /**
     * Body for the web-view domain call: the action and the domain value, with the token already
     * in the URL.
     */
    private String microMessengerSetBusinessHttp(String url,String action, String webviewdomain) {
        Map<String, Object> map = new HashMap<>();
        map.put("action", action);
        map.put("webviewdomain", webviewdomain);
        String res = "";
        try {
            res = WebUtils.doPostJson(url, map, 10000, 10000, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * Same contract as setBusinessHttp: token and action are required, and the four domain lists
     * are optional and go into the body unchecked.
     */
    @RequestMapping(value = "setServiceHttp.json", name = "设置服务域名")
    @ResponseBody
    public String setServiceHttp(String token, String action, String requestdomain, String wsrequestdomain, String uploaddomain, String downloaddomain) throws Exception {
        if (StringUtils.isBlank(token) || StringUtils.isBlank(action)) {
            logger.error(CODE + ".setServiceHttp.htmlJsonReBean", "param is null");
            return null;
        }
        String url = "https://api.weixin.qq.com/wxa/modify_domain?access_token=" + token;
        String json = this.microMessengerSetServiceHttp(url, action, requestdomain, wsrequestdomain, uploaddomain, downloaddomain);
        if (StringUtils.isBlank(json)) {
            logger.error(CODE + ".setServiceHttp.htmlJsonReBean", "数据为空");
            return null;
        }
        return json;
    }

    /**
     * Each of the four domain parameters becomes its own body key, null ones included.
     */
    private String microMessengerSetServiceHttp(String url, String action, String requestdomain, String wsrequestdomain, String uploaddomain, String downloaddomain) {
        Map<String, Object> map = new HashMap<>();
        map.put("action", action);
        map.put("requestdomain", requestdomain);
        map.put("wsrequestdomain", wsrequestdomain);
        map.put("uploaddomain", uploaddomain);
        map.put("downloaddomain", downloaddomain);
        String res = "";
        try {
            res = WebUtils.doPostJson(url, map, 10000, 10000, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * Both the token and the audit id are required; the reply is returned as a raw string or null.
     */
    @RequestMapping(value = "getAuditstatus.json", name = "查询指定版本审核状态")
    @ResponseBody
    public String getAuditstatus(String token,String auditid) throws Exception {
        if (StringUtils.isBlank(token) || StringUtils.isBlank(auditid)) {
            logger.error(CODE + ".getAuditstatus.htmlJsonReBean", "param is null");
            return null;
        }
        String url = "https://api.weixin.qq.com/wxa/get_auditstatus?access_token="+token;
        String json = this.microMessengerGetAuditstatus(url,auditid);
        if (StringUtils.isBlank(json)) {
            logger.error(CODE + ".getAuditstatus.htmlJsonReBean", "数据为空");
            return null;
        }
        return json;
    }
    /**
     * Body carries only the audit id whose status is being queried.
     */
    private String microMessengerGetAuditstatus(String url, String auditid) {
        Map<String, Object> map = new HashMap<>();
        map.put("auditid", auditid);
        String res = "";
        try {
            res = WebUtils.doPostJson(url, map, 10000, 10000, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * Only the token is required, since the release call sends no other data.
     */
    @RequestMapping(value = "release.json", name = "发布已通过审核的小程序")
    @ResponseBody
    public String release(String token) throws Exception {
        if (StringUtils.isBlank(token)) {
            logger.error(CODE + ".release.htmlJsonReBean", "param is null");
            return null;
        }
        String url = "https://api.weixin.qq.com/wxa/release?access_token=" + token;
        String json = this.microMessengerRelease(url);
        if (StringUtils.isBlank(json)) {
            logger.error(CODE + ".release.htmlJsonReBean", "数据为空");
            return null;
        }
        return json;
    }

    /**
     * Posts an empty map as the body; the token in the URL is the only input.
     */
    private String microMessengerRelease(String url) {
        Map<String, Object> map = new HashMap<>();
        String res = "";
        try {
            res = WebUtils.doPostJson(url, map, 10000, 10000, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }


}
