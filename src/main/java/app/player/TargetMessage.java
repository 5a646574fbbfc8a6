/*
 * Holds one MessageType reference. copy is shallow: the copy and the original share the same
 * MessageType object, and only the reference slot is separate.
 */
package app.player;

/**
 * Message that carries a MessageType; changed only through setMessageType on an instance no one
 * else holds.
 */
public final class TargetMessage {

    private MessageType messageType;

    public static void setMessageType(TargetMessage message, MessageType messageType) {
        message.messageType = messageType;
    }

    TargetMessage copy() {
        TargetMessage copy = new TargetMessage();
        copy.messageType = this.messageType;
        return copy;
    }
}
