package app.sync2;

import android.annotation.SuppressLint;

import ci.w_2;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Scheduler;
import io.reactivex.rxkotlin.SubscribersKt;
import io.reactivex.schedulers.Schedulers;

import app.collections.l_2;

/**
 * Runs a function off the calling thread and only logs the outcome. Callers get no result or error
 * back.
 */
public interface SilentRunner {
   @SuppressLint("CheckResult")
   void silentRun(Scheduler scheduler, ni.a_2<w_2> f);

   public static final class SilentRunnerDefaults {
      @SuppressLint("CheckResult")
      public static void silentRun(SilentRunner $this, Scheduler scheduler, ni.a_2<w_2> f) {
         l_2.f(scheduler, "scheduler");
         l_2.f(f, "f");
         // defer delays f until subscription, and subscribeOn puts it on the given scheduler. If f
         // throws, the observable ends with that error instead of emitting true.
         Observable observable = Observable.defer(() -> {
            return runFunction$lambda$0(f);
         }).subscribeOn(scheduler);
         l_2.e(observable, "defer {\n            f()\n\u2026 }.subscribeOn(scheduler)");
         SubscribersKt.j(observable, LogSilentRunError.INSTANCE, null, LogSilentRunDone.INSTANCE, 2, null);
      }

      private static ObservableSource runFunction$lambda$0(ni.a_2 $f) {
         l_2.f($f, "$f");
         $f.a();
         return Observable.just(true);
      }

      // Supplies the default scheduler (io) when bit 0 of the mask is set.
      public static void silentRun$default(SilentRunner runner, Scheduler scheduler, ni.a_2 f, int mask, Object superCall) {
         if (superCall != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: silentRun");
         } else {
            // io is the default when the caller leaves out a scheduler.
            if ((mask & 1) != 0) {
               scheduler = Schedulers.io();
               l_2.e(scheduler, "io()");
            }

            runner.silentRun(scheduler, f);
         }
      }
   }
}
