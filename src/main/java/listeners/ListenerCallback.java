package listeners;

/**
 * A handler call deferred with its two arguments; TaskRunner kind 1 makes the call.
 */
public final class ListenerCallback {

    public interface Handler {
        void handle(Object arg1, Object arg2);
    }

    public final Handler handler;
    public final Object arg1;
    public final Object arg2;

    public ListenerCallback(Handler handler, Object arg1, Object arg2) {
        this.handler = handler;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }
}
