/*
 * Shows a fixed two-button prompt and reports the choice through a PhoneListener. There is no
 * setter, so the listener is assigned straight to the public field.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.pluripotent.app.R;

public class MakePhoneDialog extends Dialog implements View.OnClickListener{
    public LinearLayout dismissLayout,sureLayout;
    public PhoneListener listener;
    public MakePhoneDialog(Context context) {
        super(context);
    }

    @Override
    public void onClick(View view) {
        // The buttons close differently: cancel only notifies the listener and leaves the dialog
        // open, while confirm notifies and then dismisses, even when no listener is set.
        switch (view.getId()) {
            case R.id.ll_dismiss:
                if(listener!=null) {
                    listener.onCancel();
                }

                break;
            case R.id.ll_sure:
                if(listener!=null) {
                    listener.onConfirm();
                }
                dismiss();
                break;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_make_phone);

        getWindow().setBackgroundDrawableResource(R.color.transparent);
        this.setCanceledOnTouchOutside(false);
        dismissLayout=findViewById(R.id.ll_dismiss);
        sureLayout=findViewById(R.id.ll_sure);
        dismissLayout.setOnClickListener(this);
        sureLayout.setOnClickListener(this);

    }
    /**
     * Callbacks run from the click handler; on confirm, onConfirm runs before the dialog is
     * dismissed.
     */
    public interface PhoneListener{
        void onConfirm();
        void onCancel();
    }
}
