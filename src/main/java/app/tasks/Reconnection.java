/*
 * Holder of a mutable attempts counter; a new ReconnectState starts at 0.
 */
package app.tasks;

/**
 * Reconnection bookkeeping. TaskRunner kind 0 resets a state's attempts to -1.
 */
public final class Reconnection {

    public static final class ReconnectState {
        public int attempts;
    }
}
