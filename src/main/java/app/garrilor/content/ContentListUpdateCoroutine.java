/*
 * Coroutine body that loads a successful Resource's data into the fragment's content list, then
 * either renders the list or shows the empty message. Calling invoke first goes through create to
 * get a fresh instance bound to the given continuation, then runs invokeSuspend on it with Unit.
 * The instance reads and writes the fragment's shared contents list, so the fragment must outlive
 * the call.
 */
package app.garrilor.content;

import java.util.Collection;

import app.resource.Resource;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/* compiled from: LiveRoomContentListFragment.kt */
@DebugMetadata(c = "com.valnelor.nioseducation.ui.garrilor.content.LiveRoomContentListFragment$garriLorContentsObserver$1$1", f = "LiveRoomContentListFragment.kt", l = {}, m = "invokeSuspend")
public final class ContentListUpdateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ContentListFragment fragment;
    public final Resource result;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object continuation) {
        // Arguments are not used by the body; the work depends only on the fragment and result
        // captured in the constructor.
        return ((ContentListUpdateCoroutine) (Continuation) create(obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    public ContentListUpdateCoroutine(ContentListFragment fragment, Resource resource, Continuation continuation) {
        // Arity 2 matches the Function2 this lambda implements.
        super(2, continuation);
        this.fragment = fragment;
        this.result = resource;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Builds a fresh instance with the same fragment and result, bound to the new continuation;
        // invoke runs it at once.
        ContentListUpdateCoroutine coroutine = new ContentListUpdateCoroutine(this.fragment, this.result, continuation);
        return (Continuation) coroutine;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the value it resumed with is a failure result, this rethrows its exception before any
        // list change.
        ResultKt.throwOnFailure(obj);
        // Clearing before adding means the list holds only the latest data and never mixes in
        // earlier results.
        this.fragment.getContents().clear();
        // The cast requires result to be a Resource.Success; any other subtype throws
        // ClassCastException here.
        this.fragment.getContents().addAll((Collection) ((Resource.Success) this.result).data);
        // Decided after the copy, so a success whose data is empty leads to the empty message
        // instead of an empty render.
        if (!this.fragment.getContents().isEmpty()) {
            this.fragment.renderContents(this.fragment.getContents());
        } else {
            this.fragment.showEmptyMessage();
        }
        return Unit.INSTANCE;
    }
}
