package persistence;

/**
 * An installation id (fid, null before one is made) and its registration status.
 */
public final class Installation extends InstallationResult {

    public final String fid;
    public final InstallationStore.RegistrationStatus status;

    public Installation(String fid, InstallationStore.RegistrationStatus status) {
        this.fid = fid;
        this.status = status;
    }

    @Override
    public boolean isNotGenerated() {
        return this.fid == null;
    }

    @Override
    public InstallationBuilder toBuilder() {
        InstallationBuilder builder = new InstallationBuilder();
        builder.fid = this.fid;
        builder.status = this.status;
        return builder;
    }

    public static final class InstallationBuilder {
        public String fid;
        private InstallationStore.RegistrationStatus status;

        public InstallationBuilder setRegistrationStatus(InstallationStore.RegistrationStatus status) {
            this.status = status;
            return this;
        }

        public Installation build() {
            return new Installation(this.fid, this.status);
        }
    }
}
