/*
 * Calls UserBaseService and UserLogininfoService directly as Spring beans instead of through HTTP.
 * The tests cover registration and the checks that reject a taken phone, email or company name,
 * tenant fallback in quality lookups, verification codes, the user data message, and login-info
 * and AM-user records. Rows come from earlier calls in the same test or are written with seed, so
 * the steps inside a test depend on their order. Results are read from HtmlJsonReBean success
 * flags, error codes and dataObj maps.
 */
package cn.com.qj.bff;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import com.fasterxml.jackson.databind.JsonNode;

import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.um.UmUserDomainBean;
import cn.com.qj.bff.domain.um.UmUserRegBean;
import cn.com.qj.bff.domain.um.UmUserlogininfoDomainBean;
import cn.com.qj.bff.service.um.UserBaseService;
import cn.com.qj.bff.service.um.UserLogininfoService;

/** jobs 30-32: the public calls of UserBaseService and UserLogininfoService */
class ServiceTest extends BffTestBase {

	/**
	 * Both services are injected from the test application context.
	 */
	@Autowired
	private UserBaseService userBaseService;
	@Autowired
	private UserLogininfoService userLogininfoService;

	@Test
	@SuppressWarnings("unchecked")
	void registrationAndTheTakenChecks() {
		// Phone 139 is free in tenant tr before registration, and a blank phone fails with
		// errorCode error.
		assertTrue(userBaseService.checkUserPhone("tr", "139").isSuccess());
		assertEquals("error", userBaseService.checkUserPhone("tr", " ").getErrorCode());
		// A bean with nothing set is refused.
		assertEquals("error", userBaseService.saveUmuser(new UmUserRegBean()).getErrorCode());
		UmUserRegBean reg = new UmUserRegBean();
		reg.setTenantCode("tr");
		reg.setUserPhone("139");
		// Registering by phone alone fills in the defaults checked next: quality buy, type 1, the
		// company name copied from the phone, and one apply entry.
		Map<String, Object> saved = (Map<String, Object>) userBaseService.saveUmuser(reg).getDataObj();
		assertEquals("buy|1|139|1", saved.get("userinfoQuality") + "|" + saved.get("userinfoType") + "|" + saved.get("userinfoCompname")
				+ "|" + ((java.util.List<?>) saved.get("umUserinfoapplyDomainList")).size());
		// Once saved, both the phone 139 and the company name 139 count as taken in tr.
		assertEquals("error", userBaseService.checkUserPhone("tr", "139").getErrorCode());
		assertEquals("error", userBaseService.checkUserinfoCompname("tr", "139").getErrorCode());
		assertTrue(userBaseService.checkUserinfoCompname("tr", "Bob").isSuccess());

		// The phone is cleared and the name, real name and email are set, so this second
		// registration does not clash with the first on the phone.
		reg.setUserPhone(null);
		reg.setUserName("bob");
		reg.setUserRelname("Bob");
		reg.setUserEmial("b@x");
		reg.setAutoCheck(true);
		// The Sc save with autoCheck takes the company name from the real name Bob and returns no
		// apply list.
		saved = (Map<String, Object>) userBaseService.saveUmuserForSc(reg).getDataObj();
		assertEquals("Bob", saved.get("userinfoCompname"));
		assertNull(saved.get("umUserinfoapplyDomainList"));
		assertEquals("error", userBaseService.checkUserEmial("tr", "b@x").getErrorCode());
		assertEquals("error", userBaseService.checkUserinfoCompname("tr", "Bob").getErrorCode());
		// The same email is free in tenant tr2, so the taken checks work per tenant.
		assertTrue(userBaseService.checkUserEmial("tr2", "b@x").isSuccess());
	}

	@Test
	void qualityFallsBackToPlatformTenant() throws Exception {
		// One platform-tenant row and two tenant tq rows serve the lookups below.
		seed("um.quality.saveQuality", "d", Map.of("tenantCode", "00000000", "qualityCode", "buy", "qualityRole", "buyer"));
		seed("um.quality.saveQuality", "d", Map.of("tenantCode", "tq", "qualityCode", "buy", "qualityRole", "tq-buyer"));
		seed("um.quality.saveQuality", "d", Map.of("tenantCode", "tq", "qualityCode", "sell"));
		// tq's own buy row wins; tz has no row, so the lookup falls back to the platform's role
		// buyer.
		assertEquals("tq-buyer", userBaseService.getQualityCode("tq", "buy"));
		assertEquals("buyer", userBaseService.getQualityCode("tz", "buy"));
		// tq's sell row has no role, so the role lookup gives null.
		assertNull(userBaseService.getQualityCode("tq", "sell"));
		// getQuality returns the row itself, so its tenant code shows which row was used; an
		// unknown code gives null.
		assertEquals("00000000", userBaseService.getQuality("tz", "buy").getTenantCode());
		assertEquals("tq", userBaseService.getQuality("tq", "sell").getTenantCode());
		assertNull(userBaseService.getQuality("tz", "none"));
	}

	@Test
	void randomCodeValidity() throws Exception {
		// 600_000 ms puts the expiry ten minutes ahead, so code 1234 for 139 is still valid, while
		// 5678 for 138 expired 1000 ms after the epoch.
		long later = System.currentTimeMillis() + 600_000;
		seed("rd.randomList.saveRandomList", "d", Map.of("businessType", "reg", "host", "139", "random", "1234", "tenantCode", "t1", "randomEdate", later));
		seed("rd.randomList.saveRandomList", "d", Map.of("businessType", "reg", "host", "138", "random", "5678", "tenantCode", "t1", "randomEdate", 1000));
		assertEquals(true, userBaseService.checkExecuteRandomValidity("reg", "139", "1234", "app", "t1", true).get("flag"));
		// A wrong code gives flag false and send true; the expired code, checked with a last
		// argument of false, gives flag false and no send entry.
		Map<String, Object> wrong = userBaseService.checkExecuteRandomValidity("reg", "139", "0000", "app", "t1", true);
		assertEquals("false|true", wrong.get("flag") + "|" + wrong.get("send"));
		Map<String, Object> expired = userBaseService.checkExecuteRandomValidity("reg", "138", "5678", "app", "t1", false);
		assertEquals("false|null", expired.get("flag") + "|" + expired.get("send"));
	}

	@Test
	void userBigDataOnlyWhenTheTenantFlagIsTrue() throws Exception {
		// The t2 user is expected to send nothing and the t1 user one message; the user name shows
		// which one went out.
		UmUserDomainBean user = new UmUserDomainBean();
		user.setTenantCode("t2");
		user.setUserName("off");
		userBaseService.sendUserBigData(user);
		user.setTenantCode("t1");
		user.setUserName("on");
		userBaseService.sendUserBigData(user);
		Map<String, Object> topic = Map.of("topic", "paas_business");
		JsonNode sent = seed("kafka.adapter.queryProducerInfoPage", "map", topic);
		// Polls up to 50 times, 100 ms apart (about five seconds), until a message shows in the
		// paas_business topic, since it may arrive after the call returns.
		for (int i = 0; i < 50 && sent.get("total").asInt() == 0; i++) {
			Thread.sleep(100);
			sent = seed("kafka.adapter.queryProducerInfoPage", "map", topic);
		}
		// A further 300 ms gives a late second message time to land, so a count of exactly 1 shows
		// that the t2 user was not sent.
		Thread.sleep(300);
		sent = seed("kafka.adapter.queryProducerInfoPage", "map", topic);
		assertEquals(1, sent.get("total").asInt());
		String value = sent.get("list").get(0).get("value").toString();
		assertTrue(value.contains("\"paasLabel\":\"userInfo\""));
		assertTrue(value.contains("\"userName\":\"on\""));
	}

	@Test
	void loginInfoAndAmUsers() {
		UmUserlogininfoDomainBean info = new UmUserlogininfoDomainBean();
		info.setUserCode("u7");
		info.setAppmanageIcode("app1");
		info.setTenantCode("t1");
		// The first save's generated id is kept, and a second row for u8 with the same tenant and
		// app makes the page count 2.
		HtmlJsonReBean saved = userLogininfoService.saveUserlogininfo(info);
		Integer id = (Integer) ((Map<?, ?>) saved.getDataObj()).get("userlogininfoId");
		info.setUserCode("u8");
		userLogininfoService.saveUserlogininfo(info);
		// The update sends userCode null and a new openid for the first row.
		info.setUserlogininfoId(id);
		info.setUserCode(null);
		info.setUserOpenid("op7");
		userLogininfoService.updateUserlogininfo(info);
		assertEquals("op7", userLogininfoService.getUserlogininfo(id).getUserOpenid());
		// The row is still found by u7, so the null userCode left the stored value unchanged.
		assertEquals(id, userLogininfoService.getUserlogininfoByUserCode("u7", "app1").getUserlogininfoId());
		// 0 to 1 succeeds; the call that still claims old state 0 fails because the row is now 1.
		assertTrue(userLogininfoService.updateUserlogininfoState(id, 1, 0).isSuccess());
		assertFalse(userLogininfoService.updateUserlogininfoState(id, 2, 0).isSuccess());
		assertEquals(2, userLogininfoService.queryUserlogininfoPage(Map.of("tenantCode", "t1", "appmanageIcode", "app1")).getList().size());
		assertTrue(userLogininfoService.deleteUserlogininfo(id).isSuccess());
		assertNull(userLogininfoService.getUserlogininfo(id));

		// No AM user exists before the insert, so dataObj is null.
		assertNull(userLogininfoService.getUserAm("un1", "op1", "t1").getDataObj());
		userLogininfoService.insertAmuser("un1", "op1", "t1", "139");
		// Binding needs the openid the user was inserted with: op9 fails, while op1 binds member
		// M1.
		assertFalse(userLogininfoService.userAmBinding("un1", "op9", "t1", "M1").isSuccess());
		assertTrue(userLogininfoService.userAmBinding("un1", "op1", "t1", "M1").isSuccess());
		assertEquals("M1", ((Map<?, ?>) userLogininfoService.getUserAm("un1", "op1", "t1").getDataObj()).get("memberId"));
		// The phone given at insert comes back through the openid lookup.
		assertEquals("139", ((Map<?, ?>) userLogininfoService.getAmopenid("op1", "t1", "app1").getDataObj()).get("phone"));
	}
}
