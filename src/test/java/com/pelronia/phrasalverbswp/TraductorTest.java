package com.pelronia.phrasalverbswp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class TraductorTest extends AppTest {
    private final MockWebServer server = new MockWebServer();

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    /** Moves the main looper's clock on frame by frame, so animations run as on a device. */
    private static void advance(int millis) {
        for (int i = 0; i < millis; i += 10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    /** Translates text through the main screen and returns the request that reached the server. */
    private HttpUrl translate(MainActivity main, String text, int direction, String answer) throws Exception {
        server.enqueue(new MockResponse().setBody("{\"code\":200,\"lang\":\"x\",\"text\":[\"" + answer + "\"]}"));
        ((EditText) main.findViewById(R.id.txtFrom)).setText(text);
        ((Spinner) main.findViewById(R.id.spinnerIdioma)).setSelection(direction);
        main.findViewById(R.id.btnTraducir).performClick();
        HttpUrl request = server.takeRequest().getRequestUrl();
        TextView txtTo = (TextView) main.findViewById(R.id.txtTo);
        for (int i = 0; i < 500 && !answer.contentEquals(txtTo.getText()); i++) {
            Thread.sleep(10);
            advance(10);
        }
        assertEquals(answer, txtTo.getText().toString());
        return request;
    }

    @Test
    public void translatesSpanishToEnglishAndBackFromTheMainScreen() throws Exception {
        server.start();
        // ApiConstants reads the setting when it first loads, which is at the first translation.
        System.setProperty("traductor.url", server.url("/api/v1.5/").toString());
        MainActivity main = startApp();
        // Frames wait for the clock, so a fade that an answer starts is seen part way.
        ShadowChoreographer.setPaused(true);
        View layoutTraduccion = main.findViewById(R.id.layoutTraduccion);
        View txtTo = main.findViewById(R.id.txtTo);
        View btnMenu = main.findViewById(R.id.btnMenu);
        assertEquals(View.GONE, layoutTraduccion.getVisibility());

        // An error status, or an answer that is not JSON, leaves the screen as it was and takes
        // the wait dialog down.
        ((EditText) main.findViewById(R.id.txtFrom)).setText("bonjour");
        for (MockResponse failure : new MockResponse[] {
                new MockResponse().setResponseCode(501).setBody("{\"code\":501}"),
                new MockResponse().setBody("<html>busy</html>")}) {
            server.enqueue(failure);
            main.findViewById(R.id.btnTraducir).performClick();
            Dialog espera = ShadowDialog.getLatestDialog();
            server.takeRequest();
            for (int i = 0; i < 500 && espera.isShowing(); i++) {
                Thread.sleep(10);
                advance(10);
            }
            assertFalse(espera.isShowing());
            assertEquals(View.GONE, layoutTraduccion.getVisibility());
            assertEquals("", ((TextView) txtTo).getText().toString());
        }

        HttpUrl first = translate(main, "me rindo", 0, "I give up");
        assertEquals("/api/v1.5/tr.json/translate", first.encodedPath());
        assertEquals("es-en", first.queryParameter("lang"));
        assertEquals("me rindo", first.queryParameter("text"));
        assertEquals(View.VISIBLE, layoutTraduccion.getVisibility());
        assertTrue(btnMenu.getAlpha() < 1);
        assertEquals(1, txtTo.getAlpha(), 0);
        advance(2000);
        assertEquals(1, btnMenu.getAlpha(), 0);

        HttpUrl second = translate(main, "I give up", 1, "me rindo");
        assertEquals("en-es", second.queryParameter("lang"));
        assertEquals("I give up", second.queryParameter("text"));
        assertTrue(txtTo.getAlpha() < 1);
        assertEquals(1, btnMenu.getAlpha(), 0);
    }
}
