/*
 * Lazy supplier that turns one of the repository's subjects into LiveData bound to the view
 * model's disposables. Index 0 picks the error subject and index 1 the result subject. target must
 * be an AssignmentViewModel or the cast throws, and any other index reaches throw null, which
 * throws a NullPointerException.
 */
package app.assignment;

import app.util.ViewUtils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SubjectSupplier extends Lambda implements Function0 {
    public final int index;
    public final Object target;

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0: {
                return ViewUtils.toLiveData(((AssignmentViewModel) target).repository.getErrorSubject(), ((AssignmentViewModel) target).disposables);
            }
            case 1: {
                return ViewUtils.toLiveData(((AssignmentViewModel) target).repository.getResultSubject(), ((AssignmentViewModel) target).disposables);
            }
        }
        throw null;
    }

    public SubjectSupplier(int index, Object target) {
        super(0);
        this.index = index;
        this.target = target;
    }
}
