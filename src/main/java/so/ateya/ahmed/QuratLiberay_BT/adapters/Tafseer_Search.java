/*
 * Shows a list of BookItems in a RecyclerView, one row per item, with the item's title, the title
 * of a related entry looked up by the item's numeric category, and share, copy and favourite
 * controls. onCreateViewHolder inflates the row layout. The holder finds its views and wires a row
 * click that opens Details with the item's id, title and category. onBindViewHolder fills the
 * texts, picks colors and attaches the per-row listeners. The favourite flag is read and written
 * through DatabaseHelper by title, and the background color is drawn once per adapter, so every
 * row of one adapter shares it.
 */
package so.ateya.ahmed.QuratLiberay_BT.adapters;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ivbaranov.mfb.MaterialFavoriteButton;
import com.valdesekamdem.library.mdtoast.MDToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import so.ateya.ahmed.QuratLiberay_BT.R;
import so.ateya.ahmed.QuratLiberay_BT.activies.Details;
import so.ateya.ahmed.QuratLiberay_BT.database.BookItems;
import so.ateya.ahmed.QuratLiberay_BT.database.DatabaseHelper;

public class Tafseer_Search extends RecyclerView.Adapter<Tafseer_Search.ExampleViewHolder> {
    /**
     * The list shown; the constructors keep the caller's reference rather than copying it, and
     * rows are read from it by position.
     */
    private List<BookItems> exampleList;

    /**
     * A separate copy taken at construction, so later changes to the caller's list do not reach
     * it.
     */
    private List<BookItems> exampleListFull;

    /**
     * Static, so every instance of this adapter shares draw_pos and surapos; a constructor that
     * takes them overwrites the value for all instances, and one that does not assigns the field
     * to itself and leaves it unchanged.
     */
    private static String draw_pos = " ";
    private static int surapos = 1;
    /**
     * The context this adapter was built with.
     */
    private Context mContext;
    MDToast mdToast;
    private DatabaseHelper dbHelper;
    int pos = 1;
    /**
     * Overwritten on each bind, first with the row's item and then, when the category parses, with
     * the looked-up entry, so it only reflects the most recently bound row.
     */
    BookItems currentItem2;
    /**
     * Rebuilt as title, newline, details before each share or copy; the initial text only stands
     * until the first click.
     */
    String shareBody = "الحمد لله ";
    String[] array = {"#ffffff", "#93d9ca", "#DCDDCD","#d1bea0", "#250033"};
    /**
     * Chosen once when the adapter is created: nextInt(5) gives an index from 0 to 4, so all rows
     * of this adapter get the same one of the five colors.
     */
    String randomStr = array[new Random().nextInt(array.length)];


    /**
     * Keeps the given list and context and opens a DatabaseHelper; the static draw_pos and surapos
     * keep whatever value they already had.
     */
    public Tafseer_Search(Context context, List<BookItems> exampleList) {
        this.exampleList = exampleList;
        exampleListFull = new ArrayList<>(exampleList);
        this.mContext = context;
        this.draw_pos = draw_pos;
        this.surapos = surapos;
        dbHelper = new DatabaseHelper(context);
    }

    /**
     * This instance has no list, context or DatabaseHelper, so it must not be attached to a
     * RecyclerView as is.
     */
    public Tafseer_Search() {
    }

    /**
     * Same as the two-argument form, but it also sets the shared static surapos for every
     * instance.
     */
    public Tafseer_Search(Context context, List<BookItems> exampleList, int surapos) {
        this.exampleList = exampleList;
        exampleListFull = new ArrayList<>(exampleList);
        this.mContext = context;
        this.draw_pos = draw_pos;
        this.surapos = surapos;
        dbHelper = new DatabaseHelper(context);
    }

    public Tafseer_Search(Context context, List<BookItems> exampleList, String draw_pos, int surapos) {
        this.exampleList = exampleList;
        exampleListFull = new ArrayList<>(exampleList);
        this.mContext = context;
        this.draw_pos = draw_pos;
        this.surapos = surapos;
        dbHelper = new DatabaseHelper(context);
    }


    @Override
    @NonNull
    public ExampleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_rec2, parent, false);
        return new ExampleViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ExampleViewHolder holder, int position) {
        // Captured by the listeners below, so each click acts on the item bound at this moment
        // rather than on rows bound later.
        BookItems currentItem = exampleList.get(position);
        currentItem2 = exampleList.get(position);
        try {
            holder.tv_sub_adapter_tiltle.setText(currentItem.getTitle().toString());
            try{
                // The category must parse as an integer; otherwise the NumberFormatException goes
                // to the inner catch, which gives the row a white background and a black title.
                int id = Integer.parseInt(currentItem2.getCate());
                currentItem2 = dbHelper.getListBookItemssurabyCate(id);
                holder.likeCount.setText(currentItem2.getTitle().toString());
                holder.lin_all_items.setBackgroundColor(Color.parseColor(randomStr));
                // The reference comparison matches because randomStr is taken from the array's
                // literals, which are the same interned string as this literal; only the dark
                // color gets white text.
                if (randomStr=="#250033") {
                    holder.tv_sub_adapter_tiltle.setTextColor(Color.WHITE);
                    holder.likeCount.setTextColor(Color.WHITE);
                } else {
                    holder.tv_sub_adapter_tiltle.setTextColor(Color.BLACK);
                    holder.likeCount.setTextColor(Color.BLACK);
                }
            }catch (Exception ex){
                holder.lin_all_items.setBackgroundColor(Color.WHITE);
                holder.tv_sub_adapter_tiltle.setTextColor(Color.BLACK);
            }

        } catch (Exception ex) {
        }



        try {
            holder.share_ayah.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Built at click time from the captured item, so the shared text matches the
                    // row that was tapped.
                    shareBody = currentItem.getTitle().toString() + "\n" + currentItem.getDetails().toString();
                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "مشاركة ");
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                    // createChooser lets the user pick the receiving app, with the item's title in
                    // the chooser's heading.
                    v.getContext().startActivity(Intent.createChooser(sharingIntent, " مشاركة " + currentItem.getTitle().toString()));
                }
            });
        } catch (Exception ex) {

        }

        try {
            holder.copy_ayah.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        shareBody = currentItem.getTitle().toString() + "\n" + currentItem.getDetails().toString();
                                                        ClipboardManager clipboard = (ClipboardManager)
                                                                mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                                                        // The label is a fixed string; only the title and
                                                        // details text goes onto the clipboard.
                                                        ClipData clip = ClipData.newPlainText("label", shareBody);
                                                        clipboard.setPrimaryClip(clip);

                                                        // Confirm the copy only when the clipboard holds text
                                                        if (!(clipboard.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)
                                                                || clipboard.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_HTML))) {

                                                        } else {
                                                            mdToast = MDToast.makeText(v.getContext(), " تم نسخ " + currentItem.getTitle().toString(), MDToast.LENGTH_SHORT, MDToast.TYPE_SUCCESS);
                                                            mdToast.show();
                                                        }
                                                    }
                                                }
            );
        } catch (Exception ex) {
            // Reached only if attaching the listener throws, not when a copy fails, because the
            // click code runs later outside this try.
            Toast.makeText(mContext, "حدث خطأ غير متوقع  يمكنك مشاركه النص بدلا عن ذلك", Toast.LENGTH_SHORT).show();
        }


        try {
            // Favourite state is looked up by title, so items with equal titles share one stored
            // flag. The previous row's listener goes first, so setting the state writes nothing.
            holder.fav_sub_adapter.setOnFavoriteChangeListener(null);
            // A stored fav value of 1 shows the button filled, and any other value shows it empty.
            // If the lookup throws, the outer catch leaves the null listener set above, so taps on
            // that row are not stored.
            if (dbHelper.getBookItemsfav(currentItem.getTitle()).getFav() == 1) {
                holder.fav_sub_adapter.setFavorite(true);
                holder.fav_sub_adapter.setOnFavoriteChangeListener(new MaterialFavoriteButton.OnFavoriteChangeListener() {
                    @Override
                    public void onFavoriteChanged(MaterialFavoriteButton buttonView, boolean favorite) {
                        try {
                            String title = currentItem.getTitle().toString();
                            if (favorite) {
                                // Stores the new state by title, the same key the lookup above
                                // reads.
                                dbHelper.updatefav3(title, 1);
                            } else {
                                dbHelper.updatefav3(title, 0);
                            }
                        } catch (Exception ex) {
                        }
                    }
                });
            } else {
                holder.fav_sub_adapter.setFavorite(false);
                // Writes the same values as the filled branch; here a failure is shown as a long
                // toast with the exception message, while the other branch discards it.
                holder.fav_sub_adapter.setOnFavoriteChangeListener(new MaterialFavoriteButton.OnFavoriteChangeListener() {
                    @Override
                    public void onFavoriteChanged(MaterialFavoriteButton buttonView, boolean favorite) {

                        try {
                            String title = currentItem.getTitle().toString();
                            if (favorite) {
                                dbHelper.updatefav3(title, 1);
                            } else {
                                dbHelper.updatefav3(title, 0);
                            }
                        } catch (Exception exx) {
                            Toast.makeText(mContext, exx.getMessage().toString(), Toast.LENGTH_LONG).show();
                        }

                    }
                });
            }

        } catch (Exception ex) {
        }
    }


    @Override
    public int getItemCount() {
        // Counts the caller's list as it is now, so the count follows any change made to that
        // list.
        return exampleList.size();
    }

    /**
     * Inner, non-static class, so its click handler can read the adapter's exampleList and write
     * its pos field.
     */
    public class ExampleViewHolder extends RecyclerView.ViewHolder {
        ImageView share_ayah, copy_ayah;
        MaterialFavoriteButton fav_sub_adapter;
        TextView tv_sub_adapter_number;
        TextView tv_sub_adapter_tiltle;
        TextView likeCount;
        LinearLayout lin_all_items;

        ExampleViewHolder(View itemView) {
            super(itemView);
            tv_sub_adapter_tiltle = itemView.findViewById(R.id.tv_sub_adapter_tiltle);
            tv_sub_adapter_number = itemView.findViewById(R.id.tv_sub_adapter_number);
            likeCount = itemView.findViewById(R.id.likeCount);
            fav_sub_adapter = itemView.findViewById(R.id.fav_sub_adapter);
            share_ayah = itemView.findViewById(R.id.share_ayah);
            copy_ayah = itemView.findViewById(R.id.copy_ayah);
            lin_all_items = itemView.findViewById(R.id.lin_all_items);
            try {
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // getAdapterPosition gives the row's current place, which can differ
                            // from the position it was bound at; it is NO_POSITION while the row
                            // is being removed or before layout, hence the check.
                            pos = getAdapterPosition();
                            if (pos != RecyclerView.NO_POSITION) {
                                BookItems listItem = exampleList.get(pos);
                                Intent j = new Intent(v.getContext(), Details.class);
                                // Passes the item's id and title; the stitle extra carries the
                                // item's category, and back is 1 for every click from this list.
                                j.putExtra("id", listItem.getId());
                                j.putExtra("mtitle", listItem.getTitle());
                                j.putExtra("stitle", listItem.getCate());
                                j.putExtra("back", 1);
                                // Needed when the context is not an Activity.
                                j.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                v.getContext().startActivity(j);
                            }
                        } catch (Exception e) {
                        }
                    }
                });
            } catch (Exception ex) {

            }

        }
    }

}
