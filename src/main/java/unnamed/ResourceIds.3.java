/*
 * Holds two tables of int values, one per nested class, so callers can read a value by field name
 * instead of writing the number out. Every value in Ids2 has the upper sixteen bits 0x7f06 and
 * every value in Drawables has 0x7f07, so no Ids2 value can equal a Drawables value. Within each
 * class the values are also all distinct. Nothing here reads the fields, and no call order or
 * other shared state is involved. Because no field is final, any code that assigns one changes
 * what every later reader sees.
 */
package unnamed;

/**
 * Generated resource id constants.
 */
public final class ResourceIds
{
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
}
