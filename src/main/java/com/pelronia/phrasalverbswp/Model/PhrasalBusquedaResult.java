/*
 * Mutable bean holding an int id, the verbo string, three sig_ strings and three ejem_ strings,
 * each with a plain getter and setter. Nothing is validated or copied, so unset strings stay null
 * and the id stays 0 until its setter runs.
 */
package com.pelronia.phrasalverbswp.Model;

public class PhrasalBusquedaResult {

	/**
	 * Defaults to 0, which a reader cannot tell apart from a real id of 0.
	 */
	private int id_verbo;
	private String verbo;
	private String sig_english;

	private String sig_port;

	private String sig_es;
	private String ejem_es;
	private String ejem_en;

	private String ejem_port;

	public int getId_verbo() {
		return id_verbo;
	}

	public void setId_verbo(int id_verbo) {
		this.id_verbo = id_verbo;
	}

	public String getVerbo() {
		return verbo;
	}

	public void setVerbo(String verbo) {
		this.verbo = verbo;
	}

	public String getSig_english() {
		return sig_english;
	}

	public void setSig_english(String sig_english) {
		this.sig_english = sig_english;
	}

	public String getSig_port() {
		return sig_port;
	}

	public void setSig_port(String sig_port) {
		this.sig_port = sig_port;
	}

	public String getSig_es() {
		return sig_es;
	}

	public void setSig_es(String sig_es) {
		this.sig_es = sig_es;
	}

	public String getEjem_es() {
		return ejem_es;
	}

	public void setEjem_es(String ejem_es) {
		this.ejem_es = ejem_es;
	}

	public String getEjem_en() {
		return ejem_en;
	}

	public void setEjem_en(String ejem_en) {
		this.ejem_en = ejem_en;
	}

	public String getEjem_port() {
		return ejem_port;
	}

	public void setEjem_port(String ejem_port) {
		this.ejem_port = ejem_port;
	}

}
