/*
 * Holds what MainExecutor needs to reach the main thread: a lock that guards lazy handler
 * creation, the volatile handler it publishes, and a four-thread pool built with
 * PoolThreadFactory. createHandler tries to return an asynchronous Handler, whose messages are not
 * held back by synchronization barriers.
 */
package app.mainthread;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import compat.AsyncHandlers;

import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import tasks.ExecutorBase;

import threads.PoolThreadFactory;

public final class ThreadDispatcher extends ExecutorBase {
  public final Object lock = new Object();
  
  public final ExecutorService executor = Executors.newFixedThreadPool(4, new PoolThreadFactory(2));
  
  public volatile Handler mainHandler;
  
  public static Handler createHandler(Looper looper) {
    // From API 28 on, creation is delegated to AsyncHandlers and the reflection below is not
    // reached.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
      return AsyncHandlers.create(looper); 
    // Older platforms: use the hidden async Handler constructor, falling back to a plain Handler
    try {
      // Passes a null callback and true for the async flag; any reflective failure falls back to
      // an ordinary Handler on the same looper.
      return (Handler)Handler.class.getDeclaredConstructor(new Class[] { Looper.class, Handler.Callback.class, boolean.class }).newInstance(new Object[] { looper, null, Boolean.valueOf(true) });
    } catch (IllegalAccessException ignored) {
      return new Handler(looper);
    } catch (InstantiationException instantiationException) {
      return new Handler(looper);
    } catch (NoSuchMethodException noSuchMethodException) {
      return new Handler(looper);
    } catch (InvocationTargetException invocationTargetException) {
      return new Handler(looper);
    } 
  }
}
