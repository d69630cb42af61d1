package app.garrilor.content;

import java.util.Collection;

import app.resource.Resource;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/* compiled from: LiveRoomContentListFragment.kt */
@DebugMetadata(c = "com.valnelor.nioseducation.ui.garrilor.content.LiveRoomContentListFragment$garriLorContentsObserver$1$1", f = "LiveRoomContentListFragment.kt", l = {}, m = "invokeSuspend")
public final class ContentListUpdateCoroutine extends SuspendLambda implements Function2 {
    public final ContentsObserver owner;
    public final Resource result;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object continuation) {
        return ((ContentListUpdateCoroutine) create(obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    public ContentListUpdateCoroutine(ContentsObserver contentsObserver, Resource resource, Continuation continuation) {
        super(2, continuation);
        this.owner = contentsObserver;
        this.result = resource;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Builds a fresh instance with the same owner and result, bound to the new continuation;
        // invoke runs it at once.
        ContentListUpdateCoroutine coroutine = new ContentListUpdateCoroutine(this.owner, this.result, continuation);
        return coroutine;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        m.a.v.d.d(obj);
        // Clear then refill, so the list holds only the latest result instead of accumulating.
        this.owner.fragment.contents.clear();
        // Assumes a Resource.Success; any other Resource type throws ClassCastException here.
        this.owner.fragment.contents.addAll((Collection) ((Resource.Success) this.result).data);
        // An empty result shows the empty message instead of rendering.
        if (!this.owner.fragment.contents.isEmpty()) {
            ContentListFragment.renderContents(this.owner.fragment, this.owner.fragment.contents);
        } else {
            ContentListFragment.showEmptyMessage(this.owner.fragment);
        }
        return Unit.INSTANCE;
    }
}
