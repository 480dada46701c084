/*
 * Shows a relative time and keeps it current with an RxJava interval timer. setTime stores the
 * time and restarts the timer, which fires at once and then every second or every minute. Each
 * tick reformats the stored time on the main thread. Every start is preceded by stopUpdates, so
 * only one timer runs at a time, and the timer stops when the view detaches or its window stops
 * being visible.
 */
package com.welleno.android.ui.inbox.chat.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;

import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Period;

import app.util.DateFormatter;
import timber.log.Timber;

public final class TimePositionTextView extends AppCompatTextView {
    /**
     * Null until setTime is called; while it is null no timer starts and the text is left as it
     * is.
     */
    private DateTime time;
    /**
     * Holds the latest subscription; disposing an already disposed Disposable has no effect, so
     * stopUpdates can run repeatedly.
     */
    private Disposable timer;

    public TimePositionTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    // Tick every second for very recent times, otherwise every minute.
    private final TimeUnit getTimeUnit() {
        DateTime now = DateTime.now(DateTimeZone.UTC);
        Period period = new Period(this.time, now);
        DateTime dateTime = this.time;
        // Example: a time 30 seconds ago today has zero minutes and gives SECONDS, while one 3
        // minutes ago gives MINUTES.
        return (!DateFormatter.isSameDay(dateTime, now) || !DateFormatter.isWithinDay(period) || period.getMinutes() >= 1) ? TimeUnit.MINUTES : TimeUnit.SECONDS;
    }

    private final void startUpdates() {
        if (this.time != null) {
            // The initial delay of 0 fills in the text right away; interval emits on a background
            // scheduler, so observeOn is needed before the view is touched.
            this.timer = Observable.interval(0, 1, getTimeUnit()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(createObserver());
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopUpdates();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onWindowVisibilityChanged(int i) {
        // Any value other than View.VISIBLE (0) stops the timer; it starts again when the window
        // becomes visible or on the next setTime.
        if (i != 0) {
            stopUpdates();
        } else {
            stopUpdates();
            startUpdates();
        }
        super.onWindowVisibilityChanged(i);
    }

    public final void setTime(DateTime dateTime) {
        this.time = dateTime;
        stopUpdates();
        startUpdates();
    }

    private final DisposableObserver<Long> createObserver() {
        return new DisposableObserver<Long>() {
            @Override // io.reactivex.Observer
            public void onNext(Long value) {
                onNext(value.longValue());
            }

            @Override // io.reactivex.Observer
            public void onComplete() {
            }

            public void onNext(long tick) {
                TimePositionTextView.this.updateText();
            }

            @Override // io.reactivex.Observer
            public void onError(Throwable e) {
                Timber.e(e, "Time position attempted to update, failed");
            }
        };
    }

    private final void stopUpdates() {
        Disposable disposable = this.timer;
        if (disposable != null) {
            disposable.dispose();
        }
    }

    private final void updateText() {
        Context context = getContext();
        setText(DateFormatter.formatRelativeTime(context, this.time));
    }
}
