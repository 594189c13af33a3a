/*
 * Collects the credit card used to guarantee a hotel order, checks it with the server, and then
 * submits the order. onCreate works out the deposit from the intent and the temporary object
 * store, starts the card-type request and builds the five expiry years. The pickers write bank,
 * ID-type and date indexes back through the selection callbacks. The confirm button runs the form
 * validator, which calls isValid for each rule. On success, a verify request is sent, and a
 * positive answer leads to the order request. All three replies come through onRequestResponse,
 * which switches on the request type.
 */
package com.velralio.android.shake;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.lib.net.http.HttpRequest;
import com.lib.net.http.RequestEvent;
import com.lib.net.http.RequestListener;
import com.dp.android.dialog.CustomDialog;
import com.dp.android.validation.ValidationCondition;
import com.dp.android.validation.ValidationGroup;
import com.dp.android.validation.ValidationListener;
import com.dp.android.validation.ValidationLoader;
import com.umeng.analytics.MobclickAgent;

public class HotelOrderCreditCardFillinActivity extends FragmentActivity implements View.OnClickListener, RequestListener,
		ValidationListener, ValidationCondition, OnBankSelectedListener, OnIdTypeSelectedListener,
		OnDateSelectedListener {

	/**
	 * Validation group loaded under the name payCreditCard and run by bt_confirm; this activity
	 * supplies both the per-rule isValid checks and the success and failure callbacks.
	 */
	public ValidationGroup formValidator;

	/**
	 * The three requests run in sequence: card types on create (type 2), card verification after
	 * the form passes (type 0), and order submission after a positive verification (type 1); the
	 * request callbacks switch on these same numbers.
	 */
	public HttpRequest cardTypeRequest;
	public HttpRequest verifyRequest;
	public HttpRequest submitRequest;

	/**
	 * submitParams is taken from the temporary object store and extended with the card block and
	 * the deposit; verifyParams is rebuilt from RequestParams on every validation success.
	 */
	public JSONObject submitParams;
	public JSONObject verifyParams;

	/**
	 * Raw CreditCardTypeList from the type-2 response; bankNames keeps each entry's Name at the
	 * same index.
	 */
	public JSONArray cardTypeList;

	/**
	 * Static, so shared by every instance; onCreate rebuilds these only when the stored day
	 * differs from the current day.
	 */
	public static Calendar today;
	public static Calendar oneYearLater;
	public static Calendar twoYearsLater;
	public static Calendar threeYearsLater;
	public static Calendar fourYearsLater;

	// 年份
	public int[] expireYears;
	// 月份
	public int[] expireMonths = { 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12 };

	/**
	 * 0 means the two explanation panels are hidden and 1 means they are shown; tv_bank_details
	 * flips between the two states.
	 */
	public int detailsVisibleState = 0;

	/**
	 * Null until the type-2 response has been handled.
	 */
	public String[] bankNames;

	/**
	 * Positions chosen in the picker dialogs; until the user picks, they stay 0, which selects the
	 * first entry of each list.
	 */
	public int bankIndex;
	public int yearIndex;
	public int monthIndex;
	public int idTypeIndex;

	/**
	 * Stays 0.0 unless vouchMoneyType is 1 or 2, and is sent with the order as VouchMoney.
	 */
	public double vouchMoney;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hotel_order_credit_card_fillin);
		// Paired with AppUtils.popActivity on the back key and the back button.
		AppUtils.pushActivity(this);
		((TextView) findViewById(R.id.tv_hotel_name)).setText((String) Globals.takeTempObject("Descrition", false));
		// Type 1 guarantees the first night for each room: a first-night price of 300 with 2 rooms
		// gives 600. It is shown rounded, with the currency from the temporary store.
		if (getIntent().getIntExtra("vouchMoneyType", 0) == 1) {
			// 担保类型==1，按首晚房费担保
			int roomCount = getIntent().getIntExtra("roomNumber", 1);
			double firstDayPrice = Double.parseDouble(Globals.takeTempObject("FirstDayPrice", false).toString());

			vouchMoney = firstDayPrice * roomCount;
			((TextView) findViewById(R.id.tv_vouch_money)).setText(Globals.formatPrice(AppUtils.roundToInt(vouchMoney),
					new Object[] { (String) Globals.takeTempObject("Currency", false) }));
			// 需要担保
		} else if (getIntent().getIntExtra("vouchMoneyType", 0) == 2) {
			// 担保类型==2，按总房费担保
			int roomCount = getIntent().getIntExtra("roomNumber", 1);
			// Type 2 multiplies the total price by the room count in the same way; a total of 900
			// with 3 rooms gives 2700.
			double totalPrice = Double.parseDouble(Globals.takeTempObject("TotalPrice", false).toString());

			vouchMoney = totalPrice * roomCount;
			((TextView) findViewById(R.id.tv_vouch_money)).setText(Globals.formatPrice(AppUtils.roundToInt(vouchMoney),
					new Object[] { (String) Globals.takeTempObject("Currency", false) }));
			// 需要担保
		}

		// 去请求信用卡类型
		cardTypeRequest = (HttpRequest) HttpRequest.create(2,
				"https://mobile-api.hotelbooking.example/JsonService/MyAccount.aspx", "GetCreditCardType",
				RequestParams.toJson(), this, true);

		// 年月的List
		if (today == null || !String.format("%tF", today).equals(String.format("%tF", AppUtils.now()))) {
			// %tF formats as year-month-day, so the clones and offsets are recomputed at most once
			// per calendar day across all instances.
			today = AppUtils.now();
			oneYearLater = (Calendar) (today.clone());
			twoYearsLater = (Calendar) (today.clone());
			threeYearsLater = (Calendar) (today.clone());
			fourYearsLater = (Calendar) (today.clone());

			oneYearLater.add(Calendar.YEAR, 1);
			twoYearsLater.add(Calendar.YEAR, 2);
			threeYearsLater.add(Calendar.YEAR, 3);
			fourYearsLater.add(Calendar.YEAR, 4);
		}
		// Calendar.MONTH is zero-based, so it is compared with the DECEMBER constant. In December
		// every year shifts up by one: for a current year Y the list becomes Y+1 to Y+5 instead of
		// Y to Y+4.
		if (today.get(Calendar.MONTH) == Calendar.DECEMBER) {
			expireYears = new int[] { today.get(Calendar.YEAR) + 1, oneYearLater.get(Calendar.YEAR) + 1,
					twoYearsLater.get(Calendar.YEAR) + 1, threeYearsLater.get(Calendar.YEAR) + 1, fourYearsLater.get(Calendar.YEAR) + 1 };
		} else {
			expireYears = new int[] { today.get(Calendar.YEAR), oneYearLater.get(Calendar.YEAR),
					twoYearsLater.get(Calendar.YEAR), threeYearsLater.get(Calendar.YEAR), fourYearsLater.get(Calendar.YEAR) };
		}

		formValidator = ValidationLoader.createGroup(this, "payCreditCard");

		((TextView) findViewById(R.id.tv_title)).setText(R.string.test_user); // 设置标题
		findViewById(R.id.bt_back).setOnClickListener(this);
		findViewById(R.id.bt_call).setOnClickListener(this);
		findViewById(R.id.tv_bank_details).setOnClickListener(this);
		findViewById(R.id.ll_select_bank).setOnClickListener(this);
		findViewById(R.id.ll_select_id_type).setOnClickListener(this);
		findViewById(R.id.ll_select_expired_date).setOnClickListener(this);
		findViewById(R.id.bt_confirm).setOnClickListener(this);

		((TextView) findViewById(R.id.tv_select_bank)).setHint(Html.fromHtml("<small>" + getString(R.string.bank_name)
				+ "</small>"));
		((EditText) findViewById(R.id.et_cc_number)).setHint(Html.fromHtml("<small>"
				+ getString(R.string.credit_card_number) + "</small>"));
		((TextView) findViewById(R.id.tv_select_expired_date)).setHint(Html.fromHtml("<small>"
				+ getString(R.string.expire_dates) + "</small>"));
		((EditText) findViewById(R.id.et_verify_code)).setHint(Html.fromHtml("<small><small>"
				+ getString(R.string.verify_code) + "<small></small>"));
		((TextView) findViewById(R.id.tv_select_id_type)).setHint(Html.fromHtml("<small>"
				+ getString(R.string.credit_card_owner_id_type) + "</small>"));
		((EditText) findViewById(R.id.et_credit_card_owner_name)).setHint(Html.fromHtml("<small>"
				+ getString(R.string.credit_card_owner_name) + "</small>"));
		((EditText) findViewById(R.id.et_credit_card_owner_id)).setHint(Html.fromHtml("<small>"
				+ getString(R.string.credit_card_owner_id) + "</small>"));
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			AppUtils.popActivity();
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_bank_details: // “为什么需要验证信用卡？”的“详情”
			// Only states 0 and 1 occur, so each click toggles both panels together.
			if (detailsVisibleState == 0) {
				findViewById(R.id.ll_why_need_verify_credit_card).setVisibility(View.VISIBLE);
				findViewById(R.id.ll_details).setVisibility(View.VISIBLE);
				detailsVisibleState = 1;
			} else if (detailsVisibleState == 1) {
				findViewById(R.id.ll_why_need_verify_credit_card).setVisibility(View.GONE);
				findViewById(R.id.ll_details).setVisibility(View.GONE);
				detailsVisibleState = 0;
			}
			break;
		case R.id.bt_back:
			AppUtils.popActivity();
			finish();
			break;
		case R.id.bt_call:
			startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000")));
			break;
		case R.id.ll_select_bank:
			// The dialog gets the current index to preselect and the bank names; onBankSelected
			// stores the position that comes back.
			BankSelectDialogFragment bankSelectDialog = new BankSelectDialogFragment(bankIndex, bankNames);
			bankSelectDialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.MyFragmentDialogTheme);
			bankSelectDialog.show(getSupportFragmentManager(), "selectBankDialog");
			break;
		case R.id.ll_select_expired_date:
			// Indexes, not values, are passed; onDateSelected maps them through expireYears and
			// expireMonths.
			ExpiryDatePickerFragment expiredDateDialogFragment = new ExpiryDatePickerFragment(yearIndex, monthIndex);
			expiredDateDialogFragment.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.MyFragmentDialogTheme);
			expiredDateDialogFragment.show(getSupportFragmentManager(), "selectExpiredDateDialog");
			break;
		case R.id.ll_select_id_type:
			IdTypeDialogFragment idTypeDialogFragment = new IdTypeDialogFragment(idTypeIndex);
			idTypeDialogFragment.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.MyFragmentDialogTheme);
			idTypeDialogFragment.show(getSupportFragmentManager(), "selectIdTypeDialog");
			break;
		case R.id.bt_confirm:
			// Only onValidationSucceeded sends anything to the server.
			formValidator.validate();
			break;
		}
	}

	/**
	 * Finds the card-type entry whose Name equals the text shown for the bank. If nothing matches,
	 * it falls back to the first entry. It returns null when the list or the name is null, or when
	 * a lookup throws; for example, an empty list fails at getJSONObject(0).
	 */
	private JSONObject findCardTypeByName(String name) {
		if (cardTypeList != null && name != null) {
			int size = cardTypeList.length();
			JSONObject json = null;
			try {
				for (int i = 0; i < size; i++) {
					json = cardTypeList.getJSONObject(i);
					if (name.equals(json.get("Name"))) {
						return json;
					}
				}
				return cardTypeList.getJSONObject(0);
			} catch (Exception e) {

			}
		}
		return null;
	}

	@Override
	public final void onRequestFinished(final RequestEvent event) {
		switch (event.getType()) {
		case 2: // 获取银行列表
			DialogManager.primaryDialog.show();
			break;
		case 0: // 验证信用卡
			DialogManager.primaryDialog.show();
			break;
		case 1: // 生成订单
			DialogManager.primaryDialog.show();
			break;
		}
	}

	@Override
	public final void onRequestStarted(final RequestEvent event) {
		// A single loading dialog is kept in DialogManager and created lazily on the first
		// request; each request type only changes its message.
		if (DialogManager.primaryDialog == null) {
			DialogManager.primaryDialog = new CustomDialog(this, Globals.loadingDialogIds);
			DialogManager.primaryDialog.setCancelable(false);
		}
		switch (event.getType()) {
		case 2: // 获取银行列表
			DialogManager.primaryDialog.setMessage("正在获取银行列表...");
			break;
		case 0: // 验证信用卡
			DialogManager.primaryDialog.setMessage("正在检查信用卡是否有效");
			break;
		case 1: // 生成订单
			DialogManager.primaryDialog.setMessage("正在生成订单...");
			break;
		}
	}

	@Override
	public final void onRequestResponse(final RequestEvent event, Object response) {
		int type = event.getType();
		if (DialogManager.primaryDialog != null) {
			// The dialog is dismissed before any branch, so the error returns below also leave it
			// closed.
			DialogManager.dismissDialog(0);
		}

		JSONObject json = (JSONObject) response;
		if (json != null) {
			// Three failure paths come first: a parse error flag shows a confirm dialog that
			// carries the request type, a server IsError shows its ErrorMessage, and a null
			// response shows a fixed message.
			if (json.optBoolean("jsonHelperError", false)) {
				AppUtils.createConfirmDialog(this, "", getString(R.string.service_error),
						new CreditCardDialogListener(this, type), Integer.valueOf(2));
				return;
			}
			if (json.optBoolean("IsError")) {
				AppUtils.showDialogWithAction(this, null, json.optString("ErrorMessage"),
						new CreditCardDialogDismissListener(this));
				return;
			}
		} else {
			AppUtils.showDialogWithAction(this, null, "服务器错误", new CreditCardDialogNoopListener(this));
			return;
		}
		switch (type) {
		case 2: // 响应获取银行列表请求
			try {
				// A missing key throws JSONException here; it is caught, and bankNames keeps its
				// previous value.
				cardTypeList = json.getJSONArray("CreditCardTypeList");
				if (cardTypeList != null) {
					int size = cardTypeList.length();
					bankNames = new String[size];
					for (int i = 0; i < size; i++) {
						bankNames[i] = cardTypeList.getJSONObject(i).getString("Name");
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		case 0: // 响应信用卡有效性的请求
			try {
				// All three keys are read with getBoolean, so if any one is missing, the whole
				// branch is skipped through the catch below.
				boolean isValid = json.getBoolean("IsValid");
				boolean isInBlackList = json.getBoolean("IsInBlackList");
				boolean hasVerifyCode = json.getBoolean("HasVerifyCode");

				String verifyCode = ((EditText) findViewById(R.id.et_verify_code)).getText().toString();

				// The order goes out only for a valid card that is not blacklisted and, when the
				// server reports HasVerifyCode, a non-empty code in et_verify_code.
				if (isValid == true && isInBlackList == false) {
					// 验证成功，去生成订单
					if (hasVerifyCode == true && TextUtils.isEmpty(verifyCode)) {
						AppUtils.showMessage(this, R.string.please_input_verify_code);
					} else {
						submitParams = (JSONObject) Globals.takeTempObject("paramGeneratHotelOrder", false);
						JSONObject jsonCreditCard = new JSONObject();
						try {
							// The card number is encrypted with the same key and IV as in the
							// verify request; the certificate number goes through encryptString
							// instead.
							jsonCreditCard.put("CreditCardNumber", AppUtils.encrypt(((EditText) findViewById(R.id.et_cc_number)).getText()
									.toString(), AppUtils.cipherKey, AppUtils.cipherIv));
							jsonCreditCard.put("HolderName", ((EditText) findViewById(R.id.et_credit_card_owner_name)).getText().toString());
							jsonCreditCard.put("VerifyCode", ((EditText) findViewById(R.id.et_verify_code)).getText().toString());
							jsonCreditCard.put("CertificateNumber", AppUtils.encryptString(((EditText) findViewById(R.id.et_credit_card_owner_id))
									.getText().toString()));
							jsonCreditCard.put("CertificateType", Globals.certificateTypes[idTypeIndex]);
							// The whole matching JSON entry is sent, not just its name.
							jsonCreditCard.put("CreditCardType", findCardTypeByName(((TextView) findViewById(R.id.tv_select_bank)).getText()
									.toString()));
							// The indexes select from the lists built in onCreate; monthIndex 0
							// sends month 1.
							jsonCreditCard.put("ExpireYear", expireYears[yearIndex]);
							Log.e("HotelOrderCreditCardFillinActivity", ("yearArray[this.yearIndex]" + expireYears[yearIndex]));
							jsonCreditCard.put("ExpireMonth", expireMonths[monthIndex]);

							submitParams.put("CreditCard", jsonCreditCard);
							submitParams.put("VouchMoney", vouchMoney);
						} catch (JSONException e) {
							e.printStackTrace();
						}

						MobclickAgent.onEvent(this, "EVENT_ORDER_SUBMIT");
						submitRequest = (HttpRequest) HttpRequest.create(1,
								"https://mobile-api.hotelbooking.example/jsonservice/hotel.aspx", "GeneratHotelOrder",
								submitParams, this, true);
					}
				} else {
					// For a rejected card, an empty required code still gets the input prompt
					// rather than the invalid-card message.
					if (hasVerifyCode == true && TextUtils.isEmpty(verifyCode)) {
						AppUtils.showMessage(this, R.string.please_input_verify_code);
					} else {
						AppUtils.showDialog(this, null, getString(R.string.credit_card_not_valid));
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		case 1: // 响应去生成订单的请求
			try {
				// On success, the order number goes to the success screen; on failure, the
				// server's ErrorMessage is shown under the order-failure title.
				boolean isSucceed = json.getBoolean("IsSucceed");
				if (isSucceed) { // 成功，则进入“预订成功”画面。
					Intent nextActivity = new Intent(this, HotelOrderSuccessActivity.class);
					nextActivity.putExtra("OrderNo", json.getString("OrderNo"));
					startActivity(nextActivity);
				} else { // 失败，弹出对话框
					AppUtils.showDialog(this, getString(R.string.generat_order_fail), json.getString("ErrorMessage"));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		}
	}

	@Override
	public final void onRequestCancelled(final RequestEvent event) {
	}

	@Override
	public final void onValidationSucceeded(ValidationGroup group) {
		// Ignores groups other than this form's validator.
		if (group == formValidator) {
			// 验证成功，去验证信用卡的有效性
			verifyParams = RequestParams.toJson();
			try {
				verifyParams.put("CreditCardNo", AppUtils.encrypt(
						((EditText) findViewById(R.id.et_cc_number)).getText().toString(), AppUtils.cipherKey, AppUtils.cipherIv));
				verifyParams.put("VerifyCode", ((EditText) findViewById(R.id.et_verify_code)).getText().toString());
				verifyRequest = (HttpRequest) HttpRequest.create(0,
						"https://mobile-api.hotelbooking.example/JsonService/MyAccount.aspx", "VerifyCreditCard",
						verifyParams, this, true);
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
	}

	@Override
	public final void onValidationFailed(ValidationGroup group, int id, int failedRuleType) {
		// EditText is tested before TextView because EditText extends TextView. Only rule 100 uses
		// different text for the two (input versus select); rule 2 passes no format at all.
		View view = findViewById(id);

		switch (failedRuleType) {
		case 2: // 仅限字母或汉字
			if (view instanceof EditText) {
				AppUtils.showDialog(this, null, buildValidationMessage(group, failedRuleType, id, null));
			} else if (view instanceof TextView) {
				AppUtils.showDialog(this, null, buildValidationMessage(group, failedRuleType, id, null));
			}
			return;
		case 3: // 不能含特殊字符
			if (view instanceof EditText) {
				AppUtils.showDialog(this, null, buildValidationMessage(group, failedRuleType, id, getString(R.string.error_max_chars)));
			} else if (view instanceof TextView) {
				AppUtils.showDialog(this, null, buildValidationMessage(group, failedRuleType, id, getString(R.string.error_max_chars)));
			}
			return;
		case 4: // 不能含非法字符
			if (view instanceof EditText) {
				AppUtils.showDialog(this, null, buildValidationMessage(group, failedRuleType, id, getString(R.string.error_min_chars)));
			} else if (view instanceof TextView) {
				AppUtils.showDialog(this, null, buildValidationMessage(group, failedRuleType, id, getString(R.string.error_min_chars)));
			}
			return;
		case 101: // 长度范围
			if (view instanceof EditText) {
				AppUtils.showDialog(this, null, buildValidationMessage(group, failedRuleType, id, getString(R.string.error_chars_range)));
			} else if (view instanceof TextView) {
				AppUtils.showDialog(this, null, buildValidationMessage(group, failedRuleType, id, getString(R.string.error_chars_range)));
			}
			return;
		case 102: // 指定长度
			if (view instanceof EditText) {
				AppUtils.showDialog(this, null, buildValidationMessage(group, failedRuleType, id, getString(R.string.error_chars_set)));
			} else if (view instanceof TextView) {
				AppUtils.showDialog(this, null, buildValidationMessage(group, failedRuleType, id, getString(R.string.error_chars_set)));
			}
			return;
		case 100: // 必填
			if (view instanceof EditText) {
				AppUtils.showDialog(this, null, buildValidationMessage(group, failedRuleType, id, getString(R.string.error_required_input)));
			} else if (view instanceof TextView) {
				AppUtils.showDialog(this, null, buildValidationMessage(group, failedRuleType, id, getString(R.string.error_required_select)));
			}
			return;
		}
	}

	/**
	 * 根据验证失败的信息，生成最终的提示信息
	 */
	private String buildValidationMessage(ValidationGroup target, int failedRuleType, int id, String format) {
		// ruleArgs is read differently for each rule. For 2, 3, 4 and 100, every argument is a
		// string resource joined in order. For 101, the first two are the minimum and maximum. For
		// 102, the first is a string resource and the rest are allowed lengths. An unknown rule
		// returns null.
		String result = null;

		switch (failedRuleType) {
		case 2: {
			Integer[] ruleArgs = target.getRuleArgs(id, failedRuleType);
			StringBuffer sb = new StringBuffer();
			for (Integer ruleArg : ruleArgs) {
				sb.append(getString(ruleArg));
			}
			// Rule 2 returns the joined text directly, with no format applied.
			result = sb.toString();
			break;
		}
		case 3: {
			Integer[] ruleArgs = target.getRuleArgs(id, failedRuleType);
			StringBuffer sb = new StringBuffer();
			for (Integer ruleArg : ruleArgs) {
				sb.append(getString(ruleArg));
			}
			result = String.format(format, sb.toString());
			break;
		}
		case 4:
		case 100: {
			Integer[] ruleArgs = target.getRuleArgs(id, failedRuleType);
			StringBuffer sb = new StringBuffer();
			for (Integer ruleArg : ruleArgs) {
				sb.append(getString(ruleArg));
			}
			result = String.format(format, sb.toString());
			break;
		}
		case 101: {
			Integer[] ruleArgs = target.getRuleArgs(id, failedRuleType);
			// Arguments {2, 20, nameRes} give the format the text of nameRes, then 2 and 20.
			int min = ruleArgs[0];
			int max = ruleArgs[1];

			StringBuffer sb = new StringBuffer();
			for (int i = 2, length = ruleArgs.length; i < length; i++) {
				sb.append(getString(ruleArgs[i]));
			}
			result = String.format(format, sb.toString(), min, max);
			break;
		}
		case 102: {
			Integer[] ruleArgs = target.getRuleArgs(id, failedRuleType);
			StringBuffer sb = new StringBuffer();
			// The lengths are joined with the can_be text between them: {nameRes, 15, 16} gives
			// 15, the can_be text, then 16, with nameRes's text passed first to the format.
			for (int i = 1, length = ruleArgs.length; i < length; i++) {
				if (i < ruleArgs.length - 1) {
					sb.append(ruleArgs[i]);
					sb.append(getString(R.string.can_be));
				} else {
					sb.append(ruleArgs[i]);
				}
			}

			result = String.format(format, getString(ruleArgs[0]), sb.toString());
			break;
		}
		}
		return result;
	}

	@Override
	public final boolean isValid(ValidationGroup target, int id, int failedRuleType) {
		// Every field in the group is read as a TextView. The result starts as false, so a rule
		// type not handled here always fails.
		TextView textView = (TextView) findViewById(id);
		String s = textView.getText().toString();
		boolean result = false;

		switch (failedRuleType) {
		case 100:
			result = !TextUtils.isEmpty(s);
			break;
		case 3:
			// Rule 3 rejects any character from specialCharacters, while rule 4 rejects any token
			// from the invalid_chars string.
			if (!SpecialCharUtil.containsAnyChar(s, SpecialCharUtil.specialCharacters)) {
				result = true;
			}
			break;
		case 4:
			if (!SpecialCharUtil.containsAnyToken(s, getString(R.string.invalid_chars))) {
				result = true;
			}
			break;
		case 101: {
			Integer[] ruleArgs = target.getRuleArgs(id, failedRuleType);
			int min = ruleArgs[0];
			int max = ruleArgs[1];
			int length = s.length();
			// Both bounds are inclusive: with min 2 and max 20, lengths 2 and 20 pass and 21
			// fails.
			result = (length >= min && length <= max);
			break;
		}
		case 102: {
			Integer[] ruleArgs = target.getRuleArgs(id, failedRuleType);
			// Passes when the length equals any allowed length after index 0; with {nameRes, 15,
			// 16}, a 16-character entry matches on the second pass and stops the loop.
			for (int i = 1, length = ruleArgs.length; i < length; i++) {
				if (ruleArgs[i].intValue() == s.length()) {
					result = true;
				} else {
					result = false;
				}
				if (result == true) {
					break;
				}
			}
			break;
		}
		case 2:
			// Allows only ASCII letters, slash and CJK ideographs in U+4E00 to U+9FA5, with at
			// least one character, so an empty field fails.
			result = SpecialCharUtil.matchesRegex(s, "^[/a-zA-Z\u4e00-\u9fa5]+$");
			break;
		}
		return result;
	}

	@Override
	public final void onBankSelected(final int position) {
		// The position indexes bankNames, so that array must already be filled by the type-2
		// response.
		this.bankIndex = position;
		((TextView) findViewById(R.id.tv_select_bank)).setText(bankNames[bankIndex]);
	}

	@Override
	public final void onIdTypeSelected(final int position) {
		// The shown label comes from R.array.idtypes, while the submitted value uses the same
		// index into Globals.certificateTypes.
		this.idTypeIndex = position;
		((TextView) findViewById(R.id.tv_select_id_type)).setText(getResources().getStringArray(R.array.idtypes)[idTypeIndex]);
	}

	@Override
	public final void onDateSelected(final int yearIndex, final int monthIndex) {
		// Shows the chosen year and month through the year_month format; indexes 1 and 2 show the
		// second expiry year and month 3.
		this.yearIndex = yearIndex;
		this.monthIndex = monthIndex;
		((TextView) findViewById(R.id.tv_select_expired_date)).setText(String.format(getString(R.string.year_month),
				expireYears[yearIndex], expireMonths[monthIndex]));
	}
}
