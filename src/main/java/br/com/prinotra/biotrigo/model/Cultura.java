/*
 * Pairs a numeric id with its description through plain getters and setters. They stay 0 and null
 * until set.
 */
package br.com.prinotra.biotrigo.model;

/**
 * Crop offered by the calculators (wheat, soybean, maize).
 */
public class Cultura {

	private int culturaId;
	private String descricao;

	public int getCulturaId() {
		return culturaId;
	}

	public void setCulturaId(int culturaId) {
		this.culturaId = culturaId;
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}
}
