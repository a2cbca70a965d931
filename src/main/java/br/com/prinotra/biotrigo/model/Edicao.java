/*
 * A plain holder of an issue's id, title and subtitle, each read and written through a getter and
 * setter. The id is 0 and the texts are null until set.
 */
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

	public void setEdicaoId(int edicaoId) {
		this.edicaoId = edicaoId;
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
}
