/*
 * Adapter for the alphabetical verb list that also supplies a fast-scroll letter index. The
 * constructor walks the already sorted list once and maps each uppercase first letter to the first
 * position where it appears. It then sorts those letters into the sections array, which
 * getSections returns and which getPositionForSection maps back to a list position. buscar swaps
 * the shown items for the English-table verbs that start with a prefix, and getView binds each
 * string to a recycled row.
 */
package com.pelronia.phrasalverbswp.Controler;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.pelronia.phrasalverbswp.BaseDatos.SQLCrudHelperEnglish;
import com.pelronia.phrasalverbswp.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Set;

public class PhrasalVerItemAdapter  extends ArrayAdapter<String> implements SectionIndexer {
    /**
     * The first position is kept for each letter, because later matches are skipped by the
     * containsKey check.
     */
    HashMap<String, Integer> mapIndex = new LinkedHashMap<String, Integer>();
    ArrayList<String> keyList;
    String[] sections;

    private static class ViewHolder {
        TextView tvPhrasal;
    }

    public PhrasalVerItemAdapter(Context context, int textViewResourceId, ArrayList<String> resultado) {
        super(context, textViewResourceId, resultado);
        for (int i = 0; i < resultado.size(); i++) {
            // Each verb needs at least one non-space character, or substring(0, 1) throws. For
            // example, " break in" gives "B".
            String letra = resultado.get(i).trim().substring(0, 1).toUpperCase();
            if (!mapIndex.containsKey(letra))
                mapIndex.put(letra, i);
            Log.i("Leta","LETRA="+letra);
        }

        Set<String> keys = mapIndex.keySet();
        Iterator<String> it = keys.iterator();
        keyList = new ArrayList<String>();
        while (it.hasNext()) {
            String key = it.next();
            keyList.add(key);
        }

        // Sorted so the section order follows the alphabet and not the order the letters were
        // first seen.
        Collections.sort(keyList);
        sections = new String[keyList.size()];
        keyList.toArray(sections);
    }

    @Override
    public int getPositionForSection(int section) {
        Log.d("section", "" + section);
        // For the list ["act up", "add up", "back off"], the sections are ["A", "B"] and section 1
        // maps to position 2. A section outside the array throws.
        return mapIndex.get(sections[section]);
    }

    @Override
    public int getSectionForPosition(int position) {
        Log.d("position", "" + position);
        // Returns 1 for any position; only the section-to-position direction uses the letter
        // index.
        return 1;
    }

    @Override
    public Object[] getSections() {
        return sections;
    }

    /**
     * Reloads the verbs from the English table and shows those that start with palabra. The match
     * is case-sensitive.
     */
    public void buscar(String palabra) {
        SQLCrudHelperEnglish sql = new SQLCrudHelperEnglish(getContext());
        ArrayList<String> items = sql.getPhrasalVerbs();
        ArrayList<String> newItems = new ArrayList<String>();
        for(String item : items) {
            // An empty prefix matches every verb, which restores the full list.
            if (item.startsWith(palabra)) {
                newItems.add(item);
                Log.i("GETTING", item);
            }
        }
        // clear and addAll replace the adapter's items, which refreshes the attached list.
        clear();
        addAll(newItems);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Check if an existing view is being reused, otherwise inflate the view
        ViewHolder viewHolder; // view lookup cache stored in tag

        if (convertView == null) {
            viewHolder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(getContext());
            // Inflated only for new rows; recycled rows reuse the holder stored in their tag.
            convertView = inflater.inflate(R.layout.item_list_phrasal, parent, false);
            viewHolder.tvPhrasal = (TextView) convertView.findViewById(R.id.tvIPhrasal);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        String selectedPhrasal = getItem(position);
        viewHolder.tvPhrasal.setText(selectedPhrasal);
        return convertView;
    }
}
