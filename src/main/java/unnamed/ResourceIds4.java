/*
 * Holds a table of named integer identifiers as public static fields of a nested class, which
 * other code reads by name. There is no method or logic here: every field gets a literal value
 * when the nested class is initialized, and callers only read those fields. The fields are not
 * final, so each read fetches the field's current value at run time rather than a constant baked
 * into the calling code. Any code that can see the class can also assign to them, and every later
 * reader sees the new value.
 */
package unnamed;

/**
 * The outer class is final and holds no fields of its own, so it only serves as a namespace for
 * the nested table. Reading a field of the nested class initializes the nested class only. It does
 * not initialize this outer class, because neither class has a static initializer that touches the
 * other.
 */
public final class ResourceIds4 {
	// Generated resource identifiers.
	public static final class ResourceIds {

		/**
		 * The x suffix group steps by one from each letter to the next: resHx is 2131692933, resIx
		 * is 2131692934 and resJx is 2131692935, up to resWx at 2131692948. That is 16 letters on
		 * 16 consecutive values. Every field here is positive and close to Integer.MAX_VALUE, so
		 * adding two of them overflows. For example, resI plus resI is 4263378960, which wraps to
		 * -31588336 in int arithmetic.
		 */
		public static int resHx = 2131692933;
		public static int resHy = 2131692984;
		public static int resHz = 2131693036;
		/**
		 * The single-suffix fields are consecutive across letters: resI is 2131689480, resJ is
		 * 2131689481, and so on up to resX at 2131689495. Their values are the lowest in the
		 * table, even though each one is declared at the start of its letter's block.
		 */
		public static int resI = 2131689480;
		/**
		 * The 0 suffix fields run in their own consecutive series, from resI0 at 2131689532 to
		 * resX0 at 2131689547. Each one sits exactly 52 above the base field of its letter; for
		 * example, resJ0 minus resJ is 2131689533 minus 2131689481, which is 52.
		 */
		public static int resI0 = 2131689532;
		/**
		 * The 1 to 9 suffix fields are not spaced evenly across letters. resI1 is 2131691232, but
		 * resJ1 is 2131691234, a step of two. The same digit column can also jump further, as at
		 * resQ1, so no value here can be worked out from a neighbour; each must be read from its
		 * own field.
		 */
		public static int resI1 = 2131691232;
		public static int resI2 = 2131691288;
		public static int resI3 = 2131691359;
		public static int resI4 = 2131691412;
		public static int resI5 = 2131691478;
		public static int resI6 = 2131691530;
		public static int resI7 = 2131691582;
		public static int resI8 = 2131691634;
		public static int resI9 = 2131691686;
		/**
		 * The uppercase A to E suffix fields are declared before the lowercase ones but hold
		 * larger values. resIA is 2131693089, while resIa is 2131691738. Code that sorts these
		 * fields by value will put every uppercase suffix after all the lowercase suffixes of the
		 * same letter.
		 */
		public static int resIA = 2131693089;
		public static int resIB = 2131693141;
		public static int resIC = 2131693193;
		public static int resID = 2131693245;
		public static int resIE = 2131693297;
		/**
		 * The lowercase suffix values grow along the alphabet within one letter, from resIa at
		 * 2131691738 to resIz at 2131693037. Across letters the same suffix usually goes up by
		 * one, for example resIa, resJa and resKa are 2131691738, 2131691739 and 2131691740.
		 */
		public static int resIa = 2131691738;
		public static int resIb = 2131691791;
		public static int resIc = 2131691843;
		public static int resId = 2131691895;
		public static int resIe = 2131691947;
		public static int resIf2 = 2131691999;
		public static int resIg = 2131692051;
		public static int resIh = 2131692104;
		public static int resIi = 2131692156;
		public static int resIj = 2131692208;
		public static int resIk = 2131692260;
		public static int resIl = 2131692312;
		public static int resIm = 2131692364;
		public static int resIn = 2131692416;
		public static int resIo = 2131692467;
		public static int resIp = 2131692519;
		public static int resIq = 2131692571;
		public static int resIr = 2131692623;
		public static int resIs = 2131692675;
		public static int resIu = 2131692778;
		public static int resIv = 2131692830;
		public static int resIw = 2131692882;
		public static int resIx = 2131692934;
		public static int resIy = 2131692985;
		public static int resIz = 2131693037;
		public static int resJ = 2131689481;
		public static int resJ0 = 2131689533;
		public static int resJ1 = 2131691234;
		public static int resJ2 = 2131691289;
		public static int resJ3 = 2131691360;
		/**
		 * resJ4 is 2131691414, two above resI4 at 2131691412. This is one of the places where the
		 * one-per-letter step breaks, so lookups must go through the field rather than adding an
		 * offset.
		 */
		public static int resJ4 = 2131691414;
		public static int resJ5 = 2131691479;
		public static int resJ6 = 2131691531;
		public static int resJ7 = 2131691583;
		public static int resJ8 = 2131691635;
		public static int resJ9 = 2131691687;
		/**
		 * The A suffix column is consecutive across letters: resIA is 2131693089, resJA is
		 * 2131693090, and so on up to resXA at 2131693104. That is 16 values for 16 letters.
		 */
		public static int resJA = 2131693090;
		public static int resJB = 2131693142;
		public static int resJC = 2131693194;
		public static int resJD = 2131693246;
		public static int resJE = 2131693298;
		public static int resJa = 2131691739;
		public static int resJb = 2131691792;
		public static int resJc = 2131691844;
		public static int resJd = 2131691896;
		public static int resJe = 2131691948;
		public static int resJf = 2131692000;
		public static int resJg = 2131692052;
		public static int resJh = 2131692105;
		public static int resJi = 2131692157;
		public static int resJj = 2131692209;
		public static int resJk = 2131692261;
		public static int resJl = 2131692313;
		public static int resJm = 2131692365;
		public static int resJn = 2131692417;
		public static int resJo = 2131692468;
		public static int resJp = 2131692520;
		public static int resJq = 2131692572;
		public static int resJr = 2131692624;
		public static int resJs = 2131692676;
		public static int resJt = 2131692727;
		public static int resJu = 2131692779;
		public static int resJv = 2131692831;
		public static int resJw = 2131692883;
		public static int resJx = 2131692935;
		public static int resJy = 2131692986;
		public static int resJz = 2131693038;
		/**
		 * The K block follows the same pattern. resKg at 2131692054 is two above resJg at
		 * 2131692052, while most other K fields are one above their J partner, so per-letter
		 * offsets cannot be assumed constant.
		 */
		public static int resK = 2131689482;
		public static int resK0 = 2131689534;
		public static int resK1 = 2131691235;
		public static int resK2 = 2131691290;
		public static int resK3 = 2131691361;
		public static int resK4 = 2131691415;
		public static int resK5 = 2131691480;
		public static int resK6 = 2131691532;
		public static int resK7 = 2131691584;
		public static int resK8 = 2131691636;
		public static int resK9 = 2131691688;
		public static int resKA = 2131693091;
		public static int resKB = 2131693143;
		public static int resKC = 2131693195;
		public static int resKD = 2131693247;
		public static int resKE = 2131693299;
		public static int resKa = 2131691740;
		public static int resKb = 2131691793;
		public static int resKc = 2131691845;
		public static int resKd = 2131691897;
		public static int resKe = 2131691949;
		public static int resKf = 2131692001;
		public static int resKg = 2131692054;
		public static int resKh = 2131692106;
		public static int resKi = 2131692158;
		public static int resKj = 2131692210;
		public static int resKk = 2131692262;
		public static int resKl = 2131692314;
		public static int resKm = 2131692366;
		public static int resKn = 2131692418;
		public static int resKo = 2131692469;
		public static int resKp = 2131692521;
		public static int resKq = 2131692573;
		public static int resKr = 2131692625;
		public static int resKs = 2131692677;
		public static int resKt = 2131692728;
		public static int resKu = 2131692780;
		public static int resKv = 2131692832;
		public static int resKw = 2131692884;
		public static int resKx = 2131692936;
		public static int resKy = 2131692987;
		public static int resKz = 2131693039;
		/**
		 * In the L block, resL4 is 2131691418, three above resK4 at 2131691415. This is another
		 * break in the one-per-letter step within the digit columns.
		 */
		public static int resL = 2131689483;
		public static int resL0 = 2131689535;
		public static int resL1 = 2131691236;
		public static int resL2 = 2131691291;
		public static int resL3 = 2131691362;
		public static int resL4 = 2131691418;
		public static int resL5 = 2131691481;
		public static int resL6 = 2131691533;
		public static int resL7 = 2131691585;
		public static int resL8 = 2131691637;
		public static int resL9 = 2131691689;
		public static int resLA = 2131693092;
		public static int resLB = 2131693144;
		public static int resLC = 2131693196;
		public static int resLD = 2131693248;
		public static int resLE = 2131693300;
		public static int resLa = 2131691741;
		public static int resLb = 2131691794;
		public static int resLc = 2131691846;
		public static int resLd = 2131691898;
		public static int resLe = 2131691950;
		public static int resLf = 2131692002;
		public static int resLg = 2131692055;
		public static int resLh = 2131692107;
		public static int resLi = 2131692159;
		public static int resLj = 2131692211;
		public static int resLk = 2131692263;
		public static int resLl = 2131692315;
		public static int resLm = 2131692367;
		public static int resLn = 2131692419;
		public static int resLo = 2131692470;
		public static int resLp = 2131692522;
		public static int resLq = 2131692574;
		public static int resLr = 2131692626;
		public static int resLs = 2131692678;
		public static int resLt = 2131692729;
		public static int resLu = 2131692781;
		public static int resLv = 2131692833;
		public static int resLw = 2131692885;
		public static int resLx = 2131692937;
		public static int resLy = 2131692988;
		public static int resLz = 2131693040;
		/**
		 * The M block keeps the layout of the earlier blocks; its base field resM is 2131689484,
		 * continuing the consecutive single-suffix run.
		 */
		public static int resM = 2131689484;
		public static int resM0 = 2131689536;
		public static int resM1 = 2131691237;
		public static int resM2 = 2131691292;
		public static int resM3 = 2131691363;
		public static int resM4 = 2131691419;
		public static int resM5 = 2131691482;
		public static int resM6 = 2131691534;
		public static int resM7 = 2131691586;
		public static int resM8 = 2131691638;
		public static int resM9 = 2131691690;
		public static int resMA = 2131693093;
		public static int resMB = 2131693145;
		public static int resMC = 2131693197;
		public static int resMD = 2131693249;
		public static int resME = 2131693301;
		public static int resMa = 2131691742;
		public static int resMb = 2131691795;
		public static int resMc = 2131691847;
		public static int resMd = 2131691899;
		public static int resMe = 2131691951;
		public static int resMf = 2131692003;
		public static int resMg = 2131692056;
		public static int resMh = 2131692108;
		public static int resMi = 2131692160;
		public static int resMj = 2131692212;
		public static int resMk = 2131692264;
		public static int resMl = 2131692316;
		public static int resMm = 2131692368;
		public static int resMn = 2131692420;
		public static int resMo = 2131692471;
		public static int resMp = 2131692523;
		public static int resMq = 2131692575;
		public static int resMr = 2131692627;
		public static int resMs = 2131692679;
		public static int resMt = 2131692730;
		public static int resMu = 2131692782;
		public static int resMv = 2131692834;
		public static int resMw = 2131692886;
		public static int resMx = 2131692938;
		public static int resMy = 2131692989;
		public static int resMz = 2131693041;
		/**
		 * The N block continues the same pattern; resN0 at 2131689537 is again 52 above resN at
		 * 2131689485.
		 */
		public static int resN = 2131689485;
		public static int resN0 = 2131689537;
		public static int resN1 = 2131691238;
		public static int resN2 = 2131691293;
		public static int resN3 = 2131691364;
		public static int resN4 = 2131691420;
		public static int resN5 = 2131691483;
		public static int resN6 = 2131691535;
		public static int resN7 = 2131691587;
		public static int resN8 = 2131691639;
		public static int resN9 = 2131691691;
		public static int resNA = 2131693094;
		public static int resNB = 2131693146;
		public static int resNC = 2131693198;
		public static int resND = 2131693250;
		public static int resNE = 2131693302;
		public static int resNa = 2131691743;
		public static int resNb = 2131691796;
		public static int resNc = 2131691848;
		public static int resNd = 2131691900;
		public static int resNe = 2131691952;
		public static int resNf = 2131692004;
		public static int resNg = 2131692057;
		public static int resNh = 2131692109;
		public static int resNi = 2131692161;
		public static int resNj = 2131692213;
		public static int resNk = 2131692265;
		public static int resNl = 2131692317;
		public static int resNm = 2131692369;
		public static int resNn = 2131692421;
		public static int resNo = 2131692472;
		public static int resNp = 2131692524;
		public static int resNq = 2131692576;
		public static int resNr = 2131692628;
		public static int resNs = 2131692680;
		public static int resNt = 2131692731;
		public static int resNu = 2131692783;
		public static int resNv = 2131692835;
		public static int resNw = 2131692887;
		public static int resNx = 2131692939;
		public static int resNy = 2131692990;
		public static int resNz = 2131693042;
		/**
		 * In the O block, resOf holds 2131692005 and keeps the f column going one per letter after
		 * resNf at 2131692004.
		 */
		public static int resO = 2131689486;
		public static int resO0 = 2131689538;
		public static int resO1 = 2131691239;
		public static int resO2 = 2131691294;
		public static int resO3 = 2131691365;
		public static int resO4 = 2131691421;
		public static int resO5 = 2131691484;
		public static int resO6 = 2131691536;
		public static int resO7 = 2131691588;
		public static int resO8 = 2131691640;
		public static int resO9 = 2131691692;
		public static int resOA = 2131693095;
		public static int resOB = 2131693147;
		public static int resOC = 2131693199;
		public static int resOD = 2131693251;
		public static int resOE = 2131693303;
		public static int resOa = 2131691744;
		public static int resOb = 2131691797;
		public static int resOc = 2131691849;
		public static int resOd = 2131691901;
		public static int resOe = 2131691953;
		public static int resOf = 2131692005;
		public static int resOg = 2131692058;
		public static int resOh = 2131692110;
		public static int resOi = 2131692162;
		public static int resOj = 2131692214;
		public static int resOk = 2131692266;
		public static int resOl = 2131692318;
		public static int resOm = 2131692370;
		public static int resOn = 2131692422;
		public static int resOo = 2131692473;
		public static int resOp = 2131692525;
		public static int resOq = 2131692577;
		public static int resOr = 2131692629;
		public static int resOs = 2131692681;
		public static int resOt = 2131692732;
		public static int resOu = 2131692784;
		public static int resOv = 2131692836;
		public static int resOw = 2131692888;
		public static int resOx = 2131692940;
		public static int resOy = 2131692991;
		public static int resOz = 2131693043;
		/**
		 * The P block keeps the consecutive base and 0 suffix runs, with resP at 2131689487 and
		 * resP0 at 2131689539.
		 */
		public static int resP = 2131689487;
		public static int resP0 = 2131689539;
		public static int resP1 = 2131691240;
		public static int resP2 = 2131691295;
		public static int resP3 = 2131691366;
		public static int resP4 = 2131691422;
		public static int resP5 = 2131691485;
		public static int resP6 = 2131691537;
		public static int resP7 = 2131691589;
		public static int resP8 = 2131691641;
		public static int resP9 = 2131691693;
		public static int resPA = 2131693096;
		public static int resPB = 2131693148;
		public static int resPC = 2131693200;
		public static int resPD = 2131693252;
		public static int resPE = 2131693304;
		public static int resPa = 2131691745;
		public static int resPb = 2131691798;
		public static int resPc = 2131691850;
		public static int resPd = 2131691902;
		public static int resPe = 2131691954;
		public static int resPf = 2131692006;
		public static int resPg = 2131692059;
		public static int resPh = 2131692111;
		public static int resPi = 2131692163;
		public static int resPj = 2131692215;
		public static int resPk = 2131692267;
		public static int resPl = 2131692319;
		public static int resPm = 2131692371;
		public static int resPn = 2131692423;
		public static int resPo = 2131692474;
		public static int resPp = 2131692526;
		public static int resPq = 2131692578;
		public static int resPr = 2131692630;
		public static int resPs = 2131692682;
		public static int resPt = 2131692733;
		public static int resPu = 2131692785;
		public static int resPv = 2131692837;
		public static int resPw = 2131692889;
		public static int resPx = 2131692941;
		public static int resPy = 2131692992;
		public static int resPz = 2131693044;
		public static int resQ = 2131689488;
		public static int resQ0 = 2131689540;
		/**
		 * resQ1 is 2131691244, four above resP1 at 2131691240. This is the widest step in the 1
		 * column shown; from here on the column climbs by one again through resX1 at 2131691251.
		 */
		public static int resQ1 = 2131691244;
		public static int resQ2 = 2131691296;
		public static int resQ3 = 2131691367;
		public static int resQ4 = 2131691423;
		public static int resQ5 = 2131691486;
		public static int resQ6 = 2131691538;
		public static int resQ7 = 2131691590;
		public static int resQ8 = 2131691642;
		public static int resQ9 = 2131691694;
		public static int resQA = 2131693097;
		public static int resQB = 2131693149;
		public static int resQC = 2131693201;
		public static int resQD = 2131693253;
		/**
		 * resQE is 2131693305, and the E column starts to widen after it. resRE is 2131693307, two
		 * above, and later letters jump much further.
		 */
		public static int resQE = 2131693305;
		public static int resQa = 2131691746;
		public static int resQb = 2131691799;
		public static int resQc = 2131691851;
		public static int resQd = 2131691903;
		public static int resQe = 2131691955;
		public static int resQf = 2131692007;
		public static int resQg = 2131692060;
		public static int resQh = 2131692112;
		public static int resQi = 2131692164;
		public static int resQj = 2131692216;
		public static int resQk = 2131692268;
		public static int resQl = 2131692320;
		public static int resQm = 2131692372;
		public static int resQn = 2131692424;
		public static int resQo = 2131692475;
		public static int resQp = 2131692527;
		public static int resQq = 2131692579;
		public static int resQr = 2131692631;
		public static int resQs = 2131692683;
		public static int resQt = 2131692734;
		public static int resQu = 2131692786;
		public static int resQv = 2131692838;
		public static int resQw = 2131692890;
		public static int resQx = 2131692942;
		public static int resQy = 2131692993;
		public static int resQz = 2131693045;
		public static int resR = 2131689489;
		public static int resR0 = 2131689541;
		public static int resR1 = 2131691245;
		public static int resR2 = 2131691297;
		public static int resR3 = 2131691368;
		public static int resR4 = 2131691424;
		public static int resR5 = 2131691487;
		public static int resR6 = 2131691539;
		public static int resR7 = 2131691591;
		public static int resR8 = 2131691643;
		public static int resR9 = 2131691695;
		public static int resRA = 2131693098;
		public static int resRB = 2131693150;
		public static int resRC = 2131693202;
		public static int resRD = 2131693254;
		/**
		 * resRE at 2131693307 is two above resQE, whereas the A to D columns still step by one at
		 * this letter.
		 */
		public static int resRE = 2131693307;
		public static int resRa = 2131691747;
		public static int resRb = 2131691800;
		public static int resRc = 2131691852;
		public static int resRd = 2131691904;
		public static int resRe = 2131691956;
		public static int resRf = 2131692008;
		public static int resRg = 2131692061;
		public static int resRh = 2131692113;
		public static int resRi = 2131692165;
		public static int resRj = 2131692217;
		public static int resRk = 2131692269;
		public static int resRl = 2131692321;
		public static int resRm = 2131692373;
		public static int resRn = 2131692425;
		public static int resRo = 2131692476;
		public static int resRp = 2131692528;
		public static int resRq = 2131692580;
		public static int resRr = 2131692632;
		public static int resRs = 2131692684;
		public static int resRt = 2131692735;
		public static int resRu = 2131692787;
		public static int resRv = 2131692839;
		public static int resRw = 2131692891;
		public static int resRx = 2131692943;
		public static int resRy = 2131692994;
		public static int resRz = 2131693046;
		public static int resS = 2131689490;
		public static int resS0 = 2131689542;
		public static int resS1 = 2131691246;
		public static int resS2 = 2131691298;
		public static int resS3 = 2131691369;
		public static int resS4 = 2131691425;
		public static int resS5 = 2131691488;
		public static int resS6 = 2131691540;
		public static int resS7 = 2131691592;
		public static int resS8 = 2131691644;
		public static int resS9 = 2131691696;
		public static int resSA = 2131693099;
		public static int resSB = 2131693151;
		public static int resSC = 2131693203;
		public static int resSD = 2131693255;
		/**
		 * resSE is 2131693308, only one above resRE, so the E column's steps are irregular rather
		 * than growing steadily.
		 */
		public static int resSE = 2131693308;
		public static int resSa = 2131691748;
		public static int resSb = 2131691801;
		public static int resSc = 2131691853;
		public static int resSd = 2131691905;
		public static int resSe = 2131691957;
		public static int resSf = 2131692009;
		public static int resSg = 2131692062;
		public static int resSh = 2131692114;
		public static int resSi = 2131692166;
		public static int resSj = 2131692218;
		public static int resSk = 2131692270;
		public static int resSl = 2131692322;
		public static int resSm = 2131692374;
		public static int resSn = 2131692426;
		public static int resSo = 2131692477;
		public static int resSp = 2131692529;
		public static int resSq = 2131692581;
		public static int resSr = 2131692633;
		public static int resSs = 2131692685;
		public static int resSt = 2131692736;
		public static int resSu = 2131692788;
		public static int resSv = 2131692840;
		public static int resSw = 2131692892;
		public static int resSx = 2131692944;
		public static int resSy = 2131692995;
		public static int resSz = 2131693047;
		public static int resT = 2131689491;
		public static int resT0 = 2131689543;
		public static int resT1 = 2131691247;
		public static int resT2 = 2131691299;
		public static int resT3 = 2131691370;
		public static int resT4 = 2131691426;
		public static int resT5 = 2131691489;
		public static int resT6 = 2131691541;
		public static int resT7 = 2131691593;
		public static int resT8 = 2131691645;
		public static int resT9 = 2131691697;
		public static int resTA = 2131693100;
		public static int resTB = 2131693152;
		public static int resTC = 2131693204;
		public static int resTD = 2131693256;
		/**
		 * resTE is 2131693325, seventeen above resSE. In the E column the value is further from
		 * the rest of the T block than in any other uppercase column.
		 */
		public static int resTE = 2131693325;
		/**
		 * resTa is 2131691750, two above resSa at 2131691748. The a column is consecutive only
		 * from resIa through resSa.
		 */
		public static int resTa = 2131691750;
		public static int resTb = 2131691802;
		public static int resTc = 2131691854;
		public static int resTd = 2131691906;
		public static int resTe = 2131691958;
		public static int resTf = 2131692010;
		public static int resTg = 2131692063;
		public static int resTh = 2131692115;
		public static int resTi = 2131692167;
		public static int resTj = 2131692219;
		public static int resTk = 2131692271;
		public static int resTl = 2131692323;
		public static int resTm = 2131692375;
		public static int resTn = 2131692427;
		public static int resTo = 2131692478;
		public static int resTp = 2131692530;
		public static int resTq = 2131692582;
		public static int resTr = 2131692634;
		public static int resTs = 2131692686;
		public static int resTt = 2131692737;
		public static int resTu = 2131692789;
		public static int resTv = 2131692841;
		public static int resTw = 2131692893;
		public static int resTx = 2131692945;
		public static int resTy = 2131692996;
		public static int resTz = 2131693048;
		public static int resU = 2131689492;
		public static int resU0 = 2131689544;
		public static int resU1 = 2131691248;
		public static int resU2 = 2131691300;
		public static int resU3 = 2131691371;
		public static int resU4 = 2131691427;
		public static int resU5 = 2131691490;
		public static int resU6 = 2131691542;
		public static int resU7 = 2131691594;
		public static int resU8 = 2131691646;
		public static int resU9 = 2131691698;
		public static int resUA = 2131693101;
		public static int resUB = 2131693153;
		public static int resUC = 2131693205;
		public static int resUD = 2131693257;
		/**
		 * resUE, at 2131693348, is 23 above resTE, so each letter's E value in this range has to
		 * be read from its own field.
		 */
		public static int resUE = 2131693348;
		public static int resUa = 2131691751;
		public static int resUb = 2131691803;
		public static int resUc = 2131691855;
		public static int resUd = 2131691907;
		public static int resUe = 2131691959;
		public static int resUf = 2131692011;
		public static int resUg = 2131692064;
		public static int resUh = 2131692116;
		public static int resUi = 2131692168;
		public static int resUj = 2131692220;
		public static int resUk = 2131692272;
		public static int resUl = 2131692324;
		public static int resUm = 2131692376;
		public static int resUn = 2131692428;
		public static int resUo = 2131692479;
		public static int resUp = 2131692531;
		public static int resUq = 2131692583;
		public static int resUr = 2131692635;
		public static int resUs = 2131692687;
		public static int resUt = 2131692738;
		public static int resUu = 2131692790;
		public static int resUv = 2131692842;
		public static int resUw = 2131692894;
		public static int resUx = 2131692946;
		public static int resUy = 2131692997;
		public static int resUz = 2131693049;
		public static int resV = 2131689493;
		public static int resV0 = 2131689545;
		public static int resV1 = 2131691249;
		public static int resV2 = 2131691301;
		public static int resV3 = 2131691372;
		public static int resV4 = 2131691428;
		public static int resV5 = 2131691491;
		public static int resV6 = 2131691543;
		public static int resV7 = 2131691595;
		public static int resV8 = 2131691647;
		public static int resV9 = 2131691699;
		public static int resVA = 2131693102;
		public static int resVB = 2131693154;
		public static int resVC = 2131693206;
		public static int resVD = 2131693258;
		/**
		 * resVE at 2131693411 is 63 above resUE, the largest step in the E column. From here on
		 * the E column returns to single steps, with resWE at 2131693412 and resXE at 2131693413;
		 * resXE is the largest value in the table.
		 */
		public static int resVE = 2131693411;
		public static int resVa = 2131691752;
		public static int resVb = 2131691804;
		public static int resVc = 2131691856;
		public static int resVd = 2131691908;
		public static int resVe = 2131691960;
		public static int resVf = 2131692012;
		public static int resVg = 2131692065;
		public static int resVh = 2131692117;
		public static int resVi = 2131692169;
		public static int resVj = 2131692221;
		public static int resVk = 2131692273;
		public static int resVl = 2131692325;
		public static int resVm = 2131692377;
		public static int resVn = 2131692429;
		public static int resVo = 2131692480;
		public static int resVp = 2131692532;
		public static int resVq = 2131692584;
		public static int resVr = 2131692636;
		public static int resVs = 2131692688;
		public static int resVt = 2131692739;
		public static int resVu = 2131692791;
		public static int resVv = 2131692843;
		public static int resVw = 2131692895;
		public static int resVx = 2131692947;
		public static int resVy = 2131692998;
		public static int resVz = 2131693050;
		/**
		 * The W block ends the letters that have a complete lowercase run here, finishing with
		 * resWz at 2131693051, which is one above resVz.
		 */
		public static int resW = 2131689494;
		public static int resW0 = 2131689546;
		public static int resW1 = 2131691250;
		public static int resW2 = 2131691302;
		public static int resW3 = 2131691373;
		public static int resW4 = 2131691429;
		public static int resW5 = 2131691492;
		public static int resW6 = 2131691544;
		public static int resW7 = 2131691596;
		public static int resW8 = 2131691648;
		public static int resW9 = 2131691700;
		public static int resWA = 2131693103;
		public static int resWB = 2131693155;
		public static int resWC = 2131693207;
		public static int resWD = 2131693259;
		public static int resWE = 2131693412;
		public static int resWa = 2131691753;
		public static int resWb = 2131691805;
		public static int resWc = 2131691857;
		public static int resWd = 2131691909;
		public static int resWe = 2131691961;
		public static int resWf = 2131692013;
		public static int resWg = 2131692066;
		public static int resWh = 2131692118;
		public static int resWi = 2131692170;
		public static int resWj = 2131692222;
		public static int resWk = 2131692274;
		public static int resWl = 2131692326;
		public static int resWm = 2131692378;
		public static int resWn = 2131692430;
		public static int resWo = 2131692481;
		public static int resWp = 2131692533;
		public static int resWq = 2131692585;
		public static int resWr = 2131692637;
		public static int resWs = 2131692689;
		public static int resWt = 2131692740;
		public static int resWu = 2131692792;
		public static int resWv = 2131692844;
		public static int resWw = 2131692896;
		public static int resWx = 2131692948;
		public static int resWy = 2131692999;
		public static int resWz = 2131693051;
		/**
		 * The X block holds only the base field, the digit suffixes, the A to E suffixes and
		 * resXa. resX at 2131689495 closes the consecutive base run that began at resI.
		 */
		public static int resX = 2131689495;
		public static int resX0 = 2131689547;
		public static int resX1 = 2131691251;
		public static int resX2 = 2131691303;
		public static int resX3 = 2131691374;
		public static int resX4 = 2131691430;
		public static int resX5 = 2131691493;
		public static int resX6 = 2131691545;
		public static int resX7 = 2131691597;
		public static int resX8 = 2131691649;
		public static int resX9 = 2131691701;
		public static int resXA = 2131693104;
		public static int resXB = 2131693156;
		public static int resXC = 2131693208;
		public static int resXD = 2131693260;
		public static int resXE = 2131693413;
		/**
		 * resXa is 2131691754, one above resWa at 2131691753, and is the last field declared. Its
		 * value is not the table's largest, which again shows that declaration order is not value
		 * order.
		 */
		public static int resXa = 2131691754;
	}
}
