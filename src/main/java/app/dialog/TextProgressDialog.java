/*
 * Shows a progress dialog with a custom layout whose text can change at any time. updateMessage
 * stores the text and, once onCreate has found the TextView, also writes it to the view.
 */
package app.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.pluripotent.app.R;

public class TextProgressDialog extends ProgressDialog {
    public TextView messageTv;
    public String message;

    public TextProgressDialog(Context context) {
        super(context);
    }

    /**
     * Before onCreate, messageTv is null, so the text is only kept here and applied later by
     * onCreate.
     */
    public void updateMessage(String msg) {
        message = msg;
        if (messageTv != null) {
            messageTv.setText(msg);
        }
    }

    public TextProgressDialog(Context context, String msg) {
        super(context);
        this.message = msg;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.custom_progress_dialog);

        getWindow().setBackgroundDrawableResource(R.color.transparent);
        this.setCanceledOnTouchOutside(false);
        messageTv = findViewById(R.id.progress_text);
        // An empty or null message leaves the layout's default text.
        if (!TextUtils.isEmpty(message)) {
            updateMessage(message);
        }
    }
}
