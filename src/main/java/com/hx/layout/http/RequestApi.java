/*
 * Blocking HTTP client for the platform server. Each public method names an action and passes its
 * form fields as alternating name/value strings to request, which calls post and parses the body
 * with a shared Gson into the requested type. post builds a sorted map of the non-null fields plus
 * pid, signs the concatenated values with a key, URL-encodes the form and POSTs it. Non-200 codes
 * and any other failure become BaseYLException, and the deep flag chooses which pid and key sign
 * the request.
 */
package com.hx.layout.http;

import android.content.Context;

import com.google.gson.Gson;
import com.hx.layout.base.BaseYLException;
import com.hx.layout.bean.PayInfoWrapper;
import com.hx.layout.bean.PayOrderInfo;
import com.hx.layout.bean.response.DeepCreateResponse;
import com.hx.layout.bean.response.ListResponse;
import com.hx.layout.bean.response.LoginResponse;
import com.hx.layout.bean.response.ResultWrapper;
import com.hx.layout.constant.YLSYSContants;
import com.hx.layout.util.Md5Util;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.TreeMap;

/**
 * 平台服务器接口：每个请求都以表单字段POST到 服务器地址+action，带上pid与签名sign
 * （按字段名排序的各值加密钥的MD5），应答为含state与errcMsg的JSON
 */
public class RequestApi {
	/**
	 * One Gson serves all calls; Gson instances are thread-safe.
	 */
	private static final Gson GSON = new Gson();

	public static LoginResponse login(String account, String password) throws BaseYLException {
		return request(LoginResponse.class, "user/login", false, "account", account, "password", password);
	}

	public static LoginResponse register(String account, String password) throws BaseYLException {
		return request(LoginResponse.class, "user/register", false, "account", account, "password", password);
	}

	public static ResultWrapper refreshIdInfo(String userName) throws BaseYLException {
		return request(ResultWrapper.class, "user/refreshIdInfo", false, "userName", userName);
	}

	public static ResultWrapper submitRole(String userName, String roleName, String roleLevel,
			String zoneId, String zoneName) throws BaseYLException {
		return request(ResultWrapper.class, "role/submit", false, "userName", userName, "roleName",
				roleName, "roleLevel", roleLevel, "zoneId", zoneId, "zoneName", zoneName);
	}

	public static ResultWrapper deepSubmitRole(String userName, String zoneName, String roleLevel,
			String zoneId) throws BaseYLException {
		// deep is true here, so the deep pid and key sign this call.
		return request(ResultWrapper.class, "deep/role/submit", true, "userName", userName,
				"zoneName", zoneName, "roleLevel", roleLevel, "zoneId", zoneId);
	}

	public static DeepCreateResponse deepCreateOrder(PayOrderInfo info, String userName)
			throws BaseYLException {
		// Order fields are read from the PayOrderInfo; any that are null are dropped from the form
		// and the signature.
		return request(DeepCreateResponse.class, "deep/order/create", true, "userName", userName,
				"amount", info.getAmount(), "productName", info.getProductName(), "productDesc",
				info.getProductDesc(), "extra", info.getExtra());
	}

	/**
	 * 获取支付参数：c为String时应答正文即结果（点卡页面HTML、招行URL），
	 * 但服务器以JSON应答时（出错、代金券已支付）按ResultWrapper返回
	 */
	public static Object getPayParams(Class<?> c, Context context, PayInfoWrapper payInfoWrapper)
			throws BaseYLException {
		// The user name comes from the wrapped order, and payMethod is turned into text with
		// String.valueOf before signing.
		String body = post("pay/params", false, "userName", payInfoWrapper.getPayOrderInfo()
				.getUserName(), "orderid", payInfoWrapper.getOrder(), "payMethod",
				String.valueOf(payInfoWrapper.getPayMethod()));
		// Only the first character is checked. Example: c is String and the body starts with "<"
		// gives the raw body; a body starting with "{" is parsed instead.
		if (c == String.class && !body.startsWith("{")) {
			return body;
		}
		// When c is String and the body is JSON, the result is a ResultWrapper, so callers must
		// check the returned object's class.
		return GSON.fromJson(body, c == String.class ? ResultWrapper.class : c);
	}

	public static ResultWrapper getCode(String tele) throws BaseYLException {
		return request(ResultWrapper.class, "sms/code", false, "tele", tele);
	}

	/**
	 * 注销账号：code与password只有一个不为null
	 */
	public static ResultWrapper deleteAccount(String userName, String code, String password)
			throws BaseYLException {
		// Whichever of code or password is null is left out of the form, so the server sees only
		// the one supplied.
		return request(ResultWrapper.class, "user/delete", false, "userName", userName, "code",
				code, "password", password);
	}

	public static ListResponse getVouchers(String userName) throws BaseYLException {
		return request(ListResponse.class, "user/vouchers", false, "userName", userName);
	}

	public static ListResponse getGifts(String userName) throws BaseYLException {
		return request(ListResponse.class, "user/gifts", false, "userName", userName);
	}

	private static <T> T request(Class<T> c, String action, boolean deep, String... fields)
			throws BaseYLException {
		// Gson throws the unchecked JsonSyntaxException on a body that is not valid JSON, and an
		// empty body yields null; neither becomes a BaseYLException here.
		return GSON.fromJson(post(action, deep, fields), c);
	}

	/**
	 * 以表单POST，返回应答正文；值为null的字段不发送
	 *
	 * @param deep 为true时用深度方的PID_SUPER与PKEY_SUPER签名
	 */
	public static String post(String action, boolean deep, String... fields) throws BaseYLException {
		// TreeMap keeps keys in ascending order, which fixes both the signature's value order and
		// the form's field order; a repeated field name keeps its last value.
		Map<String, String> params = new TreeMap<String, String>();
		// fields must come in name/value pairs; an odd count throws ArrayIndexOutOfBoundsException
		// here, outside the try.
		for (int i = 0; i < fields.length; i += 2) {
			if (fields[i + 1] != null) {
				params.put(fields[i], fields[i + 1]);
			}
		}
		// pid is put after the caller's fields, so it replaces any caller field named pid, and it
		// is part of the signed text.
		params.put("pid", deep ? YLSYSContants.PID_SUPER : YLSYSContants.PID);
		StringBuilder signText = new StringBuilder();
		// Values are joined in key order with no separator, then the key is appended. Example:
		// account=a, password=p and pid=P sort as account, password, pid, giving "apP" followed by
		// the key.
		for (String value : params.values()) {
			signText.append(value);
		}
		signText.append(deep ? YLSYSContants.PKEY_SUPER : YLSYSContants.PKEY);
		// sign is added after the text is built, so it is not part of what it signs; it takes its
		// sorted place among the form fields.
		params.put("sign", Md5Util.getMd5(signText.toString()));
		try {
			StringBuilder form = new StringBuilder();
			for (Map.Entry<String, String> entry : params.entrySet()) {
				// Names are sent unencoded and values are URL-encoded as UTF-8; the first pair
				// gets no leading '&'.
				form.append(form.length() == 0 ? "" : "&").append(entry.getKey()).append('=')
						.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
			}
			// The action is appended directly to SERVER_URL, so the base must end where a path
			// such as user/login can follow.
			HttpURLConnection connection = (HttpURLConnection) new URL(YLSYSContants.SERVER_URL
					+ action).openConnection();
			// 10 s to connect and 15 s per read; a timeout is thrown inside the try and reported
			// as the network-failure message.
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(15000);
			connection.setDoOutput(true);
			connection.setRequestMethod("POST");
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = connection.getOutputStream();
			out.write(form.toString().getBytes("UTF-8"));
			out.close();
			// Any status but 200, including other 2xx codes, is reported with the status as the
			// error code.
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new BaseYLException(connection.getResponseCode(), "服务器异常，请稍后重试");
			}
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int len;
			// Reads the whole body in 4096-byte chunks until end of stream.
			while ((len = in.read(buffer)) != -1) {
				body.write(buffer, 0, len);
			}
			in.close();
			connection.disconnect();
			return body.toString("UTF-8");
		} catch (BaseYLException e) {
			throw e;
		} catch (Exception e) {
			// Every other failure, such as a malformed URL, an encoding error or an I/O error,
			// becomes one generic message without the cause.
			throw new BaseYLException("网络连接失败，请检查网络");
		}
	}
}
