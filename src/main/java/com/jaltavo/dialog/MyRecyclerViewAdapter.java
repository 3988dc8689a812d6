/*
 * Binds a list of PlayListModel items to RecyclerView rows, each showing the item's image loaded
 * by Picasso into a square. A touch listener on each row's card enlarges it and raises its
 * elevation while pressed, then restores it on release or cancel. Clicking a row opens the item's
 * link through an ACTION_VIEW intent started from the stored Activity. The list is kept by
 * reference, so row counts and clicks read the same list the caller passed in.
 */
package com.jaltavo.dialog;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jaltavo.R;
import com.jaltavo.ui.fragment.PlayListModel;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class MyRecyclerViewAdapter extends RecyclerView.Adapter<MyRecyclerViewAdapter.ViewHolder> {

    private ArrayList<PlayListModel> mData;
    private LayoutInflater mInflater;
    /**
     * Used both to resolve the icon dimension and to start the link intent.
     */
    Activity context;

    // data is passed into the constructor
    public MyRecyclerViewAdapter(Activity context, ArrayList<PlayListModel> data) {
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
        this.context = context;
    }

    // inflates the row layout from xml when needed
    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_faq, parent, false);
        return new ViewHolder(view);
    }

    // loads the image into the ImageView of each row and enlarges the card while it is pressed
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // Width and height both take this one value, so every image is resized to the same square.
        int icsize = context.getResources().getDimensionPixelOffset(R.dimen._60sdp);
        Picasso.get().load(mData.get(position).getImage()).resize(icsize, icsize).into(holder.imageView);
        // A new listener is set on each bind, replacing the one left from the row's previous
        // position.
        holder.ll_root.setOnTouchListener(new View.OnTouchListener() {
          @Override
          public boolean onTouch(View view, MotionEvent event) {
              if (event.getAction() == MotionEvent.ACTION_DOWN) {
                  view.setScaleX(1.3f);
                  view.setScaleY(1.3f);
                  // Drawing the enlarged card last keeps it above neighbouring rows.
                  view.bringToFront();
                  ((CardView) view).setCardElevation(50);
              } else if (event.getAction() == MotionEvent.ACTION_UP) {
                  view.setScaleX(1f);
                  view.setScaleY(1f);
                  ((CardView) view).setCardElevation(0);
              } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                  view.setScaleX(1f);
                  view.setScaleY(1f);
                  ((CardView) view).setCardElevation(0);
              }
              // Not consuming the event lets other handlers on the view still receive it.
              return false;
          }
      });
    }

    // total number of rows
    @Override
    public int getItemCount() {
        return mData.size();
    }


    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,
            View.OnLongClickListener, View.OnFocusChangeListener{

        ImageView imageView;
        CardView ll_root;
        ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.faq_image);
            ll_root = itemView.findViewById(R.id.ll_root);
            itemView.setOnClickListener(this);
        }

        @Override
        public boolean onLongClick(View v) {
            v.setScaleX(1.3f);
            v.setScaleY(1.3f);
            v.bringToFront();
            ((CardView)v).setCardElevation(50);
            return false;
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Only losing focus resets the card; gaining focus changes nothing.
            if (!hasFocus){
                v.setScaleX(1f);
                v.setScaleY(1f);
                ((CardView)v).setCardElevation(0);
            }
        }

        @Override
        public void onClick(View view) {
            // The position is read at click time, so it follows the row's current place in the
            // adapter.
            String link = mData.get(getAdapterPosition()).getLink();
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(link));
            // Starting from an Activity context means the intent needs no new-task flag.
            context.startActivity(intent);
        }
    }
}
