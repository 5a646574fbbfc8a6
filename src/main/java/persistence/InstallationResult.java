package persistence;

/**
 * An installation as InstallationStore reads it.
 */
public abstract class InstallationResult {

    public abstract boolean isNotGenerated();

    public abstract Installation.InstallationBuilder toBuilder();
}
