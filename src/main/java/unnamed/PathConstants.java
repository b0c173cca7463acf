/*
 * Holds shared index values, separator symbols and path prefixes. INVALID_INDEX is -1, the value
 * indexOf returns when nothing matches.
 */
package unnamed;

public class PathConstants {
    
    public static final int FIRST_INDEX = 0;
    public static final int SECOND_INDEX = 2;
    
    public static final String AT_SYMBOL = "@";
    public static final String DOLLAR_SYMBOL = "$";
    public static final String MEDIA_DIR = "/media/";
    public static final String DDMEDIA_PREFIX = "ddmedia/";
    
    public static final int INVALID_INDEX = -1;
}
