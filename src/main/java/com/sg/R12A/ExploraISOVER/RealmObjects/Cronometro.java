/*
 * Realm record of one day's timer state, keyed by day number. MenuPrincipalFragment reads the
 * current day's milliseconds and writes a record for the next day with encontrada false and
 * primeraVez true. Because dia is the primary key, copyToRealmOrUpdate overwrites an existing row
 * for that day instead of adding a second one.
 */
package com.sg.R12A.ExploraISOVER.RealmObjects;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Cronometro extends RealmObject{

    private boolean encontrada, primeraVez, tiempoMax;
    /**
     * Unique per row. Writing an object whose day already exists replaces that row's fields.
     */
    private @PrimaryKey int dia;
    /**
     * Carried forward unchanged from the previous day's record when the day advances.
     */
    private long milisegundos;

    public boolean isEncontrada() {
        return encontrada;
    }

    public void setEncontrada(boolean encontrada) {
        this.encontrada = encontrada;
    }

    public int getDia() {
        return dia;
    }

    public void setDia(int dia) {
        this.dia = dia;
    }

    public long getMilisegundos() {
        return milisegundos;
    }

    public void setMilisegundos(long milisegundos) {
        this.milisegundos = milisegundos;
    }

    public boolean isPrimeraVez() {
        return primeraVez;
    }

    public void setPrimeraVez(boolean primeraVez) {
        this.primeraVez = primeraVez;
    }

    public boolean isTiempoMax() {
        return tiempoMax;
    }

    public void setTiempoMax(boolean tiempoMax) {
        this.tiempoMax = tiempoMax;
    }
}
