/*
 * Realm-persisted record holding one string code, read and written through a plain getter and
 * setter.
 */
package com.sg.R12A.ExploraISOVER.RealmObjects;

import io.realm.RealmObject;

public class Codigos extends RealmObject{

    private String codigo;

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }
}
