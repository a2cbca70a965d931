/*
 * Holds a calculated value with its label and the heading of its section.
 */
package br.com.prinotra.biotrigo.model;

/**
 * One result line of a calculator.
 */
public class Resultado {

	/**
	 * A boxed Double, so it stays null until set. Unboxing it into a double before setResultado is
	 * called throws a NullPointerException.
	 */
	private Double resultado;
	private String descricao;
	private String descricaoSection;

	public Double getResultado() {
		return resultado;
	}

	public void setResultado(Double resultado) {
		this.resultado = resultado;
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	public String getDescricaoSection() {
		return descricaoSection;
	}

	public void setDescricaoSection(String descricaoSection) {
		this.descricaoSection = descricaoSection;
	}
}
