/*
 * Keeps a subject name and up to ten grade/weight pairs in the private preferences file "datos5"
 * and computes their weighted average. onCreate inflates the layout, loads a banner ad, binds the
 * inputs and restores each one from its stored string, or leaves it blank when none is stored.
 * Guardar writes the current text back under the same keys, without checking it, and then opens
 * Menu. Calculo works on the live fields rather than the stored values. Keys read in onCreate and
 * written in Guardar must stay identical, or saved values will not come back.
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

public class Main5Activity extends AppCompatActivity {

    /**
     * Each nota field pairs with the pr field of the same number, and Calculo depends on that
     * pairing. A new pair needs a field, a lookup, a load, a save and a term in both sums. ramo is
     * stored and restored but plays no part in the average.
     */
    private EditText ramo,nota1,nota2,nota3,nota4,nota5,nota7,nota8,nota9,nota10,nota11,pr1,pr2,pr3,pr4,pr5,pr7,pr8,pr9,pr10,pr11;
    /**
     * Target for the average. It is only updated when the weights total 100, otherwise it keeps
     * its earlier text.
     */
    private TextView res;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main5);
        // The SDK is initialized before the banner requests an ad. The ad loads asynchronously and
        // does not affect the inputs.
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Must run after setContentView, because findViewById searches the layout just inflated.
        // The casts assume each id is an EditText in activity_main5.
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


        // MODE_PRIVATE keeps the file for this app alone. With "" as the default, a missing key
        // restores as an empty field.
        SharedPreferences preferences5=getSharedPreferences("datos5", Context.MODE_PRIVATE);
        ramo.setText(preferences5.getString("ramo5",""));

        nota1.setText(preferences5.getString("nota15",""));
        nota2.setText(preferences5.getString("nota25",""));
        nota3.setText(preferences5.getString("nota35",""));
        nota4.setText(preferences5.getString("nota45",""));
        nota5.setText(preferences5.getString("nota55",""));
        nota7.setText(preferences5.getString("nota75",""));
        nota8.setText(preferences5.getString("nota85",""));
        nota9.setText(preferences5.getString("nota95",""));
        nota10.setText(preferences5.getString("nota105",""));
        nota11.setText(preferences5.getString("nota115",""));

        pr1.setText(preferences5.getString("porcentaje15",""));
        pr2.setText(preferences5.getString("porcentaje25",""));
        pr3.setText(preferences5.getString("porcentaje35",""));
        pr4.setText(preferences5.getString("porcentaje45",""));
        pr5.setText(preferences5.getString("porcentaje55",""));
        pr7.setText(preferences5.getString("porcentaje75",""));
        pr8.setText(preferences5.getString("porcentaje85",""));
        pr9.setText(preferences5.getString("porcentaje95",""));
        pr10.setText(preferences5.getString("porcentaje105",""));
        pr11.setText(preferences5.getString("porcentaje115",""));

        setupActionBar();

    }

    /**
     * getSupportActionBar can return null when the theme has no action bar, so the guard skips
     * setup in that case. Otherwise the bar gets the up arrow and a fixed title.
     */
    private void setupActionBar() {

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {

            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle("Tu Ramo");
        }
    }


    /**
     * Saves every field as typed, with no parsing, so invalid text survives a save and reload and
     * only fails in Calculo. The public View-parameter signature suits an android:onClick handler.
     */
    public void Guardar(View view) {

        SharedPreferences preferences5 = getSharedPreferences("datos5", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences5.edit();

        // Each key must mirror the one read in onCreate. The datos5 file name and the trailing 5
        // on each key keep these values apart from Main4Activity's datos4 entries, which end in 4.
        editor.putString("ramo5",ramo.getText().toString());

        editor.putString("nota15",nota1.getText().toString());
        editor.putString("nota25",nota2.getText().toString());
        editor.putString("nota35",nota3.getText().toString());
        editor.putString("nota45",nota4.getText().toString());
        editor.putString("nota55",nota5.getText().toString());
        editor.putString("nota75",nota7.getText().toString());
        editor.putString("nota85",nota8.getText().toString());
        editor.putString("nota95",nota9.getText().toString());
        editor.putString("nota105",nota10.getText().toString());
        editor.putString("nota115",nota11.getText().toString());

        editor.putString("porcentaje15",pr1.getText().toString());
        editor.putString("porcentaje25",pr2.getText().toString());
        editor.putString("porcentaje35",pr3.getText().toString());
        editor.putString("porcentaje45",pr4.getText().toString());
        editor.putString("porcentaje55",pr5.getText().toString());
        editor.putString("porcentaje75",pr7.getText().toString());
        editor.putString("porcentaje85",pr8.getText().toString());
        editor.putString("porcentaje95",pr9.getText().toString());
        editor.putString("porcentaje105",pr10.getText().toString());
        editor.putString("porcentaje115",pr11.getText().toString());

        // commit blocks until the write finishes, so the stored values are in place before Menu is
        // launched.
        editor.commit();

        // Opening Menu follows every save, whether or not anything changed.
        Intent intent = new Intent(this, Menu.class);
        startActivity(intent);
    }

    /**
     * Computes the sum of grade × weight / 100. For example, nota1 4 with pr1 30 and nota2 7 with
     * pr2 70, everything else blank, gives 30 + 70 = 100, then 1.2 + 4.9, shown as about 6.1 with
     * possible float rounding digits.
     */
    public void Calculo(View view) {

        // Uses the text currently in the fields, so unsaved edits are included in the result.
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
        // A grade without a weight, or a weight without a grade, is dropped entirely. For example,
        // pr2 "20" with nota2 blank becomes 0/0, and its 20 no longer counts toward the required
        // 100.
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
            // The first unparseable entry throws and skips everything after it. No partial result
            // is shown, and res is left as it was.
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

            // Weights are percentages rather than fractions, for example 30 for 30%, and are
            // divided by 100 inside the sum.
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

                // Each pair contributes grade × (weight / 100): 8 with weight 50 adds 8 × 0.5 = 4,
                // and a zeroed pair adds 0. String.valueOf formats the float sum with no fixed
                // decimal count, so 6 prints as "6.0".
                String resultado= String.valueOf((calificacion1*(partfinal1/100))+(calificacion2*(partfinal2/100))+(calificacion3*(partfinal3/100))+(calificacion4*(partfinal4/100))+(calificacion5*(partfinal5/100))+(calificacion7*(partfinal7/100))+(calificacion8*(partfinal8/100))+(calificacion9*(partfinal9/100))+(calificacion10*(partfinal10/100))+(calificacion11*(partfinal11/100)));

                res.setText(resultado);
            }else {
                // Shown, for example, when the filled weights are 60 and 30: |90 − 100| = 10 fails
                // the 0.001 tolerance.
                Toast.makeText(this, "porcentaje total distinto de 100%", Toast.LENGTH_SHORT).show();
            }
        } catch (NumberFormatException ex) {
            // Catches NumberFormatException from any of the twenty parses. The toast is the same
            // whichever field caused it.
            Toast.makeText(this, "nota o porcentaje no válido", Toast.LENGTH_SHORT).show();
        }
    }
}
