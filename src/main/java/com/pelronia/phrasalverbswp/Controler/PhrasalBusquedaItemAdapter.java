/*
 * Renders each search result as a row that shows the verb with its English, Spanish and Portuguese
 * meanings and examples. Rows are inflated once from item_busqueda, and their TextViews are cached
 * in a ViewHolder stored in the row's tag, so recycled rows skip the findViewById lookups. An
 * optional date string set through setFecha is written into each row when it is not empty.
 */
package com.pelronia.phrasalverbswp.Controler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.pelronia.phrasalverbswp.Model.PhrasalBusquedaResult;
import com.pelronia.phrasalverbswp.R;

import java.util.ArrayList;

public class PhrasalBusquedaItemAdapter extends ArrayAdapter<PhrasalBusquedaResult> {

    private static class ViewHolder {
        TextView tvVerbo;
        TextView tvSigEs;
        TextView tvEjemEs;
        TextView tvSigEn;
        TextView tvEjemEn;
        TextView tvSigPt;
        TextView tvEjemPt;

        TextView tvFecha;
    }

    /**
     * The empty string means no date. Both the tvFecha lookup and the tvFecha write are skipped
     * while it stays empty.
     */
    private String fecha="";

    public void setFecha(String fecha) {
        this.fecha = fecha;
    }

    public PhrasalBusquedaItemAdapter(Context context, int textViewResourceId,
                                      ArrayList<PhrasalBusquedaResult> resultado) {
        // The resource id goes to ArrayAdapter, but getView inflates item_busqueda itself.
        super(context, textViewResourceId, resultado);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Check if an existing view is being reused, otherwise inflate the view
        ViewHolder viewHolder; // view lookup cache stored in tag

        if (convertView == null) {
            viewHolder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(getContext());
            convertView = inflater.inflate(R.layout.item_busqueda, parent, false);
            viewHolder.tvVerbo = (TextView) convertView.findViewById(R.id.tv_verbo);
            viewHolder.tvSigEs = (TextView) convertView.findViewById(R.id.tv_sig_es);
            viewHolder.tvEjemEs = (TextView) convertView.findViewById(R.id.tv_ejem_es);
            viewHolder.tvSigEn = (TextView) convertView.findViewById(R.id.tv_sig_en);
            viewHolder.tvEjemEn = (TextView) convertView.findViewById(R.id.tv_ejem_en);

            viewHolder.tvSigPt = (TextView) convertView.findViewById(R.id.tv_sig_port);
            viewHolder.tvEjemPt = (TextView) convertView.findViewById(R.id.tv_ejem_port);

            // tvFecha is looked up only if a date is already set when the row is inflated.
            // setFecha therefore has to be called before the list is shown, or the date write
            // later hits a holder whose tvFecha was never filled.
            if(!fecha.equals("")) {
                viewHolder.tvFecha = (TextView) convertView.findViewById(R.id.tvFecha);
            }
            convertView.setTag(viewHolder);
        } else {
            // A recycled row brings its cached holder, so only the texts are rebound.
            viewHolder = (ViewHolder) convertView.getTag();
        }

        PhrasalBusquedaResult selectedPhrasal = getItem(position);
        viewHolder.tvVerbo.setText(selectedPhrasal.getVerbo());
        viewHolder.tvSigEn.setText(selectedPhrasal.getSig_english());
        viewHolder.tvEjemEn.setText(selectedPhrasal.getEjem_en());

        viewHolder.tvSigEs.setText(selectedPhrasal.getSig_es());
        viewHolder.tvEjemEs.setText(selectedPhrasal.getEjem_es());

        viewHolder.tvEjemPt.setText(selectedPhrasal.getEjem_port());
        viewHolder.tvSigPt.setText(selectedPhrasal.getSig_port());

        // Every row shows the same date, the one passed to setFecha.
        if(!fecha.equals("")) {
            viewHolder.tvFecha.setText(fecha);
        }


        return convertView;
    }
}
