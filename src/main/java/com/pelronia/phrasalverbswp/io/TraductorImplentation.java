/*
 * Sends text to a translation service through Retrofit and shows the first translated string in
 * the calling screen. getText shows a progress dialog and enqueues the request. Retrofit then runs
 * the callback on Android's main thread, which dismisses the dialog and updates the views. The
 * constructor's context is cast to Activity to find txtTo, layoutTraduccion and btnMenu, so it
 * must be an Activity whose layout has them.
 */
package com.pelronia.phrasalverbswp.io;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.pelronia.phrasalverbswp.R;
import com.pelronia.phrasalverbswp.io.model.TraductorResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.Response;
import retrofit2.Retrofit;

public class TraductorImplentation {
    private Context ctx;

    public TraductorImplentation(Context ctx) {
        this.ctx = ctx;
    }

    /**
     * selectedIndex 0 asks for es-en and any other value asks for en-es. The method returns at
     * once.
     */
    public void getText(String txtFrom, int selectedIndex) {
        final ProgressDialog dialog = new ProgressDialog(ctx);
        dialog.setIndeterminate(true);
        dialog.setMessage(ctx.getString(R.string.espera));
        dialog.show();

        // A new client is built on every call. Gson maps the JSON body onto TraductorResponse by
        // field name.
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(ApiConstants.URL_BASE)
                .build();
        TraductorService service = retrofit.create(TraductorService.class);
        // For example, selectedIndex 1 with txtFrom "look up" sends lang=en-es and text=look up
        // along with the key.
        Call<TraductorResponse> peticion = service.tResponse(ApiConstants.API_KEY, (selectedIndex == 0) ? "es-en" : "en-es", txtFrom);
        peticion.enqueue(new Callback<TraductorResponse>() {
            @Override
            public void onResponse(Call<TraductorResponse> call, Response<TraductorResponse> response) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                // Only a 2xx response updates the views.
                if (response.isSuccessful()) {
                    // Only the first element of text is shown; any further strings are ignored.
                    String respuesta = response.body().text[0];
                    TextView txtTo = (TextView) ((Activity) ctx).findViewById(R.id.txtTo);
                    txtTo.setMovementMethod(new ScrollingMovementMethod());
                    txtTo.setText(respuesta);

                    RelativeLayout layoutTraduccion = (RelativeLayout) ((Activity) ctx).findViewById(R.id.layoutTraduccion);

                    // On the first result the layout is GONE, so it is shown and animated in
                    // together with btnMenu. Later results find it VISIBLE and only fade txtTo. An
                    // INVISIBLE layout matches neither case.
                    switch (layoutTraduccion.getVisibility()) {
                        case View.VISIBLE:
                            YoYo.with(Techniques.FadeIn).duration(1500).playOn(txtTo);
                            break;
                        case View.GONE:
                            layoutTraduccion.setVisibility(View.VISIBLE);
                            YoYo.with(Techniques.Landing).duration(700).playOn(layoutTraduccion);
                            YoYo.with(Techniques.FadeIn).duration(1500).playOn(((Activity) ctx).findViewById(R.id.btnMenu));
                            break;
                    }

                }
            }

            @Override
            public void onFailure(Call<TraductorResponse> call, Throwable t) {
                // Network and parsing failures dismiss the dialog and are logged.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                // The views keep their previous text; only the message is logged.
                Log.d("ERROR", t.getMessage());
            }
        });
    }
}
