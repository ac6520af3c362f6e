package com.pelronia.phrasalverbswp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.AutoCompleteTextView;

import com.gc.materialdesign.widgets.SnackBar;
import com.pelronia.phrasalverbswp.BaseDatos.SQLCrudHelperFavoritos;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class BusquedaTest extends AppTest {
    private static final String MEANING = "(A) leave, leave (b) surrender (c) waive on- (d) total spend all your time "
            + "and energy to do something, let something completely control you, especially a thrill";

    private static Busqueda openGiveUp() throws Exception {
        return openVerb(startApp(), "give up");
    }

    private static Busqueda openEmpty() throws Exception {
        startApp();
        return open(new Intent(RuntimeEnvironment.getApplication(), Busqueda.class)).get();
    }

    private static String snackBar() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("no SnackBar", dialog instanceof SnackBar && dialog.isShowing());
        return texts(dialog.getWindow().getDecorView()).get(0);
    }

    @Test
    public void searchOffersTheVerbsAndShowsTheTappedOrTypedOne() throws Exception {
        Busqueda busqueda = openEmpty();
        AutoCompleteTextView field = (AutoCompleteTextView) busqueda.findViewById(R.id.txtAutoCompleteVerbo);
        field.setText("give u");
        for (int i = 0; i < 500 && field.getAdapter().getCount() != 1; i++) {
            Thread.sleep(10);
            idle();
        }
        View suggestion = field.getAdapter().getView(0, null, null);
        assertEquals("give up", texts(suggestion).get(0));
        field.getOnItemClickListener().onItemClick(null, suggestion, 0, 0);
        assertTrue(result(busqueda).contains(MEANING));

        View buscar = busqueda.findViewById(R.id.btnBuscar);
        field.setText("");
        buscar.performClick();
        assertEquals(busqueda.getString(R.string.validadcionBusqueda), field.getError().toString());

        field.setText("give upp");
        buscar.performClick();
        assertEquals("El phrasal verb  'give upp' no existe en nuestra base de datos", snackBar());

        field.setText("act up");
        buscar.performClick();
        assertTrue(result(busqueda).contains("Children usually act up in class and throw tantrums"));
    }

    @Test
    public void favouriteAddsTheVerbAndOffersToRemoveItWhenAlreadyThere() throws Exception {
        Busqueda busqueda = openGiveUp();
        SQLCrudHelperFavoritos favoritos = new SQLCrudHelperFavoritos(busqueda);
        int id = favoritos.getIdVerbo("give up");
        assertEquals(-1, favoritos.getIdVerbo("give upp"));

        shadowOf(busqueda).clickMenuItem(R.id.action_favorito);
        assertEquals(busqueda.getString(R.string.agregadoFavorito), snackBar());
        assertTrue(favoritos.existsFavorito(id));
        assertTrue(favoritos.getPhrasalVerbs().contains("give up"));

        shadowOf(busqueda).clickMenuItem(R.id.action_favorito);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(busqueda.getString(R.string.detectadoContent), shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(favoritos.existsFavorito(id));

        shadowOf(busqueda).clickMenuItem(R.id.action_favorito);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(favoritos.existsFavorito(id));
    }

    @Test
    public void withNoResultEveryMenuItemOnlyAsksForASearch() throws Exception {
        Busqueda busqueda = openEmpty();
        for (int item : new int[] {R.id.action_favorito, R.id.action_sound, R.id.action_share}) {
            shadowOf(busqueda).clickMenuItem(item);
            assertEquals(busqueda.getString(R.string.realizaBusqueda), snackBar());
            ShadowDialog.getLatestDialog().dismiss();
        }
        assertTrue(new SQLCrudHelperFavoritos(busqueda).getPhrasalVerbs().isEmpty());
        assertNull(ShadowTextToSpeech.getLastTextToSpeechInstance());
        assertNull(shadowOf(busqueda).getNextStartedActivity());
    }

    @Test
    public void listenSpeaksTheChosenPartInUsEnglish() throws Exception {
        Busqueda busqueda = openGiveUp();
        ShadowTextToSpeech.addLanguageAvailability(Locale.US);
        String[] spoken = {"give up", MEANING, "Richard  gave up smoking after his father died of lung cancer"};
        for (int i = 0; i < spoken.length; i++) {
            shadowOf(busqueda).clickMenuItem(R.id.action_sound);
            ShadowTextToSpeech engine = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
            engine.getOnInitListener().onInit(TextToSpeech.SUCCESS);
            assertEquals(Locale.US, engine.getCurrentLanguage());
            ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, i, i);
            assertEquals(spoken[i], engine.getLastSpokenText());
        }
    }

    @Test
    public void listenWithoutUsEnglishSaysSo() throws Exception {
        Busqueda busqueda = openGiveUp();
        shadowOf(busqueda).clickMenuItem(R.id.action_sound);
        shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals(busqueda.getString(R.string.noTextSpeech), snackBar());
    }

    @Test
    public void shareSendsTheVerbAndItsMeaningThroughAChooser() throws Exception {
        Busqueda busqueda = openGiveUp();
        shadowOf(busqueda).clickMenuItem(R.id.action_share);
        Intent chooser = shadowOf(busqueda).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Compartir por", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("give up", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("give up  " + MEANING, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void backGoesOnWithoutALoadedAd() throws Exception {
        Busqueda busqueda = openGiveUp();
        busqueda.onBackPressed();
        assertTrue(busqueda.isFinishing());
    }
}
