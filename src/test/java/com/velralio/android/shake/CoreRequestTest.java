/*
 * Sends one start request through a probe activity to the test API server and checks each outcome.
 * The outcomes are a normal answer reaching the screen, a server error shown in one dialog whose
 * OK resends, a refused connection that offers retry or the hotline, no reply at all, and a silent
 * server that offers to keep waiting. The action and params go in through ProbeActivity's static
 * fields before the activity is built. The unreachable cases point the shake.server property at a
 * local port.
 */
package com.velralio.android.shake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import java.net.ServerSocket;
import java.time.Duration;
import java.util.Calendar;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import stubserver.ApiServer;

/** A screen's start request through JsonRequestTask, and the three ways it can fail. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CoreRequestTest {
	private ApiServer server;

	@Before
	public void setUp() {
		server = TestSupport.server();
	}

	@After
	public void tearDown() {
		// These static fields outlive the activity, so they are cleared to keep the next test from
		// starting with this one's request.
		ProbeActivity.action = null;
		ProbeActivity.params = null;
		TestSupport.server();
	}

	/**
	 * Builds GetHotelDetail params for a one-night stay; check-out is a clone of check-in moved
	 * one day on, so moving it leaves check-in unchanged.
	 */
	private static JSONObject detailParams(String hotelId) throws Exception {
		Calendar checkIn = AppUtils.now();
		Calendar checkOut = (Calendar) checkIn.clone();
		checkOut.add(Calendar.DATE, 1);
		return RequestParams.toJson().put("HotelId", hotelId).put("CheckInDate", AppUtils.toJsonDate(checkIn))
				.put("CheckOutDate", AppUtils.toJsonDate(checkOut));
	}

	/**
	 * Action and params must be set before buildActivity, since the activity is created inside
	 * that call; waiting on answered keeps the asserts from running before the reply is handled.
	 */
	private static ProbeActivity start(String action, Object params) {
		ProbeActivity.action = action;
		ProbeActivity.params = params;
		ProbeActivity activity = Robolectric.buildActivity(ProbeActivity.class).setup().get();
		TestSupport.waitFor(() -> activity.answered);
		return activity;
	}

	private static String message(Dialog dialog) {
		return ((TextView) dialog.findViewById(R.id.dialog_message)).getText().toString();
	}

	@Test
	public void requestReachesStandInAndAnswerReachesTheScreen() throws Exception {
		ProbeActivity activity = start("GetHotelDetail", detailParams("10101"));

		assertEquals("10101", server.lastRequest("GetHotelDetail").getString("HotelId"));
		assertEquals("10101", ((JSONObject) activity.cached).getString("HotelId"));
		assertFalse("the progress dialog is closed", ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void serverErrorShowsItsMessageInOneDialogAndOkRetries() throws Exception {
		// Hotel 99999 is an id the server answers with IsError set, as the asserts below require.
		ProbeActivity activity = start("GetHotelDetail", detailParams("99999"));

		JSONObject reply = (JSONObject) activity.completed;
		assertTrue(reply.getBoolean("IsError"));
		assertTrue(activity.dataLoaded);
		assertNull(activity.cached);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// Only one dialog is left showing, so the error did not stack a second dialog over
		// another.
		assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing).count());
		assertEquals(reply.getString("ErrorMessage"), message(dialog));
		TestSupport.screenshot(dialog.getWindow().getDecorView(), "core_error_dialog");
		assertTrue("the OK button shows", dialog.findViewById(R.id.dialog_positive_button).isShown());

		// OK hands the same reply object and a JsonRequestTask back through dispatched, which is
		// how the resend is checked.
		dialog.findViewById(R.id.dialog_positive_button).performClick();
		assertSame(reply, activity.dispatched[0]);
		assertTrue(activity.dispatched[1] instanceof JsonRequestTask);
		assertFalse(dialog.isShowing());
	}

	@Test
	public void serverNotAnsweringOffersRetryOrHotline() throws Exception {
		int port;
		// Binding port 0 gets a free port from the system; closing the socket at once leaves
		// nothing listening there, so the request's connection is refused.
		try (ServerSocket socket = new ServerSocket(0)) {
			port = socket.getLocalPort();
		}
		System.setProperty("shake.server", server.url().replaceFirst(":\\d+$", ":" + port));
		ProbeActivity activity = start("GetHotelDetail", detailParams("10101"));

		JSONObject reply = (JSONObject) activity.completed;
		assertTrue(reply.getBoolean("jsonHelperError"));
		assertEquals(2, reply.getInt("errorCode"));
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals(activity.getString(R.string.network_busy), message(dialog));
		assertEquals(activity.getString(R.string.dialog_call_hotline),
				((TextView) dialog.findViewById(R.id.dialog_negative_button)).getText().toString());
		TestSupport.screenshot(dialog.getWindow().getDecorView(), "core_network_busy_dialog");

		dialog.findViewById(R.id.dialog_negative_button).performClick();
		Intent dial = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:4000000000", dial.getDataString());
		assertNull("calling does not resend", activity.dispatched);
	}

	@Test
	public void noReplyShowsNetworkErrorAndOkResends() {
		// With null params no reply comes back, so dispatched[0] is null when OK resends.
		ProbeActivity activity = start("GetHotelDetail", null);

		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals(activity.getString(R.string.msg_generic_error), message(dialog));
		dialog.findViewById(R.id.dialog_positive_button).performClick();
		assertNull(activity.dispatched[0]);
		assertTrue(activity.dispatched[1] instanceof JsonRequestTask);
	}

	@Test
	public void slowServerOffersToWaitAndCancelClosesTheScreen() throws Exception {
		// Unlike the refused case, this socket stays open for the whole test, so a connection can
		// be made but nothing ever answers.
		try (ServerSocket silent = new ServerSocket(0)) {
			System.setProperty("shake.server", server.url().replaceFirst(":\\d+$", ":" + silent.getLocalPort()));
			ProbeActivity.action = "GetHotelDetail";
			ProbeActivity.params = detailParams("10101");
			ProbeActivity activity = Robolectric.buildActivity(ProbeActivity.class).setup().get();
			Dialog progress = ShadowDialog.getLatestDialog();
			assertEquals(activity.getString(R.string.progress_dialog_uploading), message(progress));

			// Advancing the main looper by 15 seconds lets the wait time out without real waiting;
			// the progress dialog closes and the retry prompt takes its place.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
			Dialog retry = ShadowDialog.getLatestDialog();
			assertFalse(progress.isShowing());
			assertEquals(activity.getString(R.string.comfirm_retry_fmt), message(retry));
			retry.findViewById(R.id.dialog_positive_button).performClick();
			assertTrue("waiting on shows the progress again", progress.isShowing());

			// After another 15 seconds the retry dialog's cancel button finishes the screen, and
			// answered is never set.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
			retry.findViewById(R.id.dialog_negative_button).performClick();
			assertTrue(activity.isFinishing());
			assertFalse(activity.answered);
		}
	}
}
