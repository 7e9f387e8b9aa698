// Stand-in for OkHttp RealConnectionPool: keep-alive, task queue, cleanup task and connections.
package com.google.android.gms.internal.ads;

import java.util.concurrent.ConcurrentLinkedQueue;

public class vf {
    public long c;
    public g4.TaskQueue a;
    public g4.b_2 b;
    public ConcurrentLinkedQueue<Object> d;
}
