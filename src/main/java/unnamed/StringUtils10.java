package unnamed;

import java.nio.charset.Charset;
import java.util.Collection;

/**
 * Small string helpers. They accept null only where noted.
 */
public class StringUtils10 {
    public static final Charset UTF8 = Charset.forName("utf-8");

    public static boolean isNullOrEmpty(String str) {
        return str == null || str.isEmpty();
    }

    /**
     * The separator goes only between elements, so an empty list gives "". Example: join(",", [a,
     * b, c]) gives "a,b,c", and a null element is appended as "null".
     */
    public static String join(String spilt, Collection<String> list){
        StringBuilder newStr = new StringBuilder();
        int index = 0;
        for(String str: list){
            newStr.append(str);
            if(index < list.size()-1){
                newStr.append(spilt);
            }
            index++;
        }
        return newStr.toString();
    }

    /**
     * Same rule as join. No arguments give "".
     */
    public static String joinArray(String spilt, String... list){
        StringBuilder newStr = new StringBuilder();
        for(int index = 0; index < list.length; index++){
            newStr.append(list[index]);
            if(index < list.length-1){
                newStr.append(spilt);
            }
        }
        return newStr.toString();
    }

    /**
     * Single left-to-right pass, and replacements are never searched again. Example: "abc" with
     * {"a","b"} to {"b","x"} gives "bxc". The earliest match wins, and ties go to the lower array
     * index. Null or empty text is returned as is, while null arrays throw.
     */
    public static String replaceEach(String text, String[] searchList, String[] replacementList) {

        int searchLength = searchList.length;
        int replacementLength = replacementList.length;

        // nothing to replace
        if (isNullOrEmpty(text) || (searchLength == 0 && replacementLength == 0)) {
            return text;
        }

        // make sure lengths are ok, these need to be equal
        if (searchLength != replacementLength) {
            throw new IllegalArgumentException("Search and Replace array lengths don't match: " + searchLength + " vs " + replacementLength);
        }

        // keep track of which still have matches
        boolean[] noMoreMatchesForReplIndex = new boolean[searchLength];

        // index on index that the match was found
        int textIndex = -1;
        int replaceIndex = -1;
        int tempIndex;

        // index of replace array that will replace the search string found
        // NOTE: logic duplicated below START
        for (int i = 0; i < searchLength; i++) {
            // Empty search strings are skipped because they would match without advancing start,
            // so the loop would never end.
            if (noMoreMatchesForReplIndex[i] || isNullOrEmpty(searchList[i]) || replacementList[i] == null) {
                continue;
            }
            tempIndex = text.indexOf(searchList[i]);

            // see if we need to keep searching for this
            if (tempIndex == -1) {
                // Marked exhausted so it is never searched again. This holds because later
                // searches only start further right.
                noMoreMatchesForReplIndex[i] = true;
            } else {
                if (textIndex == -1 || tempIndex < textIndex) {
                    textIndex = tempIndex;
                    replaceIndex = i;
                }
            }
        }
        // NOTE: logic duplicated below END

        // no search strings found, we are done
        if (textIndex == -1) {
            return text;
        }

        int start = 0;

        // get a good guess on the size of the result buffer so it doesn't have to double if it goes over a bit
        int increase = 0;

        // count the replacement text elements that are larger than their corresponding text being replaced
        for (int i = 0; i < searchList.length; i++) {
            if (searchList[i] == null || replacementList[i] == null) {
                continue;
            }
            int greater = replacementList[i].length() - searchList[i].length();
            if (greater > 0) {
                increase += 3 * greater; // assume 3 matches
            }
        }
        // have upper-bound at 20% increase, then let Java take over
        increase = Math.min(increase, text.length() / 5);

        StringBuilder buf = new StringBuilder(text.length() + increase);

        while (textIndex != -1) {

            for (int i = start; i < textIndex; i++) {
                buf.append(text.charAt(i));
            }
            buf.append(replacementList[replaceIndex]);

            start = textIndex + searchList[replaceIndex].length();

            textIndex = -1;
            replaceIndex = -1;
            // find the next earliest match
            // NOTE: logic mostly duplicated above START
            for (int i = 0; i < searchLength; i++) {
                if (noMoreMatchesForReplIndex[i] || searchList[i] == null ||
                        searchList[i].isEmpty() || replacementList[i] == null) {
                    continue;
                }
                tempIndex = text.indexOf(searchList[i], start);

                // see if we need to keep searching for this
                if (tempIndex == -1) {
                    noMoreMatchesForReplIndex[i] = true;
                } else {
                    if (textIndex == -1 || tempIndex < textIndex) {
                        textIndex = tempIndex;
                        replaceIndex = i;
                    }
                }
            }
            // NOTE: logic duplicated above END

        }
        int textLength = text.length();
        for (int i = start; i < textLength; i++) {
            buf.append(text.charAt(i));
        }
        String result = buf.toString();

        return result;
    }

    public static String trim(String str) {
        return str == null ? null : str.trim();
    }
}
