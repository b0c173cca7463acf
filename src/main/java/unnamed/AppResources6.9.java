/*
 * Holds a flat table of int values as public static fields of a nested holder class, with no
 * methods that read or change them. Any code can read or assign them directly as
 * AppResources6.Constants2.indexN. The values are set when Constants2 is first initialized and are
 * then shared by every caller in the same class loader. No call order is needed beyond that first
 * access, which runs the static initializer.
 */
package unnamed;

/**
 * AppResources6 declares no fields or methods of its own and only encloses Constants2. Being
 * final, it cannot be subclassed. Since it declares no constructor, Java gives it a default public
 * no-argument one.
 */
public final class AppResources6 {

	/**
	 * As a static nested class, Constants2 needs no AppResources6 instance and initializes on its
	 * own: reading Constants2.index3 initializes Constants2 but not the outer class. Its
	 * initializer only assigns literals, so it cannot throw, and the order of the assignments has
	 * no effect on the resulting values.
	 */
	public static final class Constants2 {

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
	}
}
