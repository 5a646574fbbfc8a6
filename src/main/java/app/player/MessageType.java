/*
 * Two-field message. Its setters are static and take the instance to change, so writes land on
 * whichever instance a builder holds at the time. Through copy, a builder can fork before it
 * writes.
 */
package app.player;

/**
 * Message with an enabled flag and a level. It is changed only through the static setters, which
 * builders call on an instance no one else holds.
 */
public final class MessageType {

    private boolean enabled;

    private int level;

    /**
     * A builder over a new, unbuilt instance, so its first write needs no copy.
     */
    public static MessageTypeBuilder newBuilder() {
        return new MessageTypeBuilder(new MessageType());
    }

    public boolean getEnabled() {
        return this.enabled;
    }

    public static void setEnabled(MessageType message, boolean enabled) {
        message.enabled = enabled;
    }

    public static void setLevel(MessageType message, int level) {
        message.level = level;
    }

    /**
     * Package-private, so only code in this package can fork an instance; both fields are copied
     * by value.
     */
    MessageType copy() {
        MessageType copy = new MessageType();
        copy.enabled = this.enabled;
        copy.level = this.level;
        return copy;
    }
}
