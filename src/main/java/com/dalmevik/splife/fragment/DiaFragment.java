/*
 * Builds the dialog window from fragment_dia_two in onCreateDialog, then copies the title, the
 * body text and the button listener into its views in onStart each time the dialog starts. Callers
 * pass all three through setters before showing the dialog, because the values are plain instance
 * fields.
 */
package com.dalmevik.splife.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.dalmevik.splife.R;

/**
 * Two-line notice dialog whose only button runs the caller's listener; it cannot be dismissed by
 * back press or outside touch.
 */
public class DiaFragment extends DialogFragment{

    /**
     * Assigned in onCreateDialog. onStart uses them without a null check, so it depends on the
     * dialog having been created first.
     */
    private TextView webview,tvTitle;
    private TextView tvAgree;
    private View.OnClickListener listener;
    String content="";
    String title="";
    /**
     * Defaults to 0 until SetType is called.
     */
    private int DlgType=0;
    /**
     * Set before the dialog is shown; onStart attaches it again, so a listener set later still
     * takes effect on the next start.
     */
    public void setListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * The fragment framework recreates fragments through this empty public constructor.
     */
    public DiaFragment(){

    }


    public void setTitle(String title) {
        this.title = title;
    }
    /**
     * Stored only; nothing in this class reads the type.
     */
    public void SetType(int type){
        DlgType=type;

    }
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Built on the host Activity, so the fragment must be attached when this runs.
        Dialog dialog = new Dialog(getActivity());
        // Must run before setContentView, or requestWindowFeature throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background lets the layout's own background show instead of the
        // default dialog frame.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // With the title bar removed this text is not shown. The visible title is the one set on
        // tvTitle in onStart.
        dialog.setTitle(title);
        View v = LayoutInflater.from(getActivity()).inflate(
                R.layout.fragment_dia_two, null);
        tvTitle=(TextView)v.findViewById(R.id.tv_title);
        webview=(TextView) v.findViewById(R.id.web_view);
        tvAgree=(TextView)v.findViewById(R.id.tv_agree);
        // If no listener has been set yet this attaches null, and the button does nothing until
        // onStart runs with a listener.
        tvAgree.setOnClickListener(listener);
        // Without a listener that dismisses, the user has no way to close the dialog.
        dialog.setCancelable(false);
        // The fragment's flag is set as well as the Dialog's, because DialogFragment applies its
        // own cancelable value to the dialog when it shows it.
        setCancelable(false);

        dialog.setContentView(v);
        return dialog;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            DisplayMetrics metric = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay()
                    .getMetrics(metric);

        }
        // Text is applied here rather than in onCreateDialog so setContent and setTitle calls made
        // after creation show on each start.
        webview.setText(content);
        tvTitle.setText(title);
        tvAgree.setOnClickListener(listener);
    }
}
