// Stands in for the app's own HTTP server (its API under /api/<version>/, images, web pages and the picture uploads); in memory, seeded from stubs/server/data.json.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * One server at a time: {@link #start(int)} (re)loads the seed and listens on 127.0.0.1, {@link #stop()} ends it.
 * A login code is printed on the console (it stands in for the SMS gateway). Orders stay unpaid:
 * only {@link #markPaid(int)}, called by tests, pays one.
 */
public class StandInServer {
	/** The port of server_address in src/main/res/values/config.xml. */
	public static final int DEFAULT_PORT = 8089;
	private static final int PAGE_SIZE = 10;

	private static HttpServer http;
	private static JsonObject seed;
	private static Map<String, String> codes;          // phone -> login code
	private static Map<String, JsonObject> users;      // phone -> user
	private static Map<String, JsonObject> tokens;     // token -> user
	private static Map<Integer, JsonObject> services;  // simple_level_history_id -> priced service level
	private static Map<String, byte[]> images;         // key -> uploaded file
	private static Map<String, JsonObject> avatars;    // key given for an avatar (image_type 1) -> the user who asked for it
	private static JsonArray orders, feedbacks;
	private static JsonArray sosServices, sosRequests; // SOS services bought, help requests (with their answers)
	private static int nextId;
	private static final Random random = new Random();

	public static void main(String[] args) throws IOException {
		int port = start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
		System.out.println("Server stand-in listening on http://127.0.0.1:" + port + "/");
	}

	public static int start(int port) throws IOException {
		stop();
		return open(port);
	}

	private static synchronized int open(int port) throws IOException {
		String base = "http://127.0.0.1:" + port + "/";
		String text = new String(Files.readAllBytes(Paths.get("stubs/server/data.json")), StandardCharsets.UTF_8);
		seed = new JsonParser().parse(text.replace("{server}", base)).getAsJsonObject();
		codes = new HashMap<>();
		users = new HashMap<>();
		tokens = new HashMap<>();
		services = new HashMap<>();
		images = new HashMap<>();
		avatars = new HashMap<>();
		orders = new JsonArray();
		feedbacks = new JsonArray();
		sosServices = new JsonArray();
		sosRequests = new JsonArray();
		nextId = 1;
		for (JsonElement s : seed.getAsJsonArray("simple_levels")) {
			price(s.getAsJsonObject());
		}
		for (JsonElement c : seed.getAsJsonArray("custom_levels")) {
			for (String key : new String[]{"current_day_hour8_level", "current_day_hour24_level"}) {
				if (c.getAsJsonObject().has(key)) {
					price(c.getAsJsonObject().getAsJsonObject(key));
				}
			}
		}
		System.setProperty("sun.net.httpserver.nodelay", "true"); // no 40 ms wait on every small answer
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		http.createContext("/", StandInServer::handle);
		http.start();
		return port;
	}

	public static void stop() {
		HttpServer running;
		synchronized (StandInServer.class) { // not held while stopping: an exchange still being handled waits for it
			running = http;
			http = null;
		}
		if (running != null) {
			running.stop(0);
		}
	}

	/** For tests only: the login code last sent to this phone. */
	public static synchronized String codeFor(String phone) {
		return codes.get(phone);
	}

	/** For tests only: the feedbacks received, oldest first. */
	public static synchronized JsonArray feedbacks() {
		return feedbacks;
	}

	/** For tests only: the push registration id the app sent for this phone, or null. */
	public static synchronized String registrationIdOf(String phone) {
		JsonElement id = users.get(phone).get("registration_id");
		return id == null ? null : id.getAsString();
	}

	/** For tests only: the app version the server offers. */
	public static synchronized void setAppVersion(String version) {
		seed.getAsJsonObject("app_version").addProperty("version", version);
	}

	/** For tests only: a list of the data the server was started with (simple_levels, custom_levels ...), to change what it offers. */
	public static synchronized JsonArray seedList(String name) {
		return seed.getAsJsonArray(name);
	}

	/** For tests only: pays an order; bodyguards are then arranged for it. */
	public static synchronized void markPaid(int orderId) {
		JsonObject o = order(String.valueOf(orderId));
		o.addProperty("has_paid", 1);
		o.addProperty("paid_at", now(0));
		o.addProperty("order_status", 3);
		o.addProperty("recommended_at", now(0));
		o.addProperty("renewable", true);
		o.addProperty("can_comment", true);
		JsonArray guards = new JsonArray();
		for (JsonElement e : seed.getAsJsonArray("bodyguards")) {
			if (guards.size() < o.get("people_count").getAsInt()) {
				guards.add(guardOf(e.getAsJsonObject()));
			}
		}
		o.add("bodyguards", guards);
		message(users.get(o.getAsJsonObject("user").get("phone_number").getAsString()), "订单已支付", "订单" + orderId + "已支付，特卫已安排。");
	}

	/** For tests only: moves an order to a status (2 paid, waiting for bodyguards: an open task; 4 done). */
	public static synchronized void markStatus(int orderId, int status) {
		order(String.valueOf(orderId)).addProperty("order_status", status);
	}

	/** original_price = level price_hour x hours; time_price = original_price x discount, in whole yuan. */
	private static void price(JsonObject s) {
		JsonObject level = find(seed.getAsJsonArray("levels"), "id", s.get("level_id").getAsString());
		BigDecimal original = level.get("price_hour").getAsBigDecimal().multiply(s.get("hours").getAsBigDecimal());
		s.addProperty("original_price", original.toPlainString());
		s.addProperty("time_price", original.multiply(s.get("discount").getAsBigDecimal()).setScale(0, RoundingMode.HALF_UP).toPlainString());
		s.addProperty("level_name", level.get("name").getAsString());
		services.put(s.get("simple_level_history_id").getAsInt(), s);
	}

	/** The total for count people, as CallBodyguardsActivity shows it: String.valueOf of a one-decimal double. */
	private static String total(JsonObject service, int count) {
		return String.valueOf(new BigDecimal(count).multiply(new BigDecimal(service.get("time_price").getAsString()))
				.setScale(1, RoundingMode.HALF_UP).doubleValue());
	}

	private static synchronized void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			byte[] body = readAll(ex.getRequestBody());
			String type = ex.getRequestHeaders().getFirst("Content-Type");
			if (path.startsWith("/api/")) {
				Map<String, String> p = params(ex.getRequestURI().getRawQuery());
				if (type == null || type.startsWith("application/x-www-form-urlencoded")) {
					p.putAll(params(new String(body, StandardCharsets.UTF_8)));
				}
				String auth = ex.getRequestHeaders().getFirst("Authorization");
				JsonObject user = auth == null ? null : tokens.get(auth.replaceFirst("^Bearer ", ""));
				JsonObject reply = api(path.substring(5), p, user, auth);
				int code = reply.has("code") ? reply.get("code").getAsInt() : 200;
				send(ex, code, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
			} else if (path.startsWith("/images/") && seed.getAsJsonObject("sounds").has(path.substring(8))) {
				// a sound kept under a picture key (the notification bell): a file of the project's
				send(ex, 200, "audio/wav", Files.readAllBytes(Paths.get(seed.getAsJsonObject("sounds").get(path.substring(8)).getAsString())));
			} else if (path.startsWith("/images/")) {
				String key = path.substring(8);
				send(ex, 200, "image/png", images.containsKey(key) ? images.get(key) : picture(key));
			} else if (path.startsWith("/pages/") && seed.getAsJsonObject("pages").has(path.substring(7))) {
				send(ex, 200, "text/html; charset=utf-8", seed.getAsJsonObject("pages").get(path.substring(7)).getAsString().getBytes(StandardCharsets.UTF_8));
			} else if (path.equals("/") && "POST".equals(ex.getRequestMethod()) && type != null && type.contains("boundary=")) {
				// the picture upload (Qiniu's form upload: multipart token, key, file)
				Map<String, byte[]> parts = multipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
				String key = new String(parts.get("key"), StandardCharsets.UTF_8);
				images.put(key, parts.get("file"));
				JsonObject owner = avatars.remove(key); // an avatar: the user's, and their bodyguard record's
				if (owner != null) {
					owner.addProperty("avatar_image_key", key);
					if (guard(owner) != null) {
						guard(owner).addProperty("avatar_image_key", key);
					}
				}
				ex.getResponseHeaders().set("X-Reqid", UUID.randomUUID().toString());
				JsonObject reply = new JsonObject();
				reply.addProperty("key", key);
				// Qiniu's upload reply gives as hash the file's etag, a urlsafe base64 value built
				// from SHA-1 over the file's blocks. Here it is the hex of Arrays.hashCode of the
				// bytes, so it does not match an etag worked out from the file.
				reply.addProperty("hash", Integer.toHexString(java.util.Arrays.hashCode(parts.get("file"))));
				send(ex, 200, "application/json", reply.toString().getBytes(StandardCharsets.UTF_8));
			} else {
				send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
			}
		} catch (Exception e) {
			e.printStackTrace();
			send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		}
	}

	private static JsonObject api(String route, Map<String, String> p, JsonObject user, String auth) {
		JsonObject data = new JsonObject();
		switch (route) {
			case "v2/users/login_code": {
				String code = String.format(Locale.US, "%06d", random.nextInt(1000000));
				codes.put(p.get("phone"), code);
				System.out.println("[SMS] login code for " + p.get("phone") + ": " + code);
				return reply(200, "验证码已发送", null);
			}
			case "v2/users/login": {
				String phone = p.get("phone");
				if (p.get("code") == null || !p.get("code").equals(codes.get(phone))) {
					return reply(400, "验证码错误", null);
				}
				codes.remove(phone);
				JsonObject u = users.get(phone);
				if (u == null) {
					u = new JsonObject();
					u.addProperty("id", nextId++);
					u.addProperty("username", "");
					u.addProperty("phone_number", phone);
					u.addProperty("avatar_image_key", "");
					u.add("addresses", new JsonArray());
					u.add("messages", new JsonArray());
					users.put(phone, u);
					message(u, "欢迎", "欢迎使用特卫预约。");
				}
				String token = UUID.randomUUID().toString();
				tokens.put(token, u);
				JsonObject out = new JsonObject();
				out.addProperty("access_token", token);
				out.add("username", u.get("username"));
				out.add("phone_number", u.get("phone_number"));
				data.add("user", out);
				return reply(200, "登录成功", data);
			}
			case "v2/posts":
				data.add("dynamic_pictures", seed.get("dynamic_pictures"));
				return reply(200, "", data);
			case "v2/menus": {
				String flag = user == null ? "display_for_not_login_user" : guard(user) != null ? "display_for_bodyguard" : "display_for_login_user";
				JsonArray menus = new JsonArray();
				for (JsonElement m : seed.getAsJsonArray("dynamic_menus")) {
					if (m.getAsJsonObject().get(flag).getAsBoolean()) {
						menus.add(m);
					}
				}
				data.add("dynamic_menus", menus);
				return reply(200, "", data);
			}
			case "v2/app_version":
				data.add("app_version", seed.get("app_version"));
				return reply(200, "", data);
			case "v2/feedbacks/create": {
				JsonObject f = new JsonObject();
				for (String key : new String[]{"user_name", "phone_number", "email", "desc"}) {
					f.addProperty(key, p.get(key));
				}
				feedbacks.add(f);
				return reply(200, "感谢您的反馈", null);
			}
			case "v2/orders/time":
				data.addProperty("start_from", now(4));
				data.addProperty("start_to", now(24 * 7));
				return reply(200, "", data);
			case "v2/customer_phone":
				data.add("customer", seed.get("customer_phone"));
				return reply(200, "", data);
			case "v2/bodyguards/list":
				data.add("bodyguards", page(seed.getAsJsonArray("bodyguards"), p));
				return reply(200, "", data);
			case "v2/bodyguards/details": {
				JsonObject g = find(seed.getAsJsonArray("bodyguards"), "user_id", p.get("user_id"));
				if (g == null) {
					return reply(404, "特卫不存在", null);
				}
				data.add("bodyguard", g);
				return reply(200, "", data);
			}
			case "v2/comments/index": {
				JsonObject g = find(seed.getAsJsonArray("bodyguards"), "id", p.get("bodyguard_id"));
				data.add("comments", g == null || !g.has("comments") ? new JsonArray() : g.get("comments"));
				return reply(200, "", data);
			}
			case "v2/levels/index":
				data.add("levels", seed.get("levels"));
				return reply(200, "", data);
			case "v1/customer/get":
				data.add("customer", seed.get("customer_phone"));
				data.add("cities", seed.get("cities"));
				data.add("version", seed.get("customer_version"));
				return data;
			case "v2/admin_images/list":
				data.add("admin_images", seed.get("admin_images"));
				return reply(200, "", data);
		}
		if (user == null) {
			return reply(401, "登录已失效，请重新登录", null);
		}
		JsonObject help = sos(route, p, user);
		if (help != null) {
			return help;
		}
		if (route.startsWith("v2/bodyguards/") && guard(user) == null) {
			return reply(403, "您还不是特卫", null);
		}
		switch (route) {
			case "v2/users/jpush":
				user.addProperty("registration_id", p.get("registration_id"));
				return reply(200, "登记成功", null);
			case "v2/users/info": {
				JsonObject g = guard(user);
				data.addProperty("status", g != null ? 1 : -2);
				JsonObject current = new JsonObject();
				for (String key : new String[]{"username", "phone_number", "avatar_image_key"}) {
					current.add(key, user.get(key));
				}
				data.add("current_user", current);
				if (g != null) {
					data.add("bodyguard", g);
				}
				return reply(200, "", data);
			}
			case "v2/users/profile":
				for (String key : new String[]{"username", "avatar_image_key"}) {
					if (p.containsKey(key)) {
						user.addProperty(key, p.get(key));
					}
				}
				return reply(200, "修改成功", null);
			case "v2/images/public_upload": {
				// a key of its own and an upload token for it, as Qiniu's SDK parses one (access key:sign:base64 of the put policy)
				String key = "image" + nextId++;
				if ("1".equals(p.get("image_type"))) {
					avatars.put(key, user);
				}
				JsonObject policy = new JsonObject();
				policy.addProperty("scope", "mimetec:" + key);
				policy.addProperty("deadline", System.currentTimeMillis() / 1000 + 3600);
				data.addProperty("qn_key", key);
				// In a Qiniu upload token the middle part is the urlsafe base64 HMAC-SHA1 of the
				// encoded put policy under the secret key. Here it is the hex of the policy's
				// hashCode and the first part is fixed, so only the token's shape matches.
				data.addProperty("qn_token", "standin:" + Integer.toHexString(policy.hashCode()) + ":"
						+ Base64.getUrlEncoder().encodeToString(policy.toString().getBytes(StandardCharsets.UTF_8)));
				return reply(200, "", data);
			}
			case "v2/bodyguards/show":
				data.add("bodyguard", guard(user));
				return reply(200, "", data);
			case "v2/bodyguards/profile":
				setFields(guard(user), p, "name", "sex", "birthday", "height", "weight");
				return reply(200, "修改成功", null);
			case "v2/bodyguards/description":
				setFields(guard(user), p, "description");
				return reply(200, "修改成功", null);
			case "v2/bodyguards/emergency_contact_person":
				setFields(guard(user), p, "emergency_contact_person_name", "emergency_contact_person_phone_number", "emergency_contact_person_relationship");
				return reply(200, "保存成功", null);
			case "v2/bodyguards/verify": {
				JsonObject g = guard(user);
				if (g.get("certificate_status").getAsInt() != 1 || g.get("bank_status").getAsInt() != 1) {
					return reply(400, "请先完成身份证和银行卡认证", null);
				}
				g.addProperty("address", p.get("address"));
				g.addProperty("verify_status", 1);
				return reply(200, "已提交认证", null);
			}
			case "v2/bodyguards/update_accept": {
				JsonObject g = guard(user);
				boolean order = "1".equals(p.get("bodyguard[accept_order]"));
				boolean sos = "1".equals(p.get("bodyguard[accept_sos]"));
				if (!order && !sos) {
					return reply(400, "每个服务账号至少需要开启一项服务", null);
				}
				if (order && !g.get("permit_order").getAsBoolean() || sos && !g.get("permit_sos").getAsBoolean()) {
					return reply(400, "未开通该项服务", null);
				}
				g.addProperty("accept_order", order);
				g.addProperty("accept_sos", sos);
				return reply(200, "修改成功", null);
			}
			case "v2/users/login_out":
				tokens.remove(auth.replaceFirst("^Bearer ", ""));
				return reply(200, "退出成功", null);
			case "v2/messages":
				data.add("messages", page(user.getAsJsonArray("messages"), p));
				return reply(200, "", data);
			case "v2/orders": {
				JsonArray mine = new JsonArray();
				for (JsonElement e : orders) {
					JsonObject o = e.getAsJsonObject();
					String status = String.valueOf(p.get("status"));
					boolean any = !status.matches("[1-5]");
					if (phoneOf(o).equals(user.get("phone_number").getAsString()) && (any || o.get("order_status").getAsString().equals(status))) {
						mine.add(o);
					}
				}
				data.add("orders", page(mine, p));
				return reply(200, "", data);
			}
			case "v2/tasks":
			case "v2/tasks/accepted": {
				// open tasks: paid orders still waiting for bodyguards; accepted: orders this bodyguard serves ("0" going on, "1" done)
				JsonObject g = guard(user);
				JsonArray tasks = new JsonArray();
				for (JsonElement e : orders) {
					JsonObject o = e.getAsJsonObject();
					int status = o.get("order_status").getAsInt();
					if (route.equals("v2/tasks") ? status == 2
							: g != null && find(o.getAsJsonArray("bodyguards"), "id", g.get("id").getAsString()) != null
							&& ("1".equals(p.get("status")) ? status >= 4 : status < 4)) {
						tasks.add(o);
					}
				}
				JsonArray shown = page(tasks, p);
				if (shown.size() > 0) { // an empty page leaves orders out: the task lists read that as the end
					data.add("orders", shown);
				}
				return reply(200, "", data);
			}
			case "v2/simple_levels":
				data.add("simple_levels", seed.get("simple_levels"));
				return reply(200, "", data);
			case "v2/custom_levels": {
				data.add("custom_levels", seed.get("custom_levels"));
				JsonObject begin = new JsonObject();
				begin.addProperty("start_from", now(4));
				begin.addProperty("start_to", now(24 * 30));
				data.add("custom_begin_time", begin);
				return reply(200, "", data);
			}
			case "v2/simple_levels/price": {
				JsonObject s = services.get(Integer.valueOf(p.get("simple_level_history_id")));
				if (s == null) {
					return reply(404, "服务不存在", null);
				}
				data.addProperty("price", total(s, Integer.parseInt(p.get("people_count"))));
				return reply(200, "", data);
			}
			case "v2/simple_orders/create":
			case "v2/custom_orders/create": {
				String form = route.startsWith("v2/simple") ? "simple_order" : "custom_order";
				JsonObject s = services.get(Integer.valueOf(p.get(form + "[simple_level_history_id]")));
				if (s == null) {
					return reply(404, "服务不存在", null);
				}
				JsonObject o = newOrder(user, s, Integer.parseInt(p.get(form + "[people_count]")), p.get(form + "[service_at]"));
				o.addProperty("is_simple_order", form.equals("simple_order"));
				o.addProperty("guest_phone_number", p.get("simple_order[phone_number]"));
				o.addProperty("address_province", p.get("simple_order[province]"));
				o.addProperty("address_city", p.get("simple_order[city]"));
				JsonObject address = find(user.getAsJsonArray("addresses"), "id", p.get("custom_order[address_id]"));
				if (address != null) {
					o.add("guest_name", address.get("name"));
					o.add("guest_phone_number", address.get("phone"));
					o.add("address_info", address.get("info"));
				}
				o.addProperty("labels", p.get("custom_order[labels]"));
				o.addProperty("words", p.get("custom_order[words]"));
				data.add("order", o);
				return reply(200, "下单成功", data);
			}
			case "v2/orders/renew": {
				JsonObject old = order(p.get("order_id"));
				JsonObject s = p.get("simple_level_history_id") == null ? null : services.get(Integer.valueOf(p.get("simple_level_history_id")));
				if (old == null || s == null || !old.get("renewable").getAsBoolean()) {
					return reply(400, "该订单不能续约", null);
				}
				int count = old.getAsJsonArray("bodyguards").size() > 0 ? old.getAsJsonArray("bodyguards").size() : old.get("people_count").getAsInt();
				JsonObject o = newOrder(user, s, count, old.get("service_at").getAsString());
				o.addProperty("is_simple_order", true);
				old.addProperty("renewable", false);
				old.addProperty("renewed", true);
				data.add("order", o);
				return reply(200, "续约成功", data);
			}
			case "v2/orders/show": {
				JsonObject o = order(p.get("order_id"));
				if (o == null) {
					return reply(404, "订单不存在", null);
				}
				data.add("order", o);
				return reply(200, "", data);
			}
			case "v2/orders/check_pay":
				// payments are checked against the pay services, which never answer here: nothing changes
				return reply(200, "未查到新的支付", null);
			case "v2/orders/wx_pay": {
				JsonObject o = order(p.get("order_id"));
				if (o == null || o.get("has_paid").getAsInt() == 1) {
					return reply(400, "订单不存在或已支付", null);
				}
				// a flat reply, as WXBean reads it
				data.addProperty("code", 200);
				data.addProperty("appid", p.get("appid"));
				data.addProperty("partnerid", "1000000000");
				data.addProperty("prepayid", "wx" + UUID.randomUUID().toString().replace("-", ""));
				data.addProperty("package", "Sign=WXPay");
				data.addProperty("noncestr", UUID.randomUUID().toString().replace("-", ""));
				data.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
				// WeChat Pay's app sign is a digest, MD5 or HMAC-SHA256, of the sorted key=value
				// pairs with the merchant's key. Here it is the uppercase hex hashCode of the
				// reply built so far, so it is not a sign WeChat Pay computes.
				data.addProperty("sign", Integer.toHexString(data.toString().hashCode()).toUpperCase(Locale.US));
				return data;
			}
			case "v2/comments/create": {
				JsonObject o = order(p.get("order_id"));
				if (o == null) {
					return reply(404, "订单不存在", null);
				}
				for (JsonElement id : new JsonParser().parse(p.get("bodyguard_ids[]")).getAsJsonArray()) {
					JsonObject g = find(seed.getAsJsonArray("bodyguards"), "id", id.getAsString());
					if (g == null) {
						return reply(404, "特卫不存在", null);
					}
					JsonObject c = new JsonObject();
					c.addProperty("id", nextId++);
					c.addProperty("kind", "order");
					c.addProperty("mark", Integer.valueOf(p.get("mark")));
					c.addProperty("content", p.get("content"));
					c.add("order_id", o.get("id"));
					c.addProperty("created_at", now(0));
					// the author as the older screens read it too (id, name, sex, user_id, description)
					JsonObject author = o.getAsJsonObject("user").deepCopy();
					author.add("id", users.get(phoneOf(o)).get("id"));
					author.add("user_id", author.get("id"));
					author.add("name", author.get("username"));
					author.addProperty("sex", 0);
					author.addProperty("description", "");
					c.add("user", author);
					c.add("bodyguard", guardOf(g));
					if (!g.has("comments")) {
						g.add("comments", new JsonArray());
					}
					g.getAsJsonArray("comments").add(c);
					JsonObject served = find(o.getAsJsonArray("bodyguards"), "id", id.getAsString());
					if (served != null) {
						served.addProperty("can_comment", false);
					}
				}
				o.addProperty("commented_at", now(0));
				return reply(200, "评论成功", null);
			}
			case "v2/order_labels":
				data.add("order_labels", seed.get("order_labels"));
				return reply(200, "", data);
			case "v2/addresses": {
				JsonArray list = new JsonArray();
				for (boolean first : new boolean[]{true, false}) {
					for (JsonElement a : user.getAsJsonArray("addresses")) {
						if (a.getAsJsonObject().get("is_default").getAsBoolean() == first) {
							list.add(a);
						}
					}
				}
				data.add("addresses", list);
				return reply(200, "", data);
			}
			case "v2/addresses/new":
			case "v2/addresses/update": {
				JsonObject a;
				if (route.endsWith("new")) {
					a = new JsonObject();
					a.addProperty("id", nextId++);
					a.addProperty("complex", "");
					user.getAsJsonArray("addresses").add(a);
				} else if ((a = find(user.getAsJsonArray("addresses"), "id", p.get("id"))) == null) {
					return reply(404, "地址不存在", null);
				}
				a.addProperty("name", p.get("name"));
				a.addProperty("phone", p.get("phone"));
				a.addProperty("info", p.get("info"));
				if ("1".equals(p.get("set_default"))) {
					for (JsonElement other : user.getAsJsonArray("addresses")) {
						other.getAsJsonObject().addProperty("is_default", false);
					}
				}
				a.addProperty("is_default", "1".equals(p.get("set_default")));
				data.add("address", a);
				return reply(200, "保存成功", data);
			}
			case "v2/addresses/delete": {
				JsonObject a = find(user.getAsJsonArray("addresses"), "id", p.get("id"));
				if (a == null) {
					return reply(404, "地址不存在", null);
				}
				user.getAsJsonArray("addresses").remove(a);
				return reply(200, "删除成功", null);
			}
			default:
				return reply(404, "接口不存在", null);
		}
	}

	/** For tests only: pays an SOS service the user bought; it is enabled for its days and times. */
	public static synchronized void markSosPaid(int id) {
		JsonObject s = find(sosServices, "id", String.valueOf(id));
		JsonObject kind = find(seed.getAsJsonObject("sos").getAsJsonArray("services"), "id", s.get("sos_service_id").getAsString());
		long now = System.currentTimeMillis() / 1000;
		s.addProperty("status", "enabled");
		s.addProperty("paid_time", now);
		s.addProperty("begin_time", now);
		s.addProperty("end_time", now + kind.get("days").getAsLong() * 86400);
		s.add("remain_count", s.get("total_count"));
	}

	/** For tests only: the bodyguard with this phone answers an SOS request from where he is ("lng,lat"). */
	public static synchronized void respondSos(int requestId, String bodyguardPhone, String location) {
		JsonObject r = find(sosRequests, "id", String.valueOf(requestId));
		JsonObject g = find(seed.getAsJsonArray("bodyguards"), "phone_number", bodyguardPhone);
		JsonObject a = new JsonObject();
		a.addProperty("id", nextId++);
		a.add("bodyguard_id", g.get("id"));
		a.add("bodyguard_name", g.get("name"));
		a.add("bodyguard_phone_number", g.get("phone_number"));
		a.add("bodyguard_image_qn_key", g.get("avatar_image_key"));
		a.addProperty("status", "responsed");
		a.addProperty("location", location);
		a.addProperty("response_time", System.currentTimeMillis() / 1000);
		a.add("reached_time", JsonNull.INSTANCE);
		a.add("finished_time", JsonNull.INSTANCE);
		a.add("tip", JsonNull.INSTANCE);
		r.getAsJsonArray("responses").add(a);
		r.addProperty("status", "responsed");
	}

	/** The SOS calls of the older screens: services bought, help requests and their answers, the bodyguard's page; null for any other. */
	private static JsonObject sos(String route, Map<String, String> p, JsonObject user) {
		JsonObject data = new JsonObject();
		JsonObject sos = seed.getAsJsonObject("sos");
		String phone = user.get("phone_number").getAsString();
		long now = System.currentTimeMillis() / 1000;
		switch (route) {
			case "v2/bodyguards/index": {
				// every bodyguard is near enough here; level "0" is any level
				JsonArray near = new JsonArray();
				for (JsonElement e : seed.getAsJsonArray("bodyguards")) {
					near.add(guardOf(e.getAsJsonObject()));
				}
				data.add("bodyguards", page(near, p));
				return reply(200, "", data);
			}
			case "v2/users/show": {
				JsonObject g = find(seed.getAsJsonArray("bodyguards"), "user_id", p.get("user_id"));
				if (g == null) {
					return reply(404, "特卫不存在", null);
				}
				JsonObject out = guardOf(g);
				out.remove("can_comment");
				out.addProperty("sex", g.get("sex").getAsInt());
				out.add("height", g.get("height"));
				out.add("weight", g.get("weight"));
				out.addProperty("level", g.has("level") ? g.get("level").getAsInt() : 0);
				out.addProperty("verify_status", g.has("verify_status") ? g.get("verify_status").getAsInt() : 0);
				JsonObject companies = sos.getAsJsonObject("bodyguard_company_names");
				out.addProperty("bodyguard_company_name", companies.has(p.get("user_id")) ? companies.get(p.get("user_id")).getAsString() : "");
				data.add("bodyguard", out);
				return reply(200, "", data);
			}
			case "v2/sos_services/list": {
				JsonArray list = new JsonArray();
				for (JsonElement e : sos.getAsJsonArray("services")) {
					JsonObject s = e.getAsJsonObject().deepCopy();
					int paid = 0;
					for (JsonElement b : sosServices) {
						JsonObject bought = b.getAsJsonObject();
						if (bought.get("phone").getAsString().equals(phone) && bought.get("sos_service_id").equals(s.get("id")) && !bought.get("paid_time").isJsonNull()) {
							paid++;
						}
					}
					s.addProperty("paid_count", paid);
					list.add(s);
				}
				data.add("protocol", sos.get("protocol"));
				data.add("sos_services", list);
				return reply(200, "", data);
			}
			case "v2/sos_user_services/create": {
				JsonObject kind = find(sos.getAsJsonArray("services"), "id", p.get("sos_service_id"));
				if (kind == null) {
					return reply(404, "服务不存在", null);
				}
				JsonObject s = new JsonObject();
				s.addProperty("id", nextId++);
				s.addProperty("phone", phone);
				s.add("sos_service_id", kind.get("id"));
				s.add("title", kind.get("title"));
				s.add("price", kind.get("price"));
				s.add("people_count", kind.get("people_count"));
				s.add("total_count", kind.get("times"));
				s.addProperty("remain_count", 0);
				s.addProperty("status", "new");
				s.add("paid_time", JsonNull.INSTANCE);
				s.add("begin_time", JsonNull.INSTANCE);
				s.add("end_time", JsonNull.INSTANCE);
				sosServices.add(s);
				data.add("sos_user_service", s);
				return reply(200, "", data);
			}
			case "v2/sos_user_services/paid_services": {
				JsonArray mine = new JsonArray();
				for (int i = sosServices.size() - 1; i >= 0; i--) {
					if (sosServices.get(i).getAsJsonObject().get("phone").getAsString().equals(phone)) {
						mine.add(sosServices.get(i));
					}
				}
				data.add("sos_user_services", page(mine, p));
				return reply(200, "", data);
			}
			case "v2/sos_user_services/has_enabled_service":
				data.addProperty("has_enabled_service", enabledService(phone, now) != null);
				return reply(200, "", data);
			case "v2/sos_requests/create_request": {
				JsonObject s = enabledService(phone, now);
				if (s == null) {
					return reply(400, "没有可用的SOS服务，请先购买", null);
				}
				s.addProperty("remain_count", s.get("remain_count").getAsInt() - 1);
				if (s.get("remain_count").getAsInt() == 0) {
					s.addProperty("status", "out_of_use");
				}
				JsonObject r = new JsonObject();
				r.addProperty("id", nextId++);
				r.addProperty("user_id", phone);
				r.add("user_name", user.get("username"));
				r.add("user_phone_number", user.get("phone_number"));
				r.add("user_qn_key", user.get("avatar_image_key"));
				r.add("notification_radius", sos.get("notification_radius"));
				r.addProperty("notification_count", seed.getAsJsonArray("bodyguards").size());
				r.add("sos_user_service_id", s.get("id"));
				r.addProperty("send_time", now);
				for (String key : new String[]{"latlng", "phone_number", "additional_info", "address_info"}) {
					r.addProperty(key, p.get("sos_request_info[" + key + "]"));
				}
				r.addProperty("status", "new");
				r.add("people_count", s.get("people_count"));
				r.add("responses", new JsonArray());
				sosRequests.add(r);
				data.add("sos_request", sosOut(r, now));
				return reply(200, "求助已发出", data);
			}
			case "v2/sos_requests/sos_request_detail":
			case "v2/sos_requests/user_canceled":
			case "v2/sos_requests/user_finished":
			case "v2/sos_requests/update_gaode_location": {
				// the one who asked for help, or a bodyguard it was sent to
				JsonObject r = find(sosRequests, "id", p.get("sos_request_id"));
				boolean own = r != null && r.get("user_id").getAsString().equals(phone);
				if (r == null || !own && (guard(user) == null || !route.endsWith("detail"))) {
					return reply(404, "求助不存在", null);
				}
				String status = r.get("status").getAsString();
				boolean open = status.equals("new") || status.equals("responsed");
				if (route.endsWith("canceled") || route.endsWith("finished")) {
					if (!open) {
						return reply(400, "求助已结束", null);
					}
					r.addProperty("status", route.endsWith("canceled") ? "canceled" : "finished");
					for (JsonElement e : route.endsWith("finished") ? r.getAsJsonArray("responses") : new JsonArray()) {
						JsonObject a = e.getAsJsonObject();
						if (a.get("reached_time").isJsonNull()) {
							a.addProperty("reached_time", now);
						}
						a.addProperty("finished_time", now);
						a.addProperty("status", "finished");
					}
				} else if (route.endsWith("location") && open) {
					r.addProperty("latlng", p.get("latlng"));
					r.addProperty("address_info", p.get("address_info"));
				}
				data.add("sos_request", sosOut(r, now));
				return reply(200, "", data);
			}
			case "v2/sos_requests/user_request_list":
			case "v2/sos_bodyguard_responses/history_requests": {
				// the user's own requests, or for a bodyguard those sent to every bodyguard; newest first
				boolean guard = route.endsWith("history_requests");
				if (guard && guard(user) == null) {
					return reply(403, "您还不是特卫", null);
				}
				JsonArray list = new JsonArray();
				for (int i = sosRequests.size() - 1; i >= 0; i--) {
					JsonObject r = sosRequests.get(i).getAsJsonObject();
					if (guard || r.get("user_id").getAsString().equals(phone)) {
						list.add(sosOut(r, now));
					}
				}
				data.add("sos_requests", page(list, p));
				return reply(200, "", data);
			}
			case "v2/sos_bodyguard_tips/create": {
				JsonObject answer = null;
				for (JsonElement e : sosRequests) {
					JsonObject r = e.getAsJsonObject();
					JsonObject a = find(r.getAsJsonArray("responses"), "id", p.get("sos_bodyguard_response_id"));
					if (a != null && r.get("user_id").getAsString().equals(phone) && r.get("status").getAsString().equals("finished")) {
						answer = a;
					}
				}
				if (answer == null) {
					return reply(404, "只能感谢完成求助的特卫", null);
				}
				JsonObject t = new JsonObject();
				t.addProperty("id", nextId++);
				t.add("sos_bodyguard_response_id", answer.get("id"));
				t.addProperty("tip", p.get("tip"));
				t.addProperty("thanks_message", p.get("thanks_message"));
				t.add("paid_time", JsonNull.INSTANCE);
				t.addProperty("status", "new");
				// shown with the answer once paid
				answer.add("tip", t);
				data.add("sos_bodyguard_tip", t);
				return reply(200, "", data);
			}
			default:
				return null;
		}
	}

	private static JsonObject enabledService(String phone, long now) {
		for (JsonElement e : sosServices) {
			JsonObject s = e.getAsJsonObject();
			if (s.get("phone").getAsString().equals(phone) && s.get("status").getAsString().equals("enabled")
					&& s.get("remain_count").getAsInt() > 0 && s.get("end_time").getAsLong() > now) {
				return s;
			}
		}
		return null;
	}

	/** A help request as the app reads it: its answers with their paid tips, and the server's time. */
	private static JsonObject sosOut(JsonObject r, long now) {
		JsonObject out = r.deepCopy();
		out.remove("responses");
		out.addProperty("server_time", now);
		JsonArray answers = new JsonArray();
		for (JsonElement e : r.getAsJsonArray("responses")) {
			JsonObject a = e.getAsJsonObject().deepCopy();
			JsonElement tip = a.remove("tip");
			JsonObject wrap = new JsonObject();
			if (tip.isJsonObject() && tip.getAsJsonObject().get("status").getAsString().equals("paid")) {
				wrap.add("sos_bodyguard_tip", tip);
			} else {
				wrap.addProperty("sos_bodyguard_tip", "null");
			}
			a.add("sos_bodyguard_tip", wrap);
			answers.add(a);
		}
		out.add("sos_bodyguard_response_array", answers);
		return out;
	}


	private static JsonObject newOrder(JsonObject user, JsonObject s, int count, String serviceAt) {
		String total = total(s, count);
		JsonObject o = new JsonObject();
		o.addProperty("id", nextId++);
		o.add("simple_level_history_id", s.get("simple_level_history_id"));
		o.addProperty("bodyguard_level", s.get("level_name").getAsString());
		o.addProperty("people_count", count);
		o.addProperty("duration", s.get("time_length").getAsString() + s.get("time_unit").getAsString());
		o.addProperty("service_at", serviceAt);
		o.addProperty("price", new BigDecimal(total).intValue());
		o.addProperty("current_price", total);
		o.addProperty("full_price", String.valueOf(new BigDecimal(count).multiply(new BigDecimal(s.get("original_price").getAsString())).setScale(1, RoundingMode.HALF_UP).doubleValue()));
		o.addProperty("has_paid", 0);
		o.addProperty("order_status", 1);
		o.add("paid_at", JsonNull.INSTANCE);
		o.addProperty("created_at", now(0));
		o.addProperty("updated_at", now(0));
		o.addProperty("recommended_at", "");
		o.addProperty("finish_at", "");
		o.addProperty("can_comment", false);
		o.addProperty("can_cancel", true);
		o.addProperty("renewable", false);
		o.addProperty("renewed", false);
		o.add("bodyguards", new JsonArray());
		JsonObject owner = new JsonObject();
		owner.add("username", user.get("username"));
		owner.add("phone_number", user.get("phone_number"));
		owner.add("avatar_image_key", user.get("avatar_image_key"));
		owner.addProperty("is_bodyguard", guard(user) != null);
		o.add("user", owner);
		orders.add(o);
		message(user, "订单已提交", "订单" + o.get("id").getAsInt() + "已提交，待支付" + total + "元。");
		return o;
	}

	/** Copies the form's bodyguard[key] values into the bodyguard's record. */
	private static void setFields(JsonObject g, Map<String, String> p, String... keys) {
		for (String key : keys) {
			if (p.containsKey("bodyguard[" + key + "]")) {
				g.addProperty(key, p.get("bodyguard[" + key + "]"));
			}
		}
	}

	private static JsonObject guardOf(JsonObject g) {
		JsonObject out = new JsonObject();
		for (String key : new String[]{"id", "user_id", "name", "phone_number", "sex", "avatar_image_key", "description"}) {
			out.add(key, g.get(key));
		}
		out.addProperty("can_comment", true);
		return out;
	}

	/** The bodyguard this user is (same phone), or null. */
	private static JsonObject guard(JsonObject user) {
		return find(seed.getAsJsonArray("bodyguards"), "phone_number", user.get("phone_number").getAsString());
	}

	private static JsonObject order(String id) {
		return find(orders, "id", id);
	}

	private static String phoneOf(JsonObject order) {
		return order.getAsJsonObject("user").get("phone_number").getAsString();
	}

	private static void message(JsonObject user, String title, String content) {
		JsonObject m = new JsonObject();
		m.addProperty("id", nextId++);
		m.addProperty("title", title);
		m.addProperty("content", content);
		m.addProperty("created_at", now(0));
		m.addProperty("has_read", false);
		user.getAsJsonArray("messages").add(m);
	}

	private static JsonObject find(JsonArray list, String key, String value) {
		for (JsonElement e : list) {
			if (e.getAsJsonObject().has(key) && e.getAsJsonObject().get(key).getAsString().equals(value)) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	private static JsonArray page(JsonArray all, Map<String, String> p) {
		int page = p.get("page") == null ? 1 : Math.max(1, Integer.parseInt(p.get("page")));
		JsonArray out = new JsonArray();
		for (int i = (page - 1) * PAGE_SIZE; i < all.size() && i < page * PAGE_SIZE; i++) {
			out.add(all.get(i));
		}
		return out;
	}

	private static JsonObject reply(int code, String message, JsonObject data) {
		JsonObject r = new JsonObject();
		r.addProperty("code", code);
		r.addProperty("message", message);
		r.add("data", data);
		return r;
	}

	private static String now(int plusHours) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(System.currentTimeMillis() + plusHours * 3600000L));
	}

	/** A small square in a colour of its own for any key nothing was uploaded under. */
	private static byte[] picture(String key) throws IOException {
		BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < 64; x++) {
			for (int y = 0; y < 64; y++) {
				image.setRGB(x, y, key.hashCode() | 0x404040);
			}
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		return out.toByteArray();
	}

	private static Map<String, String> params(String text) throws IOException {
		Map<String, String> p = new HashMap<>();
		if (text != null && !text.isEmpty()) {
			for (String pair : text.split("&")) {
				int eq = pair.indexOf('=');
				p.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		return p;
	}

	private static Map<String, byte[]> multipart(byte[] body, String boundary) {
		Map<String, byte[]> parts = new HashMap<>();
		String text = new String(body, StandardCharsets.ISO_8859_1);
		for (String part : text.split(Pattern.quote("--" + boundary))) {
			int head = part.indexOf("\r\n\r\n");
			Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head < 0 ? "" : part.substring(0, head));
			if (name.find()) {
				parts.put(name.group(1), part.substring(head + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1));
			}
		}
		return parts;
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		for (int n; (n = in.read(buffer)) > 0; ) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}

	private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, bytes.length);
		ex.getResponseBody().write(bytes);
		ex.close();
	}
}
