/*
 * Holds one seminar: its id, title, description, start and end dates, place, site and topics. The
 * id, title, site and topics can be read back.
 */
package br.com.prinotra.biotrigo.model;

import java.util.List;

/**
 * Seminar with its topics (get/seminarios.php).
 */
public class Seminario {

	private int seminarioId;
	private String titulo;
	private String descricao;
	/**
	 * Kept as plain strings and write-only, like descricao and local: they are set but never read
	 * back through this class.
	 */
	private String datainicio;
	private String datafim;
	private String local;
	private String site;
	/**
	 * Starts null, not empty, until setTopicos is called. getTopicos then returns the very list
	 * that was set.
	 */
	private List<Topico> topicos;

	public int getSeminarioId() {
		return seminarioId;
	}

	public void setSeminarioId(int seminarioId) {
		this.seminarioId = seminarioId;
	}

	public String getTitulo() {
		return titulo;
	}

	public void setTitulo(String titulo) {
		this.titulo = titulo;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	public void setDatainicio(String datainicio) {
		this.datainicio = datainicio;
	}

	public void setDatafim(String datafim) {
		this.datafim = datafim;
	}

	public void setLocal(String local) {
		this.local = local;
	}

	public String getSite() {
		return site;
	}

	public void setSite(String site) {
		this.site = site;
	}

	public List<Topico> getTopicos() {
		return topicos;
	}

	public void setTopicos(List<Topico> topicos) {
		this.topicos = topicos;
	}
}
