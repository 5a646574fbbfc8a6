/*
 * Mutable holder built for copy-on-write. copyOnWrite swaps in a copy, and any reference handed
 * out earlier keeps pointing at the old, unchanged instance.
 */
package app.player;

/**
 * Holds the TargetMessage a Configurator writes to. Once isBuilt is set, the instance has been
 * handed out, and copyOnWrite() must replace it with a copy before the next write.
 */
public final class MessageTarget {

    public TargetMessage instance;

    public boolean isBuilt;

    public MessageTarget(TargetMessage instance) {
        this.instance = instance;
    }

    public void copyOnWrite() {
        this.instance = this.instance.copy();
    }
}
