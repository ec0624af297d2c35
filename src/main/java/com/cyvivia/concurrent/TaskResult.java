/*
 * Carries either a computed value or a failure, made through success or error; get returns the
 * value or rethrows the single stored ExecutionException, whose cause is the original throwable.
 */
package com.cyvivia.concurrent;

import java.util.concurrent.ExecutionException;

public final class TaskResult<T> {

    private final T result;
    private final ExecutionException error;

    private TaskResult(final T result, final ExecutionException error) {
        this.result = result;
        this.error = error;
    }

    public static <T> TaskResult<T> success(final T result) {
        return new TaskResult<T>(result, null);
    }

    public static <T> TaskResult<T> error(final Throwable error) {
        return new TaskResult<T>(null, new ExecutionException(error));
    }

    public T get() throws ExecutionException  {
        if (error != null) {
            throw error;
        }
        return result;
    }

}
