package app.board.dialog;

import app.util.ViewUtils;
import com.valnelor.nioseducation.ui.register.board.NewBoardActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Ignores the activity argument and acts on the outer activity. It reopens the app from its
 * launcher screen first and then calls finishAffinity.
 */
public final class NewBoardFinishLambda extends Lambda implements Function1 {

	public final NewBoardActivity parent;

	@Override
	public Object invoke(Object value) {
		NewBoardActivity activity = (NewBoardActivity) value;
		Intrinsics.checkNotNullParameter(activity, "it");
		this.parent.startActivity(ViewUtils.newLaunchIntent(this.parent));
		this.parent.finishAffinity();
		return Unit.INSTANCE;
	}

	public NewBoardFinishLambda(NewBoardActivity parent) {
		super(1);
		this.parent = parent;
	}
}
