package app.ads.util;

import android.os.Message;

public final class TimedMessage {
    public final long delay;
    public long lastUpdate;
    public final Message message;
    public Message messageCopy;

    /**
     * Keeps the message plus a pooled copy from Message.obtain; j2 is stored as delay.
     */
    public TimedMessage(Message message, long j2) {
        this.message = message;
        this.messageCopy = Message.obtain(message);
        this.delay = j2;
    }
}
