/*
 * Works out where a question id sits in the current exam and returns a marker string describing
 * it, as the body of a coroutine the view model launches. create and invoke each build a fresh
 * instance from the same view model and id with a new continuation. invokeSuspend does all the
 * work in one step without suspending. It reads viewModel.currentExam, which must already hold the
 * loaded exam, walks its sections in list order, and then checks the exam's final question to
 * append an end marker.
 */
package app.exam.api;

import android.util.Log;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;

@DebugMetadata(c = "com.valnelor.nioseducation.ui.exam.data.ExamViewModel$checkIfQuestionIsLastOfSection$2", f = "ExamViewModel.kt", l = {}, m = "invokeSuspend")
public final class CheckLastQuestionCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    // Supplies currentExam for the lookup and tag for the log line.
    public final ExamViewModel viewModel;
    // Compared against questionId values, not against list indexes.
    public final int position;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Continuation continuation = (Continuation) obj2;
        Intrinsics.checkNotNullParameter(continuation, "completion");
        // Runs the body at once on the new instance; the Unit passed in only has to get past
        // throwOnFailure.
        return new CheckLastQuestionCoroutine(viewModel, position, continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        String str;
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the value handed in is a failed Result.
        kotlin.ResultKt.throwOnFailure(obj);

        SectionAndQuestionIdsResponse sectionAndQuestionIdsResponse = viewModel.currentExam;
        // Throws when no exam has been loaded yet, so this must run after the section ids have
        // arrived.
        Intrinsics.checkNotNull((Object) sectionAndQuestionIdsResponse);

        // Finds the section whose first or last question is this one; "first" results carry the section duration
        Iterator<SectionAndQuestionIdsResponse.ResponseList> it = sectionAndQuestionIdsResponse.responseList.iterator();
        while (true) {
            if (!it.hasNext()) {
                // Reached when no section starts or ends with this id, leaving an empty marker.
                str = "";
                break;
            }
            SectionAndQuestionIdsResponse.ResponseList sectionInfo = it.next();
            StringBuilder sb;
            String marker;

            // Both ends match only in a one-question section; a section holding just id 9 with
            // duration 10 yields "first|last*10#". first and last throw on a section with no
            // questions.
            if (kotlin.collections.CollectionsKt.first(sectionInfo.questionList).questionId == position
                    && kotlin.collections.CollectionsKt.last(sectionInfo.questionList).questionId == position) {
                sb = new StringBuilder();
                marker = "first|last";
            } else {
                // For ids [5,6,7] with duration 30, position 5 gives "first*30#", position 7 gives
                // plain "last" with no duration, and 6 moves on to the next section.
                if (kotlin.collections.CollectionsKt.first(sectionInfo.questionList).questionId != position) {
                    if (kotlin.collections.CollectionsKt.last(sectionInfo.questionList).questionId == position) {
                        str = "last";
                        break;
                    }
                    continue;
                }
                sb = new StringBuilder();
                marker = "first";
            }

            str = sb.append(marker).append('*').append(sectionInfo.sectionDuration).append('#').toString();
            break;
        }

        SectionAndQuestionIdsResponse sectionAndQuestionIdsResponse2 = viewModel.currentExam;
        Intrinsics.checkNotNull((Object) sectionAndQuestionIdsResponse2);

        // last throws if the exam has no sections.
        SectionAndQuestionIdsResponse.ResponseList sectionInfo2 = kotlin.collections.CollectionsKt.last(sectionAndQuestionIdsResponse2.responseList);

        // Checks the exam's final question whatever the loop found, giving e.g. "last|end", or
        // "first|last*10#|end" when the last section has a single question.
        if (kotlin.collections.CollectionsKt.last(sectionInfo2.questionList).questionId == position) {
            str = str + "|end";
        }

        Log.d(viewModel.tag, "checkIfQuestionIsLastOfSection: " + str);

        return str;
    }

    public CheckLastQuestionCoroutine(ExamViewModel examViewModel, int i, Continuation continuation) {
        // Arity 2 matches the Function2 signature this lambda implements.
        super(2, continuation);
        this.viewModel = examViewModel;
        this.position = i;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        Intrinsics.checkNotNullParameter(continuation, "completion");
        // Copies the captured view model and id so each launch starts from the same inputs.
        CheckLastQuestionCoroutine checkLastQuestionCoroutine = new CheckLastQuestionCoroutine(this.viewModel, this.position, continuation);
        return (Continuation<Unit>) (Continuation) checkLastQuestionCoroutine;
    }
}
