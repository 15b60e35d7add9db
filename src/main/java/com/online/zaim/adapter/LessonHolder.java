/*
 * Shows one lesson as a list row holding only its name: ButterKnife binds nameView in the
 * constructor, bind sets its text, and setOnClickListener makes the whole row react to taps.
 */
package com.online.zaim.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.online.zaim.R;
import com.online.zaim.model.Lesson;

public class LessonHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.name)
    TextView nameView;

    public LessonHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bind(Lesson lesson) {
        nameView.setText(lesson.getName());
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        itemView.setOnClickListener(onClickListener);
    }
}
