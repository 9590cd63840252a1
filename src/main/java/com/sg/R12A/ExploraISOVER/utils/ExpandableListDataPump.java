/*
 * Builds an ordered map from five category headings to lists of topic titles, using new
 * collections on each call. The lists are built in one order and put in another. Because a
 * LinkedHashMap keeps insertion order, iteration follows the put order: GENERAL, DOCUMENTACION,
 * SALUD, COSTUMBRES, EMERGENCIAS.
 */
package com.sg.R12A.ExploraISOVER.utils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class ExpandableListDataPump {

    public static LinkedHashMap<String, List<String>> getData() {
        LinkedHashMap<String, List<String>> expandableListDetail = new LinkedHashMap<String, List<String>>();

        List<String> general = new ArrayList<String>();
        general.add("Idioma");
        general.add("Moneda");
        general.add("Equipaje");
        general.add("Clima");
        general.add("Uso Horario");
        general.add("Electricidad");
        general.add("Plan de Viaje");

        List<String> costumbres = new ArrayList<String>();
        costumbres.add("Respeto");
        costumbres.add("Comidas");
        costumbres.add("Saludo");
        costumbres.add("Palillos");
        costumbres.add("Propinas");
        costumbres.add("Regateo");
        costumbres.add("Tráfico");

        List<String> salud = new ArrayList<String>();
        salud.add("Botiquín");
        salud.add("Vacunas");
        salud.add("Varios");

        List<String> documentacion = new ArrayList<String>();
        documentacion.add("Pasaporte");
        documentacion.add("Visado");

        List<String> emergencias = new ArrayList<String>();
        emergencias.add("Organización");
        emergencias.add("Teléfono Policía");
        emergencias.add("Teléfono Ambulancias");
        emergencias.add("Embajada Teléfono");
        emergencias.add("Embajada Twitter");
        emergencias.add("Embajada Facebook");

        // Reordering these puts changes the order in which the categories are listed. Reordering
        // the lists above does not change it.
        expandableListDetail.put("GENERAL", general);
        expandableListDetail.put("DOCUMENTACION", documentacion);
        expandableListDetail.put("SALUD", salud);
        expandableListDetail.put("COSTUMBRES", costumbres);
        expandableListDetail.put("EMERGENCIAS", emergencias);
        return expandableListDetail;
    }
}
