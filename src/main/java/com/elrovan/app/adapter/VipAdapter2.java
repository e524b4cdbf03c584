/*
 * Binds VIP price plans to the compact vip_money_item2 card with the same rules as VipAdapter,
 * without logging. For each plan, convert sets the time label from type and length, derives the
 * per-month amount and the per-period price line, and then styles the card. Styling covers tags,
 * selection and limited-time offers. applyCardSize and setImageWidth resize the card and its badge
 * from convert, so they rely on the row being bound again to follow selection changes.
 */
package com.elrovan.app.adapter;

import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elrovan.app.bean.VipBean;
import com.pluripotent.app.R;

import java.util.List;

public class VipAdapter2 extends BaseQuickAdapter<VipBean.VipPriceVosBean, BaseViewHolder> {

    public VipAdapter2(@Nullable List<VipBean.VipPriceVosBean> data) {
        super(R.layout.vip_money_item2, data);
    }

    /**
     * Rounds dp to px as density × dp + 0.5 truncated, so 68 dp at density 2.625 gives 178.5 + 0.5
     * = 179 px. The 10 px side and bottom margins are not scaled.
     */
    public final void applyCardSize(BaseViewHolder holder, int widthDp, int heightDp, int topMarginDp) {
        float density = holder.itemView.getContext().getResources().getDisplayMetrics().density;
        int topMarginPx = (int) (topMarginDp * density + 0.5f);

        LinearLayout llVipItem = holder.itemView.findViewById(R.id.ll_vip_item);
        ViewGroup.LayoutParams layoutParams = llVipItem.getLayoutParams();
        layoutParams.width = (int) (widthDp * density + 0.5f);
        layoutParams.height = (int) (heightDp * density + 0.5f);
        // The new width and height are set on the same params object, but setLayoutParams runs
        // only in this margin branch.
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) layoutParams).setMargins(10, topMarginPx, 10, 10);
            llVipItem.setLayoutParams(layoutParams);
        }
    }

    /**
     * When the card is selected the image width is MATCH_PARENT and widthDp is unused. Otherwise
     * it is widthDp in px, and the height always wraps its content.
     */
    public final void setImageWidth(BaseViewHolder holder, int widthDp, boolean isSelected) {
        float density = holder.itemView.getContext().getResources().getDisplayMetrics().density;
        int widthPx = (int) (widthDp * density + 0.5f);

        ImageView ivXshd = holder.itemView.findViewById(R.id.iv_xshd);
        ViewGroup.LayoutParams layoutParams = ivXshd.getLayoutParams();
        if (isSelected) {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            layoutParams.width = widthPx;
        }
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        ivXshd.setLayoutParams(layoutParams);
    }

    /**
     * Returns without touching any view when the time type is null. For YEAR and MONTH the price
     * string must parse as an int, because it is divided into a per-month figure.
     */
    @Override
    public void convert(@NonNull BaseViewHolder helper, VipBean.VipPriceVosBean item) {
        TextView tvPrice = helper.getView(R.id.tv_price);
        TextView tvTime = helper.getView(R.id.tv_time);
        TextView tv_m = helper.getView(R.id.tv_m);
        TextView money = helper.getView(R.id.tv_money);
        TextView tv_y = helper.getView(R.id.tv_y);
        ImageView ivXshd = helper.getView(R.id.iv_xshd);
        if (item.getVipTimeType() == null) {
            return;
        }
        switch (item.getVipTimeType()) {
            case "DAY":
                tvTime.setText(item.getTimeString());
                money.setText(item.getPrice());
                break;
            case "YEAR":
                // vipTime 99 marks the permanent plan, shown at full price. Otherwise price "240"
                // with vipTime 2 shows 240 / 24 = 10.
                int year = item.getVipTime();
                if (year != 99) {
                    tvTime.setText("年卡");
                    money.setText(Integer.parseInt(item.getPrice()) / (12 * year) + "");
                } else {
                    money.setText(item.getPrice());
                    tvTime.setText("永久");
                }
                break;
            case "MONTH":
                int months = item.getVipTime();
                int price = Integer.parseInt(item.getPrice());
                // More than one month is labelled as a quarter card, one month as a month card.
                // Price "100" with 3 months shows 33 after integer division.
                if (months > 1) {
                    tvTime.setText("季卡");
                } else {
                    tvTime.setText("月卡");
                }
                money.setText(price / months + "");
                break;
        }

        // The suffix is chosen from tvTime's text, so this depends on the switch above having run
        // first. DAY plans keep tvPrice's previous text.
        if (!item.getVipTimeType().equals("DAY")) {
            switch (tvTime.getText().toString()) {
                case "年卡":
                    tvPrice.setText("¥" + item.getPrice() + "/年");
                    break;
                case "月卡":
                    tvPrice.setText("¥" + item.getPrice() + "/月");
                    break;
                case "季卡":
                    tvPrice.setText("¥" + item.getPrice() + "/季");
                    break;
                case "永久":
                    tvPrice.setText("¥" + item.getPrice() + "/永久");
                    break;
            }
        }

        LinearLayout llVipItem = helper.getView(R.id.ll_vip_item);
        // A tagged plan hides the price line with INVISIBLE, which keeps its space in the layout.
        if (TextUtils.isEmpty(item.getTags())) {
            tvPrice.setVisibility(View.VISIBLE);
        } else {
            tvPrice.setVisibility(View.INVISIBLE);
        }

        // 更新选中状态
        if (item.isSelect()) {
            llVipItem.setBackgroundResource(R.drawable.vip_selected_bg);
            applyCardSize(helper, 77, 96, 6);
            setImageWidth(helper, 0, true);
        } else {
            llVipItem.setBackgroundResource(R.drawable.vip_norm_bg);
            applyCardSize(helper, 68, 84, 12);
            setImageWidth(helper, 68, false);
        }

        if (item.isDisposable()){ // 是限时活动
            // getColor on Context is available from API 23 only, so older devices keep the earlier
            // colors. The white time text is set regardless of version.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                money.setTextColor(getContext().getColor(R.color.color_FFE553));
                tv_m.setTextColor(getContext().getColor(R.color.color_FFE553));
            }
            tvTime.setTextColor(Color.WHITE);
            ivXshd.setVisibility(View.VISIBLE);
            tv_y.setVisibility(View.GONE);
        }else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                tvTime.setTextColor(getContext().getColor(R.color.color_C3947B));
                tv_m.setTextColor(getContext().getColor(R.color.color_FDC6A9));
                money.setTextColor(getContext().getColor(R.color.color_FDC6A9));
            }
            ivXshd.setVisibility(View.GONE);

            // Outside limited-time offers, tv_y is hidden only for the permanent YEAR plan.
            if (item.getVipTimeType().equals("YEAR") && item.getVipTime()==99){ // 年会员永久
                tv_y.setVisibility(View.GONE);
            }else {
                tv_y.setVisibility(View.VISIBLE);
            }
        }
    }
}
