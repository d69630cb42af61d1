/*
 * Input-dialog callback for creating a group. It converts the entered text to a String and passes
 * it, with the dialog, to GroupListFragment.createGroup for the fragment that its
 * CreateGroupAction owner refers to. It keeps no state beyond that owner.
 */
package app.group.list;

import com.afollestad.materialdialogs.MaterialDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class GroupNameInputHandler extends Lambda implements Function2 {
    public final CreateGroupAction owner;

    public GroupNameInputHandler(CreateGroupAction owner) {
        super(2);
        this.owner = owner;
    }

    public Object invoke(Object dialog, Object name) {
        this.invoke((MaterialDialog) dialog, (CharSequence) name);
        return Unit.INSTANCE;
    }

    public final void invoke(MaterialDialog d, CharSequence name) {
        // The owning action's outer fragment creates the group
        GroupListFragment.createGroup(owner.this$0, d, name.toString());

    }
}
