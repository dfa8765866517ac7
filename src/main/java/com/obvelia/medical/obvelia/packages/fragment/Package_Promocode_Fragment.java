/*
 * Shows a checkout summary for the package held in the static aPackage and for the current user,
 * and lets the user apply a coupon code to that summary. onCreateView fills in the name, contact
 * details and amount, and subtracts the user's PrepCash to get resultAmount. Tapping apply runs
 * applyPromoCode, then volleyGetDiscount, and the server reply comes back to notifySuccess or
 * notifyError. A positive discount goes through displayAfterApplyingPromoCode, which works it out
 * from resultAmount. The aes value read in onCreateView and the cached Packages.user are reused
 * later by the request and the reply handler.
 */
package com.obvelia.medical.obvelia.packages.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.volley.VolleyError;
import com.obvelia.medical.obvelia.DatabaseOperations.DataHandlerUser;
import com.obvelia.medical.obvelia.Helper.CommonForVolley;
import com.obvelia.medical.obvelia.Helper.HelperVolley;
import com.obvelia.medical.obvelia.Helper.IResult;
import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.model.Packages;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Package_Promocode_Fragment extends Fragment {
    /**
     * resultAmount is the payable total after PrepCash, set in onCreateView and sent to the
     * server. resultAmount1 is that total minus the last coupon discount.
     */
    int resultAmount=0,resultAmount1=0;
    /**
     * Static and set from outside this class; it must be non-null before onCreateView runs, or the
     * first getName call throws.
     */
    public static Packages aPackage;
    /**
     * Read from the "medicine" preferences under "AESKey", or empty if absent. The reply handler
     * passes it to CommonForVolley.GetData for each returned field.
     */
    String aes;
    @BindView(R.id.package_promo_code_packname_txt)
    TextView packName;
    @BindView(R.id.package_promo_code_emailid_txt)
    TextView email;
    @BindView(R.id.package_promo_code_textView9)
    TextView phoneNumber;
    @BindView(R.id.package_promo_code_payment1)
    TextView subTotal;
    @BindView(R.id.package_promo_code_prepCash)
    TextView walletCash;
    @BindView(R.id.package_promo_final_payment)
    TextView finalTotal;
    @BindView(R.id.package_promo_code_textView11)
    TextView message1;
    @BindView(R.id.package_promo_code_after_message)
    TextView message2;
    @BindView(R.id.package_promo_code_promo_code_content)
    TextView discountText;
    @BindView(R.id.package_promo_code_apply)
    TextView applyCode;
    Unbinder unbinder;
    @BindView(R.id.package_prom_code_coupon_layout)
    LinearLayout linearLayoutDiscount;
    @BindView(R.id.package_promo_code_edit_text)
    EditText promoCode;
    @BindView(R.id.textView26)
    TextView whatIsPrepCash;
    Context context;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        com.obvelia.medical.obvelia.packages.Packages.fragmentNumber=3;
        View view=inflater.inflate(R.layout.package_promo_code_fragment,container,false);
        // Binding must happen before any @BindView field is read, since each field stays null
        // until then.
        unbinder = ButterKnife.bind(this,view);
        context=view.getContext();
        message2.setText("");
        packName.setText(aPackage.getName());
        SharedPreferences sharedPreferences= getContext().getSharedPreferences("medicine", Context.MODE_PRIVATE);
        aes = sharedPreferences.getString("AESKey","");
        // The user is cached in a static field on Packages, so it is loaded from DataHandlerUser
        // only the first time. Later views and volleyGetDiscount reuse that object.
        if(com.obvelia.medical.obvelia.packages.Packages.user==null)
        {
            com.obvelia.medical.obvelia.packages.Packages.user=new DataHandlerUser().getUser(getContext());
        }
        email.setText(com.obvelia.medical.obvelia.packages.Packages.user.getEmail());
        phoneNumber.setText(com.obvelia.medical.obvelia.packages.Packages.user.getPhone());
        subTotal.setText(aPackage.getAmount());
        int payableAmount;
        walletCash.setText(""+com.obvelia.medical.obvelia.packages.Packages.user.getPrepCash());
        // The package amount must be integer text, or parseInt throws. For example, an amount of
        // "1500" with 200 PrepCash gives a payable total of 1300; PrepCash above the amount gives 0.
        payableAmount=Math.max(0,(Integer.parseInt(aPackage.getAmount()))-(com.obvelia.medical.obvelia.packages.Packages.user.getPrepCash()));
        resultAmount=payableAmount;
        finalTotal.setText(payableAmount+"");
        // Integer division gives the promised PrepCash reward as a tenth of the payable total,
        // rounded down: 1300 gives 130, and 9 gives 0.
        payableAmount = payableAmount/10;
        message1.setText("Pay Now to get Rs. "+payableAmount+" PrepCash in your wallet.");
        whatIsPrepCash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap builds and shows a new dialog with the brand layout.
                final Dialog dialog= new Dialog(getContext());
                dialog.setContentView(R.layout.dialogbrand_layout);
                dialog.show();
            }
        });
        return view;
    }

    @OnClick(R.id.package_promo_code_apply)
    public void onClick() {
        applyPromoCode();
    }
    public void applyPromoCode() {
        String code=promoCode.getText().toString();
        // An empty code sets a prompt and sends no request.
        if(code.equals(""))
        {
            message2.setText("Please Enter Coupon Code to get Discount");
        }else {
            // The button background shows the pending state. notifySuccess and notifyError restore it.
            applyCode.setBackgroundResource(R.drawable.book_background_view_cart);
            // The amount sent is resultAmount, the total already reduced by PrepCash, not the
            // package's listed amount.
            volleyGetDiscount(code,resultAmount);
        }
    }
    public void volleyGetDiscount(String code, int amount){
        IResult mResultCallBack =new IResult() {
            @Override
            public void notifySuccess(JSONObject response) {
                applyCode.setBackgroundResource(R.drawable.sign_in_back);
                JSONArray jsonArray;
                String amount=null,message=null;
                try {
                    // The reply must look like {"value": [[amount, message], ...]}; only the first
                    // inner array is read.
                    jsonArray = response.getJSONArray("value").getJSONArray(0);
                    amount=""+jsonArray.getString(0);
                    message=""+jsonArray.getString(1);
                    // The decoded amount string must be integer text to parse.
                    int discount=Integer.parseInt(CommonForVolley.GetData(amount,aes));
                    message=CommonForVolley.GetData(message,aes);
                    message2.setText(message);
                    // A zero or negative discount leaves the totals as they are and shows only the
                    // server's message.
                    if(discount>0) {
                        linearLayoutDiscount.setVisibility(View.VISIBLE);
                        displayAfterApplyingPromoCode(discount, message);
                    }
                    else {
                        hideKeyboard();
                    }
                }
                catch (JSONException e) {
                    Log.d("exp ",e.getMessage());
                }
            }
            @Override
            public void notifyError(String requestType, VolleyError error) {
                applyCode.setBackgroundResource(R.drawable.sign_in_back);
                message2.setText("Could not apply coupon. Please try again.");
            }
        };

        HelperVolley mHelperVolley=new HelperVolley(mResultCallBack,context);
        try{
                // Sends the user's email, resultAmount, the entered code and the package id as one
                // parameter string, with the reply routed to mResultCallBack.
                mHelperVolley.postDataVolleyParamsEncrypted("POSTCALL", "email=" + com.obvelia.medical.obvelia.packages.Packages.user.getEmail() + "&amount=" + amount + "&code="+code+"&pack="+aPackage.getId(), getContext(), "https://app.example/api/app/v2/buy-popup-coupons.php?");
        }
        catch (Exception e){
            Log.d("Exception in volley",e.getMessage());
        }
    }

    public void displayAfterApplyingPromoCode(int discount,String message){
        linearLayoutDiscount.setVisibility(View.VISIBLE);
        discountText.setText(""+discount);
        // The discount is always taken from resultAmount, so a second code replaces the first
        // rather than adding to it. For example, 1300 with a discount of 100 gives 1200 and a
        // reward message of 120.
        resultAmount1 =resultAmount -discount;
        finalTotal.setText("Rs "+ resultAmount1);
        message2.setText(message);
        int walletCash=resultAmount1/10;
        message1.setText("Book now to get Rs."+walletCash+" PrepCash!");
        hideKeyboard();
    }
    /**
     * Hides the soft keyboard. It does nothing once the view no longer exists.
     */
    public void hideKeyboard() {
        // getView returns null once the fragment's view is destroyed, as can happen when a late
        // network reply arrives.
        View view = getView();
        if (view == null) {
            return;
        }
        InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
