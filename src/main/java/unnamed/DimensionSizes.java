/*
 * Holds pixel sizes for a fixed set of dp values, each converted once by ThreadFactoryUtils.dp2px
 * when the class is initialized. The fields are public static and not final, so any code can
 * reassign them; every read returns the stored value.
 */
package unnamed;

public class DimensionSizes {
    /**
     * Each dpN field holds the pixel size of N dp; dp0_5 holds half a dp.
     */
    public static int dp0_5 = ThreadFactoryUtils.dp2px(null, 0.5f);

    public static int dp1 = ThreadFactoryUtils.dp2px(null, 1f);

    public static int dp2 = ThreadFactoryUtils.dp2px(null, 2f);

    public static int dp3 = ThreadFactoryUtils.dp2px(null, 3f);

    public static int dp4 = ThreadFactoryUtils.dp2px(null, 4f);

    public static int dp5 = ThreadFactoryUtils.dp2px(null, 5f);

    public static int dp6 = ThreadFactoryUtils.dp2px(null, 6f);

    public static int dp7 = ThreadFactoryUtils.dp2px(null, 7f);

    public static int dp8 = ThreadFactoryUtils.dp2px(null, 8f);

    public static int dp9 = ThreadFactoryUtils.dp2px(null, 9f);

    public static int dp10 = ThreadFactoryUtils.dp2px(null, 10f);

    public static int dp11 = ThreadFactoryUtils.dp2px(null, 11f);

    public static int dp12 = ThreadFactoryUtils.dp2px(null, 12f);

    public static int dp13 = ThreadFactoryUtils.dp2px(null, 13f);

    public static int dp14 = ThreadFactoryUtils.dp2px(null, 14f);

    public static int dp15 = ThreadFactoryUtils.dp2px(null, 15f);

    public static int dp16 = ThreadFactoryUtils.dp2px(null, 16f);

    public static int dp17 = ThreadFactoryUtils.dp2px(null, 17f);

    public static int dp18 = ThreadFactoryUtils.dp2px(null, 18f);

    public static int dp19 = ThreadFactoryUtils.dp2px(null, 19f);

    public static int dp20 = ThreadFactoryUtils.dp2px(null, 20f);

    public static int dp21 = ThreadFactoryUtils.dp2px(null, 21f);
    /**
     * The set skips values, for example from 21 to 25, so only the sizes listed here exist.
     */
    public static int dp25 = ThreadFactoryUtils.dp2px(null, 25f);

    public static int dp28 = ThreadFactoryUtils.dp2px(null, 28f);

    public static int dp30 = ThreadFactoryUtils.dp2px(null, 30f);

    public static int dp32 = ThreadFactoryUtils.dp2px(null, 32f);

    public static int dp35 = ThreadFactoryUtils.dp2px(null, 35f);

    public static int dp36 = ThreadFactoryUtils.dp2px(null, 36f);

    public static int dp40 = ThreadFactoryUtils.dp2px(null, 40f);

    public static int dp42 = ThreadFactoryUtils.dp2px(null, 42f);

    public static int dp47 = ThreadFactoryUtils.dp2px(null, 47f);

    public static int dp50 = ThreadFactoryUtils.dp2px(null, 50f);

    public static int dp57 = ThreadFactoryUtils.dp2px(null, 57f);
}
