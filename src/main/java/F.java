// 16.16 fixed point arithmetic.
public class F {

    public static int fI(int i) {
        return i << 16;
    }

    // The fraction's digits are the decimals as written: fI(0, 50000) is 0.5, fI(1, 4999) is 1.4999.
    public static int fI(int i, int f) {
        long d = 1;
        while (d <= f) d = d * 10;
        return (i << 16) + (int) (((long) f << 16) / d);
    }

    public static int tI(int f) {
        return f >> 16;
    }

    public static int M(int a, int b) {
        return (int) (((long) a * b) >> 16);
    }

    public static int D(int a, int b) {
        return (int) (((long) a << 16) / b);
    }
}
