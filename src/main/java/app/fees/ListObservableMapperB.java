/*
 * A stateless RxJava Function shared as INSTANCE. getStudentPayment uses it in flatMap so each
 * transaction flows on its own through the type filter.
 */
package app.fees;

import io.reactivex.functions.Function;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.operators.observable.ObservableFromIterable;

import java.util.List;

// Turns a list into an observable that emits its elements.
public final class ListObservableMapperB<T, R> implements Function {
    public static final ListObservableMapperB INSTANCE = new ListObservableMapperB<>();

    @Override
    public Object apply(Object value) {
        List list = (List) value;
        // A null list fails here with a NullPointerException reading "source is null", which
        // reaches the subscription's error callback.
        ObjectHelper.requireNonNull(list, "source is null");
        return new ObservableFromIterable<>(list);
    }
}
