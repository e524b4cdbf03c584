/*
 * Shows a status notice built from a caller-supplied image resource, title and message. Its single
 * button closes the dialog, and nothing is reported back to the caller.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pluripotent.app.R;

public class StateDialog extends Dialog implements View.OnClickListener{
    public LinearLayout dismissLayout;
    public TextView titleTv,contentTv;
    public ImageView ivState;
    public String title,content;
    public int stateRes;
    /**
     * Note the argument order: msg comes before title and is stored as content. All three values
     * are applied once, in onCreate.
     */
    public StateDialog(Context context,String msg,String title,int stateRes) {
        super(context);
        this.content=msg;
        this.title=title;
        this.stateRes=stateRes;

    }

    @Override
    public void onClick(View view) {
        if(view.getId()==R.id.ll_dismiss) {
            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_alipay);

        getWindow().setBackgroundDrawableResource(R.color.transparent);
        this.setCanceledOnTouchOutside(false);
        dismissLayout=findViewById(R.id.ll_dismiss);
        ivState=findViewById(R.id.iv_state);
        titleTv=findViewById(R.id.tv_title);
        contentTv=findViewById(R.id.tv_content);
        dismissLayout.setOnClickListener(this);
        titleTv.setText(title);
        // stateRes is passed on unchecked as a drawable resource id.
        ivState.setImageResource(stateRes);
        contentTv.setText(content);


    }
}
