// Stand-in for the app's traffic-radio server (see TrafficServer): one served city of the data
// set in stubs/server/data, with the geometry that turns its lon/lat data into the app's map
// layers (320-px space), junction images and VMS boards.
package com.solvezo.stubserver;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

final class City {
	/** A road (a line of sections), a bridge or a business area (a point with a radius). */
	static final class Item {
		String id, name, pron, acronym;
		int type, roadClass;
		double freeSpeed, radius;
		double[][] pts;
	}

	/** One stretch of a road between two of its points; traffic is known per section. */
	static final class Section {
		String id;
		Item road;
		double[] a, b;
	}

	final String code, name, version, weather;
	final List<Object> limit;
	final double minLon, minLat, maxLon, maxLat;
	/** Map size in layer 2; layer 1 is half of it. */
	final int width, height;
	final List<Item> roads = new ArrayList<Item>(), bridges = new ArrayList<Item>(), businesses = new ArrayList<Item>();
	final List<Section> sections = new ArrayList<Section>();
	final List<Map<String, Object>> rivers, vms, events;

	@SuppressWarnings("unchecked")
	City(Map<String, Object> m) {
		code = (String) m.get("Code");
		name = (String) m.get("Name");
		version = (String) m.get("Version");
		weather = (String) m.get("Weather");
		limit = (List<Object>) m.get("Limit");
		List<Object> b = (List<Object>) m.get("Bounds");
		minLon = num(b.get(0));
		minLat = num(b.get(1));
		maxLon = num(b.get(2));
		maxLat = num(b.get(3));
		width = 640;
		height = (int) Math.round(width * (maxLat - minLat) / ((maxLon - minLon) * Math.cos(Math.toRadians(minLat))));
		for (Object o : (List<Object>) m.get("Roads")) roads.add(item((Map<String, Object>) o, 3));
		for (Object o : (List<Object>) m.get("Bridges")) bridges.add(item((Map<String, Object>) o, 2));
		for (Object o : (List<Object>) m.get("Businesses")) businesses.add(item((Map<String, Object>) o, 1));
		rivers = (List<Map<String, Object>>) (List<?>) m.get("Rivers");
		vms = (List<Map<String, Object>>) (List<?>) m.get("Vms");
		events = (List<Map<String, Object>>) (List<?>) m.get("Events");
		for (Item r : roads) {
			for (int k = 1; k < r.pts.length; k++) {
				Section s = new Section();
				s.id = r.id + "_" + k;
				s.road = r;
				s.a = r.pts[k - 1];
				s.b = r.pts[k];
				sections.add(s);
			}
		}
	}

	static double num(Object o) {
		return o instanceof Number ? ((Number) o).doubleValue() : Double.parseDouble(String.valueOf(o));
	}

	private static Item item(Map<String, Object> m, int type) {
		Item it = new Item();
		it.id = (String) m.get("GeoID");
		it.name = (String) m.get("GeoName");
		it.pron = (String) m.get("Pron");
		it.acronym = (String) m.get("Acronym");
		it.type = type;
		it.roadClass = m.containsKey("Class") ? (int) num(m.get("Class")) : 0;
		it.freeSpeed = m.containsKey("FreeSpeed") ? num(m.get("FreeSpeed")) : 0;
		it.radius = m.containsKey("Radius") ? num(m.get("Radius")) : 0;
		it.pts = points((String) (m.containsKey("Line") ? m.get("Line") : m.get("At")));
		return it;
	}

	static double[][] points(String text) {
		String[] parts = text.split(";");
		double[][] pts = new double[parts.length][];
		for (int k = 0; k < parts.length; k++) {
			String[] xy = parts[k].split(",");
			pts[k] = new double[] {Double.parseDouble(xy[0].trim()), Double.parseDouble(xy[1].trim())};
		}
		return pts;
	}

	boolean contains(double lon, double lat) {
		return lon >= minLon && lon <= maxLon && lat >= minLat && lat <= maxLat;
	}

	Item find(String geoId) {
		for (List<Item> l : List.of(roads, bridges, businesses))
			for (Item it : l) if (it.id.equals(geoId)) return it;
		return null;
	}

	// ---- geometry in metres, on a local flat projection ----

	static double[] meters(double[] from, double[] to) {
		return new double[] {(to[0] - from[0]) * 111320 * Math.cos(Math.toRadians(from[1])), (to[1] - from[1]) * 110540};
	}

	static double distance(double[] p, double[] q) {
		double[] d = meters(p, q);
		return Math.hypot(d[0], d[1]);
	}

	/** Compass bearing in degrees (0 north, 90 east) from p to q. */
	static double bearing(double[] p, double[] q) {
		double[] d = meters(p, q);
		return (Math.toDegrees(Math.atan2(d[0], d[1])) + 360) % 360;
	}

	/** The point of segment a-b nearest to p. */
	static double[] nearest(double[] p, double[] a, double[] b) {
		double[] ab = meters(a, b), ap = meters(a, p);
		double len = ab[0] * ab[0] + ab[1] * ab[1];
		double t = len == 0 ? 0 : Math.max(0, Math.min(1, (ap[0] * ab[0] + ap[1] * ab[1]) / len));
		return new double[] {a[0] + t * (b[0] - a[0]), a[1] + t * (b[1] - a[1])};
	}

	/** The point of the item nearest to p: on a road's line, or an area's centre. */
	static double[] nearest(Item it, double[] p) {
		if (it.pts.length == 1) return it.pts[0];
		double[] best = null;
		for (int k = 1; k < it.pts.length; k++) {
			double[] q = nearest(p, it.pts[k - 1], it.pts[k]);
			if (best == null || distance(p, q) < distance(p, best)) best = q;
		}
		return best;
	}

	/** Distance from p to the item: to a road's line, or to the edge of an area (0 inside). */
	static double distance(Item it, double[] p) {
		return Math.max(0, distance(p, nearest(it, p)) - it.radius);
	}

	static double distance(Section s, double[] p) {
		return distance(p, nearest(p, s.a, s.b));
	}

	/** The sections of the roads that pass within radius metres of p. */
	List<Section> sectionsNear(double[] p, double radius) {
		List<Section> l = new ArrayList<Section>();
		for (Section s : sections) if (distance(s, p) <= radius) l.add(s);
		return l;
	}

	// ---- the app's map (layer 2 = width x height, layer 1 = half) ----

	int x(double lon, int rank) {
		return (int) Math.round((lon - minLon) / (maxLon - minLon) * width / (3 - rank));
	}

	int y(double lat, int rank) {
		return (int) Math.round((maxLat - lat) / (maxLat - minLat) * height / (3 - rank));
	}

	private String coords(double[][] pts, int rank) {
		StringBuilder b = new StringBuilder();
		for (double[] p : pts) b.append(b.length() > 0 ? ";" : "").append(x(p[0], rank)).append(',').append(y(p[1], rank));
		return b.toString();
	}

	/** The closed outline, half wide on each side, around the line from a to b. */
	private static String band(int ax, int ay, int bx, int by, double half) {
		double len = Math.max(1, Math.hypot(bx - ax, by - ay));
		int nx = (int) Math.round(-(by - ay) / len * half), ny = (int) Math.round((bx - ax) / len * half);
		return (ax + nx) + "," + (ay + ny) + ";" + (bx + nx) + "," + (by + ny) + ";"
				+ (bx - nx) + "," + (by - ny) + ";" + (ax - nx) + "," + (ay - ny);
	}

	/** ZoomLayers: per rank the bound rectangle, the road sections as thin polygons and labels. */
	List<Object> zoomLayers() {
		List<Object> layers = new ArrayList<Object>();
		for (int rank = 1; rank <= 2; rank++) {
			List<Object> geo = new ArrayList<Object>(), text = new ArrayList<Object>();
			for (Section s : sections) {
				double half = (s.road.roadClass == 1 ? 3.0 : 2.0) / (3 - rank);
				String pts = band(x(s.a[0], rank), y(s.a[1], rank), x(s.b[0], rank), y(s.b[1], rank), half);
				geo.add(Json.obj("MainSectionID", s.id, "Class", s.road.roadClass, "LinePtsNum", 2, "Points", pts));
			}
			for (Item r : roads) {
				double[] a = r.pts[0], b = r.pts[r.pts.length - 1], mid = r.pts[r.pts.length / 2];
				boolean vertical = Math.abs(y(b[1], 2) - y(a[1], 2)) > Math.abs(x(b[0], 2) - x(a[0], 2));
				text.add(Json.obj("Text", r.name, "Position", x(mid[0], rank) + "," + y(mid[1], rank),
						"Direction", vertical ? 90 : 0, "Class", 5));
			}
			for (Item it : bridges)
				text.add(Json.obj("Text", it.name, "Position", x(it.pts[0][0], rank) + "," + y(it.pts[0][1], rank), "Direction", 0, "Class", 1));
			for (Item it : businesses)
				text.add(Json.obj("Text", it.name, "Position", x(it.pts[0][0], rank) + "," + y(it.pts[0][1], rank), "Direction", 0, "Class", 4));
			layers.add(Json.obj("LayerRank", rank, "BoundRect", "(0,0," + width / (3 - rank) + "," + height / (3 - rank) + ")",
					"GeoLayer", geo, "TextLayer", text));
		}
		return layers;
	}

	/** Rivers and parks for both ranks. */
	List<Object> riverLayers() {
		List<Object> l = new ArrayList<Object>();
		for (int rank = 1; rank <= 2; rank++)
			for (Map<String, Object> r : rivers)
				l.add(Json.obj("LayerRank", rank, "Name", r.get("Name"), "Type", r.get("Type"), "SubType", r.get("SubType"),
						"IntCoor", coords(points((String) r.get("Line")), rank)));
		return l;
	}

	/**
	 * A drawing of the roads around centre, span metres wide, turned so that heading points up,
	 * on a w x h canvas: PolylineLayer (with each section's "speed,level"; outlined, each section as
	 * a closed outline around the road, else as its centre line), TextLayer, nodes and direction
	 * arrows of the given road.
	 */
	Map<String, Object> image(double[] centre, double span, double heading, int w, int h, Item own,
			boolean outlined, Function<Section, String> speeds) {
		double scale = w / span, rot = Math.toRadians(heading);
		List<Object> lines = new ArrayList<Object>(), texts = new ArrayList<Object>(), arrows = new ArrayList<Object>();
		Set<String> big = new LinkedHashSet<String>(), small = new LinkedHashSet<String>();
		double reach = Math.hypot(w, h) / scale / 2;
		for (Item r : roads) {
			List<int[]> visible = new ArrayList<int[]>();
			for (Section s : sections) {
				if (s.road != r || distance(s, centre) > reach) continue;
				int[] a = pixel(centre, s.a, scale, rot, w, h), b = pixel(centre, s.b, scale, rot, w, h);
				int width = r == own ? 8 : (r.roadClass == 1 ? 6 : 4);
				lines.add(Json.obj("MainSectionID", s.id, "Points", outlined ? band(a[0], a[1], b[0], b[1], width)
						: a[0] + "," + a[1] + ";" + b[0] + "," + b[1], "TrafficSpeeds", speeds.apply(s), "Width", width));
				int vertical = Math.abs(b[1] - a[1]) > Math.abs(b[0] - a[0]) ? 90 : 0;
				for (int k = 0; k <= 20; k++) {
					int px = a[0] + (b[0] - a[0]) * k / 20, py = a[1] + (b[1] - a[1]) * k / 20;
					if (px > 16 && py > 16 && px < w - 48 && py < h - 48) visible.add(new int[] {px, py, vertical});
				}
				if (r == own) {
					int angle = (int) (Math.round(Math.toDegrees(Math.atan2(b[1] - a[1], b[0] - a[0])) / 90.0) * 90 + 360) % 360;
					arrows.add((a[0] + b[0]) / 2 + "," + (a[1] + b[1]) / 2 + "," + angle);
				}
				for (int end = 0; end < 2; end++) {
					int[] px = end == 0 ? a : b;
					if (px[0] < 0 || px[1] < 0 || px[0] > w || px[1] > h) continue;
					boolean junction = false;
					for (Section o : sections) junction |= o.road != r && distance(o, end == 0 ? s.a : s.b) < 60;
					(junction ? big : small).add(px[0] + "," + px[1]);
				}
			}
			if (!visible.isEmpty()) {
				int[] m = visible.get(visible.size() * 3 / 4);
				texts.add(Json.obj("Text", r.name, "Position", (m[0] + 6) + "," + (m[1] + 6), "Direction", m[2], "TextType", 1));
			}
		}
		small.removeAll(big);
		Map<String, Object> img = Json.obj("ImgWidth", w, "ImgHeight", h, "PolylineLayer", lines, "TextLayer", texts,
				"BigNode", String.join(";", big), "SmallNode", String.join(";", small), "NorthArrow", "20,20");
		if (!arrows.isEmpty()) img.put("DirectionArrow", String.join(";", arrows.toArray(new String[0])));
		return img;
	}

	private static int[] pixel(double[] centre, double[] p, double scale, double rot, int w, int h) {
		double[] d = meters(centre, p);
		double east = d[0] * Math.cos(rot) - d[1] * Math.sin(rot), north = d[0] * Math.sin(rot) + d[1] * Math.cos(rot);
		return new int[] {(int) Math.round(w / 2.0 + east * scale), (int) Math.round(h / 2.0 - north * scale)};
	}
}
