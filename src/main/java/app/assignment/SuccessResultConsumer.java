package app.assignment;

import p.k0;

public final class SuccessResultConsumer<T> implements m.a.x.b<k0> {
    public final AssignmentViewModel viewModel;

    public SuccessResultConsumer(AssignmentViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(k0 responseBody) {
        AssignmentViewModel.setLoading(this.viewModel, false);
        this.viewModel.successResult.setValue(responseBody);
    }
}
