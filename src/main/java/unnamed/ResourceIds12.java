/*
 * Holds thirteen drawable resource ids as static int fields of DrawableIds, assigned in its static
 * initializer when that class is first loaded.
 */
package unnamed;

public final class ResourceIds12 {

    public static final class DrawableIds {
        public static int drawableIdA;
        public static int drawableIdB;
        public static int drawableIdC;
        public static int drawableIdD;
        public static int drawableIdE;
        public static int drawableIdF;
        public static int drawableIdG;
        public static int drawableIdH;
        public static int drawableIdI;
        public static int drawableIdJ;
        public static int drawableIdK;
        public static int drawableIdL;
        public static int drawableIdM;

        static {
            // The fields are not final, so callers read them at run time instead of inlining them,
            // and any code may reassign them.
            drawableIdA = 2131231003;
            drawableIdB = 2131231004;
            drawableIdC = 2131231814;
            drawableIdD = 2131231929;
            drawableIdE = 2131231930;
            drawableIdF = 2131232048;
            drawableIdG = 2131232049;
            drawableIdH = 2131232050;
            drawableIdI = 2131232051;
            drawableIdJ = 2131232052;
            drawableIdK = 2131232053;
            drawableIdL = 2131232054;
            drawableIdM = 2131232055;
        }
    }
}
