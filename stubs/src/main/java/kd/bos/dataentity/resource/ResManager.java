/* Stand-in for the platform (kd.bos): multi-language texts. Returns the default text given, with its args filled in. */
package kd.bos.dataentity.resource;

public class ResManager {

    public static String loadKDString(String text, String resourceId, String project, Object... args) {
        return args == null || args.length == 0 ? text : String.format(text, args);
    }
}
