/*
 * Runs a caller's function once on a chosen RxJava scheduler and only logs the outcome. The work
 * is wrapped in a deferred Observable, so nothing runs until the subscribe call, and success or
 * failure goes to the shared log callbacks. silentRun$default fills in the io scheduler before
 * calling the interface method.
 */
package app.sync2;

import android.annotation.SuppressLint;

import kotlin.Unit;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Scheduler;
import io.reactivex.rxkotlin.SubscribersKt;
import io.reactivex.schedulers.Schedulers;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;

public interface SilentRunner {
   @SuppressLint("CheckResult")
   void silentRun(Scheduler scheduler, Function0<Unit> f);

   public static final class SilentRunnerDefaults {
      @SuppressLint("CheckResult")
      public static void silentRun(SilentRunner $this, Scheduler scheduler, Function0<Unit> f) {
         Intrinsics.checkNotNullParameter(scheduler, "scheduler");
         Intrinsics.checkNotNullParameter(f, "f");
         // defer makes f run on the scheduler's thread at subscription time, not on the caller's
         // thread here.
         Observable observable = Observable.defer(() -> {
            return runFunction$lambda$0(f);
         }).subscribeOn(scheduler);
         Intrinsics.checkNotNullExpressionValue(observable, "defer {\n            f()\n\u2026 }.subscribeOn(scheduler)");
         // The Disposable is not kept, so the run can't be cancelled. An exception thrown by f
         // reaches LogSilentRunError rather than the caller.
         SubscribersKt.subscribeBy(observable, LogSilentRunError.INSTANCE, (kotlin.jvm.functions.Function0<kotlin.Unit>) () -> kotlin.Unit.INSTANCE, LogSilentRunDone.INSTANCE);
      }

      private static ObservableSource runFunction$lambda$0(Function0 $f) {
         Intrinsics.checkNotNullParameter($f, "$f");
         $f.invoke();
         // The emitted true only signals that f returned normally.
         return Observable.just(true);
      }

      // Supplies the default scheduler (io) when bit 0 of the mask is set.
      public static void silentRun$default(SilentRunner runner, Scheduler scheduler, Function0 f, int mask, Object superCall) {
         // A non-null superCall always throws, whatever the mask.
         if (superCall != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: silentRun");
         } else {
            if ((mask & 1) != 0) {
               scheduler = Schedulers.io();
               Intrinsics.checkNotNullExpressionValue(scheduler, "io()");
            }

            runner.silentRun(scheduler, f);
         }
      }
   }
}
