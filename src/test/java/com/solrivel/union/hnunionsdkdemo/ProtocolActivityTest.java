/*
 * Checks with Robolectric that ProtocolActivity gates the game on privacy consent: a first launch
 * shows a dialog with a WebView and refuse and consent buttons and starts nothing, while a launch
 * with the "agree" flag already true in the "aa" preferences shows no dialog and starts
 * GameMainActivity.
 */
package com.solrivel.union.hnunionsdkdemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.webkit.WebView;
import android.widget.Button;

import com.mm.apll.mi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ProtocolActivityTest {

    @Test
    public void firstRunAsksAndAgreeOpensTheGame() {
        // setup() drives create, start and resume, so the dialog must already be up when the next
        // line reads it.
        ProtocolActivity activity = Robolectric.buildActivity(ProtocolActivity.class).setup().get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertTrue(dialog.findViewById(R.id.wv_privacy_content) instanceof WebView);
        // Checked before the click, so the start seen later is known to come from consent.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(dialog.findViewById(R.id.bt_refuse) instanceof Button);
        dialog.findViewById(R.id.bt_consent).performClick();
        assertTrue(activity.getSharedPreferences("aa", Context.MODE_PRIVATE).getBoolean("agree", false));
        assertTrue(ShadowLog.getLogsForTag("MiGameSdk").stream().anyMatch(log -> log.msg.equals("onUserAgreed ProtocolActivity")));
        assertEquals(GameMainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void afterAgreeingTheGameOpensAtOnce() {
        // commit() stores the flag synchronously, before setup() runs the activity that reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("aa", Context.MODE_PRIVATE).edit().putBoolean("agree", true).commit();
        ProtocolActivity activity = Robolectric.buildActivity(ProtocolActivity.class).setup().get();
        // Robolectric clears its dialog record between tests, so null means this launch built
        // none.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(GameMainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
