/*
 * Drives home's search tab through the keyword screen, the city picker and the keyword list
 * screens, passing each child's result back to its parent by hand with receiveResult. openChild
 * takes the intent the last click started, checks its target class and request code, then builds
 * that screen; returnTo hands a finished child's result code and intent to its parent. Each test
 * then checks what the choice does to home's title and to the GetHotelList request that home's
 * next shake sends. setUp resets the static Globals the screens read before every test.
 */
package com.velralio.android.shake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import stubserver.ApiServer;

/**
 * J10: keyword search and city select, from home's search tab; the choice comes back to home and
 * drives its next shake.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class KeywordSearchTest {

	/**
	 * The ApiServer whose recorded requests (lastRequest, count) the assertions read.
	 */
	private ApiServer server;

	@Before
	public void setUp() {
		server = TestSupport.server();
		// Globals fields are static and outlive a single test, so clearing the text and setting
		// the indexes to -1 keeps one test's city or row choice from carrying into the next.
		Globals.locationText = "";
		Globals.lastKeywordType = -1;
		Globals.selectedSubwayLine = -1;
		Globals.selectedKeywordRow = -1;
	}

	/** Opens the child screen the last click started, for the request code it was started with. */
	private static <T extends Activity> T openChild(Activity parent, Class<T> type, int requestCode) {
		// Takes the newest start-for-result recorded on the parent; checking class and request
		// code here makes a test fail at the click that started the wrong screen, not later.
		ShadowActivity.IntentForResult started = shadowOf(parent).getNextStartedActivityForResult();
		assertEquals(type.getName(), started.intent.getComponent().getClassName());
		assertEquals(requestCode, started.requestCode);
		// setup() runs the child through create, start and resume, so its views exist before the
		// test clicks them.
		return Robolectric.buildActivity(type, started.intent).setup().get();
	}

	/**
	 * The child must already have finished; Robolectric finds the request code from the started
	 * intent passed here and calls the parent's onActivityResult with the child's recorded code
	 * and intent.
	 */
	private static void returnTo(Activity parent, int requestCode, Activity child) {
		ShadowActivity shadow = shadowOf(child);
		assertTrue(child.isFinishing());
		shadowOf(parent).receiveResult(child.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
	}

	/** Home's first tab: the keyword screen, started for request code 5. */
	private static HotelSearchKeyWordSelectActivity openSearch(HomeActivity home) {
		((ViewGroup) home.findViewById(R.id.home_tabs)).getChildAt(0).performClick();
		return openChild(home, HotelSearchKeyWordSelectActivity.class, 5);
	}

	@Test
	public void cityListSearchAndChoiceDriveHomesNextShake() throws Exception {
		HomeActivity home = TestSupport.launchHome();
		HotelSearchKeyWordSelectActivity keyword = openSearch(home);
		assertEquals("北京", ((TextView) keyword.findViewById(R.id.tv_city_select)).getText().toString());
		keyword.findViewById(R.id.rl_city_select).performClick();
		CitySelectActivity cities = openChild(keyword, CitySelectActivity.class, 100);
		assertEquals("选择城市", ((TextView) cities.findViewById(R.id.title_left_text)).getText().toString());

		// Hot cities first, then letter sections; headers cannot be chosen.
		ListView list = (ListView) cities.findViewById(R.id.citylistview);
		// View type 1 marks a header row (the hot-cities title at 0, the letter B at 9) and 0 a
		// city row, so headers can be told from cities by type.
		ListAdapter rows = list.getAdapter();
		assertEquals("热门城市", rows.getItem(0));
		assertEquals(1, rows.getItemViewType(0));
		assertEquals("北京", rows.getItem(1));
		assertEquals(0, rows.getItemViewType(1));
		assertEquals("B", rows.getItem(9));
		assertEquals(1, rows.getItemViewType(9));
		assertEquals("热门城市", ((TextView) cities.findViewById(R.id.city_mid_letter_hot)).getText().toString());
		TestSupport.screenshot(cities.getWindow().getDecorView(), "city_select");

		// Typing a prefix (pinyin or initials) lists the matching cities; a tap returns one.
		((TextView) cities.findViewById(R.id.city_et)).setText("sh");
		TestSupport.waitFor(() -> cities.popup != null && cities.popup.isShowing());
		assertTrue(cities.filteredNames.contains("上海"));
		assertTrue(cities.filteredNames.contains("深圳"));
		assertTrue(!cities.filteredNames.contains("北京"));
		// Item clicks go by position in filteredNames, so the position is looked up rather than
		// assumed.
		int shanghai = cities.filteredNames.indexOf("上海");
		shadowOf(cities.searchResultList).performItemClick(shanghai);
		// The tap sets RESULT_OK and city_name on the picker at once; the keyword screen only sees
		// them when returnTo delivers them.
		assertEquals(Activity.RESULT_OK, shadowOf(cities).getResultCode());
		assertEquals("上海", shadowOf(cities).getResultIntent().getStringExtra("city_name"));

		// Delivery updates both the keyword screen's city label and the static
		// Globals.locationText.
		returnTo(keyword, 100, cities);
		assertEquals("上海", ((TextView) keyword.findViewById(R.id.tv_city_select)).getText().toString());
		assertEquals("上海", Globals.locationText);

		// Searching the whole new city hands it back to home, whose next shake searches that city.
		keyword.findViewById(R.id.tv_section_search).performClick();
		assertEquals("上海", shadowOf(keyword).getResultIntent().getStringExtra("city_name"));
		assertEquals(100, shadowOf(keyword).getResultIntent().getIntExtra("keyword_type", -1));
		returnTo(home, 5, keyword);
		// Home's title is the chosen place followed by 附近.
		assertEquals("上海附近", ((TextView) home.findViewById(R.id.title_left_text)).getText().toString());
		TestSupport.shakeForHotels();
		// For a whole city the request names that city and sends IsPositioning false; compare the
		// district case below, where it is true.
		JSONObject request = server.lastRequest("GetHotelList");
		assertEquals("上海", request.getString("CityName"));
		assertFalse(request.getBoolean("IsPositioning"));
		assertEquals("上海", home.hotel.getString("CityName"));
	}

	@Test
	public void districtsAndSubwayStationsComeBackWithTheirPosition() throws Exception {
		HomeActivity home = TestSupport.launchHome();
		HotelSearchKeyWordSelectActivity keyword = openSearch(home);
		// This section opens the list screen for request code 0, which fetches the current city's
		// districts with GetLocationListV2; the wait covers that reply.
		keyword.findViewById(R.id.tv_section_recent).performClick();
		HotelSearchKeyWordListActivity districts = openChild(keyword, HotelSearchKeyWordListActivity.class, 0);
		ListView list = (ListView) districts.findViewById(R.id.lv_keywordlist);
		TestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
		assertEquals("北京", server.lastRequest("GetLocationListV2").getString("CityName"));
		assertEquals("行政区", ((TextView) districts.findViewById(R.id.title_left_text)).getText().toString());
		assertEquals(4, list.getAdapter().getCount());
		// ShadowListView.performItemClick clicks the child view at that position, so rows must be
		// laid out before each click.
		TestSupport.waitFor(() -> list.getChildCount() > 0);
		TestSupport.screenshot(districts.getWindow().getDecorView(), "keyword_districts");
		// The tap returns keyword type 0 with the district's coordinates; the keyword screen then
		// finishes as well and passes the same choice on to home.
		shadowOf(list).performItemClick(1);
		Intent chosen = shadowOf(districts).getResultIntent();
		assertEquals("西城区", chosen.getStringExtra("keyword_value"));
		assertEquals(0, chosen.getIntExtra("keyword_type", -1));
		assertEquals(39.9123, chosen.getDoubleExtra("latitude", 0), 1e-9);
		assertEquals(116.366, chosen.getDoubleExtra("longitude", 0), 1e-9);
		returnTo(keyword, 0, districts);
		assertTrue(keyword.isFinishing());
		assertEquals("西城区", shadowOf(keyword).getResultIntent().getStringExtra("keyword_value"));

		// Home's next shake searches around the district.
		returnTo(home, 5, keyword);
		assertEquals("西城区附近", ((TextView) home.findViewById(R.id.title_left_text)).getText().toString());
		TestSupport.shakeForHotels();
		JSONObject request = server.lastRequest("GetHotelList");
		// A district keeps the city 北京 but turns IsPositioning on and sends the district's
		// latitude and longitude.
		assertEquals("北京", request.getString("CityName"));
		assertTrue(request.getBoolean("IsPositioning"));
		assertEquals(39.9123, request.getDouble("Latitude"), 1e-9);
		assertEquals(116.366, request.getDouble("Longitude"), 1e-9);

		// Subway: the lines come from the cached reply, a line lists its stations.
		int requests = server.count("GetLocationListV2");
		HotelSearchKeyWordSelectActivity again = openSearch(home);
		again.findViewById(R.id.tv_section_business).performClick();
		// The business section opens the same list screen with request code 2; its first level
		// lists two subway lines.
		HotelSearchKeyWordListActivity subway = openChild(again, HotelSearchKeyWordListActivity.class, 2);
		ListView lines = (ListView) subway.findViewById(R.id.lv_keywordlist);
		assertEquals(2, lines.getAdapter().getCount());
		// Clicking row 1 needs at least two laid-out children, hence more than one.
		TestSupport.waitFor(() -> lines.getChildCount() > 1);
		shadowOf(lines).performItemClick(1);
		// Clicking a line refills the same list with its four stations without finishing the
		// screen.
		assertEquals(4, lines.getAdapter().getCount());
		assertEquals(requests, server.count("GetLocationListV2"));
		TestSupport.waitFor(() -> lines.getChildCount() > 0);
		shadowOf(lines).performItemClick(0);
		Intent station = shadowOf(subway).getResultIntent();
		// A station returns keyword type 5 with its name and a position.
		assertEquals(5, station.getIntExtra("keyword_type", -1));
		assertEquals("前门", station.getStringExtra("keyword_value"));
		assertTrue(station.hasExtra("latitude"));
	}

	/** A city from the list that the server has no places for: it refuses, and its message is shown. */
	@Test
	public void refusedListShowsTheServerMessage() throws Exception {
		HotelSearchKeyWordSelectActivity keyword = openSearch(TestSupport.launchHome());
		keyword.findViewById(R.id.rl_city_select).performClick();
		CitySelectActivity cities = openChild(keyword, CitySelectActivity.class, 100);
		ListView cityList = (ListView) cities.findViewById(R.id.citylistview);
		// Picked by row index, so this check guards against the city list order changing.
		assertEquals("杭州", cityList.getAdapter().getItem(5));
		shadowOf(cityList).performItemClick(5);
		returnTo(keyword, 100, cities);
		// This section opens the list screen with request code 1.
		keyword.findViewById(R.id.tv_section_interracial).performClick();
		HotelSearchKeyWordListActivity list = openChild(keyword, HotelSearchKeyWordListActivity.class, 1);
		// The refusal arrives asynchronously as a message dialog whose text view is
		// AppUtils.messageDialogIds[3]; waiting on the 暂无 prefix skips any other dialog shown
		// first.
		TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
				&& ShadowDialog.getLatestDialog().findViewById(AppUtils.messageDialogIds[3]) != null
				&& ((TextView) ShadowDialog.getLatestDialog().findViewById(AppUtils.messageDialogIds[3])).getText().toString().startsWith("暂无"));
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("暂无杭州的位置信息", ((TextView) dialog.findViewById(AppUtils.messageDialogIds[3])).getText().toString());
		assertEquals("杭州", server.lastRequest("GetLocationListV2").getString("CityName"));
		// After the refusal no adapter is set on the list.
		assertEquals(null, ((ListView) list.findViewById(R.id.lv_keywordlist)).getAdapter());
	}
}
