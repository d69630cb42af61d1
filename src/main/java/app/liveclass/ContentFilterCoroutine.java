/*
 * Filters the activity's selected student records against a search text inside a suspend lambda.
 * invoke builds a fresh instance bound to the same activity and query and runs it at once.
 * invokeSuspend walks getSelectedStudents and keeps each record whose title or subtitle contains
 * the query, ignoring case. It never suspends, so the filtered list comes back directly as the
 * result.
 */
package app.liveclass;

import app.student.model.Record;

import com.valnelor.nioseducation.ui.garrilor.LiveClassIndividualStudentActivity;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.text.StringsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

@DebugMetadata(c = "com.valnelor.nioseducation.ui.garrilor.LiveClassIndividualStudentActivity$filter$2", f = "LiveClassIndividualStudentActivity.kt", l = {}, m = "invokeSuspend")
public final class ContentFilterCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LiveClassIndividualStudentActivity activity;
    public final String query;

    @Override
    public final Object invoke(Object value, Object completion) {
        Continuation continuation = (Continuation) completion;
        Intrinsics.checkNotNullParameter(continuation, "completion");
        return new ContentFilterCoroutine(activity, query, continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed result holds a failure, before any filtering starts.
        kotlin.ResultKt.throwOnFailure(result);
        // Keeps the records whose title or subtitle contains the query, ignoring case.
        ArrayList list = new ArrayList<>();
        ArrayList<Record> students = activity.getSelectedStudents();
        // A null student list throws here rather than yielding an empty result.
        Intrinsics.checkNotNull(students);
        for (Record record : students) {
            Intrinsics.checkNotNullExpressionValue(record, "cm");
            String title = record.title;
            // A null title or subtitle just fails its test; for example, query "ra" keeps a record
            // whose title is null but whose subtitle is "Ravi".
            if (title == null || !StringsKt.contains((CharSequence) title, (CharSequence) query, true)) {
                String subtitle = record.subtitle;
                if (subtitle == null || !StringsKt.contains((CharSequence) subtitle, (CharSequence) query, true)) {
                    continue;
                }
            }
            list.add(record);
        }
        return list;
    }

    public ContentFilterCoroutine(LiveClassIndividualStudentActivity activity, String query, Continuation<?> completion) {
        // Arity 2 matches the two-argument invoke.
        super(2, (Continuation<Object>) completion);
        this.activity = activity;
        this.query = query;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        return (Continuation<Unit>) (Continuation) new ContentFilterCoroutine(activity, query, completion);
    }
}
