/*
 * Binds each drawable of the shared listImages to a thumbnail tile and turns taps into actions on
 * SettingActivity. A tap on the upload tile opens the picker through PicImage. A tap on any other
 * tile sets the activity's result to that position with isBackground and finishes it, and
 * MainActivity then saves the position as bgPostion. The delete icon on an uploaded file hands its
 * position to the ClickListener. The selected mark follows the saved bgPostion, which is read
 * again on every bind.
 */
package com.jaltavo.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltavo.R;
import com.jaltavo.commonclasses.MySharedPreference;
import com.jaltavo.interfaces.ClickListener;

import java.util.ArrayList;

// The row of background thumbnails (listImages). Position 0 is the upload tile, positions
// 1..uploadedCount are the user's uploaded files and the rest are the built-in backgrounds.
public class BackGroundImagesAdapter extends RecyclerView.Adapter<BackGroundImagesAdapter.ViewHolder> {

    private SettingActivity activity;
    private ArrayList<Drawable> listImages;
    /**
     * Number of user files right after the upload tile; it has to match listImages. For example,
     * with uploadedCount 2, positions 1 and 2 get the delete icon.
     */
    private int uploadedCount;
    private MySharedPreference mySharedPreference;
    private ClickListener listener;

    public BackGroundImagesAdapter(SettingActivity activity, ArrayList<Drawable> listImages, ArrayList<Drawable> listBackGroundImages,
                                   int uploadedCount, MySharedPreference mySharedPreference, ClickListener listener) {
        this.activity = activity;
        this.listImages = listImages;
        this.uploadedCount = uploadedCount;
        this.mySharedPreference = mySharedPreference;
        this.listener = listener;
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_background, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        holder.img_background.setImageDrawable(listImages.get(position));

        // As on the main screen, an unset bgPostion (0, the upload tile) shows background 1.
        int selected = mySharedPreference.getInt("bgPostion");
        if (selected == 0)
            selected = 1;
        // The preference is read on every bind, so notifyDataSetChanged is enough to move the mark
        // after bgPostion changes.
        holder.view_selected.setVisibility(position == selected ? View.VISIBLE : View.GONE);

        // Only the uploaded files can be deleted.
        if (position >= 1 && position <= uploadedCount) {
            holder.img_delete.setVisibility(View.VISIBLE);
            holder.img_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition is read at tap time rather than the bound position, so
                    // the index stays right after rows above it are removed; while the row itself
                    // is being removed it is RecyclerView.NO_POSITION (-1).
                    listener.onCLickItem(holder.getAdapterPosition());
                }
            });
        } else {
            holder.img_delete.setVisibility(View.GONE);
            // Holders are recycled, so the listener is cleared here. Otherwise a holder that once
            // showed an uploaded file would still fire delete from a built-in tile.
            holder.img_delete.setOnClickListener(null);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (position == 0) {
                    // The album picker returns the picked file with position -1.
                    activity.PicImage();
                } else {
                    Intent i = new Intent();
                    // For example, with two uploaded files, a tap on the first built-in background
                    // sends position 3.
                    i.putExtra("position", position);
                    i.putExtra("isBackground", true);
                    activity.setResult(Activity.RESULT_OK, i);
                    activity.finish();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return listImages.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img_background, img_delete;
        View view_selected;

        ViewHolder(View itemView) {
            super(itemView);
            img_background = itemView.findViewById(R.id.img_background);
            img_delete = itemView.findViewById(R.id.img_delete);
            view_selected = itemView.findViewById(R.id.view_selected);
        }
    }
}
