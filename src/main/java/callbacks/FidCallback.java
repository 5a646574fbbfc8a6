package callbacks;

import installations.FidRegistrar;
import persistence.InstallationResult;

/**
 * Hands the registrar's latest result to its listeners; run on the registrar's executor, so no
 * listener runs under its locks.
 */
public final class FidCallback implements Runnable {

    public final FidRegistrar registrar;
    public final boolean forceRefresh;

    public FidCallback(FidRegistrar registrar, boolean forceRefresh) {
        this.registrar = registrar;
        this.forceRefresh = forceRefresh;
    }

    @Override
    public void run() {
        InstallationResult result = this.registrar.lastResult;
        for (FidRegistrar.Listener listener : this.registrar.listeners) {
            listener.onResult(result);
        }
    }
}
