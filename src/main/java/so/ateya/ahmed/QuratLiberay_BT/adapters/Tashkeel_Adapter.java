/*
 * Shows BookItems in a RecyclerView with one text per row and filters them by a search over each
 * item's stitle with diacritics removed. When a row is bound, ArabicDiacritics strips its details
 * text, the result is written to the database by id, and the stored note is read back by id and
 * displayed, so each bind does one write and one read. getFilter returns one shared Filter.
 * performFiltering builds matches from exampleListFull, the copy taken at construction, and
 * publishResults replaces the contents of exampleList, the caller's own list, then redraws every
 * row.
 */
package so.ateya.ahmed.QuratLiberay_BT.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import so.ateya.ahmed.QuratLiberay_BT.R;
import so.ateya.ahmed.QuratLiberay_BT.database.ArabicDiacritics;
import so.ateya.ahmed.QuratLiberay_BT.database.BookItems;
import so.ateya.ahmed.QuratLiberay_BT.database.DatabaseHelper;

public class Tashkeel_Adapter extends RecyclerView.Adapter<Tashkeel_Adapter.ExampleViewHolder> implements Filterable {
    private List<BookItems> exampleList;

    private List<BookItems> exampleListFull;

    /**
     * Static and shared by all instances; the constructors without the matching parameter assign
     * the field to itself and leave it unchanged.
     */
    private static String draw_pos = " ";
    private static int surapos = 1;
    private Context mContext;
    private DatabaseHelper dbHelper;
    int pos = 1;
    BookItems currentItem2;
    String shareBody = "الحمد لله ";
    /**
     * Holds the last stripped details text and is overwritten on every bind.
     */
    String removedicorate;


    public Tashkeel_Adapter(Context context, List<BookItems> exampleList) {
        this.exampleList = exampleList;
        exampleListFull = new ArrayList<>(exampleList);
        mContext = context;
        draw_pos = draw_pos;
        surapos = surapos;
        dbHelper = new DatabaseHelper(context);
    }

    /**
     * Leaves the list, context and DatabaseHelper null, so this instance must not be attached to a
     * RecyclerView.
     */
    public Tashkeel_Adapter() {
    }

    public Tashkeel_Adapter(Context context, List<BookItems> exampleList, int surapos) {
        this.exampleList = exampleList;
        exampleListFull = new ArrayList<>(exampleList);
        mContext = context;
        draw_pos = draw_pos;
        this.surapos = surapos;
        dbHelper = new DatabaseHelper(context);
    }

    public Tashkeel_Adapter(Context context, List<BookItems> exampleList, String draw_pos, int surapos) {
        this.exampleList = exampleList;
        exampleListFull = new ArrayList<>(exampleList);
        mContext = context;
        this.draw_pos = draw_pos;
        this.surapos = surapos;
        dbHelper = new DatabaseHelper(context);
    }


    @Override
    @NonNull
    public ExampleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.tash, parent, false);
        return new ExampleViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ExampleViewHolder holder, int position) {
        BookItems currentItem = exampleList.get(position);
        currentItem2 = exampleList.get(position);
        try {
            // Stores the details without diacritics, then shows the stored note
            ArabicDiacritics arabicDiacritics = new ArabicDiacritics(currentItem.getDetails().toString());
             // performFiltering, which runs on a worker thread, keeps its own copy.
             removedicorate = arabicDiacritics.getOutput();
            dbHelper.UpdateTashkeel(currentItem.getId(),removedicorate);
            // The text shown comes from the stored note read here, not directly from
            // removedicorate.
            BookItems bb = dbHelper.serachid(currentItem.getId());
            holder.tv_sub_adapter_tiltle.setText(bb.getNote().toString());

        } catch (Exception ex) {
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

    private Filter exampleFilter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            List<BookItems> filteredList = new ArrayList<>();
            // A null or empty query brings back every original item.
            if (constraint == null || constraint.length() == 0) {
                filteredList.addAll(exampleListFull);
            } else {
                // Only the query is lowercased and trimmed, so " Abc " becomes "abc". The stripped
                // stitle is compared as is, and a match anywhere within it counts.
                String filterPattern = constraint.toString().toLowerCase().trim();
                for (BookItems item : exampleListFull) {
                        ArabicDiacritics arabicDiacritics = new ArabicDiacritics(item.getStitle().toString());
                        String removedicorate = arabicDiacritics.getOutput();
                        if (removedicorate.toString().contains(filterPattern)) {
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
                // Clearing first does not lose the results, because results.values is the new
                // filteredList and not exampleList; if the caller's list cannot be modified, this
                // throws and the catch leaves the rows unchanged.
                exampleList.clear();
                exampleList.addAll((List) results.values);
                // publishResults runs on the main thread, so the RecyclerView can be told to
                // redraw here; every visible row is rebound, which repeats the database write for
                // each of them.
                notifyDataSetChanged();
            } catch (Exception ex) {

            }
        }
    };


    public class ExampleViewHolder extends RecyclerView.ViewHolder {
        TextView tv_sub_adapter_tiltle;

        ExampleViewHolder(View itemView) {
            super(itemView);
            tv_sub_adapter_tiltle = itemView.findViewById(R.id.tv_sub_adapter_tiltle);

        }
    }

}
