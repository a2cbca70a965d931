package br.com.prinotra.biotrigo.model;

/**
 * Event.
 */
public class Evento {

}
