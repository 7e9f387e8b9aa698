/*
 * Posts runnables to the Android main thread through one lazily created, process-wide executor.
 * getInstance uses double-checked locking on the volatile instance field. post builds the
 * main-looper Handler on first use, under the dispatcher's lock, and then hands the command to it.
 */
package app.mainthread;

import android.os.Looper;

import tasks.ExecutorBase;

public final class MainExecutor extends ExecutorBase {
  public final ThreadDispatcher dispatcher;
  
  public static volatile MainExecutor instance;
  
  public static final executors.CallbackExecutor mainThreadExecutor = new executors.CallbackExecutor(1);
  
  public static MainExecutor getInstance() {
    if (instance != null)
      return instance; 
    synchronized (MainExecutor.class) {
      if (instance == null) {
        instance = new MainExecutor();
      } 
    } 
    return instance;
  }
  
  public MainExecutor() {
    this.dispatcher = new ThreadDispatcher();
  }
  
  public final void post(Runnable command) {
    ThreadDispatcher dispatcher = this.dispatcher;
    // Lazily create the main-thread handler once
    if (dispatcher.mainHandler == null)
      synchronized (dispatcher.lock) {
        // A second null check under the lock ensures only one thread creates the handler; the
        // volatile field publishes it to the others.
        if (dispatcher.mainHandler == null)
          dispatcher.mainHandler = ThreadDispatcher.createHandler(Looper.getMainLooper()); 
      }  
    dispatcher.mainHandler.post(command);
  }
}
