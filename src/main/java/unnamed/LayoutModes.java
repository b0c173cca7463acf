/*
 * Names the layout modes as string constants and builds a key for each stream count, for example
 * activeStreamsKey(3) gives "activeStreams_3". The fields are not final, so any code can reassign
 * them.
 */
package unnamed;

public class LayoutModes {
    public static String cameraMode = "camera";
    public static String screencastMode = "screencast";
    public static String lectureMode = "lecture";
    public static String fluidMode = "fluid";
    public static String uniqueGridMode = "uniqueGrid";
    public static String nineGridMode = "nineGrid";
    public static String mainWindowMode = "mainWindow";
    public static String slideWindowMode = "slideWindow";

    public static String activeStreamsKey(int activeNum) {
        return "activeStreams_" + activeNum;
    }
}
