/*
 * Unchecked exception for a closed channel, built with a fixed default message or a given message
 * and cause.
 */
package app.tasks;

public final class ChannelClosedException extends IllegalStateException {
    public static final int KIND;

    static {
        KIND = 0;
    }

    public ChannelClosedException() {
        super("Channel was closed");
    }

    public ChannelClosedException(String message, Exception cause) {
        super(message, cause);
    }
}
