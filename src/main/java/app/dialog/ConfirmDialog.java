/*
 * Shows a two-button confirmation dialog. The constructor supplies the title, message and button
 * labels, and onCreate copies them into the layout's views when the dialog is first created. Taps
 * on either button go to an optional ConfirmListener. The dialog never dismisses itself, so the
 * listener's code must close it.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pluripotent.app.R;

public class ConfirmDialog extends Dialog implements View.OnClickListener{
    public LinearLayout dismissLayout,sureLayout;
    public String titleText,messageText,leftText,rightText;
    public ConfirmListener listener;
    /**
     * Only stores the strings; they reach the views in onCreate, so changing these fields after
     * the dialog has first been shown has no visible effect.
     */
    public ConfirmDialog(Context context,String title,String msg,String leftText,String rightText) {
        super(context);
        this.titleText=title;
        this.messageText=msg;
        this.leftText=leftText;
        this.rightText=rightText;
    }

    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // Neither branch calls dismiss, and with no listener set a tap does nothing at all.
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
                break;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_bind_phone);

        getWindow().setBackgroundDrawableResource(R.color.transparent);
        // Outside taps are ignored, so the two buttons are the on-screen ways to leave.
        this.setCanceledOnTouchOutside(false);
        dismissLayout=findViewById(R.id.ll_dismiss);
        sureLayout=findViewById(R.id.ll_sure);
        TextView titleTv=findViewById(R.id.tv_title);
        TextView messageTv=findViewById(R.id.tv_msg);
        TextView leftTv=findViewById(R.id.tv_left);
        TextView rightTv=findViewById(R.id.tv_right);
        dismissLayout.setOnClickListener(this);
        sureLayout.setOnClickListener(this);
        titleTv.setText(titleText);
        messageTv.setText(messageText);
        leftTv.setText(leftText);
        rightTv.setText(rightText);



    }
    public interface ConfirmListener{
        void onConfirm();
        void onCancel();
    }


}
