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

import e.d.a.q.m.k_2;
import e.m.a.d.e.s.f;

import j.a.a.b.g.i_2;

import java.util.HashMap;

import o.x.c.j_2;

import org.json.JSONObject;

import p.k0;

public final class QrFragment extends LegacyViewModelFragment<QrViewModel> implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Kept as a single instance so that removeObserver in onActivityCreated can detach an earlier
     * registration.
     */
    public final Observer<k0> qrObserver = new Observer<k0>() {

        @Override
        public void onChanged(k0 responseBody) {
            showQrCode(QrFragment.this, responseBody);
            return;
        }
    };

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        LiveData liveData = ((QrViewModel)getViewModel()).qrResult;
        Observer<k0> observer = qrObserver;
        // LiveData rejects one observer attached under two different owners, so the previous
        // registration is dropped first. If qrResult already holds a body, it is delivered again
        // once the fragment starts.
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
        j_2.a(fragmentactivity);
        String s = String.valueOf(ProfilePreferences.getStudentId(fragmentactivity));
        userid.userId = s;
        Context context = getContext();
        j_2.a(context);
        // Offline, only a message is shown and the loading flag is never set.
        if (i_2.d(context)) {
            QrViewModel qrviewmodel = getViewModel();
            // Both consumers reset this flag, on success and on failure.
            qrviewmodel.setLoading(true);
            m.a.v.c disposable = i_2.a(qrviewmodel.qrService.generateQRCode(userid), qrviewmodel.disposables3)
                    .a(new QrSuccessConsumer(qrviewmodel), new QrErrorConsumer(qrviewmodel));
            // The subscription belongs to the view model, not the fragment, so a reply that
            // arrives after the view is gone still updates qrResult.
            i_2.a(disposable, qrviewmodel.disposables);
        } else {
            i_2.a(this, "Check your internet connection");
        }
    }

    /**
     * Draws only when Status equals "SUCCESS" and user.qr_code is non-empty. A null body or any
     * other status leaves the image as it is.
     */
    public static final void showQrCode(QrFragment qrfragment, k0 responsebody) {
        try
        {
            if(responsebody != null) {
                JSONObject json = new JSONObject(responsebody.g());
                if(j_2.a((Object) json.optString("Status"), (Object) "SUCCESS")) {
                    String qrCode = json.optJSONObject("user").optString("qr_code");
                    boolean flag;
                    // optString returns "" for a missing key, so an absent qr_code sets flag and
                    // skips drawing.
                    if(qrCode != null && qrCode.length() != 0)
                        flag = false;
                    else
                        flag = true;
                    if(!flag) {
                        FragmentActivity fragmentactivity = qrfragment.getActivity();
                        j_2.a(fragmentactivity);
                        f.a(fragmentactivity).a_6(qrCode).a_10(k_2.a_4).a_12(true).a((ImageView)qrfragment.getCachedView(R.id.imv_qrcode));
                    }
                }
            }
            return;
        }
        catch(Throwable throwable) {
            // A JSONException from parsing passes through rethrow unchanged, even though it is
            // checked.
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
        j_2.a(activity);
        String s = "\n";
        StringBuilder appendable = stringbuilder.append(ProfilePreferences.getFullName(activity)).append(s);
        FragmentActivity activity1 = getActivity();
        j_2.a(activity1);
        // Shows the full name and the contact number on two lines.
        textview.setText(appendable.append(ProfilePreferences.getContactNumber(activity1)).toString());
        FragmentActivity activity2 = getActivity();
        j_2.a(activity2);
        GlideRequests requests = f.a(activity2);
        FragmentActivity activity3 = getActivity();
        j_2.a(activity3);
        requests.a_6(i_2.a(activity3, "preference::profile", "prefKeyImageURL", "")).b_4(R.drawable.user).a_7(R.drawable.user)
                .a((CircleImageView)getCachedView(R.id.imgUserAvatar));
    }

    @Override
    public void showLoading(boolean f)
    {
        ((SwipeRefreshLayout)getCachedView(R.id.commonSwipeRefresh)).setRefreshing(f);
    }

    @Override
    public void showMessage(int i)
    {
        i_2.e(this, i);
    }

    @Override
    public void onViewCleared()
    {
        // Drops views of the destroyed hierarchy so a recreated view is looked up afresh.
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
            // Before the view exists or after it is destroyed, nothing is cached and null is
            // returned.
            if(root == null)
                return null;
            view = root.findViewById(i);
            // An id that is not found is stored as null, so it is looked up again on the next
            // call.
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
        // Every start issues a new request, so returning to the screen refreshes the code.
        onRefresh();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        FragmentActivity fragmentactivity = getActivity();
        // Scoped to the activity so the view model outlives this fragment's view. With no
        // activity, no view model is set.
        if(fragmentactivity != null) {
            ViewModel model = ViewModelProviders.of(fragmentactivity).get(QrViewModel.class);
            setViewModel((ProgressViewModel) model);
        }
    }

    /**
     * The cast to T is unchecked, so any Throwable, checked or not, is thrown without a throws
     * clause. The return type lets callers write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T
    {
        throw (T)throwable;
    }


    public HashMap viewCache;

}
