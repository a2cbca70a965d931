/*
 * Holds a video's title, description and url for reading. Its id can only be set, because it has
 * no getter.
 */
package br.com.prinotra.biotrigo.model;

/**
 * Video of a cultivar (videos of get/cultivaresn.php).
 */
public class CultivarVideo {

	private int cultivarVideoId;
	private String titulo;
	private String descricao;
	/**
	 * The url is stored exactly as given, with no check or encoding.
	 */
	private String url;

	public void setCultivarVideoId(int cultivarVideoId) {
		this.cultivarVideoId = cultivarVideoId;
	}

	public String getTitulo() {
		return titulo;
	}

	public void setTitulo(String titulo) {
		this.titulo = titulo;
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
