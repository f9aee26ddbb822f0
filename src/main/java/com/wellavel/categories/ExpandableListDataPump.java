/*
 * Builds the fixed text for a two-level expandable list about dogs, with seven group titles each
 * mapped to a list of child strings. getData creates a new map and new lists on every call, so a
 * caller may change the result without affecting later calls.
 */
package com.wellavel.categories;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ExpandableListDataPump {
    public static HashMap<String, List<String>> getData() {
        // A HashMap keeps no insertion order, so a list built from its keySet() will not show the
        // groups in the order they are put below.
        HashMap<String, List<String>> expandableListDetail = new HashMap<String, List<String>>();

        List<String> petLiving = new ArrayList<String>();
        petLiving.add("Dog is carnivorous");


        List<String> perLifestyle = new ArrayList<String>();
        perLifestyle.add("Flat friendly");
        perLifestyle.add("For bungalow");
        perLifestyle.add("For Normal home");
        perLifestyle.add("Protective");
        perLifestyle.add("which suites on your personality");

        List<String> monthlyBudget = new ArrayList<String>();
        monthlyBudget.add("german shepherd-7000Rs");
        monthlyBudget.add("pug-8000Rs");
        monthlyBudget.add("golden retriever-9000Rs");

        List<String> petPrice = new ArrayList<String>();
        petPrice.add("german shepherd-9000Rs ");
        petPrice.add("pug-8000Rs");
        petPrice.add("golden retriever-9000Rs");
        petPrice.add("Labrador-8000Rs");
        petPrice.add("Doberman-9000Rs");

        List<String> petIssues = new ArrayList<String>();
        petIssues.add("Eye Infection");
        petIssues.add("Ticks");
        petIssues.add("Ear Infection");
        petIssues.add("Fungal infection");


        List<String> petQuality = new ArrayList<String>();
        petQuality.add("Single Coated");
        petQuality.add("Double coated");
        petQuality.add("Medium coated");


        List<String> petBehaviour = new ArrayList<String>();
        petBehaviour.add("Male-naughty");
        petBehaviour.add("Female-Emotional");

        // The seven titles are all distinct, so no put overwrites another. This first title
        // differs only in letter case from its single child entry.
        expandableListDetail.put("Dog is Carnivorous", petLiving);
        expandableListDetail.put("Living of Pets", perLifestyle);
        expandableListDetail.put("Monthly food budget", monthlyBudget);
        expandableListDetail.put("Pet Range", petPrice);
        expandableListDetail.put("Health Issue", petIssues);
        expandableListDetail.put("Pet Quality",petQuality );
        expandableListDetail.put("Pet behaviour", petBehaviour);

        return expandableListDetail;


    }
}
