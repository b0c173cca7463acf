package unnamed;

/**
 * Holds Android resource ids and styleable index values in nested classes, one per resource type.
 * Every field is public static and not final, so none is a compile-time constant and none can
 * serve as a switch case label. Each field can also be reassigned at run time.
 */
public final class ResourceIds17 {

    /**
     * attr0 to attr11 are mostly consecutive ids. attr2 to attr7 reappear in order in
     * styleableArrayG, and attr1 and attr8 to attr11 fill positions 5 to 9 of styleableArrayO.
     */
    public static final class AttrIds {
        public static int attr0 = 2130903089;
        public static int attr1 = 2130903590;
        public static int attr2 = 2130903592;
        public static int attr3 = 2130903593;
        public static int attr4 = 2130903594;
        public static int attr5 = 2130903595;
        public static int attr6 = 2130903596;
        public static int attr7 = 2130903597;
        /**
         * 2130903598 lies between attr7 and attr8 and has no field here, though styleableArrayG
         * lists it last.
         */
        public static int attr8 = 2130903599;
        public static int attr9 = 2130903600;
        public static int attr10 = 2130903601;
        public static int attr11 = 2130904379;
    }

    /**
     * bool0 and bool1 are adjacent ids, and bool2 and bool3 are two apart.
     */
    public static final class BoolIds {
        public static int bool0 = 2131034971;
        public static int bool1 = 2131034972;
        public static int bool2 = 2131035447;
        public static int bool3 = 2131035449;
    }

    /**
     * Two runs of consecutive ids: color0 to color6 (seven values) and color7 to color21 (fifteen
     * values).
     */
    public static final class ColorIds {
        public static int color0 = 2131099793;
        public static int color1 = 2131099794;
        public static int color2 = 2131099795;
        public static int color3 = 2131099796;
        public static int color4 = 2131099797;
        public static int color5 = 2131099798;
        public static int color6 = 2131099799;
        public static int color7 = 2131100612;
        public static int color8 = 2131100613;
        public static int color9 = 2131100614;
        public static int color10 = 2131100615;
        public static int color11 = 2131100616;
        public static int color12 = 2131100617;
        public static int color13 = 2131100618;
        public static int color14 = 2131100619;
        public static int color15 = 2131100620;
        public static int color16 = 2131100621;
        public static int color17 = 2131100622;
        public static int color18 = 2131100623;
        public static int color19 = 2131100624;
        public static int color20 = 2131100625;
        public static int color21 = 2131100626;
    }

    /**
     * dimen0 to dimen7 are consecutive. dimen8 starts a second consecutive run three above dimen7.
     */
    public static final class DimenIds {
        public static int dimen0 = 2131165605;
        public static int dimen1 = 2131165606;
        public static int dimen2 = 2131165607;
        public static int dimen3 = 2131165608;
        public static int dimen4 = 2131165609;
        public static int dimen5 = 2131165610;
        public static int dimen6 = 2131165611;
        public static int dimen7 = 2131165612;
        public static int dimen8 = 2131165615;
        public static int dimen9 = 2131165616;
        public static int dimen10 = 2131165617;
        public static int dimen11 = 2131165618;
    }

    /**
     * Twenty-eight drawable ids in ascending order, with gaps between small runs.
     */
    public static final class DrawableIds {
        public static int drawable0 = 2131230784;
        public static int drawable1 = 2131230786;
        public static int drawable2 = 2131230787;
        public static int drawable3 = 2131230793;
        public static int drawable4 = 2131230794;
        public static int drawable5 = 2131230816;
        public static int drawable6 = 2131230828;
        public static int drawable7 = 2131230868;
        public static int drawable8 = 2131230999;
        public static int drawable9 = 2131231026;
        public static int drawable10 = 2131231028;
        public static int drawable11 = 2131231042;
        public static int drawable12 = 2131231047;
        public static int drawable13 = 2131231072;
        public static int drawable14 = 2131231073;
        public static int drawable15 = 2131231722;
        public static int drawable16 = 2131231723;
        public static int drawable17 = 2131231724;
        public static int drawable18 = 2131231725;
        public static int drawable19 = 2131231915;
        public static int drawable20 = 2131231916;
        public static int drawable21 = 2131232006;
        public static int drawable22 = 2131232007;
        public static int drawable23 = 2131232008;
        public static int drawable24 = 2131232010;
        public static int drawable25 = 2131232011;
        public static int drawable26 = 2131232033;
        public static int drawable27 = 2131232035;
    }

    /**
     * This class and StringIds each hold a single id.
     */
    public static final class IdIds {
        public static int id0 = 2131296325;
    }

    /**
     * The layout ids come in three pairs of consecutive values.
     */
    public static final class LayoutIds {
        public static int layout0 = 2131427599;
        public static int layout1 = 2131427600;
        public static int layout2 = 2131427607;
        public static int layout3 = 2131427608;
        public static int layout4 = 2131427612;
        public static int layout5 = 2131427613;
    }

    public static final class StringIds {
        public static int string0 = 2131694279;
    }

    /**
     * Style ids in ascending order, with style5 and style6 in a separate pair.
     */
    public static final class StyleIds {
        public static int style0 = 2131755501;
        public static int style1 = 2131755502;
        public static int style2 = 2131755504;
        public static int style3 = 2131755507;
        public static int style4 = 2131755509;
        public static int style5 = 2131755871;
        public static int style6 = 2131755872;
    }

    /**
     * The int fields are small non-negative values in runs that restart at 0 (0 to 1, 0 to 4, 0 to
     * 6, 2 to 11, 0 to 1, 0 to 9). Each int array lists its values in ascending order.
     */
    public static final class StyleableIds {
        public static int styleableA = 0;
        public static int styleableB = 1;
        public static int styleableb = 0;
        public static int stylec = 1;
        public static int styled = 2;
        public static int stylee = 3;
        public static int stylef = 4;
        public static int styleh = 0;
        public static int stylei = 1;
        public static int stylej = 2;
        public static int stylek = 3;
        public static int stylel = 4;
        public static int stylem = 5;
        public static int stylen = 6;
        /**
         * styleableC to styleableL continue from the earlier run at 2 and end at 11.
         */
        public static int styleableC = 2;
        public static int styleableD = 3;
        public static int styleableE = 4;
        public static int styleableF = 5;
        public static int styleableG = 6;
        public static int styleableH = 7;
        public static int styleableI = 8;
        public static int styleableJ = 9;
        public static int styleableK = 10;
        public static int styleableL = 11;
        public static int styleableN = 0;
        public static int styleableO = 1;
        public static int stylep = 0;
        public static int styleq = 1;
        public static int styler = 2;
        public static int styles = 3;
        public static int stylet = 4;
        public static int styleu = 5;
        public static int stylev = 6;
        public static int stylew = 7;
        public static int stylex = 8;
        public static int styley = 9;
        /**
         * Five entries, with attr0's id at position 3.
         */
        public static int[] styleableArrayA = {16843173, 16843551, 16844359, 2130903089, 2130903691};
        /**
         * Seven entries: attr2 to attr7 followed by 2130903598.
         */
        public static int[] styleableArrayG = {2130903592, 2130903593, 2130903594, 2130903595, 2130903596, 2130903597, 2130903598};
        /**
         * Ten entries, whose last five are attr1 and attr8 to attr11.
         */
        public static int[] styleableArrayO = {16844082, 16844083, 16844095, 16844143, 16844144, 2130903590, 2130903599, 2130903600, 2130903601, 2130904379};
        /**
         * Twelve entries, none of them matching an id in AttrIds.
         */
        public static int[] styleableArrayZ = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
        /**
         * Two entries, the first shared with styleableArrayA's first entry.
         */
        public static int[] styleableArrayM = {16843173, 16844052};
    }
}
