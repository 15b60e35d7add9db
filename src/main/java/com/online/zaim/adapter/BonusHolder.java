package com.online.zaim.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.online.zaim.R;
import com.online.zaim.model.Bonus;

public class BonusHolder extends RecyclerView.ViewHolder {

    private final TextView mValue;
    private final ImageView mImage;
    private final TextView mType;

    public BonusHolder(@NonNull View itemView) {
        super(itemView);
        mValue = itemView.findViewById(R.id.value);
        mImage = itemView.findViewById(R.id.image);
        mType = itemView.findViewById(R.id.type);
    }

    public void bind(Bonus bonus) {
        // getValue() can be null. In that case the text is cleared, so a recycled row does not
        // keep showing the value from the bonus it held before.
        if (bonus.getValue() != null) {
            mValue.setText(Integer.toString(bonus.getValue()));
        } else {
            mValue.setText("");
        }
        Glide.with(mImage.getContext()).load(bonus.getImage()).into(mImage);
    }

}
