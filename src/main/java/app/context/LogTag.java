package app.context;

/**
 * Names the context a failure is reported in.
 */
public final class LogTag {
    /**
     * Shared instance; toString gives the name, so Logger prints "Task failed in default".
     */
    public static final LogTag DEFAULT = new LogTag("default");

    public final String name;

    public LogTag(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
