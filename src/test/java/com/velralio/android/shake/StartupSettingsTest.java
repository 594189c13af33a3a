/*
 * Launches a probe activity under Robolectric, then checks what start-up left in the app's
 * globals: the city sections, two validator groups, the special-character set and price
 * formatting.
 */
package com.velralio.android.shake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.dp.android.validation.ValidationLoader;

/** What Globals sets up at start. */
@RunWith(RobolectricTestRunner.class)
public class StartupSettingsTest {

	@Test
	public void startLoadsCitiesValidatorsAndSpecialCharacters() {
		// setup() runs create, start and resume before the checks read any globals.
		ProbeActivity activity = Robolectric.buildActivity(ProbeActivity.class).setup().get();

		// Index 1 holds the section names; index 0 maps each name to its list of cities.
		ArrayList sectionNames = (ArrayList) Globals.sectionData.get(1);
		HashMap sections = (HashMap) Globals.sectionData.get(0);
		assertTrue(((ArrayList) sections.get(sectionNames.get(0))).get(0).toString().startsWith("北京,"));
		assertNotNull(ValidationLoader.createGroup(activity, "HotelShakeOrderFillin"));
		assertNotNull(ValidationLoader.createGroup(activity, "payCreditCard"));
		assertTrue(SpecialCharUtil.containsAnyChar("张#三", SpecialCharUtil.specialCharacters));
		// 320 gets the yuan sign in front and no decimals.
		assertEquals("¥320", Globals.formatPrice(320));
	}
}
