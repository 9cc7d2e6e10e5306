/* Stand-in server (not the real programs): on one port it plays the platform's back-end services behind the gateway
 * (an in-memory store per entity driven by the API code's verb, plus the few computed calls), the WeChat open-platform
 * and WeChat Pay coupon endpoints, and the Jenkins REST endpoints that jenkins-client calls. Everything it answers
 * comes from what was stored or sent. Start: see README (java -cp target/classes:<dependencies> standin.StandInServer 9090) */
package standin;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class StandInServer {

	private static final ObjectMapper MAPPER = new ObjectMapper();
	private static final Pattern VERB = Pattern.compile("^(save|update|get|delete|query)(\\w+?)(StateByCode|State|Batch|ModelPage|Page|By\\w+)?$");
	private static final Pattern COUPON = Pattern.compile("^/v3/marketing/favor/users/([^/]+)/coupons$");

	private final Map<String, List<Map<String, Object>>> store = new HashMap<>();
	private final AtomicInteger ids = new AtomicInteger();
	private List<Map<String, Object>> pointsCache = new ArrayList<>();

	public static HttpServer start(int port) throws IOException {
		StandInServer standIn = new StandInServer();
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", standIn::handle);
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 9090;
		start(port);
		System.out.println("stand-in server on port " + port);
	}

	private synchronized void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		Map<String, String> query = query(ex.getRequestURI().getRawQuery());
		String body;
		try (InputStream in = ex.getRequestBody()) {
			body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
		Object answer;
		int status = 200;
		try {
			Matcher coupon = COUPON.matcher(path);
			if ("/gateway".equals(path)) {
				answer = gateway(MAPPER.readValue(body, Map.class));
			} else if (path.startsWith("/cgi-bin/component/")) {
				answer = component(path.substring(19), query, readMap(body));
			} else if (path.startsWith("/wxa/")) {
				answer = wxa(path.substring(5), query, readMap(body));
			} else if (coupon.matches()) {
				answer = coupon(readMap(body));
			} else {
				answer = jenkins(ex, path, query);
				if (null == answer) {
					status = 404;
					answer = "";
				}
			}
		} catch (Exception e) {
			status = 500;
			answer = Map.of("error", String.valueOf(e));
		}
		byte[] out = (answer instanceof String ? (String) answer : MAPPER.writeValueAsString(answer)).getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", answer instanceof String ? "text/plain;charset=UTF-8" : "application/json;charset=UTF-8");
		ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
		ex.getResponseBody().write(out);
		ex.close();
	}

	// ---------- the platform's back-end services ----------

	@SuppressWarnings("unchecked")
	private Map<String, Object> gateway(Map<String, Object> request) throws IOException {
		String apiCode = (String) request.get("apiCode");
		Map<String, Object> params = new LinkedHashMap<>();
		for (Map.Entry<String, Object> e : ((Map<String, Object>) request.getOrDefault("params", Map.of())).entrySet()) {
			Object v = e.getValue();
			if (v instanceof String && (((String) v).startsWith("{") || ((String) v).startsWith("["))) {
				v = MAPPER.readValue((String) v, Object.class);
			}
			if (null != v && !"null".equals(v)) {
				params.put(e.getKey(), v);
			}
		}
		try {
			Object data = service(apiCode.substring(apiCode.lastIndexOf('.') + 1), params);
			return reply(true, null, data);
		} catch (IllegalStateException e) {
			return reply(false, e.getMessage(), null);
		}
	}

	private static Map<String, Object> reply(boolean success, String msg, Object data) {
		Map<String, Object> r = new HashMap<>();
		r.put("success", success);
		r.put("errorCode", success ? null : "error");
		r.put("msg", msg);
		r.put("dataObj", data);
		return r;
	}

	@SuppressWarnings("unchecked")
	private Object service(String method, Map<String, Object> params) throws IOException {
		if (method.startsWith("microMessenger")) {
			return MAPPER.writeValueAsString(thirdParty(method.substring(14), params));
		}
		Map<String, Object> map = params.get("map") instanceof Map ? (Map<String, Object>) params.get("map") : new HashMap<>();
		Map<String, Object> filter = new HashMap<>(map);
		params.forEach((k, v) -> {
			if (!(v instanceof Map) && !(v instanceof List)) {
				filter.put(k, v);
			}
		});
		switch (method) {
		case "getNumber": {
			int num = 0;
			for (Map<String, Object> row : find("Mnsmemlist", filter)) {
				int n = null == row.get("mnsmemlistNum") ? 0 : Integer.parseInt(row.get("mnsmemlistNum").toString());
				num += "0".equals(String.valueOf(row.get("mnsfeeType"))) ? n : -n;
			}
			return Map.of("memberCode", filter.get("memberCode"), "tenantCode", filter.get("tenantCode"), "mnsmemfeeNum", num);
		}
		case "queryAuthCode": {
			List<Map<String, Object>> rows = find("Contract", filter);
			return rows.isEmpty() ? Map.of() : Map.of("contractBillcode", rows.get(0).get("contractBillcode"), "authCode", String.valueOf(rows.get(0).get("contractAuthcode")));
		}
		case "queryReceipt": {
			List<Map<String, Object>> rows = find("Contract", filter);
			return rows.isEmpty() ? Map.of() : Map.of("list", rows, "total", rows.size());
		}
		case "savePointsInitialization":
			return initPoints(filter);
		case "loadCache":
			pointsCache = find("Points", Map.of("dataState", 1));
			return pointsCache.size();
		case "queryPointsCache":
			return pointsCache;
		case "queryOAuthEnvconfigByEnvCode":
			return find("OAuthEnvconfig", filter);
		case "getWxBaseCoupons":
			return page(find("WxCoupon", filter));
		case "getUserReceiveLog":
			return page(find("UserReceiveLog", filter));
		case "executeRandomValidity": {
			Map<String, Object> f = new HashMap<>(filter);
			f.remove("app_id");
			boolean valid = null != f.get("random") && find("RandomList", f).stream()
					.anyMatch(r -> Long.parseLong(String.valueOf(r.getOrDefault("randomEdate", "0"))) > System.currentTimeMillis());
			return Map.of("flag", valid, "message", valid ? "ok" : "invalid random");
		}
		case "sendOpenUserinfo":
		case "sendOpenUserinfoForSc": {
			Map<String, Object> user = (Map<String, Object>) params.get("umUserDomainBean");
			Map<String, Object> saved = save("User", user);
			saved.putIfAbsent("userCode", "U" + saved.get("userId"));
			Map<String, Object> info = new HashMap<>(saved);
			info.put("userinfoCode", saved.get("userCode"));
			save("Userinfo", info);
			return saved;
		}
		case "queryOpenidUnid":
		case "getAmopensIdCode":
			return find("AmUser", filter).stream().findFirst().orElse(null);
		case "insertAmuserCode":
			return save("AmUser", filter);
		case "updateBindingCode": {
			Map<String, Object> f = new HashMap<>(filter);
			Object memberId = f.remove("memberId");
			List<Map<String, Object>> rows = find("AmUser", f);
			if (rows.isEmpty()) {
				throw new IllegalStateException("amUser not found");
			}
			rows.forEach(r -> r.put("memberId", memberId));
			return rows.size();
		}
		case "sendProducerInfo":
			return save("ProducerInfo", params);
		default:
			return crud(method, params, filter);
		}
	}

	@SuppressWarnings("unchecked")
	private Object crud(String method, Map<String, Object> params, Map<String, Object> filter) {
		Matcher m = VERB.matcher(method);
		if (!m.matches()) {
			throw new IllegalStateException("unknown api " + method);
		}
		String verb = m.group(1);
		String suffix = null == m.group(3) ? "" : m.group(3);
		String entity = m.group(2).replaceFirst("^Um(?=User$)", "");
		String idField = Character.toLowerCase(entity.charAt(0)) + entity.substring(1) + "Id";
		Object object = params.values().stream().filter(v -> v instanceof Map || v instanceof List).findFirst().orElse(null);
		switch (verb) {
		case "save":
			if (object instanceof List) {
				((List<Map<String, Object>>) object).forEach(o -> save(entity, o));
				return ((List<?>) object).size();
			}
			return save(entity, null == object ? filter : (Map<String, Object>) object);
		case "update":
			if (suffix.startsWith("State")) {
				Object dataState = filter.remove("dataState");
				Object oldDataState = filter.remove("oldDataState");
				List<Map<String, Object>> states = find(entity, filter);
				if (states.isEmpty() || (null != oldDataState && !same(oldDataState, states.get(0).get("dataState")))) {
					throw new IllegalStateException(entity + " not found or state changed");
				}
				states.forEach(r -> r.put("dataState", dataState));
				return states.size();
			}
			Map<String, Object> changes = (Map<String, Object>) object;
			Map<String, Object> key = new HashMap<>();
			if (null != changes.get(idField)) {
				key.put(idField, changes.get(idField));
			} else {
				String codeField = idField.replaceFirst("Id$", "Code");
				key.put(codeField, changes.get(codeField));
				key.put("tenantCode", changes.get("tenantCode"));
			}
			List<Map<String, Object>> rows = key.values().stream().allMatch(Objects::isNull) ? List.of() : find(entity, key);
			if (rows.isEmpty()) {
				throw new IllegalStateException(entity + " not found");
			}
			changes.forEach((k, v) -> {
				if (null != v) {
					rows.get(0).put(k, v);
				}
			});
			return rows.get(0);
		case "get":
			return filter.isEmpty() ? null : find(entity, filter).stream().findFirst().orElse(null);
		case "delete": {
			List<Map<String, Object>> gone = filter.isEmpty() ? List.of() : find(entity, filter);
			if (gone.isEmpty()) {
				throw new IllegalStateException(entity + " not found");
			}
			table(entity).removeAll(gone);
			return gone.size();
		}
		default:
			return page(find(entity, filter));
		}
	}

	@SuppressWarnings("unchecked")
	private Map<String, Object> save(String entity, Map<String, Object> object) {
		Map<String, Object> row = new LinkedHashMap<>(object);
		row.put(Character.toLowerCase(entity.charAt(0)) + entity.substring(1) + "Id", ids.incrementAndGet());
		row.putIfAbsent("dataState", 0);
		for (Map.Entry<String, Object> e : new ArrayList<>(row.entrySet())) {
			if (e.getKey().endsWith("DomainList") && e.getValue() instanceof List) {
				String child = e.getKey().replaceFirst("^[a-z]+", "").replaceFirst("DomainList$", "");
				for (Map<String, Object> o : (List<Map<String, Object>>) e.getValue()) {
					Map<String, Object> c = new HashMap<>(o);
					for (String inherited : new String[] { "tenantCode", "memberCode", entity.toLowerCase() + "Code" }) {
						if (null != row.get(inherited)) {
							c.putIfAbsent(inherited, row.get(inherited));
						}
					}
					save(child, c);
				}
			}
		}
		table(entity).add(row);
		return row;
	}

	private List<Map<String, Object>> table(String entity) {
		return store.computeIfAbsent(entity, k -> new ArrayList<>());
	}

	/** rows whose fields equal the filter's; a key no row of the entity has is a paging or search switch, not a field */
	private List<Map<String, Object>> find(String entity, Map<String, Object> filter) {
		List<Map<String, Object>> rows = table(entity);
		return rows.stream().filter(r -> filter.entrySet().stream().allMatch(f -> null == f.getValue()
				|| "dataTenant".equals(f.getKey()) || rows.stream().noneMatch(x -> x.containsKey(f.getKey()))
				|| same(f.getValue(), r.get(f.getKey())))).collect(Collectors.toList());
	}

	private static boolean same(Object a, Object b) {
		return null != b && String.valueOf(a).equals(String.valueOf(b));
	}

	private static Map<String, Object> page(List<Map<String, Object>> rows) {
		return Map.of("list", rows, "total", rows.size());
	}

	/** copies the tenant's default setting (no member) and its rules to the member */
	private Object initPoints(Map<String, Object> filter) {
		Map<String, Object> tenant = Map.of("tenantCode", String.valueOf(filter.get("tenantCode")));
		Map<String, Object> template = find("Points", tenant).stream().filter(r -> null == r.get("memberMcode")).findFirst()
				.orElseThrow(() -> new IllegalStateException("no default points setting"));
		Map<String, Object> points = new HashMap<>(template);
		points.put("memberMcode", filter.get("memberMcode"));
		points.put("memberMname", filter.get("memberMname"));
		points.put("pointsCode", template.get("pointsCode") + "-" + filter.get("memberMcode"));
		for (Map<String, Object> rule : find("PointsRule", Map.of("tenantCode", tenant.get("tenantCode"), "pointsCode", String.valueOf(template.get("pointsCode"))))) {
			Map<String, Object> copy = new HashMap<>(rule);
			copy.put("memberMcode", filter.get("memberMcode"));
			copy.put("pointsCode", points.get("pointsCode"));
			save("PointsRule", copy);
		}
		return save("Points", points);
	}

	// ---------- the os service's third-party calls (Baidu, WeChat code templates, Alipay) ----------

	private Object thirdParty(String call, Map<String, Object> p) {
		String token = String.valueOf(p.get("access_token"));
		switch (call) {
		case "PageLogin": {
			require(p, "appid", "secret");
			// one token per app: a later call answers the token already issued
			Map<String, Object> held = table("Token").stream().filter(t -> same("AT-" + p.get("appid"), t.get("issuedFor"))).findFirst().orElse(null);
			return null == held ? issue("access_token", "AT-" + p.get("appid"))
					: Map.of("access_token", held.get("access_token"), "refresh_token", held.get("refresh_token"), "expires_in", 7200);
		}
		case "GetToken":
			require(p, "component_appid", "component_appsecret", "component_verify_ticket");
			return issue("component_access_token", "CT-" + p.get("component_appid"));
		case "GetBaiduToken":
			require(p, "client_id", "ticket");
			return issue("access_token", "BT-" + p.get("client_id"));
		case "RemarkBaiduToken":
			if (find("Token", Map.of("refresh_token", String.valueOf(p.get("refresh_token")))).isEmpty()) {
				throw new IllegalStateException("unknown refresh_token");
			}
			return issue("access_token", "BT-" + p.get("refresh_token"));
		case "GetBaiduMandateCode":
			known(token);
			return Map.of("pre_auth_code", "PRE-" + token + "-" + ids.incrementAndGet());
		case "GetBaiduThirdPartyAuthorization":
			return Map.of("url", "https://smartprogram.baidu.com/mappconsole/tp/authorization?client_id=" + p.get("client_id")
					+ "&pre_auth_code=" + p.get("pre_auth_code") + "&redirect_uri=" + p.get("edirect_uri"));
		case "GetBaiduVoucherAndAuthorizationMessage": {
			Map<String, Object> t = issue("access_token", "AUTH-" + p.get("code"));
			t.put("grant_type", p.get("grant_type"));
			return t;
		}
		case "GetBaiduBaseInformation":
			known(token);
			return Map.of("app_key", token, "app_name", "app of " + token);
		case "UploadPro":
		case "Upload": {
			known(token);
			Map<String, Object> pkg = new HashMap<>(p);
			pkg.put("package_id", ids.incrementAndGet());
			pkg.put("draft_id", pkg.get("package_id"));
			pkg.put("status", "uploaded");
			return save("Package", pkg);
		}
		case "GetList":
		case "UploadedList":
		case "GetAllGeneration":
			known(token);
			return page(find("Package", Map.of("access_token", token)));
		case "BaiDuCheck":
		case "BaiDuPublish": {
			List<Map<String, Object>> pkgs = find("Package", Map.of("access_token", token, "package_id", String.valueOf(p.get("package_id"))));
			if (pkgs.isEmpty()) {
				throw new IllegalStateException("unknown package_id");
			}
			pkgs.get(0).put("status", "BaiDuCheck".equals(call) ? "auditing" : "published");
			return pkgs.get(0);
		}
		case "AddGeneration": {
			List<Map<String, Object>> drafts = find("Package", Map.of("draft_id", String.valueOf(p.get("draft_id"))));
			if (drafts.isEmpty()) {
				throw new IllegalStateException("unknown draft_id");
			}
			Map<String, Object> template = new HashMap<>(drafts.get(0));
			template.put("access_token", token);
			template.put("template_id", drafts.get(0).get("draft_id"));
			return save("Template", template);
		}
		case "GetAllModel":
			known(token);
			return page(find("Template", Map.of("access_token", token)));
		case "GetQRCode":
			known(token);
			return Map.of("qrcode_url", "https://api.weixin.qq.com/wxa/get_qrcode?access_token=" + token + "&path=" + p.get("path"));
		case "Submitted": {
			known(token);
			Map<String, Object> audit = new HashMap<>(p);
			audit.put("auditid", ids.incrementAndGet());
			audit.put("status", 2);
			return save("Audit", audit);
		}
		case "Publish": {
			List<Map<String, Object>> audits = find("Audit", Map.of("access_token", token));
			if (audits.isEmpty()) {
				throw new IllegalStateException("nothing submitted");
			}
			audits.forEach(a -> a.put("status", 0));
			return Map.of("errcode", 0, "published", audits.size());
		}
		case "GetALiToken":
			require(p, "app_id", "app_auth_code");
			return issue("app_auth_token", "ALI-" + p.get("app_id") + "-" + p.get("app_auth_code"));
		case "AppToAppAuth":
			require(p, "app_id", "redirect_uri");
			return Map.of("url", "https://openauth.alipay.com/oauth2/appToAppAuth.htm?app_id=" + p.get("app_id") + "&redirect_uri=" + p.get("redirect_uri"));
		default:
			throw new IllegalStateException("unknown call " + call);
		}
	}

	private static void require(Map<String, Object> p, String... names) {
		for (String n : names) {
			if (null == p.get(n) || String.valueOf(p.get(n)).isBlank()) {
				throw new IllegalStateException(n + " is blank");
			}
		}
	}

	private Map<String, Object> issue(String name, String prefix) {
		Map<String, Object> t = new HashMap<>();
		int n = ids.incrementAndGet();
		t.put(name, prefix + "-" + n);
		t.put("refresh_token", "RT-" + prefix + "-" + n);
		t.put("expires_in", 7200);
		save("Token", Map.of("access_token", t.get(name), "refresh_token", t.get("refresh_token"), "issuedFor", prefix));
		return t;
	}

	private void known(String token) {
		if (find("Token", Map.of("access_token", token)).isEmpty()) {
			throw new IllegalStateException("invalid access_token");
		}
	}

	// ---------- WeChat open platform ----------

	private Object component(String call, Map<String, String> query, Map<String, Object> b) {
		if ("api_component_token".equals(call)) {
			if (null == b.get("component_verify_ticket")) {
				// Only the ticket is checked here. WeChat also rejects a wrong component_appid or
				// component_appsecret, but this stub accepts any value for them.
				return Map.of("errcode", 61006, "errmsg", "component ticket is invalid");
			}
			Map<String, Object> t = issue("component_access_token", "CT-" + b.get("component_appid"));
			t.remove("refresh_token");
			return t;
		}
		String token = query.get("component_access_token");
		if (find("Token", Map.of("access_token", String.valueOf(token))).isEmpty()) {
			return Map.of("errcode", 40001, "errmsg", "invalid credential");
		}
		switch (call) {
		case "api_create_preauthcode":
			return Map.of("pre_auth_code", "preauthcode@@@" + b.get("component_appid") + "-" + ids.incrementAndGet(), "expires_in", 1800);
		case "api_query_auth": {
			Map<String, Object> t = issue("authorizer_access_token", "AAT-" + b.get("authorization_code"));
			t.put("authorizer_appid", "wx-" + b.get("authorization_code"));
			t.put("authorizer_refresh_token", t.remove("refresh_token"));
			save("Token", Map.of("access_token", "x", "refresh_token", t.get("authorizer_refresh_token")));
			return Map.of("authorization_info", t);
		}
		case "api_authorizer_token": {
			if (find("Token", Map.of("refresh_token", String.valueOf(b.get("authorizer_refresh_token")))).isEmpty()) {
				return Map.of("errcode", 61023, "errmsg", "refresh_token is invalid");
			}
			Map<String, Object> t = issue("authorizer_access_token", "AAT-" + b.get("authorizer_appid"));
			t.put("authorizer_refresh_token", t.remove("refresh_token"));
			return t;
		}
		case "api_get_authorizer_info": {
			String appid = String.valueOf(b.get("authorizer_appid"));
			Map<String, Object> info = new LinkedHashMap<>();
			info.put("nick_name", "nick of " + appid);
			info.put("alias", "alias-" + appid);
			info.put("service_type_info", Map.of("id", 0));
			info.put("verify_type_info", Map.of("id", -1));
			info.put("user_name", "gh_" + appid);
			info.put("principal_name", "principal of " + appid);
			info.put("MiniProgramInfo", Map.of("categories", List.of()));
			info.put("qrcode_url", "https://mp.weixin.qq.com/qrcode/" + appid);
			return Map.of("authorizer_info", info, "authorization_info", Map.of("authorizer_appid", appid));
		}
		default:
			return Map.of("errcode", 404, "errmsg", "unknown " + call);
		}
	}

	@SuppressWarnings("unchecked")
	private Object wxa(String call, Map<String, String> query, Map<String, Object> b) {
		String token = query.get("access_token");
		// Any non-blank access_token passes, even one that was never issued. WeChat answers an
		// unknown or expired token with an error code such as 40001.
		if (null == token || token.isBlank()) {
			return Map.of("errcode", 41001, "errmsg", "access_token missing");
		}
		Map<String, Object> result = new LinkedHashMap<>();
		result.put("errcode", 0);
		switch (call) {
		case "setwebviewdomain":
		case "modify_domain":
			for (String field : new String[] { "webviewdomain", "requestdomain", "wsrequestdomain", "uploaddomain", "downloaddomain" }) {
				if (!b.containsKey(field)) {
					continue;
				}
				List<Object> kept = domains(token, field);
				Object sent = b.get(field);
				List<Object> values = sent instanceof List ? (List<Object>) sent : null == sent ? List.of() : List.of(sent);
				String action = String.valueOf(b.get("action"));
				if ("set".equals(action)) {
					kept.clear();
				}
				if ("add".equals(action) || "set".equals(action)) {
					values.stream().filter(v -> !kept.contains(v)).forEach(kept::add);
				} else if ("delete".equals(action)) {
					kept.removeAll(values);
				}
				result.put(field, kept);
			}
			return result;
		case "get_auditstatus": {
			List<Map<String, Object>> audits = find("Audit", Map.of("auditid", String.valueOf(b.get("auditid"))));
			if (audits.isEmpty()) {
				return Map.of("errcode", 85012, "errmsg", "invalid audit id");
			}
			result.put("status", audits.get(0).get("status"));
			return result;
		}
		case "release": {
			List<Map<String, Object>> audits = find("Audit", Map.of("access_token", token));
			if (audits.isEmpty()) {
				return Map.of("errcode", 85052, "errmsg", "nothing to release");
			}
			audits.forEach(a -> a.put("status", 0));
			return result;
		}
		default:
			return Map.of("errcode", 404, "errmsg", "unknown " + call);
		}
	}

	@SuppressWarnings("unchecked")
	private List<Object> domains(String token, String field) {
		List<Map<String, Object>> rows = find("Domain", Map.of("access_token", token));
		Map<String, Object> row = rows.isEmpty() ? save("Domain", Map.of("access_token", token)) : rows.get(0);
		return (List<Object>) row.computeIfAbsent(field, k -> new ArrayList<>());
	}

	// ---------- WeChat Pay coupons ----------

	private Object coupon(Map<String, Object> b) {
		String stockId = String.valueOf(b.get("stock_id"));
		List<Map<String, Object>> stocks = table("WxCoupon").stream().filter(r -> same(stockId, r.get("couponCode"))).collect(Collectors.toList());
		// Errors from this endpoint come back with HTTP status 200 and a code/message body. WeChat
		// Pay's v3 API sends them with a 4xx status. No request signature is checked either, while
		// WeChat Pay refuses an unsigned call.
		if (stocks.isEmpty()) {
			return Map.of("code", "RESOURCE_NOT_EXISTS", "message", "stock not found");
		}
		List<Map<String, Object>> granted = find("Granted", Map.of("stock_id", stockId));
		// The openid is read from the JSON body, and the openid in the request path is ignored.
		// WeChat Pay takes the user from the path. The limit is fixed at one coupon per user,
		// whereas WeChat Pay applies the stock's own per-user limit.
		if (granted.stream().anyMatch(g -> same(b.get("openid"), g.get("openid")))) {
			return Map.of("code", "RULE_LIMIT", "message", "one coupon per user");
		}
		if (granted.size() >= Integer.parseInt(String.valueOf(stocks.get(0).getOrDefault("couponNum", 0)))) {
			return Map.of("code", "NOT_ENOUGH", "message", "stock used up");
		}
		Map<String, Object> g = save("Granted", Map.of("stock_id", stockId, "openid", String.valueOf(b.get("openid"))));
		return Map.of("coupon_id", String.valueOf(g.get("grantedId")));
	}

	// ---------- Jenkins ----------

	private Object jenkins(HttpExchange ex, String path, Map<String, String> query) {
		String base = "http://" + ex.getRequestHeaders().getFirst("Host") + "/";
		String p = path.replaceFirst("/api/json$", "").replaceFirst("/+$", "");
		// A crumb is handed out, but no POST is ever checked for one. Jenkins with CSRF protection
		// rejects a POST that lacks the crumb header.
		if ("/crumbIssuer".equals(p)) {
			return Map.of("crumb", "crumb-" + ids.incrementAndGet(), "crumbRequestField", "Jenkins-Crumb");
		}
		if ("/createItem".equals(p)) {
			// The request body is ignored, and a repeated name simply adds a second job. Jenkins
			// builds the job from the posted configuration and refuses a name that already exists.
			return save("Job", Map.of("name", query.get("name"), "view", query.getOrDefault("view", "all")));
		}
		if (p.isEmpty()) {
			List<Map<String, Object>> views = new ArrayList<>();
			views.add(view(base, "all", table("Job")));
			table("Job").stream().map(j -> String.valueOf(j.get("view"))).distinct().filter(v -> !"all".equals(v))
					.forEach(v -> views.add(view(base, v, find("Job", Map.of("view", v)))));
			return Map.of("views", views, "jobs", views.get(0).get("jobs"));
		}
		Matcher m = Pattern.compile("^/job/([^/]+)(?:/(\\d+|build|buildWithParameters))?(/consoleText|/logText/progressiveText)?$").matcher(p);
		if (!m.matches()) {
			return null;
		}
		String name = URLDecoder.decode(m.group(1), StandardCharsets.UTF_8);
		List<Map<String, Object>> jobs = find("Job", Map.of("name", name));
		if (jobs.isEmpty()) {
			return null;
		}
		String jobUrl = base + "job/" + m.group(1) + "/";
		List<Map<String, Object>> builds = find("Build", Map.of("job", name));
		if (null != m.group(2) && m.group(2).startsWith("build")) {
			// Triggering a build records it as already finished, so it never waits in a queue. The
			// query string, including any build parameters, is only written into the console text.
			int number = builds.size() + 1;
			save("Build", Map.of("job", name, "number", number, "console", "Started build #" + number + " of " + name + " with " + query + "\nFinished: SUCCESS\n"));
			// Jenkins answers a trigger with 201 Created and a Location pointing at a queue item
			// whose number is a queue id, not the build number. Here the status is 200 with no
			// body, and the number in Location is the build's own number.
			ex.getResponseHeaders().set("Location", base + "queue/item/" + number + "/");
			return "";
		}
		if (null != m.group(2)) {
			Map<String, Object> build = builds.stream().filter(b -> same(m.group(2), b.get("number"))).findFirst().orElse(null);
			if (null == build) {
				return null;
			}
			if (null != m.group(3)) {
				// The whole console text is returned at once. The start parameter and the
				// X-Text-Size and X-More-Data headers that Jenkins uses for progressiveText are
				// not handled.
				return build.get("console");
			}
			// Every build reports SUCCESS and building false. These are fixed values, unlike
			// Jenkins, which reports the run's actual state.
			return Map.of("number", build.get("number"), "url", jobUrl + build.get("number") + "/", "result", "SUCCESS", "building", false);
		}
		Map<String, Object> job = new LinkedHashMap<>();
		job.put("name", name);
		job.put("displayName", name);
		job.put("url", jobUrl);
		List<Map<String, Object>> refs = new ArrayList<>();
		for (int i = builds.size(); i > 0; i--) {
			refs.add(Map.of("number", i, "url", jobUrl + i + "/"));
		}
		job.put("builds", refs);
		job.put("lastBuild", refs.isEmpty() ? null : refs.get(0));
		job.put("nextBuildNumber", builds.size() + 1);
		return job;
	}

	private static Map<String, Object> view(String base, String name, List<Map<String, Object>> jobs) {
		List<Map<String, Object>> list = jobs.stream().map(j -> Map.<String, Object>of("name", j.get("name"), "url", base + "job/" + j.get("name") + "/"))
				.collect(Collectors.toList());
		return Map.of("name", name, "url", base + "view/" + name + "/", "jobs", list);
	}

	// ---------- helpers ----------

	@SuppressWarnings("unchecked")
	private static Map<String, Object> readMap(String body) throws IOException {
		return body.isBlank() ? new HashMap<>() : MAPPER.readValue(body, Map.class);
	}

	private static Map<String, String> query(String raw) {
		Map<String, String> q = new HashMap<>();
		if (null != raw) {
			for (String pair : raw.split("&")) {
				String[] kv = pair.split("=", 2);
				q.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
			}
		}
		return q;
	}
}
