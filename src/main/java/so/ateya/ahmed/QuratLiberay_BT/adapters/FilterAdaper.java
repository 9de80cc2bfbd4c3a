/*
 * Shows a searchable list of book entries in a RecyclerView and opens the Details screen for the
 * tapped entry, sometimes after an interstitial ad. The constructor keeps the caller's list as the
 * displayed list and a copy as the unfiltered source. The Filter rebuilds the displayed list from
 * that copy by matching the typed text against each title with diacritics removed. Binding a row
 * sets its text and loads a fresh interstitial into a field that all rows share. A row click shows
 * that ad if it has loaded and starts Details when the ad closes; otherwise it starts Details at
 * once.
 */
package so.ateya.ahmed.QuratLiberay_BT.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

import so.ateya.ahmed.QuratLiberay_BT.R;
import so.ateya.ahmed.QuratLiberay_BT.activies.Details;
import so.ateya.ahmed.QuratLiberay_BT.database.ArabicDiacritics;
import so.ateya.ahmed.QuratLiberay_BT.database.BookItems;
import so.ateya.ahmed.QuratLiberay_BT.database.DatabaseHelper;

public class FilterAdaper extends RecyclerView.Adapter<FilterAdaper.ExampleViewHolder> implements Filterable {

    /**
     * This is the caller's own list, not a copy. Filtering clears and refills it in place, so the
     * caller sees the filtered rows too.
     */
    private List<BookItems> exampleList;
    /**
     * This snapshot is taken at construction, and filtering always starts from it, so later
     * changes to the caller's list are not searched.
     */
    private List<BookItems> exampleListFull;
    private DatabaseHelper dbHelper;
    /**
     * The context is this adapter's own. The positions are static, so every instance shares them;
     * the most recently constructed adapter sets the positions used by all of them.
     */
    private Context mContext;
    private static String draw_pos = " ";
    private static int surapos;
    BookItems clickedDataItem;
    Intent intent;
    int pos = 1;
    String shareBody = "الحمد لله ";

    public FilterAdaper() {
    }

    /**
     * Each constructor copies the list and builds its own DatabaseHelper from the given context.
     */
    public FilterAdaper(Context context, List<BookItems> exampleList) {
        this.exampleList = exampleList;
        exampleListFull = new ArrayList<>(exampleList);
        this.mContext = context;
        this.draw_pos = draw_pos;
        this.surapos = surapos;
        dbHelper = new DatabaseHelper(mContext);
    }

    public FilterAdaper(Context context, List<BookItems> exampleList, int surapos) {
        this.exampleList = exampleList;
        exampleListFull = new ArrayList<>(exampleList);
        this.mContext = context;
        this.draw_pos = draw_pos;
        this.surapos = surapos;
        dbHelper = new DatabaseHelper(mContext);
    }

    /**
     * This is the only constructor that gives draw_pos a new value instead of reassigning the
     * current one.
     */
    public FilterAdaper(Context context, List<BookItems> exampleList, String draw, int surapos) {
        this.exampleList = exampleList;
        exampleListFull = new ArrayList<>(exampleList);
        this.mContext = context;
        this.draw_pos = draw;
        this.surapos = surapos;
        dbHelper = new DatabaseHelper(mContext);
    }

    /**
     * Every bind replaces this field, so a click checks whichever ad the most recent bind created,
     * not one tied to the clicked row.
     */
    InterstitialAd mInterstitialAd;

    @NonNull
    @Override
    public ExampleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_for_details, parent, false);
        return new ExampleViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ExampleViewHolder holder, int position) {
        BookItems currentItem = exampleList.get(position);
        try {
            // The getBabnum() value sits between the ornate parenthesis characters U+FD3F and
            // U+FD3E, with spaces around each, and the title follows.
            holder.tv_sub_adapter_tiltle.setText(" \uFD3F " + (currentItem.getBabnum()) + " \uFD3E " + currentItem.getTitle());

            mInterstitialAd = new InterstitialAd(mContext);
            // set the ad unit ID
            mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
            AdRequest adRequest = new AdRequest.Builder().build();
            // Load ads into Interstitial Ads
            mInterstitialAd.loadAd(adRequest);
        } catch (Exception e) {

        }
    }

    @Override
    public int getItemCount() {
        return exampleList.size();
    }

    @Override
    public Filter getFilter() {
        return exampleFilter;
    }

    /**
     * Android runs performFiltering on a worker thread and publishResults on the UI thread, so
     * only publishResults touches the adapter's list.
     */
    private Filter exampleFilter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            List<BookItems> filteredList = new ArrayList<>();

            // Null or empty text restores every entry from the snapshot.
            if (constraint == null || constraint.length() == 0) {
                filteredList.addAll(exampleListFull);
            } else {
                // The query is lowercased and trimmed, so "  Abc " searches for "abc". The title
                // side goes through ArabicDiacritics and is not lowercased here.
                String filterPattern = constraint.toString().toLowerCase().trim();

                for (BookItems item : exampleListFull) {
                    // match against the title with its diacritics stripped
                    if (new ArabicDiacritics(item.getTitle().toString()).getOutput().contains(filterPattern)) {
                        filteredList.add(item);
                    }
                }
            }

            FilterResults results = new FilterResults();
            results.values = filteredList;
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            try {
                // Clear then addAll keeps the same list object, and notifyDataSetChanged redraws
                // every row because no finer change is computed.
                exampleList.clear();
                exampleList.addAll((List) results.values);
                notifyDataSetChanged();
            } catch (Exception e) {

            }
        }
    };

    public class ExampleViewHolder extends RecyclerView.ViewHolder {
        TextView tv_sub_adapter_tiltle;
        TextView tv_sub_adapter_number;
        TextView likeCount;
        LinearLayout lin_sub_adapter_outside;
        RelativeLayout rel_inside_main_adapter;


        ExampleViewHolder(View itemView) {
            super(itemView);
            tv_sub_adapter_tiltle = itemView.findViewById(R.id.tv_sub_adapter_tiltle);

            try {
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View view) {
                        try {
                            // Position is read at click time. NO_POSITION means the row was
                            // removed or is waiting for a layout pass, and then no screen opens.
                            pos = getAdapterPosition();


                            // With a loaded ad, Details opens only after the ad is closed;
                            // otherwise it opens at once with the same extras.
                            if (mInterstitialAd.isLoaded()) {
                                mInterstitialAd.show();

                                mInterstitialAd.setAdListener(new AdListener() {
                                    @Override
                                    public void onAdClosed() {

                                        if (pos != RecyclerView.NO_POSITION) {
                                            clickedDataItem = exampleList.get(pos);
                                            // Details receives the id, the title as mtitle,
                                            // getCate() as stitle, and back set to 1.
                                            intent = new Intent(view.getContext(), Details.class);
                                            intent.putExtra("id", (clickedDataItem.getId()));
                                            intent.putExtra("mtitle", (clickedDataItem.getTitle()));
                                            intent.putExtra("stitle", (clickedDataItem.getCate()));
                                            intent.putExtra("back", 1);
                                            // NEW_TASK lets startActivity succeed even when the
                                            // view's context is not an Activity.
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            view.getContext().startActivity(intent);
                                        }


                                    }
                                });

                            } else {
                                if (pos != RecyclerView.NO_POSITION) {
                                    clickedDataItem = exampleList.get(pos);
                                    intent = new Intent(view.getContext(), Details.class);
                                    intent.putExtra("id", (clickedDataItem.getId()));
                                    intent.putExtra("mtitle", (clickedDataItem.getTitle()));
                                    intent.putExtra("stitle", (clickedDataItem.getCate()));
                                    intent.putExtra("back", 1);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    view.getContext().startActivity(intent);
                                }
                            }


                        } catch (Exception e) {

                        }


                    }
                });

            } catch (Exception e) {

            }
        }
    }

}
