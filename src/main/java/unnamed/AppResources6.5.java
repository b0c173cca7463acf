/*
 * Holds a flat table of named int values in a nested holder class, for other code to read by field
 * name. There is no logic here. Each field gets its literal once, when the nested class is
 * initialized on its first active use, and later reads return whatever the field holds at that
 * moment. Because every field is static but not final, none is a compile-time constant, so callers
 * read the field at run time instead of having the number copied into their own class files. All
 * values are positive and below Integer.MAX_VALUE, and they follow per-letter and per-suffix
 * patterns with irregular gaps, noted below.
 */
package unnamed;

/**
 * Final, and with no members of its own besides the nested holder, so it serves only as a
 * namespace. Nothing here creates an instance. Loading this outer class does not by itself run the
 * field initializers of Ids2, because a nested class is initialized separately, on its own first
 * use.
 */
public final class AppResources6 {
    /**
     * Each field is public, static and non-final, so any code can read or assign it as
     * AppResources6.Ids2.name. Being non-final, none is a constant expression: none can serve as a
     * switch case label or an annotation value. A changed literal here reaches callers without
     * recompiling them. Within one letter group the values rise in declaration order: bare letter,
     * then 0 to 9, then a to z. Across groups they interleave by suffix, so declaration order is
     * not value order for the table as a whole.
     */
    public static final class Ids2 {
        /**
         * Stands apart from the lettered groups. Its value 2131689486 is the smallest in the
         * table, 21 below resIdF (2131689507), which is itself the smallest bare-letter value.
         */
        public static int resIdLowerK = 2131689486;
        /**
         * The E group begins at suffix 4, with no bare resIdE and no E0 to E3 fields. Its values
         * climb from 2131691524 here to 2131693307 at resIdEz, a span of 1783, in uneven steps: 68
         * to resIdE5, then 58 to resIdE6. So no member can be computed from its neighbour; each
         * must be read from its own field.
         */
        public static int resIdE4 = 2131691524;
        public static int resIdE5 = 2131691592;
        public static int resIdE6 = 2131691650;
        public static int resIdE7 = 2131691704;
        public static int resIdE8 = 2131691770;
        public static int resIdE9 = 2131691824;
        public static int resIdEa = 2131691876;
        public static int resIdEb = 2131691929;
        public static int resIdEc = 2131691984;
        /**
         * The step into resIdEd is wider than its neighbours: 2131692063 minus resIdEc's
         * 2131691984 is 79, against 55 for the step before. Spacing inside a group is not uniform.
         */
        public static int resIdEd = 2131692063;
        public static int resIdEe = 2131692120;
        public static int resIdEf = 2131692173;
        public static int resIdEg = 2131692230;
        public static int resIdEh = 2131692287;
        public static int resIdEi = 2131692349;
        public static int resIdEj = 2131692414;
        public static int resIdEk = 2131692474;
        public static int resIdEl = 2131692531;
        public static int resIdEm = 2131692587;
        public static int resIdEn = 2131692647;
        public static int resIdEo = 2131692701;
        public static int resIdEp = 2131692754;
        public static int resIdEq = 2131692811;
        public static int resIdEr = 2131692868;
        public static int resIdEs = 2131692921;
        public static int resIdEt = 2131692974;
        public static int resIdEu = 2131693028;
        public static int resIdEv = 2131693082;
        public static int resIdEw = 2131693136;
        public static int resIdEx = 2131693190;
        public static int resIdEy = 2131693241;
        /**
         * Closes the E group. resIdFz, a few lines below, is exactly one higher at 2131693308, an
         * example of how the same suffix in adjacent letters often, but not always, differs by
         * one.
         */
        public static int resIdEz = 2131693307;
        /**
         * The bare-letter fields form an unbroken run. resIdF is 2131689507, and each later bare
         * letter, resIdG through resIdU, is one above the previous, ending at 2131689522 for
         * resIdU: 16 letters, 15 steps. Adding 1 to move from one letter to the next works only
         * for this suffix; every other suffix column has gaps somewhere.
         */
        public static int resIdF = 2131689507;
        /**
         * The 0-suffix column runs from 2131689561 here to resIdU0 at 2131689585. It mostly rises
         * by one per letter but skips at resIdQ0 (4 above resIdP0), resIdS0 (5 above resIdR0) and
         * resIdU0 (3 above resIdT0).
         */
        public static int resIdF0 = 2131689561;
        /**
         * The largest step inside the F group: resIdF0 at 2131689561 to resIdF1 at 2131691281 is
         * 1720. The bare and 0 suffixes therefore sit in a value range well below the 1-to-z
         * suffixes.
         */
        public static int resIdF1 = 2131691281;
        public static int resIdF2 = 2131691375;
        public static int resIdF3 = 2131691465;
        /**
         * resIdF4 (2131691525) is one above resIdE4 (2131691524). In the 4 column this
         * one-per-letter pattern runs unbroken across eleven letters, from E4 to O4, and first
         * breaks at resIdP4, which is 6 above resIdO4.
         */
        public static int resIdF4 = 2131691525;
        public static int resIdF5 = 2131691593;
        public static int resIdF6 = 2131691651;
        public static int resIdF7 = 2131691705;
        public static int resIdF8 = 2131691771;
        public static int resIdF9 = 2131691825;
        public static int resIdFa = 2131691877;
        public static int resIdFb = 2131691930;
        public static int resIdFc = 2131691985;
        public static int resIdFd = 2131692064;
        public static int resIdFe = 2131692121;
        public static int resIdFf = 2131692174;
        /**
         * resIdFg is 2131692232, two above resIdEg (2131692230) rather than one, so even within
         * one suffix column the offset between adjacent letters is not fixed.
         */
        public static int resIdFg = 2131692232;
        public static int resIdFh = 2131692290;
        public static int resIdFi = 2131692350;
        public static int resIdFj = 2131692415;
        public static int resIdFk = 2131692475;
        public static int resIdFl = 2131692532;
        public static int resIdFm = 2131692590;
        public static int resIdFn = 2131692648;
        public static int resIdFo = 2131692702;
        public static int resIdFp = 2131692755;
        public static int resIdFq = 2131692812;
        public static int resIdFr = 2131692869;
        public static int resIdFs = 2131692922;
        public static int resIdFt = 2131692975;
        public static int resIdFu = 2131693029;
        public static int resIdFv = 2131693083;
        public static int resIdFw = 2131693137;
        public static int resIdFx = 2131693191;
        public static int resIdFy = 2131693242;
        public static int resIdFz = 2131693308;
        /**
         * Opens the G group. Like every group from F onward, it starts with the bare letter, then
         * 0 to 9, then a to z. Its values rise in that order, from 2131689508 here to 2131693412
         * at resIdGz.
         */
        public static int resIdG = 2131689508;
        public static int resIdG0 = 2131689562;
        public static int resIdG1 = 2131691282;
        public static int resIdG2 = 2131691376;
        public static int resIdG3 = 2131691466;
        public static int resIdG4 = 2131691526;
        public static int resIdG5 = 2131691594;
        public static int resIdG6 = 2131691652;
        public static int resIdG7 = 2131691706;
        public static int resIdG8 = 2131691772;
        public static int resIdG9 = 2131691826;
        public static int resIdGa = 2131691878;
        public static int resIdGb = 2131691931;
        public static int resIdGc = 2131691986;
        public static int resIdGd = 2131692065;
        public static int resIdGe = 2131692122;
        public static int resIdGf = 2131692175;
        /**
         * resIdGg (2131692234) is two above resIdFg, the same step resIdFg has over resIdEg, so
         * the g column gains 4 across these three letters where the bare column gains only 2.
         */
        public static int resIdGg = 2131692234;
        public static int resIdGh = 2131692291;
        public static int resIdGi = 2131692351;
        public static int resIdGj = 2131692416;
        public static int resIdGk = 2131692476;
        public static int resIdGl = 2131692533;
        public static int resIdGm = 2131692591;
        public static int resIdGn = 2131692649;
        public static int resIdGo = 2131692703;
        public static int resIdGp = 2131692756;
        public static int resIdGq = 2131692813;
        public static int resIdGr = 2131692870;
        public static int resIdGs = 2131692923;
        public static int resIdGt = 2131692976;
        public static int resIdGu = 2131693030;
        public static int resIdGv = 2131693084;
        public static int resIdGw = 2131693138;
        public static int resIdGx = 2131693192;
        public static int resIdGy = 2131693243;
        /**
         * The z column breaks here: resIdGz is 2131693412, which is 104 above resIdFz
         * (2131693308). It is also above every a-to-y value in the table, the highest of which is
         * resIdTy at 2131693256. By contrast, resIdFz is just one above resIdEz.
         */
        public static int resIdGz = 2131693412;
        /**
         * Starts the H group, whose fields sit one above their G counterparts for most suffixes.
         * resIdH5 is an exception at 2131691596, two above resIdG5 (2131691594).
         */
        public static int resIdH = 2131689509;
        public static int resIdH0 = 2131689563;
        public static int resIdH1 = 2131691283;
        public static int resIdH2 = 2131691377;
        public static int resIdH3 = 2131691467;
        public static int resIdH4 = 2131691527;
        public static int resIdH5 = 2131691596;
        public static int resIdH6 = 2131691653;
        public static int resIdH7 = 2131691707;
        public static int resIdH8 = 2131691773;
        public static int resIdH9 = 2131691827;
        public static int resIdHa = 2131691879;
        public static int resIdHb = 2131691933;
        public static int resIdHc = 2131691987;
        public static int resIdHd = 2131692066;
        public static int resIdHe = 2131692123;
        public static int resIdHf = 2131692176;
        public static int resIdHg = 2131692235;
        public static int resIdHh = 2131692292;
        public static int resIdHi = 2131692353;
        public static int resIdHj = 2131692417;
        public static int resIdHk = 2131692477;
        public static int resIdHl = 2131692534;
        public static int resIdHm = 2131692592;
        public static int resIdHn = 2131692650;
        public static int resIdHo = 2131692704;
        public static int resIdHp = 2131692757;
        public static int resIdHq = 2131692814;
        public static int resIdHr = 2131692871;
        public static int resIdHs = 2131692924;
        public static int resIdHt = 2131692977;
        public static int resIdHu = 2131693031;
        public static int resIdHv = 2131693085;
        public static int resIdHw = 2131693139;
        public static int resIdHx = 2131693193;
        public static int resIdHy = 2131693244;
        public static int resIdHz = 2131693413;
        public static int resIdI = 2131689510;
        public static int resIdI0 = 2131689564;
        public static int resIdI1 = 2131691284;
        public static int resIdI2 = 2131691378;
        public static int resIdI3 = 2131691468;
        public static int resIdI4 = 2131691528;
        public static int resIdI5 = 2131691599;
        public static int resIdI6 = 2131691654;
        public static int resIdI7 = 2131691708;
        public static int resIdI8 = 2131691774;
        public static int resIdI9 = 2131691828;
        public static int resIdIa = 2131691880;
        public static int resIdIb = 2131691934;
        public static int resIdIc = 2131691988;
        public static int resIdId = 2131692067;
        public static int resIdIe = 2131692124;
        public static int resIdIf = 2131692177;
        public static int resIdIg = 2131692236;
        public static int resIdIh = 2131692293;
        public static int resIdIi = 2131692354;
        public static int resIdIj = 2131692418;
        public static int resIdIk = 2131692478;
        public static int resIdIl = 2131692535;
        public static int resIdIm = 2131692593;
        public static int resIdIn = 2131692651;
        public static int resIdIo = 2131692705;
        public static int resIdIp = 2131692758;
        public static int resIdIq = 2131692815;
        public static int resIdIr = 2131692872;
        public static int resIdIs = 2131692925;
        public static int resIdIt = 2131692978;
        public static int resIdIu = 2131693032;
        public static int resIdIv = 2131693086;
        public static int resIdIw = 2131693140;
        public static int resIdIx = 2131693194;
        public static int resIdIy = 2131693245;
        public static int resIdIz = 2131693414;
        public static int resIdJ = 2131689511;
        public static int resIdJ0 = 2131689565;
        public static int resIdJ1 = 2131691285;
        public static int resIdJ2 = 2131691379;
        public static int resIdJ3 = 2131691469;
        public static int resIdJ4 = 2131691529;
        public static int resIdJ5 = 2131691600;
        public static int resIdJ6 = 2131691655;
        public static int resIdJ7 = 2131691709;
        public static int resIdJ8 = 2131691775;
        public static int resIdJ9 = 2131691829;
        public static int resIdJa = 2131691881;
        public static int resIdJb = 2131691935;
        public static int resIdJc = 2131691990;
        public static int resIdJd = 2131692068;
        public static int resIdJe = 2131692125;
        public static int resIdJf = 2131692178;
        public static int resIdJg = 2131692237;
        public static int resIdJh = 2131692294;
        public static int resIdJi = 2131692355;
        public static int resIdJj = 2131692419;
        public static int resIdJk = 2131692479;
        public static int resIdJl = 2131692536;
        public static int resIdJm = 2131692594;
        public static int resIdJn = 2131692652;
        public static int resIdJo = 2131692706;
        public static int resIdJp = 2131692760;
        public static int resIdJq = 2131692816;
        public static int resIdJr = 2131692873;
        public static int resIdJs = 2131692926;
        public static int resIdJt = 2131692979;
        public static int resIdJu = 2131693034;
        public static int resIdJv = 2131693087;
        public static int resIdJw = 2131693141;
        public static int resIdJx = 2131693195;
        public static int resIdJy = 2131693246;
        public static int resIdJz = 2131693415;
        /**
         * resIdK through resIdKi track the J group closely, but resIdKj (2131692421) is two above
         * resIdJj (2131692419), and resIdKq (2131692819) is three above resIdJq (2131692816).
         */
        public static int resIdK = 2131689512;
        public static int resIdK0 = 2131689566;
        public static int resIdK1 = 2131691286;
        public static int resIdK2 = 2131691380;
        public static int resIdK3 = 2131691470;
        public static int resIdK4 = 2131691530;
        public static int resIdK5 = 2131691601;
        public static int resIdK6 = 2131691656;
        public static int resIdK7 = 2131691710;
        public static int resIdK8 = 2131691776;
        public static int resIdK9 = 2131691830;
        public static int resIdKa = 2131691882;
        public static int resIdKb = 2131691936;
        public static int resIdKc = 2131691991;
        public static int resIdKd = 2131692069;
        public static int resIdKe = 2131692126;
        public static int resIdKf = 2131692179;
        public static int resIdKg = 2131692238;
        public static int resIdKh = 2131692295;
        public static int resIdKi = 2131692356;
        public static int resIdKj = 2131692421;
        public static int resIdKk = 2131692480;
        public static int resIdKl = 2131692538;
        public static int resIdKm = 2131692595;
        public static int resIdKn = 2131692653;
        public static int resIdKo = 2131692707;
        public static int resIdKp = 2131692761;
        public static int resIdKq = 2131692819;
        public static int resIdKr = 2131692874;
        public static int resIdKs = 2131692928;
        public static int resIdKt = 2131692980;
        public static int resIdKu = 2131693035;
        public static int resIdKv = 2131693088;
        public static int resIdKw = 2131693142;
        public static int resIdKx = 2131693196;
        public static int resIdKy = 2131693247;
        /**
         * The z fields from resIdGz to resIdKz run consecutively, 2131693412 to 2131693416, one
         * per letter, before the jump at resIdLz.
         */
        public static int resIdKz = 2131693416;
        public static int resIdL = 2131689513;
        public static int resIdL0 = 2131689567;
        public static int resIdL1 = 2131691287;
        public static int resIdL2 = 2131691381;
        public static int resIdL3 = 2131691471;
        public static int resIdL4 = 2131691531;
        public static int resIdL5 = 2131691602;
        public static int resIdL6 = 2131691657;
        public static int resIdL7 = 2131691711;
        public static int resIdL8 = 2131691777;
        public static int resIdL9 = 2131691831;
        public static int resIdLa = 2131691883;
        public static int resIdLb = 2131691937;
        public static int resIdLc = 2131691992;
        public static int resIdLd = 2131692070;
        public static int resIdLe = 2131692127;
        public static int resIdLf = 2131692180;
        public static int resIdLg = 2131692239;
        public static int resIdLh = 2131692296;
        public static int resIdLi = 2131692357;
        public static int resIdLj = 2131692423;
        public static int resIdLk = 2131692481;
        public static int resIdLl = 2131692539;
        public static int resIdLm = 2131692596;
        public static int resIdLn = 2131692654;
        public static int resIdLo = 2131692708;
        public static int resIdLp = 2131692762;
        public static int resIdLq = 2131692820;
        public static int resIdLr = 2131692875;
        public static int resIdLs = 2131692929;
        public static int resIdLt = 2131692981;
        public static int resIdLu = 2131693036;
        public static int resIdLv = 2131693089;
        public static int resIdLw = 2131693143;
        public static int resIdLx = 2131693197;
        public static int resIdLy = 2131693248;
        /**
         * resIdLz, at 2131694266, is 850 above resIdKz (2131693416). From here the z column
         * continues with resIdMz one higher, then gaps of 9, 3 and 6 up to resIdPz.
         */
        public static int resIdLz = 2131694266;
        public static int resIdM = 2131689514;
        public static int resIdM0 = 2131689568;
        public static int resIdM1 = 2131691288;
        public static int resIdM2 = 2131691382;
        public static int resIdM3 = 2131691477;
        /**
         * resIdM3 (2131691477) is six above resIdL3 (2131691471), the widest step in the 3 column.
         * That column runs exactly one per letter from F3 (2131691465) through L3.
         */
        public static int resIdM4 = 2131691532;
        public static int resIdM5 = 2131691603;
        public static int resIdM6 = 2131691658;
        public static int resIdM7 = 2131691712;
        public static int resIdM8 = 2131691778;
        public static int resIdM9 = 2131691832;
        public static int resIdMa = 2131691884;
        public static int resIdMb = 2131691938;
        public static int resIdMc = 2131691993;
        public static int resIdMd = 2131692071;
        public static int resIdMe = 2131692128;
        public static int resIdMf = 2131692181;
        public static int resIdMg = 2131692240;
        public static int resIdMh = 2131692297;
        public static int resIdMi = 2131692358;
        public static int resIdMj = 2131692424;
        public static int resIdMk = 2131692482;
        public static int resIdMl = 2131692540;
        public static int resIdMm = 2131692597;
        public static int resIdMn = 2131692656;
        public static int resIdMo = 2131692709;
        public static int resIdMp = 2131692763;
        public static int resIdMq = 2131692821;
        public static int resIdMr = 2131692876;
        public static int resIdMs = 2131692930;
        public static int resIdMt = 2131692982;
        public static int resIdMu = 2131693037;
        public static int resIdMv = 2131693090;
        /**
         * resIdMw (2131693146) is three above resIdLw (2131693143), while its neighbours resIdMv
         * and resIdMx are each only one above their L counterparts.
         */
        public static int resIdMw = 2131693146;
        public static int resIdMx = 2131693198;
        public static int resIdMy = 2131693249;
        public static int resIdMz = 2131694267;
        public static int resIdN = 2131689515;
        public static int resIdN0 = 2131689569;
        public static int resIdN1 = 2131691289;
        public static int resIdN2 = 2131691383;
        public static int resIdN3 = 2131691478;
        public static int resIdN4 = 2131691533;
        public static int resIdN5 = 2131691604;
        public static int resIdN6 = 2131691659;
        public static int resIdN7 = 2131691714;
        public static int resIdN8 = 2131691779;
        public static int resIdN9 = 2131691833;
        public static int resIdNa = 2131691885;
        public static int resIdNb = 2131691939;
        public static int resIdNc = 2131691994;
        public static int resIdNd = 2131692072;
        /**
         * resIdNe (2131692130) is two above resIdMe (2131692128), so the e column is not
         * one-per-letter at this point either.
         */
        public static int resIdNe = 2131692130;
        public static int resIdNf = 2131692182;
        public static int resIdNg = 2131692241;
        public static int resIdNh = 2131692298;
        public static int resIdNi = 2131692359;
        public static int resIdNj = 2131692425;
        public static int resIdNk = 2131692483;
        public static int resIdNl = 2131692541;
        public static int resIdNm = 2131692598;
        public static int resIdNn = 2131692657;
        public static int resIdNo = 2131692710;
        public static int resIdNp = 2131692765;
        public static int resIdNq = 2131692822;
        public static int resIdNr = 2131692877;
        public static int resIdNs = 2131692931;
        public static int resIdNt = 2131692983;
        public static int resIdNu = 2131693038;
        public static int resIdNv = 2131693091;
        public static int resIdNw = 2131693147;
        public static int resIdNx = 2131693199;
        public static int resIdNy = 2131693250;
        public static int resIdNz = 2131694276;
        /**
         * The O group keeps the bare-letter and 0-column patterns noted above. resIdO7
         * (2131691716) is two above resIdN7 (2131691714).
         */
        public static int resIdO = 2131689516;
        public static int resIdO0 = 2131689570;
        public static int resIdO1 = 2131691290;
        public static int resIdO2 = 2131691384;
        public static int resIdO3 = 2131691479;
        public static int resIdO4 = 2131691534;
        public static int resIdO5 = 2131691606;
        public static int resIdO6 = 2131691660;
        public static int resIdO7 = 2131691716;
        public static int resIdO8 = 2131691780;
        public static int resIdO9 = 2131691834;
        public static int resIdOa = 2131691886;
        public static int resIdOb = 2131691940;
        public static int resIdOc = 2131691995;
        public static int resIdOd = 2131692073;
        public static int resIdOe = 2131692131;
        public static int resIdOf = 2131692183;
        public static int resIdOg = 2131692242;
        public static int resIdOh = 2131692299;
        public static int resIdOi = 2131692360;
        public static int resIdOj = 2131692426;
        public static int resIdOk = 2131692484;
        public static int resIdOl = 2131692542;
        public static int resIdOm = 2131692599;
        public static int resIdOn = 2131692658;
        public static int resIdOo = 2131692711;
        public static int resIdOp = 2131692766;
        public static int resIdOq = 2131692823;
        public static int resIdOr = 2131692878;
        public static int resIdOs = 2131692932;
        public static int resIdOt = 2131692984;
        public static int resIdOu = 2131693039;
        public static int resIdOv = 2131693092;
        public static int resIdOw = 2131693148;
        public static int resIdOx = 2131693200;
        public static int resIdOy = 2131693251;
        public static int resIdOz = 2131694279;
        /**
         * The P group contains the first break in the 4 column: resIdP4, at 2131691540, is six
         * above resIdO4 (2131691534), so the run of consecutive 4-suffix values ends with O.
         */
        public static int resIdP = 2131689517;
        public static int resIdP0 = 2131689571;
        public static int resIdP1 = 2131691291;
        public static int resIdP2 = 2131691385;
        public static int resIdP3 = 2131691480;
        public static int resIdP4 = 2131691540;
        public static int resIdP5 = 2131691607;
        public static int resIdP6 = 2131691661;
        public static int resIdP7 = 2131691717;
        public static int resIdP8 = 2131691781;
        public static int resIdP9 = 2131691835;
        public static int resIdPa = 2131691887;
        public static int resIdPb = 2131691941;
        public static int resIdPc = 2131691996;
        public static int resIdPd = 2131692074;
        public static int resIdPe = 2131692132;
        public static int resIdPf = 2131692184;
        public static int resIdPg = 2131692243;
        public static int resIdPh = 2131692300;
        public static int resIdPi = 2131692361;
        public static int resIdPj = 2131692427;
        public static int resIdPk = 2131692485;
        public static int resIdPl = 2131692544;
        public static int resIdPm = 2131692600;
        public static int resIdPn = 2131692659;
        public static int resIdPo = 2131692712;
        /**
         * resIdPp (2131692769) is three above resIdOp (2131692766), while resIdQp, just after it
         * in the p column, is only one higher at 2131692770.
         */
        public static int resIdPp = 2131692769;
        public static int resIdPq = 2131692824;
        public static int resIdPr = 2131692879;
        public static int resIdPs = 2131692933;
        public static int resIdPt = 2131692985;
        public static int resIdPu = 2131693040;
        public static int resIdPv = 2131693093;
        public static int resIdPw = 2131693149;
        public static int resIdPx = 2131693201;
        public static int resIdPy = 2131693252;
        /**
         * The largest value in the table, 2131694285. It leaves 2147483647 minus 2131694285, that
         * is 15789362, of headroom before Integer.MAX_VALUE, so arithmetic on these values stays
         * within int range unless it adds more than that.
         */
        public static int resIdPz = 2131694285;
        /**
         * From the Q group onward the groups stop short of z: Q, R, S and T end at y, and U ends
         * at p. Code that expects a field for every letter and suffix pair will find none for,
         * say, Qz or Uq.
         */
        public static int resIdQ = 2131689518;
        public static int resIdQ0 = 2131689575;
        public static int resIdQ1 = 2131691292;
        /**
         * resIdQ2 (2131691389) is four above resIdP2 (2131691385), one of several gaps that open
         * at Q: resIdQ0 and resIdQ7 (2131691721, against resIdP7 at 2131691717) are also four
         * above their P counterparts.
         */
        public static int resIdQ2 = 2131691389;
        public static int resIdQ3 = 2131691481;
        public static int resIdQ4 = 2131691542;
        public static int resIdQ5 = 2131691608;
        public static int resIdQ6 = 2131691662;
        public static int resIdQ7 = 2131691721;
        public static int resIdQ8 = 2131691782;
        public static int resIdQ9 = 2131691836;
        public static int resIdQa = 2131691888;
        public static int resIdQb = 2131691942;
        public static int resIdQc = 2131691997;
        public static int resIdQd = 2131692075;
        public static int resIdQe = 2131692133;
        public static int resIdQf = 2131692187;
        public static int resIdQg = 2131692244;
        public static int resIdQh = 2131692301;
        public static int resIdQi = 2131692362;
        public static int resIdQj = 2131692428;
        public static int resIdQk = 2131692486;
        public static int resIdQl = 2131692545;
        public static int resIdQm = 2131692601;
        public static int resIdQn = 2131692660;
        public static int resIdQo = 2131692713;
        public static int resIdQp = 2131692770;
        public static int resIdQq = 2131692825;
        public static int resIdQr = 2131692880;
        public static int resIdQs = 2131692934;
        public static int resIdQt = 2131692986;
        public static int resIdQu = 2131693041;
        public static int resIdQv = 2131693094;
        public static int resIdQw = 2131693150;
        public static int resIdQx = 2131693202;
        public static int resIdQy = 2131693253;
        /**
         * The R fields mostly sit one above their Q counterparts; for example, resIdR4 is
         * 2131691543 against resIdQ4 at 2131691542.
         */
        public static int resIdR = 2131689519;
        public static int resIdR0 = 2131689576;
        public static int resIdR1 = 2131691293;
        public static int resIdR2 = 2131691390;
        public static int resIdR3 = 2131691482;
        public static int resIdR4 = 2131691543;
        public static int resIdR5 = 2131691609;
        public static int resIdR6 = 2131691663;
        public static int resIdR7 = 2131691722;
        public static int resIdR8 = 2131691783;
        public static int resIdR9 = 2131691837;
        public static int resIdRa = 2131691889;
        public static int resIdRb = 2131691943;
        public static int resIdRc = 2131691998;
        public static int resIdRd = 2131692076;
        public static int resIdRe = 2131692134;
        public static int resIdRf = 2131692188;
        public static int resIdRg = 2131692245;
        public static int resIdRh = 2131692302;
        public static int resIdRi = 2131692363;
        public static int resIdRj = 2131692429;
        public static int resIdRk = 2131692487;
        public static int resIdRl = 2131692546;
        public static int resIdRm = 2131692602;
        public static int resIdRn = 2131692661;
        public static int resIdRo = 2131692714;
        public static int resIdRp = 2131692771;
        public static int resIdRq = 2131692826;
        public static int resIdRr = 2131692881;
        public static int resIdRs = 2131692935;
        public static int resIdRt = 2131692987;
        public static int resIdRu = 2131693042;
        public static int resIdRv = 2131693095;
        public static int resIdRw = 2131693151;
        public static int resIdRx = 2131693203;
        public static int resIdRy = 2131693254;
        /**
         * resIdS0 (2131689581) and resIdS3 (2131691485) are five and three above their R
         * counterparts, and resIdS1 (2131691295) is two above resIdR1 (2131691293).
         */
        public static int resIdS = 2131689520;
        public static int resIdS0 = 2131689581;
        public static int resIdS1 = 2131691295;
        public static int resIdS2 = 2131691391;
        public static int resIdS3 = 2131691485;
        public static int resIdS4 = 2131691544;
        public static int resIdS5 = 2131691610;
        public static int resIdS6 = 2131691664;
        public static int resIdS7 = 2131691723;
        public static int resIdS8 = 2131691784;
        public static int resIdS9 = 2131691838;
        public static int resIdSa = 2131691890;
        public static int resIdSb = 2131691944;
        public static int resIdSc = 2131691999;
        public static int resIdSd = 2131692077;
        public static int resIdSe = 2131692135;
        public static int resIdSf = 2131692189;
        public static int resIdSg = 2131692246;
        public static int resIdSh = 2131692303;
        public static int resIdSi = 2131692364;
        public static int resIdSj = 2131692431;
        public static int resIdSk = 2131692488;
        public static int resIdSl = 2131692547;
        public static int resIdSm = 2131692603;
        public static int resIdSn = 2131692662;
        public static int resIdSo = 2131692715;
        public static int resIdSp = 2131692772;
        public static int resIdSq = 2131692827;
        public static int resIdSr = 2131692882;
        public static int resIdSs = 2131692936;
        public static int resIdSt = 2131692988;
        public static int resIdSu = 2131693043;
        public static int resIdSv = 2131693096;
        public static int resIdSw = 2131693152;
        public static int resIdSx = 2131693204;
        public static int resIdSy = 2131693255;
        /**
         * The T group ends at resIdTy (2131693256), the highest y-suffix value, one above resIdSy.
         */
        public static int resIdT = 2131689521;
        public static int resIdT0 = 2131689582;
        public static int resIdT1 = 2131691296;
        public static int resIdT2 = 2131691392;
        public static int resIdT3 = 2131691486;
        public static int resIdT4 = 2131691545;
        public static int resIdT5 = 2131691611;
        public static int resIdT6 = 2131691665;
        public static int resIdT7 = 2131691724;
        public static int resIdT8 = 2131691785;
        public static int resIdT9 = 2131691839;
        public static int resIdTa = 2131691891;
        public static int resIdTb = 2131691945;
        public static int resIdTc = 2131692000;
        public static int resIdTd = 2131692078;
        public static int resIdTe = 2131692136;
        public static int resIdTf = 2131692190;
        public static int resIdTg = 2131692247;
        public static int resIdTh = 2131692304;
        public static int resIdTi = 2131692365;
        public static int resIdTj = 2131692433;
        public static int resIdTk = 2131692489;
        public static int resIdTl = 2131692548;
        public static int resIdTm = 2131692604;
        public static int resIdTn = 2131692663;
        public static int resIdTo = 2131692716;
        public static int resIdTp = 2131692773;
        /**
         * resIdTq (2131692830) is three above resIdSq (2131692827), another gap in the q column
         * after the one between resIdJq and resIdKq.
         */
        public static int resIdTq = 2131692830;
        public static int resIdTr = 2131692883;
        public static int resIdTs = 2131692937;
        public static int resIdTt = 2131692989;
        public static int resIdTu = 2131693044;
        public static int resIdTv = 2131693097;
        public static int resIdTw = 2131693153;
        public static int resIdTx = 2131693205;
        public static int resIdTy = 2131693256;
        /**
         * The U group is the shortest, running from resIdU (2131689522) to resIdUp (2131692774).
         * resIdUd (2131692080) is two above resIdTd (2131692078), another gap in the d column.
         */
        public static int resIdU = 2131689522;
        public static int resIdU0 = 2131689585;
        public static int resIdU1 = 2131691297;
        public static int resIdU2 = 2131691393;
        public static int resIdU3 = 2131691487;
        public static int resIdU4 = 2131691546;
        public static int resIdU5 = 2131691612;
        public static int resIdU6 = 2131691666;
        public static int resIdU7 = 2131691725;
        public static int resIdU8 = 2131691786;
        public static int resIdU9 = 2131691840;
        public static int resIdUa = 2131691892;
        public static int resIdUb = 2131691946;
        public static int resIdUc = 2131692001;
        public static int resIdUd = 2131692080;
        public static int resIdUe = 2131692137;
        public static int resIdUf = 2131692191;
        public static int resIdUg = 2131692248;
        public static int resIdUh = 2131692305;
        public static int resIdUi = 2131692366;
        public static int resIdUj = 2131692434;
        public static int resIdUk = 2131692490;
        public static int resIdUl = 2131692549;
        public static int resIdUm = 2131692605;
        public static int resIdUn = 2131692664;
        public static int resIdUo = 2131692717;
        /**
         * The last field of the table: resIdUp is one above resIdTp (2131692773). No resIdUq or
         * later U field is declared.
         */
        public static int resIdUp = 2131692774;
    }
}
