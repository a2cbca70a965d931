/*
 * Holds a topic's id, title and description, plus its videos, each field with a getter and setter.
 */
package br.com.prinotra.biotrigo.model;

import java.util.List;

/**
 * Topic of a seminar with its videos.
 */
public class Topico {

	private int topicoId;
	private String titulo;
	private String descricao;
	/**
	 * Null until setVideos is called, so a topic built without videos returns null instead of an
	 * empty list.
	 */
	private List<TopicoVideo> videos;

	public int getTopicoId() {
		return topicoId;
	}

	public void setTopicoId(int topicoId) {
		this.topicoId = topicoId;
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

	public List<TopicoVideo> getVideos() {
		return videos;
	}

	public void setVideos(List<TopicoVideo> videos) {
		this.videos = videos;
	}
}
