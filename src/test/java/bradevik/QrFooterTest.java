/*
 * Runs two scans through the QR footer on app 930's filter page, feeding each scanner result back
 * through Robolectric's shadow of the activity. The footer button must start zxing's
 * CaptureActivity for a result. A JSON result with a screenId is stored in the footer and a dialog
 * shows. A plain number instead opens a PageWebFragment whose url argument is built from that
 * number.
 */
package bradevik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.fragments.PageWebFragment;
import app.theme3.ThemesTest;
import com.journeyapps.barcodescanner.CaptureActivity;
import host.AppDriver;
import host.StubServerRunner;
import io.elvizo.a9000.R;
import io.elvizo.core.activities.blog.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

/**
 * App 930's filter page shows the QR footer: its button opens zxing's scanner; a code with a screen id is kept and
 * confirmed, any other code is reported to the server and its product page opens.
 */
@RunWith(StubServerRunner.class)
public class QrFooterTest {

    @Test
    public void scanKeepsScreenIdAndOpensProductPage() {
        AppDriver app = new AppDriver();
        app.launch();
        assertTrue(app.runUntil(20000, driver -> driver.texts().contains("Phones get a week of battery again")));
        // Restarts the app as 930 and waits for its MainActivity.
        MainActivity main = ThemesTest.select(app, 930);
        main.openPage(main.appState.appInfo.getPages().get(1));
        app.runUntil(2000, driver -> false);
        QrFooterTheme theme = (QrFooterTheme) main.appComponents.theme;
        assertEquals(View.VISIBLE, theme.footerView.getVisibility());

        theme.footerView.qrButton.performClick();
        // The footer starts the scanner for a result, so the intent is read from the
        // started-for-result list and not from the plain started one.
        Intent scan = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());

        // "SCAN_RESULT" is the extra that holds the scanned text; here it holds JSON with screen
        // id S7.
        shadowOf(main).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "{\"screenId\":\"S7\"}"));
        app.runUntil(500, driver -> false);
        assertEquals("S7", theme.footerView.savedText);
        // ShadowDialog returns the latest dialog created, which must still be showing.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        theme.footerView.qrButton.performClick();
        scan = shadowOf(main).getNextStartedActivityForResult().intent;
        // A 13-digit code with no screen id; the 2-second wait gives the server report and the
        // page load time to finish.
        shadowOf(main).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "4006381333931"));
        app.runUntil(2000, driver -> false);
        Fragment page = main.getSupportFragmentManager().findFragmentById(R.id.main_content);
        assertTrue(String.valueOf(page), page instanceof PageWebFragment);
        // The scanned number sits in the URL path, with the ref query parameter appended.
        assertEquals("http://loadbee.com/ean/4006381333931?ref=productwiki", page.getArguments().getString("url"));
    }
}
