/*
 * Stores a subject name and up to ten grade/weight pairs in the private preferences file "datos4"
 * across launches, and computes their weighted average on request. onCreate inflates the layout,
 * starts an ad load, binds every input, and fills each one from its stored string, or leaves it
 * blank when nothing is stored. Guardar writes the same keys back from the current text,
 * unchecked, and then opens Menu. Calculo reads the fields directly, so it also works on unsaved
 * edits. The handlers share only the bound views and the preference keys, which must be spelled
 * identically in onCreate and Guardar.
 */
package com.welvilio.promedio.calculo;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

public class Main4Activity extends AppCompatActivity {

    /**
     * Grades and weights form parallel pairs (nota1 with pr1, nota7 with pr7, and so on). Adding a
     * pair needs a field here, a lookup and a load in onCreate, a save in Guardar, and a term in
     * both sums in Calculo. ramo is only saved and restored and never enters the calculation.
     */
    private EditText ramo,nota1,nota2,nota3,nota4,nota5,nota7,nota8,nota9,nota10,nota11,pr1,pr2,pr3,pr4,pr5,pr7,pr8,pr9,pr10,pr11;
    /**
     * Holds the computed average. Calculo writes it only when the weights total 100, so otherwise
     * it keeps whatever it showed before.
     */
    private TextView res;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main4);

        // The SDK is initialized before the banner asks for an ad. The ad loads asynchronously and
        // does not touch any input field.
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);



        // These lookups must come after setContentView, because findViewById searches the inflated
        // layout. Each cast assumes the id names an EditText in activity_main4.
        ramo=(EditText)findViewById(R.id.name_ramoo);
        nota1= (EditText)findViewById(R.id.nota1);
        nota2= (EditText)findViewById(R.id.nota2);
        nota3= (EditText)findViewById(R.id.nota3);
        nota4= (EditText)findViewById(R.id.nota4);
        nota5= (EditText)findViewById(R.id.nota5);
        nota7= (EditText)findViewById(R.id.nota7);
        nota8= (EditText)findViewById(R.id.nota8);
        nota9= (EditText)findViewById(R.id.nota9);
        nota10= (EditText)findViewById(R.id.nota10);
        nota11= (EditText)findViewById(R.id.nota11);


        pr1= (EditText)findViewById(R.id.porcentaje_txxt);
        pr2= (EditText)findViewById(R.id.porcentaje_txxt2);
        pr3= (EditText)findViewById(R.id.porcentaje_txxt3);
        pr4= (EditText)findViewById(R.id.porcentaje_txxt4);
        pr5= (EditText)findViewById(R.id.porcentaje_txxt5);
        pr7= (EditText)findViewById(R.id.porcentaje_txxt7);
        pr8= (EditText)findViewById(R.id.porcentaje_txxt8);
        pr9= (EditText)findViewById(R.id.porcentaje_txxt9);
        pr10= (EditText)findViewById(R.id.porcentaje_txxt10);
        pr11= (EditText)findViewById(R.id.porcentaje_txxt11);

        res=(TextView)findViewById(R.id.resultadoo);


        // MODE_PRIVATE limits the file to this app. The empty default means a first launch, or a
        // key never saved, shows a blank field rather than failing.
        SharedPreferences preferences4=getSharedPreferences("datos4", Context.MODE_PRIVATE);
        ramo.setText(preferences4.getString("ramo4",""));

        nota1.setText(preferences4.getString("nota14",""));
        nota2.setText(preferences4.getString("nota24",""));
        nota3.setText(preferences4.getString("nota34",""));
        nota4.setText(preferences4.getString("nota44",""));
        nota5.setText(preferences4.getString("nota54",""));
        nota7.setText(preferences4.getString("nota74",""));
        nota8.setText(preferences4.getString("nota84",""));
        nota9.setText(preferences4.getString("nota94",""));
        nota10.setText(preferences4.getString("nota104",""));
        nota11.setText(preferences4.getString("nota114",""));

        // Weights are restored separately from grades. A grade saved without its weight comes back
        // as a half-filled pair, which Calculo treats as blank.
        pr1.setText(preferences4.getString("porcentaje14",""));
        pr2.setText(preferences4.getString("porcentaje24",""));
        pr3.setText(preferences4.getString("porcentaje34",""));
        pr4.setText(preferences4.getString("porcentaje44",""));
        pr5.setText(preferences4.getString("porcentaje54",""));
        pr7.setText(preferences4.getString("porcentaje74",""));
        pr8.setText(preferences4.getString("porcentaje84",""));
        pr9.setText(preferences4.getString("porcentaje94",""));
        pr10.setText(preferences4.getString("porcentaje104",""));
        pr11.setText(preferences4.getString("porcentaje114",""));

        setupActionBar();

    }


    private void setupActionBar() {

        // getSupportActionBar returns null when the theme provides no action bar, hence the guard.
        // When a bar exists, it gets the up arrow and a fixed title.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {

            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle("Tu Ramo");
        }
    }

    /**
     * Saves every field as raw text without validation, so an unparseable grade is stored and
     * restored exactly as typed and is only rejected later by Calculo. The public signature with a
     * View parameter suits an android:onClick handler.
     */
    public void Guardar(View view) {

        SharedPreferences preferences4 = getSharedPreferences("datos4", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences4.edit();

        // These keys must match the ones read in onCreate exactly. The file name datos4 plus the
        // trailing 4 on each key keep this screen's values separate from Main5Activity, which uses
        // datos5 and a trailing 5.
        editor.putString("ramo4",ramo.getText().toString());

        editor.putString("nota14",nota1.getText().toString());
        editor.putString("nota24",nota2.getText().toString());
        editor.putString("nota34",nota3.getText().toString());
        editor.putString("nota44",nota4.getText().toString());
        editor.putString("nota54",nota5.getText().toString());
        editor.putString("nota74",nota7.getText().toString());
        editor.putString("nota84",nota8.getText().toString());
        editor.putString("nota94",nota9.getText().toString());
        editor.putString("nota104",nota10.getText().toString());
        editor.putString("nota114",nota11.getText().toString());

        editor.putString("porcentaje14",pr1.getText().toString());
        editor.putString("porcentaje24",pr2.getText().toString());
        editor.putString("porcentaje34",pr3.getText().toString());
        editor.putString("porcentaje44",pr4.getText().toString());
        editor.putString("porcentaje54",pr5.getText().toString());
        editor.putString("porcentaje74",pr7.getText().toString());
        editor.putString("porcentaje84",pr8.getText().toString());
        editor.putString("porcentaje94",pr9.getText().toString());
        editor.putString("porcentaje104",pr10.getText().toString());
        editor.putString("porcentaje114",pr11.getText().toString());


        // commit writes synchronously, so the values are already stored by the time Menu starts
        // and reads anything.
        editor.commit();

        // Every save is followed by opening Menu, even when nothing has changed.
        Intent intent = new Intent(this, Menu.class);
        startActivity(intent);
    }

    /**
     * Computes the sum of grade × weight / 100 over the pairs. For example, nota1 5.5 with pr1 40
     * and nota2 6 with pr2 60, everything else blank, gives 40 + 60 = 100, passes the check, and
     * shows about 5.8 (2.2 + 3.6). Float rounding can add trailing digits.
     */
    public void Calculo(View view) {

        // Reads the live field text, not the saved preferences, so the result reflects edits that
        // were never saved.
        String n1= nota1.getText().toString();
        String  n2= nota2.getText().toString();
        String  n3= nota3.getText().toString();
        String  n4= nota4.getText().toString();
        String  n5= nota5.getText().toString();
        String  n7= nota7.getText().toString();
        String n8= nota8.getText().toString();
        String n9= nota9.getText().toString();
        String  n10= nota10.getText().toString();
        String n11= nota11.getText().toString();

        String po1= pr1.getText().toString();
        String po2= pr2.getText().toString();
        String po3= pr3.getText().toString();
        String po4= pr4.getText().toString();
        String po5= pr5.getText().toString();
        String po7= pr7.getText().toString();
        String po8= pr8.getText().toString();
        String po9= pr9.getText().toString();
        String po10= pr10.getText().toString();
        String po11= pr11.getText().toString();

        // A pair with either side blank becomes 0/0, so it adds nothing to the weight total or to
        // the average. Filled pairs must parse as floats with a dot decimal; otherwise
        // a toast says the input is not valid.
        if (n1.isEmpty()||po1.isEmpty()){n1="0"; po1="0";}
        // The pair is dropped as a whole. For example, nota2 "6" with pr2 blank turns both into
        // "0", so the remaining weights alone must still reach 100.
        if (n2.isEmpty()||po2.isEmpty()){n2="0"; po2="0";}
        if (n3.isEmpty()||po3.isEmpty()){n3="0"; po3="0";}
        if (n4.isEmpty()||po4.isEmpty()){n4="0"; po4="0";}
        if (n5.isEmpty()||po5.isEmpty()){n5="0"; po5="0";}
        if (n7.isEmpty()||po7.isEmpty()){n7="0"; po7="0";}
        if (n8.isEmpty()||po8.isEmpty()){n8="0"; po8="0";}
        if (n9.isEmpty()||po9.isEmpty()){n9="0"; po9="0";}
        if (n10.isEmpty()||po10.isEmpty()){n10="0"; po10="0";}
        if (n11.isEmpty()||po11.isEmpty()){n11="0"; po11="0";}

        try {
            // Parsing stops at the first bad entry and jumps to the catch. Nothing after it is
            // evaluated, and res keeps its old text.
            float calificacion1 = Float.parseFloat(n1);
            float calificacion2 = Float.parseFloat(n2);
            float calificacion3 = Float.parseFloat(n3);
            float calificacion4 = Float.parseFloat(n4);
            float calificacion5 = Float.parseFloat(n5);
            float calificacion7 = Float.parseFloat(n7);
            float calificacion8 = Float.parseFloat(n8);
            float calificacion9 = Float.parseFloat(n9);
            float calificacion10 = Float.parseFloat(n10);
            float calificacion11 = Float.parseFloat(n11);

            // Weights are entered as percentages, not fractions. A value of 40 means 40% and is
            // divided by 100 in the sum below.
            float partfinal1 = Float.parseFloat(po1);
            float partfinal2 = Float.parseFloat(po2);
            float partfinal3 = Float.parseFloat(po3);
            float partfinal4 = Float.parseFloat(po4);
            float partfinal5 = Float.parseFloat(po5);
            float partfinal7 = Float.parseFloat(po7);
            float partfinal8 = Float.parseFloat(po8);
            float partfinal9 = Float.parseFloat(po9);
            float partfinal10 = Float.parseFloat(po10);
            float partfinal11 = Float.parseFloat(po11);

            // The weights of the filled pairs must add up to 100, give or take float rounding.
            // Otherwise only a toast is shown, and res keeps its previous text.
            if (Math.abs((partfinal1+partfinal2+partfinal3+partfinal4+partfinal5+partfinal7+partfinal8+partfinal9+partfinal10+partfinal11)-100)<0.001){

                // Each weight is turned into a fraction before multiplying: 9 with weight 25
                // contributes 9 × 0.25 = 2.25, and a zeroed pair contributes 0. String.valueOf
                // prints the float sum without fixed decimals, so 5 appears as "5.0".
                String resultado= String.valueOf((calificacion1*(partfinal1/100))+(calificacion2*(partfinal2/100))+(calificacion3*(partfinal3/100))+(calificacion4*(partfinal4/100))+(calificacion5*(partfinal5/100))+(calificacion7*(partfinal7/100))+(calificacion8*(partfinal8/100))+(calificacion9*(partfinal9/100))+(calificacion10*(partfinal10/100))+(calificacion11*(partfinal11/100)));

                res.setText(resultado);
            }else {
                // Reached when, for example, the filled weights are 40 and 50: |90 − 100| = 10 is
                // not below 0.001.
                Toast.makeText(this, "porcentaje total distinto de 100%", Toast.LENGTH_SHORT).show();
            }
        } catch (NumberFormatException ex) {
            // Only NumberFormatException is caught, whichever of the twenty parses throws it. The
            // message does not say which field failed.
            Toast.makeText(this, "nota o porcentaje no válido", Toast.LENGTH_SHORT).show();
        }

    }
}
