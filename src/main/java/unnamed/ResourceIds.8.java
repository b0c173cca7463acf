/*
 * Holds a flat table of named integer values as public static fields of a nested class, with no
 * methods and no logic that reads them. Other code reads a value by qualified name, such as
 * ResourceIds.Integers.D8. The nested class's static initializer assigns every initialized field
 * once, in declaration order. The fields are neither final nor private, so any code may reassign
 * them, and every reader then sees that one changed value. Values repeat across names, so a number
 * never maps back to a single field.
 */
package unnamed;

/**
 * Declared final so it cannot be subclassed. It has no fields or methods of its own and only
 * encloses Integers. With no constructor declared, the compiler supplies a public no-argument one,
 * so instances can be created, though they carry no state. Loading or initializing this outer
 * class does not initialize Integers, since a nested class is initialized separately on its first
 * active use.
 */
public final class ResourceIds {
	/**
	 * Static nested class, so its fields are reached as ResourceIds.Integers plus the field name,
	 * with no outer instance needed. Its static initializer runs the first time any field is read
	 * or written, and it assigns the initialized fields in textual order. No initializer refers to
	 * another field, so reordering the declarations changes no value. The declarations run in
	 * character-code order by name, with digits before uppercase and uppercase before lowercase,
	 * which keeps a name easy to find when adding or editing one.
	 */
	public static final class Integers {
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

}
