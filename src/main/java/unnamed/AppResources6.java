/*
 * Holds integer identifiers in four nested holder classes, each a flat set of public static int
 * fields with no methods, so other code gets a value only by reading a field by name. All values
 * in one holder share their upper sixteen bits: 0x7f01 in AttrIds, 0x7f02 in DrawableIds, 0x7f03
 * in LayoutIds and 0x7f04 in StyleIds, so only the low sixteen bits separate members of the same
 * holder. No field is final, so none is a compile-time constant: callers read the current value at
 * run time instead of having it copied into their own class files, and any code can reassign it.
 * No call order is required; each holder's fields get their values during that holder's static
 * initialization, which Java runs the first time one of its fields is read.
 */
package unnamed;

/**
 * Declares nothing but the four nested holders, and being final it cannot be subclassed; the
 * holders are static, so none of them needs an instance of this class.
 */
public final class
AppResources6
{

  /**
   * Sixteen values that all start with 0x7f01; they are distinct from each other and rise in the
   * same order as the fields are declared.
   */
  public static final class
  AttrIds
  {
    /**
     * attrIdA through attrIdL take twelve consecutive values, 0x7f010000 up to 0x7f01000b, one per
     * field with no gaps.
     */
    public static int
    attrIdA = 0x7f010000;

    public static int
    attrIdB = 0x7f010001;

    public static int
    attrIdC = 0x7f010002;

    public static int
    attrIdD = 0x7f010003;

    public static int
    attrIdE = 0x7f010004;

    public static int
    attrIdF = 0x7f010005;

    public static int
    attrIdG = 0x7f010006;

    public static int
    attrIdH = 0x7f010007;

    public static int
    attrIdI = 0x7f010008;

    public static int
    attrIdJ = 0x7f010009;

    public static int
    attrIdK = 0x7f01000a;

    public static int
    attrIdL = 0x7f01000b;

    /**
     * The run breaks here: attrIdL ends at 0x7f01000b and attrIdM starts at 0x7f010018, so the
     * twelve low values 0x0c through 0x17 (0x18 − 0x0c = 12) belong to no field in AttrIds, and
     * attrIdM to attrIdP then run consecutively to 0x7f01001b.
     */
    public static int
    attrIdM = 0x7f010018;

    public static int
    attrIdN = 0x7f010019;

    public static int
    attrIdO = 0x7f01001a;

    public static int
    attrIdP = 0x7f01001b;
  }

  /**
   * Holds a single value; its low sixteen bits are zero, so it is the first value of the 0x7f02
   * group.
   */
  public static final class
  DrawableIds
  {
    public static int
    drawableIdA = 0x7f020000;
  }

  /**
   * Holds 569 values, all starting with 0x7f03, with low parts from 0x000 (idLowerA) to 0x57c
   * (idW9), which is 0 to 1404 in decimal, so far fewer fields than that span allows. Names come
   * in series: a bare letter (idA, idLowerA) and the same letter followed by a digit from 0 to 9.
   * The uppercase X, Y and Z series stop at digit 8. Declaration order follows the names, not the
   * values. By value, the bare series come first, then digit 0, then 1, up to 9. Within each of
   * those, the lowercase letters come before the uppercase ones, and each case runs in
   * alphabetical order.
   */
  public static final class
  LayoutIds
  {
    /**
     * The bare uppercase series starts at 0x7f03001b, one past idLowerZ at 0x7f03001a, and ends
     * with idZ at 0x7f030046. Unlike the lowercase run it skips values, for example 0x01e between
     * idC (0x01d) and idD (0x01f).
     */
    public static int
    idA = 0x7f03001b;

    /**
     * The uppercase digit-0 series starts at 0x7f030093, one past idLowerZ0 at 0x7f030092, and
     * ends with idZ0 at 0x7f0300b2. The next value, 0x0b3, goes to idLowerA1.
     */
    public static int
    idA0 = 0x7f030093;

    /**
     * The uppercase digit-1 series starts at 0x7f03013c, leaving 0x13b unassigned after idLowerZ1
     * (0x13a). It ends with idZ1 at 0x7f030167, and idLowerA2 resumes at 0x174.
     */
    public static int
    idA1 = 0x7f03013c;

    public static int
    idA2 = 0x7f0301c5;

    /**
     * The uppercase digit-3 series starts at 0x7f030271, six past idLowerZ3 at 0x26b, and ends
     * with idZ3 at 0x2a7. That value is directly followed by idLowerA4 at 0x2a8.
     */
    public static int
    idA3 = 0x7f030271;

    public static int
    idA4 = 0x7f0302c3;

    public static int
    idA5 = 0x7f030302;

    public static int
    idA6 = 0x7f0303de;

    public static int
    idA7 = 0x7f030474;

    public static int
    idA8 = 0x7f0304f8;

    /**
     * The uppercase digit-9 series starts at 0x7f030554, one past idLowerZ9 at 0x553. It holds the
     * largest values in this holder, ending with idW9 at 0x7f03057c.
     */
    public static int
    idA9 = 0x7f030554;

    public static int
    idB = 0x7f03001c;

    public static int
    idB0 = 0x7f030094;

    public static int
    idB1 = 0x7f03013f;

    public static int
    idB2 = 0x7f0301d9;

    public static int
    idB3 = 0x7f030274;

    public static int
    idB4 = 0x7f0302c4;

    public static int
    idB5 = 0x7f030303;

    public static int
    idB6 = 0x7f0303df;

    public static int
    idB7 = 0x7f030476;

    public static int
    idB8 = 0x7f0304fe;

    public static int
    idB9 = 0x7f030559;

    public static int
    idC = 0x7f03001d;

    public static int
    idC0 = 0x7f030095;

    public static int
    idC1 = 0x7f030141;

    public static int
    idC2 = 0x7f0301de;

    public static int
    idC3 = 0x7f030282;

    public static int
    idC4 = 0x7f0302c5;

    public static int
    idC5 = 0x7f030304;

    public static int
    idC6 = 0x7f0303e0;

    public static int
    idC7 = 0x7f030478;

    public static int
    idC8 = 0x7f0304ff;

    public static int
    idC9 = 0x7f03055b;

    public static int
    idD = 0x7f03001f;

    public static int
    idD0 = 0x7f030096;

    public static int
    idD1 = 0x7f030142;

    public static int
    idD2 = 0x7f0301e0;

    public static int
    idD3 = 0x7f030286;

    public static int
    idD4 = 0x7f0302c6;

    public static int
    idD5 = 0x7f030306;

    public static int
    idD6 = 0x7f0303e1;

    public static int
    idD7 = 0x7f030479;

    public static int
    idD8 = 0x7f030500;

    public static int
    idD9 = 0x7f03055c;

    public static int
    idE = 0x7f030020;

    public static int
    idE0 = 0x7f030097;

    public static int
    idE1 = 0x7f030143;

    public static int
    idE2 = 0x7f0301e1;

    public static int
    idE3 = 0x7f03028a;

    public static int
    idE4 = 0x7f0302c7;

    /**
     * From idE5 on, the uppercase digit-5 values jump from 0x306 (idD5) to 0x352, so the values
     * within a series rise but need not be adjacent.
     */
    public static int
    idE5 = 0x7f030352;

    public static int
    idE6 = 0x7f0303e5;

    public static int
    idE7 = 0x7f03047a;

    public static int
    idE8 = 0x7f030504;

    public static int
    idE9 = 0x7f03055e;

    public static int
    idF = 0x7f030021;

    public static int
    idF0 = 0x7f030098;

    public static int
    idF1 = 0x7f030144;

    public static int
    idF2 = 0x7f0301e3;

    public static int
    idF3 = 0x7f03028e;

    public static int
    idF4 = 0x7f0302c8;

    public static int
    idF5 = 0x7f030353;

    public static int
    idF6 = 0x7f0303e6;

    public static int
    idF7 = 0x7f030480;

    public static int
    idF8 = 0x7f030505;

    public static int
    idF9 = 0x7f030562;

    public static int
    idG = 0x7f030022;

    public static int
    idG0 = 0x7f030099;

    public static int
    idG1 = 0x7f030145;

    public static int
    idG2 = 0x7f0301e4;

    public static int
    idG3 = 0x7f030291;

    public static int
    idG4 = 0x7f0302c9;

    public static int
    idG5 = 0x7f03035b;

    public static int
    idG6 = 0x7f0303e8;

    public static int
    idG7 = 0x7f030481;

    public static int
    idG8 = 0x7f030507;

    public static int
    idG9 = 0x7f030565;

    public static int
    idH = 0x7f030024;

    public static int
    idH0 = 0x7f03009a;

    public static int
    idH1 = 0x7f030146;

    public static int
    idH2 = 0x7f0301e5;

    public static int
    idH3 = 0x7f030293;

    public static int
    idH4 = 0x7f0302ca;

    public static int
    idH5 = 0x7f03035c;

    public static int
    idH6 = 0x7f0303e9;

    public static int
    idH7 = 0x7f030483;

    public static int
    idH8 = 0x7f03050a;

    public static int
    idH9 = 0x7f030567;

    public static int
    idI = 0x7f030025;

    public static int
    idI0 = 0x7f03009b;

    public static int
    idI1 = 0x7f030147;

    public static int
    idI2 = 0x7f0301e6;

    public static int
    idI3 = 0x7f030296;

    public static int
    idI4 = 0x7f0302cb;

    public static int
    idI5 = 0x7f03036a;

    public static int
    idI6 = 0x7f0303ea;

    public static int
    idI7 = 0x7f030484;

    public static int
    idI8 = 0x7f03050b;

    public static int
    idI9 = 0x7f03056e;

    public static int
    idJ = 0x7f030026;

    public static int
    idJ0 = 0x7f03009c;

    public static int
    idJ1 = 0x7f030148;

    public static int
    idJ2 = 0x7f0301e7;

    public static int
    idJ3 = 0x7f030297;

    public static int
    idJ4 = 0x7f0302cc;

    public static int
    idJ5 = 0x7f03036b;

    public static int
    idJ6 = 0x7f0303eb;

    public static int
    idJ7 = 0x7f030485;

    public static int
    idJ8 = 0x7f03050c;

    public static int
    idJ9 = 0x7f03056f;

    public static int
    idK = 0x7f030029;

    public static int
    idK0 = 0x7f03009d;

    public static int
    idK1 = 0x7f030149;

    public static int
    idK2 = 0x7f0301e8;

    public static int
    idK3 = 0x7f030298;

    public static int
    idK4 = 0x7f0302cd;

    public static int
    idK5 = 0x7f03036c;

    public static int
    idK6 = 0x7f030407;

    public static int
    idK7 = 0x7f030489;

    public static int
    idK8 = 0x7f03050d;

    public static int
    idK9 = 0x7f030570;

    public static int
    idL = 0x7f03002c;

    public static int
    idL0 = 0x7f03009e;

    public static int
    idL1 = 0x7f03014a;

    public static int
    idL2 = 0x7f0301e9;

    public static int
    idL3 = 0x7f030299;

    public static int
    idL4 = 0x7f0302ce;

    public static int
    idL5 = 0x7f03036d;

    public static int
    idL6 = 0x7f030409;

    public static int
    idL7 = 0x7f03048a;

    public static int
    idL8 = 0x7f03050e;

    public static int
    idL9 = 0x7f030571;

    public static int
    idM = 0x7f03002d;

    public static int
    idM0 = 0x7f03009f;

    public static int
    idM1 = 0x7f03014b;

    public static int
    idM2 = 0x7f0301fb;

    public static int
    idM3 = 0x7f03029a;

    public static int
    idM4 = 0x7f0302cf;

    public static int
    idM5 = 0x7f03036e;

    public static int
    idM6 = 0x7f03040a;

    public static int
    idM7 = 0x7f03048b;

    public static int
    idM8 = 0x7f03050f;

    public static int
    idM9 = 0x7f030572;

    public static int
    idN = 0x7f03002e;

    public static int
    idN0 = 0x7f0300a0;

    public static int
    idN1 = 0x7f03014d;

    public static int
    idN2 = 0x7f0301fc;

    public static int
    idN3 = 0x7f03029b;

    public static int
    idN4 = 0x7f0302d0;

    public static int
    idN5 = 0x7f03036f;

    public static int
    idN6 = 0x7f03040b;

    public static int
    idN7 = 0x7f03048c;

    public static int
    idN8 = 0x7f030510;

    public static int
    idN9 = 0x7f030573;

    public static int
    idO = 0x7f03002f;

    public static int
    idO0 = 0x7f0300a2;

    public static int
    idO1 = 0x7f03014e;

    public static int
    idO2 = 0x7f0301fd;

    public static int
    idO3 = 0x7f03029c;

    public static int
    idO4 = 0x7f0302d1;

    public static int
    idO5 = 0x7f030370;

    public static int
    idO6 = 0x7f030412;

    public static int
    idO7 = 0x7f03048d;

    public static int
    idO8 = 0x7f030512;

    public static int
    idO9 = 0x7f030574;

    public static int
    idP = 0x7f030030;

    public static int
    idP0 = 0x7f0300a4;

    public static int
    idP1 = 0x7f030150;

    public static int
    idP2 = 0x7f0301fe;

    public static int
    idP3 = 0x7f03029d;

    public static int
    idP4 = 0x7f0302d2;

    public static int
    idP5 = 0x7f030371;

    public static int
    idP6 = 0x7f030413;

    public static int
    idP7 = 0x7f03048e;

    public static int
    idP8 = 0x7f030513;

    public static int
    idP9 = 0x7f030575;

    public static int
    idQ = 0x7f030031;

    public static int
    idQ0 = 0x7f0300a7;

    public static int
    idQ1 = 0x7f030151;

    public static int
    idQ2 = 0x7f0301ff;

    public static int
    idQ3 = 0x7f03029e;

    public static int
    idQ4 = 0x7f0302d3;

    public static int
    idQ5 = 0x7f030372;

    public static int
    idQ6 = 0x7f030418;

    public static int
    idQ7 = 0x7f03048f;

    public static int
    idQ8 = 0x7f030515;

    public static int
    idQ9 = 0x7f030576;

    public static int
    idR = 0x7f030032;

    public static int
    idR0 = 0x7f0300a9;

    public static int
    idR1 = 0x7f030152;

    public static int
    idR2 = 0x7f030200;

    public static int
    idR3 = 0x7f03029f;

    public static int
    idR4 = 0x7f0302d5;

    public static int
    idR5 = 0x7f030373;

    public static int
    idR6 = 0x7f03041a;

    public static int
    idR7 = 0x7f030490;

    public static int
    idR8 = 0x7f030517;

    public static int
    idR9 = 0x7f030577;

    public static int
    idS = 0x7f03003c;

    public static int
    idS0 = 0x7f0300aa;

    public static int
    idS1 = 0x7f030153;

    public static int
    idS2 = 0x7f030203;

    public static int
    idS3 = 0x7f0302a0;

    public static int
    idS4 = 0x7f0302d6;

    public static int
    idS5 = 0x7f030374;

    public static int
    idS6 = 0x7f03041b;

    public static int
    idS7 = 0x7f030496;

    public static int
    idS8 = 0x7f030518;

    public static int
    idS9 = 0x7f030578;

    public static int
    idT = 0x7f03003d;

    public static int
    idT0 = 0x7f0300ab;

    public static int
    idT1 = 0x7f030155;

    public static int
    idT2 = 0x7f030226;

    public static int
    idT3 = 0x7f0302a1;

    public static int
    idT4 = 0x7f0302db;

    public static int
    idT5 = 0x7f030375;

    public static int
    idT6 = 0x7f03041c;

    public static int
    idT7 = 0x7f030499;

    public static int
    idT8 = 0x7f030519;

    public static int
    idT9 = 0x7f030579;

    public static int
    idU = 0x7f03003e;

    public static int
    idU0 = 0x7f0300ac;

    public static int
    idU1 = 0x7f030156;

    public static int
    idU2 = 0x7f030227;

    public static int
    idU3 = 0x7f0302a2;

    public static int
    idU4 = 0x7f0302de;

    public static int
    idU5 = 0x7f030376;

    public static int
    idU6 = 0x7f03041e;

    public static int
    idU7 = 0x7f03049b;

    public static int
    idU8 = 0x7f03051b;

    public static int
    idU9 = 0x7f03057a;

    public static int
    idV = 0x7f03003f;

    public static int
    idV0 = 0x7f0300ad;

    public static int
    idV1 = 0x7f03015d;

    public static int
    idV2 = 0x7f030228;

    public static int
    idV3 = 0x7f0302a3;

    public static int
    idV4 = 0x7f0302e1;

    public static int
    idV5 = 0x7f030377;

    public static int
    idV6 = 0x7f030421;

    public static int
    idV7 = 0x7f03049c;

    public static int
    idV8 = 0x7f03051c;

    public static int
    idV9 = 0x7f03057b;

    public static int
    idW = 0x7f030040;

    public static int
    idW0 = 0x7f0300ae;

    public static int
    idW1 = 0x7f030163;

    public static int
    idW2 = 0x7f030229;

    public static int
    idW3 = 0x7f0302a4;

    public static int
    idW4 = 0x7f0302e2;

    public static int
    idW5 = 0x7f030378;

    public static int
    idW6 = 0x7f030422;

    public static int
    idW7 = 0x7f03049d;

    public static int
    idW8 = 0x7f03051e;

    public static int
    idW9 = 0x7f03057c;

    /**
     * The uppercase X series ends at idX8 (0x7f030520); no digit-9 field exists for X, Y or Z, so
     * the digit-9 range closes with idW9.
     */
    public static int
    idX = 0x7f030041;

    public static int
    idX0 = 0x7f0300af;

    public static int
    idX1 = 0x7f030164;

    public static int
    idX2 = 0x7f03022a;

    public static int
    idX3 = 0x7f0302a5;

    public static int
    idX4 = 0x7f0302e3;

    public static int
    idX5 = 0x7f030379;

    public static int
    idX6 = 0x7f030423;

    public static int
    idX7 = 0x7f03049e;

    public static int
    idX8 = 0x7f030520;

    public static int
    idY = 0x7f030044;

    public static int
    idY0 = 0x7f0300b1;

    public static int
    idY1 = 0x7f030165;

    public static int
    idY2 = 0x7f03022b;

    public static int
    idY3 = 0x7f0302a6;

    public static int
    idY4 = 0x7f0302e4;

    public static int
    idY5 = 0x7f03037a;

    public static int
    idY6 = 0x7f030424;

    public static int
    idY7 = 0x7f03049f;

    public static int
    idY8 = 0x7f030521;

    /**
     * idZ through idZ8 each hold the highest value of their uppercase series, for example idZ at
     * 0x046 and idZ8 at 0x525. The lowercase series that follows in value order starts right after
     * each of them, except after idZ1 and idZ8.
     */
    public static int
    idZ = 0x7f030046;

    public static int
    idZ0 = 0x7f0300b2;

    public static int
    idZ1 = 0x7f030167;

    public static int
    idZ2 = 0x7f03022c;

    public static int
    idZ3 = 0x7f0302a7;

    public static int
    idZ4 = 0x7f0302e5;

    public static int
    idZ5 = 0x7f03037b;

    public static int
    idZ6 = 0x7f030426;

    public static int
    idZ7 = 0x7f0304a0;

    public static int
    idZ8 = 0x7f030525;

    /**
     * idLowerA holds the smallest value in LayoutIds, 0x7f030000. The bare lowercase series runs
     * from a to z over 0x000 to 0x01a, skipping only 0x013 (see idLowerT).
     */
    public static int
    idLowerA = 0x7f030000;

    /**
     * The lowercase digit-0 series starts at 0x7f030047, one past idZ at 0x046, so the bare series
     * and the digit-0 series meet with no gap between them.
     */
    public static int
    idLowerA0 = 0x7f030047;

    public static int
    idLowerA1 = 0x7f0300b3;

    public static int
    idLowerA2 = 0x7f030174;

    public static int
    idLowerA3 = 0x7f03022d;

    public static int
    idLowerA4 = 0x7f0302a8;

    public static int
    idLowerA5 = 0x7f0302e6;

    public static int
    idLowerA6 = 0x7f03037c;

    public static int
    idLowerA7 = 0x7f030427;

    public static int
    idLowerA8 = 0x7f0304a1;

    /**
     * idLowerA9 at 0x7f030531 sits eleven values past idZ8 (0x525), so 0x526 through 0x530 are
     * unassigned. The lowercase digit-9 series then runs to idLowerZ9 at 0x553.
     */
    public static int
    idLowerA9 = 0x7f030531;

    public static int
    idLowerB = 0x7f030001;

    public static int
    idLowerB0 = 0x7f030048;

    public static int
    idLowerB1 = 0x7f0300b7;

    public static int
    idLowerB2 = 0x7f03017d;

    public static int
    idLowerB3 = 0x7f03022f;

    public static int
    idLowerB4 = 0x7f0302a9;

    public static int
    idLowerB5 = 0x7f0302e7;

    public static int
    idLowerB6 = 0x7f03037d;

    public static int
    idLowerB7 = 0x7f030429;

    public static int
    idLowerB8 = 0x7f0304a2;

    public static int
    idLowerB9 = 0x7f030532;

    public static int
    idLowerC = 0x7f030002;

    public static int
    idLowerC0 = 0x7f030049;

    public static int
    idLowerC1 = 0x7f0300bb;

    public static int
    idLowerC2 = 0x7f030183;

    public static int
    idLowerC3 = 0x7f030230;

    public static int
    idLowerC4 = 0x7f0302aa;

    public static int
    idLowerC5 = 0x7f0302e8;

    public static int
    idLowerC6 = 0x7f03037e;

    public static int
    idLowerC7 = 0x7f03042a;

    public static int
    idLowerC8 = 0x7f0304a6;

    public static int
    idLowerC9 = 0x7f03053b;

    public static int
    idLowerD = 0x7f030003;

    public static int
    idLowerD0 = 0x7f03004a;

    public static int
    idLowerD1 = 0x7f0300bc;

    public static int
    idLowerD2 = 0x7f030184;

    public static int
    idLowerD3 = 0x7f030231;

    public static int
    idLowerD4 = 0x7f0302ab;

    public static int
    idLowerD5 = 0x7f0302ea;

    public static int
    idLowerD6 = 0x7f03037f;

    public static int
    idLowerD7 = 0x7f03042b;

    public static int
    idLowerD8 = 0x7f0304a8;

    public static int
    idLowerD9 = 0x7f03053c;

    public static int
    idLowerE = 0x7f030004;

    public static int
    idLowerE0 = 0x7f03004d;

    public static int
    idLowerE1 = 0x7f0300bd;

    public static int
    idLowerE2 = 0x7f030185;

    public static int
    idLowerE3 = 0x7f030234;

    public static int
    idLowerE4 = 0x7f0302ac;

    public static int
    idLowerE5 = 0x7f0302eb;

    public static int
    idLowerE6 = 0x7f030380;

    public static int
    idLowerE7 = 0x7f03042c;

    public static int
    idLowerE8 = 0x7f0304a9;

    public static int
    idLowerE9 = 0x7f03053d;

    public static int
    idLowerF = 0x7f030005;

    public static int
    idLowerF0 = 0x7f030054;

    public static int
    idLowerF1 = 0x7f0300bf;

    public static int
    idLowerF2 = 0x7f030186;

    public static int
    idLowerF3 = 0x7f030236;

    public static int
    idLowerF4 = 0x7f0302ad;

    public static int
    idLowerF5 = 0x7f0302ed;

    public static int
    idLowerF6 = 0x7f030381;

    public static int
    idLowerF7 = 0x7f03042d;

    public static int
    idLowerF8 = 0x7f0304ac;

    public static int
    idLowerF9 = 0x7f03053f;

    public static int
    idLowerG = 0x7f030006;

    public static int
    idLowerG0 = 0x7f030055;

    public static int
    idLowerG1 = 0x7f0300c0;

    public static int
    idLowerG2 = 0x7f030187;

    public static int
    idLowerG3 = 0x7f030238;

    public static int
    idLowerG4 = 0x7f0302ae;

    public static int
    idLowerG5 = 0x7f0302ee;

    /**
     * The lowercase digit-6 values jump from idLowerF6 at 0x381 to idLowerG6 at 0x3a8. The series
     * still rises through idLowerZ6 at 0x3cf, after which the uppercase digit-6 series resumes at
     * 0x3de.
     */
    public static int
    idLowerG6 = 0x7f0303a8;

    public static int
    idLowerG7 = 0x7f03043c;

    public static int
    idLowerG8 = 0x7f0304ad;

    public static int
    idLowerG9 = 0x7f030540;

    public static int
    idLowerH = 0x7f030007;

    public static int
    idLowerH0 = 0x7f030056;

    public static int
    idLowerH1 = 0x7f0300cb;

    public static int
    idLowerH2 = 0x7f030189;

    public static int
    idLowerH3 = 0x7f03023b;

    public static int
    idLowerH4 = 0x7f0302af;

    public static int
    idLowerH5 = 0x7f0302ef;

    public static int
    idLowerH6 = 0x7f0303a9;

    public static int
    idLowerH7 = 0x7f03043e;

    public static int
    idLowerH8 = 0x7f0304af;

    public static int
    idLowerH9 = 0x7f030541;

    public static int
    idLowerI = 0x7f030008;

    public static int
    idLowerI0 = 0x7f030057;

    public static int
    idLowerI1 = 0x7f0300e9;

    public static int
    idLowerI2 = 0x7f03018d;

    public static int
    idLowerI3 = 0x7f03023c;

    public static int
    idLowerI4 = 0x7f0302b0;

    public static int
    idLowerI5 = 0x7f0302f0;

    public static int
    idLowerI6 = 0x7f0303aa;

    public static int
    idLowerI7 = 0x7f030442;

    public static int
    idLowerI8 = 0x7f0304b0;

    public static int
    idLowerI9 = 0x7f030542;

    public static int
    idLowerJ = 0x7f030009;

    public static int
    idLowerJ0 = 0x7f030069;

    public static int
    idLowerJ1 = 0x7f0300f0;

    public static int
    idLowerJ2 = 0x7f03018f;

    public static int
    idLowerJ3 = 0x7f03023d;

    public static int
    idLowerJ4 = 0x7f0302b1;

    public static int
    idLowerJ5 = 0x7f0302f1;

    public static int
    idLowerJ6 = 0x7f0303ab;

    public static int
    idLowerJ7 = 0x7f030443;

    public static int
    idLowerJ8 = 0x7f0304b1;

    public static int
    idLowerJ9 = 0x7f030543;

    public static int
    idLowerK = 0x7f03000a;

    public static int
    idLowerK0 = 0x7f03006a;

    public static int
    idLowerK1 = 0x7f0300f1;

    public static int
    idLowerK2 = 0x7f030190;

    public static int
    idLowerK3 = 0x7f030245;

    public static int
    idLowerK4 = 0x7f0302b2;

    public static int
    idLowerK5 = 0x7f0302f2;

    public static int
    idLowerK6 = 0x7f0303ad;

    public static int
    idLowerK7 = 0x7f03044b;

    public static int
    idLowerK8 = 0x7f0304b6;

    public static int
    idLowerK9 = 0x7f030544;

    public static int
    idLowerL = 0x7f03000b;

    public static int
    idLowerL0 = 0x7f03006b;

    public static int
    idLowerL1 = 0x7f0300f2;

    public static int
    idLowerL2 = 0x7f030199;

    public static int
    idLowerL3 = 0x7f030247;

    public static int
    idLowerL4 = 0x7f0302b3;

    public static int
    idLowerL5 = 0x7f0302f3;

    public static int
    idLowerL6 = 0x7f0303b4;

    public static int
    idLowerL7 = 0x7f03044f;

    public static int
    idLowerL8 = 0x7f0304cd;

    public static int
    idLowerL9 = 0x7f030545;

    public static int
    idLowerM = 0x7f03000c;

    public static int
    idLowerM0 = 0x7f03006d;

    public static int
    idLowerM1 = 0x7f0300f4;

    public static int
    idLowerM2 = 0x7f03019e;

    public static int
    idLowerM3 = 0x7f030248;

    public static int
    idLowerM4 = 0x7f0302b4;

    public static int
    idLowerM5 = 0x7f0302f4;

    public static int
    idLowerM6 = 0x7f0303bc;

    public static int
    idLowerM7 = 0x7f030450;

    public static int
    idLowerM8 = 0x7f0304cf;

    public static int
    idLowerM9 = 0x7f030546;

    public static int
    idLowerN = 0x7f03000d;

    public static int
    idLowerN0 = 0x7f030073;

    public static int
    idLowerN1 = 0x7f0300f5;

    public static int
    idLowerN2 = 0x7f0301a2;

    public static int
    idLowerN3 = 0x7f030249;

    public static int
    idLowerN4 = 0x7f0302b5;

    public static int
    idLowerN5 = 0x7f0302f5;

    public static int
    idLowerN6 = 0x7f0303bd;

    public static int
    idLowerN7 = 0x7f030451;

    public static int
    idLowerN8 = 0x7f0304d0;

    public static int
    idLowerN9 = 0x7f030547;

    public static int
    idLowerO = 0x7f03000e;

    public static int
    idLowerO0 = 0x7f030074;

    public static int
    idLowerO1 = 0x7f0300fc;

    public static int
    idLowerO2 = 0x7f0301a3;

    public static int
    idLowerO3 = 0x7f03024b;

    public static int
    idLowerO4 = 0x7f0302b6;

    public static int
    idLowerO5 = 0x7f0302f6;

    public static int
    idLowerO6 = 0x7f0303bf;

    public static int
    idLowerO7 = 0x7f030452;

    public static int
    idLowerO8 = 0x7f0304d1;

    public static int
    idLowerO9 = 0x7f030548;

    public static int
    idLowerP = 0x7f03000f;

    public static int
    idLowerP0 = 0x7f030075;

    public static int
    idLowerP1 = 0x7f0300fd;

    public static int
    idLowerP2 = 0x7f0301a4;

    public static int
    idLowerP3 = 0x7f03024c;

    public static int
    idLowerP4 = 0x7f0302b7;

    public static int
    idLowerP5 = 0x7f0302f7;

    public static int
    idLowerP6 = 0x7f0303c1;

    public static int
    idLowerP7 = 0x7f030457;

    public static int
    idLowerP8 = 0x7f0304d3;

    public static int
    idLowerP9 = 0x7f030549;

    public static int
    idLowerQ = 0x7f030010;

    public static int
    idLowerQ0 = 0x7f030078;

    public static int
    idLowerQ1 = 0x7f0300fe;

    public static int
    idLowerQ2 = 0x7f0301a5;

    public static int
    idLowerQ3 = 0x7f030250;

    public static int
    idLowerQ4 = 0x7f0302b8;

    public static int
    idLowerQ5 = 0x7f0302f8;

    public static int
    idLowerQ6 = 0x7f0303c4;

    public static int
    idLowerQ7 = 0x7f030458;

    public static int
    idLowerQ8 = 0x7f0304d4;

    public static int
    idLowerQ9 = 0x7f03054a;

    public static int
    idLowerR = 0x7f030011;

    public static int
    idLowerR0 = 0x7f030079;

    public static int
    idLowerR1 = 0x7f0300ff;

    public static int
    idLowerR2 = 0x7f0301a7;

    public static int
    idLowerR3 = 0x7f030256;

    public static int
    idLowerR4 = 0x7f0302b9;

    public static int
    idLowerR5 = 0x7f0302f9;

    public static int
    idLowerR6 = 0x7f0303c6;

    public static int
    idLowerR7 = 0x7f030459;

    public static int
    idLowerR8 = 0x7f0304d5;

    public static int
    idLowerR9 = 0x7f03054b;

    public static int
    idLowerS = 0x7f030012;

    public static int
    idLowerS0 = 0x7f03007a;

    public static int
    idLowerS1 = 0x7f030101;

    public static int
    idLowerS2 = 0x7f0301a8;

    public static int
    idLowerS3 = 0x7f030257;

    public static int
    idLowerS4 = 0x7f0302ba;

    public static int
    idLowerS5 = 0x7f0302fa;

    public static int
    idLowerS6 = 0x7f0303c8;

    public static int
    idLowerS7 = 0x7f03045a;

    public static int
    idLowerS8 = 0x7f0304d6;

    public static int
    idLowerS9 = 0x7f03054c;

    /**
     * idLowerT takes 0x7f030014 although idLowerS is 0x7f030012, so 0x013 is the one value skipped
     * in the bare lowercase run. From here to idLowerZ the values are consecutive again.
     */
    public static int
    idLowerT = 0x7f030014;

    public static int
    idLowerT0 = 0x7f03007b;

    public static int
    idLowerT1 = 0x7f030102;

    public static int
    idLowerT2 = 0x7f0301a9;

    public static int
    idLowerT3 = 0x7f030258;

    public static int
    idLowerT4 = 0x7f0302bb;

    public static int
    idLowerT5 = 0x7f0302fb;

    public static int
    idLowerT6 = 0x7f0303c9;

    public static int
    idLowerT7 = 0x7f03045b;

    public static int
    idLowerT8 = 0x7f0304dc;

    public static int
    idLowerT9 = 0x7f03054d;

    public static int
    idLowerU = 0x7f030015;

    public static int
    idLowerU0 = 0x7f03007e;

    public static int
    idLowerU1 = 0x7f030103;

    public static int
    idLowerU2 = 0x7f0301bb;

    public static int
    idLowerU3 = 0x7f03025b;

    public static int
    idLowerU4 = 0x7f0302bc;

    public static int
    idLowerU5 = 0x7f0302fc;

    public static int
    idLowerU6 = 0x7f0303ca;

    public static int
    idLowerU7 = 0x7f030460;

    public static int
    idLowerU8 = 0x7f0304dd;

    public static int
    idLowerU9 = 0x7f03054e;

    public static int
    idLowerV = 0x7f030016;

    public static int
    idLowerV0 = 0x7f030080;

    public static int
    idLowerV1 = 0x7f030104;

    public static int
    idLowerV2 = 0x7f0301be;

    public static int
    idLowerV3 = 0x7f03025d;

    public static int
    idLowerV4 = 0x7f0302be;

    public static int
    idLowerV5 = 0x7f0302fd;

    public static int
    idLowerV6 = 0x7f0303cb;

    public static int
    idLowerV7 = 0x7f030461;

    public static int
    idLowerV8 = 0x7f0304e8;

    public static int
    idLowerV9 = 0x7f03054f;

    public static int
    idLowerW = 0x7f030017;

    public static int
    idLowerW0 = 0x7f030081;

    public static int
    idLowerW1 = 0x7f03011d;

    public static int
    idLowerW2 = 0x7f0301bf;

    public static int
    idLowerW3 = 0x7f030264;

    public static int
    idLowerW4 = 0x7f0302bf;

    public static int
    idLowerW5 = 0x7f0302fe;

    public static int
    idLowerW6 = 0x7f0303cc;

    public static int
    idLowerW7 = 0x7f030462;

    public static int
    idLowerW8 = 0x7f0304ea;

    public static int
    idLowerW9 = 0x7f030550;

    public static int
    idLowerX = 0x7f030018;

    public static int
    idLowerX0 = 0x7f030083;

    public static int
    idLowerX1 = 0x7f03011f;

    public static int
    idLowerX2 = 0x7f0301c2;

    public static int
    idLowerX3 = 0x7f030265;

    public static int
    idLowerX4 = 0x7f0302c0;

    public static int
    idLowerX5 = 0x7f0302ff;

    public static int
    idLowerX6 = 0x7f0303cd;

    public static int
    idLowerX7 = 0x7f03046b;

    public static int
    idLowerX8 = 0x7f0304eb;

    public static int
    idLowerX9 = 0x7f030551;

    public static int
    idLowerY = 0x7f030019;

    public static int
    idLowerY0 = 0x7f030091;

    public static int
    idLowerY1 = 0x7f030135;

    public static int
    idLowerY2 = 0x7f0301c3;

    public static int
    idLowerY3 = 0x7f030266;

    public static int
    idLowerY4 = 0x7f0302c1;

    public static int
    idLowerY5 = 0x7f030300;

    public static int
    idLowerY6 = 0x7f0303ce;

    public static int
    idLowerY7 = 0x7f03046c;

    public static int
    idLowerY8 = 0x7f0304f6;

    public static int
    idLowerY9 = 0x7f030552;

    public static int
    idLowerZ = 0x7f03001a;

    public static int
    idLowerZ0 = 0x7f030092;

    public static int
    idLowerZ1 = 0x7f03013a;

    public static int
    idLowerZ2 = 0x7f0301c4;

    public static int
    idLowerZ3 = 0x7f03026b;

    public static int
    idLowerZ4 = 0x7f0302c2;

    public static int
    idLowerZ5 = 0x7f030301;

    public static int
    idLowerZ6 = 0x7f0303cf;

    public static int
    idLowerZ7 = 0x7f03046d;

    public static int
    idLowerZ8 = 0x7f0304f7;

    public static int
    idLowerZ9 = 0x7f030553;
  }

  /**
   * Holds three values starting with 0x7f04, which rise in declaration order but not evenly.
   */
  public static final class
  StyleIds
  {
    public static int
    styleIdA = 0x7f040000;

    public static int
    styleIdB = 0x7f040001;

    /**
     * styleIdC jumps to 0x7f040005 after styleIdB at 0x7f040001, so the low values 2 through 4
     * belong to no field in this holder.
     */
    public static int
    styleIdC = 0x7f040005;
  }

}
