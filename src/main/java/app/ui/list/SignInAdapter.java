/*
 * Shows sign-in days as cards, each with its award amount and a day label built from the item id.
 * Cards whose item reports currentSigned 1 get the highlighted background and white text. All
 * others get the plain background and dark text. Tapping a card forwards the item and its position
 * to the OnSignInClickListener, if one is set.
 */
package app.ui.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.bean.SignInStatus;

import com.jhd.fmss.R;

import java.util.List;

public class SignInAdapter extends RecyclerView.Adapter<SignInAdapter.SignInViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private List<SignInStatus> items;
    private OnSignInClickListener listener;

    public SignInAdapter(Context context, List<SignInStatus> items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public SignInViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_sign_in, parent, false);
        return new SignInViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SignInViewHolder holder, int position) {
        SignInStatus item = items.get(position);
        holder.bind(position, item);
    }

    /**
     * Can be set or replaced at any time, because each click reads the field when it happens.
     */
    public void setOnSignInClickListener(OnSignInClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    class SignInViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout backgroundLayout;
        private TextView goldView;
        private TextView dayView;
        private LinearLayout itemLayout;

        SignInViewHolder(View view) {
            super(view);
            backgroundLayout = view.findViewById(R.id.rl_bg);
            goldView = view.findViewById(R.id.tv_gold_num);
            dayView = view.findViewById(R.id.tv_day);
            itemLayout = view.findViewById(R.id.ll_itme);
        }

        void bind(final int position, final SignInStatus item) {
            // Both branches set the background and the text color, so a recycled card never keeps
            // the other state's look.
            if (item.getCurrentSigned() == 1) {
                backgroundLayout.setBackground(context.getResources().getDrawable(R.drawable.shape_item_sign_in_bg));
                goldView.setTextColor(context.getResources().getColor(R.color.white));
            } else {
                backgroundLayout.setBackground(context.getResources().getDrawable(R.drawable.shape_f7ecee_3));
                goldView.setTextColor(context.getResources().getColor(R.color.color_333333));
            }
            // The award is shown through String.valueOf, with no unit or formatting.
            goldView.setText(String.valueOf(item.getAward()));
            // The label wraps the item id, so id 3 yields "第3天".
            dayView.setText("第" + item.getId() + "天");
            // The lambda captures this bind's item and position; a later rebind replaces it.
            itemLayout.setOnClickListener(v -> onItemClick(item, position, v));
        }

        private void onItemClick(SignInStatus item, int position, View view) {
            // With no listener set, clicks are ignored.
            if (listener != null) {
                listener.onSignInClick(item, position);
            }
        }
    }

    public interface OnSignInClickListener {
        void onSignInClick(SignInStatus item, int position);
    }

}
