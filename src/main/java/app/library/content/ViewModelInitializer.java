/*
 * Kotlin lambda that resolves a LibraryViewModel for the stored fragment through Koin's
 * getViewModel. It passes the stored qualifier and parameter supplier through unchanged, and is
 * meant to back a Lazy.
 */
package app.library.content;

import androidx.fragment.app.Fragment;

import app.mylibrary.data.LibraryViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class ViewModelInitializer extends Lambda implements Function0 {
    public final Fragment fragment;
    public final org.koin.core.qualifier.Qualifier qualifier;
    public final Function0 parameters;

    /**
     * Runs only when the owning Lazy is first read, so no view model is created when this object
     * is constructed.
     */
    @Override
    public Object invoke() {
        Fragment fragment = this.fragment;
        org.koin.core.qualifier.Qualifier qualifier = this.qualifier;
        Function0 parameters = this.parameters;
        return org.koin.androidx.viewmodel.ext.android.ViewModelStoreOwnerExtKt.getViewModel(fragment, Reflection.getOrCreateKotlinClass(LibraryViewModel.class), qualifier, parameters);
    }

    public ViewModelInitializer(Fragment fragment, org.koin.core.qualifier.Qualifier qualifier, Function0 parameters) {
        super(0);
        this.fragment = fragment;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }
}
