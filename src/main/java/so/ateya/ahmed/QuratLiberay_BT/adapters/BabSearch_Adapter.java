/*
 * Shows search results as a RecyclerView list of BookItems rows, each inflated from custom_rec3.
 * Binding highlights the search text in the title after diacritics are stripped, then fills the
 * row number and chapter name from DatabaseHelper. It also wires share, copy, note and favourite
 * actions, which read and write the database through the adapter's one helper. Tapping a row opens
 * Details, after an interstitial ad closes if one has loaded. Fields such as currentItem2, pos,
 * shareBody and mInterstitialAd are overwritten by every bind or click, so they hold the latest
 * value, not per-row state.
 */
package so.ateya.ahmed.QuratLiberay_BT.adapters;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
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

public class BabSearch_Adapter extends RecyclerView.Adapter<BabSearch_Adapter.ExampleViewHolder> {
    /**
     * The list that rows are bound from and counted by; getItemCount and the row click both index
     * into it by adapter position.
     */
    private List<BookItems> exampleList;
    private List<BookItems> exampleListFull;
    /**
     * The context is this adapter's own. The two fields after it are static, so every instance
     * shares them, and the adapter constructed last sets the values all of them see.
     */
    private Context mContext;
    private static String draw_pos = " ";
    private static int surapos = 1;
    private DatabaseHelper dbHelper;
    String removedicorate = " ";
    /**
     * Replaced by a fresh ad on each bind, so a row click uses whichever ad the most recent bind
     * created; pos is set on each click and read again when that ad closes.
     */
    InterstitialAd mInterstitialAd; int pos = 1;
    String shareBody = "الحمد لله ";
    MDToast mdToast;
    /**
     * currentItem2 is scratch space, reassigned in bind for the chapter lookup and in the note
     * dialog for the stored note.
     */
    BookItems clickedDataItem , currentItem2; Intent intent; SpannableStringBuilder sb;

    /**
     * The field initializer below runs once per adapter instance, so one color is picked per
     * adapter and applied to every row it binds; index 4, "#250033", is the dark one that bind
     * pairs with white text.
     */
    String[] array = {"#ffffff", "#93d9ca","#DCDDCD", "#d1bea0","#250033"};
    String randomStr = array[new Random().nextInt(array.length)];
    /**
     * Set only by the String constructor; the other constructors leave it null.
     */
    String searchText;

    public BabSearch_Adapter() {
    }

    /**
     * Stores the position in the shared surapos and leaves searchText null, so the highlighting
     * step in bind receives a null search string.
     */
    public BabSearch_Adapter(Context c, List<BookItems> list, int quranpos) {
        exampleList = list;
        exampleListFull = new ArrayList<>(list);
        mContext = c;
        draw_pos = draw_pos;
        surapos = quranpos;
        dbHelper = new DatabaseHelper(mContext);

    }

    /**
     * The search-result constructor: it stores the query used for highlighting and leaves the
     * shared statics unchanged.
     */
    public BabSearch_Adapter(Context c, List<BookItems> list, String textserach) {
        exampleList = list;
        exampleListFull = new ArrayList<>(list);
        mContext = c;
        draw_pos = draw_pos;
        surapos = surapos;
        dbHelper = new DatabaseHelper(mContext);
        searchText = textserach;

    }


    /**
     * The only constructor that writes the shared draw_pos, through this, although the field is
     * static.
     */
    public BabSearch_Adapter(Context c, List<BookItems> list, String draw_pos, int quranpos) {
        exampleList = list;
        exampleListFull = new ArrayList<>(list);
        mContext = c;
        this.draw_pos = draw_pos;
        surapos = quranpos;
        dbHelper = new DatabaseHelper(mContext);
    }

    @NonNull
    @Override
    public ExampleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_rec3, parent, false);
        return new ExampleViewHolder(v);
    }


    @Override
    public void onBindViewHolder(@NonNull ExampleViewHolder holder, final int position) {
        // Final so the click listeners created below capture this row's item, not whatever
        // currentItem2 holds when they fire.
        final BookItems currentItem = exampleList.get(position);
        currentItem2= exampleList.get(position);

        try {
            // fromHtml turns any markup in the stored title into plain text before diacritics are
            // removed, so matching runs on the bare letters.
            Spanned title = Html.fromHtml(currentItem.getTitle().toString());
            removedicorate = new ArabicDiacritics(title.toString()).getOutput();
            // Highlight the occurrences of the search text in the title
            if (removedicorate.toString().contains(searchText)) {
                Spannable spannableStringBuilder = new SpannableString(removedicorate);
                // indexOf treats the starting -1 as 0, and the increment after each match resumes
                // one character later, so overlapping hits are all marked: "aaa" searched for "aa"
                // gets spans 0–2 and 1–3.
                int offsetStart = -1;
                while ((offsetStart = removedicorate.indexOf(searchText, offsetStart)) != -1) {
                    int offsetEnd = offsetStart + searchText.length();
                    spannableStringBuilder.setSpan(new BackgroundColorSpan(Color.parseColor("#ffb300")), offsetStart, offsetEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    offsetStart++;
                }
                // The title view is written only when the stripped title contains the search text.
                holder.tv_sub_adapter_tiltle.setText(spannableStringBuilder);
            }

            try {
                holder.bab_num.setText(currentItem.getBabnum() + "");

                // The item's category string is taken as a chapter id; a non-numeric value throws
                // NumberFormatException, and the catch below falls back to a white background with
                // black title text.
                int chapterid = Integer.parseInt(currentItem.getCate());
                currentItem2 = dbHelper.getChapterTitle(chapterid);
                holder.likeCount.setText(currentItem2.getStitle());

                holder.lin_all_items.setBackgroundColor(Color.parseColor(randomStr));
                // The dark fifth color needs light text; every other color gets black for both the
                // title and the chapter name.
                if (randomStr == "#250033"){
                    holder.tv_sub_adapter_tiltle.setTextColor(Color.WHITE);
                    holder.likeCount.setTextColor(Color.WHITE);
                }else {
                    holder.tv_sub_adapter_tiltle.setTextColor(Color.BLACK);
                    holder.likeCount.setTextColor(Color.BLACK);
                }
            } catch (Exception ex) {
                holder.lin_all_items.setBackgroundColor(Color.WHITE);
                holder.tv_sub_adapter_tiltle.setTextColor(Color.BLACK);
            }
            // The ad is created and loaded on every bind, so scrolling through many rows issues
            // many load requests.
            mInterstitialAd = new InterstitialAd(mContext);
            mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
        } catch (Exception ex) {
        }


        try {
            holder.share_ayah.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Title and details are joined by a newline and sent as plain text through a
                    // chooser titled with the item's title.
                    shareBody = currentItem.getTitle().toString() + "\n" + currentItem.getDetails().toString();
                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "مشاركة ");
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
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
                    ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("label", shareBody);
                    clipboard.setPrimaryClip(clip);
                    // The success toast appears only when the clipboard's primary clip reports a
                    // plain-text or HTML MIME type.
                    if (clipboard.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)
                            || clipboard.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_HTML)) {
                        mdToast = MDToast.makeText(v.getContext(), " تم نسخ " + currentItem.getTitle().toString(), MDToast.LENGTH_SHORT, MDToast.TYPE_SUCCESS);
                        mdToast.show();
                    }
                }
            });
        } catch (Exception ex) {
            // This catch covers only registering the listener; exceptions thrown later inside
            // onClick do not reach it.
            Toast.makeText(mContext, "حدث خطأ غير متوقع  يمكنك مشاركه النص بدلا عن ذلك", Toast.LENGTH_SHORT).show();
        }


        try {
            holder.note_bab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The item id is captured before the dialog opens, so saving writes to the row
                    // that was tapped.
                    final int idhadith = currentItem.getId();
                    final AlertDialog.Builder mydialog = new AlertDialog.Builder(mContext);
                    final View savenotedialog = LayoutInflater.from(mContext).inflate(R.layout.save_note, null);
                    mydialog.setView(savenotedialog);

                    final EditText mynote = savenotedialog.findViewById(R.id.mynote);
                    final Button btn_savenote = savenotedialog.findViewById(R.id.btn_savenote);
                    final Button btn_cancelnote = savenotedialog.findViewById(R.id.btn_cancelnote);
                    final Button btn_delete_note =savenotedialog.findViewById(R.id.btn_delete_note);

                    mydialog.setCancelable(true);

                    // The dialog is created and shown first; the button listeners and the note
                    // prefill below act on the already visible dialog.
                    final AlertDialog dialog = mydialog.create();
                    dialog.show();
                    dialog.setCanceledOnTouchOutside(true);
                    btn_savenote.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Trimming undoes the space appended on save and on prefill: a stored
                            // "note " loads as "note  ", trims to "note", and is saved again as
                            // "note ", so spaces never build up.
                            String texttosave = mynote.getText().toString().trim();

                            try {
                                if (texttosave.isEmpty()) {
                                    mdToast = MDToast.makeText(v.getContext(), "لم تقم بتدوين ملاحظتك", MDToast.LENGTH_SHORT, MDToast.TYPE_WARNING);
                                    mdToast.show();
                                } else {
                                    dbHelper.setBab_Note(idhadith, texttosave + " ");
                                    mdToast = MDToast.makeText(v.getContext(), "تم حفظ ملاحظتك على هذا الباب", MDToast.LENGTH_SHORT, MDToast.TYPE_SUCCESS);
                                    mdToast.show();
                                    dialog.dismiss();
                                }
                            } catch (Exception ex) {
                                Toast.makeText(v.getContext(), ex.getMessage().toString(), Toast.LENGTH_SHORT).show();
                            }

                        }
                    });

                    btn_delete_note.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {


                            try{

                                // Deletion checks the text field, not the database, so clearing
                                // the field and pressing delete shows the error toast instead of
                                // deleting.
                                String texttodelete = mynote.getText().toString().trim();
                                if (texttodelete.isEmpty()){
                                    mdToast = MDToast.makeText(v.getContext(), "لا توجد ملاحظة لاجراء عملية الحذف", MDToast.LENGTH_SHORT, MDToast.TYPE_ERROR);
                                    mdToast.show();
                                }else {

                                    dbHelper.makeBab_notenull(currentItem.getId());
                                    mdToast = MDToast.makeText(v.getContext(), "تم حذف الملاحظة", MDToast.LENGTH_SHORT, MDToast.TYPE_INFO);
                                    mdToast.show();
                                    dialog.dismiss();
                                }

                            }catch (Exception ex){
                                Toast.makeText(v.getContext(), ex.getMessage().toString(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                    btn_cancelnote.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    try {
                        // The stored note is loaded after the listeners are set; a null note shows
                        // a hint, and anything else fills the field with a trailing space.
                        currentItem2 = dbHelper.getBab_Note(currentItem.getId());
                        if (currentItem2.getNote() == null) {
                            mynote.setHint("أكتب ملاحظتك ...");
                        } else {
                            mynote.setText(currentItem2.getNote() + " ");

                        }
                    } catch (Exception ex) {
                        Toast.makeText(v.getContext(), ex.getMessage().toString(), Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } catch (Exception ex) {
        }

        try {
            // Favourite state is looked up and written by title, not by id, so items with equal
            // titles share one favourite flag. The previous row's listener goes first, so setting
            // the state below writes nothing.
            holder.fav_sub_adapter.setOnFavoriteChangeListener(null);
            // A stored fav value of exactly 1 shows the button as favourite; any other value shows
            // it as not favourite.
            if (dbHelper.getBookItemsfav(currentItem.getTitle()).getFav() == 1) {
                holder.fav_sub_adapter.setFavorite(true);
                // Both branches attach the same listener, after setting the button to the stored
                // value.
                holder.fav_sub_adapter.setOnFavoriteChangeListener(
                        new MaterialFavoriteButton.OnFavoriteChangeListener() {
                            @Override
                            public void onFavoriteChanged(MaterialFavoriteButton buttonView, boolean favorite) {
                                try {
                                    String title = currentItem.getTitle().toString();
                                    if (favorite) {
                                        // Toggling writes 1 or 0 by title, so every row with this
                                        // title changes in the database; other visible rows only
                                        // show the change when they are bound again.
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
                holder.fav_sub_adapter.setOnFavoriteChangeListener(
                        new MaterialFavoriteButton.OnFavoriteChangeListener() {
                            @Override
                            public void onFavoriteChanged(MaterialFavoriteButton buttonView, boolean favorite) {
                                try {
                                    String title = currentItem.getTitle().toString();
                                    if (favorite) {
                                        dbHelper.updatefav3(title, 1);

                                    } else {
                                        dbHelper.updatefav3(title, 0);
                                    }
                                } catch (Exception ex) {
                                    // Unlike the favourite branch above, this branch reports a
                                    // failed write in a long toast.
                                    Toast.makeText(mContext, ex.getMessage().toString(), Toast.LENGTH_LONG).show();
                                }
                            }
                        });
            }
        } catch (Exception ex) {
        }
    }




    @Override
    public int getItemCount() {
        // Counts the list as given; filtering that replaces or shrinks exampleList changes this
        // count.
        return exampleList.size();
    }



    /**
     * A non-static inner class, so the click handler can read and write the adapter's fields, such
     * as pos, exampleList and mInterstitialAd.
     */
    public class ExampleViewHolder extends RecyclerView.ViewHolder {
        TextView likeCount, tv_sub_adapter_tiltle, bab_num;
        MaterialFavoriteButton fav_sub_adapter;
        ImageView share_ayah, copy_ayah, note_bab;
        LinearLayout lin_all_items;RelativeLayout rel_bab;


        ExampleViewHolder(View itemView) {
            super(itemView);
            tv_sub_adapter_tiltle = itemView.findViewById(R.id.tv_sub_adapter_tiltle);
            likeCount = itemView.findViewById(R.id.likeCount);
            bab_num = itemView.findViewById(R.id.bab_num);
            fav_sub_adapter = itemView.findViewById(R.id.fav_sub_adapter);
            share_ayah = itemView.findViewById(R.id.share_ayah);
            copy_ayah = itemView.findViewById(R.id.copy_ayah);
            note_bab = itemView.findViewById(R.id.note_bab);
            lin_all_items = itemView.findViewById(R.id.lin_all_items);
            rel_bab = itemView.findViewById(R.id.rel_bab);


            try {
                // The listener is attached once per holder, so it asks for the position at click
                // time rather than keeping the one from binding, which can be stale after the
                // holder is recycled.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {

                            // getAdapterPosition returns NO_POSITION while the item is being
                            // removed or the adapter is updating; both paths below then skip
                            // navigation.
                            pos = getAdapterPosition();
                            if (mInterstitialAd.isLoaded()) {
                                mInterstitialAd.show();
                                // The listener is set after show, and navigation waits until the
                                // ad closes; if the ad has not loaded, the else branch navigates
                                // at once.
                                mInterstitialAd.setAdListener(new AdListener() {
                                    @Override
                                    public void onAdClosed() {
                                        if (pos != RecyclerView.NO_POSITION) {
                                            clickedDataItem = exampleList.get(pos);
                                            intent = new Intent(v.getContext(), Details.class);
                                            intent.putExtra("id", clickedDataItem.getId());
                                            intent.putExtra("mtitle", clickedDataItem.getTitle());
                                            intent.putExtra("stitle", clickedDataItem.getCate());
                                            // Details receives the id, title, category and a back
                                            // code of 2; the category goes under the key "stitle".
                                            intent.putExtra("back", 2);
                                            // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed
                                            // when the view's context is not an Activity.
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            v.getContext().startActivity(intent);
                                        }
                                    }
                                });
                            }else {
                                if (pos != RecyclerView.NO_POSITION) {
                                    clickedDataItem = exampleList.get(pos);
                                    intent = new Intent(v.getContext(), Details.class);
                                    intent.putExtra("id", clickedDataItem.getId());
                                    intent.putExtra("mtitle", clickedDataItem.getTitle());
                                    intent.putExtra("stitle", clickedDataItem.getCate());
                                    intent.putExtra("back", 2);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    v.getContext().startActivity(intent);
                                }
                            }
                        } catch (Exception ex) {
                            // Any failure while handling the click, including an index beyond the
                            // list, is shown as an info toast with the exception message.
                            mdToast = MDToast.makeText(mContext, "" + ex.getMessage(), MDToast.LENGTH_LONG, MDToast.TYPE_INFO);
                            mdToast.show();
                        }
                    }
                });
            } catch (Exception ex) {
            }

        }
    }
}
