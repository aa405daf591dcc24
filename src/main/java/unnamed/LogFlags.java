/*
 * Global debug and verbose switches, both off until some caller sets them.
 */
package unnamed;

public class LogFlags {

    public static boolean debugMode = false;

    public static boolean verboseMode = false;

}
