/*
 * A single static int shared by the whole process; it stays 0 until assigned.
 */
package config;

/**
 * The analytics SDK's run mode (0: normal).
 */
public final class SdkConfig {
    public static int mode;
}
