/*
 * Tests the points settings endpoints: validation and saving, state changes together with the
 * cache of enabled settings, rules with their preview, and the per-member copies made for
 * signed-in callers. Settings are written with call or anon and read back by id, or by tenant and
 * code. The rules in the last test are written directly with seed.
 */
package cn.com.qj.bff;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Map;

import org.junit.jupiter.api.Test;

import com.fasterxml.jackson.databind.JsonNode;

/** jobs 23-26: points settings, their state, rules and member initialization, cache */
class UpmTest extends BffTestBase {

	private static final String UP = "/web/upm/upmpoints/";

	@Test
	void settingsSavedCheckedAndUpdated() throws Exception {
		// Ratio and limit are checked in turn, and each one that is missing has its own message.
		assertEquals("比例不能为空", call(UP + "addorupdateUpmpoints.json", "pointsRatio", "2").get("msg").asText());
		assertEquals("积分不能为空", call(UP + "addorupdateUpmpoints.json", "pointsLimit", "9").get("msg").asText());
		// With both given but no session, the save fails with msg null.
		assertEquals("null", anon(UP + "addorupdateUpmpoints.json", "pointsRatio", "2", "pointsLimit", "9").get("msg").asText());
		JsonNode added = call(UP + "addorupdateUpmpoints.json", "tenantCode", "tq", "pointsCode", "P1", "pointsRatio", "2", "pointsLimit", "9").get("dataObj");
		// memberCode m1 comes from the caller.
		assertEquals("m1", added.get("memberCode").asText());
		String id = added.get("pointsId").asText();
		// Sending pointsId turns the same endpoint into an update: 2 and 9 become 3 and 8, and
		// upointsType reads 0.
		call(UP + "addorupdateUpmpoints.json", "tenantCode", "tq", "pointsId", id, "pointsRatio", "3", "pointsLimit", "8");
		JsonNode got = anon(UP + "getUpmpoints.json", "pointsId", id);
		assertEquals("3|8|0", got.get("pointsRatio") + "|" + got.get("pointsLimit") + "|" + got.get("upointsType").asText());

		// upointsType 5 is sent, yet P2 reads back 0.
		call(UP + "saveUpmpoints.json", "tenantCode", "tq", "pointsCode", "P2", "upointsType", "5");
		// The Str save takes the setting as a JSON string; an anonymous call with an empty object
		// fails with msg null.
		call(UP + "saveUpmpointsStr.json", "tenantCode", "tq", "upmpointsDomainStr", "{\"pointsCode\":\"P3\",\"pointsRatio\":1}");
		assertEquals("null", anon(UP + "saveUpmpointsStr.json", "upmpointsDomainStr", "{}").get("msg").asText());
		assertEquals("0", anon(UP + "getPointsByCode.json", "tenantCode", "tq", "pointsCode", "P2").get("upointsType").asText());
		// P1, P2 and P3 make 3 in tq; the signed-in Str page returns 1 row, carrying the member
		// name Alice.
		assertEquals(3, anon(UP + "queryUpmpointsPage.json", "tenantCode", "tq").get("total").asInt());
		JsonNode mine = call(UP + "queryUpmpointsPageStr.json", "tenantCode", "tq");
		assertEquals(1, mine.get("total").asInt());
		assertEquals("Alice", mine.get("list").get(0).get("memberMname").asText());

		// The update by id changes the ratio that the lookup by code then reads.
		call(UP + "updateUpmpoints.json", "tenantCode", "tq", "pointsId", id, "pointsRatio", "4");
		assertEquals(4, anon(UP + "getPointsByCode.json", "tenantCode", "tq", "pointsCode", "P1").get("pointsRatio").asInt());
		assertTrue(anon(UP + "deleteUpmpoints.json", "pointsId", id).get("success").asBoolean());
		assertTrue(anon(UP + "getUpmpoints.json", "pointsId", id).isMissingNode());
	}

	@Test
	void enableDisableAndCache() throws Exception {
		// A new setting is not yet enabled, so stopping it fails.
		String id = call(UP + "saveUpmpoints.json", "tenantCode", "tc", "pointsCode", "C1").get("dataObj").get("pointsId").asText();
		assertEquals("error", anon(UP + "stoppedUpmpointsState.json", "pointsId", id).get("errorCode").asText());
		// Enabling works once, and a second call errors.
		assertTrue(anon(UP + "updateUpmpointsState.json", "pointsId", id).get("success").asBoolean());
		assertEquals("error", anon(UP + "updateUpmpointsState.json", "pointsId", id).get("errorCode").asText());
		// loadCache reports 1 while C1 is enabled and the cache holds it; after stopping,
		// dataState is 0 and loadCache reports 0.
		assertEquals(1, anon(UP + "loadCache.json").get("dataObj").asInt());
		assertEquals("C1", anon(UP + "queryPointsCache.json").get("dataObj").get(0).get("pointsCode").asText());
		assertTrue(anon(UP + "stoppedUpmpointsState.json", "pointsId", id).get("success").asBoolean());
		assertEquals(0, anon(UP + "getUpmpoints.json", "pointsId", id).get("dataState").asInt());
		assertEquals(0, anon(UP + "loadCache.json").get("dataObj").asInt());
	}

	@Test
	void rulesAndMemberInitialization() throws Exception {
		// P0 in t1 has ratio 5 and limit 50; two rules of type 0 are written for it.
		call(UP + "saveUpmpoints.json", "tenantCode", "t1", "pointsCode", "P0", "pointsRatio", "5", "pointsLimit", "50");
		seed("upm.pointsRule.savePointsRule", "d", Map.of("tenantCode", "t1", "pointsCode", "P0", "upointsType", "0", "pointsRuleName", "buy", "pointsRuleRatio", 1));
		seed("upm.pointsRule.savePointsRule", "d", Map.of("tenantCode", "t1", "pointsCode", "P0", "upointsType", "0", "pointsRuleName", "sign", "pointsRuleRatio", 2));

		// The preview joins the setting with its rules, giving 5, 50 and a two-entry ratio list;
		// an unknown code gives a missing node.
		JsonNode preview = anon(UP + "getRulePreview.json", "tenantCode", "t1", "pointsCode", "P0");
		assertEquals("5|50|2", preview.get("pointsRatio") + "|" + preview.get("pointsLimit") + "|" + preview.get("pointsRuleRatioList").size());
		assertTrue(anon(UP + "getRulePreview.json", "tenantCode", "t1", "pointsCode", "none").isMissingNode());

		// A signed-in member gets its own copy, coded P0 plus -m1, with the member's shop name and
		// both rules.
		JsonNode mine = call(UP + "queryUpmpointsTPage.json");
		assertEquals("P0-m1", mine.get("pointsCode").asText());
		assertEquals("Alice Shop", mine.get("memberMname").asText());
		assertEquals(2, mine.get("upmPointsRuleReDomains").size());
		// The second call makes no new copy, so t1 then totals 2: P0 and P0-m1.
		call(UP + "queryUpmpointsTPage.json");
		assertEquals(2, anon(UP + "queryUpmpointsPage.json", "tenantCode", "t1").get("total").asInt());
		// With a channelCode the C query returns the P0-p1 copy; without one it yields a missing
		// node.
		assertEquals("P0-p1", call(UP + "queryUpmpointsForC.json", "channelCode", "ch").get("pointsCode").asText());
		assertTrue(anon(UP + "queryUpmpointsForC.json").isMissingNode());
		assertEquals("P0-m1", call(UP + "queryUpmpointResulPageStr.json").get("pointsCode").asText());
		// The three member views need a session, and anonymous calls yield missing nodes.
		for (String signedInOnly : new String[] { "queryUpmpointsTPage", "queryUpmpointsPageStr", "queryUpmpointResulPageStr" }) {
			assertTrue(anon(UP + signedInOnly + ".json", "tenantCode", "t1").isMissingNode());
		}
	}
}
