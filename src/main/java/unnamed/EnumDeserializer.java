/*
 * Deserializes enum values for fastjson from an integer ordinal, a constant name or JSON null. The
 * constructor hashes every constant name with 64-bit FNV-1a, sorts the hashes and builds a
 * parallel array of constants in that sorted order, so a name is found by binary-searching its
 * hash. Integers index the declared constants directly. An empty or unknown name yields null,
 * while an out-of-range ordinal or any other token raises a JSONException.
 */
package unnamed;


import com.alibaba.fastjson.JSONException;

import java.lang.reflect.Type;
import java.util.Arrays;

public class EnumDeserializer implements ValueDeserializer {
    public final Class<?> enumClass;
    public final Enum<?>[] enumConstants;
    public long[] sortedHashCodes;
    /**
     * Parallel to sortedHashCodes: slot i holds the constant whose name hashes to
     * sortedHashCodes[i].
     */
    public final Enum<?>[] sortedEnumArray;

    public EnumDeserializer(Class<?> enumClass) {
        this.enumClass = enumClass;
        this.enumConstants = (Enum[]) enumClass.getEnumConstants();

        // Calculate hash codes for enum constants
        int count = enumConstants.length;
        long[] hashCodes = new long[count];
        sortedHashCodes = new long[enumConstants.length];

        for (int i = 0; i < enumConstants.length; i++) {
            String name = enumConstants[i].name();
            long hash = 0xcbf29ce484222325L; // FNV-1a 64-bit offset basis
            
            // Generate FNV-1a hash code for the enum name
            for (int j = 0; j < name.length(); j++) {
                char c = name.charAt(j);
                hash ^= c;
                // The long multiply wraps modulo 2^64, which is the arithmetic FNV-1a relies on.
                hash *= 1099511628211L;
            }

            hashCodes[i] = hash;
            sortedHashCodes[i] = hash;
        }

        Arrays.sort(sortedHashCodes);

        // Create sorted enum array
        sortedEnumArray = new Enum[enumConstants.length];

        // Maps each sorted hash back to its constant by scanning the unsorted hashes, at a cost of
        // count squared comparisons.
        for (int i = 0; i < sortedHashCodes.length; i++) {
            for (int j = 0; j < count; j++) {
                if (sortedHashCodes[i] == hashCodes[j]) {
                    sortedEnumArray[i] = enumConstants[j];
                    break;
                }
            }
        }
    }

    @Override
    public <T> T deserialize(com.alibaba.fastjson.parser.DefaultJSONParser parser, Type type, Object fieldName) {
        try {
            com.alibaba.fastjson.parser.JSONLexer lexer = parser.lexer;
            int tokenType = lexer.token();

            // In fastjson, token 2 is an integer literal, 4 is a string literal and 8 is null;
            // nextToken(16) advances, expecting a comma.
            if (tokenType == 2) {
                int ordinal = lexer.intValue();
                lexer.nextToken(16);

                // The lexer has already advanced at this point. With three constants, ordinal 1
                // returns the second declared constant and ordinal 3 throws.
                if (ordinal >= 0 && ordinal < enumConstants.length) {
                    return (T) enumConstants[ordinal];
                }

                throw new JSONException("parse enum " + this.enumClass.getName() + " error, value : " + ordinal);
            } else if (tokenType == 4) {
                String name = lexer.stringVal();
                lexer.nextToken(16);

                if (name.length() == 0) {
                    return null;
                }

                // Calculate hash code using FNV-1a algorithm
                long hash = 0xcbf29ce484222325L;

                for (int i = 0; i < name.length(); i++) {
                    char c = name.charAt(i);
                    hash ^= c;
                    hash *= 1099511628211L;
                }

                // Binary search in sorted hash codes
                int index = Arrays.binarySearch(sortedHashCodes, hash);

                // A negative result means no constant name has this hash, so an unknown name gives
                // null rather than an error.
                if (index < 0) {
                    return null;
                }

                return (T) sortedEnumArray[index];
            } else if (tokenType != 8) {
                Object value = parser.parse();
                throw new JSONException("parse enum " + this.enumClass.getName() + " error, value : " + value);
            } else {
                lexer.nextToken(16);
                return null;
            }
        } catch (JSONException e) {
            // Rethrown unchanged so it is not wrapped twice, while any other exception is wrapped
            // in a JSONException.
            throw e;
        } catch (Exception e) {
            throw new JSONException(e.getMessage(), e);
        }
    }
}
