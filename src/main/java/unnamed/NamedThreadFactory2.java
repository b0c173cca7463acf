/*
 * Creates threads through the default factory, wrapping each Runnable in ThreadRunnable and naming
 * the thread with the given prefix plus a bracketed counter, so a prefix "io" yields io[0], io[1]
 * and so on.
 */
package unnamed;

import com.google.android.gms.common.internal.Preconditions;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;
import androidx.annotation.NonNull;

@ProtectedApi
public class NamedThreadFactory2 implements ThreadFactory {
   public final AtomicInteger threadCount = new AtomicInteger();
   public final ThreadFactory delegate = Executors.defaultThreadFactory();
   public final String namePrefix;

   @ProtectedApi
   public NamedThreadFactory2(@NonNull String name) {
      Preconditions.checkNotNull(name, "Name must not be null");
      this.namePrefix = name;
   }

   @Override
   @NonNull
   public final Thread newThread(@NonNull Runnable runnable) {
      ThreadRunnable ThreadRunnable = new ThreadRunnable(runnable, 0);
      Thread thread = this.delegate.newThread(ThreadRunnable);
      // The atomic counter gives each concurrent call a distinct number, starting at 0.
      int threadNum = this.threadCount.getAndIncrement();
      String prefix = this.namePrefix;
      // Thirteen extra characters hold the two brackets and up to eleven characters of an int.
      StringBuilder sb = new StringBuilder(prefix.length() + 13);
      sb.append(prefix);
      sb.append("[");
      sb.append(threadNum);
      sb.append("]");
      thread.setName(sb.toString());
      return thread;
   }
}
