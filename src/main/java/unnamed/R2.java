/*
 * Holds Android resource ids grouped by resource type in nested classes, with values assigned in
 * static initializers. The styleable class pairs int arrays of attribute ids with int fields that
 * give positions within those arrays. Several attr ids reappear inside those arrays.
 */
package unnamed;

public final class R2 {

    /**
     * Attribute ids: a equals styleable.a[3], and c through h equal styleable.g[0] to g[5].
     */
    public static final class attr {
        public static int a;
        public static int b;
        public static int c;
        public static int d;
        public static int e;
        public static int f;
        public static int g;
        public static int h;
        public static int i;
        public static int j;
        public static int k;
        public static int l;

        static {
            // These are plain static ints assigned here, not compile-time constants, so callers
            // read them at run time instead of inlining them, and any code can reassign them.
            a = 2130903089;
            b = 2130903590;
            c = 2130903592;
            d = 2130903593;
            e = 2130903594;
            f = 2130903595;
            g = 2130903596;
            h = 2130903597;
            i = 2130903599;
            j = 2130903600;
            k = 2130903601;
            l = 2130904379;
        }
    }

    public static final class bool {
        public static int a;
        public static int b;
        public static int c;
        public static int d;

        static {
            a = 2131034971;
            b = 2131034972;
            c = 2131035447;
            d = 2131035449;
        }
    }

    /**
     * a through g and h through v each form a run of consecutive ids.
     */
    public static final class color {
        public static int a;
        public static int b;
        public static int c;
        public static int d;
        public static int e;
        public static int f;
        public static int g;
        public static int h;
        public static int i;
        public static int j;
        public static int k;
        public static int l;
        public static int m;
        public static int n;
        public static int o;
        public static int p;
        public static int q;
        public static int r;
        public static int s;
        public static int t;
        public static int u;
        public static int v;

        static {
            a = 2131099793;
            b = 2131099794;
            c = 2131099795;
            d = 2131099796;
            e = 2131099797;
            f = 2131099798;
            g = 2131099799;
            h = 2131100612;
            i = 2131100613;
            j = 2131100614;
            k = 2131100615;
            l = 2131100616;
            m = 2131100617;
            n = 2131100618;
            o = 2131100619;
            p = 2131100620;
            q = 2131100621;
            r = 2131100622;
            s = 2131100623;
            t = 2131100624;
            u = 2131100625;
            v = 2131100626;
        }
    }

    public static final class dimen {
        public static int a;
        public static int b;
        public static int c;
        public static int d;
        public static int e;
        public static int f;
        public static int g;
        public static int h;
        public static int i;
        public static int j;
        public static int k;
        public static int l;

        static {
            a = 2131165605;
            b = 2131165606;
            c = 2131165607;
            d = 2131165608;
            e = 2131165609;
            f = 2131165610;
            g = 2131165611;
            h = 2131165612;
            i = 2131165615;
            j = 2131165616;
            k = 2131165617;
            l = 2131165618;
        }
    }

    /**
     * The single letters run from a to z and continue with A and B, in rising id order; A and B
     * are declared first but assigned last.
     */
    public static final class drawable {
        public static int A;
        public static int B;
        public static int a;
        public static int b;
        public static int c;
        public static int d;
        public static int e;
        public static int f;
        public static int g;
        public static int h;
        public static int i;
        public static int j;
        public static int k;
        public static int l;
        public static int m;
        public static int n;
        public static int o;
        public static int p;
        public static int q;
        public static int r;
        public static int s;
        public static int t;
        public static int u;
        public static int v;
        public static int w;
        public static int x;
        public static int y;
        public static int z;

        static {
            a = 2131230784;
            b = 2131230786;
            c = 2131230787;
            d = 2131230793;
            e = 2131230794;
            f = 2131230816;
            g = 2131230828;
            h = 2131230868;
            i = 2131230999;
            j = 2131231026;
            k = 2131231028;
            l = 2131231042;
            m = 2131231047;
            n = 2131231072;
            o = 2131231073;
            p = 2131231722;
            q = 2131231723;
            r = 2131231724;
            s = 2131231725;
            t = 2131231915;
            u = 2131231916;
            v = 2131232006;
            w = 2131232007;
            x = 2131232008;
            y = 2131232010;
            z = 2131232011;
            A = 2131232033;
            B = 2131232035;
        }
    }

    public static final class id {
        public static int a;

        static {
            a = 2131296325;
        }
    }

    public static final class layout {
        public static int a;
        public static int b;
        public static int c;
        public static int d;
        public static int e;
        public static int f;

        static {
            a = 2131427599;
            b = 2131427600;
            c = 2131427607;
            d = 2131427608;
            e = 2131427612;
            f = 2131427613;
        }
    }

    public static final class mipmap {
        public static int a;

        static {
            a = 2131694279;
        }
    }

    public static final class string {
        public static int a;
        public static int b;
        public static int c;
        public static int d;
        public static int e;
        public static int f;
        public static int g;

        static {
            a = 2131755501;
            b = 2131755502;
            c = 2131755504;
            d = 2131755507;
            e = 2131755509;
            f = 2131755871;
            g = 2131755872;
        }
    }

    /**
     * Each int[] lists attribute ids, and the ints around it are positions in that array: b
     * through f index a, h through n index g, p through y index o, A through L index z, and N and
     * O index M.
     */
    public static final class styleable {
        /**
         * A through L are positions 0 to 11 in z, even though they are declared before both M and
         * z.
         */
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
        public static int K = 10;
        public static int L = 11;
        public static int[] M;
        public static int N = 0;
        public static int O = 1;
        public static int[] a;
        /**
         * b, h and p have no initializer and are therefore 0, the first position in a, g and o.
         */
        public static int b;
        public static int c = 1;
        public static int d = 2;
        public static int e = 3;
        public static int f = 4;
        public static int[] g;
        public static int h;
        public static int i = 1;
        public static int j = 2;
        public static int k = 3;
        public static int l = 4;
        public static int m = 5;
        public static int n = 6;
        public static int[] o;
        public static int p;
        public static int q = 1;
        public static int r = 2;
        public static int s = 3;
        public static int t = 4;
        public static int u = 5;
        public static int v = 6;
        public static int w = 7;
        public static int x = 8;
        public static int y = 9;
        public static int[] z;

        static {
            // Array lengths must match the index fields: a has 5 entries, g 7, o 10, z 12 and M 2;
            // reordering an array without renumbering its index fields makes lookups read the
            // wrong attribute.
            int[] iArr = new int[]{16843173, 16843551, 16844359, 2130903089, 2130903691};
            a = iArr;
            // The last entry of g matches no field in attr.
            iArr = new int[]{2130903592, 2130903593, 2130903594, 2130903595, 2130903596, 2130903597, 2130903598};
            g = iArr;
            // Positions u through y (5 to 9) in o hold attr b, i, j, k and l.
            iArr = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130903590, 2130903599, 2130903600, 2130903601, 2130904379};
            o = iArr;
            iArr = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
            z = iArr;
            // M[0] is the same id as a[0].
            iArr = new int[]{16843173, 16844052};
            M = iArr;
        }
    }
}
