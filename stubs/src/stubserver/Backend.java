// The backend stand-in: a small working replacement of the app's backend (not the real one). This file holds its
// state (in memory, seeded from stubs/seed.json) and the endpoints; each answer is computed from that state.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

class Backend {

	/** A refused request: its message goes back as {"success":false,"msg":...}. */
	static class Fail extends RuntimeException {
		Fail(String msg) {
			super(msg, null, false, false);
		}
	}

	static final String[] MEMBER = { "id", "user_name", "real_name", "age", "sex", "marry", "education", "income", "zy",
			"info", "province", "city", "area", "province_now", "city_now", "area_now", "fin_monthin", "fin_car", "credits" };
	static final String[] LOAN_STATES = { "borrowing", "borrowpaying", "borrowbreak", "borrowfail", "borrowdone" };
	static final String[] LOAN_CODES = { "2", "6", "6", "3", "7" };
	static final String[] LOAN_LABELS = { "招标中", "还款中", "逾期", "流标", "已还完" };
	static final String[] TEND_STATES = { "tending", "tendbacking", "tendbreak", "tendfail", "tenddone" };

	final Map<String, List<JsonObject>> db = new HashMap<String, List<JsonObject>>();
	JsonObject searchMap;
	final Map<String, String> sms = new HashMap<String, String>();
	final Set<String> verified = new HashSet<String>();
	final Map<String, String> sessions = new HashMap<String, String>();
	final Map<String, byte[]> files = new HashMap<String, byte[]>();
	final SecureRandom random = new SecureRandom();
	int seq;

	Backend(String seedPath) throws IOException {
		JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(seedPath)), StandardCharsets.UTF_8)).getAsJsonObject();
		searchMap = seed.getAsJsonObject("searchMap");
		for (String kind : "users loans funds invests articles messages areas autos applies payments feedback".split(" ")) {
			List<JsonObject> rows = new ArrayList<JsonObject>();
			if (seed.has(kind)) {
				for (JsonElement e : seed.getAsJsonArray(kind)) {
					JsonObject o = e.getAsJsonObject();
					// Times in the seed may be given as days from the start, e.g. "-3d"; they become unix seconds.
					for (String k : o.keySet()) {
						String v = o.get(k).isJsonPrimitive() ? o.get(k).getAsString() : "";
						if (v.matches("[+-]\\d+(\\.\\d+)?d")) {
							set(o, k, now() + (long) (Double.parseDouble(v.substring(0, v.length() - 1)) * 86400));
						}
					}
					rows.add(o);
				}
			}
			db.put(kind, rows);
		}
		for (JsonObject loan : db.get("loans")) {
			if (loan.has("updata")) {
				for (JsonElement img : loan.getAsJsonArray("updata")) {
					String path = img.getAsJsonObject().get("img").getAsString();
					files.put("/" + path, picture(path.hashCode()));
				}
			}
		}
	}

	/** The pictures of the seeded loans: a plain coloured card each. */
	static byte[] picture(int hash) throws IOException {
		BufferedImage img = new BufferedImage(320, 200, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();
		g.setColor(new Color(hash & 0xFFFFFF));
		g.fillRect(0, 0, 320, 200);
		g.setColor(Color.WHITE);
		g.drawRect(10, 10, 299, 179);
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, "png", out);
		return out.toByteArray();
	}

	// ---------------------------------------------------------------- helpers

	static long now() {
		return System.currentTimeMillis() / 1000;
	}

	static String s(JsonObject o, String k) {
		JsonElement e = o == null ? null : o.get(k);
		return e == null || e.isJsonNull() ? "" : e.getAsString();
	}

	static BigDecimal d(JsonObject o, String k) {
		String v = s(o, k);
		return v.isEmpty() ? BigDecimal.ZERO : new BigDecimal(v);
	}

	static long l(JsonObject o, String k) {
		return d(o, k).longValue();
	}

	static String fmt(BigDecimal v) {
		return v.signum() == 0 ? "0" : v.stripTrailingZeros().toPlainString();
	}

	static JsonObject set(JsonObject o, String k, Object v) {
		o.addProperty(k, v instanceof BigDecimal ? fmt((BigDecimal) v) : String.valueOf(v));
		return o;
	}

	static void need(boolean ok, String msg) {
		if (!ok) {
			throw new Fail(msg);
		}
	}

	static BigDecimal money(String v, String msg) {
		try {
			BigDecimal m = new BigDecimal(v);
			need(m.signum() > 0, msg);
			return m;
		} catch (NumberFormatException e) {
			throw new Fail(msg);
		}
	}

	static int num(String v, int dflt) {
		try {
			return Integer.parseInt(v);
		} catch (NumberFormatException e) {
			return dflt;
		}
	}

	static String date(long t, String pattern) {
		return new SimpleDateFormat(pattern).format(new Date(t * 1000));
	}

	static JsonObject answer(boolean ok, String msg, JsonElement result) {
		JsonObject o = new JsonObject();
		o.addProperty("success", ok);
		o.addProperty("msg", msg);
		o.add("result", result);
		return o;
	}

	static JsonObject ok(String msg, JsonElement result) {
		return answer(true, msg, result);
	}

	List<JsonObject> all(String kind, Predicate<JsonObject> test) {
		List<JsonObject> rows = new ArrayList<JsonObject>();
		for (JsonObject o : db.get(kind)) {
			if (test.test(o)) {
				rows.add(o);
			}
		}
		return rows;
	}

	JsonObject find(String kind, String field, String value) {
		List<JsonObject> rows = all(kind, o -> s(o, field).equals(value) && !value.isEmpty());
		return rows.isEmpty() ? null : rows.get(0);
	}

	JsonObject insert(String kind, JsonObject o) {
		int id = 0;
		for (JsonObject row : db.get(kind)) {
			id = Math.max(id, num(s(row, "id"), 0));
		}
		db.get(kind).add(set(o, "id", id + 1));
		return o;
	}

	static JsonArray page(List<JsonObject> rows, BackendServer.Req r) {
		int size = Math.max(1, num(r.get("pagesize"), 10)), from = (num(r.get("page"), 1) - 1) * size;
		JsonArray a = new JsonArray();
		for (int i = Math.max(0, from); i < rows.size() && i < from + size; i++) {
			a.add(rows.get(i));
		}
		return a;
	}

	static JsonObject list(List<JsonObject> rows, BackendServer.Req r) {
		JsonObject o = new JsonObject();
		o.add("list", page(rows, r));
		return o;
	}

	static List<JsonObject> newest(List<JsonObject> rows, String timeField) {
		rows.sort(Comparator.comparingLong((JsonObject o) -> l(o, timeField)).thenComparingLong(o -> l(o, "id")).reversed());
		return rows;
	}

	String areaNames(JsonObject o, String... keys) {
		StringBuilder b = new StringBuilder();
		for (String k : keys) {
			JsonObject a = find("areas", "id", s(o, k));
			b.append(a == null ? "" : (b.length() > 0 ? " " : "") + s(a, "name"));
		}
		return b.toString();
	}

	// ---------------------------------------------------------------- products and investments

	static String state(JsonObject loan) {
		return s(loan, "state");
	}

	static int index(String[] values, String v) {
		for (int i = 0; i < values.length; i++) {
			if (values[i].equals(v)) {
				return i;
			}
		}
		return -1;
	}

	static boolean isFund(JsonObject inv) {
		return s(inv, "kind").equals("fund");
	}

	JsonObject product(JsonObject inv) {
		return find(isFund(inv) ? "funds" : "loans", "id", s(inv, "pid"));
	}

	/** Interest of an amount over the product's whole term, in whole yuan. */
	static BigDecimal interest(BigDecimal capital, JsonObject product) {
		return capital.multiply(d(product, "borrow_interest_rate")).multiply(d(product, "borrow_duration"))
				.divide(new BigDecimal(1200), 0, RoundingMode.HALF_UP);
	}

	static int periods(JsonObject loan) {
		return s(loan, "repayment_type").startsWith("每月") ? Math.max(1, (int) l(loan, "borrow_duration")) : 1;
	}

	/** Due time of repayment period k (1..periods), counted from the time the loan was full. */
	static long due(JsonObject loan, int k) {
		int months = periods(loan) == 1 ? (int) l(loan, "borrow_duration") : k;
		return Instant.ofEpochSecond(l(loan, "full_time")).atZone(ZoneId.systemDefault()).plusMonths(months).toEpochSecond();
	}

	static int repaid(JsonObject loan) {
		return state(loan).equals("borrowdone") ? periods(loan) : (int) l(loan, "back");
	}

	static BigDecimal progress(BigDecimal has, BigDecimal total) {
		return total.signum() == 0 ? BigDecimal.ZERO : has.multiply(new BigDecimal(100)).divide(total, 2, RoundingMode.DOWN);
	}

	List<JsonObject> invests(String kind, String pid) {
		return newest(all("invests", o -> s(o, "kind").equals(kind) && s(o, "pid").equals(pid)), "add_time");
	}

	JsonObject loanView(JsonObject loan) {
		JsonObject v = loan.deepCopy();
		v.remove("updata");
		BigDecimal money = d(loan, "borrow_money"), has = d(loan, "has_borrow"), interest = interest(money, loan);
		long deadline = l(loan, "add_time") + l(loan, "collect_day") * 86400;
		long left = state(loan).equals("borrowing") ? Math.max(0, deadline - now()) : 0;
		Set<String> investors = new HashSet<String>();
		for (JsonObject inv : invests("loan", s(loan, "id"))) {
			investors.add(s(inv, "uid"));
		}
		String borrower = s(find("users", "id", s(loan, "borrow_uid")), "user_name");
		set(v, "need", money.subtract(has));
		set(v, "progress", progress(has, money));
		set(v, "lefttime", left);
		set(v, "leftdays", left / 86400);
		set(v, "deadline", deadline);
		set(v, "now", now());
		set(v, "borrow_status", LOAN_CODES[Math.max(0, index(LOAN_STATES, state(loan)))]);
		set(v, "borrow_interest", interest);
		set(v, "repayment_money", money.add(interest));
		set(v, "total", periods(loan));
		set(v, "investornum", investors.size());
		set(v, "user_name", borrower);
		set(v, "borrow_user", borrower);
		return v;
	}

	JsonObject fundView(JsonObject fund) {
		JsonObject v = fund.deepCopy();
		BigDecimal per = d(fund, "per_transfer"), money = d(fund, "borrow_money"), has = d(fund, "has_borrow");
		long total = money.divide(per, 0, RoundingMode.DOWN).longValue(), sold = has.divide(per, 0, RoundingMode.DOWN).longValue();
		set(v, "transfer_total", total);
		set(v, "transfer_out", has);
		set(v, "need", total - sold);
		set(v, "progress", progress(has, money));
		set(v, "borrow_interest", interest(money, fund));
		set(v, "now", now());
		return v;
	}

	/** Repayment state of a full loan: periods repaid, the next due period and how late it is. */
	void schedule(JsonObject row, JsonObject loan) {
		if (!s(loan, "full_time").isEmpty()) {
			int back = repaid(loan), total = periods(loan);
			long next = due(loan, Math.min(total, back + 1));
			set(row, "back", back);
			set(row, "sort_order", Math.min(total, back + 1));
			set(row, "repayment_time", due(loan, total));
			set(row, "repaymnet_time", date(next, "yyyy-MM-dd"));
			set(row, "deadline", next);
			set(row, "breakday", Math.max(0, (now() - next) / 86400));
		}
	}

	// ---------------------------------------------------------------- dispatch

	JsonElement handle(String path, BackendServer.Req r) {
		JsonObject u = r.sid == null ? null : find("users", "id", String.valueOf(sessions.get(r.sid)));
		try {
			if (path.matches("(User|Memberinfo|Verify|Auto|Charge|Withdraw)/.*|(Invest|Fund)/invest")) {
				need(u != null, "请先登录");
			}
			switch (path) {
			case "Pub/sms_send": return smsSend(r);
			case "Pub/sms_check": return smsCheck(r);
			case "Pub/regist": return regist(r);
			case "Pub/login": return login(r);
			case "Pub/logout": sessions.remove(r.sid); return ok("退出成功", null);
			case "Pub/reset": return reset(r);
			case "Pub/hot": return hot();
			case "Pub/getArea": return area(r);
			case "Invest/lists": return products("loans", r);
			case "Fund/lists": return products("funds", r);
			case "Invest/detail": return loanDetail(r);
			case "Fund/detail": return fundDetail(r);
			case "Invest/investRecord": return records("loan", r);
			case "Fund/investRecord": return records("fund", r);
			case "Fund/searchMap": return ok("", searchMap);
			case "Invest/invest": return investLoan(u, r);
			case "Fund/invest": return investFund(u, r);
			case "Article/lists": return articles(r);
			case "Article/normal": return article(r);
			case "User/info": return info(u, r);
			case "User/sign_days": return signDays(u);
			case "User/sign": return sign(u);
			case "User/sysmsg": return messages(u, r);
			case "User/viewmsg": return viewMessage(u, r);
			case "User/editPass": return editPass(u, r, "password", "password2");
			case "User/editPayPass": return editPass(u, r, "paypass", "paypass2");
			case "User/header": return upload(u, r, "imgfile", "avatar");
			case "User/fundout": return fundOut(u, r);
			case "User/tendout": return tendOut(u, r);
			case "User/borrowin": return borrowIn(u, r);
			case "Memberinfo/getMemberinfo": return ok("", member(u));
			case "Memberinfo/editMemberinfo": return editMember(u, r);
			case "Verify/idcard": return idcard(u);
			case "Verify/saveid": return saveId(u, r);
			case "Verify/idcardUpimg": return upload(u, r, "imgfile", "card_img");
			case "Verify/idcardUpimg2": return upload(u, r, "imgfile2", "card_back_img");
			case "Auto/auto": return auto(u);
			case "Auto/saveLong": return saveAuto(u, r);
			case "Auto/setupAuto": return setupAuto(u, r);
			case "Charge/charge": return payment(u, r, "charge", "充值金额必须大于0");
			case "Withdraw/actWithdraw": return payment(u, r, "withdraw", "提现金额必须大于0");
			case "Borrow/jksave": return borrowApply(u, r);
			case "TV": case "TV/": case "TV/index": return tv(r);
			default: return null;
			}
		} catch (Fail f) {
			return answer(false, f.getMessage(), null);
		}
	}

	// ---------------------------------------------------------------- Pub

	JsonObject smsSend(BackendServer.Req r) {
		String phone = r.get("phone");
		need(phone.matches("\\d{5,15}"), "请输入正确的手机号码");
		String code = String.format("%06d", random.nextInt(1000000));
		sms.put(phone, code);
		verified.remove(phone);
		System.out.println("SMS to " + phone + ": code " + code);
		return ok("验证码已发送", null);
	}

	JsonObject smsCheck(BackendServer.Req r) {
		String phone = r.get("phone");
		need(sms.containsKey(phone) && sms.get(phone).equals(r.get("code")), "验证码错误");
		verified.add(phone);
		return ok("验证码正确", null);
	}

	JsonObject regist(BackendServer.Req r) {
		String phone = r.get("phone"), name = r.get("username"), pass = r.p.getOrDefault("password", "");
		need(verified.contains(phone), "请先验证手机号码");
		need(find("users", "phone", phone) == null, "该手机号已注册");
		need(!name.isEmpty(), "请输入昵称");
		need(find("users", "user_name", name) == null, "该昵称已被使用");
		need(pass.length() >= 6, "密码不能少于6位");
		need(pass.equals(r.p.get("password2")), "两次密码输入不一致");
		JsonObject u = new JsonObject();
		set(u, "phone", phone);
		set(u, "user_name", name);
		set(u, "password", pass);
		set(u, "paypass", pass);
		set(u, "recommend", r.get("recommend"));
		set(u, "account_money", "0");
		set(u, "user_leve", "0");
		set(u, "reg_time", now());
		set(u, "avatar", "");
		set(u, "id_status", "未认证");
		for (String k : "province city area province_now city_now area_now".split(" ")) {
			set(u, k, "0");
		}
		insert("users", u);
		verified.remove(phone);
		return ok("注册成功", null);
	}

	JsonObject login(BackendServer.Req r) {
		JsonObject u = find("users", "phone", r.get("phone"));
		need(u != null && s(u, "password").equals(r.p.get("password")), "手机号或密码错误");
		r.newSid = new java.math.BigInteger(128, random).toString(16);
		sessions.put(r.newSid, s(u, "id"));
		return ok("登录成功", null);
	}

	JsonObject reset(BackendServer.Req r) {
		String phone = r.get("phone"), pass = r.p.getOrDefault("password", "");
		need(verified.contains(phone), "请先验证手机号码");
		JsonObject u = find("users", "phone", phone);
		need(u != null, "该手机号未注册");
		need(pass.length() >= 6, "密码不能少于6位");
		need(pass.equals(r.p.get("password2")), "两次密码输入不一致");
		set(u, "password", pass);
		verified.remove(phone);
		return ok("密码重置成功", null);
	}

	JsonObject hot() {
		JsonArray a = new JsonArray();
		for (JsonObject loan : newest(all("loans", o -> true), "add_time")) {
			JsonObject v = loanView(loan);
			if (l(v, "lefttime") > 0 && d(v, "need").signum() > 0) {
				a.add(v);
			}
		}
		return ok("", a);
	}

	JsonObject area(BackendServer.Req r) {
		JsonArray a = new JsonArray();
		for (JsonObject o : all("areas", o -> s(o, "rid").equals(r.get("rid")))) {
			JsonObject v = new JsonObject();
			set(set(v, "id", s(o, "id")), "name", s(o, "name"));
			a.add(v);
		}
		return ok("", a);
	}

	// ---------------------------------------------------------------- Invest and Fund

	/** Filter keys of Fund/searchMap are ranges "from-to" (from inclusive, to exclusive). */
	static boolean inRange(String key, BigDecimal v) {
		String[] k = key.split("-");
		return key.isEmpty() || k.length == 2 && v.compareTo(new BigDecimal(k[0])) >= 0 && v.compareTo(new BigDecimal(k[1])) < 0;
	}

	JsonObject products(String kind, BackendServer.Req r) {
		boolean loans = kind.equals("loans");
		List<JsonObject> rows = new ArrayList<JsonObject>();
		for (JsonObject p : newest(all(kind, o -> !state(o).equals("borrowfail")), "add_time")) {
			if (inRange(r.get("interest_rate"), d(p, "borrow_interest_rate")) && inRange(r.get("borrow_duration"), d(p, "borrow_duration"))) {
				rows.add(loans ? loanView(p) : fundView(p));
			}
		}
		String field = r.get("orderby").equals("rate") ? "borrow_interest_rate" : r.get("orderby").equals("duration") ? "borrow_duration" : null;
		if (field != null) {
			Comparator<JsonObject> c = Comparator.comparing((JsonObject o) -> d(o, field));
			rows.sort(r.get("sort").equals("desc") ? c.reversed() : c);
		}
		return ok("", list(rows, r));
	}

	JsonObject loanDetail(BackendServer.Req r) {
		JsonObject loan = find("loans", "id", r.get("id"));
		need(loan != null, "该借款不存在");
		JsonObject v = loanView(loan), result = new JsonObject();
		v.add("updata", loan.has("updata") ? loan.get("updata") : new JsonArray());
		result.add("borrowinfo", v);
		result.add("memberinfo", member(find("users", "id", s(loan, "borrow_uid"))));
		return ok("", result);
	}

	JsonObject fundDetail(BackendServer.Req r) {
		JsonObject fund = find("funds", "id", r.get("id"));
		need(fund != null, "该项目不存在");
		return ok("", fundView(fund));
	}

	JsonObject records(String kind, BackendServer.Req r) {
		List<JsonObject> rows = new ArrayList<JsonObject>();
		for (JsonObject inv : invests(kind, r.get("id"))) {
			JsonObject v = new JsonObject();
			set(v, "id", s(inv, "id"));
			set(v, "user_name", s(find("users", "id", s(inv, "uid")), "user_name"));
			set(v, "is_auto", s(inv, "is_auto").isEmpty() ? "0" : s(inv, "is_auto"));
			set(v, "add_time", s(inv, "add_time"));
			set(v, "investor_capital", s(inv, "capital"));
			rows.add(v);
		}
		return ok("", list(rows, r));
	}

	BigDecimal invested(JsonObject u, String kind, String pid) {
		BigDecimal sum = BigDecimal.ZERO;
		for (JsonObject inv : all("invests", o -> s(o, "uid").equals(s(u, "id")) && s(o, "kind").equals(kind) && (pid == null || s(o, "pid").equals(pid)))) {
			sum = sum.add(d(inv, "capital"));
		}
		return sum;
	}

	/** The checks both invest posts share, then the balance and the record. */
	JsonObject invest(JsonObject u, JsonObject product, String kind, BigDecimal money) {
		need(d(u, "account_money").compareTo(money) >= 0, "账户余额不足，请先充值");
		set(u, "account_money", d(u, "account_money").subtract(money));
		set(product, "has_borrow", d(product, "has_borrow").add(money));
		JsonObject inv = new JsonObject();
		set(inv, "kind", kind);
		set(inv, "pid", s(product, "id"));
		set(inv, "uid", s(u, "id"));
		set(inv, "capital", money);
		set(inv, "is_auto", "0");
		set(inv, "add_time", now());
		insert("invests", inv);
		JsonObject msg = new JsonObject();
		set(msg, "uid", s(u, "id"));
		set(msg, "title", "您已成功投资" + s(product, "borrow_name") + " " + fmt(money) + "元");
		set(msg, "send_time", now());
		set(msg, "read", "0");
		insert("messages", msg);
		return ok("投资成功", null);
	}

	JsonObject investLoan(JsonObject u, BackendServer.Req r) {
		JsonObject loan = find("loans", "id", r.get("id"));
		need(loan != null, "该借款不存在");
		JsonObject v = loanView(loan);
		need(l(v, "lefttime") > 0 && d(v, "need").signum() > 0, "该借款已停止投标");
		need(s(u, "paypass").equals(r.p.get("paypass")), "支付密码错误");
		BigDecimal money = money(r.get("money"), "请输入正确的投资金额"), left = d(v, "need"), max = d(loan, "borrow_max");
		need(money.stripTrailingZeros().scale() <= 0, "投资金额须为整数");
		need(money.compareTo(left.min(d(loan, "borrow_min"))) >= 0, "投资金额不能低于最低投资金额" + fmt(d(loan, "borrow_min")) + "元");
		need(money.compareTo(left) <= 0, "投资金额不能超过剩余可投金额" + fmt(left) + "元");
		need(max.signum() == 0 || invested(u, "loan", s(loan, "id")).add(money).compareTo(max) <= 0, "每人最多可投" + fmt(max) + "元");
		JsonObject answer = invest(u, loan, "loan", money);
		if (money.compareTo(left) == 0) {
			set(loan, "state", "borrowpaying");
			set(loan, "full_time", now());
			set(loan, "back", 0);
		}
		return answer;
	}

	JsonObject investFund(JsonObject u, BackendServer.Req r) {
		JsonObject fund = find("funds", "id", r.get("id"));
		need(fund != null, "该项目不存在");
		JsonObject v = fundView(fund);
		need(l(v, "need") > 0, "该项目已满额");
		need(s(u, "paypass").equals(r.p.get("paypass")), "支付密码错误");
		BigDecimal money = money(r.get("money"), "请输入正确的投资金额"), per = d(fund, "per_transfer");
		need(money.remainder(per).signum() == 0, "投资金额须为" + fmt(per) + "元的整数倍");
		long units = money.divide(per).longValue(), max = l(fund, "borrow_max");
		need(units >= Math.max(1, l(fund, "borrow_min")), "投资金额不能低于" + fmt(per.multiply(new BigDecimal(Math.max(1, l(fund, "borrow_min"))))) + "元");
		need(units <= l(v, "need"), "剩余可投" + l(v, "need") + "份，投资金额超出");
		need(max <= 0 || invested(u, "fund", s(fund, "id")).divide(per, 0, RoundingMode.DOWN).longValue() + units <= max, "每人限投" + max + "份（" + fmt(per.multiply(new BigDecimal(max))) + "元）");
		return invest(u, fund, "fund", money);
	}

	// ---------------------------------------------------------------- Article

	JsonObject articles(BackendServer.Req r) {
		List<JsonObject> rows = new ArrayList<JsonObject>();
		for (JsonObject a : newest(all("articles", o -> s(o, "type_id").equals(r.get("id"))), "art_time")) {
			JsonObject v = new JsonObject();
			set(set(set(v, "id", s(a, "id")), "title", s(a, "title")), "art_time", date(l(a, "art_time"), "yyyy-MM-dd"));
			rows.add(v);
		}
		return ok("", list(rows, r));
	}

	JsonObject article(BackendServer.Req r) {
		JsonObject a = find("articles", "id", r.get("id"));
		need(a != null, "该文章不存在");
		JsonObject v = new JsonObject();
		set(set(set(v, "title", s(a, "title")), "art_time", date(l(a, "art_time"), "yyyy-MM-dd HH:mm")), "art_content", s(a, "art_content"));
		return ok("", v);
	}

	// ---------------------------------------------------------------- User

	JsonObject info(JsonObject u, BackendServer.Req r) {
		String msg = "";
		if (!r.get("msg").isEmpty()) {
			JsonObject f = new JsonObject();
			set(set(set(set(set(f, "uid", s(u, "id")), "name", r.get("name")), "contact", r.get("contact")), "msg", r.get("msg")), "add_time", now());
			insert("feedback", f);
			msg = "提交成功，感谢您的反馈";
		}
		BigDecimal borrowed = BigDecimal.ZERO;
		for (JsonObject loan : all("loans", o -> s(o, "borrow_uid").equals(s(u, "id")) && state(o).matches("borrowpaying|borrowbreak|borrowdone"))) {
			borrowed = borrowed.add(d(loan, "borrow_money"));
		}
		JsonObject v = new JsonObject();
		for (String k : "id user_name user_leve avatar account_money".split(" ")) {
			set(v, k, s(u, k));
		}
		set(v, "unread", all("messages", o -> s(o, "uid").equals(s(u, "id")) && !s(o, "read").equals("1")).size());
		set(v, "t_ljtz", invested(u, "fund", null));
		set(v, "p_ljtz", invested(u, "loan", null));
		set(v, "jrje", borrowed);
		return ok(msg, v);
	}

	JsonArray signs(JsonObject u) {
		if (!u.has("signs")) {
			u.add("signs", new JsonArray());
		}
		return u.getAsJsonArray("signs");
	}

	JsonObject signDays(JsonObject u) {
		JsonObject v = new JsonObject();
		set(v, "count", signs(u).size());
		v.addProperty("today", signs(u).contains(new JsonPrimitive(date(now(), "yyyy-MM-dd"))));
		return ok("", v);
	}

	JsonObject sign(JsonObject u) {
		JsonPrimitive today = new JsonPrimitive(date(now(), "yyyy-MM-dd"));
		need(!signs(u).contains(today), "今日已签到");
		signs(u).add(today);
		return ok("签到成功", null);
	}

	JsonObject messages(JsonObject u, BackendServer.Req r) {
		List<JsonObject> rows = new ArrayList<JsonObject>();
		for (JsonObject m : newest(all("messages", o -> s(o, "uid").equals(s(u, "id"))), "send_time")) {
			JsonObject v = new JsonObject();
			set(set(set(set(v, "id", s(m, "id")), "title", s(m, "title")), "send_time", date(l(m, "send_time"), "yyyy-MM-dd HH:mm")), "status", s(m, "read"));
			rows.add(v);
		}
		return ok("", list(rows, r));
	}

	JsonObject viewMessage(JsonObject u, BackendServer.Req r) {
		JsonObject m = find("messages", "id", r.get("id"));
		need(m != null && s(m, "uid").equals(s(u, "id")), "该消息不存在");
		set(m, "read", "1");
		return ok("", null);
	}

	JsonObject editPass(JsonObject u, BackendServer.Req r, String field, String k2) {
		String pass = r.p.getOrDefault(field, "");
		need(s(u, field).equals(r.p.get("oldpass")), "原密码错误");
		need(pass.length() >= 6, "新密码不能少于6位");
		need(pass.equals(r.p.get(k2)), "两次密码输入不一致");
		set(u, field, pass);
		return ok("修改成功", null);
	}

	JsonObject upload(JsonObject u, BackendServer.Req r, String part, String field) {
		byte[] data = r.files.get(part);
		need(data != null && data.length > 0, "请选择图片");
		String name = String.valueOf(r.fileNames.get(part)).toLowerCase();
		String path = "/Uploads/" + field + "/" + s(u, "id") + "_" + (++seq) + (name.endsWith(".png") ? ".png" : ".jpg");
		files.put(path, data);
		set(u, field, path);
		return ok("上传成功", null);
	}

	JsonObject fundOut(JsonObject u, BackendServer.Req r) {
		List<JsonObject> rows = new ArrayList<JsonObject>();
		for (JsonObject inv : newest(all("invests", o -> isFund(o) && s(o, "uid").equals(s(u, "id"))), "add_time")) {
			JsonObject fund = product(inv), v = fundView(fund);
			long end = Instant.ofEpochSecond(l(inv, "add_time")).atZone(ZoneId.systemDefault()).plusMonths(l(fund, "borrow_duration")).toEpochSecond();
			if (r.get("status").equals(end > now() ? "tendbacking" : "tenddone")) {
				set(v, "id", s(inv, "id"));
				set(v, "borrow_id", s(fund, "id"));
				set(v, "investor_uid", s(u, "id"));
				set(v, "investor_capital", s(inv, "capital"));
				set(v, "investor_interest", interest(d(inv, "capital"), fund));
				set(v, "invest_fee", "0.00");
				set(v, "add_time", s(inv, "add_time"));
				set(v, "invest_time", s(inv, "add_time"));
				set(v, "back_time", end);
				rows.add(v);
			}
		}
		return ok("", list(rows, r));
	}

	JsonObject tendOut(JsonObject u, BackendServer.Req r) {
		List<JsonObject> rows = new ArrayList<JsonObject>();
		for (JsonObject inv : newest(all("invests", o -> !isFund(o) && s(o, "uid").equals(s(u, "id"))), "add_time")) {
			JsonObject loan = product(inv);
			int i = index(LOAN_STATES, state(loan));
			if (i >= 0 && r.get("status").equals(TEND_STATES[i])) {
				JsonObject v = loanView(loan);
				schedule(v, loan);
				BigDecimal capital = d(inv, "capital"), interest = interest(capital, loan);
				int back = repaid(loan), total = periods(loan);
				BigDecimal rc = back >= total ? capital : BigDecimal.ZERO;
				BigDecimal ri = interest.multiply(new BigDecimal(back)).divide(new BigDecimal(total), 2, RoundingMode.DOWN);
				set(v, "id", s(inv, "id"));
				set(v, "borrow_id", s(loan, "id"));
				set(v, "borrowid", s(loan, "id"));
				set(v, "investor_uid", s(u, "id"));
				set(v, "investor_capital", capital);
				set(v, "investor_interest", interest);
				set(v, "receive_capital", rc);
				set(v, "receive_interest", ri);
				set(v, "capital", capital.subtract(rc));
				set(v, "interest", interest.subtract(ri));
				set(v, "invest_time", s(inv, "add_time"));
				set(v, "is_auto", s(inv, "is_auto"));
				rows.add(v);
			}
		}
		return ok("", list(rows, r));
	}

	JsonObject borrowIn(JsonObject u, BackendServer.Req r) {
		List<JsonObject> rows = new ArrayList<JsonObject>();
		for (JsonObject loan : newest(all("loans", o -> s(o, "borrow_uid").equals(s(u, "id")) && state(o).equals(r.get("status"))), "add_time")) {
			JsonObject v = loanView(loan);
			schedule(v, loan);
			BigDecimal interest = d(v, "borrow_interest");
			int back = repaid(loan), total = periods(loan);
			BigDecimal capital = back >= total ? BigDecimal.ZERO : d(loan, "borrow_money");
			BigDecimal rest = interest.subtract(interest.multiply(new BigDecimal(back)).divide(new BigDecimal(total), 0, RoundingMode.DOWN));
			set(v, "borrow_id", s(loan, "id"));
			set(v, "status", LOAN_LABELS[index(LOAN_STATES, state(loan))]);
			set(v, "capital", capital);
			set(v, "interest", rest);
			set(v, "allneed", capital.add(rest));
			rows.add(v);
		}
		return ok("", list(rows, r));
	}

	// ---------------------------------------------------------------- Memberinfo and Verify

	JsonObject member(JsonObject u) {
		JsonObject v = new JsonObject();
		for (String k : MEMBER) {
			set(v, k, s(u, k));
		}
		set(v, "uid", s(u, "id"));
		set(v, "jiguan", areaNames(u, "province", "city", "area"));
		set(v, "juzhudi", areaNames(u, "province_now", "city_now", "area_now"));
		set(v, "location", s(v, "juzhudi"));
		return v;
	}

	JsonObject editMember(JsonObject u, BackendServer.Req r) {
		for (String k : "province city area province_now city_now area_now".split(" ")) {
			JsonObject a = find("areas", "id", r.get(k));
			need(a != null, k.endsWith("_now") ? "请选择居住地" : "请选择籍贯");
		}
		need(r.get("age").matches("\\d{0,3}"), "请输入正确的年龄");
		for (String k : "province city area province_now city_now area_now age sex marry education income zy info".split(" ")) {
			set(u, k, r.get(k));
		}
		return ok("保存成功", null);
	}

	JsonObject idcard(JsonObject u) {
		JsonObject v = new JsonObject(), vo = new JsonObject();
		set(v, "status", s(u, "id_status").isEmpty() ? "未认证" : s(u, "id_status"));
		set(set(vo, "real_name", s(u, "real_name")), "idcard", s(u, "idcard"));
		v.add("vo", s(u, "real_name").isEmpty() ? null : vo);
		return ok("", v);
	}

	JsonObject saveId(JsonObject u, BackendServer.Req r) {
		need(!r.get("realname").isEmpty() && !r.get("idcard").isEmpty(), "姓名和身份证号不能为空");
		need(r.get("idcard").matches("\\d{17}[\\dXx]|\\d{15}"), "身份证号码格式不正确");
		need(!s(u, "id_status").equals("已认证"), "您已通过实名认证");
		set(u, "real_name", r.get("realname"));
		set(u, "idcard", r.get("idcard"));
		set(u, "id_status", "认证中");
		return payment(u, r, "idcard", null);
	}

	// ---------------------------------------------------------------- Auto

	int queued(JsonObject a) {
		return a == null || !s(a, "is_use").equals("1") ? 0 : all("autos", o -> s(o, "is_use").equals("1")
				&& s(o, "borrow_type").equals(s(a, "borrow_type")) && (l(o, "add_time") < l(a, "add_time")
				|| l(o, "add_time") == l(a, "add_time") && l(o, "id") < l(a, "id"))).size();
	}

	JsonObject autoOf(JsonObject u, String type) {
		List<JsonObject> rows = all("autos", o -> s(o, "uid").equals(s(u, "id")) && s(o, "borrow_type").equals(type));
		return rows.isEmpty() ? null : rows.get(0);
	}

	JsonObject auto(JsonObject u) {
		JsonObject v = new JsonObject(), vo = autoOf(u, "1"), vot = autoOf(u, "3");
		v.add("vo", vo);
		v.add("vot", vot);
		set(v, "num", queued(vo));
		set(v, "tnum", queued(vot));
		return ok("", v);
	}

	JsonObject saveAuto(JsonObject u, BackendServer.Req r) {
		String type = r.get("borrowtype");
		need(type.equals("1") || type.equals("3"), "投标类型不正确");
		BigDecimal amount = money(r.get("tendAmount"), "请输入正确的每次投标金额");
		String[] cycle = r.get("loancycle").split(",");
		need(cycle.length == 2 && cycle[0].trim().matches("\\d+") && cycle[1].trim().matches("\\d+")
				&& num(cycle[0].trim(), 0) <= num(cycle[1].trim(), 0), "借款周期填写不正确");
		BigDecimal rate, min, balance;
		try {
			rate = new BigDecimal(r.get("interest"));
			min = new BigDecimal(r.get("mininvest").isEmpty() ? "0" : r.get("mininvest"));
			balance = new BigDecimal(r.get("miniamount").isEmpty() ? "0" : r.get("miniamount"));
		} catch (NumberFormatException e) {
			throw new Fail("请输入正确的利率和金额");
		}
		long end;
		try {
			end = new SimpleDateFormat("yyyy-MM-dd").parse(r.get("expireddate")).getTime() / 1000 + 86399;
		} catch (java.text.ParseException e) {
			throw new Fail("请选择有效期");
		}
		need(end > now(), "有效期须晚于今天");
		JsonObject a = autoOf(u, type);
		if (a == null) {
			a = insert("autos", set(set(set(new JsonObject(), "uid", s(u, "id")), "borrow_type", type), "is_use", "0"));
		}
		set(a, "invest_money", amount);
		set(a, "min_invest", min);
		set(a, "interest_rate", rate);
		set(a, "duration_from", cycle[0].trim());
		set(a, "duration_to", cycle[1].trim());
		set(a, "account_money", balance);
		set(a, "end_time", end);
		set(a, "add_time", now());
		set(a, "add_ip", r.ip);
		set(a, "is_auto_full", "0");
		return ok("保存成功", null);
	}

	JsonObject setupAuto(JsonObject u, BackendServer.Req r) {
		JsonObject a = find("autos", "id", r.get("aid"));
		need(a != null && s(a, "uid").equals(s(u, "id")), "自动投标设置不存在");
		boolean on = r.get("s").equals("1");
		need(!on || l(a, "end_time") > now(), "自动投标设置已过期，请重新设置");
		set(a, "is_use", on ? "1" : "0");
		set(a, "add_time", now());
		return ok(on ? "自动投标已启用" : "自动投标已停用", null);
	}

	// ---------------------------------------------------------------- Charge, Withdraw, Borrow

	/** A request to the payment service (recharge, withdrawal or identity check), answered with its requestId. */
	JsonObject payment(JsonObject u, BackendServer.Req r, String type, String moneyMsg) {
		JsonObject p = new JsonObject();
		if (moneyMsg != null) {
			BigDecimal money = money(r.get("money"), moneyMsg);
			need(!type.equals("withdraw") || money.compareTo(d(u, "account_money")) <= 0, "提现金额不能大于账户余额");
			set(p, "money", money);
		}
		String id = date(now(), "yyyyMMddHHmmss") + String.format("%04d", ++seq % 10000);
		set(set(set(set(p, "requestId", id), "uid", s(u, "id")), "type", type), "add_time", now());
		set(p, "status", "0");
		insert("payments", p);
		return ok("", set(new JsonObject(), "requestId", id));
	}

	JsonObject borrowApply(JsonObject u, BackendServer.Req r) {
		JsonObject a = new JsonObject();
		for (String k : "money name contact car carloan house houseloan city msg".split(" ")) {
			need(!r.get(k).isEmpty(), "填写内容不完整");
			set(a, k, r.get(k));
		}
		money(r.get("money"), "请输入正确的借款金额");
		set(set(a, "uid", s(u, "id")), "add_time", now());
		insert("applies", a);
		return ok("提交成功", null);
	}

	// ---------------------------------------------------------------- TV

	JsonObject tv(BackendServer.Req r) {
		if (r.get("command").equals("daylist")) {
			Map<String, BigDecimal> sums = new LinkedHashMap<String, BigDecimal>();
			long today = ZonedDateTime.now().truncatedTo(ChronoUnit.DAYS).toEpochSecond();
			for (JsonObject inv : all("invests", o -> l(o, "add_time") >= today)) {
				sums.merge(s(inv, "uid"), d(inv, "capital"), BigDecimal::add);
			}
			List<Map.Entry<String, BigDecimal>> ranked = new ArrayList<Map.Entry<String, BigDecimal>>(sums.entrySet());
			ranked.sort(Map.Entry.<String, BigDecimal>comparingByValue().reversed());
			JsonArray a = new JsonArray();
			for (Map.Entry<String, BigDecimal> e : ranked) {
				a.add(set(set(new JsonObject(), "user_name", s(find("users", "id", e.getKey()), "user_name")), "investor_capital", e.getValue()));
			}
			return ok("", a);
		}
		need(r.get("command").equals("daychart"), "未知命令");
		// Month rows of this year (amounts invested and interest to earn, cumulative to the month's end),
		// then today's row, then the totals row.
		ZonedDateTime n = ZonedDateTime.now();
		JsonArray rows = new JsonArray();
		for (int m = 1; m <= n.getMonthValue(); m++) {
			long end = n.withDayOfMonth(1).withMonth(m).truncatedTo(ChronoUnit.DAYS).plusMonths(1).toEpochSecond();
			rows.add(chartRow(m + "月", 0, end));
		}
		rows.add(chartRow("今日", n.truncatedTo(ChronoUnit.DAYS).toEpochSecond(), Long.MAX_VALUE));
		rows.add(chartRow("累计", 0, Long.MAX_VALUE));
		JsonObject o = new JsonObject();
		o.addProperty("errorCode", "200");
		o.add("result", rows);
		return o;
	}

	JsonObject chartRow(String label, long from, long to) {
		BigDecimal invest = BigDecimal.ZERO, money = BigDecimal.ZERO;
		for (JsonObject inv : all("invests", o -> l(o, "add_time") >= from && l(o, "add_time") < to)) {
			invest = invest.add(d(inv, "capital"));
			money = money.add(interest(d(inv, "capital"), product(inv)));
		}
		return set(set(set(new JsonObject(), "month", label), "invest", invest.setScale(2).toPlainString()), "money", money.setScale(2).toPlainString());
	}
}
