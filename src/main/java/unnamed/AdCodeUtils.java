/*
 * Normalizes administrative-code strings to six or nine characters and takes a three-character
 * prefix from them. padAdCode first turns a decimal form into an integer string, then left-pads 7-
 * and 8-character codes with zeros and turns any other length other than 6 or 9 into "". normalize
 * delegates to padAdCode, and getCityCode checks both the padded result and isValid on the raw
 * input.
 */
package unnamed;

import android.text.TextUtils;

import com.amap.location.support.log.ALLog;

public class AdCodeUtils {

    public static String normalize(String adCode){
        return padAdCode(adCode);
    }

    /**
     * Checks length only, 6 to 9 characters inclusive, not the characters themselves, so "abcdefg"
     * passes.
     */
    public static boolean isValid(String adCode){
        if(TextUtils.isEmpty(adCode))
            return false;
        if((adCode.length() > 9) || (adCode.length() < 6)){
            return false;
        }
        return true;
    }

    public static String padAdCode(String adCode) {
        if(TextUtils.isEmpty(adCode)){
            return "";
        }
        // adCode可能为浮点数，转为int
        try {
            // A value such as "110101.0" becomes "110101"; if parsing fails, the string is kept as
            // it is and goes on to the length switch.
            if(adCode.contains(".")){
                adCode = String.valueOf((int)Double.valueOf(adCode).doubleValue());
            }
        } catch (Exception e) {
            //ignore
        }
        String formattedAdCode = adCode;
        switch (adCode.length()) {
            case 6:
            case 9:
                break;
            case 8:
                formattedAdCode = "0" + adCode;
                break;
            // Example: "1234567" becomes "001234567".
            case 7:
                formattedAdCode = "00" + adCode;
                break;
            default:
                ALLog.i("GlobalDBUtil", "invalid adcode:" + adCode);
                formattedAdCode = "";
        }
        return formattedAdCode;
    }

    public static String getCityCode(String adCode) {
        String formattedAdCode = padAdCode(adCode);
        // isValid sees the unpadded input, so "110101.000" (10 characters) yields "" even though
        // it pads to six.
        if (TextUtils.isEmpty(formattedAdCode) || !isValid(adCode)) {
            return "";
        }
        // A six-character code maps to the constant "156"; a nine-character code yields its first
        // three characters, e.g. "001234567" gives "001".
        if (formattedAdCode.length() == 6) {
            return "156";
        } else {
            return formattedAdCode.substring(0, 3);
        }
    }
}
