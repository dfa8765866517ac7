/*
 * Shows one faculty's details and lets the user pick a city and a date, apply a coupon, share, and
 * then go on to booking. onCreateView fills the header and class info from the static srpFaculty1.
 * It builds a city spinner whose choice fills a date spinner, and the chosen date sets
 * selectedDates and the price held in amount. The coupon path sends that amount and the code to a
 * server, and a positive discount lowers amount and the shown price. Booking passes the chosen
 * date's id to srpThirdPageFragment, while sharing asks the server for share text when online and
 * builds a local message otherwise.
 */
package com.obvelia.medical.obvelia.srp.fragment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.volley.VolleyError;
import com.obvelia.medical.obvelia.Constant.Constant;
import com.obvelia.medical.obvelia.DatabaseOperations.DataHandlerUser;
import com.obvelia.medical.obvelia.Helper.CommonForVolley;
import com.obvelia.medical.obvelia.Helper.Connectivity;
import com.obvelia.medical.obvelia.Helper.HelperVolley;
import com.obvelia.medical.obvelia.Helper.IResult;
import com.obvelia.medical.obvelia.Helper.NetworkConnection;
import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.Srp;
import com.obvelia.medical.obvelia.model.srpCity;
import com.obvelia.medical.obvelia.model.srpDates;
import com.obvelia.medical.obvelia.model.srpFaculty;
import com.obvelia.medical.obvelia.srp.adapter.CustomAdapter;
import com.obvelia.medical.obvelia.srp.adapter.CustomDateAdapter;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class srpSecondFragment extends Fragment {

    /**
     * Must be set by other code before this fragment is created. When it is null, onCreateView
     * sets none of the texts, spinners or click listeners beyond the bound ones.
     */
    public static srpFaculty srpFaculty1;

    @BindView(R.id.srp_second_page_scroll)
    ScrollView scrollView;
    @BindView(R.id.srp_second_page_faculty_image)
    CircleImageView circleImageView;
    @BindView(R.id.srp_second_page_text1)
    TextView textView1;
    @BindView(R.id.srp_second_page_text2)
    TextView textView2;

    @BindView(R.id.srp_second_page_text10)
    TextView textView10;
    @BindView(R.id.srp_second_page_text11)
    TextView textView11;
    @BindView(R.id.srp_second_page_text12)
    TextView textView12;
    @BindView(R.id.srp_second_page_after_discount)
    LinearLayout linearLayoutDiscount;
    @BindView(R.id.srp_second_page_spinner1)
    Spinner spinner;
    @BindView(R.id.srp_second_page_spinner2)
    Spinner spinner1;
    @BindView(R.id.srp_second_page_spinner2Liner)
    LinearLayout linearLayout1;
    @BindView(R.id.linearlayout1)
    LinearLayout linearLayoutCites;
    @BindView(R.id.srp_second_page_linear_message)
    LinearLayout linearLayoutMessage;
    @BindView(R.id.srp_second_page_linear_table)
    LinearLayout linearLayoutTable;
    @BindView(R.id.webView)
    WebView wv;
    @BindView(R.id.icon_share)
    TextView iconShare;
    @BindView(R.id.srp_second_page_text_prepcash)
    TextView whatIsPrepCash;


    Unbinder unbinder;
    // Spinner position (after the "Select city" entry) -> dates of that city
    HashMap<Integer, ArrayList<srpDates>> hashMap;
    /**
     * Id of a city to preselect. Zero means no preselection, and a nonzero id matching no city
     * also leaves positionDirect at 0.
     */
    public static  int directCity=0;
    public static ProgressDialog progressDialog;
    /**
     * Set by the city listener or by the preselection. The date listeners index into this city's
     * date list.
     */
    public srpCity selectedCity;
    /**
     * Set only when a real date (position above 0) is chosen. onClickBookSlot reads its id.
     */
    public srpDates selectedDates;
/**
 * Key for decoding coupon responses, read once per view from the "medicine" preferences.
 */
String aes;
    SharedPreferences sharedPreferences;
    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.srp_second_page, container, false);

        unbinder = ButterKnife.bind(this, view);
        Srp.fragmentNumber=2;
        // The share icon and the icon view are drawn as glyphs of this icon font.
        Typeface titleFont = Typeface.createFromAsset(getContext().getAssets(), "fontawesome-webfont.ttf");
        iconShare.setTypeface(titleFont);
        sharedPreferences=getContext().getSharedPreferences("medicine",Context.MODE_PRIVATE);
         aes=sharedPreferences.getString("AESKey","");
        try {
            // Any RuntimeException while loading the image is ignored, so the rest of the setup
            // still runs.
            Picasso.with(view.getContext()).load(srpFaculty1.getImage()).placeholder(R.drawable.logo).fit().error(R.drawable.logo).into(circleImageView);
        } catch (RuntimeException e) {

        }
        if(srpFaculty1!=null) {
                    // Any exception in this block is swallowed, and the steps after the failing
                    // one are not run.
                    try {
                        textView1.setText(srpFaculty1.getName());
                      textView2.setText(srpFaculty1.getSubject());
                      Typeface font=Typeface.createFromAsset(getContext().getAssets(),"OpenSans-Regular.ttf");
                        textView1.setTypeface(font);
                        textView2.setTypeface(font);
                       bookSlotText.setTypeface(font);
                       String data=srpFaculty1.getClassInfo();
                        if(data!=null && data.length()>0){
                            wv.setVisibility(View.VISIBLE);
                            // The class info is treated as HTML and rendered with an empty base
                            // URL; empty or null info hides the web view instead.
                            wv.loadDataWithBaseURL("", data, "text/html", "UTF-8", "");
                        }else{
                            wv.setVisibility(View.GONE);
                        }
                        icon.setTypeface(titleFont);
                        // Clears the coupon hint that applyPromoCode writes when no code is
                        // entered.
                        textView10.setText("");
                        ArrayList<String> cites = new ArrayList<>();
                        ArrayList<srpCity>  srpCities=srpFaculty1.getSrpCities();
                        ArrayList<String> imagecites=new ArrayList<>();
                        // The placeholder takes position 0, so city j sits at position j+1.
                        // imagecites gets no placeholder entry and so has one fewer item than
                        // cites.
                        cites.add("Select city");
                        hashMap=new HashMap<>();
                        if(srpCities!=null) {

                            for (int j = 0; j < srpCities.size(); j++) {
                                cites.add(srpCities.get(j).getName());
                                imagecites.add(srpCities.get(j).getCityimage());
                                hashMap.put(j+1,srpCities.get(j).getSrpDatesList());
                                // When several cities share the id, the last match wins.
                                if(directCity!=0 && directCity==srpCities.get(j).getId()){
                                    positionDirect=j+1;
                                }

                            }
                        }
                        CustomAdapter customAdapter=new CustomAdapter(getContext(),imagecites,cites);
                        spinner.setAdapter(customAdapter);
                        // A matching directCity selects that city and fills the date spinner at
                        // once, without waiting for the user.
                        if(positionDirect!=0) {
                            spinner.setSelection(positionDirect);
                            ArrayList<srpDates> dates = hashMap.get(positionDirect);
                             // Position minus one undoes the placeholder offset, giving the index
                             // in the faculty's city list.
                             selectedCity = srpFaculty1.getSrpCities().get(positionDirect-1);
                            ArrayList<String> dateNames=new ArrayList<>();
                            dateNames.add("Select Date");

                            for(int i=0;dates!=null && i<dates.size();i++){
                                dateNames.add(dates.get(i).getName());

                            }
                            String[]  strings=new String[dateNames.size()];
                            CustomDateAdapter dateAdapter = new CustomDateAdapter(getContext(),dateNames);
                            spinner1.setAdapter(dateAdapter);
                            linearLayout1.setVisibility(View.VISIBLE);
                            spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                                    // Position 0 is "Select Date". Any other position p picks date
                                    // p-1 of the selected city.
                                    if(position!=0) {
                                        selectedDates = selectedCity.getSrpDatesList().get(position-1);
                                        // The price is parsed as a whole number of rupees,
                                        // replacing any earlier discounted value.
                                        amount = Integer.parseInt(selectedDates.getAmount());
                                        textView8.setText("Rs " + amount);

                                        bookSlot.setVisibility(View.VISIBLE);

                                    }else
                                    {

                                        bookSlot.setVisibility(View.GONE);
                                    }

                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> adapterView) {

                                }
                            });




                        }


                        // This listener replaces the date adapter each time a real city is chosen,
                        // so date positions always refer to the current city's list.
                        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                                // Picking any city hides booking until a date of that city is
                                // chosen.
                                bookSlot.setVisibility(View.GONE);
                               if(position!=0) {
                                   ArrayList<srpDates> dates = hashMap.get(position);
                                   selectedCity = srpFaculty1.getSrpCities().get(position - 1);
                                   ArrayList<String> dateNames = new ArrayList<>();
                                   dateNames.add("Select Date");

                                   if(dates!=null) {
                                       for (int i = 0; i < dates.size(); i++) {
                                           dateNames.add(dates.get(i).getName());

                                       }
                                       String[] strings = new String[dateNames.size()];
                                       CustomDateAdapter dateAdapter = new CustomDateAdapter(getContext(), dateNames);
                                       spinner1.setAdapter(dateAdapter);
                                       linearLayout1.setVisibility(View.VISIBLE);
                                       if(spinner!=null) {
                                           try {
                                               // getSelectedView can be null while the spinner has
                                               // no laid-out selection; the catch absorbs that.
                                               spinner.getSelectedView().setBackgroundColor(getResources().getColor(R.color.transparent));
                                           }catch (Exception e){

                                           }
                                       }
                                       // Marks the city row as chosen. The "Select city" branch
                                       // below switches it back to the not-selected background.
                                       linearLayoutCites.setBackgroundResource(R.drawable.srp_selected);
                                   }
                                   // Registered again on each city choice, so the closure always
                                   // reads the selectedCity set just above.
                                   spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                       @Override
                                       public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                                           if(position!=0) {
                                               selectedDates = selectedCity.getSrpDatesList().get(position-1);
                                               amount = Integer.parseInt(selectedDates.getAmount());
                                               textView8.setText("Rs " + amount);


                                               bookSlot.setVisibility(View.VISIBLE);
                                               if(spinner1!=null) {
                                                   try {
                                                       spinner1.getSelectedView().setBackgroundColor(getResources().getColor(R.color.transparent));
                                                       linearLayout1.setBackgroundResource(R.drawable.srp_selected);

                                                   }catch (Exception e){

                                                   }
                                               }

                                           }else
                                           {
                                               try {
                                                   if(spinner1!=null) {
                                                       // Going back to "Select Date" hides booking and
                                                       // restores the not-selected look of the date row.
                                                       bookSlot.setVisibility(View.GONE);

                                                       spinner1.getSelectedView().setBackgroundColor(getResources().getColor(R.color.transparent));
                                                       linearLayout1.setBackgroundResource(R.drawable.srp_not_selected_back);

                                                   }
                                               }catch (Exception e){

                                               }
                                           }

                                       }

                                       @Override
                                       public void onNothingSelected(AdapterView<?> adapterView) {

                                       }
                                   });
                               }else
                               {
                                   try {
                                       if(spinner!=null) {
                                           // Choosing "Select city" hides the whole date row.
                                           linearLayout1.setVisibility(View.GONE);
                                           spinner.getSelectedView().setBackgroundColor(getResources().getColor(R.color.transparent));
                                           linearLayoutCites.setBackgroundResource(R.drawable.srp_not_selected_back);

                                       }
                                   }catch (Exception e){

                                   }

                               }

                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> adapterView) {

                            }
                        });





                        // Each tap starts a coupon check that uses the current text and amount.
                        srpPromo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // This background stays until the response, or a failed
                                // request, sets sign_in_back.
                                srpPromo.setBackgroundResource(R.drawable.book_background_view_cart);
                                applyPromoCode();
                            }
                        });
                        // Opens a plain dialog from the brand layout that explains PrepCash.
                        whatIsPrepCash.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Dialog alertDialog = new Dialog(getContext());
                                alertDialog.setContentView(R.layout.dialogbrand_layout);
                                alertDialog.setTitle("Hello");
                                alertDialog.show();
                            }
                        });
                    }catch (Exception e){

                    }




        }





        return view;
    }



    /**
     * The button becomes visible only after a date is chosen, so selectedDates is set by then.
     */
    @OnClick(R.id.bookSlot)
    public void onClickBookSlot(){
        srpThirdPageFragment thirdPageFragment=new srpThirdPageFragment();
        // The date id goes to the next page as a string in a public field, set before the
        // transaction runs.
        thirdPageFragment.dateID=selectedDates.getId()+"";
        FragmentTransaction fragmentTransaction =getFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.mainFragmentContainer,thirdPageFragment,thirdPageFragment.getClass().getName());
        // Added to the back stack, so Back returns to this page with its spinners as they were.
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    @BindView(R.id.srp_second_page_promo)
    EditText editTextPromo;

    @BindView(R.id.text_view_second_page_srp)
    TextView srpPromo;
    @BindView(R.id.bookSlot)
    LinearLayout bookSlot;

    /**
     * Price in rupees of the chosen date. Choosing a date sets it from the date's amount, and a
     * discount lowers it in place.
     */
    int amount;



    @BindView(R.id.bookSlotText)
    TextView bookSlotText;
    /**
     * An empty code only shows a hint and sends no request. Otherwise the current amount, which
     * may already be discounted, is sent.
     */
    public void applyPromoCode() {
        String code = editTextPromo.getText().toString();

        if (code.equals("")) {

            textView10.setText("Please Enter Coupon Code to get Discount");

        } else {
            volleyGetDiscount(code,amount);
        }
    }

    @BindView(R.id.srp_second_page_text3)
    TextView textView3;
    @BindView(R.id.srp_second_page_text4)
    TextView textView4;
    @BindView(R.id.srp_second_page_text5)
    TextView textView5;
    @BindView(R.id.srp_second_page_text6)
    TextView textView6;
    @BindView(R.id.icon)
    TextView icon;
    @BindView(R.id.srp_second_page_text7)
    TextView textView7;
    @BindView(R.id.srp_second_page_text8)
    TextView textView8;
    @BindView(R.id.srp_second_promo_message)
    TextView textViewPromoMessage;
    @BindView(R.id.srp_second_page_text9)
    TextView textView9;
    /**
     * Spinner position of the preselected city, 0 when none. onCreateView sets it but does not
     * reset it.
     */
    int positionDirect;
    /**
     * The method parameter amount hides the field here. The response is expected as value[0] =
     * [encrypted amount, encrypted message], both decoded with the key aes. An amount that fails
     * to decode or parse stays 0 and counts as rejected, so only the message is shown. JSON errors
     * are ignored; a failed request restores the button and says so.
     */
    public void volleyGetDiscount(String code, int amount) {
        // Offline, only a toast is shown and nothing is sent.
        if(Connectivity.isConnected(getContext())) {
            IResult iResult = new IResult() {
                @Override
                public void notifySuccess(JSONObject response) {
                    // Runs for any response, so the button look is restored before parsing.
                    srpPromo.setBackgroundResource(R.drawable.sign_in_back);
                    CommonForVolley commonForVolley=new CommonForVolley();
                    try {
                        JSONArray jsonArray = null;

                            jsonArray = response.getJSONArray("value").getJSONArray(0);
                        StringBuilder amount = new StringBuilder();
                        amount.append(jsonArray.getString(0));
                        StringBuilder message = new StringBuilder();
                        message.append(jsonArray.getString(1));
                        // Zero stands for "no discount" unless decoding and parsing give a number.
                        int amount1 = 0;
                        try {
                            amount1 = Integer.parseInt(commonForVolley.GetData(amount.toString(),aes));
                        } catch (Exception e) {
                        }
                        String message1=commonForVolley.GetData(message.toString(),aes);
                        if (amount1 > 0) {
                            linearLayoutDiscount.setVisibility(View.VISIBLE);
                            displayAfterApplyingPromoCode(amount1,message1);

                        } else {
                            textViewPromoMessage.setText(message1);
                        }
                    } catch (JSONException e) {
                    }
                }

                @Override
                public void notifyError(String requestType, VolleyError error) {
                    srpPromo.setBackgroundResource(R.drawable.sign_in_back);
                    textViewPromoMessage.setText("Could not apply coupon. Please try again.");
                }
            };
            HelperVolley helperVolley = new HelperVolley(iResult, getContext());
            try {
                // Loads the user from local storage when the shared Srp.user has not been set yet.
                if (Srp.user == null) {
                    DataHandlerUser dataHandlerUser = new DataHandlerUser();
                    Srp.user = dataHandlerUser.getUser(getContext());
                }
                // Sends the amount passed in, not the field, along with the code as typed and a
                // fixed pack value of 1; any exception here is swallowed and no request is made.
                helperVolley.postDataVolleyParamsEncrypted("POSTCALL","email=" + Srp.user.getEmail() + "&amount=" + amount + "&code=" + code + "&pack=" + 1, getContext(), "https://api.learning-app.example/api/app/v2/buy-popup-coupons.php?");
            } catch (Exception e) {
            }
        }else
        {
            Toast.makeText(getContext(),"Please check your internet connection",Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * amount1 is the discount and amount is the field. For a price of 5000 and a discount of 500,
     * the price becomes 4500 and the PrepCash line shows 450.
     */
    public void displayAfterApplyingPromoCode(int amount1,String message) {
        textView11.setText("Discount");
        textView12.setText("Rs " + amount1);
        // Lowers the stored price, so a later coupon request sends the reduced value.
        amount = amount - amount1;
        textView8.setText("Rs " + amount);
        textViewPromoMessage.setText(message);
        // Integer division drops the remainder: 4505 gives 450.
        int amount2 = amount / 10;
        textView9.setText("Book now to get Rs." + amount2 + " PrepCash!");

        // The texts above are already updated; only hiding the keyboard needs an attached view.
        if (getContext() == null || getView() == null) {
            return;
        }
        InputMethodManager inputManager = ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE));
        // getView() is non-null here, as checked above.
        inputManager.hideSoftInputFromWindow(getView().getWindowToken(), 0);

    }

    /**
     * Does nothing when no faculty is set. Any exception, such as one from a null Srp.user, is
     * swallowed and nothing is shared.
     */
    @OnClick(R.id.icon_share)
    public void share() {
        try {
            if (srpFaculty1 != null) {
                NetworkConnection nc = new NetworkConnection(getContext());
                if (nc.isConnectingToInternet()) {
                    // The progress bar is hidden when the request succeeds or fails.
                    Srp.progressBar.setVisibility(View.VISIBLE);
                    IResult iResult = new IResult() {
                        @Override
                        public void notifySuccess(JSONObject response) {
                            try {

                                // Hidden first, so the progress bar is cleared even if reading
                                // "url" throws.
                                Srp.progressBar.setVisibility(View.GONE);
                                Intent intent = new Intent(Intent.ACTION_SEND);
                                String shareBody = "";
                                intent.setType("text/plain");
                                shareBody = response.getString("url");
                                // Turns each literal backslash-n pair in the server text into a
                                // real line break, so "a\nb" shows on two lines.
                                shareBody = shareBody.replace("\\n","\n");
                                intent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");

                                intent.putExtra(Intent.EXTRA_TEXT, shareBody);
                                startActivity(Intent.createChooser(intent, "Share via"));
                            } catch (JSONException e) {
                            }
                        }

                        @Override
                        public void notifyError(String requestType, VolleyError error) {
                            Srp.progressBar.setVisibility(View.GONE);
                        }
                    };
                    String shareParams = "";
                    // Identifies the faculty, the user's course and email, and the app, so the
                    // server can build the share text.
                    shareParams = "value=" + srpFaculty1.getId() + "&" +
                            "helper=srp&" +
                            "platform=android&" +
                            "courseID=" + Srp.user.getCourseId() +
                            "&email=" + Srp.user.getEmail() +
                            "&appName=" + Constant.appName;
                    HelperVolley helperVolley = new HelperVolley(iResult, getContext());
                    helperVolley.postDataVolleyParamsEncrypted("POSTCALL", shareParams, getContext(), Constant.shareUrl);
                } else {
                    Toast.makeText(getContext(), "No Internet Connection Found", Toast.LENGTH_LONG).show();
                    // The offline fallback builds its own message with a store link for this app's
                    // package name.
                    String appUrl = "https://play.google.com/store/apps/details?id=" + getContext().getPackageName();
                    String shareString = "Join " + srpFaculty1.getName() + " live class in your city through the ObveLia app and get 5% PrepCash, visit: " + appUrl;

                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, shareString);
                    getContext().startActivity(Intent.createChooser(sharingIntent, "Share via"));
                }

            }
        }catch (Exception e){

        }

    }
}
