/*
 * Holds Android resource ids: attribute ids, drawable ids, and styleable arrays of attribute ids.
 * Each styleable index field gives the position of one attribute within its own array, so an index
 * and its array must change together. For example, marginAttrsAttrNine is 1, and marginAttrs[1] is
 * 2130904095, the same value as attrNine.
 */
package unnamed;

public final class ResourceIds20 {

    public static final class Attrs {

        public static int attrOne = 2130903080;

        public static int attrTwo = 2130903082;

        public static int attrThree = 2130903092;

        public static int attrFour = 2130903267;

        public static int attrFive = 2130903553;

        public static int attrSix = 2130903554;

        public static int attrSeven = 2130904024;

        public static int attrEight = 2130904039;

        public static int attrNine = 2130904095;

        public static int attrTen = 2130904096;

        public static int attrEleven = 2130904156;

        public static int attrTwelve = 2130904157;

        public static int attrThirteen = 2130904158;

        public static int attrFourteen = 2130904159;

        public static int attrFifteen = 2130904183;
    }

    /**
     * Drawable ids stand alone and appear in none of the styleable arrays.
     */
    public static final class Drawables {

        public static int drawableOne = 2131230798;

        public static int drawableTwo = 2131230808;

        public static int drawableThree = 2131230809;

        public static int drawableFour = 2131231092;

        public static int drawableFive = 2131231094;

        public static int drawableSix = 2131231719;

        public static int drawableSeven = 2131231925;
    }

    public static final class Styleable {

        /**
         * sizeAttrsAttrOne is 0, and sizeAttrs[0] is 2130903080, which equals attrOne;
         * sizeAttrsAttrTwo follows at 1.
         */
        public static int sizeAttrsAttrOne = 0;

        public static int sizeAttrsAttrTwo = 1;

        public static int paddingAttrsAttrThree = 0;

        public static int marginAttrsAttrEight = 0;

        public static int marginAttrsAttrNine = 1;

        public static int marginAttrsAttrTen = 2;

        public static int colorAttrsAttrFour = 0;

        public static int colorAttrsAttrFive = 1;

        public static int colorAttrsAttrSix = 2;

        public static int colorAttrsAttrEleven = 3;

        public static int colorAttrsAttrTwelve = 4;

        public static int colorAttrsAttrThirteen = 5;

        public static int colorAttrsAttrFourteen = 6;

        /**
         * shapeAttrs shares several ids with colorAttrs at other positions. attrFive sits at index
         * 1 in colorAttrs but at 0 here, so an index is valid only with its own array.
         */
        public static int shapeAttrsAttrFive = 0;

        public static int shapeAttrsAttrSeven = 1;

        public static int shapeAttrsAttrEleven = 2;

        public static int shapeAttrsAttrTwelve = 3;

        public static int shapeAttrsAttrThirteen = 4;

        public static int shapeAttrsAttrFourteen = 5;

        public static int shapeAttrsAttrFifteen = 6;

        /**
         * Each array lists its ids in ascending numeric order, and the index fields follow that
         * order.
         */
        public static int[] sizeAttrs = new int[]{2130903080, 2130903082};

        public static int[] paddingAttrs = new int[]{2130903092};

        public static int[] marginAttrs = new int[]{2130904039, 2130904095, 2130904096};

        public static int[] colorAttrs = new int[]{2130903267, 2130903553, 2130903554, 2130904156, 2130904157, 2130904158, 2130904159};

        public static int[] shapeAttrs = new int[]{2130903553, 2130904024, 2130904156, 2130904157, 2130904158, 2130904159, 2130904183};
    }
}
