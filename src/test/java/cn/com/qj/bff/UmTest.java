/*
 * Exercises the quality-type endpoints, the dealer and retailer trees built from those types, the
 * batch channel-info rows and the user attachments over HTTP. Quality types are posted anonymously
 * as a JSON string together with a tenantCode, mostly through the type helper, and later calls
 * read them back by code. Each test therefore depends on the order of its own writes. Trees are
 * checked through the childList nesting of the page replies.
 */
package cn.com.qj.bff;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import org.junit.jupiter.api.Test;
import org.springframework.http.MediaType;

import com.fasterxml.jackson.databind.JsonNode;

/** jobs 18-22: quality types and their trees, channel info, user attachments */
class UmTest extends BffTestBase {

	/**
	 * Base paths of the quality-type and attachment endpoints.
	 */
	private static final String QT = "/web/um/qualityQtype/";
	private static final String ATTR = "/web/um/userattr/";

	/**
	 * Builds the type JSON from the code, a name of n plus the code, and an optional parent. For
	 * example, type(url, "B", "A", "tt") posts
	 * {"qualityQtypeCode":"B","qualityQtypeName":"nB","qualityQtypePcode":"A"} for tenant tt, and
	 * a null parent leaves the field out.
	 */
	private JsonNode type(String url, String code, String pcode, String tenant) throws Exception {
		return anon(QT + url, "tenantCode", tenant, "umQualityQtypeDomainJson",
				"{\"qualityQtypeCode\":\"" + code + "\",\"qualityQtypeName\":\"n" + code + "\"" + (null == pcode ? "" : ",\"qualityQtypePcode\":\"" + pcode + "\"") + "}");
	}

	@Test
	void qualityTypesAndDealerRules() throws Exception {
		// Q1 is a plain top-level type with parent -1.
		type("saveQualityQtype.json", "Q1", "-1", "ta");
		assertEquals("nQ1", anon(QT + "getQualityQtypeByCode.json", "tenantCode", "ta", "qualityQtypeCode", "Q1").get("qualityQtypeName").asText());
		// The update finds the row by code and tenant, so the JSON carries no id.
		anon(QT + "updateQualityQtype.json", "tenantCode", "ta", "umQualityQtypeDomainJson", "{\"qualityQtypeCode\":\"Q1\",\"qualityQtypeName\":\"renamed\"}");
		JsonNode q1 = anon(QT + "getQualityQtypeByCode.json", "tenantCode", "ta", "qualityQtypeCode", "Q1");
		assertEquals("renamed", q1.get("qualityQtypeName").asText());
		// The state change by code succeeds; without a code it reports an error.
		assertTrue(anon(QT + "updateQualityQtypeStateByCode.json", "tenantCode", "ta", "qualityQtypeCode", "Q1", "dataState", "1", "oldDataState", "0").get("success").asBoolean());
		assertEquals("error", anon(QT + "updateQualityQtypeStateByCode.json", "tenantCode", "ta").get("errorCode").asText());

		// The dealer save marks the type with quality code dealer and, with no parent sent, stores
		// parent -1.
		assertEquals("dealer", type("saveDealerQualityQtype.json", "D1", null, "ta").get("dataObj").get("qualityCode").asText());
		assertEquals("-1", anon(QT + "getQualityQtypeByCode.json", "tenantCode", "ta", "qualityQtypeCode", "D1").get("qualityQtypePcode").asText());
		// Saving D1 a second time is refused with the exists message.
		assertEquals("分类编码已存在", type("saveDealerQualityQtype.json", "D1", null, "ta").get("msg").asText());
		// The dealer update on Q1 also returns quality code dealer.
		assertEquals("dealer", type("updateDealerQualityQtype.json", "Q1", null, "ta").get("dataObj").get("qualityCode").asText());
		type("saveQualityQtype.json", "R1", "-1", "ta");
		// The dealer delete refuses R1, a plain type, with the quality message and refuses the
		// unknown X with the not-found message; D1 is deleted, and R1 needs the plain delete.
		assertEquals("资质错误", anon(QT + "deleteDealerQualityQtypeByCode.json", "tenantCode", "ta", "qualityQtypeCode", "R1").get("msg").asText());
		assertEquals("经销商分类不存在", anon(QT + "deleteDealerQualityQtypeByCode.json", "tenantCode", "ta", "qualityQtypeCode", "X").get("msg").asText());
		assertTrue(anon(QT + "deleteDealerQualityQtypeByCode.json", "tenantCode", "ta", "qualityQtypeCode", "D1").get("success").asBoolean());
		assertTrue(anon(QT + "deleteQualityQtypeByCode.json", "tenantCode", "ta", "qualityQtypeCode", "R1").get("success").asBoolean());
		assertTrue(anon(QT + "getQualityQtypeByCode.json", "tenantCode", "ta", "qualityQtypeCode", "R1").isMissingNode());
	}

	@Test
	void typeTreesWholeOrOnlyBranchesWithGrandchildren() throws Exception {
		// With no types in tenant tt the retailer page yields a missing node.
		assertTrue(anon(QT + "queryRetailerQualityQtypePage.json", "tenantCode", "tt").isMissingNode());
		// The dealer tree is A > B > C, a lone D, and E > F; R, saved below, is a top-level
		// retailer type.
		type("saveDealerQualityQtype.json", "A", null, "tt");
		type("saveDealerQualityQtype.json", "B", "A", "tt");
		type("saveDealerQualityQtype.json", "C", "B", "tt");
		type("saveDealerQualityQtype.json", "D", null, "tt");
		type("saveDealerQualityQtype.json", "E", null, "tt");
		type("saveDealerQualityQtype.json", "F", "E", "tt");
		anon(QT + "saveQualityQtype.json", "tenantCode", "tt", "umQualityQtypeDomainJson", "{\"qualityQtypeCode\":\"R\",\"qualityQtypePcode\":\"-1\",\"qualityCode\":\"retailer\"}");

		// The whole dealer tree has the roots A, D and E in that order, with C two levels under A.
		JsonNode whole = anon(QT + "queryDealerQualityQtypePage.json", "tenantCode", "tt").get("list");
		assertEquals("ADE", whole.get(0).get("qualityQtypeCode").asText() + whole.get(1).get("qualityQtypeCode").asText() + whole.get(2).get("qualityQtypeCode").asText());
		assertEquals("C", whole.get(0).get("childList").get(0).get("childList").get(0).get("qualityQtypeCode").asText());
		// The Str variant returns the same tree.
		assertEquals(whole, anon(QT + "queryDealerQualityQtypePageStr.json", "tenantCode", "tt").get("list"));
		// The plain page returns 4 entries, the number of top-level types: A, D, E and R.
		assertEquals(4, anon(QT + "queryQualityQtypePage.json", "tenantCode", "tt").get("list").size());

		// The branch page keeps two entries, A (whose first child is B) and D; E, whose only child
		// F has no children, is not among them.
		JsonNode branches = anon(QT + "querySaveDealerQualityQtypePage.json", "tenantCode", "tt").get("list");
		assertEquals(2, branches.size());
		assertEquals("B", branches.get(0).get("childList").get(0).get("qualityQtypeCode").asText());
		assertEquals("D", branches.get(1).get("qualityQtypeCode").asText());
		// The retailer page now lists R.
		assertEquals("R", anon(QT + "queryRetailerQualityQtypePage.json", "tenantCode", "tt").get("list").get(0).get("qualityQtypeCode").asText());
	}

	@Test
	void channelInfoRowsFromTheBody() throws Exception {
		// The rows arrive as a JSON array in the request body, not as form fields; k2 has no
		// value.
		mvc.perform(post("/web/um/umUserinfoQua/saveUserinfoQuaBatch.json").contentType(MediaType.APPLICATION_JSON)
				.content("[{\"userinfoQuaKey\":\"k1\",\"userinfoQuaVaule\":\"v1\",\"tenantCode\":\"tc\"},{\"userinfoQuaKey\":\"k2\",\"tenantCode\":\"tc\"}]"));
		JsonNode rows = anon("/web/um/umUserinfoQua/queryUserinfoQuaPage.json", "tenantCode", "tc");
		// The page replies with a bare array, so size counts the rows.
		assertEquals(2, rows.size());
		assertEquals("v1", rows.get(0).get("userinfoQuaVaule").asText());
		// Filtering by key k2 leaves one row.
		assertEquals(1, anon("/web/um/umUserinfoQua/queryUserinfoQuaPage.json", "tenantCode", "tc", "userinfoQuaKey", "k2").size());
	}

	@Test
	void attachmentsAndThe10086Stamp() throws Exception {
		// A1 is saved for the caller; A2 goes to tenant t2, yet the page without a tenant later
		// totals 2.
		String id = call(ATTR + "saveUserattr.json", "userattrCode", "A1", "userCode", "u1", "userattrRemark", "r").get("dataObj").get("userattrId").asText();
		call(ATTR + "saveUserattr.json", "userattrCode", "A2", "tenantCode", "t2");
		// tenantCode t1 was not sent; it comes from the caller.
		assertEquals("t1", anon(ATTR + "getUserattr.json", "userattrId", id).get("tenantCode").asText());
		// An ordinary type update keeps the new remark and sets no end date.
		call(ATTR + "updateUserattr.json", "userattrId", id, "userattrType", "1", "userattrRemark", "kept");
		JsonNode plain = anon(ATTR + "getUserattr.json", "userattrId", id);
		assertEquals("kept", plain.get("userattrRemark").asText());
		assertFalse(plain.has("userattrEdate") && !plain.get("userattrEdate").isNull());
		// Type 10086 makes the update replace the remark with the member name Alice and set an end
		// date.
		call(ATTR + "updateUserattr.json", "userattrId", id, "userattrType", "10086");
		JsonNode stamped = anon(ATTR + "queryUserattrPage.json", "userattrCode", "A1").get("list").get(0);
		assertEquals("Alice", stamped.get("userattrRemark").asText());
		assertFalse(stamped.get("userattrEdate").isNull());
		assertEquals(2, anon(ATTR + "queryUserattrPage.json").get("total").asInt());
		assertTrue(anon(ATTR + "updateUserattrState.json", "userattrId", id, "dataState", "1").get("success").asBoolean());
		// An empty id is refused, and the real delete leaves only A2.
		assertEquals("error", anon(ATTR + "deleteUserattr.json", "userattrId", "").get("errorCode").asText());
		anon(ATTR + "deleteUserattr.json", "userattrId", id);
		assertEquals(1, anon(ATTR + "queryUserattrPage.json").get("total").asInt());
	}
}
