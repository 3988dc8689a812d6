/*
 * Binds each TimeZonePojo of the given list to a row showing its text and its value, and sends a
 * tapped row back to SettingActivity.setTimeZoneData. The list is held by reference, so whoever
 * changes it must then call one of the adapter's notify methods.
 */
package com.jaltavo.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltavo.R;

import java.util.ArrayList;

// The time zone list of SettingActivity; a tap hands the zone's text and value to the activity.
public class TimeZoneAdapter extends RecyclerView.Adapter<TimeZoneAdapter.ViewHolder> {

    private SettingActivity activity;
    private ArrayList<TimeZonePojo> list;

    public TimeZoneAdapter(SettingActivity activity, ArrayList<TimeZonePojo> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_timezone, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The pojo is captured at bind time. A recycled holder gets a new listener on its next
        // bind, so a tap reports the zone the row shows at that moment.
        final TimeZonePojo timeZonePojo = list.get(position);
        holder.txt_zone_text.setText(timeZonePojo.text);
        holder.txt_zone_value.setText(timeZonePojo.value);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setTimeZoneData hides the list and saves the zone.
                activity.setTimeZoneData(timeZonePojo.text, timeZonePojo.value);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txt_zone_text, txt_zone_value;

        ViewHolder(View itemView) {
            super(itemView);
            txt_zone_text = itemView.findViewById(R.id.txt_zone_text);
            txt_zone_value = itemView.findViewById(R.id.txt_zone_value);
        }
    }
}
