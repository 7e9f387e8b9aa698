// Stand-in for androidx SupportSQLiteOpenHelper.Factory.
package db;

import config.OpenHelperConfig;

public interface OpenHelperFactory {
    OpenHelper create(OpenHelperConfig config);
}
