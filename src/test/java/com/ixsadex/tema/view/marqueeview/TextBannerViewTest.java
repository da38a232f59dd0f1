/*
 * Builds a TextBannerView with gravity and text colour given as attributes, then feeds it two
 * VideoUserTaskMsgListDTO items. It checks the ViewFlipper the view holds as child 0: there is one
 * TextView per item, showing userInfo followed by price divided by 100 and 元. The test also checks
 * the styled gravity and colour, and that a click reports the item currently on show.
 */
package com.ixsadex.tema.view.marqueeview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.google.gson.Gson;
import com.jhd.fmss.R;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.bean.VideoUserTaskMsgListDTO;

@RunWith(RobolectricTestRunner.class)
public class TextBannerViewTest {

    @Test
    public void showsItemsWithStyledAttributesAndReportsTheShownOne() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // buildAttributeSet supplies the custom attributes as if inflated from XML, so the
        // constructor's attribute parsing runs.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.setGravity, "center")
                .addAttribute(R.attr.setTextColor, "#ff00ff00")
                .build();
        TextBannerView banner = new TextBannerView(activity, attrs);
        VideoUserTaskMsgListDTO first = new Gson().fromJson("{\"price\":1250,\"userInfo\":\"Tom\"}", VideoUserTaskMsgListDTO.class);
        VideoUserTaskMsgListDTO second = new Gson().fromJson("{\"price\":100,\"userInfo\":\"Ann\"}", VideoUserTaskMsgListDTO.class);
        banner.setDatas(Arrays.asList(first, second));

        ViewFlipper flipper = (ViewFlipper) banner.getChildAt(0);
        assertEquals(2, flipper.getChildCount());
        TextView shown = (TextView) flipper.getChildAt(0);
        // A price of 1250 shows as 12.5 and 100 as 1.0, so the price is divided by 100 and printed
        // as a decimal.
        assertEquals("Tom12.5元", shown.getText().toString());
        assertEquals("Ann1.0元", ((TextView) flipper.getChildAt(1)).getText().toString());
        assertEquals(Gravity.CENTER, shown.getGravity());
        assertEquals(0xff00ff00, shown.getCurrentTextColor());

        VideoUserTaskMsgListDTO[] clicked = new VideoUserTaskMsgListDTO[1];
        banner.setItemOnClickListener((data, position) -> clicked[0] = data);
        // The click goes to the flipper itself, and the listener must receive the data of the view
        // currently shown.
        flipper.performClick();
        // The tapped line is the one on show.
        assertTrue(((TextView) flipper.getCurrentView()).getText().toString().startsWith(clicked[0].getUserInfo()));
    }
}
