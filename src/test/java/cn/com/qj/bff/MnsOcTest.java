/*
 * Drives the member balance ledger, the regular purchase list, the WeChat coupon and the
 * payment-return endpoints over HTTP through the base class helpers, and compares each JSON reply
 * with the expected values. Each test builds its own rows, either through the endpoints or by
 * writing straight to a backing service with seed, and then reads them back through other
 * endpoints. Later assertions in a test therefore depend on the writes made earlier in it.
 * Requests sent with call and with anon differ in whether a user session is present, and several
 * endpoints check for one.
 */
package cn.com.qj.bff;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Map;

import org.junit.jupiter.api.Test;

import com.fasterxml.jackson.databind.JsonNode;

/** jobs 9-17: balance ledger, regular purchase lists, WeChat coupons, payments */
class MnsOcTest extends BffTestBase {

	/**
	 * Base paths of the four endpoint groups; each request appends the action name to one of them.
	 */
	private static final String MNS = "/web/mns/mnsmemlist/";
	private static final String REG = "/web/oc/regular/";
	private static final String COUPON = "/web/oc/user/";
	private static final String PAY = "/web/pte/payback/";

	@Test
	void ledgerAndBalance() throws Exception {
		// Without a session the save is refused with the message shown.
		assertEquals("usersession null", anon(MNS + "saveMnsmemlist.json", "mnsmemlistNum", "5").get("msg").asText());
		// L1 is sent with mnsfeeType 1, yet the read below gets 0, so the save sets the type
		// itself; the returned id is used by every later step.
		String id = call(MNS + "saveMnsmemlist.json", "mnsmemlistCode", "L1", "mnsmemlistNum", "100", "mnsfeeType", "1").get("dataObj").get("mnsmemlistId").asText();
		call(MNS + "saveMnsmemlist.json", "mnsmemlistCode", "L2", "mnsmemlistNum", "50");
		// A type-1 row of 30 for member m1 in tenant t1 is written directly, so it keeps its type
		// instead of going through the save endpoint.
		seed("mns.mnsmemlist.saveMnsmemlist", "d", Map.of("memberCode", "m1", "tenantCode", "t1", "mnsfeeType", "1", "mnsmemlistNum", 30));
		JsonNode got = call(MNS + "getMnsmemlist.json", "MnsMnsmemlistId", id);
		assertEquals("0", got.get("mnsfeeType").asText());
		// memberName was never sent; the test expects it filled in for the signed-in member.
		assertEquals("Alice", got.get("memberName").asText());
		// The totals asserted here and after the update fit the saved amounts less the type-1 row:
		// 100 + 50 - 30 = 120, then 70 + 50 - 30 = 90.
		assertEquals(120, call(MNS + "getNumber.json").get("mnsmemfeeNum").asInt());
		// Without a session the balance lookup yields a missing node.
		assertTrue(anon(MNS + "getNumber.json").isMissingNode());

		call(MNS + "updateMnsmemlist.json", "mnsmemlistId", id, "mnsmemlistNum", "70");
		assertEquals(90, call(MNS + "getNumber.json").get("mnsmemfeeNum").asInt());
		// The state change is guarded by oldDataState: 0 to 1 succeeds, and a second call that
		// still claims old state 0 fails because the row is now 1.
		assertTrue(call(MNS + "updateMnsmemlistState.json", "MnsMnsmemlistId", id, "dataState", "1", "oldDataState", "0").get("success").asBoolean());
		assertEquals("error", call(MNS + "updateMnsmemlistState.json", "MnsMnsmemlistId", id, "dataState", "2", "oldDataState", "0").get("errorCode").asText());
		// Without an id the delete reports errorCode error.
		assertEquals("error", call(MNS + "deleteMnsmemlist.json").get("errorCode").asText());
		call(MNS + "deleteMnsmemlist.json", "MnsMnsmemlistId", id);
		// After the delete the same id reads back as a missing node.
		assertTrue(call(MNS + "getMnsmemlist.json", "MnsMnsmemlistId", id).isMissingNode());
	}

	@Test
	void ledgerPageFallsBackToPlatformTenant() throws Exception {
		// A row for the platform tenant 00000000, written directly, is the fallback for tenants
		// that own no rows.
		seed("mns.mnsmemlist.saveMnsmemlist", "d", Map.of("mnsmemlistCode", "P1", "tenantCode", "00000000"));
		call(MNS + "saveMnsmemlist.json", "tenantCode", "t9", "mnsmemlistCode", "T9");
		// Tenant t9 has its own row, so its page lists T9.
		assertEquals("T9", anon(MNS + "queryMnsmemlistPage.json", "tenantCode", "t9").get("list").get(0).get("mnsmemlistCode").asText());
		// Tenant t8 owns nothing, so its page falls back to the platform row: total 1, code P1.
		JsonNode other = anon(MNS + "queryMnsmemlistPage.json", "tenantCode", "t8");
		assertEquals(1, other.get("total").asInt());
		assertEquals("P1", other.get("list").get(0).get("mnsmemlistCode").asText());
	}

	@Test
	void regularListsAndGoods() throws Exception {
		// Goods bind through indexed form names, so R1 is saved with the two goods S1 and S2.
		String id = call(REG + "saveRegular.json", "regularCode", "R1", "regularName", "weekly", "ocRegularGoodsDomainList[0].skuCode", "S1",
				"ocRegularGoodsDomainList[1].skuCode", "S2").get("dataObj").get("regularId").asText();
		call(REG + "saveRegular.json", "tenantCode", "t2", "regularCode", "R2");
		// memberCode and tenantCode were not sent; the anonymous read shows m1 and t1, taken from
		// the caller who saved it.
		JsonNode got = anon(REG + "getRegular.json", "regularId", id);
		assertEquals("m1", got.get("memberCode").asText());
		assertEquals("t1", got.get("tenantCode").asText());
		call(REG + "updateRegular.json", "regularId", id, "regularName", "monthly");
		assertEquals("monthly", call(REG + "queryRegularPage.json", "regularCode", "R1").get("list").get(0).get("regularName").asText());
		// After the state update the anonymous read returns dataState 1.
		assertTrue(call(REG + "updateRegularState.json", "regularId", id, "dataState", "1").get("success").asBoolean());
		assertEquals(1, anon(REG + "getRegular.json", "regularId", id).get("dataState").asInt());

		// The caller's goods page totals 2, the two goods saved with R1.
		assertEquals(2, call(REG + "queryRegularGoodsPage.json").get("total").asInt());
		// A skuCode is required; without one the delete reports an error.
		assertEquals("error", call(REG + "deleteRegularGoodsByMemberCodeAndSkuCode.json").get("errorCode").asText());
		// Deleting S1 for the caller leaves only S2, as the total of 1 shows.
		call(REG + "deleteRegularGoodsByMemberCodeAndSkuCode.json", "skuCode", "S1");
		JsonNode goods = call(REG + "queryRegularGoodsPage.json");
		assertEquals(1, goods.get("total").asInt());
		assertEquals("S2", goods.get("list").get(0).get("skuCode").asText());
		assertTrue(call(REG + "deleteRegular.json", "regularId", id).get("success").asBoolean());
		// A second delete of the same id fails because the row is gone.
		assertEquals("error", call(REG + "deleteRegular.json", "regularId", id).get("errorCode").asText());
	}

	@Test
	void couponsListedReceivedAndRefused() throws Exception {
		// User u1 in tenant t4 has no openid, so listing coupons there fails with the message
		// asserted.
		seed("um.user.saveUser", "d", Map.of("userCode", "u1", "tenantCode", "t4"));
		assertEquals("微信授权过期", call(COUPON + "wxCoupons.json", "tenantCode", "t4").get("msg").asText());
		// u1 gets openid op1 in t1 and op2 in t3; the t3 account is used for the errorCode 2 case
		// below.
		seed("um.user.saveUser", "d", Map.of("userCode", "u1", "tenantCode", "t1", "userOpenid", "op1"));
		seed("um.user.saveUser", "d", Map.of("userCode", "u1", "tenantCode", "t3", "userOpenid", "op2"));
		// K1 and K2 are TEST coupons with dataState 1 and stock 2 and 1; K3 is a PROD coupon with
		// no dataState given.
		seed("pm.wxCoupon.saveWxCoupon", "d", Map.of("couponCode", "K1", "tenantCode", "t1", "usePlatform", "TEST", "couponNum", 2, "dataState", 1));
		seed("pm.wxCoupon.saveWxCoupon", "d", Map.of("couponCode", "K2", "tenantCode", "t1", "usePlatform", "TEST", "couponNum", 1, "dataState", 1));
		seed("pm.wxCoupon.saveWxCoupon", "d", Map.of("couponCode", "K3", "tenantCode", "t1", "usePlatform", "PROD", "couponNum", 1));
		// Without a session the list is refused with the log-in message, even though tenant t1 has
		// coupons.
		assertEquals("用户信息过期，请重新登陆", anon(COUPON + "wxCoupons.json", "tenantCode", "t1").get("msg").asText());
		// Receiving without a couponCode is refused with the message shown.
		assertEquals("优惠卷代码为空", call(COUPON + "wxReceiveCoupons.json").get("msg").asText());

		// The redirect target property is saved and then pointed at local port 1, where the test
		// expects no listener, so receiving K1 fails with errorCode 3; the finally block puts the
		// old value back.
		String weChatPay = System.getProperty("laser.web.redirect.target");
		System.setProperty("laser.web.redirect.target", "http://127.0.0.1:1");
		try {
			assertEquals("3", call(COUPON + "wxReceiveCoupons.json", "couponCode", "K1").get("errorCode").asText());
		} finally {
			System.setProperty("laser.web.redirect.target", weChatPay);
		}
		// K2 is received, and the success text comes back as dataObj.
		assertEquals("领取成功", call(COUPON + "wxReceiveCoupons.json", "couponCode", "K2").get("dataObj").asText());
		// Two coupons are listed for the caller, with dataState 1 and 0 in that order.
		JsonNode coupons = call(COUPON + "wxCoupons.json").get("dataObj");
		assertEquals(2, coupons.size());
		assertEquals("[1,0]", "[" + coupons.get(0).get("dataState") + "," + coupons.get(1).get("dataState") + "]");

		// The errorCode separates the refusals: 1 for taking K2 again, 2 for the same user in
		// tenant t3, and 3 for an unknown code, the same code as the failed K1 call.
		assertEquals("1", call(COUPON + "wxReceiveCoupons.json", "couponCode", "K2").get("errorCode").asText());
		assertEquals("2", call(COUPON + "wxReceiveCoupons.json", "couponCode", "K2", "tenantCode", "t3").get("errorCode").asText());
		assertEquals("3", call(COUPON + "wxReceiveCoupons.json", "couponCode", "NONE").get("errorCode").asText());
	}

	@Test
	void paymentReturnStateAndReceipts() throws Exception {
		// B1 is in state 2 and carries auth code 7788; B2 is in state 1.
		seed("oc.contract.saveContract", "d", Map.of("contractBillcode", "B1", "tenantCode", "t1", "dataState", 2, "contractAuthcode", "7788"));
		seed("oc.contract.saveContract", "d", Map.of("contractBillcode", "B2", "tenantCode", "t1", "dataState", 1));
		// The plain-text return check joins dataState, bill code and tenant, so 2 + B1 + t1 gives
		// 2B1t1; an unknown bill gives just 0.
		assertEquals("2B1t1", text(PAY + "http/get/wx/t1/pm/B1"));
		assertEquals("0", text(PAY + "http/get/wx/t1/pm/NONE"));
		// order.json succeeds for the state-2 bill; the state-1 bill gets the unfinished message
		// and the unknown B3 the empty-data one.
		assertTrue(call(PAY + "order.json", "contractBillcode", "B1").get("success").asBoolean());
		assertEquals("支付未完成", call(PAY + "order.json", "contractBillcode", "B2").get("msg").asText());
		assertEquals("数据为空", call(PAY + "order.json", "contractBillcode", "B3").get("msg").asText());
		// The auth code is read back from the seeded contract, and an unknown bill gets the
		// empty-data message.
		assertEquals("7788", call(PAY + "queryAuthCode.json", "contractBillcode", "B1").get("dataObj").get("authCode").asText());
		assertEquals("数据为空", call(PAY + "queryAuthCode.json", "contractBillcode", "B3").get("msg").asText());
		// Receipts are looked up by bill code; a tenant with no contracts gets the empty-data
		// message.
		assertEquals("B2", call(PAY + "queryReceipt.json", "contractBillcode", "B2").get("dataObj").get("list").get(0).get("contractBillcode").asText());
		assertEquals("数据为空", call(PAY + "queryReceipt.json", "tenantCode", "t7").get("msg").asText());
	}
}
