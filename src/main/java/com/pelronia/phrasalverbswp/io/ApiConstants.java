package com.pelronia.phrasalverbswp.io;

public class ApiConstants {
    /**
     * Retrofit requires a base URL ending in '/', so keep the trailing slash. The system property
     * traductor.url, when set, points it elsewhere.
     */
    public static final String URL_BASE = System.getProperty("traductor.url", "https://translate.yandex.net/api/v1.5/");
    public static final String API_KEY = "YOUR_API_KEY";
    public static final String PARAM_KEY = "key";
    public static final String PARAM_TRANSLATE = "translate";
    public static final String FINAL_PATH = "translate";

}
