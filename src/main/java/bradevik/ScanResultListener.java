/*
 * Handles the barcode scanner's activity result. If the scanned text is a JSON object with a
 * screenId, that id is stored on the footer view and a confirmation dialog is shown. Any other
 * text is treated as a product code. It is reported to the API together with the stored screenId,
 * if one was saved earlier, and then opened as a web page fragment. The footer's savedText is the
 * state carried from one scan to the next, and the method returns true for every request code.
 */
package bradevik;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import io.elvizo.a9000.R;
import io.elvizo.core.activities.blog.MainActivity;
import io.elvizo.core.views.themes.custom.bradevik.BradevikQRFooterView;

import java.util.Collection;

import app.blog.cache.AppCache;
import app.blog.cache.ResponseCallback;
import app.fragments.PageWebFragment;

import org.json.JSONException;
import org.json.JSONObject;

import api.ApiServiceProvider;

public final class ScanResultListener implements PreferenceManager.OnActivityResultListener {

	public final MainActivity activity;
	public final ApiServiceProvider tracker;
	public final AppCache settings;
	public final BradevikQRFooterView footerView;


	public ScanResultListener(BradevikQRFooterView footerView, ApiServiceProvider tracker, AppCache settings,MainActivity activity) {
		this.footerView = footerView;
		this.tracker = tracker;
		this.settings = settings;
		this.activity = activity;
	}

	@Override
	public final boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		BradevikQRFooterView footerView = this.footerView;
		ApiServiceProvider tracker = this.tracker;
		AppCache settings = this.settings;
		MainActivity activity = this.activity;
		IntentResult content = null;
		// Request code of the barcode scanner intent.
		if(requestCode == IntentIntegrator.REQUEST_CODE){
			// Any other result code builds an empty result object
			// instead.
			if(resultCode == Activity.RESULT_OK){
				String text = data.getStringExtra("SCAN_RESULT");
				String formatName = data.getStringExtra("SCAN_RESULT_FORMAT");
				byte[] rawBytes = data.getByteArrayExtra("SCAN_RESULT_BYTES");
				int intentOrientation = data.getIntExtra("SCAN_RESULT_ORIENTATION", Integer.MIN_VALUE);
				Integer orientation = intentOrientation == Integer.MIN_VALUE? null : Integer.valueOf(intentOrientation);
				String errorCorrectionLevel = data.getStringExtra("SCAN_RESULT_ERROR_CORRECTION_LEVEL");
				String scanImagePath = data.getStringExtra("SCAN_RESULT_IMAGE_PATH");


				content = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
			} else {
				content = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
			}
		}
		// content stays null for other request codes, so those results are ignored.
		if(content != null){
			String text = content.getContents();
			if(text != null){
				boolean foundCode = false;

				try {
					// Text that is not a JSON object, or one without screenId, leaves foundCode
					// false and takes the product path.
					JSONObject info = new JSONObject(text);
					if(info.has("screenId")){
						footerView.savedText = info.getString("screenId");
						foundCode = true;
					}
				} catch (JSONException e) {
					foundCode = false;
					e.printStackTrace();
				}

				Log.e("content", text);
				Log.e("screenId", "ScreenId: " + footerView.savedText);
				Log.e("foundCode", String.valueOf(foundCode));


				// Example: scanning a code holding {"screenId":"A"} stores A; a later scan of
				// plain digits sends A together with those digits, then opens the page for them.
				if(!foundCode){
					if(footerView.savedText != null){
						tracker.getApi().sendScan(settings.session.appId, footerView.savedText, text).subscribe(new ResponseCallback());
					}
					PageWebFragment f = new PageWebFragment();
					Bundle b = new Bundle();
					b.putInt("page_id", 0);
					// The scanned text is URL-encoded before it goes into the page path.
					b.putString("url", String.format("http://loadbee.com/ean/%s?ref=productwiki", Uri.encode(text)));
					f.setArguments(b);
					activity.pushFragment(f, null);

				} else {
					// A screenId code gets only an informational dialog, whose neutral OK button
					// dismisses it.
					AlertDialog dialog = (new AlertDialog.Builder(activity)).create();
					dialog.setTitle(footerView.getContext().getString(R.string.main_bradevik_dialogScanTitle_label_title));
					CharSequence desc = footerView.getContext().getString(R.string.main_bradevik_dialogScanDesc_label_title);
					dialog.setMessage(desc);

					CharSequence title = "OK";
					DismissClickListener listener = DismissClickListener.INSTANCE;
					dialog.setButton(DialogInterface.BUTTON_NEUTRAL, title, listener);
					dialog.show();

				}
			}
		}



		return true;
	}
}
