/*
 * Lets the user enter a ramo name and up to ten nota values, each with a percentage weight, then
 * shows their weighted average and keeps the entries between sessions in the private preferences
 * file "datos6". onCreate inflates the layout, loads a banner ad, binds the 21 input fields and
 * the result view, and then refills every field from that file. Calculo reads the fields when
 * called and writes the average to res. Guardar writes every field back under the same keys and
 * then opens Menu. The fields are bound only in onCreate, so both handlers depend on it having run
 * first.
 */
package com.welvilio.promedio.calculo;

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

public class Main6Activity extends AppCompatActivity {
    private AdView mAdView;
    /**
     * The nota fields are paired by position with the pr fields: nota1 goes with pr1, nota7 with
     * pr7, and so on. onCreate, Guardar and Calculo all keep this same pairing.
     */
    private EditText ramo,nota1,nota2,nota3,nota4,nota5,nota7,nota8,nota9,nota10,nota11,
            pr1,pr2,pr3,pr4,pr5,pr7,pr8,pr9,pr10,pr11;
    /**
     * Holds the last computed average. Only a successful Calculo writes to it, so after an error
     * it still shows the earlier text.
     */
    private TextView res;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main6);
        // Initializes the Mobile Ads SDK, then loads a default banner request into the adView from
        // the layout.
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // findViewById works only after setContentView above. Each cast assumes the id names an
        // EditText (a TextView for res) in activity_main6; otherwise it throws ClassCastException.
        ramo=(EditText)findViewById(R.id.name_ramoo);
        nota1=(EditText)findViewById(R.id.nota1);
        nota2=(EditText)findViewById(R.id.nota2);
        nota3=(EditText)findViewById(R.id.nota3);
        nota4=(EditText)findViewById(R.id.nota4);
        nota5=(EditText)findViewById(R.id.nota5);
        nota7=(EditText)findViewById(R.id.nota7);
        nota8=(EditText)findViewById(R.id.nota8);
        nota9=(EditText)findViewById(R.id.nota9);
        nota10=(EditText)findViewById(R.id.nota10);
        nota11=(EditText)findViewById(R.id.nota11);
        pr1=(EditText)findViewById(R.id.porcentaje_txxt);
        pr2=(EditText)findViewById(R.id.porcentaje_txxt2);
        pr3=(EditText)findViewById(R.id.porcentaje_txxt3);
        pr4=(EditText)findViewById(R.id.porcentaje_txxt4);
        pr5=(EditText)findViewById(R.id.porcentaje_txxt5);
        pr7=(EditText)findViewById(R.id.porcentaje_txxt7);
        pr8=(EditText)findViewById(R.id.porcentaje_txxt8);
        pr9=(EditText)findViewById(R.id.porcentaje_txxt9);
        pr10=(EditText)findViewById(R.id.porcentaje_txxt10);
        pr11=(EditText)findViewById(R.id.porcentaje_txxt11);
        res=(TextView)findViewById(R.id.resultadoo);

        // Restores the saved input. A key that was never saved comes back as "", so the first
        // launch shows empty fields. These keys must match the ones Guardar writes, or saved
        // values won't reload.
        SharedPreferences sp=getSharedPreferences("datos6",MODE_PRIVATE);
        ramo.setText(sp.getString("ramo6",""));
        nota1.setText(sp.getString("nota16",""));
        nota2.setText(sp.getString("nota26",""));
        nota3.setText(sp.getString("nota36",""));
        nota4.setText(sp.getString("nota46",""));
        nota5.setText(sp.getString("nota56",""));
        nota7.setText(sp.getString("nota76",""));
        nota8.setText(sp.getString("nota86",""));
        nota9.setText(sp.getString("nota96",""));
        nota10.setText(sp.getString("nota106",""));
        nota11.setText(sp.getString("nota116",""));
        pr1.setText(sp.getString("porcentaje16",""));
        pr2.setText(sp.getString("porcentaje26",""));
        pr3.setText(sp.getString("porcentaje36",""));
        pr4.setText(sp.getString("porcentaje46",""));
        pr5.setText(sp.getString("porcentaje56",""));
        pr7.setText(sp.getString("porcentaje76",""));
        pr8.setText(sp.getString("porcentaje86",""));
        pr9.setText(sp.getString("porcentaje96",""));
        pr10.setText(sp.getString("porcentaje106",""));
        pr11.setText(sp.getString("porcentaje116",""));
        // Runs after setContentView, once the activity's window and theme are in place.
        setupActionBar();
    }

    /**
     * getSupportActionBar returns null when the theme has no action bar, so the title and up arrow
     * are set only when one exists.
     */
    private void setupActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle("Tu Ramo");
        }
    }

    /**
     * Stores the ramo name and all 20 nota and percentage texts exactly as typed, empty or not,
     * with no numeric check, then opens Menu. Its public void (View) shape fits an android:onClick
     * handler; v is unused.
     */
    public void Guardar(View v){
        SharedPreferences sp=getSharedPreferences("datos6",MODE_PRIVATE);
        SharedPreferences.Editor editor=sp.edit();
        editor.putString("ramo6",ramo.getText().toString());
        editor.putString("nota16",nota1.getText().toString());
        editor.putString("nota26",nota2.getText().toString());
        editor.putString("nota36",nota3.getText().toString());
        editor.putString("nota46",nota4.getText().toString());
        editor.putString("nota56",nota5.getText().toString());
        editor.putString("nota76",nota7.getText().toString());
        editor.putString("nota86",nota8.getText().toString());
        editor.putString("nota96",nota9.getText().toString());
        editor.putString("nota106",nota10.getText().toString());
        editor.putString("nota116",nota11.getText().toString());
        editor.putString("porcentaje16",pr1.getText().toString());
        editor.putString("porcentaje26",pr2.getText().toString());
        editor.putString("porcentaje36",pr3.getText().toString());
        editor.putString("porcentaje46",pr4.getText().toString());
        editor.putString("porcentaje56",pr5.getText().toString());
        editor.putString("porcentaje76",pr7.getText().toString());
        editor.putString("porcentaje86",pr8.getText().toString());
        editor.putString("porcentaje96",pr9.getText().toString());
        editor.putString("porcentaje106",pr10.getText().toString());
        editor.putString("porcentaje116",pr11.getText().toString());

        // commit writes synchronously before Menu is started, so the next onCreate here reads the
        // new values. Its boolean result is ignored.
        editor.commit();

        // Starts Menu with a plain explicit Intent; this activity is not finished here.
        Intent intent=new Intent(this,Menu.class);
        startActivity(intent);
    }

    /**
     * Computes the sum of pr/100 × nota over the ten pairs. Example: nota1 5 with pr1 60 and nota2
     * 4 with pr2 40, the rest empty. The weights total 100, so res shows 0.6×5 + 0.4×4 = 4.6, give
     * or take float rounding.
     */
    public void Calculo(View v){
        String a,b,c,d,e,f,g,h,i,j,//notas
                a2,b2,c2,d2,e2,f2,g2,h2,i2,j2;//porcentaje
        float a3=0,b3=0,c3=0,d3=0,e3=0,f3=0,g3=0,h3=0,i3=0,j3=0;//resultados individuales
        float suma_porcentaje=0;

        a=nota1.getText().toString();
        b=nota2.getText().toString();
        c=nota3.getText().toString();
        d=nota4.getText().toString();
        e=nota5.getText().toString();
        f=nota7.getText().toString();
        g=nota8.getText().toString();
        h=nota9.getText().toString();
        i=nota10.getText().toString();
        j=nota11.getText().toString();
        a2=pr1.getText().toString();
        b2=pr2.getText().toString();
        c2=pr3.getText().toString();
        d2=pr4.getText().toString();
        e2=pr5.getText().toString();
        f2=pr7.getText().toString();
        g2=pr8.getText().toString();
        h2=pr9.getText().toString();
        i2=pr10.getText().toString();
        j2=pr11.getText().toString();

        // A pair with either side empty becomes 0 and 0, so it adds nothing to the weight total or
        // the average. A weight typed without its nota is dropped as well: pr3 = 20 with nota3
        // empty takes 20 off the total, which can then miss 100.
        if(a.isEmpty() || a2.isEmpty()){
            a="0"; a2="0";
        }
        if(b.isEmpty() || b2.isEmpty()){
            b="0"; b2="0";
        }
        if(c.isEmpty() || c2.isEmpty()){
            c="0"; c2="0";
        }
        if(d.isEmpty() || d2.isEmpty()){
            d="0"; d2="0";
        }
        if(e.isEmpty() || e2.isEmpty()){
            e="0"; e2="0";
        }
        if(f.isEmpty() || f2.isEmpty()){
            f="0"; f2="0";
        }
        if(g.isEmpty() || g2.isEmpty()){
            g="0"; g2="0";
        }
        if(h.isEmpty() || h2.isEmpty()){
            h="0"; h2="0";
        }
        if(i.isEmpty() || i2.isEmpty()){
            i="0"; i2="0";
        }
        if(j.isEmpty() || j2.isEmpty()){
            j="0"; j2="0";
        }

        // Text that is not a decimal number written with a point, such as "1,5" or a lone ".",
        // shows a toast instead of a result.
        try {
            float mont1 =Float.parseFloat(a);
            float mont2 =Float.parseFloat(b);
            float mont3 =Float.parseFloat(c);
            float mont4 =Float.parseFloat(d);
            float mont5 =Float.parseFloat(e);
            float mont7 =Float.parseFloat(f);
            float mont8 =Float.parseFloat(g);
            float mont9 =Float.parseFloat(h);
            float mont10 =Float.parseFloat(i);
            float mont11 =Float.parseFloat(j);
            float porc1 =Float.parseFloat(a2);
            float porc2 =Float.parseFloat(b2);
            float porc3 =Float.parseFloat(c2);
            float porc4 =Float.parseFloat(d2);
            float porc5 =Float.parseFloat(e2);
            float porc7 =Float.parseFloat(f2);
            float porc8 =Float.parseFloat(g2);
            float porc9 =Float.parseFloat(h2);
            float porc10 =Float.parseFloat(i2);
            float porc11 =Float.parseFloat(j2);

            // Sums all ten weights, including the zeros from empty pairs.
            suma_porcentaje=porc1+porc2+porc3+porc4+porc5+porc7+porc8+porc9+porc10+porc11;
            // The weights must add up to 100, give or take float rounding. Otherwise only the Toast
            // is shown, and res keeps whatever text it had before.
            if(Math.abs(suma_porcentaje-100)<0.001) {
                // Each weight is turned into a fraction of 1 before multiplying, so the result
                // stays on the nota scale: 25% of 6 gives 1.5.
                a3 = (porc1 / 100) * mont1;
                b3 = (porc2 / 100) * mont2;
                c3 = (porc3 / 100) * mont3;
                d3 = (porc4 / 100) * mont4;
                e3 = (porc5 / 100) * mont5;
                f3 = (porc7 / 100) * mont7;
                g3 = (porc8 / 100) * mont8;
                h3 = (porc9 / 100) * mont9;
                i3 = (porc10 / 100) * mont10;
                j3= (porc11 / 100) * mont11;
                // When the weights total 100, this is the weighted mean of the nota values.
                float promedio= a3+b3+c3+d3+e3+f3+g3+h3+i3+j3;
                // String.valueOf prints the float without fixed rounding, so float error can show
                // up as extra trailing digits.
                res.setText(String.valueOf(promedio));
            }else{
                Toast.makeText(this, "porcentaje total distinto de 100%", Toast.LENGTH_SHORT).show();
            }
        } catch (NumberFormatException ex) {
            Toast.makeText(this, "nota o porcentaje no válido", Toast.LENGTH_SHORT).show();
        }
    }
}
