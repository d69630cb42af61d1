/*
 * Builds LibraryViewModel for Koin. It resolves LibraryDataSource, which is bound to the single
 * LibraryRepository, and wraps it in a new view model on every call, because the definition is a
 * Factory.
 */
package app.di;

import app.mylibrary.data.LibraryDataSource;
import app.mylibrary.data.LibraryViewModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class ServiceFactory extends Lambda implements Function2 {
    public static final ServiceFactory INSTANCE = new ServiceFactory();

    public ServiceFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Scope scope = (Scope) obj;
        DefinitionParameters parameters = (DefinitionParameters) obj2;
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(parameters, "it");
        // If LibraryRepository cannot be built because no ApiService definition is loaded, this
        // lookup throws rather than returning null.
        LibraryDataSource libraryDataSource = (LibraryDataSource) scope.get(Reflection.getOrCreateKotlinClass(LibraryDataSource.class), null, null);
        return new LibraryViewModel(libraryDataSource);
    }
}
