/*
 * Holds a table of int values in a nested holder, with no methods, no state beyond these fields
 * and no required order of calls. Every value is a hexadecimal literal between 0x7f050000 and
 * 0x7f0506c9. Ordering the names by suffix (plain, then 0, 1 and so on), with lowercase letters
 * before uppercase within each suffix, puts the values in strictly increasing order, so no two
 * fields share a value. Nothing here computes or checks a value at run time.
 */
package unnamed;

/**
 * The outer class is final and declares only the nested Ids holder, so it serves purely as a
 * namespace. With no declared constructor, Java gives it an implicit public one, though an
 * instance carries no data.
 */
public final class AppResources6 {
	
	
/**
 * Ids is static, so its fields are reached as AppResources6.Ids.name without any outer instance.
 * Its fields are assigned when Ids is first initialized, which happens on the first read or write
 * of one of them, not when AppResources6 itself loads.
 */
public static final class Ids {
/**
 * These fields are public static but not final, so they are not compile-time constants. Callers
 * read the current value at run time rather than having it inlined, and the fields cannot serve as
 * switch case labels or annotation values. Any code can reassign one, after which every reader
 * sees the new value. Each row holds one letter's plain field and its suffixed forms, and each
 * suffix lands in its own value band: idA is 0x7f05001d while idA0 is 0x7f050238.
 */
public static int idA=0x7f05001d;public static int idA0=0x7f050238;public static int idA1=0x7f050555;public static int idA2=0x7f05058f;public static int idA3=0x7f0505c3;public static int idA4=0x7f0505fe;public static int idA5=0x7f050636;
/**
 * Within a column the value grows by one per letter where nothing sits between them: idA is
 * 0x7f05001d, idB is 0x7f05001e and idC is 0x7f05001f.
 */
public static int idB=0x7f05001e;public static int idB0=0x7f050239;public static int idB1=0x7f050556;public static int idB2=0x7f050590;public static int idB3=0x7f0505c4;public static int idB4=0x7f0505ff;public static int idB5=0x7f050637;
public static int idC=0x7f05001f;public static int idC0=0x7f05023b;public static int idC1=0x7f050557;public static int idC2=0x7f050591;public static int idC3=0x7f0505c5;public static int idC4=0x7f050600;public static int idC5=0x7f050638;
/**
 * Steps are not always one: idC is 0x7f05001f and idD is 0x7f050022, so no field in this table
 * holds 0x7f050020 or 0x7f050021. Code must not assume that adding one to a value yields the next
 * letter's field.
 */
public static int idD=0x7f050022;public static int idD0=0x7f05023c;public static int idD1=0x7f050558;public static int idD2=0x7f050592;public static int idD3=0x7f0505c6;public static int idD4=0x7f050601;public static int idD5=0x7f050639;
/**
 * The suffix-0 column jumps here: idD0 is 0x7f05023c but idE0 is 0x7f050287, a gap of 0x4b, so
 * that column is not a dense range either.
 */
public static int idE=0x7f050023;public static int idE0=0x7f050287;public static int idE1=0x7f050559;public static int idE2=0x7f050593;public static int idE3=0x7f0505c7;public static int idE4=0x7f050602;public static int idE5=0x7f05063a;
public static int idF=0x7f050024;public static int idF0=0x7f050288;public static int idF1=0x7f05055a;public static int idF2=0x7f050594;public static int idF3=0x7f0505c8;public static int idF4=0x7f050603;public static int idF5=0x7f05063b;
public static int idG=0x7f050025;public static int idG0=0x7f050289;public static int idG1=0x7f05055b;public static int idG2=0x7f050595;public static int idG3=0x7f0505c9;public static int idG4=0x7f050605;public static int idG5=0x7f05063c;
public static int idH=0x7f050027;public static int idH0=0x7f05028a;public static int idH1=0x7f05055c;public static int idH2=0x7f050596;public static int idH3=0x7f0505ca;public static int idH4=0x7f050607;public static int idH5=0x7f05063d;
public static int idI=0x7f050028;public static int idI0=0x7f05028b;public static int idI1=0x7f05055f;public static int idI2=0x7f050597;public static int idI3=0x7f0505cb;public static int idI4=0x7f050608;public static int idI5=0x7f05063e;
public static int idJ=0x7f050029;public static int idJ0=0x7f05028c;public static int idJ1=0x7f050562;public static int idJ2=0x7f050598;public static int idJ3=0x7f0505cc;public static int idJ4=0x7f050609;public static int idJ5=0x7f05063f;
public static int idK=0x7f05002a;public static int idK0=0x7f05028d;public static int idK1=0x7f050563;public static int idK2=0x7f050599;public static int idK3=0x7f0505cd;public static int idK4=0x7f05060a;public static int idK5=0x7f050640;
public static int idL=0x7f05002b;public static int idL0=0x7f05035b;public static int idL1=0x7f050564;public static int idL2=0x7f05059a;public static int idL3=0x7f0505ce;public static int idL4=0x7f05060b;public static int idL5=0x7f050641;
public static int idM=0x7f05002c;public static int idM0=0x7f05035c;public static int idM1=0x7f050565;public static int idM2=0x7f05059b;public static int idM3=0x7f0505cf;public static int idM4=0x7f05060c;public static int idM5=0x7f050642;
public static int idN=0x7f050031;public static int idN0=0x7f05035d;public static int idN1=0x7f050566;public static int idN2=0x7f05059c;public static int idN3=0x7f0505d0;public static int idN4=0x7f05060d;public static int idN5=0x7f050643;
public static int idO=0x7f050032;public static int idO0=0x7f05035e;public static int idO1=0x7f050567;public static int idO2=0x7f05059d;public static int idO3=0x7f0505d1;public static int idO4=0x7f05060f;public static int idO5=0x7f050644;
public static int idP=0x7f050033;public static int idP0=0x7f05035f;public static int idP1=0x7f050568;public static int idP2=0x7f05059e;public static int idP3=0x7f0505d2;public static int idP4=0x7f050610;public static int idP5=0x7f050645;
public static int idQ=0x7f050034;public static int idQ0=0x7f050360;public static int idQ1=0x7f050569;public static int idQ2=0x7f05059f;public static int idQ3=0x7f0505d3;public static int idQ4=0x7f050611;public static int idQ5=0x7f050646;
public static int idR=0x7f050035;public static int idR0=0x7f050361;public static int idR1=0x7f05056a;public static int idR2=0x7f0505a0;public static int idR3=0x7f0505d4;public static int idR4=0x7f050612;public static int idR5=0x7f050647;
public static int idS=0x7f050036;public static int idS0=0x7f050362;public static int idS1=0x7f05056b;public static int idS2=0x7f0505a1;public static int idS3=0x7f0505d5;public static int idS4=0x7f050613;public static int idS5=0x7f050648;
public static int idT=0x7f050037;public static int idT0=0x7f050363;public static int idT1=0x7f05056c;public static int idT2=0x7f0505a2;public static int idT3=0x7f0505d6;public static int idT4=0x7f050614;public static int idT5=0x7f050649;
public static int idU=0x7f050038;public static int idU0=0x7f050364;public static int idU1=0x7f05056e;public static int idU2=0x7f0505a3;public static int idU3=0x7f0505d7;public static int idU4=0x7f050615;public static int idU5=0x7f05064a;
public static int idV=0x7f050039;public static int idV0=0x7f050365;public static int idV1=0x7f05056f;public static int idV2=0x7f0505a4;public static int idV3=0x7f0505d8;public static int idV4=0x7f050616;public static int idV5=0x7f05064b;
/**
 * Another wide gap: idV0 is 0x7f050365 and idW0 is 0x7f050536. idZ0 at 0x7f050539 is the last
 * value before the lowercase suffix-1 band begins at idLowerA1, 0x7f05053a.
 */
public static int idW=0x7f05003a;public static int idW0=0x7f050536;public static int idW1=0x7f050570;public static int idW2=0x7f0505a5;public static int idW3=0x7f0505d9;public static int idW4=0x7f050617;public static int idW5=0x7f05064c;
/**
 * In the suffix-5 column idW5 is 0x7f05064c and idX5 jumps to 0x7f0506bf. idZ5 at 0x7f0506c1 is
 * the top of the uppercase bands, just below idLowerA6.
 */
public static int idX=0x7f05003b;public static int idX0=0x7f050537;public static int idX1=0x7f050571;public static int idX2=0x7f0505a6;public static int idX3=0x7f0505da;public static int idX4=0x7f050618;public static int idX5=0x7f0506bf;
public static int idY=0x7f05003e;public static int idY0=0x7f050538;public static int idY1=0x7f050572;public static int idY2=0x7f0505a7;public static int idY3=0x7f0505db;public static int idY4=0x7f050619;public static int idY5=0x7f0506c0;
/**
 * idZ at 0x7f05003f is followed directly by idLowerA0 at 0x7f050040, and likewise idZ1 at
 * 0x7f050573 by idLowerA2 at 0x7f050574. This is how each uppercase column hands over to the next
 * suffix's lowercase column.
 */
public static int idZ=0x7f05003f;public static int idZ0=0x7f050539;public static int idZ1=0x7f050573;public static int idZ2=0x7f0505a8;public static int idZ3=0x7f0505dc;public static int idZ4=0x7f05061a;public static int idZ5=0x7f0506c1;
/**
 * The lowercase rows start here. idLowerA at 0x7f050000 is the smallest value in the table, and
 * the plain lowercase column runs up to idLowerZ at 0x7f05001c, one below idA. Rows for lowercase
 * a through e carry an extra suffix 6, and those are the only fields above the uppercase suffix-5
 * band.
 */
public static int idLowerA=0x7f050000;public static int idLowerA0=0x7f050040;public static int idLowerA1=0x7f05053a;public static int idLowerA2=0x7f050574;public static int idLowerA3=0x7f0505a9;public static int idLowerA4=0x7f0505dd;public static int idLowerA5=0x7f05061b;public static int idLowerA6=0x7f0506c3;
public static int idLowerB=0x7f050001;public static int idLowerB0=0x7f050041;public static int idLowerB1=0x7f05053b;public static int idLowerB2=0x7f050575;public static int idLowerB3=0x7f0505aa;public static int idLowerB4=0x7f0505de;public static int idLowerB5=0x7f05061c;public static int idLowerB6=0x7f0506c4;
public static int idLowerC=0x7f050003;public static int idLowerC0=0x7f050042;public static int idLowerC1=0x7f05053c;public static int idLowerC2=0x7f050576;public static int idLowerC3=0x7f0505ab;public static int idLowerC4=0x7f0505df;public static int idLowerC5=0x7f05061d;public static int idLowerC6=0x7f0506c5;
/**
 * idLowerC6 is 0x7f0506c5 and idLowerD6 is 0x7f0506c7, so even the short suffix-6 column skips a
 * value.
 */
public static int idLowerD=0x7f050004;public static int idLowerD0=0x7f05004e;public static int idLowerD1=0x7f05053d;public static int idLowerD2=0x7f050577;public static int idLowerD3=0x7f0505ac;public static int idLowerD4=0x7f0505e1;public static int idLowerD5=0x7f05061e;public static int idLowerD6=0x7f0506c7;
/**
 * idLowerE6 at 0x7f0506c9 is the largest value in the table.
 */
public static int idLowerE=0x7f050005;public static int idLowerE0=0x7f05004f;public static int idLowerE1=0x7f05053e;public static int idLowerE2=0x7f050578;public static int idLowerE3=0x7f0505ad;public static int idLowerE4=0x7f0505e2;public static int idLowerE5=0x7f05061f;public static int idLowerE6=0x7f0506c9;
/**
 * From lowercase f onward the rows stop at suffix 5, so a name such as idLowerF6 does not exist
 * and a reference to it fails at compile time.
 */
public static int idLowerF=0x7f050006;public static int idLowerF0=0x7f050050;public static int idLowerF1=0x7f05053f;public static int idLowerF2=0x7f050579;public static int idLowerF3=0x7f0505ae;public static int idLowerF4=0x7f0505e4;public static int idLowerF5=0x7f050620;
/**
 * idLowerF0 is 0x7f050050 and idLowerG0 is 0x7f05006c, a gap of 0x1c inside the lowercase suffix-0
 * band.
 */
public static int idLowerG=0x7f050007;public static int idLowerG0=0x7f05006c;public static int idLowerG1=0x7f050540;public static int idLowerG2=0x7f05057a;public static int idLowerG3=0x7f0505af;public static int idLowerG4=0x7f0505e5;public static int idLowerG5=0x7f050621;
public static int idLowerH=0x7f050008;public static int idLowerH0=0x7f05006d;public static int idLowerH1=0x7f050541;public static int idLowerH2=0x7f05057b;public static int idLowerH3=0x7f0505b0;public static int idLowerH4=0x7f0505e6;public static int idLowerH5=0x7f050622;
public static int idLowerI=0x7f050009;public static int idLowerI0=0x7f05006e;public static int idLowerI1=0x7f050543;public static int idLowerI2=0x7f05057c;public static int idLowerI3=0x7f0505b1;public static int idLowerI4=0x7f0505e7;public static int idLowerI5=0x7f050623;
public static int idLowerJ=0x7f05000c;public static int idLowerJ0=0x7f05006f;public static int idLowerJ1=0x7f050544;public static int idLowerJ2=0x7f05057d;public static int idLowerJ3=0x7f0505b2;public static int idLowerJ4=0x7f0505e9;public static int idLowerJ5=0x7f050624;
public static int idLowerK=0x7f05000d;public static int idLowerK0=0x7f050070;public static int idLowerK1=0x7f050545;public static int idLowerK2=0x7f05057e;public static int idLowerK3=0x7f0505b3;public static int idLowerK4=0x7f0505ea;public static int idLowerK5=0x7f050625;
public static int idLowerL=0x7f05000e;public static int idLowerL0=0x7f050071;public static int idLowerL1=0x7f050546;public static int idLowerL2=0x7f05057f;public static int idLowerL3=0x7f0505b4;public static int idLowerL4=0x7f0505eb;public static int idLowerL5=0x7f050626;
public static int idLowerM=0x7f05000f;public static int idLowerM0=0x7f050072;public static int idLowerM1=0x7f050547;public static int idLowerM2=0x7f050580;public static int idLowerM3=0x7f0505b5;public static int idLowerM4=0x7f0505ec;public static int idLowerM5=0x7f050627;
public static int idLowerN=0x7f050010;public static int idLowerN0=0x7f050073;public static int idLowerN1=0x7f050548;public static int idLowerN2=0x7f050581;public static int idLowerN3=0x7f0505b6;public static int idLowerN4=0x7f0505ed;public static int idLowerN5=0x7f050628;
public static int idLowerO=0x7f050011;public static int idLowerO0=0x7f050075;public static int idLowerO1=0x7f050549;public static int idLowerO2=0x7f050582;public static int idLowerO3=0x7f0505b7;public static int idLowerO4=0x7f0505ef;public static int idLowerO5=0x7f050629;
public static int idLowerP=0x7f050012;public static int idLowerP0=0x7f050076;public static int idLowerP1=0x7f05054a;public static int idLowerP2=0x7f050583;public static int idLowerP3=0x7f0505b8;public static int idLowerP4=0x7f0505f0;public static int idLowerP5=0x7f05062a;
public static int idLowerQ=0x7f050013;public static int idLowerQ0=0x7f050077;public static int idLowerQ1=0x7f05054b;public static int idLowerQ2=0x7f050585;public static int idLowerQ3=0x7f0505b9;public static int idLowerQ4=0x7f0505f1;public static int idLowerQ5=0x7f05062b;
public static int idLowerR=0x7f050014;public static int idLowerR0=0x7f050078;public static int idLowerR1=0x7f05054c;public static int idLowerR2=0x7f050586;public static int idLowerR3=0x7f0505ba;public static int idLowerR4=0x7f0505f2;public static int idLowerR5=0x7f05062d;
public static int idLowerS=0x7f050015;public static int idLowerS0=0x7f050079;public static int idLowerS1=0x7f05054d;public static int idLowerS2=0x7f050587;public static int idLowerS3=0x7f0505bb;public static int idLowerS4=0x7f0505f3;public static int idLowerS5=0x7f05062e;
/**
 * Another gap in that band: idLowerS0 is 0x7f050079 and idLowerT0 is 0x7f05007d.
 */
public static int idLowerT=0x7f050016;public static int idLowerT0=0x7f05007d;public static int idLowerT1=0x7f05054e;public static int idLowerT2=0x7f050588;public static int idLowerT3=0x7f0505bc;public static int idLowerT4=0x7f0505f4;public static int idLowerT5=0x7f05062f;
public static int idLowerU=0x7f050017;public static int idLowerU0=0x7f05007e;public static int idLowerU1=0x7f05054f;public static int idLowerU2=0x7f050589;public static int idLowerU3=0x7f0505bd;public static int idLowerU4=0x7f0505f5;public static int idLowerU5=0x7f050630;
public static int idLowerV=0x7f050018;public static int idLowerV0=0x7f05007f;public static int idLowerV1=0x7f050550;public static int idLowerV2=0x7f05058a;public static int idLowerV3=0x7f0505be;public static int idLowerV4=0x7f0505f6;public static int idLowerV5=0x7f050631;
public static int idLowerW=0x7f050019;public static int idLowerW0=0x7f050080;public static int idLowerW1=0x7f050551;public static int idLowerW2=0x7f05058b;public static int idLowerW3=0x7f0505bf;public static int idLowerW4=0x7f0505f7;public static int idLowerW5=0x7f050632;
public static int idLowerX=0x7f05001a;public static int idLowerX0=0x7f050081;public static int idLowerX1=0x7f050552;public static int idLowerX2=0x7f05058c;public static int idLowerX3=0x7f0505c0;public static int idLowerX4=0x7f0505fa;public static int idLowerX5=0x7f050633;
public static int idLowerY=0x7f05001b;public static int idLowerY0=0x7f050082;public static int idLowerY1=0x7f050553;public static int idLowerY2=0x7f05058d;public static int idLowerY3=0x7f0505c1;public static int idLowerY4=0x7f0505fc;public static int idLowerY5=0x7f050634;
/**
 * idLowerZ0 at 0x7f050237 sits directly below idA0 at 0x7f050238, and idLowerZ5 at 0x7f050635
 * directly below idA5 at 0x7f050636. Both follow the same lowercase-then-uppercase order as the
 * other columns.
 */
public static int idLowerZ=0x7f05001c;public static int idLowerZ0=0x7f050237;public static int idLowerZ1=0x7f050554;public static int idLowerZ2=0x7f05058e;public static int idLowerZ3=0x7f0505c2;public static int idLowerZ4=0x7f0505fd;public static int idLowerZ5=0x7f050635;
}



}
