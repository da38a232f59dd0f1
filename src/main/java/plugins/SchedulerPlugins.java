package plugins;

import io.reactivex.Scheduler;

import io.reactivex.internal.util.ExceptionHelper;

import io.reactivex.functions.Function;

import java.util.Objects;
import java.util.concurrent.Callable;

public final class SchedulerPlugins {
    /**
     * Each method copies a handler into a local before checking it, so a concurrent change cannot
     * null it between the check and the call.
     */
    private static volatile Function<Callable<Scheduler>, Scheduler> onInitHandler;
    private static volatile Function<Scheduler, Scheduler> onScheduleHandler;

    static <T, R> R applyUnchecked(Function<T, R> f, T t) {
        try {
            return f.apply(t);
        } catch (Throwable ex) {
            // Any Throwable, checked ones included, goes to ExceptionHelper.wrapOrThrow, and whatever that returns is
            // thrown.
            throw ExceptionHelper.wrapOrThrow(ex);
        }
    }

    static Scheduler applyInitHandler(Function<Callable<Scheduler>, Scheduler> f, Callable<Scheduler> s) {
        // A null result throws NullPointerException outside the try, so it is not passed through
        // ExceptionHelper.wrapOrThrow.
        return Objects.requireNonNull(applyUnchecked(f, s), "Scheduler Callable returned null");
    }

    static Scheduler initDefault(Callable<Scheduler> s) {
        try {
            // Here the null check sits inside the try, so its NullPointerException does go through
            // ExceptionHelper.wrapOrThrow.
            return Objects.requireNonNull(s.call(), "Scheduler Callable returned null");
        } catch (Throwable ex) {
            throw ExceptionHelper.wrapOrThrow(ex);
        }
    }

    
    public static Scheduler initScheduler(Callable<Scheduler> defaultScheduler) {
        Objects.requireNonNull(defaultScheduler, "scheduler == null");
        Function<Callable<Scheduler>, Scheduler> f = onInitHandler;
        if (f == null) {
            return initDefault(defaultScheduler);
        }
        return applyInitHandler(f, defaultScheduler);
    }

    public static Scheduler onScheduler(Scheduler scheduler) {
        Objects.requireNonNull(scheduler, "scheduler == null");
        Function<Scheduler, Scheduler> f = onScheduleHandler;
        if (f == null) {
            return scheduler;
        }
        return applyUnchecked(f, scheduler);
    }

}
