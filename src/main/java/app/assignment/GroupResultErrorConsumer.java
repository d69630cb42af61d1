package app.assignment;

public final class GroupResultErrorConsumer<T> implements m.a.x.b<Throwable> {
    public final AssignmentViewModel viewModel;

    public GroupResultErrorConsumer(AssignmentViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Throwable th) {
        v.a.a.d.b(th);
        AssignmentViewModel.setLoading(this.viewModel, false);
        this.viewModel.groupResult.setValue(null);
    }
}
