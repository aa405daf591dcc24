/*
 * Reads one system property by running getprop as a child process and returning the first line of
 * its output.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.InputStreamReader;

/**
 * 反射不可用时读取系统属性：执行 getprop 命令，读不到时返回 null
 */
public final class SystemPropertyFallback {

    private SystemPropertyFallback() {
    }

    public static String get(String key) {
        Process process = null;
        try {
            // Any failure to start or read the process yields null instead of an exception.
            process = Runtime.getRuntime().exec(new String[]{"getprop", key});
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                return reader.readLine();
            }
        } catch (Exception e) {
            return null;
        } finally {
            if (process != null) {
                // The process is destroyed on every path, including after a successful read.
                process.destroy();
            }
        }
    }
}
