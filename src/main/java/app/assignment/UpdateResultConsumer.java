package app.assignment;

import p.k0;

public final class UpdateResultConsumer<T> implements m.a.x.b<k0> {
    public final AssignmentViewModel viewModel;

    public UpdateResultConsumer(AssignmentViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(k0 responseBody) {
        AssignmentViewModel.setLoading(this.viewModel, false);
        this.viewModel.updateResult.setValue(responseBody);
    }
}
