/*
 * Shows the user's name, contact number and avatar from stored preferences plus a QR code image
 * fetched from a server, with pull-to-refresh to fetch it again. onCreate takes the
 * activity-scoped QrViewModel, onViewCreated fills the header and hooks the refresh listener, and
 * onActivityCreated observes qrResult. Each onStart runs onRefresh, whose consumers write the
 * reply into qrResult; qrObserver then passes it to showQrCode, which parses it and loads the
 * image. Looked-up views are cached until the view is destroyed.
 */
package app.qrcode;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valnelor.nioseducation.R;

import de.hdodenhof.circleimageview.CircleImageView;

import app.coupon.ProfilePreferences;
import app.coupon.UserID;
import app.image.GlideRequests;
import app.startup.model.ProgressViewModel;
import app.ui.base3.LegacyViewModelFragment;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import app.image.GlideApp;

import app.util.ViewUtils;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

import io.reactivex.disposables.Disposable;
import okhttp3.ResponseBody;

public final class QrFragment extends LegacyViewModelFragment<QrViewModel> implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Kept as one field instance so removeObserver below can detach the exact object that was
     * added earlier.
     */
    public final Observer<ResponseBody> qrObserver = new Observer<ResponseBody>() {

        @Override
        public void onChanged(ResponseBody responseBody) {
            showQrCode(QrFragment.this, responseBody);
            return;
        }
    };

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        LiveData liveData = ((QrViewModel)getViewModel()).qrResult;
        Observer<ResponseBody> observer = qrObserver;
        // Removing first leaves a single registration of this observer even when onActivityCreated
        // runs again; once active, LiveData hands it the current value at once, possibly a body
        // already shown.
        liveData.removeObserver(observer);
        liveData.observe(this, observer);

    }

    @Override
    public int getMenuResId()
    {
        return 0;
    }

    @Override
    public int getLayoutResId()
    {
        return R.layout.fragment_user_qr;
    }

    @Override
    public void onRefresh()
    {
        UserID userid = new UserID(null, 1);
        FragmentActivity fragmentactivity = getActivity();
        // Intrinsics.checkNotNull throws a NullPointerException when the fragment is not attached
        // and getActivity returns null.
        Intrinsics.checkNotNull(fragmentactivity);
        String s = String.valueOf(ProfilePreferences.getStudentId(fragmentactivity));
        userid.userId = s;
        Context context = getContext();
        Intrinsics.checkNotNull(context);
        if (ViewUtils.isNetworkAvailable(context)) {
            QrViewModel qrviewmodel = getViewModel();
            // Loading is switched on before subscribing and both consumers switch it off; the
            // disposable joins the view model's disposables, so the request is tied to the view
            // model rather than to this view.
            qrviewmodel.setLoading(true);
            Disposable disposable = ViewUtils.applySchedulers(qrviewmodel.qrService.generateQRCode(userid), qrviewmodel.schedulerProvider)
                    .subscribe(new QrSuccessConsumer(qrviewmodel), new QrErrorConsumer(qrviewmodel));
            ViewUtils.addTo(disposable, qrviewmodel.disposables);
        } else {
            ViewUtils.showToast(this, "Check your internet connection");
        }
    }

    /**
     * Ignores a null body, which the error path sends, and any reply whose Status is not exactly
     * SUCCESS; otherwise it reads user.qr_code. For a body like
     * {"Status":"SUCCESS","user":{"qr_code":""}} the code is empty, so flag is true and nothing is
     * loaded.
     */
    public static final void showQrCode(QrFragment qrfragment, ResponseBody responsebody) {
        try
        {
            if(responsebody != null) {
                JSONObject json = new JSONObject(bodyText(responsebody));
                if(Intrinsics.areEqual((Object) json.optString("Status"), (Object) "SUCCESS")) {
                    String qrCode = json.optJSONObject("user").optString("qr_code");
                    boolean flag;
                    if(qrCode != null && qrCode.length() != 0)
                        flag = false;
                    else
                        flag = true;
                    if(!flag) {
                        FragmentActivity fragmentactivity = qrfragment.getActivity();
                        Intrinsics.checkNotNull(fragmentactivity);
                        // Both disk and memory caches are skipped so every refresh fetches the
                        // image again even when the URL is unchanged.
                        GlideApp.with(fragmentactivity).load(qrCode).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into((ImageView)qrfragment.getCachedView(R.id.imv_qrcode));
                    }
                }
            }
            return;
        }
        catch(Throwable throwable) {
            // Checked exceptions such as IOException or JSONException leave through rethrow
            // unwrapped; the throw keyword only satisfies the compiler, as rethrow never returns.
            throw rethrow(throwable);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        ((SwipeRefreshLayout)getCachedView(R.id.commonSwipeRefresh)).setOnRefreshListener(this);
        TextView textview = (TextView)getCachedView(R.id.tv_userDetails);
        StringBuilder stringbuilder = new StringBuilder();
        FragmentActivity activity = getActivity();
        Intrinsics.checkNotNull(activity);
        String s = "\n";
        StringBuilder appendable = stringbuilder.append(ProfilePreferences.getDisplayName(activity)).append(s);
        FragmentActivity activity1 = getActivity();
        Intrinsics.checkNotNull(activity1);
        textview.setText(appendable.append(ProfilePreferences.getContactNumber(activity1)).toString());
        FragmentActivity activity2 = getActivity();
        Intrinsics.checkNotNull(activity2);
        GlideRequests requests = GlideApp.with(activity2);
        FragmentActivity activity3 = getActivity();
        Intrinsics.checkNotNull(activity3);
        // The avatar URL comes from the profile preferences; the user drawable is shown both while
        // loading and when the load fails.
        requests.load(ViewUtils.getPreference(activity3, "preference::profile", "prefKeyImageURL", "")).placeholder(R.drawable.user).error(R.drawable.user)
                .into((CircleImageView)getCachedView(R.id.imgUserAvatar));
    }

    @Override
    public void showLoading(boolean f)
    {
        ((SwipeRefreshLayout)getCachedView(R.id.commonSwipeRefresh)).setRefreshing(f);
    }

    @Override
    public void showMessage(int i)
    {
        ViewUtils.showToast(this, i);
    }

    @Override
    public void onViewCleared()
    {
        if(viewCache != null)
            viewCache.clear();
    }

    // Looks a view up once and keeps it until the view is cleared
    public View getCachedView(int i)
    {
        if(viewCache == null)
            viewCache = new HashMap<>();
        View view = (View) viewCache.get(i);
        if(view == null) {
            View root = getView();
            // Without a view nothing is cached, so a call made after the view exists looks the id
            // up again.
            if(root == null)
                return null;
            view = root.findViewById(i);
            viewCache.put(i, view);
        }
        return view;
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        onViewCleared();
    }

    @Override
    public void onStart()
    {
        super.onStart();
        // Fetches the QR code every time the fragment starts, not only on first creation.
        onRefresh();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        FragmentActivity fragmentactivity = getActivity();
        if(fragmentactivity != null) {
            // Scoped to the activity, so the view model and its qrResult outlive this fragment and
            // are shared with anything else in the activity asking for QrViewModel.
            ViewModel model = ViewModelProviders.of(fragmentactivity).get(QrViewModel.class);
            setViewModel((QrViewModel) model);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T
    {
        throw (T)throwable;
    }

    private static ResponseBody lastBody;
    private static String lastBodyText;

    // A body can be read only once, so the text of the last body read is kept for redelivery.
    private static String bodyText(ResponseBody responsebody) throws java.io.IOException
    {
        // Compares by reference: the same object redelivered by LiveData reuses the stored text,
        // while any new body is read even if its content is identical.
        if(responsebody != lastBody) {
            lastBodyText = responsebody.string();
            lastBody = responsebody;
        }
        return lastBodyText;
    }


    public HashMap viewCache;

}
