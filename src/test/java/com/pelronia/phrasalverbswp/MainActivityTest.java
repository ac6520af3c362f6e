package com.pelronia.phrasalverbswp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.pelronia.phrasalverbswp.BaseDatos.ISQLiteCrudHelper;
import com.pelronia.phrasalverbswp.BaseDatos.SQLCrudHelperEnglish;
import com.pelronia.phrasalverbswp.BaseDatos.SQLCrudHelperPortuguese;
import com.pelronia.phrasalverbswp.BaseDatos.SQLCrudHelperSpanish;
import com.pelronia.phrasalverbswp.Model.PhrasalEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppTest {

    private static List<String> shown(ListView list) {
        List<String> verbs = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            verbs.add((String) list.getAdapter().getItem(i));
        }
        return verbs;
    }

    @Test
    public void firstStartFillsTheThreeTablesOnceAndShowsTheVerbsSorted() throws Exception {
        MainActivity main = startApp();
        assertEquals(833, new SQLCrudHelperEnglish(main).getPhrasalVerbs().size());
        assertEquals(833, new SQLCrudHelperSpanish(main).getPhrasalVerbs().size());
        assertEquals(833, new SQLCrudHelperPortuguese(main).getPhrasalVerbs().size());

        List<String> verbs = shown((ListView) main.findViewById(R.id.listViewVerbs));
        assertEquals(833, verbs.size());
        List<String> sorted = new ArrayList<>(verbs);
        Collections.sort(sorted);
        assertEquals(sorted, verbs);

        MainActivity again = startApp();
        assertEquals(833, new SQLCrudHelperSpanish(again).getPhrasalVerbs().size());
        assertEquals(833, shown((ListView) again.findViewById(R.id.listViewVerbs)).size());
    }

    private static PhrasalEntity entity(String verbo, String significado) {
        PhrasalEntity entity = new PhrasalEntity();
        entity.setVerbo(verbo);
        entity.setSignificado(significado);
        entity.setEjemplo("example");
        entity.setId(1);
        return entity;
    }

    @Test
    public void aFailedFillRollsBackItsRowsInEachTable() {
        Context context = RuntimeEnvironment.getApplication();
        ISQLiteCrudHelper english = new SQLCrudHelperEnglish(context);
        english.agregar(entity("give up", "meaning"));
        for (ISQLiteCrudHelper helper : new ISQLiteCrudHelper[] {
                english, new SQLCrudHelperSpanish(context), new SQLCrudHelperPortuguese(context)}) {
            int before = helper.getPhrasalVerbs().size();
            try {
                // The second row has no meaning, which bindString refuses.
                helper.agregarMultiple(new ArrayList<>(Arrays.asList(entity("give in", "meaning"), entity("give in", null))));
                fail();
            } catch (IllegalArgumentException expected) {
            }
            assertEquals(before, helper.getPhrasalVerbs().size());
        }
    }

    @Test
    public void typingAPrefixNarrowsTheListAndTapsFollowIt() throws Exception {
        MainActivity main = startApp();
        ((EditText) main.findViewById(R.id.txtBuscar)).setText("give");
        idle();
        List<String> verbs = shown((ListView) main.findViewById(R.id.listViewVerbs));
        assertFalse(verbs.isEmpty());
        for (String verb : verbs) {
            assertTrue(verb, verb.startsWith("give"));
        }
        assertTrue(verbs.contains("give up"));
        Intent opened = tapRow(main, R.id.listViewVerbs, verbs.indexOf("give up"));
        assertEquals("give up", opened.getStringExtra("verbo"));
    }

    @Test
    public void aTappedVerbOpensWithItsMeaningsInTheThreeLanguages() throws Exception {
        MainActivity main = startApp();
        int position = shown((ListView) main.findViewById(R.id.listViewVerbs)).indexOf("give up");
        Intent opened = tapRow(main, R.id.listViewVerbs, position);
        assertEquals(Busqueda.class.getName(), opened.getComponent().getClassName());

        List<String> result = result(open(opened).get());
        assertTrue(result.contains("give up"));
        assertTrue(result.contains("Richard  gave up smoking after his father died of lung cancer"));
        assertTrue(result.contains("Richard dejó de fumar inmediatamente después de que su padre muriera de cáncer de pulmón"));
        assertTrue(result.contains("Richard parou de fumar imediatamente depois que seu pai morreu de câncer de pulmão"));
        assertTrue(result.contains("(a) dejar, abandonar (b) rendirse (c) on- renunciar a (d) to- dedicar todo tu tiempo y "
                + "energía en hacer algo, dejar que algo te controle completamente, especialmente una emoción "));
    }

    @Test
    public void evenRowsAbove200OpenLockedUntilTheUnlockIsStored() throws Exception {
        MainActivity main = startApp();
        String verb = (String) ((ListView) main.findViewById(R.id.listViewVerbs)).getAdapter().getItem(202);
        assertFalse(tapRow(main, R.id.listViewVerbs, 200).hasExtra("bloqueado"));
        assertFalse(tapRow(main, R.id.listViewVerbs, 201).hasExtra("bloqueado"));
        Intent locked = tapRow(main, R.id.listViewVerbs, 202);
        assertTrue(locked.getBooleanExtra("bloqueado", false));

        Busqueda cancelled = open(locked).get();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(result(cancelled).isEmpty());
        assertTrue(tapRow(main, R.id.listViewVerbs, 202).hasExtra("bloqueado"));

        Busqueda accepted = open(locked).get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent market = shadowOf(accepted).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.pelronia.phrasalverbswp", market.getDataString());
        assertTrue(result(accepted).contains(verb));

        assertFalse(tapRow(startApp(), R.id.listViewVerbs, 202).hasExtra("bloqueado"));
    }
}
