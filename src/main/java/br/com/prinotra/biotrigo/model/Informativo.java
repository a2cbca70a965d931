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

	public String getTitulo() {
		return titulo;
	}

	public String getSubtitulo() {
		return subtitulo;
	}

	public String getLink() {
		return link;
	}
}
