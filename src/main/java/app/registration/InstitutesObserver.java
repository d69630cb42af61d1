/*
 * Publishes an institutes result on the view model's institutes LiveData after casting it to a
 * Map; a value that is not a Map fails the cast with ClassCastException.
 */
package app.registration;

import io.reactivex.functions.Consumer;

import java.util.Map;

public final class InstitutesObserver<T> implements Consumer {

    public void accept(Object o) {
        Map it = (Map) o;
        this.viewModel.institutes.setValue(it);
    }

    public InstitutesObserver(RegistrationViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public final RegistrationViewModel viewModel;
}
