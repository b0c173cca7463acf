/*
 * Groups integer constants into nested classes by kind, each field named by one or two letters.
 * Most nested classes hold single ints. StyleableIds pairs int arrays with index fields: the
 * fields after each array count 0, 1, 2 and so on up to its last position. Several array entries
 * equal constants in AttrIds, repeated by value rather than by reference. Every field is public
 * static and not final, so none is a compile-time constant, and reads happen at run time.
 */
package unnamed;

public final class ResourceIds19 {

	/**
	 * Twenty-one ascending values. All but b reappear in StyleableIds arrays; for example, a is
	 * a[3], and m and t are g[0] and g[1].
	 */
	public static final class AttrIds {
		public static int a = 2130903089;
		public static int b = 2130903382;
		public static int c = 2130903590;
		public static int d = 2130903592;
		public static int e = 2130903593;
		public static int f = 2130903594;
		public static int g = 2130903595;
		public static int h = 2130903596;
		public static int i = 2130903597;
		public static int j = 2130903599;
		public static int k = 2130903600;
		public static int l = 2130903601;
		public static int m = 2130903690;
		public static int n = 2130903705;
		public static int o = 2130903706;
		public static int p = 2130903707;
		public static int q = 2130903752;
		public static int r = 2130903761;
		public static int s = 2130903762;
		public static int t = 2130904180;
		public static int u = 2130904379;
	}

	/**
	 * Four values, none of which appears elsewhere in this file.
	 */
	public static final class BoolIds {
		public static int a = 2131034971;
		public static int b = 2131034972;
		public static int c = 2131035447;
		public static int d = 2131035449;
	}

	/**
	 * Two runs of consecutive values: a to g, then h to v.
	 */
	public static final class ColorIds {
		public static int a = 2131099793;
		public static int b = 2131099794;
		public static int c = 2131099795;
		public static int d = 2131099796;
		public static int e = 2131099797;
		public static int f = 2131099798;
		public static int g = 2131099799;
		public static int h = 2131100612;
		public static int i = 2131100613;
		public static int j = 2131100614;
		public static int k = 2131100615;
		public static int l = 2131100616;
		public static int m = 2131100617;
		public static int n = 2131100618;
		public static int o = 2131100619;
		public static int p = 2131100620;
		public static int q = 2131100621;
		public static int r = 2131100622;
		public static int s = 2131100623;
		public static int t = 2131100624;
		public static int u = 2131100625;
		public static int v = 2131100626;
	}

	/**
	 * a to h are consecutive; i to l continue after skipping two values.
	 */
	public static final class DimenIds {
		public static int a = 2131165605;
		public static int b = 2131165606;
		public static int c = 2131165607;
		public static int d = 2131165608;
		public static int e = 2131165609;
		public static int f = 2131165610;
		public static int g = 2131165611;
		public static int h = 2131165612;
		public static int i = 2131165615;
		public static int j = 2131165616;
		public static int k = 2131165617;
		public static int l = 2131165618;
	}

	public static final class LayoutIds {
		public static int a = 2131427431;
		public static int b = 2131427599;
		public static int c = 2131427600;
		public static int d = 2131427607;
		public static int e = 2131427608;
		public static int f = 2131427612;
		public static int g = 2131427613;
	}

	public static final class PluralsIds {
		public static int a = 2131694279;
	}

	public static final class StringIds {
		public static int a = 2131755501;
		public static int b = 2131755502;
		public static int c = 2131755504;
		public static int d = 2131755507;
		public static int e = 2131755509;
		public static int f = 2131755871;
		public static int g = 2131755872;
		public static int h = 2131756181;
	}

	public static final class StyleableIds {
		/**
		 * Five entries indexed by b to f (0 to 4). Entry 3 equals AttrIds.a, and entry 4 matches
		 * no AttrIds value.
		 */
		public static int[] a = { 16843173, 16843551, 16844359, 2130903089, 2130903691 };
		public static int b = 0;
		public static int c = 1;
		public static int d = 2;
		public static int e = 3;
		public static int f = 4;
		/**
		 * Indexed by h and i; holds AttrIds.m and AttrIds.t in that order.
		 */
		public static int[] g = { 2130903690, 2130904180 };
		public static int h = 0;
		public static int i = 1;
		/**
		 * Indexed by k to q. Entries 1 to 6 equal AttrIds n, o, p, q, r and s, so j[m] with m = 2
		 * reads 2130903706, the value of AttrIds.o.
		 */
		public static int[] j = { 16842931, 2130903705, 2130903706, 2130903707, 2130903752, 2130903761, 2130903762 };
		public static int k = 0;
		public static int l = 1;
		public static int m = 2;
		public static int n = 3;
		public static int o = 4;
		public static int p = 5;
		public static int q = 6;
		/**
		 * Indexed by s to y. Entries 0 to 5 equal AttrIds d to i; entry 6 has no AttrIds
		 * counterpart.
		 */
		public static int[] r = { 2130903592, 2130903593, 2130903594, 2130903595, 2130903596, 2130903597, 2130903598 };
		public static int s = 0;
		public static int t = 1;
		public static int u = 2;
		public static int v = 3;
		public static int w = 4;
		public static int x = 5;
		public static int y = 6;
		/**
		 * Ten entries indexed by A to J; entries 5 to 9 equal AttrIds c, j, k, l and u.
		 */
		public static int[] z = {
				16844082, 16844083, 16844095, 16844143, 16844144, 2130903590,
				2130903599, 2130903600, 2130903601, 2130904379
		};
		public static int A = 0;
		public static int B = 1;
		public static int C = 2;
		public static int D = 3;
		public static int E = 4;
		public static int F = 5;
		public static int G = 6;
		public static int H = 7;
		public static int I = 8;
		public static int J = 9;
		/**
		 * Twelve entries indexed by L to W, none of them among this file's other constants.
		 */
		public static int[] K = {
				16843165, 16843166, 16843169, 16843170, 16843171, 16843172,
				16843265, 16843275, 16844048, 16844049, 16844050, 16844051
		};
		public static int L = 0;
		public static int M = 1;
		public static int N = 2;
		public static int O = 3;
		public static int P = 4;
		public static int Q = 5;
		public static int R = 6;
		public static int S = 7;
		public static int T = 8;
		public static int U = 9;
		public static int V = 10;
		public static int W = 11;
		/**
		 * Indexed by Y and Z; its first entry is the same value as a[0].
		 */
		public static int[] X = { 16843173, 16844052 };
		public static int Y = 0;
		public static int Z = 1;
	}

	/**
	 * a to z run consecutively from 2131230743 and continue unbroken through A to G, up to
	 * 2131230775. From H on the capital fields jump, and a0 to v0 lie above all of them.
	 */
	public static final class ViewIds {
		public static int A = 2131230769;
		public static int B = 2131230770;
		public static int C = 2131230771;
		public static int D = 2131230772;
		public static int E = 2131230773;
		public static int F = 2131230774;
		public static int G = 2131230775;
		public static int H = 2131230784;
		public static int I = 2131230786;
		public static int J = 2131230787;
		public static int K = 2131230793;
		public static int L = 2131230794;
		public static int M = 2131230816;
		public static int N = 2131230828;
		public static int O = 2131230834;
		public static int P = 2131230868;
		public static int Q = 2131230904;
		public static int R = 2131230966;
		public static int S = 2131230999;
		public static int T = 2131231026;
		public static int U = 2131231028;
		public static int V = 2131231042;
		public static int W = 2131231047;
		public static int X = 2131231068;
		public static int Y = 2131231072;
		public static int Z = 2131231073;
		public static int a = 2131230743;
		public static int a0 = 2131231721;
		public static int b = 2131230744;
		public static int b0 = 2131231722;
		public static int c = 2131230745;
		public static int c0 = 2131231723;
		public static int d = 2131230746;
		public static int d0 = 2131231724;
		public static int e = 2131230747;
		public static int e0 = 2131231725;
		public static int f = 2131230748;
		public static int f0 = 2131231910;
		public static int g = 2131230749;
		public static int g0 = 2131231915;
		public static int h = 2131230750;
		public static int h0 = 2131231916;
		public static int i = 2131230751;
		public static int i0 = 2131231978;
		public static int j = 2131230752;
		public static int j0 = 2131231997;
		public static int k = 2131230753;
		public static int k0 = 2131231998;
		public static int l = 2131230754;
		public static int l0 = 2131231999;
		public static int m = 2131230755;
		public static int m0 = 2131232000;
		public static int n = 2131230756;
		public static int n0 = 2131232004;
		public static int o = 2131230757;
		public static int o0 = 2131232006;
		public static int p = 2131230758;
		public static int p0 = 2131232007;
		public static int q = 2131230759;
		public static int q0 = 2131232008;
		public static int r = 2131230760;
		public static int r0 = 2131232010;
		public static int s = 2131230761;
		public static int s0 = 2131232011;
		public static int t = 2131230762;
		public static int t0 = 2131232033;
		public static int u = 2131230763;
		public static int u0 = 2131232035;
		public static int v = 2131230764;
		public static int v0 = 2131232042;
		public static int w = 2131230765;
		public static int x = 2131230766;
		public static int y = 2131230767;
		public static int z = 2131230768;
	}

	public static final class IntegerIds {
		public static int a = 2131296325;
	}

}
