/*
 * Shows a VIP offer for one price entry, filling in the original price, the current price and the
 * saving between them. Buy and close taps go to an optional VipListener, and the dialog does not
 * dismiss itself.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.elrovan.app.bean.VipBean;
import com.pluripotent.app.R;

public class VipSuperDialog extends Dialog {
    public VipBean.VipPriceVosBean price = null;
    public TextView oldPriceTv, oldPriceTv2, discountText, priceTv, priceTv2;
    public LinearLayout buyLayout;
    public ImageView close;
    public VipListener listener;

    public interface VipListener {
        void onBuy();

        void onClose();
    }

    public void setListener(VipListener listener) {
        this.listener = listener;
    }

    public VipSuperDialog(@NonNull Context context, VipBean.VipPriceVosBean bean) {
        super(context);
        this.price = bean;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vip_super_dialog);
        getWindow().setBackgroundDrawableResource(R.color.transparent);
        this.setCanceledOnTouchOutside(false);

        oldPriceTv = findViewById(R.id.tv_old_p);
        oldPriceTv2 = findViewById(R.id.tv_old_p2);
        discountText = findViewById(R.id.tv_yh);
        priceTv = findViewById(R.id.tv_price);
        priceTv2 = findViewById(R.id.tv_price2);
        buyLayout = findViewById(R.id.ll_super_buy);
        close = findViewById(R.id.iv_close);

        // Without a price entry, the layout's own texts stay and only the buttons are wired.
        if (price != null) {
            oldPriceTv.setText(price.getOriginalPrice() + "");
            oldPriceTv2.setText(price.getOriginalPrice() + "");
            // Both prices are Strings parsed as doubles; a null or non-numeric value throws here
            // while the dialog is being created.
            double originalPrice = Double.parseDouble(price.getOriginalPrice());
            double discount = originalPrice - Double.parseDouble(price.getPrice());
            // Savings above 1 are truncated to whole units, so 99.9 - 68 = 31.9 shows 31. Savings
            // of 1 or less are shown as the raw double, so 0.5 shows 0.5 and exactly 1 shows 1.0.
            if (discount > 1) {
                int converPrice = (int) discount;
                discountText.setText(converPrice + "");
                priceTv2.setText("（已优惠¥" + converPrice + ")");
            } else {
                discountText.setText(discount + "");
                priceTv2.setText("（已优惠¥" + discount + ")");
            }


            priceTv.setText(price.getPrice() + "");
        }
        buyLayout.setOnClickListener(this::onBuyClick);
        close.setOnClickListener(this::onCloseClick);

    }

    /**
     * Neither handler dismisses the dialog; the listener decides what happens.
     */
    private void onBuyClick(View view) {
        if (listener != null) {
            listener.onBuy();
        }
    }

    private void onCloseClick(View view) {
        if (listener != null) {
            listener.onClose();
        }
    }
}
