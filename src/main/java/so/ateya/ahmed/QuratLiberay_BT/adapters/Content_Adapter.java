/*
 * Lists BookItems rows in a RecyclerView. Each row shows a text excerpt with every occurrence of a
 * search term highlighted, the item's number, and its title joined with a chapter title looked up
 * through DatabaseHelper. Tapping a row opens Details with the item's id, title and category,
 * after an interstitial ad closes if one has loaded, or at once otherwise. Row icons share or copy
 * the title and details, or open a dialog that reads, saves or clears the item's note, and a
 * favorite button writes its state back by title. Each bind creates and loads the interstitial
 * that later clicks read, and many fields are scratch values rewritten on every bind.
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
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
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
import so.ateya.ahmed.QuratLiberay_BT.database.BookItems;
import so.ateya.ahmed.QuratLiberay_BT.database.DatabaseHelper;

/**
 * One instance holds one list, and every row it creates shares the randomly picked background
 * color and the single interstitial field.
 */
public class Content_Adapter extends RecyclerView.Adapter<Content_Adapter.ExampleViewHolder> {
    /**
     * These hold the bitmaps decoded in onCreateViewHolder, and each new view holder overwrites
     * them, so they only ever hold the latest row's icons.
     */
    Bitmap bm1,bm2,bm3;
    /**
     * Each onBindViewHolder call rewrites these scratch strings. searchText stays empty unless the
     * search constructor sets it, and an empty term turns highlighting off.
     */
    String strname=" ",removedicorate=" ",searchText="",getresult=" ";
    SpannableStringBuilder sb;
    /**
     * Each bind replaces this with a freshly loading ad, so a row click shows whichever ad the
     * latest bind created, not one tied to that row.
     */
    InterstitialAd mInterstitialAd;
    MDToast mdToast;
    /**
     * The context is this adapter's own. draw_pos and surapos are static, so every adapter
     * instance shares them, and the most recently constructed adapter overwrites them for all the
     * others.
     */
    private Context mContext;
    private DatabaseHelper dbHelper;
    /**
     * This field is reused for two lookups: the chapter title while binding, and the stored note
     * when the note dialog opens.
     */
    BookItems currentItem2;
    /**
     * All holders share this field. onAdClosed reads it when the ad closes, so it holds the
     * position of the most recent click at that moment.
     */
    int pos=1;
    /**
     * This placeholder stays until a share or copy click overwrites it with the item's title and
     * details.
     */
    String shareBody =  "الحمد لله ";
    /**
     * These are the candidate row backgrounds. Only the last one switches the row text to white in
     * onCreateViewHolder.
     */
    String[] array = {"#ffffff", "#93d9ca", "#DCDDCD", "#d1bea0", "#250033"};
    private static String draw_pos=" " ;
    private static int surapos=1 ;
    /**
     * The color is picked once, when the adapter is constructed, so every row this adapter creates
     * gets the same background.
     */
    String randomStr = array[new Random().nextInt(array.length)];

    public class ExampleViewHolder extends RecyclerView.ViewHolder {
        MaterialFavoriteButton fav_sub_adapter;
        BookItems clickedDataItem;
        ImageView share_ayah,copy_ayah,note_bab;
        TextView tv_sub_adapter_tiltle,likeCount,bab_num;
        LinearLayout lin_all_items;
        RelativeLayout rel_bab;
        Intent intent;
        /**
         * The constructor binds the row's child views and installs a click listener that opens
         * Details for the clicked position.
         */
        ExampleViewHolder(View itemView) {
            super(itemView);
            tv_sub_adapter_tiltle = itemView.findViewById(R.id.tv_sub_adapter_tiltle);
            likeCount=itemView.findViewById(R.id.likeCount);
            bab_num=itemView.findViewById(R.id.bab_num);
            fav_sub_adapter = itemView.findViewById(R.id.fav_sub_adapter);
            share_ayah = itemView.findViewById(R.id.share_ayah);
            copy_ayah = itemView.findViewById(R.id.copy_ayah);
            note_bab = itemView.findViewById(R.id.note_bab);
            lin_all_items=itemView.findViewById(R.id.lin_all_items);
            rel_bab=itemView.findViewById(R.id.rel_bab);
            try {
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        try {
                            // The position is read at click time, so the row's current place in
                            // the list picks the item. NO_POSITION (-1) means the row is being
                            // removed or is not laid out, and then nothing opens.
                            pos = getAdapterPosition();
                            // This uses the interstitial from the latest bind. If no bind has run
                            // yet, the field is null, the call throws, and the catch below shows
                            // the exception message in a toast.
                            if (mInterstitialAd.isLoaded() == true) {
                                mInterstitialAd.show();
                                // Details starts only from onAdClosed, so in this branch the item
                                // opens after the user dismisses the ad rather than when the row
                                // is tapped.
                                mInterstitialAd.setAdListener(new AdListener() {
                                    @Override
                                    public void onAdClosed() {
                                        if (pos != RecyclerView.NO_POSITION) {
                                            clickedDataItem = exampleList.get(pos);
                                            intent = new Intent(v.getContext(), Details.class);
                                            // The extras passed to Details are the item id, its
                                            // title as mtitle, its category as stitle, and back
                                            // set to 2.
                                            intent.putExtra("id", clickedDataItem.getId());
                                            intent.putExtra("mtitle", clickedDataItem.getTitle());
                                            intent.putExtra("stitle", clickedDataItem.getCate());
                                            intent.putExtra("back", 2);
                                            // FLAG_ACTIVITY_NEW_TASK lets startActivity run from a
                                            // view Context that may not be an Activity.
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            v.getContext().startActivity(intent);
                                        }
                                    }
                                });
                            } else{
                                // When no ad has loaded, the same intent is built and started
                                // right away.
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
                        }catch(Exception e){
                            mdToast=MDToast.makeText(mContext, ""+e.getMessage(),MDToast.LENGTH_LONG, MDToast.TYPE_INFO);
                            mdToast.show();
                        }
                    } });
            } catch (
                    Exception e) { }
        }
    };

    private List<BookItems> exampleList;
    private List<BookItems> exampleListFull;
    public  Content_Adapter(){

    }
    /**
     * This constructor is for a plain list. It stores quranpos in the shared static surapos and
     * leaves searchText empty, so no text is highlighted.
     */
    public Content_Adapter(Context context, List<BookItems> exampleList,int quranpos){
        this.exampleList = exampleList;
        // exampleListFull is a separate list holding the same items, so later adds or removes on
        // exampleList leave it unchanged.
        exampleListFull = new ArrayList<>(exampleList);
        mContext = context;
        surapos = quranpos;
        dbHelper=new DatabaseHelper(context);
    }
    /**
     * This is the search constructor. The term is highlighted in each row and the excerpt starts
     * near its first match. The static draw_pos and surapos keep whatever earlier adapters set.
     */
    public Content_Adapter(Context context, List<BookItems> exampleList,String searchText){
        this.exampleList = exampleList;
        exampleListFull = new ArrayList<>(exampleList);
        mContext = context;
        dbHelper=new DatabaseHelper(context);
        this.searchText=searchText;
    }
    /**
     * This constructor sets both shared statics for every adapter, and it leaves searchText empty.
     */
    public Content_Adapter(Context context, List<BookItems> exampleList,
                           String draw,int quranpos){
        this.exampleList = exampleList;
        exampleListFull = new ArrayList<>(exampleList);
        mContext = context;
        draw_pos = draw ;
        surapos = quranpos;
        dbHelper=new DatabaseHelper(context);
    }
    @NonNull
    @Override
    public ExampleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.custom_rec3, parent, false);

        // evh and the holder returned below wrap the same inflated view, so the icons and colors
        // set through evh appear on the returned holder's views.
        ExampleViewHolder evh = new ExampleViewHolder(v);
        try {
            bm1 = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.share_grey);
            evh.share_ayah.setImageBitmap(bm1);
            bm2 = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.copy_grey);
            evh.copy_ayah.setImageBitmap(bm2);
            bm3 = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.chat);
            evh.note_bab.setImageBitmap(bm3);
            try {
                // If parsing or styling throws, the catch falls back to a white background with
                // black title text.
                evh.lin_all_items.setBackgroundColor(Color.parseColor(randomStr));
                // randomStr refers to the array element itself, so == matches by identity when the
                // last, dark color was picked. That background gets white title and subtitle text.
                if(randomStr=="#250033") { evh.tv_sub_adapter_tiltle.setTextColor(Color.WHITE);
                    evh.likeCount.setTextColor(Color.WHITE);
                 }
                 else {
                    evh.tv_sub_adapter_tiltle.setTextColor(Color.BLACK);
                     evh.likeCount.setTextColor(Color.BLACK); }
            }
            catch(Exception e){
                evh.lin_all_items.setBackgroundColor(Color.WHITE);
                evh.tv_sub_adapter_tiltle.setTextColor(Color.BLACK); }

        } catch (Exception e) { }
        // Building this second holder runs its constructor again on the same view, so its click
        // listener replaces the one evh installed.
        return new Content_Adapter.ExampleViewHolder(v);
    }
    @Override
    public void onBindViewHolder(@NonNull final ExampleViewHolder holder, int position) {
        // This is final so the click listeners below capture this row's item. currentItem2 is a
        // field, and later binds overwrite it.
        final BookItems currentItem = exampleList.get(position);
        currentItem2 = exampleList.get(position);
        try {
            // Any exception in this block, such as a null text or a non-numeric category, skips
            // the remaining steps. A recycled view then keeps text from an earlier row, and no new
            // ad is created.
            removedicorate = currentItem.getNormal().toString();
            int startindex =removedicorate.indexOf(searchText);
            // Keep about 40 characters of context before a match that starts past index 45. A
            // match at index 100 shows the text from index 60, and one at index 30 shows it from
            // 30. If searchText is absent, indexOf gives -1 and the whole text shows.
            if(startindex>45)  getresult = removedicorate.substring(startindex-40);
            else  getresult = removedicorate.substring(Math.max(startindex, 0));
            SpannableString ss = new SpannableString(getresult);
            int indexOf = -1;
            // Every occurrence is highlighted, overlapping ones included, because each search
            // restarts one character after the previous match start. For example, "aa" in "aaa" is
            // marked at 0 and at 1.
            while(true){
                indexOf = getresult.indexOf(searchText, indexOf);
                // Without the isEmpty test, an empty searchText would match at every index and add
                // zero-length spans. The constructors that don't take a search term leave
                // searchText empty, so the whole text shows with nothing highlighted.
                if(indexOf == -1 || searchText.isEmpty()) break;
                final int end = indexOf + searchText.length();
                ss.setSpan(new BackgroundColorSpan(Color.parseColor("#ffb300")),
                        indexOf, end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The next search starts one character after the current match start. A match at 5
                // resumes the search from 6.
                indexOf++;
            }
            holder.tv_sub_adapter_tiltle.setText(ss);
            // The item number is concatenated with "" so setText receives a string, not an int
            // resource id.
            holder.bab_num.setText(""+currentItem.getBabnum());

            String getid2  = currentItem.getCate();
            // parseInt throws NumberFormatException for a non-numeric category, which ends this
            // block before the subtitle and the ad are set.
            int getid = Integer.parseInt(getid2);
            currentItem2 = dbHelper.getChapterTitle(getid);
          // The subtitle is the item title, two arrows and a newline, then the chapter title in
          // brackets on the next line.
          strname  =  currentItem.getTitle().toString()+"⇚⇚ \n  ";
            strname=strname+"《"+currentItem2.getStitle().toString()+"》";
            holder.likeCount.setText(strname);


            // A new interstitial is created and starts loading on every bind, replacing the field
            // that row clicks read.
            mInterstitialAd = new InterstitialAd(mContext);
            mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000"); mInterstitialAd.loadAd(new AdRequest.Builder().build());
        }catch (Exception e){ }

        try {
            holder.share_ayah.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The shared text is the title, a newline, then the details, and the chooser
                    // heading names the item.
                    shareBody = currentItem.getTitle().toString()+"\n"+currentItem.getDetails().toString();
                    Intent sharintent = new Intent(android.content.Intent.ACTION_SEND);
                    sharintent.setType("text/plain");
                    sharintent.putExtra(Intent.EXTRA_SUBJECT, "مشاركة ");
                    sharintent.putExtra(Intent.EXTRA_TEXT, shareBody);
                    v.getContext().startActivity(Intent.createChooser(sharintent, " مشاركة " + currentItem.getTitle().toString()));
                }
            });
        } catch (Exception e) { }

        try {
            holder.copy_ayah.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The copied text has the same title-and-details form as the shared text.
                    shareBody = currentItem.getTitle().toString()+"\n"+currentItem.getDetails().toString(); ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("label", shareBody);
                    clipboard.setPrimaryClip(clip);
                    // The success toast appears only when the clip now on the clipboard reports
                    // plain text or HTML.
                    if (clipboard.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)
                            || clipboard.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_HTML)) {
                        mdToast=MDToast.makeText(v.getContext()," تم نسخ "+currentItem.getTitle().toString(),MDToast.LENGTH_SHORT, MDToast.TYPE_SUCCESS);
                        mdToast.show();
                    } }  });
        } catch (Exception e) { Toast.makeText(mContext,"حدث خطأ غير متوقع  يمكنك مشاركه النص بدلا عن ذلك", Toast.LENGTH_SHORT).show();}

        try {
            holder.note_bab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The id is captured before the dialog opens, so saving targets this row's
                    // item even if the row is later rebound.
                    final int idhadith = currentItem.getId();
                    final AlertDialog.Builder mlog;
                    final AlertDialog Alog;
                    mlog = new AlertDialog.Builder(mContext);
                    View layout = LayoutInflater.from(mContext).inflate(R.layout.save_note, null);
                    mlog.setView(layout);
                    final EditText mynote = layout.findViewById(R.id.mynote);
                    Button btn_savenote = layout.findViewById(R.id.btn_savenote);
                    Button btn_cancelnote = layout.findViewById(R.id.btn_cancelnote);
                    Button btn_delete_note = layout.findViewById(R.id.btn_delete_note);

                    mlog.setCancelable(true);
                    Alog = mlog.create();
                    Alog.show();
                    Alog.setCanceledOnTouchOutside(true);
                    btn_savenote.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String txt = mynote.getText().toString().trim();
                            try {
                                if (txt.isEmpty()) {
                                    mdToast=MDToast.makeText(v.getContext(),"لم تقم بتدوين ملاحظتك", MDToast.LENGTH_SHORT, MDToast.TYPE_WARNING);
                                    mdToast.show();
                                } else {
                                    // The trimmed text is stored with a trailing space. A blank
                                    // entry only shows a warning and keeps the dialog open.
                                    dbHelper.setBab_Note(idhadith,txt+" ");
                                    mdToast=MDToast.makeText(v.getContext(),"تم حفظ ملاحظتك على هذا الباب", MDToast.LENGTH_SHORT, MDToast.TYPE_SUCCESS);
                                                    mdToast.show();
                                    Alog.dismiss();
                                }
                            } catch (Exception e) { Toast.makeText(v.getContext(), e.getMessage().toString(), Toast.LENGTH_SHORT).show(); }
                        }
                    });
                    btn_delete_note.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                String txt = mynote.getText().toString().trim();
                                // Deleting needs non-blank text in the field, but it clears the
                                // stored note by the item id and ignores what was typed.
                                if (txt.isEmpty()) {
                                    mdToast = MDToast.makeText(v.getContext(), "لا توجد ملاحظة لاجراء عملية الحذف", MDToast.LENGTH_SHORT, MDToast.TYPE_ERROR);
                                    mdToast.show();
                                } else {
                                    // The id is read from the captured currentItem, the same item
                                    // whose id the save button uses.
                                    dbHelper.makeBab_notenull(currentItem.getId());
                                     mdToast = MDToast.makeText(v.getContext(), "تم حذف الملاحظة", MDToast.LENGTH_SHORT, MDToast.TYPE_INFO);
                                    mdToast.show();
                                    Alog.dismiss();
                                }
                            } catch (Exception e) {
                                Toast.makeText(v.getContext(), e.getMessage().toString(), Toast.LENGTH_SHORT).show();
                            } } }); btn_cancelnote.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Cancel dismisses the dialog without writing anything.
                                    Alog.dismiss();
                                } }); try {
                                    // The field is prefilled after the dialog shows. A null note
                                    // leaves it empty with a hint, and otherwise it shows the
                                    // stored note plus a space.
                                    currentItem2 = dbHelper.getBab_Note(currentItem.getId());
                                    if (currentItem2.getNote() == null) {
                                        mynote.setHint("أكتب ملاحظتك ...");
                                    } else {
                                        String Old_Note = currentItem2.getNote();
                                        mynote.setText(Old_Note + " ");
                                    }
                                } catch (Exception e) {
                                    Toast.makeText(v.getContext(), e.getMessage().toString(), Toast.LENGTH_SHORT).show();
                                } } }); } catch (Exception e) { }
        try {
            // The favorite flag is fetched by the item's title. If the lookup throws, the button
            // setup below is skipped.
            int getfav = dbHelper.getBookItemsfav(currentItem.getTitle()).getFav();
            // Both branches attach the same update logic, after setting the button to the stored
            // value; the previous row's listener goes first, so that writes nothing.
            holder.fav_sub_adapter.setOnFavoriteChangeListener(null);
            // Only a stored value of 1 counts as a favorite, and any other value shows the button
            // unchecked.
            if (getfav == 1) {
                holder.fav_sub_adapter.setFavorite(true);
                holder.fav_sub_adapter.setOnFavoriteChangeListener(
                        new MaterialFavoriteButton.OnFavoriteChangeListener() {
                            @Override
                            public void onFavoriteChanged(MaterialFavoriteButton buttonView, boolean favorite) {
                                try {
                                    String title = currentItem.getTitle().toString();
                                    if (favorite == true) {
                                        // The state is written by title: 1 when checked and 0 when
                                        // cleared. Errors are ignored here, while the other branch
                                        // shows them in a toast.
                                        dbHelper.updatefav3(title, 1);
                                    } else {
                                        dbHelper.updatefav3(title, 0);
                                    }} catch (Exception e) { }} }); } else { holder.fav_sub_adapter.setFavorite(false);
            holder.fav_sub_adapter.setOnFavoriteChangeListener(
                new MaterialFavoriteButton.OnFavoriteChangeListener() {
                    @Override
                    public void onFavoriteChanged(MaterialFavoriteButton buttonView, boolean favorite) {
                        try {
                            String title = currentItem.getTitle().toString();
                            if (favorite == true) {
                                dbHelper.updatefav3(title, 1);
                            } else {
                                dbHelper.updatefav3(title, 0);
                            } }catch (Exception e) {
                            Toast.makeText(mContext,e.getMessage().toString(), Toast.LENGTH_LONG).show();
                        } } }); } } catch (Exception e) { } }
    /**
     * The count comes from the live exampleList, not from the exampleListFull copy.
     */
    public int getItemCount() {
        return exampleList.size();
    } }
