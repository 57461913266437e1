/*
 * Same weighted-average screen as Main6Activity, but backed by the layout activity_main and the
 * preferences file "datos", so the two keep separate entries. onCreate binds a ramo field, ten
 * nota fields, ten percentage fields and a result view, then refills the inputs from "datos".
 * Calculo turns the pairs into one weighted average in res. Guardar saves every field back under
 * the same keys and returns to Menu.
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

public class MainActivity extends AppCompatActivity {
    private AdView mAdView;
    /**
     * Fields share a number across the two rows: pr1 weights nota1, pr11 weights nota11. Every
     * method relies on this order.
     */
    private EditText ramo,nota1,nota2,nota3,nota4,nota5,nota7,nota8,nota9,nota10,nota11,
    pr1,pr2,pr3,pr4,pr5,pr7,pr8,pr9,pr10,pr11;
    /**
     * Result view; Calculo writes to it only after parsing succeeds and the weights total 100.
     */
    private TextView res;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Initializes the ads SDK before building and loading a default banner request.
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Binds the views from activity_main, which must already be set. Each cast fails with
        // ClassCastException if an id refers to a different widget type.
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

        // Refills the fields from "datos"; missing keys give "". The key names here and in Guardar
        // must stay identical.
        SharedPreferences sp=getSharedPreferences("datos",MODE_PRIVATE);
        ramo.setText(sp.getString("ramo",""));
        nota1.setText(sp.getString("nota1",""));
        nota2.setText(sp.getString("nota2",""));
        nota3.setText(sp.getString("nota3",""));
        nota4.setText(sp.getString("nota4",""));
        nota5.setText(sp.getString("nota5",""));
        nota7.setText(sp.getString("nota7",""));
        nota8.setText(sp.getString("nota8",""));
        nota9.setText(sp.getString("nota9",""));
        nota10.setText(sp.getString("nota10",""));
        nota11.setText(sp.getString("nota11",""));
        pr1.setText(sp.getString("porcentaje1",""));
        pr2.setText(sp.getString("porcentaje2",""));
        pr3.setText(sp.getString("porcentaje3",""));
        pr4.setText(sp.getString("porcentaje4",""));
        pr5.setText(sp.getString("porcentaje5",""));
        pr7.setText(sp.getString("porcentaje7",""));
        pr8.setText(sp.getString("porcentaje8",""));
        pr9.setText(sp.getString("porcentaje9",""));
        pr10.setText(sp.getString("porcentaje10",""));
        pr11.setText(sp.getString("porcentaje11",""));
        setupActionBar();
    }
    /**
     * Shows the up arrow and the title only if the theme supplies an action bar; otherwise
     * getSupportActionBar is null and nothing happens.
     */
    private void setupActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle("Tu Ramo");
        }
    }

    /**
     * Saves the raw text of all 21 inputs, including blanks and non-numeric text, then starts
     * Menu. Its signature suits an android:onClick binding; the View argument is ignored.
     */
    public void Guardar(View v){
        SharedPreferences sp=getSharedPreferences("datos",MODE_PRIVATE);
        SharedPreferences.Editor editor=sp.edit();
        editor.putString("ramo",ramo.getText().toString());
        editor.putString("nota1",nota1.getText().toString());
        editor.putString("nota2",nota2.getText().toString());
        editor.putString("nota3",nota3.getText().toString());
        editor.putString("nota4",nota4.getText().toString());
        editor.putString("nota5",nota5.getText().toString());
        editor.putString("nota7",nota7.getText().toString());
        editor.putString("nota8",nota8.getText().toString());
        editor.putString("nota9",nota9.getText().toString());
        editor.putString("nota10",nota10.getText().toString());
        editor.putString("nota11",nota11.getText().toString());
        editor.putString("porcentaje1",pr1.getText().toString());
        editor.putString("porcentaje2",pr2.getText().toString());
        editor.putString("porcentaje3",pr3.getText().toString());
        editor.putString("porcentaje4",pr4.getText().toString());
        editor.putString("porcentaje5",pr5.getText().toString());
        editor.putString("porcentaje7",pr7.getText().toString());
        editor.putString("porcentaje8",pr8.getText().toString());
        editor.putString("porcentaje9",pr9.getText().toString());
        editor.putString("porcentaje10",pr10.getText().toString());
        editor.putString("porcentaje11",pr11.getText().toString());

        // The synchronous commit completes before Menu starts; its success flag is discarded.
        editor.commit();

        Intent intent=new Intent(this,Menu.class);
        startActivity(intent);
    }

    /**
     * Weighted average: each nota is multiplied by its percentage over 100, and the results are
     * added. Example: nota1 7 at 50, nota2 5 at 30 and nota3 6 at 20 sum to 3.5 + 1.5 + 1.2 = 6.2,
     * shown with possible float noise.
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

        // Blanking either half of a pair zeroes both halves. A nota without a weight then adds
        // nothing, and a weight without a nota drops out of the total, e.g. 70 plus a blank-nota
        // 30 totals 70 and is rejected.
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

        // Text that is not a decimal number with a point, such as "1,5" or ".", shows a toast
        // instead of a result.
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

            // Zeros from blank pairs add nothing to this total.
            suma_porcentaje=porc1+porc2+porc3+porc4+porc5+porc7+porc8+porc9+porc10+porc11;
            // The result is shown only when the weights total 100, give or take float rounding. Any
            // other total shows the Toast and leaves res unchanged.
            if(Math.abs(suma_porcentaje-100)<0.001) {
                // Dividing by 100 first turns a percentage into a fraction, so the sum stays on
                // the same scale as the nota values.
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
                float promedio= a3+b3+c3+d3+e3+f3+g3+h3+i3+j3;
                // The float is printed in its default form, not rounded to a set number of places.
                res.setText(String.valueOf(promedio));
            }else{
                Toast.makeText(this, "porcentaje total distinto de 100%", Toast.LENGTH_SHORT).show();
            }
        } catch (NumberFormatException ex) {
            Toast.makeText(this, "nota o porcentaje no válido", Toast.LENGTH_SHORT).show();
        }
    }
}
