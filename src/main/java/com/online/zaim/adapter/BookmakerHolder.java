/*
 * Shows one bookmaker as a list row. ButterKnife fills the annotated view fields in the
 * constructor, bind copies the bonus, name, rating and image into them, and setOnClickListener
 * hands one listener to both the row and its claim button.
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
import com.online.zaim.model.Bookmaker;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class BookmakerHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.image)
    ImageView imageView;

    @BindView(R.id.name)
    TextView nameView;

    @BindView(R.id.bonus)
    TextView bonusView;

    @BindView(R.id.rating)
    MaterialRatingBar ratingBar;

    @BindView(R.id.claim)
    Button claimView;

    public BookmakerHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bind(Bookmaker bookmaker) {
        bonusView.setText(Integer.toString(bookmaker.getBonus()));
        nameView.setText(bookmaker.getName());
        // The rating bar takes a float, so the rating is cast down before it is set.
        ratingBar.setRating((float) bookmaker.getRating());
        Glide.with(imageView.getContext()).load(bookmaker.getImage()).into(imageView);
    }

    /**
     * Both views share the listener, so a tap on the row or on the button runs the same action.
     */
    public void setOnClickListener(View.OnClickListener onClickListener) {
        itemView.setOnClickListener(onClickListener);
        claimView.setOnClickListener(onClickListener);
    }

}
