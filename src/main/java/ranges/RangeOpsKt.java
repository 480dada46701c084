/*
 * Static front for the RangesBase helpers: each method passes its arguments straight to the
 * RangesBase method with the same name and parameter types and returns its result. Together they
 * cover two-argument min and max, three-argument max, building an IntProgression or IntRange from
 * two ints, and re-stepping a progression. No state is kept, so the methods can be called in any
 * order.
 */
package ranges;

public final class RangeOpsKt extends RangesBase {

    public static int minOf(int a, int b) {
        return RangesBase.minOf(a, b);
    }

    public static int maxOf(int a, int b) {
        return RangesBase.maxOf(a, b);
    }

    public static long minOf(long a, long b) {
        return RangesBase.minOf(a, b);
    }

    public static long maxOf(long a, long b) {
        return RangesBase.maxOf(a, b);
    }

    public static float minOf(float a, float b) {
        return RangesBase.minOf(a, b);
    }

    public static float maxOf(float a, float b) {
        return RangesBase.maxOf(a, b);
    }

    public static double maxOf(double a, double b) {
        return RangesBase.maxOf(a, b);
    }

    public static int maxOf(int a, int b, int c) {
        return RangesBase.maxOf(a, b, c);
    }

    public static long maxOf(long a, long b, long c) {
        return RangesBase.maxOf(a, b, c);
    }

    public static double maxOf(double a, double b, double c) {
        return RangesBase.maxOf(a, b, c);
    }

    public static IntProgression progression(int a, int b) {
        return RangesBase.progression(a, b);
    }

    public static IntProgression withStep(IntProgression progression, int step) {
        return RangesBase.withStep(progression, step);
    }

    public static IntRange range(int a, int b) {
        return RangesBase.range(a, b);
    }

}
