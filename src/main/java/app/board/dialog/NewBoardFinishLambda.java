package app.board.dialog;

import com.valnelor.nioseducation.ui.register.board.NewBoardActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Ignores the activity argument and acts on the outer activity. It calls the helper first and then
 * finishAffinity.
 */
public final class NewBoardFinishLambda extends Lambda implements Function1 {

	public final FragmentHost parent;

	@Override
	public Object invoke(Object value) {
		NewBoardActivity activity = (NewBoardActivity) value;
		Intrinsics.c(activity, "it");
		e.m.a.d.e.s.f.b(this.parent.this$1.this$0);
		this.parent.this$1.this$0.finishAffinity();
		return Unit.a;
	}

	public NewBoardFinishLambda(FragmentHost parent) {
		super(1);
		this.parent = parent;
	}
}
