/*
 * Exercises settings, the More tab, the version check and download, the web view and analytics
 * reporting against the ApiServer, checking screen state and the requests the server recorded.
 * Settings and More choices are read back by fresh activity instances and carried by the next
 * shake through TestSupport. Prompts are followed dialog by dialog through
 * ShadowDialog.getLatestDialog, which the showing and text helpers read. The analytics tests set
 * MobclickAgent's stored state and check the body posted to the server's analytics path.
 */
package com.velralio.android.shake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Vibrator;
import android.view.ViewGroup;
import android.os.Looper;
import android.provider.Settings;
import android.webkit.WebView;
import android.widget.CheckedTextView;
import android.widget.TextView;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import stubserver.ApiServer;

/** Settings, More, update, web view and analytics (J18-J22) against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsJobsTest {
	private ApiServer server;

	@Before
	public void setUp() {
		server = TestSupport.server();
	}

	/**
	 * Reads a text view inside a dialog by id.
	 */
	private static String text(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	/**
	 * True only while the newest dialog is showing and has a dialog_title equal to the given
	 * title; dialogs without that view count as not showing instead of throwing.
	 */
	private static boolean showing(String title) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.dialog_title) != null
				&& title.equals(text(dialog, R.id.dialog_title));
	}

	/** J18: settings opened from home are stored, shown again, and sent by the next shake. */
	@Test
	public void settingChosenIsStoredAndSentByNextShake() throws Exception {
		HomeActivity home = TestSupport.launchHome();
		home.findViewById(R.id.home_dropdownlist_setting).performClick();
		ShadowActivity.IntentForResult open = shadowOf(home).getNextStartedActivityForResult();
		SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, open.intent).setup().get();
		// Unset values show the defaults: any price, 5 km, any star.
		assertTrue(((CheckedTextView) setting.findViewById(Globals.priceRangeResIds[4])).isChecked());
		assertTrue(((CheckedTextView) setting.findViewById(Globals.distanceRangeResIds[2])).isChecked());
		// Picks price row 2, distance row 1 and star row 1; submit finishes the screen with result
		// code -1, RESULT_OK, which is handed to home.
		setting.findViewById(R.id.setting_hotellist_pricerange_index2).performClick();
		setting.findViewById(R.id.setting_hotellist_distancerange_index1).performClick();
		setting.findViewById(R.id.setting_hotellist_starlevel_index1).performClick();
		TestSupport.screenshot(setting.getWindow().getDecorView(), "setting");
		setting.findViewById(R.id.setting_hotellist_submit_button).performClick();
		assertTrue(setting.isFinishing());
		assertEquals(-1, shadowOf(setting).getResultCode());
		shadowOf(home).receiveResult(open.intent, shadowOf(setting).getResultCode(), null);

		// A new instance without an intent has to restore the choices from storage: the chosen
		// price row is both checked and selected, and the chosen star row checked.
		SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
		for (int i = 0; i < 5; i++) {
			CheckedTextView price = (CheckedTextView) again.findViewById(Globals.priceRangeResIds[i]);
			assertEquals(i == 2, price.isChecked());
			assertEquals(i == 2, price.isSelected());
			assertEquals(i == 1, ((CheckedTextView) again.findViewById(Globals.starLevelResIds[i])).isChecked());
		}
		assertTrue(((CheckedTextView) again.findViewById(Globals.distanceRangeResIds[1])).isChecked());

		TestSupport.shakeForHotels();
		JSONObject request = server.lastRequest("GetHotelList");
		// Price row 2 is sent as 300 to 600, distance row 1 as a Radius of 3000, and star row 1 as
		// StarCode 3.
		assertEquals(300, request.getInt("LowestPrice"));
		assertEquals(600, request.getInt("HighestPrice"));
		assertEquals(3000, request.getInt("Radius"));
		assertEquals(3, request.getInt("StarCode"));
		// the one three-star hotel at 300-600 within 3 km of the position
		assertEquals("北京东单商务酒店", home.hotel.getString("HotelName"));
	}

	/** J19: sound switched off in More (a home tab) keeps the next shake silent. */
	@Test
	public void soundOffInMoreSilencesShake() throws Exception {
		HomeActivity home = TestSupport.launchHome();
		((ViewGroup) home.findViewById(R.id.home_tabs)).getChildAt(3).performClick();
		Intent open = shadowOf(home).getNextStartedActivity();
		MoreSettingActivity more = Robolectric.buildActivity(MoreSettingActivity.class, open).setup().get();
		TextView status = (TextView) more.findViewById(R.id.tv_surface_refit);
		assertEquals("摇一摇声音：开", status.getText().toString());
		TestSupport.screenshot(more.getWindow().getDecorView(), "more_setting");
		// The toggle flips the label at once, and a fresh instance shows the same state, so the
		// choice is kept.
		more.findViewById(R.id.iv_opensound).performClick();
		assertEquals("摇一摇声音：关", status.getText().toString());
		MoreSettingActivity again = Robolectric.buildActivity(MoreSettingActivity.class).setup().get();
		assertEquals("摇一摇声音：关", ((TextView) again.findViewById(R.id.tv_surface_refit)).getText().toString());

		Vibrator vibrator = (Vibrator) home.getSystemService(Context.VIBRATOR_SERVICE);
		TestSupport.shakeForHotels();
		// A shake still vibrates for 300 ms; waiting for that shows the shake was handled before
		// checking that the ring sound was not played.
		TestSupport.waitFor(() -> shadowOf(vibrator).getMilliseconds() == 300);
		assertFalse(shadowOf(home.soundPool).wasResourcePlayed(R.raw.ring));
	}

	/** J19: share, feedback and more apps leave More for the chooser, the feedback screen and the web view. */
	@Test
	public void moreOpensShareFeedbackAndApps() throws Exception {
		MoreSettingActivity more = Robolectric.buildActivity(MoreSettingActivity.class).setup().get();
		// Share goes through a chooser whose inner intent is plain text mentioning 摇一摇酒店.
		more.findViewById(R.id.rl_recommend).performClick();
		Intent chooser = shadowOf(more).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("text/plain", share.getType());
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("摇一摇酒店"));
		more.findViewById(R.id.rl_feedback).performClick();
		// Feedback starts the umeng FeedbackActivity by class name.
		assertEquals("com.umeng.fb.FeedbackActivity", shadowOf(more).getNextStartedActivity().getComponent().getClassName());
	}

	/** J21: More opens the web view with its title on the apps page. */
	@Test
	public void moreAppsOpensWebViewWithTitle() throws Exception {
		MoreSettingActivity more = Robolectric.buildActivity(MoreSettingActivity.class).setup().get();
		more.findViewById(R.id.rl_more_set).performClick();
		Intent intent = shadowOf(more).getNextStartedActivity();
		WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
		assertEquals("精品应用", ((TextView) web.findViewById(R.id.title_left_text)).getText().toString());
		WebView view = (WebView) web.findViewById(R.id.webview_view);
		assertEquals("http://wap.example/androidapps/androidapps.html", shadowOf(view).getLastLoadedUrl());
		// The loading dialog stays up until the WebViewClient's onPageFinished runs, which the
		// test calls itself to dismiss it.
		assertTrue(web.loadingDialog.dialog.isShowing());
		TestSupport.screenshot(web.getWindow().getDecorView(), "webview");
		shadowOf(view).getWebViewClient().onPageFinished(view, shadowOf(view).getLastLoadedUrl());
		assertFalse(web.loadingDialog.dialog.isShowing());
	}

	/** Cancelling the web view's loading dialog before the page is there leaves the screen. */
	@Test
	public void cancelWhileLoadingLeavesWebView() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
				.putExtra("title", "精品应用").putExtra("url", server.url() + "/none.html");
		WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
		// Cancelling before the page has finished loading runs the dialog's cancel handling on the
		// next looper pass, which finishes the screen.
		web.loadingDialog.dialog.cancel();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(web.isFinishing());
	}

	/**
	 * J20: the stand-in's newer version prompts at home's start; "not today" keeps the next start
	 * quiet; More's check still offers it, and "update" downloads the package and offers the installer.
	 */
	@Test
	public void newerVersionPromptsNotTodayThenDownloadsAndOffersInstall() throws Exception {
		HomeActivity home = TestSupport.launchHome();
		// Home's launch checks the version and shows the prompt when the reply arrives; its
		// positive button is the not-today choice.
		TestSupport.waitFor(() -> showing("发现新版本"));
		Dialog prompt = ShadowDialog.getLatestDialog();
		assertEquals("今天不再提示", text(prompt, R.id.dialog_positive_button));
		prompt.findViewById(R.id.dialog_positive_button).performClick();
		// The count lets the wait below know the second launch's check has been answered and home
		// has no running tasks before looking for a prompt.
		int checks = server.count("GetVersionInfo");
		HomeActivity next = TestSupport.launchHome();
		TestSupport.waitFor(() -> server.count("GetVersionInfo") == checks + 1 && next.runningTasks.isEmpty());
		// Passes when no prompt other than the first one is showing after the second launch.
		assertFalse(showing("发现新版本") && ShadowDialog.getLatestDialog() != prompt);

		((ViewGroup) next.findViewById(R.id.home_tabs)).getChildAt(3).performClick();
		MoreSettingActivity more = Robolectric.buildActivity(MoreSettingActivity.class, shadowOf(next).getNextStartedActivity()).setup().get();
		more.findViewById(R.id.rl_check_version).performClick();
		// More's check shows the prompt again despite not-today, so it must be a new dialog, not
		// the first one.
		TestSupport.waitFor(() -> showing("发现新版本") && ShadowDialog.getLatestDialog() != prompt);
		Dialog update = ShadowDialog.getLatestDialog();
		assertTrue(text(update, R.id.dialog_message).startsWith("1. 摇一摇找酒店更快更准"));
		TestSupport.screenshot(update.getWindow().getDecorView(), "update_prompt");
		// The negative button, labelled 确定, starts the download screen.
		assertEquals("确定", text(update, R.id.dialog_negative_button));
		update.findViewById(R.id.dialog_negative_button).performClick();

		Intent download = shadowOf(more).getNextStartedActivity();
		DownloadInstallActivity screen = Robolectric.buildActivity(DownloadInstallActivity.class, download).setup().get();
		// The download runs in the background; the install AlertDialog appears only after it has
		// finished.
		TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
		AlertDialog install = (AlertDialog) ShadowDialog.getLatestDialog();
		TestSupport.screenshot(install.getWindow().getDecorView(), "install_prompt");
		File apk = new File(screen.getCacheDir(), "ElongAndroid.apk");
		// The package is saved in the cache directory as ElongAndroid.apk, with the same length as
		// the file the server serves.
		assertEquals(new File("stubs/server/data/download/shake-1.1.0.apk").length(), apk.length());
		install.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Confirming starts the installer for a result, with ACTION_VIEW, the package MIME type
		// and the cached file's path.
		Intent installer = shadowOf(screen).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_VIEW, installer.getAction());
		assertEquals("application/vnd.android.package-archive", installer.getType());
		assertEquals(apk.getPath(), installer.getData().getPath());
	}

	/** "No" on the install prompt leaves the download screen. */
	@Test
	public void declineInstallLeavesDownloadScreen() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), DownloadInstallActivity.class)
				.putExtra("title", "发现新版本").putExtra("url", server.url() + "/download/shake-1.1.0.apk");
		DownloadInstallActivity screen = Robolectric.buildActivity(DownloadInstallActivity.class, intent).setup().get();
		TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(screen.isFinishing());
	}

	/** A failed download offers no install: the error's button leaves the download screen. */
	@Test
	public void failedDownloadShowsErrorNotInstallPrompt() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), DownloadInstallActivity.class)
				.putExtra("title", "发现新版本").putExtra("url", server.url() + "/download/none.apk");
		DownloadInstallActivity screen = Robolectric.buildActivity(DownloadInstallActivity.class, intent).setup().get();
		// Waits until some dialog other than the progress dialog is the newest; it holds the
		// network error and no package file is left behind.
		TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != screen.progressDialog.dialog);
		assertEquals("网络异常，请稍后再试", text(ShadowDialog.getLatestDialog(), R.id.dialog_message));
		assertFalse(new File(screen.getCacheDir(), "ElongAndroid.apk").exists());
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive_button).performClick();
		assertTrue(screen.isFinishing());
	}

	/**
	 * J22: the screens of an order, the order event and a crash report are kept and go to the
	 * stand-in's analytics path with the next launch.
	 */
	@Test
	public void screenVisitAndOrderEventReachAnalytics() throws Exception {
		// An ANDROID_ID is set so reports go out at once; the case without one is the last test.
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "settings-test");
		int before = server.count("analytics");
		ActivityController<HotelOrderFillinActivity> form = TestSupport.openOrderForm("10108", "1010801");
		// Opening the order form sends a launch report first.
		TestSupport.waitFor(() -> server.count("analytics") > before);
		assertTrue(server.lastRequest("analytics").getJSONObject("content").getJSONObject("body").has("launch"));

		// reportError keeps the crash report to go with the next session's report.
		ActivityController<HotelOrderSuccessActivity> success = TestSupport.placeOrder(form, "张三");
		// The report CrashHandler stores for an uncaught exception, made the way it makes it.
		com.umeng.analytics.MobclickAgent.reportError(RuntimeEnvironment.getApplication(), "java.lang.IllegalStateException: test");
		SharedPreferences state = success.get().getSharedPreferences("mobclick_agent_state_" + success.get().getPackageName(), 0);
		// Pausing records the visit in the activities entry of the state preferences; waiting for
		// it shows the session was saved.
		success.pause();
		TestSupport.waitFor(() -> state.getString("activities", "").contains("HotelOrderSuccessActivity"));
		// The user comes back a minute later: a new session.
		state.edit().putLong("end_millis", System.currentTimeMillis() - 60000).commit();
		int sent = server.count("analytics");
		success.resume();
		// the form's own launch report may still be on its way: wait for the one with the visit
		TestSupport.waitFor(() -> server.count("analytics") > sent
				&& server.lastRequest("analytics").toString().contains(HotelOrderSuccessActivity.class.getName()));
		// The body holds separate event, terminate, error and launch arrays.
		JSONObject body = server.lastRequest("analytics").getJSONObject("content").getJSONObject("body");
		assertTrue(body.getJSONArray("event").toString().contains("\"EVENT_ORDER_SUCCESS\""));
		JSONArray visits = body.getJSONArray("terminate").getJSONObject(0).getJSONArray("activities");
		// Each visit is an array whose first element is the class name; the last visit is the
		// success screen.
		assertEquals(HotelOrderSuccessActivity.class.getName(), visits.getJSONArray(visits.length() - 1).getString(0));
		assertEquals("java.lang.IllegalStateException: test", body.getJSONArray("error").getJSONObject(0).getString("context"));
		assertNotNull(body.getJSONArray("launch"));
	}

	/** J22: a report made before the device has an id is kept and goes out with the next launch. */
	@Test
	public void reportWithoutDeviceIdIsKeptForNextLaunch() {
		Context app = RuntimeEnvironment.getApplication();
		// With no ANDROID_ID set, the report is written to the cache file instead of being sent;
		// the file appearing shows it was kept.
		com.umeng.analytics.MobclickAgent.reportError(app, "java.lang.IllegalStateException: early");
		TestSupport.waitFor(() -> new File(app.getFilesDir(), "mobclick_agent_cached_" + app.getPackageName()).exists());
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "settings-test");
		// Once an id exists, onResume sends the kept report to the analytics path.
		com.umeng.analytics.MobclickAgent.onResume(app);
		TestSupport.waitFor(() -> String.valueOf(server.lastRequest("analytics")).contains("IllegalStateException: early"));
	}
}
