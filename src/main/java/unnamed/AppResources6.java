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


    /*
     * Holds a table of int values in a nested holder, with no methods, no state beyond these fields
     * and no required order of calls. Every value is a hexadecimal literal between 0x7f050000 and
     * 0x7f0506c9. Ordering the names by suffix (plain, then 0, 1 and so on), with lowercase letters
     * before uppercase within each suffix, puts the values in strictly increasing order, so no two
     * fields share a value. Nothing here computes or checks a value at run time.
     */
	
	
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


    /*
     * Holds integer Android resource identifiers as public static fields in four nested classes, so
     * other code can name a resource by reading a field such as AppResources6.LayoutRes.layoutA. There
     * are no methods, no computation and no required call order; the only shared state is the fields
     * themselves, read wherever they are referenced. Every value follows the platform's 0xPPTTEEEE
     * layout:

    /**
     * All values here lie between 2131230720 (0x7F080000, entry 0) and 2131232114 (0x7F080572,
     * entry 1394), so each one yields type byte 0x08 from (id >> 16) & 0xFF, which separates them
     * from the ids in the other nested classes. Fields are declared grouped by letter (A, then A0
     * through A5), not by value, so reading down the list does not give ascending ids. Every value
     * in the class is distinct.
     */
    public static final class DrawableRes {
        /**
         * Like every field in the document it is static but not final, so it is not a constant
         * expression: it cannot serve as a switch case label or an annotation value, and an
         * assignment anywhere changes what every later reader sees. Its entry index is 2131230793
         * - 2131230720 = 73, that is 0x49.
         */
        public static int drawableA = 2131230793;
        public static int drawableB = 2131230794;
        public static int drawableC = 2131230795;
        public static int drawableD = 2131230796;
        public static int drawableE = 2131230797;
        /**
         * The step from drawableE (2131230797) to 2131230801 is 4, not 1, so the id of a
         * neighbouring name cannot be computed by adding one to another field; each value must be
         * read from its own field.
         */
        public static int drawableF = 2131230801;
        public static int drawableG = 2131230802;
        public static int drawableH = 2131230803;
        public static int drawableI = 2131230804;
        public static int drawableJ = 2131230805;
        public static int drawableK = 2131230807;
        public static int drawableL = 2131230808;
        public static int drawableM = 2131230812;
        public static int drawableN = 2131230814;
        public static int drawableO = 2131230816;
        public static int drawableP = 2131230817;
        public static int drawableQ = 2131230818;
        public static int drawableR = 2131230823;
        public static int drawableS = 2131230824;
        public static int drawableT = 2131230827;
        public static int drawableU = 2131230828;
        public static int drawableV = 2131230829;
        public static int drawableW = 2131230831;
        public static int drawableX = 2131230832;
        public static int drawableY = 2131230833;
        public static int drawableZ = 2131230834;
        /**
         * Across the whole class, values rise first by the digit suffix, then with the
         * lowercase-named block before the uppercase one, then by letter: drawableZ is 2131230834,
         * drawableLowerA0 2131230835, drawableLowerZ0 2131230881 and this field 2131230882. The
         * same pattern holds for every digit up to 5, so among these fields the value order
         * follows from the names alone.
         */
        public static int drawableA0 = 2131230882;
        public static int drawableA1 = 2131230999;
        /**
         * Only A2 and B2 (2131231125 and 2131231126) sit low in the uppercase 2 block; drawableC2
         * jumps to 2131231709. Even so, drawableZ2 at 2131231829 stays just below drawableLowerA3
         * at 2131231830, so the block ordering still holds.
         */
        public static int drawableA2 = 2131231125;
        /**
         * Sits one above drawableLowerZ3 (2131231937); the hand-over from the lowercase block to
         * the uppercase block is within one to three at every digit, for example 2131231123 to
         * 2131231125 for suffix 2 and 2131232110 to 2131232113 for suffix 5.
         */
        public static int drawableA3 = 2131231938;
        public static int drawableA4 = 2131232023;
        /**
         * A5 and B5 are the only uppercase names with suffix 5; drawableB5 at 2131232114 is the
         * largest value in the class, even though drawableLowerZ5 is declared last.
         */
        public static int drawableA5 = 2131232113;
        public static int drawableB0 = 2131230884;
        public static int drawableB1 = 2131231003;
        public static int drawableB2 = 2131231126;
        public static int drawableB3 = 2131231939;
        public static int drawableB4 = 2131232024;
        public static int drawableB5 = 2131232114;
        public static int drawableC0 = 2131230888;
        public static int drawableC1 = 2131231006;
        public static int drawableC2 = 2131231709;
        public static int drawableC3 = 2131231940;
        public static int drawableC4 = 2131232025;
        public static int drawableD0 = 2131230889;
        public static int drawableD1 = 2131231009;
        public static int drawableD2 = 2131231710;
        public static int drawableD3 = 2131231941;
        public static int drawableD4 = 2131232026;
        public static int drawableE0 = 2131230896;
        public static int drawableE1 = 2131231010;
        public static int drawableE2 = 2131231718;
        public static int drawableE3 = 2131231942;
        public static int drawableE4 = 2131232027;
        public static int drawableF0 = 2131230897;
        public static int drawableF1 = 2131231011;
        public static int drawableF2 = 2131231719;
        public static int drawableF3 = 2131231943;
        public static int drawableF4 = 2131232028;
        public static int drawableG0 = 2131230899;
        public static int drawableG1 = 2131231012;
        public static int drawableG2 = 2131231721;
        public static int drawableG3 = 2131231944;
        public static int drawableG4 = 2131232033;
        public static int drawableH0 = 2131230900;
        public static int drawableH1 = 2131231013;
        public static int drawableH2 = 2131231722;
        public static int drawableH3 = 2131231945;
        public static int drawableH4 = 2131232035;
        public static int drawableI0 = 2131230901;
        public static int drawableI1 = 2131231014;
        public static int drawableI2 = 2131231723;
        public static int drawableI3 = 2131231946;
        public static int drawableI4 = 2131232036;
        public static int drawableJ0 = 2131230902;
        public static int drawableJ1 = 2131231015;
        public static int drawableJ2 = 2131231724;
        public static int drawableJ3 = 2131231947;
        public static int drawableJ4 = 2131232037;
        public static int drawableK0 = 2131230903;
        public static int drawableK1 = 2131231020;
        public static int drawableK2 = 2131231725;
        public static int drawableK3 = 2131231948;
        public static int drawableK4 = 2131232039;
        public static int drawableL0 = 2131230906;
        public static int drawableL1 = 2131231021;
        public static int drawableL2 = 2131231726;
        public static int drawableL3 = 2131231949;
        public static int drawableL4 = 2131232040;
        public static int drawableM0 = 2131230908;
        public static int drawableM1 = 2131231022;
        public static int drawableM2 = 2131231743;
        public static int drawableM3 = 2131231952;
        public static int drawableM4 = 2131232041;
        public static int drawableN0 = 2131230909;
        public static int drawableN1 = 2131231024;
        public static int drawableN2 = 2131231809;
        public static int drawableN3 = 2131231953;
        public static int drawableN4 = 2131232042;
        public static int drawableO0 = 2131230910;
        public static int drawableO1 = 2131231025;
        public static int drawableO2 = 2131231810;
        public static int drawableO3 = 2131231954;
        public static int drawableO4 = 2131232043;
        public static int drawableP0 = 2131230911;
        public static int drawableP1 = 2131231026;
        public static int drawableP2 = 2131231811;
        public static int drawableP3 = 2131231955;
        public static int drawableP4 = 2131232044;
        public static int drawableQ0 = 2131230912;
        public static int drawableQ1 = 2131231028;
        public static int drawableQ2 = 2131231812;
        public static int drawableQ3 = 2131231956;
        public static int drawableQ4 = 2131232045;
        public static int drawableR0 = 2131230913;
        public static int drawableR1 = 2131231030;
        public static int drawableR2 = 2131231814;
        public static int drawableR3 = 2131231958;
        public static int drawableR4 = 2131232049;
        public static int drawableS0 = 2131230915;
        public static int drawableS1 = 2131231031;
        public static int drawableS2 = 2131231819;
        public static int drawableS3 = 2131231961;
        public static int drawableS4 = 2131232051;
        public static int drawableT0 = 2131230916;
        public static int drawableT1 = 2131231032;
        public static int drawableT2 = 2131231820;
        public static int drawableT3 = 2131231962;
        public static int drawableT4 = 2131232053;
        public static int drawableU0 = 2131230919;
        public static int drawableU1 = 2131231034;
        public static int drawableU2 = 2131231821;
        public static int drawableU3 = 2131231963;
        public static int drawableU4 = 2131232054;
        public static int drawableV0 = 2131230920;
        public static int drawableV1 = 2131231035;
        public static int drawableV2 = 2131231825;
        public static int drawableV3 = 2131231964;
        public static int drawableV4 = 2131232055;
        public static int drawableW0 = 2131230926;
        public static int drawableW1 = 2131231038;
        public static int drawableW2 = 2131231826;
        public static int drawableW3 = 2131231967;
        public static int drawableW4 = 2131232057;
        public static int drawableX0 = 2131230927;
        public static int drawableX1 = 2131231039;
        public static int drawableX2 = 2131231827;
        public static int drawableX3 = 2131231970;
        public static int drawableX4 = 2131232058;
        public static int drawableY0 = 2131230932;
        public static int drawableY1 = 2131231040;
        public static int drawableY2 = 2131231828;
        public static int drawableY3 = 2131231971;
        public static int drawableY4 = 2131232060;
        public static int drawableZ0 = 2131230933;
        public static int drawableZ1 = 2131231042;
        public static int drawableZ2 = 2131231829;
        public static int drawableZ3 = 2131231972;
        public static int drawableZ4 = 2131232062;
        /**
         * Exactly 0x7F080000, so its entry index is 0 and it is the smallest drawable id here; a
         * zero low half is still a real entry, so id & 0xFFFF == 0 does not mean the id is empty.
         */
        public static int drawableLowerA = 2131230720;
        public static int drawableLowerA0 = 2131230835;
        public static int drawableLowerA1 = 2131230952;
        public static int drawableLowerA2 = 2131231043;
        public static int drawableLowerA3 = 2131231830;
        public static int drawableLowerA4 = 2131231974;
        public static int drawableLowerA5 = 2131232063;
        public static int drawableLowerB = 2131230723;
        public static int drawableLowerB0 = 2131230842;
        public static int drawableLowerB1 = 2131230956;
        public static int drawableLowerB2 = 2131231045;
        public static int drawableLowerB3 = 2131231831;
        public static int drawableLowerB4 = 2131231975;
        public static int drawableLowerB5 = 2131232064;
        public static int drawableLowerC = 2131230724;
        public static int drawableLowerC0 = 2131230843;
        public static int drawableLowerC1 = 2131230957;
        public static int drawableLowerC2 = 2131231047;
        /**
         * Within the lowercase 3 block the values are not evenly spaced: drawableLowerB3 is
         * 2131231831 and this one is 2131231897, a gap of 66, while later neighbours in the block
         * differ by only 1 to 7.
         */
        public static int drawableLowerC3 = 2131231897;
        public static int drawableLowerC4 = 2131231976;
        public static int drawableLowerC5 = 2131232065;
        public static int drawableLowerD = 2131230725;
        public static int drawableLowerD0 = 2131230844;
        public static int drawableLowerD1 = 2131230958;
        public static int drawableLowerD2 = 2131231048;
        public static int drawableLowerD3 = 2131231899;
        public static int drawableLowerD4 = 2131231977;
        public static int drawableLowerD5 = 2131232067;
        public static int drawableLowerE = 2131230726;
        public static int drawableLowerE0 = 2131230845;
        public static int drawableLowerE1 = 2131230959;
        public static int drawableLowerE2 = 2131231049;
        public static int drawableLowerE3 = 2131231901;
        public static int drawableLowerE4 = 2131231978;
        public static int drawableLowerE5 = 2131232068;
        public static int drawableLowerF = 2131230728;
        public static int drawableLowerF0 = 2131230846;
        public static int drawableLowerF1 = 2131230960;
        public static int drawableLowerF2 = 2131231050;
        public static int drawableLowerF3 = 2131231902;
        public static int drawableLowerF4 = 2131231984;
        public static int drawableLowerF5 = 2131232076;
        public static int drawableLowerG = 2131230732;
        public static int drawableLowerG0 = 2131230847;
        public static int drawableLowerG1 = 2131230961;
        public static int drawableLowerG2 = 2131231054;
        public static int drawableLowerG3 = 2131231903;
        public static int drawableLowerG4 = 2131231987;
        public static int drawableLowerG5 = 2131232078;
        public static int drawableLowerH = 2131230740;
        public static int drawableLowerH0 = 2131230850;
        public static int drawableLowerH1 = 2131230962;
        public static int drawableLowerH2 = 2131231056;
        public static int drawableLowerH3 = 2131231910;
        public static int drawableLowerH4 = 2131231988;
        public static int drawableLowerH5 = 2131232079;
        public static int drawableLowerI = 2131230741;
        public static int drawableLowerI0 = 2131230851;
        public static int drawableLowerI1 = 2131230963;
        public static int drawableLowerI2 = 2131231058;
        public static int drawableLowerI3 = 2131231912;
        public static int drawableLowerI4 = 2131231989;
        public static int drawableLowerI5 = 2131232080;
        /**
         * The lowercase no-suffix run climbs by one to eight until drawableLowerI at 2131230741,
         * then jumps 35 to this value; from here it climbs by one up to drawableLowerZ at
         * 2131230792, directly below drawableA.
         */
        public static int drawableLowerJ = 2131230776;
        public static int drawableLowerJ0 = 2131230852;
        public static int drawableLowerJ1 = 2131230966;
        public static int drawableLowerJ2 = 2131231060;
        public static int drawableLowerJ3 = 2131231913;
        public static int drawableLowerJ4 = 2131231990;
        public static int drawableLowerJ5 = 2131232081;
        public static int drawableLowerK = 2131230777;
        public static int drawableLowerK0 = 2131230853;
        public static int drawableLowerK1 = 2131230968;
        public static int drawableLowerK2 = 2131231065;
        public static int drawableLowerK3 = 2131231914;
        public static int drawableLowerK4 = 2131231991;
        public static int drawableLowerK5 = 2131232082;
        public static int drawableLowerL = 2131230778;
        public static int drawableLowerL0 = 2131230854;
        public static int drawableLowerL1 = 2131230969;
        public static int drawableLowerL2 = 2131231067;
        public static int drawableLowerL3 = 2131231915;
        public static int drawableLowerL4 = 2131231992;
        public static int drawableLowerL5 = 2131232083;
        public static int drawableLowerM = 2131230779;
        public static int drawableLowerM0 = 2131230855;
        public static int drawableLowerM1 = 2131230970;
        public static int drawableLowerM2 = 2131231068;
        public static int drawableLowerM3 = 2131231916;
        public static int drawableLowerM4 = 2131231993;
        public static int drawableLowerM5 = 2131232085;
        public static int drawableLowerN = 2131230780;
        public static int drawableLowerN0 = 2131230859;
        public static int drawableLowerN1 = 2131230972;
        public static int drawableLowerN2 = 2131231072;
        public static int drawableLowerN3 = 2131231917;
        public static int drawableLowerN4 = 2131231994;
        public static int drawableLowerN5 = 2131232086;
        public static int drawableLowerO = 2131230781;
        public static int drawableLowerO0 = 2131230862;
        public static int drawableLowerO1 = 2131230973;
        public static int drawableLowerO2 = 2131231073;
        public static int drawableLowerO3 = 2131231918;
        public static int drawableLowerO4 = 2131231995;
        public static int drawableLowerO5 = 2131232088;
        public static int drawableLowerP = 2131230782;
        public static int drawableLowerP0 = 2131230863;
        public static int drawableLowerP1 = 2131230976;
        public static int drawableLowerP2 = 2131231078;
        public static int drawableLowerP3 = 2131231921;
        public static int drawableLowerP4 = 2131231996;
        public static int drawableLowerP5 = 2131232090;
        public static int drawableLowerQ = 2131230783;
        public static int drawableLowerQ0 = 2131230865;
        public static int drawableLowerQ1 = 2131230978;
        public static int drawableLowerQ2 = 2131231079;
        public static int drawableLowerQ3 = 2131231922;
        public static int drawableLowerQ4 = 2131232006;
        public static int drawableLowerQ5 = 2131232091;
        public static int drawableLowerR = 2131230784;
        public static int drawableLowerR0 = 2131230866;
        public static int drawableLowerR1 = 2131230979;
        public static int drawableLowerR2 = 2131231080;
        public static int drawableLowerR3 = 2131231926;
        public static int drawableLowerR4 = 2131232007;
        public static int drawableLowerR5 = 2131232092;
        public static int drawableLowerS = 2131230785;
        public static int drawableLowerS0 = 2131230868;
        public static int drawableLowerS1 = 2131230980;
        public static int drawableLowerS2 = 2131231083;
        public static int drawableLowerS3 = 2131231927;
        public static int drawableLowerS4 = 2131232008;
        public static int drawableLowerS5 = 2131232094;
        public static int drawableLowerT = 2131230786;
        public static int drawableLowerT0 = 2131230871;
        public static int drawableLowerT1 = 2131230988;
        public static int drawableLowerT2 = 2131231084;
        public static int drawableLowerT3 = 2131231928;
        public static int drawableLowerT4 = 2131232010;
        public static int drawableLowerT5 = 2131232096;
        public static int drawableLowerU = 2131230787;
        public static int drawableLowerU0 = 2131230872;
        public static int drawableLowerU1 = 2131230989;
        public static int drawableLowerU2 = 2131231090;
        public static int drawableLowerU3 = 2131231929;
        public static int drawableLowerU4 = 2131232011;
        public static int drawableLowerU5 = 2131232097;
        public static int drawableLowerV = 2131230788;
        public static int drawableLowerV0 = 2131230874;
        public static int drawableLowerV1 = 2131230990;
        public static int drawableLowerV2 = 2131231091;
        public static int drawableLowerV3 = 2131231933;
        public static int drawableLowerV4 = 2131232013;
        public static int drawableLowerV5 = 2131232098;
        public static int drawableLowerW = 2131230789;
        public static int drawableLowerW0 = 2131230875;
        public static int drawableLowerW1 = 2131230992;
        public static int drawableLowerW2 = 2131231097;
        public static int drawableLowerW3 = 2131231934;
        public static int drawableLowerW4 = 2131232014;
        public static int drawableLowerW5 = 2131232099;
        public static int drawableLowerX = 2131230790;
        public static int drawableLowerX0 = 2131230879;
        public static int drawableLowerX1 = 2131230993;
        public static int drawableLowerX2 = 2131231120;
        public static int drawableLowerX3 = 2131231935;
        public static int drawableLowerX4 = 2131232017;
        public static int drawableLowerX5 = 2131232101;
        public static int drawableLowerY = 2131230791;
        public static int drawableLowerY0 = 2131230880;
        public static int drawableLowerY1 = 2131230994;
        public static int drawableLowerY2 = 2131231121;
        public static int drawableLowerY3 = 2131231936;
        public static int drawableLowerY4 = 2131232018;
        public static int drawableLowerY5 = 2131232107;
        public static int drawableLowerZ = 2131230792;
        public static int drawableLowerZ0 = 2131230881;
        public static int drawableLowerZ1 = 2131230998;
        public static int drawableLowerZ2 = 2131231123;
        public static int drawableLowerZ3 = 2131231937;
        public static int drawableLowerZ4 = 2131232022;
        /**
         * Declared last in the class but not its largest value: 2131232110 is entry 0x56E (1390),
         * four below drawableB5.
         */
        public static int drawableLowerZ5 = 2131232110;
    }


    /**
     * The ten values here share type byte 0x09 and run from 2131296256 (0x7F090000) to 2131296325
     * (0x7F090045). The digit in each name matches the entry index only for 0 through 6, so an id
     * cannot be formed as 2131296256 plus the name's number.
     */
    public static final class IdRes {
        /**
         * Base of this type: 0x7F090000 exactly, entry index 0, and the smallest value in IdRes.
         */
        public static int idIndex0 = 2131296256;
        public static int idIndex1 = 2131296257;
        public static int idIndex2 = 2131296258;
        public static int idIndex3 = 2131296259;
        public static int idIndex4 = 2131296260;
        public static int idIndex5 = 2131296261;
        public static int idIndex6 = 2131296262;
        /**
         * Entry index 9, not 7: 2131296265 - 2131296256 = 9, the first place where the name's
         * digit and the entry index part ways.
         */
        public static int idIndex7 = 2131296265;
        /**
         * Entry index 68 (0x44), a jump of 59 from idIndex7; idIndex9 follows at 69, so values
         * still rise with the name's digit even where they skip.
         */
        public static int idIndex8 = 2131296324;
        public static int idIndex9 = 2131296325;
    }


    /**
     * Every value has type byte 0x0B, from 2131427328 (0x7F0B0000) to 2131427646 (0x7F0B013E,
     * entry 318). Unlike the drawable and Ids2 lists, declaration order here is strictly
     * ascending: lowercase letters, uppercase letters, lowercase with 0, uppercase with 0, then
     * lowercase with 1.
     */
    public static final class LayoutRes {
        /**
         * Entry index 0 of the layout type; the next three values follow by one each, then
         * layoutLowerE skips to 2131427333.
         */
        public static int layoutLowerA = 2131427328;
        public static int layoutLowerB = 2131427329;
        public static int layoutLowerC = 2131427330;
        public static int layoutLowerD = 2131427331;
        public static int layoutLowerE = 2131427333;
        public static int layoutLowerF = 2131427334;
        public static int layoutLowerG = 2131427335;
        public static int layoutLowerH = 2131427336;
        public static int layoutLowerI = 2131427337;
        public static int layoutLowerJ = 2131427338;
        public static int layoutLowerK = 2131427339;
        public static int layoutLowerL = 2131427340;
        public static int layoutLowerM = 2131427343;
        public static int layoutLowerN = 2131427344;
        public static int layoutLowerO = 2131427345;
        public static int layoutLowerP = 2131427347;
        public static int layoutLowerQ = 2131427351;
        public static int layoutLowerR = 2131427352;
        public static int layoutLowerS = 2131427353;
        public static int layoutLowerT = 2131427354;
        public static int layoutLowerU = 2131427355;
        public static int layoutLowerV = 2131427356;
        public static int layoutLowerW = 2131427357;
        public static int layoutLowerX = 2131427358;
        public static int layoutLowerY = 2131427359;
        public static int layoutLowerZ = 2131427361;
        /**
         * The lowercase run ends at layoutLowerZ (2131427361) and the uppercase run starts here at
         * 2131427363, two higher, keeping the list sorted across the change of case.
         */
        public static int layoutA = 2131427363;
        public static int layoutB = 2131427365;
        public static int layoutC = 2131427366;
        public static int layoutD = 2131427368;
        public static int layoutE = 2131427369;
        public static int layoutF = 2131427371;
        public static int layoutG = 2131427372;
        public static int layoutH = 2131427373;
        public static int layoutI = 2131427374;
        public static int layoutJ = 2131427375;
        public static int layoutK = 2131427376;
        public static int layoutL = 2131427378;
        public static int layoutM = 2131427381;
        public static int layoutN = 2131427382;
        public static int layoutO = 2131427383;
        public static int layoutP = 2131427384;
        public static int layoutQ = 2131427385;
        public static int layoutR = 2131427386;
        public static int layoutS = 2131427387;
        public static int layoutT = 2131427388;
        public static int layoutU = 2131427389;
        public static int layoutV = 2131427390;
        public static int layoutW = 2131427391;
        public static int layoutX = 2131427392;
        public static int layoutY = 2131427393;
        public static int layoutZ = 2131427394;
        public static int layoutLowerA0 = 2131427395;
        public static int layoutLowerB0 = 2131427396;
        public static int layoutLowerC0 = 2131427397;
        public static int layoutLowerD0 = 2131427398;
        public static int layoutLowerE0 = 2131427399;
        public static int layoutLowerF0 = 2131427400;
        public static int layoutLowerG0 = 2131427401;
        public static int layoutLowerH0 = 2131427402;
        public static int layoutLowerI0 = 2131427403;
        public static int layoutLowerJ0 = 2131427404;
        public static int layoutLowerK0 = 2131427405;
        public static int layoutLowerL0 = 2131427406;
        public static int layoutLowerM0 = 2131427407;
        public static int layoutLowerN0 = 2131427408;
        public static int layoutLowerO0 = 2131427409;
        public static int layoutLowerP0 = 2131427410;
        public static int layoutLowerQ0 = 2131427411;
        public static int layoutLowerR0 = 2131427412;
        public static int layoutLowerS0 = 2131427413;
        public static int layoutLowerT0 = 2131427414;
        public static int layoutLowerU0 = 2131427415;
        public static int layoutLowerV0 = 2131427416;
        /**
         * The lowercase 0 run jumps here by 16, from layoutLowerV0 at 2131427416 to 2131427432,
         * then continues by ones up to layoutLowerZ0 at 2131427435.
         */
        public static int layoutLowerW0 = 2131427432;
        public static int layoutLowerX0 = 2131427433;
        public static int layoutLowerY0 = 2131427434;
        public static int layoutLowerZ0 = 2131427435;
        public static int layoutA0 = 2131427436;
        public static int layoutB0 = 2131427437;
        public static int layoutC0 = 2131427438;
        public static int layoutD0 = 2131427439;
        public static int layoutE0 = 2131427440;
        public static int layoutF0 = 2131427441;
        public static int layoutG0 = 2131427442;
        public static int layoutH0 = 2131427443;
        public static int layoutI0 = 2131427444;
        /**
         * Two large gaps surround this field: 22 from layoutI0 (2131427444) before it, and 133 to
         * layoutK0 (2131427599) after it, the largest step in the class.
         */
        public static int layoutJ0 = 2131427466;
        public static int layoutK0 = 2131427599;
        public static int layoutL0 = 2131427600;
        public static int layoutM0 = 2131427601;
        public static int layoutN0 = 2131427602;
        public static int layoutO0 = 2131427603;
        public static int layoutP0 = 2131427604;
        public static int layoutQ0 = 2131427605;
        public static int layoutR0 = 2131427606;
        public static int layoutS0 = 2131427607;
        public static int layoutT0 = 2131427608;
        public static int layoutU0 = 2131427609;
        public static int layoutV0 = 2131427610;
        public static int layoutW0 = 2131427611;
        public static int layoutX0 = 2131427612;
        public static int layoutY0 = 2131427613;
        public static int layoutZ0 = 2131427614;
        /**
         * The lowercase 1 run starts 21 above layoutZ0 (2131427614) and climbs by one, skipping
         * only between layoutLowerE1 (2131427639) and layoutLowerF1 (2131427641).
         */
        public static int layoutLowerA1 = 2131427635;
        public static int layoutLowerB1 = 2131427636;
        public static int layoutLowerC1 = 2131427637;
        public static int layoutLowerD1 = 2131427638;
        public static int layoutLowerE1 = 2131427639;
        public static int layoutLowerF1 = 2131427641;
        public static int layoutLowerG1 = 2131427642;
        public static int layoutLowerH1 = 2131427643;
        public static int layoutLowerI1 = 2131427644;
        public static int layoutLowerJ1 = 2131427645;
        /**
         * Last and largest layout id, entry 318 (0x13E) of type 0x0B.
         */
        public static int layoutLowerK1 = 2131427646;
    }


    /**
     * All values share type byte 0x0F and lie between 2131689486 (0x7F0F000E) and 2131693305
     * (0x7F0F0EF9). Names are resIdUpper plus a letter A to E and a suffix; fields with the same
     * suffix form a small cluster of nearly adjacent values, for example Aa to Da at 2131691872
     * through 2131691875. Declaration order is not value order in the first part of the class, so
     * find a field's siblings by its suffix rather than by position.
     */
    public static final class Ids2 {
        /**
         * Entry 0x1E (30); this field and resIdUpperB through resIdUpperE run 2131689502 to
         * 2131689506, one apart. The letter E appears only with no suffix and with suffixes 0 to
         * 3.
         */
        public static int resIdUpperA = 2131689502;
        public static int resIdUpperB = 2131689503;
        public static int resIdUpperC = 2131689504;
        public static int resIdUpperD = 2131689505;
        public static int resIdUpperE = 2131689506;
        /**
         * Smallest value in Ids2, at entry 14 (0x0E), 16 below resIdUpperA although it is declared
         * after the E entry; its name does not follow the resIdUpper pattern.
         */
        public static int resIdk = 2131689486;
        public static int resIdUpperA0 = 2131689556;
        public static int resIdUpperB0 = 2131689557;
        public static int resIdUpperC0 = 2131689558;
        public static int resIdUpperD0 = 2131689559;
        public static int resIdUpperE0 = 2131689560;
        /**
         * The suffix 1 cluster starts 1716 above resIdUpperE0 (2131689560 to 2131691276), the
         * widest gap between neighbouring clusters in the class.
         */
        public static int resIdUpperA1 = 2131691276;
        public static int resIdUpperB1 = 2131691277;
        public static int resIdUpperC1 = 2131691278;
        public static int resIdUpperD1 = 2131691279;
        public static int resIdUpperE1 = 2131691280;
        public static int resIdUpperA2 = 2131691366;
        public static int resIdUpperB2 = 2131691367;
        public static int resIdUpperC2 = 2131691368;
        public static int resIdUpperD2 = 2131691373;
        public static int resIdUpperE2 = 2131691374;
        public static int resIdUpperA3 = 2131691452;
        public static int resIdUpperB3 = 2131691454;
        public static int resIdUpperC3 = 2131691455;
        public static int resIdUpperD3 = 2131691456;
        public static int resIdUpperA4 = 2131691520;
        public static int resIdUpperB4 = 2131691521;
        public static int resIdUpperC4 = 2131691522;
        /**
         * From here to resIdUpperD9 the clusters for suffixes 4 to 9 are interleaved in source
         * order: this field (2131691588) is declared before resIdUpperD4 (2131691523) and before
         * resIdUpperA5 (2131691585), which is smaller. The suffix 5 cluster is A5 2131691585, B5
         * 2131691588, C5 2131691589 and D5 2131691591.
         */
        public static int resIdUpperB5 = 2131691588;
        public static int resIdUpperC5 = 2131691589;
        public static int resIdUpperB6 = 2131691647;
        public static int resIdUpperC6 = 2131691648;
        /**
         * Belongs with the suffix 4 cluster, one above resIdUpperC4, though it is declared after
         * fields of suffixes 5 and 6.
         */
        public static int resIdUpperD4 = 2131691523;
        /**
         * Completes the suffix 3 cluster at 2131691464, eight above resIdUpperD3 (2131691456),
         * while declared among suffix 4 to 6 fields.
         */
        public static int resIdUpperE3 = 2131691464;
        public static int resIdUpperA5 = 2131691585;
        public static int resIdUpperD5 = 2131691591;
        public static int resIdUpperA6 = 2131691644;
        public static int resIdUpperA7 = 2131691699;
        public static int resIdUpperB7 = 2131691700;
        public static int resIdUpperD6 = 2131691649;
        public static int resIdUpperB8 = 2131691767;
        public static int resIdUpperC7 = 2131691702;
        public static int resIdUpperD7 = 2131691703;
        public static int resIdUpperB9 = 2131691821;
        public static int resIdUpperA8 = 2131691766;
        public static int resIdUpperA9 = 2131691820;
        public static int resIdUpperC8 = 2131691768;
        public static int resIdUpperD8 = 2131691769;
        public static int resIdUpperC9 = 2131691822;
        public static int resIdUpperD9 = 2131691823;
        /**
         * From this field to the end, declarations are again ascending: the suffix runs a to z
         * after 9, each cluster is A to D with no E, and clusters start roughly 50 to 80 apart,
         * for example Aa 2131691872, Ab 2131691925, Ac 2131691980 and Ad 2131692059.
         */
        public static int resIdUpperAa = 2131691872;
        public static int resIdUpperBa = 2131691873;
        public static int resIdUpperCa = 2131691874;
        public static int resIdUpperDa = 2131691875;
        public static int resIdUpperAb = 2131691925;
        public static int resIdUpperBb = 2131691926;
        public static int resIdUpperCb = 2131691927;
        public static int resIdUpperDb = 2131691928;
        public static int resIdUpperAc = 2131691980;
        public static int resIdUpperBc = 2131691981;
        public static int resIdUpperCc = 2131691982;
        public static int resIdUpperDc = 2131691983;
        public static int resIdUpperAd = 2131692059;
        public static int resIdUpperBd = 2131692060;
        public static int resIdUpperCd = 2131692061;
        public static int resIdUpperDd = 2131692062;
        public static int resIdUpperAe = 2131692116;
        public static int resIdUpperBe = 2131692117;
        public static int resIdUpperCe = 2131692118;
        public static int resIdUpperDe = 2131692119;
        public static int resIdUpperAf = 2131692169;
        public static int resIdUpperBf = 2131692170;
        public static int resIdUpperCf = 2131692171;
        public static int resIdUpperDf = 2131692172;
        public static int resIdUpperAg = 2131692226;
        public static int resIdUpperBg = 2131692227;
        public static int resIdUpperCg = 2131692228;
        public static int resIdUpperDg = 2131692229;
        public static int resIdUpperAh = 2131692283;
        public static int resIdUpperBh = 2131692284;
        public static int resIdUpperCh = 2131692285;
        public static int resIdUpperDh = 2131692286;
        public static int resIdUpperAi = 2131692345;
        public static int resIdUpperBi = 2131692346;
        public static int resIdUpperCi = 2131692347;
        public static int resIdUpperDi = 2131692348;
        public static int resIdUpperAj = 2131692409;
        public static int resIdUpperBj = 2131692410;
        public static int resIdUpperCj = 2131692411;
        public static int resIdUpperDj = 2131692412;
        public static int resIdUpperAk = 2131692470;
        public static int resIdUpperBk = 2131692471;
        public static int resIdUpperCk = 2131692472;
        public static int resIdUpperDk = 2131692473;
        public static int resIdUpperAl = 2131692527;
        public static int resIdUpperBl = 2131692528;
        public static int resIdUpperCl = 2131692529;
        public static int resIdUpperDl = 2131692530;
        public static int resIdUpperAm = 2131692583;
        public static int resIdUpperBm = 2131692584;
        public static int resIdUpperCm = 2131692585;
        public static int resIdUpperDm = 2131692586;
        public static int resIdUpperAn = 2131692643;
        public static int resIdUpperBn = 2131692644;
        public static int resIdUpperCn = 2131692645;
        public static int resIdUpperDn = 2131692646;
        public static int resIdUpperAo = 2131692697;
        public static int resIdUpperBo = 2131692698;
        public static int resIdUpperCo = 2131692699;
        public static int resIdUpperDo = 2131692700;
        public static int resIdUpperAp = 2131692750;
        public static int resIdUpperBp = 2131692751;
        public static int resIdUpperCp = 2131692752;
        public static int resIdUpperDp = 2131692753;
        public static int resIdUpperAq = 2131692807;
        public static int resIdUpperBq = 2131692808;
        public static int resIdUpperCq = 2131692809;
        public static int resIdUpperDq = 2131692810;
        public static int resIdUpperAr = 2131692864;
        public static int resIdUpperBr = 2131692865;
        public static int resIdUpperCr = 2131692866;
        public static int resIdUpperDr = 2131692867;
        public static int resIdUpperAs = 2131692917;
        public static int resIdUpperBs = 2131692918;
        public static int resIdUpperCs = 2131692919;
        public static int resIdUpperDs = 2131692920;
        public static int resIdUpperAt = 2131692969;
        public static int resIdUpperBt = 2131692970;
        /**
         * In the t cluster the values are 2131692969, 2131692970, this 2131692972 and 2131692973,
         * so members of a cluster are not always consecutive.
         */
        public static int resIdUpperCt = 2131692972;
        public static int resIdUpperDt = 2131692973;
        public static int resIdUpperAu = 2131693022;
        public static int resIdUpperBu = 2131693023;
        /**
         * Likewise in the u cluster: 2131693022, 2131693023, 2131693025 and this 2131693027, steps
         * of 1, 2 and 2.
         */
        public static int resIdUpperCu = 2131693025;
        public static int resIdUpperDu = 2131693027;
        public static int resIdUpperAv = 2131693078;
        public static int resIdUpperBv = 2131693079;
        public static int resIdUpperCv = 2131693080;
        public static int resIdUpperDv = 2131693081;
        public static int resIdUpperAw = 2131693132;
        public static int resIdUpperBw = 2131693133;
        public static int resIdUpperCw = 2131693134;
        public static int resIdUpperDw = 2131693135;
        public static int resIdUpperAx = 2131693186;
        public static int resIdUpperBx = 2131693187;
        public static int resIdUpperCx = 2131693188;
        public static int resIdUpperDx = 2131693189;
        public static int resIdUpperAy = 2131693237;
        public static int resIdUpperBy = 2131693238;
        public static int resIdUpperCy = 2131693239;
        public static int resIdUpperDy = 2131693240;
        /**
         * The last cluster spreads widest: resIdUpperAz 2131693295, Bz 2131693301, Cz 2131693302
         * and Dz 2131693305, which is the largest value in Ids2 (entry 3833, 0xEF9).
         */
        public static int resIdUpperAz = 2131693295;
        public static int resIdUpperBz = 2131693301;
        public static int resIdUpperCz = 2131693302;
        public static int resIdUpperDz = 2131693305;


    /*
     * Holds a flat table of named int values in a nested holder class, for other code to read by field
     * name. There is no logic here. Each field gets its literal once, when the nested class is
     * initialized on its first active use, and later reads return whatever the field holds at that
     * moment. Because every field is static but not final, none is a compile-time constant, so callers
     * read the field at run time instead of having the number copied into their own class files. All
     * values are positive and below Integer.MAX_VALUE, and they follow per-letter and per-suffix
     * patterns with irregular gaps, noted below.
     */
    /**
     * Each field is public, static and non-final, so any code can read or assign it as
     * AppResources6.Ids2.name. Being non-final, none is a constant expression: none can serve as a
     * switch case label or an annotation value. A changed literal here reaches callers without
     * recompiling them. Within one letter group the values rise in declaration order: bare letter,
     * then 0 to 9, then a to z. Across groups they interleave by suffix, so declaration order is
     * not value order for the table as a whole.
     */
    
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


    /*
     * Holds a flat table of int identifiers as public static fields of the nested class Ids2, with no
     * methods and no logic, so every use is other code reading a field directly. Each field named
     * resourceId followed by digits holds exactly the number in its name. The one differently named
     * field, resIdk, holds 2131689486. The fields are not final, so they are not compile-time
     * constants: readers fetch the live value from Ids2 at run time, and Ids2 runs its static
     * initializer on the first such read. Nothing here checks, links or orders the values beyond the
     * layout of the declarations.
     */

    /**
     * Static nested, so its fields are reached as AppResources6.Ids2 plus the field name, with no
     * outer instance needed. Its static initializer assigns every field in declaration order when
     * Ids2 is first initialized; since no initializer reads another field, that order does not
     * change any value. After the first two declarations the fields come in runs of 37, and within
     * each run the values rise from about 2131689488 to about 2131693280, so source order is not
     * numeric order across runs.
     */
    
        /**
         * The only field whose name does not contain its value, so searching the names for
         * 2131689486 will not find it. Being public and non-final, any code can reassign it, and
         * every later read anywhere sees the new value because no reader holds a compiled-in copy.
         * Across threads a write is only guaranteed to be seen after some other happens-before
         * edge, since nothing here is volatile or synchronized.
         */
        /**
         * Sits apart from the runs below: its value 2131693279 is exactly one below the last entry
         * of the first run, 2131693280. The value 2131689487, which would fall between resIdk and
         * the first run's start, appears nowhere in the table.
         */
        public static int resourceId2131693279=2131693279;
        /**
         * First full run of 37, with values strictly ascending from 2131689488 to 2131693280. Each
         * later run keeps the same position layout, and the entry at each position is a little
         * above the entry at the same position here. For example, the third position goes from
         * 2131691241 here to 2131691244 in the next run, a step of 3 rather than 1, so no value
         * can be derived from a neighbour by a fixed step.
         */
        public static int resourceId2131689488=2131689488;
        public static int resourceId2131689542=2131689542;
        public static int resourceId2131691241=2131691241;
        public static int resourceId2131691317=2131691317;
        public static int resourceId2131691423=2131691423;
        public static int resourceId2131691505=2131691505;
        public static int resourceId2131691570=2131691570;
        public static int resourceId2131691630=2131691630;
        public static int resourceId2131691684=2131691684;
        public static int resourceId2131691750=2131691750;
        public static int resourceId2131691805=2131691805;
        public static int resourceId2131691858=2131691858;
        public static int resourceId2131691910=2131691910;
        public static int resourceId2131691966=2131691966;
        public static int resourceId2131692044=2131692044;
        public static int resourceId2131692101=2131692101;
        public static int resourceId2131692155=2131692155;
        public static int resourceId2131692209=2131692209;
        public static int resourceId2131692266=2131692266;
        public static int resourceId2131692331=2131692331;
        public static int resourceId2131692387=2131692387;
        public static int resourceId2131692455=2131692455;
        public static int resourceId2131692509=2131692509;
        public static int resourceId2131692569=2131692569;
        public static int resourceId2131692628=2131692628;
        public static int resourceId2131692682=2131692682;
        public static int resourceId2131692735=2131692735;
        public static int resourceId2131692792=2131692792;
        public static int resourceId2131692850=2131692850;
        public static int resourceId2131692903=2131692903;
        public static int resourceId2131692955=2131692955;
        public static int resourceId2131693008=2131693008;
        public static int resourceId2131693063=2131693063;
        public static int resourceId2131693117=2131693117;
        public static int resourceId2131693172=2131693172;
        public static int resourceId2131693223=2131693223;
        /**
         * Largest value of the first run. The next line drops back to 2131689489, which is how the
         * start of each new run can be spotted when scanning the list.
         */
        public static int resourceId2131693280=2131693280;
        /**
         * Second run, 2131689489 to 2131693281. Its first and last positions each rise by exactly
         * 1 over the first run, while the third position rises by 3, from 2131691241 to
         * 2131691244.
         */
        public static int resourceId2131689489=2131689489;
        public static int resourceId2131689543=2131689543;
        public static int resourceId2131691244=2131691244;
        public static int resourceId2131691318=2131691318;
        public static int resourceId2131691424=2131691424;
        public static int resourceId2131691506=2131691506;
        public static int resourceId2131691571=2131691571;
        public static int resourceId2131691631=2131691631;
        public static int resourceId2131691685=2131691685;
        public static int resourceId2131691752=2131691752;
        public static int resourceId2131691806=2131691806;
        public static int resourceId2131691859=2131691859;
        public static int resourceId2131691911=2131691911;
        public static int resourceId2131691967=2131691967;
        public static int resourceId2131692045=2131692045;
        public static int resourceId2131692102=2131692102;
        public static int resourceId2131692156=2131692156;
        public static int resourceId2131692211=2131692211;
        public static int resourceId2131692267=2131692267;
        public static int resourceId2131692332=2131692332;
        public static int resourceId2131692388=2131692388;
        public static int resourceId2131692456=2131692456;
        public static int resourceId2131692510=2131692510;
        public static int resourceId2131692570=2131692570;
        public static int resourceId2131692629=2131692629;
        public static int resourceId2131692683=2131692683;
        public static int resourceId2131692736=2131692736;
        public static int resourceId2131692793=2131692793;
        public static int resourceId2131692851=2131692851;
        public static int resourceId2131692904=2131692904;
        public static int resourceId2131692956=2131692956;
        public static int resourceId2131693009=2131693009;
        public static int resourceId2131693064=2131693064;
        public static int resourceId2131693118=2131693118;
        public static int resourceId2131693173=2131693173;
        public static int resourceId2131693224=2131693224;
        public static int resourceId2131693281=2131693281;
        /**
         * Third run, 2131689490 to 2131693282. The fourth position jumps by 9, from 2131691318 to
         * 2131691327, so gaps inside a position can be large even while the first and last
         * positions keep stepping by 1.
         */
        public static int resourceId2131689490=2131689490;
        public static int resourceId2131689544=2131689544;
        public static int resourceId2131691245=2131691245;
        public static int resourceId2131691327=2131691327;
        public static int resourceId2131691425=2131691425;
        public static int resourceId2131691507=2131691507;
        public static int resourceId2131691572=2131691572;
        public static int resourceId2131691632=2131691632;
        public static int resourceId2131691686=2131691686;
        public static int resourceId2131691753=2131691753;
        public static int resourceId2131691807=2131691807;
        public static int resourceId2131691860=2131691860;
        public static int resourceId2131691912=2131691912;
        public static int resourceId2131691968=2131691968;
        public static int resourceId2131692046=2131692046;
        public static int resourceId2131692103=2131692103;
        public static int resourceId2131692157=2131692157;
        public static int resourceId2131692212=2131692212;
        public static int resourceId2131692269=2131692269;
        public static int resourceId2131692333=2131692333;
        public static int resourceId2131692389=2131692389;
        public static int resourceId2131692457=2131692457;
        public static int resourceId2131692511=2131692511;
        public static int resourceId2131692571=2131692571;
        public static int resourceId2131692630=2131692630;
        public static int resourceId2131692684=2131692684;
        public static int resourceId2131692737=2131692737;
        public static int resourceId2131692794=2131692794;
        public static int resourceId2131692852=2131692852;
        public static int resourceId2131692905=2131692905;
        public static int resourceId2131692957=2131692957;
        public static int resourceId2131693010=2131693010;
        public static int resourceId2131693065=2131693065;
        public static int resourceId2131693119=2131693119;
        public static int resourceId2131693174=2131693174;
        public static int resourceId2131693225=2131693225;
        public static int resourceId2131693282=2131693282;
        /**
         * Fourth run, 2131689491 to 2131693283. Here several middle positions step by more than 1:
         * 2131692103 to 2131692105, 2131692389 to 2131692393, and 2131692511 to 2131692513.
         */
        public static int resourceId2131689491=2131689491;
        public static int resourceId2131689545=2131689545;
        public static int resourceId2131691246=2131691246;
        public static int resourceId2131691328=2131691328;
        public static int resourceId2131691426=2131691426;
        public static int resourceId2131691508=2131691508;
        public static int resourceId2131691573=2131691573;
        public static int resourceId2131691633=2131691633;
        public static int resourceId2131691687=2131691687;
        public static int resourceId2131691754=2131691754;
        public static int resourceId2131691808=2131691808;
        public static int resourceId2131691861=2131691861;
        public static int resourceId2131691913=2131691913;
        public static int resourceId2131691969=2131691969;
        public static int resourceId2131692047=2131692047;
        public static int resourceId2131692105=2131692105;
        public static int resourceId2131692158=2131692158;
        public static int resourceId2131692213=2131692213;
        public static int resourceId2131692270=2131692270;
        public static int resourceId2131692334=2131692334;
        public static int resourceId2131692393=2131692393;
        public static int resourceId2131692458=2131692458;
        public static int resourceId2131692513=2131692513;
        public static int resourceId2131692572=2131692572;
        public static int resourceId2131692631=2131692631;
        public static int resourceId2131692685=2131692685;
        public static int resourceId2131692738=2131692738;
        public static int resourceId2131692795=2131692795;
        public static int resourceId2131692853=2131692853;
        public static int resourceId2131692906=2131692906;
        public static int resourceId2131692958=2131692958;
        public static int resourceId2131693011=2131693011;
        public static int resourceId2131693066=2131693066;
        public static int resourceId2131693120=2131693120;
        public static int resourceId2131693175=2131693175;
        public static int resourceId2131693226=2131693226;
        public static int resourceId2131693283=2131693283;
        /**
         * Fifth run, 2131689492 to 2131693284. The entries 2131692215 and 2131692395 each sit 2
         * above their counterparts in the run before, skipping 2131692214 and 2131692394.
         */
        public static int resourceId2131689492=2131689492;
        public static int resourceId2131689546=2131689546;
        public static int resourceId2131691247=2131691247;
        public static int resourceId2131691329=2131691329;
        public static int resourceId2131691427=2131691427;
        public static int resourceId2131691509=2131691509;
        public static int resourceId2131691574=2131691574;
        public static int resourceId2131691634=2131691634;
        public static int resourceId2131691688=2131691688;
        public static int resourceId2131691755=2131691755;
        public static int resourceId2131691809=2131691809;
        public static int resourceId2131691862=2131691862;
        public static int resourceId2131691914=2131691914;
        public static int resourceId2131691970=2131691970;
        public static int resourceId2131692048=2131692048;
        public static int resourceId2131692106=2131692106;
        public static int resourceId2131692159=2131692159;
        public static int resourceId2131692215=2131692215;
        public static int resourceId2131692271=2131692271;
        public static int resourceId2131692335=2131692335;
        public static int resourceId2131692395=2131692395;
        public static int resourceId2131692459=2131692459;
        public static int resourceId2131692514=2131692514;
        public static int resourceId2131692573=2131692573;
        public static int resourceId2131692632=2131692632;
        public static int resourceId2131692686=2131692686;
        public static int resourceId2131692739=2131692739;
        public static int resourceId2131692796=2131692796;
        public static int resourceId2131692854=2131692854;
        public static int resourceId2131692907=2131692907;
        public static int resourceId2131692959=2131692959;
        public static int resourceId2131693012=2131693012;
        public static int resourceId2131693067=2131693067;
        public static int resourceId2131693121=2131693121;
        public static int resourceId2131693176=2131693176;
        public static int resourceId2131693227=2131693227;
        public static int resourceId2131693284=2131693284;
        /**
         * Sixth run, 2131689493 to 2131693285. Its third position makes the biggest single step in
         * the table, 20, from 2131691247 to 2131691267. From there that position climbs by 1 per
         * run, ending at 2131691275 in the last run.
         */
        public static int resourceId2131689493=2131689493;
        public static int resourceId2131689547=2131689547;
        public static int resourceId2131691267=2131691267;
        public static int resourceId2131691330=2131691330;
        public static int resourceId2131691428=2131691428;
        public static int resourceId2131691510=2131691510;
        public static int resourceId2131691575=2131691575;
        public static int resourceId2131691635=2131691635;
        public static int resourceId2131691689=2131691689;
        public static int resourceId2131691756=2131691756;
        public static int resourceId2131691810=2131691810;
        public static int resourceId2131691863=2131691863;
        public static int resourceId2131691915=2131691915;
        public static int resourceId2131691971=2131691971;
        public static int resourceId2131692049=2131692049;
        public static int resourceId2131692107=2131692107;
        public static int resourceId2131692160=2131692160;
        public static int resourceId2131692216=2131692216;
        public static int resourceId2131692272=2131692272;
        public static int resourceId2131692336=2131692336;
        public static int resourceId2131692396=2131692396;
        public static int resourceId2131692460=2131692460;
        public static int resourceId2131692515=2131692515;
        public static int resourceId2131692574=2131692574;
        public static int resourceId2131692633=2131692633;
        public static int resourceId2131692687=2131692687;
        public static int resourceId2131692740=2131692740;
        public static int resourceId2131692797=2131692797;
        public static int resourceId2131692855=2131692855;
        public static int resourceId2131692908=2131692908;
        public static int resourceId2131692960=2131692960;
        public static int resourceId2131693013=2131693013;
        public static int resourceId2131693068=2131693068;
        public static int resourceId2131693122=2131693122;
        public static int resourceId2131693177=2131693177;
        public static int resourceId2131693228=2131693228;
        public static int resourceId2131693285=2131693285;
        /**
         * Seventh run, 2131689494 to 2131693286. The largest step is at 2131691433, 5 over
         * 2131691428. Further steps above 1 occur at 2131691691, 2131692399, 2131692462,
         * 2131692635 and 2131692689, so several values between runs go unused.
         */
        public static int resourceId2131689494=2131689494;
        public static int resourceId2131689548=2131689548;
        public static int resourceId2131691268=2131691268;
        public static int resourceId2131691331=2131691331;
        public static int resourceId2131691433=2131691433;
        public static int resourceId2131691511=2131691511;
        public static int resourceId2131691576=2131691576;
        public static int resourceId2131691636=2131691636;
        public static int resourceId2131691691=2131691691;
        public static int resourceId2131691757=2131691757;
        public static int resourceId2131691811=2131691811;
        public static int resourceId2131691864=2131691864;
        public static int resourceId2131691916=2131691916;
        public static int resourceId2131691972=2131691972;
        public static int resourceId2131692050=2131692050;
        public static int resourceId2131692108=2131692108;
        public static int resourceId2131692161=2131692161;
        public static int resourceId2131692217=2131692217;
        public static int resourceId2131692273=2131692273;
        public static int resourceId2131692337=2131692337;
        public static int resourceId2131692399=2131692399;
        public static int resourceId2131692462=2131692462;
        public static int resourceId2131692516=2131692516;
        public static int resourceId2131692575=2131692575;
        public static int resourceId2131692635=2131692635;
        public static int resourceId2131692689=2131692689;
        public static int resourceId2131692741=2131692741;
        public static int resourceId2131692798=2131692798;
        public static int resourceId2131692856=2131692856;
        public static int resourceId2131692909=2131692909;
        public static int resourceId2131692961=2131692961;
        public static int resourceId2131693014=2131693014;
        public static int resourceId2131693069=2131693069;
        public static int resourceId2131693123=2131693123;
        public static int resourceId2131693178=2131693178;
        public static int resourceId2131693229=2131693229;
        public static int resourceId2131693286=2131693286;
        /**
         * Eighth run, 2131689495 to 2131693287. Two entries step by more than 1: 2131692520 sits 4
         * above 2131692516 of the run before, and 2131693071 sits 2 above 2131693069.
         */
        public static int resourceId2131689495=2131689495;
        public static int resourceId2131689549=2131689549;
        public static int resourceId2131691269=2131691269;
        public static int resourceId2131691332=2131691332;
        public static int resourceId2131691434=2131691434;
        public static int resourceId2131691512=2131691512;
        public static int resourceId2131691577=2131691577;
        public static int resourceId2131691637=2131691637;
        public static int resourceId2131691692=2131691692;
        public static int resourceId2131691758=2131691758;
        public static int resourceId2131691812=2131691812;
        public static int resourceId2131691865=2131691865;
        public static int resourceId2131691917=2131691917;
        public static int resourceId2131691973=2131691973;
        public static int resourceId2131692051=2131692051;
        public static int resourceId2131692109=2131692109;
        public static int resourceId2131692162=2131692162;
        public static int resourceId2131692218=2131692218;
        public static int resourceId2131692274=2131692274;
        public static int resourceId2131692338=2131692338;
        public static int resourceId2131692400=2131692400;
        public static int resourceId2131692463=2131692463;
        public static int resourceId2131692520=2131692520;
        public static int resourceId2131692576=2131692576;
        public static int resourceId2131692636=2131692636;
        public static int resourceId2131692690=2131692690;
        public static int resourceId2131692742=2131692742;
        public static int resourceId2131692799=2131692799;
        public static int resourceId2131692857=2131692857;
        public static int resourceId2131692910=2131692910;
        public static int resourceId2131692962=2131692962;
        public static int resourceId2131693015=2131693015;
        public static int resourceId2131693071=2131693071;
        public static int resourceId2131693124=2131693124;
        public static int resourceId2131693179=2131693179;
        public static int resourceId2131693230=2131693230;
        public static int resourceId2131693287=2131693287;
        /**
         * Ninth run, 2131689496 to 2131693288. Here 2131691441 steps 7 over 2131691434, and
         * 2131691919 steps 2 over 2131691917.
         */
        public static int resourceId2131689496=2131689496;
        public static int resourceId2131689550=2131689550;
        public static int resourceId2131691270=2131691270;
        public static int resourceId2131691333=2131691333;
        public static int resourceId2131691441=2131691441;
        public static int resourceId2131691513=2131691513;
        public static int resourceId2131691578=2131691578;
        public static int resourceId2131691638=2131691638;
        public static int resourceId2131691693=2131691693;
        public static int resourceId2131691759=2131691759;
        public static int resourceId2131691813=2131691813;
        public static int resourceId2131691866=2131691866;
        public static int resourceId2131691919=2131691919;
        public static int resourceId2131691974=2131691974;
        public static int resourceId2131692052=2131692052;
        public static int resourceId2131692110=2131692110;
        public static int resourceId2131692163=2131692163;
        public static int resourceId2131692219=2131692219;
        public static int resourceId2131692275=2131692275;
        public static int resourceId2131692339=2131692339;
        public static int resourceId2131692401=2131692401;
        public static int resourceId2131692464=2131692464;
        public static int resourceId2131692521=2131692521;
        public static int resourceId2131692577=2131692577;
        public static int resourceId2131692637=2131692637;
        public static int resourceId2131692691=2131692691;
        public static int resourceId2131692743=2131692743;
        public static int resourceId2131692800=2131692800;
        public static int resourceId2131692858=2131692858;
        public static int resourceId2131692911=2131692911;
        public static int resourceId2131692963=2131692963;
        public static int resourceId2131693016=2131693016;
        public static int resourceId2131693072=2131693072;
        public static int resourceId2131693125=2131693125;
        public static int resourceId2131693180=2131693180;
        public static int resourceId2131693231=2131693231;
        public static int resourceId2131693288=2131693288;
        /**
         * Tenth run, 2131689497 to 2131693289. The entries 2131691761 and 2131692054 each skip one
         * value compared with the run before.
         */
        public static int resourceId2131689497=2131689497;
        public static int resourceId2131689551=2131689551;
        public static int resourceId2131691271=2131691271;
        public static int resourceId2131691334=2131691334;
        public static int resourceId2131691442=2131691442;
        public static int resourceId2131691514=2131691514;
        public static int resourceId2131691579=2131691579;
        public static int resourceId2131691639=2131691639;
        public static int resourceId2131691694=2131691694;
        public static int resourceId2131691761=2131691761;
        public static int resourceId2131691814=2131691814;
        public static int resourceId2131691867=2131691867;
        public static int resourceId2131691920=2131691920;
        public static int resourceId2131691975=2131691975;
        public static int resourceId2131692054=2131692054;
        public static int resourceId2131692111=2131692111;
        public static int resourceId2131692164=2131692164;
        public static int resourceId2131692220=2131692220;
        public static int resourceId2131692276=2131692276;
        public static int resourceId2131692340=2131692340;
        public static int resourceId2131692402=2131692402;
        public static int resourceId2131692465=2131692465;
        public static int resourceId2131692522=2131692522;
        public static int resourceId2131692578=2131692578;
        public static int resourceId2131692638=2131692638;
        public static int resourceId2131692692=2131692692;
        public static int resourceId2131692744=2131692744;
        public static int resourceId2131692801=2131692801;
        public static int resourceId2131692859=2131692859;
        public static int resourceId2131692912=2131692912;
        public static int resourceId2131692964=2131692964;
        public static int resourceId2131693017=2131693017;
        public static int resourceId2131693073=2131693073;
        public static int resourceId2131693126=2131693126;
        public static int resourceId2131693181=2131693181;
        public static int resourceId2131693232=2131693232;
        /**
         * Last position of the tenth run. The next run ends at 2131693291, so 2131693290 is the
         * one value missing from the otherwise unbroken last-position sequence, which runs from
         * 2131693279 through 2131693294.
         */
        public static int resourceId2131693289=2131693289;
        /**
         * Eleventh run, 2131689498 to 2131693291. The fourth position steps 4, from 2131691334 to
         * 2131691338, and 2131692404 steps 2 over 2131692402.
         */
        public static int resourceId2131689498=2131689498;
        public static int resourceId2131689552=2131689552;
        public static int resourceId2131691272=2131691272;
        public static int resourceId2131691338=2131691338;
        public static int resourceId2131691443=2131691443;
        public static int resourceId2131691515=2131691515;
        public static int resourceId2131691580=2131691580;
        public static int resourceId2131691640=2131691640;
        public static int resourceId2131691695=2131691695;
        public static int resourceId2131691762=2131691762;
        public static int resourceId2131691815=2131691815;
        public static int resourceId2131691868=2131691868;
        public static int resourceId2131691921=2131691921;
        public static int resourceId2131691976=2131691976;
        public static int resourceId2131692055=2131692055;
        public static int resourceId2131692112=2131692112;
        public static int resourceId2131692165=2131692165;
        public static int resourceId2131692221=2131692221;
        public static int resourceId2131692277=2131692277;
        public static int resourceId2131692341=2131692341;
        public static int resourceId2131692404=2131692404;
        public static int resourceId2131692466=2131692466;
        public static int resourceId2131692523=2131692523;
        public static int resourceId2131692579=2131692579;
        public static int resourceId2131692639=2131692639;
        public static int resourceId2131692693=2131692693;
        public static int resourceId2131692745=2131692745;
        public static int resourceId2131692802=2131692802;
        public static int resourceId2131692860=2131692860;
        public static int resourceId2131692913=2131692913;
        public static int resourceId2131692965=2131692965;
        public static int resourceId2131693018=2131693018;
        public static int resourceId2131693074=2131693074;
        public static int resourceId2131693127=2131693127;
        public static int resourceId2131693182=2131693182;
        public static int resourceId2131693233=2131693233;
        public static int resourceId2131693291=2131693291;
        /**
         * Twelfth run, 2131689499 to 2131693292. The fourth position jumps 19 to 2131691357, and
         * 2131691446 and 2131691817 step 3 and 2 over the run before.
         */
        public static int resourceId2131689499=2131689499;
        public static int resourceId2131689553=2131689553;
        public static int resourceId2131691273=2131691273;
        public static int resourceId2131691357=2131691357;
        public static int resourceId2131691446=2131691446;
        public static int resourceId2131691516=2131691516;
        public static int resourceId2131691581=2131691581;
        public static int resourceId2131691641=2131691641;
        public static int resourceId2131691696=2131691696;
        public static int resourceId2131691763=2131691763;
        public static int resourceId2131691817=2131691817;
        public static int resourceId2131691869=2131691869;
        public static int resourceId2131691922=2131691922;
        public static int resourceId2131691977=2131691977;
        public static int resourceId2131692056=2131692056;
        public static int resourceId2131692113=2131692113;
        public static int resourceId2131692166=2131692166;
        public static int resourceId2131692222=2131692222;
        public static int resourceId2131692278=2131692278;
        public static int resourceId2131692342=2131692342;
        public static int resourceId2131692405=2131692405;
        public static int resourceId2131692467=2131692467;
        public static int resourceId2131692524=2131692524;
        public static int resourceId2131692580=2131692580;
        public static int resourceId2131692640=2131692640;
        public static int resourceId2131692694=2131692694;
        public static int resourceId2131692746=2131692746;
        public static int resourceId2131692803=2131692803;
        public static int resourceId2131692861=2131692861;
        public static int resourceId2131692914=2131692914;
        public static int resourceId2131692966=2131692966;
        public static int resourceId2131693019=2131693019;
        public static int resourceId2131693075=2131693075;
        public static int resourceId2131693128=2131693128;
        public static int resourceId2131693183=2131693183;
        public static int resourceId2131693234=2131693234;
        public static int resourceId2131693292=2131693292;
        /**
         * Thirteenth run, 2131689500 to 2131693293. Steps above 1 occur at 2131691360, 2131691518,
         * 2131692281, 2131692407 and 2131692748.
         */
        public static int resourceId2131689500=2131689500;
        public static int resourceId2131689554=2131689554;
        public static int resourceId2131691274=2131691274;
        public static int resourceId2131691360=2131691360;
        public static int resourceId2131691447=2131691447;
        public static int resourceId2131691518=2131691518;
        public static int resourceId2131691582=2131691582;
        public static int resourceId2131691642=2131691642;
        public static int resourceId2131691697=2131691697;
        public static int resourceId2131691764=2131691764;
        public static int resourceId2131691818=2131691818;
        public static int resourceId2131691870=2131691870;
        public static int resourceId2131691923=2131691923;
        public static int resourceId2131691978=2131691978;
        public static int resourceId2131692057=2131692057;
        public static int resourceId2131692114=2131692114;
        public static int resourceId2131692167=2131692167;
        public static int resourceId2131692223=2131692223;
        public static int resourceId2131692281=2131692281;
        public static int resourceId2131692343=2131692343;
        public static int resourceId2131692407=2131692407;
        public static int resourceId2131692468=2131692468;
        public static int resourceId2131692525=2131692525;
        public static int resourceId2131692581=2131692581;
        public static int resourceId2131692641=2131692641;
        public static int resourceId2131692695=2131692695;
        public static int resourceId2131692748=2131692748;
        public static int resourceId2131692804=2131692804;
        public static int resourceId2131692862=2131692862;
        public static int resourceId2131692915=2131692915;
        public static int resourceId2131692967=2131692967;
        public static int resourceId2131693020=2131693020;
        public static int resourceId2131693076=2131693076;
        public static int resourceId2131693129=2131693129;
        public static int resourceId2131693184=2131693184;
        public static int resourceId2131693235=2131693235;
        public static int resourceId2131693293=2131693293;
        /**
         * Fourteenth and last run, 2131689501 to 2131693294, the largest value in the table.
         * Adding any offset above 15790353 to that value exceeds Integer.MAX_VALUE, 2147483647,
         * and silently wraps to a negative int. Arithmetic on these values therefore needs long or
         * small offsets.
         */
        public static int resourceId2131689501=2131689501;
        public static int resourceId2131689555=2131689555;
        public static int resourceId2131691275=2131691275;
        public static int resourceId2131691361=2131691361;
        public static int resourceId2131691449=2131691449;
        public static int resourceId2131691519=2131691519;
        public static int resourceId2131691584=2131691584;
        public static int resourceId2131691643=2131691643;
        public static int resourceId2131691698=2131691698;
        public static int resourceId2131691765=2131691765;
        public static int resourceId2131691819=2131691819;
        public static int resourceId2131691871=2131691871;
        public static int resourceId2131691924=2131691924;
        public static int resourceId2131691979=2131691979;
        public static int resourceId2131692058=2131692058;
        public static int resourceId2131692115=2131692115;
        public static int resourceId2131692168=2131692168;
        public static int resourceId2131692224=2131692224;
        public static int resourceId2131692282=2131692282;
        public static int resourceId2131692344=2131692344;
        public static int resourceId2131692408=2131692408;
        public static int resourceId2131692469=2131692469;
        public static int resourceId2131692526=2131692526;
        public static int resourceId2131692582=2131692582;
        public static int resourceId2131692642=2131692642;
        public static int resourceId2131692696=2131692696;
        public static int resourceId2131692749=2131692749;
        public static int resourceId2131692806=2131692806;
        public static int resourceId2131692863=2131692863;
        public static int resourceId2131692916=2131692916;
        public static int resourceId2131692968=2131692968;
        public static int resourceId2131693021=2131693021;
        public static int resourceId2131693077=2131693077;
        public static int resourceId2131693130=2131693130;
        public static int resourceId2131693185=2131693185;
        public static int resourceId2131693236=2131693236;
        /**
         * Closes the table. A declaration added after it is initialized last, but because nothing
         * reads fields during initialization, its position affects only where a reader finds it,
         * never any value.
         */
        public static int resourceId2131693294=2131693294;
    }


    /**
     * Groups hundreds of public static int identifiers whose names pair a letter group with a
     * one-character suffix. The fields are not final, so they are not compile-time constants. The
     * compiler does not inline them into callers, and they cannot serve as switch case labels or
     * annotation values. Any code may reassign one, and every later reader then sees the new
     * value. Without synchronisation, other threads are not guaranteed to see that change
     * promptly. Ids2 is initialised on first use of any of its fields, independently of
     * AppResources6.
     */
    public static final class Ids3 {
        /**
         * Entries that share a suffix sit next to each other in value across groups, while entries
         * inside one group spread over a wide band. For example, resIdUpperUq is 2131692831,
         * resIdUpperVq 2131692832 and resIdUpperWq 2131692833.
         */
        public static int resIdUpperUq = 2131692831;
        public static int resIdUpperUr = 2131692884;
        public static int resIdUpperUs = 2131692938;
        public static int resIdUpperUt = 2131692990;
        public static int resIdUpperUu = 2131693045;
        public static int resIdUpperUv = 2131693098;
        public static int resIdUpperUw = 2131693154;
        public static int resIdUpperUx = 2131693206;
        /**
         * The y entries of the upper-prefixed groups form an unbroken run. They start at
         * resIdUpperUy 2131693257 and go up one at a time to resIdUpperZy 2131693262.
         */
        public static int resIdUpperUy = 2131693257;
        /**
         * Within a group, values rise with the suffix in this order: bare name, then digits 0 to
         * 9, then letters a to y. For example, resIdUpperV is 2131689523, resIdUpperV0 2131689587,
         * resIdUpperV1 2131691298, resIdUpperVa 2131691893 and resIdUpperVy 2131693258. Any code
         * that sorts these identifiers, or tests whether one falls in a range, sees this order.
         * The order comes only from the literals written here.
         */
        public static int resIdUpperV = 2131689523;
        public static int resIdUpperV0 = 2131689587;
        public static int resIdUpperV1 = 2131691298;
        public static int resIdUpperV2 = 2131691394;
        public static int resIdUpperV3 = 2131691488;
        public static int resIdUpperV4 = 2131691548;
        public static int resIdUpperV5 = 2131691613;
        public static int resIdUpperV6 = 2131691667;
        public static int resIdUpperV7 = 2131691726;
        public static int resIdUpperV8 = 2131691788;
        public static int resIdUpperV9 = 2131691841;
        public static int resIdUpperVa = 2131691893;
        public static int resIdUpperVb = 2131691947;
        public static int resIdUpperVc = 2131692002;
        public static int resIdUpperVd = 2131692081;
        public static int resIdUpperVe = 2131692138;
        public static int resIdUpperVf = 2131692192;
        public static int resIdUpperVg = 2131692249;
        public static int resIdUpperVh = 2131692306;
        public static int resIdUpperVi = 2131692367;
        public static int resIdUpperVj = 2131692438;
        public static int resIdUpperVk = 2131692492;
        public static int resIdUpperVl = 2131692550;
        public static int resIdUpperVm = 2131692609;
        public static int resIdUpperVn = 2131692665;
        public static int resIdUpperVo = 2131692718;
        public static int resIdUpperVp = 2131692775;
        public static int resIdUpperVq = 2131692832;
        public static int resIdUpperVr = 2131692886;
        public static int resIdUpperVs = 2131692939;
        public static int resIdUpperVt = 2131692991;
        public static int resIdUpperVu = 2131693046;
        public static int resIdUpperVv = 2131693100;
        public static int resIdUpperVw = 2131693155;
        public static int resIdUpperVx = 2131693207;
        public static int resIdUpperVy = 2131693258;
        /**
         * The bare entries of neighbouring groups are close but not always consecutive:
         * resIdUpperV 2131689523, resIdUpperW 2131689524, resIdUpperX 2131689526. One identifier
         * cannot be derived from another by adding 1; each has to be read from its own field.
         */
        public static int resIdUpperW = 2131689524;
        /**
         * The 0 entries show wider gaps still. resIdUpperV0 is 2131689587, resIdUpperW0 2131689602
         * and resIdUpperX0 2131689623, which are steps of 15 and 21.
         */
        public static int resIdUpperW0 = 2131689602;
        public static int resIdUpperW1 = 2131691299;
        public static int resIdUpperW2 = 2131691395;
        public static int resIdUpperW3 = 2131691489;
        public static int resIdUpperW4 = 2131691549;
        public static int resIdUpperW5 = 2131691614;
        public static int resIdUpperW6 = 2131691668;
        public static int resIdUpperW7 = 2131691727;
        public static int resIdUpperW8 = 2131691789;
        public static int resIdUpperW9 = 2131691842;
        public static int resIdUpperWa = 2131691894;
        public static int resIdUpperWb = 2131691948;
        public static int resIdUpperWc = 2131692003;
        public static int resIdUpperWd = 2131692082;
        public static int resIdUpperWe = 2131692139;
        public static int resIdUpperWf = 2131692193;
        public static int resIdUpperWg = 2131692250;
        public static int resIdUpperWh = 2131692307;
        public static int resIdUpperWi = 2131692368;
        public static int resIdUpperWj = 2131692439;
        public static int resIdUpperWk = 2131692493;
        public static int resIdUpperWl = 2131692552;
        public static int resIdUpperWm = 2131692610;
        public static int resIdUpperWn = 2131692666;
        public static int resIdUpperWo = 2131692719;
        public static int resIdUpperWp = 2131692776;
        public static int resIdUpperWq = 2131692833;
        public static int resIdUpperWr = 2131692887;
        public static int resIdUpperWs = 2131692940;
        public static int resIdUpperWt = 2131692992;
        public static int resIdUpperWu = 2131693047;
        public static int resIdUpperWv = 2131693101;
        public static int resIdUpperWw = 2131693156;
        public static int resIdUpperWx = 2131693208;
        public static int resIdUpperWy = 2131693259;
        /**
         * The X group follows the same rising order as the V and W groups. At the r position,
         * resIdUpperVr, resIdUpperWr and resIdUpperXr hold 2131692886, 2131692887 and 2131692888.
         */
        public static int resIdUpperX = 2131689526;
        public static int resIdUpperX0 = 2131689623;
        public static int resIdUpperX1 = 2131691300;
        public static int resIdUpperX2 = 2131691396;
        public static int resIdUpperX3 = 2131691490;
        public static int resIdUpperX4 = 2131691550;
        public static int resIdUpperX5 = 2131691615;
        public static int resIdUpperX6 = 2131691669;
        public static int resIdUpperX7 = 2131691728;
        public static int resIdUpperX8 = 2131691790;
        public static int resIdUpperX9 = 2131691843;
        public static int resIdUpperXa = 2131691895;
        public static int resIdUpperXb = 2131691949;
        public static int resIdUpperXc = 2131692004;
        public static int resIdUpperXd = 2131692083;
        public static int resIdUpperXe = 2131692140;
        public static int resIdUpperXf = 2131692194;
        public static int resIdUpperXg = 2131692251;
        public static int resIdUpperXh = 2131692308;
        public static int resIdUpperXi = 2131692369;
        public static int resIdUpperXj = 2131692440;
        public static int resIdUpperXk = 2131692494;
        public static int resIdUpperXl = 2131692553;
        public static int resIdUpperXm = 2131692611;
        public static int resIdUpperXn = 2131692667;
        public static int resIdUpperXo = 2131692720;
        public static int resIdUpperXp = 2131692777;
        public static int resIdUpperXq = 2131692834;
        public static int resIdUpperXr = 2131692888;
        public static int resIdUpperXs = 2131692941;
        public static int resIdUpperXt = 2131692993;
        public static int resIdUpperXu = 2131693048;
        public static int resIdUpperXv = 2131693102;
        public static int resIdUpperXw = 2131693157;
        public static int resIdUpperXx = 2131693209;
        public static int resIdUpperXy = 2131693260;
        /**
         * The step between groups changes from one suffix to the next. resIdUpperY (2131689527) is
         * one above resIdUpperX (2131689526), but resIdUpperY0 (2131689626) is three above
         * resIdUpperX0 (2131689623).
         */
        public static int resIdUpperY = 2131689527;
        public static int resIdUpperY0 = 2131689626;
        public static int resIdUpperY1 = 2131691301;
        public static int resIdUpperY2 = 2131691397;
        public static int resIdUpperY3 = 2131691491;
        public static int resIdUpperY4 = 2131691551;
        public static int resIdUpperY5 = 2131691616;
        public static int resIdUpperY6 = 2131691670;
        public static int resIdUpperY7 = 2131691729;
        public static int resIdUpperY8 = 2131691791;
        public static int resIdUpperY9 = 2131691844;
        public static int resIdUpperYa = 2131691896;
        public static int resIdUpperYb = 2131691950;
        public static int resIdUpperYc = 2131692005;
        public static int resIdUpperYd = 2131692084;
        public static int resIdUpperYe = 2131692141;
        public static int resIdUpperYf = 2131692195;
        public static int resIdUpperYg = 2131692252;
        public static int resIdUpperYh = 2131692309;
        public static int resIdUpperYi = 2131692370;
        public static int resIdUpperYj = 2131692441;
        public static int resIdUpperYk = 2131692495;
        public static int resIdUpperYl = 2131692554;
        public static int resIdUpperYm = 2131692612;
        public static int resIdUpperYn = 2131692668;
        public static int resIdUpperYo = 2131692721;
        public static int resIdUpperYp = 2131692778;
        public static int resIdUpperYq = 2131692835;
        public static int resIdUpperYr = 2131692889;
        public static int resIdUpperYs = 2131692942;
        public static int resIdUpperYt = 2131692994;
        public static int resIdUpperYu = 2131693049;
        public static int resIdUpperYv = 2131693103;
        public static int resIdUpperYw = 2131693158;
        public static int resIdUpperYx = 2131693210;
        public static int resIdUpperYy = 2131693261;
        /**
         * resIdUpperZ, at 2131689529, is the highest of the upper-prefixed bare entries. The next
         * value up, 2131689530, is resIdA0.
         */
        public static int resIdUpperZ = 2131689529;
        /**
         * resIdUpperZ0 (2131691218) lies much nearer the 1 entries than the other 0 entries.
         * resIdUpperV1 is 2131691298, while resIdUpperY0 is only 2131689626. So the digit in a
         * name does not reliably show where its value falls.
         */
        public static int resIdUpperZ0 = 2131691218;
        public static int resIdUpperZ1 = 2131691302;
        public static int resIdUpperZ2 = 2131691398;
        public static int resIdUpperZ3 = 2131691492;
        public static int resIdUpperZ4 = 2131691552;
        public static int resIdUpperZ5 = 2131691617;
        public static int resIdUpperZ6 = 2131691671;
        public static int resIdUpperZ7 = 2131691730;
        public static int resIdUpperZ8 = 2131691792;
        public static int resIdUpperZ9 = 2131691845;
        public static int resIdUpperZa = 2131691897;
        public static int resIdUpperZb = 2131691951;
        public static int resIdUpperZc = 2131692031;
        public static int resIdUpperZd = 2131692085;
        public static int resIdUpperZe = 2131692142;
        public static int resIdUpperZf = 2131692196;
        public static int resIdUpperZg = 2131692253;
        public static int resIdUpperZh = 2131692310;
        public static int resIdUpperZi = 2131692371;
        public static int resIdUpperZj = 2131692442;
        public static int resIdUpperZk = 2131692496;
        public static int resIdUpperZl = 2131692555;
        public static int resIdUpperZm = 2131692613;
        public static int resIdUpperZn = 2131692669;
        public static int resIdUpperZo = 2131692722;
        public static int resIdUpperZp = 2131692779;
        /**
         * resIdUpperZq (2131692837) is two above resIdUpperYq (2131692835), whereas the q entries
         * from U to Y rise by one each.
         */
        public static int resIdUpperZq = 2131692837;
        public static int resIdUpperZr = 2131692890;
        public static int resIdUpperZs = 2131692943;
        public static int resIdUpperZt = 2131692995;
        public static int resIdUpperZu = 2131693050;
        public static int resIdUpperZv = 2131693104;
        public static int resIdUpperZw = 2131693159;
        public static int resIdUpperZx = 2131693211;
        public static int resIdUpperZy = 2131693262;
        /**
         * The lower-case groups run their letter suffixes from a to z, where the upper-prefixed
         * groups stop at y. Their bare entries run from resIdA 2131689473 to resIdL 2131689487,
         * all below every upper-prefixed bare entry. resIdA to resIdB is a step of 4, and from B
         * to L each step is 1.
         */
        public static int resIdA = 2131689473;
        /**
         * The 0 entries of the lower-case groups are strictly consecutive. resIdA0 is 2131689530,
         * one above resIdUpperZ, and each later group adds 1, reaching resIdL0 at 2131689541.
         */
        public static int resIdA0 = 2131689530;
        /**
         * A numbered suffix in the lower-case groups does not line up in value with the same
         * suffix in the upper-prefixed groups. resIdUpperZ1 is 2131691302, and the next value,
         * 2131691303, is resIdA2. resIdA1 is 2131691220, just above resIdUpperZ0. Pairing fields
         * across the two families by suffix therefore pairs values from different bands.
         */
        public static int resIdA1 = 2131691220;
        public static int resIdA2 = 2131691303;
        public static int resIdA3 = 2131691399;
        public static int resIdA4 = 2131691493;
        public static int resIdA5 = 2131691554;
        public static int resIdA6 = 2131691618;
        public static int resIdA7 = 2131691672;
        public static int resIdA8 = 2131691731;
        public static int resIdA9 = 2131691793;
        public static int resIdAa = 2131691846;
        public static int resIdAb = 2131691898;
        public static int resIdAc = 2131691952;
        public static int resIdAd = 2131692032;
        public static int resIdAe = 2131692086;
        public static int resIdAf = 2131692143;
        public static int resIdAg = 2131692197;
        public static int resIdAh = 2131692254;
        public static int resIdAi = 2131692311;
        public static int resIdAj = 2131692373;
        public static int resIdAk = 2131692443;
        public static int resIdAl = 2131692497;
        public static int resIdAm = 2131692556;
        public static int resIdAn = 2131692614;
        public static int resIdAo = 2131692671;
        public static int resIdAp = 2131692723;
        public static int resIdAq = 2131692780;
        public static int resIdAr = 2131692838;
        public static int resIdAs = 2131692891;
        public static int resIdAt = 2131692944;
        public static int resIdAu = 2131692996;
        public static int resIdAv = 2131693051;
        public static int resIdAw = 2131693105;
        public static int resIdAx = 2131693160;
        public static int resIdAy = 2131693212;
        /**
         * resIdAz (2131693263) is one above resIdUpperZy (2131693262). So the z entries of the
         * lower-case groups lie above every other suffix among these fields.
         */
        public static int resIdAz = 2131693263;
        /**
         * The B group mostly keeps step with the A group at each suffix, usually one higher; for
         * example, resIdAc is 2131691952 and resIdBc is 2131691953. Some steps are wider: resIdBi
         * 2131692313 is two above resIdAi 2131692311.
         */
        public static int resIdB = 2131689477;
        public static int resIdB0 = 2131689531;
        public static int resIdB1 = 2131691221;
        public static int resIdB2 = 2131691304;
        public static int resIdB3 = 2131691400;
        public static int resIdB4 = 2131691494;
        public static int resIdB5 = 2131691555;
        public static int resIdB6 = 2131691619;
        public static int resIdB7 = 2131691673;
        public static int resIdB8 = 2131691732;
        public static int resIdB9 = 2131691794;
        public static int resIdBa = 2131691847;
        public static int resIdBb = 2131691899;
        public static int resIdBc = 2131691953;
        public static int resIdBd = 2131692033;
        public static int resIdBe = 2131692087;
        public static int resIdBf = 2131692144;
        public static int resIdBg = 2131692198;
        public static int resIdBh = 2131692255;
        public static int resIdBi = 2131692313;
        public static int resIdBj = 2131692375;
        public static int resIdBk = 2131692444;
        public static int resIdBl = 2131692498;
        public static int resIdBm = 2131692557;
        public static int resIdBn = 2131692615;
        public static int resIdBo = 2131692672;
        public static int resIdBp = 2131692724;
        public static int resIdBq = 2131692781;
        public static int resIdBr = 2131692839;
        public static int resIdBs = 2131692892;
        public static int resIdBt = 2131692945;
        public static int resIdBu = 2131692997;
        public static int resIdBv = 2131693052;
        public static int resIdBw = 2131693106;
        public static int resIdBx = 2131693161;
        /**
         * The B group goes from resIdBx (2131693161) straight to resIdBz (2131693266). Meanwhile
         * resIdAy is 2131693212 and resIdCy is 2131693213, adjacent values with no B entry between
         * them.
         */
        public static int resIdBz = 2131693266;
        /**
         * resIdC (2131689478) and resIdC0 (2131689532) continue the bare and 0 runs one above B.
         * Later C suffixes drift: resIdCe 2131692089 is two above resIdBe 2131692087.
         */
        public static int resIdC = 2131689478;
        public static int resIdC0 = 2131689532;
        public static int resIdC1 = 2131691222;
        public static int resIdC2 = 2131691305;
        public static int resIdC3 = 2131691401;
        public static int resIdC4 = 2131691495;
        public static int resIdC5 = 2131691556;
        public static int resIdC6 = 2131691620;
        public static int resIdC7 = 2131691674;
        public static int resIdC8 = 2131691733;
        public static int resIdC9 = 2131691795;
        public static int resIdCa = 2131691848;
        public static int resIdCb = 2131691900;
        public static int resIdCc = 2131691954;
        public static int resIdCd = 2131692034;
        public static int resIdCe = 2131692089;
        public static int resIdCf = 2131692145;
        public static int resIdCg = 2131692199;
        public static int resIdCh = 2131692256;
        public static int resIdCi = 2131692314;
        public static int resIdCj = 2131692376;
        public static int resIdCk = 2131692445;
        public static int resIdCl = 2131692499;
        public static int resIdCm = 2131692558;
        public static int resIdCn = 2131692616;
        public static int resIdCo = 2131692673;
        public static int resIdCp = 2131692725;
        public static int resIdCq = 2131692782;
        public static int resIdCr = 2131692840;
        public static int resIdCs = 2131692893;
        public static int resIdCt = 2131692946;
        public static int resIdCu = 2131692998;
        public static int resIdCv = 2131693053;
        public static int resIdCw = 2131693107;
        public static int resIdCx = 2131693162;
        public static int resIdCy = 2131693213;
        /**
         * resIdCz is 2131693270, four above resIdBz. From D through K, the z entries then rise by
         * exactly 1 each, up to resIdKz 2131693278.
         */
        public static int resIdCz = 2131693270;
        public static int resIdD = 2131689479;
        public static int resIdD0 = 2131689533;
        public static int resIdD1 = 2131691227;
        public static int resIdD2 = 2131691306;
        public static int resIdD3 = 2131691402;
        public static int resIdD4 = 2131691496;
        public static int resIdD5 = 2131691557;
        public static int resIdD6 = 2131691621;
        public static int resIdD7 = 2131691675;
        public static int resIdD8 = 2131691734;
        public static int resIdD9 = 2131691796;
        public static int resIdDa = 2131691849;
        public static int resIdDb = 2131691901;
        public static int resIdDc = 2131691955;
        public static int resIdDd = 2131692035;
        public static int resIdDe = 2131692090;
        public static int resIdDf = 2131692146;
        public static int resIdDg = 2131692200;
        public static int resIdDh = 2131692257;
        public static int resIdDi = 2131692315;
        public static int resIdDj = 2131692378;
        public static int resIdDk = 2131692446;
        public static int resIdDl = 2131692500;
        public static int resIdDm = 2131692559;
        public static int resIdDn = 2131692617;
        /**
         * The D group moves from resIdDn (2131692617) directly to resIdDp (2131692726). resIdCo
         * 2131692673 and resIdEo 2131692674 are adjacent, with no D entry at the o position.
         */
        public static int resIdDp = 2131692726;
        public static int resIdDq = 2131692783;
        public static int resIdDr = 2131692841;
        public static int resIdDs = 2131692894;
        public static int resIdDt = 2131692947;
        public static int resIdDu = 2131692999;
        public static int resIdDv = 2131693054;
        public static int resIdDw = 2131693108;
        public static int resIdDx = 2131693163;
        public static int resIdDy = 2131693214;
        public static int resIdDz = 2131693271;
        /**
         * Step sizes vary even between one pair of groups. resIdE4 (2131691497) is one above
         * resIdD4, while resIdE5 (2131691560) is three above resIdD5 (2131691557).
         */
        public static int resIdE = 2131689480;
        public static int resIdE0 = 2131689534;
        public static int resIdE1 = 2131691228;
        public static int resIdE2 = 2131691307;
        public static int resIdE3 = 2131691403;
        public static int resIdE4 = 2131691497;
        public static int resIdE5 = 2131691560;
        public static int resIdE6 = 2131691622;
        public static int resIdE7 = 2131691676;
        public static int resIdE8 = 2131691735;
        public static int resIdE9 = 2131691797;
        public static int resIdEa = 2131691850;
        public static int resIdEb = 2131691902;
        public static int resIdEc = 2131691956;
        public static int resIdEd = 2131692036;
        public static int resIdEe = 2131692091;
        public static int resIdEf = 2131692147;
        public static int resIdEg = 2131692201;
        public static int resIdEh = 2131692258;
        public static int resIdEi = 2131692316;
        public static int resIdEj = 2131692379;
        public static int resIdEk = 2131692447;
        public static int resIdEl = 2131692501;
        public static int resIdEm = 2131692560;
        public static int resIdEn = 2131692618;
        public static int resIdEo = 2131692674;
        public static int resIdEp = 2131692727;
        public static int resIdEq = 2131692784;
        public static int resIdEr = 2131692842;
        public static int resIdEs = 2131692895;
        public static int resIdEt = 2131692948;
        public static int resIdEu = 2131693000;
        public static int resIdEv = 2131693055;
        public static int resIdEw = 2131693109;
        public static int resIdEx = 2131693164;
        public static int resIdEy = 2131693215;
        public static int resIdEz = 2131693272;
        /**
         * F follows E by one in most positions, as with resIdE 2131689480 and resIdF 2131689481,
         * but not in all of them. resIdF1 (2131691231) is three above resIdE1, and resIdF8
         * (2131691737) is two above resIdE8.
         */
        public static int resIdF = 2131689481;
        public static int resIdF0 = 2131689535;
        public static int resIdF1 = 2131691231;
        public static int resIdF2 = 2131691308;
        public static int resIdF3 = 2131691404;
        public static int resIdF4 = 2131691498;
        public static int resIdF5 = 2131691563;
        public static int resIdF6 = 2131691623;
        public static int resIdF7 = 2131691677;
        public static int resIdF8 = 2131691737;
        public static int resIdF9 = 2131691798;
        public static int resIdFa = 2131691851;
        public static int resIdFb = 2131691903;
        public static int resIdFc = 2131691957;
        public static int resIdFd = 2131692037;
        public static int resIdFe = 2131692092;
        public static int resIdFf = 2131692148;
        public static int resIdFg = 2131692202;
        public static int resIdFh = 2131692259;
        public static int resIdFi = 2131692317;
        public static int resIdFj = 2131692380;
        public static int resIdFk = 2131692448;
        public static int resIdFl = 2131692502;
        public static int resIdFm = 2131692562;
        public static int resIdFn = 2131692619;
        public static int resIdFo = 2131692675;
        public static int resIdFp = 2131692728;
        public static int resIdFq = 2131692785;
        public static int resIdFr = 2131692843;
        public static int resIdFs = 2131692896;
        public static int resIdFt = 2131692949;
        public static int resIdFu = 2131693001;
        public static int resIdFv = 2131693056;
        public static int resIdFw = 2131693110;
        public static int resIdFx = 2131693165;
        public static int resIdFy = 2131693216;
        public static int resIdFz = 2131693273;
        public static int resIdG = 2131689482;
        public static int resIdG0 = 2131689536;
        /**
         * resIdG1 (2131691235) is four above resIdF1; most other G positions sit one above F.
         */
        public static int resIdG1 = 2131691235;
        public static int resIdG2 = 2131691309;
        public static int resIdG3 = 2131691405;
        public static int resIdG4 = 2131691499;
        public static int resIdG5 = 2131691564;
        public static int resIdG6 = 2131691624;
        public static int resIdG7 = 2131691678;
        public static int resIdG8 = 2131691738;
        public static int resIdG9 = 2131691799;
        public static int resIdGa = 2131691852;
        public static int resIdGb = 2131691904;
        public static int resIdGc = 2131691958;
        public static int resIdGd = 2131692038;
        public static int resIdGe = 2131692093;
        public static int resIdGf = 2131692149;
        /**
         * resIdGg2 takes the g position of the G group: its value 2131692203 lies between resIdFg
         * 2131692202 and resIdHg 2131692204. Unlike the surrounding names it ends in an extra 2,
         * so it has to be referenced by exactly this name.
         */
        public static int resIdGg2 = 2131692203;
        public static int resIdGh = 2131692260;
        public static int resIdGi = 2131692318;
        public static int resIdGj = 2131692381;
        public static int resIdGk = 2131692449;
        public static int resIdGl = 2131692503;
        public static int resIdGm = 2131692563;
        public static int resIdGn = 2131692620;
        public static int resIdGo = 2131692676;
        public static int resIdGp = 2131692729;
        public static int resIdGq = 2131692786;
        public static int resIdGr = 2131692844;
        public static int resIdGs = 2131692897;
        public static int resIdGt = 2131692950;
        public static int resIdGu = 2131693002;
        public static int resIdGv = 2131693057;
        public static int resIdGw = 2131693111;
        public static int resIdGx = 2131693166;
        public static int resIdGy = 2131693217;
        public static int resIdGz = 2131693274;
        public static int resIdH = 2131689483;
        public static int resIdH0 = 2131689537;
        public static int resIdH1 = 2131691236;
        /**
         * resIdH2 (2131691312) is three above resIdG2 (2131691309); most other H entries are one
         * above G.
         */
        public static int resIdH2 = 2131691312;
        public static int resIdH3 = 2131691406;
        public static int resIdH4 = 2131691500;
        public static int resIdH5 = 2131691565;
        public static int resIdH6 = 2131691625;
        public static int resIdH7 = 2131691679;
        public static int resIdH8 = 2131691739;
        public static int resIdH9 = 2131691800;
        public static int resIdHa = 2131691853;
        public static int resIdHb = 2131691905;
        public static int resIdHc = 2131691959;
        public static int resIdHd = 2131692039;
        public static int resIdHe = 2131692094;
        public static int resIdHf = 2131692150;
        public static int resIdHg = 2131692204;
        public static int resIdHh = 2131692261;
        public static int resIdHi = 2131692319;
        public static int resIdHj = 2131692382;
        public static int resIdHk = 2131692450;
        public static int resIdHl = 2131692504;
        public static int resIdHm = 2131692564;
        public static int resIdHn = 2131692621;
        public static int resIdHo = 2131692677;
        public static int resIdHp = 2131692730;
        public static int resIdHq = 2131692787;
        public static int resIdHr = 2131692845;
        public static int resIdHs = 2131692898;
        public static int resIdHt = 2131692951;
        public static int resIdHu = 2131693003;
        public static int resIdHv = 2131693058;
        public static int resIdHw = 2131693112;
        public static int resIdHx = 2131693167;
        public static int resIdHy = 2131693218;
        public static int resIdHz = 2131693275;
        public static int resIdI = 2131689484;
        public static int resIdI0 = 2131689538;
        public static int resIdI1 = 2131691237;
        public static int resIdI2 = 2131691313;
        /**
         * resIdI3 (2131691418) is twelve above resIdH3 (2131691406). That is wider than any other
         * step between neighbouring lower-case groups at a digit suffix, where the steps elsewhere
         * are between 1 and 5.
         */
        public static int resIdI3 = 2131691418;
        public static int resIdI4 = 2131691501;
        public static int resIdI5 = 2131691566;
        public static int resIdI6 = 2131691626;
        public static int resIdI7 = 2131691680;
        public static int resIdI8 = 2131691740;
        public static int resIdI9 = 2131691801;
        public static int resIdIa = 2131691854;
        public static int resIdIb = 2131691906;
        public static int resIdIc = 2131691960;
        public static int resIdId = 2131692040;
        public static int resIdIe = 2131692095;
        public static int resIdIf2 = 2131692151;
        public static int resIdIg = 2131692205;
        public static int resIdIh = 2131692262;
        public static int resIdIi = 2131692320;
        public static int resIdIj = 2131692383;
        public static int resIdIk = 2131692451;
        public static int resIdIl = 2131692505;
        public static int resIdIm = 2131692565;
        public static int resIdIn = 2131692623;
        public static int resIdIo = 2131692678;
        public static int resIdIp = 2131692731;
        public static int resIdIq = 2131692788;
        public static int resIdIr = 2131692846;
        public static int resIdIs = 2131692899;
        public static int resIdIu = 2131693004;
        public static int resIdIv = 2131693059;
        public static int resIdIw = 2131693113;
        public static int resIdIx = 2131693168;
        public static int resIdIy = 2131693219;
        public static int resIdIz = 2131693276;
        public static int resIdJ = 2131689485;
        public static int resIdJ0 = 2131689539;
        public static int resIdJ1 = 2131691238;
        public static int resIdJ2 = 2131691314;
        public static int resIdJ3 = 2131691419;
        public static int resIdJ4 = 2131691502;
        public static int resIdJ5 = 2131691567;
        public static int resIdJ6 = 2131691627;
        public static int resIdJ7 = 2131691681;
        public static int resIdJ8 = 2131691741;
        public static int resIdJ9 = 2131691802;
        public static int resIdJa = 2131691855;
        public static int resIdJb = 2131691907;
        public static int resIdJc = 2131691961;
        public static int resIdJd = 2131692041;
        public static int resIdJe = 2131692096;
        public static int resIdJf = 2131692152;
        public static int resIdJg = 2131692206;
        public static int resIdJh = 2131692263;
        /**
         * resIdJi (2131692328) is eight above resIdIi (2131692320); the i entries of J, K and L
         * then advance by one each.
         */
        public static int resIdJi = 2131692328;
        public static int resIdJj = 2131692384;
        public static int resIdJk = 2131692452;
        public static int resIdJl = 2131692506;
        public static int resIdJm = 2131692566;
        public static int resIdJn = 2131692624;
        public static int resIdJo = 2131692679;
        public static int resIdJp = 2131692732;
        public static int resIdJq = 2131692789;
        public static int resIdJr = 2131692847;
        public static int resIdJs = 2131692900;
        public static int resIdJt = 2131692952;
        public static int resIdJu = 2131693005;
        public static int resIdJv = 2131693060;
        public static int resIdJw = 2131693114;
        public static int resIdJx = 2131693169;
        public static int resIdJy = 2131693220;
        public static int resIdJz = 2131693277;
        /**
         * K generally sits one above J at each position, from resIdK 2131689486 through resIdKz
         * 2131693278. resIdKz holds the largest value among these fields.
         */
        public static int resIdK = 2131689486;
        public static int resIdK0 = 2131689540;
        public static int resIdK1 = 2131691239;
        public static int resIdK2 = 2131691315;
        public static int resIdK3 = 2131691420;
        public static int resIdK4 = 2131691503;
        public static int resIdK5 = 2131691568;
        public static int resIdK6 = 2131691628;
        public static int resIdK7 = 2131691682;
        public static int resIdK8 = 2131691742;
        public static int resIdK9 = 2131691803;
        public static int resIdKa = 2131691856;
        public static int resIdKb = 2131691908;
        public static int resIdKc = 2131691962;
        public static int resIdKd = 2131692042;
        public static int resIdKe = 2131692097;
        public static int resIdKf = 2131692153;
        public static int resIdKg = 2131692207;
        public static int resIdKh = 2131692264;
        public static int resIdKi = 2131692329;
        public static int resIdKj = 2131692385;
        public static int resIdKk = 2131692453;
        public static int resIdKl = 2131692507;
        public static int resIdKm = 2131692567;
        public static int resIdKn = 2131692625;
        public static int resIdKo = 2131692680;
        public static int resIdKp = 2131692733;
        public static int resIdKq = 2131692790;
        public static int resIdKr = 2131692848;
        public static int resIdKs = 2131692901;
        public static int resIdKt = 2131692953;
        public static int resIdKu = 2131693006;
        public static int resIdKv = 2131693061;
        public static int resIdKw = 2131693115;
        public static int resIdKx = 2131693170;
        public static int resIdKy = 2131693221;
        public static int resIdKz = 2131693278;
        public static int resIdL = 2131689487;
        public static int resIdL0 = 2131689541;
        public static int resIdL1 = 2131691240;
        public static int resIdL2 = 2131691316;
        public static int resIdL3 = 2131691421;
        public static int resIdL4 = 2131691504;
        public static int resIdL5 = 2131691569;
        public static int resIdL6 = 2131691629;
        public static int resIdL7 = 2131691683;
        public static int resIdL8 = 2131691743;
        public static int resIdL9 = 2131691804;
        public static int resIdLa = 2131691857;
        public static int resIdLb = 2131691909;
        /**
         * In the L group, resIdLc (2131691964) is two above resIdKc, and resIdLe (2131692099) is
         * two above resIdKe. Most other L entries stay one above K.
         */
        public static int resIdLc = 2131691964;
        public static int resIdLd = 2131692043;
        public static int resIdLe = 2131692099;
        public static int resIdLf = 2131692154;
        public static int resIdLg = 2131692208;
        public static int resIdLh = 2131692265;
        public static int resIdLi = 2131692330;
        public static int resIdLj = 2131692386;
        public static int resIdLk = 2131692454;
        public static int resIdLl = 2131692508;
        public static int resIdLm = 2131692568;
        public static int resIdLn = 2131692626;
        public static int resIdLo = 2131692681;
        public static int resIdLp = 2131692734;
        public static int resIdLq = 2131692791;
        public static int resIdLr = 2131692849;
        public static int resIdLs = 2131692902;
        public static int resIdLt = 2131692954;
        public static int resIdLu = 2131693007;
        public static int resIdLv = 2131693062;
        public static int resIdLw = 2131693116;
        public static int resIdLx = 2131693171;
        /**
         * resIdLy (2131693222) is the last field, and the L group has no z entry. The smallest
         * value, resIdA at 2131689473, and the largest, resIdKz at 2131693278, bound every
         * identifier here within a span of 3805.
         */
        public static int resIdLy = 2131693222;
    }


    /*
     * Declares two groups of public static int values and no methods: ResourceIds holds large
     * identifiers that all lie in one narrow band, and Constants2 holds small integers that mostly
     * form runs one apart. Callers read them directly as AppResources6.ResourceIds.x or
     * AppResources6.Constants2.x, and nothing here computes, checks or links the values. Each nested
     * class's static initializer assigns its fields when that class is first used. None of the fields
     * is final, so javac does not inline them into callers, callers read the current value at run
     * time, and any code can reassign them.
     */

    // Resource identifiers, named after their hexadecimal values.
    public static final class ResourceIds {
        /**
         * Every value in ResourceIds equals 2131755008 plus the number in the last four hex digits
         * of its name. Here 0x0022 is 34, and 2131755008 + 34 = 2131755042. This keeps all values
         * between 2131755008 (res7f110000) and 2131756271 (res7f1104ef). Keep that relation when
         * adding an entry, because nothing in the code checks it.
         */
        public static int res7f110022 = 2131755042;
        public static int res7f110054 = 2131755092;
        public static int res7f1100db = 2131755227;
        public static int res7f110135 = 2131755317;
        public static int res7f1101c5 = 2131755461;
        public static int res7f1101f9 = 2131755513;
        public static int res7f110320 = 2131755808;
        public static int res7f110354 = 2131755860;
        public static int res7f1104dd = 2131756253;
        /**
         * Declarations run in rows of nine, with one entry from each of nine name ranges, so
         * neighbouring ids sit nine lines apart. res7f110022 opens the first row and res7f110023
         * (2131755043) opens this one, so finding an id by value means scanning the whole list
         * rather than nearby lines.
         */
        public static int res7f110023 = 2131755043;
        public static int res7f110058 = 2131755096;
        public static int res7f1100dc = 2131755228;
        public static int res7f110136 = 2131755318;
        public static int res7f1101c6 = 2131755462;
        public static int res7f1101fa = 2131755514;
        public static int res7f110321 = 2131755809;
        public static int res7f110355 = 2131755861;
        public static int res7f1104de = 2131756254;
        public static int res7f110024 = 2131755044;
        public static int res7f110055 = 2131755093;
        public static int res7f1100dd = 2131755229;
        public static int res7f110137 = 2131755319;
        public static int res7f1101c7 = 2131755463;
        public static int res7f1101fc = 2131755516;
        public static int res7f110327 = 2131755815;
        public static int res7f110356 = 2131755862;
        public static int res7f1104df = 2131756255;
        public static int res7f110025 = 2131755045;
        public static int res7f110056 = 2131755094;
        public static int res7f1100de = 2131755230;
        public static int res7f110139 = 2131755321;
        public static int res7f1101c8 = 2131755464;
        public static int res7f1101ff = 2131755519;
        public static int res7f110328 = 2131755816;
        public static int res7f110357 = 2131755863;
        public static int res7f1104e0 = 2131756256;
        public static int res7f110026 = 2131755046;
        public static int res7f110057 = 2131755095;
        public static int res7f1100df = 2131755231;
        public static int res7f11013a = 2131755322;
        public static int res7f1101c9 = 2131755465;
        public static int res7f110201 = 2131755521;
        public static int res7f110322 = 2131755810;
        public static int res7f110358 = 2131755864;
        public static int res7f1104e1 = 2131756257;
        public static int res7f110027 = 2131755047;
        /**
         * Order within a slot does not follow value. The second slot leaves the 0x5x run here, and
         * res7f1100a9 (2131755177) is declared before res7f1100a1 (2131755169), which appears nine
         * lines below.
         */
        public static int res7f1100a9 = 2131755177;
        public static int res7f1100e0 = 2131755232;
        public static int res7f11013c = 2131755324;
        public static int res7f1101ca = 2131755466;
        public static int res7f110237 = 2131755575;
        public static int res7f110323 = 2131755811;
        public static int res7f110359 = 2131755865;
        public static int res7f1104e2 = 2131756258;
        public static int res7f110028 = 2131755048;
        public static int res7f1100a1 = 2131755169;
        public static int res7f1100e1 = 2131755233;
        public static int res7f11013d = 2131755325;
        public static int res7f1101cb = 2131755467;
        public static int res7f110238 = 2131755576;
        public static int res7f110324 = 2131755812;
        public static int res7f11035a = 2131755866;
        public static int res7f1104e3 = 2131756259;
        public static int res7f110029 = 2131755049;
        public static int res7f1100a2 = 2131755170;
        public static int res7f1100e2 = 2131755234;
        public static int res7f11013e = 2131755326;
        public static int res7f1101cc = 2131755468;
        public static int res7f110239 = 2131755577;
        public static int res7f110325 = 2131755813;
        public static int res7f11035c = 2131755868;
        public static int res7f1104e4 = 2131756260;
        public static int res7f11002a = 2131755050;
        public static int res7f1100a3 = 2131755171;
        public static int res7f1100e3 = 2131755235;
        public static int res7f11013f = 2131755327;
        public static int res7f1101cd = 2131755469;
        /**
         * The sixth slot jumps here from res7f110239 (2131755577) to res7f1102a4 (2131755684), a
         * step of 107 rather than one. It returns to the 0x23a run further down, so the 0x23x and
         * 0x2ax runs interleave.
         */
        public static int res7f1102a4 = 2131755684;
        public static int res7f110326 = 2131755814;
        public static int res7f11035d = 2131755869;
        public static int res7f1104e5 = 2131756261;
        public static int res7f11002b = 2131755051;
        public static int res7f1100a4 = 2131755172;
        public static int res7f1100e4 = 2131755236;
        public static int res7f110140 = 2131755328;
        public static int res7f1101ce = 2131755470;
        public static int res7f1102a5 = 2131755685;
        public static int res7f110329 = 2131755817;
        public static int res7f11035e = 2131755870;
        public static int res7f1104e6 = 2131756262;
        public static int res7f11002c = 2131755052;
        public static int res7f1100ad = 2131755181;
        public static int res7f1100e5 = 2131755237;
        public static int res7f110141 = 2131755329;
        public static int res7f1101cf = 2131755471;
        public static int res7f1102a6 = 2131755686;
        public static int res7f11032a = 2131755818;
        public static int res7f11035f = 2131755871;
        public static int res7f1104e7 = 2131756263;
        public static int res7f11002d = 2131755053;
        public static int res7f1100ae = 2131755182;
        public static int res7f1100e6 = 2131755238;
        public static int res7f110142 = 2131755330;
        public static int res7f1101d0 = 2131755472;
        public static int res7f1102a7 = 2131755687;
        public static int res7f11032b = 2131755819;
        public static int res7f110360 = 2131755872;
        public static int res7f1104e8 = 2131756264;
        public static int res7f11002e = 2131755054;
        public static int res7f1100af = 2131755183;
        public static int res7f1100e7 = 2131755239;
        public static int res7f110143 = 2131755331;
        public static int res7f1101d1 = 2131755473;
        public static int res7f1102aa = 2131755690;
        public static int res7f11032c = 2131755820;
        public static int res7f110361 = 2131755873;
        public static int res7f1104e9 = 2131756265;
        public static int res7f11002f = 2131755055;
        public static int res7f1100b0 = 2131755184;
        public static int res7f1100e8 = 2131755240;
        public static int res7f110144 = 2131755332;
        public static int res7f1101d2 = 2131755474;
        public static int res7f1102ab = 2131755691;
        public static int res7f11032d = 2131755821;
        public static int res7f110362 = 2131755874;
        public static int res7f1104ea = 2131756266;
        public static int res7f110030 = 2131755056;
        public static int res7f1100b5 = 2131755189;
        public static int res7f1100e9 = 2131755241;
        public static int res7f110145 = 2131755333;
        public static int res7f1101d3 = 2131755475;
        public static int res7f1102ac = 2131755692;
        public static int res7f11032e = 2131755822;
        public static int res7f110363 = 2131755875;
        public static int res7f1104eb = 2131756267;
        public static int res7f110031 = 2131755057;
        public static int res7f1100b6 = 2131755190;
        public static int res7f1100ea = 2131755242;
        public static int res7f110146 = 2131755334;
        public static int res7f1101d4 = 2131755476;
        /**
         * The sixth slot goes back from res7f1102ac (2131755692) to res7f11023a (2131755578),
         * continuing the 0x239 run left earlier. The value therefore falls by 114 between these
         * two consecutive slot entries.
         */
        public static int res7f11023a = 2131755578;
        public static int res7f11032f = 2131755823;
        public static int res7f110364 = 2131755876;
        public static int res7f1104ec = 2131756268;
        public static int res7f110032 = 2131755058;
        public static int res7f1100b7 = 2131755191;
        public static int res7f1100eb = 2131755243;
        public static int res7f110147 = 2131755335;
        public static int res7f1101d5 = 2131755477;
        public static int res7f11023b = 2131755579;
        public static int res7f110330 = 2131755824;
        public static int res7f110365 = 2131755877;
        public static int res7f1104ed = 2131756269;
        public static int res7f110033 = 2131755059;
        public static int res7f1100b8 = 2131755192;
        public static int res7f1100ec = 2131755244;
        public static int res7f110160 = 2131755360;
        public static int res7f1101d6 = 2131755478;
        public static int res7f11023c = 2131755580;
        public static int res7f110331 = 2131755825;
        public static int res7f110366 = 2131755878;
        public static int res7f1104ee = 2131756270;
        public static int res7f110034 = 2131755060;
        public static int res7f1100b9 = 2131755193;
        public static int res7f1100ed = 2131755245;
        public static int res7f110161 = 2131755361;
        public static int res7f1101d7 = 2131755479;
        public static int res7f11023d = 2131755581;
        public static int res7f110332 = 2131755826;
        public static int res7f110367 = 2131755879;
        public static int res7f1104ef = 2131756271;
        public static int res7f110035 = 2131755061;
        public static int res7f1100be = 2131755198;
        public static int res7f1100ee = 2131755246;
        public static int res7f110166 = 2131755366;
        public static int res7f1101d8 = 2131755480;
        public static int res7f11023e = 2131755582;
        public static int res7f110333 = 2131755827;
        public static int res7f110368 = 2131755880;
        /**
         * From res7f110035 onward, rows hold eight entries, because the last run ended at
         * res7f1104ef (2131756271), the largest value in this class. A field's place in a row
         * therefore says nothing fixed about its value.
         */
        public static int res7f110036 = 2131755062;
        public static int res7f1100ba = 2131755194;
        public static int res7f1100ef = 2131755247;
        public static int res7f110167 = 2131755367;
        public static int res7f1101d9 = 2131755481;
        public static int res7f110241 = 2131755585;
        public static int res7f110334 = 2131755828;
        public static int res7f110369 = 2131755881;
        public static int res7f110037 = 2131755063;
        public static int res7f1100bb = 2131755195;
        public static int res7f1100f0 = 2131755248;
        public static int res7f110168 = 2131755368;
        public static int res7f1101da = 2131755482;
        public static int res7f11023f = 2131755583;
        public static int res7f110335 = 2131755829;
        public static int res7f11036b = 2131755883;
        public static int res7f110038 = 2131755064;
        public static int res7f1100bc = 2131755196;
        public static int res7f1100f1 = 2131755249;
        public static int res7f110169 = 2131755369;
        public static int res7f1101db = 2131755483;
        public static int res7f110240 = 2131755584;
        public static int res7f110336 = 2131755830;
        /**
         * The last slot now starts a new run at 0x495, which is 1173, and 2131755008 + 1173 =
         * 2131756181. It continues at res7f1104a3 and res7f1104a4, then jumps to res7f1104c0.
         */
        public static int res7f110495 = 2131756181;
        public static int res7f110039 = 2131755065;
        public static int res7f1100bd = 2131755197;
        public static int res7f1100f2 = 2131755250;
        public static int res7f11016a = 2131755370;
        public static int res7f1101dc = 2131755484;
        public static int res7f110242 = 2131755586;
        public static int res7f110337 = 2131755831;
        public static int res7f1104a3 = 2131756195;
        public static int res7f11003a = 2131755066;
        public static int res7f1100bf = 2131755199;
        public static int res7f1100f3 = 2131755251;
        public static int res7f11016b = 2131755371;
        public static int res7f1101dd = 2131755485;
        public static int res7f110243 = 2131755587;
        public static int res7f110338 = 2131755832;
        public static int res7f1104a4 = 2131756196;
        public static int res7f11003b = 2131755067;
        public static int res7f1100c0 = 2131755200;
        public static int res7f1100f4 = 2131755252;
        public static int res7f11016c = 2131755372;
        public static int res7f1101de = 2131755486;
        public static int res7f110246 = 2131755590;
        public static int res7f110339 = 2131755833;
        public static int res7f1104c0 = 2131756224;
        /**
         * Rows grow back to nine here, because the 0x000 run joins at the front. res7f110000 holds
         * 2131755008, the smallest value in the class, and res7f11003c is pushed to the second
         * slot of this row.
         */
        public static int res7f110000 = 2131755008;
        public static int res7f11003c = 2131755068;
        public static int res7f1100c1 = 2131755201;
        public static int res7f1100f5 = 2131755253;
        public static int res7f11016d = 2131755373;
        public static int res7f1101df = 2131755487;
        public static int res7f110244 = 2131755588;
        public static int res7f11033a = 2131755834;
        public static int res7f1104c1 = 2131756225;
        public static int res7f110001 = 2131755009;
        public static int res7f11003d = 2131755069;
        public static int res7f1100c2 = 2131755202;
        public static int res7f1100f6 = 2131755254;
        public static int res7f11016e = 2131755374;
        public static int res7f1101e0 = 2131755488;
        public static int res7f110245 = 2131755589;
        public static int res7f11033b = 2131755835;
        public static int res7f1104c2 = 2131756226;
        public static int res7f110002 = 2131755010;
        public static int res7f11003e = 2131755070;
        public static int res7f1100c3 = 2131755203;
        public static int res7f1100f7 = 2131755255;
        public static int res7f11016f = 2131755375;
        public static int res7f1101e1 = 2131755489;
        public static int res7f110248 = 2131755592;
        public static int res7f11033c = 2131755836;
        public static int res7f1104c3 = 2131756227;
        public static int res7f110003 = 2131755011;
        public static int res7f11003f = 2131755071;
        public static int res7f1100c4 = 2131755204;
        public static int res7f1100f9 = 2131755257;
        public static int res7f110170 = 2131755376;
        public static int res7f1101e2 = 2131755490;
        public static int res7f110249 = 2131755593;
        public static int res7f11033d = 2131755837;
        public static int res7f1104c4 = 2131756228;
        public static int res7f110004 = 2131755012;
        public static int res7f110040 = 2131755072;
        public static int res7f1100c5 = 2131755205;
        public static int res7f1100fa = 2131755258;
        public static int res7f110171 = 2131755377;
        public static int res7f1101e3 = 2131755491;
        public static int res7f11024a = 2131755594;
        public static int res7f11033e = 2131755838;
        public static int res7f1104c5 = 2131756229;
        public static int res7f110005 = 2131755013;
        public static int res7f110041 = 2131755073;
        public static int res7f1100c6 = 2131755206;
        public static int res7f1100fb = 2131755259;
        public static int res7f110172 = 2131755378;
        public static int res7f1101e4 = 2131755492;
        public static int res7f11024d = 2131755597;
        public static int res7f11033f = 2131755839;
        public static int res7f1104c6 = 2131756230;
        /**
         * Values are not contiguous. After res7f110005 (2131755013), the first slot continues at
         * res7f11000b (2131755019), and no field holds 2131755014 through 2131755018, so stepping
         * through ids by adding one reaches values that name no field.
         */
        public static int res7f11000b = 2131755019;
        public static int res7f110042 = 2131755074;
        public static int res7f1100c7 = 2131755207;
        public static int res7f1100fc = 2131755260;
        public static int res7f110173 = 2131755379;
        public static int res7f1101e5 = 2131755493;
        public static int res7f11024b = 2131755595;
        public static int res7f110340 = 2131755840;
        public static int res7f1104c7 = 2131756231;
        public static int res7f11000c = 2131755020;
        public static int res7f110048 = 2131755080;
        public static int res7f1100c8 = 2131755208;
        public static int res7f11011f = 2131755295;
        public static int res7f110174 = 2131755380;
        public static int res7f1101e6 = 2131755494;
        public static int res7f11024c = 2131755596;
        public static int res7f110341 = 2131755841;
        public static int res7f1104c8 = 2131756232;
        public static int res7f11000d = 2131755021;
        public static int res7f110049 = 2131755081;
        public static int res7f1100c9 = 2131755209;
        public static int res7f110120 = 2131755296;
        public static int res7f110175 = 2131755381;
        public static int res7f1101e7 = 2131755495;
        public static int res7f11024e = 2131755598;
        public static int res7f110342 = 2131755842;
        public static int res7f1104c9 = 2131756233;
        public static int res7f11000e = 2131755022;
        public static int res7f11004a = 2131755082;
        public static int res7f1100ca = 2131755210;
        public static int res7f110121 = 2131755297;
        public static int res7f110176 = 2131755382;
        public static int res7f1101e8 = 2131755496;
        public static int res7f11024f = 2131755599;
        public static int res7f110343 = 2131755843;
        public static int res7f1104ca = 2131756234;
        public static int res7f11000f = 2131755023;
        public static int res7f110078 = 2131755128;
        public static int res7f1100cb = 2131755211;
        public static int res7f110125 = 2131755301;
        public static int res7f11017c = 2131755388;
        public static int res7f1101e9 = 2131755497;
        public static int res7f110250 = 2131755600;
        public static int res7f110344 = 2131755844;
        public static int res7f1104cb = 2131756235;
        public static int res7f110010 = 2131755024;
        public static int res7f110079 = 2131755129;
        public static int res7f1100cc = 2131755212;
        public static int res7f110126 = 2131755302;
        public static int res7f110177 = 2131755383;
        public static int res7f1101ea = 2131755498;
        public static int res7f110251 = 2131755601;
        public static int res7f110345 = 2131755845;
        public static int res7f1104cc = 2131756236;
        /**
         * Even inside one slot the order is not by value. res7f110012 (2131755026) is declared
         * before res7f110011 (2131755025), and the run then skips to res7f110016 (2131755030).
         */
        public static int res7f110012 = 2131755026;
        public static int res7f11007a = 2131755130;
        public static int res7f1100cd = 2131755213;
        public static int res7f110127 = 2131755303;
        public static int res7f110178 = 2131755384;
        public static int res7f1101eb = 2131755499;
        public static int res7f110252 = 2131755602;
        public static int res7f110346 = 2131755846;
        public static int res7f1104cd = 2131756237;
        public static int res7f110011 = 2131755025;
        public static int res7f11007b = 2131755131;
        public static int res7f1100d3 = 2131755219;
        public static int res7f110128 = 2131755304;
        public static int res7f110179 = 2131755385;
        public static int res7f1101ec = 2131755500;
        public static int res7f110253 = 2131755603;
        public static int res7f110347 = 2131755847;
        public static int res7f1104ce = 2131756238;
        public static int res7f110016 = 2131755030;
        public static int res7f11007c = 2131755132;
        public static int res7f1100d4 = 2131755220;
        public static int res7f110129 = 2131755305;
        public static int res7f11017a = 2131755386;
        public static int res7f1101ed = 2131755501;
        public static int res7f110254 = 2131755604;
        public static int res7f110348 = 2131755848;
        public static int res7f1104cf = 2131756239;
        public static int res7f110017 = 2131755031;
        public static int res7f11007d = 2131755133;
        public static int res7f1100ce = 2131755214;
        public static int res7f110148 = 2131755336;
        public static int res7f11017b = 2131755387;
        public static int res7f1101ee = 2131755502;
        public static int res7f110255 = 2131755605;
        public static int res7f110349 = 2131755849;
        public static int res7f1104d0 = 2131756240;
        public static int res7f110018 = 2131755032;
        public static int res7f11007e = 2131755134;
        public static int res7f1100cf = 2131755215;
        public static int res7f11012a = 2131755306;
        public static int res7f11017d = 2131755389;
        public static int res7f1101ef = 2131755503;
        /**
         * The seventh slot jumps from res7f110255 (2131755605) to res7f110316 (2131755798). The
         * 0x316 to 0x31f run that follows ends just below res7f110320, the entry that opened this
         * slot in the first row.
         */
        public static int res7f110316 = 2131755798;
        public static int res7f11034a = 2131755850;
        public static int res7f1104d1 = 2131756241;
        public static int res7f110019 = 2131755033;
        public static int res7f11004b = 2131755083;
        public static int res7f1100d0 = 2131755216;
        public static int res7f11012b = 2131755307;
        public static int res7f11017e = 2131755390;
        public static int res7f1101f0 = 2131755504;
        public static int res7f110317 = 2131755799;
        public static int res7f11034b = 2131755851;
        public static int res7f1104d2 = 2131756242;
        public static int res7f11001a = 2131755034;
        public static int res7f11004c = 2131755084;
        public static int res7f1100d1 = 2131755217;
        public static int res7f11012d = 2131755309;
        public static int res7f1101bd = 2131755453;
        public static int res7f1101f1 = 2131755505;
        public static int res7f110318 = 2131755800;
        public static int res7f11034c = 2131755852;
        public static int res7f1104d3 = 2131756243;
        public static int res7f11001b = 2131755035;
        public static int res7f11004d = 2131755085;
        public static int res7f1100d2 = 2131755218;
        public static int res7f11012e = 2131755310;
        public static int res7f1101be = 2131755454;
        public static int res7f1101f2 = 2131755506;
        public static int res7f110319 = 2131755801;
        public static int res7f11034d = 2131755853;
        public static int res7f1104d4 = 2131756244;
        public static int res7f11001c = 2131755036;
        public static int res7f110051 = 2131755089;
        public static int res7f1100d5 = 2131755221;
        public static int res7f11012f = 2131755311;
        public static int res7f1101bf = 2131755455;
        public static int res7f1101f3 = 2131755507;
        public static int res7f11031a = 2131755802;
        public static int res7f11034e = 2131755854;
        public static int res7f1104d7 = 2131756247;
        public static int res7f11001d = 2131755037;
        public static int res7f11004e = 2131755086;
        public static int res7f1100d6 = 2131755222;
        public static int res7f110130 = 2131755312;
        public static int res7f1101c0 = 2131755456;
        public static int res7f1101f4 = 2131755508;
        public static int res7f11031b = 2131755803;
        public static int res7f11034f = 2131755855;
        public static int res7f1104d8 = 2131756248;
        public static int res7f11001e = 2131755038;
        public static int res7f11004f = 2131755087;
        public static int res7f1100d7 = 2131755223;
        public static int res7f110131 = 2131755313;
        public static int res7f1101c1 = 2131755457;
        public static int res7f1101f5 = 2131755509;
        public static int res7f11031c = 2131755804;
        public static int res7f110350 = 2131755856;
        public static int res7f1104d9 = 2131756249;
        public static int res7f11001f = 2131755039;
        public static int res7f110050 = 2131755088;
        public static int res7f1100d8 = 2131755224;
        public static int res7f110132 = 2131755314;
        public static int res7f1101c2 = 2131755458;
        public static int res7f1101f6 = 2131755510;
        public static int res7f11031d = 2131755805;
        public static int res7f110351 = 2131755857;
        public static int res7f1104da = 2131756250;
        public static int res7f110020 = 2131755040;
        public static int res7f110052 = 2131755090;
        public static int res7f1100d9 = 2131755225;
        public static int res7f110133 = 2131755315;
        public static int res7f1101c3 = 2131755459;
        public static int res7f1101f7 = 2131755511;
        public static int res7f11031e = 2131755806;
        public static int res7f110352 = 2131755858;
        public static int res7f1104db = 2131756251;
        public static int res7f110021 = 2131755041;
        public static int res7f110053 = 2131755091;
        public static int res7f1100da = 2131755226;
        public static int res7f110134 = 2131755316;
        public static int res7f1101c4 = 2131755460;
        public static int res7f1101f8 = 2131755512;
        public static int res7f11031f = 2131755807;
        public static int res7f110353 = 2131755859;
        /**
         * This is the last of the 461 identifier fields. Here 0x04dc is 1244, and 2131755008 +
         * 1244 = 2131756252, so the relation between name and value holds to the end.
         */
        public static int res7f1104dc = 2131756252;
    }


    /**
     * Many fields here form families that share the characters after "value" other than the first
     * letter. Within a family, the value usually rises by one from each first letter to the next:
     * valueA0 through valueJ0 run 11 to 20. Eighteen fields have no initializer and so hold Java's
     * default of 0. Values are not unique: valueA3 and valueB9 are both 38, so a value cannot
     * identify its field.
     */
    public static final class Constants2 {
        /**
         * valueM is 3 and is the only field whose name starts with M. It belongs to no family with
         * a step of one.
         */
        public static int valueM = 3;
        public static int valueA = 6;
        /**
         * The 0 family climbs without a break from valueA0 = 11 to valueJ0 = 20, which is ten
         * fields, each one more than the last.
         */
        public static int valueA0 = 11;
        public static int valueA2 = 9;
        /**
         * The 3 family runs valueA3 = 38, valueB3 = 39 and so on, up to valueJ3 = 47. It is
         * declared spread across the whole class rather than in one block.
         */
        public static int valueA3 = 38;
        /**
         * The 4 family stops at I: valueA4 = 90 rises by one per letter to valueI4 = 98. The 8, 9
         * and a families behave the same way, running 79 to 87, 37 to 45 and 89 to 97.
         */
        public static int valueA4 = 90;
        public static int valueA5 = 3;
        public static int valueA6 = 14;
        public static int valueA7 = 27;
        public static int valueA8 = 79;
        public static int valueA9 = 37;
        public static int valueAa = 89;
        /**
         * The b family climbs 2, 3, 4, 5 and 6 up to valueEb and has no valueFb. It then restarts
         * with valueGb at the default 0, valueHb 1 and valueIb 2, so a family is not always one
         * arithmetic run.
         */
        public static int valueAb = 2;
        public static int valueAc = 4;
        /**
         * The e family has valueAe 7 and valueBe 8 and no valueCe. It then drops to valueDe at the
         * default 0 and rises again through valueEe 1, valueFe 2 and valueGe 3.
         */
        public static int valueAe = 7;
        public static int valueAf = 5;
        public static int valueAg = 11;
        public static int valueAh = 4;
        /**
         * The j family runs 23, 24, 25 and 26 for valueAj to valueDj and has no valueEj. It then
         * restarts at valueFj (default 0), and valueGj, valueHj and valueIj are 1, 2 and 3.
         */
        public static int valueAj = 23;
        public static int valueAk = 30;
        public static int valueAl = 7;
        public static int valueB0 = 12;
        /**
         * valueB1 has no initializer, so it is 0 once Constants2 initializes. That fits its
         * family, since valueC1 is 1, valueD1 is 2 and valueE1 is 3. The family then restarts at
         * valueG1 (also 0), followed by valueH1 1, valueI1 2 and valueJ1 3.
         */
        public static int valueB1;
        public static int valueB2 = 10;
        public static int valueB3 = 39;
        public static int valueB4 = 91;
        public static int valueB5 = 4;
        public static int valueB6 = 15;
        public static int valueB7 = 28;
        public static int valueB8 = 80;
        public static int valueB9 = 38;
        public static int valueBa = 90;
        public static int valueBb = 3;
        public static int valueBc = 5;
        /**
         * valueBd defaults to 0, and the d family climbs one per letter from there: valueCd 1,
         * valueDd 2, valueEd 3, valueFd 4, valueGd 5 and valueHd 6.
         */
        public static int valueBd;
        public static int valueBe = 8;
        public static int valueBf = 6;
        public static int valueBg = 12;
        /**
         * valueBi defaults to 0, and the i family rises to valueGi = 5 with no valueHi. valueIi is
         * declared without a value and is therefore 0 again.
         */
        public static int valueBi;
        public static int valueBj = 24;
        public static int valueBk = 31;
        public static int valueBl = 8;
        /**
         * valueC has no initializer and is 0. Together with valueE (also 0) and valueA = 6, this
         * means the names with a single letter do not keep one step.
         */
        public static int valueC;
        public static int valueC0 = 13;
        public static int valueC1 = 1;
        public static int valueC2 = 11;
        public static int valueC3 = 40;
        public static int valueC4 = 92;
        public static int valueC5 = 5;
        public static int valueC6 = 16;
        public static int valueC7 = 29;
        public static int valueC8 = 81;
        public static int valueC9 = 39;
        public static int valueCa = 91;
        public static int valueCb = 4;
        public static int valueCc = 6;
        public static int valueCd = 1;
        public static int valueCf = 7;
        public static int valueCg = 13;
        /**
         * The h family does not rise steadily. valueAh is 4, then valueCh, valueEh and valueGh all
         * default to 0, and only valueHh 1 and valueIh 2 climb again.
         */
        public static int valueCh;
        public static int valueCi = 1;
        public static int valueCj = 25;
        public static int valueCk = 32;
        public static int valueCl = 9;
        public static int valueD0 = 14;
        public static int valueD1 = 2;
        public static int valueD2 = 12;
        public static int valueD3 = 41;
        public static int valueD4 = 93;
        public static int valueD5 = 6;
        public static int valueD6 = 17;
        public static int valueD7 = 30;
        public static int valueD8 = 82;
        public static int valueD9 = 40;
        public static int valueDa = 92;
        public static int valueDb = 5;
        public static int valueDd = 2;
        public static int valueDe;
        public static int valueDf = 8;
        public static int valueDg = 14;
        public static int valueDi = 2;
        public static int valueDj = 26;
        public static int valueDk = 33;
        public static int valueDl = 10;
        public static int valueE;
        public static int valueE0 = 15;
        public static int valueE1 = 3;
        public static int valueE2 = 13;
        public static int valueE3 = 42;
        public static int valueE4 = 94;
        public static int valueE5 = 7;
        public static int valueE6 = 18;
        public static int valueE7 = 31;
        public static int valueE8 = 83;
        public static int valueE9 = 41;
        public static int valueEa = 93;
        public static int valueEb = 6;
        /**
         * valueEc defaults to 0 after valueAc 4, valueBc 5 and valueCc 6. valueGc and valueIc are
         * also 0, so three members of the c family share that value.
         */
        public static int valueEc;
        public static int valueEd = 3;
        public static int valueEe = 1;
        public static int valueEg = 15;
        public static int valueEh;
        public static int valueEi = 3;
        public static int valueEk = 34;
        public static int valueEl = 11;
        /**
         * The names with a single letter from F to J climb one per letter: valueF 1, valueG 2,
         * valueH 3, valueI 4 and valueJ 5.
         */
        public static int valueF = 1;
        public static int valueF0 = 16;
        public static int valueF2 = 14;
        public static int valueF3 = 43;
        public static int valueF4 = 95;
        public static int valueF5 = 8;
        public static int valueF6 = 19;
        public static int valueF7 = 32;
        public static int valueF8 = 84;
        public static int valueF9 = 42;
        public static int valueFa = 94;
        public static int valueFd = 4;
        public static int valueFe = 2;
        /**
         * valueFf defaults to 0 after valueAf 5 up to valueDf 8, with no valueEf. The f family
         * then rises again through valueGf 1, valueHf 2 and valueIf 3.
         */
        public static int valueFf;
        public static int valueFg = 16;
        public static int valueFi = 4;
        public static int valueFj;
        public static int valueFk = 35;
        public static int valueFl = 12;
        public static int valueG = 2;
        public static int valueG0 = 17;
        public static int valueG1;
        public static int valueG2 = 15;
        public static int valueG3 = 44;
        public static int valueG4 = 96;
        public static int valueG5 = 9;
        public static int valueG6 = 20;
        public static int valueG7 = 33;
        public static int valueG8 = 85;
        public static int valueG9 = 43;
        public static int valueGa = 95;
        public static int valueGb;
        public static int valueGc;
        public static int valueGd = 5;
        public static int valueGe = 3;
        public static int valueGf = 1;
        public static int valueGg = 17;
        public static int valueGh;
        public static int valueGi = 5;
        public static int valueGj = 1;
        public static int valueGk = 36;
        public static int valueGl = 13;
        public static int valueH = 3;
        public static int valueH0 = 18;
        public static int valueH1 = 1;
        public static int valueH2 = 16;
        public static int valueH3 = 45;
        public static int valueH4 = 97;
        public static int valueH5 = 10;
        public static int valueH6 = 21;
        public static int valueH7 = 34;
        public static int valueH8 = 86;
        public static int valueH9 = 44;
        public static int valueHa = 96;
        public static int valueHb = 1;
        public static int valueHd = 6;
        public static int valueHf = 2;
        public static int valueHg = 18;
        /**
         * valueHh = 1 follows valueGh at the default 0, so this is the point where the h family
         * starts climbing again.
         */
        public static int valueHh = 1;
        public static int valueHj = 2;
        public static int valueHk = 37;
        public static int valueHl = 14;
        public static int valueI = 4;
        public static int valueI0 = 19;
        public static int valueI1 = 2;
        public static int valueI2 = 17;
        public static int valueI3 = 46;
        public static int valueI4 = 98;
        public static int valueI5 = 11;
        public static int valueI6 = 22;
        public static int valueI7 = 35;
        public static int valueI8 = 87;
        public static int valueI9 = 45;
        public static int valueIa = 97;
        public static int valueIb = 2;
        public static int valueIc;
        public static int valueIe;
        public static int valueIf = 3;
        public static int valueIg = 19;
        public static int valueIh = 2;
        /**
         * valueIi has no initializer and reads 0, while valueGi is 5 and there is no valueHi. The
         * i family therefore falls from 5 to 0 here.
         */
        public static int valueIi;
        public static int valueIj = 3;
        public static int valueIk = 38;
        public static int valueIl = 15;
        public static int valueJ = 5;
        public static int valueJ0 = 20;
        public static int valueJ1 = 3;
        public static int valueJ2 = 18;
        /**
         * This is the last field. The J names reach only valueJ, valueJ0, valueJ1, valueJ2 and
         * valueJ3, at 5, 20, 3, 18 and 47, so most families end at I.
         */
        public static int valueJ3 = 47;


    /*
     * Holds a flat table of int values as public static fields of a nested holder class, with no
     * methods that read or change them. Any code can read or assign them directly as
     * AppResources6.Constants2.indexN. The values are set when Constants2 is first initialized and are
     * then shared by every caller in the same class loader. No call order is needed beyond that first
     * access, which runs the static initializer.
     */

	/**
	 * As a static nested class, Constants2 needs no AppResources6 instance and initializes on its
	 * own: reading Constants2.index3 initializes Constants2 but not the outer class. Its
	 * initializer only assigns literals, so it cannot throw, and the order of the assignments has
	 * no effect on the resulting values.
	 */
	

		/**
		 * None of these fields is final, so none is a compile-time constant. Each read fetches the
		 * current field value rather than a value fixed into the caller. Any class can assign a
		 * new value, which later reads in the same thread, or after a happens-before edge in
		 * another thread, then see.
		 */
		public static int index99 = 99;
		/**
		 * Because these fields are non-final, they cannot be used as case labels in a switch or as
		 * annotation element values, since both need constant expressions. A label such as case
		 * Constants2.index12: would not compile.
		 */
		public static int index12 = 12;
		public static int index23 = 23;
		public static int index36 = 36;
		public static int index88 = 88;
		public static int index46 = 46;
		public static int index98 = 98;
		public static int index3 = 3;
		public static int index1 = 1;
		/**
		 * A field holding 0 matches the default value of an uninitialized static int. A read of
		 * index0 therefore gives 0 whether or not the initializer has run. Fields with other
		 * values would show 0 only if read before initialization completes.
		 */
		public static int index0 = 0;
		/**
		 * index1_2 starts equal to index1 but is a separate variable. After Constants2.index1 = 7,
		 * index1_2 still reads 1, and index1 == index1_2 becomes false.
		 */
		public static int index1_2 = 1;
		public static int index4 = 4;
		public static int index20 = 20;
		/**
		 * index3_2 is the second field named for 3, after index3 above. The _N suffix counts
		 * repeats of a value, which is why names such as index3_46 appear further down. In every
		 * line here, the number before the suffix matches the assigned value.
		 */
		public static int index3_2 = 3;
		public static int index4_2 = 4;
		public static int index39 = 39;
		public static int index16 = 16;
		public static int index6 = 6;
		public static int index21 = 21;
		public static int index4_3 = 4;
		public static int index19 = 19;
		public static int index48 = 48;
		/**
		 * index100 is the first field above 99. From here on, each value from 100 to 126 appears
		 * at most twice, as indexN and indexN_2, for example index100 and its twin index100_2.
		 */
		public static int index100 = 100;
		public static int index13 = 13;
		public static int index37 = 37;
		public static int index89 = 89;
		public static int index47 = 47;
		/**
		 * index99_2 repeats the 99 held by index99 at the top of the class. The two are
		 * independent, so changing a value held by several fields means assigning each of them
		 * separately.
		 */
		public static int index99_2 = 99;
		public static int index2 = 2;
		public static int index1_3 = 1;
		public static int index2_2 = 2;
		public static int index5 = 5;
		public static int index21_2 = 21;
		public static int index4_4 = 4;
		/**
		 * index0_2 is the second field holding 0. Int fields compare by value, so index0 ==
		 * index0_2 stays true until one of them is reassigned.
		 */
		public static int index0_2 = 0;
		public static int index5_2 = 5;
		public static int index40 = 40;
		public static int index17 = 17;
		public static int index7 = 7;
		public static int index22 = 22;
		public static int index5_3 = 5;
		public static int index20_2 = 20;
		public static int index49 = 49;
		/**
		 * index101 is assigned 101. Every initial value in this table lies between 0 and 126, so
		 * each converts to byte or char unchanged; for example, (byte) index101 is 101.
		 */
		public static int index101 = 101;
		public static int index14 = 14;
		public static int index0_3 = 0;
		public static int index38 = 38;
		public static int index48_2 = 48;
		public static int index100_2 = 100;
		public static int index0_4 = 0;
		public static int index3_3 = 3;
		public static int index2_3 = 2;
		public static int index3_4 = 3;
		public static int index6_2 = 6;
		public static int index22_2 = 22;
		public static int index5_4 = 5;
		public static int index1_4 = 1;
		public static int index6_3 = 6;
		public static int index41 = 41;
		public static int index18 = 18;
		public static int index23_2 = 23;
		public static int index6_4 = 6;
		public static int index21_3 = 21;
		public static int index50 = 50;
		/**
		 * index102 and index102_2 hold the same number. Which field is read first makes no
		 * difference, because all assignments finish before code outside Constants2 can observe
		 * the class as initialized.
		 */
		public static int index102 = 102;
		public static int index15 = 15;
		public static int index1_5 = 1;
		public static int index39_2 = 39;
		public static int index0_5 = 0;
		public static int index49_2 = 49;
		public static int index101_2 = 101;
		public static int index1_6 = 1;
		public static int index3_5 = 3;
		public static int index7_2 = 7;
		public static int index23_3 = 23;
		public static int index6_5 = 6;
		public static int index2_4 = 2;
		public static int index7_3 = 7;
		public static int index42 = 42;
		public static int index19_2 = 19;
		public static int index0_6 = 0;
		public static int index24 = 24;
		public static int index7_4 = 7;
		public static int index51 = 51;
		public static int index103 = 103;
		public static int index16_2 = 16;
		public static int index40_2 = 40;
		public static int index1_7 = 1;
		public static int index50_2 = 50;
		public static int index102_2 = 102;
		public static int index2_5 = 2;
		public static int index0_7 = 0;
		public static int index4_5 = 4;
		public static int index0_8 = 0;
		public static int index8 = 8;
		public static int index24_2 = 24;
		public static int index7_5 = 7;
		public static int index3_6 = 3;
		public static int index8_2 = 8;
		public static int index43 = 43;
		public static int index20_3 = 20;
		public static int index25 = 25;
		public static int index8_3 = 8;
		public static int index0_9 = 0;
		public static int index52 = 52;
		/**
		 * index104 and its twin index104_2 are distinct storage. index104++ makes index104 equal
		 * to 105, the value index105 holds, but the three fields stay unrelated.
		 */
		public static int index104 = 104;
		public static int index17_2 = 17;
		public static int index0_10 = 0;
		public static int index41_2 = 41;
		public static int index51_2 = 51;
		public static int index103_2 = 103;
		public static int index3_7 = 3;
		public static int index1_8 = 1;
		public static int index5_5 = 5;
		public static int index1_9 = 1;
		public static int index9 = 9;
		public static int index25_2 = 25;
		public static int index8_4 = 8;
		public static int index4_6 = 4;
		public static int index9_2 = 9;
		public static int index44 = 44;
		public static int index21_4 = 21;
		public static int index0_11 = 0;
		public static int index26 = 26;
		public static int index1_10 = 1;
		public static int index53 = 53;
		public static int index105 = 105;
		public static int index18_2 = 18;
		public static int index1_11 = 1;
		public static int index42_2 = 42;
		public static int index0_12 = 0;
		public static int index52_2 = 52;
		public static int index104_2 = 104;
		public static int index4_7 = 4;
		public static int index2_6 = 2;
		public static int index6_6 = 6;
		public static int index10 = 10;
		public static int index26_2 = 26;
		public static int index9_3 = 9;
		public static int index5_6 = 5;
		public static int index10_2 = 10;
		public static int index45 = 45;
		public static int index22_3 = 22;
		public static int index1_12 = 1;
		public static int index27 = 27;
		public static int index0_13 = 0;
		public static int index2_7 = 2;
		public static int index54 = 54;
		/**
		 * index106, like every field here, is a 32-bit int. Java makes a single read or write of
		 * such a field atomic, so a reader sees either the old value or the new one, never a mix
		 * of the two.
		 */
		public static int index106 = 106;
		public static int index19_3 = 19;
		public static int index2_8 = 2;
		public static int index43_2 = 43;
		public static int index1_13 = 1;
		public static int index53_2 = 53;
		public static int index105_2 = 105;
		public static int index5_7 = 5;
		public static int index7_6 = 7;
		public static int index0_14 = 0;
		public static int index11 = 11;
		public static int index27_2 = 27;
		public static int index10_3 = 10;
		public static int index6_7 = 6;
		public static int index11_2 = 11;
		public static int index46_2 = 46;
		public static int index23_4 = 23;
		public static int index2_9 = 2;
		public static int index28 = 28;
		public static int index1_14 = 1;
		public static int index3_8 = 3;
		public static int index55 = 55;
		public static int index107 = 107;
		public static int index20_4 = 20;
		public static int index3_9 = 3;
		public static int index44_2 = 44;
		public static int index2_10 = 2;
		public static int index54_2 = 54;
		public static int index106_2 = 106;
		public static int index6_8 = 6;
		public static int index0_15 = 0;
		public static int index8_5 = 8;
		public static int index1_15 = 1;
		public static int index12_2 = 12;
		public static int index28_2 = 28;
		public static int index11_3 = 11;
		public static int index7_7 = 7;
		public static int index12_3 = 12;
		public static int index47_2 = 47;
		public static int index24_3 = 24;
		public static int index2_11 = 2;
		public static int index4_8 = 4;
		public static int index56 = 56;
		/**
		 * index108 is a plain int with no type of its own, so nothing stops it being passed where
		 * another field was meant. Only the name links a field to its number.
		 */
		public static int index108 = 108;
		public static int index21_5 = 21;
		public static int index4_9 = 4;
		public static int index45_2 = 45;
		public static int index3_10 = 3;
		public static int index55_2 = 55;
		public static int index107_2 = 107;
		public static int index7_8 = 7;
		public static int index1_16 = 1;
		public static int index9_4 = 9;
		public static int index2_12 = 2;
		public static int index13_2 = 13;
		public static int index29 = 29;
		public static int index12_4 = 12;
		public static int index8_6 = 8;
		public static int index13_3 = 13;
		public static int index48_3 = 48;
		public static int index25_3 = 25;
		public static int index0_16 = 0;
		public static int index0_17 = 0;
		public static int index3_11 = 3;
		public static int index5_8 = 5;
		public static int index57 = 57;
		public static int index109 = 109;
		public static int index22_4 = 22;
		public static int index46_3 = 46;
		public static int index4_10 = 4;
		public static int index56_2 = 56;
		public static int index108_2 = 108;
		public static int index8_7 = 8;
		public static int index2_13 = 2;
		public static int index3_12 = 3;
		public static int index14_2 = 14;
		public static int index30 = 30;
		public static int index13_4 = 13;
		public static int index9_5 = 9;
		public static int index14_3 = 14;
		public static int index49_3 = 49;
		public static int index26_3 = 26;
		public static int index6_9 = 6;
		public static int index58 = 58;
		public static int index110 = 110;
		public static int index23_5 = 23;
		public static int index0_18 = 0;
		public static int index47_3 = 47;
		public static int index5_9 = 5;
		public static int index57_2 = 57;
		public static int index109_2 = 109;
		public static int index9_6 = 9;
		public static int index0_19 = 0;
		public static int index4_11 = 4;
		public static int index15_2 = 15;
		public static int index31 = 31;
		public static int index14_4 = 14;
		public static int index10_4 = 10;
		public static int index15_3 = 15;
		public static int index50_3 = 50;
		public static int index27_3 = 27;
		public static int index0_20 = 0;
		public static int index0_21 = 0;
		public static int index0_22 = 0;
		public static int index7_9 = 7;
		public static int index59 = 59;
		/**
		 * index111 appears only once. From 111 upward no _2 twin follows, unlike the values from
		 * 100 to 110.
		 */
		public static int index111 = 111;
		public static int index1_17 = 1;
		public static int index48_4 = 48;
		public static int index6_10 = 6;
		public static int index58_2 = 58;
		public static int index110_2 = 110;
		public static int index0_23 = 0;
		public static int index1_18 = 1;
		public static int index5_10 = 5;
		public static int index16_3 = 16;
		public static int index32 = 32;
		public static int index15_4 = 15;
		public static int index11_4 = 11;
		public static int index51_3 = 51;
		public static int index28_3 = 28;
		public static int index1_19 = 1;
		public static int index1_20 = 1;
		public static int index8_8 = 8;
		public static int index60 = 60;
		public static int index112 = 112;
		public static int index0_24 = 0;
		public static int index2_14 = 2;
		public static int index49_4 = 49;
		public static int index7_10 = 7;
		public static int index59_2 = 59;
		public static int index0_25 = 0;
		public static int index1_21 = 1;
		public static int index2_15 = 2;
		public static int index17_3 = 17;
		public static int index33 = 33;
		public static int index16_4 = 16;
		public static int index12_5 = 12;
		public static int index0_26 = 0;
		public static int index52_3 = 52;
		public static int index29_2 = 29;
		public static int index2_16 = 2;
		public static int index2_17 = 2;
		public static int index9_7 = 9;
		public static int index61 = 61;
		/**
		 * index113 exists once per loaded class. If two class loaders each load AppResources6,
		 * each keeps its own copy, and an assignment made through one is not seen through the
		 * other.
		 */
		public static int index113 = 113;
		public static int index3_13 = 3;
		public static int index50_4 = 50;
		public static int index8_9 = 8;
		public static int index60_2 = 60;
		public static int index0_27 = 0;
		public static int index1_22 = 1;
		public static int index2_18 = 2;
		public static int index0_28 = 0;
		public static int index18_3 = 18;
		public static int index34 = 34;
		public static int index17_4 = 17;
		public static int index13_5 = 13;
		public static int index1_23 = 1;
		public static int index53_3 = 53;
		public static int index3_14 = 3;
		public static int index0_29 = 0;
		public static int index10_5 = 10;
		public static int index62 = 62;
		public static int index114 = 114;
		public static int index0_30 = 0;
		public static int index51_4 = 51;
		public static int index9_8 = 9;
		public static int index61_2 = 61;
		public static int index1_24 = 1;
		public static int index2_19 = 2;
		public static int index3_15 = 3;
		public static int index0_31 = 0;
		public static int index1_25 = 1;
		public static int index19_4 = 19;
		public static int index35 = 35;
		public static int index18_4 = 18;
		public static int index2_20 = 2;
		public static int index54_3 = 54;
		public static int index0_32 = 0;
		public static int index4_12 = 4;
		public static int index1_26 = 1;
		public static int index0_33 = 0;
		public static int index11_5 = 11;
		public static int index63 = 63;
		/**
		 * Accessing index115, like any field here, is what first triggers initialization of
		 * Constants2. Naming only the outer class AppResources6, for example in a cast or an
		 * instanceof test, does not.
		 */
		public static int index115 = 115;
		public static int index1_27 = 1;
		public static int index0_34 = 0;
		public static int index52_4 = 52;
		public static int index10_6 = 10;
		public static int index62_2 = 62;
		public static int index4_13 = 4;
		public static int index1_28 = 1;
		public static int index2_21 = 2;
		public static int index20_5 = 20;
		public static int index19_5 = 19;
		public static int index0_35 = 0;
		public static int index3_16 = 3;
		public static int index55_3 = 55;
		public static int index1_29 = 1;
		public static int index2_22 = 2;
		public static int index1_30 = 1;
		public static int index12_6 = 12;
		public static int index64 = 64;
		public static int index116 = 116;
		public static int index2_23 = 2;
		public static int index1_31 = 1;
		public static int index53_4 = 53;
		public static int index11_6 = 11;
		public static int index63_2 = 63;
		public static int index0_36 = 0;
		public static int index0_37 = 0;
		public static int index5_11 = 5;
		public static int index2_24 = 2;
		public static int index3_17 = 3;
		public static int index21_6 = 21;
		public static int index0_38 = 0;
		public static int index20_6 = 20;
		public static int index1_32 = 1;
		public static int index4_14 = 4;
		public static int index56_3 = 56;
		public static int index2_25 = 2;
		public static int index0_39 = 0;
		public static int index0_40 = 0;
		public static int index3_18 = 3;
		public static int index2_26 = 2;
		public static int index13_6 = 13;
		public static int index65 = 65;
		/**
		 * index117 has no setter or check around it, so a caller may store any int, including a
		 * negative such as -1. Nothing in this class enforces or restores the 0 to 126 range of
		 * the initial values.
		 */
		public static int index117 = 117;
		public static int index3_19 = 3;
		public static int index2_27 = 2;
		public static int index54_4 = 54;
		public static int index12_7 = 12;
		public static int index64_2 = 64;
		public static int index1_33 = 1;
		public static int index1_34 = 1;
		public static int index6_11 = 6;
		public static int index3_20 = 3;
		public static int index4_15 = 4;
		public static int index22_5 = 22;
		public static int index1_35 = 1;
		public static int index21_7 = 21;
		public static int index2_28 = 2;
		public static int index5_12 = 5;
		public static int index57_3 = 57;
		public static int index3_21 = 3;
		public static int index1_36 = 1;
		public static int index4_16 = 4;
		public static int index3_22 = 3;
		public static int index14_5 = 14;
		public static int index66 = 66;
		public static int index118 = 118;
		public static int index4_17 = 4;
		public static int index3_23 = 3;
		public static int index55_4 = 55;
		public static int index13_7 = 13;
		public static int index65_2 = 65;
		public static int index2_29 = 2;
		public static int index7_11 = 7;
		public static int index4_18 = 4;
		public static int index5_13 = 5;
		public static int index23_6 = 23;
		public static int index2_30 = 2;
		public static int index22_6 = 22;
		public static int index6_12 = 6;
		public static int index58_3 = 58;
		public static int index4_19 = 4;
		public static int index2_31 = 2;
		public static int index0_41 = 0;
		public static int index5_14 = 5;
		public static int index15_5 = 15;
		public static int index67 = 67;
		/**
		 * index119: Java reflection does not promise any order for the fields returned by
		 * getDeclaredFields. Code that reads this table reflectively cannot rely on the order in
		 * which the fields are written here.
		 */
		public static int index119 = 119;
		public static int index5_15 = 5;
		public static int index4_20 = 4;
		public static int index56_4 = 56;
		public static int index14_6 = 14;
		public static int index66_2 = 66;
		public static int index3_24 = 3;
		public static int index0_42 = 0;
		public static int index8_10 = 8;
		public static int index5_16 = 5;
		public static int index6_13 = 6;
		public static int index23_7 = 23;
		public static int index0_43 = 0;
		public static int index7_12 = 7;
		public static int index59_3 = 59;
		public static int index3_25 = 3;
		public static int index0_44 = 0;
		public static int index16_5 = 16;
		public static int index68 = 68;
		public static int index120 = 120;
		public static int index6_14 = 6;
		public static int index5_17 = 5;
		public static int index57_4 = 57;
		public static int index15_6 = 15;
		public static int index67_2 = 67;
		public static int index4_21 = 4;
		public static int index9_9 = 9;
		public static int index6_15 = 6;
		public static int index7_13 = 7;
		public static int index0_45 = 0;
		public static int index0_46 = 0;
		public static int index24_4 = 24;
		public static int index1_37 = 1;
		public static int index8_11 = 8;
		public static int index60_3 = 60;
		public static int index0_47 = 0;
		public static int index4_22 = 4;
		public static int index0_48 = 0;
		public static int index0_49 = 0;
		public static int index1_38 = 1;
		public static int index17_5 = 17;
		public static int index69 = 69;
		/**
		 * index121 can be read reflectively: Constants2.class.getField("index121").getInt(null)
		 * gives 121. The null receiver works because the field is static.
		 */
		public static int index121 = 121;
		public static int index7_14 = 7;
		public static int index6_16 = 6;
		public static int index58_4 = 58;
		public static int index16_6 = 16;
		public static int index68_2 = 68;
		public static int index5_18 = 5;
		public static int index0_50 = 0;
		public static int index10_7 = 10;
		public static int index7_15 = 7;
		public static int index8_12 = 8;
		public static int index1_39 = 1;
		public static int index25_4 = 25;
		public static int index2_32 = 2;
		public static int index9_10 = 9;
		public static int index61_3 = 61;
		public static int index1_40 = 1;
		public static int index5_19 = 5;
		public static int index1_41 = 1;
		public static int index1_42 = 1;
		public static int index2_33 = 2;
		public static int index18_5 = 18;
		public static int index70 = 70;
		public static int index122 = 122;
		public static int index8_13 = 8;
		public static int index7_16 = 7;
		public static int index59_4 = 59;
		public static int index17_6 = 17;
		public static int index69_2 = 69;
		public static int index6_17 = 6;
		public static int index1_43 = 1;
		public static int index8_14 = 8;
		public static int index9_11 = 9;
		public static int index2_34 = 2;
		public static int index0_51 = 0;
		public static int index26_4 = 26;
		public static int index3_26 = 3;
		public static int index10_8 = 10;
		public static int index62_3 = 62;
		public static int index2_35 = 2;
		public static int index6_18 = 6;
		public static int index2_36 = 2;
		public static int index3_27 = 3;
		public static int index19_6 = 19;
		public static int index71 = 71;
		/**
		 * index123 can also be written reflectively. Field.setInt succeeds here because the field
		 * is neither final nor private, whereas a static final field would reject the write.
		 */
		public static int index123 = 123;
		public static int index9_12 = 9;
		public static int index8_15 = 8;
		public static int index60_4 = 60;
		public static int index18_6 = 18;
		public static int index70_2 = 70;
		public static int index2_37 = 2;
		public static int index0_52 = 0;
		public static int index9_13 = 9;
		public static int index10_9 = 10;
		public static int index3_28 = 3;
		public static int index1_44 = 1;
		public static int index27_4 = 27;
		public static int index4_23 = 4;
		public static int index11_7 = 11;
		public static int index63_3 = 63;
		public static int index3_29 = 3;
		public static int index0_53 = 0;
		public static int index20_7 = 20;
		public static int index72 = 72;
		public static int index124 = 124;
		public static int index10_10 = 10;
		public static int index9_14 = 9;
		public static int index61_4 = 61;
		public static int index19_7 = 19;
		public static int index71_2 = 71;
		public static int index0_54 = 0;
		public static int index1_45 = 1;
		public static int index10_11 = 10;
		public static int index11_8 = 11;
		public static int index4_24 = 4;
		public static int index28_4 = 28;
		public static int index5_20 = 5;
		public static int index12_8 = 12;
		public static int index64_3 = 64;
		public static int index0_55 = 0;
		public static int index0_56 = 0;
		public static int index4_25 = 4;
		public static int index1_46 = 1;
		public static int index0_57 = 0;
		public static int index21_8 = 21;
		public static int index73 = 73;
		/**
		 * index125 keeps its initial 125 only in this initializer. After a reassignment, the class
		 * holds no other record from which the original value could be recovered.
		 */
		public static int index125 = 125;
		public static int index11_9 = 11;
		public static int index10_12 = 10;
		public static int index62_4 = 62;
		public static int index20_8 = 20;
		public static int index72_2 = 72;
		public static int index1_47 = 1;
		public static int index0_58 = 0;
		public static int index2_38 = 2;
		public static int index11_10 = 11;
		public static int index12_9 = 12;
		public static int index0_59 = 0;
		public static int index6_19 = 6;
		public static int index13_8 = 13;
		public static int index65_3 = 65;
		public static int index1_48 = 1;
		public static int index1_49 = 1;
		public static int index2_39 = 2;
		public static int index1_50 = 1;
		public static int index22_7 = 22;
		public static int index74 = 74;
		/**
		 * index126 holds the largest value in the table. 126 is one below Byte.MAX_VALUE of 127,
		 * so even index126 + 1 still fits in a signed byte.
		 */
		public static int index126 = 126;
		public static int index12_10 = 12;
		public static int index11_11 = 11;
		public static int index63_4 = 63;
		public static int index21_9 = 21;
		public static int index73_2 = 73;
		public static int index2_40 = 2;
		public static int index3_30 = 3;
		public static int index13_9 = 13;
		public static int index0_60 = 0;
		public static int index1_51 = 1;
		public static int index0_61 = 0;
		public static int index7_17 = 7;
		public static int index14_7 = 14;
		public static int index66_3 = 66;
		public static int index2_41 = 2;
		public static int index2_42 = 2;
		public static int index0_62 = 0;
		public static int index3_31 = 3;
		public static int index2_43 = 2;
		public static int index23_8 = 23;
		/**
		 * From index75 onward the values above 100 stop. No later field starts above 85.
		 */
		public static int index75 = 75;
		public static int index12_11 = 12;
		public static int index64_4 = 64;
		public static int index22_8 = 22;
		public static int index74_2 = 74;
		public static int index3_32 = 3;
		public static int index0_63 = 0;
		public static int index4_26 = 4;
		public static int index0_64 = 0;
		public static int index14_8 = 14;
		public static int index1_52 = 1;
		public static int index2_44 = 2;
		public static int index1_53 = 1;
		public static int index8_16 = 8;
		public static int index15_7 = 15;
		public static int index67_3 = 67;
		public static int index3_33 = 3;
		public static int index4_27 = 4;
		public static int index3_34 = 3;
		public static int index24_5 = 24;
		public static int index76 = 76;
		/**
		 * index0_65: many fields share the value 0. A search of the table for a value, reflective
		 * or otherwise, finds several names for 0 rather than one.
		 */
		public static int index0_65 = 0;
		public static int index0_66 = 0;
		public static int index13_10 = 13;
		public static int index65_4 = 65;
		public static int index23_9 = 23;
		public static int index75_2 = 75;
		public static int index4_28 = 4;
		public static int index5_21 = 5;
		public static int index1_54 = 1;
		public static int index15_8 = 15;
		public static int index2_45 = 2;
		public static int index3_35 = 3;
		public static int index2_46 = 2;
		public static int index9_15 = 9;
		public static int index16_7 = 16;
		public static int index68_3 = 68;
		public static int index4_29 = 4;
		public static int index0_67 = 0;
		public static int index5_22 = 5;
		public static int index4_30 = 4;
		public static int index25_5 = 25;
		/**
		 * index77 is set from a literal, like every field here. Because each assignment stands
		 * alone, adding, removing or moving a line changes no other field's value.
		 */
		public static int index77 = 77;
		public static int index1_55 = 1;
		public static int index1_56 = 1;
		public static int index14_9 = 14;
		public static int index66_4 = 66;
		public static int index24_6 = 24;
		public static int index76_2 = 76;
		public static int index5_23 = 5;
		public static int index0_68 = 0;
		public static int index6_20 = 6;
		public static int index16_8 = 16;
		public static int index3_36 = 3;
		public static int index4_31 = 4;
		public static int index3_37 = 3;
		public static int index10_13 = 10;
		public static int index17_7 = 17;
		public static int index69_3 = 69;
		public static int index5_24 = 5;
		public static int index6_21 = 6;
		public static int index5_25 = 5;
		public static int index26_5 = 26;
		public static int index78 = 78;
		public static int index2_47 = 2;
		public static int index2_48 = 2;
		public static int index15_9 = 15;
		public static int index67_4 = 67;
		public static int index25_6 = 25;
		public static int index77_2 = 77;
		public static int index6_22 = 6;
		public static int index1_57 = 1;
		public static int index7_18 = 7;
		public static int index0_69 = 0;
		public static int index17_8 = 17;
		public static int index5_26 = 5;
		public static int index4_32 = 4;
		public static int index11_12 = 11;
		public static int index18_7 = 18;
		public static int index70_3 = 70;
		public static int index6_23 = 6;
		public static int index0_70 = 0;
		public static int index7_19 = 7;
		public static int index6_24 = 6;
		public static int index27_5 = 27;
		/**
		 * index79 and index79_2 start equal. Incrementing index79 once gives 80, equal to index80
		 * below, while index79_2 keeps 79.
		 */
		public static int index79 = 79;
		public static int index3_38 = 3;
		public static int index3_39 = 3;
		public static int index16_9 = 16;
		public static int index68_4 = 68;
		public static int index26_6 = 26;
		public static int index78_2 = 78;
		public static int index7_20 = 7;
		public static int index8_17 = 8;
		public static int index1_58 = 1;
		public static int index18_8 = 18;
		public static int index0_71 = 0;
		public static int index6_25 = 6;
		public static int index5_27 = 5;
		public static int index12_12 = 12;
		public static int index19_8 = 19;
		public static int index71_3 = 71;
		public static int index1_59 = 1;
		public static int index28_5 = 28;
		public static int index80 = 80;
		public static int index4_33 = 4;
		public static int index17_9 = 17;
		public static int index69_4 = 69;
		public static int index27_6 = 27;
		public static int index79_2 = 79;
		public static int index0_72 = 0;
		public static int index9_16 = 9;
		public static int index2_49 = 2;
		public static int index19_9 = 19;
		public static int index1_60 = 1;
		public static int index7_21 = 7;
		public static int index6_26 = 6;
		public static int index13_11 = 13;
		public static int index20_9 = 20;
		public static int index72_3 = 72;
		public static int index0_73 = 0;
		public static int index2_50 = 2;
		public static int index0_74 = 0;
		public static int index0_75 = 0;
		public static int index29_3 = 29;
		/**
		 * index81: with the initial values, index81 > index80 holds because 81 > 80. That
		 * comparison still depends on neither field having been reassigned.
		 */
		public static int index81 = 81;
		public static int index0_76 = 0;
		public static int index5_28 = 5;
		public static int index18_9 = 18;
		public static int index70_4 = 70;
		public static int index28_6 = 28;
		public static int index80_2 = 80;
		public static int index0_77 = 0;
		public static int index1_61 = 1;
		public static int index10_14 = 10;
		public static int index3_40 = 3;
		public static int index20_10 = 20;
		public static int index2_51 = 2;
		public static int index8_18 = 8;
		public static int index7_22 = 7;
		public static int index14_10 = 14;
		public static int index21_10 = 21;
		public static int index73_3 = 73;
		public static int index1_62 = 1;
		public static int index3_41 = 3;
		public static int index1_63 = 1;
		public static int index1_64 = 1;
		public static int index30_2 = 30;
		public static int index82 = 82;
		public static int index1_65 = 1;
		public static int index6_27 = 6;
		public static int index19_10 = 19;
		public static int index71_4 = 71;
		public static int index29_4 = 29;
		public static int index81_2 = 81;
		public static int index2_52 = 2;
		public static int index11_13 = 11;
		public static int index21_11 = 21;
		public static int index3_42 = 3;
		public static int index9_17 = 9;
		public static int index8_19 = 8;
		public static int index15_10 = 15;
		public static int index22_9 = 22;
		public static int index4_34 = 4;
		public static int index2_53 = 2;
		public static int index2_54 = 2;
		public static int index31_2 = 31;
		/**
		 * index83: a name tells only a field's starting value. After a reassignment such as
		 * index83 = 0, the name no longer matches the stored number.
		 */
		public static int index83 = 83;
		public static int index2_55 = 2;
		public static int index7_23 = 7;
		public static int index20_11 = 20;
		public static int index72_4 = 72;
		public static int index30_3 = 30;
		public static int index82_2 = 82;
		public static int index0_78 = 0;
		public static int index3_43 = 3;
		public static int index12_13 = 12;
		public static int index0_79 = 0;
		public static int index22_10 = 22;
		public static int index4_35 = 4;
		public static int index10_15 = 10;
		public static int index9_18 = 9;
		public static int index16_10 = 16;
		public static int index23_10 = 23;
		public static int index0_80 = 0;
		/**
		 * index0_81 is the last field named for 0. Because the _N suffix counts repeats, 81 fields
		 * start at 0, more than for any other value.
		 */
		public static int index0_81 = 0;
		public static int index5_29 = 5;
		public static int index3_44 = 3;
		public static int index3_45 = 3;
		public static int index32_2 = 32;
		/**
		 * index84: no product of two initial values can overflow an int. The largest possible
		 * product is 126 * 126 = 15876.
		 */
		public static int index84 = 84;
		public static int index3_46 = 3;
		public static int index8_20 = 8;
		public static int index21_12 = 21;
		public static int index73_4 = 73;
		public static int index31_3 = 31;
		public static int index83_2 = 83;
		public static int index1_66 = 1;
		public static int index4_36 = 4;
		public static int index13_12 = 13;
		public static int index1_67 = 1;
		public static int index5_30 = 5;
		public static int index11_14 = 11;
		public static int index17_10 = 17;
		public static int index24_7 = 24;
		public static int index1_68 = 1;
		/**
		 * index1_69 ends the run of fields named for 1, 69 in all, second only to 0. Each is still
		 * its own variable despite the shared value.
		 */
		public static int index1_69 = 1;
		public static int index6_28 = 6;
		public static int index4_37 = 4;
		public static int index4_38 = 4;
		public static int index33_2 = 33;
		/**
		 * index85 is the highest value among the closing fields. After it come only smaller values
		 * that already appeared earlier: 4, 33 and 9.
		 */
		public static int index85 = 85;
		public static int index4_39 = 4;
		/**
		 * index9_19 is the last assignment. Initialization of Constants2 completes after it, and
		 * only then can another thread use the class; a thread that tries earlier waits for
		 * initialization to finish.
		 */
		public static int index9_19 = 9;


    /*
     * Holds integer resource ids and attribute index tables as public static fields in three nested
     * classes, with no methods and no logic. AttrIds and IdRes hold single ids written in hex, while
     * Constants2 holds small decimal positions plus int arrays of ids written in decimal. Nothing here
     * computes or checks a value, so a position from Constants2 is only meaningful against an array
     * long enough to contain it. Every field is non-final, so each value is set during class
     * initialization on first use of its nested class, and any code can reassign it afterwards.
     */

    // Attribute indices and attribute id arrays
    
        /**
         * The decimal values in this block are positions within arrays, not ids. A value n selects
         * element n counting from zero, so 3 reads the fourth element; using it with an array of
         * length n or less throws ArrayIndexOutOfBoundsException.
         */
        public static int styleableValue0 = 3;
        public static int styleableValue1 = 22;
        public static int styleableValue2 = 74;
        public static int styleableValue3 = 32;
        /**
         * 84 needs an array of at least 85 entries. Most arrays below are far shorter, and among
         * them only styleableGroup32, styleableGroup42 and styleableGroup44 reach that length.
         */
        public static int styleableValue4 = 84;
        public static int styleableValue5 = 2;
        public static int styleableValue6 = 14;
        /**
         * Many fields here share the value 2, including styleableValue5, 13 and 14. They are still
         * separate fields, so reassigning one leaves the others unchanged.
         */
        public static int styleableValue7 = 2;
        /**
         * Has no initializer, so Java sets it to 0 during class initialization. As a position it
         * selects the first element, and it fails only on an empty array such as styleableGroup18.
         */
        public static int styleableValue8;
        public static int styleableValue9 = 6;
        /**
         * Also left at the default 0. Adding an initializer here changes the element this position
         * selects.
         */
        public static int styleableValue10;
        public static int styleableValue11 = 18;
        public static int styleableValue12 = 25;
        public static int styleableValue13 = 2;
        public static int styleableValue14 = 2;
        public static int styleableValue15 = 7;
        public static int styleableValue16 = 5;
        public static int styleableValue17 = 5;
        public static int styleableValue18 = 34;
        public static int styleableValue19 = 86;
        public static int styleableValue20 = 10;
        public static int styleableValue21 = 23;
        public static int styleableValue22 = 75;
        public static int styleableValue23 = 33;
        public static int styleableValue24 = 85;
        public static int styleableValue25 = 3;
        /**
         * Another field that defaults to 0, as do styleableValue31, 41, 59, 69 and 93.
         */
        public static int styleableValue26;
        public static int styleableValue27 = 15;
        public static int styleableValue28 = 3;
        public static int styleableValue29 = 1;
        public static int styleableValue30 = 7;
        public static int styleableValue31;
        public static int styleableValue32 = 1;
        public static int styleableValue33 = 19;
        public static int styleableValue34 = 26;
        public static int styleableValue35 = 3;
        public static int styleableValue36 = 3;
        public static int styleableValue37 = 8;
        public static int styleableValue38 = 6;
        public static int styleableValue39 = 35;
        public static int styleableValue40 = 87;
        public static int styleableValue41;
        public static int styleableValue42 = 11;
        public static int styleableValue43 = 24;
        public static int styleableValue44 = 76;
        public static int styleableValue45 = 34;
        public static int styleableValue46 = 86;
        public static int styleableValue47 = 1;
        public static int styleableValue48 = 16;
        public static int styleableValue49 = 4;
        public static int styleableValue50 = 2;
        public static int styleableValue51 = 8;
        public static int styleableValue52 = 1;
        public static int styleableValue53 = 2;
        public static int styleableValue54 = 20;
        public static int styleableValue55 = 27;
        public static int styleableValue56 = 4;
        public static int styleableValue57 = 4;
        public static int styleableValue58 = 9;
        /**
         * Java's default supplies this 0 as well.
         */
        public static int styleableValue59;
        public static int styleableValue60 = 7;
        public static int styleableValue61 = 36;
        public static int styleableValue62 = 88;
        public static int styleableValue63 = 1;
        public static int styleableValue64 = 12;
        public static int styleableValue65 = 25;
        public static int styleableValue66 = 77;
        public static int styleableValue67 = 35;
        public static int styleableValue68 = 87;
        public static int styleableValue69;
        public static int styleableValue70 = 2;
        public static int styleableValue71 = 5;
        public static int styleableValue72 = 3;
        public static int styleableValue73 = 9;
        public static int styleableValue74 = 2;
        public static int styleableValue75 = 3;
        public static int styleableValue76 = 21;
        public static int styleableValue77 = 28;
        public static int styleableValue78 = 5;
        public static int styleableValue79 = 5;
        public static int styleableValue80 = 10;
        public static int styleableValue81 = 1;
        public static int styleableValue82 = 8;
        public static int styleableValue83 = 37;
        /**
         * 89 is the largest position in this block. It addresses the last slot of a 90-entry array
         * such as styleableGroup42 and throws on any array shorter than 90.
         */
        public static int styleableValue84 = 89;
        public static int styleableValue85 = 2;
        public static int styleableValue86 = 13;
        public static int styleableValue87 = 26;
        public static int styleableValue88 = 78;
        public static int styleableValue89 = 36;
        public static int styleableValue90 = 88;
        public static int styleableValue91 = 1;
        public static int styleableValue92 = 3;
        public static int styleableValue93;
        public static int styleableValue94 = 6;
        public static int styleableValue95 = 4;
        public static int styleableValue96 = 10;
        public static int styleableValue97 = 3;
        public static int styleableValue98 = 4;
        public static int styleableValue99 = 22;
        public static int styleableValue100 = 29;
        public static int styleableValue101 = 6;

        /**
         * An array of ids written as decimal literals; 2130903789 is 0x7F0302ED, which falls in
         * the 0x7F03 range rather than the 0x7F01 range of AttrIds. The array object is created
         * once during class initialization and shared by every reader. Arrays are mutable, so
         * writing an element changes it for all of them.
         */
        public static int[] styleableGroup0 = {2130903789, 2130903790, 2130903791, 2130903792, 2130903793, 2130903794, 2130903795};
        /**
         * Holds the same seven values as styleableGroup3, but the two fields refer to separate
         * array objects. == between them is false while Arrays.equals is true, and writing to one
         * leaves the other unchanged.
         */
        public static int[] styleableGroup1 = {2130903800, 2130903801, 2130903802, 2130903803, 2130903804, 2130903805, 2130903806};
        public static int[] styleableGroup2 = {2130903798, 2130903799};
        public static int[] styleableGroup3 = {2130903800, 2130903801, 2130903802, 2130903803, 2130903804, 2130903805, 2130903806};
        /**
         * The one-element array {16842766} recurs as styleableGroup6, 8, 10, 13, 14 and 62. Each
         * initializer builds its own array, so they are distinct objects with equal contents. The
         * value is 0x0101000E, well below the 0x7F ranges.
         */
        public static int[] styleableGroup4 = {16842766};
        /**
         * Entries are in ascending numeric order, as in every array in this class. Where an array
         * mixes values below 0x7F000000 with 0x7F03 values, the smaller ones come first, and this
         * ordering is what Arrays.binarySearch requires to give valid results.
         */
        public static int[] styleableGroup5 = {2130903078, 2130903379, 2130903436, 2130903462, 2130904100, 2130904102, 2130904103,
                2130904105};
        public static int[] styleableGroup6 = {16842766};
        /**
         * Mixes one value below 0x7F000000 with two 0x7F03 values. The element's range has to be
         * read from the array itself; the position gives no sign of it.
         */
        public static int[] styleableGroup7 = {16842766, 2130903694, 2130903977};
        public static int[] styleableGroup8 = {16842766};
        public static int[] styleableGroup9 = {16843087, 16843088, 16843095, 16843110, 16843296};
        public static int[] styleableGroup10 = {16842766};
        public static int[] styleableGroup11 = {2130903100};
        public static int[] styleableGroup12 = {2130904235, 2130904236, 2130904237, 2130904238, 2130904239};
        public static int[] styleableGroup13 = {16842766};
        public static int[] styleableGroup14 = {16842766};
        /**
         * Values repeat across arrays; for example, 2130903493 appears here and in
         * styleableGroup25, 68, 86 and 95. The arrays hold literal copies rather than references
         * to fields, so renumbering an id means editing every array that lists it.
         */
        public static int[] styleableGroup15 = {2130903117, 2130903124, 2130903125, 2130903364, 2130903365, 2130903366, 2130903367,
                2130903368, 2130903369, 2130903412, 2130903430, 2130903431, 2130903493, 2130903613, 2130903621,
                2130903627, 2130903628, 2130903632, 2130903645, 2130903668, 2130903812, 2130903981, 2130904031,
                2130904040, 2130904041, 2130904193, 2130904197, 2130904327, 2130904341};
        public static int[] styleableGroup16 = {16842931};
        public static int[] styleableGroup17 = {16843071};
        /**
         * An empty array of length 0. Any position, including the 0 of the uninitialized
         * styleableValue fields, throws ArrayIndexOutOfBoundsException, so callers have to check
         * the length first. It is still a non-null array, unlike a field left unset.
         */
        public static int[] styleableGroup18 = new int[0];
        /**
         * Five of these ids also appear in styleableGroup15. After the first two, they sit at
         * different positions; for example, 2130903613 is element 3 here but element 13 there, so
         * one position picks different ids in the two arrays.
         */
        public static int[] styleableGroup19 = {2130903117, 2130903124, 2130903280, 2130903613, 2130904197, 2130904341};
        public static int[] styleableGroup20 = {2130903520, 2130903652};
        public static int[] styleableGroup21 = {16842994, 2130903204, 2130903207, 2130903778, 2130903779, 2130903976, 2130904131,
                2130904139};
        /**
         * Identical contents to styleableGroup97 but a separate array object, like the other
         * duplicate pairs in this class.
         */
        public static int[] styleableGroup22 = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
        public static int[] styleableGroup23 = {16842960, 16843161};
        public static int[] styleableGroup24 = {16843161, 16843849, 16843850, 16843851};
        public static int[] styleableGroup25 = {16842964, 16843919, 16844096, 2130903493, 2130903521, 2130903767, 2130903768,
                2130903769, 2130904181};
        public static int[] styleableGroup26 = {2130904172, 2130904173, 2130904177, 2130904178};
        public static int[] styleableGroup27 = {2130903764, 2130903765, 2130903766};
        public static int[] styleableGroup28 = {16843033, 2130904161, 2130904324, 2130904325};
        public static int[] styleableGroup29 = {16843074, 2130904318, 2130904319, 2130904320};
        public static int[] styleableGroup30 = {16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
        public static int[] styleableGroup31 = {16842804, 2130903110, 2130903111, 2130903112, 2130903113, 2130903114, 2130903445,
                2130903446, 2130903447, 2130903448, 2130903450, 2130903451, 2130903452, 2130903453, 2130903497,
                2130903555, 2130903591, 2130903600, 2130903697, 2130903771, 2130904246, 2130904295};
        /**
         * At 127 entries, the longest array here: positions 0 through 126 are in range, so every
         * styleableValue position, whose maximum is 89, fits inside it.
         */
        public static int[] styleableGroup32 = {16842839, 16842926, 2130903041, 2130903042, 2130903043, 2130903044, 2130903045,
                2130903046, 2130903047, 2130903048, 2130903049, 2130903050, 2130903051, 2130903052, 2130903053,
                2130903055, 2130903056, 2130903057, 2130903058, 2130903059, 2130903060, 2130903061, 2130903062,
                2130903063, 2130903064, 2130903065, 2130903066, 2130903067, 2130903068, 2130903069, 2130903070,
                2130903071, 2130903072, 2130903073, 2130903081, 2130903084, 2130903085, 2130903086, 2130903087,
                2130903108, 2130903163, 2130903196, 2130903197, 2130903198, 2130903199, 2130903200, 2130903209,
                2130903210, 2130903231, 2130903243, 2130903293, 2130903294, 2130903295, 2130903297, 2130903298,
                2130903299, 2130903300, 2130903325, 2130903327, 2130903349, 2130903381, 2130903427, 2130903428,
                2130903429, 2130903433, 2130903439, 2130903458, 2130903459, 2130903490, 2130903491, 2130903492,
                2130903627, 2130903643, 2130903774, 2130903775, 2130903776, 2130903777, 2130903780, 2130903781,
                2130903782, 2130903783, 2130903784, 2130903785, 2130903786, 2130903787, 2130903788, 2130904008,
                2130904009, 2130904010, 2130904030, 2130904032, 2130904071, 2130904073, 2130904074, 2130904075,
                2130904094, 2130904097, 2130904098, 2130904099, 2130904154, 2130904155, 2130904204, 2130904269,
                2130904271, 2130904272, 2130904273, 2130904275, 2130904276, 2130904277, 2130904278, 2130904284,
                2130904285, 2130904344, 2130904345, 2130904347, 2130904348, 2130904421, 2130904435, 2130904436,
                2130904437, 2130904438, 2130904439, 2130904440, 2130904441, 2130904442, 2130904443, 2130904444};
        public static int[] styleableGroup33 = {2130903161, 2130903162, 2130903611, 2130904296};
        public static int[] styleableGroup34 = {16843072, 2130903355, 2130903662, 2130904110, 2130904118};
        public static int[] styleableGroup35 = {16843039, 16843040, 16843840, 2130903126, 2130903151, 2130903152, 2130903153,
                2130903154, 2130903155, 2130903157, 2130903158, 2130903159, 2130903160, 2130903607, 2130903839,
                2130903840, 2130903841, 2130904000, 2130904002, 2130904003, 2130904007, 2130904110, 2130904118,
                2130904122};
        public static int[] styleableGroup36 = {2130903088};
        public static int[] styleableGroup37 = {16843071, 16843072, 2130903213, 2130903214, 2130903215, 2130903217, 2130903218,
                2130903219, 2130903370, 2130903371, 2130903373, 2130903374, 2130903376};
        public static int[] styleableGroup38 = {2130903284, 2130903285, 2130903286, 2130903377, 2130903523, 2130903524, 2130903525,
                2130903526, 2130903527, 2130903528, 2130903529, 2130903530, 2130903538, 2130903602, 2130903895,
                2130904088, 2130904090, 2130904182, 2130904327, 2130904329, 2130904330, 2130904337, 2130904340,
                2130904343};
        public static int[] styleableGroup39 = {2130903708, 2130903709};
        public static int[] styleableGroup40 = {16843173, 16843551, 16844359, 2130903089, 2130903691};
        public static int[] styleableGroup41 = {16843015, 2130903201, 2130903211, 2130903212};
        /**
         * Holds 90 entries, positions 0 through 89. styleableValue84 (89) therefore lands on its
         * last element, 2130903763, and any larger position would be out of range.
         */
        public static int[] styleableGroup42 = {16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16843039,
                16843040, 16843071, 16843072, 16843699, 16843700, 16843840, 2130903146, 2130903147, 2130903148,
                2130903223, 2130903356, 2130903359, 2130903571, 2130903572, 2130903573, 2130903574, 2130903575,
                2130903576, 2130903577, 2130903578, 2130903579, 2130903580, 2130903581, 2130903582, 2130903583,
                2130903585, 2130903586, 2130903587, 2130903588, 2130903589, 2130903700, 2130903710, 2130903711,
                2130903712, 2130903713, 2130903714, 2130903715, 2130903716, 2130903717, 2130903718, 2130903719,
                2130903720, 2130903721, 2130903722, 2130903723, 2130903724, 2130903725, 2130903726, 2130903727,
                2130903728, 2130903729, 2130903730, 2130903731, 2130903732, 2130903733, 2130903734, 2130903735,
                2130903736, 2130903737, 2130903738, 2130903739, 2130903740, 2130903741, 2130903742, 2130903743,
                2130903744, 2130903745, 2130903746, 2130903747, 2130903748, 2130903749, 2130903750, 2130903751,
                2130903753, 2130903754, 2130903755, 2130903756, 2130903757, 2130903758, 2130903759, 2130903760,
                2130903763};
        public static int[] styleableGroup43 = {2130903361, 2130904028};
        /**
         * Holds 111 entries. It shares long runs with styleableGroup42 from 2130903571 onward but
         * begins with different smaller values, so the same id sits at different positions in the
         * two arrays.
         */
        public static int[] styleableGroup44 = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001,
                16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553,
                16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770,
                16843840, 2130903095, 2130903146, 2130903147, 2130903148, 2130903223, 2130903359, 2130903426,
                2130903444, 2130903571, 2130903572, 2130903573, 2130903574, 2130903575, 2130903576, 2130903577,
                2130903578, 2130903579, 2130903580, 2130903581, 2130903582, 2130903583, 2130903585, 2130903586,
                2130903587, 2130903588, 2130903589, 2130903710, 2130903711, 2130903712, 2130903713, 2130903714,
                2130903715, 2130903716, 2130903717, 2130903718, 2130903719, 2130903720, 2130903721, 2130903722,
                2130903723, 2130903724, 2130903725, 2130903726, 2130903727, 2130903728, 2130903729, 2130903730,
                2130903731, 2130903732, 2130903733, 2130903734, 2130903735, 2130903736, 2130903737, 2130903738,
                2130903739, 2130903740, 2130903741, 2130903742, 2130903743, 2130903744, 2130903745, 2130903746,
                2130903747, 2130903748, 2130903749, 2130903750, 2130903751, 2130903753, 2130903754, 2130903755,
                2130903756, 2130903757, 2130903758, 2130903759, 2130903760, 2130903970, 2130903971, 2130904016,
                2130904023, 2130904372, 2130904374};
        public static int[] styleableGroup45 = {2130903690, 2130904180};
        public static int[] styleableGroup46 = {16842931, 2130903705, 2130903706, 2130903707, 2130903752, 2130903761, 2130903762};
        public static int[] styleableGroup47 = {2130903101, 2130903104, 2130903145, 2130903292, 2130903449, 2130903606, 2130904153,
                2130904299};
        public static int[] styleableGroup48 = {2130904033};
        public static int[] styleableGroup49 = {16843087, 2130904380, 2130904381, 2130904418};
        public static int[] styleableGroup50 = {2130903076, 2130903378, 2130903460, 2130903461, 2130903463, 2130903464, 2130903465};
        public static int[] styleableGroup51 = {2130903483, 2130903484, 2130903485, 2130903486};
        public static int[] styleableGroup52 = {16843014, 2130903227, 2130903228, 2130903229, 2130903230, 2130904144, 2130904409,
                2130904411, 2130904412, 2130904413};
        /**
         * Matches styleableGroup56, and styleableGroup55 matches styleableGroup58, each pair being
         * two separate arrays. styleableGroup54 differs from styleableGroup57 only by its leading
         * 2130903798.
         */
        public static int[] styleableGroup53 = {2130903193, 2130903797, 2130903807};
        public static int[] styleableGroup54 = {2130903798, 2130903808};
        public static int[] styleableGroup55 = {16843014};
        public static int[] styleableGroup56 = {2130903193, 2130903797, 2130903807};
        public static int[] styleableGroup57 = {2130903808};
        public static int[] styleableGroup58 = {16843014};
        public static int[] styleableGroup59 = {16843173, 2130903487};
        public static int[] styleableGroup60 = {2130903191, 2130903192, 2130903193, 2130903194, 2130903195};
        public static int[] styleableGroup61 = {2130903184, 2130903185, 2130903186, 2130903187, 2130903188, 2130903189, 2130903190};
        public static int[] styleableGroup62 = {16842766};
        public static int[] styleableGroup63 = {16843088};
        public static int[] styleableGroup64 = {2130904143, 2130904144, 2130904145, 2130904146};
        public static int[] styleableGroup65 = {2130903232, 2130904409, 2130904410};
        public static int[] styleableGroup66 = {16843087, 2130904240, 2130904241};
        public static int[] styleableGroup67 = {2130903102, 2130903103, 2130903105, 2130903703, 2130903704, 2130903996, 2130904106,
                2130904107, 2130904108, 2130904109, 2130904151};
        public static int[] styleableGroup68 = {16842766, 2130903126, 2130903127, 2130903162, 2130903493, 2130903509, 2130903546,
                2130903547, 2130903619, 2130903631, 2130903894, 2130904038, 2130904083, 2130904110, 2130904118,
                2130904128, 2130904414};
        public static int[] styleableGroup69 = {2130903149};
        public static int[] styleableGroup70 = {2130903592, 2130903593, 2130903594, 2130903595, 2130903596, 2130903597, 2130903598};
        public static int[] styleableGroup71 = {16844082, 16844083, 16844095, 16844143, 16844144, 2130903590, 2130903599, 2130903600,
                2130903601, 2130904379};
        public static int[] styleableGroup72 = {16843017, 16843264, 2130903604};
        public static int[] styleableGroup73 = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275,
                16844048, 16844049, 16844050, 16844051};
        public static int[] styleableGroup74 = {16843173, 16844052};
        public static int[] styleableGroup75 = {16842976, 16843049, 16843685, 2130903440};
        public static int[] styleableGroup76 = {16842927, 16842948, 16843046, 16843047, 16843048, 2130903431, 2130903437, 2130903899,
                2130904126};
        public static int[] styleableGroup77 = {16842931, 16842996, 16842997, 16843137};
        public static int[] styleableGroup78 = {16842766, 2130903796, 2130903809, 2130903810};
        public static int[] styleableGroup79 = {16843436, 16843437};
        public static int[] styleableGroup80 = {16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
        public static int[] styleableGroup81 = {16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233,
                16843234, 16843235, 16843236, 16843237, 16843375, 2130903054, 2130903074, 2130903077, 2130903090,
                2130903363, 2130903638, 2130903639, 2130903988, 2130904124, 2130904350};
        public static int[] styleableGroup82 = {16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130904037,
                2130904186};
        /**
         * Twenty-four consecutive ids from 2130903914 to 2130903937 with no gaps, so here an entry
         * equals 2130903914 plus its position. For example, position 5 gives 2130903919.
         */
        public static int[] styleableGroup83 = {2130903914, 2130903915, 2130903916, 2130903917, 2130903918, 2130903919, 2130903920,
                2130903921, 2130903922, 2130903923, 2130903924, 2130903925, 2130903926, 2130903927, 2130903928,
                2130903929, 2130903930, 2130903931, 2130903932, 2130903933, 2130903934, 2130903935, 2130903936,
                2130903937};
        public static int[] styleableGroup84 = {2130904430, 2130904431, 2130904432, 2130904433, 2130904434};
        public static int[] styleableGroup85 = {2130903362, 2130903389, 2130904184, 2130904185};
        public static int[] styleableGroup86 = {16842931, 16842964, 16842973, 16843039, 2130903165, 2130903434, 2130903435,
                2130903455, 2130903493, 2130903612, 2130903659, 2130903661, 2130903663, 2130903664, 2130903665,
                2130903666, 2130903671, 2130903672, 2130903673, 2130903674, 2130903675, 2130903676, 2130903677,
                2130903678, 2130903682, 2130903684, 2130903686, 2130903687, 2130903900, 2130904110, 2130904118,
                2130904188, 2130904189, 2130904190, 2130904191, 2130904351};
        public static int[] styleableGroup87 = {16843126, 16843465, 2130903997};
        public static int[] styleableGroup88 = {2130904171};
        public static int[] styleableGroup89 = {2130903999, 2130904006};
        public static int[] styleableGroup90 = {16842948, 16842987, 16842993, 2130903548, 2130903549, 2130903550, 2130903551,
                2130903552, 2130903702, 2130904082, 2130904152, 2130904162};
        public static int[] styleableGroup91 = {2130903166, 2130903168, 2130903811, 2130904352, 2130904353};
        public static int[] styleableGroup92 = {2130903653};
        public static int[] styleableGroup93 = {2130903156};
        public static int[] styleableGroup94 = {16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130903093,
                2130903094, 2130903109, 2130903116, 2130903126, 2130903273, 2130903354, 2130903421, 2130903608,
                2130903612, 2130903620, 2130903640, 2130903699, 2130904042, 2130904043, 2130904091, 2130904092,
                2130904093, 2130904192, 2130904201, 2130904415, 2130904423};
        public static int[] styleableGroup95 = {16843039, 2130903075, 2130903096, 2130903123, 2130903126, 2130903127, 2130903493,
                2130903890, 2130904110, 2130904118};
        public static int[] styleableGroup96 = {16842930, 16843126, 16843131, 16843362, 2130904031};
        public static int[] styleableGroup97 = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
        public static int[] styleableGroup98 = {16843161};
        public static int[] styleableGroup99 = {16843044, 16843045, 16843074, 2130904130, 2130904160, 2130904202, 2130904203,
                2130904205, 2130904310, 2130904311, 2130904312, 2130904357, 2130904369, 2130904370};
        public static int[] styleableGroup100 = {16842754, 16842994, 16843087};
        /**
         * Nearly consecutive from 2130904206, but 2130904228 and 2130904231 are absent. Up to
         * position 21 an entry equals 2130904206 plus its position (position 21 is 2130904227);
         * from position 22 that rule no longer holds, since position 22 holds 2130904229.
         */
        public static int[] styleableGroup101 = {2130904206, 2130904207, 2130904208, 2130904209, 2130904210, 2130904211, 2130904212,
                2130904213, 2130904214, 2130904215, 2130904216, 2130904217, 2130904218, 2130904219, 2130904220,
                2130904221, 2130904222, 2130904223, 2130904224, 2130904225, 2130904226, 2130904227, 2130904229,
                2130904230, 2130904232, 2130904233, 2130904234};
        public static int[] styleableGroup102 = {16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106,
                16843107, 16843108, 16843692, 16844165, 2130903591, 2130903600, 2130904246, 2130904295};
        /**
         * Holds 75 entries, so only positions up to 74 are in range. styleableValue4 (84) or
         * styleableValue84 (89) would throw here.
         */
        public static int[] styleableGroup103 = {16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130903172,
                2130903173, 2130903174, 2130903175, 2130903176, 2130903177, 2130903178, 2130903179, 2130903180,
                2130903181, 2130903182, 2130903395, 2130903396, 2130903397, 2130903398, 2130903399, 2130903400,
                2130903403, 2130903404, 2130903499, 2130903500, 2130903501, 2130903502, 2130903503, 2130903504,
                2130903505, 2130903506, 2130903511, 2130903512, 2130903513, 2130903514, 2130903515, 2130903516,
                2130903518, 2130903519, 2130903522, 2130903614, 2130903615, 2130903616, 2130903617, 2130903623,
                2130903624, 2130903625, 2130903626, 2130904011, 2130904012, 2130904013, 2130904014, 2130904015,
                2130904025, 2130904026, 2130904027, 2130904034, 2130904035, 2130904036, 2130904110, 2130904118,
                2130904164, 2130904165, 2130904166, 2130904167, 2130904168, 2130904169, 2130904170, 2130904198,
                2130904199, 2130904200};
        public static int[] styleableGroup104 = {16842927, 16843072, 2130903202, 2130903281, 2130903282, 2130903364, 2130903365,
                2130903366, 2130903367, 2130903368, 2130903369, 2130903812, 2130903814, 2130903891, 2130903900,
                2130903978, 2130903979, 2130904031, 2130904193, 2130904195, 2130904196, 2130904327, 2130904331,
                2130904332, 2130904333, 2130904334, 2130904335, 2130904336, 2130904338, 2130904339};
        /**
         * Starts with 16842752, which is 0x01010000 and the smallest value in these arrays,
         * consistent with the ascending order kept throughout.
         */
        public static int[] styleableGroup105 = {16842752, 16842970, 2130904001, 2130904004, 2130904298};
        public static int[] styleableGroup106 = {16842964, 2130903126, 2130903127};
        /**
         * The last table. Like every array here, it is reachable and writable through a public
         * static field, so its contents stay fixed only as long as no code assigns to its
         * elements.
         */
        public static int[] styleableGroup107 = {16842960, 16842994, 16842995};
    }
}
