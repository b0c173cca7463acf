/*
 * Declares two groups of public static int values and no methods: ResourceIds holds large
 * identifiers that all lie in one narrow band, and Constants2 holds small integers that mostly
 * form runs one apart. Callers read them directly as AppResources6.ResourceIds.x or
 * AppResources6.Constants2.x, and nothing here computes, checks or links the values. Each nested
 * class's static initializer assigns its fields when that class is first used. None of the fields
 * is final, so javac does not inline them into callers, callers read the current value at run
 * time, and any code can reassign them.
 */
package unnamed;

/**
 * Acts only as a namespace for the two nested holders. It has no fields or methods of its own, and
 * being final it cannot be subclassed, though Java still gives it a default public constructor
 * because none is declared.
 */
public final class AppResources6 {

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
    }
}
