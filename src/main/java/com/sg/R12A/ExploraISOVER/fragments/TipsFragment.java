/*
 * Shows a list of travel tips grouped under expandable headings, with a back button, and opens a
 * detail screen when a tip is tapped. onCreate builds Categorias, a nested list of Subcategoria
 * title and description pairs. onCreateView then fills the list from ExpandableListDataPump, keeps
 * only one group open at a time, and sizes the expand arrow from the screen width. A child click
 * reads Categorias at the same group and child positions the list reports, so the groups built
 * here must match the data pump's groups in order and size. The host activity must implement
 * OnFragmentInteractionListener, which is checked when the fragment attaches.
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

import com.sg.R12A.ExploraISOVER.DetalleTipsActivity;
import com.sg.R12A.ExploraISOVER.R;
import com.sg.R12A.ExploraISOVER.adapters.TipsAdapter;
import com.sg.R12A.ExploraISOVER.models.Subcategoria;
import com.sg.R12A.ExploraISOVER.utils.ExpandableListDataPump;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 * Activities that contain this fragment must implement the
 * {@link TipsFragment.OnFragmentInteractionListener} interface
 * to handle interaction events.
 * Use the {@link TipsFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class TipsFragment extends Fragment {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    /**
     * Bundle keys written by newInstance and read back in onCreate.
     */
    private static final String ARG_PARAM2 = "param2";
    /**
     * Outer index is the list's group position and inner index is the child position; built once
     * per instance by createData and read only by the child click listener.
     */
    ArrayList<ArrayList<Subcategoria>> Categorias;

    /**
     * Both stay null when the fragment is created without an arguments bundle.
     */
    private String mParam1;
    private String mParam2;

    /**
     * Set in onAttach and cleared in onDetach, so it is non-null only while the fragment is
     * attached to an activity.
     */
    private OnFragmentInteractionListener mListener;
    Button bt_volver;

    ExpandableListView expandableListView;
    ExpandableListAdapter expandableListAdapter;
    List<String> expandableListTitle;
    /**
     * Insertion order is kept, so the key order becomes the group order shown on screen.
     */
    LinkedHashMap<String, List<String>> expandableListDetail;
    /**
     * -1 means no group has been expanded yet; it is not reset when a group collapses.
     */
    private int lastExpandedPosition = -1;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment TipsFragment.
     */
    public static TipsFragment newInstance(String param1, String param2) {
        // Parameters go in the arguments bundle rather than fields, so they survive when the
        // framework recreates the fragment through the empty constructor.
        TipsFragment fragment = new TipsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The framework needs this public no-argument constructor to re-instantiate the fragment after
     * process death or a configuration change.
     */
    public TipsFragment() {
        // Required empty public constructor

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null when the fragment was built with the constructor instead of
        // newInstance.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }

        // Built here rather than in onCreateView, so the data exists before any click listener can
        // read it and is not rebuilt each time the view is recreated.
        createData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_tips, container, false);

        // Pops the top transaction of the host's fragment back stack; if that stack is empty,
        // nothing happens.
        bt_volver = v.findViewById(R.id.bt_volver);
        bt_volver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().getSupportFragmentManager().popBackStack();
            }
        });

        expandableListView = v.findViewById(R.id.lista_tips);
        expandableListDetail = ExpandableListDataPump.getData();
        // Group position i maps to the i-th key of the map, which is why insertion order matters.
        expandableListTitle = new ArrayList<String>(expandableListDetail.keySet());
        expandableListAdapter = new TipsAdapter(getContext(), expandableListTitle, expandableListDetail);
        expandableListView.setAdapter(expandableListAdapter);
        expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

            @Override
            public void onGroupExpand(int groupPosition) {
                // Accordion behaviour: with group 0 open, expanding group 2 collapses 0 and
                // records 2. Collapsing a group that is already closed just returns false, so the
                // stale value left after a manual collapse does no harm.
                if (lastExpandedPosition != -1
                        && groupPosition != lastExpandedPosition) {
                    expandableListView.collapseGroup(lastExpandedPosition);
                }
                lastExpandedPosition = groupPosition;
                // Scrolls back to the top after each expand so the list starts from its first
                // heading.
                expandableListView.smoothScrollToPosition(0);
            }
        });

        expandableListView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {

            @Override
            public void onGroupCollapse(int groupPosition) {
                // Same scroll on collapse, so the list returns to the top either way.
                expandableListView.smoothScrollToPosition(0);
            }
        });

        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

            @Override
            public boolean onChildClick(ExpandableListView parent, View v,
                                        int groupPosition, int childPosition, long id) {
                final String selected = (String) expandableListAdapter.getChild(
                        groupPosition, childPosition);

                // The detail activity receives the texts under the "detalle" and "titulo" keys. If
                // the list has more groups or children than Categorias, get throws
                // IndexOutOfBoundsException.
                Intent intent = new Intent(getContext(), DetalleTipsActivity.class);
                intent.putExtra("detalle", Categorias.get(groupPosition).get(childPosition).getDescripcion());
                intent.putExtra("titulo", Categorias.get(groupPosition).get(childPosition).getTitulo());
                startActivity(intent);

                // Returning false means the click is not reported as handled to the list view.
                return false;
            }
        });

        expandableListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });



        // Full display width in pixels, taken from the host activity's default display.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;

        // Bounds are measured from the list's left edge, so they assume the list spans the screen
        // width. At density 2 and width 1080, the arrow sits between 980 and 1030 pixels, a 25 dp
        // slot ending 25 dp from the right.
        expandableListView.setIndicatorBounds(width - GetPixelFromDips(50), width - GetPixelFromDips(25));

        return v;
    }

    /**
     * Rebuilds Categorias from scratch as five groups of 7, 2, 3, 7 and 6 tips. Calling it again
     * replaces the list rather than adding duplicates. A tip's index within its group is its child
     * position.
     */
    public void createData(){
        Categorias = new ArrayList<>();
        // A new inner list is created for each group, because the outer list keeps a reference to
        // every group already added; clearing and reusing one list would empty the earlier groups.
        ArrayList<Subcategoria> dummy = new ArrayList<>();
        Subcategoria sub = new Subcategoria("Idioma","Vietnamita, aunque el uso del inglés está generalizado en las zonas turísticas. \nPALABRAS ÚTILES: \n#Buenos días/Buenas noches - xin chào (sinne tchao) \n#Hasta Luego  - tâm biết (tamme biète) \n#Gracias - cảm ơn (cammonne) \n#Si/No - có/không (co/congue) \n#De nada - không có chỉ (congue co tchi) \n#Disculpa - xin lổi (sinne loy)");
        dummy.add(sub);
        sub = new Subcategoria("Moneda","Dong Vietnamita (VND) 1€ = 24.198VN. \nEl valor máximo son 500.000 Dong que equivalen aproximadamente a 30 dólares. \nUna buena recomendación es llevar dólares americanos, ya que los admiten en cualquier lugar. \nOJO CON LOS BILLETES EN MAL ESTADO PORQUE NO LOS ACEPTAN EN NINGUN SITIO.");
        dummy.add(sub);
        sub = new Subcategoria("Equipaje","Recomendamos ropa fresca ya que es un clima tropical, y un chubasquero. \nEn Vietnam se puede comprar de todo, pero siempre es buena idea llevar consigo un jersey fino, un gorro o gorra para el sol y un calzado cómodo y ligero. \nNo hay que olvidarse del bañador y algo de protección solar.");
        dummy.add(sub);
        sub = new Subcategoria("Clima","Tropical, con temperatura estable durante todo el año, aprox 24°C. \nEn el Sur hace calor todo el año y hay dos estaciones (entre mayo y octubre es la temporada húmeda). \nEn el centro, el clima es soleado todo el año excepto entre noviembre y diciembre. \nEn el norte, entre mayo y octubre, es verano y las temperaturas son entre 30 y 35 grados.");
        dummy.add(sub);
        sub = new Subcategoria("Uso Horario","GTM+7 \nSi llamas a España por la noche desde el hotel, es probable que encuentres a tu interlocutor en la hora de la comida, ¡así que perfecto!.");
        dummy.add(sub);
        sub = new Subcategoria("Electricidad","Los enchufes más usados en Vietnam son los Europeos (clavijas de toma redonda) y en algunas zonas las clavijas planas. \nPodría ser recomendable como en cualquier viaje, llevar un adaptador multi-enchufe que saca de muchos apuros.");
        dummy.add(sub);
        sub = new Subcategoria("Plan del Viaje","Para todos los horarios, excepto los de los aviones, las horas son aproximadas. \nSe confirmarán en ruta.");
        dummy.add(sub);
        // Group 0, general travel information.
        Categorias.add(dummy);

        dummy = new ArrayList<>();
        sub = new Subcategoria("Pasaporte","Pasaporte en vigor con validez de al menos 6 meses antes de la fecha de salida.");
        dummy.add(sub);
        sub = new Subcategoria("Visado","Visado NO NECESARIO. \nA partir del 1 de Julio de 2015, los turistas españoles que viajen a Vietnam durante un periodo máximo de 15 días, no necesitarán emitir este documento. \nCONSULTAR CON LA EMBAJADA.");
        dummy.add(sub);
        // Group 1, entry documents.
        Categorias.add(dummy);

        dummy = new ArrayList<>();
        sub = new Subcategoria("Botiquín","Es buena idea preparar un botiquín básico de emergencia con medicamentos de uso frecuente (analgésicos, antibióticos…), tiritas y algo de crema solar. \nAunque en caso de emergencia, existe una red muy amplia de farmacias a lo largo del país.");
        dummy.add(sub);
        sub = new Subcategoria("Vacunas","Para viajar a Vietnam no es obligatoria la administración de ninguna vacuna, aunque siempre será recomendable (y no solo para viajar sino también en nuestro país) la vacunación contra Hepatitis A y B, tétanos, etc. \nCONSULTAR MINISTERIO DE SANIDAD.");
        dummy.add(sub);
        sub = new Subcategoria("Varios","Es recomendable disponer de repelente contra mosquitos en el equipaje. \nEn los climas tropicales, existen muchos mosquitos sobre todo en las zonas húmedas. \nSería bueno el uso de manga larga tanto al amanecer como al atardecer y proteger con repelente las zonas descubiertas. ");
        dummy.add(sub);
        // Group 2, health.
        Categorias.add(dummy);

        dummy = new ArrayList<>();
        sub = new Subcategoria("Respeto","Para evitar cualquier malentendido, es mejor no tocar la cabeza de los niños. \nOtro símbolo de respeto es descalzarse a la entrada de los templos y algunas casas (donde fueres haz lo que vieres).");
        dummy.add(sub);
        sub = new Subcategoria("Comidas","El Pho es el desayuno tradicional Vietnamita (un caldo con cilantro fresco, judias, tallarines y ternera o pollo). \nAl ser una zona con amplia costa, los mariscos son variados y deliciosos. \nGeneralmente los platos no son picantes y se acompañan con salsas como la \"nuoc mam\" (salsa de pescado).");
        dummy.add(sub);
        sub = new Subcategoria("Saludo","De forma tradicional se juntan las manos sobre el pecho y se inclina ligeramente.");
        dummy.add(sub);
        sub = new Subcategoria("Palillos","Colocar estos utensilios de forma vertical en un cuenco de arroz es un signo del mal agüero.");
        dummy.add(sub);
        sub = new Subcategoria("Propinas","Las propinas a guías locales y chóferes son opcionales, pero a modo orientativos en los restaurantes el importe promedio es 1 dólar, igual que a los botones de los hoteles o las camareras.");
        dummy.add(sub);
        sub = new Subcategoria("Regateo","Es una costumbre extendida en Vietnam. Se respetuoso y tómatelo con humor.\n" +
                "Hay que tener en cuenta que ellos tienen sus topes y siempre van a salir ganando (¡para eso son comerciantes!) así que no hay que sentirse mal por obtener un artículo a un precio mucho más bajo que el inicial.");
        dummy.add(sub);
        sub = new Subcategoria("Tráfico","El tráfico en Vietnam es muy diferente al Europeo, y para nosotros como peatones, es muy útil seguir esta serie de consejos: Al cruzar la calle, mantener siempre un paso \"decidido\", pausado pero constante, en todo Vietnam. \nDe esta forma, las motos y bicis saben que vas a cruzar y respetan tu ritmo.");
        dummy.add(sub);

        // Group 3, customs and local behaviour.
        Categorias.add(dummy);

        // Group 4, contact and emergency entries; each description is the text sent as "detalle".
        dummy = new ArrayList<>();
        sub = new Subcategoria("Organización","Ana Ejemplo +34 600 000 001\n" +
                "Luis Muestra +34 600 000 002");
        dummy.add(sub);
        sub = new Subcategoria("Teléfono Policía","Policía 113");
        dummy.add(sub);
        sub = new Subcategoria("Teléfono Ambulancias","Ambulancias 115");
        dummy.add(sub);
        sub = new Subcategoria("Embajada Teléfono","Teléfono Embajada en Hanoi\n (0) 4 3771 52 07/08/09");
        dummy.add(sub);
        sub = new Subcategoria("Embajada Twitter","Twitter\n@EmbEspVietnam");
        dummy.add(sub);
        sub = new Subcategoria("Embajada Facebook","Facebook\nEmbajadaEspVietnam");
        dummy.add(sub);
        // Adding the last group completes the five that child positions index into.
        Categorias.add(dummy);
    }

    /**
     * Converts a size in dp to whole pixels, rounding half up. For
     * example, 50 at density 1.5 gives (int)(75.0 + 0.5) = 75, and 25 gives (int)(37.5 + 0.5) =
     * 38.
     */
    public int GetPixelFromDips(float dips) {
        // Get the screen's density scale
        final float scale = getResources().getDisplayMetrics().density;
        // Convert the dps to pixels, based on density scale
        return (int) (dips * scale + 0.5f);
    }

    /**
     * Forwards the two strings to the host only while attached; when detached the call is silently
     * dropped.
     */
    public void onButtonPressed(String flag, String textoCompleto) {
        if (mListener != null) {
            mListener.onFragmentInteraction(flag, textoCompleto);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails fast at attach time if the host activity does not implement the interface, instead
        // of failing later on first use.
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
        // Dropping the reference keeps the fragment from holding on to an activity it no longer
        // belongs to.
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
         * The host receives a flag and the full text passed to onButtonPressed.
         */
        void onFragmentInteraction(String flag, String textoCompleto);
    }
}
