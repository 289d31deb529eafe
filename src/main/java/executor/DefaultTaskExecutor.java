/*
 * Runs disk work on a pool of four named threads and posts main-thread work through a Handler that
 * is built on first use. Disk tasks go straight to the pool. All main-thread posts share one
 * lazily created handler, and lock guards its creation.
 */
package executor;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.annotation.RestrictTo;
import androidx.arch.core.executor.TaskExecutor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

@RestrictTo(value = {RestrictTo.Scope.LIBRARY_GROUP_PREFIX}) public class DefaultTaskExecutor
    extends TaskExecutor {
  @Nullable
  public volatile Handler mainHandler;
  public final Object lock = new Object();
  public final ExecutorService diskIo;

  public DefaultTaskExecutor() {
    // Thread names are arch_disk_io_ plus a counter starting at 0, so the first four are
    // arch_disk_io_0 through arch_disk_io_3; a replacement thread takes the next number.
    this.diskIo = Executors.newFixedThreadPool(4, new ThreadFactory(){
      public final AtomicInteger threadCounter;
      public static final String THREAD_NAME_PREFIX = "arch_disk_io_";
      @Override
      public Thread newThread(Runnable r) {
        Thread t = new Thread(r);
        t.setName(THREAD_NAME_PREFIX + this.threadCounter.getAndIncrement());
        return t;
      }

      {
        this.threadCounter = new AtomicInteger(0);
      }
    });

  }

  @NonNull
  public static Handler createMainHandler(@NonNull Looper looper) {
    return DefaultTaskExecutor.Api28Handlers.createAsyncHandler(looper);
  }

  @Override
  public void executeOnDiskIO(@NonNull Runnable runnable) {
    this.diskIo.execute(runnable);
  }

  @Override
  public boolean isMainThread() {
    return Looper.getMainLooper().getThread() == Thread.currentThread();
  }

  @Override
  public void postToMainThread(@NonNull Runnable runnable) {
    // The unlocked check skips the lock once the handler exists, and the second check inside the
    // lock keeps two threads from each creating one. Because mainHandler is volatile, the assigned
    // handler is visible to other threads.
    if (this.mainHandler == null) {
      Object lock = this.lock;
      synchronized (lock) {
        if (this.mainHandler == null) {
          this.mainHandler = createMainHandler(Looper.getMainLooper());
        }
      }
    }

    this.mainHandler.post(runnable);
  }

  @RequiresApi(28)
  public static class Api28Handlers {
    @NonNull
    public static Handler createAsyncHandler(@NonNull Looper looper) {
      return Handler.createAsync(looper);
    }
  }
}
