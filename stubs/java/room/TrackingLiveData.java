// Stand-in for Room's RoomTrackingLiveData: when it becomes active it runs its query off the main thread and posts the result.
package room;

import androidx.lifecycle.z_2;
import androidx.work.impl.WorkDatabase_Impl;
import concurrent.BackgroundRunner;
import workspec.LiveDataContainer;
import workspec.WorkSpecQueryCallable;

public final class TrackingLiveData extends z_2 {
    private final WorkSpecQueryCallable computeFunction;

    public TrackingLiveData(WorkDatabase_Impl database, LiveDataContainer container, WorkSpecQueryCallable computeFunction, String[] tableNames) {
        this.computeFunction = computeFunction;
    }

    @Override
    protected void onActive() {
        BackgroundRunner.run(() -> postValue(computeFunction.call()));
    }
}
