/*
 * Holds fixed integer identifiers in four static nested groups, DrawableIds, StyleIds, LayoutIds2
 * and StringIds, with no methods and no logic. Callers read a field such as
 * ResourceIds.LayoutIds2.a and pass the int on, so the value each field holds is the whole
 * contract. Each group fills its own band: 2131230720 to 2131232114, 2131296256 to 2131296325,
 * 2131427328 to 2131427646, and 2131689482 to 2131694271. Because the bands do not overlap, an id
 * from one group never equals an id from another. The fields are static but not final, so every
 * read is a run-time field access and any code can reassign a value.
 */
package unnamed;

/**
 * No constructor is declared, so the compiler supplies a public no-argument one, but an instance
 * would carry nothing because every member is static and is reached through the class name. Since
 * no field is final, none is a constant variable. As a result no field can serve as a case label
 * in a switch, and callers see a value only when they read it, not when they are compiled.
 */
public final class ResourceIds {

    /**
     * A read of any field here initializes this nested class alone, not the outer class or the
     * other groups, because the fields are not compile-time constants. If the names are ordered as
     * a..z, A..Z, a0..z0, A0..Z0, and so on up to A5 and B5, the values rise strictly along that
     * sequence. A name's place in it therefore gives its relative order, though not its distance
     * from its neighbours.
     */
    public static final class DrawableIds {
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
    }

    /**
     * The same naming ladder holds here as in DrawableIds: a..z, A..Z, a0..z0, A0..Z0, then
     * a1..p1. The values rise strictly from a = 2131427328 to p1 = 2131427646. As in the other
     * groups, each value is a mutable static that is not inlined into callers.
     */
    public static final class LayoutIds2 {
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
}
