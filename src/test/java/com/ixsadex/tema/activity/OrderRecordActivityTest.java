/*
 * Opens OrderRecordActivity for different user ids against a BackendStub on port 18080. Orders are
 * posted and progress is awaited with VipCenterActivityTest's post and waitFor helpers. Twelve
 * orders show as a first page of 10, and a footer load appends the other 2. A user with no orders
 * sees the empty view, and the error view appears when nothing listens on the port.
 */
package com.ixsadex.tema.activity;

import static com.ixsadex.tema.activity.VipCenterActivityTest.post;
import static com.ixsadex.tema.activity.VipCenterActivityTest.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jhd.fmss.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.util.SpUtils;
import backend.BackendStub;

@RunWith(RobolectricTestRunner.class)
public class OrderRecordActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        // The stub runs on a fixed port, which the posts and the activity's requests both use.
        BackendStub.start(18080);
    }

    @Before
    public void freshSettings() throws Exception {
        // A throwaway VipCenterActivityTest instance is used only to run its settings reset before
        // each test.
        new VipCenterActivityTest().freshSettings();
    }

    private static OrderRecordActivity open(long userId) {
        // The activity reads the user id from settings when it starts, so the id must be stored
        // before it is built.
        SpUtils.getDefault().putLong2("mine_info_id", userId);
        return Robolectric.buildActivity(OrderRecordActivity.class).setup().get();
    }

    @Test
    public void listsOrdersAndFooterLoadsNextPage() throws Exception {
        // Twelve orders for user 31 and item 103 fill one page of 10, with 2 left for the next.
        for (int i = 0; i < 12; i++) {
            post("app/pay/wx/order", "{\"userId\":31,\"itemId\":\"103\"}");
        }
        OrderRecordActivity activity = open(31);
        RecyclerView list = activity.findViewById(R.id.rv_view);
        // Waiting for 10 items with a child laid out makes sure the first row is bound before its
        // title is read.
        waitFor(() -> list.getChildCount() > 0 && list.getAdapter().getItemCount() == 10);
        TextView firstTitle = list.getChildAt(0).findViewById(R.id.tv_title);
        assertEquals("年度会员", firstTitle.getText().toString());

        // The observer records the last inserted range. [10, 2] shows the next page was appended
        // after the first ten rather than replacing the list.
        int[] inserted = new int[2];
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) {
                inserted[0] = start;
                inserted[1] = count;
            }
        });
        ((SmartRefreshLayout) activity.findViewById(R.id.refreshLayout)).autoLoadMore();
        waitFor(() -> list.getAdapter().getItemCount() == 12);
        assertArrayEquals(new int[] {10, 2}, inserted);
        // Scrolling brings the twelfth row into view so it gets a view holder.
        list.scrollToPosition(11);
        waitFor(() -> list.findViewHolderForAdapterPosition(11) != null);
        TextView last = list.findViewHolderForAdapterPosition(11).itemView.findViewById(R.id.tv_order_num);
        // The last row holds order number FM00000001.
        assertEquals("FM00000001", last.getText().toString());
    }

    @Test
    public void showsEmptyState() throws Exception {
        OrderRecordActivity activity = open(32);
        // User 32 has no orders, so the empty view shows and the refresh layout is hidden.
        waitFor(() -> activity.findViewById(R.id.in_empty).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.refreshLayout).getVisibility());
    }

    @Test
    public void showsErrorStateWhenBackendIsDown() throws Exception {
        // The stub on 18080 is stopped so the activity's request fails. The finally block starts
        // it again so later tests still have a backend.
        BackendStub.start(18080).stop();
        try {
            OrderRecordActivity activity = open(33);
            waitFor(() -> activity.findViewById(R.id.in_error).getVisibility() == View.VISIBLE);
        } finally {
            BackendStub.start(18080);
        }
    }
}
