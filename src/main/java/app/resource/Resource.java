/*
 * Result wrapper for asynchronous work with three cases: Progress carries a loading flag, Success
 * carries data and Failure carries a Throwable. The static error and loading factories build
 * Failure and Progress, while Success is created through its constructor. Each case only equals an
 * instance of the same case, so a Success never equals a Failure, even when both payloads are
 * null.
 */
package app.resource;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class Resource<T> {
    /**
     * Every subclass calls this constructor with null, and the marker argument is ignored.
     */
    public Resource(DefaultConstructorMarker marker) {}

    public Resource() {}

    /**
     * Wraps e in a Failure; T is inferred from the call site, so one exception can fill a result
     * of any type.
     */
    public static final <T> Resource<T> error(Throwable e) {
        return new Failure<>(e);
    }

    public static final <T> Resource<T> loading(boolean loading) {
        return new Progress<>(loading);
    }

    public static final class Progress<T> extends Resource<T> {
        public boolean loading;

        public Progress(boolean loading) {
            super(null);
            this.loading = loading;
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof Resource.Progress) {
                    Resource.Progress progress = (Resource.Progress) other;
                    if (loading == progress.loading) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int loading = this.loading ? 1 : 0;
            // Same result as loading ? 1 : 0, so true hashes to 1 and false to 0.
            return loading != 0 ? 1 : loading;
        }

        @Override
        public String toString() {
            return new StringBuilder("Progress(loading=").append(loading).append(")").toString();
        }
    }

    public static final class Success<T> extends Resource<T> {
        public T data;

        public Success(T data) {
            super(null);
            this.data = data;
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof Resource.Success) {
                    Resource.Success success = (Resource.Success) other;
                    // areEqual calls data.equals, and two null payloads count as equal.
                    if (Intrinsics.areEqual(data, success.data)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            T data = this.data;
            // Null data hashes as 0, like a Failure holding a null exception, but equals still
            // tells the two apart by class.
            return data != null ? data.hashCode() : 0;
        }

        @Override
        public String toString() {
            return new StringBuilder("Success(data=").append(data).append(")").toString();
        }
    }

    public static final class Failure<T> extends Resource<T> {
        public final Throwable e;

        public final Throwable getException() {
            return e;
        }

        public Failure(Throwable e) {
            super(null);
            this.e = e;
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof Resource.Failure) {
                    Resource.Failure failure = (Resource.Failure) other;
                    // Under Throwable's identity equals, two failures match only when they wrap
                    // the very same exception instance.
                    if (Intrinsics.areEqual(e, failure.e)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            Throwable e = this.e;
            return e != null ? e.hashCode() : 0;
        }

        @Override
        public String toString() {
            return new StringBuilder("Failure(e=").append(e).append(")").toString();
        }
    }
}
