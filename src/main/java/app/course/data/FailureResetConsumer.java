package app.course.data;

public final class FailureResetConsumer<T> implements m.a.x.b<Throwable> {
    public final CourseViewModel viewModel;

    public FailureResetConsumer(CourseViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Throwable th) {
        v.a.a.d.a(th);
        CourseViewModel.setLoading(this.viewModel, false);
        this.viewModel.failureResult.setValue(null);
    }
}
