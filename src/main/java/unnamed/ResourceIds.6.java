/*
 * Holds a flat table of public static int fields inside the nested Ids class, each starting with
 * the number spelled in its own name. No methods here read or write them; other code reads them as
 * ResourceIds.Ids followed by the field name. The fields are neither final nor constant
 * expressions, so each read fetches the current value at run time. Any code with access can
 * reassign a field, after which its name and value no longer agree. The only ordering the table
 * needs is class initialization of Ids, which the JVM runs on first use of any of its static
 * fields and which assigns every starting value in source order.
 */
package unnamed;

/**
 * The class is final, so it cannot be subclassed, but it declares no constructor, so Java supplies
 * a public no-argument one. An instance carries no state, because all the data sits in the static
 * fields of Ids.
 */
public final class ResourceIds {

    /**
     * Ids is a static nested class, so its fields need no ResourceIds instance. Its initialization
     * is separate from that of the outer class: using ResourceIds alone does not run these
     * initializers, while the first read or write of any field here runs all of them. Being final,
     * it cannot be extended to add fields under the same qualified name.
     */
    public static final class Ids {
        /**
         * Every field follows the pattern resourceId plus N and starts at N; this one reads
         * 2131689482 until something assigns it. Because none of the fields are final, case
         * ResourceIds.Ids.resourceId2131689482: inside a switch does not compile, since case
         * labels need constant expressions. Callers compare values with if chains or map lookups
         * instead.
         */
        public static int resourceId2131689482 = 2131689482;
        /**
         * Source order is not numeric order. This value is 2918 above the previous one (2131692400
         * minus 2131689482), and later runs drop back to lower values, so an entry is found by its
         * name, not by its position.
         */
        public static int resourceId2131692400 = 2131692400;
        public static int resourceId2131692452 = 2131692452;
        public static int resourceId2131692503 = 2131692503;
        public static int resourceId2131692555 = 2131692555;
        public static int resourceId2131692607 = 2131692607;
        public static int resourceId2131692659 = 2131692659;
        public static int resourceId2131692711 = 2131692711;
        public static int resourceId2131692762 = 2131692762;
        public static int resourceId2131692814 = 2131692814;
        public static int resourceId2131692866 = 2131692866;
        public static int resourceId2131692918 = 2131692918;
        public static int resourceId2131692970 = 2131692970;
        public static int resourceId2131693021 = 2131693021;
        public static int resourceId2131693073 = 2131693073;
        /**
         * The value drops here from 2131693073 to 2131689517. Code that needs the values sorted,
         * such as a binary search over numbers gathered from this class, has to sort them itself.
         */
        public static int resourceId2131689517 = 2131689517;
        public static int resourceId2131689587 = 2131689587;
        public static int resourceId2131691273 = 2131691273;
        public static int resourceId2131691325 = 2131691325;
        public static int resourceId2131691396 = 2131691396;
        public static int resourceId2131691463 = 2131691463;
        public static int resourceId2131691515 = 2131691515;
        public static int resourceId2131691567 = 2131691567;
        public static int resourceId2131691619 = 2131691619;
        public static int resourceId2131691671 = 2131691671;
        public static int resourceId2131691723 = 2131691723;
        public static int resourceId2131693126 = 2131693126;
        public static int resourceId2131693178 = 2131693178;
        public static int resourceId2131693230 = 2131693230;
        public static int resourceId2131693282 = 2131693282;
        public static int resourceId2131691776 = 2131691776;
        public static int resourceId2131691828 = 2131691828;
        public static int resourceId2131691880 = 2131691880;
        public static int resourceId2131691932 = 2131691932;
        public static int resourceId2131691984 = 2131691984;
        public static int resourceId2131692036 = 2131692036;
        public static int resourceId2131692089 = 2131692089;
        public static int resourceId2131692141 = 2131692141;
        public static int resourceId2131692193 = 2131692193;
        public static int resourceId2131692245 = 2131692245;
        public static int resourceId2131692297 = 2131692297;
        public static int resourceId2131692349 = 2131692349;
        public static int resourceId2131692401 = 2131692401;
        public static int resourceId2131692453 = 2131692453;
        public static int resourceId2131692504 = 2131692504;
        public static int resourceId2131692556 = 2131692556;
        public static int resourceId2131692608 = 2131692608;
        public static int resourceId2131692660 = 2131692660;
        public static int resourceId2131692712 = 2131692712;
        public static int resourceId2131692763 = 2131692763;
        public static int resourceId2131692815 = 2131692815;
        public static int resourceId2131692867 = 2131692867;
        public static int resourceId2131692919 = 2131692919;
        public static int resourceId2131692971 = 2131692971;
        public static int resourceId2131693022 = 2131693022;
        public static int resourceId2131693074 = 2131693074;
        /**
         * A field name may appear only once in a class, so adding an entry whose number is already
         * used in a name fails to compile. A second field holding an equal value would need a
         * different name, and then that name would not match its value.
         */
        public static int resourceId2131689518 = 2131689518;
        public static int resourceId2131689602 = 2131689602;
        public static int resourceId2131691274 = 2131691274;
        public static int resourceId2131691326 = 2131691326;
        public static int resourceId2131691397 = 2131691397;
        public static int resourceId2131691464 = 2131691464;
        public static int resourceId2131691516 = 2131691516;
        public static int resourceId2131691568 = 2131691568;
        public static int resourceId2131691620 = 2131691620;
        public static int resourceId2131691672 = 2131691672;
        public static int resourceId2131691724 = 2131691724;
        public static int resourceId2131693127 = 2131693127;
        public static int resourceId2131693179 = 2131693179;
        public static int resourceId2131693231 = 2131693231;
        public static int resourceId2131693283 = 2131693283;
        public static int resourceId2131691777 = 2131691777;
        public static int resourceId2131691829 = 2131691829;
        public static int resourceId2131691881 = 2131691881;
        public static int resourceId2131691933 = 2131691933;
        public static int resourceId2131691985 = 2131691985;
        public static int resourceId2131692037 = 2131692037;
        public static int resourceId2131692090 = 2131692090;
        public static int resourceId2131692142 = 2131692142;
        public static int resourceId2131692194 = 2131692194;
        public static int resourceId2131692246 = 2131692246;
        public static int resourceId2131692298 = 2131692298;
        public static int resourceId2131692350 = 2131692350;
        public static int resourceId2131692402 = 2131692402;
        public static int resourceId2131692454 = 2131692454;
        public static int resourceId2131692505 = 2131692505;
        public static int resourceId2131692557 = 2131692557;
        public static int resourceId2131692609 = 2131692609;
        public static int resourceId2131692661 = 2131692661;
        public static int resourceId2131692713 = 2131692713;
        public static int resourceId2131692764 = 2131692764;
        public static int resourceId2131692816 = 2131692816;
        public static int resourceId2131692868 = 2131692868;
        public static int resourceId2131692920 = 2131692920;
        public static int resourceId2131692972 = 2131692972;
        public static int resourceId2131693023 = 2131693023;
        public static int resourceId2131693075 = 2131693075;
        /**
         * The fields are plain int, whose maximum is 2147483647. The largest starting value in the
         * class is 2131693296, which leaves 15790351 of headroom. Adding a bigger offset to any
         * field therefore wraps to a negative number without an error.
         */
        public static int resourceId2131689519 = 2131689519;
        public static int resourceId2131689604 = 2131689604;
        public static int resourceId2131691275 = 2131691275;
        public static int resourceId2131691327 = 2131691327;
        public static int resourceId2131691398 = 2131691398;
        public static int resourceId2131691465 = 2131691465;
        public static int resourceId2131691517 = 2131691517;
        public static int resourceId2131691569 = 2131691569;
        public static int resourceId2131691621 = 2131691621;
        public static int resourceId2131691673 = 2131691673;
        public static int resourceId2131691725 = 2131691725;
        public static int resourceId2131693128 = 2131693128;
        public static int resourceId2131693180 = 2131693180;
        public static int resourceId2131693232 = 2131693232;
        public static int resourceId2131693284 = 2131693284;
        public static int resourceId2131691778 = 2131691778;
        public static int resourceId2131691830 = 2131691830;
        public static int resourceId2131691882 = 2131691882;
        public static int resourceId2131691934 = 2131691934;
        public static int resourceId2131691986 = 2131691986;
        public static int resourceId2131692038 = 2131692038;
        public static int resourceId2131692091 = 2131692091;
        public static int resourceId2131692143 = 2131692143;
        public static int resourceId2131692195 = 2131692195;
        public static int resourceId2131692247 = 2131692247;
        public static int resourceId2131692299 = 2131692299;
        public static int resourceId2131692351 = 2131692351;
        public static int resourceId2131692403 = 2131692403;
        public static int resourceId2131692455 = 2131692455;
        public static int resourceId2131692506 = 2131692506;
        public static int resourceId2131692558 = 2131692558;
        public static int resourceId2131692610 = 2131692610;
        public static int resourceId2131692662 = 2131692662;
        public static int resourceId2131692714 = 2131692714;
        public static int resourceId2131692765 = 2131692765;
        public static int resourceId2131692817 = 2131692817;
        public static int resourceId2131692869 = 2131692869;
        public static int resourceId2131692921 = 2131692921;
        public static int resourceId2131692973 = 2131692973;
        public static int resourceId2131693024 = 2131693024;
        public static int resourceId2131693076 = 2131693076;
        /**
         * Reassigning a field, for example setting resourceId2131689520 to 5, changes what every
         * later reader sees. Each use fetches the field at run time rather than a copy fixed when
         * the calling code was compiled.
         */
        public static int resourceId2131689520 = 2131689520;
        public static int resourceId2131689623 = 2131689623;
        public static int resourceId2131691276 = 2131691276;
        public static int resourceId2131691328 = 2131691328;
        public static int resourceId2131691399 = 2131691399;
        public static int resourceId2131691466 = 2131691466;
        public static int resourceId2131691518 = 2131691518;
        public static int resourceId2131691570 = 2131691570;
        public static int resourceId2131691622 = 2131691622;
        public static int resourceId2131691674 = 2131691674;
        public static int resourceId2131691726 = 2131691726;
        public static int resourceId2131693129 = 2131693129;
        public static int resourceId2131693181 = 2131693181;
        public static int resourceId2131693233 = 2131693233;
        public static int resourceId2131693285 = 2131693285;
        public static int resourceId2131691779 = 2131691779;
        public static int resourceId2131691831 = 2131691831;
        public static int resourceId2131691883 = 2131691883;
        public static int resourceId2131691935 = 2131691935;
        public static int resourceId2131691987 = 2131691987;
        public static int resourceId2131692039 = 2131692039;
        public static int resourceId2131692092 = 2131692092;
        public static int resourceId2131692144 = 2131692144;
        public static int resourceId2131692196 = 2131692196;
        public static int resourceId2131692248 = 2131692248;
        public static int resourceId2131692300 = 2131692300;
        public static int resourceId2131692352 = 2131692352;
        public static int resourceId2131692404 = 2131692404;
        public static int resourceId2131692456 = 2131692456;
        public static int resourceId2131692507 = 2131692507;
        public static int resourceId2131692559 = 2131692559;
        public static int resourceId2131692611 = 2131692611;
        public static int resourceId2131692663 = 2131692663;
        public static int resourceId2131692715 = 2131692715;
        public static int resourceId2131692766 = 2131692766;
        public static int resourceId2131692818 = 2131692818;
        public static int resourceId2131692870 = 2131692870;
        public static int resourceId2131692922 = 2131692922;
        public static int resourceId2131692974 = 2131692974;
        public static int resourceId2131693025 = 2131693025;
        public static int resourceId2131693077 = 2131693077;
        /**
         * The fields are not volatile and the class takes no locks. Under the Java memory model, a
         * value changed after initialization reaches other threads only through some other
         * happens-before edge, such as a shared lock or a thread start. The starting values are
         * visible to every thread once class initialization of Ids has finished.
         */
        public static int resourceId2131689521 = 2131689521;
        public static int resourceId2131689625 = 2131689625;
        public static int resourceId2131691277 = 2131691277;
        public static int resourceId2131691329 = 2131691329;
        public static int resourceId2131691400 = 2131691400;
        public static int resourceId2131691467 = 2131691467;
        public static int resourceId2131691519 = 2131691519;
        public static int resourceId2131691571 = 2131691571;
        public static int resourceId2131691623 = 2131691623;
        public static int resourceId2131691675 = 2131691675;
        public static int resourceId2131691727 = 2131691727;
        public static int resourceId2131693130 = 2131693130;
        public static int resourceId2131693182 = 2131693182;
        public static int resourceId2131693234 = 2131693234;
        public static int resourceId2131693286 = 2131693286;
        public static int resourceId2131691780 = 2131691780;
        public static int resourceId2131691832 = 2131691832;
        public static int resourceId2131691884 = 2131691884;
        public static int resourceId2131691936 = 2131691936;
        public static int resourceId2131691988 = 2131691988;
        public static int resourceId2131692040 = 2131692040;
        public static int resourceId2131692093 = 2131692093;
        public static int resourceId2131692145 = 2131692145;
        public static int resourceId2131692197 = 2131692197;
        public static int resourceId2131692249 = 2131692249;
        public static int resourceId2131692301 = 2131692301;
        public static int resourceId2131692353 = 2131692353;
        public static int resourceId2131692405 = 2131692405;
        public static int resourceId2131692457 = 2131692457;
        public static int resourceId2131692508 = 2131692508;
        public static int resourceId2131692560 = 2131692560;
        public static int resourceId2131692612 = 2131692612;
        public static int resourceId2131692664 = 2131692664;
        public static int resourceId2131692716 = 2131692716;
        public static int resourceId2131692767 = 2131692767;
        public static int resourceId2131692819 = 2131692819;
        public static int resourceId2131692871 = 2131692871;
        public static int resourceId2131692923 = 2131692923;
        public static int resourceId2131692975 = 2131692975;
        public static int resourceId2131693026 = 2131693026;
        public static int resourceId2131693078 = 2131693078;
        /**
         * The initializers run top to bottom during class initialization of Ids. None of them
         * reads another field, so moving these lines changes nothing about the value each field
         * starts with.
         */
        public static int resourceId2131689522 = 2131689522;
        public static int resourceId2131689626 = 2131689626;
        public static int resourceId2131691278 = 2131691278;
        public static int resourceId2131691330 = 2131691330;
        public static int resourceId2131691401 = 2131691401;
        public static int resourceId2131691468 = 2131691468;
        public static int resourceId2131691520 = 2131691520;
        public static int resourceId2131691572 = 2131691572;
        public static int resourceId2131691624 = 2131691624;
        public static int resourceId2131691676 = 2131691676;
        public static int resourceId2131691728 = 2131691728;
        public static int resourceId2131693131 = 2131693131;
        public static int resourceId2131693183 = 2131693183;
        public static int resourceId2131693235 = 2131693235;
        public static int resourceId2131693287 = 2131693287;
        public static int resourceId2131691781 = 2131691781;
        public static int resourceId2131691833 = 2131691833;
        public static int resourceId2131691885 = 2131691885;
        public static int resourceId2131691937 = 2131691937;
        public static int resourceId2131691989 = 2131691989;
        public static int resourceId2131692041 = 2131692041;
        public static int resourceId2131692094 = 2131692094;
        public static int resourceId2131692146 = 2131692146;
        public static int resourceId2131692198 = 2131692198;
        public static int resourceId2131692250 = 2131692250;
        public static int resourceId2131692302 = 2131692302;
        public static int resourceId2131692354 = 2131692354;
        public static int resourceId2131692406 = 2131692406;
        public static int resourceId2131692458 = 2131692458;
        public static int resourceId2131692509 = 2131692509;
        public static int resourceId2131692561 = 2131692561;
        public static int resourceId2131692613 = 2131692613;
        public static int resourceId2131692665 = 2131692665;
        public static int resourceId2131692717 = 2131692717;
        public static int resourceId2131692768 = 2131692768;
        public static int resourceId2131692820 = 2131692820;
        public static int resourceId2131692872 = 2131692872;
        public static int resourceId2131692924 = 2131692924;
        public static int resourceId2131692976 = 2131692976;
        public static int resourceId2131693027 = 2131693027;
        public static int resourceId2131693079 = 2131693079;
        /**
         * Nothing in the class checks the values. A field can be set to zero, to a negative number
         * or to the same value as another field, and the class still loads and returns whatever
         * was stored.
         */
        public static int resourceId2131689523 = 2131689523;
        public static int resourceId2131691218 = 2131691218;
        public static int resourceId2131691279 = 2131691279;
        public static int resourceId2131691331 = 2131691331;
        public static int resourceId2131691402 = 2131691402;
        public static int resourceId2131691469 = 2131691469;
        public static int resourceId2131691521 = 2131691521;
        public static int resourceId2131691573 = 2131691573;
        public static int resourceId2131691625 = 2131691625;
        public static int resourceId2131691677 = 2131691677;
        public static int resourceId2131691729 = 2131691729;
        public static int resourceId2131693132 = 2131693132;
        public static int resourceId2131693184 = 2131693184;
        public static int resourceId2131693236 = 2131693236;
        public static int resourceId2131693288 = 2131693288;
        public static int resourceId2131691782 = 2131691782;
        public static int resourceId2131691834 = 2131691834;
        public static int resourceId2131691886 = 2131691886;
        public static int resourceId2131691938 = 2131691938;
        public static int resourceId2131691990 = 2131691990;
        public static int resourceId2131692042 = 2131692042;
        public static int resourceId2131692095 = 2131692095;
        public static int resourceId2131692147 = 2131692147;
        public static int resourceId2131692199 = 2131692199;
        public static int resourceId2131692251 = 2131692251;
        public static int resourceId2131692303 = 2131692303;
        public static int resourceId2131692355 = 2131692355;
        public static int resourceId2131692407 = 2131692407;
        public static int resourceId2131692459 = 2131692459;
        public static int resourceId2131692510 = 2131692510;
        public static int resourceId2131692562 = 2131692562;
        public static int resourceId2131692614 = 2131692614;
        public static int resourceId2131692666 = 2131692666;
        public static int resourceId2131692718 = 2131692718;
        public static int resourceId2131692769 = 2131692769;
        public static int resourceId2131692821 = 2131692821;
        public static int resourceId2131692873 = 2131692873;
        public static int resourceId2131692925 = 2131692925;
        public static int resourceId2131692977 = 2131692977;
        public static int resourceId2131693028 = 2131693028;
        public static int resourceId2131693080 = 2131693080;
        /**
         * This is the smallest starting value in the class, 2131689472. The largest is 2131693296,
         * so every starting value lies within a span of 3824.
         */
        public static int resourceId2131689472 = 2131689472;
        public static int resourceId2131689524 = 2131689524;
        public static int resourceId2131691219 = 2131691219;
        public static int resourceId2131691280 = 2131691280;
        public static int resourceId2131691332 = 2131691332;
        public static int resourceId2131691403 = 2131691403;
        public static int resourceId2131691470 = 2131691470;
        public static int resourceId2131691522 = 2131691522;
        public static int resourceId2131691574 = 2131691574;
        public static int resourceId2131691626 = 2131691626;
        public static int resourceId2131691678 = 2131691678;
        public static int resourceId2131693081 = 2131693081;
        public static int resourceId2131693133 = 2131693133;
        public static int resourceId2131693185 = 2131693185;
        public static int resourceId2131693237 = 2131693237;
        public static int resourceId2131693289 = 2131693289;
        public static int resourceId2131691730 = 2131691730;
        public static int resourceId2131691783 = 2131691783;
        public static int resourceId2131691835 = 2131691835;
        public static int resourceId2131691887 = 2131691887;
        public static int resourceId2131691939 = 2131691939;
        public static int resourceId2131691991 = 2131691991;
        public static int resourceId2131692043 = 2131692043;
        public static int resourceId2131692096 = 2131692096;
        public static int resourceId2131692148 = 2131692148;
        public static int resourceId2131692200 = 2131692200;
        public static int resourceId2131692252 = 2131692252;
        public static int resourceId2131692304 = 2131692304;
        public static int resourceId2131692356 = 2131692356;
        public static int resourceId2131692408 = 2131692408;
        public static int resourceId2131692460 = 2131692460;
        public static int resourceId2131692511 = 2131692511;
        public static int resourceId2131692563 = 2131692563;
        public static int resourceId2131692615 = 2131692615;
        public static int resourceId2131692667 = 2131692667;
        public static int resourceId2131692719 = 2131692719;
        public static int resourceId2131692770 = 2131692770;
        public static int resourceId2131692822 = 2131692822;
        public static int resourceId2131692874 = 2131692874;
        public static int resourceId2131692926 = 2131692926;
        public static int resourceId2131692978 = 2131692978;
        public static int resourceId2131693029 = 2131693029;
        /**
         * Every field is an int, so reading one into a long widens it without loss. A cast to
         * short or char keeps only the low 16 bits, so values this large do not survive that
         * narrowing.
         */
        public static int resourceId2131689473 = 2131689473;
        public static int resourceId2131689525 = 2131689525;
        public static int resourceId2131691220 = 2131691220;
        public static int resourceId2131691281 = 2131691281;
        public static int resourceId2131691333 = 2131691333;
        public static int resourceId2131691404 = 2131691404;
        public static int resourceId2131691471 = 2131691471;
        public static int resourceId2131691523 = 2131691523;
        public static int resourceId2131691575 = 2131691575;
        public static int resourceId2131691627 = 2131691627;
        public static int resourceId2131691679 = 2131691679;
        public static int resourceId2131693082 = 2131693082;
        public static int resourceId2131693134 = 2131693134;
        public static int resourceId2131693186 = 2131693186;
        public static int resourceId2131693238 = 2131693238;
        public static int resourceId2131693290 = 2131693290;
        public static int resourceId2131691731 = 2131691731;
        public static int resourceId2131691784 = 2131691784;
        public static int resourceId2131691836 = 2131691836;
        public static int resourceId2131691888 = 2131691888;
        public static int resourceId2131691940 = 2131691940;
        public static int resourceId2131691992 = 2131691992;
        public static int resourceId2131692044 = 2131692044;
        public static int resourceId2131692097 = 2131692097;
        public static int resourceId2131692149 = 2131692149;
        public static int resourceId2131692201 = 2131692201;
        public static int resourceId2131692253 = 2131692253;
        public static int resourceId2131692305 = 2131692305;
        public static int resourceId2131692357 = 2131692357;
        public static int resourceId2131692409 = 2131692409;
        public static int resourceId2131692461 = 2131692461;
        public static int resourceId2131692512 = 2131692512;
        public static int resourceId2131692564 = 2131692564;
        public static int resourceId2131692616 = 2131692616;
        public static int resourceId2131692668 = 2131692668;
        public static int resourceId2131692720 = 2131692720;
        public static int resourceId2131692771 = 2131692771;
        public static int resourceId2131692823 = 2131692823;
        public static int resourceId2131692875 = 2131692875;
        public static int resourceId2131692927 = 2131692927;
        public static int resourceId2131693030 = 2131693030;
        /**
         * Code that lists these entries through reflection, for example with
         * Ids.class.getDeclaredFields(), cannot rely on the returned array matching this source
         * order, because the reflection API promises no order.
         */
        public static int resourceId2131689474 = 2131689474;
        public static int resourceId2131689526 = 2131689526;
        public static int resourceId2131691221 = 2131691221;
        public static int resourceId2131691282 = 2131691282;
        public static int resourceId2131691334 = 2131691334;
        public static int resourceId2131691405 = 2131691405;
        public static int resourceId2131691472 = 2131691472;
        public static int resourceId2131691524 = 2131691524;
        public static int resourceId2131691576 = 2131691576;
        public static int resourceId2131691628 = 2131691628;
        public static int resourceId2131691680 = 2131691680;
        public static int resourceId2131693083 = 2131693083;
        public static int resourceId2131693135 = 2131693135;
        public static int resourceId2131693187 = 2131693187;
        public static int resourceId2131693239 = 2131693239;
        public static int resourceId2131693291 = 2131693291;
        public static int resourceId2131691732 = 2131691732;
        public static int resourceId2131691785 = 2131691785;
        public static int resourceId2131691837 = 2131691837;
        public static int resourceId2131691889 = 2131691889;
        public static int resourceId2131691941 = 2131691941;
        public static int resourceId2131691993 = 2131691993;
        public static int resourceId2131692045 = 2131692045;
        public static int resourceId2131692098 = 2131692098;
        public static int resourceId2131692150 = 2131692150;
        public static int resourceId2131692202 = 2131692202;
        public static int resourceId2131692254 = 2131692254;
        public static int resourceId2131692306 = 2131692306;
        public static int resourceId2131692358 = 2131692358;
        public static int resourceId2131692410 = 2131692410;
        public static int resourceId2131692462 = 2131692462;
        public static int resourceId2131692513 = 2131692513;
        public static int resourceId2131692565 = 2131692565;
        public static int resourceId2131692617 = 2131692617;
        public static int resourceId2131692669 = 2131692669;
        public static int resourceId2131692721 = 2131692721;
        public static int resourceId2131692772 = 2131692772;
        public static int resourceId2131692824 = 2131692824;
        public static int resourceId2131692876 = 2131692876;
        public static int resourceId2131692928 = 2131692928;
        public static int resourceId2131692979 = 2131692979;
        public static int resourceId2131693031 = 2131693031;
        /**
         * Comparing two starting values by subtraction, a - b, stays in range because they differ
         * by at most 3824. A reassigned field can hold any int, so Integer.compare is the form
         * that stays correct for every stored value.
         */
        public static int resourceId2131689475 = 2131689475;
        public static int resourceId2131689527 = 2131689527;
        public static int resourceId2131691222 = 2131691222;
        public static int resourceId2131691283 = 2131691283;
        public static int resourceId2131691335 = 2131691335;
        public static int resourceId2131691406 = 2131691406;
        public static int resourceId2131691473 = 2131691473;
        public static int resourceId2131691525 = 2131691525;
        public static int resourceId2131691577 = 2131691577;
        public static int resourceId2131691629 = 2131691629;
        public static int resourceId2131691681 = 2131691681;
        public static int resourceId2131693084 = 2131693084;
        public static int resourceId2131693136 = 2131693136;
        public static int resourceId2131693188 = 2131693188;
        public static int resourceId2131693240 = 2131693240;
        public static int resourceId2131693292 = 2131693292;
        public static int resourceId2131691733 = 2131691733;
        public static int resourceId2131691786 = 2131691786;
        public static int resourceId2131691838 = 2131691838;
        public static int resourceId2131691890 = 2131691890;
        public static int resourceId2131691942 = 2131691942;
        public static int resourceId2131691994 = 2131691994;
        public static int resourceId2131692046 = 2131692046;
        public static int resourceId2131692099 = 2131692099;
        public static int resourceId2131692151 = 2131692151;
        public static int resourceId2131692203 = 2131692203;
        public static int resourceId2131692255 = 2131692255;
        public static int resourceId2131692307 = 2131692307;
        public static int resourceId2131692359 = 2131692359;
        public static int resourceId2131692411 = 2131692411;
        public static int resourceId2131692514 = 2131692514;
        public static int resourceId2131692566 = 2131692566;
        public static int resourceId2131692618 = 2131692618;
        public static int resourceId2131692670 = 2131692670;
        public static int resourceId2131692722 = 2131692722;
        public static int resourceId2131692773 = 2131692773;
        public static int resourceId2131692825 = 2131692825;
        public static int resourceId2131692877 = 2131692877;
        public static int resourceId2131692929 = 2131692929;
        public static int resourceId2131692980 = 2131692980;
        public static int resourceId2131693032 = 2131693032;
        /**
         * Each name repeats the full starting number. Changing an entry's value therefore means
         * editing both the name and the initializer; changing only one breaks the
         * name-equals-value pattern that every other line keeps.
         */
        public static int resourceId2131689476 = 2131689476;
        public static int resourceId2131689528 = 2131689528;
        public static int resourceId2131691227 = 2131691227;
        public static int resourceId2131691284 = 2131691284;
        public static int resourceId2131691354 = 2131691354;
        public static int resourceId2131691408 = 2131691408;
        public static int resourceId2131691474 = 2131691474;
        public static int resourceId2131691526 = 2131691526;
        public static int resourceId2131691578 = 2131691578;
        public static int resourceId2131691630 = 2131691630;
        public static int resourceId2131691682 = 2131691682;
        public static int resourceId2131693085 = 2131693085;
        public static int resourceId2131693137 = 2131693137;
        public static int resourceId2131693189 = 2131693189;
        public static int resourceId2131693241 = 2131693241;
        public static int resourceId2131693293 = 2131693293;
        public static int resourceId2131691734 = 2131691734;
        public static int resourceId2131691787 = 2131691787;
        public static int resourceId2131691839 = 2131691839;
        public static int resourceId2131691891 = 2131691891;
        public static int resourceId2131691943 = 2131691943;
        public static int resourceId2131691995 = 2131691995;
        public static int resourceId2131692047 = 2131692047;
        public static int resourceId2131692100 = 2131692100;
        public static int resourceId2131692152 = 2131692152;
        public static int resourceId2131692204 = 2131692204;
        public static int resourceId2131692256 = 2131692256;
        public static int resourceId2131692308 = 2131692308;
        public static int resourceId2131692360 = 2131692360;
        public static int resourceId2131692412 = 2131692412;
        public static int resourceId2131692463 = 2131692463;
        public static int resourceId2131692515 = 2131692515;
        public static int resourceId2131692567 = 2131692567;
        public static int resourceId2131692619 = 2131692619;
        public static int resourceId2131692671 = 2131692671;
        public static int resourceId2131692723 = 2131692723;
        public static int resourceId2131692774 = 2131692774;
        public static int resourceId2131692826 = 2131692826;
        public static int resourceId2131692878 = 2131692878;
        public static int resourceId2131692930 = 2131692930;
        public static int resourceId2131692981 = 2131692981;
        public static int resourceId2131693033 = 2131693033;
        /**
         * The runs in this stretch repeat the same layout as the earlier ones: the lowest values
         * come first, then a climb, and then the value drops back again. Position tells nothing
         * about size, so a lookup by value has to scan the fields or build its own index.
         */
        public static int resourceId2131689477 = 2131689477;
        public static int resourceId2131689529 = 2131689529;
        public static int resourceId2131691228 = 2131691228;
        public static int resourceId2131691285 = 2131691285;
        public static int resourceId2131691355 = 2131691355;
        public static int resourceId2131691409 = 2131691409;
        public static int resourceId2131691475 = 2131691475;
        public static int resourceId2131691527 = 2131691527;
        public static int resourceId2131691579 = 2131691579;
        public static int resourceId2131691631 = 2131691631;
        public static int resourceId2131691683 = 2131691683;
        public static int resourceId2131693086 = 2131693086;
        public static int resourceId2131693138 = 2131693138;
        public static int resourceId2131693190 = 2131693190;
        public static int resourceId2131693242 = 2131693242;
        public static int resourceId2131693294 = 2131693294;
        public static int resourceId2131691735 = 2131691735;
        public static int resourceId2131691788 = 2131691788;
        public static int resourceId2131691840 = 2131691840;
        public static int resourceId2131691892 = 2131691892;
        public static int resourceId2131691944 = 2131691944;
        public static int resourceId2131691996 = 2131691996;
        public static int resourceId2131692048 = 2131692048;
        public static int resourceId2131692101 = 2131692101;
        public static int resourceId2131692153 = 2131692153;
        public static int resourceId2131692205 = 2131692205;
        public static int resourceId2131692257 = 2131692257;
        public static int resourceId2131692309 = 2131692309;
        public static int resourceId2131692361 = 2131692361;
        public static int resourceId2131692413 = 2131692413;
        public static int resourceId2131692464 = 2131692464;
        public static int resourceId2131692516 = 2131692516;
        public static int resourceId2131692568 = 2131692568;
        public static int resourceId2131692620 = 2131692620;
        public static int resourceId2131692672 = 2131692672;
        public static int resourceId2131692724 = 2131692724;
        public static int resourceId2131692775 = 2131692775;
        public static int resourceId2131692827 = 2131692827;
        public static int resourceId2131692879 = 2131692879;
        public static int resourceId2131692931 = 2131692931;
        public static int resourceId2131692982 = 2131692982;
        public static int resourceId2131693034 = 2131693034;
        /**
         * Because the fields are static, there is one copy per loaded Ids class, shared by every
         * caller that reaches it. A write through any reference changes the value for all of them.
         */
        public static int resourceId2131689478 = 2131689478;
        public static int resourceId2131689530 = 2131689530;
        public static int resourceId2131691229 = 2131691229;
        public static int resourceId2131691286 = 2131691286;
        public static int resourceId2131691356 = 2131691356;
        public static int resourceId2131691410 = 2131691410;
        public static int resourceId2131691476 = 2131691476;
        public static int resourceId2131691528 = 2131691528;
        public static int resourceId2131691580 = 2131691580;
        public static int resourceId2131691632 = 2131691632;
        public static int resourceId2131691684 = 2131691684;
        public static int resourceId2131693087 = 2131693087;
        public static int resourceId2131693139 = 2131693139;
        public static int resourceId2131693191 = 2131693191;
        public static int resourceId2131693243 = 2131693243;
        public static int resourceId2131693295 = 2131693295;
        public static int resourceId2131691736 = 2131691736;
        public static int resourceId2131691789 = 2131691789;
        public static int resourceId2131691841 = 2131691841;
        public static int resourceId2131691893 = 2131691893;
        public static int resourceId2131691945 = 2131691945;
        public static int resourceId2131691997 = 2131691997;
        public static int resourceId2131692049 = 2131692049;
        public static int resourceId2131692102 = 2131692102;
        public static int resourceId2131692154 = 2131692154;
        public static int resourceId2131692206 = 2131692206;
        public static int resourceId2131692258 = 2131692258;
        public static int resourceId2131692310 = 2131692310;
        public static int resourceId2131692362 = 2131692362;
        public static int resourceId2131692414 = 2131692414;
        public static int resourceId2131692465 = 2131692465;
        public static int resourceId2131692517 = 2131692517;
        public static int resourceId2131692569 = 2131692569;
        public static int resourceId2131692621 = 2131692621;
        public static int resourceId2131692673 = 2131692673;
        public static int resourceId2131692725 = 2131692725;
        public static int resourceId2131692776 = 2131692776;
        public static int resourceId2131692828 = 2131692828;
        public static int resourceId2131692880 = 2131692880;
        public static int resourceId2131692932 = 2131692932;
        public static int resourceId2131692983 = 2131692983;
        public static int resourceId2131693035 = 2131693035;
        /**
         * Reading a field through reflection, for example
         * Ids.class.getField("resourceId2131689479").getInt(null), returns the current value. It
         * also triggers class initialization of Ids if that has not yet happened.
         */
        public static int resourceId2131689479 = 2131689479;
        public static int resourceId2131689531 = 2131689531;
        public static int resourceId2131691231 = 2131691231;
        public static int resourceId2131691287 = 2131691287;
        public static int resourceId2131691357 = 2131691357;
        public static int resourceId2131691411 = 2131691411;
        public static int resourceId2131691477 = 2131691477;
        public static int resourceId2131691529 = 2131691529;
        public static int resourceId2131691581 = 2131691581;
        public static int resourceId2131691633 = 2131691633;
        public static int resourceId2131691685 = 2131691685;
        public static int resourceId2131693088 = 2131693088;
        public static int resourceId2131693140 = 2131693140;
        public static int resourceId2131693192 = 2131693192;
        public static int resourceId2131693244 = 2131693244;
        /**
         * This is the largest starting value in the class, 2131693296, the figure the headroom and
         * span calculations above are based on.
         */
        public static int resourceId2131693296 = 2131693296;
        public static int resourceId2131691737 = 2131691737;
        public static int resourceId2131691790 = 2131691790;
        public static int resourceId2131691842 = 2131691842;
        public static int resourceId2131691894 = 2131691894;
        public static int resourceId2131691946 = 2131691946;
        public static int resourceId2131691998 = 2131691998;
        public static int resourceId2131692050 = 2131692050;
        public static int resourceId2131692103 = 2131692103;
        public static int resourceId2131692155 = 2131692155;
        public static int resourceId2131692207 = 2131692207;
        public static int resourceId2131692259 = 2131692259;
        public static int resourceId2131692311 = 2131692311;
        public static int resourceId2131692363 = 2131692363;
        public static int resourceId2131692415 = 2131692415;
        public static int resourceId2131692466 = 2131692466;
        public static int resourceId2131692518 = 2131692518;
        public static int resourceId2131692570 = 2131692570;
        public static int resourceId2131692622 = 2131692622;
        public static int resourceId2131692674 = 2131692674;
        public static int resourceId2131692726 = 2131692726;
        public static int resourceId2131692777 = 2131692777;
        public static int resourceId2131692829 = 2131692829;
        /**
         * This is the last initializer to run, resourceId2131692881. A field added after it would
         * initialize after all the others, which matters only if its initializer read another
         * field of Ids.
         */
        public static int resourceId2131692881 = 2131692881;
    }
}
