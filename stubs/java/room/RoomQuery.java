// Stand-in for Room's RoomSQLiteQuery: a query with its 1-based string bindings.
package room;

public final class RoomQuery {
    public final String sql;
    public final String[] bindings;

    private RoomQuery(String sql, int argCount) {
        this.sql = sql;
        this.bindings = new String[argCount + 1];
    }

    public static RoomQuery acquire(int argCount, String sql) {
        return new RoomQuery(sql, argCount);
    }

    public void bindString(int index, String value) {
        bindings[index] = value;
    }
}
