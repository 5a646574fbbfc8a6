/*
 * Holds the MessageType being built. instance and isBuilt are public, so callers drive the
 * copy-on-write themselves.
 */
package app.player;

/**
 * Copy-on-write builder of a MessageType: build() hands out the instance and marks it built, and a
 * writer then calls copyOnWrite() first, so a handed-out instance never changes.
 */
public final class MessageTypeBuilder {

    public MessageType instance;

    public boolean isBuilt;

    MessageTypeBuilder(MessageType instance) {
        this.instance = instance;
    }

    public void copyOnWrite() {
        this.instance = this.instance.copy();
    }

    /**
     * Hands out the live instance, not a copy; isBuilt tells the next writer to copy first.
     */
    public MessageType build() {
        this.isBuilt = true;
        return this.instance;
    }
}
