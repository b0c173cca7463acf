/*
 * Holds integer resource identifiers, grouped into nested classes by type and read as
 * AppResourceIds.Type0f.res_… and similar. The fields are static but not final, so they are not
 * compile-time constants. Callers read their values at runtime rather than having them inlined,
 * and the fields cannot serve as switch case labels.
 */
package unnamed;

    public final class AppResourceIds {

        public static final class Type05 {
            public static int res_7f05002d = 2131034157;
            public static int res_7f05002e = 2131034158;
            public static int res_7f05002f = 2131034159;
            public static int res_7f050030 = 2131034160;
        }

        public static final class Type06 {
            public static int res_7f060088 = 2131099784;
            public static int res_7f060089 = 2131099785;
        }


        public static final class Type08 {

            public static int res_7f080079 = 2131230841;


            public static int res_7f080075 = 2131230837;


            public static int res_7f080076 = 2131230838;

            public static int res_7f080077 = 2131230839;

            public static int res_7f080078 = 2131230840;
        }

        public static final class Type0b {

            public static int res_7f0b0065 = 2131427429;
            public static int res_7f0b0066 = 2131427430;
        }

        public static final class Type0f {
            public static int res_7f0f0098 = 2131689624;


            public static int res_7f0f0757 = 2131691351;

            public static int res_7f0f0758 = 2131691352;

            public static int res_7f0f0759 = 2131691353;
        }

        public static final class Type12 {
            public static int res_7f120000 = 2131886080;
        }
    }
