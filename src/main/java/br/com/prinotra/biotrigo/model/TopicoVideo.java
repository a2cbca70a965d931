/*
 * Holds a topic video's id, title, description and url through plain getters and setters. All of
 * them are readable, unlike CultivarVideo and Video, whose ids can only be set.
 */
package br.com.prinotra.biotrigo.model;

/**
 * Video of a seminar topic.
 */
public class TopicoVideo {

	private int topicovideoId;
	private String titulo;
	private String descricao;
	/**
	 * Stored as given, with no check or encoding.
	 */
	private String url;

	public int getTopicovideoId() {
		return topicovideoId;
	}

	public void setTopicovideoId(int topicovideoId) {
		this.topicovideoId = topicovideoId;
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
