/*
 * Stand-in for the SDK's platform server (sign-in, orders, payments), which can't be had here.
 * One small in-memory program: every action is a POST of form fields to /<action>, answered
 * with JSON that always has "state" ("1" = ok) and "errcMsg". SMS codes are printed on the
 * console instead of being sent. It never settles a payment by itself: platform coins, vouchers,
 * gifts and a bound phone exist only when a test's own call to /test/give adds them.
 * Start: java stubs/server/StandInServer.java <port>
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class StandInServer {

	/**
	 * One account. Deleted accounts stay in the map, so a deleted name cannot be registered again
	 * and every other action on it fails. tele starts empty, so the equals check in sms/code never
	 * meets null.
	 */
	static class User {
		String account, password, userId, tele = "", code;
		boolean deleted;
		double coins;
		List<String> vouchers = new ArrayList<>(); // "name|amount"
		List<String> gifts = new ArrayList<>(); // "pid|name|code"
		List<String> roles = new ArrayList<>();
	}

	/**
	 * Keyed by account; requests find a user through either the userName or the account field.
	 */
	private final Map<String, User> users = new HashMap<>();
	/**
	 * Maps each order id to a copy of its create request's fields, which payParams reads back for
	 * userName, amount and productName.
	 */
	private final Map<String, Map<String, String>> orders = new HashMap<>();
	private final Random random = new Random();
	/**
	 * User ids and order ids share one counter: a first register gives userId 1001, and an order
	 * made after it gets HX1002.
	 */
	private int sequence = 1000;

	public static void main(String[] args) throws IOException {
		start(Integer.parseInt(args[0]));
		System.out.println("stand-in server on port " + args[0]);
	}

	/** Starts a server on the port; false when the port is already taken. */
	public static boolean start(int port) throws IOException {
		HttpServer server;
		try {
			server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		} catch (BindException e) {
			return false;
		}
		StandInServer state = new StandInServer();
		server.createContext("/", exchange -> state.handle(exchange));
		server.start();
		return true;
	}

	private void handle(HttpExchange exchange) throws IOException {
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		Map<String, String> form = new HashMap<>();
		// Pairs with no '=' or an empty name are skipped, and a repeated name keeps its last
		// value; an empty body gives an empty map.
		for (String pair : body.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
						URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		String answer;
		// answer reads and changes the maps and the counter, so calls are serialized on this
		// object.
		synchronized (this) {
			answer = answer(exchange.getRequestURI().getPath().substring(1), form);
		}
		byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
		// The status is always 200; success or failure shows only in the state field.
		exchange.sendResponseHeaders(200, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	private String answer(String action, Map<String, String> f) {
		User user = users.get(f.getOrDefault("userName", f.get("account")));
		// Handled before the existence check below, since the account is new; an existing account
		// fails even if it was deleted.
		if (action.equals("user/register")) {
			if (user != null) {
				return fail("账号已存在");
			}
			user = new User();
			user.account = f.get("account");
			user.password = f.get("password");
			user.userId = String.valueOf(++sequence);
			users.put(user.account, user);
			return ok("\"user\":" + userJson(user));
		}
		if (action.equals("sms/code")) {
			for (User u : users.values()) {
				if (!u.deleted && u.tele.equals(f.get("tele"))) {
					// A random six-digit, zero-padded code (42 gives 000042) goes to the first
					// live user with that phone and is kept for a later user/delete by code.
					u.code = String.format("%06d", random.nextInt(1000000));
					System.out.println("SMS to " + u.tele + ": " + u.code);
					return ok(null);
				}
			}
			return fail("该手机号未绑定账号");
		}
		if (user == null || user.deleted) {
			return fail("账号不存在或已注销");
		}
		switch (action) {
			case "user/login":
				return user.password.equals(f.get("password")) ? ok("\"user\":" + userJson(user)) : fail("账号或密码错误");
			case "user/refreshIdInfo":
				return ok(null);
			case "role/submit":
			case "deep/role/submit":
				user.roles.add(action + ":" + f.get("zoneName") + "/" + f.get("roleLevel"));
				return ok(null);
			case "user/delete":
				// A code field selects deletion by SMS; if no code was ever sent, user.code is
				// null and the comparison fails.
				boolean byCode = f.get("code") != null;
				if (byCode ? !f.get("code").equals(user.code) : !user.password.equals(f.get("password"))) {
					return fail(byCode ? "验证码错误" : "密码错误");
				}
				user.deleted = true;
				return ok(null);
			case "user/vouchers":
			case "user/gifts":
				List<String> lines = new ArrayList<>();
				for (String v : action.equals("user/vouchers") ? user.vouchers : user.gifts) {
					String[] p = v.split("\\|");
					// Voucher entries split into two parts and are all listed as name amount元;
					// gift entries have three parts and are listed only for the requested pid.
					if (p.length == 2) {
						lines.add(str(p[0] + " " + p[1] + "元"));
					} else if (p[0].equals(f.get("pid"))) {
						lines.add(str(p[1] + " 兑换码：" + p[2]));
					}
				}
				// The list's toString of quoted strings reads as a JSON array, e.g. ["a", "b"].
				return ok("\"list\":" + lines);
			case "deep/order/create":
				Map<String, String> order = new HashMap<>(f);
				String orderid = "HX" + (++sequence);
				orders.put(orderid, order);
				return ok("\"orderid\":" + str(orderid));
			case "pay/params":
				return payParams(user, f);
			case "test/give":
				// Absent fields change nothing: coins default to 0, and tele keeps its old value.
				user.coins += Double.parseDouble(f.getOrDefault("coins", "0"));
				if (f.get("voucher") != null) {
					user.vouchers.add(f.get("voucher") + "|" + f.get("voucherAmount"));
				}
				if (f.get("gift") != null) {
					user.gifts.add(f.get("giftPid") + "|" + f.get("gift") + "|" + f.get("giftCode"));
				}
				user.tele = f.getOrDefault("tele", user.tele);
				return ok(null);
			case "test/user":
				return ok("\"coins\":" + user.coins + ",\"code\":" + str(user.code) + ",\"roles\":" + str(user.roles.toString()));
			default:
				return fail("未知请求：" + action);
		}
	}

	private String payParams(User user, Map<String, String> f) {
		Map<String, String> order = orders.get(f.get("orderid"));
		// Only the account that created the order can fetch its pay parameters.
		if (order == null || !order.get("userName").equals(user.account)) {
			return fail("订单不存在");
		}
		double amount = Double.parseDouble(order.get("amount"));
		// The first voucher worth at least the order pays it, whatever payMethod says (6 against
		// 6.00 qualifies). The voucher is removed and the method returns at once, with state 4
		// marking this case.
		for (String v : user.vouchers) {
			if (Double.parseDouble(v.split("\\|")[1]) >= amount) {
				user.vouchers.remove(v);
				return "{\"state\":\"4\",\"errcMsg\":\"代金券支付成功\"}";
			}
		}
		String orderid = str(f.get("orderid"));
		String subject = str(order.get("productName"));
		switch (f.get("payMethod")) {
			case "1":
				return ok("\"partner\":\"2088000000000000\",\"total_fee\":" + str(order.get("amount"))
						+ ",\"notify_url\":\"http://localhost/notify\",\"seller_id\":\"pay@example.com\",\"out_trade_no\":"
						+ orderid + ",\"subject\":" + subject + ",\"body\":" + subject
						+ ",\"_input_charset\":\"utf-8\",\"sign\":\"standin\",\"sign_type\":\"RSA\"");
			case "2":
				return ok("\"charset\":\"UTF-8\",\"merchantNo\":\"100000\",\"merchantOrderNo\":" + orderid
						+ ",\"productName\":" + subject + ",\"currency\":\"CNY\",\"amount\":" + str(order.get("amount"))
						+ ",\"outMemberId\":" + str(user.userId) + ",\"signType\":\"MD5\",\"signMsg\":\"standin\"");
			case "3":
				// Coins are checked and deducted here: 10 coins pay 6.00 and leave 4.0.
				if (user.coins < amount) {
					return fail("平台币余额不足");
				}
				user.coins -= amount;
				return ok(null);
			// Methods 4 and 5 answer with raw HTML and a bare URL instead of the JSON envelope.
			case "4":
				return "<html><body><form>点卡支付 订单" + f.get("orderid") + " 金额" + order.get("amount")
						+ "元<input name=\"card\"/></form></body></html>";
			case "5":
				return "http://localhost/cmbc/pay?orderid=" + f.get("orderid");
			case "12":
				return ok("\"payUrl\":" + str("http://localhost/wxh5/pay?orderid=" + f.get("orderid")));
			default:
				return fail("当前充值方式未开通");
		}
	}

	/**
	 * The token is the user id with T appended, e.g. 1001T.
	 */
	private static String userJson(User user) {
		return "{\"account\":" + str(user.account) + ",\"userId\":" + str(user.userId) + ",\"userName\":"
				+ str(user.account) + ",\"tele\":" + str(user.tele) + ",\"token\":" + str(user.userId + "T") + "}";
	}

	private static String ok(String fields) {
		// Extra fields follow errcMsg: ok("\"orderid\":\"HX1002\"") gives
		// {"state":"1","errcMsg":"","orderid":"HX1002"}.
		return "{\"state\":\"1\",\"errcMsg\":\"\"" + (fields == null ? "" : "," + fields) + "}";
	}

	private static String fail(String message) {
		return "{\"state\":\"0\",\"errcMsg\":" + str(message) + "}";
	}

	private static String str(String value) {
		// Backslashes are escaped before quotes so the added ones are not doubled; null becomes
		// the JSON literal null.
		return value == null ? "null" : "\"" + value.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
	}
}
