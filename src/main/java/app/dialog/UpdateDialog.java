/*
 * Shows an app update prompt whose version and notes come from chained setters read once in
 * onCreate. Tapping update notifies the UpdateListener and swaps the prompt area for a progress
 * area. The caller then drives that area with setProgress and setProgressPercent, or reverts it
 * with showUpdateLayout. A forced update hides the cancel button, and a red help line opens
 * CustomerServiceActivity.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.elrovan.app.activity.CustomerServiceActivity;
import com.pluripotent.app.R;

public class UpdateDialog extends Dialog {
    public String version;
    public String content;
    public TextView contentText, versionText, progressText;
    public TextView questionTv;
    public boolean forceUpdate = false;
    public UpdateListener listener;
    public ProgressBar progressBar;
    public LinearLayout updateLayout, progressLayout;
    public LinearLayout leftLayout, rightLayout;
    public View divider;
    /**
     * -1 selects dialog_update; any other value must be a layout that defines every view id found
     * in onCreate.
     */
    public int layoutRes = -1;

    public UpdateDialog(Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(layoutRes == -1 ? R.layout.dialog_update : layoutRes);

        getWindow().setBackgroundDrawableResource(R.color.transparent);
        this.setCanceledOnTouchOutside(false);
        getWindow().setGravity(Gravity.CENTER);
        progressText = findViewById(R.id.tv_progress);
        versionText = findViewById(R.id.tv_version);
        contentText = findViewById(R.id.tv_conten);
        questionTv = findViewById(R.id.tv_qustion);
        progressBar = findViewById(R.id.progress_bar);
        updateLayout = findViewById(R.id.ll_update);
        progressLayout = findViewById(R.id.ll_progress);
        leftLayout = findViewById(R.id.ll_left);
        rightLayout = findViewById(R.id.ll_right);
        divider = findViewById(R.id.v_inst);

        // Html.fromHtml turns the font, b and i tags into red, bold, italic styling for the
        // tappable part of the help line.
        String html = "如更新遇到问题，<font color='#ff0000'><b><i>" + "请点击这里" + "</i></b></font>";
        questionTv.setText(Html.fromHtml(html));
        questionTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityUtils.startActivity(CustomerServiceActivity.class);
            }
        });


        // An empty or null version or content leaves the layout's own text in place.
        if (!TextUtils.isEmpty(version)) {
            versionText.setText(version);
        }
        if (!TextUtils.isEmpty(content)) {
            contentText.setText(content);
        }
        leftLayout.setOnClickListener(this::onLeftClick);
        rightLayout.setOnClickListener(this::onRightClick);
        // Hiding the cancel button and its divider leaves update as the only on-screen choice,
        // since outside taps are also disabled above.
        if (forceUpdate) {
            leftLayout.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }

    }

    private void onLeftClick(View view) {
        if(listener!=null) {
            listener.onCancel();
        }
    }

    private void onRightClick(View view) {
        // With no listener set, the tap does nothing and the layouts are not switched.
        if(listener!=null) {
            listener.onConfirm();
            updateLayout.setVisibility(View.GONE);
            progressLayout.setVisibility(View.VISIBLE);
        }
    }

    public UpdateDialog setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
        return this;
    }


    public UpdateDialog setVersion(String version) {
        this.version = version;
        return this;
    }

    public UpdateDialog setContent(String content) {
        this.content = content;
        return this;
    }


    public interface UpdateListener {
        void onConfirm();

        void onCancel();
    }

    public UpdateDialog setListener(UpdateListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Must follow onCreate, because progressBar is null until then; the value is measured against
     * the bar's max from the layout.
     */
    public void setProgress(int progress) {
        progressBar.setProgress(progress);
    }

    /**
     * Restores the prompt area so update can be tapped again; it must follow onCreate.
     */
    public void showUpdateLayout() {
        updateLayout.setVisibility(View.VISIBLE);
        progressLayout.setVisibility(View.GONE);
    }


    /**
     * Writes the number followed by a percent sign, so 42 becomes "42%"; like setProgress, it must
     * follow onCreate.
     */
    public void setProgressPercent(int percentText) {
        progressText.setText(percentText + "%");
    }


}
