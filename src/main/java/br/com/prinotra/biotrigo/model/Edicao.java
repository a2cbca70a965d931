package br.com.prinotra.biotrigo.model;

/**
 * Issue of the magazine.
 */
public class Edicao {

	private int edicaoId;
	private String titulo;
	private String subtitulo;

	public int getEdicaoId() {
		return edicaoId;
	}

	public String getTitulo() {
		return titulo;
	}

	public String getSubtitulo() {
		return subtitulo;
	}
}
