/*
 * Builds the rows of the density calculator form: spacers, a section header, action and select
 * rows, and numeric steppers with minus and plus buttons. A single tap moves a stepper's valor by
 * one within valorMin..valorMax and then calls changed() on the CalculadoraDensidadeViewController
 * singleton. Holding a button sets one of two flags and starts a chain of RptUpdater runnables on
 * repeatUpdateHandler that steps the value every 50 ms; the button's touch listener clears the
 * flag on release, which ends the chain. The flags and the handler belong to the adapter, so every
 * stepper row shares them.
 */
package br.com.prinotra.biotrigo.list_setup;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.prinotra.biotrigo.R;
import br.com.prinotra.biotrigo.util.AppDelegate;
import br.com.prinotra.biotrigo.view_controllers.CalculadoraDensidadeViewController;

import java.util.ArrayList;

public class ListAdapterCalculadoraDensidade extends ArrayAdapter<Item> {

    private ArrayList<Item> items;
    private LayoutInflater vi;

    AppDelegate appDelegate;

    /**
     * new Handler() binds to the Looper of the constructing thread, so the adapter must be built
     * on the UI thread for RptUpdater to touch the TextViews.
     */
    private Handler repeatUpdateHandler = new Handler();
    /**
     * Read by every RptUpdater run; the chain keeps rescheduling itself while either flag is true
     * and stops once both are false.
     */
    private boolean mAutoIncrement = false;
    private boolean mAutoDecrement = false;
    /**
     * Set by handleTouch on every touch of a stepper row to record whether the touch landed near
     * the right edge.
     */
    Boolean shouldCancelClick = false;

    private final View.OnTouchListener handleTouch = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {

            int x = (int) event.getX();
            Float width = (float) v.getWidth();

            // scaledDensity converts 100 sp to pixels; at scaledDensity 2.0 the edge is 200 px, so
            // on a 1080 px row any x above 880 sets the flag.
            final float scale = getContext().getResources().getDisplayMetrics().scaledDensity;
            float edge = 100 * scale;

            // touches within the rightmost 100sp of the row are flagged so the row click can be ignored
            if (x > (width - edge) ){
                shouldCancelClick = true;
            } else {
                shouldCancelClick = false;
            }
            // Returning false leaves the event unconsumed, so the row's own click handling still
            // runs.
            return false;
        }
    };

    public ListAdapterCalculadoraDensidade(Context context, ArrayList<Item> aItems) {
        super(context, 0, aItems);
        this.items = aItems;
        vi = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        appDelegate = AppDelegate.getInstance();

        // convertView is returned as is only when no flag matches; every matched branch inflates a
        // new view.
        View v = convertView;
        Item i = items.get(position);
        if (i != null) {
            if(i.isItemBlank()) {
                v = vi.inflate(R.layout.list_item_blank, null);
                v.setOnClickListener(null);
                v.setOnLongClickListener(null);
                v.setLongClickable(false);
            }
            if(i.isItemBlank60()) {
                v = vi.inflate(R.layout.list_item_blank_60, null);
                v.setOnClickListener(null);
                v.setOnLongClickListener(null);
                v.setLongClickable(false);
            }
            if(i.isItemBlank40()) {
                v = vi.inflate(R.layout.list_item_blank_40, null);
                v.setOnClickListener(null);
                v.setOnLongClickListener(null);
                v.setLongClickable(false);
            }
            if(i.isSectionCultivarDetalhe()) {
                final SectionItemDetalhe si = (SectionItemDetalhe)i;
                v = vi.inflate(R.layout.list_section_cultivar_detalhe, null);
                TextView sectionView = (TextView)v.findViewById(R.id.titulo);
                sectionView.setText(si.titulo);
            }
            if(i.isItemAction()) {
                final ListItemAction item = (ListItemAction)i;
                v = vi.inflate(R.layout.list_item_action, null);
                TextView title = (TextView)v.findViewById(R.id.text);
                title.setText(item.descricao);
            }
            if(i.isItemSelect()) {
                final ListItemSelect item = (ListItemSelect) i;
                v = vi.inflate(R.layout.list_item_select, null);
                TextView title = (TextView) v.findViewById(R.id.text);
                title.setText(item.descricao);
            }
            if(i.isItemStepper()) {
                final ListItemStepper item = (ListItemStepper)i;
                v = vi.inflate(R.layout.list_item_stepper, null);
                v.setOnTouchListener(handleTouch);
                ImageView info = (ImageView)v.findViewById(R.id.info);
                info.setVisibility(View.GONE);
                // Only the stepper with indice 1 can show the info icon, and only when AppDelegate
                // holds a selected cultivar that has a ppfDesejada value.
                if(item.getIndice() == 1) {
                    if(appDelegate.getCultivarSelecionadaCalculadora() != null && appDelegate.getCultivarSelecionadaCalculadora().getPpfDesejada() != null) {
                        info.setVisibility(View.VISIBLE);
                    }
                }
                final TextView title = (TextView)v.findViewById(R.id.text);
                Button minus = (Button)v.findViewById(R.id.minusButton);
                Button plus = (Button)v.findViewById(R.id.plusButton);
                // Starts repeating toward valorMin from the current valor; returning false leaves
                // the long press unconsumed, so Android also delivers a click when the finger
                // lifts.
                minus.setOnLongClickListener(new View.OnLongClickListener() {
                    public boolean onLongClick(View arg0) {
                        mAutoDecrement = true;
                        repeatUpdateHandler.post(new RptUpdater(item.valor, item.valorMin, title, item));
                        return false;
                    }
                }
                );
                // Clearing the flag on release or cancel makes the next RptUpdater run neither
                // step nor repost; returning false keeps the button's normal press, click and
                // long-click handling.
                minus.setOnTouchListener(new View.OnTouchListener() {
                    public boolean onTouch(View v, MotionEvent event) {
                        if( (event.getAction()==MotionEvent.ACTION_UP || event.getAction()==MotionEvent.ACTION_CANCEL) && mAutoDecrement ){
                            mAutoDecrement = false;
                        }
                        return false;
                    }
                });

                // A tap lowers valor by one only while it is above valorMin, then calls changed()
                // on the controller singleton.
                minus.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        if (item.valor > item.valorMin) {
                            item.valor = item.valor - 1;
                            CalculadoraDensidadeViewController calculadora = CalculadoraDensidadeViewController.getCalculadoraDensidade();
                            calculadora.changed();
                        }
                    }
                });
                // Mirrors the minus button, repeating toward valorMax instead.
                plus.setOnLongClickListener(new View.OnLongClickListener() {
                    public boolean onLongClick(View arg0) {
                        mAutoIncrement = true;
                        repeatUpdateHandler.post(new RptUpdater(item.valor, item.valorMax, title, item));
                        return false;
                    }
                }
                );

                plus.setOnTouchListener(new View.OnTouchListener() {
                    public boolean onTouch(View v, MotionEvent event) {
                        if( (event.getAction()==MotionEvent.ACTION_UP || event.getAction()==MotionEvent.ACTION_CANCEL) && mAutoIncrement ){
                            mAutoIncrement = false;
                        }
                        return false;
                    }
                });
                plus.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        if (item.valor < item.valorMax) {
                            item.valor = item.valor + 1;
                            CalculadoraDensidadeViewController calculadora = CalculadoraDensidadeViewController.getCalculadoraDensidade();
                            calculadora.changed();
                        }
                    }
                });
                // Shows value and unit separated by a space, e.g. valor 250 with unidade u gives
                // "250 u".
                title.setText(item.valor + " " + item.unidade);
            }
        }
        return v;
    }
    /**
     * Each instance carries a snapshot of the value plus a limit; a run steps once toward the
     * limit, writes the result into item.valor and the TextView, then posts a fresh instance 50 ms
     * later. Repeat steps never call changed() on the controller.
     */
    class RptUpdater implements Runnable {

        int valor = 0;
        int valorLimit = 0;
        TextView title;
        ListItemStepper item;

        public RptUpdater(int valor, int valorLimit, TextView title, ListItemStepper item) {
            this.valor = valor;
            this.valorLimit = valorLimit;
            this.title = title;
            this.item = item;
        }

        /**
         * Example: holding plus with valor 5 and valorMax 8 shows 6, 7 and 8 about 50 ms apart,
         * then keeps reposting without change until release clears the flag.
         */
        public void run() {
            if( mAutoIncrement ) {
                if(this.valor < this.valorLimit) {
                    this.valor = this.valor + 1;
                    item.valor = this.valor;
                    title.setText(this.valor + " " + item.unidade);
                }
                repeatUpdateHandler.postDelayed( new RptUpdater(this.valor, this.valorLimit, this.title, this.item), 50);
            } else if( mAutoDecrement ){
                if(this.valor > this.valorLimit) {
                    this.valor = this.valor - 1;
                    item.valor = this.valor;
                    title.setText(this.valor + " " + item.unidade);
                }
                repeatUpdateHandler.postDelayed( new RptUpdater(this.valor, this.valorLimit, this.title, this.item), 50);
            }
        }
    }
}
