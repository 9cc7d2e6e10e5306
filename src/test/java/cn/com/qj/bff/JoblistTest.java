/*
 * Runs the job list endpoints end to end: plain record storage, the views read from Jenkins, the
 * build, refresh and console-log flow, and the messages returned when Jenkins or its URL setting
 * fails. Three jobs are created on StandInServer once before all tests.
 */
package cn.com.qj.bff;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.fasterxml.jackson.databind.JsonNode;

/** jobs 27-29: the Jenkins job list, the Jenkins views, build, refresh and console text */
class JoblistTest extends BffTestBase {

	private static final String JL = "/web/ve/Joblist/";

	@BeforeAll
	static void jenkinsJobs() throws Exception {
		// These jobs decide the view checks: "all" holds three jobs, and "prod" lists deploy-shop
		// then deploy-api, so deploy-api sits at index 1.
		for (String query : new String[] { "name=deploy-shop&view=prod", "name=deploy-api&view=prod", "name=nightly" }) {
			postStandIn("createItem?" + query, "");
		}
	}

	@Test
	void jobListRecords() throws Exception {
		String id = anon(JL + "saveJoblist.json", "jobName", "deploy-shop", "jobRemark", "shop", "tenantCode", "t1").get("dataObj").get("joblistId").asText();
		anon(JL + "saveJoblist.json", "jobName", "nightly", "tenantCode", "t2");
		assertEquals("shop", anon(JL + "getJoblist.json", "jobId", id).get("jobRemark").asText());
		anon(JL + "updateJoblist.json", "joblistId", id, "jobRemark", "shop front");
		assertEquals("shop front", anon(JL + "queryJoblistPage.json", "tenantCode", "t1").get("list").get(0).get("jobRemark").asText());
		assertTrue(anon(JL + "updateJoblistState.json", "jobId", id, "dataState", "1", "oldDataState", "0").get("success").asBoolean());
		assertEquals("error", anon(JL + "updateJoblistState.json", "jobId", "").get("errorCode").asText());
		assertTrue(anon(JL + "deleteJoblist.json", "jobId", id).get("success").asBoolean());
		// Once the record is deleted, the lookup answers an empty body, which perform turns into
		// MissingNode.
		assertTrue(anon(JL + "getJoblist.json", "jobId", id).isMissingNode());
	}

	@Test
	void jenkinsViewsAsJson() throws Exception {
		JsonNode views = anon(JL + "getJoblistFromService.json").get("dataObj");
		assertEquals(3, views.get("all").get("jobs").size());
		assertEquals("deploy-api", views.get("prod").get("jobs").get(1).get("name").asText());
	}

	@Test
	void buildRefreshAndConsole() throws Exception {
		String id = anon(JL + "saveJoblist.json", "jobName", "deploy-api").get("dataObj").get("joblistId").asText();
		// This record is saved without a jobName, so the release call can reach its "jobName is
		// null" answer.
		String blank = anon(JL + "saveJoblist.json", "jobRemark", "no name").get("dataObj").get("joblistId").asText();
		assertEquals("jobName is null", anon(JL + "updataeJobRelease.json", "jobId", blank).get("msg").asText());
		assertEquals("joblist is null", anon(JL + "refreshJobService.json", "jobId", "99999").get("msg").asText());
		// This check runs before any build or refresh, so the log call answers the not-refreshed
		// message.
		assertEquals("服务未刷新", anon(JL + "getJobServiceLog.json", "jobId", id).get("msg").asText());

		// Two builds, then one refresh: afterwards the record reports lastBuildNumber 2, and the
		// log returned is that of build #2.
		anon(JL + "updataeJobRelease.json", "jobId", id);
		anon(JL + "updataeJobRelease.json", "jobId", id);
		anon(JL + "refreshJobService.json", "jobId", id);
		assertEquals(2, anon(JL + "getJoblist.json", "jobId", id).get("lastBuildNumber").asInt());
		String log = anon(JL + "getJobServiceLog.json", "jobId", id).get("dataObj").asText();
		assertTrue(log.startsWith("Started build #2 of deploy-api"), log);
	}

	@Test
	void jenkinsFailuresAnswerErrors() throws Exception {
		// The job named gone is never created on StandInServer, so build, refresh and log all
		// fail. With lastBuildNumber 1 preset, the log call answers the fetch failure instead of
		// the not-refreshed message seen in buildRefreshAndConsole.
		String gone = anon(JL + "saveJoblist.json", "jobName", "gone", "lastBuildNumber", "1").get("dataObj").get("joblistId").asText();
		assertEquals("执行发布失败", anon(JL + "updataeJobRelease.json", "jobId", gone).get("msg").asText());
		assertEquals("刷新失败", anon(JL + "refreshJobService.json", "jobId", gone).get("msg").asText());
		assertEquals("获取日志失败", anon(JL + "getJobServiceLog.json", "jobId", gone).get("msg").asText());

		// The cache file property points at a temporary copy and is restored in finally, so later
		// tests keep the original settings.
		String cache = System.getProperty("laser.cache.file");
		Path other = Files.createTempFile("cache", ".properties");
		System.setProperty("laser.cache.file", other.toString());
		try {
			// Three cases each map to their own message: an unreachable port, a host containing a
			// space, and no URL line at all.
			String[][] cases = { { "http://127.0.0.1:1/", "获取Jenkins视图失败" }, { "http://bad host/", "jenkinsUrl is invalid" }, { null, "jenkinsData is null" } };
			for (String[] urlAndMsg : cases) {
				String url = null == urlAndMsg[0] ? "" : "DdFalgSetting-key.00000000-version-jenkinsURL=" + urlAndMsg[0];
				// The multiline regex replaces the whole line whose key ends in jenkinsURL. In the
				// null case that line becomes empty, so the key is no longer defined.
				Files.writeString(other, Files.readString(Path.of(cache)).replaceAll("(?m)^DdFalgSetting-key.00000000-version-jenkinsURL=.*$", url));
				assertEquals(urlAndMsg[1], anon(JL + "getJoblistFromService.json").get("msg").asText());
			}
		} finally {
			System.setProperty("laser.cache.file", cache);
		}
	}
}
