/*
 * Shows one loan offer as a list row. ButterKnife binds the six views in the constructor, bind
 * writes the maximum amount, the period range, the percent range, the utp text and the image into
 * them, and setOnClickListener gives the row and the claim button one shared listener.
 */
package com.online.zaim.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.online.zaim.R;
import com.online.zaim.model.Loan;

import java.util.Locale;

public class LoanHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.image)
    ImageView imageView;

    @BindView(R.id.info1)
    TextView info1View;

    @BindView(R.id.info2)
    TextView info2View;

    @BindView(R.id.info3)
    TextView info3View;

    @BindView(R.id.utp)
    TextView utpView;

    @BindView(R.id.claim)
    Button claimView;

    public LoanHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bind(Loan loan) {
        info1View.setText(loan.getAmount_max()+"");
        // Both periods must be integer types for %d; periods 7 and 30 give "7-30".
        info2View.setText(String.format(Locale.getDefault(), "%d-%d", loan.getPeriod_min(), loan.getPeriod_max()));
        // Two decimals in the device locale: 0.5 and 1.25 give "0.50-1.25", or "0,50-1,25" where
        // the comma is the decimal sign.
        info3View.setText(String.format(Locale.getDefault(), "%.2f-%.2f", loan.getPercent_min(), loan.getPercent_max()));
        // A null or empty utp clears the old text, so a recycled row shows no other loan's utp.
        if (loan.getUtp() != null && loan.getUtp().length() > 0) {
            utpView.setText(loan.getUtp());
        } else {
            utpView.setText("");
        }
        Glide.with(imageView.getContext()).load(loan.getImage()).into(imageView);
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        itemView.setOnClickListener(onClickListener);
        claimView.setOnClickListener(onClickListener);
    }

}
