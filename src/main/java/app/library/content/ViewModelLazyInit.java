/*
 * Lazy initializer that resolves a LibraryViewModel through Koin for the stored fragment, passing
 * the stored qualifier and parameter supplier. PdfContentFragment passes null for both.
 */
package app.library.content;

import androidx.fragment.app.Fragment;

import app.mylibrary.data.LibraryViewModel;
import org.koin.core.qualifier.Qualifier;
import org.koin.androidx.viewmodel.ext.android.ViewModelStoreOwnerExtKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class ViewModelLazyInit extends Lambda implements Function0 {
  @Override
  public Object invoke() {
    // Called only on the wrapping Lazy's first getValue, so the lookup happens once per fragment
    // instance.
    return ViewModelStoreOwnerExtKt.getViewModel(this.$fragment,
        Reflection.getOrCreateKotlinClass(LibraryViewModel.class),
        this.$qualifier, this.$parameters);
  }

  public ViewModelLazyInit(Fragment fragment, Qualifier qualifier, Function0 parameters) {
    super(0);
    this.$fragment = fragment;
    this.$qualifier = qualifier;
    this.$parameters = parameters;
  }


  public final Fragment $fragment;

  public final Qualifier $qualifier;

  public final Function0 $parameters;
}
