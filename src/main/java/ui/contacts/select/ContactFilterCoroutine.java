/*
 * Filters the activity's selectedContacts list on the query, keeping records whose title or
 * subtitle contains it, ignoring case. The result is a new list, and the source list is left
 * unchanged. invoke and create each build a fresh instance bound to the given continuation;
 * invokeSuspend does all the work and finishes without suspending.
 */
package ui.contacts.select;

import app.student.model.Record;
import com.valnelor.nioseducation.ui.manage.addstudent.AddStudentActivity;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(
        c = "com.valnelor.nioseducation.ui.manage.addstudent.AddStudentActivity$filter$2",
        f = "AddStudentActivity.kt",
        l = {},
        m = "invokeSuspend")
public final class ContactFilterCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AddStudentActivity activity;

    public final String query;

    @Override
    public final Object invoke(Object value, Object continuation) {
        Continuation completion = (Continuation) continuation;
        // The argument passed in is ignored; the fresh instance runs at once with Unit as its
        // result.
        return new ContactFilterCoroutine(activity, this.query, completion).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // This rethrows if the incoming result holds a failure, before any filtering starts.
        kotlin.ResultKt.throwOnFailure(result);
        ArrayList filtered = new ArrayList();
        ArrayList<Record> contacts = activity.selectedContacts;
        // keep the contacts whose title or subtitle contains the query, ignoring case
        for (Record contact : contacts) {
            String title = contact.title;
            // For example, with query "AN", the title "Daniel" matches because the case is
            // ignored. A null or non-matching title falls through to the subtitle test.
            if (title == null || !kotlin.text.StringsKt.contains((CharSequence) title, (CharSequence) query, true)) {
                String subtitle = contact.subtitle;
                if (subtitle == null || !kotlin.text.StringsKt.contains((CharSequence) subtitle, (CharSequence) query, true)) {
                    // The record is skipped only when neither its title nor its subtitle contains
                    // the query.
                    continue;
                }
            }
            filtered.add(contact);
        }
        return filtered;
    }

    public ContactFilterCoroutine(AddStudentActivity activity, String query, Continuation completion) {
        // An arity of 2 matches the two-argument invoke of Function2.
        super(2, completion);
        this.activity = activity;
        this.query = query;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new ContactFilterCoroutine(this.activity, this.query, completion);
    }
}
