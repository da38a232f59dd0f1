package plugins;

import a6.i_2;

import e6.b_2;

import f6.d_2;

import java.util.Objects;
import java.util.concurrent.Callable;

public final class SchedulerPlugins {
    /**
     * Each method copies a handler into a local before checking it, so a concurrent change cannot
     * null it between the check and the call.
     */
    private static volatile d_2<Callable<i_2>, i_2> onInitHandler;
    private static volatile d_2<i_2, i_2> onScheduleHandler;

    static <T, R> R applyUnchecked(d_2<T, R> f, T t) {
        try {
            return f.a(t);
        } catch (Throwable ex) {
            // Any Throwable, checked ones included, goes to b_2.a, and whatever that returns is
            // thrown.
            throw b_2.a(ex);
        }
    }

    static i_2 applyInitHandler(d_2<Callable<i_2>, i_2> f, Callable<i_2> s) {
        // A null result throws NullPointerException outside the try, so it is not passed through
        // b_2.a.
        return Objects.requireNonNull(applyUnchecked(f, s), "Scheduler Callable returned null");
    }

    static i_2 initDefault(Callable<i_2> s) {
        try {
            // Here the null check sits inside the try, so its NullPointerException does go through
            // b_2.a.
            return Objects.requireNonNull(s.call(), "Scheduler Callable returned null");
        } catch (Throwable ex) {
            throw b_2.a(ex);
        }
    }

    
    public static i_2 initScheduler(Callable<i_2> defaultScheduler) {
        Objects.requireNonNull(defaultScheduler, "scheduler == null");
        d_2<Callable<i_2>, i_2> f = onInitHandler;
        if (f == null) {
            return initDefault(defaultScheduler);
        }
        return applyInitHandler(f, defaultScheduler);
    }

    public static i_2 onScheduler(i_2 scheduler) {
        Objects.requireNonNull(scheduler, "scheduler == null");
        d_2<i_2, i_2> f = onScheduleHandler;
        if (f == null) {
            return scheduler;
        }
        return applyUnchecked(f, scheduler);
    }

}
