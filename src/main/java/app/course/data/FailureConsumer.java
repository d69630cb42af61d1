package app.course.data;

public final class FailureConsumer<T> implements m.a.x.b<Throwable> {
    public final CourseViewModel viewModel;

    public FailureConsumer(CourseViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Throwable th) {
        CourseViewModel.setLoading(this.viewModel, false);
        v.a.a.d.a(th);
        this.viewModel.listResult.setValue(null);
    }
}
