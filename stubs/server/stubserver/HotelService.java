/*
 * Part of the API stand-in (see ApiServer): computes the answer of each action from the data files
 * in stubs/server/data (hotels.json, reviews.json, cities.json, cards.json, version.json).
 * Orders and the rooms they take are kept in memory for the server's lifetime.
 */
package stubserver;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class HotelService {

	/** A refused request; the message goes to the client as ErrorMessage. */
	static final class ApiError extends Exception {
		ApiError(String message) {
			super(message);
		}
	}

	private static final Pattern JSON_DATE = Pattern.compile("/Date\\((-?\\d+)([+-]\\d{4})?\\)/");
	private static final int MAX_NIGHTS = 20;
	private static final int MAX_ROOMS = 5;

	private final Path dataDir;
	private final String currency;
	private final String lastMinutesText;
	private final List<JSONObject> hotels = new ArrayList<JSONObject>();
	private final Map<String, JSONObject> hotelsById = new HashMap<String, JSONObject>();
	private final JSONObject reviews;
	private final JSONArray cities;
	private final CardChecker cards;
	/** Rooms taken by orders: "RoomTypeId|yyyy-MM-dd" -> count. */
	private final Map<String, Integer> booked = new HashMap<String, Integer>();
	private final Map<String, JSONObject> orders = new LinkedHashMap<String, JSONObject>();
	private int orderSequence = 0;

	HotelService(Path dataDir) throws IOException {
		this.dataDir = dataDir;
		try {
			JSONObject data = new JSONObject(read("hotels.json"));
			currency = data.getString("Currency");
			lastMinutesText = data.getString("LastMinutesDesp");
			JSONArray list = data.getJSONArray("Hotels");
			for (int i = 0; i < list.length(); i++) {
				JSONObject hotel = list.getJSONObject(i);
				hotels.add(hotel);
				hotelsById.put(hotel.getString("HotelId"), hotel);
			}
			reviews = new JSONObject(read("reviews.json"));
			cities = new JSONArray(read("cities.json"));
			cards = new CardChecker(new JSONObject(read("cards.json")));
		} catch (JSONException e) {
			throw new IOException("bad data file in " + dataDir + ": " + e.getMessage(), e);
		}
	}

	private String read(String name) throws IOException {
		return new String(Files.readAllBytes(dataDir.resolve(name)), StandardCharsets.UTF_8);
	}

	synchronized JSONObject handle(String action, JSONObject req, String baseUrl) throws ApiError, JSONException {
		switch (action) {
		case "GetHotelList":
			return hotelList(req);
		case "GetHotelDetail":
			return hotelDetail(req, baseUrl);
		case "GetHotelComments":
			return hotelComments(req);
		case "CheckRoomAvailable":
			return checkRoomAvailable(req);
		case "GeneratHotelOrder":
			return generateOrder(req);
		case "GetCreditCardType":
			return new JSONObject().put("IsError", false).put("CreditCardTypeList", cards.typeList());
		case "VerifyCreditCard":
			return cards.verify(req);
		case "GetLocationListV2":
			return locationList(req);
		case "GetOrderStatusByIDs":
			return orderStatus(req);
		case "GetVersionInfo":
			return versionInfo(baseUrl);
		default:
			throw new ApiError("不支持的操作：" + action);
		}
	}

	// ---- GetHotelList -------------------------------------------------------------------------

	private JSONObject hotelList(JSONObject req) throws ApiError, JSONException {
		LocalDate checkIn = date(req, "CheckInDate");
		LocalDate checkOut = date(req, "CheckOutDate");
		checkStay(checkIn, checkOut);
		String cityName = cityName(req.optString("CityName", ""));
		double latitude = req.optDouble("Latitude", 0);
		double longitude = req.optDouble("Longitude", 0);
		boolean positioned = !Double.isNaN(latitude) && !Double.isNaN(longitude) && (latitude != 0 || longitude != 0);
		if (!positioned) {
			JSONObject city = findCity(cityName);
			if (city == null) {
				throw new ApiError("请提供所在城市或当前位置");
			}
			latitude = city.getDouble("Latitude");
			longitude = city.getDouble("Longitude");
		}
		double radius = req.optDouble("Radius", 0);
		int starCode = req.optInt("StarCode", -1);
		double lowPrice = req.optDouble("LowestPrice", 0);
		double highPrice = req.optDouble("HighestPrice", 0);
		int pageSize = req.optInt("PageSize", 10);
		int pageIndex = req.optInt("PageIndex", 0);
		if (pageSize < 1 || pageSize > 50 || pageIndex < 0) {
			throw new ApiError("分页参数有误");
		}
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (JSONObject hotel : hotels) {
			if (!cityName.isEmpty() && !cityName.equals(hotel.getString("CityName"))) {
				continue;
			}
			double distance = distanceMetres(latitude, longitude, hotel.getDouble("Latitude"), hotel.getDouble("Longitude"));
			if (positioned && radius > 0 && distance > radius) {
				continue;
			}
			int star = hotel.getInt("StarCode");
			if (!starMatches(starCode, star)) {
				continue;
			}
			double lowest = Double.MAX_VALUE;
			boolean lastMinute = false;
			JSONArray rooms = hotel.getJSONArray("Rooms");
			for (int i = 0; i < rooms.length(); i++) {
				JSONObject room = rooms.getJSONObject(i);
				if (available(room, checkIn, checkOut, Math.max(1, room.optInt("MinCheckinRooms", 1)))) {
					lowest = Math.min(lowest, totalPrice(room, checkIn, checkOut) / nights(checkIn, checkOut));
					lastMinute |= isLastMinute(room, checkIn);
				}
			}
			if (lowest == Double.MAX_VALUE || lowest < lowPrice || (highPrice > 0 && lowest > highPrice)) {
				continue;
			}
			JSONObject row = new JSONObject();
			row.put("HotelId", hotel.getString("HotelId"));
			row.put("HotelName", hotel.getString("HotelName"));
			row.put("Address", hotel.getString("Address"));
			row.put("DistrictName", hotel.getString("DistrictName"));
			row.put("CityName", hotel.getString("CityName"));
			row.put("Latitude", hotel.getDouble("Latitude"));
			row.put("Longitude", hotel.getDouble("Longitude"));
			row.put("StarCode", star);
			row.put("NewStarCode", star);
			row.put("LowestPrice", money(lowest));
			row.put("Currency", currency);
			row.put("Distance", Math.round(distance * 10) / 10.0);
			row.put("LastMinutesDesp", lastMinute ? lastMinutesText : JSONObject.NULL);
			found.add(row);
		}
		found.sort(Comparator.comparingDouble(row -> row.optDouble("Distance")));
		JSONArray page = new JSONArray();
		for (int i = pageIndex * pageSize; i < found.size() && i < (pageIndex + 1) * pageSize; i++) {
			page.put(found.get(i));
		}
		return new JSONObject().put("IsError", false).put("HotelCount", found.size()).put("HotelList", page);
	}

	/** -1 or 0: any; 12: one or two stars (economy); otherwise that star class. */
	private static boolean starMatches(int wanted, int star) {
		if (wanted <= 0) {
			return true;
		}
		if (wanted == 12) {
			return star <= 2;
		}
		return star == wanted;
	}

	// ---- GetHotelDetail / CheckRoomAvailable ---------------------------------------------------

	private JSONObject hotelDetail(JSONObject req, String baseUrl) throws ApiError, JSONException {
		JSONObject hotel = hotel(req);
		LocalDate checkIn = date(req, "CheckInDate");
		LocalDate checkOut = date(req, "CheckOutDate");
		checkStay(checkIn, checkOut);
		JSONObject detail = new JSONObject();
		detail.put("IsError", false);
		for (String key : new String[] { "HotelId", "HotelName", "Address", "CityName", "DistrictName", "Phone", "Description" }) {
			detail.put(key, hotel.getString(key));
		}
		detail.put("StarCode", hotel.getInt("StarCode"));
		detail.put("NewStarCode", hotel.getInt("StarCode"));
		detail.put("Latitude", hotel.getDouble("Latitude"));
		detail.put("Longitude", hotel.getDouble("Longitude"));
		detail.put("ExtendByteField", 0);
		detail.put("ExtendDespField", "");
		JSONArray photos = hotel.getJSONArray("Photos");
		JSONArray urls = new JSONArray();
		for (int i = 0; i < photos.length(); i++) {
			urls.put(baseUrl + "/photos/" + photos.getString(i));
		}
		detail.put("PicUrls", urls);
		JSONArray rooms = hotel.getJSONArray("Rooms");
		JSONArray out = new JSONArray();
		for (int i = 0; i < rooms.length(); i++) {
			out.put(roomDetail(rooms.getJSONObject(i), checkIn, checkOut));
		}
		detail.put("Rooms", out);
		return detail;
	}

	private JSONObject roomDetail(JSONObject room, LocalDate checkIn, LocalDate checkOut) throws JSONException {
		int nights = nights(checkIn, checkOut);
		double total = totalPrice(room, checkIn, checkOut);
		int minRooms = Math.max(1, room.optInt("MinCheckinRooms", 1));
		JSONObject out = new JSONObject();
		out.put("RoomTypeId", room.getString("RoomTypeId"));
		out.put("RoomTypeName", room.getString("RoomTypeName"));
		out.put("RatePlanId", room.getInt("RatePlanId"));
		out.put("IsAvailable", available(room, checkIn, checkOut, minRooms));
		out.put("IsLastMinutesRoom", isLastMinute(room, checkIn));
		out.put("AveragePrice", money(total / nights));
		out.put("OriginalPrice", money(room.getDouble("OriginalPrice")));
		out.put("FirstDayPrice", money(nightPrice(room, checkIn)));
		out.put("TotalPrice", money(total));
		out.put("Currency", currency);
		JSONArray info = new JSONArray();
		String[][] keys = { { "bed", "Bed" }, { "network", "Network" }, { "breakfast", "Breakfast" }, { "area", "Area" },
				{ "floor", "Floor" } };
		for (String[] key : keys) {
			info.put(new JSONObject().put("Key", key[0]).put("Content", room.getString(key[1])));
		}
		out.put("AdditionInfoList", info);
		JSONObject vouch = room.getJSONObject("Vouch");
		JSONArray slots = room.getJSONArray("ArriveTimes");
		JSONArray options = new JSONArray();
		for (int i = 0; i < slots.length(); i++) {
			JSONArray slot = slots.getJSONArray(i);
			options.put(new JSONObject().put("ShowTime", slot.getString(1)).put("ArriveTimeEarly", slot.getString(0))
					.put("ArriveTimeLate", slot.getString(1)).put("NeedVouch", slotNeedsVouch(vouch, slot.getString(1))));
		}
		out.put("HoldingTimeOptions", options);
		out.put("VouchSet", new JSONObject(vouch.toString()));
		out.put("IsCustomerNameEn", room.getBoolean("CustomerNameEn"));
		out.put("MinCheckinRooms", minRooms);
		out.put("GuestType", room.getString("GuestType"));
		out.put("ExtendByteField", 0);
		out.put("ExtendDespField", "");
		return out;
	}

	private JSONObject checkRoomAvailable(JSONObject req) throws ApiError, JSONException {
		JSONObject hotel = hotel(req);
		JSONObject room = room(hotel, req.optString("RoomTypeId", ""));
		LocalDate checkIn = date(req, "CheckInDate");
		LocalDate checkOut = date(req, "CheckOutDate");
		checkStay(checkIn, checkOut);
		int count = req.optInt("RoomCount", 1);
		if (count < 1 || count > MAX_ROOMS) {
			throw new ApiError("房间数应在1到" + MAX_ROOMS + "间之间");
		}
		return new JSONObject().put("IsError", false).put("IsAvailable", available(room, checkIn, checkOut, count))
				.put("TotalPrice", money(totalPrice(room, checkIn, checkOut)));
	}

	// ---- GeneratHotelOrder / GetOrderStatusByIDs -----------------------------------------------

	private JSONObject generateOrder(JSONObject req) throws ApiError, JSONException {
		JSONObject hotel = hotel(req);
		JSONObject room = room(hotel, req.optString("RoomTypeId", ""));
		int ratePlan = req.optInt("RatePlanID", -1);
		if (ratePlan != room.getInt("RatePlanId")) {
			throw new ApiError("价格计划不存在");
		}
		LocalDate arrive = date(req, "ArriveDate");
		LocalDate leave = date(req, "LeaveDate");
		checkStay(arrive, leave);
		int count = req.optInt("RoomCount", 0);
		int minRooms = Math.max(1, room.optInt("MinCheckinRooms", 1));
		if (count < minRooms || count > MAX_ROOMS) {
			throw new ApiError("该房型可预订" + minRooms + "到" + MAX_ROOMS + "间");
		}
		JSONArray names = req.optJSONArray("GuestNames");
		if (names == null || names.length() != count) {
			throw new ApiError("请为每间房填写一位入住人姓名");
		}
		for (int i = 0; i < names.length(); i++) {
			String name = names.optString(i, "").trim();
			if (name.isEmpty()) {
				throw new ApiError("请为每间房填写一位入住人姓名");
			}
			if (room.getBoolean("CustomerNameEn") && !name.matches("[A-Za-z][A-Za-z /]*")) {
				throw new ApiError("该房型入住人须填写英文姓名");
			}
		}
		if (!req.optString("ConnectorMobile", "").matches("1\\d{10}")) {
			throw new ApiError("请填写正确的11位手机号码");
		}
		JSONObject vouch = room.getJSONObject("Vouch");
		JSONArray slot = findSlot(room, req.optString("ArriveTimeEarly", ""), req.optString("ArriveTimeLate", ""));
		if (slot == null) {
			throw new ApiError("到店时间不在可选范围内");
		}
		double total = totalPrice(room, arrive, leave);
		if (!available(room, arrive, leave, count)) {
			return failed("所选日期该房型已满，请选择其他房型或日期");
		}
		double expected = money(total * count);
		if (Math.abs(req.optDouble("TotalPrice", -1) - expected) >= 1) {
			return failed("房价已变化，请重新查询（应付" + amount(expected) + "元）");
		}
		boolean needVouch = slotNeedsVouch(vouch, slot.getString(1))
				|| (vouch.getBoolean("IsRoomCountVouch") && count >= vouch.getInt("RoomCount"));
		JSONObject card = req.optJSONObject("CreditCard");
		if (needVouch && card == null) {
			return failed("该订单需要信用卡担保");
		}
		if (card != null) {
			int moneyType = vouch.getInt("VouchMoneyType");
			double vouchMoney = moneyType == 2 ? expected : money(nightPrice(room, arrive) * count);
			String refusal = cards.checkForOrder(card, today());
			if (refusal == null && needVouch && Math.abs(req.optDouble("VouchMoney", -1) - vouchMoney) >= 1) {
				refusal = "担保金额有误，应为" + amount(vouchMoney) + "元";
			}
			if (refusal != null) {
				return failed(refusal);
			}
		}
		for (LocalDate night = arrive; night.isBefore(leave); night = night.plusDays(1)) {
			booked.merge(room.getString("RoomTypeId") + "|" + night, count, Integer::sum);
		}
		orderSequence++;
		String orderNo = String.valueOf(30001000 + orderSequence);
		JSONObject order = new JSONObject();
		order.put("OrderNo", orderNo);
		order.put("HotelId", hotel.getString("HotelId"));
		order.put("RoomTypeId", room.getString("RoomTypeId"));
		order.put("ArriveDate", arrive.toString());
		order.put("LeaveDate", leave.toString());
		order.put("RoomCount", count);
		order.put("TotalPrice", expected);
		order.put("Vouched", card != null);
		order.put("GuestNames", names);
		orders.put(orderNo, order);
		return new JSONObject().put("IsError", false).put("IsSucceed", true).put("OrderNo", orderNo)
				.put("TotalPrice", expected).put("Currency", currency);
	}

	private JSONObject orderStatus(JSONObject req) throws ApiError, JSONException {
		JSONArray ids = req.optJSONArray("OrderIDs");
		if (ids == null || ids.length() == 0) {
			throw new ApiError("请提供订单号");
		}
		JSONArray infos = new JSONArray();
		for (int i = 0; i < ids.length(); i++) {
			String id = ids.optString(i, "");
			JSONObject order = orders.get(id);
			if (order == null) {
				throw new ApiError("未找到订单：" + id);
			}
			LocalDate leave = LocalDate.parse(order.getString("LeaveDate"));
			String state = !today().isBefore(leave) ? "已离店" : order.getBoolean("Vouched") ? "已担保" : "已确认";
			infos.put(new JSONObject().put("OrderId", id).put("HotelStateName", state));
		}
		return new JSONObject().put("IsError", false).put("OrderStatusInfos", infos);
	}

	// ---- GetHotelComments ----------------------------------------------------------------------

	private JSONObject hotelComments(JSONObject req) throws ApiError, JSONException {
		JSONObject hotel = hotel(req);
		int pageIndex = req.optInt("PageIndex", 0);
		int pageSize = req.optInt("PageSize", 10);
		if (pageSize < 1 || pageSize > 50 || pageIndex < 0) {
			throw new ApiError("分页参数有误");
		}
		JSONArray all = reviews.optJSONArray(hotel.getString("HotelId"));
		List<JSONObject> list = new ArrayList<JSONObject>();
		int good = 0;
		for (int i = 0; all != null && i < all.length(); i++) {
			JSONObject review = all.getJSONObject(i);
			list.add(review);
			if ("good".equals(review.getString("Kind"))) {
				good++;
			}
		}
		list.sort((a, b) -> b.optString("Date").compareTo(a.optString("Date")));
		JSONArray page = new JSONArray();
		for (int i = pageIndex * pageSize; i < list.size() && i < (pageIndex + 1) * pageSize; i++) {
			JSONObject review = list.get(i);
			page.put(new JSONObject().put("UserName", review.getString("UserName")).put("Content", review.getString("Content"))
					.put("RecommendType", "good".equals(review.getString("Kind")) ? 1 : 2)
					.put("CommentDateTime", toJsonDate(LocalDate.parse(review.getString("Date")))));
		}
		return new JSONObject().put("IsError", false).put("TotalCount", list.size()).put("GoodCount", good).put("Comments", page);
	}

	// ---- GetLocationListV2 / GetVersionInfo ----------------------------------------------------

	private JSONObject locationList(JSONObject req) throws ApiError, JSONException {
		String name = cityName(req.optString("CityName", ""));
		JSONObject city = findCity(name);
		if (city == null) {
			throw new ApiError(name.isEmpty() ? "请选择城市" : "暂无" + name + "的位置信息");
		}
		JSONArray tags = new JSONArray();
		JSONArray lines = city.getJSONArray("SubwayLines");
		for (int i = 0; i < lines.length(); i++) {
			tags.put(new JSONObject().put("TagName", lines.getString(i)));
		}
		return new JSONObject().put("IsError", false).put("CityName", city.getString("CityName"))
				.put("LocationList", new JSONArray(city.getJSONArray("Locations").toString())).put("SubwayStationTagInfos", tags);
	}

	private JSONObject versionInfo(String baseUrl) throws ApiError, JSONException {
		JSONObject version;
		try {
			version = new JSONObject(read("version.json"));
		} catch (IOException e) {
			throw new ApiError("版本信息暂不可用");
		}
		String download = version.getString("DownloadUrl");
		if (download.startsWith("/")) {
			version.put("DownloadUrl", baseUrl + download);
		}
		version.put("IsError", false);
		return version;
	}

	// ---- rules shared by the actions -----------------------------------------------------------

	private JSONObject hotel(JSONObject req) throws ApiError {
		String id = req.optString("HotelId", "");
		if (id.isEmpty() || "null".equals(id)) {
			throw new ApiError("缺少酒店编号");
		}
		JSONObject hotel = hotelsById.get(id);
		if (hotel == null) {
			throw new ApiError("酒店不存在：" + id);
		}
		return hotel;
	}

	private static JSONObject room(JSONObject hotel, String roomTypeId) throws ApiError, JSONException {
		JSONArray rooms = hotel.getJSONArray("Rooms");
		for (int i = 0; i < rooms.length(); i++) {
			if (rooms.getJSONObject(i).getString("RoomTypeId").equals(roomTypeId)) {
				return rooms.getJSONObject(i);
			}
		}
		throw new ApiError("房型不存在：" + roomTypeId);
	}

	private static JSONArray findSlot(JSONObject room, String early, String late) throws JSONException {
		JSONArray slots = room.getJSONArray("ArriveTimes");
		for (int i = 0; i < slots.length(); i++) {
			JSONArray slot = slots.getJSONArray(i);
			if (slot.getString(0).equals(early) && slot.getString(1).equals(late)) {
				return slot;
			}
		}
		return null;
	}

	/** A slot needs a guarantee when the room always does, or when it ends after the room's VouchTime. */
	private static boolean slotNeedsVouch(JSONObject vouch, String late) throws JSONException {
		return vouch.getBoolean("NeedVouch")
				|| (vouch.getBoolean("IsTimeVouch") && late.compareTo(vouch.getString("VouchTime")) > 0);
	}

	private boolean isLastMinute(JSONObject room, LocalDate checkIn) {
		return room.optBoolean("LastMinute") && checkIn.equals(today());
	}

	/** Whether count rooms are free on every night of the stay. */
	private boolean available(JSONObject room, LocalDate checkIn, LocalDate checkOut, int count) throws JSONException {
		JSONArray full = room.getJSONArray("FullNights");
		LocalDate today = today();
		for (LocalDate night = checkIn; night.isBefore(checkOut); night = night.plusDays(1)) {
			for (int i = 0; i < full.length(); i++) {
				String day = full.getString(i);
				LocalDate fullNight = day.startsWith("+") ? today.plusDays(Integer.parseInt(day.substring(1))) : LocalDate.parse(day);
				if (fullNight.equals(night)) {
					return false;
				}
			}
			Integer taken = booked.get(room.getString("RoomTypeId") + "|" + night);
			if (room.getInt("Stock") - (taken == null ? 0 : taken) < count) {
				return false;
			}
		}
		return true;
	}

	/** Friday and Saturday nights cost the WeekendPrice. */
	private static double nightPrice(JSONObject room, LocalDate night) throws JSONException {
		DayOfWeek day = night.getDayOfWeek();
		return day == DayOfWeek.FRIDAY || day == DayOfWeek.SATURDAY ? room.getDouble("WeekendPrice") : room.getDouble("Price");
	}

	private static double totalPrice(JSONObject room, LocalDate checkIn, LocalDate checkOut) throws JSONException {
		double total = 0;
		for (LocalDate night = checkIn; night.isBefore(checkOut); night = night.plusDays(1)) {
			total += nightPrice(room, night);
		}
		return total;
	}

	private static int nights(LocalDate checkIn, LocalDate checkOut) {
		return (int) ChronoUnit.DAYS.between(checkIn, checkOut);
	}

	private void checkStay(LocalDate checkIn, LocalDate checkOut) throws ApiError {
		if (checkIn.isBefore(today())) {
			throw new ApiError("入住日期不能早于今天");
		}
		if (!checkOut.isAfter(checkIn)) {
			throw new ApiError("离店日期须晚于入住日期");
		}
		if (nights(checkIn, checkOut) > MAX_NIGHTS) {
			throw new ApiError("入住天数不能超过" + MAX_NIGHTS + "天");
		}
	}

	private JSONObject findCity(String name) throws JSONException {
		for (int i = 0; i < cities.length(); i++) {
			if (cities.getJSONObject(i).getString("CityName").equals(name)) {
				return cities.getJSONObject(i);
			}
		}
		return null;
	}

	/** "北京市" and "北京" name the same city. */
	private static String cityName(String name) {
		name = name.trim();
		return name.endsWith("市") ? name.substring(0, name.length() - 1) : name;
	}

	private static JSONObject failed(String message) throws JSONException {
		return new JSONObject().put("IsError", false).put("IsSucceed", false).put("ErrorMessage", message);
	}

	static double money(double amount) {
		return Math.round(amount * 100) / 100.0;
	}

	private static String amount(double money) {
		return money == Math.rint(money) ? String.valueOf((long) money) : String.valueOf(money);
	}

	static LocalDate today() {
		return LocalDate.now(ZoneId.systemDefault());
	}

	/** Great-circle distance in metres. */
	static double distanceMetres(double lat1, double lng1, double lat2, double lng2) {
		double dLat = Math.toRadians(lat2 - lat1);
		double dLng = Math.toRadians(lng2 - lng1);
		double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
				+ Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
		return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
	}

	/**
	 * Reads a .NET JSON date ("/Date(ms+0800)/") or "yyyy-MM-dd". The day is taken in this machine's
	 * time zone, which the app shares here, whatever offset the text carries.
	 */
	static LocalDate date(JSONObject req, String key) throws ApiError {
		String text = req.optString(key, "");
		Matcher m = JSON_DATE.matcher(text);
		if (m.matches()) {
			return Instant.ofEpochMilli(Long.parseLong(m.group(1))).atZone(ZoneId.systemDefault()).toLocalDate();
		}
		try {
			return LocalDate.parse(text);
		} catch (RuntimeException e) {
			throw new ApiError(text.isEmpty() ? "缺少日期参数" + key : "日期格式有误：" + key);
		}
	}

	/** Midnight of the day in the .NET JSON form, with this machine's offset ("/Date(ms+0800)/"). */
	static String toJsonDate(LocalDate day) {
		ZonedDateTime midnight = day.atStartOfDay(ZoneId.systemDefault());
		String offset = midnight.getOffset().getId().replace(":", "");
		return "/Date(" + midnight.toInstant().toEpochMilli() + ("Z".equals(offset) ? "+0000" : offset) + ")/";
	}
}
