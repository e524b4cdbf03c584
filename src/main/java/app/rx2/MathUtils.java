package app.rx2;

/**
 * Math helper methods.
 */
public final class MathUtils {

    /**
     * 数值补整数(2的n次幂)
     *
     * @param value the value to return the next power of two of, positive
     * @return the next power of 2 integer larger than or equal to value.
     */
    public static int nextPowerOfTwo(int value) {
        // For 5, 5-1=4 has 29 leading zeros, giving 1<<3 = 8. An exact power such as 8 stays 8.
        return 1 << (32 - Integer.numberOfLeadingZeros(value - 1));
    }
}
