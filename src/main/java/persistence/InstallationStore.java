package persistence;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.util.Properties;

/**
 * Reads and saves one installation in a file: its fid and registration status.
 */
public final class InstallationStore {

    public enum RegistrationStatus { UNREGISTERED, REGISTERED }

    private static final String KEY_FID = "fid";
    private static final String KEY_STATUS = "status";

    private final File file;

    public InstallationStore(File file) {
        this.file = file;
    }

    /**
     * A missing or unreadable file reads as an unregistered installation with no fid.
     */
    public InstallationResult read() {
        Properties properties = new Properties();
        try (InputStream in = new FileInputStream(this.file)) {
            properties.load(in);
        } catch (IOException e) {
            return new Installation(null, RegistrationStatus.UNREGISTERED);
        }
        return new Installation(properties.getProperty(KEY_FID),
                RegistrationStatus.valueOf(properties.getProperty(KEY_STATUS, RegistrationStatus.UNREGISTERED.name())));
    }

    public void save(InstallationResult result) {
        Installation installation = (Installation) result;
        Properties properties = new Properties();
        if (installation.fid != null) {
            properties.setProperty(KEY_FID, installation.fid);
        }
        properties.setProperty(KEY_STATUS, installation.status.name());
        try (OutputStream out = new FileOutputStream(this.file)) {
            properties.store(out, null);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
