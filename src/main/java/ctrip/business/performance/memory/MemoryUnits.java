package ctrip.business.performance.memory;

/**
 * Memory sizes in the units the memory monitor reports: megabytes, rounded to two decimals.
 */
public class MemoryUnits {
    private static final double BYTES_PER_MB = 1024 * 1024;

    public static double toMb(long bytes) {
        return round(bytes / BYTES_PER_MB);
    }

    public static double round(double value) {
        return Math.round(value * 100) / 100.0;
    }
}
