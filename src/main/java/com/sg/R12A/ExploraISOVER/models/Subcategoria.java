package com.sg.R12A.ExploraISOVER.models;

/**
 * One entry of a Tips or Plan group: the title and the text that the detail screen shows.
 */
public class Subcategoria {

    private String titulo;
    private String descripcion;

    public Subcategoria(String titulo, String descripcion) {
        this.titulo = titulo;
        this.descripcion = descripcion;
    }

    public String getTitulo() {
        return titulo;
    }

    public String getDescripcion() {
        return descripcion;
    }
}
