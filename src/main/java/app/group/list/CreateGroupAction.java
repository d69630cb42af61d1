package app.group.list;

/**
 * Carries the group list screen to the create dialog's input callback that acts on it
 * (GroupNameInputHandler).
 */
public final class CreateGroupAction {
    public final GroupListFragment this$0;

    public CreateGroupAction(GroupListFragment outer) {
        this.this$0 = outer;
    }
}
