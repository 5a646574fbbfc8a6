package installations;

import com.google.firebase.FirebaseApp;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

import persistence.InstallationResult;
import persistence.InstallationStore;

/**
 * Keeps the app's installation id: TaskRunner kind 7 reads the stored installation under LOCK,
 * gives one with no fid yet a new fid, then publishes the result and queues a FidCallback, which
 * hands it to the listeners.
 */
public final class FidRegistrar {

    public interface Listener {
        void onResult(InstallationResult result);
    }

    public static final Object LOCK = new Object();

    public final FirebaseApp firebaseApp;
    public final InstallationStore store;
    public final Executor executor;
    public final List<Listener> listeners = new CopyOnWriteArrayList<>();
    public volatile InstallationResult lastResult;

    public FidRegistrar(FirebaseApp firebaseApp, InstallationStore store, Executor executor) {
        this.firebaseApp = firebaseApp;
        this.store = store;
        this.executor = executor;
    }

    public String generateFidFor(InstallationResult result) {
        return UUID.randomUUID().toString();
    }

    public void notifyResult(InstallationResult result) {
        this.lastResult = result;
    }
}
