/*
 * State for the QR screen that outlives the fragment: qrResult holds the latest response body, or
 * null after a failure, and the scheduler provider and service are created once per instance.
 */
package app.qrcode;

import androidx.lifecycle.MutableLiveData;

import app.scheduler.AppSchedulerProvider;
import app.scheduler.SchedulerProvider;

import app.startup.model.ProgressViewModel;

import okhttp3.ResponseBody;

public final class QrViewModel extends ProgressViewModel {

    public final SchedulerProvider     schedulerProvider;
    public final QrService             qrService;

    public final MutableLiveData<ResponseBody> qrResult = new MutableLiveData<>();

    public QrViewModel()
    {
        schedulerProvider = new AppSchedulerProvider();
        qrService = QrService.holder.getService();
    }
}
