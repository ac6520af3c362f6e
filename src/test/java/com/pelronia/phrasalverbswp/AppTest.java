package com.pelronia.phrasalverbswp;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** Starts the app as a launcher would and drives it through its screens. */
public abstract class AppTest {

    /** Starts the manifest's launcher activity and waits until its verb list is loaded. */
    @SuppressWarnings("unchecked")
    static MainActivity startApp() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertNotNull("no launcher activity", launch);
        Class<? extends Activity> launcher =
                (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.listViewVerbs);
        for (int i = 0; i < 1000 && list.getAdapter() == null; i++) {
            Thread.sleep(10);
            idle();
        }
        assertNotNull("the verb list never loaded", list.getAdapter());
        return (MainActivity) activity;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the row at position and returns the activity that the tap started. */
    static Intent tapRow(Activity activity, int listId, int position) {
        ListView list = (ListView) activity.findViewById(listId);
        list.performItemClick(null, position, list.getItemIdAtPosition(position));
        idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Taps the verb's row in the main list and opens the Busqueda that the tap starts. */
    static Busqueda openVerb(MainActivity main, String verb) {
        ListView verbs = (ListView) main.findViewById(R.id.listViewVerbs);
        int position = 0;
        while (!verb.equals(verbs.getAdapter().getItem(position))) {
            position++;
        }
        return open(tapRow(main, R.id.listViewVerbs, position)).get();
    }

    static ActivityController<Busqueda> open(Intent intent) {
        ActivityController<Busqueda> controller = Robolectric.buildActivity(Busqueda.class, intent).setup();
        idle();
        return controller;
    }

    /** Every text that the view and its children show, in layout order. */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** The texts of the result that Busqueda shows, or an empty list when it shows none. */
    static List<String> result(Busqueda busqueda) {
        ListView list = (ListView) busqueda.findViewById(R.id.listBusquedaResult);
        if (list.getAdapter() == null || list.getAdapter().isEmpty()) {
            return new ArrayList<>();
        }
        return texts(list.getAdapter().getView(0, null, list));
    }
}
