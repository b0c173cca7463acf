/*
 * Collects Android resource ids as public static int fields grouped into nested classes, so other
 * code can refer to them by name instead of by literal number. The earlier groups hold fixed
 * hexadecimal values, StyleableRes pairs attribute-id arrays with runs of zero-based position
 * constants, and the last four classes take their values from the generated R class when each
 * class is initialized. There are no methods; each field is non-final, so Java never inlines it as
 * a compile-time constant and every read sees the field's current value.
 */
package unnamed;

import com.obtaren.qwnote.app.R;

/**
 * Resource identifiers, one nested class per resource type.
 */
public final class AppResources5 {
    /**
     * Each of these twelve values is also written out in a StyleableRes array: attrResA in
     * attrStyleableAttrsA, attrResC through attrResH in attrStyleableAttrsG, and attrResB with
     * attrResI through attrResL in attrStyleableAttrsO. The arrays hold their own literal copies,
     * so changing a value here does not change them.
     */
    public static final class AttrRes {
        public static int attrResA = 0x7f030031;
        public static int attrResB = 0x7f030226;
        public static int attrResC = 0x7f030228;
        public static int attrResD = 0x7f030229;
        public static int attrResE = 0x7f03022a;
        public static int attrResF = 0x7f03022b;
        public static int attrResG = 0x7f03022c;
        public static int attrResH = 0x7f03022d;
        public static int attrResI = 0x7f03022f;
        public static int attrResJ = 0x7f030230;
        public static int attrResK = 0x7f030231;
        public static int attrResL = 0x7f03053b;
    }

    /**
     * Four boolean ids in two pairs of adjacent values; no StyleableRes array contains any of
     * them.
     */
    public static final class BoolRes {
        public static int boolResA = 0x7f050020;
        public static int boolResB = 0x7f050021;
        public static int boolResC = 0x7f05035b;
        public static int boolResD = 0x7f05035c;
    }

    /**
     * Twenty-two color ids in two runs of consecutive values: colorResA to colorResG cover seven,
     * colorResH to colorResV cover fifteen.
     */
    public static final class ColorRes {
        public static int colorResA = 0x7f060091;
        public static int colorResB = 0x7f060092;
        public static int colorResC = 0x7f060093;
        public static int colorResD = 0x7f060094;
        public static int colorResE = 0x7f060095;
        public static int colorResF = 0x7f060096;
        public static int colorResG = 0x7f060097;
        public static int colorResH = 0x7f0603c4;
        public static int colorResI = 0x7f0603c5;
        public static int colorResJ = 0x7f0603c6;
        public static int colorResK = 0x7f0603c7;
        public static int colorResL = 0x7f0603c8;
        public static int colorResM = 0x7f0603c9;
        public static int colorResN = 0x7f0603ca;
        public static int colorResO = 0x7f0603cb;
        public static int colorResP = 0x7f0603cc;
        public static int colorResQ = 0x7f0603cd;
        public static int colorResR = 0x7f0603ce;
        public static int colorResS = 0x7f0603cf;
        public static int colorResT = 0x7f0603d0;
        public static int colorResU = 0x7f0603d1;
        public static int colorResV = 0x7f0603d2;
    }

    /**
     * Twelve dimension ids: dimenResA to dimenResH are eight consecutive values, and dimenResI to
     * dimenResL are four more after a gap of two.
     */
    public static final class DimenRes {
        public static int dimenResA = 0x7f0701a5;
        public static int dimenResB = 0x7f0701a6;
        public static int dimenResC = 0x7f0701a7;
        public static int dimenResD = 0x7f0701a8;
        public static int dimenResE = 0x7f0701a9;
        public static int dimenResF = 0x7f0701aa;
        public static int dimenResG = 0x7f0701ab;
        public static int dimenResH = 0x7f0701ac;
        public static int dimenResI = 0x7f0701af;
        public static int dimenResJ = 0x7f0701b0;
        public static int dimenResK = 0x7f0701b1;
        public static int dimenResL = 0x7f0701b2;
    }

    /**
     * Drawable ids under three name patterns: drawableResA to drawableResZ hold the twenty-six
     * consecutive values from 0x7f080017 to 0x7f080030, drawableResUpperA to drawableResUpperG
     * continue that run, and the fields ending in 0 hold fifteen later, scattered values.
     */
    public static final class DrawableRes {
        public static int drawableResUpperA = 0x7f080031;
        public static int drawableResUpperB = 0x7f080032;
        public static int drawableResUpperC = 0x7f080033;
        public static int drawableResUpperD = 0x7f080034;
        public static int drawableResUpperE = 0x7f080035;
        public static int drawableResUpperF = 0x7f080036;
        public static int drawableResUpperG = 0x7f080037;
        public static int drawableResUpperH = 0x7f080040;
        public static int drawableResUpperI = 0x7f080042;
        public static int drawableResUpperJ = 0x7f080043;
        public static int drawableResUpperK = 0x7f080049;
        public static int drawableResUpperL = 0x7f08004a;
        public static int drawableResUpperM = 0x7f080060;
        public static int drawableResUpperN = 0x7f08006c;
        public static int drawableResUpperO = 0x7f080094;
        public static int drawableResUpperP = 0x7f0800b8;
        public static int drawableResUpperQ = 0x7f080117;
        public static int drawableResUpperR = 0x7f080132;
        public static int drawableResUpperS = 0x7f080134;
        public static int drawableResUpperT = 0x7f080142;
        public static int drawableResUpperU = 0x7f080147;
        public static int drawableResUpperV = 0x7f080160;
        public static int drawableResUpperW = 0x7f080161;
        public static int drawableResUpperX = 0x7f0803ea;
        public static int drawableResUpperY = 0x7f0803eb;
        public static int drawableResUpperZ = 0x7f0803ec;
        public static int drawableResA = 0x7f080017;
        public static int drawableResA0 = 0x7f0803ed;
        public static int drawableResB = 0x7f080018;
        public static int drawableResB0 = 0x7f0804ab;
        public static int drawableResC = 0x7f080019;
        public static int drawableResC0 = 0x7f0804ac;
        public static int drawableResD = 0x7f08001a;
        public static int drawableResD0 = 0x7f0804fd;
        public static int drawableResE = 0x7f08001b;
        public static int drawableResE0 = 0x7f0804fe;
        public static int drawableResF = 0x7f08001c;
        public static int drawableResF0 = 0x7f0804ff;
        public static int drawableResG = 0x7f08001d;
        public static int drawableResG0 = 0x7f080500;
        public static int drawableResH = 0x7f08001e;
        public static int drawableResH0 = 0x7f080504;
        public static int drawableResI = 0x7f08001f;
        public static int drawableResI0 = 0x7f080506;
        public static int drawableResJ = 0x7f080020;
        public static int drawableResJ0 = 0x7f080507;
        public static int drawableResK = 0x7f080021;
        public static int drawableResK0 = 0x7f080508;
        public static int drawableResL = 0x7f080022;
        public static int drawableResL0 = 0x7f08050a;
        public static int drawableResM = 0x7f080023;
        public static int drawableResM0 = 0x7f08050b;
        public static int drawableResN = 0x7f080024;
        public static int drawableResN0 = 0x7f080521;
        public static int drawableResO = 0x7f080025;
        public static int drawableResO0 = 0x7f080523;
        public static int drawableResP = 0x7f080026;
        public static int drawableResQ = 0x7f080027;
        public static int drawableResR = 0x7f080028;
        public static int drawableResS = 0x7f080029;
        public static int drawableResT = 0x7f08002a;
        public static int drawableResU = 0x7f08002b;
        public static int drawableResV = 0x7f08002c;
        public static int drawableResW = 0x7f08002d;
        public static int drawableResX = 0x7f08002e;
        public static int drawableResY = 0x7f08002f;
        public static int drawableResZ = 0x7f080030;
    }

    /**
     * A single view id held as a literal value.
     */
    public static final class IdRes {
        public static int idResA = 0x7f090045;
    }

    /**
     * Seven layout ids held as literal values, apart from the R-based layouts in ResourceIdsC.
     */
    public static final class LayoutRes {
        public static int layoutResA = 0x7f0b0067;
        public static int layoutResB = 0x7f0b010f;
        public static int layoutResC = 0x7f0b0110;
        public static int layoutResD = 0x7f0b0117;
        public static int layoutResE = 0x7f0b0118;
        public static int layoutResF = 0x7f0b011c;
        public static int layoutResG = 0x7f0b011d;
    }

    /**
     * A single menu id held as a literal value.
     */
    public static final class MenuRes {
        public static int menuResA = 0x7f0f12c7;
    }

    /**
     * Seven string ids in two clusters: five close values, then two consecutive ones.
     */
    public static final class StringRes {
        public static int stringResA = 0x7f1001ed;
        public static int stringResB = 0x7f1001ee;
        public static int stringResC = 0x7f1001f0;
        public static int stringResD = 0x7f1001f3;
        public static int stringResE = 0x7f1001f5;
        public static int stringResF = 0x7f10035f;
        public static int stringResG = 0x7f100360;
    }

    /**
     * Attribute-id arrays plus zero-based position constants. The positions come in five runs that
     * restart at zero, of twelve, two, five, seven and ten fields, the same counts as the entries
     * of attrStyleableAttrsZ, attrStyleableAttrsM, attrStyleableAttrsA, attrStyleableAttrsG and
     * attrStyleableAttrsO. The arrays are shared int[] objects, so a write through any reference
     * is seen by every reader.
     */
    public static final class StyleableRes {
        /**
         * First run, 0 to 11: twelve positions, as many as attrStyleableAttrsZ has entries.
         */
        public static int attrStyleableIndexA = 0x0;
        public static int attrStyleableIndexB = 0x1;
        public static int attrStyleableIndexC = 0x2;
        public static int attrStyleableIndexD = 0x3;
        public static int attrStyleableIndexE = 0x4;
        public static int attrStyleableIndexF = 0x5;
        public static int attrStyleableIndexG = 0x6;
        public static int attrStyleableIndexH = 0x7;
        public static int attrStyleableIndexI = 0x8;
        public static int attrStyleableIndexJ = 0x9;
        public static int attrStyleableIndexK = 0xA;
        public static int attrStyleableIndexL = 0xB;
        /**
         * Second run restarts at 0: two positions, as many as attrStyleableAttrsM has entries.
         */
        public static int attrStyleableIndexN = 0x0;
        public static int attrStyleableIndexO = 0x1;
        /**
         * Third run, 0 to 4: five positions, matching the five entries of attrStyleableAttrsA.
         */
        public static int attrStyleableIndexSmallB = 0x0;
        public static int attrStyleableIndexSmallC = 0x1;
        public static int attrStyleableIndexSmallD = 0x2;
        public static int attrStyleableIndexSmallE = 0x3;
        public static int attrStyleableIndexSmallF = 0x4;
        /**
         * Fourth run, 0 to 6: seven positions, matching the seven entries of attrStyleableAttrsG.
         */
        public static int attrStyleableIndexSmallH = 0x0;
        public static int attrStyleableIndexSmallI = 0x1;
        public static int attrStyleableIndexSmallJ = 0x2;
        public static int attrStyleableIndexSmallK = 0x3;
        public static int attrStyleableIndexSmallL = 0x4;
        public static int attrStyleableIndexSmallM = 0x5;
        public static int attrStyleableIndexSmallN = 0x6;
        /**
         * Fifth run, 0 to 9: ten positions, matching the ten entries of attrStyleableAttrsO.
         */
        public static int attrStyleableIndexSmallP = 0x0;
        public static int attrStyleableIndexSmallQ = 0x1;
        public static int attrStyleableIndexSmallR = 0x2;
        public static int attrStyleableIndexSmallS = 0x3;
        public static int attrStyleableIndexSmallT = 0x4;
        public static int attrStyleableIndexSmallU = 0x5;
        public static int attrStyleableIndexSmallV = 0x6;
        public static int attrStyleableIndexSmallW = 0x7;
        public static int attrStyleableIndexSmallX = 0x8;
        public static int attrStyleableIndexSmallY = 0x9;
        /**
         * Its fourth entry equals AttrRes.attrResA; the other four values have no field in
         * AttrRes.
         */
        public static int[] attrStyleableAttrsA = { 0x10101a5, 0x101031f, 0x1010647, 0x7f030031, 0x7f03028b };
        /**
         * The first six entries equal attrResC through attrResH in order, and the seventh,
         * 0x7f03022e, is held by no AttrRes field.
         */
        public static int[] attrStyleableAttrsG = { 0x7f030228, 0x7f030229, 0x7f03022a, 0x7f03022b, 0x7f03022c, 0x7f03022d,
                0x7f03022e };
        /**
         * Five values below 0x7f030000 come first, then the values of attrResB, attrResI,
         * attrResJ, attrResK and attrResL, all in ascending order.
         */
        public static int[] attrStyleableAttrsO = { 0x1010532, 0x1010533, 0x101053f, 0x101056f, 0x1010570, 0x7f030226,
                0x7f03022f, 0x7f030230, 0x7f030231, 0x7f03053b };
        /**
         * Twelve ascending values, none of them held by an AttrRes field.
         */
        public static int[] attrStyleableAttrsZ = { 0x101019d, 0x101019e, 0x10101a1, 0x10101a2, 0x10101a3, 0x10101a4,
                0x1010201, 0x101020b, 0x1010510, 0x1010511, 0x1010512, 0x1010513 };
        /**
         * Two entries; the first is also the first entry of attrStyleableAttrsA.
         */
        public static int[] attrStyleableAttrsM = { 0x10101a5, 0x1010514 };
    }
    // The summary tab before a summary exists (MinutesNotGeneratedFragment); the
    // fields point at the app's R.
    public static final class ResourceIdsC {
        /**
         * Read from R.layout when ResourceIdsC is first used, as are all the fields taken from R
         * below.
         */
        public static int minutesNotGeneratedLayout = R.layout.fragment_minutes_not_generated;
        /**
         * The takeover dialog's layout sits here beside the not-generated layout.
         */
        public static int dialog_dinger_device_take_over = R.layout.dialog_dinger_device_take_over;
    }

    /**
     * Holds view ids from R.id rather than drawables: the not-generated content and generate
     * views, then the takeover dialog's title, content and three buttons.
     */
    public static final class DrawableResources {
        public static int minutesNotGeneratedContent = R.id.minutes_not_generated_content;
        public static int generateButton = R.id.minutes_not_generated_generate;
        // The takeover dialog
        public static int tv_take_over_title = R.id.tv_take_over_title;
        public static int tv_take_over_content = R.id.tv_take_over_content;
        public static int btn_take_over_cancel = R.id.btn_take_over_cancel;
        public static int btn_take_over_confirm = R.id.btn_take_over_confirm;
        public static int btn_take_over_request = R.id.btn_take_over_request;
    }

    /**
     * Holds a dimension from R.dimen, the not-generated top padding, not a boolean.
     */
    public static final class BoolResources {
        public static int contentTopPadding = R.dimen.minutes_not_generated_top_padding;
    }

    /**
     * String ids from R.string: the generation-failure message, then the takeover dialog's title,
     * content, open-management and request-failure texts, and three app-name strings.
     */
    public static final class Ids2 {
        public static int generateFailedToast = R.string.minutes_generate_failed;
        // The takeover dialog
        public static int dinger_take_over_title = R.string.dinger_take_over_title;
        public static int dinger_take_over_content = R.string.dinger_take_over_content;
        public static int dinger_take_over_open_management = R.string.dinger_take_over_open_management;
        public static int dinger_take_over_request_failed = R.string.dinger_take_over_request_failed;
        public static int dinger_app_name_dingtalk = R.string.dinger_app_name_dingtalk;
        public static int dinger_app_name_note = R.string.dinger_app_name_note;
        public static int dinger_app_name_qwenwork = R.string.dinger_app_name_qwenwork;
    }
}
