/*
 * Runs ValidationGroup rules 100 to 105 through ProbeActivity, which acts as both listener and
 * condition, and reads each failure message from the latest dialog. setUp adds a second EditText
 * under OTHER, which rules 103 and 104 compare against. validate adds the tested view under FIELD
 * once, sets both texts, builds a one-rule group and runs it. Each rule is checked once passing
 * and once failing, and a plain TextView gets the select wording instead of the input wording.
 */
package com.dp.android.validation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import com.velralio.android.shake.ProbeActivity;
import com.velralio.android.shake.R;

/** BaseActivity's rules 100-105: what passes, and the message each failure shows. */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityValidationTest {
	private static final int FIELD = R.id.et_cc_number;
	private static final int OTHER = R.id.et_credit_card_owner_id;
	private static final int LABEL = R.string.validate_label_phone;
	private static final int LABEL2 = R.string.validate_label_guest_name;

	private ProbeActivity activity;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(ProbeActivity.class).setup().get();
		activity.addContentView(field(new EditText(activity), OTHER), new android.view.ViewGroup.LayoutParams(100, 40));
	}

	private static <T extends TextView> T field(T view, int id) {
		view.setId(id);
		return view;
	}

	/** Validates one field with one rule; returns the message shown, or null when it passed. */
	private String validate(TextView view, String text, String other, int rule, Integer... args) {
		// Clears the last dialog, so a passing rule returns null rather than an earlier failure's
		// message.
		ShadowDialog.reset();
		// The same view is reused across calls and a view that already has a parent cannot be
		// added again, so it is added only on the first call.
		if (view.getParent() == null) {
			activity.addContentView(field(view, FIELD), new android.view.ViewGroup.LayoutParams(100, 40));
		}
		view.setText(text);
		((EditText) activity.findViewById(OTHER)).setText(other);
		ValidationRule validationRule = new ValidationRule();
		validationRule.ruleId = rule;
		// Args follow each rule's own order: rule 101 takes min 3, max 5, then the label, while
		// rule 102 takes the label first, then the allowed lengths 15 and 18.
		validationRule.args = new ArrayList(Arrays.asList(args));
		ValidationGroup group = new ValidationGroup();
		group.fieldIds.add(FIELD);
		group.rulesByField.put(FIELD, new ArrayList(Arrays.asList(validationRule)));
		group.listener = activity;
		group.condition = activity;
		group.validate();
		Dialog dialog = ShadowDialog.getLatestDialog();
		return dialog == null ? null : ((TextView) dialog.findViewById(R.id.dialog_message)).getText().toString();
	}

	@Test
	public void rulesPassAndFailWithTheirMessages() {
		EditText edit = new EditText(activity);
		assertNull(validate(edit, "x", "", 100, LABEL));
		assertEquals("请输入联系手机", validate(edit, "", "", 100, LABEL));
		// Rule 101 passes 4 characters within 3 to 5 and fails 6.
		assertNull(validate(edit, "1234", "", 101, 3, 5, LABEL));
		assertEquals("联系手机的长度应为3到5位", validate(edit, "123456", "", 101, 3, 5, LABEL));
		assertNull(validate(edit, "123456789012345678", "", 102, LABEL, 15, 18));
		assertEquals("联系手机的长度应为15或18位", validate(edit, "1234", "", 102, LABEL, 15, 18));
		// Rules 103 and 104 take OTHER's id and two labels: 103 fails when the two texts differ,
		// and 104 fails when they are equal.
		assertNull(validate(edit, "abc", "abc", 103, OTHER, LABEL, LABEL2));
		assertEquals("联系手机与入住人姓名不一致", validate(edit, "abc", "abd", 103, OTHER, LABEL, LABEL2));
		assertNull(validate(edit, "abc", "abd", 104, OTHER, LABEL, LABEL2));
		assertEquals("联系手机不能与入住人姓名相同", validate(edit, "abc", "abc", 104, OTHER, LABEL, LABEL2));
		// Rule 105 passes 6 characters against a minimum of 6 and fails 5.
		assertNull(validate(edit, "123456", "", 105, 6, LABEL));
		assertEquals("联系手机的长度至少为6位", validate(edit, "12345", "", 105, 6, LABEL));
	}

	@Test
	public void anEmptyChoiceAsksToSelect() {
		assertEquals("请选择联系手机", validate(new TextView(activity), "", "", 100, LABEL));
	}
}
