/*
 * Holds a name and description through setters. Its image list starts empty and has no setter; it
 * is filled by adding to the list getImagens returns, which is the object's own list.
 */
package br.com.prinotra.biotrigo.model;

import java.util.ArrayList;
import java.util.List;

/**
 * One part of a disease guide (symptoms, epidemiology, management) with its images.
 */
public class DoencaItem {

	private String nome;
	private String descricao;
	private List<String> imagens = new ArrayList<>();

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	public List<String> getImagens() {
		return imagens;
	}
}
