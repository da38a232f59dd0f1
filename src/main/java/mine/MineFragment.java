/*
 * Shows the stored user name and links each entry row to its activity. The name is read again on
 * resume and when the fragment is shown again, because hiding and showing a fragment with a
 * transaction calls onHiddenChanged and not onResume. nameView is set in onCreateView, and both
 * refresh paths run only after that.
 */
package mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.bean.UserInfoBean;
import app.util.SpUtils;

import com.ixsadex.tema.activity.AboutusActivity;
import com.ixsadex.tema.activity.FeedbackActivity;
import com.ixsadex.tema.activity.LoginActivity;
import com.ixsadex.tema.activity.OrderRecordActivity;
import com.ixsadex.tema.activity.VipCenterActivity;
import com.jhd.fmss.R;

/**
 * The mine tab: the stored user name and the entries to login, VIP, orders, about and feedback.
 */
public class MineFragment extends Fragment {
    public static final String TAG = MineFragment.class.getSimpleName();

    private TextView nameView;

    /**
     * Writes the same argument keys as HomeFragment.newInstance.
     */
    public static MineFragment newInstance(String referrer, UserInfoBean userInfoBean) {
        MineFragment fragment = new MineFragment();
        Bundle args = new Bundle();
        args.putString("ref", referrer);
        args.putSerializable("USERINFO_BEAN", userInfoBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        nameView = view.findViewById(R.id.tv_name);
        // Login gets a fixed "ref" extra; the other rows open their activity with no extras.
        view.findViewById(R.id.tv_login).setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            intent.putExtra("ref", "主页面");
            startActivity(intent);
        });
        view.findViewById(R.id.tv_vip).setOnClickListener(v -> open(VipCenterActivity.class));
        view.findViewById(R.id.tv_order).setOnClickListener(v -> open(OrderRecordActivity.class));
        view.findViewById(R.id.tv_about).setOnClickListener(v -> open(AboutusActivity.class));
        view.findViewById(R.id.tv_feedback).setOnClickListener(v -> open(FeedbackActivity.class));
        return view;
    }

    /**
     * Starts the activity from the host activity, with no extras and no result.
     */
    private void open(Class<?> activityClass) {
        startActivity(new Intent(getActivity(), activityClass));
    }

    @Override
    public void onResume() {
        super.onResume();
        showName();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only the change to visible refreshes; hiding leaves the text as it is.
        if (!hidden) {
            showName();
        }
    }

    /**
     * The name stored at login, while one is stored.
     */
    private void showName() {
        // TextUtils.isEmpty covers both null and "", so either one skips the update.
        String name = SpUtils.getDefault().getStringOrEmpty("mine_info_name");
        if (!TextUtils.isEmpty(name)) {
            // A missing name leaves the earlier text, or the layout's text, in place; a name is
            // never cleared here.
            nameView.setText(name);
        }
    }
}
