/*
 * Builds a MessageType that carries the stored enabled flag and level, and attaches it to a
 * target. configure starts from a new builder and builds the message. Before each write, it copies
 * the builder's instance if isBuilt is set. It then takes the same copy-first step on the target
 * and stores the message there.
 */
package app.player;

public final class ConfigureAction implements Configurator {

    public final boolean enabled;

    public final int level;

    @Override
    public final void configure(MessageTarget target) {
        boolean enabled = this.enabled;
        int level = this.level;
        MessageTypeBuilder builder = MessageType.newBuilder();
        // The enabled setter is skipped when the builder's instance already holds the wanted
        // value.
        if (((MessageType) builder.instance).getEnabled() != enabled) {
            // Copy the shared instance before modifying it
            if (builder.isBuilt) {
                builder.copyOnWrite();
                builder.isBuilt = false;
            }
            MessageType.setEnabled((MessageType) builder.instance, enabled);
        }
        // This check repeats because the branch above may have been skipped. If that branch ran,
        // isBuilt is already false, so no second copy is made.
        if (builder.isBuilt) {
            builder.copyOnWrite();
            builder.isBuilt = false;
        }
        MessageType.setLevel((MessageType) builder.instance, level);
        MessageType message = (MessageType) builder.build();
        if (target.isBuilt) {
            target.copyOnWrite();
            target.isBuilt = false;
        }
        TargetMessage.setMessageType(target.instance, message);
    }

    public ConfigureAction(boolean enabled, int level) {
        super();
        this.enabled = enabled;
        this.level = level;
    }
}
