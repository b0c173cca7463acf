/*
 * Declares a bank of named int values with no methods or logic: each field in the nested Ids class
 * starts out holding the number spelled in its own name, so other code can read
 * ResourceIds.Ids.<name> instead of writing the literal. The fields are static, so one copy is
 * shared by every reader loaded through the same class loader. They are not final, so their values
 * are read at run time and any code can overwrite them. No field refers to another, and nothing
 * here orders the entries.
 */
package unnamed;

/**
 * The outer class is final and holds only Ids, so it acts purely as a namespace. The compiler
 * still supplies a public no-argument constructor, so instances can be created, but they carry no
 * state.
 */
public final class ResourceIds {

    /**
     * Ids is a static nested class, so its fields need no ResourceIds instance. Ids is initialized
     * on the first read or write of one of its fields, not when ResourceIds is loaded. At that
     * point every initializer below runs once, in declaration order. No initializer depends on
     * another field, so reordering these lines changes no value.
     */
    public static final class Ids {
        /**
         * These fields lack final, so they are not constant expressions. The compiler does not
         * inline them into callers, so a reassignment is seen by later reads, and they cannot
         * serve as switch case labels or annotation element values. Writes are neither volatile
         * nor synchronized, so a change made on one thread has no guaranteed visibility on
         * another. Each name repeats its starting value; for example, resourceId2131034141 starts
         * at 2131034141. Once a field is reassigned, its name no longer tells its value.
         */
        public static int resourceId2131034141 = 2131034141;
        /**
         * Declaration order does not follow numeric order. This value is 2131034971 − 2131034141 =
         * 830 above the one before it, and entries further down drop back to 2131034142. Finding
         * the field that holds a given number therefore means searching the whole list.
         */
        public static int resourceId2131034971 = 2131034971;
        public static int resourceId2131035491 = 2131035491;
        public static int resourceId2131035545 = 2131035545;
        public static int resourceId2131035597 = 2131035597;
        public static int resourceId2131035658 = 2131035658;
        public static int resourceId2131035712 = 2131035712;
        public static int resourceId2131034142 = 2131034142;
        public static int resourceId2131034972 = 2131034972;
        public static int resourceId2131035492 = 2131035492;
        public static int resourceId2131035546 = 2131035546;
        public static int resourceId2131035598 = 2131035598;
        public static int resourceId2131035659 = 2131035659;
        public static int resourceId2131035713 = 2131035713;
        public static int resourceId2131034143 = 2131034143;
        public static int resourceId2131034973 = 2131034973;
        public static int resourceId2131035493 = 2131035493;
        public static int resourceId2131035547 = 2131035547;
        public static int resourceId2131035599 = 2131035599;
        public static int resourceId2131035660 = 2131035660;
        public static int resourceId2131035714 = 2131035714;
        public static int resourceId2131034146 = 2131034146;
        public static int resourceId2131034974 = 2131034974;
        public static int resourceId2131035494 = 2131035494;
        public static int resourceId2131035548 = 2131035548;
        public static int resourceId2131035600 = 2131035600;
        public static int resourceId2131035661 = 2131035661;
        public static int resourceId2131035715 = 2131035715;
        public static int resourceId2131034147 = 2131034147;
        public static int resourceId2131034975 = 2131034975;
        public static int resourceId2131035495 = 2131035495;
        public static int resourceId2131035549 = 2131035549;
        public static int resourceId2131035601 = 2131035601;
        public static int resourceId2131035663 = 2131035663;
        public static int resourceId2131035716 = 2131035716;
        public static int resourceId2131034148 = 2131034148;
        public static int resourceId2131034976 = 2131034976;
        public static int resourceId2131035496 = 2131035496;
        public static int resourceId2131035550 = 2131035550;
        public static int resourceId2131035602 = 2131035602;
        public static int resourceId2131035664 = 2131035664;
        public static int resourceId2131035717 = 2131035717;
        public static int resourceId2131034149 = 2131034149;
        public static int resourceId2131034977 = 2131034977;
        public static int resourceId2131035497 = 2131035497;
        public static int resourceId2131035551 = 2131035551;
        public static int resourceId2131035603 = 2131035603;
        public static int resourceId2131035665 = 2131035665;
        public static int resourceId2131035718 = 2131035718;
        public static int resourceId2131034151 = 2131034151;
        public static int resourceId2131034978 = 2131034978;
        public static int resourceId2131035498 = 2131035498;
        public static int resourceId2131035552 = 2131035552;
        public static int resourceId2131035604 = 2131035604;
        public static int resourceId2131035666 = 2131035666;
        public static int resourceId2131035719 = 2131035719;
        public static int resourceId2131034152 = 2131034152;
        public static int resourceId2131034979 = 2131034979;
        public static int resourceId2131035499 = 2131035499;
        public static int resourceId2131035553 = 2131035553;
        public static int resourceId2131035605 = 2131035605;
        public static int resourceId2131035667 = 2131035667;
        public static int resourceId2131035720 = 2131035720;
        public static int resourceId2131034153 = 2131034153;
        public static int resourceId2131034980 = 2131034980;
        public static int resourceId2131035500 = 2131035500;
        public static int resourceId2131035554 = 2131035554;
        public static int resourceId2131035606 = 2131035606;
        public static int resourceId2131035668 = 2131035668;
        public static int resourceId2131035721 = 2131035721;
        public static int resourceId2131034154 = 2131034154;
        public static int resourceId2131034981 = 2131034981;
        public static int resourceId2131035502 = 2131035502;
        public static int resourceId2131035555 = 2131035555;
        public static int resourceId2131035607 = 2131035607;
        public static int resourceId2131035669 = 2131035669;
        public static int resourceId2131035722 = 2131035722;
        public static int resourceId2131034155 = 2131034155;
        /**
         * Java forbids two fields with the same name in one class, and each name here carries its
         * own value, so no two fields start with the same number. A new entry that follows the
         * same pattern cannot collide with an existing one.
         */
        public static int resourceId2131035446 = 2131035446;
        public static int resourceId2131035503 = 2131035503;
        public static int resourceId2131035556 = 2131035556;
        public static int resourceId2131035608 = 2131035608;
        public static int resourceId2131035670 = 2131035670;
        public static int resourceId2131035723 = 2131035723;
        public static int resourceId2131034156 = 2131034156;
        public static int resourceId2131035447 = 2131035447;
        public static int resourceId2131035504 = 2131035504;
        public static int resourceId2131035557 = 2131035557;
        public static int resourceId2131035609 = 2131035609;
        public static int resourceId2131035671 = 2131035671;
        public static int resourceId2131035724 = 2131035724;
        public static int resourceId2131034161 = 2131034161;
        public static int resourceId2131035448 = 2131035448;
        public static int resourceId2131035505 = 2131035505;
        public static int resourceId2131035558 = 2131035558;
        public static int resourceId2131035610 = 2131035610;
        public static int resourceId2131035672 = 2131035672;
        /**
         * 2131035839 is the first value in the list above 2131035724. A few later entries also sit
         * in this higher band, up to 2131035849.
         */
        public static int resourceId2131035839 = 2131035839;
        public static int resourceId2131034162 = 2131034162;
        public static int resourceId2131035449 = 2131035449;
        public static int resourceId2131035506 = 2131035506;
        public static int resourceId2131035559 = 2131035559;
        public static int resourceId2131035611 = 2131035611;
        public static int resourceId2131035673 = 2131035673;
        public static int resourceId2131035840 = 2131035840;
        public static int resourceId2131034174 = 2131034174;
        public static int resourceId2131035450 = 2131035450;
        public static int resourceId2131035507 = 2131035507;
        public static int resourceId2131035560 = 2131035560;
        public static int resourceId2131035612 = 2131035612;
        public static int resourceId2131035674 = 2131035674;
        public static int resourceId2131035841 = 2131035841;
        public static int resourceId2131034175 = 2131034175;
        public static int resourceId2131035451 = 2131035451;
        public static int resourceId2131035508 = 2131035508;
        public static int resourceId2131035561 = 2131035561;
        public static int resourceId2131035613 = 2131035613;
        public static int resourceId2131035675 = 2131035675;
        public static int resourceId2131035843 = 2131035843;
        public static int resourceId2131034176 = 2131034176;
        public static int resourceId2131035452 = 2131035452;
        public static int resourceId2131035509 = 2131035509;
        public static int resourceId2131035562 = 2131035562;
        public static int resourceId2131035614 = 2131035614;
        public static int resourceId2131035676 = 2131035676;
        public static int resourceId2131035844 = 2131035844;
        public static int resourceId2131034177 = 2131034177;
        public static int resourceId2131035453 = 2131035453;
        public static int resourceId2131035510 = 2131035510;
        public static int resourceId2131035563 = 2131035563;
        public static int resourceId2131035615 = 2131035615;
        public static int resourceId2131035677 = 2131035677;
        public static int resourceId2131035845 = 2131035845;
        public static int resourceId2131034178 = 2131034178;
        public static int resourceId2131035454 = 2131035454;
        public static int resourceId2131035511 = 2131035511;
        public static int resourceId2131035564 = 2131035564;
        public static int resourceId2131035617 = 2131035617;
        public static int resourceId2131035678 = 2131035678;
        public static int resourceId2131035847 = 2131035847;
        public static int resourceId2131034190 = 2131034190;
        public static int resourceId2131035455 = 2131035455;
        public static int resourceId2131035512 = 2131035512;
        public static int resourceId2131035565 = 2131035565;
        public static int resourceId2131035618 = 2131035618;
        public static int resourceId2131035679 = 2131035679;
        /**
         * 2131035849 is the largest starting value in the class. It sits 2147483647 − 2131035849 =
         * 16447798 below Integer.MAX_VALUE, so adding more than 16447798 to it in int arithmetic
         * overflows and wraps to a negative number.
         */
        public static int resourceId2131035849 = 2131035849;
        public static int resourceId2131034191 = 2131034191;
        public static int resourceId2131035456 = 2131035456;
        public static int resourceId2131035513 = 2131035513;
        public static int resourceId2131035566 = 2131035566;
        public static int resourceId2131035620 = 2131035620;
        public static int resourceId2131035680 = 2131035680;
        public static int resourceId2131034192 = 2131034192;
        public static int resourceId2131035457 = 2131035457;
        public static int resourceId2131035514 = 2131035514;
        public static int resourceId2131035567 = 2131035567;
        public static int resourceId2131035621 = 2131035621;
        public static int resourceId2131035681 = 2131035681;
        public static int resourceId2131034220 = 2131034220;
        public static int resourceId2131035458 = 2131035458;
        public static int resourceId2131035515 = 2131035515;
        public static int resourceId2131035568 = 2131035568;
        public static int resourceId2131035622 = 2131035622;
        public static int resourceId2131035682 = 2131035682;
        public static int resourceId2131034221 = 2131034221;
        public static int resourceId2131035459 = 2131035459;
        public static int resourceId2131035516 = 2131035516;
        public static int resourceId2131035569 = 2131035569;
        public static int resourceId2131035623 = 2131035623;
        public static int resourceId2131035683 = 2131035683;
        public static int resourceId2131034222 = 2131034222;
        public static int resourceId2131035460 = 2131035460;
        public static int resourceId2131035517 = 2131035517;
        public static int resourceId2131035570 = 2131035570;
        public static int resourceId2131035625 = 2131035625;
        public static int resourceId2131035684 = 2131035684;
        /**
         * 2131034112 is the smallest starting value here. Every initial value therefore lies
         * between 2131034112 and 2131035849, a spread of 1737, and all of them are positive ints.
         */
        public static int resourceId2131034112 = 2131034112;
        public static int resourceId2131034223 = 2131034223;
        public static int resourceId2131035461 = 2131035461;
        public static int resourceId2131035518 = 2131035518;
        public static int resourceId2131035571 = 2131035571;
        public static int resourceId2131035626 = 2131035626;
        public static int resourceId2131035685 = 2131035685;
        public static int resourceId2131034113 = 2131034113;
        public static int resourceId2131034224 = 2131034224;
        public static int resourceId2131035462 = 2131035462;
        public static int resourceId2131035519 = 2131035519;
        public static int resourceId2131035572 = 2131035572;
        public static int resourceId2131035627 = 2131035627;
        public static int resourceId2131035686 = 2131035686;
        public static int resourceId2131034115 = 2131034115;
        public static int resourceId2131034225 = 2131034225;
        public static int resourceId2131035463 = 2131035463;
        public static int resourceId2131035520 = 2131035520;
        public static int resourceId2131035573 = 2131035573;
        public static int resourceId2131035628 = 2131035628;
        public static int resourceId2131035687 = 2131035687;
        public static int resourceId2131034116 = 2131034116;
        public static int resourceId2131034226 = 2131034226;
        public static int resourceId2131035464 = 2131035464;
        public static int resourceId2131035521 = 2131035521;
        public static int resourceId2131035574 = 2131035574;
        public static int resourceId2131035629 = 2131035629;
        public static int resourceId2131035688 = 2131035688;
        public static int resourceId2131034117 = 2131034117;
        public static int resourceId2131034227 = 2131034227;
        public static int resourceId2131035465 = 2131035465;
        public static int resourceId2131035522 = 2131035522;
        public static int resourceId2131035575 = 2131035575;
        public static int resourceId2131035631 = 2131035631;
        public static int resourceId2131035689 = 2131035689;
        public static int resourceId2131034118 = 2131034118;
        public static int resourceId2131034229 = 2131034229;
        public static int resourceId2131035466 = 2131035466;
        public static int resourceId2131035523 = 2131035523;
        public static int resourceId2131035576 = 2131035576;
        public static int resourceId2131035632 = 2131035632;
        public static int resourceId2131035690 = 2131035690;
        public static int resourceId2131034119 = 2131034119;
        public static int resourceId2131034230 = 2131034230;
        public static int resourceId2131035467 = 2131035467;
        public static int resourceId2131035525 = 2131035525;
        public static int resourceId2131035577 = 2131035577;
        public static int resourceId2131035633 = 2131035633;
        public static int resourceId2131035691 = 2131035691;
        public static int resourceId2131034120 = 2131034120;
        public static int resourceId2131034231 = 2131034231;
        public static int resourceId2131035468 = 2131035468;
        public static int resourceId2131035526 = 2131035526;
        public static int resourceId2131035578 = 2131035578;
        public static int resourceId2131035634 = 2131035634;
        public static int resourceId2131035693 = 2131035693;
        public static int resourceId2131034121 = 2131034121;
        public static int resourceId2131034232 = 2131034232;
        public static int resourceId2131035469 = 2131035469;
        public static int resourceId2131035527 = 2131035527;
        public static int resourceId2131035579 = 2131035579;
        public static int resourceId2131035635 = 2131035635;
        public static int resourceId2131035694 = 2131035694;
        public static int resourceId2131034124 = 2131034124;
        public static int resourceId2131034233 = 2131034233;
        public static int resourceId2131035470 = 2131035470;
        public static int resourceId2131035528 = 2131035528;
        public static int resourceId2131035580 = 2131035580;
        public static int resourceId2131035636 = 2131035636;
        public static int resourceId2131035695 = 2131035695;
        public static int resourceId2131034125 = 2131034125;
        public static int resourceId2131034239 = 2131034239;
        public static int resourceId2131035471 = 2131035471;
        public static int resourceId2131035529 = 2131035529;
        public static int resourceId2131035581 = 2131035581;
        public static int resourceId2131035637 = 2131035637;
        public static int resourceId2131035696 = 2131035696;
        public static int resourceId2131034126 = 2131034126;
        public static int resourceId2131034240 = 2131034240;
        public static int resourceId2131035472 = 2131035472;
        public static int resourceId2131035530 = 2131035530;
        public static int resourceId2131035582 = 2131035582;
        public static int resourceId2131035638 = 2131035638;
        public static int resourceId2131035697 = 2131035697;
        public static int resourceId2131034127 = 2131034127;
        public static int resourceId2131034241 = 2131034241;
        public static int resourceId2131035473 = 2131035473;
        public static int resourceId2131035531 = 2131035531;
        public static int resourceId2131035583 = 2131035583;
        public static int resourceId2131035639 = 2131035639;
        public static int resourceId2131035698 = 2131035698;
        public static int resourceId2131034128 = 2131034128;
        public static int resourceId2131034242 = 2131034242;
        public static int resourceId2131035474 = 2131035474;
        public static int resourceId2131035532 = 2131035532;
        public static int resourceId2131035584 = 2131035584;
        public static int resourceId2131035642 = 2131035642;
        public static int resourceId2131035699 = 2131035699;
        public static int resourceId2131034129 = 2131034129;
        /**
         * Values are not contiguous; this entry jumps from 2131034242 to 2131034679. The set
         * cannot be walked by counting up from one value, and a number inside the range may have
         * no field at all.
         */
        public static int resourceId2131034679 = 2131034679;
        public static int resourceId2131035475 = 2131035475;
        public static int resourceId2131035533 = 2131035533;
        public static int resourceId2131035585 = 2131035585;
        public static int resourceId2131035644 = 2131035644;
        public static int resourceId2131035700 = 2131035700;
        public static int resourceId2131034130 = 2131034130;
        public static int resourceId2131034680 = 2131034680;
        public static int resourceId2131035476 = 2131035476;
        public static int resourceId2131035534 = 2131035534;
        public static int resourceId2131035586 = 2131035586;
        public static int resourceId2131035645 = 2131035645;
        public static int resourceId2131035701 = 2131035701;
        public static int resourceId2131034131 = 2131034131;
        public static int resourceId2131034681 = 2131034681;
        public static int resourceId2131035477 = 2131035477;
        public static int resourceId2131035535 = 2131035535;
        public static int resourceId2131035587 = 2131035587;
        public static int resourceId2131035646 = 2131035646;
        public static int resourceId2131035702 = 2131035702;
        public static int resourceId2131034132 = 2131034132;
        public static int resourceId2131034683 = 2131034683;
        public static int resourceId2131035478 = 2131035478;
        public static int resourceId2131035536 = 2131035536;
        public static int resourceId2131035588 = 2131035588;
        public static int resourceId2131035647 = 2131035647;
        public static int resourceId2131035703 = 2131035703;
        public static int resourceId2131034133 = 2131034133;
        public static int resourceId2131034684 = 2131034684;
        public static int resourceId2131035479 = 2131035479;
        public static int resourceId2131035537 = 2131035537;
        public static int resourceId2131035589 = 2131035589;
        public static int resourceId2131035648 = 2131035648;
        public static int resourceId2131035704 = 2131035704;
        public static int resourceId2131034134 = 2131034134;
        public static int resourceId2131034759 = 2131034759;
        public static int resourceId2131035480 = 2131035480;
        public static int resourceId2131035538 = 2131035538;
        public static int resourceId2131035590 = 2131035590;
        public static int resourceId2131035649 = 2131035649;
        public static int resourceId2131035705 = 2131035705;
        public static int resourceId2131034135 = 2131034135;
        public static int resourceId2131034760 = 2131034760;
        public static int resourceId2131035481 = 2131035481;
        public static int resourceId2131035539 = 2131035539;
        public static int resourceId2131035591 = 2131035591;
        public static int resourceId2131035650 = 2131035650;
        public static int resourceId2131035706 = 2131035706;
        public static int resourceId2131034136 = 2131034136;
        public static int resourceId2131034761 = 2131034761;
        public static int resourceId2131035482 = 2131035482;
        public static int resourceId2131035540 = 2131035540;
        public static int resourceId2131035592 = 2131035592;
        public static int resourceId2131035651 = 2131035651;
        public static int resourceId2131035707 = 2131035707;
        public static int resourceId2131034137 = 2131034137;
        public static int resourceId2131034762 = 2131034762;
        public static int resourceId2131035483 = 2131035483;
        public static int resourceId2131035541 = 2131035541;
        public static int resourceId2131035593 = 2131035593;
        public static int resourceId2131035653 = 2131035653;
        public static int resourceId2131035708 = 2131035708;
        public static int resourceId2131034138 = 2131034138;
        public static int resourceId2131034763 = 2131034763;
        public static int resourceId2131035484 = 2131035484;
        public static int resourceId2131035542 = 2131035542;
        public static int resourceId2131035594 = 2131035594;
        public static int resourceId2131035655 = 2131035655;
        public static int resourceId2131035709 = 2131035709;
        public static int resourceId2131034139 = 2131034139;
        public static int resourceId2131034764 = 2131034764;
        public static int resourceId2131035487 = 2131035487;
        public static int resourceId2131035543 = 2131035543;
        public static int resourceId2131035595 = 2131035595;
        public static int resourceId2131035656 = 2131035656;
        public static int resourceId2131035710 = 2131035710;
        public static int resourceId2131034140 = 2131034140;
        public static int resourceId2131034765 = 2131034765;
        public static int resourceId2131035490 = 2131035490;
        public static int resourceId2131035544 = 2131035544;
        public static int resourceId2131035596 = 2131035596;
        public static int resourceId2131035657 = 2131035657;
        /**
         * This is the last field. Because nothing depends on position, another static int with a
         * fresh name can go anywhere inside Ids without changing any existing value.
         */
        public static int resourceId2131035711 = 2131035711;
    }
}
