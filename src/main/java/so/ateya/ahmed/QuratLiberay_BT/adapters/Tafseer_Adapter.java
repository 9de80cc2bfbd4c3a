/*
 * Binds a list of book entries to RecyclerView rows, each showing a number, a title and a chapter
 * title looked up through DatabaseHelper, plus share, copy, note and favourite controls. The
 * adapter keeps a snapshot copy of the supplied list for filtering, and the filter refills the
 * supplied list in place before asking the view to redraw. Row taps read the tapped position into
 * a shared field, then open the Details activity, after an interstitial ad closes when one is
 * loaded, otherwise at once. Fields such as currentItem2, pos, mInterstitialAd and shareBody are
 * shared by all rows and are overwritten by whichever bind or click ran last.
 */
package so.ateya.ahmed.QuratLiberay_BT.adapters;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ivbaranov.mfb.MaterialFavoriteButton;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.valdesekamdem.library.mdtoast.MDToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import so.ateya.ahmed.QuratLiberay_BT.R;
import so.ateya.ahmed.QuratLiberay_BT.activies.Details;
import so.ateya.ahmed.QuratLiberay_BT.database.ArabicDiacritics;
import so.ateya.ahmed.QuratLiberay_BT.database.BookItems;
import so.ateya.ahmed.QuratLiberay_BT.database.DatabaseHelper;

/**
 * Every row-level failure is caught and shown as a toast, or ignored, rather than thrown, so a bad
 * record leaves its row partly filled instead of stopping the list.
 */
public class Tafseer_Adapter extends RecyclerView.Adapter<Tafseer_Adapter.ExampleViewHolder> implements Filterable {
    /**
     * shareBody is rebuilt on every share or copy tap, so its initial text is only what the field
     * holds before the first tap.
     */
    String mstr=" ",shareBody="الحمد لله ";
    /**
     * Holds the adapter position of the most recent row tap; the ad-closed callback reads it
     * later, so a second tap before the ad closes changes which row opens.
     */
    int pos=1;
    private Context mContext;
    /**
     * exampleList is the caller's list and is what rows display; exampleListFull is a copy taken
     * at construction and is the source every filter run searches.
     */
    private List<BookItems> exampleList, exampleListFull;
    private DatabaseHelper dbHelper;
    /**
     * Scratch field reused for the chapter-title lookup during bind and for the note lookup in the
     * note dialog, so its value depends on which of those ran last.
     */
    BookItems  currentItem2;
    /**
     * Both fields are static, so every adapter instance shares them and a later constructor call
     * overwrites the values an earlier adapter set.
     */
    private static String draw_pos = " ";
    private static int   surapos=1 ;

    MDToast mdToast;
    /**
     * Replaced with a new ad object on every successful bind, so a row tap uses the ad created by
     * the most recently bound row.
     */
    InterstitialAd mInterstitialAd ;

    /**
     * Leaves every field unset: exampleList and dbHelper stay null, so binding, counting or
     * filtering with an adapter built this way throws.
     */
    public Tafseer_Adapter()
    {


    }

    /**
     * Keeps the static draw_pos and surapos as they are, since each is assigned to itself.
     */
    public Tafseer_Adapter(Context context, List<BookItems> exampleList)
    {
        this.exampleList = exampleList;
        exampleListFull = new ArrayList<>(exampleList);
        this.mContext = context;
        this.draw_pos=draw_pos;
        this.surapos=surapos;
        dbHelper = new DatabaseHelper(mContext);

    }


   /**
    * Overwritten on every onCreateViewHolder call; they only hold the icons decoded for the latest
    * row view.
    */
   Bitmap bm1,bm2,bm3;
    public Tafseer_Adapter(Context context, List<BookItems> exampleList, int surapos)
    {
        this.exampleList = exampleList;
        exampleListFull = new ArrayList<>(exampleList);
        this.mContext = context;
        this.draw_pos=draw_pos;
        this.surapos = surapos ;
        dbHelper = new DatabaseHelper(mContext);

    }


    /**
     * Sets both static fields, so the draw_pos and surapos passed here also become visible to any
     * other adapter instance.
     */
    public Tafseer_Adapter(Context context, List<BookItems> exampleList, String draw_pos, int surapos) {
        this.exampleList = exampleList;
        exampleListFull = new ArrayList<>(exampleList);
        this.mContext = context;
        this.draw_pos = draw_pos;
        this.surapos = surapos;
        dbHelper = new DatabaseHelper(mContext);
    }
    /**
     * One colour is drawn from this table when the adapter is constructed, so all rows of one
     * adapter share the same background for its lifetime.
     */
    String[] array = {"#ffffff","#93d9ca","#DCDDCD","#d1bea0","#250033"};
    /**
     * For example, if nextInt returns 4 the last entry is chosen, and onCreateViewHolder then
     * switches the title and chapter texts to white.
     */
    String randomStr=array[new Random().nextInt(array.length)];


    @Override
    @NonNull
    public ExampleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each new row view gets the three action icons decoded from resources and the
        // adapter-wide background colour before it is handed back.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_rec2, parent, false);
        ExampleViewHolder evh = new ExampleViewHolder(v);
        try {
            bm1= BitmapFactory.decodeResource(mContext.getResources(), R.drawable.share_grey);
            evh.share_ayah.setImageBitmap(bm1);
            bm2= BitmapFactory.decodeResource(mContext.getResources(), R.drawable.copy_grey);
            evh.copy_ayah.setImageBitmap(bm2);
            bm3= BitmapFactory.decodeResource(mContext.getResources(), R.drawable.chat);
            evh.note_bab.setImageBitmap(bm3);

            try {


                evh.lin_all_items .setBackgroundColor(Color.parseColor(randomStr));
                // The white-text branch is tied to the last table entry only; every other colour
                // gets black title and chapter text.
                if (randomStr=="#250033"){
                    evh.tv_sub_adapter_tiltle.setTextColor(Color.WHITE);
                    evh.likeCount.setTextColor(Color.WHITE);

                }else {
                    evh.tv_sub_adapter_tiltle.setTextColor(Color.BLACK);
                    evh.likeCount.setTextColor(Color.BLACK);
                }
            }catch (Exception e){

                // Fallback when the colour styling throws: white background and black title, with
                // the chapter text colour left as set in the layout.
                evh.lin_all_items .setBackgroundColor(Color.WHITE);
                evh.tv_sub_adapter_tiltle.setTextColor(Color.BLACK);
            }
        }catch (Exception e){
            mdToast = MDToast.makeText(mContext, ""+e.getMessage(), MDToast.LENGTH_LONG, MDToast.TYPE_INFO);
            mdToast.show();

        }
        // The returned holder wraps the same view v that was styled through evh, so the icons and
        // colours set above appear on it.
        return new ExampleViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ExampleViewHolder holder, int position) {
        // currentItem is final so the click listeners created below keep this row's item even
        // after the holder is rebound to another position.
        final BookItems currentItem = exampleList.get(position);
        currentItem2 = exampleList.get(position);
        try {
            holder.bab_num.setText(currentItem.getBabnum()+"");
            mstr = currentItem.getTitle().toString();
            holder.tv_sub_adapter_tiltle.setText(mstr.toString());
            // getCate() must hold a decimal integer; if parsing or the chapter lookup throws, the
            // rest of this block is skipped, so no new ad is created on this bind.
            int scate_id = Integer.parseInt(currentItem.getCate());
            currentItem2= dbHelper.getChapterTitle(scate_id);
            // Shows the chapter title in the view named likeCount.
            holder .likeCount .setText(currentItem2.getStitle());

            // A fresh interstitial is requested on every bind, replacing the previous one in the
            // shared field.
            mInterstitialAd = new InterstitialAd(mContext);
            mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
        }catch (Exception e){
            mdToast = MDToast.makeText(mContext, ""+e.getMessage(), MDToast.LENGTH_LONG, MDToast.TYPE_INFO);
            mdToast.show();

        }


        try {

            holder.share_ayah.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The shared text is the title and the details on two lines, for example
                    // "T\nD" for title T and details D.
                    shareBody = currentItem.getTitle().toString()+"\n"+currentItem.getDetails().toString();
                    Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    String shareSub = "مشاركة ";
                    sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, shareSub);
                    sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                    // The chooser title repeats the entry title so the user sees which entry is
                    // being shared.
                    v.getContext().startActivity(
                            Intent.createChooser(sharingIntent, " مشاركة "+currentItem.getTitle().toString()));
                }
            });
        }catch (Exception e){
            mdToast = MDToast.makeText(mContext, ""+e.getMessage(), MDToast.LENGTH_LONG, MDToast.TYPE_INFO);
            mdToast.show();

        }
        try {
            holder.copy_ayah.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareBody = currentItem.getTitle().toString()+"\n"+currentItem.getDetails().toString();
                    // Copies the same title-plus-details text the share button sends.
                    ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("label", shareBody);
                    clipboard.setPrimaryClip(clip);
                    // ClipData.newPlainText gives a text/plain description, so the success toast
                    // shows whenever setPrimaryClip stored this clip.
                    if (clipboard.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN) ||
                            clipboard.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_HTML)) {

                        mdToast = MDToast.makeText(v.getContext(),  " تم نسخ "+currentItem.getTitle().toString(),
                                MDToast.LENGTH_SHORT, MDToast.TYPE_SUCCESS);
                        mdToast.show();
                    }
                }
            });
        }catch (Exception e){

            Toast.makeText(mContext,"حدث خطأ غير متوقع "+" يمكنك مشاركه النص بدلا عن ذلك",Toast.LENGTH_SHORT).show();
        }
        try{
        holder.note_bab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                // The id is captured when the dialog opens and is the key for saving the note;
                // deletion reads the same item's id again.
                final int idhadith = currentItem.getId();
                final  AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                final LayoutInflater inflater = LayoutInflater.from(mContext);
                final View v = inflater.inflate(R.layout.save_note, null);
                builder.setView(v);
                final EditText mynote = v.findViewById(R.id.mynote);
                final Button btn_savenote = v.findViewById(R.id.btn_savenote);
                final Button btn_cancelnote = v.findViewById(R.id.btn_cancelnote);
                final Button btn_delete_note = v.findViewById(R.id.btn_delete_note);
                builder.setCancelable(true);
                // The dialog is created and shown before the buttons are wired and before the
                // stored note is loaded, so the field fills in just after it appears.
                final AlertDialog alertDialog = builder.create();
                alertDialog.show();
                alertDialog.setCanceledOnTouchOutside(true);
                btn_savenote.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view2) {
                        // Trimming means whitespace-only input counts as empty and is refused with
                        // a warning instead of being saved.
                        String mynewnote = mynote.getText().toString().trim();
                        try {
                            if (mynewnote.isEmpty()) {
                                mdToast = MDToast.makeText(view2.getContext(),  "لم تقم بتدوين ملاحظتك",
                                        MDToast.LENGTH_SHORT, MDToast.TYPE_WARNING);
                                mdToast.show();

                            } else {
                                // A space is appended on save; because input is trimmed first and
                                // loading adds one more space, reopening and resaving "abc" stores
                                // "abc " again rather than growing the padding.
                                dbHelper.setBab_Note(idhadith, mynewnote+" ");
                                mdToast = MDToast.makeText(view2.getContext(),  "تم حفظ ملاحظتك على هذا الباب",
                                        MDToast.LENGTH_SHORT, MDToast.TYPE_SUCCESS);
                                mdToast.show();
                                // The dialog closes only after a successful save, so an empty note
                                // or a failed write leaves it open for correction.
                                alertDialog.dismiss();
                            }
                        } catch (Exception ex) {
                            Toast.makeText(view2.getContext(),""+ ex.getMessage().toString(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }); // btn_savenote.setOnClickListener

                btn_delete_note.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view2) {
                        try {
                            // Deletion is refused while the text field is empty, even if a note is
                            // stored, so the user must see text before it can be removed.
                            if (mynote.getText().toString().trim().isEmpty()) {
                                mdToast = MDToast.makeText(view2.getContext(),  "لا توجد ملاحظة لاجراء عملية الحذف",
                                        MDToast.LENGTH_SHORT, MDToast.TYPE_ERROR);
                                mdToast.show();


                            } else {

                                int ha_id = currentItem.getId();
                                // Clears the stored note for this item's id; the dialog then
                                // closes.
                                dbHelper.makeBab_notenull(ha_id);
                                mdToast = MDToast.makeText(view2.getContext(),  "تم حذف الملاحظة",
                                        MDToast.LENGTH_SHORT, MDToast.TYPE_INFO);
                                mdToast.show();
                                alertDialog.dismiss();
                            }
                        } catch (Exception ex) {
                            Toast.makeText(view2.getContext(), ""+ex.getMessage().toString(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }); // btn_delete_note.setOnClickListener

                btn_cancelnote.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view2) {
                        // Closes the dialog without writing anything.
                        alertDialog.dismiss();
                    }
                }); // btn_cancelnote.setOnClickListener
                try {

                    // Loads the stored note by the item's id; a null note shows a hint, otherwise
                    // the note text is placed in the field for editing.
                    currentItem2 = dbHelper.getBab_Note(currentItem.getId());
                    if (currentItem2.getNote() == null) {

                        mynote.setHint("أكتب ملاحظتك ...");
                    } else {
                        mynote.setText(currentItem2.getNote()+" ");

                    }



                } catch (Exception ex) {
                    Toast.makeText(view.getContext(), ""+ ex.getMessage().toString(), Toast.LENGTH_SHORT).show();
                }
            }
        });
        }catch (Exception ex){


            mdToast = MDToast.makeText(mContext, ""+ex.getMessage(), MDToast.LENGTH_LONG, MDToast.TYPE_INFO);
            mdToast.show();
        }


        try {
            // The favourite state comes from a lookup by title, not by id, so items with the same
            // title share one favourite flag. The previous row's listener goes first, so setting
            // the state writes nothing.
            holder.fav_sub_adapter.setOnFavoriteChangeListener(null);
            // getBookItemsfav must return a non-null item for this title, otherwise the catch
            // below shows a toast and the button keeps its previous row's state.
            if (dbHelper.getBookItemsfav(currentItem.getTitle()).getFav() == 1)
            {
                // Favourite rows are set checked before their listener is attached, other rows
                // unchecked.
                holder.fav_sub_adapter.setFavorite(true);
                // Both branches attach listeners that write 1 when checked and 0 when unchecked
                // for this row's title; in this branch a failed write is ignored silently.
                holder.fav_sub_adapter.setOnFavoriteChangeListener(
                        new MaterialFavoriteButton.OnFavoriteChangeListener() {
                            @Override
                            public void onFavoriteChanged(MaterialFavoriteButton buttonView, boolean favorite) {
                                try {
                                    String title1 = currentItem.getTitle().toString();

                                    if (favorite) {
                                        dbHelper.updatefav3(title1, 1);

                                    } else {
                                        dbHelper.updatefav3(title1, 0);
                                    }
                                } catch (Exception ex) {
                                }
                            }
                        });
            } else {
                holder.fav_sub_adapter.setFavorite(false);
                // Same write as the checked branch, except that a failed write is shown as a long
                // toast.
                holder.fav_sub_adapter.setOnFavoriteChangeListener(
                        new MaterialFavoriteButton.OnFavoriteChangeListener() {
                            @Override
                            public void onFavoriteChanged(MaterialFavoriteButton buttonView, boolean favorite) {
                                try {
                                    String title2 = currentItem.getTitle().toString();
                                    if (favorite) {
                                        dbHelper.updatefav3(title2, 1);
                                    } else {
                                        dbHelper.updatefav3(title2, 0);
                                    }

                                } catch (Exception ex) {
                                    Toast.makeText(mContext, ""+ex.getMessage().toString(), Toast.LENGTH_LONG).show();
                                }
                            }
                        });
            }
        }catch (Exception ex){
            mdToast = MDToast.makeText(mContext, ""+ex.getMessage(), MDToast.LENGTH_LONG, MDToast.TYPE_INFO);
            mdToast.show();
        }



    }


    @Override
    public int getItemCount() {
        // Counts the current, possibly filtered, list rather than the full snapshot.
        return exampleList.size();
    }

    @Override
    public Filter getFilter() {
        return exampleFilter;
    }

    /**
     * Filtering always starts from exampleListFull, so narrowing the text and widening it again
     * recovers rows a stricter filter removed.
     */
    private Filter exampleFilter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            List<BookItems> filteredList = new ArrayList<>();
            // A null or empty constraint restores every entry from the snapshot.
            if (constraint == null || constraint.length() == 0) {
                filteredList.addAll(exampleListFull);
            } else {
                // The constraint is lowercased and trimmed, for example "  AB " becomes "ab", and
                // must appear as a substring of the processed title.
                String filterPattern = constraint.toString().toLowerCase().trim();
                for (BookItems item : exampleListFull) {
                    // Titles are passed through ArabicDiacritics.getOutput() before the substring
                    // test, while the constraint only gets lowercasing and trimming.
                    String title = (new ArabicDiacritics(item.getTitle().toString())).getOutput();
                    if (title.contains(filterPattern)) {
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
                // Replaces the contents of the caller's list in place, so any other holder of that
                // list sees the filtered entries too.
                exampleList.clear();
                exampleList.addAll((List) results.values);
                // Redraws every row, since the whole list may have changed.
                notifyDataSetChanged();
            }catch (Exception e){
                mdToast = MDToast.makeText(mContext, ""+e.getMessage(), MDToast.LENGTH_LONG, MDToast.TYPE_INFO);
                mdToast.show();

            }
        }
    };

    /**
     * Inner (non-static) class so its click listener can read the adapter's exampleList, pos and
     * mInterstitialAd.
     */
    public class ExampleViewHolder extends RecyclerView.ViewHolder {


        TextView tv_sub_adapter_tiltle, likeCount, bab_num;
        MaterialFavoriteButton fav_sub_adapter;
        ImageView share_ayah, copy_ayah, note_bab;
       /**
        * Holds the entry of the last tap on this row; it is read back while building the Details
        * intent.
        */
       BookItems clickedDataItem   ;
        Intent intent  ;
        RelativeLayout rel_bab;
         LinearLayout lin_all_items;


        /**
         * Looks up every child view once per row view; onBindViewHolder then only fills and wires
         * them.
         */
        ExampleViewHolder(final View itemView) {
            super(itemView);



                //RELATION bet VIEWS AND IDS
                tv_sub_adapter_tiltle   = itemView.findViewById(R.id.tv_sub_adapter_tiltle);
                likeCount   = itemView.findViewById(R.id.likeCount);
                bab_num   = itemView.findViewById(R.id.bab_num);
                fav_sub_adapter = itemView.findViewById(R.id.fav_sub_adapter);
                share_ayah = itemView.findViewById(R.id.share_ayah);
                copy_ayah = itemView.findViewById(R.id.copy_ayah);
                note_bab = itemView.findViewById(R.id.note_bab);
                lin_all_items = itemView.findViewById(R.id.lin_all_items);
                rel_bab=itemView.findViewById(R.id.rel_bab);


                try{
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {

                        try {


                                        // The position is read at tap time, so it reflects the
                                        // current list, for example after a filter run, and may be
                                        // NO_POSITION while the list is changing.
                                        pos=getAdapterPosition();
                            // If mInterstitialAd is still null because no bind created one, this
                            // throws and the outer catch ignores it, so the tap opens nothing.
                            if (mInterstitialAd.isLoaded()) {
                                mInterstitialAd.show();
                                // The listener is attached after show(), and navigation waits for
                                // onAdClosed, so the Details screen opens only once the user
                                // dismisses the ad.
                                mInterstitialAd.setAdListener(new AdListener() {
                                    @Override
                                    public void onAdClosed() {

                                    // Checked again inside the callback because pos is read when
                                    // the ad closes, and by then another tap may have changed it.
                                    if (pos != RecyclerView.NO_POSITION) {
                                         clickedDataItem = exampleList.get(pos);
                                        intent = new Intent(v.getContext(), Details.class);
                                        // Details receives the entry id, its title, its category
                                        // under the key "stitle", and back set to 1.
                                        intent.putExtra("id", clickedDataItem.getId());
                                        intent.putExtra("mtitle", clickedDataItem.getTitle());
                                        intent.putExtra("stitle", clickedDataItem.getCate());
                                        intent.putExtra("back", 1);
                                        // Android requires this flag when an activity is started
                                        // from a context that is not itself an activity.
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        v.getContext().startActivity(intent);


                                    }

                                    }
                                });
                            }else {


                                // Without a loaded ad the same intent is sent at once; any failure
                                // here is ignored and the tap does nothing.
                                try {


                                    if (pos != RecyclerView.NO_POSITION) {
                                        clickedDataItem = exampleList.get(pos);
                                        intent = new Intent(v.getContext(), Details.class);
                                        intent.putExtra("id", clickedDataItem.getId());
                                        intent.putExtra("mtitle", clickedDataItem.getTitle());
                                        intent.putExtra("stitle", clickedDataItem.getCate());
                                        intent.putExtra("back", 1);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        v.getContext().startActivity(intent);


                                    }

                                } catch (Exception ex) {

                                }
                            }

                        }catch(Exception ex){


                        }
                    } // onClick
                });

    }catch (Exception ex){
                }
            }
        }

}
