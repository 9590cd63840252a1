/*
 * Shows a trip itinerary as an expandable list and opens a detail screen for a tapped entry.
 * onCreate builds Categorias, a list of groups that each hold Subcategoria entries made from a
 * title and a description. onCreateView inflates the layout, makes the back button pop the back
 * stack, and fills the list from ExpandableListDataPlan.getData() through TipsAdapter. It keeps
 * only one group open at a time. A child tap sends the group title and the matching Categorias
 * description to DetallePlanActivity, so the adapter's group and child positions must line up with
 * Categorias. onAttach requires the host to implement OnFragmentInteractionListener, and onDetach
 * clears it again.
 */
package com.sg.R12A.ExploraISOVER.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import com.sg.R12A.ExploraISOVER.DetallePlanActivity;
import com.sg.R12A.ExploraISOVER.R;
import com.sg.R12A.ExploraISOVER.adapters.TipsAdapter;
import com.sg.R12A.ExploraISOVER.models.Subcategoria;
import com.sg.R12A.ExploraISOVER.utils.ExpandableListDataPlan;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 * Activities that contain this fragment must implement the
 * {@link PlanFragment.OnFragmentInteractionListener} interface
 * to handle interaction events.
 * Use the {@link PlanFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class PlanFragment extends Fragment {
    /**
     * Bundle keys shared by newInstance, which writes the arguments, and onCreate, which reads
     * them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Filled in onCreate from the arguments Bundle; they stay null when the fragment was built
     * without arguments.
     */
    private String mParam1;
    private String mParam2;

    /**
     * Assigned in onCreateView; the click handler pops the back stack.
     */
    Button bt_volver;

    /**
     * These four fields are assigned in onCreateView, so they are null before the view exists and
     * are rebuilt each time the view is recreated.
     */
    ExpandableListView expandableListView;
    ExpandableListAdapter expandableListAdapter;
    List<String> expandableListTitle;
    /**
     * A LinkedHashMap iterates keys in insertion order, so the title list built from keySet
     * follows the order in which getData inserted the groups.
     */
    LinkedHashMap<String, List<String>> expandableListDetail;
    /**
     * The outer index is the group position and the inner index is the child position; the child
     * click handler reads a description with exactly these two indices.
     */
    ArrayList<ArrayList<Subcategoria>>Categorias;

    /**
     * Set in onAttach and cleared in onDetach, so it is non-null only while the fragment is
     * attached to its host.
     */
    private OnFragmentInteractionListener mListener;

    // Group currently expanded, -1 when none
    private int lastExpandedPosition = -1;

    /**
     * The framework recreates fragments through this constructor, so any input has to travel
     * through setArguments, as newInstance does, rather than through constructor parameters.
     */
    public PlanFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment PlanFragment.
     */
    public static PlanFragment newInstance(String param1, String param2) {
        // The arguments Bundle is kept and restored when the framework recreates the fragment, so
        // the two values survive recreation; onCreate reads them back.
        PlanFragment fragment = new PlanFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments returns null when the fragment was created with the bare constructor
        // instead of newInstance.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        // The data is built here rather than in onCreateView, so it exists before the child click
        // listener can read it and is not rebuilt when only the view is recreated.
        createData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_plan, container, false);

        //Botón VOLVER
        bt_volver = v.findViewById(R.id.bt_volver);
        // popBackStack returns to the previous back stack entry; if the back stack is empty,
        // nothing is popped.
        bt_volver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().getSupportFragmentManager().popBackStack();
            }
        });

        //Seccion información, menú desplegable
        expandableListView = v.findViewById(R.id.lista_plan);
        // The titles are taken from the map's key order, so group position N in the list is the
        // Nth key that getData inserted.
        expandableListDetail = ExpandableListDataPlan.getData();
        expandableListTitle = new ArrayList<>(expandableListDetail.keySet());
        // TipsAdapter gets the titles for the groups and the map for each group's children; the
        // view reads its groups and children through this adapter.
        expandableListAdapter = new TipsAdapter(getContext(), expandableListTitle, expandableListDetail);
        expandableListView.setAdapter(expandableListAdapter);

        // Together with lastExpandedPosition, this keeps a single group open at a time.
        expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                // For example, with group 2 open and the user expanding group 5, group 2 is
                // collapsed and lastExpandedPosition becomes 5. Expanding the group already
                // recorded collapses nothing. The collapse listener below leaves the field
                // unchanged, so it can name a group the user has already closed, and collapseGroup
                // then targets a closed group.
                if (lastExpandedPosition != -1 && groupPosition != lastExpandedPosition){
                    expandableListView.collapseGroup(lastExpandedPosition);
                }
                lastExpandedPosition = groupPosition;
            }
        });
        expandableListView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
            @Override
            public void onGroupCollapse(int groupPosition) {

            }
        });
        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
                                        int childPosition, long id) {

                // The cast assumes the adapter's group items are Strings; the adapter is built
                // from the String title list.
                String titulo = (String)expandableListAdapter.getGroup(groupPosition);
                Intent intent = new Intent(getContext(), DetallePlanActivity.class);
                intent.putExtra("titulo", titulo);
                // The description comes from Categorias at the same group and child positions as
                // the tap. For example, tapping group 1, child 2 sends the third entry of the
                // second list. Categorias must have at least as many groups and children as the
                // list displays, or get throws IndexOutOfBoundsException.
                intent.putExtra("detalle", Categorias.get(groupPosition).get(childPosition).getDescripcion());
                startActivity(intent);
                // Returning false reports the click to ExpandableListView as not consumed.
                return false;
            }
        });
        expandableListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
        // getMetrics fills metrics with the display size in pixels, which sets the position of the
        // group indicator.
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;
        // Bounds are measured from the left edge, so the indicator occupies a 25dp strip that ends
        // 25dp before the right edge. For example, a width of 1080px at density 3 gives 50dp →
        // 150.5 → 150px and 25dp → 75.5 → 75px, so the bounds are 930 to 1005.
        expandableListView.setIndicatorBounds(width - GetPixelFromDips(50), width - GetPixelFromDips(25));
        return v;
    }

    /**
     * The argument is a dp value. Adding 0.5 before the int cast rounds to the
     * nearest pixel for non-negative input. For example, 25dp at density 1.5 gives 37.5 + 0.5 =
     * 38px, and 50dp gives 75.5 → 75px.
     */
    public int GetPixelFromDips(float dips) {
        // Get the screen's density scale
        final float scale = getResources().getDisplayMetrics().density;
        // Convert the dps to pixels, based on density scale
        return (int) (dips * scale + 0.5f);
    }

    /**
     * Builds nine groups of entries, holding 3, 3, 5, 4, 6, 4, 6, 6 and 3 items in that order. The
     * order of the Categorias.add calls defines each group's position and the order of the
     * Subcategoria adds defines each child's position, which must match the list built from
     * ExpandableListDataPlan.
     */
    public void createData(){

        // A new outer list is created on each call, so calling this method again replaces the data
        // instead of appending a duplicate set of groups.
        Categorias= new ArrayList<ArrayList<Subcategoria>>();
        ArrayList<Subcategoria> dummy= new ArrayList<Subcategoria>();
        dummy.add(new Subcategoria("13:00h Mostradores Emirates MAD - Barajas","Cita en los mostradores de facturación de Emirates en la Terminal 4 del Aeropuerto de Madrid-Barajas para facturar equipaje y obtener la tarjeta de embarque."));
        dummy.add(new Subcategoria("15:20h Salida desde el Aeropuerto de Barajas","Vuelo Emirates EK 0142 con destino Dubai (ciudad de escala previa antes de llegar a Hanoi) y llegada prevista a las 00:45h hora local. \nHaremos una escala de 3 horas en el Aeropuerto de Dubai, donde podrás disfrutar de una amplia variedad de tiendas y zonas de entretenimiento."));
        dummy.add(new Subcategoria("03:30h Salida desde el Aeropuerto de Dubai (+1día)","Vuelo Emirates EK0388 con destino Hanoi y llegada a las 15:30h del 7 de abril, hora local. \nLa duración de los dos vuelos es de 7 horas y 9 horas respectivamente, por lo que os aconsejamos llevar ropa cómoda para el vuelo."));
        // This list becomes group 0; each later add takes the next index, up to group 8 for the
        // last list.
        Categorias.add(dummy);
        ArrayList<Subcategoria> dummy1= new ArrayList<Subcategoria>();
        dummy1.add(new Subcategoria("15:30h Llegada a Hanoi","Llegamos al Aeropuerto de Hanoi y nos trasladamos en autobús hasta el Hotel Sofitel Metropole de Hanoi. \nHaremos el Check In en el hotel y tendremos tiempo para refrescarnos. Con el fin de adaptarnos lo más rápidamente posible a la nueva franja horaria, cenaremos según el horario vietnamita y nos iremos a descansar pronto."));
        dummy1.add(new Subcategoria("18:00h Breve visita a Hanoi","Por fin hemos llegado a Vietnam y podemos disfrutar de su cultura. \nEl nombre del país se traduce como \"Viet del sur\" y los vietnamitas se caracterizan por ser gente tranquila y muy amable."));
        dummy1.add(new Subcategoria("20:00h Cena de Bienvenida en Restaurante","Hanoi es una ciudad fascinante y llena de encantadores rincones. \nMuchas veces la magia de los momentos, reside en la sorpresa y sobre todo en compartirla juntos."));
        Categorias.add(dummy1);

        ArrayList<Subcategoria> dummy2= new ArrayList<Subcategoria>();
        dummy2.add(new Subcategoria("07:30h Desayuno en el Hotel","Después de nuestra primera noche en Vietnam, llega el momento de coger fuerzas para visitar una de las ciudades mas impresionantes del Sudeste Asiático. \nHanoi es una de las ciudades más antiguas de Vietnam con más de 1.000 años de historia."));
        dummy2.add(new Subcategoria("09:00h Visita a la ciudad de Hanoi","Salimos del hotel para visitar en la ciudad de Hanoi estos impresionantes lugares: Complejo Ho Chi Minh donde encontraremos la tumba y momia del difunto líder vietnamita, Pagoda del Único Pilar con su impresionante forma de flor de loto y la Casa Stilt. "));
        dummy2.add(new Subcategoria("12:00h Regreso al Hotel","Regresamos al hotel para refrescarnos después de una mañana completa de visitas."));
        dummy2.add(new Subcategoria("13:00h Almuerzo en restaurante y tiempo libre","Tomaremos un almuerzo y tendremos tiempo libre para disfrutar de la ciudad, hacer compras y disfrutar del regateo local o del encanto de esta ciudad milenaria."));
        dummy2.add(new Subcategoria("20:00h Salida del Hotel a Restaurante Tradicional","Antes de abandonar la preciosa ciudad de Hanoi, vamos a disfrutar de una velada puramente tradicional en un encantador restaurante, que hará las delicias de la noche."));
        Categorias.add(dummy2);

        ArrayList<Subcategoria> dummy3= new ArrayList<Subcategoria>();
        dummy3.add(new Subcategoria("07:00h Desayuno en el Hotel","Vamos a coger fuerzas para trasladarnos a la Bahía de Halong. \nImportante: Para la estancia en Halong Bay, separar lo que necesitemos en la bolsa de viaje pequeña que habréis recibido. El resto no lo podremos utilizar hasta el día siguiente en el aeropuerto de Hanoi."));
        dummy3.add(new Subcategoria("08:00h Salida con destino Bahía de Halong","Desde el hotel saldremos en autobús con destino Bahía de Halong. Haremos una parada intermedia para visitar el Templo de la Literatura y tomar un tentempié en ruta. \nEl traslado de Hanoi a Halong Bay es de aproximadamente 4 horas en autobús. Recordad llevar ropa cómoda, música o el entretenimiento que más os guste."));
        dummy3.add(new Subcategoria("14:00h Llegada a la Bahía de Halong y embarque en barco","Una vez que hayamos llegado a la Bahía de Halong, nos embarcaremos en un viaje fascinante donde visitaremos la bahía en un tradicional barco de madera. \nViviremos una experiencia inolvidable. \nImportante: No olvidéis meter en la bolsa de viaje pequeña el bañador y la crema solar."));
        dummy3.add(new Subcategoria("20:00h Cena a bordo","Estaremos en el lugar con más magia, encanto y bello de todo Vietnam. \nLos Vietnamitas denominan a este lugar la Bahía de los descendientes del Dragón."));
        Categorias.add(dummy3);

        ArrayList<Subcategoria> dummy4= new ArrayList<Subcategoria>();
        dummy4.add(new Subcategoria("08:00h Desayuno a bordo","Recomendamos madrugar para ver el amanecer en la bahía. \nEstamos ante 2000 islotes de roca kárstica, esparcidos por 120 km de costa que crean un paraje de belleza inigualable. \n¡Es una experiencia única! "));
        dummy4.add(new Subcategoria("10:00h Check Out Barco y Actividad","Que mejor forma de terminar esta espectacular etapa que haciendo una actividad en grupo. \nRecomendación: No perdáis detalle de la información que vamos compartiendo con vosotros durante el viaje porque os va a ser muy valiosa para explorar juntos este país."));
        dummy4.add(new Subcategoria("14:00h Traslado en Autobús Aeropuerto Hanoi","En el aeropuerto de Hanoi recogeremos y facturaremos nuestro equipaje completo, que llegará desde el hotel Metropole."));
        dummy4.add(new Subcategoria("18:00h Salida desde el Aeropuerto de Hanoi destino Danang","Vuelo doméstico Hanoi - Danang. Esta ciudad es uno de los puertos mas destacados del país, al oeste rodeado de bosques y montañas, y al este el mar de China."));
        dummy4.add(new Subcategoria("20:00h Llegada a Danang y traslado al Hotel","Llegamos al Hotel Fusion Maia Resort donde haremos el Check In de nuestro registro. \nGastronomía, relax y cultura se fusionan en este maravilloso hotel situado junto al mar."));
        dummy4.add(new Subcategoria("21:00h Cena en el Hotel","Como cada noche, es un placer disfrutar de la rica comida Vietnamita en vuestra compañía. \nEl mestizaje con la gastronomía francesa hace que cada plato sea más espectacular que el anterior. "));
        Categorias.add(dummy4);

        ArrayList<Subcategoria> dummy5= new ArrayList<Subcategoria>();
        dummy5.add(new Subcategoria("07:30h Desayuno en el Hotel","Vamos a coger fuerzas para visitar la ciudad de HoiAn, pequeña ciudad con sabor antiguo y tradicional patrimonio de la humanidad. \nBañada por el rio Thu Bon fue un importante puerto pesquero. "));
        dummy5.add(new Subcategoria("09:00h Visita a la ciudad de HoiAn ","Comenzamos el día visitando una de las más pintorescas ciudades de Vietnam. \nDescubriremos el Puente Japonés y el Templo Chino, junto a donde encontraremos la calle principal con numerosas tiendas de artesanía local, pinturas lacadas y farolillos de papel."));
        dummy5.add(new Subcategoria("13:00h Almuerzo en HoiAn y traslado al Hotel","Después del día de visita a la ciudad, vamos a poder disfrutar de las instalaciones del hotel. \nPiscina, SPA e incluso cine son algunas de las actividades que podemos hacer en este exótico complejo."));
        dummy5.add(new Subcategoria("18:00h Salida desde el Hotel para actividad y cena","Un autobús nos recogerá para disfrutar de una impresionante experiencia antes de cenar en esta ciudad milenaria, donde los edificios del casco antiguo se conservan intactos, porque las leyes locales prohíben alterar las fachadas."));
        Categorias.add(dummy5);

        ArrayList<Subcategoria> dummy6= new ArrayList<Subcategoria>();
        dummy6.add(new Subcategoria("07:30h Desayuno en el Hotel","Hoy vamos a coger fuerzas para la visita a la zona rural. Os recomendamos ropa cómoda y pantalones para la actividad de por la mañana."));
        dummy6.add(new Subcategoria("09:00h Traslado en Autobús","Traslado en autobús al pueblo tradicional de Tra Que Village, para apreciar el sabor rural de la comunidad. \nEste pequeño pueblo localizado entre el río Vong y el estanque Tra Que."));
        dummy6.add(new Subcategoria("11:00h Actividad antes del almuerzo","Cómo nos gusta ser misteriosos, vamos a continuar con la sorpresa. \nEsta localización invita a disfrutar de la cultura y tradiciones locales. Te recordamos que \"el tiempo\" es oro, y que estés atento a las explicaciones que irán contando desde la organización en el desarrollo del viaje."));
        dummy6.add(new Subcategoria("12:00h Almuerzo en entorno vietnamita","Próximo a HoiAn, podremos seguir deleitándonos con la gastronomía vietnamita. \nOs recordamos que una de las cervezas mas popular es Tiger Beer."));
        dummy6.add(new Subcategoria("16:00h Regreso al Hotel y tiempo libre","El autobús nos llevará de vuelta al Hotel para tomarnos un merecido descanso antes de la cena de gala. \nTendréis un rato bastante largo de esparcimiento para preparar vuestro mejor modelo en la cena."));
        dummy6.add(new Subcategoria("20:00h Cena de Gala","Para la cena de gala, se requiere vestimenta formal. Como ya sabéis porque es un clásico en nuestros viajes, nos gusta veros guapos y elegantes (más si cabe de lo habitual), así que: traje y corbata para ellos, y para ellas modelo de gala. "));
        Categorias.add(dummy6);

        ArrayList<Subcategoria> dummy7= new ArrayList<Subcategoria>();
        dummy7.add(new Subcategoria("07:00h Desayuno en el Hotel","Hoy nos despedimos de este maravilloso hotel y de la ciudad de Danang. \n¿Lleváis ya la maleta llena de recuerdos? \nTodavía estáis a tiempo de conseguir alguna compra única de Vietnam que recordaréis toda vuestra vida."));
        dummy7.add(new Subcategoria("08:00h Traslado al Aeropuerto de Danang destino Saigon","Traslado al aeropuerto de Danang para tomar vuelo doméstico destino a Saigon (nombre antiguo que cambió por Ho Chi Mihn tras la guerra de Vietnam), es la ciudad con más motos del mundo y capital del sur."));
        dummy7.add(new Subcategoria("11:00h Llegada a Saigon y excursión","Una vez que lleguemos a Saigon nos trasladamos en bus para hacer la última excursión del viaje. \nLa visita del Delta del Mekong nos arrastra a la tradición y la cultura vietnamita. Tomaremos un almuerzo en ruta y os recomendamos llevar gafas de sol, crema solar, ropa cómoda y antimosquitos, para la visita al Delta."));
        dummy7.add(new Subcategoria("15:00h Tiempo de descanso","Tiempo libre antes de la cena, con opción de refrescarse. \nSe puede llevar una mochila pequeña de mano con un kit de ropa de cambio mínimo para el viaje de regreso, tras la visita al Delta."));
        dummy7.add(new Subcategoria("18:00h Cena de despedida en Saigon","Saigon es la capital del sur de Vietnam, es la ciudad mas occidental. Ostenta el record Guiness de mayor concentración de motos con 6 millones en circulación. \nNos despedimos de Vietnam con nuestra maleta cargada de bonitas experiencias y unos recuerdos en nuestra retina inolvidables."));
        dummy7.add(new Subcategoria("21:00h Traslado al Aeropuerto de Saigon","De camino al Aeropuerto Internacional Tan Son Nhat vamos a poder echar un último vistazo a la ciudad antes de volar hacia nuestro punto de partida."));
        Categorias.add(dummy7);

        ArrayList<Subcategoria> dummy8= new ArrayList<Subcategoria>();
        dummy8.add(new Subcategoria("00:35h Vuelo de regreso Saigon - Dubai","Vuelo de regreso Emirates EK 0393 con llegada a Dubai a las 04:55h y duración del vuelo 7h 20min. Estaremos de escala en el Aeropuerto 2h 40min."));
        dummy8.add(new Subcategoria("07:35h Vuelo de regreso Dubai - Madrid","Vuelo de regreso Emirates EK 0141 con llegada a Madrid Barajas, Terminal T4 a las 13:25h. La duración del vuelo serán 7h 50min."));
        dummy8.add(new Subcategoria("13:25h Llegada al aeropuerto de Madrid y despedida","Al medio día estaremos de vuelta en Madrid, después de haber compartido un viaje inolvidable. \nQueremos agradeceros de corazón que hayáis sido parte de esta experiencia y esperamos vernos pronto para recordar las mil y una aventuras que hemos vivido juntos. GRACIAS."));
        Categorias.add(dummy8);
    }

    /**
     * Forwards to the host only while attached; between onDetach and the next onAttach, mListener
     * is null and the call does nothing.
     */
    public void onButtonPressed(String flag, String textoCompleto) {
        if (mListener != null) {
            mListener.onFragmentInteraction(flag, textoCompleto);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a host that does not implement the interface fails at once with a
        // RuntimeException, instead of failing later at the first callback.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the reference stops the fragment from holding on to the host it has just left
        // and makes onButtonPressed a no-op until the next attach.
        mListener = null;
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnFragmentInteractionListener {
        /**
         * Receives the two strings given to onButtonPressed, which is the only caller of this
         * method in the code here.
         */
        void onFragmentInteraction(String flag, String textoCompleto);
    }
}
