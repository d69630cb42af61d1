package app.assignment;

public final class SuccessResultErrorConsumer<T> implements m.a.x.b<Throwable> {
    public final AssignmentViewModel viewModel;

    public SuccessResultErrorConsumer(AssignmentViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Throwable th) {
        v.a.a.d.b(th);
        AssignmentViewModel.setLoading(this.viewModel, false);
        this.viewModel.successResult.setValue(null);
    }
}
