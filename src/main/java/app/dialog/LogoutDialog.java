/*
 * Shows a fixed logout confirmation layout with two buttons. The cancel button closes the dialog
 * itself. The confirm button only notifies the optional LogoutListener and leaves the dialog open
 * for the listener to dismiss.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.pluripotent.app.R;

public class LogoutDialog extends Dialog implements View.OnClickListener{
    public LinearLayout dismissLayout,sureLayout;
    public LogoutListener listener;
    public LogoutDialog(Context context) {
        super(context);
    }

    public void setListener(LogoutListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // Cancel needs no listener and is never reported to it; without a listener, confirm does
        // nothing.
        if(view.getId()==R.id.ll_dismiss) {
            dismiss();

        }else if(view.getId()==R.id.ll_sure) {
            if(listener!=null) {
                listener.onConfirm();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_out_log);

        getWindow().setBackgroundDrawableResource(R.color.transparent);
        // With outside taps disabled, the two buttons are the on-screen ways out.
        this.setCanceledOnTouchOutside(false);
        dismissLayout=findViewById(R.id.ll_dismiss);
        sureLayout=findViewById(R.id.ll_sure);
        dismissLayout.setOnClickListener(this);
        sureLayout.setOnClickListener(this);
    }
    public interface LogoutListener{
        void onConfirm();
    }
}
