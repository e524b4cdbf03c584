/*
 * Shows a configurable agree/reject dialog. Chained setters store the title, message, button
 * labels, layout, window placement and visibility flags, and onCreate reads them once, so they
 * must be set before the dialog is first shown. When links are on, two fixed character ranges of
 * the message become tappable spans, each opening CommActivity with a different commType extra.
 * Button taps go to an optional PrivacyListener: onAgree for the right button and onReject for the
 * left and back buttons. No handler dismisses the dialog.
 */
package app.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.elrovan.app.activity.CommActivity;
import com.pluripotent.app.R;

public class PrivacyDialog extends Dialog {
	public String titleText;
	public String messageText;
	public String leftText;
	public String rightText;
	/**
	 * Kept so the link spans' click handlers can build their Intents.
	 */
	public Context context;
	public PrivacyListener listener;
	public LinearLayout rightBtn, leftBtn, backBtn;
	public View divider;
	public TextView messageTv, titleTv, leftTv, rightTv;
	public boolean hideBtns = false;// 隐藏左侧按钮及分隔线
	public boolean showBack = false; //显示退出按钮
	public boolean showLink = true; //显示协议链接
	/**
	 * Any value other than 0 places the window at the bottom, not only 1.
	 */
	public int btnGravity = 0;//0居中 ，1居下
	/**
	 * -1 selects layout_custom_dialog; any other value is used as a layout id, and that layout
	 * must define every view id looked up in onCreate.
	 */
	public int customRes = -1;

	public PrivacyDialog(Context context) {
		super(context);
		this.context = context;
	}

	public PrivacyDialog setHideButtons(boolean hide) {
		this.hideBtns = hide;
		return this;
	}

	public PrivacyDialog setShowBack(boolean show) {
		this.showBack = show;
		return this;
	}
	public PrivacyDialog setShowLinks(boolean show) {
		this.showLink = show;
		return this;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(customRes == -1 ? R.layout.layout_custom_dialog : customRes);
		getWindow().setBackgroundDrawableResource(R.color.transparent);
		this.setCanceledOnTouchOutside(false);
		getWindow().setGravity(btnGravity == 0 ? Gravity.CENTER : Gravity.BOTTOM);
		titleTv = findViewById(R.id.tv_title);
		// An empty or null title, right text or left text keeps the layout's own text instead of
		// clearing it.
		if (!TextUtils.isEmpty(titleText)) {
			titleTv.setText(titleText);
		}
		messageTv = findViewById(R.id.tv_message);
		// The plain text is set first; when links are on, linkifyPrivacy replaces it with the
		// spanned copy.
		messageTv.setText(messageText);
		if (showLink) {
			linkifyPrivacy(messageTv, messageText);
		}
		rightBtn = findViewById(R.id.btn_right);
		leftBtn = findViewById(R.id.btn_left);
		divider = findViewById(R.id.v_inst);
		rightTv = findViewById(R.id.tv_right);
		backBtn = findViewById(R.id.ll_back);
		if (!TextUtils.isEmpty(rightText)) {
			rightTv.setText(rightText);
		}
		rightBtn.setOnClickListener(this::onRightClick);
		rightBtn.setOnClickListener(this::onRightAltClick);
		backBtn.setOnClickListener(this::onBackClick);
		leftTv = findViewById(R.id.tv_left);
		if (!TextUtils.isEmpty(leftText)) {
			leftTv.setText(leftText);
		}

		leftBtn.setOnClickListener(this::onLeftClick);
		if (hideBtns) {
			// Hiding the left button and divider leaves agree, plus the back button if showBack is
			// set, as the on-screen choices.
			leftBtn.setVisibility(View.GONE);
			divider.setVisibility(View.GONE);
		}
		if (showBack) {
			backBtn.setVisibility(View.VISIBLE);
		}
	}

	private void onRightClick(View view) {
		if (listener != null) {
			listener.onAgree();
		}
	}

	private void onRightAltClick(View view) {
		if (listener != null) {
			listener.onAgree();
		}
	}

	private void onBackClick(View view) {
		if (listener != null) {
			listener.onReject();
		}
	}

	private void onLeftClick(View view) {
		if (listener != null) {
			listener.onReject();
		}
	}

	public PrivacyDialog setRightText(String text) {
		this.rightText = text;
		return this;
	}

	public PrivacyDialog setLeftText(String text) {
		this.leftText = text;
		return this;
	}

	public PrivacyDialog setListener(PrivacyListener listener) {
		this.listener = listener;
		return this;
	}

	/**
	 * 给TextView中相应文字设置可点击
	 *
	 * @param tv       需要设置的textview
	 * @param thisText 显示的文字
	 */
	public void linkifyPrivacy(TextView tv, String thisText) {
		// thisText must be non-null and at least 96 characters long; the spans below use fixed
		// offsets, and setSpan throws IndexOutOfBoundsException for a range past the end.
		SpannableString spannableStr = new SpannableString(thisText);

		ClickableSpan agreementSpan = new ClickableSpan() {
			@Override
			public void onClick(View widget) {
				Intent intent = new Intent(context, CommActivity.class);
				intent.putExtra("commType", "yhxy");
				ActivityUtils.startActivity(intent);
			}

			@SuppressLint("ResourceAsColor")
			@Override
			public void updateDrawState(TextPaint ds) {

				// super applies the paint's link color and underline; the underline is then turned
				// off again.
				super.updateDrawState(ds);
				ds.setUnderlineText(false);
			}
		};
		// SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either end of the range outside the
		// link.
		spannableStr.setSpan(agreementSpan, 83, 89, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		ClickableSpan privacySpan = new ClickableSpan() {
			@Override
			public void onClick(View widget) {
				Intent intent = new Intent(context, CommActivity.class);
				intent.putExtra("commType", "yszc");
				ActivityUtils.startActivity(intent);
			}

			@SuppressLint("ResourceAsColor")
			@Override
			public void updateDrawState(TextPaint ds) {
				super.updateDrawState(ds);
				ds.setUnderlineText(false);
			}
		};
		spannableStr.setSpan(privacySpan, 90, 96, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		// LinkMovementMethod routes taps to the ClickableSpans, and a transparent highlight hides
		// the press background on the tapped range.
		tv.setMovementMethod(LinkMovementMethod.getInstance());
		tv.setHighlightColor(Color.TRANSPARENT);
		tv.setText(spannableStr);
	}


	public interface PrivacyListener {
		void onAgree();

		void onReject();

	}

	public PrivacyDialog setDialogTitle(String titleText) {
		this.titleText = titleText;
		return this;
	}

	public PrivacyDialog setMessage(String messageText) {
		this.messageText = messageText;
		return this;
	}

	public PrivacyDialog setBtnGravity(int grav) {
		this.btnGravity = grav;
		return this;
	}

}
