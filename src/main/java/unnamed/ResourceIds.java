/*
 * Holds integer identifiers in four static nested classes, each a flat table of public static int
 * fields with no methods, so other code reads them as plain static fields such as
 * ResourceIds.IdIds.idA. Every value in a nested class shares one upper 16-bit half: 0x7f01 for
 * AttrIds, 0x7f02 for LayoutIds, 0x7f03 for IdIds and 0x7f04 for DimenIds, so a value from one
 * class never equals a value from another. The fields are not final, so they are not compile-time
 * constants: readers load the current value at run time, cannot use them as switch case labels,
 * and see any reassignment made anywhere. Each nested class is initialized separately the first
 * time one of its fields is read.
 */
package unnamed;

// Generated resource identifiers, grouped by resource type.
public final class ResourceIds {

    /**
     * Fourteen values in two consecutive runs, 0x7f010000 through 0x7f010009 and 0x7f010018
     * through 0x7f01001b. The fourteen values 0x7f01000a through 0x7f010017 between the runs
     * belong to no field here.
     */
    public static final class AttrIds {
        /**
         * Lowest value in AttrIds, 0x7f010000, which is 2130771968 as a Java int. Every value in
         * this file is below 0x80000000, so all are positive and none wraps to a negative int.
         */
        public static int attrResourceA = 0x7f010000;

        public static int attrResourceB = 0x7f010001;

        public static int attrResourceC = 0x7f010002;

        public static int attrResourceD = 0x7f010003;

        public static int attrResourceE = 0x7f010004;

        public static int attrResourceF = 0x7f010005;

        public static int attrResourceG = 0x7f010006;

        public static int attrResourceH = 0x7f010007;

        public static int attrResourceI = 0x7f010008;

        /**
         * Last field of the first run. The next field, attrResourceK at 0x7f010018, is 0x18 - 0x09
         * = 15 higher, so names that are adjacent in letter order do not always have adjacent
         * values.
         */
        public static int attrResourceJ = 0x7f010009;

        /**
         * Opens the second run, which counts up by one through attrResourceN at 0x7f01001b. A
         * field added to either run needs a value not already taken in 0x7f010000–0x7f01001b, or
         * two names would hold equal values.
         */
        public static int attrResourceK = 0x7f010018;

        public static int attrResourceL = 0x7f010019;

        public static int attrResourceM = 0x7f01001a;

        /**
         * 0x7f01001b is the highest value in AttrIds. Any value from 0x7f01001c up to 0x7f01ffff
         * stays within the 0x7f01 upper half, while 0x7f020000 would already equal the value in
         * LayoutIds.
         */
        public static int attrResourceN = 0x7f01001b;
    }

    /**
     * Holds one field, and its value is the only one in the file with the 0x7f02 upper half. Code
     * that tells the groups apart by value can rely on that prefix, whatever the field is called.
     */
    public static final class LayoutIds {
        /**
         * 0x7f020000, or 2130837504 as an int, has all of its low 16 bits zero and so is the
         * lowest value possible under its upper half.
         */
        public static int drawableResourceA = 0x7f020000;
    }

    /**
     * The largest table, with values from 0x7f030000 (idLowerA) to 0x7f03057c (idLowerG9), all
     * different. Fields are listed by name, not by value. Sorted by value, they run: the lowercase
     * bare names idLowerA–idLowerZ (low half 0x00–0x1a), then the uppercase bare names idA–idZ
     * (0x1b–0x46), then idLowerA0–idLowerZ0, then idA0–idZ0, and so on for each digit. Many
     * low-half values in that span, such as 0x13 or 0x1e, belong to no field.
     */
    public static final class IdIds {
        /**
         * 0x7f03001b is the first uppercase bare value, one above idLowerZ at 0x7f03001a, where
         * the lowercase bare run ends.
         */
        public static int idA = 0x7f03001b;

        /**
         * Starts the uppercase digit-0 series at 0x7f030093. idA1 at 0x7f03013f is 0xac (172)
         * higher, so the next field in the listing does not hold the next value.
         */
        public static int idA0 = 0x7f030093;

        public static int idA1 = 0x7f03013f;

        public static int idA2 = 0x7f0301e3;

        public static int idA3 = 0x7f030296;

        public static int idA4 = 0x7f0302cb;

        public static int idA5 = 0x7f0303a9;

        public static int idA6 = 0x7f03043e;

        public static int idA7 = 0x7f0304b1;

        public static int idA8 = 0x7f030544;

        /**
         * 0x7f03001c, one above idA. The bare uppercase names idA, idB and idC take the
         * consecutive low-half values 0x1b, 0x1c and 0x1d.
         */
        public static int idB = 0x7f03001c;

        public static int idB0 = 0x7f030094;

        public static int idB1 = 0x7f030141;

        public static int idB2 = 0x7f0301e4;

        public static int idB3 = 0x7f030297;

        public static int idB4 = 0x7f0302cc;

        public static int idB5 = 0x7f0303aa;

        public static int idB6 = 0x7f030442;

        public static int idB7 = 0x7f0304b6;

        public static int idB8 = 0x7f030545;

        public static int idC = 0x7f03001d;

        public static int idC0 = 0x7f030095;

        public static int idC1 = 0x7f030143;

        public static int idC2 = 0x7f0301e5;

        public static int idC3 = 0x7f030298;

        public static int idC4 = 0x7f0302cd;

        public static int idC5 = 0x7f0303ab;

        public static int idC6 = 0x7f030443;

        public static int idC7 = 0x7f0304cd;

        public static int idC8 = 0x7f030546;

        /**
         * 0x7f03001f, not 0x7f03001e: the low-half value 0x1e between idC and idD belongs to no
         * field in this class. Any lookup by value has to allow for gaps like this.
         */
        public static int idD = 0x7f03001f;

        public static int idD0 = 0x7f030096;

        public static int idD1 = 0x7f030144;

        public static int idD2 = 0x7f0301e6;

        public static int idD3 = 0x7f030299;

        public static int idD4 = 0x7f0302ce;

        public static int idD5 = 0x7f0303ad;

        public static int idD6 = 0x7f03044b;

        public static int idD7 = 0x7f0304cf;

        public static int idD8 = 0x7f030547;

        public static int idE = 0x7f030020;

        public static int idE0 = 0x7f030097;

        public static int idE1 = 0x7f030145;

        public static int idE2 = 0x7f0301e7;

        public static int idE3 = 0x7f03029a;

        public static int idE4 = 0x7f0302cf;

        public static int idE5 = 0x7f0303b4;

        public static int idE6 = 0x7f03044f;

        public static int idE7 = 0x7f0304d0;

        public static int idE8 = 0x7f030548;

        public static int idF = 0x7f030021;

        public static int idF0 = 0x7f030098;

        public static int idF1 = 0x7f030146;

        public static int idF2 = 0x7f0301e8;

        public static int idF3 = 0x7f03029b;

        public static int idF4 = 0x7f0302d0;

        public static int idF5 = 0x7f0303bc;

        public static int idF6 = 0x7f030450;

        public static int idF7 = 0x7f0304d1;

        public static int idF8 = 0x7f030549;

        public static int idG = 0x7f030022;

        public static int idG0 = 0x7f030099;

        public static int idG1 = 0x7f030147;

        public static int idG2 = 0x7f0301e9;

        public static int idG3 = 0x7f03029c;

        public static int idG4 = 0x7f0302d1;

        public static int idG5 = 0x7f0303bd;

        public static int idG6 = 0x7f030451;

        public static int idG7 = 0x7f0304d3;

        public static int idG8 = 0x7f03054a;

        /**
         * 0x7f030024 comes after idG at 0x7f030022, so 0x7f030023 has no field.
         */
        public static int idH = 0x7f030024;

        public static int idH0 = 0x7f03009a;

        public static int idH1 = 0x7f030148;

        /**
         * Jumps from idG2 at 0x7f0301e9 to 0x7f0301fb, a step of 0x12 (18). Later, idN2 jumps 0x26
         * (38) above idM2, so the digit-2 uppercase series always rises but is not contiguous.
         */
        public static int idH2 = 0x7f0301fb;

        public static int idH3 = 0x7f03029d;

        public static int idH4 = 0x7f0302d2;

        public static int idH5 = 0x7f0303bf;

        public static int idH6 = 0x7f030452;

        public static int idH7 = 0x7f0304d4;

        public static int idH8 = 0x7f03054b;

        public static int idI = 0x7f030025;

        public static int idI0 = 0x7f03009b;

        public static int idI1 = 0x7f030149;

        public static int idI2 = 0x7f0301fc;

        public static int idI3 = 0x7f03029e;

        public static int idI4 = 0x7f0302d3;

        public static int idI5 = 0x7f0303c1;

        public static int idI6 = 0x7f030457;

        public static int idI7 = 0x7f0304d5;

        public static int idI8 = 0x7f03054c;

        public static int idJ = 0x7f030026;

        public static int idJ0 = 0x7f03009c;

        public static int idJ1 = 0x7f03014a;

        public static int idJ2 = 0x7f0301fd;

        public static int idJ3 = 0x7f03029f;

        public static int idJ4 = 0x7f0302d5;

        public static int idJ5 = 0x7f0303c4;

        public static int idJ6 = 0x7f030458;

        public static int idJ7 = 0x7f0304d6;

        public static int idJ8 = 0x7f03054d;

        /**
         * 0x7f030029 is three above idJ at 0x7f030026, so the low-half values 0x27 and 0x28 have
         * no field here.
         */
        public static int idK = 0x7f030029;

        public static int idK0 = 0x7f03009d;

        public static int idK1 = 0x7f03014b;

        public static int idK2 = 0x7f0301fe;

        public static int idK3 = 0x7f0302a0;

        public static int idK4 = 0x7f0302d6;

        public static int idK5 = 0x7f0303c6;

        public static int idK6 = 0x7f030459;

        public static int idK7 = 0x7f0304dc;

        public static int idK8 = 0x7f03054e;

        public static int idL = 0x7f03002c;

        public static int idL0 = 0x7f03009e;

        public static int idL1 = 0x7f03014d;

        public static int idL2 = 0x7f0301ff;

        public static int idL3 = 0x7f0302a1;

        public static int idL4 = 0x7f0302de;

        public static int idL5 = 0x7f0303c8;

        public static int idL6 = 0x7f03045a;

        public static int idL7 = 0x7f0304dd;

        public static int idL8 = 0x7f03054f;

        public static int idM = 0x7f03002d;

        public static int idM0 = 0x7f03009f;

        public static int idM1 = 0x7f03014e;

        public static int idM2 = 0x7f030200;

        public static int idM3 = 0x7f0302a2;

        public static int idM4 = 0x7f0302e1;

        public static int idM5 = 0x7f0303c9;

        public static int idM6 = 0x7f03045b;

        public static int idM7 = 0x7f0304e8;

        public static int idM8 = 0x7f030550;

        public static int idN = 0x7f03002e;

        public static int idN0 = 0x7f0300a0;

        public static int idN1 = 0x7f030150;

        public static int idN2 = 0x7f030226;

        public static int idN3 = 0x7f0302a3;

        public static int idN4 = 0x7f0302e2;

        public static int idN5 = 0x7f0303ca;

        public static int idN6 = 0x7f030460;

        public static int idN7 = 0x7f0304ea;

        public static int idN8 = 0x7f030551;

        /**
         * 0x7f03002f. idO0 below is 0x7f0300a2 while idN0 is 0x7f0300a0, so values stay in name
         * order within each digit series even where one value is skipped.
         */
        public static int idO = 0x7f03002f;

        public static int idO0 = 0x7f0300a2;

        public static int idO1 = 0x7f030151;

        public static int idO2 = 0x7f030227;

        public static int idO3 = 0x7f0302a4;

        public static int idO4 = 0x7f0302e3;

        public static int idO5 = 0x7f0303cb;

        public static int idO6 = 0x7f030461;

        public static int idO7 = 0x7f0304eb;

        public static int idO8 = 0x7f030552;

        public static int idP = 0x7f030030;

        public static int idP0 = 0x7f0300a7;

        public static int idP1 = 0x7f030152;

        public static int idP2 = 0x7f030228;

        public static int idP3 = 0x7f0302a5;

        public static int idP4 = 0x7f0302e4;

        public static int idP5 = 0x7f0303cc;

        public static int idP6 = 0x7f030462;

        public static int idP7 = 0x7f0304f6;

        public static int idP8 = 0x7f030553;

        public static int idQ = 0x7f030031;

        public static int idQ0 = 0x7f0300a9;

        public static int idQ1 = 0x7f030153;

        public static int idQ2 = 0x7f030229;

        public static int idQ3 = 0x7f0302a6;

        public static int idQ4 = 0x7f0302e5;

        public static int idQ5 = 0x7f0303cd;

        public static int idQ6 = 0x7f03046b;

        public static int idQ7 = 0x7f0304f7;

        public static int idQ8 = 0x7f030554;

        public static int idR = 0x7f030032;

        public static int idR0 = 0x7f0300aa;

        public static int idR1 = 0x7f030155;

        public static int idR2 = 0x7f03022a;

        public static int idR3 = 0x7f0302a7;

        public static int idR4 = 0x7f0302e6;

        public static int idR5 = 0x7f0303ce;

        public static int idR6 = 0x7f03046c;

        public static int idR7 = 0x7f0304f8;

        /**
         * 0x7f030559 is 5 above idQ8 at 0x7f030554. The digit-8 uppercase series keeps rising
         * through idZ8 at 0x7f030575, just below idLowerA9 at 0x7f030576.
         */
        public static int idR8 = 0x7f030559;

        /**
         * 0x7f03003c is ten above idR at 0x7f030032, the largest step between consecutive
         * uppercase bare names.
         */
        public static int idS = 0x7f03003c;

        public static int idS0 = 0x7f0300ab;

        public static int idS1 = 0x7f030163;

        public static int idS2 = 0x7f03022b;

        public static int idS3 = 0x7f0302a8;

        public static int idS4 = 0x7f0302e7;

        public static int idS5 = 0x7f0303cf;

        public static int idS6 = 0x7f03046d;

        public static int idS7 = 0x7f0304fe;

        public static int idS8 = 0x7f03055b;

        public static int idT = 0x7f03003d;

        public static int idT0 = 0x7f0300ac;

        public static int idT1 = 0x7f030164;

        public static int idT2 = 0x7f03022c;

        public static int idT3 = 0x7f0302a9;

        public static int idT4 = 0x7f0302e8;

        public static int idT5 = 0x7f0303de;

        public static int idT6 = 0x7f030474;

        public static int idT7 = 0x7f0304ff;

        public static int idT8 = 0x7f03055c;

        public static int idU = 0x7f03003e;

        public static int idU0 = 0x7f0300ad;

        public static int idU1 = 0x7f030165;

        public static int idU2 = 0x7f03022d;

        public static int idU3 = 0x7f0302aa;

        public static int idU4 = 0x7f0302ea;

        public static int idU5 = 0x7f0303df;

        public static int idU6 = 0x7f030476;

        public static int idU7 = 0x7f030500;

        public static int idU8 = 0x7f03055e;

        public static int idV = 0x7f03003f;

        public static int idV0 = 0x7f0300ae;

        public static int idV1 = 0x7f030167;

        public static int idV2 = 0x7f03022f;

        public static int idV3 = 0x7f0302ab;

        public static int idV4 = 0x7f0302eb;

        public static int idV5 = 0x7f0303e0;

        public static int idV6 = 0x7f03047a;

        public static int idV7 = 0x7f030504;

        public static int idV8 = 0x7f030562;

        public static int idW = 0x7f030040;

        public static int idW0 = 0x7f0300af;

        public static int idW1 = 0x7f030174;

        public static int idW2 = 0x7f030231;

        public static int idW3 = 0x7f0302ac;

        public static int idW4 = 0x7f0302ed;

        public static int idW5 = 0x7f0303e1;

        public static int idW6 = 0x7f030480;

        public static int idW7 = 0x7f030505;

        public static int idW8 = 0x7f030567;

        public static int idX = 0x7f030041;

        public static int idX0 = 0x7f0300b1;

        public static int idX1 = 0x7f03017d;

        public static int idX2 = 0x7f030234;

        public static int idX3 = 0x7f0302ad;

        public static int idX4 = 0x7f0302ee;

        public static int idX5 = 0x7f0303e5;

        public static int idX6 = 0x7f030481;

        public static int idX7 = 0x7f030507;

        public static int idX8 = 0x7f030573;

        public static int idY = 0x7f030044;

        public static int idY0 = 0x7f0300b2;

        public static int idY1 = 0x7f030184;

        public static int idY2 = 0x7f030236;

        public static int idY3 = 0x7f0302ae;

        public static int idY4 = 0x7f0302ef;

        public static int idY5 = 0x7f0303e6;

        public static int idY6 = 0x7f030483;

        public static int idY7 = 0x7f03050a;

        public static int idY8 = 0x7f030574;

        public static int idZ = 0x7f030046;

        public static int idZ0 = 0x7f0300b3;

        public static int idZ1 = 0x7f030185;

        public static int idZ2 = 0x7f030238;

        public static int idZ3 = 0x7f0302af;

        public static int idZ4 = 0x7f0302f0;

        public static int idZ5 = 0x7f0303e8;

        public static int idZ6 = 0x7f030484;

        public static int idZ7 = 0x7f03050b;

        /**
         * 0x7f030575 is the highest uppercase value. The only fields above it are idLowerA9
         * through idLowerG9.
         */
        public static int idZ8 = 0x7f030575;

        /**
         * 0x7f030000 has all low 16 bits zero and is the smallest value in IdIds. idLowerA through
         * idLowerS hold 0x00 to 0x12 in the low half without a gap.
         */
        public static int idLowerA = 0x7f030000;

        public static int idLowerA0 = 0x7f030047;

        public static int idLowerA1 = 0x7f0300b7;

        public static int idLowerA2 = 0x7f030186;

        public static int idLowerA3 = 0x7f03023b;

        public static int idLowerA4 = 0x7f0302b0;

        public static int idLowerA5 = 0x7f0302f1;

        public static int idLowerA6 = 0x7f0303e9;

        public static int idLowerA7 = 0x7f030485;

        public static int idLowerA8 = 0x7f03050c;

        /**
         * First of the seven digit-9 names, idLowerA9 through idLowerG9 at 0x7f030576–0x7f03057c.
         * These consecutive values top the class. No uppercase name, and no lowercase name from H
         * on, has a digit 9.
         */
        public static int idLowerA9 = 0x7f030576;

        public static int idLowerB = 0x7f030001;

        public static int idLowerB0 = 0x7f030048;

        public static int idLowerB1 = 0x7f0300bb;

        public static int idLowerB2 = 0x7f030187;

        public static int idLowerB3 = 0x7f03023c;

        public static int idLowerB4 = 0x7f0302b1;

        public static int idLowerB5 = 0x7f0302f2;

        public static int idLowerB6 = 0x7f0303ea;

        public static int idLowerB7 = 0x7f030489;

        public static int idLowerB8 = 0x7f03050d;

        public static int idLowerB9 = 0x7f030577;

        public static int idLowerC = 0x7f030002;

        public static int idLowerC0 = 0x7f030049;

        public static int idLowerC1 = 0x7f0300bc;

        public static int idLowerC2 = 0x7f030189;

        public static int idLowerC3 = 0x7f03023d;

        public static int idLowerC4 = 0x7f0302b2;

        public static int idLowerC5 = 0x7f0302f3;

        public static int idLowerC6 = 0x7f0303eb;

        public static int idLowerC7 = 0x7f03048a;

        public static int idLowerC8 = 0x7f03050e;

        public static int idLowerC9 = 0x7f030578;

        public static int idLowerD = 0x7f030003;

        public static int idLowerD0 = 0x7f03004a;

        public static int idLowerD1 = 0x7f0300bd;

        public static int idLowerD2 = 0x7f03018d;

        public static int idLowerD3 = 0x7f030245;

        public static int idLowerD4 = 0x7f0302b3;

        public static int idLowerD5 = 0x7f0302f4;

        public static int idLowerD6 = 0x7f030407;

        public static int idLowerD7 = 0x7f03048b;

        public static int idLowerD8 = 0x7f03050f;

        public static int idLowerD9 = 0x7f030579;

        public static int idLowerE = 0x7f030004;

        public static int idLowerE0 = 0x7f03004d;

        public static int idLowerE1 = 0x7f0300bf;

        public static int idLowerE2 = 0x7f03018f;

        public static int idLowerE3 = 0x7f030247;

        public static int idLowerE4 = 0x7f0302b4;

        public static int idLowerE5 = 0x7f0302f5;

        public static int idLowerE6 = 0x7f030409;

        public static int idLowerE7 = 0x7f03048c;

        public static int idLowerE8 = 0x7f030510;

        public static int idLowerE9 = 0x7f03057a;

        public static int idLowerF = 0x7f030005;

        public static int idLowerF0 = 0x7f030054;

        public static int idLowerF1 = 0x7f0300c0;

        public static int idLowerF2 = 0x7f030190;

        public static int idLowerF3 = 0x7f030248;

        public static int idLowerF4 = 0x7f0302b5;

        public static int idLowerF5 = 0x7f0302f6;

        public static int idLowerF6 = 0x7f03040a;

        public static int idLowerF7 = 0x7f03048d;

        public static int idLowerF8 = 0x7f030512;

        public static int idLowerF9 = 0x7f03057b;

        public static int idLowerG = 0x7f030006;

        public static int idLowerG0 = 0x7f030055;

        public static int idLowerG1 = 0x7f0300cb;

        public static int idLowerG2 = 0x7f030199;

        public static int idLowerG3 = 0x7f030249;

        public static int idLowerG4 = 0x7f0302b6;

        public static int idLowerG5 = 0x7f0302f7;

        public static int idLowerG6 = 0x7f03040b;

        public static int idLowerG7 = 0x7f03048e;

        public static int idLowerG8 = 0x7f030513;

        public static int idLowerG9 = 0x7f03057c;

        public static int idLowerH = 0x7f030007;

        public static int idLowerH0 = 0x7f030056;

        public static int idLowerH1 = 0x7f0300e9;

        public static int idLowerH2 = 0x7f03019e;

        public static int idLowerH3 = 0x7f03024b;

        public static int idLowerH4 = 0x7f0302b7;

        public static int idLowerH5 = 0x7f0302f8;

        public static int idLowerH6 = 0x7f030412;

        public static int idLowerH7 = 0x7f03048f;

        /**
         * 0x7f030515 is two above idLowerG8 at 0x7f030513. From this letter on, the lowercase
         * series stops at digit 8, so idLowerH9 is not declared, unlike idLowerA9–idLowerG9.
         */
        public static int idLowerH8 = 0x7f030515;

        public static int idLowerI = 0x7f030008;

        public static int idLowerI0 = 0x7f030057;

        public static int idLowerI1 = 0x7f0300f0;

        public static int idLowerI2 = 0x7f0301a2;

        public static int idLowerI3 = 0x7f03024c;

        public static int idLowerI4 = 0x7f0302b8;

        public static int idLowerI5 = 0x7f0302f9;

        public static int idLowerI6 = 0x7f030413;

        public static int idLowerI7 = 0x7f030490;

        public static int idLowerI8 = 0x7f030517;

        public static int idLowerJ = 0x7f030009;

        public static int idLowerJ0 = 0x7f030069;

        public static int idLowerJ1 = 0x7f0300f1;

        public static int idLowerJ2 = 0x7f0301a3;

        public static int idLowerJ3 = 0x7f030250;

        public static int idLowerJ4 = 0x7f0302b9;

        public static int idLowerJ5 = 0x7f0302fa;

        public static int idLowerJ6 = 0x7f030418;

        public static int idLowerJ7 = 0x7f030496;

        public static int idLowerJ8 = 0x7f030518;

        public static int idLowerK = 0x7f03000a;

        public static int idLowerK0 = 0x7f03006a;

        public static int idLowerK1 = 0x7f0300f2;

        public static int idLowerK2 = 0x7f0301a4;

        public static int idLowerK3 = 0x7f030256;

        public static int idLowerK4 = 0x7f0302ba;

        public static int idLowerK5 = 0x7f0302fb;

        public static int idLowerK6 = 0x7f03041a;

        public static int idLowerK7 = 0x7f030499;

        public static int idLowerK8 = 0x7f030519;

        public static int idLowerL = 0x7f03000b;

        public static int idLowerL0 = 0x7f03006b;

        public static int idLowerL1 = 0x7f0300f4;

        public static int idLowerL2 = 0x7f0301a5;

        public static int idLowerL3 = 0x7f030257;

        public static int idLowerL4 = 0x7f0302bb;

        public static int idLowerL5 = 0x7f0302fc;

        public static int idLowerL6 = 0x7f03041b;

        public static int idLowerL7 = 0x7f03049b;

        public static int idLowerL8 = 0x7f03051b;

        public static int idLowerM = 0x7f03000c;

        public static int idLowerM0 = 0x7f03006d;

        public static int idLowerM1 = 0x7f0300f5;

        public static int idLowerM2 = 0x7f0301a7;

        public static int idLowerM3 = 0x7f030258;

        public static int idLowerM4 = 0x7f0302bc;

        public static int idLowerM5 = 0x7f0302fd;

        public static int idLowerM6 = 0x7f03041c;

        public static int idLowerM7 = 0x7f03049c;

        public static int idLowerM8 = 0x7f03051c;

        public static int idLowerN = 0x7f03000d;

        public static int idLowerN0 = 0x7f030073;

        public static int idLowerN1 = 0x7f0300fc;

        public static int idLowerN2 = 0x7f0301a8;

        public static int idLowerN3 = 0x7f03025b;

        public static int idLowerN4 = 0x7f0302be;

        public static int idLowerN5 = 0x7f0302fe;

        public static int idLowerN6 = 0x7f03041e;

        public static int idLowerN7 = 0x7f03049d;

        public static int idLowerN8 = 0x7f03051e;

        public static int idLowerO = 0x7f03000e;

        public static int idLowerO0 = 0x7f030074;

        public static int idLowerO1 = 0x7f0300fd;

        public static int idLowerO2 = 0x7f0301a9;

        public static int idLowerO3 = 0x7f03025d;

        public static int idLowerO4 = 0x7f0302bf;

        public static int idLowerO5 = 0x7f0302ff;

        public static int idLowerO6 = 0x7f030421;

        public static int idLowerO7 = 0x7f03049e;

        public static int idLowerO8 = 0x7f030520;

        public static int idLowerP = 0x7f03000f;

        public static int idLowerP0 = 0x7f030075;

        public static int idLowerP1 = 0x7f0300fe;

        public static int idLowerP2 = 0x7f0301bb;

        public static int idLowerP3 = 0x7f030264;

        public static int idLowerP4 = 0x7f0302c0;

        public static int idLowerP5 = 0x7f030300;

        public static int idLowerP6 = 0x7f030422;

        public static int idLowerP7 = 0x7f03049f;

        public static int idLowerP8 = 0x7f030521;

        public static int idLowerQ = 0x7f030010;

        public static int idLowerQ0 = 0x7f030078;

        public static int idLowerQ1 = 0x7f0300ff;

        public static int idLowerQ2 = 0x7f0301be;

        public static int idLowerQ3 = 0x7f030265;

        public static int idLowerQ4 = 0x7f0302c1;

        public static int idLowerQ5 = 0x7f030301;

        public static int idLowerQ6 = 0x7f030423;

        public static int idLowerQ7 = 0x7f0304a0;

        public static int idLowerQ8 = 0x7f030525;

        public static int idLowerR = 0x7f030011;

        public static int idLowerR0 = 0x7f030079;

        public static int idLowerR1 = 0x7f030101;

        public static int idLowerR2 = 0x7f0301bf;

        public static int idLowerR3 = 0x7f030266;

        public static int idLowerR4 = 0x7f0302c2;

        public static int idLowerR5 = 0x7f030302;

        public static int idLowerR6 = 0x7f030424;

        public static int idLowerR7 = 0x7f0304a1;

        public static int idLowerR8 = 0x7f030531;

        public static int idLowerS = 0x7f030012;

        public static int idLowerS0 = 0x7f03007a;

        public static int idLowerS1 = 0x7f030102;

        public static int idLowerS2 = 0x7f0301c2;

        public static int idLowerS3 = 0x7f03026b;

        public static int idLowerS4 = 0x7f0302c3;

        public static int idLowerS5 = 0x7f030303;

        public static int idLowerS6 = 0x7f030426;

        public static int idLowerS7 = 0x7f0304a2;

        public static int idLowerS8 = 0x7f030532;

        /**
         * 0x7f030014 is two above idLowerS, so 0x7f030013 has no field. The lowercase bare run
         * then continues by ones up to idLowerZ at 0x7f03001a.
         */
        public static int idLowerT = 0x7f030014;

        public static int idLowerT0 = 0x7f03007b;

        public static int idLowerT1 = 0x7f030103;

        public static int idLowerT2 = 0x7f0301c3;

        public static int idLowerT3 = 0x7f030271;

        public static int idLowerT4 = 0x7f0302c4;

        public static int idLowerT5 = 0x7f030304;

        public static int idLowerT6 = 0x7f030427;

        public static int idLowerT7 = 0x7f0304a6;

        public static int idLowerT8 = 0x7f03053c;

        public static int idLowerU = 0x7f030015;

        public static int idLowerU0 = 0x7f03007e;

        public static int idLowerU1 = 0x7f030104;

        public static int idLowerU2 = 0x7f0301c4;

        public static int idLowerU3 = 0x7f030274;

        public static int idLowerU4 = 0x7f0302c5;

        public static int idLowerU5 = 0x7f030306;

        public static int idLowerU6 = 0x7f030429;

        public static int idLowerU7 = 0x7f0304a8;

        public static int idLowerU8 = 0x7f03053d;

        public static int idLowerV = 0x7f030016;

        public static int idLowerV0 = 0x7f030080;

        public static int idLowerV1 = 0x7f03011d;

        public static int idLowerV2 = 0x7f0301c5;

        public static int idLowerV3 = 0x7f030282;

        public static int idLowerV4 = 0x7f0302c6;

        /**
         * 0x7f030352 is 0x4c (76) above idLowerU5 at 0x7f030306. idLowerZ5 at 0x7f0303a8 is the
         * same distance above idLowerY5, and idA5 follows at 0x7f0303a9.
         */
        public static int idLowerV5 = 0x7f030352;

        public static int idLowerV6 = 0x7f03042a;

        public static int idLowerV7 = 0x7f0304a9;

        public static int idLowerV8 = 0x7f03053f;

        public static int idLowerW = 0x7f030017;

        public static int idLowerW0 = 0x7f030081;

        public static int idLowerW1 = 0x7f03011f;

        public static int idLowerW2 = 0x7f0301d9;

        public static int idLowerW3 = 0x7f030286;

        public static int idLowerW4 = 0x7f0302c7;

        public static int idLowerW5 = 0x7f030353;

        public static int idLowerW6 = 0x7f03042b;

        public static int idLowerW7 = 0x7f0304ac;

        public static int idLowerW8 = 0x7f030540;

        public static int idLowerX = 0x7f030018;

        public static int idLowerX0 = 0x7f030083;

        public static int idLowerX1 = 0x7f030135;

        public static int idLowerX2 = 0x7f0301de;

        public static int idLowerX3 = 0x7f03028a;

        public static int idLowerX4 = 0x7f0302c8;

        public static int idLowerX5 = 0x7f03035b;

        public static int idLowerX6 = 0x7f03042c;

        public static int idLowerX7 = 0x7f0304ad;

        public static int idLowerX8 = 0x7f030541;

        public static int idLowerY = 0x7f030019;

        public static int idLowerY0 = 0x7f030091;

        public static int idLowerY1 = 0x7f03013a;

        public static int idLowerY2 = 0x7f0301e0;

        public static int idLowerY3 = 0x7f03028e;

        public static int idLowerY4 = 0x7f0302c9;

        public static int idLowerY5 = 0x7f03035c;

        public static int idLowerY6 = 0x7f03042d;

        public static int idLowerY7 = 0x7f0304af;

        public static int idLowerY8 = 0x7f030542;

        public static int idLowerZ = 0x7f03001a;

        /**
         * 0x7f030092 tops the lowercase digit-0 series, directly below idA0 at 0x7f030093. For
         * digit 1, however, the step from idLowerZ1 (0x7f03013c) to idA1 (0x7f03013f) is 3.
         */
        public static int idLowerZ0 = 0x7f030092;

        public static int idLowerZ1 = 0x7f03013c;

        public static int idLowerZ2 = 0x7f0301e1;

        public static int idLowerZ3 = 0x7f030293;

        public static int idLowerZ4 = 0x7f0302ca;

        public static int idLowerZ5 = 0x7f0303a8;

        public static int idLowerZ6 = 0x7f03043c;

        public static int idLowerZ7 = 0x7f0304b0;

        /**
         * 0x7f030543 sits directly below idA8 at 0x7f030544. It is the last field listed in IdIds
         * but not its largest value, which is idLowerG9 at 0x7f03057c.
         */
        public static int idLowerZ8 = 0x7f030543;
    }

    /**
     * Two fields with consecutive values under the 0x7f04 upper half, the highest values in the
     * file. Their names share the id prefix with IdIds fields, but their values never equal an
     * IdIds value because the upper halves differ.
     */
    public static final class DimenIds {
        /**
         * 0x7f040000, or 2130968576 as an int, is 65536 above 0x7f030000, the lowest value in
         * IdIds.
         */
        public static int idResourceA = 0x7f040000;

        /**
         * 0x7f040001 is the largest value in the file. A new field here can take 0x7f040002 or
         * later to keep the 0x7f04 prefix and stay distinct from both existing values.
         */
        public static int idResourceB = 0x7f040001;
    }


    /*
     * Declares a bank of named int values with no methods or logic: each field in the nested Ids class
     * starts out holding the number spelled in its own name, so other code can read
     * ResourceIds.Ids.<name> instead of writing the literal. The fields are static, so one copy is
     * shared by every reader loaded through the same class loader. They are not final, so their values
     * are read at run time and any code can overwrite them. No field refers to another, and nothing
     * here orders the entries.
     */

    /**
     * Ids is a static nested class, so its fields need no ResourceIds instance. Ids is initialized
     * on the first read or write of one of its fields, not when ResourceIds is loaded. At that
     * point every initializer below runs once, in declaration order. No initializer depends on
     * another field, so reordering these lines changes no value.
     */
    public static final class Ids {
        // The permission screens' resources (app R)
        public static int link_color = com.obtaren.qwnote.app.R.color.permission_link;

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


    /*
     * Holds a flat table of public static int fields inside the nested Ids class, each starting with
     * the number spelled in its own name. No methods here read or write them; other code reads them as
     * ResourceIds.Ids followed by the field name. The fields are neither final nor constant
     * expressions, so each read fetches the current value at run time. Any code with access can
     * reassign a field, after which its name and value no longer agree. The only ordering the table
     * needs is class initialization of Ids, which the JVM runs on first use of any of its static
     * fields and which assigns every starting value in source order.
     */

    /**
     * Ids is a static nested class, so its fields need no ResourceIds instance. Its initialization
     * is separate from that of the outer class: using ResourceIds alone does not run these
     * initializers, while the first read or write of any field here runs all of them. Being final,
     * it cannot be extended to add fields under the same qualified name.
     */
    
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


    /**
     * As in Strings, each value equals the digits in its name, so values are unique within Ids.
     * All lie between 2131689482 and 2131693415. The largest Ids value is below the smallest
     * Strings value of 2131755008, so no Ids value can equal any Strings value. Nothing in the
     * code stops a caller from passing a value from the wrong class, because both are plain int.
     */
    
        /**
         * 2131689482 is the smallest value in Ids and the only field in its range with no matching
         * field one above it; 2131689496 and 2131689497 do form such a pair.
         */
        /**
         * This run mostly climbs in steps of 52, e.g. 2131691858 minus 2131691806 is 52. Some
         * steps differ: 2131692014 to 2131692067 is 53, and 2131692431 to 2131692482 is 51, so
         * later values can't be derived by a fixed stride.
         */
        public static int resourceId2131691806 = 2131691806;
        public static int resourceId2131691858 = 2131691858;
        public static int resourceId2131691910 = 2131691910;
        public static int resourceId2131691962 = 2131691962;
        public static int resourceId2131692014 = 2131692014;
        public static int resourceId2131692067 = 2131692067;
        public static int resourceId2131692119 = 2131692119;
        public static int resourceId2131692171 = 2131692171;
        public static int resourceId2131692223 = 2131692223;
        public static int resourceId2131692275 = 2131692275;
        public static int resourceId2131692327 = 2131692327;
        public static int resourceId2131692379 = 2131692379;
        public static int resourceId2131692431 = 2131692431;
        public static int resourceId2131692482 = 2131692482;
        public static int resourceId2131692534 = 2131692534;
        public static int resourceId2131692586 = 2131692586;
        public static int resourceId2131692638 = 2131692638;
        public static int resourceId2131692690 = 2131692690;
        public static int resourceId2131692741 = 2131692741;
        public static int resourceId2131692793 = 2131692793;
        public static int resourceId2131692845 = 2131692845;
        public static int resourceId2131692897 = 2131692897;
        public static int resourceId2131692949 = 2131692949;
        public static int resourceId2131693000 = 2131693000;
        public static int resourceId2131693052 = 2131693052;
        /**
         * A second run begins here with 2131689496 and 2131689548, 52 apart, then jumps to
         * 2131691252 and continues in steps mostly near 52.
         */
        public static int resourceId2131689496 = 2131689496;
        public static int resourceId2131689548 = 2131689548;
        public static int resourceId2131691252 = 2131691252;
        public static int resourceId2131691304 = 2131691304;
        public static int resourceId2131691375 = 2131691375;
        public static int resourceId2131691431 = 2131691431;
        public static int resourceId2131691494 = 2131691494;
        public static int resourceId2131691546 = 2131691546;
        public static int resourceId2131691598 = 2131691598;
        public static int resourceId2131691650 = 2131691650;
        public static int resourceId2131691702 = 2131691702;
        public static int resourceId2131693105 = 2131693105;
        public static int resourceId2131693157 = 2131693157;
        public static int resourceId2131693209 = 2131693209;
        public static int resourceId2131693261 = 2131693261;
        /**
         * 2131693414 is 153 above the previous field 2131693261, a wider gap than the usual step
         * of about 52, and it is the second-largest value in Ids.
         */
        public static int resourceId2131693414 = 2131693414;
        /**
         * From 2131691807 on, the fields repeat the first run with each value one higher:
         * 2131691806 becomes 2131691807, and 2131693052 becomes 2131693053.
         */
        public static int resourceId2131691755 = 2131691755;
        public static int resourceId2131691807 = 2131691807;
        public static int resourceId2131691859 = 2131691859;
        public static int resourceId2131691911 = 2131691911;
        public static int resourceId2131691963 = 2131691963;
        public static int resourceId2131692015 = 2131692015;
        public static int resourceId2131692068 = 2131692068;
        public static int resourceId2131692120 = 2131692120;
        public static int resourceId2131692172 = 2131692172;
        public static int resourceId2131692224 = 2131692224;
        public static int resourceId2131692276 = 2131692276;
        public static int resourceId2131692328 = 2131692328;
        public static int resourceId2131692380 = 2131692380;
        public static int resourceId2131692432 = 2131692432;
        public static int resourceId2131692483 = 2131692483;
        public static int resourceId2131692535 = 2131692535;
        public static int resourceId2131692587 = 2131692587;
        public static int resourceId2131692639 = 2131692639;
        public static int resourceId2131692691 = 2131692691;
        public static int resourceId2131692742 = 2131692742;
        public static int resourceId2131692794 = 2131692794;
        public static int resourceId2131692846 = 2131692846;
        public static int resourceId2131692898 = 2131692898;
        public static int resourceId2131692950 = 2131692950;
        public static int resourceId2131693001 = 2131693001;
        public static int resourceId2131693053 = 2131693053;
        /**
         * 2131689497 is one above 2131689496, starting a repeat of the second run shifted by one,
         * much as the previous group repeated the first run.
         */
        public static int resourceId2131689497 = 2131689497;
        public static int resourceId2131689549 = 2131689549;
        public static int resourceId2131691253 = 2131691253;
        public static int resourceId2131691305 = 2131691305;
        public static int resourceId2131691376 = 2131691376;
        /**
         * 2131691433 is two above its counterpart 2131691431, while its neighbours in this group
         * sit exactly one above theirs. A value here therefore can't be reliably computed as an
         * offset from the earlier group.
         */
        public static int resourceId2131691433 = 2131691433;
        public static int resourceId2131691495 = 2131691495;
        public static int resourceId2131691547 = 2131691547;
        public static int resourceId2131691599 = 2131691599;
        public static int resourceId2131691651 = 2131691651;
        public static int resourceId2131691703 = 2131691703;
        public static int resourceId2131693106 = 2131693106;
        public static int resourceId2131693158 = 2131693158;
        public static int resourceId2131693210 = 2131693210;
        public static int resourceId2131693262 = 2131693262;
        public static int resourceId2131693415 = 2131693415;
        /**
         * The last group repeats the first run again, two above it: 2131691806 becomes 2131691808.
         * The 2131691755 value, one below this one, ended the previous group.
         */
        public static int resourceId2131691756 = 2131691756;
        public static int resourceId2131691808 = 2131691808;
        public static int resourceId2131691860 = 2131691860;
        public static int resourceId2131691912 = 2131691912;
        public static int resourceId2131691964 = 2131691964;
        public static int resourceId2131692016 = 2131692016;
        public static int resourceId2131692069 = 2131692069;
        public static int resourceId2131692121 = 2131692121;
        public static int resourceId2131692173 = 2131692173;
        public static int resourceId2131692225 = 2131692225;
        public static int resourceId2131692277 = 2131692277;
        public static int resourceId2131692329 = 2131692329;
        public static int resourceId2131692381 = 2131692381;
        public static int resourceId2131692433 = 2131692433;
        public static int resourceId2131692484 = 2131692484;
        public static int resourceId2131692536 = 2131692536;
        public static int resourceId2131692588 = 2131692588;
        public static int resourceId2131692640 = 2131692640;
        public static int resourceId2131692692 = 2131692692;
        public static int resourceId2131692743 = 2131692743;
        public static int resourceId2131692795 = 2131692795;
        public static int resourceId2131692847 = 2131692847;
        public static int resourceId2131692899 = 2131692899;
        public static int resourceId2131692951 = 2131692951;
        public static int resourceId2131693002 = 2131693002;
        /**
         * resourceId2131693054 is the last field in Ids and two above resourceId2131693052,
         * completing the three parallel copies that differ by one each.
         */
        public static int resourceId2131693054 = 2131693054;
    }


    /*
     * Holds two tables of int values, one per nested class, so callers can read a value by field name
     * instead of writing the number out. Every value in Ids2 has the upper sixteen bits 0x7f06 and
     * every value in Drawables has 0x7f07, so no Ids2 value can equal a Drawables value. Within each
     * class the values are also all distinct. Nothing here reads the fields, and no call order or
     * other shared state is involved. Because no field is final, any code that assigns one changes
     * what every later reader sees.
     */
 /**
  * Static nested class, so its fields are read as ResourceIds.Ids2.name without any instance of
  * the outer class. Sorted by value, the fields form alternating blocks: each lowercase-named
  * group sits just below the uppercase-named group with the same suffix. Values climb strictly
  * from idLowerA at 0x7f060000 to idH5 at 0x7f0604d9. Each uppercase group is declared first, so
  * file order is not numeric order.
  */
 public static final class Ids2
 {
  /**
   * The field is static but not final, so it is not a compile-time constant. It cannot be a switch
   * case label or an annotation argument, and javac does not copy its value into classes that read
   * it, so a change here reaches those readers without recompiling them. The same holds for every
   * field in both classes. Worked value: 0x7f060024 is 2131099684 in decimal, which is 0x7f060000
   * (2131099648) plus 36.
   */
  // The permission reason cards (RequestReasonContainerView, app R)
  public static int reasonItemMargin = com.obtaren.qwnote.app.R.dimen.permission_reason_margin;
  // PermissionReasonManager's fallback status bar height
  public static int STATUS_BAR_HEIGHT = com.obtaren.qwnote.app.R.dimen.permission_reason_status_bar_height;
  public static int idA = 0x7f060024;
  public static int idB = 0x7f060025;
  public static int idC = 0x7f060026;
  public static int idD = 0x7f060027;
  public static int idE = 0x7f060028;
  public static int idF = 0x7f060029;
  public static int idG = 0x7f06002a;
  public static int idH = 0x7f06002b;
  public static int idI = 0x7f06002c;
  public static int idJ = 0x7f06002d;
  public static int idK = 0x7f06002e;
  public static int idL = 0x7f06002f;
  public static int idM = 0x7f060030;

  /**
   * The blank line matches a real jump: idM ends at 0x7f060030 and idN starts at 0x7f060036. No
   * field in this class holds 0x7f060031 through 0x7f060035, so code that expects neighbouring
   * names to differ by one fails across this gap.
   */
  public static int idN = 0x7f060036;
  public static int idO = 0x7f060037;
  public static int idP = 0x7f060038;
  public static int idQ = 0x7f060039;
  public static int idR = 0x7f06003a;
  public static int idS = 0x7f06003b;
  public static int idT = 0x7f06003c;
  public static int idU = 0x7f06003d;
  public static int idV = 0x7f06003e;
  public static int idW = 0x7f06003f;
  public static int idX = 0x7f060040;
  public static int idY = 0x7f060041;
  public static int idZ = 0x7f060042;
  /**
   * This lowercase group opens the numeric range of Ids2 at 0x7f060000 and ends with idLowerZ at
   * 0x7f060021, so all its values are below idA's 0x7f060024 even though they are declared after
   * it. The steps are uneven: idLowerB to idLowerC skips 0x7f060002, and idLowerG to idLowerH
   * skips three values.
   */
  public static int idLowerA = 0x7f060000;
 public static int idLowerB = 0x7f060001;
 public static int idLowerC = 0x7f060003;
 public static int idLowerD = 0x7f060004;
 public static int idLowerE = 0x7f060005;
 public static int idLowerF = 0x7f060006;
 public static int idLowerG = 0x7f060007;
 public static int idLowerH = 0x7f06000b;
 public static int idLowerI = 0x7f06000c;
 public static int idLowerJ = 0x7f06000d;
 public static int idLowerK = 0x7f06000e;
 public static int idLowerL = 0x7f06000f;
 public static int idLowerM = 0x7f060010;
 public static int idLowerN = 0x7f060011;
 public static int idLowerO = 0x7f060012;
 public static int idLowerP = 0x7f060013;
 public static int idLowerQ = 0x7f060014;
 public static int idLowerR = 0x7f060015;
 public static int idLowerS = 0x7f060016;
 public static int idLowerT = 0x7f060017;
 public static int idLowerU = 0x7f060018;
 public static int idLowerV = 0x7f060019;
 public static int idLowerW = 0x7f06001a;
 public static int idLowerX = 0x7f06001b;
 public static int idLowerY = 0x7f06001f;
 public static int idLowerZ = 0x7f060021;

  /**
   * The suffix-0 uppercase block runs from 0x7f06005f to 0x7f06007e and starts just after
   * idLowerZ0 (0x7f06005e). Its one hole is 0x7f060066 to 0x7f060068, between idG0 and idH0.
   */
  public static int idA0 = 0x7f06005f;
 public static int idB0 = 0x7f060060;
 public static int idC0 = 0x7f060061;
 public static int idD0 = 0x7f060062;
 public static int idE0 = 0x7f060063;
 public static int idF0 = 0x7f060064;
 public static int idG0 = 0x7f060065;
 public static int idH0 = 0x7f060069;
 public static int idI0 = 0x7f06006a;
 public static int idJ0 = 0x7f06006b;
 public static int idK0 = 0x7f06006c;
 public static int idL0 = 0x7f06006d;
 public static int idM0 = 0x7f06006e;

  /**
   * Here the blank line is not a gap: idM0 at 0x7f06006e and idN0 at 0x7f06006f are consecutive,
   * so blank lines in this class do not reliably mark numeric breaks.
   */
  public static int idN0 = 0x7f06006f;
  public static int idO0 = 0x7f060070;
  public static int idP0 = 0x7f060074;
  public static int idQ0 = 0x7f060075;
  public static int idR0 = 0x7f060076;
  public static int idS0 = 0x7f060077;
  public static int idT0 = 0x7f060078;
  public static int idU0 = 0x7f060079;
  public static int idV0 = 0x7f06007a;
  public static int idW0 = 0x7f06007b;
  public static int idX0 = 0x7f06007c;
  public static int idY0 = 0x7f06007d;
  public static int idZ0 = 0x7f06007e;
  /**
   * idLowerA0 at 0x7f060043 follows idZ at 0x7f060042 directly, so the suffix-less uppercase group
   * and this group are numeric neighbours. The only skipped values inside are 0x7f060047 and
   * 0x7f060051.
   */
  public static int idLowerA0 = 0x7f060043;
 public static int idLowerB0 = 0x7f060044;
 public static int idLowerC0 = 0x7f060045;
 public static int idLowerD0 = 0x7f060046;
 public static int idLowerE0 = 0x7f060048;
 public static int idLowerF0 = 0x7f060049;
 public static int idLowerG0 = 0x7f06004a;
 public static int idLowerH0 = 0x7f06004b;
 public static int idLowerI0 = 0x7f06004c;
 public static int idLowerJ0 = 0x7f06004d;
 public static int idLowerK0 = 0x7f06004e;
 public static int idLowerL0 = 0x7f06004f;
 public static int idLowerM0 = 0x7f060050;
 public static int idLowerN0 = 0x7f060052;
 public static int idLowerO0 = 0x7f060053;
 public static int idLowerP0 = 0x7f060054;
 public static int idLowerQ0 = 0x7f060055;
 public static int idLowerR0 = 0x7f060056;
 public static int idLowerS0 = 0x7f060057;
 public static int idLowerT0 = 0x7f060058;
 public static int idLowerU0 = 0x7f060059;
 public static int idLowerV0 = 0x7f06005a;
 public static int idLowerW0 = 0x7f06005b;
 public static int idLowerX0 = 0x7f06005c;
 public static int idLowerY0 = 0x7f06005d;
 public static int idLowerZ0 = 0x7f06005e;

  /**
   * The suffix-1 uppercase block spans 0x7f0600a7 to 0x7f0600c5, with holes at 0x7f0600ae,
   * 0x7f0600b3 to 0x7f0600b5, and 0x7f0600ba. idZ1 is followed in value by idLowerA2 at
   * 0x7f0600c6, so the lowercase-then-uppercase pattern continues into the next suffix.
   */
  public static int idA1 = 0x7f0600a7;
  public static int idB1 = 0x7f0600a8;
  public static int idC1 = 0x7f0600a9;
  public static int idD1 = 0x7f0600aa;
  public static int idE1 = 0x7f0600ab;
  public static int idF1 = 0x7f0600ac;
  public static int idG1 = 0x7f0600ad;
  public static int idH1 = 0x7f0600af;
  public static int idI1 = 0x7f0600b0;
  public static int idJ1 = 0x7f0600b1;
  public static int idK1 = 0x7f0600b2;
  public static int idL1 = 0x7f0600b6;
  public static int idM1 = 0x7f0600b7;
  public static int idN1 = 0x7f0600b8;
  public static int idO1 = 0x7f0600b9;
  public static int idP1 = 0x7f0600bb;
  public static int idQ1 = 0x7f0600bc;
  public static int idR1 = 0x7f0600bd;
  public static int idS1 = 0x7f0600be;
  public static int idT1 = 0x7f0600bf;
  public static int idU1 = 0x7f0600c0;
  public static int idV1 = 0x7f0600c1;
  public static int idW1 = 0x7f0600c2;
  public static int idX1 = 0x7f0600c3;
  public static int idY1 = 0x7f0600c4;
  public static int idZ1 = 0x7f0600c5;
  /**
   * idLowerA1 at 0x7f06007f directly follows idZ0 at 0x7f06007e. The block is sparse: for example,
   * idLowerH1 at 0x7f060086 jumps to idLowerI1 at 0x7f06008d. As a result its 26 values spread
   * over 39 numbers, 0x7f06007f to 0x7f0600a5.
   */
  public static int idLowerA1 = 0x7f06007f;
 public static int idLowerB1 = 0x7f060080;
 public static int idLowerC1 = 0x7f060081;
 public static int idLowerD1 = 0x7f060082;
 public static int idLowerE1 = 0x7f060083;
 public static int idLowerF1 = 0x7f060084;
 public static int idLowerG1 = 0x7f060085;
 public static int idLowerH1 = 0x7f060086;
 public static int idLowerI1 = 0x7f06008d;
 public static int idLowerJ1 = 0x7f06008e;
 public static int idLowerK1 = 0x7f06008f;
 public static int idLowerL1 = 0x7f060091;
 public static int idLowerM1 = 0x7f060092;
 public static int idLowerN1 = 0x7f060093;
 public static int idLowerO1 = 0x7f060094;
 public static int idLowerP1 = 0x7f060095;
 public static int idLowerQ1 = 0x7f060099;
 public static int idLowerR1 = 0x7f06009a;
 public static int idLowerS1 = 0x7f06009c;
 public static int idLowerT1 = 0x7f06009d;
 public static int idLowerU1 = 0x7f06009e;
 public static int idLowerV1 = 0x7f0600a0;
 public static int idLowerW1 = 0x7f0600a1;
 public static int idLowerX1 = 0x7f0600a3;
 public static int idLowerY1 = 0x7f0600a4;
 public static int idLowerZ1 = 0x7f0600a5;

  public static int idA2 = 0x7f0600e1;
  public static int idB2 = 0x7f0600e2;
  public static int idC2 = 0x7f0600e4;
  public static int idD2 = 0x7f0600e5;
  public static int idE2 = 0x7f0600e6;
  public static int idF2 = 0x7f0600ea;
  public static int idG2 = 0x7f0600eb;
  public static int idH2 = 0x7f0600ec;
  public static int idI2 = 0x7f0600ed;
  public static int idJ2 = 0x7f0600fa;
  public static int idK2 = 0x7f0600fb;
  public static int idL2 = 0x7f0600fc;
  public static int idM2 = 0x7f0600fd;
  public static int idN2 = 0x7f0600fe;
  public static int idO2 = 0x7f0600ff;
  public static int idP2 = 0x7f060100;
  public static int idQ2 = 0x7f060101;
  public static int idR2 = 0x7f060102;
  public static int idS2 = 0x7f060103;
  public static int idT2 = 0x7f060104;
  public static int idU2 = 0x7f060105;
  public static int idV2 = 0x7f060106;
  /**
   * This is the widest step in Ids2: idV2 ends at 0x7f060106 and idW2 starts at 0x7f0603c4, a
   * difference of 0x2be, or 702. A test such as value >= idA2 && value <= idZ2 therefore also
   * accepts the 701 numbers strictly between idV2 and idW2.
   */
  public static int idW2 = 0x7f0603c4;
  public static int idX2 = 0x7f0603c5;
  public static int idY2 = 0x7f0603c6;
 public static int idZ2 = 0x7f0603c7;
 /**
  * The suffix-2 lowercase block runs from 0x7f0600c6 to 0x7f0600e0, skipping only 0x7f0600c8.
  * idLowerZ2 sits just below idA2 at 0x7f0600e1.
  */
 public static int idLowerA2 = 0x7f0600c6;
 public static int idLowerB2 = 0x7f0600c7;
 public static int idLowerC2 = 0x7f0600c9;
 public static int idLowerD2 = 0x7f0600ca;
 public static int idLowerE2 = 0x7f0600cb;
 public static int idLowerF2 = 0x7f0600cc;
 public static int idLowerG2 = 0x7f0600cd;
 public static int idLowerH2 = 0x7f0600ce;
 public static int idLowerI2 = 0x7f0600cf;
 public static int idLowerJ2 = 0x7f0600d0;
 public static int idLowerK2 = 0x7f0600d1;
 public static int idLowerL2 = 0x7f0600d2;
 public static int idLowerM2 = 0x7f0600d3;
 public static int idLowerN2 = 0x7f0600d4;
 public static int idLowerO2 = 0x7f0600d5;
 public static int idLowerP2 = 0x7f0600d6;
 public static int idLowerQ2 = 0x7f0600d7;
 public static int idLowerR2 = 0x7f0600d8;
 public static int idLowerS2 = 0x7f0600d9;
 public static int idLowerT2 = 0x7f0600da;
 public static int idLowerU2 = 0x7f0600db;
 public static int idLowerV2 = 0x7f0600dc;
 public static int idLowerW2 = 0x7f0600dd;
 public static int idLowerX2 = 0x7f0600de;
 public static int idLowerY2 = 0x7f0600df;
 public static int idLowerZ2 = 0x7f0600e0;

  /**
   * The suffix-3 uppercase block runs from 0x7f06045a to 0x7f060475. Its only hole is 0x7f060470
   * and 0x7f060471, between idV3 and idW3.
   */
  public static int idA3 = 0x7f06045a;
  public static int idB3 = 0x7f06045b;
  public static int idC3 = 0x7f06045c;
  public static int idD3 = 0x7f06045d;
  public static int idE3 = 0x7f06045e;
  public static int idF3 = 0x7f06045f;
  public static int idG3 = 0x7f060460;
  public static int idH3 = 0x7f060461;
  public static int idI3 = 0x7f060462;
  public static int idJ3 = 0x7f060463;
  public static int idK3 = 0x7f060464;
  public static int idL3 = 0x7f060465;
  public static int idM3 = 0x7f060466;
  public static int idN3 = 0x7f060467;
  public static int idO3 = 0x7f060468;
  public static int idP3 = 0x7f060469;
  public static int idQ3 = 0x7f06046a;
  public static int idR3 = 0x7f06046b;
  public static int idS3 = 0x7f06046c;
  public static int idT3 = 0x7f06046d;
  public static int idU3 = 0x7f06046e;
  public static int idV3 = 0x7f06046f;
  public static int idW3 = 0x7f060472;
  public static int idX3 = 0x7f060473;
  public static int idY3 = 0x7f060474;
  public static int idZ3 = 0x7f060475;
  /**
   * idLowerA3 at 0x7f0603c8 directly follows idZ2 at 0x7f0603c7. The large hole above therefore
   * lies inside the suffix-2 uppercase block, not between blocks.
   */
  public static int idLowerA3 = 0x7f0603c8;
 public static int idLowerB3 = 0x7f0603c9;
 public static int idLowerC3 = 0x7f0603ca;
 public static int idLowerD3 = 0x7f0603cb;
 public static int idLowerE3 = 0x7f0603cc;
 public static int idLowerF3 = 0x7f0603cd;
 public static int idLowerG3 = 0x7f0603ce;
 public static int idLowerH3 = 0x7f0603cf;
 public static int idLowerI3 = 0x7f0603d0;
 public static int idLowerJ3 = 0x7f0603d1;
 public static int idLowerK3 = 0x7f0603d2;
 public static int idLowerL3 = 0x7f0603d3;
 /**
  * This is the second large step: idLowerL3 at 0x7f0603d3 jumps to idLowerM3 at 0x7f060448, a
  * difference of 117 (1096 minus 979). The next step to idLowerN3 at 0x7f06044d skips four more
  * values.
  */
 public static int idLowerM3 = 0x7f060448;
 public static int idLowerN3 = 0x7f06044d;
 public static int idLowerO3 = 0x7f06044e;
 public static int idLowerP3 = 0x7f06044f;
 public static int idLowerQ3 = 0x7f060450;
 public static int idLowerR3 = 0x7f060451;
 public static int idLowerS3 = 0x7f060452;
 public static int idLowerT3 = 0x7f060453;
 public static int idLowerU3 = 0x7f060454;
 public static int idLowerV3 = 0x7f060455;
 public static int idLowerW3 = 0x7f060456;
 public static int idLowerX3 = 0x7f060457;
 public static int idLowerY3 = 0x7f060458;
 public static int idLowerZ3 = 0x7f060459;

  public static int idA4 = 0x7f060490;
  public static int idB4 = 0x7f060491;
  public static int idC4 = 0x7f060492;
  public static int idD4 = 0x7f060493;
  public static int idE4 = 0x7f060494;
  public static int idF4 = 0x7f060495;
  public static int idG4 = 0x7f060496;
  public static int idH4 = 0x7f060497;
  public static int idI4 = 0x7f060498;
  public static int idJ4 = 0x7f060499;
  public static int idK4 = 0x7f06049a;
  public static int idL4 = 0x7f06049b;
  public static int idM4 = 0x7f06049c;
  public static int idN4 = 0x7f06049d;
  public static int idO4 = 0x7f06049e;
  public static int idP4 = 0x7f06049f;
  /**
   * The suffix-4 uppercase block, 0x7f060490 to 0x7f0604b0, breaks its run of ones here and below.
   * It skips 0x7f0604a0 and 0x7f0604a1, then 0x7f0604a4, 0x7f0604a6 to 0x7f0604a8, and 0x7f0604ae.
   */
  public static int idQ4 = 0x7f0604a2;
  public static int idR4 = 0x7f0604a3;
  public static int idS4 = 0x7f0604a5;
  public static int idT4 = 0x7f0604a9;
  public static int idU4 = 0x7f0604aa;
  public static int idV4 = 0x7f0604ab;
  public static int idW4 = 0x7f0604ac;
  public static int idX4 = 0x7f0604ad;
  public static int idY4 = 0x7f0604af;
  public static int idZ4 = 0x7f0604b0;
  /**
   * idLowerA4 at 0x7f060476 follows idZ3 at 0x7f060475. Its 26 values fill 0x7f060476 to
   * 0x7f06048f with no holes, which makes it the only 26-field block in Ids2 without gaps.
   */
  public static int idLowerA4 = 0x7f060476;
 public static int idLowerB4 = 0x7f060477;
 public static int idLowerC4 = 0x7f060478;
 public static int idLowerD4 = 0x7f060479;
 public static int idLowerE4 = 0x7f06047a;
 public static int idLowerF4 = 0x7f06047b;
 public static int idLowerG4 = 0x7f06047c;
 public static int idLowerH4 = 0x7f06047d;
 public static int idLowerI4 = 0x7f06047e;
 public static int idLowerJ4 = 0x7f06047f;
 public static int idLowerK4 = 0x7f060480;
 public static int idLowerL4 = 0x7f060481;
 public static int idLowerM4 = 0x7f060482;
 public static int idLowerN4 = 0x7f060483;
 public static int idLowerO4 = 0x7f060484;
 public static int idLowerP4 = 0x7f060485;
 public static int idLowerQ4 = 0x7f060486;
 public static int idLowerR4 = 0x7f060487;
 public static int idLowerS4 = 0x7f060488;
 public static int idLowerT4 = 0x7f060489;
 public static int idLowerU4 = 0x7f06048a;
 public static int idLowerV4 = 0x7f06048b;
 public static int idLowerW4 = 0x7f06048c;
 public static int idLowerX4 = 0x7f06048d;
 public static int idLowerY4 = 0x7f06048e;
 public static int idLowerZ4 = 0x7f06048f;

  /**
   * Ids2 ends with a short uppercase group of eight consecutive values, 0x7f0604d2 to 0x7f0604d9.
   * idH5 holds the largest value in the class.
   */
  public static int idA5 = 0x7f0604d2;
  public static int idB5 = 0x7f0604d3;
  public static int idC5 = 0x7f0604d4;
  public static int idD5 = 0x7f0604d5;
  public static int idE5 = 0x7f0604d6;
  public static int idF5 = 0x7f0604d7;
  public static int idG5 = 0x7f0604d8;
  public static int idH5 = 0x7f0604d9;
  /**
   * idLowerA5 at 0x7f0604b1 follows idZ4 at 0x7f0604b0. Inside this block, 0x7f0604b3 to
   * 0x7f0604b7 and 0x7f0604b9 to 0x7f0604ba are skipped.
   */
  public static int idLowerA5 = 0x7f0604b1;
 public static int idLowerB5 = 0x7f0604b2;
 public static int idLowerC5 = 0x7f0604b8;
 public static int idLowerD5 = 0x7f0604bb;
 public static int idLowerE5 = 0x7f0604bc;
 public static int idLowerF5 = 0x7f0604bd;
 public static int idLowerG5 = 0x7f0604be;
 public static int idLowerH5 = 0x7f0604bf;
 public static int idLowerI5 = 0x7f0604c0;
 public static int idLowerJ5 = 0x7f0604c1;
 public static int idLowerK5 = 0x7f0604c2;
 public static int idLowerL5 = 0x7f0604c3;
 public static int idLowerM5 = 0x7f0604c4;
 public static int idLowerN5 = 0x7f0604c5;
 public static int idLowerO5 = 0x7f0604c6;
 public static int idLowerP5 = 0x7f0604c7;
 public static int idLowerQ5 = 0x7f0604c8;
 public static int idLowerR5 = 0x7f0604c9;
 public static int idLowerS5 = 0x7f0604ca;
 public static int idLowerT5 = 0x7f0604cb;
 public static int idLowerU5 = 0x7f0604cc;
 public static int idLowerV5 = 0x7f0604cd;
 public static int idLowerW5 = 0x7f0604ce;
 public static int idLowerX5 = 0x7f0604cf;
 public static int idLowerY5 = 0x7f0604d0;
 public static int idLowerZ5 = 0x7f0604d1;
 }


 /**
  * Static nested class with the same layout as Ids2: each lowercase group sits just below the
  * uppercase group with the same suffix, and values climb from drawableLowerA at 0x7f070032 to
  * drawableLowerI2 at 0x7f07029e. Shifting any value right by 16 gives 0x7f07 (32519), while Ids2
  * values give 0x7f06 (32518). For example, drawableLowerA is 2131165184 plus 50, which is
  * 2131165234.
  */
 public static final class Drawables
 {
 // The pull-to-refresh headers' art (app R)
 public static int first_ball = com.obtaren.qwnote.app.R.drawable.ptr_first_ball;
 public static int sanduo_frame = com.obtaren.qwnote.app.R.drawable.ptr_sanduo_frame;
 public static int sanduo_loading_animation = com.obtaren.qwnote.app.R.drawable.ptr_sanduo_loading;
 /**
  * drawableA through drawableP are consecutive from 0x7f070061 to 0x7f070070, and drawableQ
  * continues at 0x7f070071 after the blank line. The lowercase group declared below ends at
  * drawableLowerZ at 0x7f070060, right before drawableA.
  */
 public static int drawableA = 0x7f070061;
 public static int drawableB = 0x7f070062;
 public static int drawableC = 0x7f070063;
 public static int drawableD = 0x7f070064;
 public static int drawableE = 0x7f070065;
 public static int drawableF = 0x7f070066;
 public static int drawableG = 0x7f070067;
 public static int drawableH = 0x7f070068;
 public static int drawableI = 0x7f070069;
 public static int drawableJ = 0x7f07006a;
 public static int drawableK = 0x7f07006b;
 public static int drawableL = 0x7f07006c;
 public static int drawableM = 0x7f07006d;
 public static int drawableN = 0x7f07006e;
 public static int drawableO = 0x7f07006f;
 public static int drawableP = 0x7f070070;

   public static int drawableQ = 0x7f070071;
   public static int drawableR = 0x7f070072;
   public static int drawableS = 0x7f070073;
   public static int drawableT = 0x7f070074;
   public static int drawableU = 0x7f070075;
   public static int drawableV = 0x7f070076;
   /**
    * drawableW at 0x7f070078 skips 0x7f070077. drawableZ at 0x7f07007b is followed in value by
    * drawableLowerA0 at 0x7f07007c.
    */
   public static int drawableW = 0x7f070078;
   public static int drawableX = 0x7f070079;
   public static int drawableY = 0x7f07007a;
   public static int drawableZ = 0x7f07007b;
   /**
    * drawableLowerA at 0x7f070032 is the smallest value in Drawables. This block is sparse: 26
    * values spread over 47 numbers, 0x7f070032 to 0x7f070060.
    */
   public static int drawableLowerA = 0x7f070032;
 public static int drawableLowerB = 0x7f070033;
 public static int drawableLowerC = 0x7f070036;
 public static int drawableLowerD = 0x7f070037;
 public static int drawableLowerE = 0x7f070038;
 public static int drawableLowerF = 0x7f07003c;
 public static int drawableLowerG = 0x7f07003e;
 public static int drawableLowerH = 0x7f07003f;
 public static int drawableLowerI = 0x7f070040;
 public static int drawableLowerJ = 0x7f070044;
 public static int drawableLowerK = 0x7f070045;
 public static int drawableLowerL = 0x7f070048;
 public static int drawableLowerM = 0x7f07004c;
 public static int drawableLowerN = 0x7f07004d;
 public static int drawableLowerO = 0x7f070053;
 public static int drawableLowerP = 0x7f070054;
 public static int drawableLowerQ = 0x7f070055;
 public static int drawableLowerR = 0x7f070056;
 public static int drawableLowerS = 0x7f070058;
 public static int drawableLowerT = 0x7f070059;
 public static int drawableLowerU = 0x7f07005a;
 public static int drawableLowerV = 0x7f07005b;
 public static int drawableLowerW = 0x7f07005c;
 public static int drawableLowerX = 0x7f07005e;
 public static int drawableLowerY = 0x7f07005f;
 public static int drawableLowerZ = 0x7f070060;

   /**
    * drawableA0 at 0x7f070098 follows drawableLowerZ0 at 0x7f070097. This is the sparsest block:
    * 26 values between 0x7f070098 and 0x7f0701a7. Its steps include 28 from drawableJ0 to
    * drawableK0 and 198 from drawableV0 at 0x7f0700de to drawableW0 at 0x7f0701a4.
    */
   public static int drawableA0 = 0x7f070098;
   public static int drawableB0 = 0x7f07009c;
   public static int drawableC0 = 0x7f07009d;
   public static int drawableD0 = 0x7f07009e;
   public static int drawableE0 = 0x7f07009f;
   public static int drawableF0 = 0x7f0700a0;
   public static int drawableG0 = 0x7f0700a1;
   public static int drawableH0 = 0x7f0700a2;
   public static int drawableI0 = 0x7f0700a3;
   public static int drawableJ0 = 0x7f0700a9;
   public static int drawableK0 = 0x7f0700c5;
   public static int drawableL0 = 0x7f0700c7;
   public static int drawableM0 = 0x7f0700c8;
   public static int drawableN0 = 0x7f0700c9;
   public static int drawableO0 = 0x7f0700ca;
   public static int drawableP0 = 0x7f0700cb;
   public static int drawableQ0 = 0x7f0700cd;
   public static int drawableR0 = 0x7f0700ce;
   public static int drawableS0 = 0x7f0700da;
   public static int drawableT0 = 0x7f0700db;
   public static int drawableU0 = 0x7f0700dc;
   public static int drawableV0 = 0x7f0700de;
   public static int drawableW0 = 0x7f0701a4;
   public static int drawableX0 = 0x7f0701a5;
   public static int drawableY0 = 0x7f0701a6;
   public static int drawableZ0 = 0x7f0701a7;

   /**
    * drawableLowerA0 through drawableLowerV0 are consecutive, 0x7f07007c to 0x7f070091. Then
    * 0x7f070092 and 0x7f070093 are skipped before drawableLowerW0 at 0x7f070094.
    */
   public static int drawableLowerA0 = 0x7f07007c;
 public static int drawableLowerB0 = 0x7f07007d;
 public static int drawableLowerC0 = 0x7f07007e;
 public static int drawableLowerD0 = 0x7f07007f;
 public static int drawableLowerE0 = 0x7f070080;
 public static int drawableLowerF0 = 0x7f070081;
 public static int drawableLowerG0 = 0x7f070082;
 public static int drawableLowerH0 = 0x7f070083;
 public static int drawableLowerI0 = 0x7f070084;
 public static int drawableLowerJ0 = 0x7f070085;
 public static int drawableLowerK0 = 0x7f070086;
 public static int drawableLowerL0 = 0x7f070087;
 public static int drawableLowerM0 = 0x7f070088;
 public static int drawableLowerN0 = 0x7f070089;
 public static int drawableLowerO0 = 0x7f07008a;
 public static int drawableLowerP0 = 0x7f07008b;
 public static int drawableLowerQ0 = 0x7f07008c;
 public static int drawableLowerR0 = 0x7f07008d;
 public static int drawableLowerS0 = 0x7f07008e;
 public static int drawableLowerT0 = 0x7f07008f;
 public static int drawableLowerU0 = 0x7f070090;
 public static int drawableLowerV0 = 0x7f070091;
 public static int drawableLowerW0 = 0x7f070094;
 public static int drawableLowerX0 = 0x7f070095;
 public static int drawableLowerY0 = 0x7f070096;
 public static int drawableLowerZ0 = 0x7f070097;
 /**
  * drawableA1 through drawableF1, 0x7f0701c5 to 0x7f0701ca, follow drawableLowerZ1 at 0x7f0701c4
  * directly. drawableG1 then jumps to 0x7f07027f, a step of 181.
  */
 public static int drawableA1 = 0x7f0701c5;
 public static int drawableB1 = 0x7f0701c6;
 public static int drawableC1 = 0x7f0701c7;
 public static int drawableD1 = 0x7f0701c8;
 public static int drawableE1 = 0x7f0701c9;
 public static int drawableF1 = 0x7f0701ca;
 public static int drawableG1 = 0x7f07027f;
 public static int drawableH1 = 0x7f070280;
 public static int drawableI1 = 0x7f070281;
 public static int drawableJ1 = 0x7f070282;
 public static int drawableK1 = 0x7f070283;
 public static int drawableL1 = 0x7f070284;
 public static int drawableM1 = 0x7f070285;
 public static int drawableN1 = 0x7f070286;
 public static int drawableO1 = 0x7f070287;
 /**
  * drawableP1 at 0x7f07028b skips three values after drawableO1 at 0x7f070287. drawableZ1 ends the
  * block at 0x7f070295.
  */
 public static int drawableP1 = 0x7f07028b;
 public static int drawableQ1 = 0x7f07028c;
 public static int drawableR1 = 0x7f07028d;
 public static int drawableS1 = 0x7f07028e;
 public static int drawableT1 = 0x7f07028f;
 public static int drawableU1 = 0x7f070290;
 public static int drawableV1 = 0x7f070291;
 public static int drawableW1 = 0x7f070292;
 public static int drawableX1 = 0x7f070293;
 public static int drawableY1 = 0x7f070294;
 public static int drawableZ1 = 0x7f070295;
 /**
  * drawableLowerA1 at 0x7f0701a8 directly follows drawableZ0 at 0x7f0701a7. The holes inside are
  * 0x7f0701ad, 0x7f0701ae and 0x7f0701b3.
  */
 public static int drawableLowerA1 = 0x7f0701a8;
 public static int drawableLowerB1 = 0x7f0701a9;
 public static int drawableLowerC1 = 0x7f0701aa;
 public static int drawableLowerD1 = 0x7f0701ab;
 public static int drawableLowerE1 = 0x7f0701ac;
 public static int drawableLowerF1 = 0x7f0701af;
 public static int drawableLowerG1 = 0x7f0701b0;
 public static int drawableLowerH1 = 0x7f0701b1;
 public static int drawableLowerI1 = 0x7f0701b2;
 public static int drawableLowerJ1 = 0x7f0701b4;
 public static int drawableLowerK1 = 0x7f0701b5;
 public static int drawableLowerL1 = 0x7f0701b6;
 public static int drawableLowerM1 = 0x7f0701b7;
 public static int drawableLowerN1 = 0x7f0701b8;
 public static int drawableLowerO1 = 0x7f0701b9;
 public static int drawableLowerP1 = 0x7f0701ba;
 public static int drawableLowerQ1 = 0x7f0701bb;
 public static int drawableLowerR1 = 0x7f0701bc;
 public static int drawableLowerS1 = 0x7f0701bd;
 public static int drawableLowerT1 = 0x7f0701be;
 public static int drawableLowerU1 = 0x7f0701bf;
 public static int drawableLowerV1 = 0x7f0701c0;
 public static int drawableLowerW1 = 0x7f0701c1;
 public static int drawableLowerX1 = 0x7f0701c2;
 public static int drawableLowerY1 = 0x7f0701c3;
 public static int drawableLowerZ1 = 0x7f0701c4;

 /**
  * The last group has lowercase names only, drawableLowerA2 through drawableLowerI2. Its nine
  * values are consecutive from 0x7f070296, starting right after drawableZ1. This class has no
  * uppercase names with suffix 2.
  */
 public static int drawableLowerA2 = 0x7f070296;
 public static int drawableLowerB2 = 0x7f070297;
 public static int drawableLowerC2 = 0x7f070298;

 /**
  * This blank line is not a gap: drawableLowerC2 at 0x7f070298 and drawableLowerD2 at 0x7f070299
  * are consecutive. drawableLowerI2 at 0x7f07029e is the largest value in Drawables.
  */
 public static int drawableLowerD2 = 0x7f070299;
 public static int drawableLowerE2 = 0x7f07029a;
 public static int drawableLowerF2 = 0x7f07029b;
 public static int drawableLowerG2 = 0x7f07029c;
 public static int drawableLowerH2 = 0x7f07029d;
 public static int drawableLowerI2 = 0x7f07029e;
 }


    /*
     * Holds fixed integer identifiers in four static nested groups, DrawableIds, StyleIds, LayoutIds2
     * and StringIds, with no methods and no logic. Callers read a field such as
     * ResourceIds.LayoutIds2.a and pass the int on, so the value each field holds is the whole
     * contract. Each group fills its own band: 2131230720 to 2131232114, 2131296256 to 2131296325,
     * 2131427328 to 2131427646, and 2131689482 to 2131694271. Because the bands do not overlap, an id
     * from one group never equals an id from another. The fields are static but not final, so every
     * read is a run-time field access and any code can reassign a value.
     */

    /**
     * A read of any field here initializes this nested class alone, not the outer class or the
     * other groups, because the fields are not compile-time constants. If the names are ordered as
     * a..z, A..Z, a0..z0, A0..Z0, and so on up to A5 and B5, the values rise strictly along that
     * sequence. A name's place in it therefore gives its relative order, though not its distance
     * from its neighbours.
     */
    public static final class DrawableIds {
        // The permission screens' resources (app R)
        public static int empty_tip = com.obtaren.qwnote.app.R.id.empty_tip;
        public static int system_permission_list = com.obtaren.qwnote.app.R.id.system_permission_list;
        public static int icon = com.obtaren.qwnote.app.R.id.icon;
        public static int title = com.obtaren.qwnote.app.R.id.title;
        public static int description = com.obtaren.qwnote.app.R.id.description;
        public static int biz_permission_list = com.obtaren.qwnote.app.R.id.biz_permission_list;
        public static int permission_switch = com.obtaren.qwnote.app.R.id.permission_switch;
        public static int reasonTitle = com.obtaren.qwnote.app.R.id.reason_title;
        public static int reasonContent = com.obtaren.qwnote.app.R.id.reason_content;

        /**
         * A = 2131230793 is one more than z = 2131230792. The lowercase run a..z (2131230720 to
         * 2131230792) and the uppercase run A..Z (2131230793 to 2131230834) therefore sit back to
         * back without overlapping.
         */
        public static int A = 2131230793;
        public static int A0 = 2131230889;
        public static int A1 = 2131231009;
        /**
         * A2 = 2131231126 is one past z2 = 2131231125, yet B2 jumps to 2131231709, a gap of 583.
         * Neighbouring names need not hold neighbouring values, so an id must be read from its own
         * field and never computed from another by adding an offset.
         */
        public static int A2 = 2131231126;
        public static int A3 = 2131231939;
        public static int A4 = 2131232027;
        /**
         * A5 = 2131232113 is three above z5 = 2131232110, so even the step between runs is not
         * always one.
         */
        public static int A5 = 2131232113;
        public static int B = 2131230794;
        public static int B0 = 2131230896;
        public static int B1 = 2131231010;
        public static int B2 = 2131231709;
        public static int B3 = 2131231940;
        public static int B4 = 2131232028;
        /**
         * B5 = 2131232114 is the largest value in this group. It leaves 2147483647 − 2131232114 =
         * 16251533 below Integer.MAX_VALUE, so every value is a positive int and arithmetic close
         * to that size would overflow.
         */
        public static int B5 = 2131232114;
        public static int C = 2131230795;
        public static int C0 = 2131230897;
        public static int C1 = 2131231011;
        public static int C2 = 2131231710;
        public static int C3 = 2131231941;
        public static int C4 = 2131232033;
        public static int D = 2131230796;
        public static int D0 = 2131230899;
        public static int D1 = 2131231012;
        public static int D2 = 2131231718;
        public static int D3 = 2131231942;
        public static int D4 = 2131232035;
        public static int E = 2131230797;
        public static int E0 = 2131230900;
        public static int E1 = 2131231013;
        public static int E2 = 2131231719;
        public static int E3 = 2131231943;
        public static int E4 = 2131232036;
        /**
         * F = 2131230801 is four above E = 2131230797. This is one of many small gaps inside the
         * uppercase run.
         */
        public static int F = 2131230801;
        public static int F0 = 2131230901;
        public static int F1 = 2131231015;
        public static int F2 = 2131231721;
        public static int F3 = 2131231944;
        public static int F4 = 2131232037;
        public static int G = 2131230802;
        public static int G0 = 2131230902;
        public static int G1 = 2131231020;
        public static int G2 = 2131231722;
        public static int G3 = 2131231945;
        public static int G4 = 2131232039;
        public static int H = 2131230803;
        public static int H0 = 2131230903;
        public static int H1 = 2131231021;
        public static int H2 = 2131231723;
        public static int H3 = 2131231946;
        public static int H4 = 2131232040;
        public static int I = 2131230804;
        public static int I0 = 2131230906;
        public static int I1 = 2131231022;
        public static int I2 = 2131231724;
        public static int I3 = 2131231947;
        public static int I4 = 2131232041;
        public static int J = 2131230805;
        public static int J0 = 2131230908;
        public static int J1 = 2131231024;
        public static int J2 = 2131231725;
        public static int J3 = 2131231948;
        public static int J4 = 2131232042;
        public static int K = 2131230807;
        public static int K0 = 2131230909;
        public static int K1 = 2131231025;
        public static int K2 = 2131231726;
        public static int K3 = 2131231949;
        public static int K4 = 2131232043;
        public static int L = 2131230808;
        public static int L0 = 2131230910;
        public static int L1 = 2131231026;
        public static int L2 = 2131231743;
        public static int L3 = 2131231952;
        public static int L4 = 2131232044;
        public static int M = 2131230812;
        public static int M0 = 2131230911;
        public static int M1 = 2131231028;
        public static int M2 = 2131231809;
        public static int M3 = 2131231953;
        public static int M4 = 2131232045;
        public static int N = 2131230814;
        public static int N0 = 2131230912;
        public static int N1 = 2131231030;
        public static int N2 = 2131231810;
        public static int N3 = 2131231954;
        public static int N4 = 2131232049;
        public static int O = 2131230816;
        public static int O0 = 2131230913;
        public static int O1 = 2131231031;
        public static int O2 = 2131231811;
        public static int O3 = 2131231955;
        public static int O4 = 2131232051;
        public static int P = 2131230817;
        public static int P0 = 2131230915;
        public static int P1 = 2131231032;
        public static int P2 = 2131231812;
        public static int P3 = 2131231956;
        public static int P4 = 2131232053;
        public static int Q = 2131230818;
        public static int Q0 = 2131230916;
        public static int Q1 = 2131231033;
        public static int Q2 = 2131231814;
        public static int Q3 = 2131231958;
        public static int Q4 = 2131232054;
        public static int R = 2131230823;
        public static int R0 = 2131230919;
        public static int R1 = 2131231034;
        public static int R2 = 2131231819;
        public static int R3 = 2131231961;
        public static int R4 = 2131232055;
        public static int S = 2131230824;
        public static int S0 = 2131230920;
        public static int S1 = 2131231035;
        public static int S2 = 2131231820;
        public static int S3 = 2131231962;
        public static int S4 = 2131232057;
        public static int T = 2131230827;
        public static int T0 = 2131230926;
        public static int T1 = 2131231038;
        public static int T2 = 2131231821;
        public static int T3 = 2131231963;
        public static int T4 = 2131232058;
        public static int U = 2131230828;
        public static int U0 = 2131230927;
        public static int U1 = 2131231039;
        public static int U2 = 2131231825;
        public static int U3 = 2131231964;
        public static int U4 = 2131232060;
        public static int V = 2131230829;
        public static int V0 = 2131230932;
        public static int V1 = 2131231040;
        public static int V2 = 2131231826;
        public static int V3 = 2131231967;
        public static int V4 = 2131232062;
        public static int W = 2131230831;
        public static int W0 = 2131230933;
        public static int W1 = 2131231042;
        public static int W2 = 2131231827;
        public static int W3 = 2131231970;
        public static int W4 = 2131232063;
        public static int X = 2131230832;
        public static int X0 = 2131230952;
        public static int X1 = 2131231043;
        public static int X2 = 2131231828;
        public static int X3 = 2131231971;
        public static int X4 = 2131232064;
        public static int Y = 2131230833;
        public static int Y0 = 2131230956;
        public static int Y1 = 2131231045;
        public static int Y2 = 2131231829;
        public static int Y3 = 2131231972;
        public static int Y4 = 2131232065;
        public static int Z = 2131230834;
        public static int Z0 = 2131230957;
        public static int Z1 = 2131231047;
        public static int Z2 = 2131231830;
        public static int Z3 = 2131231974;
        public static int Z4 = 2131232067;
        /**
         * a = 2131230720 is the smallest value in this group, even though it is declared after Z.
         * Fields are declared by name, not by value, and each initializer is a plain literal, so
         * the order of declaration has no effect on the values.
         */
        public static int a = 2131230720;
        /**
         * a0 = 2131230835 is exactly one past Z = 2131230834. This is where the second lowercase
         * run starts.
         */
        public static int a0 = 2131230835;
        public static int a1 = 2131230958;
        public static int a2 = 2131231048;
        /**
         * a3 = 2131231831 is one past Z2 = 2131231830, while the next name, b3, is 2131231897, a
         * gap of 66.
         */
        public static int a3 = 2131231831;
        public static int a4 = 2131231975;
        public static int a5 = 2131232068;
        public static int b = 2131230723;
        public static int b0 = 2131230842;
        public static int b1 = 2131230959;
        public static int b2 = 2131231049;
        public static int b3 = 2131231897;
        public static int b4 = 2131231976;
        public static int b5 = 2131232069;
        public static int c = 2131230724;
        public static int c0 = 2131230843;
        public static int c1 = 2131230960;
        public static int c2 = 2131231050;
        public static int c3 = 2131231899;
        public static int c4 = 2131231977;
        public static int c5 = 2131232070;
        public static int d = 2131230725;
        public static int d0 = 2131230844;
        public static int d1 = 2131230961;
        public static int d2 = 2131231054;
        public static int d3 = 2131231901;
        public static int d4 = 2131231978;
        public static int d5 = 2131232071;
        public static int e = 2131230726;
        public static int e0 = 2131230845;
        public static int e1 = 2131230962;
        public static int e2 = 2131231056;
        public static int e3 = 2131231902;
        public static int e4 = 2131231984;
        public static int e5 = 2131232072;
        public static int f = 2131230728;
        public static int f0 = 2131230846;
        public static int f1 = 2131230963;
        public static int f2 = 2131231058;
        public static int f3 = 2131231903;
        public static int f4 = 2131231987;
        public static int f5 = 2131232076;
        public static int g = 2131230732;
        public static int g0 = 2131230847;
        public static int g1 = 2131230966;
        public static int g2 = 2131231060;
        public static int g3 = 2131231910;
        public static int g4 = 2131231988;
        public static int g5 = 2131232078;
        public static int h = 2131230740;
        public static int h0 = 2131230848;
        public static int h1 = 2131230968;
        public static int h2 = 2131231065;
        public static int h3 = 2131231912;
        public static int h4 = 2131231989;
        public static int h5 = 2131232079;
        public static int i = 2131230741;
        public static int i0 = 2131230849;
        public static int i1 = 2131230969;
        public static int i2 = 2131231067;
        public static int i3 = 2131231913;
        public static int i4 = 2131231990;
        public static int i5 = 2131232080;
        /**
         * j = 2131230776 is 35 above i = 2131230741, the widest gap inside the first lowercase
         * run. From k to z the values step by one.
         */
        public static int j = 2131230776;
        public static int j0 = 2131230855;
        public static int j1 = 2131230970;
        public static int j2 = 2131231068;
        public static int j3 = 2131231914;
        public static int j4 = 2131231991;
        public static int j5 = 2131232081;
        public static int k = 2131230777;
        public static int k0 = 2131230859;
        public static int k1 = 2131230972;
        public static int k2 = 2131231072;
        public static int k3 = 2131231915;
        public static int k4 = 2131231992;
        public static int k5 = 2131232082;
        public static int l = 2131230778;
        public static int l0 = 2131230862;
        public static int l1 = 2131230973;
        public static int l2 = 2131231073;
        public static int l3 = 2131231916;
        public static int l4 = 2131231993;
        public static int l5 = 2131232083;
        public static int m = 2131230779;
        public static int m0 = 2131230863;
        public static int m1 = 2131230976;
        public static int m2 = 2131231078;
        public static int m3 = 2131231917;
        public static int m4 = 2131231994;
        public static int m5 = 2131232085;
        public static int n = 2131230780;
        public static int n0 = 2131230865;
        public static int n1 = 2131230978;
        public static int n2 = 2131231079;
        public static int n3 = 2131231918;
        public static int n4 = 2131231995;
        public static int n5 = 2131232086;
        public static int o = 2131230781;
        public static int o0 = 2131230866;
        public static int o1 = 2131230979;
        public static int o2 = 2131231080;
        public static int o3 = 2131231921;
        public static int o4 = 2131231996;
        public static int o5 = 2131232088;
        public static int p = 2131230782;
        public static int p0 = 2131230868;
        public static int p1 = 2131230980;
        public static int p2 = 2131231081;
        public static int p3 = 2131231922;
        public static int p4 = 2131232010;
        public static int p5 = 2131232090;
        public static int q = 2131230783;
        public static int q0 = 2131230871;
        public static int q1 = 2131230988;
        public static int q2 = 2131231082;
        public static int q3 = 2131231926;
        public static int q4 = 2131232011;
        public static int q5 = 2131232091;
        public static int r = 2131230784;
        public static int r0 = 2131230872;
        public static int r1 = 2131230989;
        public static int r2 = 2131231083;
        public static int r3 = 2131231927;
        public static int r4 = 2131232013;
        public static int r5 = 2131232092;
        public static int s = 2131230785;
        public static int s0 = 2131230874;
        public static int s1 = 2131230990;
        public static int s2 = 2131231084;
        public static int s3 = 2131231928;
        public static int s4 = 2131232014;
        public static int s5 = 2131232094;
        public static int t = 2131230786;
        public static int t0 = 2131230875;
        public static int t1 = 2131230992;
        public static int t2 = 2131231090;
        public static int t3 = 2131231929;
        public static int t4 = 2131232017;
        public static int t5 = 2131232096;
        public static int u = 2131230787;
        public static int u0 = 2131230879;
        public static int u1 = 2131230993;
        public static int u2 = 2131231091;
        public static int u3 = 2131231933;
        public static int u4 = 2131232018;
        public static int u5 = 2131232097;
        public static int v = 2131230788;
        public static int v0 = 2131230880;
        public static int v1 = 2131230994;
        public static int v2 = 2131231097;
        public static int v3 = 2131231934;
        public static int v4 = 2131232022;
        public static int v5 = 2131232098;
        public static int w = 2131230789;
        public static int w0 = 2131230881;
        public static int w1 = 2131230998;
        public static int w2 = 2131231120;
        public static int w3 = 2131231935;
        public static int w4 = 2131232023;
        public static int w5 = 2131232099;
        public static int x = 2131230790;
        public static int x0 = 2131230882;
        public static int x1 = 2131230999;
        public static int x2 = 2131231121;
        public static int x3 = 2131231936;
        public static int x4 = 2131232024;
        public static int x5 = 2131232101;
        public static int y = 2131230791;
        public static int y0 = 2131230884;
        public static int y1 = 2131231003;
        public static int y2 = 2131231123;
        public static int y3 = 2131231937;
        public static int y4 = 2131232025;
        public static int y5 = 2131232107;
        public static int z = 2131230792;
        public static int z0 = 2131230888;
        public static int z1 = 2131231006;
        public static int z2 = 2131231125;
        public static int z3 = 2131231938;
        public static int z4 = 2131232026;
        /**
         * z5 = 2131232110 closes the last lowercase run. Only A5 and B5 follow it in the value
         * order.
         */
        public static int z5 = 2131232110;
    }


    /**
     * Ten fields, a through j, span 2131296256 to 2131296325. The values from a to g step by one
     * (2131296256 to 2131296262), and the gaps come after g.
     */
    public static final class StyleIds {
        // The permission screens' resources (app R)
        public static int permission_theme = com.obtaren.qwnote.app.R.style.PermissionTheme;

        public static int a = 2131296256;
        public static int b = 2131296257;
        public static int c = 2131296258;
        public static int d = 2131296259;
        public static int e = 2131296260;
        public static int f = 2131296261;
        public static int g = 2131296262;
        /**
         * h = 2131296265 is three past g = 2131296262, so the values are not a simple count from
         * a.
         */
        public static int h = 2131296265;
        /**
         * i = 2131296324 is 59 past h. Only j = 2131296325 follows, one step on.
         */
        public static int i = 2131296324;
        public static int j = 2131296325;


    /*
     * Holds integer resource identifiers and arrays of them as public static fields in three nested
     * holder classes with no methods, so all behaviour comes from Java's rules for fields and class
     * initialization. Callers read the fields directly, and nothing in the code ties one group to
     * another. No field is final, so each value is read from its field at run time rather than folded
     * into callers at compile time. Any code can reassign a field or overwrite an array element, and
     * every later reader sees the change. Each nested class is initialized separately, the first time
     * one of its static fields is touched.
     */

    /**
     * Ten style identifiers, read the same way as the attribute fields and just as open to
     * reassignment at run time.
     */
    
        public static int styleResource1 = 2131296256;
        public static int styleResource2 = 2131296257;
        public static int styleResource3 = 2131296258;
        public static int styleResource4 = 2131296259;
        public static int styleResource5 = 2131296260;
        public static int styleResource6 = 2131296261;
        public static int styleResource7 = 2131296262;
        /**
         * From styleResource1 to styleResource7 each value rises by one. This one skips ahead by
         * 3, from 2131296262 to 2131296265, and the next skips by 59. A style identifier therefore
         * cannot be derived from styleResource1 plus a position.
         */
        public static int styleResource8 = 2131296265;
        public static int styleResource9 = 2131296324;
        public static int styleResource10 = 2131296325;
    }


    /**
     * The same naming ladder holds here as in DrawableIds: a..z, A..Z, a0..z0, A0..Z0, then
     * a1..p1. The values rise strictly from a = 2131427328 to p1 = 2131427646. As in the other
     * groups, each value is a mutable static that is not inlined into callers.
     */
    public static final class LayoutIds2 {
        // The permission screens' resources (app R)
        public static int activity_system_permission = com.obtaren.qwnote.app.R.layout.activity_system_permission;
        public static int header_system_permission = com.obtaren.qwnote.app.R.layout.header_system_permission;
        public static int item_system_permission = com.obtaren.qwnote.app.R.layout.item_system_permission;
        public static int activity_biz_permission_setting = com.obtaren.qwnote.app.R.layout.activity_biz_permission_setting;
        public static int header_biz_permission_setting = com.obtaren.qwnote.app.R.layout.header_biz_permission_setting;
        public static int item_biz_permission_setting = com.obtaren.qwnote.app.R.layout.item_biz_permission_setting;
        public static int reasonItem = com.obtaren.qwnote.app.R.layout.item_permission_reason;

        /**
         * A = 2131427363 is two past z = 2131427361, so the join between runs is not always a step
         * of one.
         */
        public static int A = 2131427363;
        public static int A0 = 2131427438;
        public static int B = 2131427365;
        public static int B0 = 2131427439;
        public static int C = 2131427366;
        public static int C0 = 2131427440;
        public static int D = 2131427368;
        public static int D0 = 2131427441;
        public static int E = 2131427369;
        public static int E0 = 2131427442;
        public static int F = 2131427371;
        public static int F0 = 2131427443;
        public static int G = 2131427372;
        public static int G0 = 2131427444;
        public static int H = 2131427373;
        /**
         * H0 = 2131427466 jumps 22 from G0 = 2131427444, and I0 = 2131427540 jumps a further 74.
         * Order holds across these gaps, but spacing does not.
         */
        public static int H0 = 2131427466;
        public static int I = 2131427374;
        public static int I0 = 2131427540;
        public static int J = 2131427375;
        public static int J0 = 2131427541;
        public static int K = 2131427376;
        public static int K0 = 2131427542;
        public static int L = 2131427378;
        public static int L0 = 2131427543;
        public static int M = 2131427381;
        public static int M0 = 2131427544;
        public static int N = 2131427382;
        public static int N0 = 2131427546;
        public static int O = 2131427383;
        public static int O0 = 2131427547;
        public static int P = 2131427384;
        public static int P0 = 2131427599;
        public static int Q = 2131427385;
        public static int Q0 = 2131427600;
        public static int R = 2131427386;
        public static int R0 = 2131427601;
        public static int S = 2131427387;
        public static int S0 = 2131427602;
        public static int T = 2131427388;
        public static int T0 = 2131427603;
        public static int U = 2131427389;
        public static int U0 = 2131427604;
        public static int V = 2131427390;
        public static int V0 = 2131427605;
        public static int W = 2131427391;
        public static int W0 = 2131427606;
        public static int X = 2131427392;
        public static int X0 = 2131427607;
        public static int Y = 2131427393;
        public static int Y0 = 2131427608;
        public static int Z = 2131427394;
        public static int Z0 = 2131427609;
        /**
         * a = 2131427328 is the lowest value in this group, although it is declared after the
         * uppercase names.
         */
        public static int a = 2131427328;
        /**
         * a0 = 2131427395 is one past Z = 2131427394, the join between the first uppercase run and
         * the second lowercase run.
         */
        public static int a0 = 2131427395;
        /**
         * a1 = 2131427610 is one past Z0 = 2131427609. The run from a1 goes only as far as p1.
         */
        public static int a1 = 2131427610;
        public static int b = 2131427329;
        public static int b0 = 2131427396;
        public static int b1 = 2131427611;
        public static int c = 2131427330;
        public static int c0 = 2131427397;
        public static int c1 = 2131427612;
        public static int d = 2131427331;
        public static int d0 = 2131427398;
        public static int d1 = 2131427613;
        public static int e = 2131427333;
        public static int e0 = 2131427399;
        public static int e1 = 2131427614;
        public static int f = 2131427334;
        public static int f0 = 2131427401;
        public static int f1 = 2131427635;
        public static int g = 2131427335;
        public static int g0 = 2131427402;
        public static int g1 = 2131427636;
        public static int h = 2131427336;
        public static int h0 = 2131427403;
        public static int h1 = 2131427637;
        public static int i = 2131427337;
        public static int i0 = 2131427404;
        public static int i1 = 2131427638;
        public static int j = 2131427338;
        public static int j0 = 2131427405;
        public static int j1 = 2131427639;
        public static int k = 2131427339;
        public static int k0 = 2131427406;
        public static int k1 = 2131427641;
        public static int l = 2131427340;
        public static int l0 = 2131427407;
        public static int l1 = 2131427642;
        public static int m = 2131427343;
        public static int m0 = 2131427408;
        public static int m1 = 2131427643;
        public static int n = 2131427344;
        public static int n0 = 2131427409;
        public static int n1 = 2131427644;
        public static int o = 2131427345;
        public static int o0 = 2131427410;
        public static int o1 = 2131427645;
        public static int p = 2131427347;
        public static int p0 = 2131427411;
        /**
         * p1 = 2131427646 is both the last field declared in this group and its largest value. The
         * gap from o1 is one.
         */
        public static int p1 = 2131427646;
        public static int q = 2131427351;
        public static int q0 = 2131427412;
        public static int r = 2131427352;
        public static int r0 = 2131427413;
        public static int s = 2131427353;
        public static int s0 = 2131427414;
        public static int t = 2131427354;
        public static int t0 = 2131427415;
        public static int u = 2131427355;
        /**
         * u0 = 2131427432 is 17 above t0 = 2131427415. From u0 to z0 the values then step by one
         * up to 2131427437.
         */
        public static int u0 = 2131427432;
        public static int v = 2131427356;
        public static int v0 = 2131427433;
        public static int w = 2131427357;
        public static int w0 = 2131427434;
        public static int x = 2131427358;
        public static int x0 = 2131427435;
        public static int y = 2131427359;
        public static int y0 = 2131427436;
        public static int z = 2131427361;
        public static int z0 = 2131427437;
    }


    /**
     * The values here are ordered by suffix first and prefix second. For one suffix, A < B < C <
     * D. The suffixes rise in the order blank, 0 to 9, a to z, then A to E. So A9 = 2131691704 is
     * above B1 = 2131691255, even though B1 is declared later. The largest value is DE =
     * 2131694271.
     */
    public static final class StringIds {
        // The permission screens' resources (app R)
        public static int vendor_settings_link = com.obtaren.qwnote.app.R.string.vendor_settings_link;

        /**
         * k = 2131689482 is declared first and holds the lowest value in the group, 16 below A =
         * 2131689498. It is the only name here without an uppercase first letter.
         */
        public static int k = 2131689482;
        /**
         * A through D with no suffix are 2131689498 to 2131689501, consecutive. For most suffixes
         * the four prefixes likewise differ by one, but D0 and the E suffix do not.
         */
        public static int A = 2131689498;
        public static int A0 = 2131689550;
        public static int A1 = 2131691254;
        public static int A2 = 2131691306;
        public static int A3 = 2131691377;
        public static int A4 = 2131691434;
        public static int A5 = 2131691496;
        public static int A6 = 2131691548;
        public static int A7 = 2131691600;
        public static int A8 = 2131691652;
        public static int A9 = 2131691704;
        /**
         * AA = 2131693107 is 52 above Az = 2131693055. The uppercase suffixes thus continue the
         * rising order after the lowercase ones.
         */
        public static int AA = 2131693107;
        public static int AB = 2131693159;
        public static int AC = 2131693211;
        public static int AD = 2131693263;
        /**
         * AE = 2131693416 is 153 above AD = 2131693263, and BE = 2131694266 is a further 850 above
         * AE. So within the E suffix, the A and B values are far apart, while CE and DE follow BE
         * at 2131694267 and 2131694271.
         */
        public static int AE = 2131693416;
        public static int Aa = 2131691757;
        public static int Ab = 2131691809;
        public static int Ac = 2131691861;
        public static int Ad = 2131691913;
        public static int Ae = 2131691965;
        public static int Af = 2131692017;
        public static int Ag = 2131692070;
        public static int Ah = 2131692122;
        public static int Ai = 2131692174;
        public static int Aj = 2131692226;
        public static int Ak = 2131692278;
        public static int Al = 2131692330;
        public static int Am = 2131692382;
        public static int An = 2131692434;
        /**
         * Ao = 2131692485 is 48 above Dn = 2131692437. For the o suffix the values run only
         * through A, B and C, ending at Co = 2131692487.
         */
        public static int Ao = 2131692485;
        public static int Ap = 2131692537;
        public static int Aq = 2131692589;
        public static int Ar = 2131692641;
        public static int As = 2131692693;
        public static int At = 2131692744;
        public static int Au = 2131692796;
        public static int Av = 2131692848;
        public static int Aw = 2131692900;
        public static int Ax = 2131692952;
        public static int Ay = 2131693003;
        public static int Az = 2131693055;
        public static int B = 2131689499;
        public static int B0 = 2131689551;
        public static int B1 = 2131691255;
        public static int B2 = 2131691307;
        public static int B3 = 2131691378;
        public static int B4 = 2131691435;
        public static int B5 = 2131691497;
        public static int B6 = 2131691549;
        public static int B7 = 2131691601;
        public static int B8 = 2131691653;
        public static int B9 = 2131691705;
        public static int BA = 2131693108;
        public static int BB = 2131693160;
        public static int BC = 2131693212;
        public static int BD = 2131693264;
        public static int BE = 2131694266;
        public static int Ba = 2131691758;
        public static int Bb = 2131691810;
        public static int Bc = 2131691862;
        public static int Bd = 2131691914;
        public static int Be = 2131691966;
        public static int Bf = 2131692018;
        public static int Bg = 2131692071;
        public static int Bh = 2131692123;
        public static int Bi = 2131692175;
        public static int Bj = 2131692227;
        public static int Bk = 2131692279;
        public static int Bl = 2131692331;
        public static int Bm = 2131692383;
        public static int Bn = 2131692435;
        public static int Bo = 2131692486;
        public static int Bp = 2131692538;
        public static int Bq = 2131692590;
        public static int Br = 2131692642;
        public static int Bs = 2131692694;
        public static int Bt = 2131692745;
        public static int Bu = 2131692797;
        public static int Bv = 2131692849;
        public static int Bw = 2131692901;
        public static int Bx = 2131692953;
        public static int By = 2131693004;
        public static int Bz = 2131693056;
        public static int C = 2131689500;
        public static int C0 = 2131689552;
        public static int C1 = 2131691256;
        public static int C2 = 2131691308;
        public static int C3 = 2131691379;
        public static int C4 = 2131691436;
        public static int C5 = 2131691498;
        public static int C6 = 2131691550;
        public static int C7 = 2131691602;
        public static int C8 = 2131691654;
        public static int C9 = 2131691706;
        public static int CA = 2131693109;
        public static int CB = 2131693161;
        public static int CC = 2131693213;
        public static int CD = 2131693265;
        public static int CE = 2131694267;
        public static int Ca = 2131691759;
        public static int Cb = 2131691811;
        public static int Cc = 2131691863;
        public static int Cd = 2131691915;
        public static int Ce = 2131691967;
        public static int Cf = 2131692019;
        public static int Cg = 2131692072;
        public static int Ch = 2131692124;
        public static int Ci = 2131692176;
        public static int Cj = 2131692228;
        public static int Ck = 2131692280;
        public static int Cl = 2131692332;
        public static int Cm = 2131692384;
        public static int Cn = 2131692436;
        public static int Co = 2131692487;
        public static int Cp = 2131692539;
        public static int Cq = 2131692591;
        public static int Cr = 2131692643;
        public static int Cs = 2131692695;
        public static int Ct = 2131692746;
        public static int Cu = 2131692798;
        public static int Cv = 2131692850;
        public static int Cw = 2131692902;
        public static int Cx = 2131692954;
        public static int Cy = 2131693005;
        public static int Cz = 2131693057;
        public static int D = 2131689501;
        /**
         * D0 = 2131689563 is 11 above C0 = 2131689552, whereas A0, B0 and C0 step by one from
         * 2131689550. D0 therefore cannot be found by adding one to C0.
         */
        public static int D0 = 2131689563;
        public static int D1 = 2131691257;
        public static int D2 = 2131691309;
        public static int D3 = 2131691380;
        public static int D4 = 2131691437;
        public static int D5 = 2131691499;
        public static int D6 = 2131691551;
        public static int D7 = 2131691603;
        public static int D8 = 2131691655;
        public static int D9 = 2131691707;
        public static int DA = 2131693110;
        public static int DB = 2131693162;
        public static int DC = 2131693214;
        public static int DD = 2131693266;
        public static int DE = 2131694271;
        public static int Da = 2131691760;
        public static int Db = 2131691812;
        public static int Dc = 2131691864;
        public static int Dd = 2131691916;
        public static int De = 2131691968;
        public static int Df = 2131692020;
        public static int Dg = 2131692073;
        public static int Dh = 2131692125;
        public static int Di = 2131692177;
        public static int Dj = 2131692229;
        public static int Dk = 2131692281;
        public static int Dl = 2131692333;
        public static int Dm = 2131692385;
        /**
         * Dn = 2131692437 is the last field declared here but not the largest. It sits three above
         * An = 2131692434, inside the n suffix and well below DE = 2131694271.
         */
        public static int Dn = 2131692437;
    }


    /*
     * Holds a flat table of int fields under ResourceIds.Entries. Each field is named resourceId
     * followed by the exact decimal digits of the value it is initialized with, so a name and its
     * starting value can always be matched by reading either one. No method, constructor or lookup
     * logic exists here, and callers read the fields directly as ResourceIds.Entries.resourceIdNNN.
     * The fields are static but not final, so one copy is shared per class loader, any code can
     * reassign it, and it is read at run time rather than copied into callers by the compiler.
     * Declaration order follows a repeating cycle of runs rather than numeric order, and every value
     * lies between 2131689482 and 2131694285, well inside the int range.
     */

  /**
   * A nested static class, so its fields are reached through ResourceIds.Entries without any
   * ResourceIds instance. The first read or write of one of these non-final static fields triggers
   * initialization of Entries alone, which runs every initializer below in declaration order
   * before the access completes. Because no field is final, none is a compile-time constant. That
   * means these names cannot serve as switch case labels or annotation values, and a changed value
   * here reaches callers without recompiling them.
   */
  public static final class Entries {
        /**
         * The smallest value in the table. It belongs to a leading group of 13 fields, and the
         * next field jumps by 2131692488 - 2131689482 = 3006. The twelve fields after it match the
         * twelve-field run that closes each later cycle but sit one lower, for example 2131692488
         * here against 2131692489 in the first full cycle.
         */
        public static int resourceId2131689482 = 2131689482;

        /**
         * This run of twelve values rises by 52 at each step except two steps of 51: 2131692696 to
         * 2131692747 and 2131692955 to 2131693006. The same spacing reappears, shifted up by one
         * per cycle, in the closing run of every cycle below.
         */
        public static int resourceId2131692488 = 2131692488;

        public static int resourceId2131692540 = 2131692540;

        public static int resourceId2131692592 = 2131692592;

        public static int resourceId2131692644 = 2131692644;

        public static int resourceId2131692696 = 2131692696;

        public static int resourceId2131692747 = 2131692747;

        public static int resourceId2131692799 = 2131692799;

        public static int resourceId2131692851 = 2131692851;

        public static int resourceId2131692903 = 2131692903;

        public static int resourceId2131692955 = 2131692955;

        public static int resourceId2131693006 = 2131693006;

        /**
         * The largest value in the leading group. The next field drops back by 2131693058 -
         * 2131689502 = 3556, so declaration order is not numeric order, and code that needs the
         * values sorted has to sort them itself.
         */
        public static int resourceId2131693058 = 2131693058;

        /**
         * The first field of the first full cycle. From here the order repeats in cycles of 42
         * fields: one value near 2131689500, one near 2131689560, nine from 2131691258, four from
         * 2131693111, one near 2131694276, fourteen from 2131691761 and twelve from 2131692489.
         * Each later cycle fills the same slots with values one or a few higher.
         */
        public static int resourceId2131689502 = 2131689502;

        /**
         * In the second slot of each cycle the values run 2131689564, 2131689565 and on up to
         * 2131689571, then jump to 2131689575 and 2131689581. So consecutive cycles do not always
         * differ by exactly 1 in this slot.
         */
        public static int resourceId2131689564 = 2131689564;

        /**
         * Opens the nine-field run. Its steps are 52, 71, 57, 62 and then 52 four times, for
         * example 2131691310 to 2131691381 is 71, so the run is not evenly spaced.
         */
        public static int resourceId2131691258 = 2131691258;

        public static int resourceId2131691310 = 2131691310;

        public static int resourceId2131691381 = 2131691381;

        /**
         * The fourth slot of the nine-field run drifts fastest between cycles: 2131691438,
         * 2131691441, 2131691442, 2131691443, 2131691446, 2131691447, 2131691449, 2131691452,
         * 2131691453, then on by 1. A value in this slot therefore cannot be worked out from the
         * cycle number alone.
         */
        public static int resourceId2131691438 = 2131691438;

        public static int resourceId2131691500 = 2131691500;

        public static int resourceId2131691552 = 2131691552;

        public static int resourceId2131691604 = 2131691604;

        public static int resourceId2131691656 = 2131691656;

        public static int resourceId2131691708 = 2131691708;

        /**
         * A four-field run that rises by 52 each time, so 2131693267 - 2131693111 = 3 × 52 = 156.
         */
        public static int resourceId2131693111 = 2131693111;

        public static int resourceId2131693163 = 2131693163;

        public static int resourceId2131693215 = 2131693215;

        public static int resourceId2131693267 = 2131693267;

        /**
         * This single slot appears only in the first eight full cycles, holding 2131694276 here
         * and then 2131694279 through 2131694285. It sits 1009 above the four-field run's last
         * value 2131693267. From the cycle that starts with 2131689510 onward, the slot is absent
         * and each cycle holds 41 fields.
         */
        public static int resourceId2131694276 = 2131694276;

        /**
         * Opens the fourteen-field run, which spans 2131692438 - 2131691761 = 677, made of twelve
         * steps of 52 and one of 53.
         */
        public static int resourceId2131691761 = 2131691761;

        public static int resourceId2131691813 = 2131691813;

        public static int resourceId2131691865 = 2131691865;

        public static int resourceId2131691917 = 2131691917;

        public static int resourceId2131691969 = 2131691969;

        public static int resourceId2131692021 = 2131692021;

        /**
         * The only 53 step in the fourteen-field run, 2131692021 to 2131692074. The same gap holds
         * in every later cycle, for example 2131692022 to 2131692075.
         */
        public static int resourceId2131692074 = 2131692074;

        public static int resourceId2131692126 = 2131692126;

        public static int resourceId2131692178 = 2131692178;

        public static int resourceId2131692230 = 2131692230;

        public static int resourceId2131692282 = 2131692282;

        public static int resourceId2131692334 = 2131692334;

        public static int resourceId2131692386 = 2131692386;

        public static int resourceId2131692438 = 2131692438;

        /**
         * Opens the closing twelve-field run, 51 above the previous field 2131692438. That 51 step
         * links the two runs in every cycle.
         */
        public static int resourceId2131692489 = 2131692489;

        public static int resourceId2131692541 = 2131692541;

        public static int resourceId2131692593 = 2131692593;

        public static int resourceId2131692645 = 2131692645;

        public static int resourceId2131692697 = 2131692697;

        /**
         * One of the two 51 steps in the closing run, 51 above 2131692697. The other, 2131692956
         * to 2131693007, comes four fields later.
         */
        public static int resourceId2131692748 = 2131692748;

        public static int resourceId2131692800 = 2131692800;

        public static int resourceId2131692852 = 2131692852;

        public static int resourceId2131692904 = 2131692904;

        public static int resourceId2131692956 = 2131692956;

        public static int resourceId2131693007 = 2131693007;

        /**
         * The last field of the first cycle. The next field, 2131689503, is 3556 lower, the same
         * drop seen between the leading group and this cycle.
         */
        public static int resourceId2131693059 = 2131693059;

        /**
         * The second full cycle. Each slot sits 1 above its first-cycle value except two: the
         * nine-field run's fourth slot, 2131691441, is 3 above 2131691438, and the high slot,
         * 2131694279, is 3 above 2131694276.
         */
        public static int resourceId2131689503 = 2131689503;

        public static int resourceId2131689565 = 2131689565;

        public static int resourceId2131691259 = 2131691259;

        public static int resourceId2131691311 = 2131691311;

        public static int resourceId2131691382 = 2131691382;

        public static int resourceId2131691441 = 2131691441;

        public static int resourceId2131691501 = 2131691501;

        public static int resourceId2131691553 = 2131691553;

        public static int resourceId2131691605 = 2131691605;

        public static int resourceId2131691657 = 2131691657;

        public static int resourceId2131691709 = 2131691709;

        public static int resourceId2131693112 = 2131693112;

        public static int resourceId2131693164 = 2131693164;

        public static int resourceId2131693216 = 2131693216;

        public static int resourceId2131693268 = 2131693268;

        /**
         * The high slot's second value, 3 above 2131694276. From here the slot moves up by exactly
         * 1 per cycle until 2131694285.
         */
        public static int resourceId2131694279 = 2131694279;

        public static int resourceId2131691762 = 2131691762;

        public static int resourceId2131691814 = 2131691814;

        public static int resourceId2131691866 = 2131691866;

        public static int resourceId2131691918 = 2131691918;

        public static int resourceId2131691970 = 2131691970;

        public static int resourceId2131692022 = 2131692022;

        public static int resourceId2131692075 = 2131692075;

        public static int resourceId2131692127 = 2131692127;

        public static int resourceId2131692179 = 2131692179;

        public static int resourceId2131692231 = 2131692231;

        public static int resourceId2131692283 = 2131692283;

        public static int resourceId2131692335 = 2131692335;

        public static int resourceId2131692387 = 2131692387;

        public static int resourceId2131692439 = 2131692439;

        public static int resourceId2131692490 = 2131692490;

        public static int resourceId2131692542 = 2131692542;

        public static int resourceId2131692594 = 2131692594;

        public static int resourceId2131692646 = 2131692646;

        public static int resourceId2131692698 = 2131692698;

        public static int resourceId2131692749 = 2131692749;

        public static int resourceId2131692801 = 2131692801;

        public static int resourceId2131692853 = 2131692853;

        public static int resourceId2131692905 = 2131692905;

        public static int resourceId2131692957 = 2131692957;

        public static int resourceId2131693008 = 2131693008;

        public static int resourceId2131693060 = 2131693060;

        /**
         * The third full cycle. Fields are written only by their initializers in the code shown.
         * Unless other code assigns it, ResourceIds.Entries.resourceId2131689504 reads as
         * 2131689504, the same digits as its name.
         */
        public static int resourceId2131689504 = 2131689504;

        public static int resourceId2131689566 = 2131689566;

        public static int resourceId2131691260 = 2131691260;

        public static int resourceId2131691312 = 2131691312;

        public static int resourceId2131691383 = 2131691383;

        public static int resourceId2131691442 = 2131691442;

        public static int resourceId2131691502 = 2131691502;

        public static int resourceId2131691554 = 2131691554;

        public static int resourceId2131691606 = 2131691606;

        public static int resourceId2131691658 = 2131691658;

        public static int resourceId2131691710 = 2131691710;

        public static int resourceId2131693113 = 2131693113;

        public static int resourceId2131693165 = 2131693165;

        public static int resourceId2131693217 = 2131693217;

        public static int resourceId2131693269 = 2131693269;

        public static int resourceId2131694280 = 2131694280;

        public static int resourceId2131691763 = 2131691763;

        public static int resourceId2131691815 = 2131691815;

        public static int resourceId2131691867 = 2131691867;

        public static int resourceId2131691919 = 2131691919;

        public static int resourceId2131691971 = 2131691971;

        public static int resourceId2131692023 = 2131692023;

        public static int resourceId2131692076 = 2131692076;

        public static int resourceId2131692128 = 2131692128;

        public static int resourceId2131692180 = 2131692180;

        public static int resourceId2131692232 = 2131692232;

        public static int resourceId2131692284 = 2131692284;

        public static int resourceId2131692336 = 2131692336;

        public static int resourceId2131692388 = 2131692388;

        /**
         * The last field of the fourteen-field run in the third cycle. The step to the next field,
         * 2131692491, is 51, matching the link between these two runs in the first cycle
         * (2131692438 to 2131692489).
         */
        public static int resourceId2131692440 = 2131692440;

        public static int resourceId2131692491 = 2131692491;

        public static int resourceId2131692543 = 2131692543;

        public static int resourceId2131692595 = 2131692595;

        public static int resourceId2131692647 = 2131692647;

        public static int resourceId2131692699 = 2131692699;

        public static int resourceId2131692750 = 2131692750;

        public static int resourceId2131692802 = 2131692802;

        public static int resourceId2131692854 = 2131692854;

        public static int resourceId2131692906 = 2131692906;

        public static int resourceId2131692958 = 2131692958;

        public static int resourceId2131693009 = 2131693009;

        public static int resourceId2131693061 = 2131693061;

        /**
         * The fourth full cycle. These are plain non-volatile statics, so under the Java memory
         * model a value assigned by one thread is visible to another only through synchronization
         * or another happens-before edge. The initial values set during class initialization,
         * however, are visible to every thread that reads them.
         */
        public static int resourceId2131689505 = 2131689505;

        public static int resourceId2131689567 = 2131689567;

        public static int resourceId2131691261 = 2131691261;

        public static int resourceId2131691313 = 2131691313;

        public static int resourceId2131691384 = 2131691384;

        public static int resourceId2131691443 = 2131691443;

        public static int resourceId2131691503 = 2131691503;

        public static int resourceId2131691555 = 2131691555;

        public static int resourceId2131691607 = 2131691607;

        public static int resourceId2131691659 = 2131691659;

        public static int resourceId2131691711 = 2131691711;

        public static int resourceId2131693114 = 2131693114;

        public static int resourceId2131693166 = 2131693166;

        public static int resourceId2131693218 = 2131693218;

        public static int resourceId2131693270 = 2131693270;

        public static int resourceId2131694281 = 2131694281;

        public static int resourceId2131691764 = 2131691764;

        public static int resourceId2131691816 = 2131691816;

        public static int resourceId2131691868 = 2131691868;

        public static int resourceId2131691920 = 2131691920;

        public static int resourceId2131691972 = 2131691972;

        public static int resourceId2131692024 = 2131692024;

        public static int resourceId2131692077 = 2131692077;

        public static int resourceId2131692129 = 2131692129;

        public static int resourceId2131692181 = 2131692181;

        public static int resourceId2131692233 = 2131692233;

        public static int resourceId2131692285 = 2131692285;

        public static int resourceId2131692337 = 2131692337;

        public static int resourceId2131692389 = 2131692389;

        public static int resourceId2131692441 = 2131692441;

        public static int resourceId2131692492 = 2131692492;

        public static int resourceId2131692544 = 2131692544;

        public static int resourceId2131692596 = 2131692596;

        public static int resourceId2131692648 = 2131692648;

        public static int resourceId2131692700 = 2131692700;

        public static int resourceId2131692751 = 2131692751;

        public static int resourceId2131692803 = 2131692803;

        public static int resourceId2131692855 = 2131692855;

        public static int resourceId2131692907 = 2131692907;

        public static int resourceId2131692959 = 2131692959;

        public static int resourceId2131693010 = 2131693010;

        public static int resourceId2131693062 = 2131693062;

        /**
         * The fifth full cycle. Here the nine-field run's fourth slot jumps by 3 again, 2131691443
         * to 2131691446, while its neighbours 2131691385 and 2131691504 each move by only 1.
         */
        public static int resourceId2131689506 = 2131689506;

        public static int resourceId2131689568 = 2131689568;

        public static int resourceId2131691262 = 2131691262;

        public static int resourceId2131691314 = 2131691314;

        public static int resourceId2131691385 = 2131691385;

        public static int resourceId2131691446 = 2131691446;

        public static int resourceId2131691504 = 2131691504;

        public static int resourceId2131691556 = 2131691556;

        public static int resourceId2131691608 = 2131691608;

        public static int resourceId2131691660 = 2131691660;

        public static int resourceId2131691712 = 2131691712;

        public static int resourceId2131693115 = 2131693115;

        public static int resourceId2131693167 = 2131693167;

        public static int resourceId2131693219 = 2131693219;

        public static int resourceId2131693271 = 2131693271;

        public static int resourceId2131694282 = 2131694282;

        public static int resourceId2131691765 = 2131691765;

        public static int resourceId2131691817 = 2131691817;

        public static int resourceId2131691869 = 2131691869;

        public static int resourceId2131691921 = 2131691921;

        public static int resourceId2131691973 = 2131691973;

        public static int resourceId2131692025 = 2131692025;

        public static int resourceId2131692078 = 2131692078;

        public static int resourceId2131692130 = 2131692130;

        public static int resourceId2131692182 = 2131692182;

        public static int resourceId2131692234 = 2131692234;

        public static int resourceId2131692286 = 2131692286;

        public static int resourceId2131692338 = 2131692338;

        public static int resourceId2131692390 = 2131692390;

        public static int resourceId2131692442 = 2131692442;

        public static int resourceId2131692493 = 2131692493;

        public static int resourceId2131692545 = 2131692545;

        public static int resourceId2131692597 = 2131692597;

        public static int resourceId2131692649 = 2131692649;

        public static int resourceId2131692701 = 2131692701;

        public static int resourceId2131692752 = 2131692752;

        public static int resourceId2131692804 = 2131692804;

        public static int resourceId2131692856 = 2131692856;

        public static int resourceId2131692908 = 2131692908;

        public static int resourceId2131692960 = 2131692960;

        public static int resourceId2131693011 = 2131693011;

        public static int resourceId2131693063 = 2131693063;

        /**
         * The sixth full cycle. Reflection over Entries can read these as int fields, but
         * Class.getDeclaredFields returns fields in no guaranteed order, so code that depends on
         * this cycle layout cannot recover it that way.
         */
        public static int resourceId2131689507 = 2131689507;

        public static int resourceId2131689569 = 2131689569;

        public static int resourceId2131691263 = 2131691263;

        public static int resourceId2131691315 = 2131691315;

        public static int resourceId2131691386 = 2131691386;

        public static int resourceId2131691447 = 2131691447;

        public static int resourceId2131691505 = 2131691505;

        public static int resourceId2131691557 = 2131691557;

        public static int resourceId2131691609 = 2131691609;

        public static int resourceId2131691661 = 2131691661;

        public static int resourceId2131691713 = 2131691713;

        public static int resourceId2131693116 = 2131693116;

        public static int resourceId2131693168 = 2131693168;

        public static int resourceId2131693220 = 2131693220;

        public static int resourceId2131693272 = 2131693272;

        public static int resourceId2131694283 = 2131694283;

        public static int resourceId2131691766 = 2131691766;

        public static int resourceId2131691818 = 2131691818;

        public static int resourceId2131691870 = 2131691870;

        public static int resourceId2131691922 = 2131691922;

        public static int resourceId2131691974 = 2131691974;

        public static int resourceId2131692026 = 2131692026;

        public static int resourceId2131692079 = 2131692079;

        public static int resourceId2131692131 = 2131692131;

        public static int resourceId2131692183 = 2131692183;

        public static int resourceId2131692235 = 2131692235;

        public static int resourceId2131692287 = 2131692287;

        public static int resourceId2131692339 = 2131692339;

        public static int resourceId2131692391 = 2131692391;

        public static int resourceId2131692443 = 2131692443;

        public static int resourceId2131692494 = 2131692494;

        public static int resourceId2131692546 = 2131692546;

        public static int resourceId2131692598 = 2131692598;

        public static int resourceId2131692650 = 2131692650;

        public static int resourceId2131692702 = 2131692702;

        public static int resourceId2131692753 = 2131692753;

        public static int resourceId2131692805 = 2131692805;

        public static int resourceId2131692857 = 2131692857;

        public static int resourceId2131692909 = 2131692909;

        public static int resourceId2131692961 = 2131692961;

        public static int resourceId2131693012 = 2131693012;

        public static int resourceId2131693064 = 2131693064;

        /**
         * The seventh full cycle. The first slot runs 2131689502 to 2131689516 with no gaps, one
         * value per cycle, so its last two digits minus 2 give the zero-based cycle index:
         * 2131689508 gives 6, the seventh cycle.
         */
        public static int resourceId2131689508 = 2131689508;

        public static int resourceId2131689570 = 2131689570;

        public static int resourceId2131691264 = 2131691264;

        public static int resourceId2131691316 = 2131691316;

        public static int resourceId2131691387 = 2131691387;

        /**
         * Here the nine-field run's fourth slot is 2131691449, 2 above the previous cycle's
         * 2131691447. This is one of the few steps in that slot that is neither 1 nor 3.
         */
        public static int resourceId2131691449 = 2131691449;

        public static int resourceId2131691506 = 2131691506;

        public static int resourceId2131691558 = 2131691558;

        public static int resourceId2131691610 = 2131691610;

        public static int resourceId2131691662 = 2131691662;

        public static int resourceId2131691714 = 2131691714;

        public static int resourceId2131693117 = 2131693117;

        public static int resourceId2131693169 = 2131693169;

        public static int resourceId2131693221 = 2131693221;

        public static int resourceId2131693273 = 2131693273;

        public static int resourceId2131694284 = 2131694284;

        public static int resourceId2131691767 = 2131691767;

        public static int resourceId2131691819 = 2131691819;

        public static int resourceId2131691871 = 2131691871;

        public static int resourceId2131691923 = 2131691923;

        public static int resourceId2131691975 = 2131691975;

        public static int resourceId2131692027 = 2131692027;

        public static int resourceId2131692080 = 2131692080;

        public static int resourceId2131692132 = 2131692132;

        public static int resourceId2131692184 = 2131692184;

        public static int resourceId2131692236 = 2131692236;

        public static int resourceId2131692288 = 2131692288;

        public static int resourceId2131692340 = 2131692340;

        public static int resourceId2131692392 = 2131692392;

        public static int resourceId2131692444 = 2131692444;

        public static int resourceId2131692495 = 2131692495;

        public static int resourceId2131692547 = 2131692547;

        public static int resourceId2131692599 = 2131692599;

        public static int resourceId2131692651 = 2131692651;

        public static int resourceId2131692703 = 2131692703;

        public static int resourceId2131692754 = 2131692754;

        public static int resourceId2131692806 = 2131692806;

        public static int resourceId2131692858 = 2131692858;

        public static int resourceId2131692910 = 2131692910;

        public static int resourceId2131692962 = 2131692962;

        public static int resourceId2131693013 = 2131693013;

        public static int resourceId2131693065 = 2131693065;

        /**
         * The eighth cycle and the last with 42 fields. Eight such cycles make 336 fields, running
         * from 2131689502 through this cycle's last field, 2131693066.
         */
        public static int resourceId2131689509 = 2131689509;

        public static int resourceId2131689571 = 2131689571;

        public static int resourceId2131691265 = 2131691265;

        public static int resourceId2131691317 = 2131691317;

        public static int resourceId2131691388 = 2131691388;

        public static int resourceId2131691452 = 2131691452;

        public static int resourceId2131691507 = 2131691507;

        public static int resourceId2131691559 = 2131691559;

        public static int resourceId2131691611 = 2131691611;

        public static int resourceId2131691663 = 2131691663;

        public static int resourceId2131691715 = 2131691715;

        public static int resourceId2131693118 = 2131693118;

        public static int resourceId2131693170 = 2131693170;

        public static int resourceId2131693222 = 2131693222;

        public static int resourceId2131693274 = 2131693274;

        /**
         * The largest value in the whole table. Since 2147483647 - 2131694285 = 15789362, adding
         * any offset up to that amount to any field here stays within int range.
         */
        public static int resourceId2131694285 = 2131694285;

        public static int resourceId2131691768 = 2131691768;

        public static int resourceId2131691820 = 2131691820;

        public static int resourceId2131691872 = 2131691872;

        public static int resourceId2131691924 = 2131691924;

        public static int resourceId2131691976 = 2131691976;

        public static int resourceId2131692028 = 2131692028;

        public static int resourceId2131692081 = 2131692081;

        public static int resourceId2131692133 = 2131692133;

        public static int resourceId2131692185 = 2131692185;

        public static int resourceId2131692237 = 2131692237;

        public static int resourceId2131692289 = 2131692289;

        public static int resourceId2131692341 = 2131692341;

        public static int resourceId2131692393 = 2131692393;

        public static int resourceId2131692445 = 2131692445;

        public static int resourceId2131692496 = 2131692496;

        public static int resourceId2131692548 = 2131692548;

        public static int resourceId2131692600 = 2131692600;

        public static int resourceId2131692652 = 2131692652;

        public static int resourceId2131692704 = 2131692704;

        public static int resourceId2131692755 = 2131692755;

        public static int resourceId2131692807 = 2131692807;

        public static int resourceId2131692859 = 2131692859;

        public static int resourceId2131692911 = 2131692911;

        public static int resourceId2131692963 = 2131692963;

        public static int resourceId2131693014 = 2131693014;

        public static int resourceId2131693066 = 2131693066;

        /**
         * The ninth cycle and the first with 41 fields. After the four-field run ends at
         * 2131693275, the order goes straight to 2131691769 with no value near 2131694276 in
         * between.
         */
        public static int resourceId2131689510 = 2131689510;

        /**
         * The second slot steps by 4 here, from 2131689571, and by 6 to 2131689581 in the next
         * cycle.
         */
        public static int resourceId2131689575 = 2131689575;

        public static int resourceId2131691266 = 2131691266;

        public static int resourceId2131691318 = 2131691318;

        public static int resourceId2131691389 = 2131691389;

        public static int resourceId2131691453 = 2131691453;

        public static int resourceId2131691508 = 2131691508;

        public static int resourceId2131691560 = 2131691560;

        public static int resourceId2131691612 = 2131691612;

        public static int resourceId2131691664 = 2131691664;

        public static int resourceId2131691716 = 2131691716;

        public static int resourceId2131693119 = 2131693119;

        public static int resourceId2131693171 = 2131693171;

        public static int resourceId2131693223 = 2131693223;

        public static int resourceId2131693275 = 2131693275;

        public static int resourceId2131691769 = 2131691769;

        public static int resourceId2131691821 = 2131691821;

        public static int resourceId2131691873 = 2131691873;

        public static int resourceId2131691925 = 2131691925;

        public static int resourceId2131691977 = 2131691977;

        public static int resourceId2131692029 = 2131692029;

        public static int resourceId2131692082 = 2131692082;

        public static int resourceId2131692134 = 2131692134;

        public static int resourceId2131692186 = 2131692186;

        public static int resourceId2131692238 = 2131692238;

        public static int resourceId2131692290 = 2131692290;

        public static int resourceId2131692342 = 2131692342;

        public static int resourceId2131692394 = 2131692394;

        public static int resourceId2131692446 = 2131692446;

        public static int resourceId2131692497 = 2131692497;

        public static int resourceId2131692549 = 2131692549;

        public static int resourceId2131692601 = 2131692601;

        public static int resourceId2131692653 = 2131692653;

        public static int resourceId2131692705 = 2131692705;

        public static int resourceId2131692756 = 2131692756;

        public static int resourceId2131692808 = 2131692808;

        public static int resourceId2131692860 = 2131692860;

        public static int resourceId2131692912 = 2131692912;

        public static int resourceId2131692964 = 2131692964;

        public static int resourceId2131693015 = 2131693015;

        public static int resourceId2131693067 = 2131693067;

        /**
         * The tenth cycle. From here to the end, every slot rises by exactly 1 per cycle:
         * 2131689511, 2131689581 and 2131691267 become 2131689512, 2131689582 and 2131691268 in
         * the next cycle.
         */
        public static int resourceId2131689511 = 2131689511;

        public static int resourceId2131689581 = 2131689581;

        public static int resourceId2131691267 = 2131691267;

        public static int resourceId2131691319 = 2131691319;

        public static int resourceId2131691390 = 2131691390;

        public static int resourceId2131691454 = 2131691454;

        public static int resourceId2131691509 = 2131691509;

        public static int resourceId2131691561 = 2131691561;

        public static int resourceId2131691613 = 2131691613;

        public static int resourceId2131691665 = 2131691665;

        public static int resourceId2131691717 = 2131691717;

        public static int resourceId2131693120 = 2131693120;

        public static int resourceId2131693172 = 2131693172;

        public static int resourceId2131693224 = 2131693224;

        public static int resourceId2131693276 = 2131693276;

        /**
         * Follows the four-field run's last value, 2131693276, with a drop of 1506. In the
         * 41-field cycles this drop stands where the high slot used to be.
         */
        public static int resourceId2131691770 = 2131691770;

        public static int resourceId2131691822 = 2131691822;

        public static int resourceId2131691874 = 2131691874;

        public static int resourceId2131691926 = 2131691926;

        public static int resourceId2131691978 = 2131691978;

        public static int resourceId2131692030 = 2131692030;

        public static int resourceId2131692083 = 2131692083;

        public static int resourceId2131692135 = 2131692135;

        public static int resourceId2131692187 = 2131692187;

        public static int resourceId2131692239 = 2131692239;

        public static int resourceId2131692291 = 2131692291;

        public static int resourceId2131692343 = 2131692343;

        public static int resourceId2131692395 = 2131692395;

        public static int resourceId2131692447 = 2131692447;

        public static int resourceId2131692498 = 2131692498;

        public static int resourceId2131692550 = 2131692550;

        public static int resourceId2131692602 = 2131692602;

        public static int resourceId2131692654 = 2131692654;

        public static int resourceId2131692706 = 2131692706;

        public static int resourceId2131692757 = 2131692757;

        public static int resourceId2131692809 = 2131692809;

        public static int resourceId2131692861 = 2131692861;

        public static int resourceId2131692913 = 2131692913;

        public static int resourceId2131692965 = 2131692965;

        public static int resourceId2131693016 = 2131693016;

        public static int resourceId2131693068 = 2131693068;

        /**
         * The eleventh cycle. Counting 13 leading fields, 8 cycles of 42 and 2 cycles of 41, this
         * is field number 13 + 336 + 82 + 1 = 432 in declaration order.
         */
        public static int resourceId2131689512 = 2131689512;

        public static int resourceId2131689582 = 2131689582;

        public static int resourceId2131691268 = 2131691268;

        public static int resourceId2131691320 = 2131691320;

        public static int resourceId2131691391 = 2131691391;

        public static int resourceId2131691455 = 2131691455;

        public static int resourceId2131691510 = 2131691510;

        public static int resourceId2131691562 = 2131691562;

        public static int resourceId2131691614 = 2131691614;

        public static int resourceId2131691666 = 2131691666;

        public static int resourceId2131691718 = 2131691718;

        public static int resourceId2131693121 = 2131693121;

        public static int resourceId2131693173 = 2131693173;

        public static int resourceId2131693225 = 2131693225;

        public static int resourceId2131693277 = 2131693277;

        public static int resourceId2131691771 = 2131691771;

        public static int resourceId2131691823 = 2131691823;

        public static int resourceId2131691875 = 2131691875;

        public static int resourceId2131691927 = 2131691927;

        public static int resourceId2131691979 = 2131691979;

        public static int resourceId2131692031 = 2131692031;

        public static int resourceId2131692084 = 2131692084;

        public static int resourceId2131692136 = 2131692136;

        public static int resourceId2131692188 = 2131692188;

        public static int resourceId2131692240 = 2131692240;

        public static int resourceId2131692292 = 2131692292;

        public static int resourceId2131692344 = 2131692344;

        public static int resourceId2131692396 = 2131692396;

        public static int resourceId2131692448 = 2131692448;

        public static int resourceId2131692499 = 2131692499;

        public static int resourceId2131692551 = 2131692551;

        public static int resourceId2131692603 = 2131692603;

        public static int resourceId2131692655 = 2131692655;

        public static int resourceId2131692707 = 2131692707;

        public static int resourceId2131692758 = 2131692758;

        public static int resourceId2131692810 = 2131692810;

        public static int resourceId2131692862 = 2131692862;

        public static int resourceId2131692914 = 2131692914;

        public static int resourceId2131692966 = 2131692966;

        public static int resourceId2131693017 = 2131693017;

        public static int resourceId2131693069 = 2131693069;

        /**
         * The twelfth cycle. The nine-field run's fourth slot here is 2131691456, exactly 1 above
         * the cycle before, as it has been every cycle since 2131691453.
         */
        public static int resourceId2131689513 = 2131689513;

        public static int resourceId2131689583 = 2131689583;

        public static int resourceId2131691269 = 2131691269;

        public static int resourceId2131691321 = 2131691321;

        public static int resourceId2131691392 = 2131691392;

        public static int resourceId2131691456 = 2131691456;

        public static int resourceId2131691511 = 2131691511;

        public static int resourceId2131691563 = 2131691563;

        public static int resourceId2131691615 = 2131691615;

        public static int resourceId2131691667 = 2131691667;

        public static int resourceId2131691719 = 2131691719;

        public static int resourceId2131693122 = 2131693122;

        public static int resourceId2131693174 = 2131693174;

        public static int resourceId2131693226 = 2131693226;

        public static int resourceId2131693278 = 2131693278;

        public static int resourceId2131691772 = 2131691772;

        public static int resourceId2131691824 = 2131691824;

        public static int resourceId2131691876 = 2131691876;

        public static int resourceId2131691928 = 2131691928;

        public static int resourceId2131691980 = 2131691980;

        public static int resourceId2131692032 = 2131692032;

        /**
         * The fourteen-field run still holds its single 53 step here, 2131692032 to 2131692085,
         * because every slot of the run moves together.
         */
        public static int resourceId2131692085 = 2131692085;

        public static int resourceId2131692137 = 2131692137;

        public static int resourceId2131692189 = 2131692189;

        public static int resourceId2131692241 = 2131692241;

        public static int resourceId2131692293 = 2131692293;

        public static int resourceId2131692345 = 2131692345;

        public static int resourceId2131692397 = 2131692397;

        public static int resourceId2131692449 = 2131692449;

        public static int resourceId2131692500 = 2131692500;

        public static int resourceId2131692552 = 2131692552;

        public static int resourceId2131692604 = 2131692604;

        public static int resourceId2131692656 = 2131692656;

        public static int resourceId2131692708 = 2131692708;

        public static int resourceId2131692759 = 2131692759;

        public static int resourceId2131692811 = 2131692811;

        public static int resourceId2131692863 = 2131692863;

        public static int resourceId2131692915 = 2131692915;

        public static int resourceId2131692967 = 2131692967;

        public static int resourceId2131693018 = 2131693018;

        public static int resourceId2131693070 = 2131693070;

        /**
         * The thirteenth cycle. Its closing twelve-field run keeps the first cycle's span:
         * 2131693071 - 2131692501 = 570 = 9 × 52 + 2 × 51.
         */
        public static int resourceId2131689514 = 2131689514;

        public static int resourceId2131689584 = 2131689584;

        public static int resourceId2131691270 = 2131691270;

        public static int resourceId2131691322 = 2131691322;

        public static int resourceId2131691393 = 2131691393;

        public static int resourceId2131691457 = 2131691457;

        public static int resourceId2131691512 = 2131691512;

        public static int resourceId2131691564 = 2131691564;

        public static int resourceId2131691616 = 2131691616;

        public static int resourceId2131691668 = 2131691668;

        public static int resourceId2131691720 = 2131691720;

        public static int resourceId2131693123 = 2131693123;

        public static int resourceId2131693175 = 2131693175;

        public static int resourceId2131693227 = 2131693227;

        public static int resourceId2131693279 = 2131693279;

        public static int resourceId2131691773 = 2131691773;

        public static int resourceId2131691825 = 2131691825;

        public static int resourceId2131691877 = 2131691877;

        public static int resourceId2131691929 = 2131691929;

        public static int resourceId2131691981 = 2131691981;

        public static int resourceId2131692033 = 2131692033;

        public static int resourceId2131692086 = 2131692086;

        public static int resourceId2131692138 = 2131692138;

        public static int resourceId2131692190 = 2131692190;

        public static int resourceId2131692242 = 2131692242;

        public static int resourceId2131692294 = 2131692294;

        public static int resourceId2131692346 = 2131692346;

        public static int resourceId2131692398 = 2131692398;

        public static int resourceId2131692450 = 2131692450;

        public static int resourceId2131692501 = 2131692501;

        public static int resourceId2131692553 = 2131692553;

        public static int resourceId2131692605 = 2131692605;

        public static int resourceId2131692657 = 2131692657;

        public static int resourceId2131692709 = 2131692709;

        public static int resourceId2131692760 = 2131692760;

        public static int resourceId2131692812 = 2131692812;

        public static int resourceId2131692864 = 2131692864;

        public static int resourceId2131692916 = 2131692916;

        public static int resourceId2131692968 = 2131692968;

        public static int resourceId2131693019 = 2131693019;

        public static int resourceId2131693071 = 2131693071;

        /**
         * The fourteenth cycle and the last with 41 fields. Like every field in the table, each
         * one is an independent variable, so assigning one changes no other field, and nothing
         * here keeps a field equal to its name after such an assignment.
         */
        public static int resourceId2131689515 = 2131689515;

        public static int resourceId2131689585 = 2131689585;

        public static int resourceId2131691271 = 2131691271;

        public static int resourceId2131691323 = 2131691323;

        public static int resourceId2131691394 = 2131691394;

        public static int resourceId2131691458 = 2131691458;

        public static int resourceId2131691513 = 2131691513;

        public static int resourceId2131691565 = 2131691565;

        public static int resourceId2131691617 = 2131691617;

        public static int resourceId2131691669 = 2131691669;

        public static int resourceId2131691721 = 2131691721;

        public static int resourceId2131693124 = 2131693124;

        public static int resourceId2131693176 = 2131693176;

        public static int resourceId2131693228 = 2131693228;

        public static int resourceId2131693280 = 2131693280;

        public static int resourceId2131691774 = 2131691774;

        public static int resourceId2131691826 = 2131691826;

        public static int resourceId2131691878 = 2131691878;

        public static int resourceId2131691930 = 2131691930;

        public static int resourceId2131691982 = 2131691982;

        public static int resourceId2131692034 = 2131692034;

        public static int resourceId2131692087 = 2131692087;

        public static int resourceId2131692139 = 2131692139;

        public static int resourceId2131692191 = 2131692191;

        public static int resourceId2131692243 = 2131692243;

        public static int resourceId2131692295 = 2131692295;

        public static int resourceId2131692347 = 2131692347;

        public static int resourceId2131692399 = 2131692399;

        public static int resourceId2131692451 = 2131692451;

        public static int resourceId2131692502 = 2131692502;

        public static int resourceId2131692554 = 2131692554;

        public static int resourceId2131692606 = 2131692606;

        public static int resourceId2131692658 = 2131692658;

        public static int resourceId2131692710 = 2131692710;

        public static int resourceId2131692761 = 2131692761;

        public static int resourceId2131692813 = 2131692813;

        public static int resourceId2131692865 = 2131692865;

        public static int resourceId2131692917 = 2131692917;

        public static int resourceId2131692969 = 2131692969;

        public static int resourceId2131693020 = 2131693020;

        public static int resourceId2131693072 = 2131693072;

        /**
         * The fifteenth cycle has 27 fields: its first two slots, the nine-field run, the
         * four-field run and the first twelve values of the fourteen-field run, ending at
         * 2131692348.
         */
        public static int resourceId2131689516 = 2131689516;

        public static int resourceId2131689586 = 2131689586;

        public static int resourceId2131691272 = 2131691272;

        public static int resourceId2131691324 = 2131691324;

        public static int resourceId2131691395 = 2131691395;

        public static int resourceId2131691459 = 2131691459;

        public static int resourceId2131691514 = 2131691514;

        public static int resourceId2131691566 = 2131691566;

        public static int resourceId2131691618 = 2131691618;

        public static int resourceId2131691670 = 2131691670;

        public static int resourceId2131691722 = 2131691722;

        public static int resourceId2131693125 = 2131693125;

        public static int resourceId2131693177 = 2131693177;

        public static int resourceId2131693229 = 2131693229;

        public static int resourceId2131693281 = 2131693281;

        public static int resourceId2131691775 = 2131691775;

        public static int resourceId2131691827 = 2131691827;

        public static int resourceId2131691879 = 2131691879;

        public static int resourceId2131691931 = 2131691931;

        public static int resourceId2131691983 = 2131691983;

        public static int resourceId2131692035 = 2131692035;

        public static int resourceId2131692088 = 2131692088;

        public static int resourceId2131692140 = 2131692140;

        public static int resourceId2131692192 = 2131692192;

        public static int resourceId2131692244 = 2131692244;

        public static int resourceId2131692296 = 2131692296;

        /**
         * The 622nd and last field in declaration order. All 622 initial values are distinct,
         * because each name embeds its own value and Java rejects two fields with the same name in
         * one class.
         */
        public static int resourceId2131692348 = 2131692348;
  }


    /*
     * Keeps three sets of int values as public static fields in nested holder classes: small counts
     * and offsets under Integers, and large values under Strings and Ids whose values always repeat
     * the digits in their own names. No method here reads, checks or changes any field. Other code
     * reads a value by its qualified name, for example ResourceIds.Strings.stringId2131755042. The
     * fields are static and not final, so every reader in one class loader shares one copy and any
     * code can assign to them. They are not compile-time constants, so they can't be switch case
     * labels and are read at run time rather than inlined.
     */

    /**
     * Values here run from 0 to 108 and are not unique: integerA2 and integerA6 are both 1, and
     * integerAa and integerB4 are both 105. Any code that maps a value back to a field name
     * therefore gets an ambiguous answer. Fields that share a suffix but differ in letter usually
     * step by one, e.g. integerA0 11, integerB0 12, integerC0 13, integerD0 14.
     */
    public static final class Integers {
        /**
         * Static initializers run in declaration order when Integers is first initialized.
         * integerM holds 3 until some code assigns to it, and a new value is seen by every later
         * reader in the same class loader.
         */
        public static int integerM = 3;
        public static int integerA = 6;
        public static int integerA0 = 11;
        public static int integerA2 = 1;
        /**
         * This field starts one of the longest runs of the one-step pattern: integerA3 53,
         * integerB3 54, integerC3 55, integerD3 56. A parallel run starts at integerA4 105 and
         * reaches integerD4 108, so the 3 and 4 suffixes stay 52 apart in every row.
         */
        public static int integerA3 = 53;
        public static int integerA4 = 105;
        public static int integerA5 = 18;
        public static int integerA6 = 1;
        public static int integerA7 = 42;
        /**
         * With no initializer Java sets this field to 0, which is still one below integerB8 (1)
         * and two below integerC8 (2). Adding an explicit value here would change every reader
         * that relies on the default.
         */
        public static int integerA8;
        public static int integerA9 = 52;
        /**
         * integerAa is 104, and integerBa 105 and integerCa 106 follow it by one each. Because
         * integerB4 is also 105, a value match alone can't tell the two fields apart.
         */
        public static int integerAa = 104;
        public static int integerAb = 4;
        public static int integerAc = 2;
        /**
         * integerAd 6 equals integerA 6, another duplicate value. The d series continues with
         * integerBd 7 and integerCd 8.
         */
        public static int integerAd = 6;
        public static int integerAe = 8;
        public static int integerAf = 26;
        public static int integerAg = 9;
        public static int integerAi = 2;
        public static int integerAj = 54;
        /**
         * integerAk has no initializer and reads as 0. integerBk 1 and integerCk 2 continue from
         * it by one each, the same way integerA8 leads the 8 series.
         */
        public static int integerAk;
        public static int integerB0 = 12;
        /**
         * integerB1 reads 0 by default. There is no integerA1, and the 1 series continues with
         * integerC1 at 1 and integerD1 at 2.
         */
        public static int integerB1;
        public static int integerB2 = 2;
        public static int integerB3 = 54;
        public static int integerB4 = 106;
        public static int integerB5 = 19;
        public static int integerB6 = 2;
        public static int integerB7 = 43;
        public static int integerB8 = 1;
        public static int integerB9 = 53;
        public static int integerBa = 105;
        public static int integerBb = 5;
        public static int integerBd = 7;
        public static int integerBe = 9;
        public static int integerBf = 27;
        public static int integerBg = 10;
        /**
         * integerBh also defaults to 0, and integerCh holds 1. No integerAh or integerDh field
         * exists, so the h series has only these two members.
         */
        public static int integerBh;
        public static int integerBi = 3;
        public static int integerBj = 55;
        public static int integerBk = 1;
        /**
         * integerC has no initializer and reads 0. It is a separate field from integerC0, which
         * holds 13, so code that mixes the two names gets very different values.
         */
        public static int integerC;
        public static int integerC0 = 13;
        public static int integerC1 = 1;
        public static int integerC2 = 3;
        public static int integerC3 = 55;
        public static int integerC4 = 107;
        public static int integerC5 = 20;
        public static int integerC6 = 3;
        public static int integerC7 = 44;
        public static int integerC8 = 2;
        public static int integerC9 = 54;
        public static int integerCa = 106;
        public static int integerCb = 6;
        /**
         * integerCc defaults to 0. There is no integerBc, and integerAc holds 2, so its value
         * can't be worked out from its neighbours; it can only be read here.
         */
        public static int integerCc;
        public static int integerCd = 8;
        public static int integerCe = 10;
        public static int integerCf = 28;
        public static int integerCg = 11;
        public static int integerCh = 1;
        public static int integerCi = 4;
        public static int integerCj = 56;
        public static int integerCk = 2;
        /**
         * The D row has suffixes 0 through 7 only, each one above the matching C entry where both
         * exist: integerC0 13 to integerD0 14, integerC5 20 to integerD5 21.
         */
        public static int integerD0 = 14;
        public static int integerD1 = 2;
        public static int integerD2 = 4;
        public static int integerD3 = 56;
        public static int integerD4 = 108;
        public static int integerD5 = 21;
        public static int integerD6 = 4;
        /**
         * integerD7 holds 45, the last field in Integers. It closes the 7 series 42, 43, 44, 45
         * from integerA7 to integerD7.
         */
        public static int integerD7 = 45;


    /*
     * Holds a flat table of named integer values as public static fields of a nested class, with no
     * methods and no logic that reads them. Other code reads a value by qualified name, such as
     * ResourceIds.Integers.D8. The nested class's static initializer assigns every initialized field
     * once, in declaration order. The fields are neither final nor private, so any code may reassign
     * them, and every reader then sees that one changed value. Values repeat across names, so a number
     * never maps back to a single field.
     */
	/**
	 * Static nested class, so its fields are reached as ResourceIds.Integers plus the field name,
	 * with no outer instance needed. Its static initializer runs the first time any field is read
	 * or written, and it assigns the initialized fields in textual order. No initializer refers to
	 * another field, so reordering the declarations changes no value. The declarations run in
	 * character-code order by name, with digits before uppercase and uppercase before lowercase,
	 * which keeps a name easy to find when adding or editing one.
	 */
	
		/**
		 * Every field is public static int without final, so none is a compile-time constant, and
		 * a maintainer must keep three effects in mind. First, a caller's compiled code reads the
		 * field at run time rather than holding a copied number, so an edit here takes effect
		 * without rebuilding callers. Second, these fields cannot serve as case labels in a
		 * switch. Third, an assignment anywhere at run time changes the value for every reader
		 * that sees this class.
		 */
		public static int D8 = 3;
		public static int D9 = 55;
		public static int Da = 107;
		public static int Db = 7;
		public static int Dc = 1;
		public static int Dd = 9;
		public static int De = 11;
		public static int Df = 29;
		public static int Dg = 12;
		public static int Dh = 2;
		public static int Di = 5;
		/**
		 * Fields ending in j step up by one per letter from Dj = 57 to Tj = 73, and the lowercase
		 * ones from aj = 28 to rj = 45. For example, Hj = 61 and kj = 38. Nothing checks these
		 * steps, so a changed initializer breaks the run without any error.
		 */
		public static int Dj = 57;
		/**
		 * Dk holds 3, the same value as D8 and E1. Equal values across names are common here; 1,
		 * for instance, appears under F, G6, Gd and many others. Code that compares a number
		 * against these fields may therefore match several names, and it cannot tell which field a
		 * value came from.
		 */
		public static int Dk = 3;
		/**
		 * A field with no initializer, like E here, holds the int default of 0 from class
		 * preparation onward; no code assigns it. Readers get 0, the lowest value in the table,
		 * while every initialized field holds a value between 1 and 126. Adding an initializer to
		 * such a field changes what every reader sees.
		 */
		public static int E;
		public static int E0 = 15;
		public static int E1 = 3;
		public static int E2 = 5;
		/**
		 * Uppercase fields ending in 3 rise by one per letter from E3 = 57 up to Z3 = 78. For
		 * example, G3 = 59 and R3 = 70. Nothing enforces the step, so editing one value silently
		 * breaks the run.
		 */
		public static int E3 = 57;
		/**
		 * Uppercase fields ending in 4 follow a similar run from E4 = 109 to V4 = 126. Tracing one
		 * step, P4 = 120 and Q4 = 121. V4 = 126 is the highest value anywhere in the table, so any
		 * reader that sizes something by the largest value here depends on this field.
		 */
		public static int E4 = 109;
		public static int E5 = 22;
		/**
		 * Uppercase fields ending in 7 rise by one per letter from E7 = 46 to Z7 = 67. For
		 * example, K7 = 52 and T7 = 61.
		 */
		public static int E7 = 46;
		public static int E8 = 4;
		public static int E9 = 56;
		public static int Ea = 108;
		public static int Eb = 8;
		public static int Ec = 2;
		public static int Ee = 12;
		public static int Ef = 30;
		public static int Eg = 13;
		public static int Ei = 6;
		public static int Ej = 58;
		public static int Ek = 4;
		/**
		 * Names are case-sensitive, so F and f are separate fields: F = 1 here, while f = 4
		 * further down. Likewise D8 = 3 while d8 = 71. Both spellings exist, so using the wrong
		 * case compiles cleanly and silently yields a different number.
		 */
		public static int F = 1;
		public static int F0 = 16;
		public static int F2 = 6;
		public static int F3 = 58;
		public static int F4 = 110;
		public static int F5 = 23;
		public static int F6;
		public static int F7 = 47;
		public static int F8 = 5;
		public static int F9 = 57;
		public static int Fa = 109;
		public static int Fb = 9;
		public static int Fd;
		public static int Fe = 13;
		public static int Ff = 31;
		public static int Fg = 14;
		public static int Fh;
		public static int Fi = 7;
		public static int Fj = 59;
		public static int G = 2;
		public static int G0 = 17;
		public static int G1;
		public static int G2 = 7;
		public static int G3 = 59;
		public static int G4 = 111;
		public static int G6 = 1;
		public static int G7 = 48;
		public static int G8 = 6;
		public static int G9 = 58;
		public static int Ga = 110;
		public static int Gc;
		public static int Gd = 1;
		public static int Ge = 14;
		public static int Gf = 32;
		public static int Gg = 15;
		public static int Gh = 1;
		public static int Gi = 8;
		public static int Gj = 60;
		public static int Gk;
		public static int H = 3;
		public static int H0 = 18;
		public static int H1 = 1;
		public static int H2 = 8;
		public static int H3 = 60;
		public static int H4 = 112;
		public static int H5;
		public static int H6 = 2;
		public static int H7 = 49;
		public static int H8 = 7;
		public static int H9 = 59;
		public static int Hb;
		public static int Hc = 1;
		public static int Hd = 2;
		public static int He = 15;
		public static int Hf = 33;
		public static int Hg = 16;
		public static int Hh = 2;
		public static int Hi = 9;
		public static int Hj = 61;
		public static int Hk = 1;
		public static int I = 4;
		public static int I0 = 19;
		public static int I1 = 2;
		public static int I2 = 9;
		public static int I3 = 61;
		public static int I4 = 113;
		public static int I6 = 3;
		public static int I7 = 50;
		public static int I8 = 8;
		public static int I9 = 60;
		public static int Ia;
		public static int Ib = 1;
		public static int Ic = 2;
		public static int Ie = 16;
		public static int If = 34;
		public static int Ig = 17;
		public static int Ih = 3;
		public static int Ii = 10;
		public static int Ij = 62;
		public static int Ik = 2;
		public static int J = 5;
		public static int J0 = 20;
		public static int J2 = 10;
		public static int J3 = 62;
		public static int J4 = 114;
		public static int J5;
		public static int J7 = 51;
		public static int J8 = 9;
		public static int J9 = 61;
		public static int Ja = 1;
		public static int Jb = 2;
		public static int Jc = 3;
		public static int Jd;
		public static int Je = 17;
		public static int Jf = 35;
		public static int Jg = 18;
		public static int Jh = 4;
		public static int Ji = 11;
		public static int Jj = 63;
		public static int K = 6;
		public static int K0 = 21;
		public static int K1;
		public static int K2 = 11;
		public static int K3 = 63;
		public static int K4 = 115;
		public static int K5 = 1;
		public static int K6;
		public static int K7 = 52;
		public static int K8 = 10;
		public static int K9 = 62;
		public static int Kc = 4;
		public static int Kd = 1;
		public static int Ke = 18;
		public static int Kg = 19;
		public static int Kh = 5;
		public static int Ki = 12;
		public static int Kj = 64;
		public static int Kk;
		public static int L = 7;
		public static int L0 = 22;
		public static int L1 = 1;
		public static int L2 = 12;
		public static int L3 = 64;
		public static int L4 = 116;
		public static int L5 = 2;
		public static int L6 = 1;
		public static int L7 = 53;
		public static int L8 = 11;
		public static int L9 = 63;
		public static int La;
		public static int Lb;
		public static int Lc = 5;
		public static int Ld = 2;
		public static int Le = 19;
		public static int Lf;
		public static int Lg = 20;
		public static int Lh = 6;
		public static int Li = 13;
		public static int Lj = 65;
		public static int Lk = 1;
		public static int M0 = 23;
		public static int M1 = 2;
		public static int M2 = 13;
		public static int M3 = 65;
		public static int M4 = 117;
		public static int M5 = 3;
		public static int M6 = 2;
		public static int M7 = 54;
		public static int M8 = 12;
		public static int M9 = 64;
		public static int Ma = 1;
		public static int Mb = 1;
		public static int Mc = 6;
		public static int Md = 3;
		public static int Me = 20;
		public static int Mf = 1;
		public static int Mg = 21;
		public static int Mh = 7;
		public static int Mi = 14;
		public static int Mj = 66;
		public static int Mk = 2;
		public static int N;
		public static int N0 = 24;
		public static int N1 = 3;
		public static int N2 = 14;
		public static int N3 = 66;
		public static int N4 = 118;
		public static int N5 = 4;
		public static int N6 = 3;
		public static int N7 = 55;
		public static int N8 = 13;
		public static int N9 = 65;
		public static int Na = 2;
		public static int Nc = 7;
		public static int Ne = 21;
		public static int Nf = 2;
		public static int Ng = 22;
		public static int Nh = 8;
		public static int Ni = 15;
		public static int Nj = 67;
		public static int O0 = 25;
		public static int O2 = 15;
		public static int O3 = 67;
		public static int O4 = 119;
		public static int O5 = 5;
		public static int O6 = 4;
		public static int O7 = 56;
		public static int O8 = 14;
		public static int O9 = 66;
		public static int Oa = 3;
		public static int Ob;
		public static int Oc = 8;
		public static int Od;
		public static int Oe = 22;
		public static int Og = 23;
		public static int Oh = 9;
		public static int Oi = 16;
		public static int Oj = 68;
		public static int P;
		public static int P0 = 26;
		public static int P1;
		public static int P2 = 16;
		public static int P3 = 68;
		public static int P4 = 120;
		public static int P5 = 6;
		public static int P6 = 5;
		public static int P7 = 57;
		public static int P8 = 15;
		public static int P9 = 67;
		public static int Pa = 4;
		public static int Pc = 9;
		public static int Pd = 1;
		public static int Pf;
		public static int Pg = 24;
		public static int Ph = 10;
		public static int Pi = 17;
		/**
		 * None of these fields is volatile. A value assigned at run time by one thread is
		 * therefore not guaranteed to be visible to another thread without some other
		 * synchronization. The initial values are always visible to all threads, because the
		 * virtual machine completes class initialization before any thread can use the fields.
		 */
		public static int Pj = 69;
		public static int Q = 1;
		public static int Q0 = 27;
		public static int Q1 = 1;
		public static int Q2 = 17;
		public static int Q3 = 69;
		public static int Q4 = 121;
		public static int Q5 = 7;
		public static int Q6 = 6;
		public static int Q7 = 58;
		public static int Q8 = 16;
		public static int Q9 = 68;
		public static int Qa = 5;
		public static int Qb;
		public static int Qc = 10;
		public static int Qd = 2;
		public static int Qe;
		public static int Qg = 25;
		public static int Qh = 11;
		public static int Qi = 18;
		public static int Qj = 70;
		public static int R = 2;
		public static int R0 = 28;
		public static int R1 = 2;
		public static int R2 = 18;
		public static int R3 = 70;
		public static int R4 = 122;
		public static int R5 = 8;
		public static int R6 = 7;
		public static int R7 = 59;
		public static int R8 = 17;
		public static int R9 = 69;
		public static int Ra = 6;
		public static int Rb = 1;
		public static int Rd = 3;
		public static int Re = 1;
		public static int Rf;
		public static int Rg = 26;
		public static int Rh = 12;
		public static int Ri = 19;
		public static int Rj = 71;
		public static int S1 = 3;
		public static int S2 = 19;
		public static int S3 = 71;
		public static int S4 = 123;
		public static int S5 = 9;
		public static int S6 = 8;
		public static int S7 = 60;
		public static int S8 = 18;
		public static int S9 = 70;
		public static int Sb = 2;
		public static int Sc;
		public static int Sd = 4;
		public static int Se = 2;
		public static int Sf = 1;
		public static int Sg = 27;
		public static int Sh = 13;
		public static int Si = 20;
		public static int Sj = 72;
		public static int T;
		public static int T0;
		public static int T2 = 20;
		public static int T3 = 72;
		public static int T4 = 124;
		public static int T5 = 10;
		public static int T6 = 9;
		public static int T7 = 61;
		public static int T8 = 19;
		public static int T9 = 71;
		public static int Ta;
		public static int Tc = 1;
		public static int Td = 5;
		public static int Te = 3;
		public static int Tg = 28;
		public static int Th = 14;
		public static int Ti = 21;
		public static int Tj = 73;
		public static int U1;
		public static int U2 = 21;
		public static int U3 = 73;
		public static int U4 = 125;
		public static int U5 = 11;
		public static int U6 = 10;
		public static int U7 = 62;
		public static int U8 = 20;
		public static int U9 = 72;
		public static int Ua = 1;
		public static int Ub;
		public static int Uc = 2;
		public static int Ud = 6;
		public static int Ue = 4;
		public static int Uf;
		public static int Uh = 15;
		public static int Ui = 22;
		public static int V;
		public static int V0;
		public static int V1 = 1;
		public static int V2 = 22;
		public static int V3 = 74;
		public static int V4 = 126;
		public static int V5 = 12;
		public static int V6 = 11;
		public static int V7 = 63;
		public static int V8 = 21;
		public static int V9 = 73;
		public static int Va = 2;
		public static int Vc = 3;
		public static int Vd = 7;
		public static int Ve = 5;
		public static int Vf = 1;
		public static int Vg;
		public static int Vh = 16;
		public static int Vi = 23;
		public static int Vj;
		public static int W = 1;
		public static int W1 = 2;
		public static int W2 = 23;
		public static int W3 = 75;
		public static int W6 = 12;
		public static int W7 = 64;
		public static int W8 = 22;
		public static int W9 = 74;
		public static int Wa = 3;
		public static int Wb;
		public static int Wc = 4;
		public static int Wd = 8;
		public static int We = 6;
		public static int Wf = 2;
		public static int Wg = 1;
		public static int Wh = 17;
		public static int Wi = 24;
		public static int Wj = 1;
		public static int X = 2;
		public static int X1 = 3;
		public static int X2 = 24;
		public static int X3 = 76;
		/**
		 * X4 has no initializer and reads 0, while Y4 = 1 and Z4 = 2. The rising run of uppercase
		 * fields ending in 4 therefore stops at V4 = 126, and these later names start again near
		 * the bottom of the range.
		 */
		public static int X4;
		public static int X5;
		public static int X6 = 13;
		public static int X7 = 65;
		public static int X8 = 23;
		public static int X9 = 75;
		public static int Xa = 4;
		public static int Xc = 5;
		public static int Xe = 7;
		public static int Xf = 3;
		public static int Xg = 2;
		public static int Xh = 18;
		public static int Xi = 25;
		public static int Xj = 2;
		public static int Y = 3;
		public static int Y0;
		public static int Y1 = 4;
		public static int Y2 = 25;
		public static int Y3 = 77;
		public static int Y4 = 1;
		public static int Y5 = 1;
		public static int Y6 = 14;
		public static int Y7 = 66;
		public static int Y8 = 24;
		public static int Y9 = 76;
		public static int Ya = 5;
		public static int Yb;
		public static int Yc = 6;
		public static int Yd;
		public static int Ye = 8;
		public static int Yf = 4;
		public static int Yg = 3;
		public static int Yh = 19;
		public static int Yi = 26;
		public static int Yj = 3;
		public static int Z = 4;
		public static int Z0 = 1;
		public static int Z1 = 5;
		public static int Z2 = 26;
		public static int Z3 = 78;
		public static int Z4 = 2;
		public static int Z5 = 2;
		public static int Z6 = 15;
		public static int Z7 = 67;
		public static int Z8 = 25;
		public static int Z9 = 77;
		public static int Za = 6;
		public static int Zb = 1;
		public static int Zc = 7;
		public static int Zd = 1;
		public static int Zf = 5;
		public static int Zg = 4;
		public static int Zh = 20;
		public static int Zi = 27;
		public static int Zj = 4;
		public static int a1 = 2;
		public static int a2 = 6;
		/**
		 * Lowercase fields ending in 3 run from a3 = 27 to s3 = 45, one per letter, so c3 = 29 and
		 * m3 = 39. a3 sits below every uppercase field ending in 3, because the uppercase run
		 * begins at E3 = 57.
		 */
		public static int a3 = 27;
		/**
		 * Lowercase fields ending in 4 run from a4 = 79 to s4 = 97, one per letter. a4 is one
		 * above Z3 = 78, and j4 = 88 lies midway.
		 */
		public static int a4 = 79;
		public static int a5 = 3;
		public static int a6 = 3;
		/**
		 * Lowercase fields ending in 7 run from a7 = 16 to s7 = 34, one per letter. For example,
		 * f7 = 21 and p7 = 31.
		 */
		public static int a7 = 16;
		public static int a8 = 68;
		public static int a9 = 26;
		public static int aa = 78;
		public static int ab = 7;
		public static int ad = 8;
		public static int ae = 2;
		public static int af;
		public static int ag = 6;
		public static int ah = 5;
		public static int ai = 21;
		public static int aj = 28;
		public static int ak = 5;
		/**
		 * b and b0 both lack initializers and read 0, the same as E and many others. Code that
		 * treats 0 as "no value" cannot tell these fields apart from one another or from an unset
		 * int.
		 */
		public static int b;
		public static int b0;
		public static int b1 = 3;
		public static int b3 = 28;
		public static int b4 = 80;
		public static int b6 = 4;
		public static int b7 = 17;
		public static int b8 = 69;
		public static int b9 = 27;
		public static int ba = 79;
		public static int bc;
		public static int bd = 9;
		public static int be = 3;
		public static int bf = 1;
		public static int bg = 7;
		public static int bh = 6;
		public static int bi = 22;
		public static int bj = 29;
		public static int bk = 6;
		public static int c = 1;
		public static int c1 = 4;
		public static int c2;
		public static int c3 = 29;
		public static int c4 = 81;
		public static int c5;
		public static int c6 = 5;
		public static int c7 = 18;
		public static int c8 = 70;
		public static int c9 = 28;
		public static int ca = 80;
		public static int cb;
		public static int cc = 1;
		public static int cd = 10;
		public static int cf = 2;
		public static int cg = 8;
		public static int ch = 7;
		public static int ci = 23;
		public static int cj = 30;
		public static int ck = 7;
		public static int d = 2;
		public static int d0;
		public static int d1 = 5;
		public static int d2 = 1;
		public static int d3 = 30;
		public static int d4 = 82;
		public static int d5 = 1;
		public static int d6 = 6;
		public static int d7 = 19;
		public static int d8 = 71;
		public static int d9 = 29;
		public static int da = 81;
		public static int dc = 2;
		public static int dd = 11;
		public static int de;
		public static int df = 3;
		public static int dg = 9;
		public static int dh = 8;
		public static int di = 24;
		public static int dj = 31;
		public static int dk = 8;
		public static int e = 3;
		public static int e2 = 2;
		public static int e3 = 31;
		public static int e4 = 83;
		public static int e5 = 2;
		public static int e6 = 7;
		public static int e7 = 20;
		public static int e8 = 72;
		public static int e9 = 30;
		public static int ea = 82;
		public static int eb;
		public static int ec = 3;
		public static int ed = 12;
		public static int ee = 1;
		public static int ef = 4;
		public static int eg = 10;
		public static int eh = 9;
		public static int ei = 25;
		public static int ej = 32;
		public static int ek = 9;
		public static int f = 4;
		public static int f0;
		public static int f1;
		public static int f2 = 3;
		public static int f3 = 32;
		public static int f4 = 84;
		public static int f5 = 3;
		public static int f6 = 8;
		public static int f7 = 21;
		public static int f8 = 73;
		public static int f9 = 31;
		public static int fa = 83;
		public static int fb = 1;
		public static int fc = 4;
		public static int fd = 13;
		public static int fe = 2;
		public static int ff = 5;
		public static int fg = 11;
		public static int fi = 26;
		public static int fj = 33;
		public static int fk = 10;
		public static int g = 5;
		public static int g0 = 1;
		public static int g1 = 1;
		public static int g2 = 4;
		public static int g3 = 33;
		public static int g4 = 85;
		public static int g5 = 4;
		public static int g6 = 9;
		public static int g7 = 22;
		public static int g8 = 74;
		public static int g9 = 32;
		public static int ga = 84;
		public static int gb = 2;
		public static int gd = 14;
		public static int ge = 3;
		public static int gf = 6;
		public static int gh;
		public static int gj = 34;
		public static int gk = 11;
		public static int h = 6;
		public static int h0 = 2;
		public static int h2 = 5;
		public static int h3 = 34;
		public static int h4 = 86;
		public static int h6 = 10;
		public static int h7 = 23;
		public static int h8 = 75;
		public static int h9 = 33;
		public static int ha = 85;
		public static int hb = 3;
		public static int hc;
		public static int hd = 15;
		public static int hf = 7;
		public static int hg;
		public static int hh = 1;
		public static int hi;
		public static int hj = 35;
		public static int hk = 12;
		public static int i0 = 3;
		public static int i1;
		public static int i2 = 6;
		public static int i3 = 35;
		public static int i4 = 87;
		public static int i5;
		public static int i6 = 11;
		public static int i7 = 24;
		public static int i8 = 76;
		public static int i9 = 34;
		public static int ia = 86;
		public static int ic = 1;
		public static int id = 16;
		public static int ie;
		/**
		 * if__2 is an ordinary field holding 8. Readers must spell it exactly as declared, since
		 * nothing maps other spellings to it.
		 */
		public static int if__2 = 8;
		public static int ig = 1;
		public static int ih = 2;
		public static int ii = 1;
		public static int ij = 36;
		public static int ik = 13;
		public static int j;
		public static int j0 = 4;
		public static int j1 = 1;
		public static int j2 = 7;
		public static int j3 = 36;
		public static int j4 = 88;
		public static int j5 = 1;
		public static int j6 = 12;
		public static int j7 = 25;
		public static int j8 = 77;
		public static int j9 = 35;
		public static int ja = 87;
		public static int jb;
		public static int jc = 2;
		public static int je = 1;
		public static int jf = 9;
		public static int jg = 2;
		public static int jh = 3;
		public static int ji = 2;
		public static int jj = 37;
		public static int jk = 14;
		public static int k = 1;
		public static int k1 = 2;
		public static int k2 = 8;
		public static int k3 = 37;
		public static int k4 = 89;
		public static int k5 = 2;
		public static int k6 = 13;
		public static int k7 = 26;
		public static int k8 = 78;
		public static int k9 = 36;
		public static int ka = 88;
		public static int kb = 1;
		public static int kc = 3;
		public static int kd;
		public static int kf = 10;
		public static int kg = 3;
		public static int kh = 4;
		public static int ki = 3;
		public static int kj = 38;
		public static int kk = 15;
		public static int l = 2;
		public static int l0;
		public static int l1 = 3;
		public static int l2 = 9;
		public static int l3 = 38;
		public static int l4 = 90;
		public static int l5 = 3;
		public static int l6 = 14;
		public static int l7 = 27;
		public static int l8 = 79;
		public static int l9 = 37;
		public static int la = 89;
		public static int lb = 2;
		public static int lc = 4;
		public static int le;
		public static int lf = 11;
		public static int lg = 4;
		public static int li = 4;
		public static int lj = 39;
		public static int lk = 16;
		public static int m = 3;
		public static int m1 = 4;
		public static int m2 = 10;
		public static int m3 = 39;
		public static int m4 = 91;
		public static int m5 = 4;
		public static int m6 = 15;
		public static int m7 = 28;
		public static int m8 = 80;
		public static int m9 = 38;
		public static int ma = 90;
		public static int mb = 3;
		public static int mc = 5;
		public static int md;
		public static int me = 1;
		public static int mf = 12;
		public static int mh;
		public static int mi = 5;
		public static int mj = 40;
		public static int mk = 17;
		public static int n = 4;
		public static int n0;
		public static int n1 = 5;
		public static int n2 = 11;
		public static int n3 = 40;
		public static int n4 = 92;
		public static int n5 = 5;
		public static int n6 = 16;
		public static int n7 = 29;
		public static int n8 = 81;
		public static int n9 = 39;
		public static int na = 91;
		public static int nb = 4;
		public static int nc = 6;
		public static int nd = 1;
		public static int ne = 2;
		public static int nf = 13;
		public static int ng;
		public static int nh = 1;
		public static int ni = 6;
		public static int nj = 41;
		public static int nk = 18;
		public static int o = 5;
		public static int o1 = 6;
		public static int o2 = 12;
		public static int o3 = 41;
		public static int o4 = 93;
		public static int o5 = 6;
		public static int o6 = 17;
		public static int o7 = 30;
		public static int o8 = 82;
		public static int o9 = 40;
		public static int oa = 92;
		public static int ob = 5;
		public static int od = 2;
		public static int oe = 3;
		public static int of = 14;
		public static int oh = 2;
		public static int oi = 7;
		public static int oj = 42;
		public static int ok = 19;
		public static int p = 6;
		public static int p0;
		public static int p1 = 7;
		public static int p2 = 13;
		public static int p3 = 42;
		public static int p4 = 94;
		public static int p5 = 7;
		public static int p6 = 18;
		public static int p7 = 31;
		public static int p8 = 83;
		public static int p9 = 41;
		public static int pa = 93;
		public static int pb = 6;
		public static int pc;
		public static int pd = 3;
		public static int pe = 4;
		public static int pf = 15;
		public static int pg;
		public static int ph = 3;
		public static int pi = 8;
		public static int pj = 43;
		public static int pk = 20;
		public static int q0 = 1;
		public static int q2 = 14;
		public static int q3 = 43;
		public static int q4 = 95;
		public static int q5 = 8;
		public static int q6 = 19;
		public static int q7 = 32;
		public static int q8 = 84;
		public static int q9 = 42;
		public static int qa = 94;
		public static int qd = 4;
		public static int qe = 5;
		public static int qf = 16;
		public static int qh = 4;
		public static int qi = 9;
		public static int qj = 44;
		public static int qk = 21;
		public static int r;
		public static int r0 = 2;
		public static int r1;
		public static int r2 = 15;
		public static int r3 = 44;
		public static int r4 = 96;
		public static int r5 = 9;
		public static int r6 = 20;
		public static int r7 = 33;
		public static int r8 = 85;
		public static int r9 = 43;
		public static int ra = 95;
		public static int rb;
		public static int rc;
		public static int rd = 5;
		public static int rf = 17;
		public static int rg;
		public static int rh = 5;
		public static int ri = 10;
		public static int rj = 45;
		public static int rk = 22;
		/**
		 * s = 1 and s1 = 1 hold the same value, so a typo between these two names changes nothing
		 * at run time. It would still point the code at a different field if either value were
		 * later edited.
		 */
		public static int s = 1;
		public static int s0 = 3;
		public static int s1 = 1;
		public static int s2 = 16;
		public static int s3 = 45;
		public static int s4 = 97;
		public static int s5 = 10;
		public static int s6 = 21;
		public static int s7 = 34;
		/**
		 * s8 = 86 is the last field declared. Nothing in this class counts, lists or loops over
		 * the fields. A new field therefore needs only its own declaration, placed in name order
		 * to keep the table easy to search.
		 */
		public static int s8 = 86;
    }


    /**
     * Each field's value equals the number in its name, and Java forbids two fields with the same
     * name, so no two fields here share a value. All values lie between 2131755008 and 2131756271,
     * a span of 1263, and fit in int because they are under 2147483647. Fields are not in
     * ascending order; they come in runs of eight or nine whose values rise within the run.
     */
    public static final class Strings {
        // The permission screens' resources (app R)
        // The pull-to-refresh header's ball glyph (app R)
        public static int second_ball_icon = com.obtaren.qwnote.app.R.string.ptr_second_ball_icon;
        public static int toastMessageId = com.obtaren.qwnote.app.R.string.permission_page_open_failed;
        // DeleteDialogHelper's confirm button
        public static int confirmDelete = com.obtaren.qwnote.app.R.string.action_delete;

        /**
         * The first run rises from 2131755042 through 2131755092, 2131755229 and onward to
         * 2131756257. The next run starts at 2131755043, one above this field's value.
         */
        public static int stringId2131755042 = 2131755042;
        public static int stringId2131755092 = 2131755092;
        public static int stringId2131755229 = 2131755229;
        public static int stringId2131755319 = 2131755319;
        public static int stringId2131755465 = 2131755465;
        public static int stringId2131755521 = 2131755521;
        public static int stringId2131755816 = 2131755816;
        public static int stringId2131755863 = 2131755863;
        public static int stringId2131756257 = 2131756257;
        /**
         * The second run mirrors the first, one higher at its start: 2131755042 becomes
         * 2131755043. Later positions don't all move by one, since 2131755092 is followed in this
         * run by 2131755096, so the value at a position can't be computed from the run before it.
         */
        public static int stringId2131755043 = 2131755043;
        public static int stringId2131755096 = 2131755096;
        public static int stringId2131755230 = 2131755230;
        public static int stringId2131755321 = 2131755321;
        public static int stringId2131755466 = 2131755466;
        public static int stringId2131755575 = 2131755575;
        public static int stringId2131755810 = 2131755810;
        public static int stringId2131755864 = 2131755864;
        public static int stringId2131756258 = 2131756258;
        public static int stringId2131755044 = 2131755044;
        public static int stringId2131755093 = 2131755093;
        public static int stringId2131755231 = 2131755231;
        public static int stringId2131755322 = 2131755322;
        public static int stringId2131755467 = 2131755467;
        public static int stringId2131755576 = 2131755576;
        public static int stringId2131755811 = 2131755811;
        public static int stringId2131755865 = 2131755865;
        public static int stringId2131756259 = 2131756259;
        public static int stringId2131755045 = 2131755045;
        public static int stringId2131755094 = 2131755094;
        public static int stringId2131755232 = 2131755232;
        public static int stringId2131755323 = 2131755323;
        public static int stringId2131755468 = 2131755468;
        public static int stringId2131755577 = 2131755577;
        public static int stringId2131755812 = 2131755812;
        public static int stringId2131755866 = 2131755866;
        public static int stringId2131756260 = 2131756260;
        public static int stringId2131755046 = 2131755046;
        public static int stringId2131755095 = 2131755095;
        public static int stringId2131755233 = 2131755233;
        public static int stringId2131755324 = 2131755324;
        public static int stringId2131755469 = 2131755469;
        public static int stringId2131755684 = 2131755684;
        public static int stringId2131755813 = 2131755813;
        public static int stringId2131755868 = 2131755868;
        public static int stringId2131756261 = 2131756261;
        public static int stringId2131755047 = 2131755047;
        public static int stringId2131755177 = 2131755177;
        public static int stringId2131755234 = 2131755234;
        public static int stringId2131755325 = 2131755325;
        public static int stringId2131755470 = 2131755470;
        public static int stringId2131755685 = 2131755685;
        public static int stringId2131755814 = 2131755814;
        public static int stringId2131755869 = 2131755869;
        public static int stringId2131756262 = 2131756262;
        public static int stringId2131755048 = 2131755048;
        /**
         * In this column, 2131755169 comes after 2131755177 from the previous run, so position in
         * the list doesn't track value even within one column. Any search over these fields must
         * not assume they are sorted.
         */
        public static int stringId2131755169 = 2131755169;
        public static int stringId2131755235 = 2131755235;
        public static int stringId2131755326 = 2131755326;
        public static int stringId2131755471 = 2131755471;
        public static int stringId2131755686 = 2131755686;
        public static int stringId2131755817 = 2131755817;
        public static int stringId2131755870 = 2131755870;
        public static int stringId2131756263 = 2131756263;
        public static int stringId2131755049 = 2131755049;
        public static int stringId2131755170 = 2131755170;
        public static int stringId2131755236 = 2131755236;
        public static int stringId2131755327 = 2131755327;
        public static int stringId2131755472 = 2131755472;
        public static int stringId2131755687 = 2131755687;
        public static int stringId2131755818 = 2131755818;
        public static int stringId2131755871 = 2131755871;
        public static int stringId2131756264 = 2131756264;
        public static int stringId2131755050 = 2131755050;
        public static int stringId2131755171 = 2131755171;
        public static int stringId2131755237 = 2131755237;
        public static int stringId2131755328 = 2131755328;
        public static int stringId2131755473 = 2131755473;
        public static int stringId2131755690 = 2131755690;
        public static int stringId2131755819 = 2131755819;
        public static int stringId2131755872 = 2131755872;
        public static int stringId2131756265 = 2131756265;
        public static int stringId2131755051 = 2131755051;
        public static int stringId2131755172 = 2131755172;
        public static int stringId2131755238 = 2131755238;
        public static int stringId2131755329 = 2131755329;
        public static int stringId2131755474 = 2131755474;
        public static int stringId2131755691 = 2131755691;
        public static int stringId2131755820 = 2131755820;
        public static int stringId2131755873 = 2131755873;
        public static int stringId2131756266 = 2131756266;
        public static int stringId2131755052 = 2131755052;
        public static int stringId2131755181 = 2131755181;
        public static int stringId2131755239 = 2131755239;
        public static int stringId2131755330 = 2131755330;
        public static int stringId2131755475 = 2131755475;
        public static int stringId2131755692 = 2131755692;
        public static int stringId2131755821 = 2131755821;
        public static int stringId2131755874 = 2131755874;
        public static int stringId2131756267 = 2131756267;
        public static int stringId2131755053 = 2131755053;
        public static int stringId2131755182 = 2131755182;
        public static int stringId2131755240 = 2131755240;
        public static int stringId2131755331 = 2131755331;
        public static int stringId2131755476 = 2131755476;
        public static int stringId2131755578 = 2131755578;
        public static int stringId2131755822 = 2131755822;
        public static int stringId2131755875 = 2131755875;
        public static int stringId2131756268 = 2131756268;
        public static int stringId2131755054 = 2131755054;
        public static int stringId2131755183 = 2131755183;
        public static int stringId2131755241 = 2131755241;
        public static int stringId2131755332 = 2131755332;
        public static int stringId2131755477 = 2131755477;
        public static int stringId2131755579 = 2131755579;
        public static int stringId2131755823 = 2131755823;
        public static int stringId2131755876 = 2131755876;
        public static int stringId2131756269 = 2131756269;
        public static int stringId2131755055 = 2131755055;
        public static int stringId2131755184 = 2131755184;
        public static int stringId2131755242 = 2131755242;
        public static int stringId2131755333 = 2131755333;
        public static int stringId2131755478 = 2131755478;
        public static int stringId2131755580 = 2131755580;
        public static int stringId2131755824 = 2131755824;
        public static int stringId2131755877 = 2131755877;
        public static int stringId2131756270 = 2131756270;
        public static int stringId2131755056 = 2131755056;
        public static int stringId2131755189 = 2131755189;
        public static int stringId2131755243 = 2131755243;
        public static int stringId2131755334 = 2131755334;
        public static int stringId2131755479 = 2131755479;
        public static int stringId2131755581 = 2131755581;
        public static int stringId2131755825 = 2131755825;
        public static int stringId2131755878 = 2131755878;
        public static int stringId2131756271 = 2131756271;
        /**
         * From here the runs hold eight fields instead of nine and end in the 2131755879 range
         * rather than the 2131756200 range. Eight-field runs continue until the run that starts at
         * 2131755008.
         */
        public static int stringId2131755057 = 2131755057;
        public static int stringId2131755190 = 2131755190;
        public static int stringId2131755244 = 2131755244;
        public static int stringId2131755335 = 2131755335;
        public static int stringId2131755480 = 2131755480;
        public static int stringId2131755582 = 2131755582;
        public static int stringId2131755826 = 2131755826;
        public static int stringId2131755879 = 2131755879;
        public static int stringId2131755058 = 2131755058;
        public static int stringId2131755191 = 2131755191;
        public static int stringId2131755245 = 2131755245;
        public static int stringId2131755360 = 2131755360;
        public static int stringId2131755481 = 2131755481;
        public static int stringId2131755585 = 2131755585;
        public static int stringId2131755827 = 2131755827;
        public static int stringId2131755880 = 2131755880;
        public static int stringId2131755059 = 2131755059;
        public static int stringId2131755198 = 2131755198;
        public static int stringId2131755246 = 2131755246;
        public static int stringId2131755361 = 2131755361;
        public static int stringId2131755482 = 2131755482;
        public static int stringId2131755583 = 2131755583;
        public static int stringId2131755828 = 2131755828;
        public static int stringId2131755881 = 2131755881;
        public static int stringId2131755060 = 2131755060;
        public static int stringId2131755194 = 2131755194;
        public static int stringId2131755247 = 2131755247;
        public static int stringId2131755366 = 2131755366;
        public static int stringId2131755483 = 2131755483;
        public static int stringId2131755584 = 2131755584;
        public static int stringId2131755829 = 2131755829;
        public static int stringId2131755883 = 2131755883;
        public static int stringId2131755061 = 2131755061;
        public static int stringId2131755195 = 2131755195;
        public static int stringId2131755248 = 2131755248;
        public static int stringId2131755367 = 2131755367;
        public static int stringId2131755484 = 2131755484;
        public static int stringId2131755586 = 2131755586;
        public static int stringId2131755830 = 2131755830;
        /**
         * This eight-field run ends at 2131756195, jumping 312 past 2131755883, the value that
         * ended the run before it.
         */
        public static int stringId2131756195 = 2131756195;
        public static int stringId2131755062 = 2131755062;
        public static int stringId2131755196 = 2131755196;
        public static int stringId2131755249 = 2131755249;
        public static int stringId2131755368 = 2131755368;
        public static int stringId2131755485 = 2131755485;
        public static int stringId2131755587 = 2131755587;
        public static int stringId2131755831 = 2131755831;
        public static int stringId2131756196 = 2131756196;
        public static int stringId2131755063 = 2131755063;
        public static int stringId2131755197 = 2131755197;
        public static int stringId2131755250 = 2131755250;
        public static int stringId2131755369 = 2131755369;
        public static int stringId2131755486 = 2131755486;
        public static int stringId2131755590 = 2131755590;
        public static int stringId2131755832 = 2131755832;
        public static int stringId2131756224 = 2131756224;
        public static int stringId2131755064 = 2131755064;
        public static int stringId2131755199 = 2131755199;
        public static int stringId2131755251 = 2131755251;
        public static int stringId2131755370 = 2131755370;
        public static int stringId2131755487 = 2131755487;
        public static int stringId2131755588 = 2131755588;
        public static int stringId2131755833 = 2131755833;
        public static int stringId2131756225 = 2131756225;
        public static int stringId2131755065 = 2131755065;
        public static int stringId2131755200 = 2131755200;
        public static int stringId2131755252 = 2131755252;
        public static int stringId2131755371 = 2131755371;
        public static int stringId2131755488 = 2131755488;
        public static int stringId2131755589 = 2131755589;
        public static int stringId2131755834 = 2131755834;
        public static int stringId2131756226 = 2131756226;
        public static int stringId2131755066 = 2131755066;
        public static int stringId2131755201 = 2131755201;
        public static int stringId2131755253 = 2131755253;
        public static int stringId2131755372 = 2131755372;
        public static int stringId2131755489 = 2131755489;
        public static int stringId2131755591 = 2131755591;
        public static int stringId2131755835 = 2131755835;
        public static int stringId2131756227 = 2131756227;
        public static int stringId2131755067 = 2131755067;
        public static int stringId2131755202 = 2131755202;
        public static int stringId2131755254 = 2131755254;
        public static int stringId2131755373 = 2131755373;
        public static int stringId2131755490 = 2131755490;
        public static int stringId2131755592 = 2131755592;
        public static int stringId2131755836 = 2131755836;
        public static int stringId2131756228 = 2131756228;
        /**
         * 2131755008 is the smallest value in Strings, so it sets the lower end of the range. Its
         * run has nine fields again, with this value placed ahead of 2131755068.
         */
        public static int stringId2131755008 = 2131755008;
        public static int stringId2131755068 = 2131755068;
        public static int stringId2131755203 = 2131755203;
        public static int stringId2131755255 = 2131755255;
        public static int stringId2131755374 = 2131755374;
        public static int stringId2131755491 = 2131755491;
        public static int stringId2131755593 = 2131755593;
        public static int stringId2131755837 = 2131755837;
        public static int stringId2131756229 = 2131756229;
        public static int stringId2131755009 = 2131755009;
        public static int stringId2131755069 = 2131755069;
        public static int stringId2131755204 = 2131755204;
        public static int stringId2131755257 = 2131755257;
        public static int stringId2131755375 = 2131755375;
        public static int stringId2131755492 = 2131755492;
        public static int stringId2131755594 = 2131755594;
        public static int stringId2131755838 = 2131755838;
        public static int stringId2131756230 = 2131756230;
        public static int stringId2131755010 = 2131755010;
        public static int stringId2131755070 = 2131755070;
        public static int stringId2131755205 = 2131755205;
        public static int stringId2131755258 = 2131755258;
        public static int stringId2131755376 = 2131755376;
        public static int stringId2131755493 = 2131755493;
        public static int stringId2131755597 = 2131755597;
        public static int stringId2131755839 = 2131755839;
        public static int stringId2131756231 = 2131756231;
        public static int stringId2131755011 = 2131755011;
        public static int stringId2131755071 = 2131755071;
        public static int stringId2131755206 = 2131755206;
        public static int stringId2131755259 = 2131755259;
        public static int stringId2131755377 = 2131755377;
        public static int stringId2131755494 = 2131755494;
        public static int stringId2131755595 = 2131755595;
        public static int stringId2131755840 = 2131755840;
        public static int stringId2131756232 = 2131756232;
        public static int stringId2131755012 = 2131755012;
        public static int stringId2131755072 = 2131755072;
        public static int stringId2131755207 = 2131755207;
        public static int stringId2131755260 = 2131755260;
        public static int stringId2131755378 = 2131755378;
        public static int stringId2131755495 = 2131755495;
        public static int stringId2131755596 = 2131755596;
        public static int stringId2131755841 = 2131755841;
        public static int stringId2131756233 = 2131756233;
        public static int stringId2131755013 = 2131755013;
        public static int stringId2131755073 = 2131755073;
        public static int stringId2131755208 = 2131755208;
        public static int stringId2131755295 = 2131755295;
        public static int stringId2131755381 = 2131755381;
        public static int stringId2131755496 = 2131755496;
        public static int stringId2131755598 = 2131755598;
        public static int stringId2131755842 = 2131755842;
        public static int stringId2131756234 = 2131756234;
        public static int stringId2131755019 = 2131755019;
        public static int stringId2131755074 = 2131755074;
        public static int stringId2131755209 = 2131755209;
        public static int stringId2131755296 = 2131755296;
        public static int stringId2131755388 = 2131755388;
        public static int stringId2131755497 = 2131755497;
        public static int stringId2131755599 = 2131755599;
        public static int stringId2131755843 = 2131755843;
        public static int stringId2131756235 = 2131756235;
        public static int stringId2131755020 = 2131755020;
        public static int stringId2131755080 = 2131755080;
        public static int stringId2131755210 = 2131755210;
        public static int stringId2131755297 = 2131755297;
        public static int stringId2131755383 = 2131755383;
        public static int stringId2131755498 = 2131755498;
        public static int stringId2131755600 = 2131755600;
        public static int stringId2131755844 = 2131755844;
        public static int stringId2131756236 = 2131756236;
        public static int stringId2131755021 = 2131755021;
        public static int stringId2131755081 = 2131755081;
        public static int stringId2131755211 = 2131755211;
        public static int stringId2131755301 = 2131755301;
        public static int stringId2131755384 = 2131755384;
        public static int stringId2131755499 = 2131755499;
        public static int stringId2131755601 = 2131755601;
        public static int stringId2131755845 = 2131755845;
        public static int stringId2131756237 = 2131756237;
        public static int stringId2131755022 = 2131755022;
        public static int stringId2131755082 = 2131755082;
        public static int stringId2131755212 = 2131755212;
        public static int stringId2131755302 = 2131755302;
        public static int stringId2131755385 = 2131755385;
        public static int stringId2131755500 = 2131755500;
        public static int stringId2131755602 = 2131755602;
        public static int stringId2131755846 = 2131755846;
        public static int stringId2131756238 = 2131756238;
        public static int stringId2131755023 = 2131755023;
        public static int stringId2131755128 = 2131755128;
        public static int stringId2131755213 = 2131755213;
        public static int stringId2131755303 = 2131755303;
        public static int stringId2131755386 = 2131755386;
        public static int stringId2131755501 = 2131755501;
        public static int stringId2131755603 = 2131755603;
        public static int stringId2131755847 = 2131755847;
        public static int stringId2131756239 = 2131756239;
        public static int stringId2131755024 = 2131755024;
        public static int stringId2131755129 = 2131755129;
        public static int stringId2131755219 = 2131755219;
        public static int stringId2131755304 = 2131755304;
        public static int stringId2131755387 = 2131755387;
        public static int stringId2131755502 = 2131755502;
        public static int stringId2131755604 = 2131755604;
        public static int stringId2131755848 = 2131755848;
        public static int stringId2131756240 = 2131756240;
        /**
         * 2131755026 is declared before 2131755025, so even the column of smallest values runs out
         * of order here. Reordering declarations changes nothing for readers because each field is
         * looked up by name.
         */
        public static int stringId2131755026 = 2131755026;
        public static int stringId2131755130 = 2131755130;
        public static int stringId2131755220 = 2131755220;
        public static int stringId2131755305 = 2131755305;
        public static int stringId2131755389 = 2131755389;
        public static int stringId2131755503 = 2131755503;
        public static int stringId2131755605 = 2131755605;
        public static int stringId2131755849 = 2131755849;
        public static int stringId2131756241 = 2131756241;
        /**
         * 2131755025 follows 2131755026 in declaration order. Both keep their own names as values,
         * so they stay distinct no matter where they are placed.
         */
        public static int stringId2131755025 = 2131755025;
        public static int stringId2131755131 = 2131755131;
        public static int stringId2131755214 = 2131755214;
        public static int stringId2131755336 = 2131755336;
        public static int stringId2131755390 = 2131755390;
        public static int stringId2131755504 = 2131755504;
        public static int stringId2131755798 = 2131755798;
        public static int stringId2131755850 = 2131755850;
        public static int stringId2131756242 = 2131756242;
        public static int stringId2131755030 = 2131755030;
        public static int stringId2131755132 = 2131755132;
        public static int stringId2131755215 = 2131755215;
        public static int stringId2131755306 = 2131755306;
        public static int stringId2131755453 = 2131755453;
        public static int stringId2131755505 = 2131755505;
        public static int stringId2131755799 = 2131755799;
        public static int stringId2131755851 = 2131755851;
        public static int stringId2131756243 = 2131756243;
        public static int stringId2131755031 = 2131755031;
        public static int stringId2131755133 = 2131755133;
        public static int stringId2131755216 = 2131755216;
        public static int stringId2131755307 = 2131755307;
        public static int stringId2131755454 = 2131755454;
        public static int stringId2131755506 = 2131755506;
        public static int stringId2131755800 = 2131755800;
        public static int stringId2131755852 = 2131755852;
        public static int stringId2131756244 = 2131756244;
        public static int stringId2131755032 = 2131755032;
        public static int stringId2131755134 = 2131755134;
        public static int stringId2131755217 = 2131755217;
        public static int stringId2131755309 = 2131755309;
        public static int stringId2131755455 = 2131755455;
        public static int stringId2131755507 = 2131755507;
        public static int stringId2131755801 = 2131755801;
        public static int stringId2131755853 = 2131755853;
        public static int stringId2131756247 = 2131756247;
        public static int stringId2131755033 = 2131755033;
        public static int stringId2131755083 = 2131755083;
        public static int stringId2131755218 = 2131755218;
        public static int stringId2131755310 = 2131755310;
        public static int stringId2131755456 = 2131755456;
        public static int stringId2131755508 = 2131755508;
        public static int stringId2131755802 = 2131755802;
        public static int stringId2131755854 = 2131755854;
        public static int stringId2131756248 = 2131756248;
        public static int stringId2131755034 = 2131755034;
        public static int stringId2131755084 = 2131755084;
        public static int stringId2131755221 = 2131755221;
        public static int stringId2131755311 = 2131755311;
        public static int stringId2131755457 = 2131755457;
        public static int stringId2131755509 = 2131755509;
        public static int stringId2131755803 = 2131755803;
        public static int stringId2131755855 = 2131755855;
        public static int stringId2131756249 = 2131756249;
        public static int stringId2131755035 = 2131755035;
        public static int stringId2131755085 = 2131755085;
        public static int stringId2131755222 = 2131755222;
        public static int stringId2131755312 = 2131755312;
        public static int stringId2131755458 = 2131755458;
        public static int stringId2131755510 = 2131755510;
        public static int stringId2131755804 = 2131755804;
        public static int stringId2131755856 = 2131755856;
        public static int stringId2131756250 = 2131756250;
        public static int stringId2131755036 = 2131755036;
        public static int stringId2131755089 = 2131755089;
        public static int stringId2131755223 = 2131755223;
        public static int stringId2131755313 = 2131755313;
        public static int stringId2131755459 = 2131755459;
        public static int stringId2131755511 = 2131755511;
        public static int stringId2131755805 = 2131755805;
        public static int stringId2131755857 = 2131755857;
        public static int stringId2131756251 = 2131756251;
        public static int stringId2131755037 = 2131755037;
        public static int stringId2131755086 = 2131755086;
        public static int stringId2131755224 = 2131755224;
        public static int stringId2131755314 = 2131755314;
        public static int stringId2131755460 = 2131755460;
        public static int stringId2131755512 = 2131755512;
        public static int stringId2131755806 = 2131755806;
        public static int stringId2131755858 = 2131755858;
        public static int stringId2131756252 = 2131756252;
        public static int stringId2131755038 = 2131755038;
        public static int stringId2131755087 = 2131755087;
        public static int stringId2131755225 = 2131755225;
        public static int stringId2131755315 = 2131755315;
        public static int stringId2131755461 = 2131755461;
        public static int stringId2131755513 = 2131755513;
        public static int stringId2131755807 = 2131755807;
        public static int stringId2131755859 = 2131755859;
        public static int stringId2131756253 = 2131756253;
        public static int stringId2131755039 = 2131755039;
        public static int stringId2131755088 = 2131755088;
        public static int stringId2131755226 = 2131755226;
        public static int stringId2131755316 = 2131755316;
        public static int stringId2131755462 = 2131755462;
        public static int stringId2131755514 = 2131755514;
        public static int stringId2131755808 = 2131755808;
        public static int stringId2131755860 = 2131755860;
        public static int stringId2131756254 = 2131756254;
        public static int stringId2131755040 = 2131755040;
        public static int stringId2131755090 = 2131755090;
        public static int stringId2131755227 = 2131755227;
        public static int stringId2131755317 = 2131755317;
        public static int stringId2131755463 = 2131755463;
        public static int stringId2131755516 = 2131755516;
        public static int stringId2131755809 = 2131755809;
        public static int stringId2131755861 = 2131755861;
        public static int stringId2131756255 = 2131756255;
        public static int stringId2131755041 = 2131755041;
        public static int stringId2131755091 = 2131755091;
        public static int stringId2131755228 = 2131755228;
        public static int stringId2131755318 = 2131755318;
        public static int stringId2131755464 = 2131755464;
        public static int stringId2131755519 = 2131755519;
        public static int stringId2131755815 = 2131755815;
        public static int stringId2131755862 = 2131755862;
        /**
         * stringId2131756256 is the last field declared in Strings, and its value is not the
         * largest in the class; that is stringId2131756271.
         */
        public static int stringId2131756256 = 2131756256;
    }


    /**
     * Holds two kinds of member, plain int fields and int arrays. Both are set by this class's
     * static initializer on first access, which allocates every array below at once. The arrays
     * then stay reachable as long as the class stays loaded.
     */
    public static final class Styleables {
        /**
         * Values in this block repeat freely; for example, 1 appears in integerValue4,
         * integerValue8, integerValue26 and others. They are not unique keys, and nothing in the
         * code links a given integer field to a given array.
         */
        public static int integerValue1 = 3;
        /**
         * If an integer here is used as an index into one of the arrays below, it must be smaller
         * than that array's length. A value of 44 fits an array with 45 or more entries, but
         * styleable1 has seven, so indexing it with 44 would throw ArrayIndexOutOfBoundsException.
         */
        public static int integerValue2 = 44;
        public static int integerValue3 = 96;
        public static int integerValue4 = 1;
        public static int integerValue5 = 6;
        /**
         * This field has no initializer, so Java gives it the default 0, and reading integerValue6
         * yields 0 just as if it were written "= 0". The same holds for integerValue25,
         * integerValue33, integerValue47 and the other bare fields below, such as integerValue82,
         * integerValue86 and integerValue143.
         */
        public static int integerValue6;
        public static int integerValue7 = 18;
        public static int integerValue8 = 1;
        public static int integerValue9 = 6;
        public static int integerValue10 = 11;
        public static int integerValue11 = 46;
        public static int integerValue12 = 23;
        public static int integerValue13 = 4;
        public static int integerValue14 = 2;
        public static int integerValue15 = 17;
        public static int integerValue16 = 46;
        public static int integerValue17 = 98;
        public static int integerValue18 = 11;
        public static int integerValue19 = 22;
        public static int integerValue20 = 35;
        public static int integerValue21 = 87;
        public static int integerValue22 = 45;
        public static int integerValue23 = 97;
        public static int integerValue24 = 2;
        public static int integerValue25;
        public static int integerValue26 = 1;
        public static int integerValue27 = 19;
        public static int integerValue28 = 2;
        public static int integerValue29 = 7;
        public static int integerValue30 = 12;
        public static int integerValue31 = 47;
        public static int integerValue32 = 24;
        public static int integerValue33;
        public static int integerValue34 = 5;
        public static int integerValue35 = 3;
        public static int integerValue36 = 18;
        public static int integerValue37 = 47;
        public static int integerValue38 = 99;
        public static int integerValue39 = 12;
        public static int integerValue40 = 23;
        public static int integerValue41 = 36;
        public static int integerValue42 = 88;
        public static int integerValue43 = 46;
        public static int integerValue44 = 98;
        public static int integerValue45 = 3;
        public static int integerValue46 = 1;
        public static int integerValue47;
        public static int integerValue48 = 2;
        public static int integerValue49 = 20;
        public static int integerValue50 = 3;
        public static int integerValue51 = 8;
        public static int integerValue52 = 13;
        public static int integerValue53 = 48;
        public static int integerValue54 = 25;
        public static int integerValue55 = 1;
        public static int integerValue56 = 6;
        public static int integerValue57 = 4;
        public static int integerValue58 = 19;
        public static int integerValue59 = 48;
        public static int integerValue60 = 100;
        public static int integerValue61 = 13;
        public static int integerValue62 = 37;
        public static int integerValue63 = 89;
        public static int integerValue64 = 47;
        public static int integerValue65 = 99;
        public static int integerValue66 = 2;
        public static int integerValue67 = 1;
        public static int integerValue68 = 3;
        public static int integerValue69 = 21;
        public static int integerValue70 = 4;
        public static int integerValue71 = 9;
        public static int integerValue72 = 14;
        public static int integerValue73 = 49;
        public static int integerValue74 = 26;
        public static int integerValue75 = 2;
        public static int integerValue76 = 7;
        public static int integerValue77 = 5;
        public static int integerValue78 = 20;
        public static int integerValue79 = 49;
        public static int integerValue80 = 101;
        public static int integerValue81 = 14;
        public static int integerValue82;
        public static int integerValue83 = 38;
        public static int integerValue84 = 48;
        public static int integerValue85 = 100;
        public static int integerValue86;
        public static int integerValue87 = 3;
        public static int integerValue88 = 2;
        public static int integerValue89 = 4;
        public static int integerValue90 = 22;
        public static int integerValue91 = 5;
        public static int integerValue92 = 10;
        public static int integerValue93 = 15;
        public static int integerValue94 = 50;
        public static int integerValue95 = 27;
        public static int integerValue96 = 3;
        public static int integerValue97 = 8;
        public static int integerValue98 = 6;
        public static int integerValue99 = 21;
        public static int integerValue100 = 50;
        public static int integerValue101 = 102;
        public static int integerValue102 = 15;
        public static int integerValue103 = 1;
        public static int integerValue104 = 39;
        public static int integerValue105;
        public static int integerValue106 = 49;
        public static int integerValue107 = 101;
        public static int integerValue108 = 1;
        public static int integerValue109 = 3;
        public static int integerValue110 = 5;
        public static int integerValue111 = 23;
        public static int integerValue112 = 6;
        public static int integerValue113 = 11;
        public static int integerValue114 = 51;
        public static int integerValue115 = 28;
        public static int integerValue116 = 4;
        public static int integerValue117 = 9;
        public static int integerValue118 = 7;
        public static int integerValue119 = 51;
        public static int integerValue120 = 103;
        public static int integerValue121 = 16;
        public static int integerValue122 = 40;
        public static int integerValue123 = 1;
        public static int integerValue124 = 50;
        public static int integerValue125 = 102;
        public static int integerValue126 = 2;
        public static int integerValue127;
        public static int integerValue128 = 4;
        public static int integerValue129 = 6;
        public static int integerValue130 = 24;
        public static int integerValue131 = 7;
        public static int integerValue132 = 12;
        public static int integerValue133;
        public static int integerValue134 = 52;
        public static int integerValue135 = 29;
        public static int integerValue136 = 5;
        public static int integerValue137 = 10;
        public static int integerValue138 = 8;
        public static int integerValue139;
        public static int integerValue140 = 52;
        public static int integerValue141 = 104;
        public static int integerValue142 = 17;
        public static int integerValue143;
        public static int integerValue144 = 41;
        public static int integerValue145 = 51;
        public static int integerValue146 = 103;
        public static int integerValue147 = 3;
        public static int integerValue148 = 1;
        public static int integerValue149 = 5;
        public static int integerValue150 = 7;
        public static int integerValue151 = 25;
        public static int integerValue152 = 8;
        public static int integerValue153 = 13;
        public static int integerValue154 = 1;
        public static int integerValue155 = 53;

        /**
         * Seven identifiers in strictly ascending order, indexed 0 through 6. As with every array
         * field here, both the reference and the elements are writable, so assigning styleable1[0]
         * changes what all later readers of this array see.
         */
        public static int[] styleable1 = {
            2130903789, 2130903790, 2130903791, 2130903792, 2130903793,
            2130903794, 2130903795
        };

        /**
         * Holds exactly the same seven values as styleable4, but the two initializers create two
         * distinct array objects. So styleable2 == styleable4 is false, and writing an element of
         * one leaves the other untouched; a change meant for both must be made twice.
         */
        public static int[] styleable2 = {
            2130903800, 2130903801, 2130903802, 2130903803, 2130903804,
            2130903805, 2130903806
        };

        /**
         * Two entries that sit just below the values in styleable2: 2130903798 and 2130903799,
         * against 2130903800 onward. The value 2130903798 also appears in styleable52, which shows
         * that equal values are shared across arrays as copies, not by reference.
         */
        public static int[] styleable3 = {
            2130903798, 2130903799
        };

        public static int[] styleable4 = {
            2130903800, 2130903801, 2130903802, 2130903803, 2130903804,
            2130903805, 2130903806
        };

        /**
         * A one-element array. Its single value, 16842766, alone also makes up styleable7,
         * styleable9, styleable11, styleable14, styleable15 and styleable60. It is also the first
         * entry of styleable8, styleable66, styleable74 and styleable76, and the second entry of
         * styleable77. Each of these is its own array object.
         */
        public static int[] styleable5 = {
            16842766
        };

        public static int[] styleable6 = {
            2130903078, 2130903379, 2130903436, 2130903462, 2130904100,
            2130904102, 2130904103, 2130904105
        };

        public static int[] styleable7 = {
            16842766
        };

        /**
         * Begins with the same value as the one-element arrays above and adds two more. Index 0
         * therefore holds the same identifier here as in styleable5, while indexes 1 and 2 exist
         * only in this array.
         */
        public static int[] styleable8 = {
            16842766, 2130903694, 2130903977
        };

        public static int[] styleable9 = {
            16842766
        };

        /**
         * Five ascending values. 16843087 also begins styleable47 and styleable64, and 16843088 on
         * its own makes up styleable61, so editing this array leaves those arrays as they were.
         */
        public static int[] styleable10 = {
            16843087, 16843088, 16843095, 16843110, 16843296
        };

        public static int[] styleable11 = {
            16842766
        };

        public static int[] styleable12 = {
            2130903100
        };

        /**
         * Five consecutive values, 2130904235 through 2130904239, so element i equals 2130904235 +
         * i for i from 0 to 4. That relation comes only from these literals and is lost if one of
         * them is edited.
         */
        public static int[] styleable13 = {
            2130904235, 2130904236, 2130904237, 2130904238, 2130904239
        };

        public static int[] styleable14 = {
            16842766
        };

        public static int[] styleable15 = {
            16842766
        };

        /**
         * Twenty-nine entries in strictly ascending order. Several of them also appear in
         * styleable20, but at different positions: 2130904341 is index 28 here and index 5 there.
         * An index valid for one array does not pick the same value in the other.
         */
        public static int[] styleable16 = {
            2130903117, 2130903124, 2130903125, 2130903364, 2130903365,
            2130903366, 2130903367, 2130903368, 2130903369, 2130903412,
            2130903430, 2130903431, 2130903493, 2130903613, 2130903621,
            2130903627, 2130903628, 2130903632, 2130903645, 2130903668,
            2130903812, 2130903981, 2130904031, 2130904040, 2130904041,
            2130904193, 2130904197, 2130904327, 2130904341
        };

        public static int[] styleable17 = {
            16842931
        };

        public static int[] styleable18 = {
            16843071
        };

        /**
         * Created with length zero rather than left null. Its length reads 0 and a for-each loop
         * over it runs no iterations, while an indexed read such as styleable19[0] throws
         * ArrayIndexOutOfBoundsException instead of NullPointerException.
         */
        public static int[] styleable19 = new int[0];

        public static int[] styleable20 = {
            2130903117, 2130903124, 2130903280, 2130903613, 2130904197,
            2130904341
        };

        public static int[] styleable21 = {
            2130903520, 2130903652
        };

        /**
         * Begins with 16842994, which also appears in styleable91 and styleable98. The pair
         * 2130903778 and 2130903779 here sits just below the 2130903780 run in styleable30.
         */
        public static int[] styleable22 = {
            16842994, 2130903204, 2130903207, 2130903778, 2130903779,
            2130903976, 2130904131, 2130904139
        };

        public static int[] styleable23 = {
            16842964, 16843919, 16844096, 2130903493, 2130903521,
            2130903767, 2130903768, 2130903769, 2130904181
        };

        public static int[] styleable24 = {
            2130904172, 2130904173, 2130904177, 2130904178
        };

        public static int[] styleable25 = {
            2130903764, 2130903765, 2130903766
        };

        public static int[] styleable26 = {
            16843033, 2130904161, 2130904324, 2130904325
        };

        public static int[] styleable27 = {
            16843074, 2130904318, 2130904319, 2130904320
        };

        public static int[] styleable28 = {
            16842804, 16843117, 16843118, 16843119, 16843120,
            16843666, 16843667
        };

        public static int[] styleable29 = {
            16842804, 2130903110, 2130903111, 2130903112, 2130903113,
            2130903114, 2130903445, 2130903446, 2130903447, 2130903448,
            2130903450, 2130903451, 2130903452, 2130903453, 2130903497,
            2130903555, 2130903591, 2130903600, 2130903697, 2130903771,
            2130904246, 2130904295
        };

        /**
         * The longest array in this class: 127 entries in strictly ascending order, with gaps such
         * as the step from 2130903053 to 2130903055. Because the order is ascending,
         * java.util.Arrays.binarySearch can find an entry's index, but only while edits keep the
         * order. Inserting a value shifts the index of every later entry.
         */
        public static int[] styleable30 = {
            16842839, 16842926, 2130903041, 2130903042, 2130903043,
            2130903044, 2130903045, 2130903046, 2130903047, 2130903048,
            2130903049, 2130903050, 2130903051, 2130903052, 2130903053,
            2130903055, 2130903056, 2130903057, 2130903058, 2130903059,
            2130903060, 2130903061, 2130903062, 2130903063, 2130903064,
            2130903065, 2130903066, 2130903067, 2130903068, 2130903069,
            2130903070, 2130903071, 2130903072, 2130903073, 2130903081,
            2130903084, 2130903085, 2130903086, 2130903087, 2130903108,
            2130903163, 2130903196, 2130903197, 2130903198, 2130903199,
            2130903200, 2130903209, 2130903210, 2130903231, 2130903243,
            2130903293, 2130903294, 2130903295, 2130903297, 2130903298,
            2130903299, 2130903300, 2130903325, 2130903327, 2130903349,
            2130903381, 2130903427, 2130903428, 2130903429, 2130903433,
            2130903439, 2130903458, 2130903459, 2130903490, 2130903491,
            2130903492, 2130903627, 2130903643, 2130903774, 2130903775,
            2130903776, 2130903777, 2130903780, 2130903781, 2130903782,
            2130903783, 2130903784, 2130903785, 2130903786, 2130903787,
            2130903788, 2130904008, 2130904009, 2130904010, 2130904030,
            2130904032, 2130904071, 2130904073, 2130904074, 2130904075,
            2130904094, 2130904097, 2130904098, 2130904099, 2130904154,
            2130904155, 2130904204, 2130904269, 2130904271, 2130904272,
            2130904273, 2130904275, 2130904276, 2130904277, 2130904278,
            2130904284, 2130904285, 2130904344, 2130904345, 2130904347,
            2130904348, 2130904421, 2130904435, 2130904436, 2130904437,
            2130904438, 2130904439, 2130904440, 2130904441, 2130904442,
            2130904443, 2130904444
        };

        public static int[] styleable31 = {
            2130903161, 2130903162, 2130903611, 2130904296
        };

        /**
         * Ends with 2130904110 and 2130904118, a pair that also appears in styleable33,
         * styleable66, styleable79, styleable88 and styleable94. The pair sits at a different
         * index in each array, so a position that is right for one array cannot be reused for
         * another.
         */
        public static int[] styleable32 = {
            16843072, 2130903355, 2130903662, 2130904110, 2130904118
        };

        public static int[] styleable33 = {
            16843039, 16843040, 16843840, 2130903126, 2130903151,
            2130903152, 2130903153, 2130903154, 2130903155, 2130903157,
            2130903158, 2130903159, 2130903160, 2130903607, 2130903839,
            2130903840, 2130903841, 2130904000, 2130904002, 2130904003,
            2130904007, 2130904110, 2130904118, 2130904122
        };

        public static int[] styleable34 = {
            2130903088
        };

        public static int[] styleable35 = {
            16843071, 16843072, 2130903213, 2130903214, 2130903215,
            2130903217, 2130903218, 2130903219, 2130903370, 2130903371,
            2130903373, 2130903374, 2130903376
        };

        public static int[] styleable36 = {
            2130903284, 2130903285, 2130903286, 2130903377, 2130903523,
            2130903524, 2130903525, 2130903526, 2130903527, 2130903528,
            2130903529, 2130903530, 2130903538, 2130903602, 2130903895,
            2130904088, 2130904090, 2130904182, 2130904327, 2130904329,
            2130904330, 2130904337, 2130904340, 2130904343
        };

        public static int[] styleable37 = {
            2130903708, 2130903709
        };

        public static int[] styleable38 = {
            16843173, 16843551, 16844359, 2130903089, 2130903691
        };

        public static int[] styleable39 = {
            16843015, 2130903201, 2130903211, 2130903212
        };

        /**
         * Shares long runs with styleable42: 2130903571 through 2130903589, and 2130903710 through
         * 2130903760, with 2130903584 and 2130903752 missing from both. Each array places the runs
         * at different indexes because the entries before them differ: 2130903571 is index 20 here
         * and index 37 in styleable42.
         */
        public static int[] styleable40 = {
            16842948, 16842965, 16842966, 16842967, 16842968,
            16842969, 16842972, 16843039, 16843040, 16843071,
            16843072, 16843699, 16843700, 16843840, 2130903146,
            2130903147, 2130903148, 2130903223, 2130903356, 2130903359,
            2130903571, 2130903572, 2130903573, 2130903574, 2130903575,
            2130903576, 2130903577, 2130903578, 2130903579, 2130903580,
            2130903581, 2130903582, 2130903583, 2130903585, 2130903586,
            2130903587, 2130903588, 2130903589, 2130903700, 2130903710,
            2130903711, 2130903712, 2130903713, 2130903714, 2130903715,
            2130903716, 2130903717, 2130903718, 2130903719, 2130903720,
            2130903721, 2130903722, 2130903723, 2130903724, 2130903725,
            2130903726, 2130903727, 2130903728, 2130903729, 2130903730,
            2130903731, 2130903732, 2130903733, 2130903734, 2130903735,
            2130903736, 2130903737, 2130903738, 2130903739, 2130903740,
            2130903741, 2130903742, 2130903743, 2130903744, 2130903745,
            2130903746, 2130903747, 2130903748, 2130903749, 2130903750,
            2130903751, 2130903753, 2130903754, 2130903755, 2130903756,
            2130903757, 2130903758, 2130903759, 2130903760, 2130903763
        };

        public static int[] styleable41 = {
            2130903361, 2130904028
        };

        /**
         * Ascending like styleable40 but longer. It adds values such as 2130903095 before the
         * shared runs and 2130903970 through 2130904374 after them. Editing a shared value in one
         * array does not update the other.
         */
        public static int[] styleable42 = {
            16842948, 16842960, 16842972, 16842996, 16842997,
            16842999, 16843000, 16843001, 16843002, 16843039,
            16843040, 16843071, 16843072, 16843189, 16843190,
            16843551, 16843552, 16843553, 16843554, 16843555,
            16843556, 16843557, 16843558, 16843559, 16843560,
            16843701, 16843702, 16843770, 16843840, 2130903095,
            2130903146, 2130903147, 2130903148, 2130903223, 2130903359,
            2130903426, 2130903444, 2130903571, 2130903572, 2130903573,
            2130903574, 2130903575, 2130903576, 2130903577, 2130903578,
            2130903579, 2130903580, 2130903581, 2130903582, 2130903583,
            2130903585, 2130903586, 2130903587, 2130903588, 2130903589,
            2130903710, 2130903711, 2130903712, 2130903713, 2130903714,
            2130903715, 2130903716, 2130903717, 2130903718, 2130903719,
            2130903720, 2130903721, 2130903722, 2130903723, 2130903724,
            2130903725, 2130903726, 2130903727, 2130903728, 2130903729,
            2130903730, 2130903731, 2130903732, 2130903733, 2130903734,
            2130903735, 2130903736, 2130903737, 2130903738, 2130903739,
            2130903740, 2130903741, 2130903742, 2130903743, 2130903744,
            2130903745, 2130903746, 2130903747, 2130903748, 2130903749,
            2130903750, 2130903751, 2130903753, 2130903754, 2130903755,
            2130903756, 2130903757, 2130903758, 2130903759, 2130903760,
            2130903970, 2130903971, 2130904016, 2130904023, 2130904372,
            2130904374
        };

        public static int[] styleable43 = {
            2130903690, 2130904180
        };

        public static int[] styleable44 = {
            16842931, 2130903705, 2130903706, 2130903707, 2130903752,
            2130903761, 2130903762
        };

        public static int[] styleable45 = {
            2130903101, 2130903104, 2130903145, 2130903292, 2130903449,
            2130903606, 2130904153, 2130904299
        };

        public static int[] styleable46 = {
            2130904033
        };

        public static int[] styleable47 = {
            16843087, 2130904380, 2130904381, 2130904418
        };

        public static int[] styleable48 = {
            2130903076, 2130903378, 2130903460, 2130903461, 2130903463,
            2130903464, 2130903465
        };

        public static int[] styleable49 = {
            2130903483, 2130903484, 2130903485, 2130903486
        };

        public static int[] styleable50 = {
            16843014, 2130903227, 2130903228, 2130903229, 2130903230,
            2130904144, 2130904409, 2130904411, 2130904412, 2130904413
        };

        /**
         * Holds the same three values as styleable54. In the same way, styleable53 and styleable56
         * each hold only 16843014, and 2130903808 on its own makes up styleable55 while also
         * ending styleable52. These arrays stay equal only if they are edited together.
         */
        public static int[] styleable51 = {
            2130903193, 2130903797, 2130903807
        };

        public static int[] styleable52 = {
            2130903798, 2130903808
        };

        public static int[] styleable53 = {
            16843014
        };

        public static int[] styleable54 = {
            2130903193, 2130903797, 2130903807
        };

        public static int[] styleable55 = {
            2130903808
        };

        public static int[] styleable56 = {
            16843014
        };

        public static int[] styleable57 = {
            16843173, 2130903487
        };

        /**
         * Five consecutive values, 2130903191 through 2130903195. The value 2130903193, at index 2
         * here, is index 0 in styleable51 and styleable54.
         */
        public static int[] styleable58 = {
            2130903191, 2130903192, 2130903193, 2130903194, 2130903195
        };

        /**
         * Seven consecutive values, 2130903184 through 2130903190. They end just below the first
         * value of styleable58, so the two arrays together cover an unbroken span, though they
         * remain separate objects.
         */
        public static int[] styleable59 = {
            2130903184, 2130903185, 2130903186, 2130903187, 2130903188,
            2130903189, 2130903190
        };

        public static int[] styleable60 = {
            16842766
        };

        public static int[] styleable61 = {
            16843088
        };

        public static int[] styleable62 = {
            2130904143, 2130904144, 2130904145, 2130904146
        };

        public static int[] styleable63 = {
            2130903232, 2130904409, 2130904410
        };

        public static int[] styleable64 = {
            16843087, 2130904240, 2130904241
        };

        public static int[] styleable65 = {
            2130903102, 2130903103, 2130903105, 2130903703, 2130903704,
            2130903996, 2130904106, 2130904107, 2130904108, 2130904109,
            2130904151
        };

        public static int[] styleable66 = {
            16842766, 2130903126, 2130903127, 2130903162, 2130903493,
            2130903509, 2130903546, 2130903547, 2130903619, 2130903631,
            2130903894, 2130904038, 2130904083, 2130904110, 2130904118,
            2130904128, 2130904414
        };

        public static int[] styleable67 = {
            2130903149
        };

        public static int[] styleable68 = {
            2130903592, 2130903593, 2130903594, 2130903595, 2130903596,
            2130903597, 2130903598
        };

        public static int[] styleable69 = {
            16844082, 16844083, 16844095, 16844143, 16844144,
            2130903590, 2130903599, 2130903600, 2130903601, 2130904379
        };

        public static int[] styleable70 = {
            16843017, 16843264, 2130903604
        };

        public static int[] styleable71 = {
            16842976, 16843049, 16843685, 2130903440
        };

        public static int[] styleable72 = {
            16842927, 16842948, 16843046, 16843047, 16843048,
            2130903431, 2130903437, 2130903899, 2130904126
        };

        public static int[] styleable73 = {
            16842931, 16842996, 16842997, 16843137
        };

        public static int[] styleable74 = {
            16842766, 2130903796, 2130903809, 2130903810
        };

        public static int[] styleable75 = {
            16843436, 16843437
        };

        public static int[] styleable76 = {
            16842766, 16842960, 16843156, 16843230, 16843231,
            16843232
        };

        /**
         * Twenty-three ascending entries. It begins with 16842754, which also begins styleable91,
         * and it repeats 16842766 and 16843014 from the one-element arrays above, at indexes 1 and
         * 3 here.
         */
        public static int[] styleable77 = {
            16842754, 16842766, 16842960, 16843014, 16843156,
            16843230, 16843231, 16843233, 16843234, 16843235,
            16843236, 16843237, 16843375, 2130903054, 2130903074,
            2130903077, 2130903090, 2130903363, 2130903638, 2130903639,
            2130903988, 2130904124, 2130904350
        };

        public static int[] styleable78 = {
            16842926, 16843052, 16843053, 16843054, 16843055,
            16843056, 16843057, 2130904037, 2130904186
        };

        public static int[] styleable79 = {
            16842931, 16842964, 16842973, 16843039, 2130903165,
            2130903434, 2130903435, 2130903455, 2130903493, 2130903612,
            2130903659, 2130903661, 2130903663, 2130903664, 2130903665,
            2130903666, 2130903671, 2130903672, 2130903673, 2130903674,
            2130903675, 2130903676, 2130903677, 2130903678, 2130903682,
            2130903684, 2130903686, 2130903687, 2130903900, 2130904110,
            2130904118, 2130904188, 2130904189, 2130904190, 2130904191,
            2130904351
        };

        public static int[] styleable80 = {
            16843126, 16843465, 2130903997
        };

        public static int[] styleable81 = {
            2130904171
        };

        public static int[] styleable82 = {
            2130903999, 2130904006
        };

        public static int[] styleable83 = {
            16842948, 16842987, 16842993, 2130903548, 2130903549,
            2130903550, 2130903551, 2130903552, 2130903702, 2130904082,
            2130904152, 2130904162
        };

        public static int[] styleable84 = {
            2130903166, 2130903168, 2130903811, 2130904352, 2130904353
        };

        public static int[] styleable85 = {
            2130903653
        };

        public static int[] styleable86 = {
            2130903156
        };

        public static int[] styleable87 = {
            16842804, 16842970, 16843039, 16843087, 16843088,
            16843296, 16843364, 2130903093, 2130903094, 2130903109,
            2130903116, 2130903126, 2130903273, 2130903354, 2130903421,
            2130903608, 2130903612, 2130903620, 2130903640, 2130903699,
            2130904042, 2130904043, 2130904091, 2130904092, 2130904093,
            2130904192, 2130904201, 2130904415, 2130904423
        };

        public static int[] styleable88 = {
            16843039, 2130903075, 2130903096, 2130903123, 2130903126,
            2130903127, 2130903493, 2130903890, 2130904110, 2130904118
        };

        public static int[] styleable89 = {
            16842930, 16843126, 16843131, 16843362, 2130904031
        };

        public static int[] styleable90 = {
            16843044, 16843045, 16843074, 2130904130, 2130904160,
            2130904202, 2130904203, 2130904205, 2130904310, 2130904311,
            2130904312, 2130904357, 2130904369, 2130904370
        };

        public static int[] styleable91 = {
            16842754, 16842994, 16843087
        };

        /**
         * Values climb by one except where 2130904228 and 2130904231 are skipped. Position
         * therefore cannot be turned into a value by adding to the first entry: index 22 holds
         * 2130904229, not 2130904228.
         */
        public static int[] styleable92 = {
            2130904206, 2130904207, 2130904208, 2130904209, 2130904210,
            2130904211, 2130904212, 2130904213, 2130904214, 2130904215,
            2130904216, 2130904217, 2130904218, 2130904219, 2130904220,
            2130904221, 2130904222, 2130904223, 2130904224, 2130904225,
            2130904226, 2130904227, 2130904229, 2130904230, 2130904232,
            2130904233, 2130904234
        };

        public static int[] styleable93 = {
            16842901, 16842902, 16842903, 16842904, 16842906,
            16842907, 16843105, 16843106, 16843107, 16843108,
            16843692, 16844165, 2130903591, 2130903600, 2130904246,
            2130904295
        };

        /**
         * Another long ascending array. It includes the pair 2130904110 and 2130904118 as well as
         * several values from styleable10 and styleable40, each at its own index here.
         */
        public static int[] styleable94 = {
            16842766, 16842906, 16843039, 16843071, 16843088,
            16843095, 16843098, 2130903172, 2130903173, 2130903174,
            2130903175, 2130903176, 2130903177, 2130903178, 2130903179,
            2130903180, 2130903181, 2130903182, 2130903395, 2130903396,
            2130903397, 2130903398, 2130903399, 2130903400, 2130903403,
            2130903404, 2130903499, 2130903500, 2130903501, 2130903502,
            2130903503, 2130903504, 2130903505, 2130903506, 2130903511,
            2130903512, 2130903513, 2130903514, 2130903515, 2130903516,
            2130903518, 2130903519, 2130903522, 2130903614, 2130903615,
            2130903616, 2130903617, 2130903623, 2130903624, 2130903625,
            2130903626, 2130904011, 2130904012, 2130904013, 2130904014,
            2130904015, 2130904025, 2130904026, 2130904027, 2130904034,
            2130904035, 2130904036, 2130904110, 2130904118, 2130904164,
            2130904165, 2130904166, 2130904167, 2130904168, 2130904169,
            2130904170, 2130904198, 2130904199, 2130904200
        };

        /**
         * Shares entries with styleable16, including the run 2130903364 through 2130903369 and the
         * values 2130904193 and 2130904327. Both arrays are ascending, but the entries before each
         * shared value differ, so their indexes differ.
         */
        public static int[] styleable95 = {
            16842927, 16843072, 2130903202, 2130903281, 2130903282,
            2130903364, 2130903365, 2130903366, 2130903367, 2130903368,
            2130903369, 2130903812, 2130903814, 2130903891, 2130903900,
            2130903978, 2130903979, 2130904031, 2130904193, 2130904195,
            2130904196, 2130904327, 2130904331, 2130904332, 2130904333,
            2130904334, 2130904335, 2130904336, 2130904338, 2130904339
        };

        public static int[] styleable96 = {
            16842752, 16842970, 2130904001, 2130904004, 2130904298
        };

        /**
         * Three values. The last two, 2130903126 and 2130903127, also sit next to each other in
         * styleable66 and styleable88, at different indexes there.
         */
        public static int[] styleable97 = {
            16842964, 2130903126, 2130903127
        };

        /**
         * The last array. It holds three ascending values, 16842960, 16842994 and 16842995, and no
         * code shown here ties it to any of the style identifiers above.
         */
        public static int[] styleable98 = {
            16842960, 16842994, 16842995
        };
    }


    public static final class Anim {
        public static int anim = 2130771996;
    }


    public static final class Drawable {
        public static int drawable_7f020003 = 2130837507;
        public static int drawable_7f020004 = 2130837508;
        public static int drawable_7f020005 = 2130837509;
        public static int drawable_7f020006 = 2130837510;
        public static int drawable_7f020007 = 2130837511;
        public static int drawable_7f020008 = 2130837512;
    }


    public static final class Id {
        public static int id_7f080118 = 2131231000;
        public static int id_7f0804e0 = 2131231968;
        public static int id_7f08056c = 2131232108;
    }


    /**
     * Each _name, _id and _tag value is an index into the matching array. For example,
     * nameIdTagAttrs_tag = 2 selects android.R.attr.tag, and the order must stay in step with the
     * arrays.
     */
    public static final class Styleable {
        public static int nameIdTagAttrs_name = 0;
        public static int nameIdTagAttrs_id = 1;
        public static int nameIdTagAttrs_tag = 2;
        public static int nameTagAttrs_name = 0;
        public static int nameTagAttrs_tag = 1;
        public static int[] nameIdTagAttrs = {android.R.attr.name, android.R.attr.id, android.R.attr.tag};
        public static int[] nameTagAttrs = {android.R.attr.name, android.R.attr.tag};
    }

    // The UI kit's pull-to-refresh headers (DtPull2RefreshHeaderWithFourBall/WithSanduo), app R
    public static final class Layouts {
        public static int header_four_ball = com.obtaren.qwnote.app.R.layout.ptr_header_four_ball;
        public static int header_sanduo = com.obtaren.qwnote.app.R.layout.ptr_header_sanduo;
    }

    public static final class ViewIds {
        public static int arc_view = com.obtaren.qwnote.app.R.id.ptr_arc_view;
        public static int first_ball = com.obtaren.qwnote.app.R.id.ptr_first_ball;
        public static int second_ball = com.obtaren.qwnote.app.R.id.ptr_second_ball;
        public static int status_text = com.obtaren.qwnote.app.R.id.ptr_status_text;
        public static int frame_view = com.obtaren.qwnote.app.R.id.ptr_frame_view;
    }

    public static final class Dimens {
        public static int header_padding_vertical = com.obtaren.qwnote.app.R.dimen.ptr_header_padding_vertical;
        public static int arc_stroke_width = com.obtaren.qwnote.app.R.dimen.ptr_arc_stroke_width;
    }

    public static final class Colors {
        public static int second_ball = com.obtaren.qwnote.app.R.color.ptr_second_ball;
        public static int arc = com.obtaren.qwnote.app.R.color.ptr_arc;
        // The record button ring of the audio memo waveform (AudioWaveformView).
        public static int recordButtonColor = com.obtaren.qwnote.app.R.color.record_button;
        // The tag themes (RippleStyleFactory)
        public static int tagPrimaryBackground = com.obtaren.qwnote.app.R.color.dt_tag_primary_background;
        public static int tagPrimaryBackgroundPressed = com.obtaren.qwnote.app.R.color.dt_tag_primary_background_pressed;
        public static int tagPrimaryText = com.obtaren.qwnote.app.R.color.dt_tag_primary_text;
        public static int tagPrimaryTextPressed = com.obtaren.qwnote.app.R.color.dt_tag_primary_text_pressed;
        public static int tagNeutralBackground = com.obtaren.qwnote.app.R.color.dt_tag_neutral_background;
        public static int tagNeutralBackgroundPressed = com.obtaren.qwnote.app.R.color.dt_tag_neutral_background_pressed;
        public static int tagNeutralText = com.obtaren.qwnote.app.R.color.dt_tag_neutral_text;
        public static int tagNeutralTextPressed = com.obtaren.qwnote.app.R.color.dt_tag_neutral_text_pressed;
    }

    // The business-permission request sheet (BizPermissionRequestDialog), on the
    // app's R.
    public static final class layout {
        public static final int dialog_biz_permission_request = com.obtaren.qwnote.app.R.layout.dialog_biz_permission_request;
    }

    public static final class id {
        public static final int tv_title = com.obtaren.qwnote.app.R.id.tv_title;
        public static final int tv_content = com.obtaren.qwnote.app.R.id.tv_content;
        public static final int icon_permission = com.obtaren.qwnote.app.R.id.icon_permission;
        public static final int btn_deny = com.obtaren.qwnote.app.R.id.btn_deny;
        public static final int btn_allow = com.obtaren.qwnote.app.R.id.btn_allow;
        public static final int tv_help = com.obtaren.qwnote.app.R.id.tv_help;
    }

    public static final class string {
        public static final int permission_request_title = com.obtaren.qwnote.app.R.string.permission_request_title;
        public static final int permission_request_content = com.obtaren.qwnote.app.R.string.permission_request_content;
        public static final int permission_help_title = com.obtaren.qwnote.app.R.string.permission_help_title;
        public static final int permission_help_message = com.obtaren.qwnote.app.R.string.permission_help_message;
        // the denied-permission messages (PermissionMessages)
        public static final int permission_read_calendar = com.obtaren.qwnote.app.R.string.permission_read_calendar;
        public static final int permission_write_calendar = com.obtaren.qwnote.app.R.string.permission_write_calendar;
        public static final int permission_camera = com.obtaren.qwnote.app.R.string.permission_camera;
        public static final int permission_read_contacts = com.obtaren.qwnote.app.R.string.permission_read_contacts;
        public static final int permission_write_contacts = com.obtaren.qwnote.app.R.string.permission_write_contacts;
        public static final int permission_get_accounts = com.obtaren.qwnote.app.R.string.permission_get_accounts;
        public static final int permission_access_fine_location = com.obtaren.qwnote.app.R.string.permission_access_fine_location;
        public static final int permission_access_coarse_location = com.obtaren.qwnote.app.R.string.permission_access_coarse_location;
        public static final int permission_record_audio = com.obtaren.qwnote.app.R.string.permission_record_audio;
        public static final int permission_read_phone_state = com.obtaren.qwnote.app.R.string.permission_read_phone_state;
        public static final int permission_call_phone = com.obtaren.qwnote.app.R.string.permission_call_phone;
        public static final int permission_read_call_log = com.obtaren.qwnote.app.R.string.permission_read_call_log;
        public static final int permission_write_call_log = com.obtaren.qwnote.app.R.string.permission_write_call_log;
        public static final int permission_add_voicemail = com.obtaren.qwnote.app.R.string.permission_add_voicemail;
        public static final int permission_use_sip = com.obtaren.qwnote.app.R.string.permission_use_sip;
        public static final int permission_process_outgoing_calls = com.obtaren.qwnote.app.R.string.permission_process_outgoing_calls;
        public static final int permission_body_sensors = com.obtaren.qwnote.app.R.string.permission_body_sensors;
        public static final int permission_send_sms = com.obtaren.qwnote.app.R.string.permission_send_sms;
        public static final int permission_receive_sms = com.obtaren.qwnote.app.R.string.permission_receive_sms;
        public static final int permission_read_sms = com.obtaren.qwnote.app.R.string.permission_read_sms;
        public static final int permission_receive_wap_push = com.obtaren.qwnote.app.R.string.permission_receive_wap_push;
        public static final int permission_receive_mms = com.obtaren.qwnote.app.R.string.permission_receive_mms;
        public static final int permission_read_external_storage = com.obtaren.qwnote.app.R.string.permission_read_external_storage;
        public static final int permission_write_external_storage = com.obtaren.qwnote.app.R.string.permission_write_external_storage;
        public static final int permission_system_alert_window = com.obtaren.qwnote.app.R.string.permission_system_alert_window;
        public static final int permission_write_settings = com.obtaren.qwnote.app.R.string.permission_write_settings;
        public static final int permission_request_install_packages = com.obtaren.qwnote.app.R.string.permission_request_install_packages;
        public static final int permission_read_media_visual = com.obtaren.qwnote.app.R.string.permission_read_media_visual;
        public static final int permission_read_media_audio = com.obtaren.qwnote.app.R.string.permission_read_media_audio;
        public static final int permission_post_notifications = com.obtaren.qwnote.app.R.string.permission_post_notifications;
    }

    // The UI kit buttons' theme defaults (DefaultLayoutConfig, read through
    // ConfigStore2.resolve), on the app's R.
    public static final class Values {
        public static final int default_size = com.obtaren.qwnote.app.R.dimen.dt_cm_button_height;
        public static final int text_size = com.obtaren.qwnote.app.R.integer.dt_cm_button_text_size;
        public static final int line_spacing = com.obtaren.qwnote.app.R.dimen.dt_cm_button_line_spacing;
        public static final int text_color = com.obtaren.qwnote.app.R.color.dt_cm_button_text;
    }

    // DtSegmentView's height and attributes, on the app's R.
    public static final class dimen {
        public static final int segmentMinHeight = com.obtaren.qwnote.app.R.dimen.dt_segment_min_height;
        // The tags (DtTagView, RippleStyleFactory)
        public static final int tagHorizontalPadding = com.obtaren.qwnote.app.R.dimen.dt_tag_horizontal_padding;
        public static final int tagCornerRadius = com.obtaren.qwnote.app.R.dimen.dt_tag_corner_radius;
    }

    public static final class styleable {
        public static final int[] segmentView = com.obtaren.qwnote.app.R.styleable.DtSegmentView;
        public static final int segmentViewEnabled = com.obtaren.qwnote.app.R.styleable.DtSegmentView_android_enabled;
        // The tag's attributes (DtTagView)
        public static final int[] tagView = com.obtaren.qwnote.app.R.styleable.DtTagView;
        public static final int tagViewTheme = com.obtaren.qwnote.app.R.styleable.DtTagView_dt_tagTheme;
        public static final int tagViewSize = com.obtaren.qwnote.app.R.styleable.DtTagView_dt_tagSize;
        public static final int tagViewText = com.obtaren.qwnote.app.R.styleable.DtTagView_dt_tagText;
    }

    // The tag's second size (DimensionProvider: text size in the width slot, height)
    public static final class Dimen {
        public static int WIDTH = com.obtaren.qwnote.app.R.dimen.dt_tag_large_text_size;
        public static int HEIGHT = com.obtaren.qwnote.app.R.dimen.dt_tag_large_height;
    }
}
