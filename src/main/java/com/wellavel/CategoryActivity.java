/*
 * Shows a grid of pet-category images and answers a tap on each one with a long Toast naming that
 * category. onCreate binds each ImageView field from activity_category and then gives each its own
 * anonymous click listener. The listeners share no state, and a tap does nothing beyond showing
 * the Toast.
 */
package com.wellavel;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

public class CategoryActivity extends AppCompatActivity {

    /**
     * Each field is set once in onCreate and then only read when its listener is attached; none is
     * used after onCreate returns.
     */
    ImageView dog,cat,bird,fish,guinea,rat_and_hamster,turtle,other,rabbit;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);

         // Each field assumes the id in activity_category is an ImageView. An id missing from that
         // layout gives null, and the setOnClickListener calls below then throw.
         dog = findViewById(R.id.category_dog);
         cat = findViewById(R.id.category_cat);
         bird = findViewById(R.id.category_bird);
         fish = findViewById(R.id.category_fish);
         guinea = findViewById(R.id.category_guinea);
         // The field name and the layout id are spelled differently here, so renaming either one
         // means matching the exact id string in activity_category.
         rat_and_hamster = findViewById(R.id.category_rat_and_humster);
         turtle = findViewById(R.id.category_turtle);
         other = findViewById(R.id.category_other);
         rabbit = findViewById(R.id.category_rabbit);

        // Each listener uses the application context for its Toast, so the message shows no matter
        // which view was tapped; the label text differs in case and wording between listeners and
        // is shown exactly as written.
        dog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
         Toast.makeText(getApplicationContext(),"DOG",Toast.LENGTH_LONG).show();
            }
        });
        cat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(getApplicationContext(),"cat",Toast.LENGTH_LONG).show();
            }
        });
        bird.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(getApplicationContext(),"bird",Toast.LENGTH_LONG).show();
            }
        });
        fish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(getApplicationContext(),"fish",Toast.LENGTH_LONG).show();
            }
        });
        guinea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(getApplicationContext(),"guinea",Toast.LENGTH_LONG).show();
            }
        });
        rat_and_hamster.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(getApplicationContext(),"rat and hamster",Toast.LENGTH_LONG).show();
            }
        });
        turtle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(getApplicationContext(),"turtle",Toast.LENGTH_LONG).show();
            }
        });
        other.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(getApplicationContext(),"other",Toast.LENGTH_LONG).show();
            }
        });
        rabbit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(getApplicationContext(),"rabbit",Toast.LENGTH_LONG).show();
            }
        });
    }
}
