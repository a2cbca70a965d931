/*
 * Holds one disease. The id, name, level, description and file are set one by one. The image and
 * item lists are created empty with the object and have no setters, so callers fill them through
 * the lists the getters return.
 */
package br.com.prinotra.biotrigo.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Disease: the level a cultivar shows for it, and its guide (description, file, images, items).
 */
public class Doenca {

	private int doencaId;
	private String nome;
	/**
	 * Stays 0 until setNivel is called.
	 */
	private int nivel;
	private String descricao;
	private String arquivo;
	/**
	 * Never null. This list is built here, and getImagens hands out this same list for callers to
	 * add to.
	 */
	private List<String> imagens = new ArrayList<>();
	private List<DoencaItem> itens = new ArrayList<>();

	public int getDoencaId() {
		return doencaId;
	}

	public void setDoencaId(int doencaId) {
		this.doencaId = doencaId;
	}

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public int getNivel() {
		return nivel;
	}

	public void setNivel(int nivel) {
		this.nivel = nivel;
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	public String getArquivo() {
		return arquivo;
	}

	public void setArquivo(String arquivo) {
		this.arquivo = arquivo;
	}

	public List<String> getImagens() {
		return imagens;
	}

	public List<DoencaItem> getItens() {
		return itens;
	}
}
