/*
 * Reads the WebView cookie string for a URL and rebuilds it with each cookie's value
 * Base64-encoded and its name kept, then strips whitespace and traces whether the X5SEC_KEY cookie
 * is present. Any exception is traced and makes the result null.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Base64;
import android.webkit.CookieManager;

import com.alibaba.android.dingtalkbase.utils.TraceUtils;
import com.alibaba.doraemon.performance.DDStringBuilder;
import com.alibaba.doraemon.performance.DDStringBuilderProxy;

public class BxCookieHelper {
    
    public static final String TAG = "BxCookies";
    public static final String X5SEC_KEY = "x5sec";

    /**
	* split cookies by ";" and Base64-encode the value of each cookie
	* 
	@param url
	@return the encoded cookies joined by ";", or null if there are none or reading fails
 */
	public static String getX5Cookies(String url){
		try {
			String cookiestring= CookieManager.getInstance().getCookie(url);
			TraceUtils.trace("baxia", TAG, "[" + TAG + "] cookie url: " + url);
			if (!TextUtils.isEmpty(cookiestring)) {
				String[] cookies = cookiestring.split(";");
				DDStringBuilder verifyCookieStr = DDStringBuilderProxy.getDDStringBuilder();

				for (String cookie : cookies) {
					if (!TextUtils.isEmpty(cookie)) {
						//获取cookie =后value
						String value = null;
						int posEqual = cookie.indexOf("=");
						// The value is everything after the first '='. A leading '=' (posEqual 0)
						// or no '=' at all leaves value null, so the cookie passes through
						// unchanged.
						if(posEqual > 0 && posEqual + 1 <= cookie.length()) {
							value = cookie.substring(posEqual + 1);
						}
						String encodedCookie = cookie;
						if (!TextUtils.isEmpty(value)) {
							// Base64.DEFAULT wraps lines and adds a trailing newline, and the
							// strip at the end removes these.
							String base64String = Base64.encodeToString(value.getBytes(), Base64.DEFAULT);
							encodedCookie = cookie.substring(0, posEqual + 1) + base64String;
						}

						verifyCookieStr.append(encodedCookie).append(";");
						// An unchanged cookie that contains X5SEC_KEY had an empty or missing
						// value.
						if (TextUtils.equals(encodedCookie, cookie) && cookie.contains(X5SEC_KEY)) {
							TraceUtils.trace("baxia", TAG, "[BXManager] getX5Cookies: " + X5SEC_KEY + " = null");
						}
					}
				}
				// The regex also removes '*' characters. For example, "a=1; b=2" becomes
				// "a=MQ==;b=Mg==;".
				String cookie = verifyCookieStr.toString().replaceAll("[\\s*\t\n\r]", "");
				if (!cookie.contains(X5SEC_KEY)) {
					TraceUtils.trace(
							"baxia",
							TAG,
							"[BXManager] getX5Cookies: no key " + X5SEC_KEY);
				}
				TraceUtils.trace("baxia", TAG, "[BXManager] getX5Cookies: length=" + cookie.length());
				return cookie;
			}
		} catch (Exception ex){
			TraceUtils.trace("baxia", TAG, String.format("[BXManager] getX5Cookies fail:%s ", ex.getMessage()));
		}
		// This is reached for a null or empty cookie string and after any exception.
		return null;
	}
}
