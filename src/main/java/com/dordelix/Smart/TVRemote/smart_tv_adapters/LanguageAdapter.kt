/*
 * Backs a searchable list view of languages and marks the one currently chosen. The Filter narrows
 * the full list into filteredLanguages, which getCount and getView read. publishResults swaps that
 * list in and asks the view to redraw. Each row shows the language name and the flag for its
 * country code. A row is highlighted with a tick when its code equals the language stored in
 * tinyDb. Tapping a row passes its model to the listener.
 */
package com.dordelix.Smart.TVRemote.smart_tv_adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.blongho.country_data.World
import com.dordelix.Smart.TVRemote.R
import com.dordelix.Smart.TVRemote.smart_tv_models.LanguageModel
import com.dordelix.Smart.TVRemote.smart_tv_utils.OnLanguageSelectedListener
import com.dordelix.Smart.TVRemote.smartv_db.app_dbShared

import de.hdodenhof.circleimageview.CircleImageView

import java.util.ArrayList

class LanguageAdapter : BaseAdapter, Filterable{
    private val context: Context;
    private var  languages: ArrayList<LanguageModel>;
    var filteredLanguages = ArrayList<LanguageModel>()
    private val listener: OnLanguageSelectedListener
    private var layoutInflater : LayoutInflater? = null
    private lateinit var tvLangCode : TextView
    private lateinit var item : ConstraintLayout
    private lateinit var ivTick : ImageView
    private lateinit var ivFlag : CircleImageView;
    private val tinyDb: app_dbShared

    constructor(context: Context, languages: ArrayList<LanguageModel>, tinyDb: app_dbShared, listener: OnLanguageSelectedListener) {
        this.context = context
        this.languages = languages
        this.tinyDb = tinyDb
        this.listener=listener
        // Starts as the same list object as languages, so with no filter both names refer to the
        // full list.
        filteredLanguages = languages
        // The flag data must be set up here, before getView calls World.getFlagOf.
        World.init(context)
    }

    override fun getCount(): Int {
        return filteredLanguages.size;
    }

    /**
     * No model is returned for any position, so a row's model reaches callers only through the
     * click listener.
     */
    override fun getItem(position: Int): Any? {
        return null
    }

    override fun getItemId(position: Int): Long {
        return  0;
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            /**
             * An empty constraint returns the full list object itself. Otherwise a row is kept if
             * its lowercased name or code contains the lowercased constraint. For example, "EN"
             * keeps a row named "French", because "french" contains "en".
             */
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                var result: ArrayList<LanguageModel> = languages
                if (constraint.toString().isEmpty()){
                    result = languages;
                }else{
                    var filteredList = ArrayList<LanguageModel>();

                    // match on either the language name or its code, case-insensitively
                    for(row in languages){
                       if(row.languageName.lowercase().contains(constraint.toString().lowercase()) ||
                           row.languageCode.lowercase().contains(constraint.toString().lowercase()) ){
                           filteredList.add(row)
                       }

                    }

                    result = filteredList;
                }
                var filterResult = FilterResults();
                filterResult.values = result;

                return filterResult
            }

            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                // After this swap, getCount and the positions used in getView both refer to the
                // new list.
                filteredLanguages = results?.values as ArrayList<LanguageModel>
                notifyDataSetChanged()
            }

        }
    }

    /**
     * A recycled convertView is reused; otherwise row_item is inflated without a parent.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        if (layoutInflater == null){
            layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater;
        }
        var convertView = convertView;
        if(convertView == null){
            convertView = layoutInflater!!.inflate(R.layout.row_item, null);
        }

        // These fields are reassigned on every call, so they hold only the views of the row drawn
        // last.
        tvLangCode = convertView!!.findViewById(R.id.tvLangCode)
        item = convertView!!.findViewById(R.id.clItem)
        ivTick = convertView!!.findViewById(R.id.ivTick)
        ivFlag = convertView!!.findViewById(R.id.ivFlag)

        tvLangCode.text = filteredLanguages[position].languageName

        // Maps the row's country code to a flag drawable id.
        val flagResId = World.getFlagOf(filteredLanguages[position].countryCode)

        convertView!!.findViewById<CircleImageView>(R.id.ivFlag).setImageResource(flagResId)
        // Both branches set the background and the tick, because a recycled view still carries the
        // previous row's state. For example, if the stored language is "fr", only rows whose
        // languageCode is "fr" show the tick.
        if (tinyDb.getLang().equals(filteredLanguages[position].languageCode)) {
            item.setBackground(context.getResources().getDrawable(R.drawable.layout_bg_btn_language, null))
            ivTick.setVisibility(View.VISIBLE)
        } else {
            item.setBackground(context.getResources().getDrawable(R.drawable.layout_bg_btn, null))
            ivTick.setVisibility(View.GONE)
        }

        // A new listener is set on each bind so that a recycled view reports the row it now shows.
        // It reads filteredLanguages at the moment of the click.
        convertView!!.setOnClickListener(View.OnClickListener {
            if (listener != null) {
                listener!!.onLanguageSelected(filteredLanguages[position])
            }
        })

        return convertView;
    }

}
