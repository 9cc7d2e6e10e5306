/*
 * Facade for the os.oauthThirdLogin routes, with one method per route. Each method packs its
 * String arguments into a new PostParamMap with putParam, using the argument names as key names,
 * and forwards it through the inherited htmlIBaseService. Only microMessengerGetToken returns a
 * value cast to String; the other twenty-one methods return the HtmlJsonReBean from sendMesReBean
 * unchanged. The class keeps no fields, so tokens such as access_token are neither fetched nor
 * cached here, and each caller passes one in on every call.
 */
package cn.com.qj.bff.service.os;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;

import org.springframework.stereotype.Repository;

/**
 * @text 类的描述 第三方平台（微信、百度、支付宝）小程序接口，经os服务调用
 */
@Repository
public class OsOAuthThirdLogin extends SupperFacade {

	/**
	 * Sends the three component_ values as separate keys and casts the reply to String; a null
	 * reply passes the cast and comes back as null.
	 */
	public String microMessengerGetToken(String component_appid, String component_appsecret, String component_verify_ticket) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("os.oauthThirdLogin.microMessengerGetToken");
		pmap.putParam("component_appid", component_appid);
		pmap.putParam("component_appsecret", component_appsecret);
		pmap.putParam("component_verify_ticket", component_verify_ticket);
		return (String) htmlIBaseService.senReObject(pmap, String.class);
	}

	/**
	 * Forwards access_token and draft_id unchanged; the result is returned exactly as
	 * sendMesReBean gives it.
	 */
	public HtmlJsonReBean microMessengerAddGeneration(String access_token, String draft_id) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("os.oauthThirdLogin.microMessengerAddGeneration");
		pmap.putParam("access_token", access_token);
		pmap.putParam("draft_id", draft_id);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	/**
	 * Takes an app_id instead of an access_token; the redirect target goes under the key
	 * redirect_uri.
	 */
	public HtmlJsonReBean microMessengerAppToAppAuth(String app_id, String redirect_uri) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("os.oauthThirdLogin.microMessengerAppToAppAuth");
		pmap.putParam("app_id", app_id);
		pmap.putParam("redirect_uri", redirect_uri);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	/**
	 * Four keys go out: access_token, content, package_id and remark, each as a plain String.
	 */
	public HtmlJsonReBean microMessengerBaiDuCheck(String access_token, String content, String package_id, String remark) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("os.oauthThirdLogin.microMessengerBaiDuCheck");
		pmap.putParam("access_token", access_token);
		pmap.putParam("content", content);
		pmap.putParam("package_id", package_id);
		pmap.putParam("remark", remark);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	/**
	 * Shares package_id with microMessengerBaiDuCheck but sends no content or remark.
	 */
	public HtmlJsonReBean microMessengerBaiDuPublish(String access_token, String package_id) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("os.oauthThirdLogin.microMessengerBaiDuPublish");
		pmap.putParam("access_token", access_token);
		pmap.putParam("package_id", package_id);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	/**
	 * Uses app_id with app_auth_code rather than an access_token.
	 */
	public HtmlJsonReBean microMessengerGetALiToken(String app_id, String app_auth_code) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("os.oauthThirdLogin.microMessengerGetALiToken");
		pmap.putParam("app_id", app_id);
		pmap.putParam("app_auth_code", app_auth_code);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	/**
	 * Like microMessengerGetAllModel, microMessengerGetBaiduBaseInformation,
	 * microMessengerGetBaiduMandateCode, microMessengerPublish and microMessengerUploadedList,
	 * this sends access_token as its only parameter.
	 */
	public HtmlJsonReBean microMessengerGetAllGeneration(String access_token) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("os.oauthThirdLogin.microMessengerGetAllGeneration");
		pmap.putParam("access_token", access_token);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public HtmlJsonReBean microMessengerGetAllModel(String access_token) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("os.oauthThirdLogin.microMessengerGetAllModel");
		pmap.putParam("access_token", access_token);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public HtmlJsonReBean microMessengerGetBaiduBaseInformation(String access_token) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("os.oauthThirdLogin.microMessengerGetBaiduBaseInformation");
		pmap.putParam("access_token", access_token);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public HtmlJsonReBean microMessengerGetBaiduMandateCode(String access_token) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("os.oauthThirdLogin.microMessengerGetBaiduMandateCode");
		pmap.putParam("access_token", access_token);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	/**
	 * The last key is the literal edirect_uri, unlike redirect_uri in microMessengerAppToAppAuth;
	 * changing either string changes the request that goes out.
	 */
	public HtmlJsonReBean microMessengerGetBaiduThirdPartyAuthorization(String client_id, String pre_auth_code, String edirect_uri) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("os.oauthThirdLogin.microMessengerGetBaiduThirdPartyAuthorization");
		pmap.putParam("client_id", client_id);
		pmap.putParam("pre_auth_code", pre_auth_code);
		pmap.putParam("edirect_uri", edirect_uri);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	/**
	 * grant_type is passed through as given; nothing here fills in a default.
	 */
	public HtmlJsonReBean microMessengerGetBaiduVoucherAndAuthorizationMessage(String access_token, String code, String grant_type) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("os.oauthThirdLogin.microMessengerGetBaiduVoucherAndAuthorizationMessage");
		pmap.putParam("access_token", access_token);
		pmap.putParam("code", code);
		pmap.putParam("grant_type", grant_type);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	/**
	 * Sends client_id and ticket, with no access_token.
	 */
	public HtmlJsonReBean microMessengerGetBaiduToken(String client_id, String ticket) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("os.oauthThirdLogin.microMessengerGetBaiduToken");
		pmap.putParam("client_id", client_id);
		pmap.putParam("ticket", ticket);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	/**
	 * category_type goes out as a String, so any numeric category must be turned into text by the
	 * caller.
	 */
	public HtmlJsonReBean microMessengerGetList(String access_token, String category_type) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("os.oauthThirdLogin.microMessengerGetList");
		pmap.putParam("access_token", access_token);
		pmap.putParam("category_type", category_type);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	/**
	 * path is sent as given, with no encoding or checks here.
	 */
	public HtmlJsonReBean microMessengerGetQRCode(String access_token, String path) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("os.oauthThirdLogin.microMessengerGetQRCode");
		pmap.putParam("access_token", access_token);
		pmap.putParam("path", path);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	/**
	 * The only method in this class that sends a tenantCode; appid, secret and grant_type go under
	 * their own keys next to it.
	 */
	public HtmlJsonReBean microMessengerPageLogin(String appid, String secret, String grant_type, String tenantCode) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("os.oauthThirdLogin.microMessengerPageLogin");
		pmap.putParam("appid", appid);
		pmap.putParam("secret", secret);
		pmap.putParam("grant_type", grant_type);
		pmap.putParam("tenantCode", tenantCode);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public HtmlJsonReBean microMessengerPublish(String access_token) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("os.oauthThirdLogin.microMessengerPublish");
		pmap.putParam("access_token", access_token);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	/**
	 * Sends access_token together with refresh_token and grant_type; the reply is not inspected
	 * here.
	 */
	public HtmlJsonReBean microMessengerRemarkBaiduToken(String access_token, String refresh_token, String grant_type) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("os.oauthThirdLogin.microMessengerRemarkBaiduToken");
		pmap.putParam("access_token", access_token);
		pmap.putParam("refresh_token", refresh_token);
		pmap.putParam("grant_type", grant_type);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	/**
	 * All six values are Strings, so structured parts such as item_list or preview_info must
	 * already be serialized text when passed in.
	 */
	public HtmlJsonReBean microMessengerSubmitted(String access_token, String item_list, String preview_info, String version_desc, String feedback_info, String feedback_stuff) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("os.oauthThirdLogin.microMessengerSubmitted");
		pmap.putParam("access_token", access_token);
		pmap.putParam("item_list", item_list);
		pmap.putParam("preview_info", preview_info);
		pmap.putParam("version_desc", version_desc);
		pmap.putParam("feedback_info", feedback_info);
		pmap.putParam("feedback_stuff", feedback_stuff);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	/**
	 * Uses the camelCase keys templateId, extJson, userVersion and userDesc.
	 */
	public HtmlJsonReBean microMessengerUpload(String access_token, String templateId, String extJson, String userVersion, String userDesc) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("os.oauthThirdLogin.microMessengerUpload");
		pmap.putParam("access_token", access_token);
		pmap.putParam("templateId", templateId);
		pmap.putParam("extJson", extJson);
		pmap.putParam("userVersion", userVersion);
		pmap.putParam("userDesc", userDesc);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	/**
	 * Same kind of values as microMessengerUpload, but under the snake_case keys ext_json,
	 * template_id, user_desc and user_version and in a different argument order, so arguments
	 * cannot simply be moved from one call to the other.
	 */
	public HtmlJsonReBean microMessengerUploadPro(String access_token, String ext_json, String template_id, String user_desc, String user_version) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("os.oauthThirdLogin.microMessengerUploadPro");
		pmap.putParam("access_token", access_token);
		pmap.putParam("ext_json", ext_json);
		pmap.putParam("template_id", template_id);
		pmap.putParam("user_desc", user_desc);
		pmap.putParam("user_version", user_version);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public HtmlJsonReBean microMessengerUploadedList(String access_token) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("os.oauthThirdLogin.microMessengerUploadedList");
		pmap.putParam("access_token", access_token);
		return htmlIBaseService.sendMesReBean(pmap);
	}
}
