/*
 * A RecyclerView adapter that shows BookItems rows with a title, an id number and a favorite
 * toggle, opens Tafseer_Activity when a row is tapped, and filters rows by title. The constructors
 * keep the given list as the displayed list and copy it into exampleListFull, which is the source
 * for every filter pass. publishResults then clears and refills the displayed list in place. Each
 * bind reads the favorite state from DatabaseHelper by title, and each toggle writes it back by
 * title.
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

import com.github.ivbaranov.mfb.MaterialFavoriteButton;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import so.ateya.ahmed.QuratLiberay_BT.R;
import so.ateya.ahmed.QuratLiberay_BT.activies.Tafseer_Activity;
import so.ateya.ahmed.QuratLiberay_BT.database.ArabicDiacritics;
import so.ateya.ahmed.QuratLiberay_BT.database.BookItems;
import so.ateya.ahmed.QuratLiberay_BT.database.DatabaseHelper;

public class Sura_Adapter extends RecyclerView.Adapter<Sura_Adapter.ExampleViewHolder> implements Filterable {
    private Context mContext;
    private List<BookItems> exampleList;
    /**
     * Snapshot taken at construction; filtering always reads from it, so later changes to
     * exampleList never become searchable.
     */
    private List<BookItems> exampleListFull;
    String mstr1 = " ";
    /**
     * Static, so the value from the most recent three-argument constructor is shared by every
     * instance.
     */
    private static String draw_pos = " ";
    BookItems clickedDataItem;
    Intent intent;
    int pos=1;
    String shareBody = "الحمد لله ";
    private DatabaseHelper dbHelper;
    /**
     * Eight entries with custom_rec10, custom_rec12 and custom_rec13 listed twice, so each of
     * those has a 2/8 chance and custom_rec5 or custom_rec4 has 1/8.
     */
    int[] row_layouts = {R.layout.custom_rec5, R.layout.custom_rec4, R.layout.custom_rec10, R.layout.custom_rec12, R.layout.custom_rec13, R.layout.custom_rec10, R.layout.custom_rec13, R.layout.custom_rec12};
    // Item layout is picked at random once per adapter instance
    int random_xml = row_layouts[new Random().nextInt(row_layouts.length)];

    /**
     * Leaves both lists and dbHelper unset; only the other constructors give an adapter that can
     * be bound or counted.
     */
    public Sura_Adapter() {
    }

    public Sura_Adapter(Context context, List<BookItems> exampleList) {
        this.exampleList = exampleList;
        // A copy rather than the same reference, otherwise clear() in publishResults would also
        // empty the filter source.
        exampleListFull = new ArrayList<>(exampleList);
        mContext = context;
        dbHelper = new DatabaseHelper(mContext);
    }

    public Sura_Adapter(Context context, List<BookItems> exampleList, String position) {
        this.exampleList = exampleList;
        exampleListFull = new ArrayList<>(exampleList);
        mContext = context;
        draw_pos = position;
        dbHelper = new DatabaseHelper(mContext);


    }

    public class ExampleViewHolder extends RecyclerView.ViewHolder {
        TextView tv_sub_adapter_tiltle, tv_sub_adapter_number;
        MaterialFavoriteButton fav_sub_adapter;
        RelativeLayout rel_inside_main_adapter;
        LinearLayout lin_sub_adapter_outside;


        ExampleViewHolder(View itemView) {
            super(itemView);

            tv_sub_adapter_tiltle = itemView.findViewById(R.id.tv_sub_adapter_tiltle);
            tv_sub_adapter_number = itemView.findViewById(R.id.tv_sub_adapter_number);
            fav_sub_adapter = itemView.findViewById(R.id.fav_sub_adapter);
            lin_sub_adapter_outside = itemView.findViewById(R.id.lin_sub_adapter_outside);
            rel_inside_main_adapter = itemView.findViewById(R.id.rel_inside_main_adapter);


            try {
                // One listener per holder, so the row is found at click time through
                // getAdapterPosition, not from the position it was bound at.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            pos = getAdapterPosition();
                            // NO_POSITION is returned while the row is being removed or re-laid
                            // out; such clicks are ignored.
                            if (pos != RecyclerView.NO_POSITION) {
                                clickedDataItem = exampleList.get(pos);

                                intent = new Intent(v.getContext(), Tafseer_Activity.class);
                                intent.putExtra("mypos", pos);
                                intent.putExtra("sid", clickedDataItem.getSid());
                                intent.putExtra("stitle", clickedDataItem.getStitle());
                                // sfav comes from the in-memory item, which can differ from the
                                // database state the button shows.
                                intent.putExtra("sfav", clickedDataItem.getSfav());
                                // Lets startActivity succeed even when the view's context is not
                                // an Activity.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                v.getContext().startActivity(intent);


                            }


                        } catch (Exception e) {

                        }

                    }
                });

            } catch (Exception e) {

            }

        }
    }

    @Override
    @NonNull
    public ExampleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // random_xml is fixed for the adapter, so viewType is ignored and every row uses the same
        // layout.
        View v = LayoutInflater.from(parent.getContext()).inflate(random_xml, parent, false);
        ExampleViewHolder evh = new ExampleViewHolder(v);
        return evh;
    }

    @Override
    public void onBindViewHolder(@NonNull final ExampleViewHolder holder, int position) {

        // Outside the try, so an out-of-range position throws instead of being swallowed.
        final BookItems currentItem = exampleList.get(position);
        try {
            mstr1 = currentItem.getStitle();
            holder.tv_sub_adapter_tiltle.setText(mstr1.toString());
            // String concatenation turns the id into text, so setText never receives a number it
            // could treat as a resource id.
            holder.tv_sub_adapter_number.setText("" + currentItem.getSid());

        } catch (Exception e) {

        }


        try {
            // Favorite state comes from a database lookup by title, not from the item's own sfav
            // field. The previous row's listener goes first, so setting the state writes nothing.
            holder.fav_sub_adapter.setOnFavoriteChangeListener(null);
            // If the lookup throws, the outer catch skips both branches and the button keeps its
            // previous row's state with no listener attached.
            if (dbHelper.getBookItemsfav3(currentItem.getStitle()).getSfav() == 1) {
                holder.fav_sub_adapter.setFavorite(true);

                // Attached after setFavorite(true), so setting the initial state does not go
                // through any listener and write to the database.
                holder.fav_sub_adapter.setOnFavoriteChangeListener(new MaterialFavoriteButton.OnFavoriteChangeListener() {
                    @Override
                    public void onFavoriteChanged(MaterialFavoriteButton buttonView, boolean favorite) {
                        try {
                            // currentItem is captured per bind, so the listener writes to the
                            // title of the row it was bound to; rows sharing a title share one
                            // favorite value.
                            String mstl = currentItem.getStitle().toString();
                            if (favorite) {
                                dbHelper.updatefav2(mstl, 1);
                            } else {
                                dbHelper.updatefav2(mstl, 0);
                            }
                        } catch (Exception e) {

                        }
                    }
                });


            } else {
                holder.fav_sub_adapter.setFavorite(false);
                // The same write-back listener as in the favorite branch, attached after the state
                // is set to false.
                holder.fav_sub_adapter.setOnFavoriteChangeListener(new MaterialFavoriteButton.OnFavoriteChangeListener() {
                    @Override
                    public void onFavoriteChanged(MaterialFavoriteButton buttonView, boolean favorite) {
                        try {
                            String mstl = currentItem.getStitle().toString();
                            if (favorite) {
                                dbHelper.updatefav2(mstl, 1);
                            } else {
                                dbHelper.updatefav2(mstl, 0);
                            }
                        } catch (Exception e) {

                        }
                    }
                });


            }

        } catch (Exception e) {

        }


    }


    @Override
    public int getItemCount() {
        // Reflects the filtered list, not exampleListFull.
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

            // A null or empty query restores every item from the snapshot.
            if (constraint == null || constraint.length() == 0) {
                filteredList.addAll(exampleListFull);
            } else {
                // Only the query is lowercased and trimmed, so "  Ab " becomes "ab"; the title
                // side gets whatever ArabicDiacritics returns.
                String filterPattern = constraint.toString().toLowerCase().trim();

                for (BookItems item : exampleListFull) {

                    // Plain substring match against the processed title, kept in snapshot order.
                    if (new ArabicDiacritics(item.getStitle().toString()).getOutput().contains(filterPattern)) {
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
                // Mutates the list passed to the constructor, so the caller sees the filtered
                // contents too.
                exampleList.clear();
                exampleList.addAll((List<BookItems>) results.values);
                // Full refresh, because the list may have shrunk or grown arbitrarily.
                notifyDataSetChanged();
            } catch (Exception e) {

            }
        }
    };


}
