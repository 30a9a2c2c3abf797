package app.ads.util;

import android.os.Message;

public final class TimedMessage {
    public final long delay;
    public long lastUpdate;
    public final Message message;
    public Message messageCopy;

    /**
     * Keeps the message plus a pooled copy from Message.obtain.
     */
    public TimedMessage(Message message, long delay) {
        this.message = message;
        this.messageCopy = Message.obtain(message);
        this.delay = delay;
    }
}
