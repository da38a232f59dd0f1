/*
 * Opens AboutusActivity and checks its screen. The version text reads "1". The privacy row opens
 * BaseWebViewActivity with the privacy title, and the service row sends its type extra. The update
 * row shows the up-to-date toast, read through LoginActivityTest's toast helper.
 */
package com.ixsadex.tema.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.ixsadex.tema.base.BaseWebViewActivity;
import com.jhd.fmss.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutusActivityTest {

    @Test
    public void showsVersionCodeAndOpensItsLinks() {
        AboutusActivity about = Robolectric.buildActivity(AboutusActivity.class).setup().get();
        assertEquals("1", ((TextView) about.findViewById(R.id.aboutus_app_version)).getText().toString());

        about.findViewById(R.id.rl_privacy).performClick();
        Intent next = shadowOf(about).getNextStartedActivity();
        // The started intent is built into a real activity so the title it takes from the intent
        // can be checked.
        BaseWebViewActivity web = Robolectric.buildActivity(BaseWebViewActivity.class, next).setup().get();
        assertEquals("隐私政策", ((TextView) web.findViewById(R.id.tv_back)).getText().toString());

        about.findViewById(R.id.rl_service).performClick();
        // The service row is checked by its type extra alone, without opening the page.
        assertEquals("服务协议", shadowOf(about).getNextStartedActivity().getStringExtra("type"));

        about.findViewById(R.id.rl_check_update).performClick();
        // toastText idles the main looper first, because the toast is shown through a custom view
        // and may still be pending.
        assertEquals("当前版本已是最新！", LoginActivityTest.toastText());
    }
}
