/*
 * Immutable pair of an arbitrary object and an Integer type tag, both fixed at construction.
 */
package br.com.prinotra.biotrigo.model;

public class ListItem {
	private final Object item;
	private final Integer type;
	
	public ListItem(Object item, Integer type) {
		this.item = item;
		this.type = type;		
	}
	
	public Object getItem() {
		return item;
	}
	
	public Integer getType() {
		return type;
	}	
}
