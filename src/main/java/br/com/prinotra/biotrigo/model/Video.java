/*
 * Holds a news video's title and url for reading. Its id can be set but has no getter.
 */
package br.com.prinotra.biotrigo.model;

/**
 * Video of a news item.
 */
public class Video {

	private int videoId;
	private String titulo;
	private String url;

	public void setVideoId(int videoId) {
		this.videoId = videoId;
	}

	public String getTitulo() {
		return titulo;
	}

	public void setTitulo(String titulo) {
		this.titulo = titulo;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
