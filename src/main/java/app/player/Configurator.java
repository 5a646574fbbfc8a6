/*
 * Single-method interface, so a lambda can serve as one setting step.
 */
package app.player;

/**
 * Applies a setting to the message a MessageTarget holds.
 */
public interface Configurator {
    void configure(MessageTarget target);
}
