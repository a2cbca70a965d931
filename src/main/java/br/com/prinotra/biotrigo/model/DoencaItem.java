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

	public String getDescricao() {
		return descricao;
	}

	public List<String> getImagens() {
		return imagens;
	}
}
