/* Stand-in for the platform (kd.bos): a logger that writes to the console. */
package kd.bos.logging;

public class Log {

    private final String name;

    Log(String name) {
        this.name = name;
    }

    public void info(String message, Object... args) {
        System.out.println(name + " INFO " + format(message, args));
    }

    public void error(String message, Object... args) {
        System.err.println(name + " ERROR " + format(message, args));
    }

    /**
     * Prints the throwable's text without the stack trace a platform logger would record.
     */
    public void error(Throwable e) {
        System.err.println(name + " ERROR " + e);
    }

    private static String format(String message, Object... args) {
        for (Object arg : args) {
            message = message.replaceFirst("\\{}", java.util.regex.Matcher.quoteReplacement(String.valueOf(arg)));
        }
        return message;
    }
}
