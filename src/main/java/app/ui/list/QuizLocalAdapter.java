/*
 * Shows quiz answer options as rows and, once the shared AnswerBean reports state 1, colors them
 * to reveal the result. A click passes the row position to the OnItemSelectedListener unless the
 * state is already 1. setSelectedPosition records the chosen row and rebinds every row. In state 1
 * the chosen option turns one color if its text equals the answer and another if not. The correct
 * option, when not chosen, is also highlighted if there are more than two options.
 */
package app.ui.list;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.bean.AnswerBean;

import com.jhd.fmss.R;

import java.util.List;

public class QuizLocalAdapter extends RecyclerView.Adapter<QuizLocalAdapter.QuizViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private List<String> items;
    /**
     * Must be set through setQuizState before rows bind or are clicked, because both read its
     * state and answer without a null check.
     */
    private AnswerBean quizState;
    private OnItemSelectedListener listener;
    /**
     * -1 means no option is chosen. It never equals a row position, so no row gets the
     * chosen-option background.
     */
    private int selectedPosition = -1;

    public QuizLocalAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public QuizViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_quiz_local, parent, false);
        return new QuizViewHolder(view);
    }

    @Override
    public void onBindViewHolder(QuizViewHolder holder, int position) {
        holder.bind(position, items.get(position));
    }

    public void setQuizState(AnswerBean quizState) {
        // This does not rebind the rows; the new state shows after the next notify, for example
        // through setSelectedPosition.
        this.quizState = quizState;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    class QuizViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout itemLayout;
        private TextView textView;

        QuizViewHolder(View view) {
            super(view);
            itemLayout = view.findViewById(R.id.ll_itme);
            textView = view.findViewById(R.id.tv_desc);
        }

        private void onItemClick(int position, View view) {
            if (listener != null) {
                // No further selection once the state is 1
                if (quizState.getState() == 1) {
                    return;
                }
                listener.onItemSelected(position);
            }
        }

        void bind(final int position, final String text) {
            textView.setText(text);
            // The lambda captures the position from this bind. notifyDataSetChanged rebinds the
            // rows, which replaces it.
            itemLayout.setOnClickListener(v -> onItemClick(position, v));
            if (quizState.getState() == 1) {
                if (selectedPosition == position) {
                    // Example: options A, B, C with answer B and selectedPosition 0 give row 0
                    // ffa2a1_25, row 1 e1eeff_25, and row 2 keeps its background.
                    if (text.equals(quizState.getAnswer())) {
                        itemLayout.setBackgroundResource(R.drawable.s_9dc9ff_25);
                    } else {
                        itemLayout.setBackgroundResource(R.drawable.ffa2a1_25);
                    }
                } else {
                    Log.e("aaaa", "aaaaa" + text + "aaa" + quizState.getAnswer());
                    if (text.equals(quizState.getAnswer())) {
                        // With only two options, the correct one that was not chosen gets no
                        // separate highlight.
                        if (items.size() > 2) {
                            itemLayout.setBackgroundResource(R.drawable.e1eeff_25);
                        }
                    }
                }
            } else {
                // Before state 1 every row gets the neutral background, which also clears result
                // colors from recycled rows.
                itemLayout.setBackgroundResource(R.drawable.f4f4f4_25);
            }
        }
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int position);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        // A full rebind, so both the previously and newly selected rows redraw.
        notifyDataSetChanged();
    }
}
