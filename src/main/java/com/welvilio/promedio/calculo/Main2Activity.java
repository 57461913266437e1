/*
 * Lets the user enter a subject name and up to ten grade and weight pairs, keeps them between
 * visits in the private preferences file "datos2", and computes their weighted average on demand.
 * onCreate inflates the layout, starts a banner ad, binds every field and refills each one from
 * that file, so the last saved entry reappears. Guardar1 writes all the field texts back under the
 * same keys and then opens Menu. Calculo1 reads the same fields, parses them, and puts the
 * weighted sum into res only when the weights total 100.
 */
package com.welvilio.promedio.calculo;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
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

public class Main2Activity extends AppCompatActivity {
    /**
     * Banner view from the layout; onCreate is the only place it is used, to hand it the ad
     * request.
     */
    private AdView mAdView;


    /**
     * Subject name; it is saved and restored, but the calculation never reads it.
     */
    private EditText ramo;

    /**
     * Grade inputs, paired by number with the weight inputs below: nota1 goes with pr1, nota2 with
     * pr2, and so on. Calculo1 relies on that pairing.
     */
    private EditText nota1;
    private EditText nota2;
    private EditText nota3;
    private EditText nota4;
    private EditText nota5;

    private EditText nota7;
    private EditText nota8;
    private EditText nota9;
    private EditText nota10;
    private EditText nota11;

    /**
     * Weight inputs in percent. Their parsed values must total 100 before a result is shown.
     */
    private EditText pr1;
    private EditText pr2;
    private EditText pr3;
    private EditText pr4;
    private EditText pr5;


    private EditText pr7;
    private EditText pr8;
    private EditText pr9;
    private EditText pr10;
    private EditText pr11;
    /**
     * Output view for the weighted average; only Calculo1 writes to it.
     */
    private TextView res;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below. Otherwise every lookup
        // returns null and the later setText calls throw.
        setContentView(R.layout.activity_main2);

        // Initialize the Google Mobile Ads SDK
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // loadAd returns at once and the banner fills in when the request completes, so the rest
        // of onCreate is not held up.
        mAdView.loadAd(adRequest);

        ramo= (EditText)findViewById(R.id.name_ramoo);

        nota1 = (EditText)findViewById(R.id.nota1);
        nota2= (EditText)findViewById(R.id.nota2);
        nota3= (EditText)findViewById(R.id.nota3);
        nota4= (EditText)findViewById(R.id.nota4);
        nota5= (EditText)findViewById(R.id.nota5);

        nota7 = (EditText)findViewById(R.id.nota7);
        nota8= (EditText)findViewById(R.id.nota8);
        nota9= (EditText)findViewById(R.id.nota9);
        nota10= (EditText)findViewById(R.id.nota10);
        nota11= (EditText)findViewById(R.id.nota11);

        pr1= (EditText)findViewById(R.id.porcentaje_txxt);
        pr2= (EditText)findViewById(R.id.porcentaje_txxt2);
        pr3= (EditText)findViewById(R.id.porcentaje_txxt3);
        pr4= (EditText)findViewById(R.id.porcentaje_txxt4);
        pr5= (EditText)findViewById(R.id.porcentaje_txxt5);

        pr7 = (EditText)findViewById(R.id.porcentaje_txxt7);
        pr8= (EditText)findViewById(R.id.porcentaje_txxt8);
        pr9= (EditText)findViewById(R.id.porcentaje_txxt9);
        pr10= (EditText)findViewById(R.id.porcentaje_txxt10);
        pr11= (EditText)findViewById(R.id.porcentaje_txxt11);

        res=(TextView) findViewById(R.id.resultadoo);




        // Restoring runs only after all fields are bound. A key that was never saved yields the
        // empty default, so on first launch every field starts blank. These key names must match
        // the ones Guardar1 writes exactly.
        SharedPreferences pref = getSharedPreferences("datos2", Context.MODE_PRIVATE);
        ramo.setText(pref.getString("ramo2", ""));
        nota1.setText(pref.getString("nota12", ""));
        nota2.setText(pref.getString("nota22", ""));
        nota3.setText(pref.getString("nota32", ""));
        nota4.setText(pref.getString("nota42", ""));
        nota5.setText(pref.getString("nota52", ""));
        nota7.setText(pref.getString("nota72", ""));
        nota8.setText(pref.getString("nota82", ""));
        nota9.setText(pref.getString("nota92", ""));
        nota10.setText(pref.getString("nota102", ""));
        nota11.setText(pref.getString("nota112", ""));
        pr1.setText(pref.getString("porcentaje12", ""));
        pr2.setText(pref.getString("porcentaje22", ""));
        pr3.setText(pref.getString("porcentaje32", ""));
        pr4.setText(pref.getString("porcentaje42", ""));
        pr5.setText(pref.getString("porcentaje52", ""));
        pr7.setText(pref.getString("porcentaje72", ""));
        pr8.setText(pref.getString("porcentaje82", ""));
        pr9.setText(pref.getString("porcentaje92", ""));
        pr10.setText(pref.getString("porcentaje102", ""));
        pr11.setText(pref.getString("porcentaje112", ""));
        setupActionBar();
    }
    private void setupActionBar() {
        // getSupportActionBar returns null when the theme has no action bar, so the check comes
        // before configuring it.
        ActionBar bar = getSupportActionBar();
        if (bar != null) {
            //show back button
            bar.setDisplayHomeAsUpEnabled(true);
            bar.setTitle("Tu Ramo");
        }
    }
    /**
     * Click handler with the View parameter that android:onClick requires. It saves every field as
     * raw text, so an unparsable number is kept as typed and is rejected only later by Calculo1.
     */
    public void Guardar1(View v) {

        SharedPreferences pref = getSharedPreferences("datos2", Context.MODE_PRIVATE);

        Editor editor = pref.edit();

        editor.putString("ramo2", ramo.getText().toString());

        editor.putString("nota12", nota1.getText().toString());
        editor.putString("nota22", nota2.getText().toString());
        editor.putString("nota32", nota3.getText().toString());
        editor.putString("nota42", nota4.getText().toString());
        editor.putString("nota52", nota5.getText().toString());
        editor.putString("nota72", nota7.getText().toString());
        editor.putString("nota82", nota8.getText().toString());
        editor.putString("nota92", nota9.getText().toString());
        editor.putString("nota102", nota10.getText().toString());
        editor.putString("nota112", nota11.getText().toString());
        editor.putString("porcentaje12", pr1.getText().toString());
        editor.putString("porcentaje22", pr2.getText().toString());
        editor.putString("porcentaje32", pr3.getText().toString());
        editor.putString("porcentaje42", pr4.getText().toString());
        editor.putString("porcentaje52", pr5.getText().toString());
        editor.putString("porcentaje72", pr7.getText().toString());
        editor.putString("porcentaje82", pr8.getText().toString());
        editor.putString("porcentaje92", pr9.getText().toString());
        editor.putString("porcentaje102", pr10.getText().toString());
        editor.putString("porcentaje112", pr11.getText().toString());
        // commit writes synchronously before Menu is started; its returned success flag is not
        // checked.
        editor.commit();  // Guardando los datos en SharedPreferences

        // Starts Menu as a new activity; this screen is not finished here.
        Intent intento = new Intent(this, Menu.class);
        startActivity(intento);
    }
    /**
     * Click handler that turns the ten pairs into one weighted average. It reads the raw texts,
     * zeroes out incomplete pairs, parses all twenty values, checks the weight total, and then
     * writes the sum of weight/100 times grade into res.
     */
    public void Calculo1(View v){

        String cal1 = nota1.getText().toString();
        String cal2 = nota2.getText().toString();
        String cal3 = nota3.getText().toString();
        String cal4 = nota4.getText().toString();
        String cal5 = nota5.getText().toString();

        String cal7 = nota7.getText().toString();
        String cal8 = nota8.getText().toString();
        String cal9 = nota9.getText().toString();
        String cal10 = nota10.getText().toString();
        String cal11 = nota11.getText().toString();


        String porcent1 = pr1.getText().toString();
        String porcent2 = pr2.getText().toString();
        String porcent3 = pr3.getText().toString();
        String porcent4 = pr4.getText().toString();
        String porcent5 = pr5.getText().toString();


        String porcent7 = pr7.getText().toString();
        String porcent8 = pr8.getText().toString();
        String porcent9 = pr9.getText().toString();
        String porcent10 = pr10.getText().toString();
        String porcent11 = pr11.getText().toString();


        // A pair counts only when both its grade and its weight are filled. If either is blank,
        // both become 0, so the pair adds nothing to the sum and its weight does not count toward
        // 100. For example, grade 6 with a blank weight is dropped, and the remaining weights
        // alone must reach 100. A field holding only spaces is not empty here, and parseFloat then
        // rejects it after trimming.
        if((cal1.isEmpty())|| (porcent1.isEmpty())  ){
            cal1 = "0";
            porcent1 = "0";
        }

        if((cal2.isEmpty())|| (porcent2.isEmpty())  ){
            cal2 = "0";
            porcent2 = "0";
        }
        if((cal3.isEmpty())|| (porcent3.isEmpty())  ){
            cal3 = "0";
            porcent3 = "0";
        }
        if((cal4.isEmpty())|| (porcent4.isEmpty())  ){
            cal4 = "0";
            porcent4 = "0";
        }
        if((cal5.isEmpty())|| (porcent5.isEmpty())  ){
            cal5 = "0";
            porcent5 = "0";
        }
        if((cal7.isEmpty())|| (porcent7.isEmpty())  ){
            cal7 = "0";
            porcent7 = "0";
        }
        if((cal8.isEmpty())|| (porcent8.isEmpty())  ){
            cal8 = "0";
            porcent8= "0";
        }
        if((cal9.isEmpty())|| (porcent9.isEmpty())  ){
            cal9 = "0";
            porcent9= "0";
        }
        if((cal10.isEmpty())|| (porcent10.isEmpty())  ){
            cal10 = "0";
            porcent10 = "0";
        }

        if((cal11.isEmpty())|| (porcent11.isEmpty())  ){
            cal11 = "0";
            porcent11 = "0";
        }

        // Non-empty text that parseFloat cannot read, such as "4,5" with a decimal comma, shows a
        // toast instead of a result.
        try {
            float vcal1 =Float.parseFloat(cal1);
            float vcal2 =Float.parseFloat(cal2);
            float vcal3 =Float.parseFloat(cal3);
            float vcal4 =Float.parseFloat(cal4);
            float vcal5 =Float.parseFloat(cal5);
            float vcal7 =Float.parseFloat(cal7);
            float vcal8 =Float.parseFloat(cal8);
            float vcal9 =Float.parseFloat(cal9);
            float vcal10 =Float.parseFloat(cal10);
            float vcal11 =Float.parseFloat(cal11);

            float vpr1 =Float.parseFloat(porcent1);
            float vpr2 =Float.parseFloat(porcent2);
            float vpr3 =Float.parseFloat(porcent3);
            float vpr4 =Float.parseFloat(porcent4);
            float vpr5 =Float.parseFloat(porcent5);
            float vpr7 =Float.parseFloat(porcent7);
            float vpr8 =Float.parseFloat(porcent8);
            float vpr9 =Float.parseFloat(porcent9);
            float vpr10 =Float.parseFloat(porcent10);
            float vpr11 =Float.parseFloat(porcent11);

            // The weights must add up to 100, give or take float rounding, so 10.1+74.2+15.7 passes
            // as 30+30+40 does. On a mismatch, res keeps its previous text.
            if(Math.abs((vpr1+vpr2+vpr3+vpr4+vpr5+vpr7+vpr8+vpr9+vpr10+vpr11)-100) >=0.001){
                Toast.makeText(this, "porcentaje total distinto de 100%", Toast.LENGTH_SHORT).show();
            }else {
                // Each grade is scaled by its weight over 100 and the products are summed in
                // float. Grades 5, 6 and 7 with weights 30, 30 and 40 give 1.5 + 1.8 + 2.8, about
                // 6.1. String.valueOf prints the float unrounded, so extra trailing digits can
                // appear.
                String result =String.valueOf((vpr1/100)*vcal1+(vpr2/100)*vcal2+(vpr3/100)*vcal3+(vpr4/100)*vcal4+(vpr5/100)*vcal5+(vpr7/100)*vcal7+(vpr8/100)*vcal8+(vpr9/100)*vcal9+(vpr10/100)*vcal10+(vpr11/100)*vcal11);
                res.setText(result);
            }
        } catch (NumberFormatException ex) {
            // A single unreadable field aborts the whole calculation, and res keeps its previous
            // text.
            Toast.makeText(this, "nota o porcentaje no válido", Toast.LENGTH_SHORT).show();
        }
    }
}
