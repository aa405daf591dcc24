/*
 * Builds URL-encoded link strings for the app, and also opens routes and shows toasts. Most
 * methods take a base value from NetRequestHelper.resolveValue for the context from DebugUtils,
 * append a decoded suffix field and any arguments, encode that whole piece with URLEncoder and put
 * a decoded prefix in front. Some variants repeat the encoded part twice, go through a decoded
 * format pattern, or return the joined value without encoding. Every field is a static final
 * string decoded once when the class loads, and every method is static, so there is no mutable
 * state and calls can come in any order. Two methods navigate through ARouter with fixed extras
 * and three show toasts instead of returning a string.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.basis.net.NetRequestHelper;
import com.syvetor.basis.utils.DebugUtils;
import com.syvetor.basis.utils.ToastUtils2;
import com.syvetor.vipgift.StringDecoder;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class UrlParamBuilder {

	/**
	 * Decoded during class initialization in declaration order. The public fields here and below
	 * can be read by other classes, while the private ones are reachable only from the builders in
	 * this class.
	 */
	public static final String primaryTag = StringDecoder.decode(new byte[]{}, new byte[]{});
	private static final String baseKey = StringDecoder.decode(new byte[]{}, new byte[]{});
	private static final String uuidSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
	private static final String signaturePrefix = StringDecoder.decode(new byte[]{}, new byte[]{});
	private static final String plainSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
	private static final String defaultSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});

	private static final String sourceSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});

	private static final String nonceSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});

	private static final String tokenSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});

	/**
	 * Shared by buildIndexedUrl and encodeIntTokenUrl, so changing it changes both links.
	 */
	private static final String hashSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});

	public static final String indexTag = StringDecoder.decode(new byte[]{}, new byte[]{});
	private static final String timestampSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
	private static final String metaSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
	private static final String clientIdSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
	/**
	 * buildMixedUrl and buildCoordUrl both place this right after the base value, ahead of their
	 * argument list.
	 */
	private static final String flagSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
	private static final String mixedSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
	private static final String doubleSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
	public static final String signatureKey = StringDecoder.decode(new byte[]{}, new byte[]{});
	public static final String languageSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
	public static final String logSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
	public static final String sessionSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
	/**
	 * Appended on its own by encodeScreenSize, and by encodeStringParam before a separator and the
	 * caller's text.
	 */
	public static final String channelSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
	public static final String imageSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});

	public static final String imageBase = StringDecoder.decode(new byte[]{}, new byte[]{});
	public static final String storedTokenSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
	public static final String versionSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
	/**
	 * Appended on its own by encodeSearchTag, and by encodeSearchParam before a separator and the
	 * key.
	 */
	public static final String appTagSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
	public static final String buildSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
	public static final String regionSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
	public static final String appIdSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
	public static final String languageTag = StringDecoder.decode(new byte[]{}, new byte[]{});
	public static final String timeZoneSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
	public static final String namedSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
	public static final String screenSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
	public static final String searchSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
	/**
	 * Shared by encodeSourceTag and containsSourceTag.
	 */
	public static final String platformSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
	private static final String carrierSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
	public static final String osSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
	private static final String hashPrefix = StringDecoder.decode(new byte[]{}, new byte[]{});

	private static final String pairBase = StringDecoder.decode(new byte[]{}, new byte[]{});
	private static final String encodedTagSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});

	private static final String routeKey = StringDecoder.decode(new byte[]{}, new byte[]{});

	/**
	 * Passed to String.format in formatTimedUrl as one of the values to substitute, not as the
	 * format string.
	 */
	private static final String formatPattern = StringDecoder.decode(new byte[]{}, new byte[]{});

	/**
	 * Compares the resolved base value with a third decoded constant to choose between two others.
	 * String.equals is exact and case-sensitive.
	 */
	public static String getNetType() {
		return NetRequestHelper.resolveValue(DebugUtils.getContext()).equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{});
	}

	/**
	 * Reads the connection state again on every call and returns one of two decoded constants.
	 */
	public static String getAuthState() {
		return NetRequestHelper.isConnected() ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{});
	}

	/**
	 * Pattern for most builders below. The base value and suffix are joined first and then encoded
	 * as one piece, so separators inside them become percent escapes, while the leading decoded
	 * prefix stays as written. The one-argument URLEncoder.encode uses the platform default
	 * charset and writes spaces as '+'.
	 */
	public static String encodeDeviceToken() {
		return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestHelper.resolveValue(DebugUtils.getContext()) + regionSuffix);
	}

	public static String encodeUserToken() {
		return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestHelper.resolveValue(DebugUtils.getContext()) + signatureKey);
	}

	/**
	 * Logs at error level the same string it returns, encoding the path once for the log and once
	 * for the result.
	 */
	public static String buildLogUrl() {
		String base = StringDecoder.decode(new byte[]{}, new byte[]{});
		String url = NetRequestHelper.resolveValue(DebugUtils.getContext()) + uuidSuffix;
		Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + base + URLEncoder.encode(url));
		return base + URLEncoder.encode(url);
	}

	public static String encodeSessionKey() {
		return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestHelper.resolveValue(DebugUtils.getContext()) + tokenSuffix);
	}

	/**
	 * The int is appended in decimal after indexTag and a separator. For example, 42 adds the
	 * characters 4 and 2, and -3 adds a minus sign, which URLEncoder leaves unchanged.
	 */
	public static String encodeIntParam(int param) {
		return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestHelper.resolveValue(DebugUtils.getContext()) + indexTag + StringDecoder.decode(new byte[]{}, new byte[]{}) + param);
	}

	// The encoded content is appended twice: once alone and once together with the prefix.
	public static String buildIndexedUrl(int index) {
		// s is decoded once and reused, so the bare prefix and the copy inside the second encoded
		// part always agree.
		String s = StringDecoder.decode(new byte[]{}, new byte[]{});
		String codedContent = NetRequestHelper.resolveValue(DebugUtils.getContext()) + hashSuffix + StringDecoder.decode(new byte[]{}, new byte[]{}) + index;
		// The result is s, the encoded content, a decoded separator, and then s plus the content
		// encoded together. With index 5, both encoded parts end in the encoded separator followed
		// by 5.
		return (s + URLEncoder.encode(codedContent)) + StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(s + codedContent);
	}

	/**
	 * Uses the same layout and the same hashSuffix as buildIndexedUrl.
	 */
	public static String encodeIntTokenUrl(int integer) {
		String s = StringDecoder.decode(new byte[]{}, new byte[]{});
		String codedContent = NetRequestHelper.resolveValue(DebugUtils.getContext()) + hashSuffix + StringDecoder.decode(new byte[]{}, new byte[]{}) + integer;
		return (s + URLEncoder.encode(codedContent)) + StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(s + codedContent);
	}

	public static String encodeChannel() {
		return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestHelper.resolveValue(DebugUtils.getContext()) + plainSuffix);
	}

	/**
	 * Encodes the result of getImageBase, so the two stay in step. getImageBase itself returns the
	 * joined value without encoding.
	 */
	public static String encodeImageUrl() {
		return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(getImageBase());
	}


	public static String getImageBase() {
		return NetRequestHelper.resolveValue(DebugUtils.getContext()) + timestampSuffix;
	}

	public static String encodeStoredToken() {
		String nonce = StringDecoder.decode(new byte[]{}, new byte[]{});
		String encode = null;
		try {
			// The charset name for the two-argument encode comes from a decoded constant. If that
			// charset is unsupported, the stack trace is printed, encode stays null, and the
			// method returns the prefix followed by the text null.
			encode = URLEncoder.encode(NetRequestHelper.resolveValue(DebugUtils.getContext()) + metaSuffix, StringDecoder.decode(new byte[]{}, new byte[]{}));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return nonce + encode;
	}

	public static String encodeVersionParam() {
		// configValue43 comes after clientIdSuffix and is encoded together with the rest.
		return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestHelper.resolveValue(DebugUtils.getContext()) + clientIdSuffix + AppConstants.configValue43);
	}

	public static String encodeAppTag() {
		// No resolved base value is used here. configValue43 is wrapped between two decoded
		// pieces, and the three are encoded together.
		return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(StringDecoder.decode(new byte[]{}, new byte[]{}) + AppConstants.configValue43 + StringDecoder.decode(new byte[]{}, new byte[]{}));
	}

	public static String encodeBuildParam() {
		return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestHelper.resolveValue(DebugUtils.getContext()) + mixedSuffix);
	}

	public static String encodeDoubleParam(double d) {
		// The double goes through Double.toString, so 1.5 gives 1.5, 2 gives 2.0 and 1e7 gives
		// 1.0E7. URLEncoder leaves the dot and the E unchanged.
		return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestHelper.resolveValue(DebugUtils.getContext()) + doubleSuffix + d);
	}

	public static String encodeRegion() {
		return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestHelper.resolveValue(DebugUtils.getContext()) + defaultSuffix);
	}

	public static String encodeAppId() {
		return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestHelper.resolveValue(DebugUtils.getContext()) + sourceSuffix);
	}

	public static String buildStringIntUrl(String data, int code) {
		// data is inserted raw between decoded pieces and is never encoded. Only the base value,
		// nonceSuffix and code pass through URLEncoder, so characters such as a space or & in data
		// reach the result unchanged. A null data appends the text null.
		return new StringBuffer(StringDecoder.decode(new byte[]{}, new byte[]{}))
				.append(data).append(StringDecoder.decode(new byte[]{}, new byte[]{}))
				.append(StringDecoder.decode(new byte[]{}, new byte[]{}))
				.append(URLEncoder.encode(NetRequestHelper.resolveValue(DebugUtils.getContext()) + nonceSuffix + code))
				.toString();
	}

	public static String buildMixedUrl(String name, int age, int id, boolean isMale) {
		// The values are joined in the order name, age, id, isMale, each after a decoded
		// separator, and encoded as one piece. isMale is written as true or false, and a null name
		// as the text null.
		return new StringBuffer(StringDecoder.decode(new byte[]{}, new byte[]{})).append(URLEncoder.encode(new StringBuffer(NetRequestHelper.resolveValue(DebugUtils.getContext())).append(flagSuffix).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(name).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(age).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(id).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(isMale).toString())).toString();
	}

	public static String buildCoordUrl(String address, double lat, double lng, boolean isMale) {
		// Uses the same layout and flagSuffix as buildMixedUrl, with address in place of name and
		// the two doubles in place of age and id, so a lat of 1.5 is written as 1.5.
		return new StringBuffer(StringDecoder.decode(new byte[]{}, new byte[]{})).append(URLEncoder.encode(new StringBuffer(NetRequestHelper.resolveValue(DebugUtils.getContext())).append(flagSuffix).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(address).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(lat).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(lng).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(isMale).toString())).toString();
	}

	public static String encodeLanguage() {
		return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestHelper.resolveValue(DebugUtils.getContext()) + languageSuffix);
	}

	public static String encodeTimeZone() {
		return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestHelper.resolveValue(DebugUtils.getContext()) + logSuffix);
	}

	public static String encodeSessionId() {
		return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestHelper.resolveValue(DebugUtils.getContext()) + sessionSuffix);
	}

	public static String encodeScreenSize() {
		return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestHelper.resolveValue(DebugUtils.getContext()) + channelSuffix);
	}

	public static String encodeStringParam(String dataInfo) {
		// dataInfo follows channelSuffix and a separator inside the encoded part, so this encoded
		// part extends the one from encodeScreenSize.
		return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestHelper.resolveValue(DebugUtils.getContext()) + channelSuffix + StringDecoder.decode(new byte[]{}, new byte[]{}) + dataInfo);
	}

	public static String encodeSearchTag() {
		return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestHelper.resolveValue(DebugUtils.getContext()) + appTagSuffix);
	}

	public static String encodeSearchParam(String key) {
		// key follows appTagSuffix and a separator, so this encoded part extends the one from
		// encodeSearchTag.
		return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestHelper.resolveValue(DebugUtils.getContext()) + appTagSuffix + StringDecoder.decode(new byte[]{}, new byte[]{}) + key);
	}

	public static String encodePlatform() {
		return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestHelper.resolveValue(DebugUtils.getContext()) + imageSuffix);
	}

	public static String encodeOsVersion() {
		return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestHelper.resolveValue(DebugUtils.getContext()) + imageBase);
	}

	public static String encodeCarrier() {
		return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestHelper.resolveValue(DebugUtils.getContext()) + storedTokenSuffix);
	}

	public static String encodeUuid() {
		return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestHelper.resolveValue(DebugUtils.getContext()) + versionSuffix);
	}

	public static String encodeFlagUrl(int code, boolean b) {
		// The boolean is written as 1 or 0. For example, code 7 with b true ends the encoded part
		// with 7, a separator and 1.
		return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestHelper.resolveValue(DebugUtils.getContext()) + buildSuffix + StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + (b ? 1 : 0));
	}

	public static String encodeSignature() {
		return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestHelper.resolveValue(DebugUtils.getContext()) + appIdSuffix);
	}

	public static String encodePageUrl(int pgNum) {
		// The page number follows languageTag directly, with no separator, so pgNum 3 gives the
		// base value, languageTag and then 3.
		return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestHelper.resolveValue(DebugUtils.getContext()) + languageTag + pgNum);
	}

	public static String encodeNamedParam(String userName) {
		// userName follows namedSuffix with no separator, and a null name becomes the text null.
		return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestHelper.resolveValue(DebugUtils.getContext()) + namedSuffix + userName);
	}

	public static String encodeKeywordUrl(String catName) {
		// catName follows timeZoneSuffix directly with no separator.
		return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestHelper.resolveValue(DebugUtils.getContext()) + timeZoneSuffix + catName);
	}

	public static String buildPlainUrl() {
		String data = StringDecoder.decode(new byte[]{}, new byte[]{});
		// The resolved base value is not used here. The connection state alone picks which decoded
		// text is encoded after the shared prefix.
		return NetRequestHelper.isConnected() ? data + URLEncoder.encode(StringDecoder.decode(new byte[]{}, new byte[]{})) : data + URLEncoder.encode(StringDecoder.decode(new byte[]{}, new byte[]{}));
	}



	public static String buildDefaultUrl() {
		// Passing null makes buildSearchUrl take its empty branch, because TextUtils.isEmpty
		// treats null and the empty string alike.
		return buildSearchUrl(null);
	}

	public static String buildSearchUrl(String data) {
		String encoded;
		// A null or empty query drops both the separator and the query, leaving only the base
		// value and searchSuffix.
		if (TextUtils.isEmpty(data)) {
			encoded = URLEncoder.encode(NetRequestHelper.resolveValue(DebugUtils.getContext()) + searchSuffix);
		} else {
			encoded = URLEncoder.encode(NetRequestHelper.resolveValue(DebugUtils.getContext()) + searchSuffix + StringDecoder.decode(new byte[]{}, new byte[]{}) + data);
		}

		// The encoded path is substituted into a decoded pattern, so the pattern decides where the
		// path lands.
		String baseUrl = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), encoded);

		// baseUrl is appended again after a separator and encoded a second time, so its existing
		// percent escapes become %25 sequences in that copy.
		String url = baseUrl + StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(baseUrl);


		return url;
	}

	public static String encodeSourceTag() {
		return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestHelper.resolveValue(DebugUtils.getContext()) + platformSuffix);
	}


	public static void openRouteWithInts(int uid, int entityId) {
		// Navigates to a decoded route path with both ints as extras under decoded keys. The
		// method returns nothing, and the route opens as a side effect.
		ARouter.getInstance()
				.build(StringDecoder.decode(new byte[]{}, new byte[]{}))
				.withInt(StringDecoder.decode(new byte[]{}, new byte[]{}), uid)
				.withInt(StringDecoder.decode(new byte[]{}, new byte[]{}), entityId)
				.navigation();
	}

	public static String encodeNonce() {
		return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestHelper.resolveValue(DebugUtils.getContext()) + carrierSuffix);
	}

	public static String buildTokenUrl() {
		String data = StringDecoder.decode(new byte[]{}, new byte[]{});
		String url = NetRequestHelper.resolveValue(DebugUtils.getContext()) + osSuffix;
		// Uses the same doubled layout as buildIndexedUrl, with osSuffix and no numeric argument.
		return data + URLEncoder.encode(url) + StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(data + url);
	}

	public static String buildHashUrl() {
		String data = StringDecoder.decode(new byte[]{}, new byte[]{});
		String hash = NetRequestHelper.resolveValue(DebugUtils.getContext()) + hashPrefix;
		// Uses the same doubled layout as buildTokenUrl, with hashPrefix in place of osSuffix.
		return data + URLEncoder.encode(hash) + StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(data + hash);
	}

	public static String buildPairUrl(String userName, String pwd) {
		// The password comes before the user name, each after a decoded separator, and both are
		// encoded with the rest.
		return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestHelper.resolveValue(DebugUtils.getContext()) + pairBase + StringDecoder.decode(new byte[]{}, new byte[]{}) + pwd + StringDecoder.decode(new byte[]{}, new byte[]{}) + userName);
	}

	public static String encodeTimestamp() {
		return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestHelper.resolveValue(DebugUtils.getContext()) + encodedTagSuffix);
	}

	public static void openRouteWithFlags(String value) {
		// The three boolean extras are fixed at true, false and true whatever the caller passes,
		// and only the string extra comes from value.
		ARouter.getInstance()
				.build(StringDecoder.decode(new byte[]{}, new byte[]{}))
				.withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true)
				.withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false)
				.withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true)
				.withString(StringDecoder.decode(new byte[]{}, new byte[]{}), value)
				.navigation();
	}

	public static boolean containsSourceTag(String sourceTag) {
		// A null argument throws NullPointerException. The check looks for the raw suffix, so it
		// matches a link from encodeSourceTag only when URLEncoder leaves platformSuffix
		// unchanged.
		return sourceTag.contains(platformSuffix);
	}

	public static String prefixWithBase(String url) {
		// Joins without any encoding, so url is used exactly as given.
		return NetRequestHelper.resolveValue(DebugUtils.getContext()) + routeKey + url;
	}


	public static String formatTimedUrl(String data, String tag, long times) {
		// String.format receives five values: the base value, formatPattern, data, tag and times.
		// The decoded pattern decides which of them appear and where. Uri.encode writes spaces as
		// %20, unlike the '+' written by URLEncoder.
		return StringDecoder.decode(new byte[]{}, new byte[]{}) + Uri.encode(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), NetRequestHelper.resolveValue(DebugUtils.getContext()), formatPattern, data, tag, times));
	}

	public static String encodeMetaTag() {
		// Its encoded part is the same as the one from encodeChannel, because both use the base
		// value with plainSuffix.
		return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestHelper.resolveValue(DebugUtils.getContext()) + plainSuffix);
	}

	public static String encodeClientId() {
		// The suffix here is decoded inline rather than read from a field.
		return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestHelper.resolveValue(DebugUtils.getContext()) + StringDecoder.decode(new byte[]{}, new byte[]{}));
	}

	public static void showToastA() {
		// Shows a toast of the base value plus a decoded text, with null as the second argument.
		// showToastB and showToastC have the same form.
		ToastUtils2.showToast(NetRequestHelper.resolveValue(DebugUtils.getContext()) + StringDecoder.decode(new byte[]{}, new byte[]{}), (String) null);
	}

	public static void showToastB() {
		ToastUtils2.showToast(NetRequestHelper.resolveValue(DebugUtils.getContext()) + StringDecoder.decode(new byte[]{}, new byte[]{}), (String) null);
	}

	public static void showToastC() {
		ToastUtils2.showToast(NetRequestHelper.resolveValue(DebugUtils.getContext()) + StringDecoder.decode(new byte[]{}, new byte[]{}), (String) null);
	}
}
