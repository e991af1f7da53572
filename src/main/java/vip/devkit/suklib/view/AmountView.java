/*
 * Builds its three children in code, in the order decrease button, amount text, increase button,
 * with itself as the click listener for both buttons. onClick moves the amount by one inside the
 * range 1 to goods_storage and redraws the text, and getAmount reads the current value.
 */
package vip.devkit.suklib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A "-" button, the amount and a "+" button; the amount stays between 1 and the goods storage.
 */
public class AmountView extends LinearLayout implements View.OnClickListener {

    private int amount = 1;
    /**
     * Starts at 1, so "+" does nothing until setGoods_storage raises the limit.
     */
    private int goods_storage = 1;
    private final Button btnDecrease;
    private final Button btnIncrease;
    private final TextView tvAmount;

    public AmountView(Context context) {
        this(context, null);
    }

    public AmountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        btnDecrease = new Button(context);
        btnDecrease.setText("-");
        btnDecrease.setOnClickListener(this);
        tvAmount = new TextView(context);
        tvAmount.setPadding(24, 0, 24, 0);
        tvAmount.setText(String.valueOf(amount));
        btnIncrease = new Button(context);
        btnIncrease.setText("+");
        btnIncrease.setOnClickListener(this);
        addView(btnDecrease);
        addView(tvAmount);
        addView(btnIncrease);
    }

    /**
     * Not checked: a limit below the current amount leaves the amount as it is and only blocks
     * further increases.
     */
    public void setGoods_storage(int goods_storage) {
        this.goods_storage = goods_storage;
    }

    public int getAmount() {
        return amount;
    }

    @Override
    public void onClick(View view) {
        if (view == btnDecrease && amount > 1) {
            amount--;
        } else if (view == btnIncrease && amount < goods_storage) {
            amount++;
        }
        // The text is set on every click, even when the amount is already at a bound.
        tvAmount.setText(String.valueOf(amount));
    }
}
