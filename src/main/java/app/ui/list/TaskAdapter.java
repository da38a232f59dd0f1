/*
 * Shows tasks, each with a progress title, an award amount and an action button styled by the
 * user's task status. bind maps statuses 1, 2 and 3 to three button looks and labels: 去完成, 领取 and
 * 已完成. Tapping anywhere on the row forwards the task and its position to the OnTaskClickListener,
 * when one is set.
 */
package app.ui.list;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.bean.TaskItem;

import com.jhd.fmss.R;

import java.util.List;


public class TaskAdapter extends RecyclerView.Adapter<TaskAdapter.TaskViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private List<TaskItem> items;
    private OnTaskClickListener listener;

    public TaskAdapter(Context context, List<TaskItem> items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public TaskViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_money_task, parent, false);
        return new TaskViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TaskViewHolder holder, int position) {
        TaskItem item = items.get(position);
        holder.bind(position, item);
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    public void setOnTaskClickListener(OnTaskClickListener listener) {
        // Clicks read this field when they happen, so it can be set after the rows are bound.
        this.listener = listener;
    }

    public interface OnTaskClickListener {
        void onTaskClick(TaskItem item, int position);
    }

    class TaskViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout itemLayout;
        private TextView titleView;
        private TextView goldNumView;
        private TextView actionButton;

        TaskViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.tv_title);
            goldNumView = view.findViewById(R.id.tv_gold_num);
            actionButton = view.findViewById(R.id.tv_btn);
            itemLayout = view.findViewById(R.id.ll_itme);
        }

        /**
         * The suppression covers Resources.getDrawable called without a theme for the button
         * backgrounds.
         */
        @SuppressLint("UseCompatLoadingForDrawables")
        void bind(final int position, final TaskItem item) {
            // The values are distinct, so the order the branches are checked in does not matter.
            // Any status other than 1, 2 or 3 leaves a recycled row's earlier button look and
            // label.
            if (item.getUserTaskStatus() == 1) {
                actionButton.setBackground(context.getResources().getDrawable(R.drawable.fe325b_16));
                actionButton.setTextColor(context.getResources().getColor(R.color.white));
                actionButton.setText("去完成");
            } else if (item.getUserTaskStatus() == 3) {
                actionButton.setBackground(context.getResources().getDrawable(R.drawable.shape_efeff5_16));
                actionButton.setTextColor(context.getResources().getColor(R.color.color_999999));
                actionButton.setText("已完成");
            } else if (item.getUserTaskStatus() == 2) {
                actionButton.setBackground(context.getResources().getDrawable(R.drawable.shape_fdb839_16));
                actionButton.setTextColor(context.getResources().getColor(R.color.color_a94400));
                actionButton.setText("领取");
            }
            // Example: a task named Read with 2 done out of a daily maximum of 5 shows
            // "Read(2/5)".
            titleView.setText(item.getTaskName() + "(" + item.getUserDayTaskNums() + "/" + item.getDayMaxTaskNums() + ")");
            goldNumView.setText(String.valueOf(item.getAward()));
            // The whole row takes the click, not just the action button.
            itemLayout.setOnClickListener(v -> onItemClick(item, position, v));

        }

        private void onItemClick(TaskItem item, int position, View view) {
            // With no listener set, a tap does nothing.
            if (listener != null) {
                listener.onTaskClick(item, position);
            }
        }
    }
}
