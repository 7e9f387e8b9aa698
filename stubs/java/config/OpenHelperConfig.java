// Stand-in for androidx SupportSQLiteOpenHelper.Configuration: the database name and its callback.
package config;

public final class OpenHelperConfig {
    public final Object name;
    public final Object callback;

    public OpenHelperConfig(String name, handlers.DatabaseCallback callback) {
        this.name = name;
        this.callback = callback;
    }
}
