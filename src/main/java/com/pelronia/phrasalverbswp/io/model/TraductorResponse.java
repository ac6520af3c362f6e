package com.pelronia.phrasalverbswp.io.model;

/**
 * Gson target for the reply, filled by field name; any absent field stays null.
 */
public class TraductorResponse {
    public String code;
    public String lang;
    public String[] text;
}
