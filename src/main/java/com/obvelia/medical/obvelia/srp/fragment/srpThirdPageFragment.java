/*
 * Shows the buy-now web page inside the fragment and closes the fragment when the page asks it to
 * or when loading fails. On creation it reads the stored user, configures a WebView and builds the
 * page URL from `dateID` and the user's details. It shows a progress dialog, then loads the page.
 * The page client dismisses the dialog, routes the page's special close link to the activity's
 * back handling and backs out on error.
 */
package com.obvelia.medical.obvelia.srp.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import com.obvelia.medical.obvelia.Constant.Constant;
import com.obvelia.medical.obvelia.DatabaseOperations.DataHandlerUser;
import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.model.User;

/**
 * Loads the buy-now page in a WebView. A blocking progress dialog stays up until a page finishes
 * or fails to load, or the view is destroyed.
 */
public class srpThirdPageFragment extends Fragment{
	/**
	 * Created in `onCreateView` from the `take_test_layout` layout.
	 */
	public WebView webView;
	/**
	 * Must be assigned before `onCreateView` runs, because it goes straight into the URL; if it is
	 * left unset, the query carries the text "null".
	 */
	public String dateID ;
	/**
	 * Read from local storage in `onCreateView` and used for the email, phone and course ID in the
	 * URL.
	 */
	public User user;
	/**
	 * Dismissed by whichever comes first: page finished, load error or `onDestroyView`.
	 */
	ProgressDialog pd;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.take_test_layout, container, false);
		DataHandlerUser handlerUser=new DataHandlerUser();
		SharedPreferences sharedPreferences=getActivity().getSharedPreferences("medicine", Context.MODE_PRIVATE);
		String aesKey=sharedPreferences.getString("AESKey", "");
		user=handlerUser.getUser(getContext());
		webView = (WebView) rootView.findViewById(R.id.take_test_content);
		webView.getSettings().setLoadsImagesAutomatically(true);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		// The dialog is indeterminate and has no title. It is dismissed when the page finishes,
		// fails, or the view is destroyed.
		pd = ProgressDialog.show(getContext(),"","Loading Please Wait....", true);


		// The chrome client confirms JavaScript alerts at once, so the page's script continues
		// without any dialog shown.
		webView.setWebChromeClient(new MyWebChromeClient());

		// `Uri.encode(..., "@")` percent-escapes the email but leaves its `@` as is; for example,
		// a `+` in the address becomes `%2B`. The phone and the course ID are appended without
		// encoding.
		webView.loadUrl("https://medical.obvelia.com/srp/buyNowPopUp.php?datesID="+dateID+"&packID=52&email="+Uri.encode(user.getEmail(), "@")+"&phone="+user.getPhone()+"&requestFrom=0&couserID="+user.getCourseId()+"&app=1&android=1&appName="+ Constant.appName);
		webView.setWebViewClient(new WebViewClient(){



			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url){
				// The page signals "close" by navigating to a URL that starts with
				// `ios:closeView`. Returning true stops the WebView from trying to load that URL.
				if (url != null && url.startsWith("ios:closeView")){
					getActivity().onBackPressed();
					return true;
				}
				// Any other URL loads normally inside this WebView.
				return false;
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {

				super.onPageStarted(view, url, favicon);


			}

			@Override
			public void onPageFinished(WebView view, String url) {

				super.onPageFinished(view, url);
				pd.dismiss();



			}
			@Override
			public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {

				// A load error also closes the screen, so the dialog is dismissed first rather
				// than being left over the activity.
				pd.dismiss();
				getActivity().onBackPressed();
			}
		});

		return rootView;
	}
	@Override
	public void onDestroyView() {
		// Covers the case where the view is torn down before the page finishes or fails.
		pd.dismiss();
		super.onDestroyView();
	}
	private class MyWebChromeClient extends WebChromeClient {

		@Override
		public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
			result.confirm();
			return true;
		}

	}
	/**
	 * Loads each requested URL in the same view itself and reports the navigation as handled.
	 */
	public class MyBrower extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			view.loadUrl(url);
			return true;
		}
	}
}
