package com.pelronia.phrasalverbswp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.pelronia.phrasalverbswp.BaseDatos.SQLCrudHelperFavoritos;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class FavoritosTest extends AppTest {

    @Test
    public void listsTheFavouritesOpensOneWithItsDateAndDeletesThemAll() throws Exception {
        MainActivity main = startApp();
        // Their favourite rows get _id 1 and 2, which are not these verbs' ids.
        for (String verb : new String[] {"give up", "act up"}) {
            shadowOf(openVerb(main, verb)).clickMenuItem(R.id.action_favorito);
        }

        main.findViewById(R.id.btnFavoritos).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(Favoritos.class.getName(), opened.getComponent().getClassName());
        Favoritos favoritos = Robolectric.buildActivity(Favoritos.class, opened).setup().get();
        ListView list = (ListView) favoritos.findViewById(R.id.listFavoritos);
        assertEquals(2, list.getAdapter().getCount());

        int position = "act up".equals(list.getAdapter().getItem(0)) ? 0 : 1;
        Intent verb = tapRow(favoritos, R.id.listFavoritos, position);
        assertEquals("act up", verb.getStringExtra("verbo"));
        String fecha = result(open(verb).get()).get(0);
        assertTrue(fecha, fecha.matches("Añadido \\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));

        favoritos.findViewById(R.id.btnBorrarTodos).performClick();
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(Collections.emptyList(), new SQLCrudHelperFavoritos(favoritos).getPhrasalVerbs());
    }
}
