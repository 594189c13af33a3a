/*
 * Part of the API stand-in (see ApiServer): the credit-card checks behind GetCreditCardType,
 * VerifyCreditCard and the CreditCard block of GeneratHotelOrder, from stubs/server/data/cards.json.
 * The app sends the card number encrypted by AppUtils.encrypt(number, cipherKey, cipherIv); it is
 * decrypted here with the same cipher, key and IV, then checked: Luhn digit, issuing bank by number
 * prefix, blacklist, verify code for the banks that ask for one, expiry; the holder's certificate
 * number (AppUtils.encryptString, same cipher) must decrypt, and an ID card (type 0) have 15 or 18 characters.
 */
package stubserver;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.YearMonth;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class CardChecker {

	/** The cipher, key and IV of AppUtils.encrypt/encryptString (cipherKey, cipherIv). */
	static final String CIPHER = "AES/CBC/PKCS5Padding";
	static final String KEY = "ShakeHotelKey128";
	static final String IV = "ShakeHotelIv0128";

	private final JSONArray types;
	private final JSONArray blackList;

	CardChecker(JSONObject data) throws JSONException {
		types = data.getJSONArray("CreditCardTypeList");
		blackList = data.getJSONArray("BlackList");
	}

	/** The banks as the app gets them (Id, Name, NeedVerifyCode; the number prefixes stay here). */
	JSONArray typeList() throws JSONException {
		JSONArray list = new JSONArray();
		for (int i = 0; i < types.length(); i++) {
			JSONObject type = types.getJSONObject(i);
			list.put(new JSONObject().put("Id", type.getInt("Id")).put("Name", type.getString("Name"))
					.put("NeedVerifyCode", type.getBoolean("NeedVerifyCode")));
		}
		return list;
	}

	JSONObject verify(JSONObject req) throws HotelService.ApiError, JSONException {
		String number = decrypt(req.optString("CreditCardNo", ""));
		if (number == null) {
			throw new HotelService.ApiError("信用卡号无法识别");
		}
		JSONObject bank = bankOf(number);
		String code = req.optString("VerifyCode", "");
		boolean valid = luhn(number) && bank != null && (code.isEmpty() || code.matches("\\d{3}"));
		return new JSONObject().put("IsError", false).put("IsValid", valid).put("IsInBlackList", blackListed(number))
				.put("HasVerifyCode", bank != null && bank.getBoolean("NeedVerifyCode"));
	}

	/** The reason the order's card is refused, or null when it passes. */
	String checkForOrder(JSONObject card, LocalDate today) throws JSONException {
		String number = decrypt(card.optString("CreditCardNumber", ""));
		if (number == null || !luhn(number)) {
			return "信用卡号无效";
		}
		if (blackListed(number)) {
			return "该信用卡暂不能使用，请更换其他信用卡";
		}
		JSONObject bank = bankOf(number);
		JSONObject chosen = card.optJSONObject("CreditCardType");
		if (bank == null || chosen == null || !bank.getString("Name").equals(chosen.optString("Name"))) {
			return "信用卡号与所选银行不符";
		}
		if (bank.getBoolean("NeedVerifyCode") && !card.optString("VerifyCode", "").matches("\\d{3}")) {
			return "请填写信用卡背面的3位验证码";
		}
		if (card.optString("HolderName", "").trim().isEmpty()) {
			return "请填写持卡人姓名";
		}
		String certificate = decrypt(card.optString("CertificateNumber", ""));
		if (certificate == null || certificate.isEmpty()) {
			return "请填写持卡人证件号码";
		}
		if (card.optInt("CertificateType", -1) == 0 && !certificate.matches("\\d{15}|\\d{17}[\\dXx]")) {
			return "身份证号码格式不正确";
		}
		int year = card.optInt("ExpireYear", 0);
		int month = card.optInt("ExpireMonth", 0);
		if (month < 1 || month > 12 || YearMonth.of(year, month).isBefore(YearMonth.from(today))) {
			return "信用卡已过期";
		}
		return null;
	}

	private JSONObject bankOf(String number) throws JSONException {
		for (int i = 0; i < types.length(); i++) {
			JSONArray bins = types.getJSONObject(i).getJSONArray("Bins");
			for (int j = 0; j < bins.length(); j++) {
				if (number.startsWith(bins.getString(j))) {
					return types.getJSONObject(i);
				}
			}
		}
		return null;
	}

	private boolean blackListed(String number) throws JSONException {
		for (int i = 0; i < blackList.length(); i++) {
			if (blackList.getString(i).equals(number)) {
				return true;
			}
		}
		return false;
	}

	static boolean luhn(String number) {
		if (!number.matches("\\d{13,19}")) {
			return false;
		}
		int sum = 0;
		for (int i = 0; i < number.length(); i++) {
			int digit = number.charAt(number.length() - 1 - i) - '0';
			if (i % 2 == 1) {
				digit *= 2;
				if (digit > 9) {
					digit -= 9;
				}
			}
			sum += digit;
		}
		return sum % 10 == 0;
	}

	/** Base64 cipher text back to the card number; null when it does not decrypt. */
	static String decrypt(String text) {
		if (text.isEmpty()) {
			return null;
		}
		try {
			return decrypt(Base64.getDecoder().decode(text));
		} catch (IllegalArgumentException e) {
			return null;
		}
	}

	private static String decrypt(byte[] data) {
		try {
			Cipher cipher = Cipher.getInstance(CIPHER);
			cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES"),
					new IvParameterSpec(IV.getBytes(StandardCharsets.UTF_8)));
			return new String(cipher.doFinal(data), StandardCharsets.UTF_8).trim();
		} catch (Exception e) {
			return null;
		}
	}
}
