/*
 * Filters a product list by name for TestJson.ListViewAdapter. performFiltering builds the
 * matching list on the Filter's worker thread, and publishResults hands it to the adapter and
 * refreshes. The source list comes from the constructor and is never modified here, so each query
 * filters the full set, not the previous result.
 */
package com.wellavel.new_module;

import android.content.Context;
import android.widget.Filter;

import java.util.ArrayList;

public class Filterhelper extends Filter {

    ArrayList<Product> currentlist;
    TestJson.ListViewAdapter adapter;
    Context c;
    public Filterhelper(ArrayList<Product> currentlist,TestJson.ListViewAdapter adapter,Context c) {
        this.currentlist=currentlist;
        this.adapter=adapter;
        this.c=c;
    }

    @Override
    protected FilterResults performFiltering(CharSequence charSequence) {
        FilterResults results=new FilterResults();
        // The match is a case-insensitive substring test on the name, so query "ap" keeps "Apple"
        // and "Grape". A null or empty query returns the source list itself.
        if(charSequence!=null && charSequence.length()>0){
            String charSequenceU=charSequence.toString().toUpperCase();

            ArrayList<Product> filteredList=new ArrayList<>();
            for(int i=0; i<currentlist.size(); i++){
                Product p=currentlist.get(i);
                if(p.getName().toUpperCase().contains(charSequenceU))
                {filteredList.add(p);}
            }
            results.count=filteredList.size();
            results.values=filteredList;
        }else{
            results.count=currentlist.size();
            results.values=currentlist;
        }
        return results;
    }

    @Override
    protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
        try {
            adapter.setProducts((ArrayList<Product>) filterResults.values);
        }catch(Exception e){e.printStackTrace();}
        finally {
            // refresh runs even if the cast or setProducts throws.
            adapter.refresh();
        }
    }
}
