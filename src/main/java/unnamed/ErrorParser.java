/*
 * Converts a "message:code" string to an OwtError. Exactly one colon with an integer after it
 * yields an error with that code and message; any other shape keeps the whole text as the message.
 */
package unnamed;

import owt.base.OwtError;
import owt.base.utils.StringUtils;

/**
 * Utility class for turning error strings of the form "message:code" into OwtError objects.
 */

public class ErrorParser {

    public static OwtError parseError(String text) {
        if (StringUtils.isEmpty(text)) {
            return new OwtError(text);
        }
        OwtError error;
        String[] errorStrings = text.split(":");
        // For example "timeout:408" gives code 408 and message "timeout", while "a:b:1" has three
        // parts and "x:abc" fails parsing, so both keep the full text.
        if (errorStrings != null && errorStrings.length == 2) {
            try {
                int errorCode = Integer.parseInt(errorStrings[1]);
                error = new OwtError(errorCode, errorStrings[0]);
            } catch (Throwable t) {
                error = new OwtError(text);
            }
        } else {
            error = new OwtError(text);
        }
        return error;
    }
}
