/*
 * Builds an ordered mapping from day headings to lists of timed plan entries, one list per day,
 * nine days in all. Each call creates a new LinkedHashMap and new ArrayLists, so a caller can
 * change the result without affecting later calls. The order of the put calls at the end, not the
 * order in which the lists are built, fixes the order in which the headings come out when
 * iterating. Each entry is a single display string whose text begins with a 24-hour time.
 */
package com.sg.R12A.ExploraISOVER.utils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class ExpandableListDataPlan {

    public static LinkedHashMap<String, List<String>> getData() {
        // A LinkedHashMap keeps the keys in insertion order, so the days iterate chronologically;
        // a plain HashMap would return them in hash order.
        LinkedHashMap<String, List<String>> expandableListDetail = new LinkedHashMap<String, List<String>>();

        List<String> jueves = new ArrayList<String>();
        jueves.add("13:00h Mostradores Emirates MAD - Barajas");
        jueves.add("15:20h Salida desde el Aeropuerto de Barajas");
        // This departure falls on the following calendar day but stays in this day's list, and the
        // "(+1día)" suffix in the text is the only marker of that. Nothing parses the times.
        jueves.add("03:30h Salida desde el Aeropuerto de Dubai (+1día)");

        List<String> viernes = new ArrayList<String>();
        // Entries appear in the order they are added. No sorting is done, so a new entry must be
        // inserted at the right position by hand.
        viernes.add("15:30h Llegada a Hanoi");
        viernes.add("18:00h Breve visita a Hanoi");
        viernes.add("20:00h Cena de Bienvenida en Restaurante");

        List<String> sabado = new ArrayList<String>();
        sabado.add("07:30h Desayuno en el Hotel");
        sabado.add("09:00h Visita a la ciudad de Hanoi");
        sabado.add("12:00h Regreso al Hotel");
        sabado.add("13:00h Almuerzo en restaurante y tiempo libre");
        sabado.add("20:00h Salida del Hotel a Restaurante Tradicional");

        List<String> domingo = new ArrayList<String>();
        domingo.add("07:00h Desayuno en el Hotel");
        domingo.add("08:00h Salida con destino Bahía de Halong");
        domingo.add("14:00h Llegada a la Bahía de Halong y embarque en barco");
        domingo.add("20:00h Cena a bordo");

        List<String> lunes = new ArrayList<String>();
        lunes.add("08:00h Desayuno a bordo");
        lunes.add("10:00h Check Out Barco y Actividad");
        lunes.add("14:00h Traslado en Autobús Aeropuerto Hanoi");
        lunes.add("18:00h Salida desde el Aeropuerto de Hanoi destino Danang");
        lunes.add("20:00h Llegada a Danang y traslado al Hotel");
        lunes.add("21:00h Cena en el Hotel");

        List<String> martes = new ArrayList<String>();
        martes.add("07:30h Desayuno en el Hotel");
        martes.add("09:00h Visita a la ciudad de HoiAn");
        martes.add("13:00h Almuerzo en HoiAn y traslado al Hotel");
        martes.add("18:00h Salida desde el Hotel para actividad y cena");

        List<String> miercoles = new ArrayList<String>();
        miercoles.add("07:30h Desayuno en el Hotel");
        miercoles.add("09:00h Traslado en Autobús");
        miercoles.add("11:00h Actividad antes del almuerzo");
        miercoles.add("12:00h Almuerzo en entorno vietnamita");
        miercoles.add("16:00h Regreso al Hotel y tiempo libre");
        miercoles.add("20:00h Cena de Gala");

        // This list and viernes2 reuse weekday names already used above. Their keys stay distinct
        // only through the date part of the heading; an equal key would make put replace the
        // earlier list.
        List<String> jueves2 = new ArrayList<String>();
        jueves2.add("07:00h Desayuno en el Hotel");
        jueves2.add("08:00h Traslado al Aeropuerto de Danang destino Saigon");
        jueves2.add("11:00h Llegada a Saigon y excursión");
        jueves2.add("15:00h Tiempo de descanso");
        jueves2.add("18:00h Cena de despedida en Saigon");
        jueves2.add("21:00h Traslado al Aeropuerto de Saigon");

        List<String> viernes2 = new ArrayList<String>();
        viernes2.add("00:35h Vuelo de regreso Saigon - Dubai");
        viernes2.add("07:35h Vuelo de regreso Dubai - Madrid");
        viernes2.add("13:25h Llegada al aeropuerto de Madrid y despedida");

        // The headings must be unique, because a repeated key keeps its first position but
        // silently takes the later list.
        expandableListDetail.put("JUEVES 06/04/2017", jueves);
        expandableListDetail.put("VIERNES 07/04/2017", viernes);
        expandableListDetail.put("SÁBADO 08/04/2017", sabado);
        expandableListDetail.put("DOMINGO 09/04/2017", domingo);
        expandableListDetail.put("LUNES 10/04/2017", lunes);
        expandableListDetail.put("MARTES 11/04/2017", martes);
        expandableListDetail.put("MIÉRCOLES 12/04/2017", miercoles);
        expandableListDetail.put("JUEVES 13/04/2017", jueves2);
        expandableListDetail.put("VIERNES 14/04/2017", viernes2);

        // The map and its lists are returned mutable and unwrapped, and a new set is built on
        // every call.
        return expandableListDetail;
    }
}
