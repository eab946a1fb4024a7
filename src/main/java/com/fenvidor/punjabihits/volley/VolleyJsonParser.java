/*
 * Sends one form-encoded POST per call through a new Volley queue and hands the callback either
 * the raw body or the error text, on the main thread. In both cases the progress dialog is closed
 * first. The dialog is kept in a field, so dismissDialog acts on the latest request's dialog.
 */
package com.fenvidor.punjabihits.volley;

import android.app.ProgressDialog;
import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.fenvidor.punjabihits.R;

import java.util.Map;

/**
 * Posts a request's params with Volley and hands the answer to a VolleyCallback, with a progress
 * dialog shown until the answer comes.
 */
public class VolleyJsonParser {

    public interface VolleyCallback {
        void onSuccess(String result);

        void onFailure(String jsonResponse);
    }

    private Context context;
    /**
     * Replaced on every makeStringReq call, so it always refers to the dialog of the most recent
     * request.
     */
    private ProgressDialog progressDialog;

    public VolleyJsonParser(Context context) {
        this.context = context;
    }

    public void makeStringReq(String url, final Map<String, String> params, final VolleyCallback callback) {
        // Shown before the request is queued, so it is up even if the answer comes quickly; the
        // context must be able to host a dialog, such as an Activity.
        progressDialog = ProgressDialog.show(context, null, context.getString(R.string.please_wait));

        StringRequest request = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        dismissDialog();
                        // The body is passed on as raw text; any parsing is left to the callback.
                        callback.onSuccess(response);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissDialog();
                // Timeouts, network failures and HTTP error codes all arrive here, and the
                // callback gets only the VolleyError's toString, not the status code or the
                // response body.
                callback.onFailure(error.toString());
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Volley calls this to build the form body, and it returns the caller's own map,
                // so a change to that map before the request goes out changes what is sent.
                return params;
            }
        };
        // A new request queue is created and started for every call, each with its own worker
        // threads and cache.
        Volley.newRequestQueue(context).add(request);
    }

    public void dismissDialog() {
        // Does nothing when no request has been made or the dialog is already gone, so extra calls
        // have no effect.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
