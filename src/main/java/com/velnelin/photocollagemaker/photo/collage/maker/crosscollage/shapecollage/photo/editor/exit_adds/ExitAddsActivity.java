/*
 * Shows an exit-confirmation screen with a two-column grid of app promotions. The grid starts with
 * the built-in exit arrays of Pramotional_ads_links. It is replaced by entries read from a JSON
 * text file on external storage when that file exists and a network is connected. Each tile opens
 * its link with an ACTION_VIEW intent. The yes button, the no button and the back key all finish
 * the screen, and all three advance the static back_click/back_second/back_third counters.
 * MyViewHolder reads those counters to pick the colour theme and tile animation, so each visit
 * looks different from the one before.
 */
package com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.exit_adds;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.LaunchPage;
import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.R;
import com.bumptech.glide.Glide;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExitAddsActivity extends Activity
{
    public RelativeLayout darkbluecolor_1;
    public LinearLayout lightbluecolor;
    /**
     * Static, so the counters outlive each instance for the life of the process. Starting from all
     * zero, each exit steps through three states: (1,1,0), then (1,0,1), then back to (0,0,0).
     */
    public static int back_click = 0, back_second = 0, back_third = 0;

    /**
     * allAds holds every entry parsed from the file. selectedAds holds the ones to show, in the
     * order of the file's app_numbers list, and the adapter reads it when useMainAds is false.
     */
    ArrayList<Admodel> allAds = new ArrayList<Admodel>();
    ArrayList<Admodel> selectedAds = new ArrayList<Admodel>();
    RecyclerView adsRecyclerView;
    TextView moreAppsView,textDes;
    public String textfilepath;

    /**
     * Returns true only when an active network exists and reports itself connected. When there is
     * no active network, or it is not connected, the result is false.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo != null) { // an active network exists

            if (activeNetworkInfo.isConnected())
                return true;
        } else {

            return false;
        }
        return false;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exit_adds_layout);

        // On API 26 and above the orientation is left unspecified; on older versions it is fixed
        // to portrait.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        darkbluecolor_1 = (RelativeLayout) findViewById(R.id.darkbluecolor_1);
        lightbluecolor = (LinearLayout) findViewById(R.id.lightbluecolor);
        textDes = (TextView)findViewById(R.id.textdes);
        try
        {
            // Shrink the "(Ads)" part of the title
            SpannableString spannable = new SpannableString("Trending Apps (Ads)");
            // In "Trending Apps (Ads)", index 14 is the opening bracket, so the span covers
            // characters 14 to 19, "(Ads)", at 0.8 times the normal size.
            spannable.setSpan(new RelativeSizeSpan(0.8f),14, spannable.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            textDes.setText(spannable);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        // Hidden folder in the root of external storage; its existence gates both the file-based
        // grid and the more-apps link.
        textfilepath = Environment.getExternalStorageDirectory() + File.separator + ".ExampleApps" + File.separator + "pramotionaladds.txt";
        adsRecyclerView = (RecyclerView) findViewById(R.id.ads_recyclerview);
        adsRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        // The built-in adapter is set first, so the grid still has content when the file is
        // missing, offline, or fails to parse.
        adsRecyclerView.setAdapter(new AdsRecyclerview(true));
        if(new File(textfilepath).exists() && isNetworkAvailable(ExitAddsActivity.this))
        {
            try {
                // "exit_ads" is the key of the JSON object whose app_numbers list picks the
                // entries for this screen.
                readFromFile("exit_ads");
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        moreAppsView = (TextView) findViewById(R.id.moreapps);
        moreAppsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(isNetworkAvailable(ExitAddsActivity.this))
                {
                    try {
                        // Nothing happens when LaunchPage.app_number is null; otherwise its value
                        // is parsed as a URI and opened with ACTION_VIEW.
                        if(LaunchPage.app_number!=null) {
                            Uri uri = Uri.parse(LaunchPage.app_number);
                            Intent goToMarket = new Intent(Intent.ACTION_VIEW);
                            goToMarket.setData(uri);
                            startActivity(goToMarket);
                        }
                    } catch (Exception e) {
                        if(LaunchPage.app_number!=null) {
                            Uri uri = Uri.parse(LaunchPage.app_number);
                            Intent goToMarket = new Intent(Intent.ACTION_VIEW);
                            goToMarket.setData(uri);
                            // No app took the link: the chooser tells the user so.
                            startActivity(Intent.createChooser(goToMarket, null));
                            e.printStackTrace();
                        }
                    }
                }
                else
                {
                    Toast.makeText(ExitAddsActivity.this,"No Internet Connecion ",Toast.LENGTH_SHORT).show();
                }
            }
        });
        // The link is shown whenever the file exists, even offline; its click handler checks the
        // network itself and shows a toast when there is none.
        if(new File(textfilepath).exists())
        {
            moreAppsView.setVisibility(View.VISIBLE);
        }
        else
        {
            moreAppsView.setVisibility(View.GONE);
        }
        Button yesBtn = (Button) findViewById(R.id.btnyes);
        Button noBtn  = (Button) findViewById(R.id.btnno);

        yesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                // Advances the shared theme counters one step, the same step the no button and the
                // back key take. This means the next visit uses the next theme.
                if(back_click == 0)
                {
                    back_second = 1;
                    back_click = 1;
                }
                else if(back_second == 1)
                {
                    back_third = 1;
                    back_second = 0;
                }
                else if(back_third == 1)
                {
                    back_third = 0;
                    back_click = 0;
                }
                // Only yes and back set RESULT_OK; the no button leaves the activity's default
                // RESULT_CANCELED, so the caller can tell the choices apart.
                setResult(RESULT_OK);
                finish();
            }
        });
        noBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(back_click == 0)
                {
                    back_second = 1;
                    back_click = 1;
                }
                else if(back_second == 1)
                {
                    back_third = 1;
                    back_second = 0;
                }
                else if(back_third == 1)
                {
                    back_third = 0;
                    back_click = 0;
                }
                finish();
            }
        });
    }

    /**
     * Expects a JSON object holding an "all_ads" array of objects, each with string fields
     * app_number, app_name, app_icon_link and app_play_store_link. It also expects an object under
     * the given tag with a comma-separated "app_numbers" string. Any failure is printed and leaves
     * the current adapter in place.
     */
    public void readFromFile(String tag)
    {
        try {
            JSONArray alladsJsonArray;
            allAds = new ArrayList<Admodel>();

            File file = new File(textfilepath);
            //read file
            StringBuilder text = new StringBuilder();
            String temp;
            // Lines are joined back together with '\n' so the whole file becomes one JSON string.
            BufferedReader br = new BufferedReader(new FileReader(file));

            while ((temp = br.readLine()) != null)
            {
                text.append(temp);
                text.append('\n');
            }
            br.close();
            //convert text into json object
            String json = text.toString();
            JSONObject sampleJsonObject = new JSONObject(json);

            // A missing "all_ads" key or field throws JSONException, which skips the adapter swap
            // below.
            alladsJsonArray = sampleJsonObject.getJSONArray("all_ads");

            for (int i = 0; i < alladsJsonArray.length(); i++)
            {
                JSONObject c = alladsJsonArray.getJSONObject(i);
                // Storing each json item in variable
                String app_number = c.getString("app_number");
                String app_name = c.getString("app_name");
                String app_icon_link = c.getString("app_icon_link");
                String app_play_store_link = c.getString("app_play_store_link");
                Admodel model = new Admodel();
                model.setApp_name(app_name);
                model.setApp_icon_link(app_icon_link);
                model.setApp_number(app_number);
                model.setApp_play_store_link(app_play_store_link);
                allAds.add(model);
            }
            JSONObject selected_ads_json;
            // The same text is parsed again to read the tag object; it gives the same content as
            // sampleJsonObject.
            JSONObject jObj = new JSONObject(json);
            selected_ads_json = jObj.getJSONObject(tag);
            String app_numbers = selected_ads_json.getString("app_numbers");
            // The split does not trim, so "3,1" selects entry 3 and then entry 1, but "3, 1" looks
            // for " 1". Numbers with no match are skipped, and a number listed twice shows twice.
            String numberList[] = app_numbers.split(",");
            for(int i=0;i<numberList.length;i++)
            {
                String item = numberList[i];
                for(int j=0;j<allAds.size();j++)
                {
                    Admodel model =  allAds.get(j);
                   // Stops at the first entry with that number, so duplicate app_number values in
                   // all_ads only ever contribute the first.
                   if(model.getApp_number().equals(item))
                   {
                       selectedAds.add(model);
                       break;
                   }
                }
            }
            // Reached only when reading and parsing succeeded; it switches the grid from the
            // built-in arrays to selectedAds.
            adsRecyclerView.setAdapter(new AdsRecyclerview(false));
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    /**
     * Binds either the built-in exit arrays, by position, or the parsed selectedAds list,
     * depending on useMainAds.
     */
    public class AdsRecyclerview extends RecyclerView.Adapter<AdsRecyclerview.MyViewHolder> {

        DisplayMetrics displayMetrics;
        boolean useMainAds = false;
        public AdsRecyclerview(boolean useMainAds) {
            this.useMainAds = useMainAds;
            displayMetrics = getResources().getDisplayMetrics();
        }

        @NonNull
        @Override
        public AdsRecyclerview.MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.pramotional_ad_item, viewGroup, false);
            return new AdsRecyclerview.MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(AdsRecyclerview.MyViewHolder holder, final int position) {
            if(useMainAds)
            {
                // position indexes the parallel arrays exit_adds_icons, exit_adds_names and
                // exit_adds_links together, so they must stay the same length and order.
                Glide.with(getApplicationContext()).load(Pramotional_ads_links.exit_adds_icons[position])
                        .into(holder.ad_image);
                holder.ad_text.setTextColor(getResources().getColor(R.color.white));
                holder.ad_text.setText(Pramotional_ads_links.exit_adds_names[position]);

                holder.ad_image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(Pramotional_ads_links.exit_adds_links[position]));
                            startActivity(intent);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

            }
            else
            {
                // Declared final so the click listener below can open this entry's store link.
                final Admodel model = selectedAds.get(position);
                Glide.with(getApplicationContext()).load(model.getApp_icon_link())
                        .into(holder.ad_image);
                holder.ad_text.setTextColor(getResources().getColor(R.color.white));
                holder.ad_text.setText(model.getApp_name());

                holder.ad_image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(model.getApp_play_store_link()));
                            startActivity(intent);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

            }
        }

        @Override
        public int getItemCount() {
            // In built-in mode the count comes from exit_adds_names alone, so the icon and link
            // arrays must be at least that long.
            return  useMainAds ? Pramotional_ads_links.exit_adds_names.length : selectedAds.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {

            public TextView ad_text;
            public ImageView ad_image;

            /**
             * Each new holder sizes its icon from the screen width and applies the theme chosen by
             * the static counters to the activity's two background layouts.
             */
            public MyViewHolder(View view) {
                super(view);
                Animation rtl1 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rtilt1);
                Animation bounce1 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce1);
                Animation zoom_in = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_out1);
                ad_image = (ImageView) view.findViewById(R.id.ad_image);
                ad_text = (TextView) view.findViewById(R.id.ad_text);
                // The icon is a square of width/4.5 pixels; on a 1080-pixel-wide screen that gives
                // 240 by 240.
                ad_image.getLayoutParams().width = (int) (displayMetrics.widthPixels / 4.5f);
                ad_image.getLayoutParams().height = (int) (displayMetrics.widthPixels / 4.5f);

                // (0,0,0) gives teal with rtilt1, (1,1,0) gives pink with bounce1, and (1,0,1)
                // gives orange with zoom_out1. The counters only change on exit, so every holder
                // created during one visit sets the same theme.
                if (back_click == 0) {
                    ad_image.setAnimation(rtl1);
                    darkbluecolor_1.setBackgroundColor(getResources().getColor(R.color.tealcolorprimarydark));
                    lightbluecolor.setBackgroundColor(getResources().getColor(R.color.tealcolorprimary));
                } else if (back_second == 1) {
                    ad_image.setAnimation(bounce1);
                    darkbluecolor_1.setBackgroundColor(getResources().getColor(R.color.pinkcolorprimarydark));
                    lightbluecolor.setBackgroundColor(getResources().getColor(R.color.pinkcolorprimary));
                } else if (back_third == 1) {
                    ad_image.setAnimation(zoom_in);
                    darkbluecolor_1.setBackgroundColor(getResources().getColor(R.color.orangecolorprimarydark));
                    lightbluecolor.setBackgroundColor(getResources().getColor(R.color.orangecolorprimary));
                }
            }
        }
    }
    /**
     * Back counts as a confirmed exit, so it returns RESULT_OK like the yes button.
     */
    @Override
    public void onBackPressed()
    {
        setResult(RESULT_OK);
        finish();

        // finish() only schedules the close, so the counter step below still runs.
        if(back_click == 0)
        {
            back_second = 1;
            back_click = 1;
        }
        else if(back_second == 1)
        {
            back_third = 1;
            back_second = 0;
        }
        else if(back_third == 1)
        {
            back_third = 0;
            back_click = 0;
        }
    }
}
