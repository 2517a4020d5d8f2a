/*
 * Shows brand names in a list that can be narrowed by typed text. getFilter hands out one
 * CustomFilter, which is created on first use. Its performFiltering builds a new list of matches
 * from modelListBac, and publishResults swaps that list in as modelList and redraws. The count,
 * binding and click lookups all read modelList, so after a filter pass the positions refer to the
 * filtered list. Nothing here adds to or removes from modelListBac.
 */
package com.dordelix.Smart.TVRemote.smart_tv_adapters;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dordelix.Smart.TVRemote.R;
import com.dordelix.Smart.TVRemote.smart_tv_models.ThemesCharastersModel;

import java.util.ArrayList;


/**
 * Filterable list of brands. modelListBac is the full source and modelList is what is shown,
 * which is replaced on each filter pass.
 */
public class ThemesCharactersSmartAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    private final ArrayList<ThemesCharastersModel> modelListBac ;
    /**
     * Set to a fresh list at the start of each filter pass, so a later pass does not alter a
     * result that was already published.
     */
    private ArrayList<ThemesCharastersModel> filteredList;
    private ArrayList<ThemesCharastersModel> modelList;
    private OnItemClickListener mItemClickListener;
    CustomFilter filter;


    /**
     * modelList is shown until the first filter pass replaces it, and modelListBac is the source
     * that each pass searches.
     */
    public ThemesCharactersSmartAdapter(ArrayList<ThemesCharastersModel> modelList, ArrayList<ThemesCharastersModel> modelListBac) {
        this.modelList = modelList;
        this.modelListBac = modelListBac;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, ThemesCharastersModel model);
    }

    private ThemesCharastersModel getItem(int position) {
        return modelList.get(position);
    }

    public void SetOnItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    @Override
    public Filter getFilter() {
        // Created once and then reused, so every call returns the same filter.
        if (filter == null) {
            filter = new CustomFilter();
        }
        return filter;
    }

    @Override
    public int getItemCount() {
        return modelList.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof ThemesCharactersSmartAdapter.ViewHolder) {
            final ThemesCharastersModel model = getItem(position);

            ((ThemesCharactersSmartAdapter.ViewHolder) holder).itemTxtTitle.setText(model.getBrandName());

        }


    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_characters_list, parent, false);
        return new ThemesCharactersSmartAdapter.ViewHolder(itemView);
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView itemTxtTitle;

        public ViewHolder(final View itemView) {
            super(itemView);
            itemTxtTitle = itemView.findViewById(R.id.tv_name);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Errors are only printed. This covers a listener that is null and a position
                    // of -1 during a pending change.
                    try {
                        mItemClickListener.onItemClick(itemView, getAdapterPosition(), modelList.get(getAdapterPosition()));
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });
        }

    }

    public class CustomFilter extends Filter {

        @Override
        public FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            filteredList = new ArrayList<>();

            // Matching is a case-insensitive substring test on the trimmed constraint: " Sam "
            // becomes "sam" and matches "Samsung" but not "LG". A constraint of only spaces trims
            // to "" and so matches every brand. A null or empty constraint copies every source
            // item instead of testing them.
            if (constraint != null && constraint.length() > 0) {
                for (int i = 0; i < modelListBac.size(); i++) {
                    Log.d("secodo_allMessModels", "publishResults:     " + modelListBac.get(i).getBrandName().toLowerCase());
                    if (modelListBac.get(i).getBrandName().toLowerCase()
                            .contains((constraint.toString().trim()).toLowerCase())) {
                        filteredList.add(modelListBac.get(i));
                    }
                }

                if (constraint.equals("enc")) {
                    filteredList = modelListBac;
                }
            } else {
                Log.d("performFiltering", "performFiltering: constrain is null");
                filteredList.addAll(modelListBac);
            }
            // count is set along with values, but publishResults reads only values.
            results.count = filteredList.size();
            results.values = filteredList;
            return results;
        }

        /**
         * Reads results.values from the pass being published, not the field filteredList.
         */
        @Override
        @SuppressWarnings("unchecked")
        public void publishResults(CharSequence constraint, FilterResults results) {
            modelList = (ArrayList<ThemesCharastersModel>) results.values;
            // The whole list is redrawn because the new list can differ from the old one at any
            // position.
            notifyDataSetChanged();
        }




    }
}
