/*
 * Exposes HTTP endpoints under /web/ml/baidu that pass mini-program authorization, token,
 * category, package upload, review and publish requests on to OsOAuthThirdLogin and return its
 * JSON text to the caller. Each public handler checks its required parameters with isBlank, calls
 * a private helper, and turns a null or blank helper result into an ERRORCODE bean with a fixed
 * message. Most helpers first resolve an access token through getComponentAccessToken, which uses
 * the request's access_token parameter or else fetches one via getMiniToken with appid and secret
 * from the tenant's OAuth environment config. Every helper unwraps the service bean's data object
 * as a String and returns null when the bean is missing or that string is blank.
 */
package cn.com.qj.bff.controller.mlogin;

import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.os.OsOAuthEnvconfigReDomain;
import cn.com.qj.bff.domain.os.WeChartOpenIDBean;
import cn.com.qj.bff.service.os.OsOAuthEnvconfigService;
import cn.com.qj.bff.service.os.OsOAuthThirdLogin;
import cn.com.qj.bff.springmvc.SpringmvcController;

import com.yqbsoft.laser.service.tool.util.JsonUtil;
import com.yqbsoft.laser.service.tool.util.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 小程序管理员进行第三方平台进行授权
 * 
 * @文件描述: BaiduCon.java
 *
 */

@Controller
@RequestMapping("/web/ml/baidu")
public class BaiduCon extends SpringmvcController {

  /**
   * Supplies the per-tenant OAuth config rows that getOAuthEnvconfig turns into a type-to-value
   * map.
   */
  @Autowired
  private OsOAuthEnvconfigService osOAuthEnvconfigService;

  /**
   * Performs every outbound call; each helper in this class delegates to exactly one of its
   * methods.
   */
  @Autowired
  private OsOAuthThirdLogin osOAuthThirdLogin;

  /**
   * Prefix for every log key in this class, so entries read like "ml.baidu.con.getList".
   */
  private static String CODE = "ml.baidu.con";

  /**
   * Returns the fixed context name "baidu" to the SpringmvcController base class.
   */
  @Override
  protected String getContext() {
    return "baidu";
  }



  /**
   * 百度小程序刷新接口调用凭据
   */

  @RequestMapping(value = "remarkBaiduToken.json", name = "刷新授权小程序的接口调用凭据")
  @ResponseBody
  public HtmlJsonReBean remarkBaiduToken(HttpServletRequest request, String refresh_token,
      String grant_type) {
    // Both values are required; blank or null input returns an error bean before any token lookup
    // or remote call.
    if (StringUtils.isBlank(refresh_token) || StringUtils.isBlank(grant_type)) {
      logger.error(CODE + ".remarkBaiduToken", "param is null");
      return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "刷新授权小程序的接口调用凭据失败");
    }
    // Null here covers three cases: no token could be resolved and the service returned no bean,
    // or the bean carried blank data.
    String json = microMessengerRemarkBaiduToken(request, refresh_token, grant_type);
    if (StringUtils.isBlank(json)) {
      return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "刷新授权小程序的接口调用凭据失败");
    }
    // Wraps the JSON text returned by the service in the response bean without parsing it.
    return new HtmlJsonReBean(json);
  }
  
  
  
  /**
   * 使用授权码换小程序的接口调用凭据和授权信息
   */

  @RequestMapping(value = "getBaiduVoucherAndAuthorizationMessage.json", name = "使用授权码换小程序的接口调用凭据和授权信息")
  @ResponseBody
  public HtmlJsonReBean getBaiduVoucherAndAuthorizationMessage(HttpServletRequest request,
      String code, String grant_type) {
    // The authorization code and grant type must both be present; otherwise no remote call is
    // made.
    if (StringUtils.isBlank(code) || StringUtils.isBlank(grant_type)) {
      logger.error(CODE + ".getBaiduVoucherAndAuthorizationMessage", "param is null");
      return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "使用授权码换小程序的接口调用凭据和授权信息失败");
    }
    // Uses the request-derived access token plus the caller's code and grant type.
    String json = microMessengerGetBaiduVoucherAndAuthorizationMessage(request, code, grant_type);
    if (StringUtils.isBlank(json)) {
      return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "使用授权码换小程序的接口调用凭据和授权信息失败");
    }
    return new HtmlJsonReBean(json);
  }

  /**
   * 引导小程序管理员对第三方平台进行授权
   */

  @RequestMapping(value = "getBaiduThirdPartyAuthorization.json", name = "引导小程序管理员对第三方平台进行授权")
  @ResponseBody
  public HtmlJsonReBean getBaiduThirdPartyAuthorization(String client_id, String pre_auth_code,
      String edirect_uri) {
    // All three values come straight from the caller; this endpoint resolves no access token.
    if (StringUtils.isBlank(client_id) || StringUtils.isBlank(pre_auth_code)
        || StringUtils.isBlank(edirect_uri)) {
      logger.error(CODE + ".baiduPublish", "param is null");
      return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "引导小程序管理员对第三方平台进行授权失败");
    }
    // Passes the caller's values through unchanged, including the parameter spelled edirect_uri.
    String json = microMessengerGetBaiduThirdPartyAuthorization(client_id, pre_auth_code,
        edirect_uri);
    if (StringUtils.isBlank(json)) {
      return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "引导小程序管理员对第三方平台进行授权失败");
    }
    return new HtmlJsonReBean(json);
  }

  /**
   * 代码授权 获取预授权码
   */
  @RequestMapping(value = "getBaiDuMandateCode.json", name = "获取预授权码")
  @ResponseBody
  public HtmlJsonReBean getBaiDuMandateCode(HttpServletRequest request) {
    // No parameters are checked here; the only input is the access token resolved from the
    // request.
    String json = microMessengerGetBaiduMandateCode(request);
    if (StringUtils.isBlank(json)) {
      return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "获取预授权码失败");
    }
    return new HtmlJsonReBean(json);
  }

  /**
   * json 获取百度小程序令牌
   */

  @RequestMapping(value = "getBaiDuToken.json", name = "获取百度小程序令牌")
  @ResponseBody
  public HtmlJsonReBean getBaiDuToken(String client_id, String ticket) {
    // Like getBaiduThirdPartyAuthorization, this path uses the caller's client_id and ticket and
    // does not resolve an access token.
    if (StringUtils.isBlank(client_id) || StringUtils.isBlank(ticket)) {
      logger.error(CODE + ".getBaiDuToken", "param is null");
      return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "获取百度小程序令牌失败");
    }
    // A null return means the service gave no bean or a bean with blank data.
    String json = microMessengerGetBaiDuToken(client_id, ticket);
    if (StringUtils.isBlank(json)) {
      return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "获取百度小程序令牌失败");
    }
    return new HtmlJsonReBean(json);
  }


  /**
   * json 获取小程序全类目列表
   */

  @RequestMapping(value = "getList.json", name = "获取小程序全类目列表")
  @ResponseBody
  public HtmlJsonReBean getList(HttpServletRequest request, String category_type) {
    // category_type is the only required input; the token comes from the request or the tenant
    // config.
    if (StringUtils.isBlank(category_type)) {
      logger.error(CODE + ".getList", "param is null");
      return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "没有获取小程序全类目列表");
    }
    String json = microMessengerGetList(request, category_type);
    if (StringUtils.isBlank(json)) {
      return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "没有获取小程序全类目列表");
    }
    return new HtmlJsonReBean(json);
  }

  /**
   * json 授权小程序上传包
   */

  @RequestMapping(value = "uploadPro.json", name = "授权小程序上传包")
  @ResponseBody
  public HtmlJsonReBean uploadPro(HttpServletRequest request, String ext_json, String template_id,
      String user_desc, String user_version) {
    // All four upload fields are required; a single blank value rejects the request before any
    // remote call.
    if (StringUtils.isBlank(ext_json) || StringUtils.isBlank(template_id)
        || StringUtils.isBlank(user_desc) || StringUtils.isBlank(user_version)) {
      logger.error(CODE + ".uploadPro", "param is null");
      return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "授权小程序上传包失败");
    }
    String json = microMessengerUploadPro(request, ext_json, template_id, user_desc, user_version);
    if (StringUtils.isBlank(json)) {
      return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "授权小程序上传包失败");
    }
    return new HtmlJsonReBean(json);
  }

  /**
   * json 授权小程序提交审核
   */

  @RequestMapping(value = "baiduCheck.json", name = "授权小程序提交审核")
  @ResponseBody
  public HtmlJsonReBean baiduCheck(HttpServletRequest request, String content, String package_id,
      String remark) {
    // content, package_id and remark must all be non-blank before the review submission is sent.
    if (StringUtils.isBlank(content) || StringUtils.isBlank(package_id)
        || StringUtils.isBlank(remark)) {
      logger.error(CODE + ".baiduCheck", "param is null");
      return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "授权小程序提交审核失败");
    }
    String json = microMessengerBaiDuCheck(request, content, package_id, remark);
    if (StringUtils.isBlank(json)) {
      return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "授权小程序提交审核失败");
    }
    return new HtmlJsonReBean(json);
  }

  /**
   * json 百度授权小程序发布
   */

  @RequestMapping(value = "baiduPublish.json", name = "授权小程序发布")
  @ResponseBody
  public HtmlJsonReBean baiduPublish(HttpServletRequest request, String package_id) {
    // Only package_id is required; the access token is resolved inside the helper.
    if (StringUtils.isBlank(package_id)) {
      logger.error(CODE + ".baiduPublish", "param is null");
      logger.error(CODE + "package_id", package_id);
      return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "授权小程序发布失败");
    }
    String json = microMessengerBaiDuPublish(request, package_id);
    if (StringUtils.isBlank(json)) {
      return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "授权小程序发布失败");
    }
    return new HtmlJsonReBean(json);
  }

  /**
   * 获取百度基础信息
   */
  @RequestMapping(value = "getBaiDuBaseInformation.json", name = "获取百度基础信息")
  @ResponseBody
  public HtmlJsonReBean getBaiDuBaseInformation(HttpServletRequest request) {

    // Takes no parameters of its own; the result depends only on the resolved access token.
    String json = microMessengerGetBaiduBaseInformation(request);
    if (StringUtils.isBlank(json)) {
      return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "获取百度基础信息失败");
    }
    return new HtmlJsonReBean(json);
  }

  /**
   * The helpers from here down share one shape: resolve a token where needed, call one
   * OsOAuthThirdLogin method, and return its data as a String or null.
   */
  private String microMessengerGetBaiduBaseInformation(HttpServletRequest request) {

    // May be null when neither the request nor the tenant config yields a token; it is passed to
    // the service as is.
    String access_token = getComponentAccessToken(request);
    HtmlJsonReBean htmlJsonReBean =
        osOAuthThirdLogin.microMessengerGetBaiduBaseInformation(access_token);
    if (null == htmlJsonReBean) {
      logger.error(CODE + "microMessengerGetBaiduBaseInformation is null");
      return null;
    }
    // The data object is cast to String, so a non-String payload throws ClassCastException instead
    // of returning null.
    String json = (String) htmlJsonReBean.getDataObj();
    if (StringUtils.isBlank(json)) {
      logger.error(CODE + ".microMessengerGetBaiduBaseInformation.json is null");
      return null;
    }
    return json;
  }

  /**
   * Sends the resolved token together with the caller's refresh_token and grant_type.
   */
  private String microMessengerRemarkBaiduToken(HttpServletRequest request, String refresh_token,
      String grant_type) {
    String access_token = getComponentAccessToken(request);
    HtmlJsonReBean htmlJsonReBean =
        osOAuthThirdLogin.microMessengerRemarkBaiduToken(access_token, refresh_token, grant_type);
    if (null == htmlJsonReBean) {
      logger.error(CODE + "microMessengerRemarkBaiduToken is null");
      return null;
    }
    String json = (String) htmlJsonReBean.getDataObj();
    if (StringUtils.isBlank(json)) {
      logger.error(CODE + ".microMessengerRemarkBaiduToken.json is null");
      return null;
    }
    return json;
  }

  /**
   * Sends the resolved token together with the caller's authorization code and grant type.
   */
  private String microMessengerGetBaiduVoucherAndAuthorizationMessage(HttpServletRequest request, String code,
      String grant_type) {
    String access_token = getComponentAccessToken(request);
    HtmlJsonReBean htmlJsonReBean = osOAuthThirdLogin
        .microMessengerGetBaiduVoucherAndAuthorizationMessage(access_token, code, grant_type);
    if (null == htmlJsonReBean) {
      logger.error(CODE + "microMessengerGetBaiduVoucherAndAuthorizationMessage is null");
      return null;
    }
    String json = (String) htmlJsonReBean.getDataObj();
    if (StringUtils.isBlank(json)) {
      logger.error(CODE + ".microMessengerGetBaiduVoucherAndAuthorizationMessage.json is null");
      return null;
    }
    return json;
  }


  /**
   * Unlike the token-based helpers, this one takes no request and forwards only the caller's three
   * values.
   */
  private String microMessengerGetBaiduThirdPartyAuthorization(String client_id, String pre_auth_code,
      String edirect_uri) {
    HtmlJsonReBean htmlJsonReBean = osOAuthThirdLogin
        .microMessengerGetBaiduThirdPartyAuthorization(client_id, pre_auth_code, edirect_uri);
    if (null == htmlJsonReBean) {
      logger.error(CODE + "microMessengerGetBaiduThirdPartyAuthorization is null");
      return null;
    }
    String json = (String) htmlJsonReBean.getDataObj();
    if (StringUtils.isBlank(json)) {
      logger.error(CODE + ".microMessengerGetBaiduThirdPartyAuthorization.json is null");
      return null;
    }
    return json;
  }


  /**
   * Needs only the resolved access token; a null bean or blank data both yield null.
   */
  private String microMessengerGetBaiduMandateCode(HttpServletRequest request) {
    String access_token = getComponentAccessToken(request);
    HtmlJsonReBean htmlJsonReBean =
        osOAuthThirdLogin.microMessengerGetBaiduMandateCode(access_token);
    if (null == htmlJsonReBean) {
      logger.error(CODE + "MicroMessengerGetBaiduMandateCode is null");
      return null;
    }
    String json = (String) htmlJsonReBean.getDataObj();
    if (StringUtils.isBlank(json)) {
      logger.error(CODE + ".MicroMessengerGetBaiduMandateCode.json is null");
      return null;
    }
    return json;
  }

  /**
   * Forwards client_id and ticket with no access token and no tenant config lookup.
   */
  private String microMessengerGetBaiDuToken(String client_id, String ticket) {
    HtmlJsonReBean htmlJsonReBean =
        osOAuthThirdLogin.microMessengerGetBaiduToken(client_id, ticket);
    if (null == htmlJsonReBean) {
      logger.error(CODE + "MicroMessengerGetBaiDuToken is null");
      return null;
    }
    String json = (String) htmlJsonReBean.getDataObj();
    if (StringUtils.isBlank(json)) {
      logger.error(CODE + ".MicroMessengerGetBaiDuToken.json is null");
      return null;
    }
    return json;
  }

  /**
   * Sends the resolved token and category_type; blank data in the returned bean is treated as
   * failure.
   */
  private String microMessengerGetList(HttpServletRequest request, String category_type) {
    String access_token = getComponentAccessToken(request);
    HtmlJsonReBean htmlJsonReBean =
        osOAuthThirdLogin.microMessengerGetList(access_token, category_type);
    if (null == htmlJsonReBean) {
      logger.error(CODE + "MicroMessengerGetList is null");
      return null;
    }
    String json = (String) htmlJsonReBean.getDataObj();
    if (StringUtils.isBlank(json)) {
      logger.error(CODE + ".MicroMessengerGetList.json is null");
      return null;
    }
    return json;
  }

  /**
   * All four upload fields reach the service unchanged, after the resolved access token.
   */
  private String microMessengerUploadPro(HttpServletRequest request, String ext_json,
      String template_id, String user_desc, String user_version) {
    String access_token = getComponentAccessToken(request);
    HtmlJsonReBean htmlJsonReBean = osOAuthThirdLogin.microMessengerUploadPro(access_token,
        ext_json, template_id, user_desc, user_version);
    if (null == htmlJsonReBean) {
      logger.error(CODE + "MicroMessengerUploadPro is null");
      return null;
    }
    String json = (String) htmlJsonReBean.getDataObj();
    if (StringUtils.isBlank(json)) {
      logger.error(CODE + ".MicroMessengerUploadPro.json is null");
      return null;
    }
    return json;
  }

  /**
   * Sends the resolved token with the review content, package id and remark.
   */
  private String microMessengerBaiDuCheck(HttpServletRequest request, String content,
      String package_id, String remark) {
    String access_token = getComponentAccessToken(request);
    HtmlJsonReBean htmlJsonReBean = osOAuthThirdLogin.microMessengerBaiDuCheck(access_token,
        content, package_id, remark);
    if (null == htmlJsonReBean) {
      logger.error(CODE + "MicroMessengerBaiDuCheck is null");
      return null;
    }
    String json = (String) htmlJsonReBean.getDataObj();
    if (StringUtils.isBlank(json)) {
      logger.error(CODE + ".MicroMessengerBaiDuCheck.json is null");
      return null;
    }
    return json;
  }

  /**
   * Sends the resolved token and the package id to be published.
   */
  private String microMessengerBaiDuPublish(HttpServletRequest request, String package_id) {
    String access_token = getComponentAccessToken(request);
    HtmlJsonReBean htmlJsonReBean =
        osOAuthThirdLogin.microMessengerBaiDuPublish(access_token, package_id);
    if (null == htmlJsonReBean) {
      logger.error(CODE + "MicroMessengerBaiDuPublish is null");
      return null;
    }
    String json = (String) htmlJsonReBean.getDataObj();
    if (StringUtils.isBlank(json)) {
      logger.error(CODE + ".MicroMessengerBaiDuPublish.json is null");
      return null;
    }
    return json;
  }

  /**
   * Returns null without reading the access_token parameter when the tenant has no OAuth config
   * rows, so a supplied token is ignored in that case.
   */
  private String getComponentAccessToken(HttpServletRequest request) {
    // 获取当前环境
    Map<String, Object> map = getOAuthEnvconfig(request);
    // getOAuthEnvconfig returns null for no rows; the isEmpty check also covers an empty map.
    if (null == map || map.isEmpty()) {
      return null;
    }
    // A token supplied by the caller takes precedence and skips the getMiniToken remote call.
    String access_token = request.getParameter("access_token");
    // With no supplied token, getMiniToken queries the config a second time and calls the login
    // service.
    if (StringUtils.isBlank(access_token)) {
      WeChartOpenIDBean weChartOpenIDBean = getMiniToken(request);
      if (null == weChartOpenIDBean || StringUtils.isBlank(weChartOpenIDBean.getAccess_token())) {
        logger.error(CODE + ".access_token is null");
        return null;
      }
      // Only a non-blank token from the fetched bean reaches this point.
      access_token = weChartOpenIDBean.getAccess_token();
    }
    return access_token;
  }

  /**
   * Builds a type-to-value map from the OAuth env config rows matched by tenant, environment code
   * and app code.
   */
  private Map<String, Object> getOAuthEnvconfig(HttpServletRequest request) {
    // All three keys are read from the current request through base class methods.
    String tenantCode = getTenantCode(request);
    String oauthEnvCode = getOauthEnvCode(request);
    String proappCode = getProappCode(request);
    List<OsOAuthEnvconfigReDomain> nlist =
        osOAuthEnvconfigService.queryOAuthEnvconfigByEnvCode(tenantCode, oauthEnvCode, proappCode);
    // Null or empty query results are logged with the three keys joined by "-" and reported as
    // null.
    if (null == nlist || nlist.isEmpty()) {
      logger.error(CODE + ".getOAuthEnvconfig.nlist",
          tenantCode + "-" + oauthEnvCode + "-" + proappCode);
      return null;
    }
    // Duplicate types overwrite earlier ones: rows (appid, A) then (appid, B) leave appid mapped
    // to B.
    Map<String, Object> map = new HashMap<String, Object>();
    for (OsOAuthEnvconfigReDomain osOAuthEnvconfigReDomain : nlist) {
      map.put(osOAuthEnvconfigReDomain.getOauthEnvconfigType(),
          osOAuthEnvconfigReDomain.getOauthEnvconfigValue());
    }
    // Logs only the key set, not the values, so entries such as secret do not appear in the debug
    // output.
    logger.debug(CODE + ".getOAuthEnvconfig.map",
        tenantCode + "-" + oauthEnvCode + "-" + proappCode + ":" + map.keySet().toString());
    return map;
  }

  /**
   * Fetches a token by calling the login service with the tenant's appid and secret and the
   * client_credential grant type.
   */
  private WeChartOpenIDBean getMiniToken(HttpServletRequest request) {
    // Repeats the config lookup already made by getComponentAccessToken, so both see the same
    // tenant keys for the request.
    Map<String, Object> map = getOAuthEnvconfig(request);
    if (null == map || map.isEmpty()) {
      return null;
    }
    // Missing appid or secret entries give null here and are still passed to the service.
    String appid = (String) map.get("appid");
    String secret = (String) map.get("secret");
    // Fixed grant type; the caller's grant_type parameters are never used for this token fetch.
    String grant_type = "client_credential";
    // tenant
    String tenantCode = getTenantCode(request);
    // The tenant code is sent alongside the credentials.
    HtmlJsonReBean htmlJsonReBean =
        osOAuthThirdLogin.microMessengerPageLogin(appid, secret, grant_type, tenantCode);
    // A bean that reports isSuccess false is treated the same as no bean: logged with the config
    // keys and returned as null.
    if (null == htmlJsonReBean || !htmlJsonReBean.isSuccess()) {
      logger.error(CODE + ".getMiniToken.htmlJsonReBean", map.keySet().toString());
      return null;
    }
    // The data object is assumed to be a JSON String; the cast throws if it is another type.
    String json = (String) htmlJsonReBean.getDataObj();
    // Binds the JSON text to WeChartOpenIDBean using the library's normal binder.
    WeChartOpenIDBean weChartOpenIDBean = (WeChartOpenIDBean)
        JsonUtil.buildNormalBinder().getJsonToObject(json, WeChartOpenIDBean.class);
    // A bean without a non-blank access token counts as failure, so callers never receive an empty
    // token.
    if (null == weChartOpenIDBean || StringUtils.isBlank(weChartOpenIDBean.getAccess_token())) {
      logger.error(CODE + ".getMiniToken.weChartOpenIDBean2");
      return null;
    }
    return weChartOpenIDBean;
  }

}
