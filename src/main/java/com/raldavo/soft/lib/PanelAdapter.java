/*
 * Binds content rows in one of two modes, chosen by screen. A negative value lists every Data
 * entry with its logo, title and a type label; a value of 0 or more shows the screenshot images of
 * that one entry. Clicking a list row opens MainActivity for that entry, and clicking a screenshot
 * opens InstructionsActivity; each click is followed by an ad.
 */
package com.raldavo.soft.lib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.appodeal.ads.Appodeal;
import com.squareup.picasso.Picasso;

public class PanelAdapter extends RecyclerView.Adapter<PanelAdapter.ViewHolder> {

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView title;
        TextView status;
        ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            title = itemView.findViewById(R.id.title);
            status = itemView.findViewById(R.id.status);
        }
    }

    /**
     * Index of the entry whose screenshots are shown, or a negative value for the full list.
     */
    private int screen;
    private Data[] datas;
    private LayoutInflater layoutInflater;
    private Context context;
    private Activity activity;

    PanelAdapter(Context context, Activity activity, Data[] datas, int screen) {
        this.context = context;
        this.activity = activity;
        this.datas = datas;
        this.screen = screen;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.panel_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        try {
            if (screen >= 0) {
                // position indexes the entry's screenshot array, matching getItemCount in this
                // mode.
                Picasso.with(context).load(datas[screen].getScreen()[position]).into(holder.image);
                holder.title.setVisibility(View.GONE);
                holder.status.setVisibility(View.GONE);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, InstructionsActivity.class);
                        // Every screenshot row sends the same entry index, not its own row
                        // position.
                        context.startActivity(intent.putExtra("id", screen));
                        Appodeal.show(activity, Appodeal.INTERSTITIAL);
                    }
                });
            } else {
                final Data data = datas[position];
                Picasso.with(context).load(data.getLogo()).into(holder.image);
                holder.title.setText(data.getTitle());
                String status = "";
                // For a bonus entry of type skin, the status reads the bonus text between
                // asterisks, a line break, then the skin label.
                if (data.getBonus()) status = "*" + context.getString(R.string.bonus) + "*\n";
                // Any type other than mod or skin, or none, shows as map.
                switch (String.valueOf(data.getType())) {
                    case "mod": status += context.getString(R.string.mod); break;
                    case "skin": status += context.getString(R.string.skin); break;
                    default: status += context.getString(R.string.map);
                }
                holder.status.setText(status);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, MainActivity.class);
                        // The row position becomes the next MainActivity's id, which opens that
                        // screen in screenshot mode for this entry.
                        context.startActivity(intent.putExtra("id", position));
                        // Bonus entries are followed by a non-skippable video, and all others by
                        // an interstitial.
                        if (data.getBonus()) Appodeal.show(activity, Appodeal.NON_SKIPPABLE_VIDEO);
                        else Appodeal.show(activity, Appodeal.INTERSTITIAL);
                    }
                });
            }
        } catch (Exception e) {
            // Malformed entries are left unbound
        }
    }

    @Override
    public int getItemCount() {
        // The row count is the number of screenshots of the chosen entry, or the number of entries
        // in list mode.
        if (screen >= 0) return datas[screen].getScreen().length;
        return datas.length;
    }
}
