/*
 * Holds a newsletter's id, title, subtitle and link, each with a getter and setter. The object is
 * mutable, its strings stay null until set, and nothing checks the form of the link.
 */
package br.com.prinotra.biotrigo.model;

/**
 * Newsletter.
 */
public class Informativo {

	private int informativoId;
	private String titulo;
	private String subtitulo;
	private String link;

	public int getInformativoId() {
		return informativoId;
	}

	public void setInformativoId(int informativoId) {
		this.informativoId = informativoId;
	}

	public String getTitulo() {
		return titulo;
	}

	public void setTitulo(String titulo) {
		this.titulo = titulo;
	}

	public String getSubtitulo() {
		return subtitulo;
	}

	public void setSubtitulo(String subtitulo) {
		this.subtitulo = subtitulo;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}
}
