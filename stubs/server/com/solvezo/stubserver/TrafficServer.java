// Stand-in for the app's traffic-radio server (/trafficradio/<action>.action), which can't be had:
// a small working replacement built from the requests and parsers in the app's own code
// (TrafficRadioApi, HttpRequestTask, CommonResponse, the model classes). Every action is a POST
// of form parameters answered with {"Status":1,"Result":{...}} (failure: Status 0 and an error
// text as Result). Answers are computed from the request, the data set in stubs/server/data
// (read at start) and what earlier requests stored in memory: users, their channels and roads
// driven, shared traffic reports and push messages. Traffic per road section follows the time of
// day and the reports nearby. Run alone: java com.solvezo.stubserver.TrafficServer [port].
//
// A channel goes out as {"ChannelID","ChannelName","Hour","Minute","DaysOfWeek" (bit 0 =
// Monday),"Enabled" (1/0),"Items":[{"GeoID","GeoName","GeoType"}]}.
package com.solvezo.stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public final class TrafficServer {

	private static final ZoneId ZONE = ZoneId.of("Asia/Shanghai");
	/** Traffic is recomputed every two minutes; reports count for half an hour. */
	private static final long TRAFFIC_PERIOD = 120000L, REPORT_AGE = 30 * 60000L;

	private static final class User {
		long id;
		String name, password, nick, social = "";
		final List<Channel> channels = new ArrayList<Channel>();
		/** Roads driven (from dynamic/list positions): GeoID to last time. */
		final Map<String, Long> track = new LinkedHashMap<String, Long>();
	}

	private static final class Channel {
		String id, name;
		int hour, minute, days = 0x1f;
		final List<String> geoIds = new ArrayList<String>();
	}

	private static final class Report {
		double[] at;
		int action;
		String say, nick;
		long time;
	}

	/** Thrown by an action to answer with Status 0 and this text. */
	private static final class Failure extends RuntimeException {
		private static final long serialVersionUID = 1L;

		Failure(String text) {
			super(text);
		}
	}

	private final HttpServer http;
	private final List<City> cities = new ArrayList<City>();
	private final List<Map<String, Object>> recommendations;
	private final List<Map<String, Object>> pushes = new ArrayList<Map<String, Object>>();
	private final Map<String, User> usersByName = new HashMap<String, User>();
	private final Map<Long, User> usersById = new HashMap<Long, User>();
	private final List<Report> reports = new ArrayList<Report>();
	private long nextId = 1000;

	@SuppressWarnings("unchecked")
	private TrafficServer(int port) throws IOException {
		File dir = new File(System.getProperty("stubserver.data", "stubs/server/data"));
		Map<String, Object> data = (Map<String, Object>) Json.parse(
				new String(Files.readAllBytes(new File(dir, "cities.json").toPath()), StandardCharsets.UTF_8));
		for (Object c : (List<Object>) data.get("Cities")) cities.add(new City((Map<String, Object>) c));
		recommendations = (List<Map<String, Object>>) (List<?>) data.get("Recommendations");
		long now = System.currentTimeMillis();
		for (Object o : (List<Object>) data.get("PushMessages")) {
			Map<String, Object> p = (Map<String, Object>) o;
			addPush((String) p.get("Content"), Boolean.TRUE.equals(p.get("Page")),
					now - (long) City.num(p.get("MinutesAgo")) * 60000L);
		}
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		http.createContext("/", this::handle);
		http.setExecutor(Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "traffic-server");
			t.setDaemon(true);
			return t;
		}));
		http.start();
	}

	/** Starts the server on the loopback interface; port 0 takes a free port. */
	public static TrafficServer start(int port) {
		try {
			return new TrafficServer(port);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	public int getPort() {
		return http.getAddress().getPort();
	}

	public void stop() {
		http.stop(0);
	}

	public static void main(String[] args) {
		TrafficServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
		System.out.println("traffic server on 127.0.0.1:" + server.getPort());
	}

	/** Adds a push message, sent from now on by iphonePush/getPushMsg; with a page, it has a web URL. */
	public synchronized void addPushMessage(String content, boolean withPage) {
		addPush(content, withPage, System.currentTimeMillis());
	}

	/** The social accounts user/userInfo stored for a user; null for no such user. */
	public synchronized String socialAccount(long userId) {
		User u = usersById.get(userId);
		return u == null ? null : u.social;
	}

	private void addPush(String content, boolean withPage, long time) {
		pushes.add(Json.obj("Content", content, "PushTime", time, "Page", withPage, "Number", pushes.size() + 1));
	}

	// ---- HTTP ----

	private void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath().replaceAll("/+", "/");
		byte[] body;
		String type = "application/json;charset=UTF-8";
		int code = 200;
		try {
			if (!path.startsWith("/trafficradio/")) throw new Failure("未知请求");
			String action = path.substring("/trafficradio/".length());
			if (action.startsWith("res/")) {
				body = icon(action);
				type = "image/png";
			} else if (action.startsWith("page/")) {
				body = page(action).getBytes(StandardCharsets.UTF_8);
				type = "text/html;charset=UTF-8";
			} else {
				Map<String, String> p = new HashMap<String, String>();
				form(ex.getRequestURI().getRawQuery(), p);
				form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), p);
				String base = "http://" + ex.getRequestHeaders().getFirst("Host") + "/trafficradio/";
				Object result;
				synchronized (this) {
					result = act(action.replace(".action", ""), p, base);
				}
				body = Json.write(Json.obj("Status", 1, "Result", result)).getBytes(StandardCharsets.UTF_8);
			}
		} catch (Failure | IllegalArgumentException e) {
			if (path.contains("/res/") || path.contains("/page/")) code = 404;
			String text = e instanceof Failure ? e.getMessage() : "参数错误";
			body = Json.write(Json.obj("Status", 0, "Result", text)).getBytes(StandardCharsets.UTF_8);
		}
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}

	/** Parses x-www-form-urlencoded text; the first value of a repeated name counts. */
	private static void form(String text, Map<String, String> into) {
		if (text == null || text.isEmpty()) return;
		for (String pair : text.split("&")) {
			int eq = pair.indexOf('=');
			String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
			into.putIfAbsent(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
		}
	}

	private Object act(String action, Map<String, String> p, String base) {
		switch (action) {
			case "user/register": return register(p);
			case "user/login": return login(p);
			case "user/userInfo": user(p).social = p.getOrDefault("socialAccount", ""); return Json.obj();
			case "search/currentCitySupport": return citySupport(p);
			case "search/getSupportCityList": return supportCityList(p);
			case "search/getZMGeoLayerDynamic": return dynamicLayer(p);
			case "search/getAllCityData": return allCityData(p);
			case "dynamic/list": return dynamicList(p);
			case "dynamic/saveShareTraffic": return saveShare(p);
			case "channel/list": return Json.obj("Channel", channels(user(p)));
			case "channel/modify": return modifyChannel(p);
			case "search/getByGeoIDS": return byGeoIds(p);
			case "search/getGeoVectorData": return geoVectorData(p);
			case "search/nearby": return nearby(p);
			case "search/getCommonSectionByUserID": return commonSections(p);
			case "search/getRecommendation": return recommendation(base);
			case "iphonePush/getPushMsg": return pushMessages(p, base);
			default: throw new Failure("未知请求");
		}
	}

	// ---- users and channels ----

	private Object register(Map<String, String> p) {
		String name = p.get("userName"), password = p.get("password");
		if (name == null || name.isEmpty() || password == null || password.isEmpty()) throw new Failure("用户名和密码不能为空");
		if (usersByName.containsKey(name)) throw new Failure("用户名已存在");
		User u = new User();
		u.id = ++nextId;
		u.name = name;
		u.password = password;
		u.nick = p.getOrDefault("nickName", "").isEmpty() ? "路友" + u.id : p.get("nickName");
		u.social = p.getOrDefault("sinaWeiBoID", "");
		u.channels.add(channel("上班提醒", 8, 0));
		u.channels.add(channel("下班提醒", 18, 0));
		usersByName.put(name, u);
		usersById.put(u.id, u);
		return Json.obj("UserID", u.id, "Channel", channels(u));
	}

	private Channel channel(String name, int hour, int minute) {
		Channel c = new Channel();
		c.id = String.valueOf(++nextId);
		c.name = name;
		c.hour = hour;
		c.minute = minute;
		return c;
	}

	private Object login(Map<String, String> p) {
		User u = usersByName.get(p.getOrDefault("userName", ""));
		String weibo = p.getOrDefault("sinaWeiBoID", "");
		if (u == null || !u.password.equals(p.get("password"))) {
			u = null;
			for (User o : usersById.values()) if (!weibo.isEmpty() && weibo.equals(o.social)) u = o;
		}
		if (u == null) throw new Failure("用户名或密码错误");
		return Json.obj("UserID", u.id, "Channel", channels(u));
	}

	private User user(Map<String, String> p) {
		User u = null;
		try {
			u = usersById.get(Long.valueOf(p.getOrDefault("userID", "0")));
		} catch (NumberFormatException ignore) {
		}
		if (u == null) throw new Failure("用户不存在");
		return u;
	}

	private List<Object> channels(User u) {
		List<Object> l = new ArrayList<Object>();
		for (Channel c : u.channels) {
			List<Object> items = new ArrayList<Object>();
			for (String id : c.geoIds) {
				City.Item it = item(id);
				items.add(Json.obj("GeoID", it.id, "GeoName", it.name, "GeoType", it.type));
			}
			l.add(Json.obj("ChannelID", c.id, "ChannelName", c.name, "Hour", c.hour, "Minute", c.minute,
					"DaysOfWeek", c.days, "Enabled", c.geoIds.isEmpty() ? 0 : 1, "Items", items));
		}
		return l;
	}

	private Object modifyChannel(Map<String, String> p) {
		User u = user(p);
		Channel c = null;
		for (Channel o : u.channels) if (o.id.equals(p.get("id"))) c = o;
		if (c == null) throw new Failure("频道不存在");
		List<String> ids = new ArrayList<String>();
		for (String id : p.getOrDefault("geoIDS", "").split(",")) {
			if (id.trim().isEmpty()) continue;
			if (item(id.trim()) == null) throw new Failure("路段不存在");
			if (!ids.contains(id.trim())) ids.add(id.trim());
		}
		c.geoIds.clear();
		c.geoIds.addAll(ids);
		return Json.obj();
	}

	private Object commonSections(Map<String, String> p) {
		List<Map.Entry<String, Long>> l = new ArrayList<Map.Entry<String, Long>>(user(p).track.entrySet());
		l.sort(Map.Entry.<String, Long>comparingByValue().reversed());
		List<Object> track = new ArrayList<Object>();
		for (Map.Entry<String, Long> e : l) track.add(Json.obj("GeoID", e.getKey(), "Time", e.getValue()));
		return Json.obj("LastTrack", track);
	}

	// ---- cities and map data ----

	private static double[] position(Map<String, String> p) {
		if (p.get("lon") == null || p.get("lat") == null) return null;
		return new double[] {Double.parseDouble(p.get("lon")), Double.parseDouble(p.get("lat"))};
	}

	private City cityAt(double[] at) {
		if (at != null) for (City c : cities) if (c.contains(at[0], at[1])) return c;
		return null;
	}

	private City city(String code) {
		for (City c : cities) if (c.code.equals(code)) return c;
		throw new Failure("城市暂未开通");
	}

	private City.Item item(String geoId) {
		for (City c : cities) {
			City.Item it = c.find(geoId);
			if (it != null) return it;
		}
		return null;
	}

	private City cityOf(City.Item it) {
		for (City c : cities) if (c.find(it.id) == it) return c;
		return null;
	}

	private Object citySupport(Map<String, String> p) {
		double[] at = position(p);
		if (at == null) throw new Failure("位置无效");
		City c = cityAt(at);
		return c == null ? Json.obj("Support", 0) : Json.obj("Support", 1, "DistrictName", c.name, "DistrictCode", c.code);
	}

	private Object supportCityList(Map<String, String> p) {
		List<Object> l = new ArrayList<Object>();
		for (City c : cities) l.add(Json.obj("DistrictCode", c.code, "DistrictName", c.name));
		Map<String, Object> r = Json.obj("SupportCityList", l);
		City here = cityAt(position(p));
		if (here != null) r.put("GPSCity", Json.obj("DistrictCode", here.code, "DistrictName", here.name));
		return r;
	}

	private Object dynamicLayer(Map<String, String> p) {
		City c = city(p.get("districtCode"));
		double[] at = position(p);
		long now = System.currentTimeMillis();
		Map<String, Object> r = Json.obj("TrafficTime", String.valueOf(now - now % TRAFFIC_PERIOD), "Weather", c.weather);
		City here = cityAt(at);
		if (here != null) r.put("GPSCityCode", here.code);
		if (here == c) {
			r.put("UserPositionX", c.x(at[0], 2));
			r.put("UserPositionY", c.y(at[1], 2));
		}
		r.put("QueryVersion", c.code + "-Q" + c.version);
		r.put("ZoomLayerVersion", c.code + "-Z" + c.version);
		r.put("VmsVersion", c.code + "-V" + c.version);
		r.put("RiverData", c.code + "-R" + c.version);
		List<Object> layer = new ArrayList<Object>();
		for (City.Section s : c.sections) layer.add(Json.obj("MainSectionID", s.id, "TrafficType", traffic(c, s)[1]));
		r.put("TrafficLayer", layer);
		if (c.limit != null) {
			int today = ZonedDateTime.now(ZONE).getDayOfWeek().getValue() % 7;
			r.put("LimitNumber", "今日限行:" + c.limit.get(today) + " 明日限行:" + c.limit.get((today + 1) % 7));
		}
		return r;
	}

	/** Sends each part whose version the app does not hold already. */
	private Object allCityData(Map<String, String> p) {
		City c = city(p.get("districtCode"));
		Map<String, Object> r = Json.obj();
		if (!(c.code + "-Z" + c.version).equals(p.get("zoomLayerVersion")))
			r.put("ZoomLayerData", Json.obj("Version", c.code + "-Z" + c.version, "DistrictCode", c.code, "ZoomLayers", c.zoomLayers()));
		if (!(c.code + "-R" + c.version).equals(p.get("riverVersion")))
			r.put("RiverData", Json.obj("Version", c.code + "-R" + c.version, "Rivers", c.riverLayers()));
		if (!(c.code + "-Q" + c.version).equals(p.get("queryVersion"))) {
			Map<String, Object> q = Json.obj("Version", c.code + "-Q" + c.version);
			q.put("Businesses", geoItems(c, byPron(c.businesses), null, null));
			q.put("Bridges", geoItems(c, byPron(c.bridges), null, null));
			q.put("Roads", geoItems(c, byPron(c.roads), null, null));
			r.put("QueryData", q);
		}
		if (!(c.code + "-V" + c.version).equals(p.get("vmsVersion"))) {
			List<Object> points = new ArrayList<Object>();
			for (Map<String, Object> v : c.vms) {
				Map<String, Object> img = vmsImage(c, v);
				img.put("GeoID", v.get("GeoID"));
				img.put("CarArrow", "240,600");
				points.add(img);
			}
			r.put("VmsData", Json.obj("Version", c.code + "-V" + c.version, "ForecastPoints", points));
		}
		return r;
	}

	/**
	 * A VMS board: 1.5 km of road around the board, the driving direction up, the car near the
	 * bottom; each section a closed outline around the road, which the board fills in its colour.
	 */
	private Map<String, Object> vmsImage(City c, Map<String, Object> v) {
		double[] at = City.points((String) v.get("At"))[0];
		double heading = City.num(v.get("Heading"));
		double[] ahead = {at[0] + 600 / (111320 * Math.cos(Math.toRadians(at[1]))) * Math.sin(Math.toRadians(heading)),
				at[1] + 600 / 110540.0 * Math.cos(Math.toRadians(heading))};
		return c.image(ahead, 1500, heading, 480, 690, null, true, s -> join(traffic(c, s)));
	}

	/** GeoItems as the app's GeoItem.fromJson reads them; with a user, IsAttention; with a position, traffic. */
	private List<Map<String, Object>> geoItems(City c, List<City.Item> items, User u, double[] withTraffic) {
		List<Map<String, Object>> l = new ArrayList<Map<String, Object>>();
		for (City.Item it : items) {
			Map<String, Object> m = Json.obj("GeoID", it.id, "GeoName", it.name, "GeoType", it.type, "Pron", it.pron, "Acronym", it.acronym);
			if (u != null) {
				boolean followed = false;
				for (Channel ch : u.channels) followed |= ch.geoIds.contains(it.id);
				m.put("IsAttention", followed ? 1 : 0);
			}
			if (withTraffic != null) {
				m.put("TrafficSpeeds", speeds(c, it));
				m.put("ReportText", reportText(c, it));
			}
			l.add(m);
		}
		return l;
	}

	// ---- traffic ----

	/** {speed km/h, level}: level 1 jammed, 2 congested, 3 slow, 4 clear. */
	private int[] traffic(City c, City.Section s) {
		ZonedDateTime now = ZonedDateTime.now(ZONE);
		int hour = now.getHour();
		boolean weekday = now.getDayOfWeek().getValue() <= 5;
		double factor = weekday && (hour >= 7 && hour < 9 || hour >= 17 && hour < 19) ? 0.35 : hour >= 6 && hour < 22 ? 0.7 : 1.0;
		double spread = 0.6 + 0.8 * (((s.id.hashCode() * 0x9E3779B9) >>> 16) / 65536.0);
		double speed = Math.min(s.road.freeSpeed, s.road.freeSpeed * factor * spread);
		long limit = System.currentTimeMillis() - REPORT_AGE;
		for (Report r : reports) {
			if (r.time < limit || City.distance(s, r.at) > 300) continue;
			switch (r.action) {
				case 12: case 20: speed = Math.min(speed, 8); break;
				case 11: case 2: speed = Math.min(speed, 15); break;
				case 1: speed = Math.min(speed, 25); break;
				default: break;
			}
		}
		int level = speed < 10 ? 1 : speed < 20 ? 2 : speed < 35 ? 3 : 4;
		return new int[] {(int) Math.round(speed), level};
	}

	private static String join(int[] t) {
		return t[0] + "," + t[1];
	}

	/** The sections an item covers: a road's own, or those within a bridge's or area's radius. */
	private static List<City.Section> sectionsOf(City c, City.Item it) {
		if (it.type == 3) {
			List<City.Section> l = new ArrayList<City.Section>();
			for (City.Section s : c.sections) if (s.road == it) l.add(s);
			return l;
		}
		return c.sectionsNear(it.pts[0], it.radius);
	}

	/** "speed,level;speed,level..." over the item's sections. */
	private String speeds(City c, City.Item it) {
		StringBuilder b = new StringBuilder();
		for (City.Section s : sectionsOf(c, it)) b.append(b.length() > 0 ? ";" : "").append(join(traffic(c, s)));
		return b.toString();
	}

	/** "name,status": the VMS board takes the road's name from before the first ASCII comma. */
	private String reportText(City c, City.Item it) {
		int worst = 4, best = 1, sum = 0, n = 0;
		for (City.Section s : sectionsOf(c, it)) {
			int[] t = traffic(c, s);
			worst = Math.min(worst, t[1]);
			best = Math.max(best, t[1]);
			sum += t[0];
			n++;
		}
		if (n == 0) return it.name + ",暂无路况";
		String[] words = {"", "严重拥堵", "拥堵", "缓行", "畅通"};
		return it.name + "," + (best > worst ? "部分路段" : "") + words[worst] + "，平均车速约" + sum / n + "公里/小时";
	}

	private Object byGeoIds(Map<String, String> p) {
		long now = System.currentTimeMillis();
		List<Object> l = new ArrayList<Object>();
		for (String id : p.getOrDefault("geoIDS", "").split(",")) {
			City.Item it = item(id.trim());
			if (it != null)
				l.add(Json.obj("GeoID", it.id, "TrafficSpeeds", speeds(cityOf(it), it), "CreateTime", now - now % TRAFFIC_PERIOD));
		}
		return Json.obj("GeoTraffic", l);
	}

	/** The item's traffic status and a drawing of the roads around it. */
	private Object geoVectorData(Map<String, String> p) {
		City.Item it = item(p.getOrDefault("geoID", ""));
		if (it == null) throw new Failure("路段不存在");
		City c = cityOf(it);
		double[] centre;
		double span;
		if (it.type == 3) {
			double[] a = it.pts[0], b = it.pts[it.pts.length - 1];
			centre = new double[] {(a[0] + b[0]) / 2, (a[1] + b[1]) / 2};
			span = City.distance(a, b) * 1.2;
		} else {
			centre = it.pts[0];
			span = it.radius * 3;
		}
		Map<String, Object> r = c.image(centre, span, 0, 320, 320, it.type == 3 ? it : null, false, s -> join(traffic(c, s)));
		long now = System.currentTimeMillis();
		r.putAll(Json.obj("GeoID", it.id, "GeoName", it.name, "GeoType", it.type, "TrafficSpeeds", speeds(c, it),
				"ReportText", reportText(c, it), "CreateTime", now - now % TRAFFIC_PERIOD));
		return r;
	}

	private Object nearby(Map<String, String> p) {
		double[] at = position(p);
		if (at == null) throw new Failure("位置无效");
		double radius = p.containsKey("distance") ? Double.parseDouble(p.get("distance")) : 0;
		if (radius <= 0) radius = 3000;
		City c = cityAt(at);
		User u = usersById.get(Long.valueOf(p.getOrDefault("userID", "0")));
		Map<String, Object> r = Json.obj();
		if (c == null) return r;
		r.put("Businesses", geoItems(c, near(c.businesses, at, radius), u, at));
		r.put("Bridges", geoItems(c, near(c.bridges, at, radius), u, at));
		r.put("Roads", geoItems(c, near(c.roads, at, radius), u, at));
		return r;
	}

	/** The query lists go out in pinyin order: the app's letter index takes them A-Z as they come. */
	private static List<City.Item> byPron(List<City.Item> items) {
		List<City.Item> l = new ArrayList<City.Item>(items);
		l.sort(Comparator.comparing(it -> it.pron.replace("|", "")));
		return l;
	}

	private static List<City.Item> near(List<City.Item> items, double[] at, double radius) {
		List<City.Item> l = new ArrayList<City.Item>();
		for (City.Item it : items) if (City.distance(it, at) <= radius) l.add(it);
		l.sort(Comparator.comparingDouble(it -> City.distance(it, at)));
		return l;
	}

	/** True when q lies ahead of a driver at p heading that way, or close by. */
	private static boolean ahead(double[] p, double[] q, double heading, boolean moving) {
		if (!moving || City.distance(p, q) < 200) return true;
		double d = Math.abs(City.bearing(p, q) - heading) % 360;
		return Math.min(d, 360 - d) <= 90;
	}

	/** What a driver hears: events, reports and road status ahead, the VMS board ahead, the map position. */
	private Object dynamicList(Map<String, String> p) {
		double[] at = position(p);
		if (at == null) throw new Failure("位置无效");
		double heading = p.containsKey("direction") ? Double.parseDouble(p.get("direction")) : 0;
		boolean moving = p.containsKey("speed") && Double.parseDouble(p.get("speed")) > 0;
		double radius = p.containsKey("distance") ? Double.parseDouble(p.get("distance")) : 0;
		if (radius < 500) radius = 3000;
		long now = System.currentTimeMillis();
		Map<String, Object> r = Json.obj();
		City c = cityAt(at);
		User u = usersById.get(Long.valueOf(p.getOrDefault("userID", "0")));
		List<Object> events = new ArrayList<Object>(), shares = new ArrayList<Object>(), traffic = new ArrayList<Object>(),
				cancel = new ArrayList<Object>();
		if (c != null) {
			String time = String.format("%02d:%02d", ZonedDateTime.now(ZONE).getHour(), ZonedDateTime.now(ZONE).getMinute());
			for (Map<String, Object> e : c.events) {
				double[] q = City.points((String) e.get("At"))[0];
				if (City.distance(at, q) > radius || !ahead(at, q, heading, moving)
						|| time.compareTo((String) e.get("StartTime")) < 0 || time.compareTo((String) e.get("EndTime")) >= 0) continue;
				Map<String, Object> m = new LinkedHashMap<String, Object>(e);
				m.remove("At");
				m.putAll(Json.obj("lon", q[0], "lat", q[1], "EventDistance", (int) City.distance(at, q),
						"EventDirection", (int) Math.round(City.bearing(at, q) / 45) % 8, "CreateTime", now - now % TRAFFIC_PERIOD));
				events.add(m);
			}
			for (City.Item it : near(c.roads, at, radius)) {
				if (!ahead(at, City.nearest(it, at), heading, moving)) continue;
				Map<String, Object> m = geoItems(c, List.of(it), u, at).get(0);
				m.put("CreateTime", now - now % TRAFFIC_PERIOD);
				traffic.add(m);
				if (reportText(c, it).contains("拥堵")) cancel.add(it.id);
				if (u != null && City.distance(it, at) < 100) u.track.put(it.id, now);
			}
			r.put("UserPositionX", c.x(at[0], 2));
			r.put("UserPositionY", c.y(at[1], 2));
			Map<String, Object> board = null;
			double best = radius;
			for (Map<String, Object> v : c.vms) {
				double[] q = City.points((String) v.get("At"))[0];
				double d = Math.abs(City.num(v.get("Heading")) - heading) % 360;
				if (City.distance(at, q) <= best && ahead(at, q, heading, moving) && (!moving || Math.min(d, 360 - d) <= 60)) {
					best = City.distance(at, q);
					board = v;
				}
			}
			if (board != null) {
				@SuppressWarnings("unchecked")
				List<Object> lines = (List<Object>) vmsImage(c, board).get("PolylineLayer");
				StringBuilder ids = new StringBuilder(), speeds = new StringBuilder();
				for (Object o : lines) {
					@SuppressWarnings("unchecked")
					Map<String, Object> line = (Map<String, Object>) o;
					ids.append(ids.length() > 0 ? "|" : "").append(line.get("MainSectionID"));
					speeds.append(speeds.length() > 0 ? "|" : "").append(line.get("TrafficSpeeds"));
				}
				r.put("ForecastPoint", Json.obj("ForecastID", board.get("GeoID"), "MainSectionIDS", ids.toString(),
						"TrafficSpeeds", speeds.toString()));
			}
		}
		String[] labels = {"", "轻度拥堵", "交通事故", "临时管制", "道路施工", "路面危险", "酒驾检查"};
		for (Report rep : reports) {
			if (rep.time < now - REPORT_AGE || City.distance(at, rep.at) > radius) continue;
			int a = rep.action;
			String label = a == 11 ? "中度拥堵" : a == 12 ? "严重拥堵" : a == 20 ? "严重事故" : a > 0 && a < labels.length ? labels[a] : "其他";
			shares.add(Json.obj("CreateUser", rep.nick, "ImageUrl", "", "CreateTime", rep.time, "lon", rep.at[0], "lat", rep.at[1],
					"ShareContent", label + (rep.say == null ? "" : "：" + rep.say)));
		}
		r.put("Event", events);
		r.put("ShareTraffic", shares);
		r.put("Traffic", traffic);
		r.put("Cancel", cancel);
		return r;
	}

	private Object saveShare(Map<String, String> p) {
		double[] at = position(p);
		if (at == null) throw new Failure("位置无效");
		Report r = new Report();
		r.at = at;
		r.action = Integer.parseInt(p.getOrDefault("shareAction", "10"));
		r.say = p.get("say");
		User u = usersById.get(Long.valueOf(p.getOrDefault("userID", "0")));
		r.nick = u == null ? "路友" : u.nick;
		r.time = System.currentTimeMillis();
		reports.add(r);
		return Json.obj();
	}

	// ---- recommended apps and push messages ----

	private Object recommendation(String base) {
		List<Object> l = new ArrayList<Object>();
		for (Map<String, Object> a : recommendations)
			l.add(Json.obj("Title", a.get("Title"), "Profile", a.get("Profile"), "Version", a.get("Version"), "Size", a.get("Size"),
					"ImageUrl", base + "res/" + a.get("Icon") + ".png", "AppUrl", a.get("AppUrl")));
		return Json.obj("Items", l);
	}

	private Object pushMessages(Map<String, String> p, String base) {
		long since = Long.parseLong(p.getOrDefault("lastPushTime", "0"));
		List<Object> l = new ArrayList<Object>();
		for (Map<String, Object> m : pushes) {
			if ((Long) m.get("PushTime") <= since) continue;
			Map<String, Object> out = Json.obj("Content", m.get("Content"), "PushTime", m.get("PushTime"));
			if (Boolean.TRUE.equals(m.get("Page"))) {
				out.put("WebUrl", base + "page/" + m.get("Number"));
				out.put("ImageUrl", base + "res/push" + m.get("Number") + ".png");
			}
			l.add(out);
		}
		return Json.obj("RemoteNotifications", l);
	}

	/** The page of push message n. */
	private synchronized String page(String action) {
		int n = Integer.parseInt(action.substring("page/".length()));
		if (n < 1 || n > pushes.size()) throw new Failure("页面不存在");
		return "<html><head><meta charset=\"UTF-8\"><title>路况消息</title></head><body><p>" + pushes.get(n - 1).get("Content")
				+ "</p></body></html>";
	}

	/** A plain 48 x 48 icon whose colour follows its name. */
	private static byte[] icon(String action) throws IOException {
		BufferedImage img = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
		int rgb = Color.HSBtoRGB((action.hashCode() & 0xff) / 255f, 0.5f, 0.8f);
		for (int x = 0; x < 48; x++) for (int y = 0; y < 48; y++) img.setRGB(x, y, rgb);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, "png", out);
		return out.toByteArray();
	}
}
