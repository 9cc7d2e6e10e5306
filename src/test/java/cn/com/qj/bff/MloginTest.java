/*
 * Drives the login and mini-program endpoints for Baidu, WeChat components and Alipay end to end.
 * Most answers go through data because their payload arrives as JSON text in dataObj. Tokens from
 * one call feed the next, so each test builds its own chain of token, codes, packages, drafts or
 * audits. Tenant tm receives an appid and a secret in the before-all seed.
 */
package cn.com.qj.bff;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.fasterxml.jackson.databind.JsonNode;

/** jobs 1-8: Baidu, WeChat component, code templates, domains and release, Alipay */
class MloginTest extends BffTestBase {

	private static final String BAIDU = "/web/ml/baidu/";
	private static final String MG = "/web/ml/mgeneration/";

	@BeforeAll
	static void envConfig() throws Exception {
		// Stores two env config rows for tenant tm, appid app9 and secret s9. The mandate-code
		// check later expects a code starting PRE-AT-app9 for this tenant.
		seed("os.oauthEnvconfig.saveOAuthEnvconfig", "d", Map.of("tenantCode", "tm", "oauthEnvconfigType", "appid", "oauthEnvconfigValue", "app9"));
		seed("os.oauthEnvconfig.saveOAuthEnvconfig", "d", Map.of("tenantCode", "tm", "oauthEnvconfigType", "secret", "oauthEnvconfigValue", "s9"));
	}

	@Test
	void baiduAuthorization() throws Exception {
		// The token prefix follows client_id: client c1 gets a token starting BT-c1.
		JsonNode token = data(anon(BAIDU + "getBaiDuToken.json", "client_id", "c1", "ticket", "tk"));
		assertTrue(token.get("access_token").asText().startsWith("BT-c1"));
		// Without a ticket, the call answers errorCode error instead of a token.
		assertEquals("error", anon(BAIDU + "getBaiDuToken.json", "client_id", "c1").get("errorCode").asText());
		assertTrue(data(anon(BAIDU + "getBaiDuMandateCode.json", "tenantCode", "tm")).get("pre_auth_code").asText().startsWith("PRE-AT-app9"));
		// Only pre_auth_code is checked in the returned url; the other parameters are passed
		// through without a check.
		assertTrue(data(anon(BAIDU + "getBaiduThirdPartyAuthorization.json", "client_id", "c1", "pre_auth_code", "p7", "edirect_uri", "http://r"))
				.get("url").asText().contains("pre_auth_code=p7"));
		assertTrue(data(anon(BAIDU + "getBaiduVoucherAndAuthorizationMessage.json", "tenantCode", "tm", "code", "C9", "grant_type", "g"))
				.get("access_token").asText().startsWith("AUTH-C9"));
		// The refresh reuses the token and refresh_token from the first call. The new token starts
		// BT-RT-, which sets it apart from a first-issue token.
		JsonNode refreshed = data(anon(BAIDU + "remarkBaiduToken.json", "tenantCode", "tm", "access_token", token.get("access_token").asText(),
				"refresh_token", token.get("refresh_token").asText(), "grant_type", "refresh_token"));
		assertTrue(refreshed.get("access_token").asText().startsWith("BT-RT-"));
	}

	@Test
	void baiduPackageCatalogueAndInfo() throws Exception {
		String token = data(anon(BAIDU + "getBaiDuToken.json", "client_id", "c2", "ticket", "tk")).get("access_token").asText();
		// The package id from this upload feeds the audit and publish calls, which report auditing
		// and then published.
		String pkg = data(anon(BAIDU + "uploadPro.json", "tenantCode", "tm", "access_token", token, "ext_json", "{}", "template_id", "7",
				"user_desc", "first", "user_version", "1.0")).get("package_id").asText();
		assertEquals("auditing", data(anon(BAIDU + "baiduCheck.json", "tenantCode", "tm", "access_token", token, "content", "c",
				"package_id", pkg, "remark", "r")).get("status").asText());
		assertEquals("published", data(anon(BAIDU + "baiduPublish.json", "tenantCode", "tm", "access_token", token, "package_id", pkg))
				.get("status").asText());
		JsonNode list = data(anon(BAIDU + "getList.json", "tenantCode", "tm", "access_token", token, "category_type", "1"));
		// The list returns the uploaded package, recognized by the user_desc given at upload.
		assertEquals("first", list.get("list").get(0).get("user_desc").asText());
		assertEquals("app of " + token, data(anon(BAIDU + "getBaiDuBaseInformation.json", "tenantCode", "tm", "access_token", token))
				.get("app_name").asText());
		// With an unseeded tenant and no access_token, the call answers the failure message
		// instead of data.
		assertEquals("获取百度基础信息失败", anon(BAIDU + "getBaiDuBaseInformation.json", "tenantCode", "none").get("msg").asText());
	}

	@Test
	void wechatComponentAndBaseInformation() throws Exception {
		// The component token is CT- plus the component appid, and every later component call in
		// this test uses it.
		String ct = data(anon(MG + "getToken.json", "component_appid", "wxc", "component_appsecret", "s")).get("component_access_token").asText();
		assertTrue(ct.startsWith("CT-wxc"));
		assertTrue(data(anon(MG + "getMandateCode.json", "token", ct, "component_appid", "wxc")).get("pre_auth_code").asText().contains("wxc"));
		// A token that was never issued still returns a dataObj, which carries errcode 40001.
		assertEquals(40001, data(anon(MG + "getMandateCode.json", "token", "bad", "component_appid", "wxc")).get("errcode").asInt());
		JsonNode auth = data(anon(MG + "getInformationByMandateCode.json", "token", ct, "component_appid", "wxc", "authorization_code", "A1"))
				.get("authorization_info");
		// The authorizer appid is wx- plus the authorization code, and the authorizer refresh
		// token from this answer feeds getAiToken.
		assertEquals("wx-A1", auth.get("authorizer_appid").asText());
		assertTrue(data(anon(MG + "getAiToken.json", "component_access_token", ct, "component_appid", "wxc", "authorizer_appid", "wx-A1",
				"authorizer_refresh_token", auth.get("authorizer_refresh_token").asText())).has("authorizer_access_token"));

		// This call stores the authorizer's details as user info qualification rows for tenant t5.
		// The next lines read them back, nine rows in all, with the mini-program info kept as a
		// JSON string.
		anon(MG + "getBaseInformation.json", "tenantCode", "t5", "token", ct, "component_appid", "wxc", "authorizer_appid", "wxA",
				"userinfoQuaVaule2", "shop");
		JsonNode rows = anon("/web/um/umUserinfoQua/queryUserinfoQuaPage.json", "tenantCode", "t5");
		assertEquals(9, rows.size());
		// The serialized rows are searched for exact adjacent key/value text, so these checks
		// depend on the field order within each row.
		assertTrue(rows.toString().contains("\"userinfoQuaKey\":\"nick_name\",\"userinfoQuaVaule\":\"nick of wxA\""));
		assertTrue(rows.toString().contains("\"userinfoQuaKey\":\"miniprograminfo\",\"userinfoQuaVaule\":\"{\\\"categories\\\":[]}\""));
		assertEquals("获取微信基本信息失败", anon(MG + "getBaseInformation.json", "token", "bad", "component_appid", "wxc", "authorizer_appid", "wxA").get("msg").asText());
	}

	@Test
	void codeTemplatesDomainsAndRelease() throws Exception {
		// This Baidu token serves as access_token for every template, audit and domain call below.
		String token = data(anon(BAIDU + "getBaiDuToken.json", "client_id", "c3", "ticket", "tk")).get("access_token").asText();
		String draft = data(anon(MG + "upload.json", "tenantCode", "tm", "templateId", "3", "extJson", "{}",
				"userVersion", "2.0", "userDesc", "d")).get("draft_id").asText();
		// After addDraft, both the template list and the uploaded list report a total of 1.
		assertEquals(draft, data(anon(MG + "getAllDraft.json", "tenantCode", "tm")).get("list").get(0).get("draft_id").asText());
		anon(MG + "addDraft.json", "tenantCode", "tm", "access_token", token, "draft_id", draft);
		assertEquals(1, data(anon(MG + "getAllModel.json", "tenantCode", "tm", "access_token", token)).get("total").asInt());
		assertEquals(1, data(anon(MG + "uploadedList.json", "tenantCode", "tm")).get("total").asInt());
		assertTrue(data(anon(MG + "getQRCode.json", "tenantCode", "tm", "access_token", token, "path", "pages/a")).get("qrcode_url").asText().endsWith("pages/a"));
		String audit = data(anon(MG + "submitted.json", "tenantCode", "tm", "access_token", token, "item_list", "[]")).get("auditid").asText();
		// getAuditstatus answers raw JSON rather than a dataObj wrapper, so it is read with text
		// and parsed directly. The status reads 2 before publish and 0 after it.
		assertEquals(2, MAPPER.readTree(text(MG + "getAuditstatus.json", "token", token, "auditid", audit)).get("status").asInt());
		assertEquals(1, data(anon(MG + "publish.json", "tenantCode", "tm", "access_token", token)).get("published").asInt());
		assertEquals(0, MAPPER.readTree(text(MG + "getAuditstatus.json", "token", token, "auditid", audit)).get("status").asInt());
		assertEquals(0, MAPPER.readTree(text(MG + "release.json", "token", token)).get("errcode").asInt());

		// The first add isn't checked; the second answer lists both domains in order, showing that
		// adds accumulate.
		text(MG + "setBusinessHttp.json", "token", token, "action", "add", "webviewdomain", "https://a.com");
		JsonNode domains = MAPPER.readTree(text(MG + "setBusinessHttp.json", "token", token, "action", "add", "webviewdomain", "https://b.com"));
		assertEquals("[\"https://a.com\",\"https://b.com\"]", domains.get("webviewdomain").toString());
		// With action set and one domain, that domain comes back first in requestdomain.
		JsonNode service = MAPPER.readTree(text(MG + "setServiceHttp.json", "token", token, "action", "set", "requestdomain", "https://r.com"));
		assertEquals("https://r.com", service.get("requestdomain").get(0).asText());
	}

	@Test
	void alipay() throws Exception {
		// The auth url carries app_id. The token is built from app_id and app_auth_code, and a
		// missing code fails with errorCode error.
		assertTrue(data(anon(MG + "appToAppAuth.json", "app_id", "a1", "redirect_uri", "http://r")).get("url").asText().contains("app_id=a1"));
		assertTrue(data(anon(MG + "getALiToken.json", "app_id", "a1", "app_auth_code", "code5")).get("app_auth_token").asText().startsWith("ALI-a1-code5"));
		assertEquals("error", anon(MG + "getALiToken.json", "app_id", "a1").get("errorCode").asText());
	}
}
