package com.pelronia.phrasalverbswp.io;

import com.pelronia.phrasalverbswp.io.model.TraductorResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Retrofit interface for one GET on tr.json/translate relative to the base URL. Its three
 * arguments go out as the key, lang and text query parameters.
 */
public interface TraductorService {

    @GET("tr.json/translate")
    Call<TraductorResponse> tResponse(@Query(ApiConstants.PARAM_KEY) String api_key,
                                      @Query("lang") String langs,
                                      @Query("text") String texto);

}
