// Stand-in for Room's InvalidationLiveDataContainer: the database its LiveData read from.
package workspec;

public final class LiveDataContainer {
    public final Object database;

    public LiveDataContainer(Object database) {
        this.database = database;
    }
}
