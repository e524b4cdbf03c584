/*
 * Shows a fixed failure notice with a single button that closes the dialog; it reports nothing
 * back to the caller, and taps outside the window are ignored.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.pluripotent.app.R;

public class MakeFailedDialog extends Dialog implements View.OnClickListener{
    public LinearLayout dismissLayout;
    public MakeFailedDialog(Context context) {
        super(context);
    }

    @Override
    public void onClick(View view) {
        // Only ll_dismiss is registered in onCreate, so any other id reaching this handler is
        // ignored.
        if(view.getId()==R.id.ll_dismiss) {
            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_make_failed);

        getWindow().setBackgroundDrawableResource(R.color.transparent);
        this.setCanceledOnTouchOutside(false);
        dismissLayout=findViewById(R.id.ll_dismiss);
        dismissLayout.setOnClickListener(this);
    }
}
