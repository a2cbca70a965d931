/*
 * Holds one region: its id, name, description, colour and cities, each with a getter and setter.
 */
package br.com.prinotra.biotrigo.model;

import java.util.ArrayList;
import java.util.List;

/**
 * VCU (value for cultivation and use) region with its colour and cities.
 */
public class RegiaoVcu {

	private int regionId;
	private String name;
	private String description;
	/**
	 * A plain int that stays 0 until set. Turning it into a drawn colour is left to the caller.
	 */
	private int color;
	/**
	 * Starts empty. setCidades stores the caller's own list, so later changes to that list show
	 * here.
	 */
	private List<Cidade> cidades = new ArrayList<>();

	public int getRegionId() {
		return regionId;
	}

	public void setRegionId(int regionId) {
		this.regionId = regionId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public int getColor() {
		return color;
	}

	public void setColor(int color) {
		this.color = color;
	}

	public List<Cidade> getCidades() {
		return cidades;
	}

	public void setCidades(List<Cidade> cidades) {
		this.cidades = cidades;
	}
}
