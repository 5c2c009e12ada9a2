/*
 * Matches the whole file name, not a prefix, so cpu12 passes while cpufreq, cpuidle or cpu3x are
 * rejected. The parent path is never examined.
 */
package util.device;

import java.io.File;
import java.io.FileFilter;
import java.util.regex.Pattern;

/**
 * Accepts the per-core entries (cpu0, cpu1, ...) of /sys/devices/system/cpu.
 */
public final class CpuCoreFilter implements FileFilter {
    private static final Pattern CORE = Pattern.compile("cpu[0-9]+");

    @Override
    public final boolean accept(File file) {
        return CORE.matcher(file.getName()).matches();
    }
}
