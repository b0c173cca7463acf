/*
 * Holds two tables of named int values, one in each nested class, and no methods, so everything
 * here depends on how other code reads these fields. Every field is public, static and not final,
 * so none is a compile-time constant: readers in other classes fetch the current value at run time
 * instead of having it inlined, the fields cannot serve as case labels in a switch, and any code
 * may assign them. Each nested class is initialized separately, on first access to one of its
 * fields, so reading one table does not initialize the other. As declared, every PrimaryIds value
 * lies between 2131099648 and 2131100889 and every SecondaryIds value lies between 2131165234 and
 * 2131165854. The two ranges do not overlap, and no two fields in either table share a value.
 */
package unnamed;

/**
 * The outer class is final and declares no fields, methods or constructor of its own. It only
 * groups the two nested tables. Java still gives it an implicit public no-argument constructor,
 * and an instance made with it holds no state.
 */
public final class AppResources6 {

    /**
     * The table holds 361 fields. Each letter A to Z has a Lower form and an upper form, each
     * without a suffix and then with suffixes 0 to 5. Groups X, Y and Z stop at the upper form
     * with suffix 4. The values are not laid out in declaration order. Sorted by value, they run
     * through all letters of the unsuffixed Lower form, then the unsuffixed upper form, then
     * Lower0, then 0, and so on up to 5, with letters ascending inside each block.
     */
    public static final class PrimaryIds {
        /**
         * Smallest value in this table. The unsuffixed Lower block runs from here to
         * primaryIdLowerZ at 2131099681 and has gaps. For example, primaryIdLowerG is 2131099655
         * but primaryIdLowerH is 2131099659, so a letter's value cannot be computed as this value
         * plus the letter's position.
         */
        public static int primaryIdLowerA = 2131099648;
        /**
         * Starts the unsuffixed upper block, three above primaryIdLowerZ (2131099681). The block
         * ends at primaryIdZ, 2131099714, and has a jump of six between primaryIdM (2131099696)
         * and primaryIdN (2131099702).
         */
        public static int primaryIdA = 2131099684;
        /**
         * Starts the Lower0 block, one above primaryIdZ (2131099714). This block has no gaps:
         * primaryIdLowerZ0 is 2131099740, which is 2131099715 + 25, so the letter at position k,
         * counting A as 0, holds 2131099715 + k. For example, primaryIdLowerL0 is 2131099715 + 11
         * = 2131099726.
         */
        public static int primaryIdLowerA0 = 2131099715;
        /**
         * Starts the upper 0 block, which runs to primaryIdZ0 at 2131099772. The block breaks
         * between primaryIdI0 (2131099749) and primaryIdJ0 (2131099753), and again between
         * primaryIdQ0 (2131099760) and primaryIdR0 (2131099764).
         */
        public static int primaryIdA0 = 2131099741;
        /**
         * Starts the Lower1 block, directly above primaryIdZ0 (2131099772). The block ends at
         * primaryIdLowerZ1, 2131099804, with small jumps such as primaryIdLowerJ1 at 2131099782
         * followed by primaryIdLowerK1 at 2131099786.
         */
        public static int primaryIdLowerA1 = 2131099773;
        /**
         * Starts the upper 1 block, which ends at primaryIdZ1, 2131099838. The steps between
         * letters vary from one to four; for example, primaryIdR1 is 2131099826 and primaryIdS1 is
         * 2131099830.
         */
        public static int primaryIdA1 = 2131099805;
        /**
         * Starts the Lower2 block, one above primaryIdZ1 (2131099838). The block ends at
         * primaryIdLowerZ2, 2131099865, and skips only once, from primaryIdLowerI2 at 2131099847
         * to primaryIdLowerJ2 at 2131099849.
         */
        public static int primaryIdLowerA2 = 2131099839;
        /**
         * Starts the upper 2 block, which ends at primaryIdZ2, 2131099907. Its widest step is
         * between primaryIdP2 (2131099885) and primaryIdQ2 (2131099898), a jump of 13.
         */
        public static int primaryIdA2 = 2131099866;
        /**
         * Starts the Lower3 block, which is the most spread out in this table. A to C sit at
         * 2131099908 to 2131099910, D to G at 2131100410 to 2131100413, H to W at 2131100612 to
         * 2131100627, and X to Z at 2131100744 to 2131100746.
         */
        public static int primaryIdLowerA3 = 2131099908;
        /**
         * Declared before primaryIdA3 but holds a larger value, 2131100773 against 2131100747,
         * because the Lower4 block sits above the whole upper 3 block. Line order within a letter
         * group therefore says nothing about value order, and reordering these declarations
         * changes no value.
         */
        public static int primaryIdLowerA4 = 2131100773;
        /**
         * Starts the upper 3 block, one above primaryIdLowerZ3 (2131100746). The block is 26
         * consecutive values ending at primaryIdZ3 = 2131100772, so the letter at position k,
         * counting A as 0, holds 2131100747 + k. For example, primaryIdL3 is 2131100747 + 11 =
         * 2131100758.
         */
        public static int primaryIdA3 = 2131100747;
        /**
         * Starts the Lower5 block, which ends at primaryIdLowerZ5, 2131100866, and has several
         * gaps. For example, primaryIdLowerE5 is 2131100831 but primaryIdLowerF5 is 2131100834,
         * and primaryIdLowerQ5 is 2131100850 but primaryIdLowerR5 is 2131100856.
         */
        public static int primaryIdLowerA5 = 2131100827;
        /**
         * Starts the upper 4 block, one above primaryIdLowerZ4 (2131100800). Like the upper 3
         * block, it has no gaps: primaryIdZ4 is 2131100801 + 25 = 2131100826.
         */
        public static int primaryIdA4 = 2131100801;
        /**
         * Starts the upper 5 block, the highest in this table. It holds only letters A to W, 23
         * consecutive values ending at primaryIdW5 = 2131100867 + 22 = 2131100889.
         */
        public static int primaryIdA5 = 2131100867;
        public static int primaryIdLowerB = 2131099649;
        public static int primaryIdB = 2131099685;
        public static int primaryIdLowerB0 = 2131099716;
        public static int primaryIdB0 = 2131099742;
        public static int primaryIdLowerB1 = 2131099774;
        public static int primaryIdB1 = 2131099806;
        public static int primaryIdLowerB2 = 2131099840;
        public static int primaryIdB2 = 2131099867;
        public static int primaryIdLowerB3 = 2131099909;
        public static int primaryIdLowerB4 = 2131100774;
        public static int primaryIdB3 = 2131100748;
        public static int primaryIdLowerB5 = 2131100828;
        public static int primaryIdB4 = 2131100802;
        public static int primaryIdB5 = 2131100868;
        public static int primaryIdLowerC = 2131099651;
        public static int primaryIdC = 2131099686;
        public static int primaryIdLowerC0 = 2131099717;
        public static int primaryIdC0 = 2131099743;
        public static int primaryIdLowerC1 = 2131099775;
        public static int primaryIdC1 = 2131099808;
        public static int primaryIdLowerC2 = 2131099841;
        public static int primaryIdC2 = 2131099868;
        public static int primaryIdLowerC3 = 2131099910;
        public static int primaryIdLowerC4 = 2131100775;
        public static int primaryIdC3 = 2131100749;
        public static int primaryIdLowerC5 = 2131100829;
        public static int primaryIdC4 = 2131100803;
        public static int primaryIdC5 = 2131100869;
        public static int primaryIdLowerD = 2131099652;
        public static int primaryIdD = 2131099687;
        public static int primaryIdLowerD0 = 2131099718;
        public static int primaryIdD0 = 2131099744;
        public static int primaryIdLowerD1 = 2131099776;
        public static int primaryIdD1 = 2131099809;
        public static int primaryIdLowerD2 = 2131099842;
        public static int primaryIdD2 = 2131099869;
        /**
         * Jumps 500 above primaryIdLowerC3 (2131099910). Values between the two, such as
         * primaryIdLowerA4 and the upper 3 entries, belong to other blocks or to no field here.
         */
        public static int primaryIdLowerD3 = 2131100410;
        public static int primaryIdLowerD4 = 2131100776;
        public static int primaryIdD3 = 2131100750;
        public static int primaryIdLowerD5 = 2131100830;
        public static int primaryIdD4 = 2131100804;
        public static int primaryIdD5 = 2131100870;
        public static int primaryIdLowerE = 2131099653;
        public static int primaryIdE = 2131099688;
        public static int primaryIdLowerE0 = 2131099719;
        public static int primaryIdE0 = 2131099745;
        public static int primaryIdLowerE1 = 2131099777;
        public static int primaryIdE1 = 2131099811;
        public static int primaryIdLowerE2 = 2131099843;
        public static int primaryIdE2 = 2131099870;
        public static int primaryIdLowerE3 = 2131100411;
        public static int primaryIdLowerE4 = 2131100777;
        public static int primaryIdE3 = 2131100751;
        public static int primaryIdLowerE5 = 2131100831;
        public static int primaryIdE4 = 2131100805;
        public static int primaryIdE5 = 2131100871;
        public static int primaryIdLowerF = 2131099654;
        public static int primaryIdF = 2131099689;
        public static int primaryIdLowerF0 = 2131099720;
        public static int primaryIdF0 = 2131099746;
        public static int primaryIdLowerF1 = 2131099778;
        public static int primaryIdF1 = 2131099812;
        public static int primaryIdLowerF2 = 2131099844;
        public static int primaryIdF2 = 2131099871;
        public static int primaryIdLowerF3 = 2131100412;
        public static int primaryIdLowerF4 = 2131100778;
        public static int primaryIdF3 = 2131100752;
        public static int primaryIdLowerF5 = 2131100834;
        public static int primaryIdF4 = 2131100806;
        public static int primaryIdF5 = 2131100872;
        public static int primaryIdLowerG = 2131099655;
        public static int primaryIdG = 2131099690;
        public static int primaryIdLowerG0 = 2131099721;
        public static int primaryIdG0 = 2131099747;
        public static int primaryIdLowerG1 = 2131099779;
        public static int primaryIdG1 = 2131099813;
        public static int primaryIdLowerG2 = 2131099845;
        public static int primaryIdG2 = 2131099872;
        public static int primaryIdLowerG3 = 2131100413;
        public static int primaryIdLowerG4 = 2131100779;
        public static int primaryIdG3 = 2131100753;
        public static int primaryIdLowerG5 = 2131100835;
        public static int primaryIdG4 = 2131100807;
        public static int primaryIdG5 = 2131100873;
        /**
         * Four above primaryIdLowerG (2131099655). This is the first gap in the unsuffixed Lower
         * block.
         */
        public static int primaryIdLowerH = 2131099659;
        public static int primaryIdH = 2131099691;
        public static int primaryIdLowerH0 = 2131099722;
        public static int primaryIdH0 = 2131099748;
        public static int primaryIdLowerH1 = 2131099780;
        public static int primaryIdH1 = 2131099815;
        public static int primaryIdLowerH2 = 2131099846;
        public static int primaryIdH2 = 2131099873;
        /**
         * Jumps 199 above primaryIdLowerG3 (2131100413). From here primaryIdLowerH3 through
         * primaryIdLowerW3 run consecutively up to 2131100627.
         */
        public static int primaryIdLowerH3 = 2131100612;
        public static int primaryIdLowerH4 = 2131100780;
        public static int primaryIdH3 = 2131100754;
        public static int primaryIdLowerH5 = 2131100837;
        public static int primaryIdH4 = 2131100808;
        public static int primaryIdH5 = 2131100874;
        public static int primaryIdLowerI = 2131099660;
        public static int primaryIdI = 2131099692;
        public static int primaryIdLowerI0 = 2131099723;
        public static int primaryIdI0 = 2131099749;
        public static int primaryIdLowerI1 = 2131099781;
        public static int primaryIdI1 = 2131099816;
        public static int primaryIdLowerI2 = 2131099847;
        public static int primaryIdI2 = 2131099874;
        public static int primaryIdLowerI3 = 2131100613;
        public static int primaryIdLowerI4 = 2131100781;
        public static int primaryIdI3 = 2131100755;
        public static int primaryIdLowerI5 = 2131100841;
        public static int primaryIdI4 = 2131100809;
        public static int primaryIdI5 = 2131100875;
        public static int primaryIdLowerJ = 2131099661;
        public static int primaryIdJ = 2131099693;
        public static int primaryIdLowerJ0 = 2131099724;
        public static int primaryIdJ0 = 2131099753;
        public static int primaryIdLowerJ1 = 2131099782;
        public static int primaryIdJ1 = 2131099817;
        public static int primaryIdLowerJ2 = 2131099849;
        public static int primaryIdJ2 = 2131099876;
        public static int primaryIdLowerJ3 = 2131100614;
        public static int primaryIdLowerJ4 = 2131100782;
        public static int primaryIdJ3 = 2131100756;
        public static int primaryIdLowerJ5 = 2131100842;
        public static int primaryIdJ4 = 2131100810;
        public static int primaryIdJ5 = 2131100876;
        public static int primaryIdLowerK = 2131099662;
        public static int primaryIdK = 2131099694;
        public static int primaryIdLowerK0 = 2131099725;
        public static int primaryIdK0 = 2131099754;
        public static int primaryIdLowerK1 = 2131099786;
        public static int primaryIdK1 = 2131099818;
        public static int primaryIdLowerK2 = 2131099850;
        public static int primaryIdK2 = 2131099877;
        public static int primaryIdLowerK3 = 2131100615;
        public static int primaryIdLowerK4 = 2131100783;
        public static int primaryIdK3 = 2131100757;
        public static int primaryIdLowerK5 = 2131100843;
        public static int primaryIdK4 = 2131100811;
        public static int primaryIdK5 = 2131100877;
        public static int primaryIdLowerL = 2131099663;
        public static int primaryIdL = 2131099695;
        public static int primaryIdLowerL0 = 2131099726;
        public static int primaryIdL0 = 2131099755;
        public static int primaryIdLowerL1 = 2131099787;
        public static int primaryIdL1 = 2131099819;
        public static int primaryIdLowerL2 = 2131099851;
        public static int primaryIdL2 = 2131099878;
        public static int primaryIdLowerL3 = 2131100616;
        public static int primaryIdLowerL4 = 2131100786;
        public static int primaryIdL3 = 2131100758;
        public static int primaryIdLowerL5 = 2131100844;
        public static int primaryIdL4 = 2131100812;
        public static int primaryIdL5 = 2131100878;
        public static int primaryIdLowerM = 2131099664;
        public static int primaryIdM = 2131099696;
        public static int primaryIdLowerM0 = 2131099727;
        public static int primaryIdM0 = 2131099756;
        public static int primaryIdLowerM1 = 2131099788;
        public static int primaryIdM1 = 2131099820;
        public static int primaryIdLowerM2 = 2131099852;
        public static int primaryIdM2 = 2131099882;
        public static int primaryIdLowerM3 = 2131100617;
        public static int primaryIdLowerM4 = 2131100787;
        public static int primaryIdM3 = 2131100759;
        public static int primaryIdLowerM5 = 2131100845;
        public static int primaryIdM4 = 2131100813;
        public static int primaryIdM5 = 2131100879;
        public static int primaryIdLowerN = 2131099665;
        /**
         * Six above primaryIdM (2131099696). This is the one large step in the unsuffixed upper
         * block.
         */
        public static int primaryIdN = 2131099702;
        public static int primaryIdLowerN0 = 2131099728;
        public static int primaryIdN0 = 2131099757;
        public static int primaryIdLowerN1 = 2131099789;
        public static int primaryIdN1 = 2131099821;
        public static int primaryIdLowerN2 = 2131099853;
        public static int primaryIdN2 = 2131099883;
        public static int primaryIdLowerN3 = 2131100618;
        public static int primaryIdLowerN4 = 2131100788;
        public static int primaryIdN3 = 2131100760;
        public static int primaryIdLowerN5 = 2131100847;
        public static int primaryIdN4 = 2131100814;
        public static int primaryIdN5 = 2131100880;
        public static int primaryIdLowerO = 2131099666;
        public static int primaryIdO = 2131099703;
        public static int primaryIdLowerO0 = 2131099729;
        public static int primaryIdO0 = 2131099758;
        public static int primaryIdLowerO1 = 2131099790;
        public static int primaryIdO1 = 2131099823;
        public static int primaryIdLowerO2 = 2131099854;
        public static int primaryIdO2 = 2131099884;
        public static int primaryIdLowerO3 = 2131100619;
        public static int primaryIdLowerO4 = 2131100789;
        public static int primaryIdO3 = 2131100761;
        public static int primaryIdLowerO5 = 2131100848;
        public static int primaryIdO4 = 2131100815;
        public static int primaryIdO5 = 2131100881;
        public static int primaryIdLowerP = 2131099667;
        public static int primaryIdP = 2131099704;
        public static int primaryIdLowerP0 = 2131099730;
        public static int primaryIdP0 = 2131099759;
        public static int primaryIdLowerP1 = 2131099791;
        public static int primaryIdP1 = 2131099824;
        public static int primaryIdLowerP2 = 2131099855;
        public static int primaryIdP2 = 2131099885;
        public static int primaryIdLowerP3 = 2131100620;
        public static int primaryIdLowerP4 = 2131100790;
        public static int primaryIdP3 = 2131100762;
        public static int primaryIdLowerP5 = 2131100849;
        public static int primaryIdP4 = 2131100816;
        public static int primaryIdP5 = 2131100882;
        public static int primaryIdLowerQ = 2131099668;
        public static int primaryIdQ = 2131099705;
        public static int primaryIdLowerQ0 = 2131099731;
        public static int primaryIdQ0 = 2131099760;
        public static int primaryIdLowerQ1 = 2131099793;
        public static int primaryIdQ1 = 2131099825;
        public static int primaryIdLowerQ2 = 2131099856;
        /**
         * Thirteen above primaryIdP2 (2131099885). From here the upper 2 block runs consecutively
         * through primaryIdZ2 at 2131099907.
         */
        public static int primaryIdQ2 = 2131099898;
        public static int primaryIdLowerQ3 = 2131100621;
        public static int primaryIdLowerQ4 = 2131100791;
        public static int primaryIdQ3 = 2131100763;
        public static int primaryIdLowerQ5 = 2131100850;
        public static int primaryIdQ4 = 2131100817;
        public static int primaryIdQ5 = 2131100883;
        public static int primaryIdLowerR = 2131099669;
        public static int primaryIdR = 2131099706;
        public static int primaryIdLowerR0 = 2131099732;
        public static int primaryIdR0 = 2131099764;
        public static int primaryIdLowerR1 = 2131099794;
        public static int primaryIdR1 = 2131099826;
        public static int primaryIdLowerR2 = 2131099857;
        public static int primaryIdR2 = 2131099899;
        public static int primaryIdLowerR3 = 2131100622;
        public static int primaryIdLowerR4 = 2131100792;
        public static int primaryIdR3 = 2131100764;
        public static int primaryIdLowerR5 = 2131100856;
        public static int primaryIdR4 = 2131100818;
        public static int primaryIdR5 = 2131100884;
        public static int primaryIdLowerS = 2131099670;
        public static int primaryIdS = 2131099707;
        public static int primaryIdLowerS0 = 2131099733;
        public static int primaryIdS0 = 2131099765;
        public static int primaryIdLowerS1 = 2131099795;
        public static int primaryIdS1 = 2131099830;
        public static int primaryIdLowerS2 = 2131099858;
        public static int primaryIdS2 = 2131099900;
        public static int primaryIdLowerS3 = 2131100623;
        public static int primaryIdLowerS4 = 2131100793;
        public static int primaryIdS3 = 2131100765;
        public static int primaryIdLowerS5 = 2131100859;
        public static int primaryIdS4 = 2131100819;
        public static int primaryIdS5 = 2131100885;
        public static int primaryIdLowerT = 2131099671;
        public static int primaryIdT = 2131099708;
        public static int primaryIdLowerT0 = 2131099734;
        public static int primaryIdT0 = 2131099766;
        public static int primaryIdLowerT1 = 2131099796;
        public static int primaryIdT1 = 2131099831;
        public static int primaryIdLowerT2 = 2131099859;
        public static int primaryIdT2 = 2131099901;
        public static int primaryIdLowerT3 = 2131100624;
        public static int primaryIdLowerT4 = 2131100794;
        public static int primaryIdT3 = 2131100766;
        public static int primaryIdLowerT5 = 2131100860;
        public static int primaryIdT4 = 2131100820;
        public static int primaryIdT5 = 2131100886;
        public static int primaryIdLowerU = 2131099672;
        public static int primaryIdU = 2131099709;
        public static int primaryIdLowerU0 = 2131099735;
        public static int primaryIdU0 = 2131099767;
        public static int primaryIdLowerU1 = 2131099797;
        public static int primaryIdU1 = 2131099832;
        public static int primaryIdLowerU2 = 2131099860;
        public static int primaryIdU2 = 2131099902;
        public static int primaryIdLowerU3 = 2131100625;
        public static int primaryIdLowerU4 = 2131100795;
        public static int primaryIdU3 = 2131100767;
        public static int primaryIdLowerU5 = 2131100861;
        public static int primaryIdU4 = 2131100821;
        public static int primaryIdU5 = 2131100887;
        public static int primaryIdLowerV = 2131099673;
        public static int primaryIdV = 2131099710;
        public static int primaryIdLowerV0 = 2131099736;
        public static int primaryIdV0 = 2131099768;
        public static int primaryIdLowerV1 = 2131099798;
        public static int primaryIdV1 = 2131099833;
        public static int primaryIdLowerV2 = 2131099861;
        public static int primaryIdV2 = 2131099903;
        public static int primaryIdLowerV3 = 2131100626;
        public static int primaryIdLowerV4 = 2131100796;
        public static int primaryIdV3 = 2131100768;
        public static int primaryIdLowerV5 = 2131100862;
        public static int primaryIdV4 = 2131100822;
        public static int primaryIdV5 = 2131100888;
        public static int primaryIdLowerW = 2131099674;
        public static int primaryIdW = 2131099711;
        public static int primaryIdLowerW0 = 2131099737;
        public static int primaryIdW0 = 2131099769;
        public static int primaryIdLowerW1 = 2131099799;
        public static int primaryIdW1 = 2131099835;
        public static int primaryIdLowerW2 = 2131099862;
        public static int primaryIdW2 = 2131099904;
        public static int primaryIdLowerW3 = 2131100627;
        public static int primaryIdLowerW4 = 2131100797;
        public static int primaryIdW3 = 2131100769;
        public static int primaryIdLowerW5 = 2131100863;
        public static int primaryIdW4 = 2131100823;
        public static int primaryIdW5 = 2131100889;
        public static int primaryIdLowerX = 2131099675;
        public static int primaryIdX = 2131099712;
        public static int primaryIdLowerX0 = 2131099738;
        public static int primaryIdX0 = 2131099770;
        public static int primaryIdLowerX1 = 2131099801;
        public static int primaryIdX1 = 2131099836;
        public static int primaryIdLowerX2 = 2131099863;
        public static int primaryIdX2 = 2131099905;
        /**
         * Jumps 117 above primaryIdLowerW3 (2131100627). Y3 and Z3 follow at 2131100745 and
         * 2131100746, which puts primaryIdLowerZ3 one below primaryIdA3 (2131100747).
         */
        public static int primaryIdLowerX3 = 2131100744;
        public static int primaryIdLowerX4 = 2131100798;
        public static int primaryIdX3 = 2131100770;
        public static int primaryIdLowerX5 = 2131100864;
        /**
         * The X group ends here, at the upper form with suffix 4. The Y and Z groups that follow
         * end the same way, which is why the upper 5 block stops at W.
         */
        public static int primaryIdX4 = 2131100824;
        /**
         * Four above primaryIdLowerX (2131099675), and primaryIdLowerZ below is two above this
         * one, so the end of the unsuffixed Lower block is not evenly spaced.
         */
        public static int primaryIdLowerY = 2131099679;
        public static int primaryIdY = 2131099713;
        public static int primaryIdLowerY0 = 2131099739;
        public static int primaryIdY0 = 2131099771;
        public static int primaryIdLowerY1 = 2131099802;
        public static int primaryIdY1 = 2131099837;
        public static int primaryIdLowerY2 = 2131099864;
        public static int primaryIdY2 = 2131099906;
        public static int primaryIdLowerY3 = 2131100745;
        public static int primaryIdLowerY4 = 2131100799;
        public static int primaryIdY3 = 2131100771;
        public static int primaryIdLowerY5 = 2131100865;
        public static int primaryIdY4 = 2131100825;
        /**
         * 2131099681, the highest value of the unsuffixed Lower block. primaryIdA starts the next
         * block three above it, at 2131099684.
         */
        public static int primaryIdLowerZ = 2131099681;
        public static int primaryIdZ = 2131099714;
        public static int primaryIdLowerZ0 = 2131099740;
        public static int primaryIdZ0 = 2131099772;
        public static int primaryIdLowerZ1 = 2131099804;
        public static int primaryIdZ1 = 2131099838;
        public static int primaryIdLowerZ2 = 2131099865;
        public static int primaryIdZ2 = 2131099907;
        public static int primaryIdLowerZ3 = 2131100746;
        public static int primaryIdLowerZ4 = 2131100800;
        public static int primaryIdZ3 = 2131100772;
        public static int primaryIdLowerZ5 = 2131100866;
        /**
         * Last field of the table and the top of the upper 4 block. Its value 2131100826 is one
         * below primaryIdLowerA5 (2131100827), so the upper 4 and Lower5 blocks meet with no gap.
         */
        public static int primaryIdZ4 = 2131100826;
    }

    /**
     * The table holds 167 fields. Letters A to K each have seven: Lower and upper forms without a
     * suffix and with suffixes 0 and 1, plus a Lower form with suffix 2. Letters L to Z have only
     * the first six. Sorted by value, the blocks run unsuffixed Lower, unsuffixed upper, Lower0,
     * 0, Lower1, 1, then Lower2, with letters ascending in each. Every value here is at least
     * 2131165234, which is 64345 above the largest PrimaryIds value.
     */
    public static final class SecondaryIds {
        /**
         * Smallest value in this table. The unsuffixed Lower block runs to secondaryIdLowerZ at
         * 2131165280, with uneven steps such as secondaryIdLowerN at 2131165261 followed by
         * secondaryIdLowerO at 2131165267.
         */
        public static int secondaryIdLowerA = 2131165234;
        /**
         * Starts the unsuffixed upper block, one above secondaryIdLowerZ (2131165280). The block
         * is 26 consecutive values, so the letter at position k, counting A as 0, holds 2131165281
         * + k. For example, secondaryIdM is 2131165281 + 12 = 2131165293, and secondaryIdZ is
         * 2131165306.
         */
        public static int secondaryIdA = 2131165281;
        /**
         * Starts the Lower0 block, one above secondaryIdZ (2131165306). The block runs to
         * secondaryIdLowerZ0 at 2131165334, and its only break is between secondaryIdLowerW0
         * (2131165329) and secondaryIdLowerX0 (2131165332).
         */
        public static int secondaryIdLowerA0 = 2131165307;
        /**
         * Starts the upper 0 block, the most spread out in this table. A to J sit near 2131165335
         * to 2131165347, K jumps to 2131165381, S to 2131165402, W to 2131165412, and X to Z to
         * 2131165604 through 2131165606.
         */
        public static int secondaryIdA0 = 2131165335;
        /**
         * Starts the Lower1 block, one above secondaryIdZ0 (2131165606). The block ends at
         * secondaryIdLowerZ1, 2131165634, skipping only at H (2131165615) and L (2131165620).
         */
        public static int secondaryIdLowerA1 = 2131165607;
        /**
         * Starts the upper 1 block. After secondaryIdH1 at 2131165642, the block jumps to
         * secondaryIdI1 at 2131165823, then climbs to secondaryIdZ1 at 2131165843.
         */
        public static int secondaryIdA1 = 2131165635;
        /**
         * Starts the Lower2 block, one above secondaryIdZ1 (2131165843). The block covers letters
         * A to K only, as 11 consecutive values ending at secondaryIdLowerK2 = 2131165844 + 10 =
         * 2131165854, the largest value in this table.
         */
        public static int secondaryIdLowerA2 = 2131165844;
        public static int secondaryIdLowerB = 2131165235;
        public static int secondaryIdB = 2131165282;
        public static int secondaryIdLowerB0 = 2131165308;
        public static int secondaryIdB0 = 2131165336;
        public static int secondaryIdLowerB1 = 2131165608;
        public static int secondaryIdB1 = 2131165636;
        public static int secondaryIdLowerB2 = 2131165845;
        public static int secondaryIdLowerC = 2131165238;
        public static int secondaryIdC = 2131165283;
        public static int secondaryIdLowerC0 = 2131165309;
        public static int secondaryIdC0 = 2131165340;
        public static int secondaryIdLowerC1 = 2131165609;
        public static int secondaryIdC1 = 2131165637;
        public static int secondaryIdLowerC2 = 2131165846;
        public static int secondaryIdLowerD = 2131165239;
        public static int secondaryIdD = 2131165284;
        public static int secondaryIdLowerD0 = 2131165310;
        public static int secondaryIdD0 = 2131165341;
        public static int secondaryIdLowerD1 = 2131165610;
        public static int secondaryIdD1 = 2131165638;
        public static int secondaryIdLowerD2 = 2131165847;
        public static int secondaryIdLowerE = 2131165240;
        public static int secondaryIdE = 2131165285;
        public static int secondaryIdLowerE0 = 2131165311;
        public static int secondaryIdE0 = 2131165342;
        public static int secondaryIdLowerE1 = 2131165611;
        public static int secondaryIdE1 = 2131165639;
        public static int secondaryIdLowerE2 = 2131165848;
        public static int secondaryIdLowerF = 2131165244;
        public static int secondaryIdF = 2131165286;
        public static int secondaryIdLowerF0 = 2131165312;
        public static int secondaryIdF0 = 2131165343;
        public static int secondaryIdLowerF1 = 2131165612;
        public static int secondaryIdF1 = 2131165640;
        public static int secondaryIdLowerF2 = 2131165849;
        public static int secondaryIdLowerG = 2131165246;
        public static int secondaryIdG = 2131165287;
        public static int secondaryIdLowerG0 = 2131165313;
        public static int secondaryIdG0 = 2131165344;
        public static int secondaryIdLowerG1 = 2131165613;
        public static int secondaryIdG1 = 2131165641;
        public static int secondaryIdLowerG2 = 2131165850;
        public static int secondaryIdLowerH = 2131165247;
        public static int secondaryIdH = 2131165288;
        public static int secondaryIdLowerH0 = 2131165314;
        public static int secondaryIdH0 = 2131165345;
        public static int secondaryIdLowerH1 = 2131165615;
        public static int secondaryIdH1 = 2131165642;
        public static int secondaryIdLowerH2 = 2131165851;
        public static int secondaryIdLowerI = 2131165248;
        public static int secondaryIdI = 2131165289;
        public static int secondaryIdLowerI0 = 2131165315;
        public static int secondaryIdI0 = 2131165346;
        public static int secondaryIdLowerI1 = 2131165616;
        /**
         * Jumps 181 above secondaryIdH1 (2131165642). This is where the upper 1 block splits into
         * its two runs.
         */
        public static int secondaryIdI1 = 2131165823;
        public static int secondaryIdLowerI2 = 2131165852;
        public static int secondaryIdLowerJ = 2131165252;
        public static int secondaryIdJ = 2131165290;
        public static int secondaryIdLowerJ0 = 2131165316;
        public static int secondaryIdJ0 = 2131165347;
        public static int secondaryIdLowerJ1 = 2131165617;
        public static int secondaryIdJ1 = 2131165824;
        public static int secondaryIdLowerJ2 = 2131165853;
        public static int secondaryIdLowerK = 2131165253;
        public static int secondaryIdK = 2131165291;
        public static int secondaryIdLowerK0 = 2131165317;
        /**
         * Jumps 34 above secondaryIdJ0 (2131165347). This is the first of several wide steps in
         * the upper 0 block.
         */
        public static int secondaryIdK0 = 2131165381;
        public static int secondaryIdLowerK1 = 2131165618;
        public static int secondaryIdK1 = 2131165825;
        public static int secondaryIdLowerK2 = 2131165854;
        /**
         * From this group through Z, each letter group ends at the upper form with suffix 1, so
         * lookups that assume a Lower2 field for every letter hold only for A to K.
         */
        public static int secondaryIdLowerL = 2131165256;
        public static int secondaryIdL = 2131165292;
        public static int secondaryIdLowerL0 = 2131165318;
        public static int secondaryIdL0 = 2131165383;
        public static int secondaryIdLowerL1 = 2131165620;
        public static int secondaryIdL1 = 2131165826;
        public static int secondaryIdLowerM = 2131165260;
        public static int secondaryIdM = 2131165293;
        public static int secondaryIdLowerM0 = 2131165319;
        public static int secondaryIdM0 = 2131165384;
        public static int secondaryIdLowerM1 = 2131165621;
        public static int secondaryIdM1 = 2131165827;
        public static int secondaryIdLowerN = 2131165261;
        public static int secondaryIdN = 2131165294;
        public static int secondaryIdLowerN0 = 2131165320;
        public static int secondaryIdN0 = 2131165385;
        public static int secondaryIdLowerN1 = 2131165622;
        public static int secondaryIdN1 = 2131165828;
        public static int secondaryIdLowerO = 2131165267;
        public static int secondaryIdO = 2131165295;
        public static int secondaryIdLowerO0 = 2131165321;
        public static int secondaryIdO0 = 2131165386;
        public static int secondaryIdLowerO1 = 2131165623;
        public static int secondaryIdO1 = 2131165829;
        public static int secondaryIdLowerP = 2131165268;
        public static int secondaryIdP = 2131165296;
        public static int secondaryIdLowerP0 = 2131165322;
        public static int secondaryIdP0 = 2131165387;
        public static int secondaryIdLowerP1 = 2131165624;
        public static int secondaryIdP1 = 2131165830;
        public static int secondaryIdLowerQ = 2131165269;
        public static int secondaryIdQ = 2131165297;
        public static int secondaryIdLowerQ0 = 2131165323;
        public static int secondaryIdQ0 = 2131165389;
        public static int secondaryIdLowerQ1 = 2131165625;
        public static int secondaryIdQ1 = 2131165831;
        public static int secondaryIdLowerR = 2131165270;
        public static int secondaryIdR = 2131165298;
        public static int secondaryIdLowerR0 = 2131165324;
        public static int secondaryIdR0 = 2131165390;
        public static int secondaryIdLowerR1 = 2131165626;
        public static int secondaryIdR1 = 2131165835;
        public static int secondaryIdLowerS = 2131165272;
        public static int secondaryIdS = 2131165299;
        public static int secondaryIdLowerS0 = 2131165325;
        public static int secondaryIdS0 = 2131165402;
        public static int secondaryIdLowerS1 = 2131165627;
        public static int secondaryIdS1 = 2131165836;
        public static int secondaryIdLowerT = 2131165273;
        public static int secondaryIdT = 2131165300;
        public static int secondaryIdLowerT0 = 2131165326;
        public static int secondaryIdT0 = 2131165403;
        public static int secondaryIdLowerT1 = 2131165628;
        public static int secondaryIdT1 = 2131165837;
        public static int secondaryIdLowerU = 2131165274;
        public static int secondaryIdU = 2131165301;
        public static int secondaryIdLowerU0 = 2131165327;
        public static int secondaryIdU0 = 2131165404;
        public static int secondaryIdLowerU1 = 2131165629;
        public static int secondaryIdU1 = 2131165838;
        public static int secondaryIdLowerV = 2131165275;
        public static int secondaryIdV = 2131165302;
        public static int secondaryIdLowerV0 = 2131165328;
        public static int secondaryIdV0 = 2131165406;
        public static int secondaryIdLowerV1 = 2131165630;
        public static int secondaryIdV1 = 2131165839;
        public static int secondaryIdLowerW = 2131165276;
        public static int secondaryIdW = 2131165303;
        public static int secondaryIdLowerW0 = 2131165329;
        public static int secondaryIdW0 = 2131165412;
        public static int secondaryIdLowerW1 = 2131165631;
        public static int secondaryIdW1 = 2131165840;
        public static int secondaryIdLowerX = 2131165278;
        public static int secondaryIdX = 2131165304;
        public static int secondaryIdLowerX0 = 2131165332;
        /**
         * Jumps 192 above secondaryIdW0 (2131165412). This leaves X0 to Z0 directly below
         * secondaryIdLowerA1 (2131165607).
         */
        public static int secondaryIdX0 = 2131165604;
        public static int secondaryIdLowerX1 = 2131165632;
        public static int secondaryIdX1 = 2131165841;
        public static int secondaryIdLowerY = 2131165279;
        public static int secondaryIdY = 2131165305;
        public static int secondaryIdLowerY0 = 2131165333;
        public static int secondaryIdY0 = 2131165605;
        public static int secondaryIdLowerY1 = 2131165633;
        public static int secondaryIdY1 = 2131165842;
        public static int secondaryIdLowerZ = 2131165280;
        public static int secondaryIdZ = 2131165306;
        public static int secondaryIdLowerZ0 = 2131165334;
        public static int secondaryIdZ0 = 2131165606;
        public static int secondaryIdLowerZ1 = 2131165634;
        /**
         * Last field and the top of the upper 1 block. Its value, 2131165843, is one below
         * secondaryIdLowerA2, so the Lower2 block starts immediately above it.
         */
        public static int secondaryIdZ1 = 2131165843;
    }
}
